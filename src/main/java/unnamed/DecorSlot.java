package unnamed;

/**
 * A game object in one of a tile's five object slots (what SceneTile.getGameObjects gives). A large
 * object covers the inclusive tile area minX..maxX, minY..maxY of its scene; every covered tile's
 * slot holds the same object. primary is the newest pending location change queued on it (see
 * LazyValue), whose next entry is the change before.
 *
 * Encoded fields (reads / writes): minX * -1133953351 / * -1636210807, minY * 752308871 / *
 * -880225481, maxX * -183760939 / * 1115355517, maxY * 637513921 / * -904077503, hashValue *
 * -1025946513300246787L / * 5543273290054098517L.
 */
public class DecorSlot {

   /** The archive flushed with the other definition caches (a holder placed here). */
   static Adapter archive;

   int minX;
   int minY;
   int maxX;
   int maxY;
   /** The object's scene tag (see Scene.idFromTag). */
   long hashValue;
   Location primary;

   /**
    * An object with tag hash covering scene tiles minX..maxX, minY..maxY.
    */
   DecorSlot(long hash, int minX, int minY, int maxX, int maxY) {
      this.hashValue = hash * 5543273290054098517L;
      this.minX = minX * -1636210807;
      this.minY = minY * -880225481;
      this.maxX = maxX * 1115355517;
      this.maxY = maxY * -904077503;
   }
}
