package unnamed;

import net.runelite.api.WorldView;

/**
 * One world view: a loaded map area of sizeX by sizeY tiles whose south-west corner is at baseX,
 * baseY, with the players, NPCs and world entities in it, their index lists, the per-plane
 * collision maps, ground item piles, tile settings and the scene graph that draws it.
 *
 * Encoded fields (reads / writes): id * -982008075 / * 284851549, baseX * 1129685275 / *
 * 1211814163, baseY * -1011578259 / * 313331557, sizeX * 465364039 / * 203392375, sizeY *
 * -74768297 / * 1510460263, plane * -634207825 / * 198391119, tick * -1703700167 / * -956463863.
 *
 * The files name the same tables under several names; each of those names is a second reference
 * to the one object, set in the constructor: players (playerTable, playerMap, members, table), npcs
 * (npcTable, entities), worldEntities (actors, actorTable, cache, elements, slots), and their
 * index lists playerIndex, npcIndices (entityIndices) and worldEntityIds (entityIds, pendingIds,
 * actorIndex). The graph is context (sceneGraph, renderer, scene); tileSettings is also flags. The
 * int aliases worldId, sceneId, areaId (of id), level, textureId, position (of plane), originX,
 * originY (of baseX, baseY) are set with them and never written afterwards.
 */
public class Scene extends LinkedNode2 implements WorldView {

   public static final int PLANES = 4;

   public int id;
   public int worldId;
   public int sceneId;
   public int areaId;
   public int baseX;
   public int baseY;
   public int originX;
   public int originY;
   public int sizeX;
   public int sizeY;
   public int plane;
   public int level;
   public int textureId;
   public int position;
   public int tick;

   public final NodeHashTable players = new NodeHashTable(2048);
   public final NodeHashTable playerTable = players;
   public final NodeHashTable playerMap = players;
   public final NodeHashTable members = players;
   public final NodeHashTable table = players;
   public final IntStack playerIndex = new IntStack(2048);

   public final NodeHashTable npcs = new NodeHashTable(64);
   public final NodeHashTable npcTable = npcs;
   public final NodeHashTable entities = npcs;
   public final IntStack npcIndices = new IntStack(65536);
   public final IntStack entityIndices = npcIndices;

   public final NodeHashTable worldEntities = new NodeHashTable(16);
   public final NodeHashTable actors = worldEntities;
   public final NodeHashTable actorTable = worldEntities;
   public final NodeHashTable cache = worldEntities;
   public final NodeHashTable elements = worldEntities;
   public final NodeHashTable slots = worldEntities;
   /** The same three tables under the names the menu actions look entities up by (ObjectList). */
   public final NodeHashTable npcNodes = npcs;
   public final NodeHashTable playerNodes = players;
   public final NodeHashTable actorNodes = worldEntities;
   public final IntStack worldEntityIds = new IntStack(2048);
   public final IntStack entityIds = worldEntityIds;
   public final IntStack pendingIds = worldEntityIds;
   public final IntStack actorIndex = worldEntityIds;
   /**
    * The definition of the world entity that carries this view (Actor2.setAnimation gives it); null
    * for a view no entity carries.
    */
   public WorldEntityDefinition definition;

   /** Ground item piles per plane and tile. */
   public LinkedList2[][][] tiles;
   /** Per-tile settings (bridge, roof and hidden bits) per plane. */
   public byte[][][] tileSettings;
   public byte[][][] flags;
   /** The cycle at which each tile was last drawn or marked. */
   public int[][] tileCycles;
   public CollisionMap[] collisionMaps;
   /** Ground height at the tile corners per plane, smaller is higher. */
   public int[][][] tileHeights;
   public Context context;
   public Context sceneGraph;
   public Context renderer;
   public Context scene;
   /** Dynamic loc tables (StringTable rows) of this view. */
   public LinkedList2 tables = new LinkedList2();
   /** Projectiles and graphics objects queued in this view. */
   final RequestQueue requests = new RequestQueue();
   /** Ambient sounds of this view. */
   final NodeDeque ambientSounds = new NodeDeque();
   /** Graphics objects (AnimatedObject) that zone updates placed on tiles of this view. */
   final LinkedList2 objects = new LinkedList2();
   /** The host's tile views over context, made on first use. */
   private SceneTile[][][] sceneTiles;
   final NodeHashTable components = new NodeHashTable(16);
   final NodeHashTable ops = new NodeHashTable(64);
   /** Whether this view's camera is held (the walk option sets it). */
   final SceneCamera camera = new SceneCamera();

   public Scene(int id, int sizeX, int sizeY) {
      this(id, sizeX, sizeY, 0);
   }

   /**
    * A view of sizeX by sizeY tiles whose scene graph keeps border extra tiles around it.
    */
   public Scene(int id, int sizeX, int sizeY, int border) {
      this.id = id * 284851549;
      this.worldId = this.id;
      this.sceneId = this.id;
      this.areaId = this.id;
      this.sizeX = sizeX * 203392375;
      this.sizeY = sizeY * 1510460263;
      this.tiles = new LinkedList2[PLANES][sizeX][sizeY];
      this.tileSettings = new byte[PLANES][sizeX][sizeY];
      this.flags = this.tileSettings;
      this.tileCycles = new int[sizeX][sizeY];
      this.tileHeights = new int[PLANES][sizeX + 1][sizeY + 1];
      this.collisionMaps = new CollisionMap[PLANES];
      for (int plane = 0; plane < PLANES; ++plane) {
         this.collisionMaps[plane] = new CollisionMap(sizeX, sizeY);
      }
      this.context = new Context(this, sizeX, sizeY, border);
      this.sceneGraph = this.context;
      this.renderer = this.context;
      this.scene = this.context;
   }

   /**
    * Moves the view's south-west corner to world tile x, y.
    */
   public void setBase(int x, int y) {
      this.baseX = x * 1211814163;
      this.baseY = y * 313331557;
      this.originX = this.baseX;
      this.originY = this.baseY;
   }

   @Override
   public int getId() {
      return -982008075 * this.id;
   }

   @Override
   public int getBaseX() {
      return 1129685275 * this.baseX;
   }

   @Override
   public int getBaseY() {
      return -1011578259 * this.baseY;
   }

   @Override
   public int[][][] getTileHeights() {
      return this.tileHeights;
   }

   /**
    * The host's tile views of the scene graph, [plane][x][y] over the view's tiles.
    */
   public SceneTile[][][] getTiles() {
      if (this.sceneTiles == null) {
         int sizeX = 465364039 * this.sizeX;
         int sizeY = -74768297 * this.sizeY;
         SceneTile[][][] tiles = new SceneTile[PLANES][sizeX][sizeY];
         for (int plane = 0; plane < PLANES; ++plane) {
            for (int x = 0; x < sizeX; ++x) {
               for (int y = 0; y < sizeY; ++y) {
                  tiles[plane][x][y] = new SceneTile(this.context, this.context.indexOf(plane, x, y));
               }
            }
         }
         this.sceneTiles = tiles;
      }
      return this.sceneTiles;
   }

   /**
    * The player with this index in the view, or null.
    */
   public PlayerEntity getPlayer(int index, int guard) {
      return (PlayerEntity) this.players.get((long) index);
   }

   public void setPlane(int plane) {
      this.plane = plane * 198391119;
      this.level = this.plane;
      this.textureId = this.plane;
      this.position = this.plane;
   }

   /**
    * Whether scene tile x, y lies inside the view.
    */
   public static boolean isValidTile(Scene scene, int x, int y, int guard) {
      return x >= 0 && y >= 0 && x < 465364039 * scene.sizeX && y < -74768297 * scene.sizeY;
   }

   public static boolean isValidTile(int x, int y, Scene scene, int guard) {
      return isValidTile(scene, x, y, guard);
   }

   public static boolean isInBounds(Scene scene, int x, int y, int guard) {
      return isValidTile(scene, x, y, guard);
   }

   public static boolean isTileInBounds(Scene scene, int x, int y, int guard) {
      return isValidTile(scene, x, y, guard);
   }

   public static boolean containsTile(Scene scene, int x, int y, int guard) {
      return isValidTile(scene, x, y, guard);
   }

   /**
    * Whether the scene tile x, y on the view's plane can be walked onto.
    */
   public static boolean canReach(Scene scene, int x, int y, int guard) {
      if (!isValidTile(scene, x, y, guard)) {
         return false;
      }
      CollisionMap map = scene.collisionMaps[-634207825 * scene.plane];
      return (map.flags[x][y] & CollisionMap.BLOCK_WALK) == 0;
   }

   /**
    * The world view with this id in the client's manager, or null.
    */
   public static Scene forId(int id) {
      return client.worldViews == null ? null : StateHolder.lookupWorldView(client.worldViews, id, 0);
   }

   public static Scene forWorldView(int id) {
      return forId(id);
   }

   public static Scene fromIndex(int id) {
      return forId(id);
   }

   /**
    * The object id held in a scene tag (bits 20-51, see WorldMapArea.packPosition).
    */
   public static int idFromTag(long tag) {
      return (int) (tag >>> 20 & 4294967295L);
   }

   public static int tagToId(long tag) {
      return idFromTag(tag);
   }

   public boolean isGridAligned(int guard) {
      return (1129685275 * this.baseX & 7) == 0 && (-1011578259 * this.baseY & 7) == 0;
   }

   public RequestQueue entries(int guard) {
      return this.requests;
   }

   /**
    * The op row recorded for a scene object by its tag, or null.
    */
   public StringTable lookupOps(long tag) {
      return (StringTable) (Object) this.ops.get(tag);
   }

   public StringTable lookupState(long tag) {
      return this.lookupOps(tag);
   }

   /**
    * Empties the view: actors, index lists, ground items and collision, keeping id, size and base.
    */
   public void reset(int guard) {
      this.players.clear();
      this.npcs.clear();
      this.worldEntities.clear();
      this.playerIndex.clear();
      this.npcIndices.clear();
      this.worldEntityIds.clear();
      this.requests.clear();
      this.ambientSounds.clear();
      this.ops.clear();
      int sizeX = 465364039 * this.sizeX;
      int sizeY = -74768297 * this.sizeY;
      for (int plane = 0; plane < PLANES; ++plane) {
         this.collisionMaps[plane].reset();
         for (int x = 0; x < sizeX; ++x) {
            for (int y = 0; y < sizeY; ++y) {
               this.tiles[plane][x][y] = null;
               this.tileSettings[plane][x][y] = 0;
            }
         }
      }
   }

   /**
    * What the client updates on the view at the end of each tick (ChangeTracker.flushEvents): the
    * view itself, whose update advances its tick count.
    */
   public final Scene handler = this;

   /** Advances the view's tick count (read by Phase as an entity's last tick) by one. */
   public void update() {
      this.tick += -956463863;
   }
}
