package unnamed;

/**
 * A projectile in flight, kept in client.projectiles: it flies in a straight line from where it
 * was fired to its target between startCycle and endCycle. Each draw pass
 * (ObjectDefinitions.updateDrawQueue) advances the started ones and adds them to the scene, and
 * unlinks those whose endCycle has passed.
 * <p>
 * Encoded fields (reads / writes): startCycle * -1888327417 / * -2144160585, endCycle *
 * 1103089885 / * 694519669, plane * 1237938909 / * -1586104971, orientation * -890923147 /
 * * 458440925.
 */
public class Projectile extends LinkedNode2 {

   /** Client cycle at which the projectile leaves its source. */
   int startCycle;
   /** Client cycle at which it reaches its target. */
   int endCycle;
   /** Plane it flies on. */
   int plane;
   /** Facing, in 2048 steps a turn, along its flight. */
   int orientation;

   /** Position in scene units (x, y) and height (z), as of the last advance. */
   double x;
   double y;
   double z;

   final int startX;
   final int startY;
   final int startZ;
   final int targetX;
   final int targetY;
   final int targetZ;

   Projectile(int plane, int startX, int startY, int startZ, int targetX, int targetY, int targetZ, int startCycle, int endCycle) {
      this.plane = plane * -1586104971;
      this.startX = startX;
      this.startY = startY;
      this.startZ = startZ;
      this.targetX = targetX;
      this.targetY = targetY;
      this.targetZ = targetZ;
      this.startCycle = startCycle * -2144160585;
      this.endCycle = endCycle * 694519669;
      this.x = startX;
      this.y = startY;
      this.z = startZ;
      this.orientation = (int) (Math.atan2(targetX - startX, targetY - startY) * 325.949D) & 2047;
      this.orientation *= 458440925;
   }

   /**
    * Moves the projectile to where it is at cycle: the share of the flight that has passed,
    * along the line from source to target. world and delta (the cycles since the last pass) are
    * not needed for a straight flight.
    */
   void advance(int world, int cycle, int delta, int guard) {
      int start = this.startCycle * -1888327417;
      int end = this.endCycle * 1103089885;
      double done = end <= start ? 1.0D : Math.min(1.0D, Math.max(0.0D, (double) (cycle - start) / (double) (end - start)));
      this.x = this.startX + (this.targetX - this.startX) * done;
      this.y = this.startY + (this.targetY - this.startY) * done;
      this.z = this.startZ + (this.targetZ - this.startZ) * done;
   }
}
