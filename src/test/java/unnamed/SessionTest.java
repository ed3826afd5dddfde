package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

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
}
