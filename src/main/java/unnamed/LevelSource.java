package unnamed;

/**
 * A song for the synth: its standard MIDI file bytes and the programs (instruments) it uses, as
 * PatchNodes keyed by program number.
 */
public class LevelSource {

   byte[] data;
   NodeHashTable3 patches;

   LevelSource(byte[] data) {
      this.data = data;
      this.patches = new NodeHashTable3(16);
      MidiTrackReader.collectPrograms(data, this);
   }
}
