// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

/**
 * Posted when a world entity leaves the scene.
 */
public final class WorldEntityDespawned {
   private final Object worldEntity;

   public WorldEntityDespawned(Object worldEntity) {
      this.worldEntity = worldEntity;
   }

   /** The entity as the client keeps it. */
   public Object getWorldEntity() {
      return worldEntity;
   }

   @Override
   public String toString() {
      return "WorldEntityDespawned(" + "worldEntity=" + worldEntity + ")";
   }
}
