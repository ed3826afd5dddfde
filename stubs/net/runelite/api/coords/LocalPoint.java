// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.coords;

import net.runelite.api.Scene;
import net.runelite.api.WorldView;

/**
 * A position inside one world view in local units: 128 per tile, scene tile (0, 0) starting at
 * 0, so the centre of scene tile (x, y) is (x * 128 + 64, y * 128 + 64).
 */
public final class LocalPoint {
   /** Local units per tile. */
   public static final int TILE_SIZE = 128;

   private final int x;
   private final int y;
   private final int worldView;

   /** A point of the world view with the given id. */
   public LocalPoint(int x, int y, int worldView) {
      this.x = x;
      this.y = y;
      this.worldView = worldView;
   }

   /** A point of the given world view; a null view gives id -1. */
   public LocalPoint(int x, int y, WorldView worldView) {
      this(x, y, worldView == null ? -1 : worldView.getId());
   }

   /** The centre of scene tile (x, y) of the scene. */
   public static LocalPoint fromScene(int x, int y, Scene scene) {
      return new LocalPoint(x * TILE_SIZE + TILE_SIZE / 2, y * TILE_SIZE + TILE_SIZE / 2, scene.getWorldViewId());
   }

   public int getX() {
      return x;
   }

   public int getY() {
      return y;
   }

   /** Id of the world view the point belongs to. */
   public int getWorldView() {
      return worldView;
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof LocalPoint)) {
         return false;
      }
      LocalPoint other = (LocalPoint) o;
      return x == other.x && y == other.y && worldView == other.worldView;
   }

   @Override
   public int hashCode() {
      return (x * 31 + y) * 31 + worldView;
   }

   @Override
   public String toString() {
      return "LocalPoint(x=" + x + ", y=" + y + ", worldView=" + worldView + ")";
   }
}
