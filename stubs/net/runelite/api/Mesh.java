// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * Model geometry that can be turned in place.
 */
public interface Mesh {
   /** Turns the geometry half a turn about the vertical axis. */
   void rotateY180Ccw();
}
