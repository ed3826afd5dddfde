// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A world view: one loaded map area with its own base position in the world. The top-level
 * view is the area around the player; others ride on world entities.
 */
public interface WorldView {
   /** The view's id, as local points and menu entries carry it. */
   int getId();

   /** World x of the view's scene tile 0. */
   int getBaseX();

   /** World y of the view's scene tile 0. */
   int getBaseY();

   /**
    * Ground height at the corners of the tiles, indexed [plane][sceneX][sceneY]; smaller is
    * higher, as in the client.
    */
   int[][][] getTileHeights();
}
