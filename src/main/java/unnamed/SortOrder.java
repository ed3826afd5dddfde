package unnamed;

/**
 * Current collation language handed to string comparisons.
 */
public class SortOrder {
   static Object current;
}
