package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Scene, collision and path finding: a route goes around a blocked tile, none crosses a closed wall.
 */
class SceneTest {

   /** Walks the waypoints from start and checks that no tile on the way is blocked. */
   private static void assertWalkable(CollisionMap map, int x, int y, int[] bufferX, int[] bufferY, int steps) {
      for (int i = 0; i < steps; ++i) {
         while (x != bufferX[i] || y != bufferY[i]) {
            x += Integer.signum(bufferX[i] - x);
            y += Integer.signum(bufferY[i] - y);
            assertEquals(0, map.getFlags()[x][y] & CollisionMap.BLOCK_WALK, "blocked tile " + x + "," + y);
         }
      }
   }

   @Test
   void pathGoesAroundBlockedTile() {
      CollisionMap map = new CollisionMap(16, 16);
      map.setFlag(5, 5, CollisionMap.BLOCK_OBJECT, 0);
      int[] bufferX = new int[50];
      int[] bufferY = new int[50];
      int steps = MapRaycaster.findPath(new MapRaycaster(), 3, 5, 1, 7, 5, map, true, bufferX, bufferY, 0);
      assertTrue(steps >= 2, "a route with a turn");
      assertEquals(7, bufferX[steps - 1]);
      assertEquals(5, bufferY[steps - 1]);
      assertWalkable(map, 3, 5, bufferX, bufferY, steps);
   }

   @Test
   void noPathThroughWall() {
      CollisionMap map = new CollisionMap(16, 16);
      // A closed wall along the west side of column 8 across the whole map.
      for (int y = 0; y < 16; ++y) {
         map.addWall(8, y, 0);
      }
      int[] bufferX = new int[50];
      int[] bufferY = new int[50];
      assertEquals(-1, MapRaycaster.findPath(new MapRaycaster(), 2, 4, 1, 12, 4, map, true, bufferX, bufferY, 0));
      // Opening one tile of the wall lets the walker through.
      map.clearFlag(8, 10, CollisionMap.WALL_WEST);
      map.clearFlag(7, 10, CollisionMap.WALL_EAST);
      assertNotEquals(-1, MapRaycaster.findPath(new MapRaycaster(), 2, 4, 1, 12, 4, map, true, bufferX, bufferY, 0));
   }

   @Test
   void worldViewBase() {
      Scene scene = new Scene(3, 104, 104);
      scene.setBase(3200, 3136);
      assertEquals(3, scene.getId());
      assertEquals(3200, scene.getBaseX());
      assertEquals(3136, scene.getBaseY());
      assertTrue(Scene.isValidTile(scene, 103, 0, 0));
   }
}
