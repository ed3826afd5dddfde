package unnamed;

/**
 * Ground height under a fine position of a world view.
 */
public class Pathing {

   /**
    * The ground height at fine (1/128 tile) position x, y on plane of scene, interpolated between
    * the heights of the tile's four corners; 0 outside the view. On a tile under a bridge (setting
    * bit 2 on plane 1) the plane above is used. The offset argument (the size or height offset the
    * callers pass along) does not change the ground height.
    */
   static int getTileHeight(Scene scene, int x, int y, int plane, int offset, byte guard) {
      int tileX = x >> 7;
      int tileY = y >> 7;
      if (tileX < 0 || tileY < 0 || tileX >= 465364039 * scene.sizeX || tileY >= -74768297 * scene.sizeY) {
         return 0;
      }
      int level = plane;
      if (plane < 3 && (scene.tileSettings[1][tileX][tileY] & 2) == 2) {
         level = plane + 1;
      }
      int fracX = x & 127;
      int fracY = y & 127;
      int[][] heights = scene.tileHeights[level];
      int south = heights[tileX][tileY] * (128 - fracX) + heights[tileX + 1][tileY] * fracX >> 7;
      int north = heights[tileX][tileY + 1] * (128 - fracX) + heights[tileX + 1][tileY + 1] * fracX >> 7;
      return south * (128 - fracY) + north * fracY >> 7;
   }
}
