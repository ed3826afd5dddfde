package unnamed;

/**
 * The pixels of a decoded image; null when the image was missing or did not decode.
 */
public class ModelHolder {
   public int[] pixels;

   public ModelHolder() {
   }

   public ModelHolder(int[] pixels) {
      this.pixels = pixels;
   }
}
