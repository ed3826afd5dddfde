package unnamed;

/**
 * The range of a loaded world map's squares that a view rectangle covers: the first column and
 * row and how many of each, clamped to the grid (see WorldMapLoader.getRegionBounds).
 * Stored encoded: startX reads * 1522591809 (writes * 1030694849), countX reads * -710373919
 * (writes * 2145416737), startY reads * 1488165319 (writes * 1928091639), countY reads *
 * 2053120147 (writes * 1775893915).
 */
public class MapArea {

   /** The map the range belongs to. */
   final WorldMapLoader loader;
   int startX;
   int startY;
   int countX;
   int countY;

   MapArea(WorldMapLoader loader) {
      this.loader = loader;
   }
}
