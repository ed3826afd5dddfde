package unnamed;

/**
 * Holds the title screen's icon font (built from the rune sprites).
 */
public class MapLoader {
   static IconFont iconFont;
}
