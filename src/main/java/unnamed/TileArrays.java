package unnamed;

/**
 * Per-level tile tables of the scene (4 levels of 104 x 104 tiles), made anew by
 * ChatComparator.initArrays.
 */
public class TileArrays {
   /** Stored encoded. */
   static int seed;
   static short[][][] tileOverlays;
   static byte[][][] tileFlags;
   static int[] heightBuffer;
}
