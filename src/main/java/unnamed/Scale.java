package unnamed;

/**
 * Holds one value of the model bounds that IndexComparator.setViewport stores (stored encoded, as
 * written there).
 */
public class Scale {

   static int magnitudeX;
}
