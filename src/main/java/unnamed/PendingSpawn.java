package unnamed;

/**
 * Per-tile level bytes of the scene, one larger per axis than the tile tables (4 x 105 x 105).
 */
public class PendingSpawn {
   static byte[][][] tileLevels;
}
