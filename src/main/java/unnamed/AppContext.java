package unnamed;

/**
 * Holds the cache entry handed to ImageUtils.setContext.
 */
public class AppContext {
   static AdapterEntry cacheEntry;
}
