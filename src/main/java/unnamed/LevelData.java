package unnamed;

/**
 * The arrays held by the byte-array pool, per size class; each class has a fixed number of slots.
 */
public class LevelData {

   static byte[][][] buffers;
}
