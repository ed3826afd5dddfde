package unnamed;

/**
 * The pixels of one rendered world-map piece, kept in MapRegionScene.cache.
 */
public class PixelData {
   public int[] data;
}
