// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * One line of a chat buffer.
 */
public interface MessageNode {
   /** When the line was added. */
   int getTimestamp();
}
