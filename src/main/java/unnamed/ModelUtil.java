package unnamed;

/**
 * Holds a cache that is flushed with the others.
 */
public class ModelUtil {
   static final LruCache cache = new LruCache(64);
}
