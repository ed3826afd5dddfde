package unnamed;

/**
 * The decoration on a tile's wall (what SceneTile.getDecorativeObject gives). primary and
 * secondary are the newest pending location changes queued on it (see LazyValue); each change
 * links to the one before.
 *
 * Encoded field (read / write): hashValue * -7462052195964888183L / * 8182461520364964537L.
 */
public class WallSlot {

   /** The decoration's scene tag. */
   long hashValue;
   /** Shape in the low five bits, rotation in bits 6 and 7. */
   int config;
   Location primary;
   Location secondary;

   WallSlot(long tag, int config) {
      this.hashValue = tag * 8182461520364964537L;
      this.config = config;
   }
}
