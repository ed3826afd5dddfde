package unnamed;

/**
 * Character test of the focused text field's key handling.
 */
public class CharUtil {
   CharUtil() {
   }

   /**
    * Whether a typed char may go into a text field: any char but the control chars and the
    * "no char" value that key events carry for keys without one.
    */
   public static boolean isTypable(char c, byte guard) {
      return c != java.awt.event.KeyEvent.CHAR_UNDEFINED && !Character.isISOControl(c);
   }
}
