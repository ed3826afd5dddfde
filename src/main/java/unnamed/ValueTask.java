package unnamed;

/**
 * Raises the entry's speed each tick towards its volume and pushes it to the synth: the fade-in
 * that matches FadeOutTask. A tick returns false while the fade continues and true once it ends,
 * the entry is missing, or an error occurs.
 */
public class ValueTask extends MusicTask {

   int totalTicks;
   MusicRequest currentEntry;

   /**
    * A negative or out-of-range index leaves currentEntry null. active selects activeQueue;
    * otherwise pendingEntities is used.
    */
   public ValueTask(MusicTask parent, int index, boolean active, int ticks) {
      super(parent);
      this.taskName = "FadeInTask";
      if (index < 0) {
         return;
      }
      if (active && index < EntityQueue.activeQueue.size()) {
         this.currentEntry = (MusicRequest) EntityQueue.activeQueue.get(index);
      } else if (!active && index < EntityQueue.pendingEntities.size()) {
         this.currentEntry = (MusicRequest) EntityQueue.pendingEntities.get(index);
      }
      this.totalTicks = ticks;
   }

   @Override
   public boolean tick() {
      if (this.currentEntry == null || this.currentEntry.player == null) {
         return true;
      }
      MusicRequest entry = this.currentEntry;
      entry.fadeIn = true;
      try {
         float volume = entry.volume * -1396687065;
         if (entry.speed < volume && entry.player.isActive(-1765897082)) {
            float step = this.totalTicks == 0 ? volume : volume / this.totalTicks;
            entry.speed = Math.min(volume, entry.speed + step);
            MidiSynth.applyVolume(entry.player, (int) entry.speed, 0);
            return false;
         }
      } catch (Exception e) {
         this.reportError(e.getMessage(), 0);
         return true;
      }
      entry.fadeIn = false;
      return true;
   }
}
