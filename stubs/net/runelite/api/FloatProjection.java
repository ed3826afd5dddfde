// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A projection that maps a point of the scene to the screen in floating point.
 */
public interface FloatProjection {
   /** Projects (x, y, z) into out and returns out. */
   float[] project(float x, float y, float z, float[] out);

   /** Projects (x, y, z) into a new array. */
   float[] project(float x, float y, float z);

   /** The projection matrix. */
   float[] getProjection();
}
