package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.ByteArrayOutputStream;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import launcher.HostCallbacks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import server.GameServer;

/**
 * The client's loop logs in to the stand-in game server from the login screen's action: a
 * refused login comes back to the login screen with the code; an accepted one seeds the ciphers
 * and reads the region rebuild and the player sync through the client's packet read.
 */
class GameServerTest {

   @TempDir
   Path folder;

   /** Runs the client's loop against a game server that answers replyCode until done holds. */
   void loginUntil(int replyCode, BooleanSupplier done, HostCallbacks host) throws Exception {
      GameServer server = new GameServer(0, replyCode).start();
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
      try {
         loginUntil(2, () -> PlayerList.localPlayer != null && client.gameState * -883551797 == client.IN_GAME, host);
         assertEquals(client.IN_GAME, client.gameState * -883551797);
         assertNotNull(client.connection.cipher, "the outgoing cipher is seeded");
         assertEquals(1, client.localPlayerIndex * 609536135);
         Scene view = GameContext.localScene;
         assertEquals(3168, view.getBaseX());
         assertEquals(50 << 8 | 50, client.mapLoader.getRegionId(0, 0));
         // The player sync walked the local player one tile north-east of its start.
         assertEquals("0,3223,3223", client.trackedPlayers.players[1].location.toString());
         assertEquals(3223 - 3168, PlayerList.localPlayer.pathX[0]);
      } finally {
         client.connection.close();
         if (GameContext.localScene != null) {
            client.worldViews.releaseWorldView((PathInfo) GameContext.localScene, (byte) 1);
         }
         GameContext.localScene = GameContext.current = null;
         PlayerList.localPlayer = null;
         client.localPlayerIndex = 0;
         client.regionLoaded = false;
         ResourceLoader.setGameState(0, 0);
      }
   }
}
