package unnamed;

/**
 * Holder of the client's social manager (friends and ignore lists).
 */
public class MenuRenderer {
   static SocialManager socialManager;

   /** A cache flushed with the others (TileItemImpl.clearCaches). */
   static final LruCache cache = new LruCache(64);

   static void clearCache(int guard) {
      cache.clear();
   }
}
