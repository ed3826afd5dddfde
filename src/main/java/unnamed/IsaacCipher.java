package unnamed;

/**
 * ISAAC stream cipher that masks packet opcodes. Both ends seed it with the same login keys; each
 * masked byte adds (or, read back, subtracts) the next value of the stream.
 */
public class IsaacCipher {

   static final int SIZE = 256;

   final int[] results = new int[SIZE];
   final int[] memory = new int[SIZE];
   int accumulator;
   int lastResult;
   int counter;
   /** Values left in results before the next batch is generated. */
   int remaining;

   /** The keys fill the first seed words; the rest of the seed is zero. */
   public IsaacCipher(int[] keys) {
      System.arraycopy(keys, 0, this.results, 0, Math.min(keys.length, SIZE));
      this.init();
   }

   /** The next value of the stream. */
   public int nextInt(int guard) {
      if (this.remaining == 0) {
         this.generate();
         this.remaining = SIZE;
      }
      return this.results[--this.remaining];
   }

   /** The value that nextInt will return next, without taking it. */
   public int peek(int guard) {
      if (this.remaining == 0) {
         this.generate();
         this.remaining = SIZE;
      }
      return this.results[this.remaining - 1];
   }

   void generate() {
      this.lastResult += ++this.counter;
      for (int i = 0; i < SIZE; ++i) {
         int x = this.memory[i];
         switch (i & 3) {
            case 0:
               this.accumulator ^= this.accumulator << 13;
               break;
            case 1:
               this.accumulator ^= this.accumulator >>> 6;
               break;
            case 2:
               this.accumulator ^= this.accumulator << 2;
               break;
            default:
               this.accumulator ^= this.accumulator >>> 16;
         }
         this.accumulator += this.memory[i + 128 & 255];
         int y = this.memory[(x & 1020) >> 2] + this.accumulator + this.lastResult;
         this.memory[i] = y;
         this.lastResult = this.memory[(y >> 8 & 1020) >> 2] + x;
         this.results[i] = this.lastResult;
      }
   }

   void init() {
      int[] m = new int[8];
      for (int i = 0; i < 8; ++i) {
         m[i] = 0x9e3779b9;
      }
      for (int i = 0; i < 4; ++i) {
         mix(m);
      }
      for (int pass = 0; pass < 2; ++pass) {
         int[] source = pass == 0 ? this.results : this.memory;
         for (int i = 0; i < SIZE; i += 8) {
            for (int j = 0; j < 8; ++j) {
               m[j] += source[i + j];
            }
            mix(m);
            System.arraycopy(m, 0, this.memory, i, 8);
         }
      }
      this.generate();
      this.remaining = SIZE;
   }

   static void mix(int[] m) {
      m[0] ^= m[1] << 11;
      m[3] += m[0];
      m[1] += m[2];
      m[1] ^= m[2] >>> 2;
      m[4] += m[1];
      m[2] += m[3];
      m[2] ^= m[3] << 8;
      m[5] += m[2];
      m[3] += m[4];
      m[3] ^= m[4] >>> 16;
      m[6] += m[3];
      m[4] += m[5];
      m[4] ^= m[5] << 10;
      m[7] += m[4];
      m[5] += m[6];
      m[5] ^= m[6] >>> 4;
      m[0] += m[5];
      m[6] += m[7];
      m[6] ^= m[7] << 8;
      m[1] += m[6];
      m[7] += m[0];
      m[7] ^= m[0] >>> 9;
      m[2] += m[7];
      m[0] += m[1];
   }
}
