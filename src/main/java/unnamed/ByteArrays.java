package unnamed;

/**
 * Gives byte arrays back to the pool that IntScale.configureLevels sets up.
 */
public class ByteArrays {

   /**
    * Keeps array in the size class of its exact length while that class has a free slot; arrays
    * of other lengths, or with the pool unconfigured or full, are left to the garbage collector.
    */
   public static synchronized void release(byte[] array, int guard) {
      if (array == null || LevelConfig.levels == null) {
         return;
      }
      for (int level = 0; level < LevelConfig.levels.length; ++level) {
         if (array.length == LevelConfig.levels[level]) {
            if (LevelState.counters[level] < LevelData.buffers[level].length) {
               LevelData.buffers[level][LevelState.counters[level]++] = array;
            }
            return;
         }
      }
   }
}
