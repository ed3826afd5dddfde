package unnamed;

/**
 * Copies of vectors taken from Vec3's pool. CurveTrack also names the end behaviour of a curve
 * (what a track gives before its first and after its last keyframe) by this name: one of five
 * modes read by id (WidgetWalker.getDefaultMode); CONSTANT, the first and the default, holds the
 * end key's value, the others carry the curve on past its end key.
 */
public class VectorFactory implements Indexed {

   static final VectorFactory PRIMARY = new VectorFactory(0);
   static final VectorFactory SECONDARY = new VectorFactory(1);
   static final VectorFactory TERTIARY = new VectorFactory(2);
   static final VectorFactory QUATERNARY = new VectorFactory(3);
   static final VectorFactory QUINARY = new VectorFactory(4);

   /** The mode that holds the value of the end key. */
   static final VectorFactory CONSTANT = PRIMARY;

   /** The mode's id in the curve data. */
   final int id;

   VectorFactory(int id) {
      this.id = id;
   }

   @Override
   public int getId(int guard) {
      return this.id;
   }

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
