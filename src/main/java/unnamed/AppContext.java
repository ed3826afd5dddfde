package unnamed;

/**
 * Holds the cache entry handed to ImageUtils.setContext.
 */
public class AppContext {
   static Archive2 cacheEntry;
}
