package unnamed;

/**
 * The wall on a tile (what SceneTile.getWallObject gives). primary and secondary are the newest
 * pending location changes queued on its two wall pieces (see LazyValue); each change links to
 * the one before.
 *
 * Encoded field (read / write): hashValue * 7604966832301726969L / * -9013813979136318135L.
 */
public class TileSlot {

   /** The wall's scene tag. */
   long hashValue;
   /** Shape in the low five bits, rotation in bits 6 and 7. */
   int config;
   Location primary;
   Location secondary;

   TileSlot(long tag, int config) {
      this.hashValue = tag * -9013813979136318135L;
      this.config = config;
   }
}
