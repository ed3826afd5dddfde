// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * An entry of the ignore list.
 */
public interface Ignore extends Nameable {
}
