// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

import net.runelite.api.WorldView;

/**
 * Posted when a world view with a loaded scene is released.
 */
public final class WorldViewUnloaded {
   private final WorldView worldView;

   public WorldViewUnloaded(WorldView worldView) {
      this.worldView = worldView;
   }

   public WorldView getWorldView() {
      return worldView;
   }

   @Override
   public String toString() {
      return "WorldViewUnloaded(" + "worldView=" + worldView + ")";
   }
}
