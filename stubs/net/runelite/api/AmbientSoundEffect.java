// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;

/**
 * An ambient sound of the scene, heard inside the area between its two corner points.
 */
public interface AmbientSoundEffect {
   LocalPoint getMinPosition();

   LocalPoint getMaxPosition();

   int[] getBackgroundSoundEffectIds();

   int getSoundEffectId();

   int getPlane();
}
