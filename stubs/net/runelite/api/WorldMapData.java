// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * One area of the world map.
 */
public interface WorldMapData {
   /** Whether the surface of the area holds the world tile (x, y). */
   boolean surfaceContainsPosition(int x, int y);
}
