package unnamed;

import net.runelite.api.hooks.Callbacks;
import net.runelite.api.MenuEntry;
import net.runelite.api.Point;
import net.runelite.api.WorldView;
import net.runelite.api.coords.LocalPoint;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The game client. Its host creates it, puts it in a window and runs it on a thread of its own:
 * run is the game loop, which the frame clock paces.
 */
public class client extends java.awt.Canvas implements Runnable, net.runelite.api.Client, ChatSource, ClientContext, PacketListener {
   /** Milliseconds of one logic tick of the loop. */
   static final int TICK_MILLIS = 20;
   /** The least time, in milliseconds, that the loop sleeps between two frames. */
   static final int MIN_SLEEP_MILLIS = 1;
   /** Nanoseconds between two drawn frames when frames are paced apart from ticks. */
   public static long frameIntervalNanos;
   /** Whether frames are paced apart from ticks; only at a render quality of 25 or more. */
   public static boolean smoothFrames;
   /**
    * The game state: the step of the start, title screen and login (e.g. 20 while connecting),
    * 25 and above once the world loads and in game. Stored encoded: reads multiply by -883551797,
    * writes by -1066431517.
    */
   public static int gameState;
   /** Logic ticks run since the start. Stored encoded: reads multiply by -41736171, writes by 685991741. */
   public static int cycle;
   /** Where the client writes what it reports of its own work. */
   public static final Logger logger = LoggerFactory.getLogger(client.class);
   /** The key block (24 bytes) kept for the random data file; null until the first copy. */
   static byte[] keyBlock;
   /** The world the client is on. Stored encoded: reads multiply by 1504687499, writes by 662719011. */
   static int currentWorld;
   /**
    * The world's property flags (bits 2, 10, 25… choose the warning lines and the title logo).
    * Stored encoded: reads multiply by 1646991613, writes by 863749205.
    */
   static int stateFlags;
   /** Login state; 1 lifts the friend and ignore list limits. Stored encoded: reads multiply by -162349947, writes by 2132794445. */
   static int loginState;
   /** Whether the remembered username was restored into the login field. */
   static boolean usernameRestored;
   /** Whether the window is in resizable mode (window mode 2; 1 is the fixed-size window). */
   static boolean resizable;
   /** When the window was last resized, in milliseconds; 0 after a mode change. */
   static long lastResizeTime;
   /** Whether the game server connection failed on a write. */
   static boolean disconnected;
   /** Whether outgoing REST requests are blocked. */
   static boolean requestsBlocked;

   /** The plane that packets address, or -1 for the current one. Stored encoded: reads multiply by -1209592671, writes by 233033569. */
   static int plane = -233033569;
   /** The local player's index. Stored encoded: reads multiply by 609536135, writes by -1343652553. */
   static int localPlayerIndex;
   /** The current world view's id (0 for the top-level one). Stored encoded: reads multiply by 919109735, writes by -667772073. */
   static int currentId;
   /** Scene origin x, in local units. Stored encoded: reads multiply by -1859810731, writes by -1066720515. */
   static int originX;
   /** Scene origin y, in local units. Stored encoded: reads multiply by -1462430951, writes by -1108960983. */
   static int originY;
   /** The camera target's height. Stored encoded: reads multiply by 73996709, writes by 1666721325. */
   static int cameraTargetZ;
   /** Stamp for the per-tile visit marks of a scene. Stored encoded: reads multiply by -1905392289, writes by 1855690399. */
   static int sceneCycle;
   /** The area the local player is in. Stored encoded: writes multiply by -1607844797, reads by -1575030677. */
   static int localAreaId;
   /** Group id compared with a player list's group. Stored encoded: reads multiply by 1474383825, writes by -441226959. */
   static int localGroupId;
   /** Cycles between projectile steps. Stored encoded: reads multiply by 677365881, writes by -23846455. */
   static int cycleDelta;
   /** The cycle of the last player refresh. Stored encoded: writes multiply by 59952465, reads by 1177590705. */
   static int lastPlayerRefreshCycle;
   /** The cycle of the last reset, copied from loopCycle. */
   static int lastResetCycle;
   static int loopCycle;
   static int resetCounter;
   /** Index of the followed actor. Stored encoded: reads multiply by -1419553309, writes by 298227659. */
   static int followerIndex;
   /** Most actors handled at once. Stored encoded: reads multiply by -810651015, writes by 1877563337. */
   static int actorLimit;
   /** Stored encoded: reads multiply by 1553573475, writes by 1555172171. */
   static int sequence;
   /** Base of the tween durations, read once when TweenLinear loads. Stored encoded: reads multiply by 193838365, writes by -1583026891. */
   static int durationBase;
   /** Stored encoded: reads multiply by 127819717, writes by 1537722125. */
   static int cycleCounter;
   static int cycleOffset;
   /** Stored encoded: reads multiply by 1581624285, writes by -1974664075. */
   static int stateBits;
   /** A setting kept by the option table. Stored encoded: reads multiply by -1633883917, writes by 1063546939. */
   static int stateValue;
   static boolean stateFlag;
   static boolean stateActive;
   /** Stored encoded: reads multiply by 1878030181, writes by 1274995309. */
   static int counter;
   /**
    * Whether the menu is open (a right click opened it): the interface pass then lets no component
    * take the pointer (ClientStateReader.isInputBlocked) and the menu is not built anew.
    */
   static boolean enabledFlag;
   static boolean activeFlag;
   static boolean readyFlag;
   static boolean ready;
   static boolean pendingRefresh;
   static boolean regionLoaded;
   static boolean lowDetail;
   static int drawFlag;
   /** Range of levels shown by the level control, in percent steps. */
   static int levelRangeMin;
   static int levelRangeMax;
   /** Centre height of the last set bounds. Stored encoded: writes multiply by -1484022911, reads by -955734911. */
   static int centerZ;
   /** Limit compared with the pending queue size, also copied into the preferences. Stored encoded: reads multiply by -654838721, writes by 1069153215. */
   static int qualityLevel;

   /** Local player rights (2 and up: staff). Stored encoded: reads multiply by -1901417513, writes by -820873241. */
   static int rights;
   /** World mode (0: normal). Stored encoded: reads multiply by 510884129, writes by -1600173343. */
   static int worldMode;
   /** Stored encoded: reads multiply by -10675951, writes by 57473009. */
   static int chatMode;
   /** Public chat mode. Stored encoded: reads multiply by 1382984865, writes by -1866844319. */
   static int publicChatMode;
   /** Trade chat mode. Stored encoded: reads multiply by 2132483247, writes by -1717192113. */
   static int tradeChatMode;
   /** The chat filter text, lower case; empty for no filter. */
   static String chatFilter = "";

   /** Mouse x of the last menu click. Stored encoded: writes multiply by -1455505917, reads by -1281729365. */
   static int clickMarkerX;
   /** Mouse y of the last menu click. Stored encoded: writes multiply by 215935915, reads by 818198275. */
   static int clickMarkerY;
   /** Kind of the click marker (stored encoded). */
   static int clickMarkerType;
   /** Frame of the click marker's animation. */
   static int clickMarkerFrame;
   /** First parameter of the last menu click. Stored encoded: writes multiply by 535929121, reads by 1054548705. */
   static int lastClickParam0;
   /** Second parameter of the last menu click. Stored encoded: writes multiply by -1588445337, reads by 204172375. */
   static int lastClickParam1;
   /** The selected item's slot. Stored encoded: reads multiply by 1290431095, writes by 798789447. */
   static int selectedSlot;
   /** The selected item's component. Stored encoded: reads multiply by -1574701121, writes by -535037889. */
   static int selectedComponent;
   /** The selected world entity, or -1. Stored encoded: reads multiply by -1234451827, writes by -1159016379. */
   static int selectedEntity = 1159016379;
   /** Stored encoded: writes multiply by 661165111, reads by 257384839. */
   static int selectedTargetId;
   static int selectedTargetState;
   static int pendingState;
   /** 1 while an item is selected for use. Stored encoded: reads multiply by 43335567, writes by -597229713. */
   static int menuActionState;
   /** Name of the item selected for use. */
   static String selectedName;
   /** Whether a target spell or action is selected, and its action and target names. */
   static boolean targetMode;
   static String targetAction;
   static String targetName;
   static boolean lowPriorityEnabled;
   static boolean debugMenu;
   static boolean fastMode;
   static boolean noFlag;
   static boolean fullscreen;
   static boolean optionFlag;
   /** Total of the queued messages' sizes (added as size times -2065856923). */
   static int pendingMessageSize;
   /** Set by the interface button of code 205 (CacheResource.handleMessage writes -680807550: stored encoded). */
   static int pendingAction;
   /**
    * Sequence ids whose frames are built with tween data (a player's animation is tested, or its
    * pose animation when it has none); null for none. The host sets it.
    */
   static java.util.function.IntPredicate interpolationFilter;

   /** Projection scale of the viewport. Stored encoded: reads multiply by 831615137, writes by -489917599. */
   static int renderScale;
   /** Viewport bounds. Stored encoded: x writes by -784407329 (reads 724948767), y writes by -506018099 (reads -1013279227). */
   static int viewX;
   static int viewY;
   /** Stored encoded: reads multiply by 291571121, writes by 2019959633. */
   static int viewWidth;
   /** Stored encoded: reads multiply by 1455319513, writes by 1847035497. */
   static int viewHeight;
   /** Limits of the viewport scale and of its height-to-width ratio. */
   static double minScale;
   static double maxScale;
   static double minRatio;
   static double maxRatio;
   static double minRatioLimit;
   static double maxRatioLimit;
   /** Sizes and factors set by script ops 6200..6203; 0 or less means the default. */
   static short viewSizeX;
   static short viewSizeY;
   static short viewFactorX;
   static short viewFactorY;
   static short minRangeX;
   static short maxRangeX;
   static short minRangeY;
   static short maxRangeY;

   /**
    * The scene update reader's lists: the ids of the
    * entities with an update block and their count, the ids of the entities to remove and their
    * count, and the eight values a new entity's 3-bit index selects. The counts are stored encoded:
    * updatedCount reads multiply by -1598982247, writes by 1739582633; removedCount reads by 1532930361, writes by
    * -1845660407.
    */
   static int updatedCount;
   static int[] updatedIds = new int[65536];
   static int removedCount;
   static int[] removedIds = new int[65536];
   static int[] initialOrientations = new int[8];
   /** The player's appearance that the appearance designer's buttons (codes 300 to 326) change and send. */
   static ClientSettings settings;
   /** The projectiles in flight: the draw pass advances those that have started and unlinks spent ones. */
   static LinkedList2 projectiles = new LinkedList2();
   /** The texts queued for resources (PendingMessage), whose sizes pendingMessageSize adds up. */
   static java.util.ArrayDeque<Object> pendingMessages = new java.util.ArrayDeque<>();
   /** The route that the route finder writes: turning points, at most one per queued tile. */
   static int[] pathBufferX = new int[4096];
   static int[] pathBufferY = new int[4096];
   /** The same route buffers under the names one copy of the walk routing writes them by. */
   static int[] routeBufferX = pathBufferX;
   static int[] routeBufferY = pathBufferY;
   /** Oculus orb mode; 0 when off. */
   int oculusOrbState;

   /** Paces the loop: how many ticks to run before the next frame. */
   final ChannelCodec clock = new FrameClock();
   volatile boolean running;
   /** Where the client posts its events: the host hands it in. */
   Callbacks callbacks;

   /** Seeds the login's random numbers in the background from the start on. */
   RandomSeedLoader randomSeed;
   /** The client vars; made once the config archive (Config.archive) is open. */
   static VarCache varCache;
   /** The mouse wheel's rotation, collected on the canvas. */
   static final WheelDeltaCollector mouseWheel = new WheelDeltaCollector();
   /** The share of time spent in garbage collection, in percent, measured once a second. */
   static int gcLoad;

   /** Hands the window's key events to the key input buffer, as client key codes (KeyCodeTable). */
   static final java.awt.event.KeyListener keyInput = new java.awt.event.KeyAdapter() {
      @Override
      public void keyPressed(java.awt.event.KeyEvent event) {
         int code = event.getKeyCode() < KeyCodeTable.keyCodes.length ? KeyCodeTable.keyCodes[event.getKeyCode()] : 0;
         if (code != 0) {
            modifiers.onKeyPressed(code, (byte) 0);
         }
      }

      @Override
      public void keyReleased(java.awt.event.KeyEvent event) {
         int code = event.getKeyCode() < KeyCodeTable.keyCodes.length ? KeyCodeTable.keyCodes[event.getKeyCode()] : 0;
         if (code != 0) {
            modifiers.onKeyReleased(code, 0);
         }
      }

      @Override
      public void keyTyped(java.awt.event.KeyEvent event) {
         if (CharUtil.isTypable(event.getKeyChar(), (byte) 0)) {
            modifiers.onKeyTyped(event.getKeyChar(), (byte) 0);
         }
      }
   };

   /** The game loop: runs the start, then the ticks that the clock hands out, until stop. */
   @Override
   public void run() {
      this.running = true;
      // The start and the states post to the host (volume, tick and var events, wheel input):
      // without one the loop only ticks.
      boolean hosted = this.callbacks != null;
      if (hosted) {
         this.startUp();
      }
      this.clock.prepare();
      while(this.running) {
         int ticks = this.clock.computeWithDefault(TICK_MILLIS, MIN_SLEEP_MILLIS);
         for(int tick = 0; tick < ticks; ++tick) {
            if (hosted) {
               this.tickStates();
            } else {
               tick();
            }
         }
         // A window resized (within the mode's bounds) lays the canvas out at its new size.
         if (Math.min(this.getWidth(), this.getMaximumSize().width) != SceneEntity.canvasWidth * -191727221 || Math.min(this.getHeight(), this.getMaximumSize().height) != GameContext.canvasHeight * 1337949957) {
            this.layoutCanvas();
         }
         if (FrameClock.frameReady && this.pixelBuffer != null) {
            this.drawFrame();
         }
      }
      if (this.randomSeed != null) {
         this.randomSeed.shutdownPool();
      }
      LoginScreen.shutdown();
      SoundSystem.INSTANCE.stop();
   }

   /**
    * The start: the running client where the files read it, the random seeding and its key block
    * file, the cache folder (setting client.cache, else .client_cache in the user's home) with the
    * preferences that the login check reads, the input listeners and the sound engine, the
    * window's pixel buffer, with the setting update.port the archives from the update server and
    * with http.port the world list from the HTTP server; then the login screen (state 10).
    */
   void startUp() {
      // The build revision (237): the files' branches for revision 237 and later run.
      ClientSettings.revision = Helpers2.VERSION * -2030113813;
      WorldPosition.activeClient = this;
      this.randomSeed = new RandomSeedLoader();
      StoragePaths.cacheDirectory = new java.io.File(System.getProperty("client.cache", System.getProperty("user.home") + "/.client_cache"));
      StoragePaths.cacheDirectory.mkdirs();
      GameFlags.initialized = true;
      FileConfig.loader = new FileConfig("client");
      try {
         ClientConfig.dataFile = new DataFile(FileStore.getCacheFile(ProjectedTile.RANDOM_FILE_NAME, (byte) 0), "rw", 25L);
         // The key block that the last login wrote to it (BaseBuffer.copyKeyBlock) is sent again.
         if (ClientConfig.dataFile.length() >= 24L) {
            keyBlock = new byte[24];
            ClientConfig.dataFile.readFully(keyBlock, 0, 24);
         }
      } catch (java.io.IOException | RuntimeException e) {
         logger.warn("random data file unavailable in {}", StoragePaths.cacheDirectory, e);
      }
      Storage.preferences = ClientPreferences.loadSettings();
      // The window mode that the preferences keep (1 fixed size, 2 resizable).
      // Its canvas bounds lay the canvas and the window's pixel buffer out (layoutCanvas).
      ArcShape.resetSession(Storage.preferences.readDisplayMode(0), (byte) 17);
      // The friends and ignore lists, keyed in the format that player names are read with.
      MenuRenderer.socialManager = new SocialManager(NameFlags.nameFormat);
      Flags.prepareLogin(false, 0);
      FriendsChatImpl.initKeyCodes((byte) 0);
      // Shift and ctrl, as the click handlers test them (keys 81 and 82).
      KeyCodeTable.keyCodes[java.awt.event.KeyEvent.VK_SHIFT] = 81;
      KeyCodeTable.keyCodes[java.awt.event.KeyEvent.VK_CONTROL] = 82;
      // The keys of the login fields; tab reaches the listener rather than moving the focus.
      KeyCodeTable.keyCodes[java.awt.event.KeyEvent.VK_BACK_SPACE] = LoginScreen.KEY_BACKSPACE;
      KeyCodeTable.keyCodes[java.awt.event.KeyEvent.VK_TAB] = LoginScreen.KEY_TAB;
      KeyCodeTable.keyCodes[java.awt.event.KeyEvent.VK_ENTER] = LoginScreen.KEY_ENTER;
      this.setFocusTraversalKeysEnabled(false);
      this.addKeyListener(keyInput);
      java.awt.Window window = javax.swing.SwingUtilities.getWindowAncestor(this);
      if (window != null) {
         window.addKeyListener(keyInput);
      }
      LinearShape.attachInputListeners(this, 0);
      mouseWheel.attachWheelListener(this);
      ItemHelpers.cacheStore = new SceneRenderer(this, new ClientStateReader(), this);
      SoundSystem.INSTANCE.start();
      CacheManager.sharedIndex = new WeightedSpawner(soundEffects);
      String updatePort = System.getProperty("update.port");
      if (updatePort != null) {
         this.openArchives(Integer.parseInt(updatePort));
      }
      String httpPort = System.getProperty("http.port");
      if (httpPort != null) {
         LoginScreen.fetchWorldList(Integer.parseInt(httpPort));
      }
      ResourceLoader.setGameState(LOGIN_SCREEN, 0);
      logger.info("started: cache folder {}, username restored {}", StoragePaths.cacheDirectory, usernameRestored);
   }

   /**
    * One tick of the client's states: the key input and the mouse press since the last tick
    * handed on, the tick and its host events (once a world view is current), the preferences and
    * client vars saved when due, the music commands, the GC load once a second.
    */
   void tickStates() {
      modifiers.resetInputState((byte) 0);
      GameState.takePress();
      if (RequestWorker.handler != null) {
         this.tickArchives();
      }
      if (ElementType2.activeHandler != null) {
         CursorTracker.instance.flushEvents();
      } else {
         tick();
      }
      int windowMode;
      synchronized (client.class) {
         windowMode = requestedWindowMode;
         requestedWindowMode = 0;
      }
      if (windowMode != 0) {
         // The preferences keep the mode; the session takes it (and reports it in game).
         Storage.preferences.setDisplayMode(windowMode);
         ArcShape.resetSession(windowMode, (byte) 17);
      }
      if (ChangeTracker.preferencesChanged) {
         ChangeTracker.preferencesChanged = false;
         ClientPreferences.saveSettings();
         // The music volume of the preferences goes to the playing song (0 stops the music).
         LevelComparator.handleOptionSelect(1233973117);
      }
      if (varCache == null && Config.archive != null) {
         varCache = new VarCache();
      }
      if (varCache != null) {
         varCache.saveIfDue();
      }
      EntityQueue.runCommands();
      updateAreaSounds();
      soundEffects.playDue();
      int state = gameState * -883551797;
      if (ScriptContext.current != null && (state <= LOGIN_SCREEN || state == IN_GAME)) {
         if (ItemHelpers.cacheStore != null && ScriptContext.current.stateId * -1423567845 != -1) {
            runInterfacePass();
         } else {
            runQueuedScripts();
         }
      }
      LoginScreen.tick();
      if (gameState * -883551797 == CONNECTING) {
         this.login();
      } else if (gameState * -883551797 >= LOADING) {
         if (gameState * -883551797 == IN_GAME) {
            buildSceneMenu();
            handleMouseClick();
            sendSceneWalk();
            MenuRenderer.socialManager.processFriendLogins(0);
            animateActors();
            // The keep-alive: an idle packet once every 50 ticks in game.
            FriendsChatMemberImpl.handleIdleTimeout(false, 0);
         }
         readPackets();
      }
      if (cycle * -41736171 % 50 == 0) {
         gcLoad = GcLoadTracker.collectGcLoad(0);
         logger.debug("GC load {}%", gcLoad);
      }
   }

   /**
    * Runs the script events queued since the last tick (eventQueue), in the order of
    * SceneRenderer.processCommands: those queued first, then the normal ones, then the late
    * ones, each taken off its list before it runs. The pointer events stay queued: the interface
    * pass that takes them needs an open interface.
    */
   static void runQueuedScripts() {
      for (DrawCommand command = CommandQueue.pollFirst(eventQueue, 0); command != null; command = CommandQueue.pollFirst(eventQueue, 0)) {
         runScriptEvent(command);
      }
      for (DrawCommand command = eventQueue.pollHead((byte) 0); command != null; command = eventQueue.pollHead((byte) 0)) {
         runScriptEvent(command);
      }
      for (DrawCommand command = eventQueue.pollTail(0); command != null; command = eventQueue.pollTail(0)) {
         runScriptEvent(command);
      }
   }

   /** Runs one script event; a script that fails is reported and the loop goes on. */
   static void runScriptEvent(DrawCommand command) {
      try {
         CommandRunner.run(command, 0);
      } catch (RuntimeException e) {
         logger.warn("script {} failed: {}", CommandRunner.failedScript, e.toString());
      }
   }

   /**
    * The sound effects queued by the server's packets and by animation frames (the queue of
    * CacheManager.sharedIndex), checked against the volumes of the preferences; each tick plays
    * those whose delay has run out (SoundQueue.playDue).
    */
   static final SoundQueue soundEffects = new SoundQueue(new SoundSettings());

   /**
    * The area sounds of the tick, in game: each world view's ambient sounds are faded by the local
    * player's distance (in local units of the view it stands in, TICK_MILLIS having passed), and
    * the ones set to stop fade out.
    */
   static void updateAreaSounds() {
      PlayerEntity player = PlayerList.localPlayer;
      if (gameState * -883551797 != IN_GAME || player == null || GameContext.localScene == null) {
         return;
      }
      Actor standingOn = worldViews.getActor(player.worldSlot * 1569456029, 1901001500);
      AmbientSound.updateAllFor(standingOn, GameContext.localScene.plane * -634207825, player.localX * 222126483, player.localY * 1232115851, TICK_MILLIS);
      AmbientSound.updateAllQueued();
   }

   // ============================== the interface pass (ClientContext, PacketListener) ==============================

   /** The text fields' key handler: the field that the interface pass focuses takes the keys. */
   static final KeyHandler textInput = new KeyHandler();
   /** This tick's key events in arrival order: the key code (-1 for a typed character) and the character. */
   static final PairList keyEvents = new PairList();
   /**
    * Where the pointer is within the game view (from its top-left corner) as the interface pass
    * last handed it there; -1 while the pointer is over no game view.
    */
   static int gameViewMouseX = -1;
   static int gameViewMouseY = -1;
   /** Whether the press in progress was taken by a component that can be dragged: its click waits for the release. */
   static boolean pressTaken;

   /**
    * Takes this tick's key events off the key queue into keyEvents (lastKeyCode is stored
    * encoded: written by 857807697, read by -1410789967); each also goes to the focused text field.
    * On the login screen the keys are the login fields' (LoginScreen.tick).
    */
   static void pollKeyEvents() {
      keyEvents.clear();
      while (gameState * -883551797 != LOGIN_SCREEN && !keyEvents.isFull() && KeyInputBuffer.pollKeyEvent(modifiers)) {
         int code = modifiers.lastKeyCode * -1410789967;
         keyEvents.push(code, modifiers.lastChar);
         if (code == -1) {
            textInput.typeChar(modifiers.lastChar);
         } else {
            textInput.handleKey(code);
         }
      }
   }

   /**
    * The interface pass of a tick over the interfaces open from the root that the server set:
    * the menu is rebuilt for what is under the pointer (unless it is open), the pointer and keys
    * are walked over the components (SceneRenderer.refreshViewportChecked queues their events),
    * the queued events run, then a component drag moves on. A failure (an interface whose data is
    * blank or broken) is logged and the loop goes on.
    */
   static void runInterfacePass() {
      SceneController controller = ScriptContext.current;
      SceneRenderer pass = ItemHelpers.cacheStore;
      if (!enabledFlag) {
         menuState.menuCount = 0;
      }
      gameViewMouseX = gameViewMouseY = -1;
      pollKeyEvents();
      // The world-map view stays open while a component of this pass shows it (MenuNode.updateHover).
      worldMap.open = false;
      // The minimap likewise shows while a minimap component of this pass places it (JsonSource.applyScript).
      minimapRadius = 0;
      try {
         // The config components (type 11) of the root and of each open sub-interface move on.
         tickConfigComponents(controller, controller.stateId * -1423567845);
         for (WidgetEntry open = (WidgetEntry) controller.tempQueue.first(); open != null; open = (WidgetEntry) controller.tempQueue.next()) {
            tickConfigComponents(controller, open.id * 1446542667);
         }
         pass.refreshViewportChecked(controller, SceneEntity.canvasWidth * -191727221, GameContext.canvasHeight * 1337949957, cycle * -41736171, mouseWheel.getCount(), eventQueue, 0);
         pass.processCommands(eventQueue, controller, -1800856498);
         pass.drawWidgetTree(controller, 0);
      } catch (RuntimeException e) {
         logger.warn("interface pass failed: {}", e.toString());
      }
      // A press taken for a drag is over once no component is held.
      pressTaken &= controller.slotManager.hasTarget(0);
   }

   /**
    * Each config component (type 11) of an open group through ClientUtil.tickWidgetState with the
    * client's downloader: its JSON config is fetched from the HTTP server and read, and once it
    * has loaded its tracker starts (Element.finishLoading).
    */
   static void tickConfigComponents(SceneController controller, int group) {
      if (controller.ensureGroupLoaded(group, (byte) 0)) {
         for (Element component : controller.entries[group]) {
            if (component != null) {
               ClientUtil.tickWidgetState(component, controller, LoginScreen.fetcher);
            }
         }
      }
   }

   /**
    * The open interfaces of a frame: the draw pass over the tree from the root runs the draw
    * scripts of its components (SceneRenderer.renderChildren); a failure is logged.
    */
   static void drawInterfaces() {
      try {
         ItemHelpers.cacheStore.dispatchEvent(PassType.RENDER, ScriptContext.current, -856542161);
      } catch (RuntimeException e) {
         logger.warn("interfaces not drawn: {}", e.toString());
      }
   }

   /**
    * The interface packets (their layouts in ServerPacket): the root set, a sub-interface opened
    * in a component (one open there before is closed first), closed, or moved to another
    * component, a component's text set. Without the interfaces archive, or on data that fails, the packet is logged and
    * dropped.
    */
   static void decodeInterfacePacket(ServerPacket kind, BitBuffer2 in) {
      SceneController controller = ScriptContext.current;
      SceneRenderer pass = ItemHelpers.cacheStore;
      if (controller == null || pass == null) {
         logger.warn("interface packet {} dropped: the interfaces are not loaded", kind.id);
         return;
      }
      try {
         if (kind == ServerPacket.IF_OPEN_TOP) {
            pass.setWidgetPosition(in.readUnsignedShort(), SceneEntity.canvasWidth * -191727221, GameContext.canvasHeight * 1337949957, controller, eventQueue, (byte) 0);
         } else if (kind == ServerPacket.IF_OPEN_SUB) {
            int component = in.readInt(0);
            int group = in.readUnsignedShort();
            int modalMode = in.readUnsignedByte();
            WidgetEntry open = (WidgetEntry) controller.tempQueue.get(component);
            if (open != null) {
               pass.closeWidget(open, open.id * 1446542667 != group, controller, 0);
            }
            SceneRenderer.openWidget(pass, component, group, modalMode, controller, eventQueue);
         } else if (kind == ServerPacket.IF_CLOSE_SUB) {
            WidgetEntry open = (WidgetEntry) controller.tempQueue.get(in.readInt(0));
            if (open != null) {
               pass.closeWidget(open, true, controller, 0);
            }
         } else if (kind == ServerPacket.IF_MOVE_SUB) {
            int from = in.readInt(0);
            pass.swapComponents(from, in.readInt(0), controller, eventQueue, 0);
         } else if (kind == ServerPacket.IF_SET_TEXT) {
            Element component = controller.getEntry(in.readInt(0), (byte) 0);
            if (component != null) {
               IndexedEntry.readElementField(component, in);
            }
         }
      } catch (RuntimeException e) {
         logger.warn("interface packet {} failed: {}", kind.id, e.toString());
      }
   }

   // ClientContext: what the interface pass reaches of the client.

   public KeyInputBuffer getKeyInput(int unused) {
      return modifiers;
   }

   public KeyInputBuffer getKeyboard(int unused) {
      return modifiers;
   }

   /** The world's property flags, which a config component (type 11) is checked against. */
   public int getAccessMask(int unused) {
      return stateFlags * 1646991613;
   }

   public MenuNode getRenderer(int unused) {
      return worldMap;
   }

   public CursorTracker getTracker(byte unused) {
      return CursorTracker.instance;
   }

   public PairList getPairList(int unused) {
      return keyEvents;
   }

   /** The client's start. */
   public void initialize() {
      this.startUp();
   }

   // PacketListener: the interface pass's reports.

   /** The pointer is over an interface in front: the menu entries of what lies under it are dropped. */
   public void onScriptStart(int guard) {
      menuState.menuCount = 0;
   }

   /** The pointer is in the game view: where, and the scene's menu entries for what is under it. */
   public void dispatchPending(int mouseX, int mouseY, int left, int top, int guard) {
      gameViewMouseX = mouseX - left;
      gameViewMouseY = mouseY - top;
      addSceneMenuEntries();
   }

   /**
    * The pointer is over a component: its ops that are on get menu entries (component op, 57),
    * the first op on top, in the current world view; their target is the component's label.
    */
   public void onOverlay(Element component, int guard) {
      String target = component.label == null ? "" : component.label;
      for (int op = 10; op >= 1; --op) {
         String option = ScriptContext.current.getOptionText(component, op - 1, 0);
         if (option != null) {
            GameUtils.sendRequest(option, target, 57, op, component.slot * 1717905675, component.id * -1433340435, component.itemCount * 1760477243, false, currentId * 919109735, -1151427448);
         }
      }
   }

   /** A key bound to a component op fired it: sent as a click on its menu entry would. */
   public void onWidgetLoad(int op, int componentId, int slot, int itemId, String target, int guard) {
      ContentType.sendInterfaceAction(op, componentId, slot, itemId, target, 0);
   }

   /** A key bound to a target op fired: the selection so far ends. */
   public void onMenuOpen(int guard) {
      targetMode = false;
   }

   /** The component of a target op becomes the selected target (RunLayout.selectTarget). */
   public void onChatMessage(int componentId, int slot, int flags, int itemId, String verb, String name, int guard) {
      RunLayout.selectTarget(componentId, slot, flags, itemId, verb, name, (byte) 31);
   }

   /** A press on a component that can be dragged: the click waits for the release. */
   public void onSpeech(int guard) {
      pressTaken = true;
   }

   /** The drag of a component ended on another. */
   public void onTrade(Element dragged, Element target, short guard) {
      pressTaken = false;
   }

   /** The press ended without a drag: it counts as the click, the menu's top entry runs. */
   public void onAnimation(int x, int y, byte guard) {
      pressTaken = false;
      ScaleSorter.flushPending((byte) -1);
   }

   /** A press that did not become a drag is let go of. */
   public void onWidgetShow(int x, int y, int guard) {
      pressTaken = false;
   }

   /** A component's script event (init, draw, drag release) runs now. */
   public void onItemAdd(DrawCommand event, byte guard) {
      runScriptEvent(event);
   }

   /** The load script of a component of an opened group runs now. */
   public void onItemRemove(DrawCommand event, byte guard) {
      runScriptEvent(event);
   }

   /** The text field that the pass worked on takes the keys; null releases the focus. */
   public void onItemMove(Element component, int guard) {
      KeyHandler.attachTo(textInput, component);
   }

   /** A component took a click and changed: each frame draws every open component, so it needs nothing more. */
   public void onItemChange(Element component, short guard) {
   }

   // The listener's other reports: nothing in the code makes them.

   public void flagBuffer() {
   }

   public void onItemChange(int first, int second, int third, int fourth, int fifth) {
   }

   public void onScriptEnd(int value) {
   }

   public void onSpeech(int first, int second, int third) {
   }

   public void onSound(int value) {
   }

   public void onSpotAnim(int first, int second, int third, int fourth, String text, int fifth) {
   }

   public void onSkillChange(DrawCommand command, byte flags) {
   }

   public void onItemMove(Element element, short flags) {
   }

   public void onItemRemove(Element element, int value) {
   }

   public void onTrade() {
   }

   public void onTradeAccept(Element element) {
   }

   public void onTradeOffer(DrawCommand command) {
   }

   public void onWidgetShow(int first, int second, byte flags) {
   }

   public void onProjectile(int first, int second, int third, int fourth) {
   }

   public void onGraphic(int first, int second, int third, int fourth) {
   }

   public void onMenuOpen(Element source, Element target, short flags) {
   }

   public void onDialog(Element element) {
   }

   public void onTileChange(Element element) {
   }

   public void onVarpChange(int first, int second) {
   }

   public void onFrameEnd() {
   }

   public void onRegionChange(int first, int second, int third, int fourth, String text) {
   }

   public void onLogin(int first, int second, int third, int fourth, String text, String extra) {
   }

   public void onAnimation(int first, int second, int third, int fourth, String text, String extra) {
   }

   public void onWidgetLoad() {
   }

   public void onLogout() {
   }

   public void onRecolor(Element element) {
   }

   public void onHitsplat() {
   }

   public void onTileMove(Element element, int value) {
   }

   public void onTileSwap(int first, int second) {
   }

   public void onObjectRemove(DrawCommand command) {
   }

   public void onProjectileMove(DrawCommand command) {
   }

   public void onNpcDespawn(DrawCommand command) {
   }

   public void onTick(int first, int second, int third, int fourth) {
   }

   public void onActorSpawn(Element source, Element target) {
   }

   public void onNpcSpawn(Element source, Element target) {
   }

   public void onPlayerDespawn(Element source, Element target) {
   }

   public void onTileAdd(Element element) {
   }

   public void onTileRemove(Element element) {
   }

   public void onPlayerSpawn(DrawCommand command) {
   }

   public void onPlayerUpdate(DrawCommand command) {
   }

   public void onNpcUpdate(DrawCommand command) {
   }

   public void onObjectUpdate(DrawCommand command) {
   }

   public void onObjectChange(int first, int second) {
   }

   public void onRecolorAlt(int first, int second) {
   }

   public void onSlotAlt(Element element) {
   }

   public void onTradeAlt(Element element) {
   }

   public void onMusic(Element element) {
   }

   public void onMessage(int first, int second, int third, int fourth, String text) {
   }

   /** Game states: the login screen, connecting to the game server, the world loading, in game. */
   static final int LOGIN_SCREEN = 10;
   static final int CONNECTING = 20;
   static final int LOADING = 25;
   static final int IN_GAME = 30;
   /** The login reply code of an accepted login; any other code is a refusal. */
   static final int LOGIN_ACCEPTED = 2;
   /** Added to each cipher seed for the incoming cipher (server to client). */
   static final int INCOMING_SEED_OFFSET = 50;

   /**
    * The login of game state 20. The code does not hold the server's layout, so this one is the
    * project's own. The game server (setting game.port, on this machine) sends the proof-of-work
    * challenge: a length byte, then what ResourceKey reads (version byte, difficulty byte, seed
    * C-string). The client answers with the login block: a length short, then the nonce
    * (BufferTransform2, a long), the 24-byte key block, four cipher seed ints, the username and
    * the password as C-strings. The server replies with a code byte: 2 (accepted) followed by the
    * local player's index as a short, or a refusal code. Outgoing opcodes are then masked by a
    * cipher seeded with the four seeds, incoming ones by one seeded with each seed plus 50.
    */
   void login() {
      java.net.Socket socket = null;
      try {
         socket = new java.net.Socket(java.net.InetAddress.getLoopbackAddress(), Integer.getInteger("game.port", 43594));
         socket.setSoTimeout(30000);
         java.io.DataInputStream in = new java.io.DataInputStream(socket.getInputStream());
         Buffer4 challenge = new Buffer4(in.readUnsignedByte());
         in.readFully(challenge.buf);
         Buffer4 nonce = (Buffer4) new SolveTask(null, challenge, new BufferTransform2()).call();
         java.security.SecureRandom random = this.randomSeed.fetchRandom();
         Buffer4 block = new Buffer4(5000);
         block.writeShort(0, 0);
         block.writeBytes(nonce.buf, 0, 8);
         int keyStart = block.getPos();
         byte[] key = keyBlock;
         if (key == null) {
            random.nextBytes(key = new byte[24]);
         }
         block.writeBytes(key, 0, 24);
         BaseBuffer.copyKeyBlock(block, keyStart, (byte) 1);
         int[] seeds = new int[4];
         int[] incomingSeeds = new int[4];
         for (int i = 0; i < 4; ++i) {
            block.writeInt(seeds[i] = random.nextInt(), 0);
            incomingSeeds[i] = seeds[i] + INCOMING_SEED_OFFSET;
         }
         block.writeCString(Config.loginUsername);
         block.writeCString(Config.loginPassword);
         int end = block.getPos();
         block.setPos(0);
         block.writeShort(end - 2, 0);
         socket.getOutputStream().write(block.buf, 0, end);
         int code = in.readUnsignedByte();
         if (code != LOGIN_ACCEPTED) {
            socket.close();
            loginFailed("login refused: code " + code);
            return;
         }
         localPlayerIndex = in.readUnsignedShort() * -1343652553;
         if (Storage.preferences.rememberUsername) {
            // The preferences keep the username that logged in, for the login field of the next start.
            Storage.preferences.setUsernameField(Config.loginUsername);
         }
         // Packets still queued from the last session were masked by its cipher: they are dropped.
         connection.pending.clear();
         connection.setStream(SocketStream2.create(socket, 40000, Network.FLUSH_SIZE));
         connection.setCipher(new IsaacCipher(seeds), new IsaacCipher(incomingSeeds));
         MenuRenderer.socialManager.clearAll();
         // The last session's actors are dropped: its views are released, the current one emptied
         // (Scene.reset), and the players it tracked reset.
         worldViews.clearAll();
         trackedPlayers.resetActive(-1461213622);
         PathInfo view = worldViews.getCurrentWorldView();
         // The view is current under the names the files read it by (ElementType2.activeHandler:
         // the world entities, the walk packet's base, the tick's host events).
         GameContext.localScene = GameContext.current = ElementType2.activeHandler = view != null ? view : worldViews.setCurrentWorldView(104, 104, 0);
         ResourceLoader.setGameState(LOADING, 0);
         logger.info("logged in as player {}", localPlayerIndex * 609536135);
      } catch (java.io.IOException e) {
         if (socket != null) {
            try {
               socket.close();
            } catch (java.io.IOException ignored) {
            }
         }
         loginFailed("game server unreachable: " + e);
      }
   }

   /** A refused or failed login: the reason goes into the login response, back to the login screen. */
   static void loginFailed(String reason) {
      logger.info(reason);
      ScaleSorter.setLoginResponse("", reason, "", 0);
      ResourceLoader.setGameState(LOGIN_SCREEN, 0);
   }

   /**
    * The press that the mouse handler (GameState) took since the last tick, consumed here: a left
    * click runs the menu's top entry (ScaleSorter.flushPending hands it to ObjectList.handleMenuClick),
    * unless a component that can be dragged took the press (it runs on the release, onAnimation);
    * a right click opens the menu at the pointer. While the menu is open, a left click on one of
    * its entries runs that entry (Scheduler.run) and any click closes it. The packet an entry
    * queues goes out with the flush of readPackets.
    */
   static void handleMouseClick() {
      int button = GameState.pressedButton * 826155399;
      if (button != 0) {
         GameState.pressedButton = 0;
         int x = GameState.pressedX * -1927899105;
         int y = GameState.pressedY * 1299232211;
         if (enabledFlag) {
            enabledFlag = false;
            int row = y - menuY < 0 ? -1 : (y - menuY) / LoginScreen.LINE_HEIGHT;
            int count = menuState.menuCount * -1121321945;
            if (button == 1 && x >= menuX && x < menuX + menuWidth && row >= 0 && row < count) {
               Scheduler.run(count - 1 - row, 0);
            }
         } else if (button == 2) {
            openMenu(x, y);
         } else if (button == 1 && !pressTaken) {
            ScaleSorter.flushPending((byte) -1);
         }
      }
   }

   /** The open menu's box on the frame: its corner and size. */
   static int menuX;
   static int menuY;
   static int menuWidth;
   static int menuHeight;

   /** The text of menu entry index: its option and target, without their colour tags. */
   static String menuText(int index) {
      String target = menuState.targets[index];
      return (target == null || target.isEmpty() ? menuState.options[index] : menuState.options[index] + " " + target).replaceAll("<[^>]*>", "");
   }

   /**
    * Opens the menu with its entries at (x, y), the top entry first, one line of the font the client
    * has (LoginScreen.font) each, as wide as the widest text; kept within the frame. A menu without
    * entries does not open.
    */
   static void openMenu(int x, int y) {
      int count = menuState.menuCount * -1121321945;
      if (count == 0) {
         return;
      }
      int width = 0;
      for (int index = 0; index < count; ++index) {
         width = Math.max(width, LoginScreen.font == null ? 0 : LoginScreen.font.stringWidth(menuText(index)));
      }
      menuWidth = width + 8;
      menuHeight = count * LoginScreen.LINE_HEIGHT;
      menuX = Math.max(0, Math.min(x, Rasterizer.width - menuWidth));
      menuY = Math.max(0, Math.min(y, Rasterizer.height - menuHeight));
      enabledFlag = true;
   }

   /** The open menu, drawn over the frame: a black box with a white edge, its entries' texts in it. */
   static void drawMenu() {
      Rasterizer.fillRect(menuX, menuY, menuWidth, menuHeight, 0xffffff);
      Rasterizer.fillRect(menuX + 1, menuY + 1, menuWidth - 2, menuHeight - 2, 0);
      int count = menuState.menuCount * -1121321945;
      for (int row = 0; row < count && LoginScreen.font != null; ++row) {
         LoginScreen.drawCentred(menuText(count - 1 - row), menuX + menuWidth / 2, menuY + row * LoginScreen.LINE_HEIGHT + 1 + LoginScreen.font.ascent);
      }
   }

   /**
    * The scene's menu of a tick in game with no root interface open: the scene then fills the
    * canvas (drawFrame), so the pointer over the canvas is in the game view. As in the interface
    * pass, the menu is dropped first, and an open menu is kept as it is. With a root open, the
    * pass's game-view component (kind 1337) reports the pointer instead (dispatchPending).
    */
   static void buildSceneMenu() {
      SceneController controller = ScriptContext.current;
      if (controller != null && ItemHelpers.cacheStore != null && controller.stateId * -1423567845 != -1) {
         return;
      }
      if (enabledFlag) {
         return;
      }
      menuState.menuCount = 0;
      gameViewMouseX = GameState.mouseX * -1818046081;
      gameViewMouseY = GameState.mouseY * 357784577;
      if (gameViewMouseX >= 0 && gameViewMouseY >= 0) {
         addSceneMenuEntries();
      }
   }

   /**
    * The menu entries of what is under the pointer in the game view (gameViewMouseX, Y): the walk
    * entry (menu action 23, the host's MenuAction.WALK; its params the pointer's place) at the
    * bottom, then the entries of each NPC of the local view whose model the pointer's pick segment
    * hits (Transform.canPlaceAt through the camera's projection), with the NPC's index
    * (MenuEntries.addActorMenuEntries). Then those of the tile under the pointer (pickGround),
    * each with the tile as params, as ObjectList.handleMenuClick reads them: the loc in its object
    * slot (Context.objectTag; its definition, DefinitionLoader, as its var turns it) gives its
    * options (menu actions 3 to 6 and 1001 for options 0 to 4, those it has) and Examine (1002),
    * with the loc id as identifier; each item of the pile, its definition (DefinitionLoader2), its
    * ground options (18 to 22) and Examine (1004), with the item id.
    */
   static void addSceneMenuEntries() {
      Scene scene = GameContext.localScene;
      if (gameState * -883551797 != IN_GAME || scene == null) {
         return;
      }
      int viewId = scene.id * -982008075;
      GameUtils.sendRequest(MenuText.walk, "", 23, 0, gameViewMouseX, gameViewMouseY, -1, false, viewId, -1151427448);
      aimPick();
      Mat4 view = cameraMatrix();
      for (Object node : scene.npcs) {
         SceneEntity npc = (SceneEntity) node;
         Model2 model = npc.getModel();
         int x = npc.localX * 222126483;
         int y = npc.localY * 1232115851;
         int ground = Pathing.getTileHeight(scene, x, y, scene.plane * -634207825, 0, (byte) 0);
         if (model != null && Transform.canPlaceAt(model, npc.getCurrentOrientation(), x, ground, y, view, ColorUtil.viewCenterX(), ColorUtil.viewCenterY(), ColorUtil.focalLength(), (byte) 1)) {
            MenuEntries.addActorMenuEntries(npc, npc.index * -799710965, 0, 0, viewId, (byte) 0);
         }
      }
      int[] point = pickGround();
      int x = point == null ? -1 : point[0] >> 7;
      int y = point == null ? -1 : point[1] >> 7;
      if (x < 0 || y < 0 || x >= scene.sizeX * 465364039 || y >= scene.sizeY * -74768297) {
         return;
      }
      int plane = scene.plane * -634207825;
      long tag = Context.objectTag(scene.context, plane, x, y);
      ItemRef loc = tag == 0L ? null : DefinitionLoader.load(Scene.idFromTag(tag), (byte) 0);
      if (loc != null && loc.transforms != null) {
         loc = loc.findSound((byte) 0);
      }
      if (loc != null) {
         String target = ColorUtil.colorTag(UiUtil.cyanColor, 31046968) + loc.name;
         for (int option = 4; option >= 0; --option) {
            String text = loc.actions.getText(option, ByteCodec2.current, (byte) -41);
            if (text != null) {
               GameUtils.sendRequest(text, target, option == 4 ? 1001 : 3 + option, Scene.idFromTag(tag), x, y, -1, false, viewId, -1151427448);
            }
         }
         GameUtils.sendRequest(ArrayMath.examineAction, target, 1002, Scene.idFromTag(tag), x, y, -1, false, viewId, -1151427448);
      }
      LinkedList2 pile = scene.tiles[plane][x][y];
      for (TileItemImpl item = pile == null ? null : (TileItemImpl) LinkedList2.first(pile); item != null; item = (TileItemImpl) pile.next()) {
         ModelLoader2 definition = DefinitionLoader2.getDefinition(item.getId(), 0);
         String target = ColorUtil.colorTag(UiUtil.orangeColor, 31046968) + definition.name;
         for (int option = 4; option >= 0; --option) {
            String text = definition.textTable.getText(option, ByteCodec2.current, (byte) -41);
            if (text != null) {
               GameUtils.sendRequest(text, target, 18 + option, item.getId(), x, y, -1, false, viewId, -1151427448);
            }
         }
         GameUtils.sendRequest(ArrayMath.examineAction, target, 1004, item.getId(), x, y, -1, false, viewId, -1151427448);
      }
   }

   /**
    * Aims the pick segment that PositionState2.renderPass unprojects at the pointer in the game
    * view (SortTable.viewX, viewY: read by -1484700367 and 834727747) and lets models be tested.
    */
   static void aimPick() {
      SortTable.viewX = gameViewMouseX * 421131217;
      SortTable.viewY = gameViewMouseY * -1881238165;
      IndexedValue.pickingEnabled = true;
   }

   /**
    * The point of the ground under the pointer in the game view, in fine units (128 a tile) of the
    * local view: where the pointer's pick segment (PositionState2.renderPass through the camera's
    * projection, relative to the eye) meets the ground at the camera's target height; null when
    * the segment is level.
    */
   static int[] pickGround() {
      aimPick();
      PositionState2.renderPass(cameraMatrix(), ColorUtil.viewCenterX(), ColorUtil.viewCenterY(), ColorUtil.focalLength(), -908757175);
      long halfY = Extent.halfY * -1235338941;
      if (halfY == 0) {
         return null;
      }
      long nearX = ChannelCodec.hashSeed * -84820819 - PendingTaskRunner.taskCounter * -150102241;
      long nearY = Bounds.centerY * 1310160299 - halfY;
      long nearZ = centerZ * -955734911 - TextTable.pendingCount * -292023497;
      // Along the segment from the near point (t = 0) to the far one (t = 1): where its height is the ground's.
      double t = (cameraTargetZ * 73996709 - FriendNotifier.originY * -1382904119 - nearY) / (2.0 * halfY);
      int x = (int) (Location.originX * -1786436121 + nearX + t * 2 * (PendingTaskRunner.taskCounter * -150102241));
      int y = (int) (Player2.originZ * -590001927 + nearZ + t * 2 * (TextTable.pendingCount * -292023497));
      return new int[] {x, y};
   }

   /**
    * The walk: a click on the walk entry held the local view's camera (ObjectList.handleMenuClick,
    * menu action 23: scene.camera.lockCamera). The tile of the ground under the pointer
    * (pickGround) is the walk's target, sent with the keys held (SceneController.sendUpdate; the
    * two bytes after the tile have no source in the code: 0). The local player's path is routed
    * to it first (PlayerEntity.processMenuClick), around what the view's collision map blocks.
    * Then the camera is free again.
    */
   static void sendSceneWalk() {
      Scene scene = GameContext.localScene;
      if (scene == null || !scene.camera.locked) {
         return;
      }
      scene.camera.resetCamera();
      if (PlayerList.localPlayer != null) {
         updateCamera(scene, PlayerList.localPlayer);
      }
      int[] point = pickGround();
      if (point == null) {
         return;
      }
      int x = point[0];
      int y = point[1];
      PlayerEntity player = PlayerList.localPlayer;
      if (player != null) {
         // Routed on the view's collision map: the path queues the turning points, then the tile.
         player.processMenuClick(scene, x >> 7, y >> 7, MoveMode.ROUTED);
         StringBuilder path = new StringBuilder();
         for (int i = player.historyCount * 1389085133; i >= 0; --i) {
            path.append(' ').append(player.pathX[i]).append(',').append(player.pathY[i]);
         }
         logger.info("walk to {}, {}, path{}", x >> 7, y >> 7, path);
      }
      SceneController.sendUpdate(x >> 7, y >> 7, 0, 0, 0);
   }

   /** The kind of the packet whose opcode is read and whose body is awaited; null between packets. */
   static ServerPacket incomingKind;

   /** Whether the body of incomingKind is read and held until the interface group it opens is in. */
   static boolean incomingHeld;

   /**
    * Whether the interface packet in the buffer opens (IF_OPEN_TOP, IF_OPEN_SUB) a group of the
    * interfaces archive that is not in memory yet; the group is then asked for. Before the
    * archives are open, while they are fetched from the update server, any open waits.
    */
   static boolean awaitsInterfaceGroup(ServerPacket kind, BitBuffer2 in) {
      SceneController controller = ScriptContext.current;
      if (kind != ServerPacket.IF_OPEN_TOP && kind != ServerPacket.IF_OPEN_SUB) {
         return false;
      }
      if (controller == null) {
         return RequestWorker.handler != null;
      }
      if (kind == ServerPacket.IF_OPEN_SUB) {
         in.readInt(0);
      }
      int group = in.readUnsignedShort();
      try {
         return controller.dataArchive.isValidGroup(group) && !controller.ensureGroupLoaded(group, (byte) 0);
      } catch (RuntimeException e) {
         // A group whose data fails does not wait: its open fails and is logged.
         return false;
      }
   }

   /**
    * The incoming packets of a tick: the opcode (unmasked by the incoming cipher), the size from
    * its kind (fixed, or a length byte or short before the body), then the body into the
    * connection's buffer and the kind's decoder; a packet not yet all in waits for the next tick.
    * An opcode with no kind, or a packet whose decoder fails, drops the connection, as a failed
    * read does.
    * Then the queued outgoing packets are written. Once the world has loaded, the game state is in
    * game.
    */
   static void readPackets() {
      Network net = connection;
      BitBuffer2 in = net.buffer;
      try {
         while (net.stream != null) {
            if (incomingKind == null) {
               if (!net.stream.hasBytes(1)) {
                  break;
               }
               net.stream.readFrame(in.buf, 0, 1, 0);
               in.setPos(0);
               int opcode = Cursor.readSecureUbyte(in);
               incomingKind = ServerPacket.BY_ID[opcode];
               if (incomingKind == null) {
                  // Its size is unknown, so nothing after it can be read.
                  throw new java.io.IOException("unknown server packet " + opcode);
               }
               net.length = incomingKind.size * -616038019;
            }
            int length = net.length * -2064826411;
            if (length < 0) {
               if (!net.stream.hasBytes(-length)) {
                  break;
               }
               net.stream.readFrame(in.buf, 0, -length, 0);
               in.setPos(0);
               length = length == -1 ? in.readUnsignedByte() : in.readUnsignedShort();
               net.length = length * -616038019;
            }
            if (!incomingHeld) {
               if (!net.stream.hasBytes(length)) {
                  break;
               }
               net.stream.readFrame(in.buf, 0, length, 0);
            }
            in.setPos(0);
            // An interface open whose group is not in memory yet waits in the buffer, and the
            // packets after it wait with it, until the group is in; then it runs as it would have.
            if (incomingHeld = awaitsInterfaceGroup(incomingKind, in)) {
               break;
            }
            in.setPos(0);
            ServerPacket kind = incomingKind;
            incomingKind = null;
            decodePacket(kind, length);
         }
         Network.flush(net, 0);
      } catch (java.io.IOException | RuntimeException e) {
         net.close();
         incomingKind = null;
         incomingHeld = false;
         closeInterfaces();
         loginFailed("connection lost: " + e);
         ChatPlayerEntry.resetChat(false, (byte) 1);
      }
      if (gameState * -883551797 == LOADING && regionLoaded && loadRegions()) {
         buildMinimap();
         ResourceLoader.setGameState(IN_GAME, 0);
      }
   }

   /**
    * A lost connection closes the open interfaces: each one opened in a component (WidgetClosed,
    * its queued scripts dropped), then the root (SceneController.resetAll), so that the interface
    * pass and the draw scripts stop until the next session sets a root.
    */
   static void closeInterfaces() {
      SceneController controller = ScriptContext.current;
      if (controller == null || ItemHelpers.cacheStore == null) {
         return;
      }
      for (WidgetEntry open = (WidgetEntry) controller.tempQueue.first(); open != null; open = (WidgetEntry) controller.tempQueue.next()) {
         ItemHelpers.cacheStore.closeWidget(open, true, controller, 0);
      }
      controller.resetAll(0);
   }

   /** The grid and region list of the last rebuild: the map loader's, or the region grid's. */
   static MapRegion rebuildRegion;

   /**
    * The loading state's step after a rebuild: the two map groups of each region of the rebuild's
    * list are asked of the maps archive (a group the archive does not list is no map; without an
    * update server there is no archive and so no map), its terrain into Definition.regionData and
    * its locs into MemberCache.keys, in the list's order; once all are in, the view's scene and
    * collision are built from them (RegionMap.build), the loc rows that zone updates left
    * (Scene.tables) are applied over them again, and true is given. The keys a rebuild gives
    * (MapRegion.locations) are not applied: the groups of the project's layout are not enciphered.
    */
   static boolean loadRegions() {
      CacheResource maps = resources[MAPS_ARCHIVE];
      if (rebuildRegion == null || maps != null && !maps.isReady((byte) 0)) {
         return false;
      }
      boolean ready = true;
      for (int i = 0; i < Definition.regionData.length; ++i) {
         int id = rebuildRegion.getRegionId(i, 0);
         if (id != -1 && maps != null) {
            Definition.regionData[i] = maps.getFile(RegionMap.terrainGroup(id), 0, 0);
            MemberCache.keys[i] = maps.getFile(RegionMap.locsGroup(id), 0, 0);
            ready &= (Definition.regionData[i] != null || !maps.isValidGroup(RegionMap.terrainGroup(id)))
                  && (MemberCache.keys[i] != null || !maps.isValidGroup(RegionMap.locsGroup(id)));
         }
      }
      if (!ready) {
         return false;
      }
      RegionMap.build(GameContext.localScene, rebuildRegion, Definition.regionData, MemberCache.keys);
      for (StringTable row = (StringTable) LinkedList2.first(GameContext.localScene.tables); row != null; row = (StringTable) GameContext.localScene.tables.next()) {
         RegionMap.applyRow(GameContext.localScene, row);
      }
      logger.info("region load: {} regions, scene built", Definition.regionData.length);
      return true;
   }

   /** Hands the packet in the connection's buffer to the decoder of its kind. */
   static void decodePacket(ServerPacket kind, int length) {
      BitBuffer2 in = connection.buffer;
      if (kind == ServerPacket.REGION_REBUILD) {
         trackedPlayers.readLocalPlayers(in, (byte) 0);
         RandomSeedLoader.loadPlayerState(GameContext.localScene, in, 0, 0);
      } else if (kind == ServerPacket.PLAYER_SYNC) {
         trackedPlayers.readPlayerSync(in, length, 0);
      } else if (kind == ServerPacket.NPC_SYNC) {
         // The NPCs' 6-bit offsets are read from the local player's tile (Phase: FrameCounter.sceneBaseX, CameraState.sceneBaseY).
         if (PlayerList.localPlayer != null) {
            FrameCounter.sceneBaseX = PlayerList.localPlayer.pathX[0] * -524508545;
            CameraState.sceneBaseY = PlayerList.localPlayer.pathY[0] * -626100829;
         }
         Phase.readSceneUpdates(GameContext.localScene, false, in, 0);
      } else if (kind == ServerPacket.WORLD_ENTITY_SYNC) {
         FriendsChatMemberImpl.readFriendsChat(GameContext.localScene, in, -1112541996);
      } else if (kind == ServerPacket.REGION_GRID) {
         ClanMember.processPacket(in, (byte) 4);
      } else if (kind == ServerPacket.REGION_GRID_KEYS) {
         TileLocation.readPlayerInfo(in, 0);
      } else if (kind == ServerPacket.FRIENDS_LIST) {
         MenuRenderer.socialManager.loadFriendList(in, length);
      } else if (kind == ServerPacket.PLAY_SONG) {
         int song = in.readUnsignedShort();
         // Songs are opened from the music archive: none plays before the archives are open.
         if (EventKind.KIND_OPEN != null) {
            SortableEntryList.queueOpenEvent(song == 65535 ? -1 : song, 0, (byte) 1);
         }
      } else if (kind == ServerPacket.STOP_SONG) {
         EffectsController.reset(in.readUnsignedShort(), in.readUnsignedShort(), 0);
      } else if (kind == ServerPacket.SOUND_EFFECT) {
         SoundQueue.tryQueueSound(soundEffects, in.readUnsignedShort(), in.readUnsignedByte(), in.readUnsignedShort(), 0);
      } else if (kind == ServerPacket.AREA_SOUND) {
         int sound = in.readUnsignedShort();
         int sceneX = in.readUnsignedByte();
         int sceneY = in.readUnsignedByte();
         int range = in.readUnsignedByte();
         int loops = in.readUnsignedByte();
         soundEffects.playSound(GameContext.current.id * -982008075, sound, sceneX, sceneY, range, 0, loops, in.readUnsignedShort());
      } else if (kind == ServerPacket.CHAT_LINE) {
         FriendActions.logMessage(in.readUnsignedByte(), in.readCString(0), in.readCString(0), 0);
      } else if (kind == ServerPacket.FRIENDS_CHAT) {
         if (length == 0) {
            NameFlags.friendsChat = null;
         } else {
            if (NameFlags.friendsChat == null) {
               NameFlags.friendsChat = new FriendsChatImpl(NameFlags.nameFormat, WorldPosition.activeClient);
            }
            NameFlags.friendsChat.readMembers(in, -149523137);
         }
      } else if (kind == ServerPacket.FRIENDS_CHAT_MEMBER) {
         if (NameFlags.friendsChat != null) {
            NameFlags.friendsChat.updateMember(in, (byte) 40);
         }
      } else if (kind == ServerPacket.CLAN_CHANNEL) {
         int slot = in.readUnsignedByte();
         clanChannels[slot] = length > 1 ? new ClanChannel2(in) : null;
      } else if (kind == ServerPacket.CLAN_CHANNEL_DELTA) {
         ClanChannel2 channel = clanChannels[in.readUnsignedByte()];
         if (channel != null) {
            new UpdateBlock(in).applyAll(channel);
         }
      } else if (kind == ServerPacket.IGNORE_LIST) {
         MenuRenderer.socialManager.ignoreList.decodeEntries(in, length);
      } else if (kind == ServerPacket.GE_OFFER) {
         offers[in.readUnsignedByte()] = new GeOffer(in, false);
      } else if (kind == ServerPacket.GE_HISTORY) {
         ExchangeHistory.history = new SortableEntryList(in, false);
      } else if (kind == ServerPacket.ZONE_BASE) {
         SceneBaseX.baseX = in.readUnsignedByte() * 1176830845;
         SceneBaseY.baseY = in.readUnsignedByte() * -1143133699;
      } else if (kind == ServerPacket.IF_OPEN_TOP || kind == ServerPacket.IF_OPEN_SUB || kind == ServerPacket.IF_CLOSE_SUB || kind == ServerPacket.IF_MOVE_SUB || kind == ServerPacket.IF_SET_TEXT) {
         decodeInterfacePacket(kind, in);
      } else {
         PacketHandler.dispatchPacket(kind, (byte) 0);
      }
      logger.debug("packet {} read: {} bytes", kind.id, length);
   }

   /** One logic tick. */
   static void tick() {
      cycle += 685991741;
   }

   /** The oculus orb mode; 0 when off. */
   public int getOculusOrbState() {
      return this.oculusOrbState;
   }

   public Callbacks getCallbacks() {
      return this.callbacks;
   }

   public void setCallbacks(Callbacks callbacks) {
      this.callbacks = callbacks;
   }

   /**
    * Sets the largest size the canvas takes: 765 by 503 for the fixed-size window, 7680 by 2160
    * when resizable.
    */
   public void setCanvasBounds(int width, int height, int unused) {
      this.setMaximumSize(new java.awt.Dimension(width, height));
      this.layoutCanvas();
   }

   /**
    * The canvas takes the window's size up to its bounds (765 by 503 for the fixed-size window):
    * the window's pixel buffer and the canvas size that the drawing and the window mode report
    * read (SceneEntity.canvasWidth, GameContext.canvasHeight). Nothing while the window has no size.
    */
   void layoutCanvas() {
      java.awt.Dimension bounds = this.getMaximumSize();
      int width = Math.min(this.getWidth(), bounds.width);
      int height = Math.min(this.getHeight(), bounds.height);
      if (width > 0 && height > 0) {
         SceneEntity.canvasWidth = width * -735812061;
         GameContext.canvasHeight = height * 1666348493;
         // The 765-wide title area is centred on the new width (the login screen draws and clicks from it).
         Config.offsetX = (width - 765) / 2 * 39041667;
         this.pixelBuffer = new CanvasPixelBuffer(width, height, this);
         this.pixelBuffer.flushPixels(0);
         logger.info("canvas {}x{}, window mode {}", width, height, UiUtil.getWindowMode((byte) 3));
      }
   }

   /** The window mode that the host asked for (1 fixed size, 2 resizable), applied on the next tick; 0 for none. */
   static volatile int requestedWindowMode;

   /** The host's window-mode switch (1 fixed size, 2 resizable). */
   public void setWindowMode(int mode) {
      synchronized (client.class) {
         requestedWindowMode = mode;
      }
   }

   /** Ends the game loop after its current pass. */
   public void stop() {
      this.running = false;
   }

   /**
    * The archive ids that the start opens: the code names none, so this numbering is the
    * project's own (the update server serves whatever its folder holds under them). Frames, bases
    * and skeletal animations are decoded against each other, the config archive holds the
    * definitions (varps group 19, NPCs 9, sequences 12, structs 34), the binary archive the
    * title background and the chat text codec's table, and the fonts archive font metrics, one
    * group a font.
    */
   static final int FRAMES_ARCHIVE = 0;
   static final int BASES_ARCHIVE = 1;
   static final int CONFIG_ARCHIVE = 2;
   static final int MODELS_ARCHIVE = 7;
   static final int SPRITES_ARCHIVE = 8;
   static final int BINARY_ARCHIVE = 10;
   static final int FONTS_ARCHIVE = 13;
   static final int SKELETAL_ARCHIVE = 20;
   /**
    * The world map archive: per map key its map data, region data and overlay image groups
    * (ArchiveIndex), and the groups of tiles that its region blocks name.
    */
   static final int WORLD_MAP_ARCHIVE = 19;
   /** The interfaces archive (a group an interface, a file a component) and the client scripts archive (a group a script). */
   static final int INTERFACES_ARCHIVE = 3;
   static final int SCRIPTS_ARCHIVE = 12;
   /**
    * The audio archives: the songs (a group a song, MusicRequest; 11 is left to the jingles, as
    * MusicRequest.setJingleFlag tells them by that id), the sound effects that area sounds and the
    * music instruments play (SoundTrack), the instruments (MidiSynth.queueEvents) and the encoded
    * samples (ModelLoader).
    */
   static final int MUSIC_ARCHIVE = 6;
   static final int SOUND_EFFECTS_ARCHIVE = 4;
   static final int INSTRUMENTS_ARCHIVE = 15;
   static final int SAMPLES_ARCHIVE = 14;
   /**
    * The maps archive: a group a region, by region id, with its terrain and its locs (RegionMap,
    * the project's own layout and numbering).
    */
   static final int MAPS_ARCHIVE = 5;
   static final int[] ARCHIVE_IDS = {FRAMES_ARCHIVE, BASES_ARCHIVE, CONFIG_ARCHIVE, INTERFACES_ARCHIVE, MODELS_ARCHIVE, SPRITES_ARCHIVE, BINARY_ARCHIVE, SCRIPTS_ARCHIVE, FONTS_ARCHIVE, WORLD_MAP_ARCHIVE, SKELETAL_ARCHIVE,
         SOUND_EFFECTS_ARCHIVE, MUSIC_ARCHIVE, SAMPLES_ARCHIVE, INSTRUMENTS_ARCHIVE, MAPS_ARCHIVE};
   /** The config group of the world map elements (Camera2.loadElements), the project's own number. */
   static final int MAP_ELEMENT_GROUP = 35;
   /** The key of the map that the world map loads at the start, the project's own name. */
   static final String WORLD_MAP_KEY = "world";
   /** The font whose metrics the title screen's rune font takes: the first of the fonts archive. */
   static final int TITLE_FONT = 0;
   /**
    * The chat text codec's table (Codec.encoder), file 0 of this group of the binary archive: the
    * code length in bits of each of the 256 byte values, one byte each (0 for a value with no
    * code); the project's own numbering.
    */
   static final int CHAT_CODEC_GROUP = 1;
   /**
    * The minimap's sprites in the sprites archive, a sprite file a group (file 0); the numbering
    * is the project's own. MINIMAP_DOTS_SPRITES holds the dots by index (Minimap.dotSprites, as
    * TileItemImpl.drawGroundItems picks them: 2 a player, 3 a friend, 4 a team mate, 5 a friends
    * chat member, 6 a clan member); the others hold one sprite each: the mark of a scene tile
    * (MinimapSprites.dots[0], ModelLoader.drawTiles), the hint marker (PlayerContext.slots[1],
    * ClanChannelMemberImpl.dispatchTarget) and the arrow toward the hint target at the minimap's
    * edge (Renderer3.renderer, RingRenderer.drawRing).
    */
   static final int MINIMAP_DOTS_SPRITES = 30;
   static final int MINIMAP_TILE_SPRITE = 31;
   static final int HINT_MARKER_SPRITE = 32;
   static final int HINT_ARROW_SPRITE = 33;
   /** Ticks between two tries to reach the update server after its connection was lost (5 s). */
   static final int RECONNECT_TICKS = 250;

   /** The update server's port on this machine (setting update.port). */
   int updatePort;
   /** Whether the archives are open and their holders set. */
   boolean archivesOpen;
   /** The window's pixel buffer that each frame is drawn into; null without a canvas. */
   CanvasPixelBuffer pixelBuffer;

   /**
    * Opens the disk cache in the cache folder, makes the streamer that fetches what the disk
    * lacks from the update server on this machine at port, connects it and opens each archive
    * (MapElement.buildLoader). Without a disk cache the archives are fetched into memory only.
    */
   void openArchives(int port) {
      this.updatePort = port;
      RequestWorker.handler = new ResourceStreamer();
      try {
         ClientConfig.cacheFile = new StreamBuffer(new DataFile(FileStore.getCacheFile(FileCacheEntry.MAIN_FILE_NAME, (byte) 0), "rw", -1L), 5200, 0);
         JsonSource.indexFiles = new StreamBuffer[256];
         for (int id : ARCHIVE_IDS) {
            JsonSource.indexFiles[id] = new StreamBuffer(new DataFile(FileStore.getCacheFile(FriendActions.CACHE_INDEX_FILE + id, (byte) 0), "rw", 1048576L), 6000, 0);
         }
         StreamBuffer masterIndex = new StreamBuffer(new DataFile(FileStore.getCacheFile(FriendActions.CACHE_INDEX_FILE + 255, (byte) 0), "rw", 1048576L), 6000, 0);
         Constants.dataStore = new Archive(255, ClientConfig.cacheFile, masterIndex, 500000);
      } catch (java.io.IOException | RuntimeException e) {
         logger.warn("disk cache unavailable in {}: archives are kept in memory only", StoragePaths.cacheDirectory, e);
         ClientConfig.cacheFile = null;
         Constants.dataStore = null;
      }
      this.connectUpdateServer();
      for (int id : ARCHIVE_IDS) {
         MapElement.buildLoader(id, false, false, false, false, (short) 0);
      }
   }

   /** Hands the streamer a new connection to the update server; logs when it cannot be reached. */
   void connectUpdateServer() {
      try {
         java.net.Socket socket = new java.net.Socket(java.net.InetAddress.getLoopbackAddress(), this.updatePort);
         RequestWorker.handler.attachConnection(SocketStream2.create(socket, 5000, 5000), false);
         logger.info("update server connected on port {}", this.updatePort);
      } catch (java.io.IOException e) {
         logger.warn("update server on port {} unreachable: {}", this.updatePort, e.toString());
      }
   }

   /**
    * One tick of the archives: the streamer sends requests and takes replies (and the disk reads
    * handed back); once every archive's index is in and the groups the start reads (and the
    * interfaces', which the server opens once logged in) are in memory, the loaders' archive holders are set (the client vars are then built from the config
    * archive) and the title screen is loaded.
    */
   void tickArchives() {
      if (!RequestWorker.handler.pumpNetwork() && cycle * -41736171 % RECONNECT_TICKS == 0) {
         if (!this.archivesOpen && awaitedGroup != null) {
            logger.warn("update server: waiting for group {}", awaitedGroup);
         }
         this.connectUpdateServer();
      }
      if (this.archivesOpen) {
         return;
      }
      for (int id : ARCHIVE_IDS) {
         if (!resources[id].isReady((byte) 0)) {
            return;
         }
      }
      CacheResource config = resources[CONFIG_ARCHIVE];
      CacheResource binary = resources[BINARY_ARCHIVE];
      CacheResource sprites = resources[SPRITES_ARCHIVE];
      CacheResource fonts = resources[FONTS_ARCHIVE];
      CacheResource worldMapArchive = resources[WORLD_MAP_ARCHIVE];
      CacheResource scripts = resources[SCRIPTS_ARCHIVE];
      if (!inMemory(config) | !inMemory(binary) | !inMemory(sprites) | !inMemory(fonts) | !inMemory(worldMapArchive) | !inMemory(scripts) | !inMemory(resources[INTERFACES_ARCHIVE])) {
         return;
      }
      Config.archive = config;
      Config.configArchive = config;
      ConfigArchive.archive = config;
      NpcDefinition.setCacheLoaders(config, resources[MODELS_ARCHIVE]);
      ObjectDef.setLoaders(config, resources[MODELS_ARCHIVE]);
      WorldEntityDefinition.setLoaders(config, resources[MODELS_ARCHIVE]);
      RecolourDefinition.setFileStoreHandle(config);
      // Item definitions (config group 10, DefinitionLoader2.loadDefinition).
      SettingsHolder.sharedStore = config;
      FrameArchive.archive = resources[FRAMES_ARCHIVE];
      BaseArchive.archive = resources[BASES_ARCHIVE];
      MayaArchive.archive = resources[SKELETAL_ARCHIVE];
      UpdateTypeFive.fonts = fonts;
      MapBuilder.spriteLoader = sprites;
      // The interface manager reads the interfaces archive only (there is no extra component
      // data archive); the script interpreter reads the scripts it runs by id.
      ScriptContext.current = new SceneController(resources[INTERFACES_ARCHIVE], null, resources[MODELS_ARCHIVE], null, null);
      Resources.store = scripts;
      // The audio archives: songs are opened from the music archive, area sounds play from the
      // sound effects archive, and the music tasks load instruments and samples from the archives
      // bound here (EntityQueue.bindContext).
      EventKind.KIND_OPEN = resources[MUSIC_ARCHIVE];
      Indexes.soundArchive = resources[SOUND_EFFECTS_ARCHIVE];
      EntityQueue.bindContext(resources[INSTRUMENTS_ARCHIVE], resources[SOUND_EFFECTS_ARCHIVE], resources[SAMPLES_ARCHIVE], null);
      this.archivesOpen = true;
      logger.info("archives open: config {} groups, sprites {} groups", config.getGroupCount((short) 0), sprites.getGroupCount((short) 0));
      loadChatCodec(binary);
      this.loadWorldMap(config, sprites, worldMapArchive);
      loadMinimapSprites(sprites);
      byte[] metrics = fonts.getFile(TITLE_FONT, 0, 0);
      try {
         TitleScreenLoader.loadTitleScreen(binary, sprites, new TextFont(metrics), false, 0, 0);
         logger.info("title screen loaded");
      } catch (RuntimeException e) {
         logger.warn("title screen not loaded: {}", e.toString());
      }
   }

   /**
    * Builds the chat text codec (Codec.encoder) from its table in the binary archive
    * (CHAT_CODEC_GROUP); a cache without the table leaves it unset, and chat lines are then
    * neither sent nor read.
    */
   static void loadChatCodec(Adapter binary) {
      byte[] codeLengths = binary.getFile(CHAT_CODEC_GROUP, 0, 0);
      if (codeLengths != null) {
         Codec.encoder = new ChatTextCodec(codeLengths);
      } else {
         logger.warn("no chat text codec in the binary archive");
      }
   }

   /** The world map of the start; null until the archives are open. */
   static WorldMapLoader worldMapLoader;

   /**
    * Loads the world map: the element definitions from the config archive, the element icons'
    * sprite archive, and the map of WORLD_MAP_KEY from the world map archive. No floor
    * definitions are handed in, so its tiles are drawn in grey from their heights
    * (MapRegionScene.renderToCache). A cache that holds no map for the key leaves the map not
    * loaded (WorldMapLoader.isLoadComplete false). The view is centred on the map's origin.
    */
   void loadWorldMap(Archive2 config, Archive2 sprites, Archive2 worldMapArchive) {
      Camera2.loadElements(config, MAP_ELEMENT_GROUP);
      MapElement.iconLoader = sprites;
      worldMapLoader = new WorldMapLoader(null, new java.util.HashMap(), worldMapArchive, worldMapArchive);
      WorldMapLoader.loadWorldMap(worldMapLoader, worldMapArchive, WORLD_MAP_KEY, false);
      logger.info("world map {}: {} elements, loaded {}", WORLD_MAP_KEY, Camera2.elements.length, worldMapLoader.isLoadComplete((byte) 0));
      worldMap.centerOnOrigin(worldMapLoader);
   }

   /**
    * Loads the minimap's sprites (MINIMAP_DOTS_SPRITES and the three after it) from the sprites
    * archive; a sprite the archive lacks is blank and draws nothing.
    */
   static void loadMinimapSprites(Adapter sprites) {
      Asset[] dots = SoundLoader.load(sprites, MINIMAP_DOTS_SPRITES, 0, (byte) 0);
      MapIcon[] loaded = new MapIcon[7];
      for (int i = 0; i < loaded.length; ++i) {
         loaded[i] = dots != null && i < dots.length ? dots[i] : new MapIcon();
      }
      MinimapSprites.dots = new Context2[] {rgbSpriteOrBlank(sprites, MINIMAP_TILE_SPRITE)};
      PlayerContext.slots[1] = rgbSpriteOrBlank(sprites, HINT_MARKER_SPRITE);
      Renderer3.renderer = rgbSpriteOrBlank(sprites, HINT_ARROW_SPRITE);
      Minimap.dotSprites = loaded;
   }

   /** The first sprite of a sprite file group as an RGB image; a blank one where there is none. */
   static MapOverlay rgbSpriteOrBlank(Adapter sprites, int group) {
      MapOverlay sprite = Archive.load(sprites, group, 0, 0);
      return sprite != null ? sprite : new MapOverlay(new int[0], 0, 0);
   }

   /** A group that the start waits for (archive/group), named in the log when the update server connection drops. */
   static String awaitedGroup;

   /** Whether every group that archive lists is in memory; asks for those that are not. */
   static boolean inMemory(CacheResource archive) {
      boolean all = true;
      for (int group = 0; group < archive.getGroupCount((short) 0); ++group) {
         if (archive.isValidGroup(group) && !archive.hasGroup(group, 0)) {
            all = false;
            awaitedGroup = archive.getFileId() + "/" + group;
         }
      }
      return all;
   }

   /**
    * One frame: the window's pixel buffer becomes the drawing target, is cleared while the title
    * screen has not drawn into it (its drawing is done once, as it loads), and is copied onto the
    * canvas. In game the scene (drawScene) and the minimap over it (drawMinimap) are drawn first,
    * under the interfaces and the world map.
    */
   void drawFrame() {
      this.pixelBuffer.flushPixels(0);
      if (!FriendNode.titleLoaded) {
         RenderHelper.clear((byte) 0);
      }
      if (gameState * -883551797 < LOADING) {
         LoginScreen.draw();
      }
      if (gameState * -883551797 == IN_GAME && GameContext.localScene != null) {
         this.drawScene(Rasterizer.width, Rasterizer.height);
         drawMinimap();
      }
      if (ItemHelpers.cacheStore != null && ScriptContext.current != null) {
         drawInterfaces();
      }
      // Last: the world map, where an interface's world-map component shows it.
      worldMap.drawView(worldMapLoader);
      if (enabledFlag) {
         drawMenu();
      }
      this.pixelBuffer.drawLine(0, 0);
   }
// ============================== fields ==============================

   /**
    * The one game-server connection: its stream, incoming packet buffer and the cipher the
    * senders pass under several names. Made once; the stream and cipher come with the login
    * (ArcShape sends only when the cipher is set). Other names of it in the files: session,
    * serverConnection, localSession, network, packetWriter, localPlayer, packetContext (already
    * joined by client_join.py).
    */
   static Network connection = new Network();

   /**
    * The world views: the top-level one and the world entities' ones. The senders iterate it, look
    * views up by id and unload them. PlayerSync iterates the same views as pathAreas.
    */
   static StateHolder worldViews = new StateHolder();

   /** Keyboard state; code 82 is ctrl, 81 shift (isSet / isDown / isKeyHeld). BoundingBox.getClientRef hands it out. */
   static final KeyInputBuffer modifiers = new KeyInputBuffer();

   /**
    * The right-click menu. Its entry count is stored encoded: reads multiply by -1121321945,
    * writes by -1295273065. ScaleSorter reads it as pendingList.size, ClientStateReader as
    * status.code (same pair): see the report for the joins.
    */
   static final MenuData menuState = new MenuData(true);

   /**
    * The player update state: the active player indices and their count (count stored encoded:
    * reads multiply by 603907057, writes by 832154897, PlayerSync.activeCount). The files read it
    * under six names (trackedPlayers: count/indices/untrack; playerList and DistanceComparator's
    * actorIndex: count/indices or ids; playerIds, npcList and friendsList: count or size and ids);
    * RandomSeedLoader binds a loaded scene to it as sceneTracker (guard -792262708 of
    * PlayerSync.syncVisiblePlayers).
    */
   static final PlayerSync trackedPlayers = new PlayerSync();
   // actorIndex: NOT an alias here (SolveTask reads client.actorIndex * 609536135, the local
   // player index): see the report.

   /**
    * The clan channels by slot. The callers scan slots 0 to 3 (slot 2 never counts as the
    * player's own clan) and index the slot a packet or script names.
    */
   static ClanChannel2[] clanChannels = new ClanChannel2[4];

   /**
    * The interface script events of a frame (CommandQueue: first, normal and late lists plus the
    * pointer events). KeyHandler queues through eventQueue, ItemAction through scriptQueue,
    * SceneRenderer closes an interface's events in its three lists through scriptQueues.
    */
   static final CommandQueue eventQueue = new CommandQueue();

   /** The route finder that fills pathBufferX / pathBufferY. */
   static final MapRaycaster pathfinder = new MapRaycaster();

   /**
    * How the attack option of an NPC ranks in its menu (TypeFactory.HIDDEN, ALWAYS_LOW,
    * LOW_IF_STRONGER). Set by the settings; nothing in the tree sets it, so null (none of the three
    * rules) until then.
    */
   static TypeFactory optionPriority;

   /**
    * The region grid that the region-rebuild packet reads (RandomSeedLoader), and the 4x13x13
    * region grid that ClanMember and TileLocation read into before StringTable applies it
    * (activeRegion, localAppearance: MapRegion.loadIntoRegion = loadDefault, both then call the
    * same StringTable method with guard (byte) -102).
    */
   static final MapRegion mapLoader = new MapRegion();
   static final MapRegion activeRegion = new MapRegion();

   /** The cache resources by id; CacheResource registers ids 0 to 22 only. */
   static final CacheResource[] resources = new CacheResource[23];

   // ============================== methods ==============================

   /**
    * The entry of menu that holds exactly these values, or null when the menu no longer holds
    * it (ObjectList.handleMenuClick then rebuilds it from the cached entry).
    */
   static MenuEntryProxy createMenuEntry(MenuData menu, int param0, int param1, int action, int identifier, int itemId, int worldViewId, String option, String target) {
      int count = menu.menuCount * -1121321945;
      for (int index = 0; index < count; ++index) {
         if (menu.types[index] == action && menu.identifiers[index] == identifier && menu.param0s[index] == param0
               && menu.param1s[index] == param1 && menu.itemIds[index] == itemId && menu.worldViewIds[index] == worldViewId
               && java.util.Objects.equals(menu.options[index], option) && java.util.Objects.equals(menu.targets[index], target)) {
            MenuEntryProxy entry = menu.entries[index];
            if (entry == null) {
               entry = menu.entries[index] = new MenuEntryProxy(menu, index);
            }
            return entry;
         }
      }
      return null;
   }

   /** The entries of the menu, in slot order. */
   public MenuEntry[] getMenuEntries() {
      MenuData menu = menuState;
      int count = menu.menuCount * -1121321945;
      MenuEntry[] entries = new MenuEntry[count];
      for (int index = 0; index < count; ++index) {
         MenuEntryProxy entry = menu.entries[index];
         if (entry == null) {
            entry = menu.entries[index] = new MenuEntryProxy(menu, index);
         }
         entries[index] = entry;
      }
      return entries;
   }

   /**
    * Makes the menu hold these entries, in this order (ChangeTracker keeps a subset of
    * getMenuEntries). Every row is read before any is written, since the entries are views of the
    * slots they move between.
    */
   public void setMenuEntries(MenuEntry[] menuEntries) {
      MenuData menu = menuState;
      int count = Math.min(menuEntries.length, MenuData.CAPACITY);
      MenuEntryProxy[] moved = new MenuEntryProxy[count];
      String[] options = new String[count];
      String[] targets = new String[count];
      int[] identifiers = new int[count];
      int[] types = new int[count];
      int[] param0s = new int[count];
      int[] param1s = new int[count];
      int[] itemIds = new int[count];
      int[] worldViewIds = new int[count];
      boolean[] forceLeftClicks = new boolean[count];
      MenuData[] subMenus = new MenuData[count];
      for (int index = 0; index < count; ++index) {
         MenuEntryProxy entry = (MenuEntryProxy) menuEntries[index];
         MenuData from = entry.entries;
         int slot = entry.index;
         moved[index] = entry;
         options[index] = from.options[slot];
         targets[index] = from.targets[slot];
         identifiers[index] = from.identifiers[slot];
         types[index] = from.types[slot];
         param0s[index] = from.param0s[slot];
         param1s[index] = from.param1s[slot];
         itemIds[index] = from.itemIds[slot];
         worldViewIds[index] = from.worldViewIds[slot];
         forceLeftClicks[index] = from.forceLeftClicks[slot];
         subMenus[index] = from.subMenus == null ? null : from.subMenus[slot];
      }
      for (int index = 0; index < count; ++index) {
         menu.options[index] = options[index];
         menu.targets[index] = targets[index];
         menu.identifiers[index] = identifiers[index];
         menu.types[index] = types[index];
         menu.param0s[index] = param0s[index];
         menu.param1s[index] = param1s[index];
         menu.itemIds[index] = itemIds[index];
         menu.worldViewIds[index] = worldViewIds[index];
         menu.forceLeftClicks[index] = forceLeftClicks[index];
         menu.subMenus[index] = subMenus[index];
         MenuEntryProxy entry = moved[index];
         if (entry.entries != menu) {
            MenuEntryProxy copy = new MenuEntryProxy(menu, index);
            copy.clickHandler = entry.clickHandler;
            entry = copy;
         }
         entry.index = index;
         menu.entries[index] = entry;
      }
      for (int index = count; index < menu.menuCount * -1121321945; ++index) {
         menu.entries[index] = null;
      }
      menu.menuCount = count * -1295273065;
   }

   /**
    * The local player's name, or null before there is a local player. getDisplayName is the same
    * method (the same guard, -1475551860, at all ten calls).
    */
   public DisplayName getLocalName(int guard) {
      PlayerEntity player = PlayerList.localPlayer;
      return player == null ? null : player.name;
   }

   public DisplayName getDisplayName(int guard) {
      return this.getLocalName(guard);
   }

   /**
    * The friends chat's name source (ChatSource): the member under this name sets the chat's own
    * rank. getConfigString is getLocalName (the same guard, -1475551860, at its calls); nothing
    * calls the other three, and the client holds no other name of its own to give.
    */
   public DisplayName getConfigString(int guard) {
      return this.getLocalName(guard);
   }

   public DisplayName getLocalMember() {
      return this.getLocalName(0);
   }

   public DisplayName getOwnMember() {
      return this.getLocalName(0);
   }

   public DisplayName getGuestMember() {
      return this.getLocalName(0);
   }

   /** The item containers by id (CacheEntry: item ids and quantities), as ChangeTracker looks them up. */
   public NodeHashTable getItemContainers() {
      return CacheEntry.table;
   }

   /**
    * Sends the sky colour to the server: HashIterator.applyColor holds the body (it calls this
    * method only on a null client).
    */
   public void setSkyboxColor(int color) {
      HashIterator.applyColor(this, color);
   }

   /**
    * Whether a username and a password are entered: CacheNode.hasCredentials holds the body (it
    * calls this method only on a null client).
    */
   public boolean ensureSession() {
      return CacheNode.hasCredentials(this);
   }

   // --- the host's Client view (net.runelite.api.Client); add `implements net.runelite.api.Client` ---

   /** Projection scale: renderScale, stored encoded (reads multiply by 831615137). */
   @Override
   public int getScale() {
      return renderScale * 831615137;
   }

   @Override
   public int getViewportXOffset() {
      return viewX * 724948767;
   }

   @Override
   public int getViewportYOffset() {
      return viewY * -1013279227;
   }

   @Override
   public int getViewportWidth() {
      return viewWidth * 291571121;
   }

   @Override
   public int getViewportHeight() {
      return viewHeight * 1455319513;
   }

   /** The plane of the current world view (Scene.plane, read times -634207825). */
   @Override
   public int getPlane() {
      return worldViews.getCurrentWorldView() == null ? 0 : worldViews.getCurrentWorldView().plane * -634207825;
   }

   /** The world view with that id (0: the top-level one), or null. */
   @Override
   public WorldView getWorldView(int id) {
      return StateHolder.lookupWorldView(worldViews, id, 0);
   }

   @Override
   public LocalPoint getLocalPlayerLocation() {
      PlayerEntity player = PlayerList.localPlayer;
      return player == null ? null : player.getLocalLocation();
   }

   /**
    * The camera the scene is drawn from: position in local units (128 a tile), height on the
    * tile-height scale (smaller is higher), pitch and yaw in 2048ths of a turn (yaw 0 looks
    * north, pitch 0 looks level). updateCamera sets the position each frame in game; nothing in the
    * code turns it, so pitch and yaw keep their start values.
    */
   static int cameraX;
   static int cameraY;
   static int cameraZ;
   static int cameraPitch = 256;
   static int cameraYaw;
   /** The camera's distance from the player it follows, in local units. */
   static final int CAMERA_DISTANCE = 1200;

   /**
    * The camera follows the local player: the focus is the player's fine position in its view
    * (originX, originY, which the minimap dots, the hint rings and the camera-relative entities
    * measure from) and the ground height there (cameraTargetZ); the camera stands CAMERA_DISTANCE
    * from the focus, back along cameraYaw and up by cameraPitch.
    */
   static void updateCamera(Scene scene, PlayerEntity player) {
      int focusX = player.localX * 222126483;
      int focusY = player.localY * 1232115851;
      int[][] heights = scene.tileHeights[scene.plane * -634207825];
      int ground = focusX >= 0 && focusY >= 0 && focusX >> 7 < heights.length && focusY >> 7 < heights[0].length ? heights[focusX >> 7][focusY >> 7] : 0;
      originX = focusX * -1066720515;
      originY = focusY * -1108960983;
      cameraTargetZ = ground * 1666721325;
      double pitch = cameraPitch * Math.PI / 1024.0D;
      double yaw = cameraYaw * Math.PI / 1024.0D;
      double level = CAMERA_DISTANCE * Math.cos(pitch);
      cameraX = focusX - (int) (level * Math.sin(yaw));
      cameraY = focusY - (int) (level * Math.cos(yaw));
      cameraZ = ground - (int) (CAMERA_DISTANCE * Math.sin(pitch));
   }

   /**
    * The view through the camera (ProjectedTile's projector): a point in local units (x, height,
    * y) moved by the camera's position, turned by its yaw, then tilted by its pitch, so that depth
    * is the distance in front of the camera.
    */
   static Mat4 cameraMatrix() {
      TrsParams view = new TrsParams();
      view.translate(-cameraX, -cameraZ, -cameraY, 0);
      view.rotateY((float) (-cameraYaw * Math.PI / 1024.0D), 0);
      view.rotateX((float) (cameraPitch * Math.PI / 1024.0D), (byte) 0);
      Mat4 matrix = new Mat4();
      matrix.setFromTrsChecked(view, 0);
      return matrix;
   }

   /**
    * The scene of a frame in game: the camera follows the local player, the local view's graph
    * (GcLoadTracker.updateViewport) draws through the camera's projection into the renderer's
    * output image, the size of the canvas, and the image is copied onto the frame.
    */
   void drawScene(int width, int height) {
      Scene scene = GameContext.localScene;
      if (PlayerList.localPlayer != null) {
         updateCamera(scene, PlayerList.localPlayer);
      }
      SpriteImage frame = ColorUtil.settings.outputFrame;
      if (frame == null || frame.width != width || frame.height != height) {
         frame = ColorUtil.settings.outputFrame = new SpriteImage(width, height);
      }
      java.util.Arrays.fill(frame.pixels, 0);
      frame.activate();
      scene.context.areaWidth = width;
      scene.context.areaHeight = height;
      addSceneEntities();
      GcLoadTracker.updateViewport(scene.context, new ProjectedTile(cameraMatrix()), true, true);
      this.pixelBuffer.flushPixels(0);
      Rasterizer.fillRect(0, 0, width, height, 0);
      Rasterizer.drawImage(frame.pixels, 0, 0, width, height);
   }

   /** The cycle of the last scene frame (addSceneEntities). */
   static int drawnCycle;

   /**
    * The entities of a frame in each world view's graph: the last frame's are cleared, the draw
    * cycle moves on (sceneCycle: one centred actor a tile a frame) and the cycles since the last
    * frame pass (cycleDelta). Then the active players (SyncHandler.addPlayerToScene), the graphics
    * objects that have started, advanced by the cycles since (one whose sequence has run out is
    * taken off its view), the NPCs (StatLevels.refreshRegions) and the projectiles of the current
    * view (ObjectDefinitions.updateDrawQueue) are placed.
    */
   static void addSceneEntities() {
      sceneCycle += 1855690399;
      int now = cycle * -41736171;
      cycleDelta = (now - drawnCycle) * -23846455;
      drawnCycle = now;
      for (Object each : worldViews) {
         Scene view = (Scene) each;
         view.context.entities.clear();
         for (int slot = 0; slot < trackedPlayers.activeCount * 603907057; ++slot) {
            SyncHandler.addPlayerToScene(view, trackedPlayers.activeIndices[slot], true, -224142588);
         }
         for (AnimatedObject graphic = (AnimatedObject) LinkedList2.first(view.objects); graphic != null; graphic = (AnimatedObject) view.objects.next()) {
            if (now >= graphic.getStartCycle()) {
               graphic.drawObject(Math.min(cycleDelta * 677365881, now - graphic.getStartCycle()));
            }
            if (graphic.isDone(0)) {
               graphic.unlink();
            } else if (now >= graphic.getStartCycle()) {
               view.context.addEntity(graphic.getLevel(), graphic.getX(), graphic.getY(), graphic.getZ(), 60, graphic, 0, -1L, false);
            }
         }
      }
      StatLevels.refreshRegions(16776961);
      ObjectDefinitions.updateDrawQueue(0);
   }

   /**
    * The actors' sequences of a tick in every world view (players, NPCs and world entities): a
    * sequence waits out its start delay, then steps one cycle; one that has played all its loops
    * stops.
    */
   static void animateActors() {
      for (Object each : worldViews) {
         Scene view = (Scene) each;
         for (Object node : view.players) {
            animateActor(view, (Clock) node);
         }
         for (Object node : view.npcs) {
            animateActor(view, (Clock) node);
         }
         for (Object node : view.worldEntities) {
            Actor2 entity = (Actor2) node;
            if (entity.animationDelay * 1336431043 > 0) {
               entity.animationDelay -= -90298645;
            } else {
               stepSequence(entity.animation, view, entity.getTileX(0), entity.getTileY(0));
            }
         }
      }
   }

   /**
    * An actor's sequences of a tick: the action sequence after its delay (animationDelay: read by
    * 1416991767, written by 342156199), and the pose, which plays the idle (stand) sequence of the
    * actor's definition or appearance, started again as soon as it has played out.
    */
   static void animateActor(Scene view, Clock actor) {
      if (actor.animationDelay * 1416991767 > 0) {
         actor.animationDelay -= 342156199;
      } else {
         stepSequence(actor.animation, view, actor.localX * 222126483, actor.localY * 1232115851);
      }
      stepSequence(actor.poseAnimation, view, actor.localX * 222126483, actor.localY * 1232115851);
      int idle = actor.idleSequence * 1104680723;
      if (idle != -1 && actor.poseAnimation.sequenceId * -576553293 != idle) {
         actor.poseAnimation.setAnimation(idle, 0);
      }
   }

   /**
    * Steps a playing sequence by one cycle (LoadingState.advance), its frame sounds placed at x, y
    * of view as a graphics object's are (AnimatedObject.drawObject); at the end of its last loop it
    * stops.
    */
   static void stepSequence(Location3 sequence, Scene view, int x, int y) {
      if (sequence.isAnimating(0)) {
         CacheManager.sharedIndex.begin(view, x, y, false, -1147311104);
         int result = LoadingState.advance(sequence, 1, CacheManager.sharedIndex, 0);
         CacheManager.sharedIndex.end((byte) 0);
         if ((result & LayoutUtil.FLAG_END) != 0) {
            sequence.stop(0);
         }
      }
   }
   /**
    * The minimap as the last interface pass placed it (JsonSource.applyScript, the minimap
    * component): its area on the canvas (minimapX, minimapY, minimapArea), centre and radius (half
    * its smaller side); the pass sets the radius to 0 first, so without a minimap component there
    * is no minimap. The code draws it at 4 pixels a tile (local units divided by 32), the local
    * player at its centre, turned by the camera's yaw (minimapAngle).
    */
   static int minimapX;
   static int minimapY;
   static Size minimapArea = new Size(0, 0);
   static Point minimapCenter = new Point(0, 0);
   static int minimapRadius;
   static double minimapZoom = 4.0;
   static int minimapAngle;

   /**
    * The minimap image of the scene just built: made once (512 by 512 pixels, a tile 4 by 4 with a
    * margin of 48, as EntryList.buildScene and AnimatedObject.renderTile draw into it), then drawn
    * by EntryList.buildScene for the local player's plane. The drawing target is restored after.
    */
   static void buildMinimap() {
      if (RenderHelper.minimap == null) {
         RenderHelper.minimap = new SpriteImage(512, 512);
      }
      int[] target = Rasterizer.pixels;
      int width = Rasterizer.width;
      int height = Rasterizer.height;
      float[] depth = Rasterizer.depth;
      EntryList.buildScene(ElementType2.activeHandler.plane * -634207825, 0);
      Rasterizer.drawPixelBuffer(target, width, height, depth);
   }

   /**
    * The minimap of a frame in game where the minimap component shows it, clipped to its area
    * and turned with the camera: the minimap image with the local player's position (originX,
    * originY: updateCamera) at the centre, then, once their sprites are loaded, the marks of the
    * scene's tiles (ModelLoader.drawTiles), the players' dots (TileItemImpl.drawGroundItems) and
    * the hint marker (ClanChannelMemberImpl.dispatchTarget), each placed by its offset from that
    * position.
    */
   static void drawMinimap() {
      if (minimapRadius == 0 || RenderHelper.minimap == null || PlayerList.localPlayer == null) {
         return;
      }
      PathInfo scene = (PathInfo) GameContext.localScene;
      minimapAngle = cameraYaw & 2047;
      int width = minimapArea.width * 356143105;
      int height = minimapArea.height * -1605141067;
      int[] clip = new int[4];
      Rasterizer.saveClip(clip);
      Rasterizer.setClip(Math.max(minimapX, clip[0]), Math.max(minimapY, clip[1]), Math.min(minimapX + width, clip[2]), Math.min(minimapY + height, clip[3]));
      SpriteImage image = RenderHelper.minimap;
      new Context2(image.pixels, image.width, image.height).drawSprite(minimapX, minimapY, width, height, 48 + originX * -1859810731 / 32, 464 - originY * -1462430951 / 32, minimapAngle * Math.PI / 1024.0D, 256);
      if (Minimap.dotSprites != null) {
         ModelLoader.drawTiles(scene, minimapX, minimapY, minimapAngle, minimapArea, (byte) 0);
         TileItemImpl.drawGroundItems(scene, minimapX, minimapY, minimapAngle, minimapArea, 228937154);
         ClanChannelMemberImpl.dispatchTarget(scene, minimapX, minimapY, minimapAngle, minimapArea, targetInfo.mode, (byte) 16);
      }
      Rasterizer.restoreClip(clip);
   }

   public int getCameraX() {
      return cameraX;
   }

   public int getCameraY() {
      return cameraY;
   }

   public int getCameraZ() {
      return cameraZ;
   }

   public int getCameraPitch() {
      return cameraPitch;
   }

   public int getCameraYaw() {
      return cameraYaw;
   }

   public Point getMinimapCenter() {
      return minimapCenter;
   }

   public int getMinimapRadius() {
      return minimapRadius;
   }

   public double getMinimapZoom() {
      return minimapZoom;
   }

   public int getMinimapAngle() {
      return minimapAngle;
   }

   

   /**
    * Where the packet read in progress started (ClanMember.processPacket,
    * TileLocation.readPlayerInfo): beginPacket and endPacket stand first and last in those reads
    * and the code shows no more of them, so they report the read and its length.
    */
   static int packetStart;

   static void beginPacket(Cursor cursor) {
      packetStart = cursor.pos * -288102741;
      logger.debug("region packet read from offset {}", packetStart);
   }

   static void endPacket(Cursor cursor) {
      logger.debug("region packet read: {} bytes", cursor.pos * -288102741 - packetStart);
   }

   /**
    * Whether the canvas shows no rows (its window is collapsed): the interface pass then gives the
    * pointer bounds no height (SceneRenderer.refreshViewportChecked).
    */
   static boolean isViewportCollapsed() {
      return GameContext.canvasHeight * 1337949957 <= 0;
   }

   /** The world map view: its zoom, centre and hidden categories (WorldMapLoader reads its zoom). */
   static final MenuNode worldMap = new MenuNode();

   public MenuNode getWorldMap() {
      return worldMap;
   }


   /** Two caches of the client flushed with the others (TileItemImpl.clearCaches). */
   static final LruCache clientCache = new LruCache(64);
   static final LruCache clientModelCache = new LruCache(64);

   /**
    * The client's settings that the input handler reports (ClientStateReader): config.mode, stored
    * encoded (reads multiply by 205813425, writes by -1990323631).
    */
   static final ClientConfig config = new ClientConfig();

   /**
    * The first and last steps of a region rebuild read (RandomSeedLoader.loadPlayerState): the
    * code shows no more of them than where they stand, so they report the read.
    */
   static void beginRegionLoad(Scene scene, BitBuffer2 buffer, int mode) {
      logger.debug("region load (mode {}) into world view {}", mode, scene.id * -982008075);
   }

   static void endRegionLoad(Scene scene, BitBuffer2 buffer, int mode) {
      rebuildRegion = mapLoader;
      logger.debug("region load (mode {}) done, {} regions", mode, mapLoader.getRegionIdCount(0));
   }

   /**
    * The login-mode flags of the client, tested by Flags.prepareLogin (isReady, isRestricted,
    * isBlocked) and ChatPlayerEntry.resetChat (the same three tests at the same place, guards
    * aside). The code shows no setter: all three stay false, so the login screen shows its first
    * state.
    */
   boolean loginReady;
   boolean loginRestricted;
   boolean loginBlocked;

   boolean isReady(int guard) {
      return this.loginReady;
   }

   static boolean isRestricted(client host, int guard) {
      return host.loginRestricted;
   }

   boolean isBlocked(byte guard) {
      return this.loginBlocked;
   }

   /** The change tracker that a new chat message marks (MidiSynth.recordChatMessage: mark). */
   static final ChangeTracker chatUpdateCounter = new ChangeTracker();

   /**
    * The chat lines by chat type: the MessageBuffer of each type that MidiSynth fills
    * (IndexCache.buffers).
    */
   public java.util.Map getChatLineMap() {
      return IndexCache.buffers;
   }

   /** The login fields changed (the username was trimmed and written back). */
   static void updateLoginFields(int guard) {
      logger.debug("login fields: username {} characters, password {} characters", Config.loginUsername.length(), Config.loginPassword.length());
   }

   /** The remembered username was restored into the login field (FileCacheEntry.checkMainCache). */
   static void applyUsername(int guard) {
      logger.debug("remembered username restored");
   }

   /**
    * Whether the model, standing at x, y, z, is hit by the mouse's pick segment that
    * Scheduler.drawFrustum stored through IndexComparator.setViewport (centre, half extent and its
    * absolute values): a separating-axis test of the model's bounding box (radius across,
    * maxHeight on the +y side of its base and minHeight on the -y side) against the segment. The
    * radius covers every turn, so the rotation does not change the box (Transform.canPlaceAt).
    */
   static boolean renderModel(Model2 model, int rotation, int x, int y, int z, int guard) {
      DistanceComparator.computeBounds(model);
      long extentX = model.radius;
      long extentZ = model.radius;
      long minHeight = model.minHeight * 307267371;
      long extentY = (model.maxHeight + minHeight) / 2;
      long dx = ChannelCodec.hashSeed * -84820819 - x;
      long dy = Bounds.centerY * 1310160299 - (y + (model.maxHeight - minHeight) / 2);
      long dz = centerZ * -955734911 - z;
      long hx = PendingTaskRunner.taskCounter * -150102241;
      long hy = Extent.halfY * -1235338941;
      long hz = TextTable.pendingCount * -292023497;
      long ax = Math.abs(hx);
      long ay = Math.abs(hy);
      long az = Math.abs(hz);
      if (Math.abs(dx) > extentX + ax || Math.abs(dy) > extentY + ay || Math.abs(dz) > extentZ + az) {
         return false;
      }
      if (Math.abs(hy * dz - hz * dy) > extentY * az + extentZ * ay) {
         return false;
      }
      if (Math.abs(hz * dx - hx * dz) > extentX * az + extentZ * ax) {
         return false;
      }
      return Math.abs(hx * dy - hy * dx) <= extentX * ay + extentY * ax;
   }

   /**
    * Whether the model, set on the ground at the centre of the rectangle x, y to x + width,
    * y + height, is hit by the pick segment (PositionState2.checkBounds, after the segment is set).
    */
   static boolean containsRect(Model2 model, int x, int y, int width, int height, int guard) {
      return renderModel(model, 0, x + width / 2, 0, y + height / 2, guard);
   }

   /** The interface component with this id (group << 16 | child), or null (MenuEntryProxy). */
   public net.runelite.api.widgets.Widget getWidget(int id) {
      return ComponentWidget.find(id);
   }

   /** The item definition of this id (MenuEntryProxy reads its shift-click option). */
   public ModelLoader2 getItemComposition(int id) {
      return DefinitionLoader2.getDefinition(id, 0);
   }

   /**
    * The local player's stats by index (the ordinal of the host's Skill): experience, boosted and
    * real levels, one slot per stat (Helpers2.SKILL_SLOTS). ChangeTracker.postStatChange reports
    * them with a stat change.
    */
   static final int[] skillExperiences = new int[Helpers2.SKILL_SLOTS];
   static final int[] boostedSkillLevels = new int[Helpers2.SKILL_SLOTS];
   static final int[] realSkillLevels = new int[Helpers2.SKILL_SLOTS];

   public int[] getSkillExperiences() {
      return skillExperiences;
   }

   public int[] getBoostedSkillLevels() {
      return boostedSkillLevels;
   }

   public int[] getRealSkillLevels() {
      return realSkillLevels;
   }


   /**
    * The NPCs that the view being updated tracked (its index list npcIndices) when its NPC update
    * began; startRead fills it, finishRead reads it.
    */
   static final java.util.ArrayList<SceneEntity> npcsBeforeUpdate = new java.util.ArrayList<>();

   /**
    * Start of an NPC update of scene (Phase.readSceneUpdates): remembers the NPCs the view tracks,
    * so that finishRead can tell which ones the update took away.
    */
   static void startRead(Scene scene, boolean wideOffsets, BitBuffer2 bits) {
      npcsBeforeUpdate.clear();
      for (int i = 0; i < IntStack.getSizeStatic(scene.npcIndices, 769598618); ++i) {
         SceneEntity npc = (SceneEntity) scene.npcs.get(scene.npcIndices.getAt(i, (byte) -93));
         if (npc != null) {
            npcsBeforeUpdate.add(npc);
         }
      }
   }

   /**
    * End of an NPC update of scene: the host hears NpcDespawned for each NPC that the view tracked
    * when the update began and no longer tracks.
    */
   static void finishRead(Scene scene, boolean wideOffsets, BitBuffer2 bits) {
      java.util.HashSet<Integer> tracked = new java.util.HashSet<>();
      for (int i = 0; i < IntStack.getSizeStatic(scene.npcIndices, 769598618); ++i) {
         tracked.add(scene.npcIndices.getAt(i, (byte) -93));
      }
      for (SceneEntity npc : npcsBeforeUpdate) {
         if (!tracked.contains(npc.index * -799710965)) {
            WorldPosition.activeClient.getCallbacks().post(new net.runelite.api.events.NpcDespawned(npc));
         }
      }
      npcsBeforeUpdate.clear();
   }

   /**
    * End of a world-entity update of scene (FriendsChatMemberImpl, the copy of
    * SyncHandler.readEntitySync that names its entities Actor): logs how many entities the view
    * now holds.
    */
   static void processFriendsChat(Scene scene, BitBuffer2 stream) {
      logger.debug("world entities of view {}: {}", scene.id * -982008075, IntStack.getSizeStatic(scene.pendingIds, 769598618));
   }


   /**
    * The hint marker's target (ClanChannelMemberImpl.dispatchTarget draws it). Nothing in the tree
    * sets it yet: no entity and tile 0, 0 until a hint packet does.
    */
   static final HintTarget targetInfo = new HintTarget();

   /**
    * The scene layer of each location shape (0 walls, 1 wall decorations, 2 game objects, 3 the
    * ground decoration), by shape 0..22: the second argument of the Mode shape constants. The zone
    * packets index it by the shape in a packet's high six bits.
    */
   static final int[] rotationTable = {0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 3};

   /** The clan rank of a member's rank number, as the host's API gives it. */
   static net.runelite.api.clan.ClanRank toClanRank(byte rank) {
      return new net.runelite.api.clan.ClanRank(rank);
   }

   /** Drops the queued key input and the held keys (with the typed text being cleared). */
   static void resetInput(int guard) {
      modifiers.resetInputState((byte) 0);
   }

   /**
    * Called after a window mode change (resizable set or cleared): the canvas is laid out anew on
    * the next frame, as the resize time of 0 tells.
    */
   static void refreshLayout(int guard) {
      lastResizeTime = 0L;
      logger.debug("layout refresh, resizable={}", resizable);
   }

   /** The 3D viewport took a new size; the caller stores the bounds right after. */
   static void setViewSize(int width, int height) {
      logger.debug("viewport size {}x{}", width, height);
   }

   /** A varp was changed by the client itself (an interface toggle); its new value is in ByteCodec2.varps. */
   static void onVarpChanged(int varpIndex) {
      logger.debug("varp {} = {}", varpIndex, ByteCodec2.varps[varpIndex]);
   }

   /** Steps of the title screen load: the background is decoded, then copied for the other half. */
   static void tickLoading(int guard) {
      logger.debug("title screen: background decoded");
   }

   static void tickRendering(int guard) {
      logger.debug("title screen: background copied");
   }

   static {
      // The appearance the character design edits (CacheResource.handleMessage codes 300 to 326):
      // one object for the client's life, changed in place and sent on request.
      settings = new ClientSettings();
   }

   /**
    * Counts the client-state changes since the last reset; SortComparator.resetClientState empties
    * it when it marks the client state inactive.
    */
   static final StateTracker stateTracker = new StateTracker();


   /**
    * The friend status cached on players and friends-chat members; SocialManager drops it after
    * each friend or ignore list change (flushCache / clearCache).
    */
   static final FriendCache friendCache = new FriendCache();

   /**
    * The host's scene handler, told when a world view is unloaded (StateHolder.fireWorldViewUnloaded);
    * null while the host installs none (the launcher installs none).
    */
   static SceneHandler sceneHandler;

   /** Called right after a new snapshot of a player-list row was made (Scheduler.captureSnapshot). */
   static void resetState(int guard) {
      logger.debug("player-list snapshot reset");
   }

   /** Called when the archive worker thread is made, before it starts (SceneObject.queueRequest). */
   static void registerThread(int guard) {
      logger.debug("archive worker thread {} made", RequestWorker.workerThread.getName());
   }


   /**
    * The exchange offer slots that the script ops 3903 to 3913 (NpcDefinition.runScriptOp) read by
    * slot: eight of them, each empty (GeOffer.getState gives EMPTY) until an offer fills it.
    */
   static final GeOffer[] offers = new GeOffer[8];

   static {
      for (int slot = 0; slot < offers.length; ++slot) {
         offers[slot] = new GeOffer();
      }
   }

   /**
    * The trade-history order of script op 3916: by price, the op sets secondaryFlag just before it
    * sorts (see PriceComparator).
    */
   static final PriceComparator combinedComparator = new PriceComparator();

   /**
    * The per-player records and menu permissions of the current world, which
    * RunLayout.isMenuOptionAllowed reads by player index.
    */
   static final WorldState worldState = new WorldState();

   /**
    * The host-facing object: the client itself, the class that the host program loads. The signers
    * of its class feed SharedState.signerHash (ObjectDefinition.init / setup).
    */
   final Object host = this;

   /**
    * The checksum that ObjectDefinition.init / setup store in SharedState.checksum: a CRC-32 of the
    * client's own class file as its class loader serves it, or 0 when it cannot be read.
    */
   static int computeChecksum() {
      java.util.zip.CRC32 crc = new java.util.zip.CRC32();
      try (java.io.InputStream in = client.class.getResourceAsStream("client.class")) {
         if (in == null) {
            return 0;
         }
         byte[] chunk = new byte[4096];
         for (int read = in.read(chunk); read != -1; read = in.read(chunk)) {
            crc.update(chunk, 0, read);
         }
      } catch (java.io.IOException e) {
         logger.warn("client class unreadable for its checksum", e);
         return 0;
      }
      return (int) crc.getValue();
   }

   /**
    * Called when CacheResource.refreshLoaded starts the cache request worker
    * (RequestWorker.workerThread), before the thread runs: the client reports it.
    */
   static void onWorkerStarted(int guard) {
      logger.debug("cache request worker {} started", RequestWorker.workerThread.getName());
   }


   /**
    * The team of the local player's world entities, as SoundEngine.refreshNearby compares it with
    * other entities' teams (encoded: reads * -41736171, writes * 685991741). Nothing sets it, so it
    * stays 0 (no team).
    */
   static int localTeam = 0;

}
