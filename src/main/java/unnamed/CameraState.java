package unnamed;

/**
 * Holder of the Grand Exchange search results and of the scene base Y; an instance is a camera
 * state that the cache clear resets.
 */
public class CameraState {

   /**
    * Item ids found by the last Grand Exchange search, sorted by name; only the first
    * SoundEngine.threadCount slots are used. Null when the search gave too many hits.
    */
   static short[] searchResults;

   /** Scene base Y. Stored encoded: reads multiply by -1879677429, writes by -626100829. */
   static int sceneBaseY;

   /**
    * Called when the client clears its caches. The state holds nothing that the code shows, so
    * there is nothing to drop yet.
    */
   void reset(int guard) {
   }
}
