// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A menu: the right-click menu or a sub-menu of one of its entries.
 */
public interface Menu {
}
