/*
 * Holds a block of 16-bit samples with a sample rate, loop start and end, a loop flag and a dirty
 * flag set at construction; isDirty, isLocked and isVisible all return that same flag.
 */
package unnamed;

public class TileData extends BaseHandle {

   public short[] data;
   public int sampleRate;
   public int loopStart;
   int loopEnd;
   public boolean loopEnabled;
   boolean dirty = false;

   boolean isDirty() {
      return this.dirty;
   }

   TileData(int sampleRate, short[] data, int loopStart, int loopEnd, boolean loopEnabled, boolean dirty) {
      this.sampleRate = sampleRate;
      this.data = data;
      this.loopStart = loopStart;
      this.loopEnd = loopEnd;
      this.loopEnabled = loopEnabled;
      this.dirty = dirty;
   }

   boolean isLocked() {
      return this.dirty;
   }

   boolean isVisible() {
      return this.dirty;
   }

}
