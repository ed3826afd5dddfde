package unnamed;

/**
 * Static helpers of the viewport script ops.
 */
public class PathFinder {

   /**
    * The script value a view factor was made from: the inverse of
    * FriendsChatMemberImpl.computeFactor (factor = 2 to the power 7 + value / 256), so a factor of
    * 256 gives 256 and 128 gives 0.
    */
   static int revertFactor(int factor, byte guard) {
      return (int) Math.round((Math.log(factor) / Math.log(2.0) - 7.0) * 256.0);
   }

   /**
    * A pooled Rect (Rect.obtain; the caller gives it back with pushToPool) of the size by size
    * tiles an entity covers whose centre stands at tile (fine x and z, 128 to a tile).
    */
   static Rect findPath(Tile2 tile, int size, byte guard) {
      return Rect.obtain((tile.getX() >> 7) - size / 2, (tile.getZ(0) >> 7) - size / 2, size, size);
   }

   PathFinder() throws Throwable {
      throw new Error();
   }
}
