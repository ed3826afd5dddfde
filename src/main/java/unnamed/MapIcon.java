package unnamed;

/**
 * A palette sprite of a set loaded by name, such as the glyph icons of an IconFont.
 */
public class MapIcon extends Config3 {
}
