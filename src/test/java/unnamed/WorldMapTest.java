package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The world map: an area's record maps world tiles onto the map and back, and an icon answers a
 * hit test by its element's alignment and sprite size.
 */
class WorldMapTest {

   static PacketBuffer2 written(Buffer4 out) {
      return new PacketBuffer2(Arrays.copyOf(out.buf, out.getPos()));
   }

   /** The area record of a town: region 50, 50 on levels 0-3 is drawn at map region 10, 10. */
   static Buffer4 townArea(int size) {
      Buffer4 out = new Buffer4(size);
      PacketBuffer2.writeCString(out, "town", 0);
      PacketBuffer2.writeCString(out, "Town", 0);
      out.writeInt(CoordConverter.pack(0, 3205, 3210, 0), 0);
      out.writeInt(-1, 0);
      out.writeInt(-1, 0);
      out.writeByte(0, 0);
      out.writeByte(1, 0);
      out.writeByte(4, 0);
      out.writeByte(1, 0);
      // The piece: type 0 (one region), plane, level count, region x, y, map region x, y.
      out.writeByte(0, 0);
      out.writeByte(0, 0);
      out.writeByte(4, 0);
      out.writeShort(50, 0);
      out.writeShort(50, 0);
      out.writeShort(10, 0);
      out.writeShort(10, 0);
      return out;
   }

   /**
    * One region piece: levels 0-3 of world region 50, 50 are drawn at map region 10, 10. A tile
    * maps 40 regions down-left and back; a tile of the next region, or above the levels, is not
    * on the map.
    */
   @Test
   void areaMapsWorldTilesToTheMapAndBack() {
      Buffer4 out = townArea(64);
      WorldMapArea area = new WorldMapArea();
      area.decodeDefinition(written(out), 0);

      assertEquals("Town", area.getLabel());
      assertTrue(area.getMembers((byte) 0));
      assertEquals(10, area.getMinX(0));
      assertEquals(10, area.getMaxY());
      assertArrayEquals(new int[] {645, 650}, area.getTilesAt(3, 3205, 3210));
      assertEquals("0,3205,3210", area.originAt(645, 650).toString());
      assertTrue(area.containsPosition(645, 650));
      assertNull(area.getTilesAt(0, 3205 + 64, 3210));
      assertNull(area.getTilesAt(4, 3205, 3210));
      assertNull(area.originAt(645 + 64, 650));
      assertFalse(area.containsPosition(645, 650 + 64));
   }

   /**
    * Element 0: icon sprite 5, drawn left-aligned (style 0) above its anchor (kind 1); labels 0
    * "Look" and 2 "Visit", name "Bank", category 1.
    */
   static byte[] elementRecord() {
      Buffer4 out = new Buffer4(48);
      out.writeByte(1, 0);
      out.writeSmart(5, 0);
      out.writeByte(29, 0);
      out.writeByte(2, 0);
      out.writeByte(30, 0);
      out.writeByte(1, 0);
      out.writeByte(10, 0);
      PacketBuffer2.writeCString(out, "Look", 0);
      out.writeByte(12, 0);
      PacketBuffer2.writeCString(out, "Visit", 0);
      out.writeByte(17, 0);
      PacketBuffer2.writeCString(out, "Bank", 0);
      out.writeByte(19, 0);
      out.writeShort(1, 0);
      out.writeByte(0, 0);
      return CacheTest.bytesOf(out);
   }

   /**
    * An element drawn left-aligned (style 0) and standing above its anchor (kind 1): its 20 x 10
    * sprite covers x from the anchor to 19 past it, and y from 9 above the anchor down to it.
    */
   @Test
   void iconIsHitInsideItsSpriteOnly() {
      MapElement element = new MapElement(0);
      element.readElement(new PacketBuffer2(elementRecord()));
      MapElement[] elements = Camera2.cachedElements;
      Camera2.cachedElements = new MapElement[] {element};
      MapElement.iconCache.put(new Context2(new int[20 * 10], 20, 10), 5);
      try {
         WorldMapElement icon = new WorldMapElement(new Coordinate(0, 645, 650), new Coordinate(0, 3205, 3210), 0);
         icon.tileX = -696326317 * 100;
         icon.tileY = 200 * -2052125353;
         assertTrue(MapObject.checkBounds(icon, 100, 200, 0));
         assertTrue(MapObject.checkBounds(icon, 119, 191, 0));
         assertFalse(MapObject.checkBounds(icon, 120, 195, 0));
         assertFalse(MapObject.checkBounds(icon, 99, 195, 0));
         assertFalse(MapObject.checkBounds(icon, 110, 190, 0));
         assertFalse(MapObject.checkBounds(icon, 110, 201, 0));
      } finally {
         Camera2.cachedElements = elements;
         MapElement.iconCache.clear();
      }
   }

   /**
    * The world-map archive of the map "world" (written in WorldMapData2's layout): its area and
    * an icon of element 0 at the origin in group "mapdata", one zone block (map region 10, 10,
    * zone 0, 0) in group "regiondata", and the block's tiles in group 2: tile 0, 0 of height 55.
    */
   static byte[][][] worldMapGroups() {
      Buffer4 map = townArea(96);
      map.writeShort(1, 0);
      map.writeShort(0, 0);
      map.writeInt(CoordConverter.pack(0, 645, 650, 0), 0);
      map.writeInt(CoordConverter.pack(0, 3205, 3210, 0), 0);
      // The block: marker, base level, levels, world region, offset, index, map region, zone,
      // then the group and file of its tiles.
      Buffer4 regions = new Buffer4(32);
      regions.writeShort(1, 0);
      for (int value : new int[] {1, 0, 1, -50, -50, 0, 0, -10, -10, 0, 0, 2, 0})
         if (value < 0)
            regions.writeShort(-value, 0);
         else
            regions.writeByte(value, 0);
      Buffer4 tiles = new Buffer4(80);
      for (int value : new int[] {1, 10, 10, 0, 0, 1})
         tiles.writeByte(value, 0);
      tiles.writeShort(55, 0);
      for (int i = 1; i < 64; i++)
         tiles.writeByte(0, 0);
      return new byte[][][] {{CacheTest.bytesOf(map)}, {CacheTest.bytesOf(regions)}, {CacheTest.bytesOf(tiles)}};
   }

   /** Loads the map through the client's loader, from archives holding element 0 and the groups. */
   static void loadWorldMap(byte[][][] groups) {
      byte[][][] config = new byte[client.MAP_ELEMENT_GROUP + 1][0][];
      config[client.MAP_ELEMENT_GROUP] = new byte[][] {elementRecord()};
      Archive2 archive = AudioTest.archiveOf(groups);
      archive.groupNameHashes = new int[] {Adapter.hashName("mapdata"), Adapter.hashName("regiondata"), -1};
      archive.fileNameHashes = new int[][] {{Adapter.hashName("world")}, {Adapter.hashName("world")}, {-1}};
      new client().loadWorldMap(AudioTest.archiveOf(config), AudioTest.archiveOf(), archive);
   }

   @Test
   void mapLoadsItsAreaAndIconsFromTheArchive() {
      loadWorldMap(worldMapGroups());
      WorldMapLoader map = client.worldMapLoader;
      assertTrue(map.isLoadComplete((byte) 0));
      assertArrayEquals(new int[] {645, 650}, map.mapData.getSettings((byte) 0).getTilesAt(0, 3205, 3210));
      assertEquals(1, map.squares.length * map.squares[0].length, "one square: map region 10, 10");
      WorldMapElement icon = (WorldMapElement) map.squares[0][0].getElements(0).get(0);
      assertEquals("0,3205,3210", icon.coord.toString());
      assertEquals(1, ((java.util.List) map.getElementsByType().get(0)).size(), "the icon's element is shown");
      assertEquals(645, client.worldMap.centerX, "the view opens at the area's origin");
      assertEquals(650, client.worldMap.centerY);
   }

   boolean titleLoaded = FriendNode.titleLoaded;
   int state = client.gameState;

   /**
    * The frame's client with the map loaded (its tile files let go of, as after the load), and an
    * interface whose root holds a world-map component (content type 1400) at (100, 50), 200 x 160;
    * element 0's icon is a red 20 x 10 sprite.
    */
   static client openMapInterface(byte[][][] groups) {
      loadWorldMap(groups);
      int[] red = new int[20 * 10];
      Arrays.fill(red, 0xff0000);
      MapElement.iconCache.put(new Context2(red, 20, 10), 5);
      client game = new client();
      game.setCallbacks(new launcher.HostCallbacks(1, new java.io.PrintStream(new java.io.ByteArrayOutputStream())));
      WorldPosition.activeClient = game;
      game.pixelBuffer = new CanvasPixelBuffer(765, 503, null);
      byte[] component = GameServerTest.component(200, 160);
      component[1] = 1400 >> 8;
      component[2] = (byte) 1400;
      component[11] = 100;
      component[13] = 50;
      Archive2 interfaces = AudioTest.archiveOf(new byte[][] {component});
      interfaces.blocks[0] = new byte[0];
      SceneController controller = ScriptContext.current = new SceneController(interfaces, null, null, null, null);
      ItemHelpers.cacheStore = new SceneRenderer(game, new ClientStateReader(), game);
      ItemHelpers.cacheStore.setWidgetPosition(0, 765, 503, controller, client.eventQueue, (byte) 0);
      SceneEntity.canvasWidth = 765 * -735812061;
      GameContext.canvasHeight = 503 * 1666348493;
      FriendNode.titleLoaded = true;
      client.gameState = client.IN_GAME * -1066431517;
      return game;
   }

   /** The pointer moves to (x, y) on the canvas with no button held, through the window's mouse listener. */
   static void pointAt(int x, int y) {
      GameState.inputHandler.mouseReleased(new java.awt.event.MouseEvent(new java.awt.Canvas(), java.awt.event.MouseEvent.MOUSE_RELEASED, 0L, 0, x, y, 1, false, java.awt.event.MouseEvent.BUTTON1));
      GameState.inputHandler.mouseMoved(new java.awt.event.MouseEvent(new java.awt.Canvas(), java.awt.event.MouseEvent.MOUSE_MOVED, 0L, 0, x, y, 0, false));
   }

   @AfterEach
   void closeMapInterface() {
      ScriptContext.current = null;
      ItemHelpers.cacheStore = null;
      SceneEntity.canvasWidth = GameContext.canvasHeight = 0;
      client.worldMap.open = false;
      client.worldMap.categoryIds.clear();
      client.worldMap.elementIds.clear();
      client.menuState.menuCount = 0;
      FriendNode.titleLoaded = titleLoaded;
      client.gameState = state;
      MapElement.iconCache.clear();
      MapRegionScene.cache.clear();
      pointAt(-1, -1);
      client.worldMap.targetIndex = 1060176557;
      client.worldMap.targetSlot = 1275321529;
   }

   /**
    * The client's interface pass opens the view where the component is, and the frame draws it
    * last, at the default zoom (75: 3 pixels a tile) around the origin: the tile of height 55 in
    * grey, black elsewhere in the area. A turn of the wheel up over the view zooms in one level
    * (100: 4 pixels a tile): the next frame draws the tile further from the centre, the icon's
    * red sprite above its anchor. Once no interface shows it, it is no longer drawn.
    */
   @Test
   void openedMapIsDrawnLastIntoTheFrameAtTheZoomTheWheelSets() {
      byte[][][] groups = worldMapGroups();
      client game = openMapInterface(groups);
      SceneController controller = ScriptContext.current;
      Arrays.fill(game.pixelBuffer.pixels, 0x123456);
      client.runInterfacePass();
      game.drawFrame();
      int[] pixels = game.pixelBuffer.pixels;
      assertEquals(0, pixels[185 + 160 * 765], "the load let go of the files: no tiles yet");
      // The tiles come back as the streamer fetches them again; the next frame draws them.
      client.worldMapLoader.cacheArchive.extras[2][0] = groups[2][0];
      client.runInterfacePass();
      game.drawFrame();
      assertEquals(0x919191, pixels[185 + 160 * 765], "tile 640, 640 (5 and 10 tiles down-left of the centre) at 3 pixels a tile");
      assertEquals(0, pixels[182 + 167 * 765]);
      assertEquals(0x123456, pixels[99 + 100 * 765], "outside the view's area");
      pointAt(150, 100);
      client.mouseWheel.mouseWheelMoved(new java.awt.event.MouseWheelEvent(new java.awt.Canvas(), java.awt.event.MouseEvent.MOUSE_WHEEL, 0L, 0, 150, 100, 0, false, java.awt.event.MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1));
      client.runInterfacePass();
      game.drawFrame();
      assertEquals(0x919191, pixels[182 + 167 * 765], "tile 640, 640 at 4 pixels a tile");
      assertEquals(0, pixels[185 + 160 * 765]);
      assertEquals(0xff0000, pixels[205 + 122 * 765], "the icon at 645, 650");
      assertEquals(0, pixels[150 + 100 * 765]);
      // With no interface open, the next pass shows no view and the frame leaves the area.
      controller.stateId = -899261971;
      Arrays.fill(pixels, 0x123456);
      client.runInterfacePass();
      game.drawFrame();
      assertEquals(0x123456, pixels[150 + 100 * 765]);
   }

   /**
    * A button held over the open view drags the map: moved slowly, one pixel a pass at the
    * default zoom (3 pixels a tile), the pointer still moves the centre a tile against it each
    * third pixel, right and down.
    */
   @Test
   void slowDragOverTheViewMovesTheMapATileEveryThreePixels() {
      openMapInterface(worldMapGroups());
      pointAt(200, 100);
      GameState.inputHandler.mousePressed(new java.awt.event.MouseEvent(new java.awt.Canvas(), java.awt.event.MouseEvent.MOUSE_PRESSED, 0L, 0, 200, 100, 1, false, java.awt.event.MouseEvent.BUTTON1));
      client.runInterfacePass();
      for (int step = 1; step <= 6; ++step) {
         GameState.inputHandler.mouseDragged(new java.awt.event.MouseEvent(new java.awt.Canvas(), java.awt.event.MouseEvent.MOUSE_DRAGGED, 0L, 0, 200 + step, 100 + step, 0, false));
         client.runInterfacePass();
      }
      assertEquals(643, client.worldMap.centerX);
      assertEquals(652, client.worldMap.centerY);
   }

   /**
    * The pointer over element 0's icon while the view is open (its anchor at 197, 130 at the
    * default zoom, the sprite above and right of it): the interface pass gives the menu an entry
    * for each of the element's labels, naming it, with the icon's map and world positions (label
    * 0 on top as action 1008, label 2 as 1010); a left click runs the top one, which makes label
    * 0 of element 0 the view's target. Once the element's category is hidden, its icon is not
    * drawn and gives no entries.
    */
   @Test
   void iconUnderThePointerGivesItsElementsMenuEntries() {
      byte[][][] groups = worldMapGroups();
      client game = openMapInterface(groups);
      client.worldMapLoader.cacheArchive.extras[2][0] = groups[2][0];
      PathInfo view = client.worldViews.setCurrentWorldView(104, 104, 0);
      try {
         pointAt(205, 125);
         client.runInterfacePass();
         game.drawFrame();
         MenuData menu = client.menuState;
         assertEquals(2, menu.menuCount * -1121321945);
         assertEquals("Look Bank 1008 0", menu.options[1] + " " + menu.targets[1] + " " + menu.types[1] + " " + menu.identifiers[1]);
         assertEquals(CoordConverter.pack(0, 645, 650, 0), menu.param0s[1]);
         assertEquals(CoordConverter.pack(0, 3205, 3210, 0), menu.param1s[1]);
         assertEquals("Visit Bank 1010", menu.options[0] + " " + menu.targets[0] + " " + menu.types[0]);
         assertEquals(0xff0000, game.pixelBuffer.pixels[205 + 125 * 765]);
         assertFalse(MenuActionHelper.isValid(client.worldMap));
         GameState.inputHandler.mousePressed(new java.awt.event.MouseEvent(new java.awt.Canvas(), java.awt.event.MouseEvent.MOUSE_PRESSED, 0L, 0, 205, 125, 1, false, java.awt.event.MouseEvent.BUTTON1));
         GameState.takePress();
         pointAt(205, 125);
         client.handleMouseClick();
         assertTrue(MenuActionHelper.isValid(client.worldMap), "an element op was chosen");
         assertEquals(0, client.worldMap.targetIndex * -175485221);
         assertEquals(0, client.worldMap.targetSlot * -304048521);
         client.worldMap.setFlag(1, false);
         client.runInterfacePass();
         game.drawFrame();
         assertEquals(0, menu.menuCount * -1121321945, "a hidden element gives no entries");
         assertEquals(0, game.pixelBuffer.pixels[205 + 125 * 765], "nor is it drawn");
      } finally {
         client.worldViews.releaseWorldView(view, (byte) 1);
         client.worldViews.currentWorldView = null;
      }
   }

   /**
    * With the client's font loaded (every character 6 wide, its glyph a 2 x 2 block), the frame
    * draws an icon's label, its element's name, in white centred under the anchor (197, 130 at
    * the default zoom): "Bank" is 24 wide, so its "B" stands at x 185.
    */
   @Test
   void iconLabelIsDrawnInTheClientsFont() {
      byte[][][] groups = worldMapGroups();
      client game = openMapInterface(groups);
      byte[] metrics = new byte[259];
      Arrays.fill(metrics, 0, 256, (byte) 6);
      metrics[256] = metrics[257] = 10;
      int[] sizes = new int[256];
      Arrays.fill(sizes, 2);
      byte[][] glyphs = new byte[256][];
      Arrays.fill(glyphs, new byte[] {1, 1, 1, 1});
      ArchiveData font = LoginScreen.font;
      LoginScreen.font = new ArchiveData(metrics, new int[256], new int[256], sizes, sizes, new int[2], glyphs);
      try {
         client.runInterfacePass();
         game.drawFrame();
         int[] pixels = game.pixelBuffer.pixels;
         // Its baseline at the label box's bottom edge, 12 under the anchor: glyph tops at 132.
         assertEquals(0xffffff, pixels[185 + 132 * 765], "B");
         assertEquals(0xffffff, pixels[191 + 133 * 765], "a");
         assertEquals(0, pixels[188 + 132 * 765]);
         assertEquals(0xffffff, pixels[203 + 132 * 765], "k");
         assertEquals(0, pixels[209 + 132 * 765], "the name ends");
      } finally {
         LoginScreen.font = font;
      }
   }
}
