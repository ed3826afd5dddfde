package unnamed;

/**
 * A floor (spectral envelope) setup of the compressed-sound decoder: the x positions of the curve
 * points, the classes that code their levels per packet and the level multiplier. Each packet's
 * levels come out as a ScaleSorter, which draws the curve with renderLine and dbTable.
 * <p>
 * Setup, as read here: partition count (5 bits) and each partition's class (4 bits); per class
 * its dimensions minus one (3 bits), subclass bits (2 bits), the master book (8 bits, only with
 * subclasses) and per subclass its book plus one (8 bits, 0 for none); the multiplier minus one
 * (2 bits), the range bits (4 bits) and the x of each point of each partition.
 */
public class ScaleTable {

   /**
    * The level range per multiplier (1 to 4); the levels times the multiplier index dbTable.
    */
   static final int[] rangeTable = {256, 128, 86, 64};

   /**
    * Amplitude of each curve level, 0 to 255: 140 dB below full scale up to 1.
    */
   static final float[] dbTable = new float[256];

   static {
      for (int i = 0; i < 256; ++i) {
         dbTable[i] = (float) Math.pow(10.0, (i - 255) * 7.0 / 255.0);
      }
   }

   int[] partitionClasses;
   int[] classDimensions;
   int[] classSubclasses;
   int[] classMasterbooks;
   int[][] subclassBooks;
   int multiplier;
   /**
    * The x position of each point; points 0 and 1 are the two ends.
    */
   int[] entries;

   ScaleTable(BitBuffer buf) {
      int partitions = buf.readBits(5, 0);
      this.partitionClasses = new int[partitions];
      int classCount = 0;
      for (int p = 0; p < partitions; ++p) {
         this.partitionClasses[p] = buf.readBits(4, 0);
         classCount = Math.max(classCount, this.partitionClasses[p] + 1);
      }
      this.classDimensions = new int[classCount];
      this.classSubclasses = new int[classCount];
      this.classMasterbooks = new int[classCount];
      this.subclassBooks = new int[classCount][];
      for (int c = 0; c < classCount; ++c) {
         this.classDimensions[c] = buf.readBits(3, 0) + 1;
         this.classSubclasses[c] = buf.readBits(2, 0);
         if (this.classSubclasses[c] != 0) {
            this.classMasterbooks[c] = buf.readBits(8, 0);
         }
         this.subclassBooks[c] = new int[1 << this.classSubclasses[c]];
         for (int s = 0; s < this.subclassBooks[c].length; ++s) {
            this.subclassBooks[c][s] = buf.readBits(8, 0) - 1;
         }
      }
      this.multiplier = buf.readBits(2, 0) + 1;
      int rangeBits = buf.readBits(4, 0);
      int count = 2;
      for (int p = 0; p < partitions; ++p) {
         count += this.classDimensions[this.partitionClasses[p]];
      }
      this.entries = new int[count];
      this.entries[0] = 0;
      this.entries[1] = 1 << rangeBits;
      int index = 2;
      for (int p = 0; p < partitions; ++p) {
         for (int d = 0; d < this.classDimensions[this.partitionClasses[p]]; ++d) {
            this.entries[index++] = buf.readBits(rangeBits, 0);
         }
      }
   }

   /**
    * The levels of one packet, still coded as offsets from their predictions, or null when the
    * packet leaves this curve unused (the spectrum is then silent).
    */
   ScaleSorter decode(BitBuffer buf, Codebook[] codebooks) {
      if (buf.readBit(0) == 0) {
         return null;
      }
      int range = rangeTable[this.multiplier - 1];
      int bits = 32 - Integer.numberOfLeadingZeros(range - 1);
      int[] levels = new int[this.entries.length];
      levels[0] = buf.readBits(bits, 0);
      levels[1] = buf.readBits(bits, 0);
      int index = 2;
      for (int p = 0; p < this.partitionClasses.length; ++p) {
         int c = this.partitionClasses[p];
         int subBits = this.classSubclasses[c];
         int mask = (1 << subBits) - 1;
         int choices = subBits == 0 ? 0 : Codebook.readEntry(codebooks[this.classMasterbooks[c]], buf);
         for (int d = 0; d < this.classDimensions[c]; ++d) {
            int book = this.subclassBooks[c][choices & mask];
            choices >>>= subBits;
            levels[index++] = book >= 0 ? Codebook.readEntry(codebooks[book], buf) : 0;
         }
      }
      return new ScaleSorter(this, true, this.entries.clone(), levels, new boolean[this.entries.length]);
   }

   /**
    * Of the points before index, the one with the largest x below the x of index.
    */
   int lowNeighbor(int[] xs, int index) {
      int best = 0;
      for (int i = 0; i < index; ++i) {
         if (xs[i] < xs[index] && xs[i] > xs[best]) {
            best = i;
         }
      }
      return best;
   }

   /**
    * Of the points before index, the one with the smallest x above the x of index.
    */
   int highNeighbor(int[] xs, int index) {
      int best = 1;
      for (int i = 0; i < index; ++i) {
         if (xs[i] > xs[index] && xs[i] < xs[best]) {
            best = i;
         }
      }
      return best;
   }

   /**
    * The level at x on the straight line from (x0, y0) to (x1, y1), rounded towards y0.
    */
   static int interpolate(ScaleTable table, int x0, int y0, int x1, int y1, int x) {
      int dy = y1 - y0;
      int offset = Math.abs(dy) * (x - x0) / (x1 - x0);
      return dy < 0 ? y0 - offset : y0 + offset;
   }

   /**
    * Scales out[x0..min(x1, count)) by the levels of the line from (x0, y0) to (x1, y1).
    */
   void renderLine(int x0, int y0, int x1, int y1, float[] out, int count) {
      int end = Math.min(x1, count);
      for (int x = x0; x < end; ++x) {
         int level = interpolate(this, x0, y0, x1, y1, x);
         out[x] *= dbTable[Math.max(0, Math.min(255, level))];
      }
   }
}
