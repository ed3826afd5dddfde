package unnamed;

/**
 * A loadable resource; BaseBuffer is one.
 */
public interface Resource {
}
