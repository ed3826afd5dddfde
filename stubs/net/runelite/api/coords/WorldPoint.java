// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.coords;

import net.runelite.api.WorldView;

/**
 * A tile of the world: world x and y in tiles, and the plane.
 */
public final class WorldPoint {
   private final int x;
   private final int y;
   private final int plane;

   public WorldPoint(int x, int y, int plane) {
      this.x = x;
      this.y = y;
      this.plane = plane;
   }

   /** The world tile of scene tile (x, y) of the world view: its base plus the scene position. */
   public static WorldPoint fromScene(WorldView worldView, int x, int y, int plane) {
      return new WorldPoint(worldView.getBaseX() + x, worldView.getBaseY() + y, plane);
   }

   /** The world tile holding local point (x, y) of the world view. */
   public static WorldPoint fromLocal(WorldView worldView, int x, int y, int plane) {
      return fromScene(worldView, x >> 7, y >> 7, plane);
   }

   public int getX() {
      return x;
   }

   public int getY() {
      return y;
   }

   public int getPlane() {
      return plane;
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof WorldPoint)) {
         return false;
      }
      WorldPoint other = (WorldPoint) o;
      return x == other.x && y == other.y && plane == other.plane;
   }

   @Override
   public int hashCode() {
      return (x * 31 + y) * 31 + plane;
   }

   @Override
   public String toString() {
      return "WorldPoint(x=" + x + ", y=" + y + ", plane=" + plane + ")";
   }
}
