package unnamed;

/**
 * The metrics of a bitmap font: the advance of each of the 256 characters and the heights above
 * and below the baseline. Text is measured with them and laid out into lines of a given width.
 *
 * <p>A font's metrics file holds 256 advances (u8 each), then the ascent, the largest ascent and
 * the largest descent (u8 each).
 */
public class TextFont {
   /** The advance of each character; glyphWidths, baseWidths and advances are the same array. */
   public int[] widths = new int[256];
   public int[] glyphWidths;
   public int[] baseWidths;
   public int[] advances;
   /** Height above the baseline of most characters. */
   public int ascent;
   public int maxAscent;
   public int maxDescent;
   /** Height of one line: the largest ascent plus the largest descent; lineHeight is the same. */
   public int height;
   public int lineHeight;
   /** Distance between the baselines of two lines. */
   public int spacing;
   /** The metrics file the font was read from (null for a font made without one); an IconFont reuses it. */
   byte[] metrics;

   TextFont() {
      this.glyphWidths = this.baseWidths = this.advances = this.widths;
   }

   /** Reads a metrics file; see the class comment for the layout. No file gives a blank font. */
   public TextFont(byte[] metrics) {
      this();
      this.metrics = metrics;
      if(metrics == null) {
         return;
      }

      for(int i = 0; i < 256; ++i) {
         this.widths[i] = metrics[i] & 0xff;
      }

      this.ascent = metrics[256] & 0xff;
      this.maxAscent = metrics[257] & 0xff;
      this.maxDescent = metrics[258] & 0xff;
      this.height = this.lineHeight = this.maxAscent + this.maxDescent;
      this.spacing = this.height;
   }

   /** The advance of c; characters outside the font's 256 take none. */
   public int charWidth(char c) {
      return c < 256 ? this.widths[c] : 0;
   }

   public int charAdvance(char c) {
      return this.charWidth(c);
   }

   public int glyphWidth(char c) {
      return this.charWidth(c);
   }

   /**
    * Width of text on one line. Tags in angle brackets (colours, line breaks) take no room;
    * "&lt;lt&gt;" and "&lt;gt&gt;" stand for the brackets themselves.
    */
   public int stringWidth(String text) {
      int width = 0;
      for(int i = 0; i < text.length(); ++i) {
         char c = text.charAt(i);
         int close = c == '<' ? text.indexOf('>', i) : -1;
         if(close != -1) {
            String tag = text.substring(i + 1, close);
            if(tag.equals("lt")) {
               width += this.charWidth('<');
            } else if(tag.equals("gt")) {
               width += this.charWidth('>');
            }

            i = close;
         } else {
            width += this.charWidth(c);
         }
      }

      return width;
   }

   /**
    * Breaks text into lines no wider than width: at each "&lt;br&gt;" and, between words, where the
    * next word would pass width. A word wider than width stands on a line of its own. A width of 0
    * or less breaks only at "&lt;br&gt;".
    */
   public String[] layoutLines(String text, int width) {
      java.util.List<String> lines = new java.util.ArrayList<>();
      for(String paragraph : text.split("<br>", -1)) {
         StringBuilder line = new StringBuilder();
         for(String word : paragraph.split(" ", -1)) {
            String candidate = line.length() == 0 ? word : line + " " + word;
            if(width > 0 && line.length() > 0 && this.stringWidth(candidate) > width) {
               lines.add(line.toString());
               line.setLength(0);
               line.append(word);
            } else {
               line.setLength(0);
               line.append(candidate);
            }
         }

         lines.add(line.toString());
      }

      return lines.toArray(new String[0]);
   }

   /** Number of lines of text laid out at width. */
   public int measureLines(String text, int width) {
      return this.layoutLines(text, width).length;
   }

   /** Width of the widest line of text laid out at width. */
   public int measureWidth(String text, int width) {
      int widest = 0;
      for(String line : this.layoutLines(text, width)) {
         widest = Math.max(widest, this.stringWidth(line));
      }

      return widest;
   }
}
