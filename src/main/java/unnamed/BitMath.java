package unnamed;

/**
 * Bit-mask helper.
 */
public class BitMath {

   /**
    * A mask of the lowest count bits: 3 gives 7, 32 gives 0xffffffffL.
    */
   public static long lowBits(int count, byte guard) {
      return (1L << count) - 1L;
   }
}
