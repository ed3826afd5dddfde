/*
 * Precomputes, for 16 rotation steps, where a shape built from the BoundsShape extents lands when
 * rotated about a pivot, so later lookups are plain array reads. The constructor fills every table
 * once from two trig lookups, shifting each product right by 16 so their values act as 16-bit
 * fixed point. Per step it stores the rotated pivot offset, four corner points, two span values
 * and three axis-aligned boxes. The boxes cover the whole shape and each half split along the line
 * through two edge midpoints. Accessors read these tables, some masking the step index into 0 to
 * 15.
 */
package unnamed;

public class RotatedBoundsTable extends BoundsShape {
   final int[][] rotX = new int[16][4];
   final int[] spanX;
   final int[] offsetX;
   final int[] offsetY;
   final int[][] rotY = new int[16][4];
   final int[] spanY;
   final Rect[] boundsA;
   final Rect[] boundsB;
   final Rect[] boundsC;

   /**
    * index & 15 wraps any int into 0 to 15, e.g. 17 reads step 1 and -1 reads step 15, so this
    * read cannot go out of bounds.
    */
   int offsetXAt(int index, int guard) {
      try {
         return this.offsetX[index & 15];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vo.ae(" + ')');
      }
   }

   int offsetXByIndex(int index) {
      return this.offsetX[index & 15];
   }

   /**
    * Reads rotY without masking: row must be 0 to 15 and column 0 to 3, otherwise the index
    * failure is rethrown through ErrorWrapper.
    */
   int rotXAt(int row, int column, int guard) {
      try {
         return this.rotY[row][column];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vo.ah(" + ')');
      }
   }

   /**
    * Reads rotX for a step and corner, with the same unmasked limits and ErrorWrapper wrapping.
    */
   public static int rotXOf(RotatedBoundsTable table, int row, int column, int guard) {
      if (table == null) {
         table.rotYLookup(row, row, row);
      }

      try {
         return table.rotX[row][column];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vo.aq(" + ')');
      }
   }

   /**
    * Passes fixed values for the last two BoundsShape parameters.
    */
   public RotatedBoundsTable(int x, int y, int pivotX, int pivotY) {
      this(x, y, pivotX, pivotY, 2359552, 0);
   }

   int offsetYAt(int index, int guard) {
      try {
         return this.offsetY[index & 15];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vo.az(" + ')');
      }
   }

   int offsetYByIndex(int index) {
      return this.offsetY[index & 15];
   }

   /**
    * Unmasked and unwrapped: an out-of-range row or column throws ArrayIndexOutOfBoundsException
    * directly.
    */
   int rotYAt(int row, int column) {
      return this.rotY[row][column];
   }

   int offsetXFast(int index) {
      return this.offsetX[index & 15];
   }

   RotatedBoundsTable(int x, int y, int pivotX, int pivotY, int color, int flags) {
      super(x, y, pivotX, pivotY, color, flags);
      this.offsetX = new int[16];
      this.offsetY = new int[16];
      this.spanX = new int[16];
      this.spanY = new int[16];
      this.boundsA = new Rect[16];
      this.boundsB = new Rect[16];
      this.boundsC = new Rect[16];

      // Precompute rotated corners and bounding rectangles for 16 angle steps.
      for(int step = 0; step < 16; ++step) {
         // Steps are 128 angle units apart, so steps 0 to 15 cover angles 0 to 1920, and the same
         // angle feeds both lookups.
         int angle = step * 128;
         int cos = Trig.cosine(angle, (byte)46);
         int sin = ObjectDef.lookupTable(angle, -167304832);
         // The shift applies to the whole expression because >> binds looser than + and -. For cos
         // = 65536 and sin = 0, pivot (10, 4) gives offsetX -10 and offsetY 4.
         this.offsetX[step] = -(pivotX * cos - pivotY * sin >> 16);
         this.offsetY[step] = pivotX * sin + cos * pivotY >> 16;
         // Corners 0 and 2 sit opposite each other at the offset plus and minus (-dx1, dy1).
         // Corners 1 and 3 sit at the offset plus and minus (dx2, dy2).
         int dx1 = cos * (extentX * -487543809) - sin * (extentY * 1789373885) >> 16;
         int dy1 = cos * (extentY * 1789373885) + sin * (-487543809 * extentX) >> 16;
         int dx2 = cos * (-487543809 * extentX) + sin * (extentY * 1789373885) >> 16;
         int dy2 = cos * (extentY * 1789373885) - -487543809 * extentX * sin >> 16;
         // Fresh rows replace the ones created by the 16x4 field initializers.
         this.rotX[step] = new int[4];
         this.rotY[step] = new int[4];
         this.rotX[step][0] = this.offsetX[step] - dx1;
         this.rotY[step][0] = dy1 + this.offsetY[step];
         this.rotX[step][1] = dx2 + this.offsetX[step];
         this.rotY[step][1] = this.offsetY[step] + dy2;
         this.rotX[step][2] = this.offsetX[step] + dx1;
         this.rotY[step][2] = this.offsetY[step] - dy1;
         this.rotX[step][3] = this.offsetX[step] - dx2;
         this.rotY[step][3] = this.offsetY[step] - dy2;
         // These give the midpoints of edge 0–3 (left) and edge 1–2 (right), since averaging those
         // corner pairs cancels the extentY terms.
         int halfDx = -487543809 * extentX * cos >> 16;
         int halfDy = extentX * -487543809 * sin >> 16;
         int leftX = this.offsetX[step] - halfDx;
         int leftY = halfDy + this.offsetY[step];
         int rightX = this.offsetX[step] + halfDx;
         int rightY = this.offsetY[step] - halfDy;
         // Absolute values are taken before the shift, so the sign of sin or cos does not change
         // the spans.
         this.spanX[step] = Math.abs(extentY * 1789373885 * sin) >> 16;
         this.spanY[step] = Math.abs(1789373885 * extentY * cos) >> 16;
         // boundsA encloses all four corners; width and height are max minus min, so a flat shape
         // yields 0 in that axis.
         int minX = Math.min(this.rotX[step][0], Math.min(this.rotX[step][1], Math.min(this.rotX[step][2], this.rotX[step][3])));
         int maxX = Math.max(this.rotX[step][0], Math.max(this.rotX[step][1], Math.max(this.rotX[step][2], this.rotX[step][3])));
         int minY = Math.min(this.rotY[step][0], Math.min(this.rotY[step][1], Math.min(this.rotY[step][2], this.rotY[step][3])));
         int maxY = Math.max(this.rotY[step][0], Math.max(this.rotY[step][1], Math.max(this.rotY[step][2], this.rotY[step][3])));
         this.boundsA[step] = new Rect(minX, minY, maxX - minX, maxY - minY);
         // boundsB covers the half holding corners 2 and 3, closed off by the two midpoints;
         // boundsC below covers the half holding corners 0 and 1.
         int minXB = Math.min(this.rotX[step][2], Math.min(this.rotX[step][3], Math.min(rightX, leftX)));
         int maxXB = Math.max(this.rotX[step][2], Math.max(this.rotX[step][3], Math.max(rightX, leftX)));
         int minYB = Math.min(this.rotY[step][2], Math.min(this.rotY[step][3], Math.min(rightY, leftY)));
         int maxYB = Math.max(this.rotY[step][2], Math.max(this.rotY[step][3], Math.max(rightY, leftY)));
         this.boundsB[step] = new Rect(minXB, minYB, maxXB - minXB, maxYB - minYB);
         int minXC = Math.min(this.rotX[step][0], Math.min(this.rotX[step][1], Math.min(leftX, rightX)));
         int maxXC = Math.max(this.rotX[step][0], Math.max(this.rotX[step][1], Math.max(leftX, rightX)));
         int minYC = Math.min(this.rotY[step][0], Math.min(this.rotY[step][1], Math.min(leftY, rightY)));
         int maxYC = Math.max(this.rotY[step][0], Math.max(this.rotY[step][1], Math.max(leftY, rightY)));
         this.boundsC[step] = new Rect(minXC, minYC, maxXC - minXC, maxYC - minYC);
      }
   }

   int rotXValue(int row, int column) {
      return this.rotX[row][column];
   }

   /**
    * Removes the given listener from the shared EntityQueue.listeners collection, wrapping any
    * runtime failure.
    */
   public static void removeFromRegistry(RequestListener listener, int guard) {
      try {
         EntityQueue.listeners.remove(listener);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vo.ae(" + ')');
      }
   }

   /**
    * Reads rotX, with the same index limits and ErrorWrapper wrapping as rotXAt.
    */
   int rotYLookup(int row, int column, int guard) {
      try {
         return this.rotX[row][column];
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vo.ah(" + ')');
      }
   }
}
