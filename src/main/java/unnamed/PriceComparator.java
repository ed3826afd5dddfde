package unnamed;

import java.util.Comparator;

/**
 * Orders trade-history entries (HistoryEvent) by the price of the offer traded: the unit price, or
 * with secondaryFlag set the whole price (unit price times quantity). Script op 3916 sets the flag
 * just before it sorts (client.combinedComparator).
 */
final class PriceComparator implements Comparator {

   /** Whether to compare the whole price rather than the unit price. */
   boolean secondaryFlag;

   @Override
   public int compare(Object a, Object b) {
      long first = this.priceOf((HistoryEvent) a);
      long second = this.priceOf((HistoryEvent) b);
      return first < second ? -1 : (first == second ? 0 : 1);
   }

   long priceOf(HistoryEvent event) {
      long unitPrice = event.offer.price * 915969597;
      return this.secondaryFlag ? unitPrice * (event.offer.totalQuantity * -1621933879) : unitPrice;
   }
}
