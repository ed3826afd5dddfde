package unnamed;

/**
 * An entry that SortKeyComparator orders by its sort key.
 */
public class SortEntry {
   /** Stored encoded: reads multiply by -1319477275. */
   int sortKey;
}
