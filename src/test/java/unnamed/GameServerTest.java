package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import launcher.HostCallbacks;
import net.runelite.api.GrandExchangeOfferState;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.FriendsChatMemberJoined;
import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetLoaded;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import server.GameServer;
import server.HttpServer;

/**
 * The client's loop logs in to the stand-in game server from the login screen, as a username and
 * password are typed on the window and Enter pressed: a refused login comes back to the login screen with the code; an accepted one seeds the ciphers
 * and reads the region rebuild, the player sync and the friends list through the client's packet
 * read; a left click in game sends the menu's top entry to the server.
 */
class GameServerTest {

   @TempDir
   Path folder;
   GameServer server;

   /** Key events on the window's key listener: a key pressed, or characters typed. */
   static void press(int awtCode) {
      client.keyInput.keyPressed(new KeyEvent(new java.awt.Canvas(), KeyEvent.KEY_PRESSED, 0L, 0, awtCode, KeyEvent.CHAR_UNDEFINED));
   }

   static void type(String text) {
      for (char c : text.toCharArray()) {
         client.keyInput.keyTyped(new KeyEvent(new java.awt.Canvas(), KeyEvent.KEY_TYPED, 0L, 0, KeyEvent.VK_UNDEFINED, c));
      }
   }

   /**
    * Runs the client's loop against a game server that answers replyCode (and the HTTP stand-in
    * serving the folder "http") until done holds; at the login screen it types the username,
    * Enter, the password and Enter.
    */
   void loginUntil(int replyCode, BooleanSupplier done, HostCallbacks host) throws Exception {
      // A fresh connection, as a new client has: no cipher left from another test's session.
      client.connection = new Network();
      server = new GameServer(0, replyCode).start();
      HttpServer http = new HttpServer(0, Files.createDirectories(folder.resolve("http")).toFile()).start();
      System.setProperty("game.port", String.valueOf(server.getPort()));
      System.setProperty("http.port", String.valueOf(http.getPort()));
      System.setProperty("client.cache", folder.toString());
      client game = new client();
      game.setCallbacks(host);
      Thread loop = new Thread(game, "client");
      try {
         loop.start();
         for (int i = 0; i < 250 && client.gameState * -883551797 != client.LOGIN_SCREEN; i++) {
            Thread.sleep(20);
         }
         type("tester");
         press(KeyEvent.VK_ENTER);
         type("secret");
         press(KeyEvent.VK_ENTER);
         for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
         }
      } finally {
         game.stop();
         loop.join(2000L);
         System.clearProperty("game.port");
         System.clearProperty("http.port");
         System.clearProperty("client.cache");
         server.close();
         http.close();
      }
   }

   @Test
   void refusedLoginShowsItsCodeOnTheLoginScreen() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      loginUntil(5, () -> "login refused: code 5".equals(Config.loginStateB), host);
      assertEquals(client.LOGIN_SCREEN, client.gameState * -883551797);
      assertEquals("login refused: code 5", Config.loginStateB);
      assertEquals(null, client.connection.stream);
   }

   @Test
   void acceptedLoginReadsTheRegionPlayersNpcsFriendsAndAChatLine() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      // The world list the start fetches from the HTTP stand-in: population -1 is unknown.
      Files.createDirectories(folder.resolve("http"));
      Files.writeString(folder.resolve("http/worlds.json"), "[{\"id\":303,\"population\":5},{\"id\":301,\"population\":-1},{\"id\":302,\"population\":9}]");
      NpcDefinition.definitionCache.put(new NpcDefinition(), GameServer.NPC_DEFINITION);
      System.setProperty("game.send", "region,players,npcs,friends,chat");
      try {
         loginUntil(2, () -> PlayerList.localPlayer != null && client.gameState * -883551797 == client.IN_GAME && MenuRenderer.socialManager.isLoaded() && CacheState.count != 0
               && !host.getEvents(ChatMessage.class).isEmpty(), host);
      } finally {
         System.clearProperty("game.send");
         NpcDefinition.definitionCache.clear();
      }
      assertEquals(client.IN_GAME, client.gameState * -883551797);
      // Sorted by id at the start; by population an unknown one comes last either way.
      assertEquals(301, Phase.fetchState(0).id * -1629157461);
      assertEquals(302, Phase.fetchState(0).id * -1629157461);
      CacheState.sort(1, false);
      assertEquals(5, CacheState.pool[0].population * -1577918565);
      assertEquals(-1, CacheState.pool[2].population * -1577918565);
      CacheState.sort(1, true);
      assertEquals(9, CacheState.pool[0].population * -1577918565);
      assertEquals(-1, CacheState.pool[2].population * -1577918565);
      assertNotNull(client.connection.cipher, "the outgoing cipher is seeded");
      assertEquals(1, client.localPlayerIndex * 609536135);
      Scene view = GameContext.localScene;
      assertEquals(3168, view.getBaseX());
      assertEquals(50 << 8 | 50, client.mapLoader.getRegionId(0, 0));
      // The player sync walked the local player one tile north-east of its start.
      assertEquals("0,3223,3223", client.trackedPlayers.players[1].location.toString());
      assertEquals(3223 - 3168, PlayerList.localPlayer.pathX[0]);
      // The NPC sync placed its NPC at its offsets from the local player's tile.
      SceneEntity npc = (SceneEntity) view.npcs.get(GameServer.NPC_INDEX);
      assertEquals(3223 - 3168 + GameServer.NPC_OFFSET_X, npc.pathX[0]);
      assertEquals(3223 - 3168 + GameServer.NPC_OFFSET_Y, npc.pathY[0]);
      // The friends list after the login: its one friend, on a world; the chat line it sent.
      assertTrue(MenuRenderer.socialManager.friendList.containsFriend(new DisplayName(GameServer.FRIEND, NameFlags.nameFormat), true, 0));
      ChatMessage line = host.getEvents(ChatMessage.class).get(0);
      assertEquals(GameServer.FRIEND + ": " + GameServer.CHAT_TEXT, line.getSender() + ": " + line.getText());
   }

   /**
    * A left click on the ground in game: with no root interface the scene fills the canvas, so the
    * pointer at the view's centre builds the walk entry (23) on top of the menu; its click walks to
    * the tile under the pointer, the local player's own, and the server logs the walk packet; the
    * keep-alive (IDLE) follows after 50 ticks in game.
    */
   @Test
   void leftClickOnTheGroundInGameSendsTheWalk() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      java.awt.Canvas canvas = new java.awt.Canvas();
      int[] polls = {0};
      loginUntil(2, () -> {
         if (client.gameState * -883551797 == client.IN_GAME && PlayerList.localPlayer != null) {
            // The pointer moves, then a few ticks later (the loop has taken its position) it presses.
            if (polls[0] == 0) {
               GameState.inputHandler.mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0L, 0, ColorUtil.viewCenterX(), ColorUtil.viewCenterY(), 0, false));
            } else if (polls[0] == 5) {
               GameState.inputHandler.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, ColorUtil.viewCenterX(), ColorUtil.viewCenterY(), 1, false, MouseEvent.BUTTON1));
            }
            ++polls[0];
         }
         return server.log.size() >= 2;
      }, host);
      assertEquals(23, client.menuState.types[client.menuState.menuCount * -1121321945 - 1]);
      // No keys held, the tile 3222, 3222 where the local player stands (x "add", y little-endian), the two zero bytes, the trailer.
      assertEquals("client sent SCENE_UPDATE (45), 18 bytes: 000c16960c0000000039000059000000003f", server.log.get(0));
      assertEquals("client sent IDLE (13), 0 bytes: ", server.log.get(1));
      assertEquals(0, GameState.pressedButton, "the click is consumed");
   }

   /**
    * The scene families through the client's dispatch: a region grid with keys, a world-entity
    * sync (a new entity with its own world view, tile, update value and sequence), a region grid
    * around another chunk and a graphics object placed on a tile.
    */
   @Test
   void sceneFamiliesReachTheirDecoders() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      RunLayout.frameCache.put(new RunLayout(), GameServer.ENTITY_SEQUENCE);
      WorldEntityDefinition.definitionCache.put(new WorldEntityDefinition(), 0);
      ObjectDef.defCache.put(new ObjectDef(), GameServer.GRAPHIC_ID);
      System.setProperty("game.send", "regionkeys,entities,regiongrid,graphic");
      try {
         loginUntil(2, () -> client.gameState * -883551797 == client.IN_GAME && LinkedList2.first(GameContext.localScene.objects) != null, host);
      } finally {
         System.clearProperty("game.send");
      }
      assertArrayEquals(GameServer.REGION_KEYS, client.activeRegion.getLocationRow(0));
      assertEquals(51 << 8 | 50, client.activeRegion.regionIds[0]);
      Actor entity = (Actor) GameContext.localScene.actors.get(GameServer.ENTITY_ID);
      assertEquals(GameServer.ENTITY_ID, entity.id * -955833931);
      PathInfo entityView = StateHolder.lookupWorldView(client.worldViews, GameServer.ENTITY_ID, 0);
      assertEquals(16, entityView.sizeX * 465364039);
      assertEquals(GameServer.ENTITY_X, entity.getTileX(0));
      assertEquals(GameServer.ENTITY_Z, entity.getTileY(0));
      assertEquals(1, entity.priority);
      assertEquals(GameServer.ENTITY_SEQUENCE, entity.getAnimationId((byte) 0));
      // The sequence waits out the sync's delay, a tick at a time since.
      int delay = entity.animationDelay * 1336431043;
      assertTrue(delay <= GameServer.ENTITY_SEQUENCE_DELAY && delay > GameServer.ENTITY_SEQUENCE_DELAY - 50, "delay " + delay);
      AnimatedObject graphic = (AnimatedObject) LinkedList2.first(GameContext.localScene.objects);
      assertEquals(GameServer.GRAPHIC_ID, graphic.objectId * 1448453491);
      assertEquals(GameServer.GRAPHIC_X * 128 + 64, graphic.x * 2035906455);
      assertEquals(GameServer.GRAPHIC_Y * 128 + 64, graphic.y * -524347819);
      client.worldViews.releaseWorldView(entityView, (byte) 1);
   }

   /**
    * The interfaces archive of the interface tests: the root (its component 0 where the
    * sub-interface opens, component 1 where it moves) and the sub-interface (a button with the op
    * "Press"), in Element.readFields's layout; every component has op 1 on by default.
    */
   static SceneController interfaces() {
      Archive2 archive = AudioTest.archiveOf(new byte[0][], new byte[][]{component(765, 503), component(765, 503)}, new byte[][]{component(100, 100, "Press")});
      archive.blocks[1] = archive.blocks[2] = new byte[0];
      return new SceneController(archive, null, null, null, null);
   }

   static byte[] component(int width, int height, String... ops) {
      Buffer4 out = new Buffer4(100);
      out.writeByte(0, 0); // type 0, content type 0, top of its group
      out.writeShort(0, 0);
      out.writeInt(-1, 0);
      out.writeByte(2, 0); // interactive
      out.writeShort(0, 0); // position modes
      out.writeInt(0, 0); // at (0, 0)
      out.writeShort(0, 0); // size modes
      out.writeShort(width, 0);
      out.writeShort(height, 0);
      out.writeInt(0, 0); // aspect ratio
      out.writeInt(0, 0); // scroll size
      out.writeByte(0, 0); // no drag
      out.writeShort(0, 0);
      out.writeInt(2, 0); // op 1 on
      out.writeInt(0, 0);
      out.writeCString("");
      out.writeCString("Button");
      out.writeByte(ops.length, 0);
      for (String op : ops) {
         out.writeCString(op);
      }
      out.writeByte(0, 0);
      return java.util.Arrays.copyOf(out.buf, out.getPos());
   }

   /** The server sets the root, opens a sub-interface, sets a text in it, moves it and closes it: the host hears of each. */
   @Test
   void serverOpensMovesAndClosesAnInterface() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      SceneController controller = ScriptContext.current = interfaces();
      System.setProperty("game.send", "region,if_top,if_open,if_text,if_move,if_close");
      try {
         loginUntil(2, () -> client.gameState * -883551797 == client.IN_GAME && !host.getEvents(WidgetClosed.class).isEmpty(), host);
      } finally {
         System.clearProperty("game.send");
      }
      assertEquals(java.util.List.of(GameServer.TOP_INTERFACE, GameServer.SUB_INTERFACE), host.getEvents(WidgetLoaded.class).stream().map(WidgetLoaded::getGroupId).toList());
      assertEquals(GameServer.SUB_INTERFACE, host.getEvents(WidgetClosed.class).get(0).getGroupId());
      assertEquals(GameServer.TOP_INTERFACE, controller.stateId * -1423567845);
      assertEquals(null, controller.tempQueue.get(GameServer.SUB_COMPONENT));
      assertEquals(null, controller.tempQueue.get(GameServer.MOVED_COMPONENT));
      assertEquals(GameServer.INTERFACE_TEXT, controller.getEntry(GameServer.MOVED_COMPONENT, (byte) 0).label);
   }

   /**
    * On a cold cache the server's opens come before the interfaces' groups are in memory: they
    * wait until the groups are in, then run as they would have (WidgetLoaded for both, each laid
    * out at its size).
    */
   @Test
   void interfacesOpenedBeforeTheirGroupsAreInWaitForThem() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      SceneController controller = ScriptContext.current = interfaces();
      Object[] blocks = controller.dataArchive.blocks;
      blocks[1] = blocks[2] = null;
      int[] polls = {0};
      System.setProperty("game.send", "region,if_top,if_open");
      try {
         loginUntil(2, () -> {
            if (client.gameState * -883551797 == client.IN_GAME && ++polls[0] == 5) {
               blocks[1] = blocks[2] = new byte[0];
            }
            return host.getEvents(WidgetLoaded.class).size() == 2;
         }, host);
      } finally {
         System.clearProperty("game.send");
      }
      assertEquals(java.util.List.of(GameServer.TOP_INTERFACE, GameServer.SUB_INTERFACE), host.getEvents(WidgetLoaded.class).stream().map(WidgetLoaded::getGroupId).toList());
      assertEquals(765, controller.entries[1][0].width * 1338785445);
      assertEquals(100, controller.entries[2][0].width * 1338785445);
   }

   /**
    * A lost connection closes the open interfaces (the root too, so the pass stops); a packet
    * queued after it under the lost session's cipher is dropped at the next login, whose
    * session then goes on (its keep-alive reaches the server).
    */
   @Test
   void lostConnectionClosesTheInterfacesAndTheNextSessionStartsClean() throws Exception {
      HostCallbacks host = new HostCallbacks(HostCallbacks.DEFAULT_CAPACITY, new java.io.PrintStream(new ByteArrayOutputStream()));
      SceneController controller = ScriptContext.current = interfaces();
      int[] rootAfterLoss = {0};
      Network[] lost = {null};
      System.setProperty("game.send", "region,if_top,if_open");
      try {
         loginUntil(2, () -> {
            if (lost[0] == null && host.getEvents(WidgetLoaded.class).size() == 2) {
               lost[0] = client.connection;
               lost[0].stream.reset();
            } else if (lost[0] != null && lost[0].cipher != null && client.gameState * -883551797 == client.LOGIN_SCREEN) {
               rootAfterLoss[0] = controller.stateId * -1423567845;
               // The close released the sub-interface's file; the archive holds it again.
               controller.dataArchive.extras[2][0] = component(100, 100, "Press");
               StatLevels.sendMenuAction(10, 20, 3, 0x12345, 100, 200, 3200, 3300, 0);
               lost[0].cipher = null;
               press(KeyEvent.VK_ENTER);
            }
            return lost[0] != null && lost[0].cipher == null && server.log.stream().anyMatch(line -> line.contains("IDLE"));
         }, host);
      } finally {
         System.clearProperty("game.send");
      }
      assertEquals(GameServer.SUB_INTERFACE, host.getEvents(WidgetClosed.class).get(0).getGroupId());
      assertEquals(-1, rootAfterLoss[0]);
      assertTrue(!server.log.isEmpty() && server.log.stream().allMatch(line -> line.contains("IDLE")), server.log.toString());
   }

   /** At the login screen: the game server is replaced by one that sends the packets named, and Enter logs in again. */
   void reloginTo(String sends) {
      try {
         server.close();
         System.setProperty("game.send", sends);
         server = new GameServer(0, 2).start();
      } catch (java.io.IOException e) {
         throw new java.io.UncheckedIOException(e);
      }
      System.setProperty("game.port", String.valueOf(server.getPort()));
      press(KeyEvent.VK_ENTER);
   }

   /**
    * A packet whose decoder fails (a friends list with an empty name, which FriendList refuses)
    * ends the session as a failed read does: back on the login screen with the reason, and the
    * loop goes on to a new login.
    */
   @Test
   void packetThatFailsEndsTheSessionAndANewLoginWorks() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      String failed = "connection lost: java.lang.IllegalStateException";
      boolean[] back = {false};
      System.setProperty("game.send", "region,friendsempty");
      try {
         loginUntil(2, () -> {
            if (!back[0] && client.gameState * -883551797 == client.LOGIN_SCREEN && failed.equals(Config.loginStateB)) {
               back[0] = true;
               reloginTo("region,players");
            }
            return back[0] && client.gameState * -883551797 == client.IN_GAME;
         }, host);
      } finally {
         System.clearProperty("game.send");
      }
      assertTrue(back[0], "back on the login screen: " + Config.loginStateB);
      assertEquals(client.IN_GAME, client.gameState * -883551797);
   }

   /**
    * A session after a lost one starts from an empty view: the other players and the NPC of the
    * first server's session are gone, and the second's local player spawns and walks.
    */
   @Test
   void nextSessionShowsOnlyItsOwnServersActors() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      NpcDefinition.definitionCache.put(new NpcDefinition(), GameServer.NPC_DEFINITION);
      int[] session = {1};
      System.setProperty("game.send", "region,others,npcs");
      try {
         loginUntil(2, () -> {
            Scene view = GameContext.localScene;
            if (session[0] == 1 && view != null && view.npcs.get(GameServer.NPC_INDEX) != null && view.players.get(GameServer.OTHER_INDICES[1]) != null) {
               session[0] = 0;
               client.connection.stream.reset();
            } else if (session[0] == 0 && client.gameState * -883551797 == client.LOGIN_SCREEN) {
               session[0] = 2;
               reloginTo("region,players");
            }
            return session[0] == 2 && PlayerList.localPlayer != null && PlayerList.localPlayer.pathX[0] == 3223 - 3168;
         }, host);
      } finally {
         System.clearProperty("game.send");
         NpcDefinition.definitionCache.clear();
      }
      Scene view = GameContext.localScene;
      assertEquals(3223 - 3168, PlayerList.localPlayer.pathX[0]);
      assertEquals(null, view.players.get(GameServer.OTHER_INDICES[0]));
      assertEquals(null, view.players.get(GameServer.OTHER_INDICES[1]));
      assertEquals(null, view.npcs.get(GameServer.NPC_INDEX));
   }

   /**
    * Two config components (type 11) in the root that the server sets: the interface pass fetches
    * one's JSON config from the HTTP stand-in and reads it, its tracker starts with the component
    * as the source and hears of its use, and its value reads as the script op reads it; the
    * other's file is missing (404), which leaves it failed.
    */
   @Test
   void configComponentsFetchTheirJsonFromTheHttpServer() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      Files.createDirectories(folder.resolve("http"));
      Files.writeString(folder.resolve("http/news.json"), "{\"version\":2,\"ints\":{\"count\":7}}");
      Archive2 archive = AudioTest.archiveOf(new byte[0][], new byte[][]{component(765, 503), configComponent("news.json"), configComponent("missing.json")});
      archive.blocks[1] = new byte[0];
      SceneController controller = ScriptContext.current = new SceneController(archive, null, null, null, null);
      Element[][] groups = controller.entries;
      System.setProperty("game.send", "region,if_top");
      try {
         loginUntil(2, () -> groups[1] != null && groups[1][2] != null && groups[1][1].loader.getTracker() != null && groups[1][2].loader.getState(0) == 4, host);
      } finally {
         System.clearProperty("game.send");
      }
      Element news = groups[1][1];
      assertEquals(7, news.getValue("count", (byte) 8));
      assertEquals(String.valueOf(news.getId()), news.loader.getTracker().source);
      assertEquals(2, news.loader.getTracker().eventValue, "the pass reports its use with the config's version");
      assertEquals(4, groups[1][2].loader.getState(0), "failed");
      assertEquals(ResourceConfig.NO_VALUE, groups[1][2].getValue("count", (byte) 8));
   }

   /** A component of type 11 whose config is the file path on the HTTP server. */
   static byte[] configComponent(String path) {
      byte[] plain = component(100, 20);
      plain[0] = 11;
      byte[] data = java.util.Arrays.copyOf(plain, plain.length + path.length() + 1);
      System.arraycopy(path.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1), 0, data, plain.length, path.length());
      return data;
   }

   /** The pointer over a button of an opened sub-interface makes its op the menu's top entry; a click sends it. */
   @Test
   void clickOnAnOpenInterfacesButtonSendsItsOp() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      ScriptContext.current = interfaces();
      SceneEntity.canvasWidth = 765 * -735812061;
      GameContext.canvasHeight = 503 * 1666348493;
      java.awt.Canvas canvas = new java.awt.Canvas();
      int[] ticks = {0};
      System.setProperty("game.send", "region,if_top,if_open");
      try {
         loginUntil(2, () -> {
            if (client.gameState * -883551797 == client.IN_GAME && host.getEvents(WidgetLoaded.class).size() == 2 && ++ticks[0] == 3) {
               GameState.inputHandler.mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0L, 0, 40, 30, 0, false));
            } else if (ticks[0] == 8) {
               GameState.inputHandler.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, 40, 30, 1, false, MouseEvent.BUTTON1));
            }
            return server.log.stream().anyMatch(line -> line.contains("TYPE_PRIMARY"));
         }, host);
      } finally {
         System.clearProperty("game.send");
         SceneEntity.canvasWidth = GameContext.canvasHeight = 0;
      }
      // Op 1 of component 0 of the sub-interface, slot -1, no item.
      assertTrue(server.log.contains("client sent TYPE_PRIMARY (5), 9 bytes: 00020000ffff000001"), server.log.toString());
   }

   /**
    * The social families through the client's dispatch: a friends chat and a member who joins
    * it, the ignore list, an exchange offer slot and the trade history (the clan channel's are in
    * SocialTest).
    */
   @Test
   void socialFamiliesReachTheirDecoders() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      System.setProperty("game.send", "friendschat,friendschatmember,ignores,geoffer,gehistory");
      try {
         loginUntil(2, () -> ExchangeHistory.history != null, host);
      } finally {
         System.clearProperty("game.send");
      }
      FriendsChatImpl chat = NameFlags.friendsChat;
      assertTrue(chat.contains(new DisplayName(GameServer.FRIEND, NameFlags.nameFormat), (short) 0));
      assertTrue(chat.contains(new DisplayName(GameServer.MEMBER, NameFlags.nameFormat), (short) 0));
      assertEquals(2, host.getEvents(FriendsChatMemberJoined.class).size());
      assertTrue(MenuRenderer.socialManager.isIgnored(new DisplayName(GameServer.IGNORED, NameFlags.nameFormat)));
      assertEquals(GrandExchangeOfferState.SELLING, client.offers[0].getState());
      assertEquals(GameServer.OFFER_ITEM, client.offers[0].getItemId());
      assertEquals(1, ExchangeHistory.history.entries.size());
      NameFlags.friendsChat = null;
      client.offers[0] = new GeOffer();
      ExchangeHistory.history = null;
   }

   /**
    * A chat line typed in game into a text field read from the interfaces archive: a click on the
    * field gives it the keyboard focus, the chars typed on the window go through the key queue
    * into it as its key filter lets them (the "x" is not taken), Backspace deletes, and Enter runs
    * its submit script, which sends the field's text as public chat (ops 1602 and 5008), packed
    * with the codec the program builds from its table in the binary archive; the server logs the
    * packet.
    */
   @Test
   void chatLineTypedInGameIsSentToTheServer() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      // The codec's table: 4-bit codes for the 15 values from 'a', 12-bit codes for the others.
      byte[] lengths = new byte[256];
      java.util.Arrays.fill(lengths, (byte) 12);
      java.util.Arrays.fill(lengths, 'a', 'a' + 15, (byte) 4);
      client.loadChatCodec(AudioTest.archiveOf(new byte[0][], new byte[][]{lengths}));
      // Script 1, the field's submit script: its text as public chat of type 0.
      byte[] submit = new InterfaceScriptTest.ScriptWriter().op(1602, 0).op(0, 0).op(5008, 0).op(21, 0).bytes(0, 0);
      Resources.store = AudioTest.archiveOf(new byte[0][], new byte[][]{submit});
      ScriptDefinition.cache.clear();
      // Font 0: its metrics (chars 6 wide) in the fonts archive, a sprite file without glyphs.
      byte[] metrics = new byte[259];
      java.util.Arrays.fill(metrics, 0, 256, (byte) 6);
      metrics[256] = metrics[257] = 10;
      UpdateTypeFive.fonts = AudioTest.archiveOf(new byte[][]{metrics});
      MapBuilder.spriteLoader = AudioTest.archiveOf(new byte[][]{new byte[7]});
      // The root interface: its first component, and the chat field (type 12) at (0, 0), 200 by
      // 20, in the scripted layout (Element.readHeader) with its text field part (flag 16): font 0,
      // a key filter that takes the chars of "hi all", Enter and Backspace, no focus script and
      // script 1 on submit.
      Buffer4 field = new Buffer4(600);
      field.writeByte(255, 0);
      byte[] plain = component(200, 20);
      plain[0] = 12;
      plain[7] |= 16;
      field.writeBytes(plain, 0, plain.length);
      field.writeShort(0, 0);
      field.writeShort(7, 0);
      for (int code : new int[]{'h', 'i', ' ', 'a', 'l', 84, 85}) {
         field.writeShort(code, 0);
         field.writeByte(IntArrayHolder.ACCEPT | IntArrayHolder.CONSUME, 0);
      }
      field.writeByte(0, 0);
      field.writeByte(1, 0);
      field.writeByte(0, 0);
      field.writeInt(1, 0);
      for (int i = 0; i < 28 + 3 + 1; i++) {
         field.writeByte(0, 0); // no events, watched ids or params
      }
      Archive2 archive = AudioTest.archiveOf(new byte[0][], new byte[][]{component(765, 503), java.util.Arrays.copyOf(field.buf, field.getPos())});
      archive.blocks[1] = new byte[0];
      ScriptContext.current = new SceneController(archive, null, null, null, null);
      SceneEntity.canvasWidth = 765 * -735812061;
      GameContext.canvasHeight = 503 * 1666348493;
      java.awt.Canvas canvas = new java.awt.Canvas();
      int[] polls = {0};
      System.setProperty("game.send", "region,if_top");
      try {
         loginUntil(2, () -> {
            if (client.gameState * -883551797 == client.IN_GAME && ScriptContext.current.stateId * -1423567845 != -1) {
               if (polls[0] == 0) {
                  GameState.inputHandler.mouseMoved(new MouseEvent(canvas, MouseEvent.MOUSE_MOVED, 0L, 0, 50, 10, 0, false));
               } else if (polls[0] == 5) {
                  GameState.inputHandler.mousePressed(new MouseEvent(canvas, MouseEvent.MOUSE_PRESSED, 0L, 0, 50, 10, 1, false, MouseEvent.BUTTON1));
               } else if (polls[0] == 10) {
                  type("hi axll");
                  press(KeyEvent.VK_BACK_SPACE);
                  press(KeyEvent.VK_ENTER);
               }
               ++polls[0];
            }
            return server.log.stream().anyMatch(line -> line.startsWith("client sent CHAT "));
         }, host);
      } finally {
         System.clearProperty("game.send");
         ScriptContext.current = null;
         ScriptDefinition.cache.clear();
         SceneEntity.canvasWidth = GameContext.canvasHeight = 0;
         UpdateTypeFive.fonts = null;
         MapBuilder.spriteLoader = null;
      }
      // Type 0, colour 0 and effect 1 (the prefix texts are empty here), the text's length (5:
      // "hi al") and its codes: h 0111, i 1000, the space 1111 0010 0000, a 0000, l 1011.
      assertTrue(server.log.contains("client sent CHAT (7), 8 bytes: 0000010578f200b0"), server.log.toString());
   }

   @AfterEach
   void leaveTheGame() {
      client.connection.close();
      if (GameContext.localScene != null) {
         client.worldViews.releaseWorldView((PathInfo) GameContext.localScene, (byte) 1);
         client.worldViews.currentWorldView = null;
      }
      GameContext.localScene = GameContext.current = ElementType2.activeHandler = null;
      PlayerList.localPlayer = null;
      client.localPlayerIndex = 0;
      client.regionLoaded = false;
      client.menuState.menuCount = 0;
      ScriptContext.current = null;
      ResourceLoader.setGameState(0, 0);
      Config.loginUsername = Config.loginPassword = "";
      LoginStep.current = 0;
   }
}
