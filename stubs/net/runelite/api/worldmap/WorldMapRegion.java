// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.worldmap;

/**
 * One square region of the loaded world map.
 */
public interface WorldMapRegion {
}
