package unnamed;

/**
 * The renderer's settings: the brightness of its colours, the render mode (1 is the float
 * projection) and the texture loader.
 */
public class RenderSettings {
   /** The settings in use; also the holder of the texture loader. */
   public static RenderSettings textures = new RenderSettings();
   public static double brightness = 1.0D;
   public int renderMode;
   public Object loader = new TextureLoader();
   /** The image the 3D view is drawn into before it goes to the canvas; null until one is made. */
   public SpriteImage outputFrame;

   public static void setBrightness(double value) {
      brightness = value;
   }
}
