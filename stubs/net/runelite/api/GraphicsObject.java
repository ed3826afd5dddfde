// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

/**
 * A spot animation placed in the scene for a while.
 */
public interface GraphicsObject {
   int getId();

   LocalPoint getLocation();

   int getStartCycle();

   int getLevel();

   int getZ();

   Animation getAnimation();

   int getAnimationFrame();

   boolean finished();

   void setFinished(boolean finished);

   /** The world view the object stands in. */
   Object getWorldView();
}
