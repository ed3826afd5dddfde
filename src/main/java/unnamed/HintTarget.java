package unnamed;

/**
 * What the hint marker points at (client.targetInfo): an entity by id, or a world tile with an
 * offset in local units from its corner. ClanChannelMemberImpl.dispatchTarget draws the marker.
 */
public class HintTarget {

   /** What the marker follows (dispatchTarget's modes): 1 a player, 2 a world tile, 3 a world entity, 4 an actor; 0 none. */
   int mode;
   /** The player, NPC or actor id the marker follows (modes 1, 3 and 4). */
   int entityId = -1;
   /** The world tile the marker stands on (mode 2). */
   int worldX;
   int worldY;
   /** Offset in local units (128 a tile) from the tile's corner. */
   int offsetX;
   int offsetY;

   public int getEntityId(int guard) {
      return this.entityId;
   }

   public int getWorldX(int guard) {
      return this.worldX;
   }

   public int getOffsetY(int guard) {
      return this.offsetY;
   }
}
