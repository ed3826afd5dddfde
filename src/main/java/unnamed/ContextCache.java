package unnamed;

/**
 * Type of DistanceComparator.cache.
 */
public class ContextCache {
}
