package unnamed;

/**
 * Character filter of the numeric text-field input modes.
 */
public class CharFilter {
   CharFilter() {
   }

   /** Whether c is an ASCII digit 0-9. */
   public static boolean isDigit(char c, int guard) {
      return c >= '0' && c <= '9';
   }
}
