package unnamed;

/**
 * An RGB image that can itself be drawn into (the minimap): activate makes it the target of
 * Rasterizer.
 */
public class SpriteImage {
   public int[] pixels;
   public int width;
   public int height;

   public SpriteImage(int width, int height) {
      this.width = width;
      this.height = height;
      this.pixels = new int[width * height];
   }

   public void activate() {
      Rasterizer.drawPixelBuffer(this.pixels, this.width, this.height, null);
   }
}
