package unnamed;

/**
 * Eased fraction (0 to 1) of elapsed over duration along a curve.
 */
public class Easings {

   static double ease(long elapsed, int duration, Easing curve, int guard) {
      return Easing.computeEase(elapsed, duration, curve);
   }
}
