package unnamed;

/**
 * Chooses the world view being drawn.
 */
public class RenderLib {
   public static Scene active;

   /** Makes scene the one being drawn and opens the clip to the whole target for a repaint. */
   public static void activate(Scene scene) {
      active = scene;
      Rasterizer.reset();
   }
}
