package unnamed;

/**
 * Holds the current resource cache; the client state reader drops it.
 */
public class ResourceCache {
   static ResourceCache current;
}
