package unnamed;

/**
 * Number of arrays held in each size class of the byte-array pool.
 */
public class LevelState {

   static int[] counters;
}
