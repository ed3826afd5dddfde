package unnamed;

/**
 * Static holder: brings a view's scene graph in line with a tile whose ground items changed.
 */
public class Renderer {

   /**
    * Drops the graph's item layer of tile x, y on plane once the tile's item pile is gone; a tile
    * that still has items keeps its layer.
    */
   static void refreshTile(PathInfo view, int plane, int x, int y, int guard) {
      Context graph = view.context;
      if (graph == null) {
         return;
      }
      int index = graph.indexOf(plane, x, y);
      if (index >= 0 && view.tiles[plane][x][y] == null) {
         graph.itemLayers[index] = null;
      }
   }

   Renderer() {
   }
}
