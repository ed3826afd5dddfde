package unnamed;

/**
 * Suffixes of amounts shortened to millions and thousands.
 */
public class AmountSuffixes {

   static final String millions = "M";
   static final String thousands = "K";
}
