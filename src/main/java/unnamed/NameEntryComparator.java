package unnamed;

import java.util.Comparator;

/**
 * Orders trade-history entries (HistoryEvent) by the name of the item traded.
 */
final class NameEntryComparator implements Comparator {

   @Override
   public int compare(Object a, Object b) {
      return HistoryEvent.describeItem((HistoryEvent) a, 2038032496).compareTo(HistoryEvent.describeItem((HistoryEvent) b, 2038032496));
   }
}
