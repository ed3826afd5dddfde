package unnamed;

/**
 * Hands out byte arrays for download chunks.
 */
public class Buffers {

   /**
    * A zeroed array of the given size. Sensitive arrays (holding secrets) are not different here;
    * the flag is kept for the callers.
    */
   public static byte[] allocate(int size, boolean sensitive, int guard) {
      return new byte[size];
   }
}
