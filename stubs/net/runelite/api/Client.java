// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

/**
 * The running client as the host sees it: what {@link Perspective} reads to place scene
 * positions on the canvas and the minimap. Angles use 2048 steps per turn; positions are in
 * local units (128 per tile).
 */
public interface Client {
   /** Camera x (east), local units. */
   int getCameraX();

   /** Camera y (north), local units. */
   int getCameraY();

   /** Camera height, on the same scale as tile heights (smaller is higher). */
   int getCameraZ();

   /** Camera pitch, 0 to 2047. */
   int getCameraPitch();

   /** Camera yaw, 0 to 2047. */
   int getCameraYaw();

   /** Projection scale: canvas pixels per local unit at depth 1. */
   int getScale();

   int getViewportXOffset();

   int getViewportYOffset();

   int getViewportWidth();

   int getViewportHeight();

   /** The plane the player is on. */
   int getPlane();

   /** The world view with the given id, or null. */
   WorldView getWorldView(int id);

   /** Where the local player stands, or null when there is none. */
   LocalPoint getLocalPlayerLocation();

   /** Canvas position of the minimap's centre. */
   Point getMinimapCenter();

   /** Radius of the minimap, canvas pixels. */
   int getMinimapRadius();

   /** Minimap pixels per tile. */
   double getMinimapZoom();

   /** Rotation of the minimap, 0 to 2047. */
   int getMinimapAngle();
}
