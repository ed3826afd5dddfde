package unnamed;

/**
 * A world coordinate: plane, x and y. The fields are stored encoded: x reads * 1850559261 (writes
 * * 1826606901), y reads * -1595184503 (writes * 946023353), plane reads * -37165765 (writes *
 * 1754311667). The statics pack and unpack the 30-bit form (plane, x, y) used
 * by player sync.
 */
public class CoordConverter {

   public int x;
   public int y;
   public int plane;

   public CoordConverter() {
   }

   public CoordConverter(int plane, int x, int y) {
      this.plane = plane * 1754311667;
      this.x = x * 1826606901;
      this.y = y * 946023353;
   }

   /**
    * From a 30-bit packed world position (see setPacked), or -1 for none.
    */
   public CoordConverter(int packed) {
      if (packed == -1) {
         this.plane = -1 * 1754311667;
         this.x = -1 * 1826606901;
         this.y = -1 * 946023353;
      } else {
         this.setPacked(packed, 0);
      }
   }

   public CoordConverter(CoordConverter other) {
      this.plane = other.plane;
      this.x = other.x;
      this.y = other.y;
   }

   /**
    * Sets the position from 30 bits: plane in bits 28-29, x in bits 14-27, y in bits 0-13.
    */
   public void setPacked(int packed, int guard) {
      this.plane = unpackPlane(packed, 0) * 1754311667;
      this.x = unpackX(packed, 0) * 1826606901;
      this.y = unpackY(packed, 0) * 946023353;
   }

   /**
    * The 30-bit form that setPacked reads.
    */
   public int packed() {
      return pack(-37165765 * this.plane, 1850559261 * this.x, -1595184503 * this.y, 0);
   }

   /**
    * Moves to tile x, y; the plane comes from a packed pending region, unless that is -1 (none).
    */
   public void setLocation(int region, int x, int y, byte guard) {
      if (region != -1) {
         this.plane = unpackPlane(region, 0) * 1754311667;
      }
      this.x = x * 1826606901;
      this.y = y * 946023353;
   }

   public boolean hasPosition(int guard) {
      return -1 != 1850559261 * this.x;
   }

   /**
    * The packed region form of this coordinate: plane, and x and y in 64-tile regions.
    */
   public int nextStepCount(int guard) {
      return pack(-37165765 * this.plane, 1850559261 * this.x >> 6, -1595184503 * this.y >> 6, 1135955050);
   }

   /**
    * Packs plane (2 bits), x and y (14 bits each) into 30 bits.
    */
   public static int pack(int plane, int x, int y, int guard) {
      return (plane & 3) << 28 | (x & 16383) << 14 | y & 16383;
   }

   public static int unpackPlane(int packed, int guard) {
      return packed >> 28 & 3;
   }

   public static int planeOf(int packed, int guard) {
      return unpackPlane(packed, guard);
   }

   public static int levelOf(int packed, int guard) {
      return unpackPlane(packed, guard);
   }

   public static int unpackX(int packed, int guard) {
      return packed >> 14 & 16383;
   }

   public static int unpackY(int packed, int guard) {
      return packed & 16383;
   }

   /**
    * Fine (1/128 tile) units to whole tiles.
    */
   public static int toScene(int fine, int guard) {
      return fine >> 7;
   }

   /**
    * Whole tiles to fine (1/128 tile) units.
    */
   public static int convert(int tiles, int guard) {
      return tiles << 7;
   }

   public boolean equals(Object other) {
      if (!(other instanceof CoordConverter)) {
         return false;
      }
      CoordConverter coord = (CoordConverter) other;
      return coord.x == this.x && coord.y == this.y && coord.plane == this.plane;
   }

   public int hashCode() {
      return this.packed();
   }

   public String toString() {
      return -37165765 * this.plane + "," + 1850559261 * this.x + "," + -1595184503 * this.y;
   }
}
