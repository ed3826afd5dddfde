package unnamed;

/**
 * Base of the actors (players and NPCs), and the holder of the client's time statics.
 *
 * An actor keeps a short history of its moves: up to 10 entries of time, value and move type,
 * newest first, counted by historyCount (encoded: reads * 1389085133). speed reads * 1139701043's
 * inverse as its writers use it; worldSlot (reads * 1569456029) is the id of the world view the
 * actor stands in, 0 for the top-level view.
 */
public class Clock extends ByteHolderAlt {

   /** The game cycle (ticks of 20 ms) and the per-frame step. */
   public static int cycle;
   public static int step;
   /** How the client clock runs; compared with Mode.NORMAL and Mode.ALT. */
   public static Mode clockMode;
   public static Mode currentMode;
   /** Set while player sync is applying a packet. */
   public static boolean syncing;

   int speed;
   int historyCount;
   final int[] timeHistory = new int[10];
   final int[] valueHistory = new int[10];
   final MoveType[] moveHistory = new MoveType[10];
   int worldSlot;

   /**
    * Milliseconds since the epoch.
    */
   public static long currentTimeMillis(short guard) {
      return System.currentTimeMillis();
   }

   public static long now(short guard) {
      return System.currentTimeMillis();
   }

   public static long currentTime(short guard) {
      return System.currentTimeMillis();
   }

   public static long millis(short guard) {
      return System.currentTimeMillis();
   }

   public static long currentTick(short guard) {
      return System.currentTimeMillis();
   }
}
