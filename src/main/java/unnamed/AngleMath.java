package unnamed;

/**
 * Angle helper for the 2048-step circle.
 */
public class AngleMath {

   /**
    * Signed shortest turn from one angle to another, in -1024..1023 (2048 steps a circle).
    */
   public static int angleDifference(int from, int to, int guard) {
      int difference = (to - from) & 2047;
      return difference > 1024 ? difference - 2048 : difference;
   }
}
