package unnamed;

/**
 * Curve fitting: the cubic a curve segment follows, and the roots of a polynomial in a range.
 */
public class CurveMath {

   /**
    * Slack by which control points are kept inside the bounds that keep a curve monotonic.
    */
   static float epsilon = 1.0E-4F;

   /** Bisection steps per root; a float interval is exhausted well before this. */
   static final int BISECTION_STEPS = 64;

   /**
    * Stores in track the power-basis coefficients of the time cubic through the control values
    * p0..p3 (a cubic Bezier in t): t^3 in lowValueCopy, t^2 in minHint, t in lowClamp and the
    * constant in scaleHint. The value cubic is stored the same way by the caller.
    */
   static void fitCurve(float p0, float p1, float p2, float p3, CurveTrack track, int guard) {
      float a = p1 - p0;
      float b = p2 - p1;
      float c = p3 - p2;
      float bMinusA = b - a;
      track.lowValueCopy = c - b - bMinusA;
      track.minHint = bMinusA + bMinusA + bMinusA;
      track.lowClamp = a + a + a;
      track.scaleHint = p0;
   }

   /**
    * Puts into roots, in ascending order, the real roots between min and max of the polynomial
    * whose coefficient of x^i is coefficients[i] (i up to degree), and returns how many there are.
    * The inclusive flags say whether a root at min or max counts.
    */
   static int solveRoots(float[] coefficients, int degree, float min, boolean minInclusive, float max, boolean maxInclusive,
         float[] roots, int guard) {
      while (degree > 0 && coefficients[degree] == 0.0F) {
         degree--;
      }
      if (degree == 0) {
         return 0;
      }
      // Between two neighbouring roots of the derivative the polynomial is monotonic, so each
      // such piece holds at most one root, found by bisection.
      float[] bounds = new float[degree + 1];
      int boundCount = 0;
      if (degree > 1) {
         float[] derivative = new float[degree];
         for (int i = 1; i <= degree; i++) {
            derivative[i - 1] = coefficients[i] * i;
         }
         float[] turns = new float[degree];
         int turnCount = solveRoots(derivative, degree - 1, min, false, max, false, turns, guard);
         for (int i = 0; i < turnCount; i++) {
            bounds[boundCount++] = turns[i];
         }
      }
      int count = 0;
      float low = min;
      for (int piece = 0; piece <= boundCount; piece++) {
         float high = piece < boundCount ? bounds[piece] : max;
         float lowValue = evaluate(coefficients, degree, low);
         float highValue = evaluate(coefficients, degree, high);
         float root = Float.NaN;
         if (lowValue == 0.0F) {
            root = low;
         } else if (highValue == 0.0F) {
            root = high;
         } else if ((lowValue < 0.0F) != (highValue < 0.0F)) {
            float a = low;
            float b = high;
            for (int step = 0; step < BISECTION_STEPS; step++) {
               float middle = (a + b) * 0.5F;
               if (middle == a || middle == b) {
                  break;
               }
               float value = evaluate(coefficients, degree, middle);
               if (value == 0.0F) {
                  a = b = middle;
                  break;
               }
               if ((value < 0.0F) == (lowValue < 0.0F)) {
                  a = middle;
               } else {
                  b = middle;
               }
            }
            root = (a + b) * 0.5F;
         }
         if (!Float.isNaN(root) && (count == 0 || root != roots[count - 1])) {
            boolean inside = (root > min || minInclusive && root == min) && (root < max || maxInclusive && root == max);
            if (inside) {
               roots[count++] = root;
            }
         }
         low = high;
      }
      return count;
   }

   /** The polynomial at x, by Horner's rule. */
   static float evaluate(float[] coefficients, int degree, float x) {
      float value = coefficients[degree];
      for (int i = degree - 1; i >= 0; i--) {
         value = value * x + coefficients[i];
      }
      return value;
   }
}
