// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.worldmap;

/**
 * The world map as it is loaded for drawing.
 */
public interface WorldMapRenderer {
   boolean isLoaded();

   /** The loaded regions, indexed [x][y]. */
   WorldMapRegion[][] getMapRegions();
}
