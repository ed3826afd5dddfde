package unnamed;

/**
 * Client-wide settings: the build revision and the raw key capture switch. The player's
 * appearance the character design edits (client.settings) is also used under this name: it is a
 * PlayerComposition.
 */
public class ClientSettings extends PlayerComposition {
   /**
    * The build revision, Helpers2.VERSION, set at the start (client.startUp). Stored encoded: reads
    * multiply by -522197821, writes by -2030113813.
    */
   static int revision;
   /** When set, key presses and releases are only recorded as codes. */
   static boolean rawKeyCapture;
}
