// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A node of a linked list or hash table.
 */
public interface Node {
   Node getNext();

   Node getPrevious();

   /** The key the node is stored under. */
   long getHash();
}
