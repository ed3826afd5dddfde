package unnamed;

/**
 * Holds one value of the model bounds that IndexComparator.setViewport stores (stored encoded, as
 * written there).
 */
public class Bounds {

   static int centerY;
}
