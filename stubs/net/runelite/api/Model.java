// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A 3D model as the scene draws it. Vertex coordinates are in local units relative to the
 * model's origin, y pointing down.
 */
public interface Model {
   int getVerticesCount();

   int[] getVerticesX();

   int[] getVerticesY();

   int[] getVerticesZ();
}
