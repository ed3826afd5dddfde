package unnamed;

/**
 * Holder of the three login-screen state lines that Flags.prepareLogin shows.
 * <p>
 * The texts are not in the code (it keeps them in its hidden string table), so each starts empty.
 */
public class Math2 {

   public static String STATE_A = "";
   public static String STATE_B = "";
   public static String STATE_C = "";
}
