package unnamed;

/**
 * Provides the textures at the current brightness; a change of brightness drops the textures
 * made at the old one.
 */
public class TextureLoader {
   double brightness = 1.0D;
   final java.util.Map<Integer, int[]> texels = new java.util.HashMap<>();

   public void setBrightness(double brightness) {
      this.brightness = brightness;
      this.texels.clear();
   }
}
