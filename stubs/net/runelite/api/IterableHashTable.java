// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A hash table of nodes keyed by a long that can be walked through.
 */
public interface IterableHashTable<T> extends Iterable<T> {
   /** The node stored under key, or null. */
   T get(long key);

   void put(Node node, long key);
}
