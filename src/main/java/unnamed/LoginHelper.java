package unnamed;

/**
 * Whether a login attempt is under way.
 */
public class LoginHelper {
   static boolean active;

   static void setActive(boolean active, int unused) {
      LoginHelper.active = active;
   }
}
