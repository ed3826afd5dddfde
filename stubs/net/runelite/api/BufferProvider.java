// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * The pixel buffer the client draws into.
 */
public interface BufferProvider {
   int[] getPixels();

   int getWidth();

   int getHeight();
}
