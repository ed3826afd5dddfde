// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A texture of the renderer.
 */
public interface Texture {
   int[] getPixels();

   boolean isLoaded();

   int getAnimationDirection();

   int getAnimationSpeed();

   float getU();

   void setU(float u);

   float getV();

   void setV(float v);
}
