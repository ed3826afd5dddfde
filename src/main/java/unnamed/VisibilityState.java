package unnamed;

/**
 * Whether the client is visible, as the input handler reports it.
 */
public class VisibilityState {
   static boolean visible;
}
