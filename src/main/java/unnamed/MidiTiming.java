package unnamed;

/**
 * Position of a song tick in the synth's time units: microseconds times the file's division, so
 * that one output sample is 1000000 * division / sampleRate units at normal speed. Tempo changes
 * read by the track reader are taken into account; a loop adds the length already played.
 */
public class MidiTiming {

   static long tickToSample(MidiTrackReader reader, int tick) {
      long position = 0L;
      int lastTick = 0;
      int tempo = 500000;
      for (int i = 0; i < reader.tempoCount && reader.tempoTicks[i] < tick; ++i) {
         position += (long) (reader.tempoTicks[i] - lastTick) * tempo;
         lastTick = reader.tempoTicks[i];
         tempo = reader.tempoValues[i];
      }
      return reader.loopOffset + position + (long) (tick - lastTick) * tempo;
   }
}
