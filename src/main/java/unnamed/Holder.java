package unnamed;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The shared state of a LazyValue: the source the value is made from, the value once made, and
 * the lock that makes sure only one thread makes it.
 */
public class Holder {

   final ReentrantLock lock = new ReentrantLock();
   /**
    * Null once the value has been made from it.
    */
   Source source;
   TileData value;

   Holder(Source source, TileData value) {
      this.source = source;
      this.value = value;
   }

   /**
    * Drops both the source and the value.
    */
   void clear() {
      this.lock.lock();
      try {
         this.source = null;
         this.value = null;
      } finally {
         this.lock.unlock();
      }
   }
}
