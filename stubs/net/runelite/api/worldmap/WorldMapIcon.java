// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.worldmap;

import net.runelite.api.coords.WorldPoint;

/**
 * An icon placed on the world map.
 */
public interface WorldMapIcon {
   /** The world tile the icon stands for. */
   WorldPoint getCoordinate();

   int getType();
}
