package unnamed;

/**
 * The login screen's state (its text lines, the typed name and password, the message box) and the
 * archives read for structs. An instance is the proof-of-work settings that FileStore reads.
 */
public class Config {
   /** The warning lines of the login screen by world type. */
   public static String headerLine = "";
   public static String firstLine = "";
   public static String secondLine = "";
   public static String thirdLine = "";
   public static String loginStateA;
   public static String loginStateB;
   public static String loginStateC;
   public static String loginMessage = "";
   /**
    * The login fields: the username (the remembered one is restored into it, FileCacheEntry) and
    * the password; the login screen and the title screen loader clear both.
    */
   public static String loginUsername = "";
   public static String loginPassword = "";
   /** The characters that may be typed into the login fields. */
   public static String allowedChars = "";
   public static String[] messageLines = new String[8];
   public static int messageCount;
   public static boolean needsRedraw;
   public static boolean busy;
   /** Left edge of the 765-wide login screen in the canvas. Stored encoded: reads multiply by -1838029781, writes by 39041667. */
   public static int offsetX;
   public static int contentX;
   public static String[] names = new String[0];
   public static String[] aliases = new String[0];
   public static String[] namePairs = new String[0];
   /** The archives of the config groups (structs are group 34, varps group 19). */
   public static Adapter archive;
   public static Adapter configArchive;

   /** The proof-of-work kind; stored encoded: reads multiply by -111513679. */
   int type;

   /** Empties the struct cache. */
   public static void clearCache(int guard) {
      Struct.clearCache();
   }

   /** Whether (x, y) lies in the triangle (x1, y1), (x2, y2), (x3, y3), edges included. */
   public static boolean edgeCrosses(int x, int y, int x1, int y1, int x2, int y2, int x3, int y3, int guard) {
      long a = (long)(x2 - x1) * (y - y1) - (long)(y2 - y1) * (x - x1);
      long b = (long)(x3 - x2) * (y - y2) - (long)(y3 - y2) * (x - x2);
      long c = (long)(x1 - x3) * (y - y3) - (long)(y1 - y3) * (x - x3);
      return a >= 0 && b >= 0 && c >= 0 || a <= 0 && b <= 0 && c <= 0;
   }
}
