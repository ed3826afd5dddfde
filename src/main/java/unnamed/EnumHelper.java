package unnamed;

/**
 * Looks up a constant of a fixed set by its id. The same lookup stands under four names at its
 * callers (findById, forId, lookup, find). A few accessors also take it as a plain holder of three
 * encoded values (axis, size, width).
 */
public class EnumHelper {

   int axis;
   int size;
   /** Encoded: reads multiply by 2006177719. */
   int width;

   /**
    * The constant of values whose id is id, or null when none has it.
    */
   public static Indexed findById(Indexed[] values, int id, int guard) {
      for (Indexed value : values) {
         if (value.getId(guard) == id) {
            return value;
         }
      }

      return null;
   }

   public static Indexed forId(Indexed[] values, int id, int guard) {
      return findById(values, id, guard);
   }

   public static Indexed lookup(Indexed[] values, int id, int guard) {
      return findById(values, id, guard);
   }

   public static Indexed find(Indexed[] values, int id, int guard) {
      return findById(values, id, guard);
   }

   /**
    * Clears the three held values.
    */
   void reset() {
      this.axis = 0;
      this.size = 0;
      this.width = 0;
   }

   int getWidth() {
      return this.width * 2006177719;
   }
}
