package unnamed;

/**
 * Character tests of the script ops.
 */
public class CharPredicates {

   /** Whether c is an ASCII letter or digit (script op 4112). */
   static boolean isAlphaNumeric(char c, int guard) {
      return c >= '0' && c <= '9' || c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z';
   }
}
