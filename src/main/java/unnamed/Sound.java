package unnamed;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;

/**
 * A PCM stream playing one TileData: position and rate are in 1/256 of a sample, volume is 32768
 * for unity gain, the scale of the synth's voice gain (8-bit samples are raised to 16-bit scale),
 * pan runs 0..16384 with 8192 centred. Streams add their samples into the mixer's block. A stream
 * with loops left repeats the sample's loop; a counted repeat of a sample without loop points
 * repeats the whole sample.
 * <p>
 * The same class is the output player that the "Sound Engine" thread ticks: a player pulls blocks
 * from its source (the root mixer) and writes them to the sound line, or, where no line opens,
 * mixes the same blocks and discards them.
 */
public class Sound extends SampleFilter {

   TileData sample;
   int position;
   int rate;
   int volume;
   int pan;
   /**
    * Volume steps left until targetVolume is reached.
    */
   int rampLeft;
   int targetVolume;
   int loops;
   boolean reverse;
   boolean finished;
   /**
    * Set once a fade-out has started; the stream finishes when it reaches 0.
    */
   boolean fading;

   // Output player part.
   SampleFilter source;
   SourceDataLine line;
   int[] mixBuffer;
   byte[] lineBuffer;
   long lastTick;

   Sound() {
   }

   Sound(TileData sample, int rate, int volume, int pan) {
      this.sample = sample;
      this.rate = rate;
      this.volume = volume;
      this.targetVolume = volume;
      this.pan = pan;
      this.position = 0;
   }

   public static Sound create(TileData sample, int rate, int volume, int pan) {
      if (sample == null || sample.data == null || sample.data.length == 0) {
         return null;
      }
      return new Sound(sample, rate, volume, pan);
   }

   public static Sound createAlt(TileData sample, int rate, int volume, int pan) {
      return create(sample, rate, volume, pan);
   }

   public void setRate(int rate) {
      this.rate = rate;
   }

   public void setLoops(int loops) {
      this.loops = loops;
   }

   public void setReverse(boolean reverse) {
      this.reverse = reverse;
   }

   public void setPosition(int position) {
      int limit = this.sample.data.length << 8;
      this.position = Math.max(0, Math.min(position, limit - 1));
   }

   public void setPositionAlt(int position) {
      this.setPosition(position);
   }

   /**
    * Moves volume to the given value over rampSamples samples and sets the pan.
    */
   public void setVolumeAndPan(int rampSamples, int volume, int pan) {
      this.pan = pan;
      this.targetVolume = volume;
      this.rampLeft = rampSamples > 0 ? rampSamples : 0;
      if (this.rampLeft == 0) {
         this.volume = volume;
      }
   }

   /**
    * Fades to silence over the given samples; the stream finishes once silent.
    */
   public void fadeOut(int samples) {
      this.fading = true;
      this.setVolumeAndPan(samples, 0, this.pan);
   }

   public boolean isFinished() {
      return this.finished;
   }

   /**
    * True while there is still something to hear.
    */
   public boolean isPlaying() {
      return !this.finished && (this.volume != 0 || this.targetVolume != 0);
   }

   /**
    * Adds count samples into buffer from offset.
    */
   public void render(int[] buffer, int offset, int count) {
      this.play(buffer, offset, count);
   }

   /**
    * Moves on count samples without output.
    */
   public void advance(int count) {
      this.play(null, 0, count);
   }

   private void play(int[] buffer, int offset, int count) {
      if (this.finished) {
         return;
      }
      short[] data = this.sample.data;
      int length = data.length << 8;
      int loopStart = this.sample.loopStart << 8;
      int loopEnd = this.sample.loopEnd << 8;
      if (loopEnd <= loopStart && this.loops > 0) {
         loopStart = 0;
         loopEnd = length;
      }
      boolean looping = (this.loops != 0 || this.sample.loopEnabled) && loopEnd > loopStart && loopEnd <= length;
      int shift = this.sample.dirty ? 7 : 15;
      for (int i = 0; i < count; ++i) {
         if (this.rampLeft > 0) {
            this.volume += (this.targetVolume - this.volume) / this.rampLeft;
            if (--this.rampLeft == 0) {
               this.volume = this.targetVolume;
            }
         }
         if (this.fading && this.volume == 0 && this.rampLeft == 0) {
            this.finish();
            return;
         }
         if (buffer != null) {
            int value = data[this.position >> 8];
            buffer[offset + i] += (int) ((long) value * this.volume >> shift);
         }
         if (this.reverse) {
            this.position -= this.rate;
            if (this.position < (looping ? loopStart : 0)) {
               if (looping) {
                  this.position = loopStart + loopStart - this.position;
                  this.reverse = false;
               } else {
                  this.finish();
                  return;
               }
            }
         } else {
            this.position += this.rate;
            int end = looping ? loopEnd : length;
            if (this.position >= end) {
               if (looping) {
                  if (this.loops > 0 && --this.loops == 0) {
                     looping = this.sample.loopEnabled && this.sample.loopEnd > this.sample.loopStart;
                  }
                  this.position = loopStart + (this.position - end) % Math.max(1, loopEnd - loopStart);
               } else {
                  this.finish();
                  return;
               }
            }
         }
      }
   }

   private void finish() {
      this.finished = true;
      this.removeSelf();
   }

   public void reset() {
      this.ready = false;
   }

   // SampleFilter block operations.

   @Override
   protected void fillBlock(int[] buffer, int offset, int count) {
      this.render(buffer, offset, count);
   }

   @Override
   protected void fillOne(int count) {
      this.advance(count);
   }

   @Override
   protected void mixBlock(int[] buffer, int offset, int count) {
      this.render(buffer, offset, count);
   }

   @Override
   protected int readLevel() {
      return this.volume;
   }

   @Override
   protected void writeLevel(int level) {
      this.advance(level);
   }

   @Override
   protected int peekLevel() {
      return this.volume;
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
      return null;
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
      return null;
   }

   // Output player part.

   /**
    * A player pulling from source, writing to the sound line when one opens.
    */
   static Sound openPlayer(SampleFilter source, int sampleRate) {
      Sound player = new Sound();
      player.source = source;
      try {
         AudioFormat format = new AudioFormat(sampleRate, 16, 1, true, false);
         SourceDataLine line = AudioSystem.getSourceDataLine(format);
         line.open(format, sampleRate / 5 * 2);
         line.start();
         player.line = line;
      } catch (LineUnavailableException | IllegalArgumentException | SecurityException e) {
         player.line = null;
      }
      return player;
   }

   /**
    * Mixes the samples due since the last tick (what the line can take, or the elapsed time where
    * there is no line) and writes them out as signed 16-bit little-endian.
    */
   public void tick(byte guard) {
      int rate = SoundSystem.sampleRate * 1855473875;
      long now = System.nanoTime();
      int count;
      if (this.line != null) {
         count = this.line.available() / 2;
      } else {
         count = this.lastTick == 0L ? 0 : (int) Math.min(rate, (now - this.lastTick) * rate / 1000000000L);
      }
      if (this.line == null && count == 0 && this.lastTick != 0L) {
         return;
      }
      this.lastTick = now;
      if (count <= 0) {
         return;
      }
      this.pump(count);
   }

   /**
    * Mixes count samples from the source and hands them to the line, if any.
    */
   int[] pump(int count) {
      if (this.mixBuffer == null || this.mixBuffer.length < count) {
         this.mixBuffer = new int[count];
         this.lineBuffer = new byte[count * 2];
      }
      java.util.Arrays.fill(this.mixBuffer, 0, count, 0);
      if (this.source != null) {
         SampleFilter.processBlock(this.source, this.mixBuffer, 0, count);
      }
      for (int i = 0; i < count; ++i) {
         int value = this.mixBuffer[i];
         value = value > 32767 ? 32767 : (value < -32768 ? -32768 : value);
         this.lineBuffer[i * 2] = (byte) value;
         this.lineBuffer[i * 2 + 1] = (byte) (value >> 8);
      }
      if (this.line != null) {
         this.line.write(this.lineBuffer, 0, count * 2);
      }
      return this.mixBuffer;
   }
}
