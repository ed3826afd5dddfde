package unnamed;

/**
 * World coordinate under the name most files use; the fields and packing live in CoordConverter.
 */
public class Coordinate extends CoordConverter {

   public Coordinate() {
   }

   public Coordinate(int packed) {
      super(packed);
   }

   public Coordinate(int plane, int x, int y) {
      super(plane, x, y);
   }

   public Coordinate(CoordConverter other) {
      super(other);
   }

   /**
    * Zone (8 tiles) to region (64 tiles).
    */
   public static int toRegion(int zone, int guard) {
      return zone >> 3;
   }

   public static int toRegionX(int zone, int guard) {
      return toRegion(zone, guard);
   }

   public static int toRegionY(int zone, int guard) {
      return toRegion(zone, guard);
   }

   /**
    * Fine (1/128 tile) units to whole tiles.
    */
   public static int toTile(int fine, int guard) {
      return fine >> 7;
   }

   public static int normalize(int fine, int guard) {
      return fine >> 7;
   }

   /**
    * Centre of a tile in fine units.
    */
   public static int fromTile(int tile, int guard) {
      return (tile << 7) + 64;
   }

   public void validate() {
      if (-37165765 * this.plane < 0 || -37165765 * this.plane > 3) {
         throw new IllegalStateException("plane " + -37165765 * this.plane);
      }
   }
}
