package unnamed;

/**
 * Holds a cache that is flushed with the others.
 */
public class StoreRegistry {
   static final LruCache cache = new LruCache(64);

   public static void clearCache(int guard) {
      cache.clear();
   }

   public static void clearCache(byte guard) {
      cache.clear();
   }
}
