package unnamed;

/**
 * The step of the login screen; the title screen loader puts it back to 0.
 */
public class LoginStep {
   static int current;
}
