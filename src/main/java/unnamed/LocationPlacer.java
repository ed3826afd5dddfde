package unnamed;

/**
 * Places a ground item that a zone packet (OBJ_SPAWN) spawns on a tile of the current area: the
 * item joins the tile's pile, whose drawing is then refreshed.
 */
public class LocationPlacer {

   LocationPlacer() {
   }

   /** Adds quantity of item id to the pile at level, x, y of the current area. */
   static void place(int level, int x, int y, int id, int quantity, int guard) {
      PathInfo scene = (PathInfo) GameContext.current;
      TileItemImpl item = new TileItemImpl();
      item.itemId = id * -1758116569;
      item.quantity = quantity * -409102701;
      addToPile(scene, level, x, y, item);
   }

   /** Puts item on tile x, y of level, at the end of the tile's pile, and refreshes its drawing. */
   static void addToPile(PathInfo scene, int level, int x, int y, TileItemImpl item) {
      item.setTileX(x);
      item.tileY = y;
      if (scene.tiles[level][x][y] == null) {
         scene.tiles[level][x][y] = new LinkedList2();
      }
      scene.tiles[level][x][y].addLast(item);
      Renderer.refreshTile(scene, level, x, y, 1808967519);
   }
}
