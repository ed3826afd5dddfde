package unnamed;

/**
 * An int table kept by id in a shared cache; the class also holds the client's sleep helper.
 */
public class GlyphTable extends LinkedNode2 {
   /** Tables by id. */
   static NodeHashTable cache = new NodeHashTable(64);
   int[] values;

   /** Sleeps for the given milliseconds; an interrupt ends the sleep early. */
   static void pause(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
      }
   }
}
