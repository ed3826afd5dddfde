// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A set of objects (players, NPCs, world views) that can also be reached by their index.
 */
public interface IndexedObjectSet<T> extends Iterable<T> {
   /** The object at index, or null. */
   T byIndex(int index);
}
