package unnamed;

/**
 * First music task of a new playlist: silences the players of the requests about to start, so each
 * one begins from volume 0 and fades in. The name also holds the float/int co-sort that
 * EntityQueue.sortRange runs.
 */
public class ResetTask extends MusicTask {

   public ResetTask(MusicTask parent) {
      super(parent);
      this.taskName = "ResetTask";
   }

   @Override
   public boolean tick() {
      for (Object o : EntityQueue.activeQueue) {
         MusicRequest request = (MusicRequest) o;
         request.speed = 0.0F;
         request.fadeIn = false;
         if (request.player != null) {
            request.player.reset(-1419109649);
            MidiSynth.applyState(request.player, 0, 0);
         }
      }
      return true;
   }

   /**
    * Sorts values[low..high] ascending and moves indices[] along with them.
    */
   public static void sort(float[] values, int[] indices, int low, int high, int guard) {
      if (low >= high) {
         return;
      }
      int middle = (low + high) / 2;
      int store = low;
      float pivot = values[middle];
      values[middle] = values[high];
      values[high] = pivot;
      int pivotIndex = indices[middle];
      indices[middle] = indices[high];
      indices[high] = pivotIndex;
      for (int i = low; i < high; ++i) {
         if (values[i] < pivot) {
            float value = values[i];
            values[i] = values[store];
            values[store] = value;
            int index = indices[i];
            indices[i] = indices[store];
            indices[store] = index;
            ++store;
         }
      }
      values[high] = values[store];
      values[store] = pivot;
      indices[high] = indices[store];
      indices[store] = pivotIndex;
      sort(values, indices, low, store - 1, guard);
      sort(values, indices, store + 1, high, guard);
   }
}
