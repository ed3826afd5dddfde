package unnamed;

/**
 * The footprint of a world entity before rotation: a rectangle of extentX by extentY (fine units)
 * whose centre lies at pivotX, pivotY (firstWidth, firstHeight) from the entity's origin, and the
 * collision flags (frame) that the footprint sets on the tiles it covers. RotatedBoundsTable
 * precomputes it for the 16 rotation steps.
 *
 * Encoded fields (reads / writes): extentX * -487543809 / * 1769952255, extentY * 1789373885 / *
 * -1932855915, firstWidth * 1988154633 / * 1497975097, firstHeight * 92191447 / * 721475815, frame
 * * -1572357859 / * -734080715. secondWidth and secondHeight are extentX and extentY; frameAlt and
 * frameCache are frame, set with them.
 */
public class BoundsShape {

   int extentX;
   int extentY;
   int secondWidth;
   int secondHeight;
   int firstWidth;
   int firstHeight;
   int frame;
   int frameAlt;
   int frameCache;

   /**
    * A footprint of width by height centred at pivotX, pivotY that sets collision flags; the last
    * argument is not kept.
    */
   BoundsShape(int width, int height, int pivotX, int pivotY, int flags, int unused) {
      this.extentX = width * 1769952255;
      this.extentY = height * -1932855915;
      this.secondWidth = this.extentX;
      this.secondHeight = this.extentY;
      this.firstWidth = pivotX * 1497975097;
      this.firstHeight = pivotY * 721475815;
      this.frame = flags * -734080715;
      this.frameAlt = this.frame;
      this.frameCache = this.frame;
   }
}
