package unnamed;

/**
 * Builds the vector that Mat4's projections return: a pooled Vec3 holding x, y and z.
 */
public class EntryComparator {

   public static Vec3 create(float x, float y, float z, int guard) {
      return Vec3.obtain(x, y, z);
   }
}
