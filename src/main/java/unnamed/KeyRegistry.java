package unnamed;

/**
 * An archive and the cache of entries loaded from it.
 */
public class KeyRegistry {
   static Adapter archive;
   static final LruCache cache = new LruCache(64);
}
