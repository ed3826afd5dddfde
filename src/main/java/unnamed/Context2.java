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

   /**
    * Draws the sprite unturned at its own scale into the w by h box at (x, y), the sprite point
    * (anchorX, anchorY) on the box centre (drawSprite at angle 0, zoom 256).
    */
   public void setRegion(int x, int y, int w, int h, int anchorX, int anchorY) {
      this.drawSprite(x, y, w, h, anchorX, anchorY, 0.0D, 256);
   }

   /**
    * Draws the sprite turned by theta (radians) and scaled by zoom / 256 into the w by h box at
    * (x, y): the sprite point (anchorX, anchorY) lands on the box centre.
    */
   public void drawSprite(int x, int y, int w, int h, int anchorX, int anchorY, double theta, int zoom) {
      double sin = Math.sin(theta) * 256.0 / zoom;
      double cos = Math.cos(theta) * 256.0 / zoom;
      for (int row = 0; row < h; row++) {
         int dstY = y + row;
         if (dstY < Rasterizer.minY || dstY >= Rasterizer.maxY) {
            continue;
         }
         for (int col = 0; col < w; col++) {
            int dstX = x + col;
            if (dstX < Rasterizer.minX || dstX >= Rasterizer.maxX) {
               continue;
            }
            double offX = col - w / 2;
            double offY = row - h / 2;
            int srcX = (int) Math.floor(anchorX + offX * cos + offY * sin) - this.padX;
            int srcY = (int) Math.floor(anchorY - offX * sin + offY * cos) - this.padY;
            if (srcX >= 0 && srcY >= 0 && srcX < this.dstWidth && srcY < this.dstHeight) {
               int color = this.srcPixels[srcY * this.dstWidth + srcX];
               if (color != 0) {
                  Rasterizer.pixels[dstY * Rasterizer.stride + dstX] = color;
               }
            }
         }
      }
   }
}
