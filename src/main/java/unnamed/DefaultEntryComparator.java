package unnamed;

import java.util.Comparator;

/**
 * Orders trade-history entries (HistoryEvent) by the time of the trade, oldest first.
 */
final class DefaultEntryComparator implements Comparator {

   @Override
   public int compare(Object a, Object b) {
      long first = ((HistoryEvent) a).time * -2341866233129675657L;
      long second = ((HistoryEvent) b).time * -2341866233129675657L;
      return first < second ? -1 : (first == second ? 0 : 1);
   }
}
