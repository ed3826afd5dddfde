package unnamed;

/**
 * The name StringUtil2 (the text model) gives the characters it keeps in {@code chars}: the same
 * entry as {@link TextChar}, which the text-field readers use.
 */
public class TextGlyph extends TextChar {
   public TextGlyph() {
   }
}
