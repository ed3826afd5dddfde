// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A non-player character.
 */
public interface NPC extends Actor {
}
