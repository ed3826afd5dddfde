package unnamed;

/**
 * The chat message and preferences holder under the name some files use: all of it is
 * {@link Storage}, so Cleanup.preferences is Storage.preferences.
 */
public class Cleanup extends Storage {

   /** A cache flushed with the others (TileItemImpl.clearCaches). */
   static final LruCache cache = new LruCache(64);

   static void clearCache(byte guard) {
      cache.clear();
   }

   /**
    * The message's cached sender check, in the three states of PlayerEntity's caches
    * (JsonFloats.UNKNOWN: not yet worked out); ActionState.resetWidget clears it.
    */
   JsonFloats widgetState = JsonFloats.UNKNOWN;

   /** Has the sender check worked out again on next use. */
   void reset() {
      this.widgetState = JsonFloats.UNKNOWN;
   }

   /**
    * Entries waiting on the login screen: ChatPlayerEntry.resetChat compares their count with
    * client.qualityLevel; the cleanup after a login screen change (flush, runCleanup) empties it.
    */
   static final PendingQueue pendingQueue = new PendingQueue();

   static void flush(byte guard) {
      pendingQueue.entries.clear();
   }

   /** The same cleanup as flush, where Flags.prepareLogin runs it. */
   static void runCleanup(byte guard) {
      flush(guard);
   }

   /** A queue whose count the login screen reads. */
   static final class PendingQueue {
      final java.util.ArrayDeque entries = new java.util.ArrayDeque();

      int size(int guard) {
         return this.entries.size();
      }
   }
}
