package unnamed;

/**
 * Character search in text.
 */
public class TextUtils {

   /**
    * The index of the first (fromStart) or the last occurrence of the char code ch in text, or -1
    * when it does not occur.
    */
   public static int findChar(CharSequence text, int ch, boolean fromStart, int guard) {
      int length = text.length();
      if (fromStart) {
         for (int index = 0; index < length; ++index) {
            if (text.charAt(index) == ch) {
               return index;
            }
         }
      } else {
         for (int index = length - 1; index >= 0; --index) {
            if (text.charAt(index) == ch) {
               return index;
            }
         }
      }
      return -1;
   }

   TextUtils() throws Throwable {
      throw new Error();
   }
}
