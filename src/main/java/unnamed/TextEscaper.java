package unnamed;

/**
 * Escapes text for the tag-reading text renderer: '<' becomes the tag <lt> and '>' the tag <gt>,
 * which TextFont draws as those characters (script op 4111, and the chat text of player sync).
 */
public class TextEscaper {

   static String escape(String text) {
      StringBuilder escaped = new StringBuilder(text.length());
      for (int i = 0; i < text.length(); ++i) {
         char c = text.charAt(i);
         if (c == '<') {
            escaped.append("<lt>");
         } else if (c == '>') {
            escaped.append("<gt>");
         } else {
            escaped.append(c);
         }
      }

      return escaped.toString();
   }
}
