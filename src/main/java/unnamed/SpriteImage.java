package unnamed;

/**
 * An RGB image that can itself be drawn into (the minimap): activate makes it the target of
 * Rasterizer.
 */
public class SpriteImage {
   public int[] pixels;
   public int width;
   public int height;
   /** The world view whose scene the image shows (bindView), -1 for none. */
   public int viewId = -1;

   public SpriteImage(int width, int height) {
      this.width = width;
      this.height = height;
      this.pixels = new int[width * height];
   }

   /** The image shows the scene of world view viewId from now on. */
   public void bindView(int viewId) {
      this.viewId = viewId;
   }

   public void activate() {
      Rasterizer.drawPixelBuffer(this.pixels, this.width, this.height, null);
   }
}
