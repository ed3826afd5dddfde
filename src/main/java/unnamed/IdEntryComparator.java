package unnamed;

import java.util.Comparator;

/**
 * Orders trade-history entries (HistoryEvent) by the id of the item traded.
 */
final class IdEntryComparator implements Comparator {

   @Override
   public int compare(Object a, Object b) {
      int first = ((HistoryEvent) a).offer.itemId * 1211097171;
      int second = ((HistoryEvent) b).offer.itemId * 1211097171;
      return first < second ? -1 : (first == second ? 0 : 1);
   }
}
