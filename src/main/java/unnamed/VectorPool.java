package unnamed;

/**
 * Pooled copy of a Vec3, as Vec3.obtainCopy.
 */
public class VectorPool {

   public static Vec3 copyOf(Vec3 v, int guard) {
      return Vec3.obtainCopy(v);
   }
}
