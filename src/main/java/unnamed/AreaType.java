package unnamed;

/**
 * The kinds of piece a world-map area is made of. The id, read first from each piece's record,
 * picks the CollisionSource that decodes the rest: 0 one region (CollisionMap2), 1 a rectangle of
 * regions (CollisionSection), 2 one 8x8 zone and 3 a rectangle of zones (CollisionZone).
 * id is stored encoded: reads multiply by 459685825, writes by 1451085889.
 */
public class AreaType implements Indexed {

   static final AreaType REGION = new AreaType(0);
   static final AreaType SECTION = new AreaType(1);
   static final AreaType ZONE = new AreaType(2);
   static final AreaType ZONE_SECTION = new AreaType(3);

   final int id;

   AreaType(int id) {
      this.id = id * 1451085889;
   }

   @Override
   public int getId(int guard) {
      return this.id * 459685825;
   }

   static AreaType[] getTypes(int guard) {
      return new AreaType[] {REGION, SECTION, ZONE, ZONE_SECTION};
   }
}
