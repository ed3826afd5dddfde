package unnamed;

/**
 * A bitmap font: the metrics of TextFont plus one palette image per character, as the sprite
 * decoder leaves them (offsets, sizes, palette and pixel indices per glyph). A font made from
 * the metrics alone measures text and draws nothing.
 */
public class ArchiveData extends TextFont {
   int[] glyphX;
   int[] glyphY;
   int[] glyphW;
   int[] glyphH;
   int[] palette;
   byte[][] glyphPixels;

   public ArchiveData(byte[] metrics) {
      super(metrics);
   }

   public ArchiveData(byte[] metrics, int[] xOffsets, int[] yOffsets, int[] widths, int[] heights, int[] palette, byte[][] pixels) {
      super(metrics);
      this.glyphX = xOffsets;
      this.glyphY = yOffsets;
      this.glyphW = widths;
      this.glyphH = heights;
      this.palette = palette;
      this.glyphPixels = pixels;
   }

   /**
    * Draws the characters of range where its layout put them, relative to (x, y), in color; a
    * shadow other than -1 is drawn first one pixel down and right. Each character's y is the top
    * of its line, so glyphs sit on the baseline ascent below it.
    */
   public void drawRange(TextRange range, int x, int y, int color, int shadow, int alpha) {
      for(int i = 0; i < range.length(-316975547); ++i) {
         TextChar c = range.charAtOffset(i, -1963565891);
         int charX = x + -394478839 * c.x;
         int charY = y + -1272144511 * c.y - this.ascent;
         if(shadow != -1) {
            this.drawGlyph(c.character, charX + 1, charY + 1, shadow);
         }

         this.drawGlyph(c.character, charX, charY, color);
      }
   }

   public void renderRange(TextRange range, int x, int y, int color, int shadow, int alpha) {
      this.drawRange(range, x, y, color, shadow, alpha);
   }

   /** Draws the glyph of c with its top-left line corner at (x, y); fonts without images draw nothing. */
   void drawGlyph(char c, int x, int y, int color) {
      if(this.glyphPixels != null && c < this.glyphPixels.length && this.glyphPixels[c] != null) {
         Rasterizer.drawGlyph(this.glyphPixels[c], x + this.glyphX[c], y + this.glyphY[c], this.glyphW[c], this.glyphH[c], color);
      }
   }
}
