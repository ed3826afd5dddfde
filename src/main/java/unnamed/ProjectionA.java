package unnamed;

/**
 * The first coordinate of (a, b) turned by the angle whose cosine is cos and sine is sin.
 */
public class ProjectionA {
   public static float project(float a, float b, float cos, float sin, byte guard) {
      return cos * a - sin * b;
   }
}
