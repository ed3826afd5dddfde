package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Music task that ends the requests of a playlist snapshot (after their fade-out): stops their
 * players, takes them off the mixer and the playing list, and tells the listeners.
 */
public class ListTask extends MusicTask {

   ArrayList requests;

   public ListTask(MusicTask parent, ArrayList requests) {
      super(parent);
      this.requests = requests;
      this.taskName = "ListTask";
   }

   @Override
   public boolean tick() {
      for (Object o : this.requests) {
         MusicRequest request = (MusicRequest) o;
         if (request == null) {
            continue;
         }
         if (request.player != null) {
            request.player.reset(-1419109649);
            request.player.stop(-288102741);
            MidiSynth.applyState(request.player, 0, 0);
            SoundSystem.INSTANCE.release(request.player);
         }
         EntityQueue.pendingEntities.remove(request);
         for (RequestListener listener : (List<RequestListener>) EntityQueue.listeners) {
            listener.notifyChange(request.archiveId * -1590447159, request.size * 1760165625, (byte) 0);
         }
      }
      return true;
   }
}
