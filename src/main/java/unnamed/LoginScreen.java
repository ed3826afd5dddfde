package unnamed;

import java.nio.charset.StandardCharsets;

/**
 * The login screen of game state 10 joined to the window. Each tick the keys queued on the window
 * (client.modifiers) go into the login fields, Config.loginUsername and Config.loginPassword, the
 * one that LoginStep.current names (0 the username, 1 the password); Enter in the password field
 * or a left click on the login button runs the login check (MidiSynth.validateLogin), which shows
 * its message for an empty field or moves on to the login (state 20); a click on the
 * remember-username switch under the button turns the preference. Each frame draws the title
 * screen that TitleScreenLoader loaded, the login box and its texts. The code does not hold the
 * screen's layout, so it is the project's own (below). It also fetches the world list from the
 * HTTP server at the start.
 */
final class LoginScreen {
   /**
    * Client key codes of the keys the fields take besides typed characters: Enter and Backspace
    * as the text fields' key handler (KeyHandler) takes them; Tab is the project's own number,
    * which no handler uses.
    */
   static final int KEY_ENTER = 84;
   static final int KEY_BACKSPACE = 85;
   static final int KEY_TAB = 80;
   /** The login box's corner in the 765-wide title area (x from Config.offsetX). */
   static final int BOX_X = 202;
   static final int BOX_Y = 171;
   /** The first line of the login box's texts, the gap between two lines, the box's middle x. */
   static final int TEXT_Y = 201;
   static final int LINE_HEIGHT = 15;
   static final int TEXT_CENTRE_X = 382;
   /** The login button: corner and size. */
   static final int BUTTON_X = 309;
   static final int BUTTON_Y = 321;
   static final int BUTTON_WIDTH = 147;
   static final int BUTTON_HEIGHT = 41;
   /** The remember-username switch under the login button: corner and size; a click turns it. */
   static final int REMEMBER_X = 309;
   static final int REMEMBER_Y = 366;
   static final int REMEMBER_WIDTH = 147;
   static final int REMEMBER_HEIGHT = 15;
   static final int TEXT_COLOUR = 0xffffff;
   /** The world list's file on the HTTP server (setting http.port). */
   static final String WORLD_LIST_FILE = "worlds.json";

   /**
    * The login box's font: the glyphs of sprite group client.TITLE_FONT and the metrics of the same
    * fonts group (ArcShape.loadEntry); null while not loaded or where the cache lacks either.
    */
   static ArchiveData font;
   static boolean fontLoaded;
   /**
    * The client's downloader, made at the start with the setting http.port (the HTTP server's
    * port, 0 without it): the world list and the type-11 components' configs
    * (Element.readFields) come through it until the loop ends (shutdown).
    */
   static HttpFetcher fetcher;
   static int httpPort;
   /** The world list fetch, until its reply (or its failure) is in. */
   static DownloadRequest worldListRequest;

   /** Asks the HTTP server on this machine at port for the world list. */
   static void fetchWorldList(int port) {
      try {
         fetcher = new HttpFetcher(false, 0);
         httpPort = port;
         if (port != 0) {
            worldListRequest = fetcher.enqueue(new java.net.URL(fileUrl(WORLD_LIST_FILE)), 0);
         }
      } catch (java.net.MalformedURLException e) {
         throw new IllegalStateException(e);
      }
   }

   /** The address of a file on the HTTP server on this machine; null without the setting http.port. */
   static String fileUrl(String path) {
      try {
         return httpPort == 0 ? null : new java.net.URL("http", java.net.InetAddress.getLoopbackAddress().getHostAddress(), httpPort, "/" + path).toString();
      } catch (java.net.MalformedURLException e) {
         throw new IllegalStateException(e);
      }
   }

   /** The loop's end: the downloader stops. */
   static void shutdown() {
      if (fetcher != null) {
         fetcher.shutdown(0);
      }
      fetcher = null;
      httpPort = 0;
   }

   /**
    * One tick: the world list once it is in (the pool sorted by id); then, on the login screen
    * (state 10), the queued keys into the fields and a left click on the login button or the
    * remember-username switch.
    */
   static void tick() {
      if (worldListRequest != null && worldListRequest.hasChanged()) {
         byte[] body = worldListRequest.getPayload();
         worldListRequest = null;
         if (body == null) {
            client.logger.warn("world list not fetched");
         } else {
            try {
               CacheState.load(new org.json.JSONArray(new String(body, StandardCharsets.UTF_8)));
               CacheState.sort(0, false);
               client.logger.info("world list: {} worlds", CacheState.count * -945832557);
            } catch (org.json.JSONException e) {
               client.logger.warn("world list not read: {}", e.getMessage());
            }
         }
      }
      if (client.gameState * -883551797 != client.LOGIN_SCREEN) {
         return;
      }
      KeyInputBuffer keys = client.modifiers;
      while (KeyInputBuffer.pollKeyEvent(keys)) {
         int code = keys.lastKeyCode * -1410789967;
         if (code == KEY_ENTER) {
            if (LoginStep.current == 0) {
               LoginStep.current = 1;
            } else {
               MidiSynth.validateLogin((byte) 0);
               return;
            }
         } else if (code == KEY_TAB) {
            LoginStep.current = 1 - LoginStep.current;
         } else if (code == KEY_BACKSPACE) {
            if (LoginStep.current == 0 && !Config.loginUsername.isEmpty()) {
               Config.loginUsername = Config.loginUsername.substring(0, Config.loginUsername.length() - 1);
            } else if (LoginStep.current == 1 && !Config.loginPassword.isEmpty()) {
               Config.loginPassword = Config.loginPassword.substring(0, Config.loginPassword.length() - 1);
            }
         } else if (code == -1) {
            if (LoginStep.current == 0) {
               Config.loginUsername += keys.lastChar;
            } else {
               Config.loginPassword += keys.lastChar;
            }
         }
      }
      if (GameState.pressedButton * 826155399 == 1) {
         GameState.pressedButton = 0;
         int x = GameState.pressedX * -1927899105 - Config.offsetX * -1838029781 - BUTTON_X;
         int y = GameState.pressedY * 1299232211 - BUTTON_Y;
         if (x >= 0 && x < BUTTON_WIDTH && y >= 0 && y < BUTTON_HEIGHT) {
            MidiSynth.validateLogin((byte) 0);
         } else if (x >= 0 && x < REMEMBER_WIDTH && y >= REMEMBER_Y - BUTTON_Y && y < REMEMBER_Y - BUTTON_Y + REMEMBER_HEIGHT) {
            // The preferences keep the switch (saved by the tick); a login then keeps its username.
            Storage.preferences.setRememberUsername(!Storage.preferences.rememberUsername);
         }
      }
   }

   /**
    * Draws the login screen: the title background and logo where the title screen has loaded
    * (else black), the title box, the world-type warning lines and the login message
    * (Config.loginStateA to C), the fields (the password as stars, a bar after the focused one)
    * and the login button, the remember-username switch under it. Art or a font that the cache
    * lacks draws nothing.
    */
   static void draw() {
      RenderHelper.clear((byte) 0);
      if (!FriendNode.titleLoaded) {
         return;
      }
      if (!fontLoaded && UpdateTypeFive.fonts != null) {
         fontLoaded = true;
         font = ArcShape.loadEntry(MapBuilder.spriteLoader, (Archive2) UpdateTypeFive.fonts, client.TITLE_FONT, 0, (byte) 0);
      }
      int left = Config.offsetX * -1838029781;
      CacheManager.sharedCache.drawAt(left, 0);
      CacheUtil.sharedCache.drawAt(TEXT_CENTRE_X + left, 0);
      WidgetEntry.owner.drawSprite(TEXT_CENTRE_X + left - WidgetEntry.owner.width / 2, 18);
      if (ClientPreferences.sharedSprite != null) {
         ClientPreferences.sharedSprite.drawSprite(left + BOX_X, BOX_Y);
      }
      if (AbstractLayout.titleButton != null) {
         AbstractLayout.titleButton.drawSprite(left + BUTTON_X, BUTTON_Y);
      }
      if (font == null) {
         return;
      }
      String password = "*".repeat(Config.loginPassword.length());
      String[] lines = {Config.headerLine, Config.firstLine, Config.secondLine, Config.thirdLine, Config.loginStateA, Config.loginStateB, Config.loginStateC,
            Config.loginUsername + (LoginStep.current == 0 ? "|" : ""), password + (LoginStep.current == 1 ? "|" : "")};
      int y = TEXT_Y;
      for (String line : lines) {
         if (line != null && !line.isEmpty()) {
            drawCentred(line, left + TEXT_CENTRE_X, y);
            y += LINE_HEIGHT;
         }
      }
      drawCentred((Storage.preferences.rememberUsername ? "[x]" : "[ ]") + " Remember username", left + TEXT_CENTRE_X, REMEMBER_Y + font.ascent);
   }

   /** Draws text in the login box's font, centred on x, its first line's baseline at y. */
   static void drawCentred(String text, int x, int y) {
      StringUtil2 layout = new StringUtil2();
      StringUtil2.setFontStatic(layout, font, -790784605);
      layout.insertText(text, 0, 0, (byte) -1);
      font.drawRange(StringUtil2.selectionOf(layout, 0, text.length()), x - font.stringWidth(text) / 2, y, TEXT_COLOUR, 0, 256);
   }
}
