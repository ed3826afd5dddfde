package unnamed;

/**
 * Holds the copy of the title-screen background that is drawn as its right half.
 */
public class CacheUtil {
   public static Context2 sharedCache;
}
