package unnamed;

/**
 * Array copy and in-place reversal helpers.
 */
public class ArrayUtil {

   public static void copy(byte[] source, int sourceOffset, byte[] target, int targetOffset, int length) {
      System.arraycopy(source, sourceOffset, target, targetOffset, length);
   }

   /**
    * Reverses the elements from first to last, both inclusive.
    */
   public static void reverse(Object[] values, int first, int last, int guard) {
      for (int i = first, j = last; i < j; ++i, --j) {
         Object swap = values[i];
         values[i] = values[j];
         values[j] = swap;
      }
   }

   /**
    * The range step of ChatComparator's rotation: reversing the whole array, then each of its two
    * parts, rotates it. It reverses first to last like reverse.
    */
   public static void sortRange(Object[] values, int first, int last, int guard) {
      reverse(values, first, last, guard);
   }
}
