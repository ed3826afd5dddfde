// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * State of an exchange offer slot.
 */
public enum GrandExchangeOfferState {
   /** No offer in the slot. */
   EMPTY,
   /** A buy offer still open. */
   BUYING,
   /** A buy offer completed in full. */
   BOUGHT,
   /** A sell offer still open. */
   SELLING,
   /** A sell offer completed in full. */
   SOLD,
   /** A buy offer closed before all was bought. */
   CANCELLED_BUY,
   /** A sell offer closed before all was sold. */
   CANCELLED_SELL
}
