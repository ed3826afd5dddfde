package unnamed;

/**
 * Static helpers reached under this name: byte arrays for buffers out of the pool that
 * {@link ByteArrays#release} fills, and leaving the interface target mode after a menu action.
 */
public class BufferUtil {

   /**
    * A byte array of exactly the given length: a pooled one when the pool keeps that size class and
    * has one free, a new one otherwise. A sensitive buffer's bytes are cleared before use, since a
    * pooled array may hold what the last owner wrote.
    */
   public static synchronized byte[] createBuffer(int length, boolean sensitive, int guard) {
      if (LevelConfig.levels != null) {
         for (int level = 0; level < LevelConfig.levels.length; ++level) {
            if (LevelConfig.levels[level] == length && LevelState.counters[level] > 0) {
               byte[] array = LevelData.buffers[level][--LevelState.counters[level]];
               LevelData.buffers[level][LevelState.counters[level]] = null;
               if (sensitive) {
                  java.util.Arrays.fill(array, (byte) 0);
               }
               return array;
            }
         }
      }
      return new byte[length];
   }

   /** Leaves the interface target mode (a selected spell or component waiting for a target). */
   static void flush(int guard) {
      client.noFlag = false;
   }
}
