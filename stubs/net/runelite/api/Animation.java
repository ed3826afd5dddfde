// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * An animation sequence definition.
 */
public interface Animation {
   int getId();

   int getDuration();

   int getNumFrames();

   int[] getFrameLengths();

   int getFrameStep();

   int getRestartMode();

   void setRestartMode(int mode);

   boolean isMayaAnim();
}
