package unnamed;

/**
 * Holder of UI texts read under this name: the login-screen warning lines picked by the world-type
 * flags, a default definition name and the prefix of friend-action debug messages.
 * <p>
 * The texts are not in the code (it keeps them in its hidden string table), so each field starts
 * empty; the comments say what the callers use them for.
 */
public class MathUtil2 {

   /** Login-screen lines for a world with flag bit 25. */
   public static String flag25Line1 = "";
   public static String flag25Line2 = "";
   public static String flag25Line3 = "";
   /** Login-screen lines for a world with flag bit 2. */
   public static String flag2Line1 = "";
   public static String flag2Line2 = "";
   public static String flag2Line3 = "";
   /** Login-screen lines for a world with flag bit 10. */
   public static String flag10Line1 = "";
   public static String flag10Line2 = "";
   public static String flag10Line3 = "";
   /** Login-screen lines for a world with both flag bits 2 and 10. */
   public static String combinedLine1 = "";
   public static String combinedLine2 = "";
   public static String combinedLine3 = "";
   /** Header line above the flagged-world lines. */
   public static String flaggedHeader = "";
   /** Name of a definition that sets none. */
   public static String defaultName = "";
   /** Put before the friend's name in friend-action messages. */
   public static String messagePrefix = "";
}
