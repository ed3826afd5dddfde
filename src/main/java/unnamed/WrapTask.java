package unnamed;

/**
 * Music task that starts the songs of the requests made ready by SetupTask, at volume 0, and
 * moves them to the playing list; the task it wraps (a fade-in) runs after it.
 */
public class WrapTask extends MusicTask {

   public WrapTask(MusicTask task) {
      super(task);
      this.taskName = "WrapTask";
   }

   @Override
   public boolean tick() {
      for (Object o : EntityQueue.activeQueue) {
         MusicRequest request = (MusicRequest) o;
         if (request.player == null || request.song == null) {
            continue;
         }
         request.speed = 0.0F;
         MidiSynth.applyState(request.player, 0, 0);
         request.player.startSong(request.song, request.looping);
         SoundSystem.INSTANCE.enqueue(request.player);
         if (!EntityQueue.pendingEntities.contains(request)) {
            EntityQueue.pendingEntities.add(request);
         }
      }
      return true;
   }
}
