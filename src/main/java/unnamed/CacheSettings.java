package unnamed;

/**
 * Static holder of the active cache index (stored encoded: reads * -1948098697, writes * -480105913).
 */
public class CacheSettings {
   static int activeIndex;
}
