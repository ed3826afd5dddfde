package unnamed;

import java.util.Comparator;

/**
 * Compares two sort entries; compare is the untyped bridge.
 */
public interface TypedComparator extends Comparator {
   int compareEntries(SortEntry first, SortEntry second, byte unused);
}
