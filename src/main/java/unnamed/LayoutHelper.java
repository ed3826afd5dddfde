package unnamed;

/**
 * Static helpers reached under this name: the finite-number test of vector components.
 */
public class LayoutHelper {

   /**
    * True when value is a finite float: neither NaN nor an infinity.
    */
   public static boolean isValidComponent(float value, int guard) {
      return !Float.isNaN(value) && !Float.isInfinite(value);
   }
}
