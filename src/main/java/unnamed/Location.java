package unnamed;

/**
 * A pending change of a location (a wall, decoration or object) on one tile of a world view: the
 * location with key takes shape and rotation at the given cycle. The changes queued on one scene
 * slot form a chain, newest first, through next.
 *
 * Also holds two statics: the render origin x (read * -1786436121, write * 1758338519) and the
 * location code that the option packets send (read * -1900653235, write * -1965495419).
 */
public class Location {

   static int originX;
   static int locationCode;

   final Scene worldView;
   final long key;
   final int shape;
   final int rotation;
   final int plane;
   final int x;
   final int y;
   final int cycle;
   /** False until the change has been applied to the scene. */
   boolean applied;
   /** The change queued before this one on the same slot, or null. */
   final Location next;

   Location(Scene worldView, long key, int shape, int rotation, int plane, int x, int y, int cycle, boolean applied, Location next) {
      this.worldView = worldView;
      this.key = key;
      this.shape = shape;
      this.rotation = rotation;
      this.plane = plane;
      this.x = x;
      this.y = y;
      this.cycle = cycle;
      this.applied = applied;
      this.next = next;
   }
}
