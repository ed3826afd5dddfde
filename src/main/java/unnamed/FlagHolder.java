package unnamed;

/**
 * A binding that StateHolder keeps per slot next to its StateEntry; defaultHolder is what a slot
 * without one reads. flags and state hold bits (encoded: flags reads * 1753892171, state reads *
 * -160784507).
 */
public class FlagHolder {

   public static final FlagHolder defaultHolder = new FlagHolder();
   /** The binding in use; EntryList invalidates it. */
   static FlagHolder current = defaultHolder;

   int flags;
   int state;
   boolean valid = true;

   /**
    * Tests the given flag bits against three switches: true when a switch is on and its bit (bit 0
    * for the first, 1 for the second, 2 for the third) is set.
    */
   public boolean testFlags(int bits, boolean first, boolean second, boolean third, int guard) {
      return first && (bits & 1) != 0 || second && (bits & 2) != 0 || third && (bits & 4) != 0;
   }

   public void invalidate(int guard) {
      this.valid = false;
   }

   /**
    * Drops the current binding, back to the default.
    */
   public static void clearCache(byte guard) {
      current = defaultHolder;
   }
}
