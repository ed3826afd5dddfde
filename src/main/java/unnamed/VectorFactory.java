package unnamed;

/**
 * Copies of vectors taken from Vec3's pool. CurveTrack also names the end behaviour of a curve
 * (what a track gives before its first and after its last keyframe) by this name.
 */
public class VectorFactory {

   /**
    * A pooled vector holding the values of v.
    */
   static Vec3 copy(Vec3 v, int guard) {
      return Vec3.acquireCopy(v);
   }

   static Vec3 cloneVec(Vec3 v, int guard) {
      return Vec3.acquireCopy(v);
   }
}
