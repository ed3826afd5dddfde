package unnamed;

/**
 * Text pieces that amounts in menus are built from.
 */
public class TextStrings {

   /** Put between groups of three digits. */
   static final String separator = ",";
   static final String openParen = "(";
   static final String closeParen = ")";
   /** Ends a colour tag (see ColorTags). */
   static final String colorEnd = "</col>";
}
