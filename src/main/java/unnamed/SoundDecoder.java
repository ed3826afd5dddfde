package unnamed;

/**
 * Decoder of the compressed sound files (file 1 of a sound group). The decoder data (from
 * setData) start with the setup and go on with the packets; the header that SoundTrack hands to
 * decodeHeader gives the sample rate, the length, the loop and the size of each packet.
 * <p>
 * Setup: the short and long block size as powers of two (4 bits each); the codebooks (count
 * 8 bits), floors (ScaleTable), residues (SpectralDecoder) and mappings (StepConfig), each with a
 * 6-bit count; the modes (6-bit count), each a long-block flag (1 bit) and its mapping (8 bits).
 * The packets start at the next whole byte. A packet holds its mode number, for a long block
 * whether the blocks before and after it are long too, then the floor and the residue of its
 * mapping's first submap. Each block is turned back into samples, windowed and overlapped with
 * its neighbours; the samples run from the centre of the first block.
 */
public class SoundDecoder {

   final ErrorNotifier shared;
   byte[] data;
   int offset;
   int sampleRate;
   int sampleCount;
   int loopStart;
   int loopEnd;
   boolean looping;
   int[] packetLengths = new int[0];

   int[] blockSizes = new int[2];
   Codebook[] codebooks;
   ScaleTable[] floors;
   SpectralDecoder[] residues;
   StepConfig[] mappings;
   boolean[] modeLong;
   int[] modeMappings;

   SoundDecoder(ErrorNotifier shared) {
      this.shared = shared;
   }

   void setData(byte[] data, int offset, byte guard) {
      this.data = data;
      this.offset = offset;
   }

   /**
    * Reads the header: sample rate, sample count, loop start and end (ints), the loop flag (a
    * byte), the packet count and each packet's size in bytes (unsigned shorts).
    */
   static void decodeHeader(SoundDecoder decoder, Buffer4 buf, short guard) {
      decoder.sampleRate = buf.readInt(0);
      decoder.sampleCount = buf.readInt(0);
      decoder.loopStart = buf.readInt(0);
      decoder.loopEnd = buf.readInt(0);
      decoder.looping = buf.readUnsignedByte() != 0;
      decoder.packetLengths = new int[buf.readUnsignedShort()];
      for (int i = 0; i < decoder.packetLengths.length; ++i) {
         decoder.packetLengths[i] = buf.readUnsignedShort();
      }
   }

   static int getSampleRate(SoundDecoder decoder, int guard) {
      return decoder.sampleRate;
   }

   int getLoopStart(int guard) {
      return this.loopStart;
   }

   int getLoopEnd(byte guard) {
      return this.loopEnd;
   }

   /**
    * Reads the setup; gives the position where the packets start.
    */
   int readSetup() {
      BitBuffer buf = new BitBuffer(this.data, this.offset);
      this.blockSizes[0] = 1 << buf.readBits(4, 0);
      this.blockSizes[1] = 1 << buf.readBits(4, 0);
      this.codebooks = new Codebook[buf.readBits(8, 0)];
      for (int i = 0; i < this.codebooks.length; ++i) {
         this.codebooks[i] = new Codebook(buf);
      }
      this.floors = new ScaleTable[buf.readBits(6, 0)];
      for (int i = 0; i < this.floors.length; ++i) {
         this.floors[i] = new ScaleTable(buf);
      }
      this.residues = new SpectralDecoder[buf.readBits(6, 0)];
      for (int i = 0; i < this.residues.length; ++i) {
         this.residues[i] = new SpectralDecoder(buf);
      }
      this.mappings = new StepConfig[buf.readBits(6, 0)];
      for (int i = 0; i < this.mappings.length; ++i) {
         this.mappings[i] = new StepConfig(buf);
      }
      int modes = buf.readBits(6, 0);
      this.modeLong = new boolean[modes];
      this.modeMappings = new int[modes];
      for (int i = 0; i < modes; ++i) {
         this.modeLong[i] = buf.readBit(0) != 0;
         this.modeMappings[i] = buf.readBits(8, 0);
      }
      return buf.bitPos == 0 ? buf.bytePos : buf.bytePos + 1;
   }

   /**
    * Decodes every packet into 16-bit samples.
    */
   TileData render(short guard) {
      int position = this.readSetup();
      int packets = this.packetLengths.length;
      int[] sizes = new int[packets];
      boolean[] previousLong = new boolean[packets];
      boolean[] nextLong = new boolean[packets];
      float[][] blocks = new float[packets][];
      int modeBits = 32 - Integer.numberOfLeadingZeros(Math.max(this.modeLong.length - 1, 0));
      for (int p = 0; p < packets; ++p) {
         BitBuffer buf = new BitBuffer(this.data, position);
         position += this.packetLengths[p];
         int mode = buf.readBits(modeBits, 0);
         boolean longBlock = this.modeLong[mode];
         sizes[p] = this.blockSizes[longBlock ? 1 : 0];
         if (longBlock) {
            previousLong[p] = buf.readBit(0) != 0;
            nextLong[p] = buf.readBit(0) != 0;
         }
         blocks[p] = this.decodeBlock(buf, this.mappings[this.modeMappings[mode]], sizes[p]);
      }
      if (packets == 0) {
         return new TileData(this.sampleRate, new short[0], this.loopStart, this.loopEnd, this.looping, false);
      }

      // Block p is centred at centres[p]; neighbouring centres lie a quarter of each block apart.
      int[] centres = new int[packets];
      for (int p = 1; p < packets; ++p) {
         centres[p] = centres[p - 1] + sizes[p - 1] / 4 + sizes[p] / 4;
      }
      int origin = sizes[0] / 2;
      int end = 0;
      for (int p = 0; p < packets; ++p) {
         origin = Math.max(origin, sizes[p] / 2 - centres[p]);
         end = Math.max(end, centres[p] + sizes[p] / 2);
      }
      float[] mixed = new float[origin + end];
      for (int p = 0; p < packets; ++p) {
         float[] window = this.window(sizes[p], longBlock(sizes[p]) && previousLong[p] || !longBlock(sizes[p]),
               longBlock(sizes[p]) && nextLong[p] || !longBlock(sizes[p]));
         int start = origin + centres[p] - sizes[p] / 2;
         for (int i = 0; i < sizes[p]; ++i) {
            mixed[start + i] += blocks[p][i] * window[i];
         }
      }
      int length = Math.min(this.sampleCount, centres[packets - 1]);
      short[] samples = new short[Math.max(length, 0)];
      for (int i = 0; i < samples.length; ++i) {
         int value = Math.round(mixed[origin + i] * 32768.0F);
         samples[i] = (short) Math.max(-32768, Math.min(32767, value));
      }
      return new TileData(this.sampleRate, samples, this.loopStart, this.loopEnd, this.looping, false);
   }

   boolean longBlock(int size) {
      return size == this.blockSizes[1] && this.blockSizes[1] != this.blockSizes[0];
   }

   /**
    * The spectrum of one packet, back in the time domain: size samples.
    */
   float[] decodeBlock(BitBuffer buf, StepConfig mapping, int size) {
      int half = size / 2;
      float[] spectrum = new float[half];
      ScaleTable floor = this.floors[mapping.firstIndices[0]];
      ScaleSorter curve = floor.decode(buf, this.codebooks);
      this.residues[mapping.secondIndices[0]].decodeFloats(spectrum, half, curve == null, buf, this.codebooks);
      if (curve != null) {
         ScaleSorter.applyOrderedScale(curve, spectrum, half);
      }

      float[] table = this.shared.cosTable(half);
      int period = table.length;
      float[] out = new float[size];
      for (int j = 0; j < size; ++j) {
         int a = 2 * j + 1 + half;
         float sum = 0.0F;
         for (int k = 0; k < half; ++k) {
            if (spectrum[k] != 0.0F) {
               sum += spectrum[k] * table[(int) ((long) a * (2 * k + 1) % period)];
            }
         }
         out[j] = sum * 2.0F / half;
      }
      return out;
   }

   /**
    * The window of a block: its halves rise and fall over the whole half where the neighbour on
    * that side is as long, and over a short block's span around the quarter point otherwise.
    */
   float[] window(int size, boolean previousLong, boolean nextLong) {
      float[] window = new float[size];
      int shortSize = this.blockSizes[0];
      int leftStart = previousLong ? 0 : size / 4 - shortSize / 4;
      int leftSize = previousLong ? size / 2 : shortSize / 2;
      int rightStart = nextLong ? size / 2 : size * 3 / 4 - shortSize / 4;
      int rightSize = nextLong ? size / 2 : shortSize / 2;
      for (int i = 0; i < size; ++i) {
         if (i < leftStart) {
            window[i] = 0.0F;
         } else if (i < leftStart + leftSize) {
            window[i] = slope((i - leftStart + 0.5) / leftSize);
         } else if (i < rightStart) {
            window[i] = 1.0F;
         } else if (i < rightStart + rightSize) {
            window[i] = slope(1.0 - (i - rightStart + 0.5) / rightSize);
         } else {
            window[i] = 0.0F;
         }
      }
      return window;
   }

   /**
    * The rising edge of a window, x from 0 to 1; its square and that of its mirror add to 1.
    */
   static float slope(double x) {
      double s = Math.sin(x * Math.PI / 2.0);
      return (float) Math.sin(Math.PI / 2.0 * s * s);
   }
}
