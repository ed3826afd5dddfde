// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * One slot of the player's exchange offers.
 */
public interface GrandExchangeOffer {
   int getItemId();

   int getPrice();

   int getTotalQuantity();

   int getQuantitySold();

   int getSpent();

   GrandExchangeOfferState getState();
}
