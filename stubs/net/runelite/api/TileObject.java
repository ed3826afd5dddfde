// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

/**
 * An object placed on a tile of a scene.
 */
public interface TileObject {
   /** The scene's tag of the object: world view, id and position packed in one long. */
   long getHash();

   int getId();

   /** Local x, in local units. */
   int getX();

   /** Local y, in local units. */
   int getY();

   /** Height. */
   int getZ();

   int getPlane();

   /** The world view the object stands in. */
   Object getWorldView();

   LocalPoint getLocalLocation();

   WorldPoint getWorldLocation();

   Point getCanvasLocation();

   Point getCanvasLocation(int zOffset);

   Polygon getCanvasTilePoly();

   Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset);

   Point getMinimapLocation();

   Shape getClickbox();

   /** Whether op opIndex of the object is shown in menus. */
   boolean isOpShown(int opIndex);

   /** The text that replaces op opIndex, or null. */
   String getOpOverride(int opIndex);
}
