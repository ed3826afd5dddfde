package unnamed;

/**
 * Client-wide settings: the build revision and the raw key capture switch. The player's
 * appearance, also used under this name, is PlayerComposition.
 */
public class ClientSettings {
   /** The build revision. Stored encoded: reads multiply by -522197821, writes by -2030113813. */
   static int revision;
   /** When set, key presses and releases are only recorded as codes. */
   static boolean rawKeyCapture;
}
