package unnamed;

/**
 * Music task that gets the requests about to start ready: each gets a synth player, its song is
 * read from the request's archive, and the instruments and samples the song uses are loaded from
 * the three bound archives (instruments; synthesized and encoded samples). It finishes once all
 * of them are in memory, then has the encoded samples decoded in the background.
 */
public class SetupTask extends MusicTask {

   Adapter instruments;
   Adapter synthSamples;
   Adapter encodedSamples;

   public SetupTask(MusicTask parent, Adapter instruments, Adapter synthSamples, Adapter encodedSamples) {
      super(parent);
      this.instruments = instruments;
      this.synthSamples = synthSamples;
      this.encodedSamples = encodedSamples;
      this.taskName = "SetupTask";
   }

   @Override
   public boolean tick() {
      try {
         boolean complete = true;
         for (Object o : EntityQueue.activeQueue) {
            MusicRequest request = (MusicRequest) o;
            if (request.player == null) {
               request.player = new MidiSynth(SoundSystem.INSTANCE);
            }
            if (request.scene == null) {
               request.scene = new ModelLoader((Archive2) this.synthSamples, (Archive2) this.encodedSamples);
            }
            if (request.song == null) {
               byte[] data = request.archive.takeFile(request.archiveId * -1590447159, request.size * 1760165625, 0);
               if (data == null) {
                  complete = false;
                  continue;
               }
               request.song = new LevelSource(data);
            }
            if (!request.player.queueEvents(request.song, (Archive2) this.instruments, request.scene, (byte) 127)) {
               complete = false;
            }
         }
         if (!complete) {
            return false;
         }
         for (Object o : EntityQueue.activeQueue) {
            ((MusicRequest) o).player.startPlayback((byte) 0);
         }
         return true;
      } catch (Exception e) {
         this.reportError(e.getMessage(), 0);
         return true;
      }
   }
}
