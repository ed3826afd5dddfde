// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * The shaped ground of a tile.
 */
public interface SceneTileModel {
}
