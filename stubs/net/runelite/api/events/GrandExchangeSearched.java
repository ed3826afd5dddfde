// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

/**
 * Posted before the client searches items for the exchange; consuming it skips the
 * client's own search.
 */
public final class GrandExchangeSearched {
   private boolean consumed;

   public GrandExchangeSearched() {
   }

   /** Tells the client to skip what it would do next with this event. */
   public void consume() {
      this.consumed = true;
   }

   public boolean isConsumed() {
      return consumed;
   }

   @Override
   public String toString() {
      return "GrandExchangeSearched(" + "consumed=" + consumed + ")";
   }
}
