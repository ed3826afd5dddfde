// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A point on the canvas or in a scene: two ints.
 */
public final class Point {
   private final int x;
   private final int y;

   public Point(int x, int y) {
      this.x = x;
      this.y = y;
   }

   public int getX() {
      return x;
   }

   public int getY() {
      return y;
   }

   @Override
   public boolean equals(Object o) {
      if (!(o instanceof Point)) {
         return false;
      }
      Point other = (Point) o;
      return x == other.x && y == other.y;
   }

   @Override
   public int hashCode() {
      return 31 * x + y;
   }

   @Override
   public String toString() {
      return "Point(x=" + x + ", y=" + y + ")";
   }
}
