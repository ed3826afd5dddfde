package unnamed;

/**
 * Number of item definitions, which the Grand Exchange search walks.
 */
public class ItemStore {
   /** Stored encoded: reads multiply by 1241506375, writes by 1782785911. */
   static int itemCount;
}
