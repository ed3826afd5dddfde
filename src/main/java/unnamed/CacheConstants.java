package unnamed;

import java.util.Comparator;

/**
 * Statics of the definition caches: the order of their node queues and a scratch row of the map
 * loader.
 */
public class CacheConstants {

   /** The order of the definition caches' node queues: the nodes' natural order. */
   static final Comparator QUEUE_POLICY = Comparator.naturalOrder();

   /** A scratch row, one int per tile column of the loaded map (104). */
   static int[] rowBuffer;

   CacheConstants() throws Throwable {
      throw new Error();
   }
}
