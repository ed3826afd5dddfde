package unnamed;

import java.util.Random;

/**
 * One synthesized channel of a sound effect (SoundTrack.channels): oscillators whose pitch and
 * volume follow envelopes, through an optional tone filter. delay and duration are milliseconds.
 * <p>
 * The name also stands for two static helpers some files reach under it: the outgoing-packet
 * factory (which is PacketBuilder's) and the archive of world-map data.
 * <p>
 * Channel data, as decode reads it:
 * <ul>
 * <li>the pitch envelope (Envelope.readHeader): its first byte is the waveform (1 square, 2 sine,
 * 3 saw, 4 noise), never 0, and its range is the frequency in units of 1/100 Hz;</li>
 * <li>the volume envelope (Envelope.readHeader): its range is the amplitude, 0 to 32767;</li>
 * <li>up to ten oscillators, each an unsigned short volume (percent; 0 ends the list), a signed
 * short pitch offset (1/10 semitone) and an unsigned short delay (ms);</li>
 * <li>the echo delay (ms) and echo volume (percent), two unsigned shorts;</li>
 * <li>duration and delay (ms), two unsigned shorts;</li>
 * <li>the tone filter (ToneFilter.readCoefficients) with its envelope.</li>
 * </ul>
 */
public class ArchiveLoader {

   static final int MAX_OSCILLATORS = 10;

   /**
    * World-map data archive (map layers are its group 3).
    */
   static Archive2 archive;

   static final Random noise = new Random(0L);

   Envelope pitchEnvelope;
   Envelope volumeEnvelope;
   int[] oscillatorVolumes = new int[MAX_OSCILLATORS];
   int[] oscillatorPitches = new int[MAX_OSCILLATORS];
   int[] oscillatorDelays = new int[MAX_OSCILLATORS];
   int echoDelay;
   int echoVolume;
   int duration = 500;
   int delay;
   ToneFilter filter;
   Envelope filterEnvelope;

   ArchiveLoader() {
   }

   final void decode(Buffer4 buf) {
      this.pitchEnvelope = new Envelope();
      this.pitchEnvelope.readHeader(buf);
      this.volumeEnvelope = new Envelope();
      this.volumeEnvelope.readHeader(buf);

      for (int i = 0; i < MAX_OSCILLATORS; ++i) {
         int volume = Buffer4.readUnsignedShortStatic(buf, 431102802);
         if (volume == 0) {
            break;
         }
         this.oscillatorVolumes[i] = volume;
         this.oscillatorPitches[i] = buf.readShortSigned();
         this.oscillatorDelays[i] = Buffer4.readUnsignedShortStatic(buf, 431102802);
      }

      this.echoDelay = Buffer4.readUnsignedShortStatic(buf, 431102802);
      this.echoVolume = Buffer4.readUnsignedShortStatic(buf, 431102802);
      this.duration = Buffer4.readUnsignedShortStatic(buf, 431102802);
      this.delay = Buffer4.readUnsignedShortStatic(buf, 431102802);
      this.filter = new ToneFilter();
      this.filterEnvelope = new Envelope();
      this.filter.readCoefficients(buf, this.filterEnvelope);
   }

   /**
    * One sample of the waveform at phase (0 to 65535 is one cycle), amplitude up to 32767.
    */
   static int waveform(int form, int phase, int amplitude) {
      phase &= 0xffff;
      switch (form) {
         case 1:
            return phase < 32768 ? amplitude : -amplitude;
         case 2:
            return (int) (Math.sin(phase * Math.PI / 32768.0) * amplitude);
         case 3:
            return (phase - 32768) * amplitude >> 15;
         case 4:
            return (noise.nextInt(65536) - 32768) * amplitude >> 15;
         default:
            return 0;
      }
   }

   /**
    * Renders count samples of the channel at sampleRate, for a channel lasting durationMs. The
    * samples are 16-bit levels in an int array, summed over the oscillators.
    */
   final int[] synthesize(int count, int durationMs, int sampleRate) {
      int[] out = new int[count];
      if (durationMs < 10 || count <= 0) {
         return out;
      }
      Envelope.resetInstance(this.pitchEnvelope);
      Envelope.resetInstance(this.volumeEnvelope);
      int[] phases = new int[MAX_OSCILLATORS];
      int[] delays = new int[MAX_OSCILLATORS];
      double[] ratios = new double[MAX_OSCILLATORS];
      for (int i = 0; i < MAX_OSCILLATORS; ++i) {
         delays[i] = this.oscillatorDelays[i] * sampleRate / 1000;
         ratios[i] = Math.pow(2.0, this.oscillatorPitches[i] / 120.0);
      }

      int form = this.pitchEnvelope.duration;
      for (int n = 0; n < count; ++n) {
         int pitchLevel = this.pitchEnvelope.nextSample(count);
         int volumeLevel = this.volumeEnvelope.nextSample(count);
         // Both ranges are stretched by the 16-bit envelope level.
         long frequency = this.pitchEnvelope.loopStart + ((long) (this.pitchEnvelope.loopEnd - this.pitchEnvelope.loopStart) * pitchLevel >> 16);
         int amplitude = this.volumeEnvelope.loopStart + (int) ((long) (this.volumeEnvelope.loopEnd - this.volumeEnvelope.loopStart) * volumeLevel >> 16);
         for (int i = 0; i < MAX_OSCILLATORS && this.oscillatorVolumes[i] != 0; ++i) {
            if (n < delays[i]) {
               continue;
            }
            out[n] += waveform(form, phases[i] >> 8, amplitude * this.oscillatorVolumes[i] / 100);
            // phase is kept with 8 extra fraction bits: 65536 << 8 per cycle.
            phases[i] += (int) (frequency / 100.0 * ratios[i] * 65536.0 * 256.0 / sampleRate);
         }
      }

      if (this.echoVolume > 0 && this.echoDelay > 0) {
         int lag = this.echoDelay * sampleRate / 1000;
         for (int n = lag; n < count; ++n) {
            out[n] += out[n - lag] * this.echoVolume / 100;
         }
      }

      if (this.filter != null && (this.filter.sectionCounts[0] > 0 || this.filter.sectionCounts[1] > 0)) {
         this.applyFilter(out, count, sampleRate);
      }

      for (int n = 0; n < count; ++n) {
         if (out[n] < -32768) {
            out[n] = -32768;
         } else if (out[n] > 32767) {
            out[n] = 32767;
         }
      }
      return out;
   }

   /**
    * Runs the samples through the tone filter: filter 0 gives the feed-forward and filter 1 the
    * feedback coefficients (fixed point, 16 fraction bits), recomputed every 128 samples from the
    * filter envelope.
    */
   void applyFilter(int[] samples, int count, int sampleRate) {
      int[] input = samples.clone();
      Envelope.resetInstance(this.filterEnvelope);
      int forward = 0;
      int feedback = 0;
      for (int n = 0; n < count; ++n) {
         int level = this.filterEnvelope.nextSample(count);
         if ((n & 127) == 0) {
            float delta = level / 65536.0F;
            forward = this.filter.computeCoefficients(0, delta, sampleRate);
            feedback = this.filter.computeCoefficients(1, delta, sampleRate);
         }
         long sum = (long) input[n] * ToneFilter.gainFixed;
         for (int k = 0; k < forward && n - k - 1 >= 0; ++k) {
            sum += (long) input[n - k - 1] * ToneFilter.fixedCoefs[0][k];
         }
         for (int k = 0; k < feedback && n - k - 1 >= 0; ++k) {
            sum -= (long) samples[n - k - 1] * ToneFilter.fixedCoefs[1][k];
         }
         samples[n] = (int) (sum >> 16);
      }
   }

   /**
    * A new outgoing packet of the given kind (PacketBuilder's factory).
    */
   public static Packet createPacket(PacketType type, IsaacCipher cipher, byte guard) {
      return PacketBuilder.createPacket(type, cipher, guard);
   }

   public static Packet create(PacketType type, IsaacCipher cipher, byte guard) {
      return PacketBuilder.create(type, cipher, guard);
   }

   public static Packet openPacket(PacketType type, IsaacCipher cipher, byte guard) {
      return PacketBuilder.create(type, cipher, guard);
   }

   /**
    * Drops the unpacked files of one group, so that they are read from the archive again.
    */
   static void releaseGroupData(Adapter archive, int group, byte guard) {
      if (archive != null && archive.extras != null && group >= 0 && group < archive.extras.length && archive.extras[group] != null) {
         Object[] files = archive.extras[group];
         for (int i = 0; i < files.length; ++i) {
            files[i] = null;
         }
      }
   }
}
