// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

import java.awt.Shape;

/**
 * A ground decoration object on a tile.
 */
public interface GroundObject extends TileObject {
   /** What the scene draws for the object. */
   Object getRenderable();

   Shape getConvexHull();

   int getConfig();
}
