package unnamed;

/**
 * An entry that SortKeyComparator orders by its sort key: a trade-history record (HistoryEvent),
 * whose sort key is the world the trade was made on.
 */
public class SortEntry {
   /** Stored encoded: reads multiply by -1319477275. */
   int sortKey;
}
