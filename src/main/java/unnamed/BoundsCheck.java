package unnamed;

/**
 * The cheap first test of whether a pooled bounding quad (Positioned) can reach a rectangle: the
 * square that reaches the quad's extent each way around its origin must touch it.
 */
public final class BoundsCheck {

   /**
    * True when the square centred on (centerX, centerY) reaching extent each way overlaps the
    * rectangle from (left, top) to (right, bottom), edges included.
    */
   static boolean isInside(int extent, int centerX, int centerY, int left, int top, int right, int bottom, int guard) {
      return centerX + extent >= left && centerX - extent <= right && centerY + extent >= top && centerY - extent <= bottom;
   }
}
