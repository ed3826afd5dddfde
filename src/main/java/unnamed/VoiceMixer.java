package unnamed;

/**
 * The synth's output stream: renders every playing voice (NameFlags) of its synth, and through
 * mixer the voices that were let go but are still fading out.
 */
public class VoiceMixer extends SampleFilter {

   final MidiSynth synth;
   final RequestQueue voices = new RequestQueue();
   final SoundMixer mixer = new SoundMixer();

   VoiceMixer(MidiSynth synth) {
      this.synth = synth;
   }

   /**
    * Adds count samples of every voice into buffer; a voice that ends is dropped by
    * updateVoiceStatic.
    */
   @Override
   protected void fillBlock(int[] buffer, int offset, int count) {
      this.mixer.fillBlock(buffer, offset, count);
      for (NameFlags voice = (NameFlags) LinkedList2.first(this.voices); voice != null; voice = (NameFlags) this.voices.next()) {
         if (!MidiSynth.updateVoiceStatic(this.synth, voice, buffer, offset, count)) {
            voice.stream.render(buffer, offset, count);
         }
      }
   }

   /**
    * Moves every voice on by count samples without output.
    */
   @Override
   protected void fillOne(int count) {
      this.mixer.fillOne(count);
      for (NameFlags voice = (NameFlags) LinkedList2.first(this.voices); voice != null; voice = (NameFlags) this.voices.next()) {
         if (!MidiSynth.updateVoiceStatic(this.synth, voice, null, 0, count)) {
            voice.stream.advance(count);
         }
      }
   }

   @Override
   protected void mixBlock(int[] buffer, int offset, int count) {
      this.fillBlock(buffer, offset, count);
   }

   @Override
   protected int readLevel() {
      return 0;
   }

   @Override
   protected void writeLevel(int count) {
      this.fillOne(count);
   }

   @Override
   protected int peekLevel() {
      return 0;
   }

   @Override
   protected int countOutput() {
      return 0;
   }

   @Override
   protected int countInput() {
      return 0;
   }

   @Override
   protected SampleFilter copyFilter() {
      return this.mixer;
   }

   @Override
   protected SampleFilter cloneFilter() {
      return null;
   }

   @Override
   protected SampleFilter invertFilter() {
      return null;
   }

   @Override
   protected SampleFilter reverseFilter() {
      return null;
   }

   @Override
   protected SampleFilter cloneChain() {
      return this.mixer;
   }
}
