package unnamed;

/**
 * A codebook of the compressed-sound decoder: a prefix code over its entries and, when it has a
 * lookup, the vector of values each entry stands for.
 * <p>
 * Setup, as read here: dimensions (16 bits), entry count (24 bits), a sparse flag, then per entry
 * the code length minus one (5 bits; in a sparse book only after a set "used" bit), then the
 * lookup type (4 bits). Type 1 (a lattice: value i of entry e is digit i of e in base
 * lookupValues) and type 2 (values listed per entry) follow with the minimum and step as float
 * bits (32 bits each), the bits per value minus one (4 bits), a cumulative flag and the
 * multiplicands.
 */
public class Codebook {

   int dimensions;
   int entryCount;
   int[] lengths;
   /**
    * The code tree: node i has children tree[2i] (bit 0) and tree[2i+1] (bit 1); a child of
    * -1 - e is the leaf of entry e, 0 is no child.
    */
   int[] tree;
   float[][] vectors;
   int nodeCount;

   Codebook(BitBuffer buf) {
      this.dimensions = buf.readBits(16, 0);
      this.entryCount = buf.readBits(24, 0);
      this.lengths = new int[this.entryCount];
      boolean sparse = buf.readBit(0) != 0;
      for (int e = 0; e < this.entryCount; ++e) {
         this.lengths[e] = !sparse || buf.readBit(0) != 0 ? buf.readBits(5, 0) + 1 : 0;
      }
      this.buildTree();

      int lookupType = buf.readBits(4, 0);
      if (lookupType == 0) {
         return;
      }
      float minimum = Float.intBitsToFloat(buf.readBits(32, 0));
      float step = Float.intBitsToFloat(buf.readBits(32, 0));
      int valueBits = buf.readBits(4, 0) + 1;
      boolean cumulative = buf.readBit(0) != 0;
      int count = lookupType == 1 ? latticeSize(this.entryCount, this.dimensions) : this.entryCount * this.dimensions;
      int[] multiplicands = new int[count];
      for (int i = 0; i < count; ++i) {
         multiplicands[i] = buf.readBits(valueBits, 0);
      }

      this.vectors = new float[this.entryCount][this.dimensions];
      for (int e = 0; e < this.entryCount; ++e) {
         float last = 0.0F;
         int divisor = 1;
         for (int i = 0; i < this.dimensions; ++i) {
            int index = lookupType == 1 ? e / divisor % count : e * this.dimensions + i;
            float value = multiplicands[index] * step + minimum + last;
            this.vectors[e][i] = value;
            if (cumulative) {
               last = value;
            }
            divisor *= count;
         }
      }
   }

   /**
    * The largest r with r to the power dimensions not above entries.
    */
   static int latticeSize(int entries, int dimensions) {
      int r = (int) Math.pow(entries, 1.0 / dimensions) + 1;
      while (Math.pow(r, dimensions) > entries) {
         --r;
      }
      return r;
   }

   /**
    * Gives the codes out in entry order, each the lowest code of its length that no code given
    * before is a prefix of or starts with, and threads them into the tree.
    */
   void buildTree() {
      int total = 1;
      for (int length : this.lengths) {
         total += length;
      }
      this.tree = new int[2 * total + 2];
      this.nodeCount = 1;
      for (int e = 0; e < this.entryCount; ++e) {
         if (this.lengths[e] != 0 && !this.place(0, 1, this.lengths[e], -1 - e)) {
            throw new RuntimeException("overspecified codebook");
         }
      }
   }


   /**
    * Places the leaf at the leftmost free slot that lies length - depth levels below node.
    */
   boolean place(int node, int depth, int length, int leaf) {
      for (int bit = 0; bit < 2; ++bit) {
         int slot = node * 2 + bit;
         int child = this.tree[slot];
         if (child < 0) {
            continue;
         }
         if (depth == length) {
            if (child == 0) {
               this.tree[slot] = leaf;
               return true;
            }
            continue;
         }
         if (child == 0) {
            child = this.tree[slot] = this.nodeCount++;
         }
         if (this.place(child, depth + 1, length, leaf)) {
            return true;
         }
      }
      return false;
   }

   /**
    * The entry whose code comes next in the stream, or -1 on a code the book does not hold.
    */
   static int readEntry(Codebook cb, BitBuffer buf) {
      int node = 0;
      while (true) {
         int child = cb.tree[node * 2 + buf.readBit(0)];
         if (child < 0) {
            return -1 - child;
         }
         if (child == 0) {
            return -1;
         }
         node = child;
      }
   }

   /**
    * The values of the entry whose code comes next.
    */
   float[] decodeVector(BitBuffer buf) {
      return this.vectors[readEntry(this, buf)];
   }
}
