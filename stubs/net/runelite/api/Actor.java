// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * Something that stands in a world view and can be the target of a menu entry: an NPC or a
 * player.
 */
public interface Actor {
}
