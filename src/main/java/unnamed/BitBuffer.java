package unnamed;

/**
 * Bit reader of the compressed-sound decoder: the header, floor and residue setups are read
 * through it. Bits are taken from the lowest bit of each byte upwards, and a value of n bits is
 * assembled lowest bit first.
 * <p>
 * The name also holds three static helpers that files reach under it: a segment intersection test,
 * the "cannot add yourself" friend notice and the target mask of a component's event flags.
 */
public class BitBuffer {

   /**
    * The notice shown when the player tries to add their own name as a friend. The text is kept in
    * the code's hidden string table, so it starts empty.
    */
   public static String cannotAddSelfMessage = "";

   byte[] data;
   /** Byte that the next bit comes from. */
   int bytePos;
   /** Bit within that byte, 0 to 7. */
   int bitPos;

   public BitBuffer(byte[] data, int offset) {
      this.data = data;
      this.bytePos = offset;
      this.bitPos = 0;
   }

   /** One bit, 0 or 1. */
   public int readBit(int guard) {
      int bit = this.data[this.bytePos] >> this.bitPos & 1;
      if (++this.bitPos > 7) {
         this.bitPos = 0;
         ++this.bytePos;
      }
      return bit;
   }

   /** A one-bit flag: 0 or 1. */
   public int readFlag(int guard) {
      return this.readBit(guard);
   }

   /** An unsigned value of the given number of bits (0 to 32), lowest bit first. */
   public int readBits(int count, int guard) {
      int value = 0;
      int shift = 0;
      while (count > 0) {
         int available = 8 - this.bitPos;
         int take = Math.min(count, available);
         int bits = (this.data[this.bytePos] & 0xff) >> this.bitPos & (1 << take) - 1;
         value |= bits << shift;
         shift += take;
         count -= take;
         this.bitPos += take;
         if (this.bitPos > 7) {
            this.bitPos = 0;
            ++this.bytePos;
         }
      }
      return value;
   }

   /**
    * Whether the segments (x1,y1)-(x2,y2) and (x3,y3)-(x4,y4) meet, touching ends and collinear
    * overlaps included.
    */
   static boolean segmentIntersects(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int guard) {
      long d1 = side(x3, y3, x4, y4, x1, y1);
      long d2 = side(x3, y3, x4, y4, x2, y2);
      long d3 = side(x1, y1, x2, y2, x3, y3);
      long d4 = side(x1, y1, x2, y2, x4, y4);
      if ((d1 > 0 && d2 < 0 || d1 < 0 && d2 > 0) && (d3 > 0 && d4 < 0 || d3 < 0 && d4 > 0)) {
         return true;
      }
      return d1 == 0 && onSegment(x3, y3, x4, y4, x1, y1) || d2 == 0 && onSegment(x3, y3, x4, y4, x2, y2)
            || d3 == 0 && onSegment(x1, y1, x2, y2, x3, y3) || d4 == 0 && onSegment(x1, y1, x2, y2, x4, y4);
   }

   /** Cross product of (b - a) and (p - a): the side of line a-b that p lies on. */
   static long side(int ax, int ay, int bx, int by, int px, int py) {
      return (long) (bx - ax) * (py - ay) - (long) (by - ay) * (px - ax);
   }

   /** Whether p, known to be on the line a-b, lies within the segment's bounds. */
   static boolean onSegment(int ax, int ay, int bx, int by, int px, int py) {
      return px >= Math.min(ax, bx) && px <= Math.max(ax, bx) && py >= Math.min(ay, by) && py <= Math.max(ay, by);
   }

   /** Shows the notice that a player cannot add their own name as a friend. */
   static void showSelfError(int guard) {
      StateManager.showMessage(cannotAddSelfMessage, guard);
   }

   /** The target mask of a component's event flags: bits 11 to 16. */
   static int encode(int flags, int guard) {
      return Flags.getCategory(flags);
   }
}
