package unnamed;

/**
 * Holds a cache that is flushed with the others; the holder is InputMap's.
 */
public class StoreRegistry extends InputMap {
}
