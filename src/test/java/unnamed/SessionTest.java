package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

import launcher.HostCallbacks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import server.HttpServer;
import server.UpdateServer;

/**
 * The session's own state: the frame clock, the preferences and var files (in a temp folder),
 * the login check and the key input.
 */
class SessionTest {

   @TempDir
   Path dir;

   /** The host and the files' folder, which preferences and vars post events to and live in. */
   @BeforeEach
   void startHost() {
      SceneTest.hostEvents();
      StoragePaths.cacheDirectory = dir.toFile();
      FileConfig.loader = new FileConfig("test");
   }

   @Test
   void framesArePacedApartFromTicksOnlyOnceInGame() {
      FrameClock clock = new FrameClock();
      clock.prepare();
      client.smoothFrames = true;
      client.frameIntervalNanos = 5000000L;
      try {
         // Below game state 25 only the frame deadline is paced: every call runs a tick and
         // readies a frame.
         client.gameState = 10 * -1066431517;
         assertTrue(clock.computeWithDefault(client.TICK_MILLIS, client.MIN_SLEEP_MILLIS) >= 1);
         assertTrue(FrameClock.frameReady);
         // In game, frames come every 5 ms and ticks every 20 ms, so some calls draw a frame and
         // run no tick.
         client.gameState = 30 * -1066431517;
         // The first call catches up on the ticks due since the clock was made.
         clock.computeWithDefault(client.TICK_MILLIS, client.MIN_SLEEP_MILLIS);
         int ticks = 0;
         int frames = 0;
         long started = System.nanoTime();
         for (int call = 0; call < 40; ++call) {
            ticks += clock.computeWithDefault(client.TICK_MILLIS, client.MIN_SLEEP_MILLIS);
            frames += FrameClock.frameReady ? 1 : 0;
         }
         long elapsedMillis = (System.nanoTime() - started) / 1000000L;
         assertTrue(frames > ticks, frames + " frames, " + ticks + " ticks");
         assertTrue(ticks <= elapsedMillis / client.TICK_MILLIS + 2, ticks + " ticks in " + elapsedMillis + " ms");
      } finally {
         client.smoothFrames = false;
         client.frameIntervalNanos = 0L;
         client.gameState = 0;
      }
   }

   /**
    * Preferences saved to the file come back; a version 4 file gives its fields and leaves the
    * later ones (the volumes, the username) at their defaults.
    */
   @Test
   void preferencesAreSavedAndLoadedBackAndAnOldFileKeepsLaterDefaults() throws Exception {
      ClientPreferences saved = new ClientPreferences();
      saved.setAreaVolume(40, (byte) 0);
      saved.setUsernameValue("someone", 0);
      saved.putSettingWithEviction("brightness", 7, 1684471170);
      Storage.preferences = saved;
      ClientPreferences.saveSettings();

      ClientPreferences loaded = ClientPreferences.loadSettings();
      assertEquals(40, loaded.readAreaVolume(0));
      assertEquals("someone", loaded.getUsername());
      assertEquals(7, loaded.getSettingValue("brightness", (byte) 0));

      // Version 4: enabled, remember the username, display mode 2, no settings.
      Files.write(dir.resolve("test_preferences.dat"), new byte[]{4, 1, 1, 2, 0});
      ClientPreferences old = ClientPreferences.loadSettings();
      assertTrue(old.rememberUsername);
      assertEquals(2, old.readDisplayMode(0));
      assertEquals(127, old.readAreaVolume(0));
      assertEquals(null, old.getUsername());
   }

   /**
    * Vars 0 and 2 are persistent and var 1 is not: after the save that falls due, a new cache
    * loads back the persistent int and string and not the other one.
    */
   @Test
   void persistentVarsAreSavedAndLoadedBack() {
      byte[][][] groups = new byte[20][][];
      for (int group = 0; group < 19; ++group) {
         groups[group] = new byte[0][];
      }
      groups[19] = new byte[][]{{1, 0}, {0}, {1, 0}};
      Config.archive = AudioTest.archiveOf(groups);
      VarpDefinitionLoader.cache.clear();

      VarCache vars = new VarCache();
      VarCache.setIntOf(vars, 0, 5, (byte) 0);
      VarCache.setIntOf(vars, 1, 9, (byte) 0);
      VarCache.setStringOf(vars, 2, "text", (byte) 0);
      vars.saveIfDue();
      assertFalse(vars.isDirty(0));

      VarCache loaded = new VarCache();
      assertEquals(5, VarCache.getIntOf(loaded, 0));
      assertEquals(-1, VarCache.getIntOf(loaded, 1));
      assertEquals("text", VarCache.getStringOf(loaded, 2, (byte) -2));
   }

   /**
    * Keys typed on the window fill the login fields (Tab and Enter move between them, Backspace
    * takes a character back); a click on the login button with a blank username trims it to empty
    * and refuses it with the empty-username lines, and the game state stays; the host's
    * credentials check says no as well.
    */
   @Test
   void loginWithABlankUsernameIsRefused() {
      ArrayMath.emptyUsernameLine1 = "no name 1";
      ArrayMath.emptyUsernameLine2 = "no name 2";
      ArrayMath.emptyUsernameLine3 = "no name 3";
      KeyCodeTable.keyCodes[KeyEvent.VK_TAB] = LoginScreen.KEY_TAB;
      KeyCodeTable.keyCodes[KeyEvent.VK_ENTER] = LoginScreen.KEY_ENTER;
      KeyCodeTable.keyCodes[KeyEvent.VK_BACK_SPACE] = LoginScreen.KEY_BACKSPACE;
      Config.loginUsername = Config.loginPassword = "";
      LoginStep.current = 0;
      client.gameState = 10 * -1066431517;
      try {
         GameServerTest.type("  x");
         GameServerTest.press(KeyEvent.VK_BACK_SPACE);
         GameServerTest.press(KeyEvent.VK_TAB);
         GameServerTest.type("secret");
         GameServerTest.press(KeyEvent.VK_TAB);
         client.modifiers.resetInputState((byte) 0);
         LoginScreen.tick();
         assertEquals("  ", Config.loginUsername);
         assertEquals("secret", Config.loginPassword);
         // Enter moves to the password field; a click on the login button logs in.
         GameServerTest.press(KeyEvent.VK_ENTER);
         client.modifiers.resetInputState((byte) 0);
         Config.offsetX = 0;
         GameState.inputHandler.mousePressed(new MouseEvent(new java.awt.Canvas(), MouseEvent.MOUSE_PRESSED, 0L, 0, LoginScreen.BUTTON_X + 1, LoginScreen.BUTTON_Y + 1, 1, false, MouseEvent.BUTTON1));
         GameState.takePress();
         LoginScreen.tick();
         assertEquals("", Config.loginUsername);
         assertEquals("no name 1", Config.loginStateA);
         assertEquals("no name 2", Config.loginStateB);
         assertEquals("no name 3", Config.loginStateC);
         assertEquals(10 * -1066431517, client.gameState);
         assertFalse(((client) WorldPosition.activeClient).ensureSession());
      } finally {
         client.gameState = 0;
         Config.loginPassword = "";
         LoginStep.current = 0;
      }
   }

   /**
    * On the login screen a click on the remember-username switch turns the preference on and marks
    * the preferences for saving; a second click turns it off.
    */
   @Test
   void aClickOnTheRememberSwitchTurnsThePreference() {
      Storage.preferences = new ClientPreferences();
      ChangeTracker.preferencesChanged = false;
      Config.offsetX = 0;
      client.gameState = 10 * -1066431517;
      try {
         for (boolean expected : new boolean[]{true, false}) {
            GameState.inputHandler.mousePressed(new MouseEvent(new java.awt.Canvas(), MouseEvent.MOUSE_PRESSED, 0L, 0, LoginScreen.REMEMBER_X + 1, LoginScreen.REMEMBER_Y + 1, 1, false, MouseEvent.BUTTON1));
            GameState.takePress();
            LoginScreen.tick();
            assertEquals(expected, Storage.preferences.rememberUsername);
            assertTrue(ChangeTracker.preferencesChanged);
         }
      } finally {
         client.gameState = 0;
         ChangeTracker.preferencesChanged = false;
      }
   }

   /**
    * A key pressed on the window reaches the key queue as its client key code once the loop
    * resets the input for the next tick.
    */
   @Test
   void keyPressReachesTheKeyQueue() {
      // The key table as the start fills it (the tree maps the punctuation keys).
      FriendsChatImpl.initKeyCodes((byte) 0);
      int code = KeyCodeTable.keyCodes[KeyEvent.VK_SLASH];
      assertTrue(code != 0);
      client.keyInput.keyPressed(new KeyEvent(new java.awt.Container(), KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_SLASH, '/'));
      client.modifiers.resetInputState((byte) 0);

      assertTrue(KeyInputBuffer.pollKeyEvent(client.modifiers));
      assertEquals(code, client.modifiers.lastKeyCode * -1410789967);
      assertFalse(KeyInputBuffer.pollKeyEvent(client.modifiers));
   }

   /**
    * The host's volume setters of the preferences post the volume's event and mark the
    * preferences changed, which the loop's next tick saves.
    */
   @Test
   void aVolumeTheHostSetsIsPostedAndMarkedForSaving() {
      java.util.List<Object> posted = SceneTest.hostEvents();
      ClientPreferences prefs = new ClientPreferences();
      posted.clear();
      ChangeTracker.preferencesChanged = false;
      prefs.setSoundEffectVolume(40);
      assertTrue(ChangeTracker.preferencesChanged);
      ChangeTracker.preferencesChanged = false;
      prefs.setAreaSoundEffectVolume(30);
      assertTrue(ChangeTracker.preferencesChanged);
      ChangeTracker.preferencesChanged = false;
      assertEquals(40, prefs.getSoundEffectVolume());
      assertEquals(30, prefs.readAreaVolume(0));
      assertEquals("[VolumeChanged(type=EFFECTS), VolumeChanged(type=AREA)]", posted.toString());
   }

   /** Runs the client's loop from its start on the folder's cache until done holds. */
   static client runUntil(Path cache, BooleanSupplier done) throws Exception {
      System.setProperty("client.cache", cache.toString());
      client game = new client();
      game.setCallbacks(new HostCallbacks(100, new PrintStream(new ByteArrayOutputStream())));
      Thread loop = new Thread(game, "client");
      try {
         loop.start();
         for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
         }
      } finally {
         game.stop();
         loop.join(2000L);
         System.clearProperty("client.cache");
      }
      return game;
   }

   /**
    * A start whose preferences remember the username (a version 4 file: the fixed-size window):
    * the login of "tester" writes the username into the preferences and the key block it sent into
    * the random data file; the next start fills the login field with the username and reads the
    * key block back to send it again.
    */
   @Test
   void aLoginIsRememberedAndItsKeyBlockReadBackOnTheNextStart() throws Exception {
      Files.write(dir.resolve("client_preferences.dat"), new byte[]{4, 0, 1, 1, 0});
      // The cache files of another test's folder are forgotten.
      GameFlags.fileCache.clear();
      Config.loginUsername = "";
      client.keyBlock = null;
      GameServerTest login = new GameServerTest();
      login.folder = dir;
      try {
         login.loginUntil(2, () -> client.gameState * -883551797 == client.IN_GAME && !ChangeTracker.preferencesChanged
               && "tester".equals(ClientPreferences.loadSettings().getUsername()), new HostCallbacks(100, new PrintStream(new ByteArrayOutputStream())));
      } finally {
         login.leaveTheGame();
      }
      assertEquals("tester", ClientPreferences.loadSettings().getUsername());
      assertEquals(1, ClientPreferences.loadSettings().readDisplayMode(0));
      assertFalse(client.resizable, "the start took the fixed-size window of the preferences");
      byte[] sent = client.keyBlock.clone();
      assertArrayEquals(sent, Files.readAllBytes(FileStore.getCacheFile(ProjectedTile.RANDOM_FILE_NAME, (byte) 0).toPath()));

      Config.loginUsername = "";
      client.keyBlock = null;
      try {
         runUntil(dir, () -> client.gameState * -883551797 == client.LOGIN_SCREEN);
         assertEquals("tester", Config.loginUsername);
         assertTrue(client.usernameRestored);
         assertArrayEquals(sent, client.keyBlock);
      } finally {
         login.leaveTheGame();
      }
   }

   /**
    * In game, the host switches the 1000 by 700 window to the fixed-size mode: the canvas is laid
    * out at 765 by 503, the game server gets SET_WINDOW_MODE with the mode and that size, and the
    * preferences file keeps the mode.
    */
   @Test
   void aWindowModeChangeInGameLaysTheCanvasOutReportsItAndIsSaved() throws Exception {
      GameServerTest login = new GameServerTest();
      login.folder = dir;
      boolean[] asked = {false};
      try {
         login.loginUntil(2, () -> {
            if (!asked[0] && client.gameState * -883551797 == client.IN_GAME) {
               client game = (client) WorldPosition.activeClient;
               game.setSize(1000, 700);
               game.setWindowMode(1);
               asked[0] = true;
            }
            return login.server.log.stream().anyMatch(line -> line.startsWith("client sent SET_WINDOW_MODE"));
         }, new HostCallbacks(100, new PrintStream(new ByteArrayOutputStream())));
         assertTrue(login.server.log.contains("client sent SET_WINDOW_MODE (12), 5 bytes: 0102fd01f7"), login.server.log.toString());
         assertEquals(765, SceneEntity.canvasWidth * -191727221);
         assertEquals(503, GameContext.canvasHeight * 1337949957);
         assertFalse(client.resizable);
         assertEquals(1, ClientPreferences.loadSettings().readDisplayMode(0));
      } finally {
         login.leaveTheGame();
      }
   }

   /** A world list that is not an array of world objects is warned about; the tick goes on. */
   @Test
   void aMalformedWorldListLeavesTheLoginScreenRunning() throws Exception {
      Files.writeString(dir.resolve("worlds.json"), "[1, 2]");
      HttpServer http = new HttpServer(0, dir.toFile()).start();
      CacheState.count = 0;
      try {
         LoginScreen.fetchWorldList(http.getPort());
         for (int i = 0; i < 250 && LoginScreen.worldListRequest != null; i++) {
            LoginScreen.tick();
            Thread.sleep(20);
         }
         assertEquals(null, LoginScreen.worldListRequest);
         assertEquals(0, CacheState.count);
      } finally {
         LoginScreen.shutdown();
         http.close();
      }
   }

   /**
    * The config archive's index lists a group that the update server has no file for: its answer
    * fails the client's CRC check, so the start waits, drops the connection and names the group.
    */
   @Test
   void aGroupTheUpdateServerLacksFailsItsCheckAndTheStartNamesIt() throws Exception {
      Path indexes = Files.createDirectories(dir.resolve("groups/255"));
      Files.write(indexes.resolve(client.CONFIG_ARCHIVE + ".dat"), CacheTest.container(0, CacheTest.indexOf(CacheTest.GROUP, 0x12345678, 1, false), 0));
      UpdateServer server = new UpdateServer(0, dir.resolve("groups").toFile()).start();
      System.setProperty("update.port", String.valueOf(server.getPort()));
      client.awaitedGroup = null;
      try {
         client game = runUntil(dir.resolve("cache"), () -> RequestWorker.handler != null && RequestWorker.handler.failures != 0 && client.awaitedGroup != null);
         assertTrue(RequestWorker.handler.failures != 0, "the blank answer failed the CRC check");
         assertEquals(client.CONFIG_ARCHIVE + "/" + CacheTest.GROUP, client.awaitedGroup);
         assertFalse(game.archivesOpen);
      } finally {
         RequestWorker.handler.disconnect();
         RequestWorker.handler = null;
         System.clearProperty("update.port");
         server.close();
         client.gameState = 0;
      }
   }

   /**
    * The remember-username switch's text, in a font whose glyphs fill their 6 by 10 cells, is
    * drawn inside the switch's click area under the login button; a click on the text turns the
    * switch and does not log in.
    */
   @Test
   void theRememberSwitchsTextIsDrawnWhereAClickTurnsIt() {
      byte[] metrics = new byte[259];
      java.util.Arrays.fill(metrics, 0, 256, (byte) 6);
      metrics[256] = metrics[257] = 10;
      int[] widths = new int[256];
      int[] heights = new int[256];
      java.util.Arrays.fill(widths, 6);
      java.util.Arrays.fill(heights, 10);
      byte[][] glyphs = new byte[256][];
      java.util.Arrays.fill(glyphs, new byte[60]);
      java.util.Arrays.fill(glyphs[0], (byte) 1);
      Object[] saved = {LoginScreen.font, FriendNode.titleLoaded, CacheManager.sharedCache, CacheUtil.sharedCache, WidgetEntry.owner};
      LoginScreen.font = new ArchiveData(metrics, new int[256], new int[256], widths, heights, new int[2], glyphs);
      LoginScreen.fontLoaded = FriendNode.titleLoaded = true;
      CacheManager.sharedCache = CacheUtil.sharedCache = new Context2(new int[1], 1, 1);
      WidgetEntry.owner = new Config3();
      Storage.preferences = new ClientPreferences();
      Config.offsetX = 0;
      Config.loginUsername = "tester";
      Config.loginPassword = "secret";
      client.gameState = 10 * -1066431517;
      try {
         new CanvasPixelBuffer(765, 503, null).flushPixels(0);
         LoginScreen.draw();
         int top = -1;
         int bottom = -1;
         int x = -1;
         for (int i = LoginScreen.BUTTON_Y * 765; i < 765 * 503; i++) {
            if (Rasterizer.pixels[i] == LoginScreen.TEXT_COLOUR) {
               top = top < 0 ? i / 765 : top;
               x = x < 0 ? i % 765 : x;
               bottom = i / 765;
            }
         }
         assertEquals(LoginScreen.REMEMBER_Y, top);
         assertEquals(LoginScreen.REMEMBER_Y + 9, bottom);
         GameState.inputHandler.mousePressed(new MouseEvent(new java.awt.Canvas(), MouseEvent.MOUSE_PRESSED, 0L, 0, x, top, 1, false, MouseEvent.BUTTON1));
         GameState.takePress();
         LoginScreen.tick();
         assertTrue(Storage.preferences.rememberUsername);
         assertEquals(10 * -1066431517, client.gameState, "the click did not log in");
      } finally {
         LoginScreen.font = (ArchiveData) saved[0];
         LoginScreen.fontLoaded = false;
         FriendNode.titleLoaded = (Boolean) saved[1];
         CacheManager.sharedCache = (Context2) saved[2];
         CacheUtil.sharedCache = (Context2) saved[3];
         WidgetEntry.owner = (Config3) saved[4];
         client.gameState = 0;
         Config.loginUsername = Config.loginPassword = "";
      }
   }

   /**
    * A start in the resizable window (the preferences' mode 2): the window resized to 1000 by 700
    * lays the canvas out at that size on the loop's next pass and centres the 765-wide login
    * screen on it, its left edge at 117.
    */
   @Test
   void aResizedWindowLaysTheCanvasOutAndCentresTheLoginScreen() throws Exception {
      Files.write(dir.resolve("client_preferences.dat"), new byte[]{4, 0, 0, 2, 0});
      client.gameState = 0;
      try {
         runUntil(dir, () -> {
            if (client.gameState * -883551797 == client.LOGIN_SCREEN) {
               ((client) WorldPosition.activeClient).setSize(1000, 700);
            }
            return SceneEntity.canvasWidth * -191727221 == 1000;
         });
         assertTrue(client.resizable);
         assertEquals(1000, SceneEntity.canvasWidth * -191727221);
         assertEquals(700, GameContext.canvasHeight * 1337949957);
         assertEquals(117, Config.offsetX * -1838029781);
      } finally {
         SceneEntity.canvasWidth = GameContext.canvasHeight = Config.offsetX = 0;
         client.gameState = 0;
      }
   }
}
