package unnamed;

/**
 * An RGB image as ImageUtils decodes it; it draws scaled into a rectangle.
 */
public class MapOverlay extends Context2 {
   public MapOverlay(int[] pixels, int w, int h) {
      super(pixels, w, h);
   }

   /** Draws the image scaled to fill the rectangle from (x0, y0) to (x1, y1). */
   public void draw(int x0, int y0, int x1, int y1) {
      if(x1 > x0 && y1 > y0) {
         EntryCache.drawScaledClipped(this, x0, y0, x1 - x0, y1 - y0, 256);
      }
   }

   public void render(int x0, int y0, int x1, int y1) {
      this.draw(x0, y0, x1, y1);
   }
}
