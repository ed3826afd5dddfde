// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * An entry of the friends list.
 */
public interface Friend extends ChatPlayer {
}
