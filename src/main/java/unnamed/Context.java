package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The scene graph of one world view: per tile its ground (paint or model), wall, wall decoration,
 * five game object slots, ground decoration, item pile, flags and corner brightness, plus the
 * entities placed for the frame being drawn. A tile lives at one index of every per-tile array:
 * plane << planeShift | x << xShift | y, where x and y count from the far edge of a border of
 * sceneOffset tiles around the view (SceneTile reads the arrays this way). Methods take scene tile
 * coordinates and give null or 0 outside the view.
 *
 * Tags are the ones EntityTags makes (Scene.idFromTag gives the definition id back); the config of
 * a location has the shape in the low five bits and the rotation in bits 6 and 7.
 */
public class Context implements net.runelite.api.Scene {

   static final int PLANES = 4;
   /** Object slots per tile. */
   static final int OBJECT_SLOTS = 5;
   /** Tile flag of a tile that holds a ground decoration. */
   static final int FLAG_GROUND_OBJECT = 2048;

   /** Tile of the location change in progress, between beginLocation and endLocation. */
   static int changePlane;
   static int changeX;
   static int changeY;
   static boolean changing;

   /** The world view the graph belongs to. */
   final Scene owner;
   final int sceneOffset;
   final int yMask;
   final int xShift;
   final int xMask;
   final int planeShift;
   /** Tiles along x and along y, border included. */
   final int width;
   final int height;
   /** The view's size in tiles, x then y. */
   final int[] bounds;

   final TileSlot[] wallObjects;
   final WallSlot[] decorativeObjects;
   /** OBJECT_SLOTS slots per tile, index * OBJECT_SLOTS onwards. */
   final DecorSlot[] gameObjects;
   /** The config of the object in the same slot of gameObjects. */
   final int[] objectConfigs;
   final SceneObject[] groundObjects;
   final Flagger[] tilePaints;
   final TileModelImpl[] tileModels;
   final Scheduler[] itemLayers;
   final int[] tileFlags;
   /** The plane a tile is drawn on (one lower under a bridge). */
   final int[] renderLevels;
   final int[] tileValues;
   final int[] auxValues;
   /** Brightness at the tile corners: [plane][x][y] with x and y up to width and height. */
   final float[][][] brightness;

   /** Entities placed for the frame being drawn. */
   final List<PlacedEntity> entities = new ArrayList<>();

   /** The drawing area's clip box, in pixels; depth is the near distance of the view. */
   int clipLeft;
   int clipTop;
   int clipRight;
   int clipBottom;
   int depth;

   /**
    * The view's place on screen (GcLoadTracker.updateViewport): frames drawn, the centre in use and
    * the two it is chosen from (the full area's and the base one's), the half size of the clip box,
    * the drawing area's size, the centre's offset from the full centre, the layout and whether the
    * view resizes with the window. The scene draws into renderState's frame.
    */
   int frameCount;
   int viewCenterX;
   int viewCenterY;
   int fullCenterX;
   int fullCenterY;
   int baseCenterX;
   int baseCenterY;
   int halfExtent;
   int areaWidth;
   int areaHeight;
   int offsetX;
   int offsetY;
   LayoutMode layoutMode = LayoutMode.defaultMode;
   boolean resizable;
   final RenderState renderState = new RenderState();

   /**
    * The graph of a view of sizeX by sizeY tiles with a border of border tiles on every side.
    */
   public Context(Scene owner, int sizeX, int sizeY, int border) {
      this.owner = owner;
      this.sceneOffset = border;
      this.width = sizeX + 2 * border;
      this.height = sizeY + 2 * border;
      this.bounds = new int[] { sizeX, sizeY };
      int yBits = bitsFor(this.height);
      int xBits = bitsFor(this.width);
      this.yMask = (1 << yBits) - 1;
      this.xShift = yBits;
      this.xMask = (1 << xBits) - 1;
      this.planeShift = xBits + yBits;
      int tiles = PLANES << this.planeShift;
      this.wallObjects = new TileSlot[tiles];
      this.decorativeObjects = new WallSlot[tiles];
      this.gameObjects = new DecorSlot[tiles * OBJECT_SLOTS];
      this.objectConfigs = new int[tiles * OBJECT_SLOTS];
      this.groundObjects = new SceneObject[tiles];
      this.tilePaints = new Flagger[tiles];
      this.tileModels = new TileModelImpl[tiles];
      this.itemLayers = new Scheduler[tiles];
      this.tileFlags = new int[tiles];
      this.renderLevels = new int[tiles];
      this.tileValues = new int[tiles];
      this.auxValues = new int[tiles];
      this.brightness = new float[PLANES][this.width + 1][this.height + 1];
   }

   /**
    * Empties every tile: ground, walls, decorations, objects, item layers and flags (a new map is
    * built into the graph).
    */
   void clear() {
      java.util.Arrays.fill(this.wallObjects, null);
      java.util.Arrays.fill(this.decorativeObjects, null);
      java.util.Arrays.fill(this.gameObjects, null);
      java.util.Arrays.fill(this.objectConfigs, 0);
      java.util.Arrays.fill(this.groundObjects, null);
      java.util.Arrays.fill(this.tilePaints, null);
      java.util.Arrays.fill(this.tileModels, null);
      java.util.Arrays.fill(this.itemLayers, null);
      java.util.Arrays.fill(this.tileFlags, 0);
   }

   /**
    * Bits needed to hold every value below n (at least 1).
    */
   static int bitsFor(int n) {
      int bits = 1;
      while ((1 << bits) < n) {
         ++bits;
      }
      return bits;
   }

   @Override
   public int getWorldViewId() {
      return this.owner == null ? -1 : this.owner.getId();
   }

   /**
    * The index of scene tile x, y on plane, or -1 outside the view.
    */
   int indexOf(int plane, int x, int y) {
      int tileX = x + this.sceneOffset;
      int tileY = y + this.sceneOffset;
      if (plane < 0 || plane >= PLANES || tileX < 0 || tileY < 0 || tileX >= this.width || tileY >= this.height) {
         return -1;
      }
      return plane << this.planeShift | tileX << this.xShift | tileY;
   }

   int renderLevelAt(int index) {
      return this.renderLevels[index];
   }

   int tileValueAt(int index) {
      return this.tileValues[index];
   }

   static TileSlot findTile(Context context, int plane, int x, int y) {
      int index = context.indexOf(plane, x, y);
      return index < 0 ? null : context.wallObjects[index];
   }

   WallSlot findWall(int plane, int x, int y) {
      int index = this.indexOf(plane, x, y);
      return index < 0 ? null : this.decorativeObjects[index];
   }

   /**
    * The first game object on the tile, or null.
    */
   DecorSlot findDecor(int plane, int x, int y) {
      int index = this.indexOf(plane, x, y);
      if (index < 0) {
         return null;
      }
      for (int slot = 0; slot < OBJECT_SLOTS; ++slot) {
         DecorSlot object = this.gameObjects[index * OBJECT_SLOTS + slot];
         if (object != null) {
            return object;
         }
      }
      return null;
   }

   SceneObject findObject(int plane, int x, int y) {
      int index = this.indexOf(plane, x, y);
      return index < 0 ? null : this.groundObjects[index];
   }

   /**
    * The tag of the wall on the tile, or 0.
    */
   static long boundaryTag(Context context, int plane, int x, int y) {
      TileSlot wall = findTile(context, plane, x, y);
      return wall == null ? 0L : wall.hashValue * 7604966832301726969L;
   }

   /**
    * The tag of the first game object on the tile, or 0.
    */
   static long objectTag(Context context, int plane, int x, int y) {
      DecorSlot object = context.findDecor(plane, x, y);
      return object == null ? 0L : object.hashValue * -1025946513300246787L;
   }

   long getObjectTag(int plane, int x, int y) {
      return objectTag(this, plane, x, y);
   }

   /**
    * The tag of the ground decoration on the tile, or 0.
    */
   long decorationTag(int plane, int x, int y) {
      SceneObject object = this.findObject(plane, x, y);
      return object == null ? 0L : object.hash * -105676657920894535L;
   }

   /**
    * The config of the location with tag on the tile (wall, wall decoration, game object or ground
    * decoration), or -1 when none there has that tag.
    */
   int tagConfig(int plane, int x, int y, long tag) {
      int index = this.indexOf(plane, x, y);
      if (index < 0) {
         return -1;
      }
      TileSlot wall = this.wallObjects[index];
      if (wall != null && wall.hashValue * 7604966832301726969L == tag) {
         return wall.config;
      }
      WallSlot decoration = this.decorativeObjects[index];
      if (decoration != null && decoration.hashValue * -7462052195964888183L == tag) {
         return decoration.config;
      }
      for (int slot = 0; slot < OBJECT_SLOTS; ++slot) {
         DecorSlot object = this.gameObjects[index * OBJECT_SLOTS + slot];
         if (object != null && object.hashValue * -1025946513300246787L == tag) {
            return this.objectConfigs[index * OBJECT_SLOTS + slot];
         }
      }
      SceneObject ground = this.groundObjects[index];
      if (ground != null && ground.hash * -105676657920894535L == tag) {
         return ground.getConfigRaw();
      }
      return -1;
   }

   /**
    * Marks the start of a location change on a tile; endLocation marks its end.
    */
   static void beginLocation(int plane, int x, int y, int shape, int rotation, int layer, int cycle) {
      changePlane = plane;
      changeX = x;
      changeY = y;
      changing = true;
   }

   static void endLocation(int plane, int x, int y, int shape, int rotation, int layer, int cycle) {
      changing = false;
   }

   /**
    * An entity placed in the graph for one frame: where it stands, the tiles it covers, and what
    * draws it.
    */
   static final class PlacedEntity {
      final int plane;
      final int x;
      final int y;
      final int height;
      final int size;
      final Object renderable;
      final int orientation;
      final long tag;
      final boolean dynamic;
      final long renderFlags;
      final int minX;
      final int minY;
      final int maxX;
      final int maxY;

      PlacedEntity(int plane, int x, int y, int height, int size, Object renderable, int orientation, long tag, boolean dynamic, long renderFlags, int minX, int minY, int maxX,
            int maxY) {
         this.plane = plane;
         this.x = x;
         this.y = y;
         this.height = height;
         this.size = size;
         this.renderable = renderable;
         this.orientation = orientation;
         this.tag = tag;
         this.dynamic = dynamic;
         this.renderFlags = renderFlags;
         this.minX = minX;
         this.minY = minY;
         this.maxX = maxX;
         this.maxY = maxY;
      }
   }

   /**
    * Places an entity at local position x, y (128 units per tile) covering the tiles within size
    * units of it; false when that lies outside the view.
    */
   boolean addEntity(int plane, int x, int y, int height, int size, Object renderable, int orientation, long tag, boolean dynamic) {
      return this.place(plane, x, y, height, size, renderable, orientation, tag, dynamic, 0L);
   }

   boolean addEntity(int plane, int x, int y, int height, int size, Object renderable, int orientation, long tag, long renderFlags) {
      return this.place(plane, x, y, height, size, renderable, orientation, tag, false, renderFlags);
   }

   private boolean place(int plane, int x, int y, int height, int size, Object renderable, int orientation, long tag, boolean dynamic, long renderFlags) {
      if (renderable == null) {
         return true;
      }
      return this.addBounded(plane, x, y, height, size, renderable, orientation, tag, (x - size) >> 7, (y - size) >> 7, (x + size) >> 7, (y + size) >> 7, dynamic,
            renderFlags);
   }

   /**
    * Places an entity covering scene tiles minX..maxX, minY..maxY.
    */
   boolean addBoundedEntity(int plane, int x, int y, int height, int size, Object renderable, int orientation, long tag, int minX, int minY, int maxX, int maxY) {
      return renderable == null || this.addBounded(plane, x, y, height, size, renderable, orientation, tag, minX, minY, maxX, maxY, true, 0L);
   }

   private boolean addBounded(int plane, int x, int y, int height, int size, Object renderable, int orientation, long tag, int minX, int minY, int maxX, int maxY,
         boolean dynamic, long renderFlags) {
      if (this.indexOf(plane, minX, minY) < 0 || this.indexOf(plane, maxX, maxY) < 0) {
         return false;
      }
      this.entities.add(new PlacedEntity(plane, x, y, height, size, renderable, orientation, tag, dynamic, renderFlags, minX, minY, maxX, maxY));
      return true;
   }

   /**
    * Fills the 4 by 4 pixel block of the tile at offset (rows width apart) with its ground colour;
    * a tile without a coloured paint leaves the pixels as they are.
    */
   void drawMinimapTile(int[] pixels, int offset, int width, int plane, int x, int y) {
      int index = this.indexOf(plane, x, y);
      if (index < 0) {
         return;
      }
      Flagger paint = this.tilePaints[index];
      if (paint == null || paint.rgb == 0) {
         return;
      }
      for (int row = 0; row < 4; ++row) {
         for (int column = 0; column < 4; ++column) {
            pixels[offset + row * width + column] = paint.rgb;
         }
      }
   }

   /** The drawing target is clipped to the view's clip box. */
   void updateLayout() {
      Rasterizer.setClip(this.clipLeft, this.clipTop, this.clipRight, this.clipBottom);
   }

   /**
    * Draws the ground of every tile that has a paint through renderer, plane by plane (the
    * renderer projects it). The clip is set before (updateLayout for a resizable view).
    */
   void drawScene(Renderer2 renderer, boolean resizable) {
      this.drawPaints(renderer, false);
   }

   /** The same, for the float projection (render mode 1): the renderer projects each painted tile. */
   void drawSceneAlt(Renderer2 renderer, boolean resizable) {
      this.drawPaints(renderer, true);
   }

   private void drawPaints(Renderer2 renderer, boolean project) {
      for (int plane = 0; plane < PLANES; ++plane) {
         for (int x = -this.sceneOffset; x < this.width - this.sceneOffset; ++x) {
            for (int y = -this.sceneOffset; y < this.height - this.sceneOffset; ++y) {
               int index = this.indexOf(plane, x, y);
               Flagger paint = index < 0 ? null : this.tilePaints[index];
               if (paint != null && project) {
                  renderer.projectTile(this, paint, plane, x, y);
               } else if (paint != null) {
                  renderer.drawTileSimple(this, paint, plane, x, y);
               }
            }
         }
      }
   }

   /**
    * Whether the width by height box at x, y is drawn: depth must lie in front of the view, and
    * the box must overlap the clip box (lie wholly inside it when whole is set).
    */
   static boolean clip(Context context, int depth, int x, int y, int width, int height, boolean whole) {
      if (depth <= 0) {
         return false;
      }
      if (whole) {
         return x >= context.clipLeft && y >= context.clipTop && x + width <= context.clipRight && y + height <= context.clipBottom;
      }
      return x < context.clipRight && y < context.clipBottom && x + width > context.clipLeft && y + height > context.clipTop;
   }

   /**
    * Whether right-click entries can be built for entity: it needs a definition to take them from.
    */
   static boolean canShowMenu(SceneEntity entity, boolean unused) {
      return entity != null && entity.definition != null;
   }
}
