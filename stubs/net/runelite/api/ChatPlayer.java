// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A social-list entry that is a player: a name and the world the player is on.
 */
public interface ChatPlayer extends Nameable {
   int getWorld();
}
