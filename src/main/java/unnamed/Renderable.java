package unnamed;

/**
 * Something the scene can draw and the camera can follow.
 */
public interface Renderable {
}
