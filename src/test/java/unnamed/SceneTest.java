package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.runelite.api.MenuEntry;
import net.runelite.api.Point;
import net.runelite.api.events.GraphicsObjectCreated;
import net.runelite.api.events.MenuOptionClicked;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;
import net.runelite.api.hooks.Callbacks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import server.GameServer;
import server.UpdateServer;

/**
 * Scene, collision and path finding: a route goes around a blocked tile, none crosses a closed wall.
 * The server's player, NPC and rebuild packets, written here with the buffer's writers, are read
 * into the world view by the client's decoders.
 */
class SceneTest {

   @TempDir
   Path folder;

   /** Bit fields as the server packs them, most significant bit first; each section ends on a byte. */
   static final class Bits {
      private long pending;
      private int count;
      private final Buffer4 out;

      Bits(Buffer4 out) {
         this.out = out;
      }

      Bits put(int bits, int value) {
         for (int i = bits - 1; i >= 0; --i) {
            this.pending = this.pending << 1 | (value >>> i & 1);
            if (++this.count == 8) {
               this.out.writeByte((int) this.pending, 0);
               this.pending = 0;
               this.count = 0;
            }
         }
         return this;
      }

      /** Closes the section: the last byte is padded with zero bits. */
      void end() {
         if (this.count > 0) {
            this.put(8 - this.count, 0);
         }
      }

      /** A run of unchanged entries: a 0 bit and the count of those after the first (11-bit form). */
      Bits skip(int entries) {
         return this.put(1, 0).put(2, 3).put(11, entries - 1);
      }
   }

   /** The packet as the client receives it: the written bytes in a bit buffer at position 0. */
   static BitBuffer2 received(Buffer4 out) {
      BitBuffer2 in = new BitBuffer2(out.getPos());
      System.arraycopy(out.buf, 0, in.buf, 0, out.getPos());
      return in;
   }

   /** A host that keeps what the client posts to it, made the active client. */
   static List<Object> hostEvents() {
      List<Object> posted = new ArrayList<>();
      client host = new client();
      host.setCallbacks(new Callbacks() {
         public void post(Object event) {
            posted.add(event);
         }

         public void postDeferred(Object event) {
            posted.add(event);
         }

         public java.awt.event.MouseWheelEvent mouseWheelMoved(java.awt.event.MouseWheelEvent event) {
            return event;
         }
      });
      WorldPosition.activeClient = host;
      return posted;
   }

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
      int steps = MapRaycaster.findPath(new MapRaycaster(), 3, 5, 1, StringHash.createTarget(7, 5, 0), map, true, bufferX, bufferY, 0);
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
      assertEquals(-1, MapRaycaster.findPath(new MapRaycaster(), 2, 4, 1, StringHash.createTarget(12, 4, 0), map, true, bufferX, bufferY, 0));
      // Opening one tile of the wall lets the walker through.
      map.clearFlag(8, 10, CollisionMap.WALL_WEST);
      map.clearFlag(7, 10, CollisionMap.WALL_EAST);
      assertNotEquals(-1, MapRaycaster.findPath(new MapRaycaster(), 2, 4, 1, StringHash.createTarget(12, 4, 0), map, true, bufferX, bufferY, 0));
   }

   /** The region of the stand-in's rebuild (50, 50) and, in scene tiles, its blocked tile and its loc. */
   static final int REGION = 50 << 8 | 50;
   static final int BLOCKED_X = 52;
   static final int BLOCKED_Y = 54;
   static final int LOC_X = 50;
   static final int LOC_Y = 50;

   /**
    * Logs in from the start with the update server serving region 50, 50 in RegionMap's layout
    * (the rebuild copies its zone 0..7, 8..15 to the view's tiles 48..55): floor definition 0
    * (green) over its plane 0 but for the blocked tile, and loc 0 (Tree, an object of the defaults:
    * one tile, solid) on the loc's tile; item 0 is Coins with the ground options Count, Weigh and
    * Take. Runs the loop until done holds; gives the session to end.
    */
   GameServerTest enterRegion(String sends, BooleanSupplier done) throws Exception {
      Path groups = folder.resolve("groups");
      byte[] terrain = new byte[4 * 64 * 64 * 4];
      for (int x = 0; x < 64; ++x) {
         for (int y = 0; y < 64; ++y) {
            int offset = (x * 64 + y) * 4;
            terrain[offset + 1] = 1;
            terrain[offset + 3] = (byte) (x == BLOCKED_X - 48 && y == BLOCKED_Y - 40 ? 1 : 0);
         }
      }
      byte[] locs = CacheTest.record(CacheTest.u16(1), CacheTest.u16(0), 0, LOC_X - 48, LOC_Y - 40, 10 << 2);
      Files.createDirectories(groups.resolve("2"));
      Files.createDirectories(groups.resolve("5"));
      Files.write(groups.resolve("2/4.dat"), CacheTest.container(0, CacheTest.record(1, 0x3f, 0xa0, 0x3f, 0), 0));
      Files.write(groups.resolve("2/6.dat"), CacheTest.container(0, CacheTest.record(2, "Tree", 0), 0));
      Files.write(groups.resolve("2/10.dat"), CacheTest.container(0, CacheTest.record(2, "Coins", 11, 30, "Count", 31, "Weigh", 32, "Take", 0), 0));
      Files.write(groups.resolve("5/" + RegionMap.terrainGroup(REGION) + ".dat"), CacheTest.container(0, terrain, 0));
      Files.write(groups.resolve("5/" + RegionMap.locsGroup(REGION) + ".dat"), CacheTest.container(0, locs, 0));
      RecolourDefinition.cache.clear();
      ItemRef.firstCache.clear();
      ModelLoader2.cache.clear();
      UpdateServer updates = new UpdateServer(0, groups.toFile()).start();
      GameServerTest session = new GameServerTest();
      session.folder = folder;
      System.setProperty("update.port", String.valueOf(updates.getPort()));
      System.setProperty("game.send", sends);
      try {
         session.loginUntil(2, done, new launcher.HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream())));
      } finally {
         System.clearProperty("update.port");
         System.clearProperty("game.send");
         RequestWorker.handler.disconnect();
         RequestWorker.handler = null;
         updates.close();
      }
      return session;
   }

   /** Ends the session of enterRegion; the later tests find no maps archive (no map). */
   static void leave(GameServerTest session) {
      session.leaveTheGame();
      client.resources[client.MAPS_ARCHIVE] = null;
      RecolourDefinition.cache.clear();
      ItemRef.firstCache.clear();
      ModelLoader2.cache.clear();
   }

   /**
    * The region load from the start: after the rebuild the client asks the update server for the
    * region's map groups and, once they are in, builds the view (the copied zone's tiles painted
    * in the floor's colour, none beyond it; the blocked tile and the solid loc on the collision
    * map, the loc in its tile's object slot) and goes in game.
    */
   @Test
   void regionLoadFromTheStartBuildsTheSceneAndItsCollision() throws Exception {
      GameServerTest session = enterRegion("region", () -> client.gameState * -883551797 == client.IN_GAME);
      try {
         assertEquals(client.IN_GAME, client.gameState * -883551797);
         Scene view = GameContext.localScene;
         Context graph = view.context;
         assertEquals(0x3fa03f, graph.tilePaints[graph.indexOf(0, 54, 54)].rgb);
         assertEquals(0x3fa03f, graph.tilePaints[graph.indexOf(0, 48, 48)].rgb);
         assertNull(graph.tilePaints[graph.indexOf(0, 47, 48)]);
         int[][] flags = view.collisionMaps[0].getFlags();
         assertEquals(CollisionMap.BLOCK_FLOOR, flags[BLOCKED_X][BLOCKED_Y]);
         assertEquals(CollisionMap.BLOCK_OBJECT, flags[LOC_X][LOC_Y] & CollisionMap.BLOCK_WALK);
         assertEquals(0, flags[54][54]);
         assertEquals(0, Scene.idFromTag(Context.objectTag(graph, 0, LOC_X, LOC_Y)));
         assertEquals(10, graph.tagConfig(0, LOC_X, LOC_Y, Context.objectTag(graph, 0, LOC_X, LOC_Y)));
      } finally {
         leave(session);
      }
   }

   /**
    * The zone updates of the server: a ground item joins its tile's pile (its definition, item 0
    * of config group 10, read through the archive the start set), a loc is added to the view's
    * loc rows; then the server's game ticks (a player sync with no change) keep the session in
    * game.
    */
   @Test
   void zoneUpdatesPlaceAGroundItemAndALocAndTheTicksKeepTheSession() throws Exception {
      long[] inGameSince = {0L};
      GameServerTest session = enterRegion("region,players,grounditem,loc", () -> {
         if (client.gameState * -883551797 == client.IN_GAME && inGameSince[0] == 0L) {
            inGameSince[0] = System.currentTimeMillis();
         }
         return inGameSince[0] != 0L && System.currentTimeMillis() - inGameSince[0] > 3 * server.GameServer.TICK_MILLIS;
      });
      try {
         assertEquals(client.IN_GAME, client.gameState * -883551797);
         assertTrue(client.connection.stream != null, "the session is up after the ticks");
         PathInfo view = (PathInfo) GameContext.localScene;
         TileItemImpl item = (TileItemImpl) LinkedList2.first(view.tiles[0][server.GameServer.ZONE_X + server.GameServer.GROUND_ITEM_X][server.GameServer.ZONE_Y + server.GameServer.GROUND_ITEM_Y]);
         assertEquals(server.GameServer.GROUND_ITEM_QUANTITY, item.getQuantity());
         assertEquals("Coins", DefinitionLoader2.getDefinition(item.getId(), 0).name);
         StringTable loc = (StringTable) LinkedList2.first(view.tables);
         assertEquals(server.GameServer.LOC_ID, loc.state * -44029237);
         // The walk of the first sync stands; the ticks' syncs move no one.
         assertEquals(55, PlayerList.localPlayer.pathX[0]);
         assertEquals(55, PlayerList.localPlayer.pathY[0]);
      } finally {
         leave(session);
      }
   }

   /**
    * From the start (enterRegion with sends, which bring the server's ground item), once in game
    * with the ground item in: the pointer over the tile east and north of the local player's (54,
    * 54) by the given tiles, where the camera (45 degrees up, looking north) sees it; a right
    * click opens the menu, whose entries (type, target, identifier, params) go into entries, and
    * the entry on its line row (0 the top) is chosen; the loop then runs 50 ticks more (in which
    * it sends an idle packet).
    */
   GameServerTest chooseEntryOver(String sends, int east, int north, int row, List<String> entries) throws Exception {
      java.awt.Canvas canvas = new java.awt.Canvas();
      int[] polls = {0, 0};
      return enterRegion(sends, () -> {
         if (client.gameState * -883551797 == client.IN_GAME && PlayerList.localPlayer != null && GameContext.localScene.tiles[0][53][54] != null) {
            double depth = client.CAMERA_DISTANCE + north * 128 * Math.sqrt(0.5);
            int x = ColorUtil.viewCenterX() + (int) (east * 128 * ColorUtil.focalLength() / depth);
            int y = ColorUtil.viewCenterY() - (int) (north * 128 * Math.sqrt(0.5) * ColorUtil.focalLength() / depth);
            if (polls[0] == 0) {
               // The frames of the loop (none without a window) draw the scene with the camera on the player.
               WorldPosition.activeClient.pixelBuffer = new CanvasPixelBuffer(765, 503, null);
            } else if (polls[0] == 5) {
               GameState.inputHandler.mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0L, 0, x, y, 0, false));
            } else if (polls[0] == 10) {
               GameState.inputHandler.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, 1, false, MouseEvent.BUTTON3));
            } else if (client.enabledFlag && entries.isEmpty()) {
               MenuData menu = client.menuState;
               for (int i = 0; i < menu.menuCount * -1121321945; ++i) {
                  entries.add(menu.types[i] + " " + menu.targets[i] + " " + menu.identifiers[i] + " " + menu.param0s[i] + "," + menu.param1s[i]);
               }
               GameState.inputHandler.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, client.menuX + 1, client.menuY + row * LoginScreen.LINE_HEIGHT + 1, 1, false, MouseEvent.BUTTON1));
               polls[1] = HitSplatDefinition.tick;
            }
            ++polls[0];
         }
         return polls[1] != 0 && HitSplatDefinition.tick > polls[1] + 50;
      });
   }

   /**
    * The server's ground item (5 of item 0 on tile 53, 54, west of the local player) from the
    * start: with the pointer over its tile, the menu holds the walk, the item's ground options
    * (menu actions 18 to 20) and its Examine, its name from the definition the client loads
    * (Coins); choosing Examine sends OP_26 with the item's tile (3221, 3222) and id.
    */
   @Test
   void groundItemUnderThePointerGetsItsExamineWhichSendsItsId() throws Exception {
      List<String> entries = new ArrayList<>();
      GameServerTest session = chooseEntryOver("region,grounditem", -1, 0, 0, entries);
      try {
         assertEquals(List.of("20 <col=ff9040>Coins 0 53,54", "19 <col=ff9040>Coins 0 53,54", "18 <col=ff9040>Coins 0 53,54",
               "1004 <col=ff9040>Coins 0 53,54"), entries.subList(1, entries.size()));
         // The tile's y (3222), the item id (0), the tile's x (3221, low byte first).
         assertTrue(session.server.log.contains("client sent OP_26 (69), 6 bytes: 0c960000950c"), session.server.log.toString());
      } finally {
         leave(session);
      }
   }

   /**
    * Take, the item's third ground option (menu action 20, the fourth line, under Examine, Count
    * and Weigh), from the start: it sends GROUND_ITEM_OPTION_3 with the item's tile (3221, 3222)
    * and id, and the loop goes on (its idle packet follows).
    */
   @Test
   void groundItemsTakeSendsItsIdAndTileAndTheLoopGoesOn() throws Exception {
      GameServerTest session = chooseEntryOver("region,grounditem", -1, 0, 3, new ArrayList<>());
      try {
         // The item id's high byte, the key flag (0 + 128), the tile's x and y (3221, 3222, low
         // byte first plus 128), the item id (0).
         List<String> log = session.server.log;
         int take = log.indexOf("client sent GROUND_ITEM_OPTION_3 (27), 8 bytes: 0080150c160c0000");
         assertTrue(take >= 0 && log.subList(take, log.size()).contains("client sent IDLE (13), 0 bytes: "), log.toString());
      } finally {
         leave(session);
      }
   }

   /**
    * The region's loc (loc 0, Tree, on tile 50, 50) under the pointer: the menu holds the walk and
    * the loc's Examine (no options); choosing it sends the loc id (OP_ACTION_1002).
    */
   @Test
   void locUnderThePointerGetsItsExamineWhichSendsItsId() throws Exception {
      List<String> entries = new ArrayList<>();
      GameServerTest session = chooseEntryOver("region,grounditem", LOC_X - 54, LOC_Y - 54, 0, entries);
      try {
         assertEquals(List.of("1002 <col=ffff>Tree 0 50,50"), entries.subList(1, entries.size()));
         assertTrue(session.server.log.contains("client sent OP_ACTION_1002 (74), 2 bytes: 0000"), session.server.log.toString());
      } finally {
         leave(session);
      }
   }

   /**
    * A left click on the ground three tiles west of the local player (54, 54), beyond the blocked
    * tile: the walk is routed around it (PlayerEntity.processMenuClick) and the packet carries the
    * clicked tile (3219, 3222), as SceneController.sendUpdate writes it.
    */
   @Test
   void groundClickWalksAroundTheBlockedTile() throws Exception {
      java.awt.Canvas canvas = new java.awt.Canvas();
      int[] polls = {0};
      GameServerTest[] session = {null};
      session[0] = enterRegion("region", () -> {
         if (client.gameState * -883551797 == client.IN_GAME && PlayerList.localPlayer != null) {
            int x = ColorUtil.viewCenterX() - 3 * 128 * ColorUtil.focalLength() / client.CAMERA_DISTANCE;
            if (polls[0] == 0) {
               GameState.inputHandler.mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0L, 0, x, ColorUtil.viewCenterY(), 0, false));
            } else if (polls[0] == 5) {
               GameState.inputHandler.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, x, ColorUtil.viewCenterY(), 1, false, MouseEvent.BUTTON1));
            }
            ++polls[0];
         }
         return client.connection.stream != null && PlayerList.localPlayer != null && PlayerList.localPlayer.historyCount != 0 && polls[0] > 30;
      });
      try {
         PlayerEntity player = PlayerList.localPlayer;
         int steps = player.historyCount * 1389085133;
         assertTrue(steps >= 2, "a route with a turn");
         assertEquals(54, player.pathX[steps]);
         assertEquals(51, player.pathX[0]);
         assertEquals(54, player.pathY[0]);
         int[] bufferX = new int[steps];
         int[] bufferY = new int[steps];
         for (int i = 0; i < steps; ++i) {
            bufferX[i] = player.pathX[steps - 1 - i];
            bufferY[i] = player.pathY[steps - 1 - i];
         }
         assertWalkable(GameContext.localScene.collisionMaps[0], 54, 54, bufferX, bufferY, steps);
         assertTrue(session[0].server.log.contains("client sent SCENE_UPDATE (45), 18 bytes: 000c13960c0000000039000059000000003f"), session[0].server.log.toString());
      } finally {
         leave(session[0]);
      }
   }

   /** A world entity's definition comes from config group 36 (the project's numbering). */
   @Test
   void worldEntityDefinitionIsReadFromItsConfigGroup() {
      WorldEntityDefinition.setLoaders((Archive2) DrawingTest.archiveOf(36, CacheTest.record(12, "Ship", 0)), null);
      WorldEntityDefinition.definitionCache.clear();
      try {
         WorldEntityDefinition ship = WorldEntityDefinition.load(0);
         assertEquals("Ship", ship.name);
         // Its overlay (model 5) is looked up in the shared cache before the archive.
         MapOverlay overlay = new MapOverlay(new int[1], 1, 1);
         WorldEntityDefinition.sharedCache.put(overlay, 5);
         ship.modelId = 5 * -371364335;
         assertSame(overlay, SizeMode.getCachedDefinition(ship));
      } finally {
         WorldEntityDefinition.sharedCache.clear();
         WorldEntityDefinition.definitionCache.clear();
      }
   }

   /** Examine on an NPC (menu action 1003) sends the id of its definition: definition 1 sends 1. */
   @Test
   void npcExamineSendsItsDefinitionsId() {
      hostEvents();
      PathInfo view = client.worldViews.createWorldViewRaw(81, 104, 104, 0, LayoutMode.defaultMode);
      Registry.configArchive = DrawingTest.archiveOf(9, new byte[] {0}, CacheTest.record(2, "Banker", 0));
      NpcDefinition.definitionCache.clear();
      SceneEntity npc = new SceneEntity(7);
      npc.setDefinition(NpcDefinition.load(1));
      view.npcs.put(npc, 7);
      Network connection = client.connection;
      client.connection = new Network();
      client.connection.setCipher(new IsaacCipher(new int[4]), new IsaacCipher(new int[4]));
      try {
         ObjectList.handleMenuClick(0, 0, 1003, 7, 0, 81, "Examine", "Banker", 0, 0, 0);
         Packet packet = (Packet) client.connection.pending.peekLast();
         assertSame(PacketType.OP_24, packet.type);
         assertEquals(1, packet.buffer.buf[1] & 0xff | (packet.buffer.buf[2] & 0xff) << 8);
      } finally {
         client.connection = connection;
         NpcDefinition.definitionCache.clear();
         client.worldViews.releaseWorldView(view, (byte) 1);
      }
   }

   /**
    * Player sync: the first packet places the local player (index 1) and gives every other index
    * a region; the next moves the local player one tile north-east and brings player 5 into view;
    * the last takes player 5 out again. Actors appear and leave the world view with them.
    */
   @Test
   void playerSyncMovesAddsAndRemovesPlayers() {
      List<Object> posted = hostEvents();
      int localIndex = client.localPlayerIndex;
      client.localPlayerIndex = 1 * -1343652553;
      PathInfo view = client.worldViews.createWorldViewRaw(71, 104, 104, 0, LayoutMode.defaultMode);
      view.setBase(3176, 3176);
      PlayerSync sync = new PlayerSync();
      try {
         Buffer4 out = new Buffer4(5000);
         Bits bits = new Bits(out).put(30, CoordConverter.pack(0, 3222, 3222, 0));
         for (int index = 2; index < 2048; ++index) {
            bits.put(18, 50 << 8 | 50);
         }
         bits.end();
         sync.readLocalPlayers(received(out), (byte) 0);

         out = new Buffer4(64);
         // Active players: the local one walks (moveType 1, direction 7).
         new Bits(out).put(1, 1).put(1, 0).put(2, 1).put(3, 7).end();
         // Idle players 2-4 unchanged, 5 enters view at its tile, 6-2047 unchanged.
         new Bits(out).put(1, 0).put(2, 1).put(5, 2).put(1, 1).put(2, 0).put(1, 0).put(13, 3225).put(13, 3223).put(1, 0).skip(2042).end();
         sync.readPlayerSync(received(out), out.getPos(), 0);

         assertEquals("0,3223,3223", sync.players[1].location.toString());
         assertEquals("0,3225,3223", sync.players[5].location.toString());
         PlayerEntity local = view.getPlayer(1, 0);
         PlayerEntity other = view.getPlayer(5, 0);
         assertSame(local, PlayerList.localPlayer);
         assertEquals(3225 - 3176, other.pathX[0]);
         assertEquals(3223 - 3176, other.pathY[0]);
         assertEquals(3223 - 3176, local.pathX[0]);
         assertEquals(2, posted.stream().filter(e -> e instanceof PlayerSpawned).count());

         out = new Buffer4(64);
         // The local player (first pass) is unchanged; player 5 (second pass) leaves; the idle
         // players, now in the third pass, stay as they are.
         new Bits(out).put(1, 0).put(2, 0).end();
         new Bits(out).put(1, 1).put(1, 0).put(2, 0).put(1, 0).end();
         new Bits(out).skip(2045).end();
         sync.readPlayerSync(received(out), out.getPos(), 0);

         assertSame(local, view.getPlayer(1, 0));
         assertNull(view.getPlayer(5, 0));
         assertTrue(posted.stream().anyMatch(e -> e instanceof PlayerDespawned && ((PlayerDespawned) e).getPlayer() == other));
      } finally {
         client.worldViews.releaseWorldView(view, (byte) 1);
         client.localPlayerIndex = localIndex;
         PlayerList.localPlayer = null;
      }
   }

   /**
    * NPC sync: the first packet brings NPCs 7 and 8 in beside the local tile (7 with an overhead
    * text block); the next walks NPC 7 one tile (direction 1, as player sync reads it) and takes
    * NPC 8 out.
    */
   @Test
   void npcSyncAddsMovesAndRemovesNpcs() {
      List<Object> posted = hostEvents();
      PathInfo view = client.worldViews.createWorldViewRaw(72, 104, 104, 0, LayoutMode.defaultMode);
      NpcDefinition.definitionCache.put(new NpcDefinition(), 300);
      FrameCounter.sceneBaseX = 50 * -524508545;
      CameraState.sceneBaseY = 50 * -626100829;
      try {
         Buffer4 out = new Buffer4(64);
         new Bits(out).put(8, 0)
               .put(16, 7).put(1, 1).put(3, 0).put(6, 3).put(6, 64 - 2).put(1, 0).put(1, 0).put(14, 300)
               .put(16, 8).put(1, 0).put(3, 0).put(6, 0).put(6, 1).put(1, 0).put(1, 0).put(14, 300)
               .put(16, 65535).end();
         out.writeByte(0x04, 0);
         out.writeByte(0x20, 0);
         PacketBuffer2.writeCString(out, "Hello", 0);
         client.connection.length = out.getPos() * -616038019;
         Phase.readSceneUpdates(view, false, received(out), 0);

         SceneEntity walker = (SceneEntity) view.npcs.get(7);
         SceneEntity leaver = (SceneEntity) view.npcs.get(8);
         assertEquals(48, walker.pathX[0]);
         assertEquals(53, walker.pathY[0]);
         assertEquals("Hello", walker.chatText);
         assertEquals(51, leaver.pathX[0]);

         out = new Buffer4(64);
         new Bits(out).put(8, 2).put(1, 1).put(2, 1).put(3, 1).put(1, 0).put(1, 1).put(2, 3).end();
         client.connection.length = out.getPos() * -616038019;
         Phase.readSceneUpdates(view, false, received(out), 0);

         assertSame(walker, view.npcs.get(7));
         assertEquals(48, walker.pathX[0]);
         assertEquals(52, walker.pathY[0]);
         assertNull(view.npcs.get(8));
         assertTrue(posted.stream().anyMatch(e -> e instanceof NpcDespawned && ((NpcDespawned) e).getNpc() == leaver));
      } finally {
         client.worldViews.releaseWorldView(view, (byte) 1);
         FrameCounter.sceneBaseX = 0;
         CameraState.sceneBaseY = 0;
         client.connection.length = 0;
      }
   }

   /**
    * Region rebuild: the base tile, then the 4 x 13 x 13 grid of template zones (one filled, in
    * region 50, 50), and the view takes the base and the region list.
    */
   @Test
   void rebuildSetsTheSceneBaseAndRegions() {
      PathInfo view = client.worldViews.createWorldViewRaw(73, 104, 104, 0, LayoutMode.defaultMode);
      Scene local = GameContext.localScene;
      GameContext.localScene = view;
      try {
         Buffer4 out = new Buffer4(256);
         out.writeShort(3168, 0);
         out.writeShort(3200, 0);
         out.writeShort(1, 0);
         Bits grid = new Bits(out);
         for (int zone = 0; zone < 4 * 13 * 13; ++zone) {
            if (zone == 13 * 6 + 6) {
               // Zone 400, 401 on plane 0: region 50, 50.
               grid.put(1, 1).put(26, 400 << 14 | 401 << 3);
            } else {
               grid.put(1, 0);
            }
         }
         grid.end();
         RandomSeedLoader.loadPlayerState(view, received(out), 0, 0);

         assertEquals(3168, view.getBaseX());
         assertEquals(3200, view.getBaseY());
         assertEquals(1, client.mapLoader.getRegionIdCount(0));
         assertEquals(50 << 8 | 50, client.mapLoader.getRegionId(0, 0));
         assertEquals(400 << 14 | 401 << 3, client.mapLoader.getTile(0, 6, 6, (byte) 0));
      } finally {
         GameContext.localScene = local;
         client.worldViews.releaseWorldView(view, (byte) 1);
      }
   }

   /**
    * World-entity sync: the first packet brings in entities 5 and 6, each with its own world view;
    * the next moves 5 to another tile and takes 6 out, its view unloaded and the host told.
    */
   @Test
   void worldEntitySyncKeepsMovesAndRemovesEntities() {
      List<Object> posted = hostEvents();
      ClientSettings.revision = Helpers2.VERSION * -2030113813; // as the client's start sets it
      PathInfo view = client.worldViews.createWorldViewRaw(75, 104, 104, 0, LayoutMode.defaultMode);
      ElementType2.activeHandler = view;
      WorldEntityDefinition.definitionCache.put(new WorldEntityDefinition(), 0);
      try {
         Buffer4 out = new Buffer4(64);
         out.writeByte(0, 0);
         for (int id = 5; id <= 6; ++id) {
            // The id; definition 0, move type 0, 8 by 8 tiles, no update blocks; the tile's x and z.
            out.writeShort(id, 0);
            out.writeShort(0, 0);
            out.writeByte(0, 0);
            out.writeByte(-0x11, 0);
            out.writeByte(0, 0);
            out.writeByte(1, 0);
            out.writeShort(id * 1000, 0);
            out.writeShort(2000, 0);
         }
         client.connection.length = out.getPos() * -616038019;
         FriendsChatMemberImpl.readFriendsChat(view, received(out), -1112541996);
         Actor kept = (Actor) view.actors.get(5);
         assertEquals(8, StateHolder.lookupWorldView(client.worldViews, 6, 0).sizeX * 465364039);

         out = new Buffer4(64);
         out.writeByte(2, 0);
         // 5: placed on a new tile (x and z), no update blocks; 6: removed.
         out.writeByte(2, 0);
         out.writeByte(1, 0);
         out.writeShort(7000, 0);
         out.writeShort(3000, 0);
         out.writeByte(0, 0);
         out.writeByte(0, 0);
         client.connection.length = out.getPos() * -616038019;
         FriendsChatMemberImpl.readFriendsChat(view, received(out), -1112541996);

         assertSame(kept, view.actors.get(5));
         assertEquals(7000, kept.getTileX(0));
         assertEquals(3000, kept.getTileY(0));
         assertNull(view.actors.get(6));
         assertNull(StateHolder.lookupWorldView(client.worldViews, 6, 0));
         assertEquals(1, IntStack.getSizeStatic(view.worldEntityIds, 0));
         assertTrue(posted.stream().anyMatch(e -> e instanceof net.runelite.api.events.WorldEntityDespawned));
      } finally {
         client.worldViews.unloadWorldView(5, (byte) 0);
         client.worldViews.releaseWorldView(view, (byte) 1);
         ElementType2.activeHandler = null;
         client.connection.length = 0;
      }
   }

   /**
    * The frame in game: the camera follows the local player (back and up from it, looking north),
    * and the painted tile it stands on is drawn at the middle of the view, the rest left clear.
    */
   @Test
   void sceneIsDrawnFromTheCameraFollowingTheLocalPlayer() {
      PathInfo view = client.worldViews.createWorldViewRaw(74, 104, 104, 0, LayoutMode.defaultMode);
      Scene local = GameContext.localScene;
      GameContext.localScene = view;
      PlayerEntity player = new PlayerEntity(1);
      player.setPosition(50, 60, 0);
      PlayerList.localPlayer = player;
      Flagger paint = new Flagger();
      paint.rgb = 0x3fa03f;
      view.context.tilePaints[view.context.indexOf(0, 50, 60)] = paint;
      client game = new client();
      game.pixelBuffer = new CanvasPixelBuffer(765, 503, null);
      try {
         game.pixelBuffer.flushPixels(0);
         game.drawScene(765, 503);

         int fineX = 50 * 128 + 64;
         int fineY = 60 * 128 + 64;
         assertEquals(fineX, client.originX * -1859810731);
         assertEquals(fineY, client.originY * -1462430951);
         assertEquals(fineX, client.cameraX);
         assertEquals(fineY - (int) (client.CAMERA_DISTANCE * Math.cos(Math.PI / 4)), client.cameraY);
         assertTrue(client.cameraZ < 0, "above the ground");
         assertEquals(0x3fa03f, Rasterizer.pixels[382 + 251 * 765]);
         assertEquals(0, Rasterizer.pixels[0]);
      } finally {
         GameContext.localScene = local;
         PlayerList.localPlayer = null;
         client.worldViews.releaseWorldView(view, (byte) 1);
      }
   }

   /**
    * The minimap of a frame in game, where the interface pass places it (the root's minimap
    * component, 160 by 160 at (585, 8)), turned with the camera: the local player stands on tile
    * 50, 60; with the camera's yaw a quarter turn, the player 3 tiles east gets its dot (sprite 2
    * of the dots file) 12 pixels (4 a tile) below the minimap's centre, on its tile of the image
    * (red), turned the same way; one 30 tiles west lies beyond the area and gets none. Once the
    * root holds no minimap component, the next pass shows no minimap.
    */
   @Test
   void minimapTurnsWithTheCameraInItsComponentsArea() {
      hostEvents();
      PathInfo view = client.worldViews.createWorldViewRaw(80, 104, 104, 0, LayoutMode.defaultMode);
      Scene local = GameContext.localScene;
      GameContext.localScene = ElementType2.activeHandler = view;
      int localIndex = client.localPlayerIndex;
      client.localPlayerIndex = 1 * -1343652553;
      int[][] players = {{1, 50}, {5, 53}, {6, 20}};
      for (int n = 0; n < players.length; ++n) {
         PlayerEntity player = new PlayerEntity(players[n][0]);
         player.composition = new PlayerComposition();
         player.setPosition(players[n][1], 60, 0);
         view.players.put(player, players[n][0]);
         client.trackedPlayers.activeIndices[n] = players[n][0];
      }
      client.trackedPlayers.activeCount = players.length * 832154897;
      Flagger paint = new Flagger();
      paint.rgb = 0xc02020;
      view.context.tilePaints[view.context.indexOf(0, 53, 60)] = paint;
      SocialManager social = MenuRenderer.socialManager;
      MenuRenderer.socialManager = new SocialManager(NameFlags.nameFormat);
      PlayerList.localPlayer = (PlayerEntity) view.players.get(1);
      // Three sprites in a 1 by 1 frame, palette colour 1 green: 0 and 1 empty, 2 one pixel.
      client.loadMinimapSprites(DrawingTest.archiveOf(client.MINIMAP_DOTS_SPRITES, DrawingTest.bytes(0, 3, 0, 1, 0, 1, 1, 0, 0xff, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1)));
      client game = new client();
      game.pixelBuffer = new CanvasPixelBuffer(765, 503, null);
      byte[] minimap = GameServerTest.component(160, 160);
      minimap[1] = (byte) (1338 >> 8);
      minimap[2] = (byte) 1338;
      minimap[10] = (byte) (585 >> 8);
      minimap[11] = (byte) 585;
      minimap[13] = 8;
      Archive2 interfaces = AudioTest.archiveOf(new byte[][] {minimap}, new byte[][] {GameServerTest.component(160, 160)});
      interfaces.blocks[0] = interfaces.blocks[1] = new byte[0];
      SceneController controller = ScriptContext.current = new SceneController(interfaces, null, null, null, null);
      ItemHelpers.cacheStore = new SceneRenderer(game, new ClientStateReader(), game);
      ItemHelpers.cacheStore.setWidgetPosition(0, 765, 503, controller, client.eventQueue, (byte) 0);
      SceneEntity.canvasWidth = 765 * -735812061;
      GameContext.canvasHeight = 503 * 1666348493;
      int state = client.gameState;
      client.gameState = client.IN_GAME * -1066431517;
      client.cameraYaw = 512;
      try {
         client.buildMinimap();
         client.runInterfacePass();
         game.drawFrame();
         int centre = 585 + 80 + (8 + 80) * 765;
         assertEquals(0x00ff00, game.pixelBuffer.pixels[centre + 12 * 765]);
         assertEquals(0xc02020, game.pixelBuffer.pixels[centre + 1 + 13 * 765]);
         assertEquals(0, game.pixelBuffer.pixels[centre - 120]);

         ItemHelpers.cacheStore.setWidgetPosition(1, 765, 503, controller, client.eventQueue, (byte) 0);
         client.runInterfacePass();
         game.drawFrame();
         assertEquals(0, game.pixelBuffer.pixels[centre + 12 * 765]);
      } finally {
         client.cameraYaw = 0;
         client.gameState = state;
         client.minimapRadius = 0;
         RenderHelper.minimap = null;
         SceneEntity.canvasWidth = GameContext.canvasHeight = 0;
         ScriptContext.current = null;
         ItemHelpers.cacheStore = null;
         Minimap.dotSprites = null;
         MenuRenderer.socialManager = social;
         ElementType2.activeHandler = null;
         PlayerList.localPlayer = null;
         client.trackedPlayers.activeCount = 0;
         client.localPlayerIndex = localIndex;
         GameContext.localScene = local;
         client.worldViews.releaseWorldView(view, (byte) 1);
      }
   }

   /**
    * The minimap from the start: the root interface that the server sets (group 1 of the
    * interfaces archive) holds a minimap component (content type 1338) of 150 by 150 at (600, 10).
    * Once the region is in, the minimap image is built from the view's tiles (the region's zone,
    * tiles 48 to 55, green), and each frame draws it in the component's area around the local
    * player on its start tile 54, 54, with the dots of the two players who came in (sprite 2 of
    * group 30 of the sprites archive, one pixel); the host hears the minimap's centre and radius
    * from the component.
    */
   @Test
   void minimapComponentShowsTheRegionsTilesAndThePlayersDots() throws Exception {
      byte[] minimap = GameServerTest.component(150, 150);
      minimap[1] = (byte) (1338 >> 8);
      minimap[2] = (byte) 1338;
      minimap[10] = (byte) (600 >> 8);
      minimap[11] = (byte) 600;
      minimap[13] = 10;
      Files.createDirectories(folder.resolve("groups/3"));
      Files.createDirectories(folder.resolve("groups/8"));
      Files.write(folder.resolve("groups/3/1.dat"), CacheTest.container(0, minimap, 0));
      // Three sprites in a 1 by 1 frame, palette colour 1 bright green: 0 and 1 empty, 2 one pixel.
      Files.write(folder.resolve("groups/8/" + client.MINIMAP_DOTS_SPRITES + ".dat"), CacheTest.container(0, DrawingTest.bytes(0, 3, 0, 1, 0, 1, 1, 0, 0xff, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1, 1), 0));
      SceneEntity.canvasWidth = 765 * -735812061;
      GameContext.canvasHeight = 503 * 1666348493;
      GameServerTest session = enterRegion("region,others,if_top", () -> client.minimapRadius != 0 && GameContext.localScene.players.get(GameServer.OTHER_INDICES[1]) != null);
      try {
         client game = new client();
         game.pixelBuffer = new CanvasPixelBuffer(765, 503, null);
         game.drawFrame();
         int centre = 675 + 85 * 765;
         assertEquals(0x3fa03f, game.pixelBuffer.pixels[centre]);
         assertEquals(1, game.pixelBuffer.pixels[centre + 9], "the ground beyond the region's tiles");
         for (int[] offset : GameServer.OTHER_OFFSETS) {
            assertEquals(0x00ff00, game.pixelBuffer.pixels[centre + 4 * offset[0] - 4 * offset[1] * 765]);
         }
         assertEquals(new Point(675, 85), game.getMinimapCenter());
         assertEquals(75, game.getMinimapRadius());
      } finally {
         SceneEntity.canvasWidth = GameContext.canvasHeight = 0;
         Minimap.dotSprites = null;
         RenderHelper.minimap = null;
         client.minimapRadius = 0;
         leave(session);
      }
   }

   /** The packet body in the connection's buffer, read by the client's dispatch. */
   static void dispatch(ServerPacket kind, Buffer4 out) {
      System.arraycopy(out.buf, 0, client.connection.buffer.buf, 0, out.getPos());
      client.connection.buffer.setPos(0);
      client.decodePacket(kind, out.getPos());
   }

   /** A frame in game drawn at cycle (client.drawScene): the graph's entities are placed for it. */
   static void drawAt(client game, int cycle) {
      client.cycle = cycle * 685991741;
      game.drawScene(765, 503);
   }

   /** A sequence of frames of the given lengths, as sequence id. */
   static RunLayout sequence(int id, int... lengths) {
      RunLayout sequence = new RunLayout();
      sequence.frameIds = new int[lengths.length];
      sequence.frameLengths = lengths;
      RunLayout.frameCache.put(sequence, id);
      return sequence;
   }

   /**
    * A graphics object and a projectile from their zone packets, over frames: each waits for its
    * start cycle, then is advanced by the cycles since the last frame and placed among the frame's
    * entities, and is taken off at its end (the graphic's sequence run out, the projectile's end
    * cycle passed).
    */
   @Test
   void graphicsObjectsAndProjectilesAdvanceOverFramesAndEnd() {
      List<Object> posted = hostEvents();
      PathInfo view = client.worldViews.createWorldViewRaw(77, 104, 104, 0, LayoutMode.defaultMode);
      Scene local = GameContext.localScene;
      GameContext.localScene = GameContext.current = ElementType2.activeHandler = view;
      SceneBaseX.baseX = SceneBaseY.baseY = 0;
      sequence(501, 2, 2, 2);
      ObjectDef definition = new ObjectDef();
      definition.animationId = 501 * -422229619;
      ObjectDef.defCache.put(definition, 91);
      CacheManager.sharedIndex = new WeightedSpawner(client.soundEffects);
      client game = new client();
      game.pixelBuffer = new CanvasPixelBuffer(765, 503, null);
      try {
         client.cycle = 1000 * 685991741;
         client.drawnCycle = 1000;
         Buffer4 out = new Buffer4(32);
         // Graphic 91 on tile 3, 4, 7 cycles from now.
         out.writeShortLE(91, 0);
         out.writeByte(3 << 4 | 4, 0);
         out.writeShort(7, 0);
         out.writeByte(0, 0);
         dispatch(ServerPacket.OBJ_MODEL, out);
         out = new Buffer4(32);
         // From tile 2, 2 to tile 6, 2 between 2 and 10 cycles from now (graphic 92, heights 0).
         out.writeMedium(0, (byte) 0);
         out.writeByte(0, 0);
         out.writeByte(2 << 4 | 2, 0);
         out.writeInt(CoordConverter.pack(0, 6, 2, 0), 0);
         out.writeShortLE(92, 0);
         out.writeShortAdd(10, 0);
         out.writeMedium(0, (byte) 0);
         out.writeShortAdd(0, 0);
         out.writeShortLEAdd(2, 0);
         out.writeInt(0, 0);
         dispatch(ServerPacket.OBJ_FLAG, out);
         AnimatedObject graphic = (AnimatedObject) LinkedList2.first(view.objects);
         Projectile projectile = (Projectile) LinkedList2.first(client.projectiles);
         assertTrue(posted.stream().anyMatch(e -> e instanceof GraphicsObjectCreated && ((GraphicsObjectCreated) e).getGraphicsObject() == graphic));

         drawAt(game, 1001);
         assertTrue(view.context.entities.isEmpty());
         drawAt(game, 1006);
         assertEquals(List.of(projectile), view.context.entities.stream().map(e -> e.renderable).toList());
         assertEquals(2 * 128 + 64 + 256, projectile.x);
         // The graphic started at 1007: the 3 cycles since take it to its second frame.
         drawAt(game, 1010);
         assertEquals(1, graphic.getAnimationFrame());
         assertEquals(List.of(graphic, projectile), view.context.entities.stream().map(e -> e.renderable).toList());
         drawAt(game, 1015);
         assertNull(LinkedList2.first(view.objects));
         assertNull(LinkedList2.first(client.projectiles));
         assertTrue(view.context.entities.isEmpty());
      } finally {
         GameContext.localScene = local;
         GameContext.current = ElementType2.activeHandler = null;
         client.worldViews.releaseWorldView(view, (byte) 1);
      }
   }

   /**
    * Each frame places the active players and the NPCs of the view in its graph anew. An NPC is
    * drawn with its definition's model (model 100 of the models archive, its colour 100 made 900)
    * in the frame of its sequence; with the camera on its tile, the pointer at the view's centre
    * puts its options on the menu above the walk.
    */
   @Test
   void framePlacesPlayersAndNpcsInTheGraph() {
      PathInfo view = client.worldViews.createWorldViewRaw(78, 104, 104, 0, LayoutMode.defaultMode);
      Scene local = GameContext.localScene;
      GameContext.localScene = view;
      PlayerEntity player = new PlayerEntity(3);
      player.setPosition(50, 60, 0);
      view.players.put(player, 3);
      Registry.configArchive = DrawingTest.archiveOf(9, CacheTest.record(1, 1, CacheTest.u16(100), 2, "Guard", 30, "Talk-to", 40, 1, CacheTest.u16(100), CacheTest.u16(900), 0));
      NpcDefinition.setCacheLoaders(Registry.configArchive, DrawingTest.archiveOf(100, DrawingTest.animatedModelFile()));
      NpcDefinition.definitionCache.clear();
      NpcDefinition.modelCache.clear();
      RunLayout.frameCache.put(DrawingTest.makeSequence(), 506);
      SceneEntity npc = new SceneEntity(7);
      npc.setDefinition(NpcDefinition.load(0));
      npc.setPosition(52, 60, 0);
      npc.animation.setAnimation(506, 0);
      view.npcs.put(npc, 7);
      client.trackedPlayers.activeIndices[0] = 3;
      client.trackedPlayers.activeCount = 1 * 832154897;
      PlayerList.localPlayer = new PlayerEntity(1);
      PlayerList.localPlayer.setPosition(52, 60, 0);
      int state = client.gameState;
      client game = new client();
      game.pixelBuffer = new CanvasPixelBuffer(765, 503, null);
      try {
         drawAt(game, 2000);
         drawAt(game, 2001);
         assertEquals(List.of(player, npc), view.context.entities.stream().map(e -> e.renderable).toList());
         assertArrayEquals(new int[] {0, 15, 5}, npc.renderable.verticesX);
         assertArrayEquals(new short[] {900}, npc.renderable.getUnlitFaceColors());

         client.gameState = client.IN_GAME * -1066431517;
         GameState.mouseX = ColorUtil.viewCenterX() * 193654399;
         GameState.mouseY = ColorUtil.viewCenterY() * -205741055;
         client.buildSceneMenu();
         MenuData menu = client.menuState;
         int count = menu.menuCount * -1121321945;
         assertEquals(List.of(23, 9, 1003), java.util.Arrays.stream(menu.types, 0, count).boxed().toList());
         assertEquals("Talk-to", menu.options[1]);
         assertEquals(7, menu.identifiers[2]);
      } finally {
         client.trackedPlayers.activeCount = 0;
         leaveMenuView(state, view, local);
      }
   }

   /** Puts back what a test of the scene's menu over an NPC changed: the state, menu, pointer, NPC caches and view. */
   static void leaveMenuView(int state, PathInfo view, Scene local) {
      client.gameState = state;
      client.menuState.menuCount = 0;
      GameState.mouseX = 193654399 * -1;
      GameState.mouseY = -205741055 * -1;
      NpcDefinition.definitionCache.clear();
      NpcDefinition.modelCache.clear();
      PlayerList.localPlayer = null;
      GameContext.localScene = local;
      client.worldViews.releaseWorldView(view, (byte) 1);
   }

   /**
    * The menu in game: with an NPC under the pointer, a right click (through the mouse handler)
    * opens the menu of walk, Talk-to and Examine at the pointer, which the next tick keeps as it
    * is; a left click on its second line runs Talk-to on the NPC (not the top entry) and closes
    * it. A click beside an open menu closes it and runs nothing.
    */
   @Test
   void rightClickOpensTheMenuWhoseLinesALeftClickRuns() {
      List<Object> posted = hostEvents();
      PathInfo view = client.worldViews.createWorldViewRaw(81, 104, 104, 0, LayoutMode.defaultMode);
      Scene local = GameContext.localScene;
      GameContext.localScene = view;
      Registry.configArchive = DrawingTest.archiveOf(9, CacheTest.record(1, 1, CacheTest.u16(100), 2, "Guard", 30, "Talk-to", 0));
      NpcDefinition.setCacheLoaders(Registry.configArchive, DrawingTest.archiveOf(100, DrawingTest.animatedModelFile()));
      NpcDefinition.definitionCache.clear();
      NpcDefinition.modelCache.clear();
      SceneEntity npc = new SceneEntity(7);
      npc.setDefinition(NpcDefinition.load(0));
      npc.setPosition(52, 60, 0);
      view.npcs.put(npc, 7);
      PlayerList.localPlayer = new PlayerEntity(1);
      PlayerList.localPlayer.setPosition(52, 60, 0);
      int state = client.gameState;
      client game = new client();
      game.pixelBuffer = new CanvasPixelBuffer(765, 503, null);
      java.awt.Canvas canvas = new java.awt.Canvas();
      int x = ColorUtil.viewCenterX();
      int y = ColorUtil.viewCenterY();
      Network connection = client.connection;
      client.connection = new Network();
      client.connection.setCipher(new IsaacCipher(new int[4]), new IsaacCipher(new int[4]));
      try {
         drawAt(game, 2000);
         client.gameState = client.IN_GAME * -1066431517;
         GameState.mouseX = x * 193654399;
         GameState.mouseY = y * -205741055;
         client.buildSceneMenu();
         press(canvas, x, y, java.awt.event.MouseEvent.BUTTON3);
         assertTrue(client.enabledFlag);
         client.buildSceneMenu();
         assertEquals(3, client.menuState.menuCount * -1121321945);

         press(canvas, client.menuX + 1, client.menuY + LoginScreen.LINE_HEIGHT + 1, java.awt.event.MouseEvent.BUTTON1);
         assertTrue(!client.enabledFlag);
         MenuEntry clicked = ((MenuOptionClicked) posted.get(posted.size() - 1)).getMenuEntry();
         assertEquals("Talk-to", clicked.getOption());
         // The option's packet: the NPC's index (its low byte plus 128) and the key flag (0 plus 128).
         OutgoingMessage packet = client.connection.pending.poll();
         assertEquals(PacketType.WALK_TO, packet.type);
         assertArrayEquals(new byte[]{0, (byte) (7 + 128), (byte) 128}, java.util.Arrays.copyOfRange(packet.buffer.buf, 1, packet.length()));

         client.buildSceneMenu();
         press(canvas, x, y, java.awt.event.MouseEvent.BUTTON3);
         int events = posted.size();
         press(canvas, client.menuX + client.menuWidth + 1, client.menuY + 1, java.awt.event.MouseEvent.BUTTON1);
         assertTrue(!client.enabledFlag);
         assertEquals(events, posted.size());
      } finally {
         client.connection = connection;
         client.enabledFlag = false;
         leaveMenuView(state, view, local);
      }
   }

   /** A press of button at x, y on the canvas, as the mouse handler takes it, and the tick's click handling. */
   static void press(java.awt.Canvas canvas, int x, int y, int button) {
      GameState.inputHandler.mousePressed(new java.awt.event.MouseEvent(canvas, java.awt.event.MouseEvent.MOUSE_PRESSED, 0L, 0, x, y, 1, false, button));
      GameState.takePress();
      client.handleMouseClick();
   }

   /**
    * An NPC's sequence from its sync block (0x40: the sequence and a delay of 2) waits out the
    * delay, then steps a cycle a tick through its frames and stops after its last.
    */
   @Test
   void actorSequenceStepsEachTickAfterItsDelay() {
      PathInfo view = client.worldViews.createWorldViewRaw(79, 104, 104, 0, LayoutMode.defaultMode);
      Scene local = GameContext.localScene;
      GameContext.localScene = view;
      NpcDefinition.definitionCache.put(new NpcDefinition(), 300);
      FrameCounter.sceneBaseX = 50 * -524508545;
      CameraState.sceneBaseY = 50 * -626100829;
      sequence(502, 1, 1);
      CacheManager.sharedIndex = new WeightedSpawner(client.soundEffects);
      try {
         Buffer4 out = new Buffer4(64);
         new Bits(out).put(8, 0).put(16, 7).put(1, 1).put(3, 0).put(6, 3).put(6, 64 - 2).put(1, 0).put(1, 0).put(14, 300).put(16, 65535).end();
         out.writeByte(0x40, 0);
         out.writeShortLE(502, 0);
         out.writeByte(2, 0);
         client.connection.length = out.getPos() * -616038019;
         dispatch(ServerPacket.NPC_SYNC, out);
         SceneEntity npc = (SceneEntity) view.npcs.get(7);
         assertEquals(502, npc.getAnimationId((short) 0));

         int[] frames = new int[5];
         for (int tick = 0; tick < 5; ++tick) {
            client.animateActors();
            frames[tick] = npc.animation.frameIndex(0);
         }
         assertArrayEquals(new int[]{0, 0, 0, 1, 0}, frames);
         assertEquals(-1, npc.getAnimationId((short) 0));
      } finally {
         FrameCounter.sceneBaseX = 0;
         CameraState.sceneBaseY = 0;
         client.connection.length = 0;
         GameContext.localScene = local;
         client.worldViews.releaseWorldView(view, (byte) 1);
      }
   }

   /**
    * An NPC's idle (stand) sequence from its definition (opcode 13), the definition read from the
    * config archive by the NPC sync: the loop's ticks play it as the NPC's pose, a cycle a tick,
    * and from its start again once played out; the NPC's model is drawn in the pose's frame.
    */
   @Test
   void npcIdleSequencePlaysAsItsPose() {
      PathInfo view = client.worldViews.createWorldViewRaw(80, 104, 104, 0, LayoutMode.defaultMode);
      Scene local = GameContext.localScene;
      GameContext.localScene = view;
      Registry.configArchive = DrawingTest.archiveOf(9, CacheTest.record(1, 1, CacheTest.u16(100), 13, CacheTest.u16(506), 0));
      NpcDefinition.setCacheLoaders(Registry.configArchive, DrawingTest.archiveOf(100, DrawingTest.animatedModelFile()));
      NpcDefinition.definitionCache.clear();
      NpcDefinition.modelCache.clear();
      RunLayout.frameCache.put(DrawingTest.makeSequence(), 506);
      FrameCounter.sceneBaseX = 50 * -524508545;
      CameraState.sceneBaseY = 50 * -626100829;
      CacheManager.sharedIndex = new WeightedSpawner(client.soundEffects);
      try {
         Buffer4 out = new Buffer4(64);
         new Bits(out).put(8, 0).put(16, 7).put(1, 0).put(3, 0).put(6, 3).put(6, 64 - 2).put(1, 0).put(1, 0).put(14, 0).end();
         client.connection.length = out.getPos() * -616038019;
         dispatch(ServerPacket.NPC_SYNC, out);
         SceneEntity npc = (SceneEntity) view.npcs.get(7);

         int[] frames = new int[14];
         for (int tick = 0; tick < frames.length; ++tick) {
            client.animateActors();
            frames[tick] = npc.poseAnimation.frameIndex(0);
         }
         assertArrayEquals(new int[]{0, 0, 0, 0, 0, 1, 1, 1, 1, 0, 0, 0, 0, 0}, frames);
         assertTrue(npc.poseAnimation.isAnimating(0));
         assertArrayEquals(new int[] {0, 15, 5}, npc.getModel().verticesX);
      } finally {
         FrameCounter.sceneBaseX = 0;
         CameraState.sceneBaseY = 0;
         client.connection.length = 0;
         NpcDefinition.definitionCache.clear();
         NpcDefinition.modelCache.clear();
         GameContext.localScene = local;
         client.worldViews.releaseWorldView(view, (byte) 1);
      }
   }

   /**
    * A player's sequence block (PlayerList.applyPosition): it plays after its delay; one of lower
    * priority than the playing one is ignored, one of equal priority replaces it.
    */
   @Test
   void playerSequenceBlockKeepsTheHigherPriority() {
      hostEvents();
      PlayerList record = new PlayerList(4);
      PlayerEntity player = new PlayerEntity(4);
      record.addPlayer(player, 0);
      sequence(503, 1).delayB = 7 * 556031113;
      sequence(504, 1).delayB = 3 * 556031113;
      sequence(505, 1).delayB = 7 * 556031113;
      record.applyPosition(503, 4, (byte) 0);
      record.applyPosition(504, 0, (byte) 0);
      assertEquals(503, player.getAnimationId((short) 0));
      assertEquals(4, player.animationDelay * 1416991767);
      record.applyPosition(505, 0, (byte) 0);
      assertEquals(505, player.getAnimationId((short) 0));
      assertEquals(0, player.pathX[0], "the block does not move the player");
   }

   /**
    * The server's loc (loc 1, shape 10, turned once, on scene tile 54, 54) from the start: once
    * the region is built, it stands in its tile's object slot and blocks its tile; the server's
    * removal of it (OBJ_SHOW, as the stand-in's unloc writes it) takes both away again.
    */
   @Test
   void zoneLocIsPlacedWithItsCollisionAndItsRemovalTakesItAway() throws Exception {
      GameServerTest session = enterRegion("region,players,loc", () -> client.gameState * -883551797 == client.IN_GAME && LinkedList2.first(GameContext.localScene.tables) != null);
      try {
         Scene view = GameContext.localScene;
         int x = GameServer.ZONE_X + GameServer.LOC_X;
         int y = GameServer.ZONE_Y + GameServer.LOC_Y;
         long tag = Context.objectTag(view.context, 0, x, y);
         assertEquals(GameServer.LOC_ID, Scene.idFromTag(tag));
         assertEquals(GameServer.LOC_SHAPE | GameServer.LOC_ROTATION << 6, view.context.tagConfig(0, x, y, tag));
         assertEquals(CollisionMap.BLOCK_OBJECT, view.collisionMaps[0].getFlags()[x][y] & CollisionMap.BLOCK_WALK);
         Buffer4 out = new Buffer4(2);
         out.writeByte((GameServer.LOC_X << 4 | GameServer.LOC_Y) + 128, 0);
         out.writeByte(-(GameServer.LOC_SHAPE << 2 | GameServer.LOC_ROTATION), 0);
         dispatch(ServerPacket.OBJ_SHOW, out);
         assertEquals(0L, Context.objectTag(view.context, 0, x, y));
         assertEquals(0, view.collisionMaps[0].getFlags()[x][y] & CollisionMap.BLOCK_WALK);
      } finally {
         leave(session);
      }
   }

   /**
    * The server's region grid around chunk 408, 401 from the start, after its rebuild: the view's
    * base moves to the south-west tile of the grid, 6 zones west and south of that chunk.
    */
   @Test
   void regionGridMovesTheViewsBase() throws Exception {
      GameServerTest session = enterRegion("region,players,regiongrid", () -> client.gameState * -883551797 == client.IN_GAME && client.rebuildRegion == client.activeRegion);
      try {
         assertEquals((408 - 6) * 8, GameContext.localScene.getBaseX());
         assertEquals((401 - 6) * 8, GameContext.localScene.getBaseY());
      } finally {
         leave(session);
      }
   }
}
