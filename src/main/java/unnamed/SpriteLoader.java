package unnamed;

/**
 * Sprite archive and the cache of sprites loaded from it.
 */
public class SpriteLoader {
   static Adapter archive;
   static final LruCache cache = new LruCache(64);

   public static void clearCache(int guard) {
      cache.clear();
   }
}
