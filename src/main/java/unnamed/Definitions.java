package unnamed;

/**
 * Static lookups of player sync and the chat script ops: a constant of a fixed set by its id (the
 * same lookup as EnumHelper.findById), and the chat message before a given one.
 */
public class Definitions {

   /**
    * The constant of values whose id is id, or null when none has it.
    */
   public static Indexed forOrdinal(Indexed[] values, int id, int guard) {
      return EnumHelper.findById(values, id, guard);
   }

   /**
    * The id of the chat message that arrived before the message with id key; -1 when there is no
    * such message or it is the oldest one (script op 5019, beside the next message of op 5018).
    */
   static int lookup(int key, int guard) {
      Storage entry = (Storage) IndexCache.table.get(key);
      if (entry == null || entry.prev2 == IndexCache.chain.sentinel) {
         return -1;
      }

      return 1516650783 * ((Storage) entry.prev2).id;
   }

   /** The world y of the tile the hint marker stands on. */
   public static int getWorldY(HintTarget target, int guard) {
      return target.worldY;
   }

   /** The hint marker's x offset, in local units, from its tile's corner. */
   public static int getOffsetX(HintTarget target, byte guard) {
      return target.offsetX;
   }
}
