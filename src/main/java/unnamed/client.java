package unnamed;

import net.runelite.api.hooks.Callbacks;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The game client. Its host creates it, puts it in a window and runs it on a thread of its own:
 * run is the game loop, which the frame clock paces.
 */
public class client extends java.awt.Canvas implements Runnable {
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
   static int gf_2;
   static int tn_2;
   /** Stored encoded: reads multiply by 1581624285, writes by -1974664075. */
   static int stateBits;
   /** A setting kept by the option table. Stored encoded: reads multiply by -1633883917, writes by 1063546939. */
   static int stateValue;
   static boolean stateFlag;
   static boolean stateActive;
   /** Stored encoded: reads multiply by 1878030181, writes by 1274995309. */
   static int counter;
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
    * The scene update reader's lists (read as Client.lt, lr, ng_2, nm_2, nf_2): the ids of the
    * entities with an update block and their count, the ids of the entities to remove and their
    * count, and the eight values a new entity's 3-bit index selects. The counts are stored encoded:
    * lt reads multiply by -1598982247, writes by 1739582633; ng_2 reads by 1532930361, writes by
    * -1845660407.
    */
   static int lt;
   static int[] lr;
   static int ng_2;
   static int[] nm_2;
   static int[] nf_2 = new int[8];
   /** The player's appearance that the appearance designer's buttons (codes 300 to 326) change and send. */
   static ClientSettings settings;
   /** The projectiles in flight: the draw pass advances those that have started and unlinks spent ones. */
   static LinkedList2 projectiles = new LinkedList2();
   /** The texts queued for resources (PendingMessage), whose sizes pendingMessageSize adds up. */
   static java.util.ArrayDeque<Object> pendingMessages = new java.util.ArrayDeque<>();
   /** The route that the route finder writes: turning points, at most one per queued tile. */
   static int[] pathBufferX = new int[4096];
   static int[] pathBufferY = new int[4096];
   /** Oculus orb mode; 0 when off. */
   int oculusOrbState;

   /** Paces the loop: how many ticks to run before the next frame. */
   final ChannelCodec clock = new FrameClock();
   volatile boolean running;
   /** Where the client posts its events: the host hands it in. */
   Callbacks callbacks;

   /** The game loop: runs the ticks that the clock hands out, until stop. */
   @Override
   public void run() {
      this.running = true;
      this.clock.prepare();
      while(this.running) {
         int ticks = this.clock.computeWithDefault(TICK_MILLIS, MIN_SLEEP_MILLIS);
         for(int tick = 0; tick < ticks; ++tick) {
            this.tick();
         }
      }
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
   }

   /** Ends the game loop after its current pass. */
   public void stop() {
      this.running = false;
   }
}
