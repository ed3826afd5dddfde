package unnamed;

import net.runelite.api.Friend;

/**
 * An entry of the friends list; it is online while it is on a world. The class also holds the
 * flag that the title screen has been built.
 */
public class FriendNode extends ChatPlayerEntry implements Friend {
   /** Set once the title screen is built; cleared to have it built again. */
   static boolean titleLoaded;

   boolean isOnline(int unused) {
      return this.hasWorld(unused);
   }

   /** A cache flushed with the others (TileItemImpl.clearCaches). */
   static final LruCache cache = new LruCache(64);

   static void clearCache(int guard) {
      cache.clear();
   }
}
