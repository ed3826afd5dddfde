package unnamed;

/**
 * The sprite decoder and the arrays it fills for the sprites of one file (offsets, sizes, the
 * shared palette and the palette indices of each sprite), which the loader hands to what it
 * builds and then clears; and the cache of drawn sprites in use, dropped when the brightness
 * changes.
 *
 * <p>A sprite file is big-endian: sprite count (u16), frame width and height (u16 each), palette
 * size n (u8) and n colours (u24 RGB each) for indices 1..n (index 0 is transparent); then per
 * sprite its x and y offset in the frame (u16 each), its width and height (u16 each) and width
 * times height palette indices (u8 each), row by row.
 */
public class SpriteCache {
   /** Size of the frame that every sprite of the file is placed in. */
   public static int frameWidth;
   public static int frameHeight;
   public static int[] xOffsets;
   public static int[] yOffsets;
   public static int[] widths;
   public static int[] heights;
   /** RGB by palette index; index 0 (transparent) holds 0. */
   public static int[] palette;
   /** The palette indices of each sprite, width times height, row by row. */
   public static byte[][] pixels;
   public static SpriteCache activeCache;
   final ObjectCache sprites = new ObjectCache(64);

   public void reset(int guard) {
      this.sprites.clear();
   }

   /** Decodes a sprite file into the arrays above; see the class comment for the layout. */
   public static void decode(byte[] data) {
      java.nio.ByteBuffer in = java.nio.ByteBuffer.wrap(data);
      int count = in.getShort() & 0xffff;
      frameWidth = in.getShort() & 0xffff;
      frameHeight = in.getShort() & 0xffff;
      int colours = in.get() & 0xff;
      palette = new int[colours + 1];
      for(int i = 1; i <= colours; ++i) {
         palette[i] = (in.get() & 0xff) << 16 | (in.getShort() & 0xffff);
      }

      xOffsets = new int[count];
      yOffsets = new int[count];
      widths = new int[count];
      heights = new int[count];
      pixels = new byte[count][];
      for(int i = 0; i < count; ++i) {
         xOffsets[i] = in.getShort() & 0xffff;
         yOffsets[i] = in.getShort() & 0xffff;
         widths[i] = in.getShort() & 0xffff;
         heights[i] = in.getShort() & 0xffff;
         pixels[i] = new byte[widths[i] * heights[i]];
         in.get(pixels[i]);
      }
   }

   /** Sprite index of the file last decoded as a palette sprite. */
   public static Config3 paletteSprite(int index) {
      Config3 sprite = new Config3();
      sprite.width = frameWidth;
      sprite.height = frameHeight;
      sprite.padX = xOffsets[index];
      sprite.padY = yOffsets[index];
      sprite.subWidth = widths[index];
      sprite.subHeight = heights[index];
      sprite.palette = palette;
      sprite.pixels = pixels[index];
      return sprite;
   }

   /** Sprite index of the file last decoded as an RGB sprite. */
   public static Context2 rgbSprite(int index) {
      byte[] indices = pixels[index];
      int[] rgb = new int[indices.length];
      for(int i = 0; i < indices.length; ++i) {
         rgb[i] = palette[indices[i] & 0xff];
      }

      Context2 sprite = new Context2(rgb, widths[index], heights[index]);
      sprite.srcWidth = frameWidth;
      sprite.srcHeight = frameHeight;
      sprite.padX = xOffsets[index];
      sprite.padY = yOffsets[index];
      return sprite;
   }

   /** Drops the arrays once the sprites are built from them. */
   public static void clear() {
      xOffsets = null;
      yOffsets = null;
      widths = null;
      heights = null;
      palette = null;
      pixels = null;
   }
}
