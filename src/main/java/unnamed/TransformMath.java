package unnamed;

/**
 * Fills a Mat4 from a Transform's rotation and position.
 */
public class TransformMath {

   public static void setFromTransform(Mat4 matrix, Transform transform, byte guard) {
      matrix.setFromTransform(transform);
   }
}
