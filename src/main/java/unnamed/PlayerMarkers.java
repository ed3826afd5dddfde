package unnamed;

import java.util.Arrays;

/**
 * The world tiles of the players in the current world view, one marker per player.
 * PlayerEntity.updateAllPlayers refills the installed set (instance) each time it runs; while no
 * set is installed nothing is recorded.
 */
public class PlayerMarkers {

   /** The installed marker set, or null. */
   static PlayerMarkers instance;

   int[] xs = new int[64];
   int[] ys = new int[64];
   int count;

   /** Drops every marker. */
   void clear(int guard) {
      this.count = 0;
   }

   /** Adds a marker on world tile x, y. */
   void add(int x, int y, int guard) {
      if (this.count == this.xs.length) {
         this.xs = Arrays.copyOf(this.xs, this.count * 2);
         this.ys = Arrays.copyOf(this.ys, this.count * 2);
      }
      this.xs[this.count] = x;
      this.ys[this.count] = y;
      ++this.count;
   }
}
