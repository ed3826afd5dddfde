package unnamed;

/**
 * Holds a cache that is flushed with the others.
 */
public class VisibilityCheck {
   static final LruCache cache = new LruCache(64);
}
