package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import launcher.HostCallbacks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import server.GameServer;

/**
 * The client's loop logs in to the stand-in game server from the login screen's action: a
 * refused login comes back to the login screen with the code; an accepted one seeds the ciphers
 * and reads the region rebuild, the player sync and the friends list through the client's packet
 * read; a left click in game sends the menu's top entry to the server.
 */
class GameServerTest {

   @TempDir
   Path folder;
   GameServer server;

   /** Runs the client's loop against a game server that answers replyCode until done holds. */
   void loginUntil(int replyCode, BooleanSupplier done, HostCallbacks host) throws Exception {
      server = new GameServer(0, replyCode).start();
      System.setProperty("game.port", String.valueOf(server.getPort()));
      System.setProperty("client.cache", folder.toString());
      client game = new client();
      game.setCallbacks(host);
      Thread loop = new Thread(game, "client");
      try {
         loop.start();
         Thread.sleep(200L);
         Config.loginUsername = "tester";
         Config.loginPassword = "secret";
         MidiSynth.validateLogin((byte) 0);
         for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
         }
      } finally {
         game.stop();
         loop.join(2000L);
         System.clearProperty("game.port");
         System.clearProperty("client.cache");
         server.close();
      }
   }

   @Test
   void refusedLoginShowsItsCodeOnTheLoginScreen() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      loginUntil(5, () -> client.gameState * -883551797 == client.LOGIN_SCREEN, host);
      assertEquals(client.LOGIN_SCREEN, client.gameState * -883551797);
      assertEquals("login refused: code 5", Config.loginStateB);
      assertEquals(null, client.connection.stream);
   }

   @Test
   void acceptedLoginReadsTheRegionRebuildAndPlayerSync() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      loginUntil(2, () -> PlayerList.localPlayer != null && client.gameState * -883551797 == client.IN_GAME && MenuRenderer.socialManager.isLoaded(), host);
      assertEquals(client.IN_GAME, client.gameState * -883551797);
      assertNotNull(client.connection.cipher, "the outgoing cipher is seeded");
      assertEquals(1, client.localPlayerIndex * 609536135);
      Scene view = GameContext.localScene;
      assertEquals(3168, view.getBaseX());
      assertEquals(50 << 8 | 50, client.mapLoader.getRegionId(0, 0));
      // The player sync walked the local player one tile north-east of its start.
      assertEquals("0,3223,3223", client.trackedPlayers.players[1].location.toString());
      assertEquals(3223 - 3168, PlayerList.localPlayer.pathX[0]);
      // The friends list after the login: its one friend, on a world.
      assertTrue(MenuRenderer.socialManager.friendList.containsFriend(new DisplayName(GameServer.FRIEND, NameFlags.nameFormat), true, 0));
   }

   @Test
   void leftClickInGameSendsTheMenuTopEntryToTheServer() throws Exception {
      HostCallbacks host = new HostCallbacks(100, new java.io.PrintStream(new ByteArrayOutputStream()));
      boolean[] clicked = {false};
      loginUntil(2, () -> {
         if (!clicked[0] && client.gameState * -883551797 == client.IN_GAME) {
            // An NPC of the local view, its menu built as for a pointer over it: examine (1003) on top.
            SceneEntity npc = new SceneEntity(5);
            npc.setDefinition(new NpcDefinition());
            GameContext.localScene.npcs.put(npc, 5);
            MenuEntries.addActorMenuEntries(npc, 5, 0, 0, 0, (byte) 0);
            GameState.inputHandler.mousePressed(new MouseEvent(new java.awt.Canvas(), MouseEvent.MOUSE_PRESSED, 0L, 0, 40, 30, 1, false, MouseEvent.BUTTON1));
            clicked[0] = true;
         }
         return !server.log.isEmpty();
      }, host);
      assertEquals(1003, client.menuState.types[client.menuState.menuCount * -1121321945 - 1]);
      assertEquals("client sent OP_24 (67), 2 bytes: 0000", server.log.get(0));
      assertEquals(0, GameState.pressedButton, "the click is consumed");
   }

   @AfterEach
   void leaveTheGame() {
      client.connection.close();
      if (GameContext.localScene != null) {
         client.worldViews.releaseWorldView((PathInfo) GameContext.localScene, (byte) 1);
      }
      GameContext.localScene = GameContext.current = null;
      PlayerList.localPlayer = null;
      client.localPlayerIndex = 0;
      client.regionLoaded = false;
      client.menuState.menuCount = 0;
      ResourceLoader.setGameState(0, 0);
   }
}
