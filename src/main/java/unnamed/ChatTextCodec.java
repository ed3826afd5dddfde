package unnamed;

/**
 * Packs chat text: each byte value has a prefix code whose length in bits the table gives (0 for a
 * value with no code). The codes are canonical: ordered by length and then by value, each is the
 * previous one plus 1, shifted left to its own length. Bits are written from the high bit of each
 * byte down. The text's length travels apart from the bits (ClientPreferences.writeString writes it
 * before them, Config2.readEncodedString reads it back), so the last byte is only partly used.
 */
public class ChatTextCodec {

   /** Code of each byte value, right-aligned in length bits. */
   final int[] codes;
   /** Length in bits of each byte value's code; 0 for a value with no code. */
   final byte[] lengths;
   /**
    * The decoding tree: node n has its children at tree[2n] (bit 0) and tree[2n + 1] (bit 1). A
    * child is a node index, or ~value for a leaf, or 0 for no code.
    */
   int[] tree;

   public ChatTextCodec(byte[] lengths) {
      this.lengths = lengths;
      this.codes = new int[lengths.length];
      this.tree = new int[8];
      int nodes = 1;
      int code = 0;
      int previous = 0;

      for (int length = 1; length <= 32; ++length) {
         for (int value = 0; value < lengths.length; ++value) {
            if (lengths[value] != length) {
               continue;
            }

            code <<= length - previous;
            previous = length;
            this.codes[value] = code;

            int node = 0;
            for (int bit = length - 1; bit > 0; --bit) {
               int slot = 2 * node + (code >>> bit & 1);
               if (this.tree[slot] <= 0) {
                  if (2 * nodes + 2 > this.tree.length) {
                     this.tree = java.util.Arrays.copyOf(this.tree, this.tree.length * 2);
                  }

                  this.tree[slot] = nodes++;
               }

               node = this.tree[slot];
            }

            this.tree[2 * node + (code & 1)] = ~value;
            ++code;
         }
      }
   }

   /**
    * Writes the codes of src[srcOff .. srcOff + length) into dst from dstOff and returns the number
    * of bytes written.
    */
   public int encode(byte[] src, int srcOff, int length, byte[] dst, int dstOff, int guard) {
      int bitPos = dstOff << 3;

      for (int i = srcOff; i < srcOff + length; ++i) {
         int value = src[i] & 0xff;
         int code = this.codes[value];
         for (int bit = this.lengths[value] - 1; bit >= 0; --bit, ++bitPos) {
            int index = bitPos >> 3;
            int mask = 0x80 >>> (bitPos & 7);
            if ((bitPos & 7) == 0) {
               dst[index] = 0;
            }

            if ((code >>> bit & 1) != 0) {
               dst[index] = (byte) (dst[index] | mask);
            }
         }
      }

      return (bitPos + 7 >> 3) - dstOff;
   }

   /**
    * Reads length byte values from the codes in src from srcOff into dst from dstOff and returns the
    * number of bytes of src read; the mirror of encode.
    */
   public int decode(byte[] src, int srcOff, byte[] dst, int dstOff, int length, int guard) {
      if (length == 0) {
         return 0;
      }

      int bitPos = srcOff << 3;
      int node = 0;
      int written = 0;

      while (written < length) {
         int bit = src[bitPos >> 3] >>> 7 - (bitPos & 7) & 1;
         ++bitPos;
         int next = this.tree[2 * node + bit];
         if (next < 0) {
            dst[dstOff + written++] = (byte) ~next;
            node = 0;
         } else if (next == 0) {
            throw new RuntimeException();
         } else {
            node = next;
         }
      }

      return (bitPos + 7 >> 3) - srcOff;
   }
}
