package unnamed;

/**
 * A palette sprite: width by height indices into palette (0 transparent), with the stored part of
 * subWidth by subHeight at (padX, padY) of the full frame until normalize.
 */
public class Config3 {
   public int width;
   public int height;
   public int subWidth;
   public int subHeight;
   public int padX;
   public int padY;
   public int[] palette;
   public byte[] pixels;

   /** Pads the stored part out to the full frame, so that pixels covers width by height. */
   public void normalize() {
      if(this.subWidth != this.width || this.subHeight != this.height) {
         byte[] full = new byte[this.width * this.height];
         for(int y = 0; y < this.subHeight; ++y) {
            System.arraycopy(this.pixels, y * this.subWidth, full, (y + this.padY) * this.width + this.padX, this.subWidth);
         }

         this.pixels = full;
         this.subWidth = this.width;
         this.subHeight = this.height;
         this.padX = 0;
         this.padY = 0;
      }
   }

   /** Draws the sprite with its frame's corner at (x, y). */
   public void draw(int x, int y) {
      int[] rgb = new int[this.subWidth * this.subHeight];
      for(int i = 0; i < rgb.length; ++i) {
         int index = this.pixels[i] & 0xff;
         rgb[i] = index == 0 ? 0 : this.palette[index];
      }

      Rasterizer.drawImage(rgb, x + this.padX, y + this.padY, this.subWidth, this.subHeight);
   }

   /** The title screen's name for draw. */
   public void drawSprite(int x, int y) {
      this.draw(x, y);
   }
}
