package unnamed;

/**
 * Constants of curve fitting.
 */
public class CurveMath {

   /**
    * Slack by which control points are kept inside the bounds that keep a curve monotonic.
    */
   static float epsilon = 1.0E-4F;
}
