package unnamed;

/**
 * The editable text model of a text field, as the field code (DbRowData, ColumnLayout, TextRange)
 * names it. The model itself is {@link StringUtil2}; the members here are the names those callers
 * use for its existing operations. Its two alignment fields hold 0 (start), 1 (centre) or 2 (end).
 */
public class TextLayout extends StringUtil2 {

   public TextLayout() {
   }

   /** Sets both alignments (each 0..2); true once they hold the values. */
   public boolean setCursorPos(int horizontal, int vertical, int guard) {
      return setAlignment(horizontal, vertical, guard);
   }

   /** Horizontal shift of content {@code space} wide: none, half or all of it by the alignment. */
   public int offsetX(int space, int guard) {
      return alignShift(space, guard);
   }

   public int offsetXAlt(int space, int guard) {
      return alignShift(space, guard);
   }

   public int lineBreakBefore(int space, int guard) {
      return alignShift(space, guard);
   }

   /** Vertical shift of content {@code space} high by the vertical alignment. */
   public int offsetY(int space, byte guard) {
      return verticalOffset(space, guard);
   }

   public int scaleByAlign(int space, byte guard) {
      return verticalOffset(space, guard);
   }

   /** Sets the wrap mode (1 = break lines at spaces). */
   public void setFlags(int mode, byte guard) {
      setWrap(mode, guard);
   }

   /** The most lines the text may take (setLimit); the text fields cut what lies past them. */
   public int getLineCount(byte guard) {
      return getMaxLinesValue();
   }

   /** Sets the most lines the text may take, cutting what lies past them. */
   public void setLimit(int lines, int guard) {
      setMaxLines(lines, guard);
   }

   public static void setLeftMarginStatic(TextLayout text, int margin, byte guard) {
      applyIndent(text, margin, guard);
   }

   public static void setPaddingStatic(TextLayout text, int value, int guard) {
      applyLineSpacing(text, value, guard);
   }

   public int getLineSpacingCount(int guard) {
      return getLineSpacing(guard);
   }

   /** Gives the text model a font (the static form the text fields call). */
   public static void setFont(StringUtil2 text, TextFont font, int guard) {
      setFontStatic(text, font, guard);
   }

   /** Number of characters. */
   public int extent(int guard) {
      return charCount();
   }

   public int countChars() {
      return charCount();
   }
}
