package unnamed;

/**
 * Which menu option groups are open for one player index of the world state, each decided by
 * three facts about the player: whether its record has a status, whether it is the first player
 * (index 0) and whether it is the local player. Each group keeps the eight answers as bits,
 * bit (hasStatus ? 4 : 0) | (isFirst ? 2 : 0) | (isLocal ? 1 : 0); all bits set means always open.
 */
public class MenuPermissions {

   static final int ALL = 0xff;

   int player = ALL;
   int object = ALL;
   int item = ALL;
   int groundItem = ALL;
   int objectExamine = ALL;
   int groundItemExamine = ALL;
   int npcExamine = ALL;

   static boolean allows(int rule, boolean hasStatus, boolean isFirst, boolean isLocal) {
      int bit = (hasStatus ? 4 : 0) | (isFirst ? 2 : 0) | (isLocal ? 1 : 0);
      return (rule >> bit & 1) != 0;
   }

   boolean allowsPlayer(boolean hasStatus, boolean isFirst, boolean isLocal, int guard) {
      return allows(this.player, hasStatus, isFirst, isLocal);
   }

   static boolean allowsObject(MenuPermissions permissions, boolean hasStatus, boolean isFirst, boolean isLocal, byte guard) {
      return allows(permissions.object, hasStatus, isFirst, isLocal);
   }

   boolean allowsItem(boolean hasStatus, boolean isFirst, boolean isLocal, int guard) {
      return allows(this.item, hasStatus, isFirst, isLocal);
   }

   boolean allowsGroundItem(boolean hasStatus, boolean isFirst, boolean isLocal, byte guard) {
      return allows(this.groundItem, hasStatus, isFirst, isLocal);
   }

   boolean allowsObjectExamine(boolean hasStatus, boolean isFirst, boolean isLocal, int guard) {
      return allows(this.objectExamine, hasStatus, isFirst, isLocal);
   }

   static boolean allowsGroundItemExamine(MenuPermissions permissions, boolean hasStatus, boolean isFirst, boolean isLocal, int guard) {
      return allows(permissions.groundItemExamine, hasStatus, isFirst, isLocal);
   }

   boolean allowsNpcExamine(boolean hasStatus, boolean isFirst, boolean isLocal, byte guard) {
      return allows(this.npcExamine, hasStatus, isFirst, isLocal);
   }
}
