// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * Axis-aligned box of a model: centre and half extents in local units.
 */
public interface AABB {
   int getCenterX();

   int getCenterY();

   int getCenterZ();

   int getExtremeX();

   int getExtremeY();

   int getExtremeZ();
}
