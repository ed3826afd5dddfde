package unnamed;

import java.util.Hashtable;

/**
 * Client-wide flags: whether the cache folder is set up (with the files FileStore has opened by
 * name), and two menu switches.
 */
public class GameFlags {
   /** FileStore serves no file until this is set. */
   static boolean initialized;
   /** Cache files by name, filled by FileStore.getCacheFile. */
   static Hashtable fileCache = new Hashtable(16);
   /** Blocks target options in the NPC menu. */
   static boolean targetingBlocked;
   /** Suppresses component options in the menu. */
   static boolean suppressOptions;
}
