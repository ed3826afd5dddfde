package unnamed;

/**
 * An RGB sprite: dstWidth by dstHeight pixels (srcPixels, 0 transparent) placed at (padX, padY)
 * within a srcWidth by srcHeight frame. It draws into the 2D target of Rasterizer, whose pixels,
 * stride and clip its callers read through it.
 */
public class Context2 extends Rasterizer {
   public int[] srcPixels;
   /** The decoded pixels as an image decoder hands them over; the same array as srcPixels. */
   public int[] payload;
   public int dstWidth;
   public int dstHeight;
   public int srcWidth;
   public int srcHeight;
   public int padX;
   public int padY;

   public Context2() {
   }

   /** A sprite of pixels filling its whole w by h frame. */
   public Context2(int[] pixels, int w, int h) {
      this.srcPixels = this.payload = pixels;
      this.dstWidth = this.srcWidth = w;
      this.dstHeight = this.srcHeight = h;
   }

   /** A copy with its own pixels. */
   public Context2 copy() {
      Context2 copy = new Context2(this.srcPixels.clone(), this.dstWidth, this.dstHeight);
      copy.srcWidth = this.srcWidth;
      copy.srcHeight = this.srcHeight;
      copy.padX = this.padX;
      copy.padY = this.padY;
      return copy;
   }

   /** Draws the sprite unscaled with its frame's corner at (x, y). */
   public void drawAt(int x, int y) {
      Rasterizer.drawImage(this.srcPixels, x + this.padX, y + this.padY, this.dstWidth, this.dstHeight);
   }
}
