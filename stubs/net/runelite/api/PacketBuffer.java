// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * The buffer that outgoing packets are written into.
 */
public interface PacketBuffer {
   /** Empties the buffer for reuse. */
   void clearBuffer();

   /** Gives the buffer's memory back. */
   void freeBuffer();
}
