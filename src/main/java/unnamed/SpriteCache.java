package unnamed;

/**
 * The arrays the sprite decoder fills for the sprites of one group (offsets and sizes per sprite),
 * and the cache of drawn sprites in use, dropped when the brightness changes.
 */
public class SpriteCache {
   public static int[] xOffsets;
   public static int[] heights;
   public static SpriteCache activeCache;
   final ObjectCache sprites = new ObjectCache(64);

   public void reset(int guard) {
      this.sprites.clear();
   }
}
