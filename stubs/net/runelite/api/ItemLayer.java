// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * The pile of items lying on a tile; the scene draws up to three of them.
 */
public interface ItemLayer extends TileObject {
   /** What the scene draws for the bottom item. */
   Object getBottom();

   /** What the scene draws for the middle item. */
   Object getMiddle();

   /** What the scene draws for the top item. */
   Object getTop();

   int getHeight();
}
