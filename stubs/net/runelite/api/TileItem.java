// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * An item lying on a tile.
 */
public interface TileItem {
   int getId();

   int getQuantity();

   int getVisibleTime();

   int getDespawnTime();

   int getOwnership();

   boolean isPrivate();

   /** Called when the item is placed on its tile. */
   void onSpawn();
}
