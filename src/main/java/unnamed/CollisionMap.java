package unnamed;

/**
 * Collision flags of one plane of a world view, one int per tile. A set BLOCK_WALK bit means the
 * tile cannot be entered; the WALL_* bits block a step across one side of the tile.
 *
 * Encoded fields (reads / writes): width * -1478705651 / * -923221819, height * 479326941 / *
 * 892433781. offsetX and originX (reads * -200562175) and offsetY and originY are the map's
 * origin, which is 0 for a world view's own maps.
 */
public class CollisionMap {

   public static final int WALL_NORTH = 0x2;
   public static final int WALL_EAST = 0x8;
   public static final int WALL_SOUTH = 0x20;
   public static final int WALL_WEST = 0x80;
   public static final int BLOCK_OBJECT = 0x100;
   public static final int BLOCK_FLOOR = 0x200000;
   public static final int BLOCK_WALK = BLOCK_OBJECT | BLOCK_FLOOR;

   public int width;
   public int height;
   public int offsetX;
   public int offsetY;
   public int originX;
   public int originY;
   public final int[][] flags;

   public CollisionMap(int width, int height) {
      this.width = width * -923221819;
      this.height = height * 892433781;
      this.flags = new int[width][height];
      this.reset();
   }

   /**
    * Clears every tile; the outer ring of tiles stays blocked so paths never leave the map.
    */
   public void reset() {
      int width = this.getWidth((byte) 0);
      int height = getHeight(this, (byte) 0);
      for (int x = 0; x < width; ++x) {
         for (int y = 0; y < height; ++y) {
            this.flags[x][y] = x == 0 || y == 0 || x == width - 1 || y == height - 1 ? 0xffffff : 0;
         }
      }
   }

   public int getWidth(byte guard) {
      return -1478705651 * this.width;
   }

   public static int getHeight(CollisionMap map, byte guard) {
      return 479326941 * map.height;
   }

   public int[][] getFlags() {
      return this.flags;
   }

   public void setFlag(int x, int y, int flag, int guard) {
      this.flags[x][y] |= flag;
   }

   public void clearFlag(int x, int y, int flag) {
      this.flags[x][y] &= ~flag;
   }

   /**
    * Blocks a wall on one side of a tile and the facing side of the neighbour. Rotation 0 is west,
    * 1 north, 2 east, 3 south.
    */
   public void addWall(int x, int y, int rotation) {
      this.markWall(x, y, rotation, true);
   }

   /** Takes off what addWall marked for the same side. */
   public void removeWall(int x, int y, int rotation) {
      this.markWall(x, y, rotation, false);
   }

   private void markWall(int x, int y, int rotation, boolean blocked) {
      int[] own = {WALL_WEST, WALL_NORTH, WALL_EAST, WALL_SOUTH};
      int[] facing = {WALL_EAST, WALL_SOUTH, WALL_WEST, WALL_NORTH};
      int[] dx = {-1, 0, 1, 0};
      int[] dy = {0, 1, 0, -1};
      rotation &= 3;
      this.markFlag(x, y, own[rotation], blocked);
      int nx = x + dx[rotation];
      int ny = y + dy[rotation];
      if (nx >= 0 && ny >= 0 && nx < this.getWidth((byte) 0) && ny < getHeight(this, (byte) 0)) {
         this.markFlag(nx, ny, facing[rotation], blocked);
      }
   }

   private void markFlag(int x, int y, int flag, boolean blocked) {
      if (blocked) {
         this.setFlag(x, y, flag, 0);
      } else {
         this.clearFlag(x, y, flag);
      }
   }

   /**
    * Marks the collision of a loc that a zone packet spawns at scene tile x, y of level in the
    * current world view: type 0-3 are walls (rotation picks the side), 10-11 block the tile, 22
    * blocks only floor decoration (nothing).
    */
   public static void markObject(int level, int x, int y, int type, int packed, int guard) {
      Scene scene = GameContext.current;
      if (scene == null || !Scene.isValidTile(scene, x, y, 0)) {
         return;
      }
      CollisionMap map = scene.collisionMaps[level & 3];
      int rotation = packed & 3;
      if (type >= 0 && type <= 3) {
         map.addWall(x, y, rotation);
      } else if (type == 10 || type == 11) {
         map.setFlag(x, y, BLOCK_OBJECT, 0);
      }
   }

   /**
    * Makes the table of points that ProjectedTile.lookupCache hands out by index
    * (PendingTaskRunner.slots). The code shows neither its size nor where its points come from, so
    * it is made empty: a lookup then fails as an index outside the table.
    */
   static void load(byte guard) {
      PendingTaskRunner.slots = new Vec2[0];
   }
}
