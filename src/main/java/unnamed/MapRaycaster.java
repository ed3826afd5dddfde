package unnamed;

/**
 * Route finder over a collision map: a breadth-first search from the start tile that steps in the
 * eight directions a walker can take, honouring walls and blocked tiles, until it reaches the
 * target tile. The route is written backwards from the target into the step buffers, turning
 * points only, and its length is returned (0 when start and target are the same, -1 when no route
 * exists).
 */
public class MapRaycaster {

   final int[][] directions = new int[128][128];
   final int[][] distances = new int[128][128];
   final int[] queueX = new int[4096];
   final int[] queueY = new int[4096];

   public MapRaycaster() {
   }

   /**
    * Routes a walker from startX, startY to the tile of target (StringHash.createTarget) on map,
    * into bufferX and bufferY.
    */
   public static int findPath(MapRaycaster pathfinder, int startX, int startY, int size, int target, CollisionMap map, boolean alternative, int[] bufferX, int[] bufferY, int guard) {
      return pathfinder.route(startX, startY, target >> 14 & 16383, target & 16383, map, bufferX, bufferY);
   }

   int route(int startX, int startY, int targetX, int targetY, CollisionMap map, int[] bufferX, int[] bufferY) {
      int width = Math.min(map.getWidth((byte) 0), 128);
      int height = Math.min(CollisionMap.getHeight(map, (byte) 0), 128);
      for (int x = 0; x < width; ++x) {
         for (int y = 0; y < height; ++y) {
            this.directions[x][y] = 0;
            this.distances[x][y] = Integer.MAX_VALUE;
         }
      }
      int head = 0;
      int tail = 0;
      this.directions[startX][startY] = 99;
      this.distances[startX][startY] = 0;
      this.queueX[tail] = startX;
      this.queueY[tail++] = startY;
      boolean found = false;
      int[][] flags = map.flags;
      while (head != tail) {
         int x = this.queueX[head];
         int y = this.queueY[head];
         head = head + 1 & 4095;
         if (x == targetX && y == targetY) {
            found = true;
            break;
         }
         int cost = this.distances[x][y] + 1;
         for (int dir = 0; dir < 8; ++dir) {
            int dx = STEP_X[dir];
            int dy = STEP_Y[dir];
            int nx = x + dx;
            int ny = y + dy;
            if (nx < 0 || ny < 0 || nx >= width || ny >= height || this.directions[nx][ny] != 0) {
               continue;
            }
            if (!canStep(flags, x, y, dx, dy)) {
               continue;
            }
            this.queueX[tail] = nx;
            this.queueY[tail] = ny;
            tail = tail + 1 & 4095;
            this.directions[nx][ny] = dir + 1;
            this.distances[nx][ny] = cost;
         }
      }
      if (!found) {
         return -1;
      }
      // Walk back from the target, keeping only the tiles where the direction changes.
      int count = 0;
      int x = targetX;
      int y = targetY;
      int previous = -1;
      int[] reverseX = new int[this.distances[targetX][targetY] + 1];
      int[] reverseY = new int[reverseX.length];
      while (x != startX || y != startY) {
         int dir = this.directions[x][y] - 1;
         if (dir != previous) {
            reverseX[count] = x;
            reverseY[count++] = y;
            previous = dir;
         }
         x -= STEP_X[dir];
         y -= STEP_Y[dir];
      }
      int steps = Math.min(count, bufferX.length);
      for (int i = 0; i < steps; ++i) {
         bufferX[i] = reverseX[count - 1 - i];
         bufferY[i] = reverseY[count - 1 - i];
      }
      return steps;
   }

   static final int[] STEP_X = {-1, 1, 0, 0, -1, 1, -1, 1};
   static final int[] STEP_Y = {0, 0, -1, 1, -1, -1, 1, 1};

   /**
    * Whether a walker may step from x, y by dx, dy: the target tile must be free and no wall may lie
    * across the step; a diagonal step also needs both orthogonal steps.
    */
   static boolean canStep(int[][] flags, int x, int y, int dx, int dy) {
      if (dx != 0 && dy != 0) {
         return canStep(flags, x, y, dx, 0) && canStep(flags, x, y, 0, dy) && canStep(flags, x + dx, y, 0, dy) && canStep(flags, x, y + dy, dx, 0);
      }
      int to = flags[x + dx][y + dy];
      if ((to & CollisionMap.BLOCK_WALK) != 0) {
         return false;
      }
      int from = flags[x][y];
      if (dx == -1) {
         return (from & CollisionMap.WALL_WEST) == 0 && (to & CollisionMap.WALL_EAST) == 0;
      }
      if (dx == 1) {
         return (from & CollisionMap.WALL_EAST) == 0 && (to & CollisionMap.WALL_WEST) == 0;
      }
      if (dy == 1) {
         return (from & CollisionMap.WALL_NORTH) == 0 && (to & CollisionMap.WALL_SOUTH) == 0;
      }
      return (from & CollisionMap.WALL_SOUTH) == 0 && (to & CollisionMap.WALL_NORTH) == 0;
   }
}
