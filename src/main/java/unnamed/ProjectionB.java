package unnamed;

/**
 * The second coordinate of (a, b) turned by the angle whose cosine is cos and sine is sin.
 */
public class ProjectionB {
   public static float project(float a, float b, float cos, float sin, byte guard) {
      return sin * a + cos * b;
   }
}
