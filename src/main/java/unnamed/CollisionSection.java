package unnamed;

/**
 * A world-map area piece of area type 1: a rectangle of 64-tile regions, on the levels from plane
 * up to but not including plane + size, drawn on the map at another rectangle of the same size.
 * The record is plane and size as bytes, then the first and last world region (x, y) and the first
 * map region (x, y), all as shorts.
 */
public class CollisionSection implements CollisionSource {

   int plane;
   int size;
   int regionX1;
   int regionY1;
   int regionX2;
   int regionY2;
   int offsetX1;
   int offsetY1;

   CollisionSection() {
   }

   @Override
   public void readStateAt(PacketBuffer2 buffer, int guard) {
      this.plane = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      this.size = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      this.regionX1 = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.regionY1 = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.regionX2 = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.regionY2 = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.offsetX1 = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.offsetY1 = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
   }

   @Override
   public boolean containsTile(int level, int x, int y, byte guard) {
      if (level < this.plane || level >= this.plane + this.size) {
         return false;
      }

      return x >> 6 >= this.regionX1 && x >> 6 <= this.regionX2 && y >> 6 >= this.regionY1 && y >> 6 <= this.regionY2;
   }

   @Override
   public int[] localOffsetsWithLimit(int level, int x, int y, int guard) {
      if (!this.containsTile(level, x, y, (byte)0)) {
         return null;
      }

      return new int[] {x + (this.offsetX1 - this.regionX1) * 64, y + (this.offsetY1 - this.regionY1) * 64};
   }

   @Override
   public boolean isValid(int x, int y, int guard) {
      return x >> 6 >= this.offsetX1 && x >> 6 <= this.offsetX1 + this.regionX2 - this.regionX1
         && y >> 6 >= this.offsetY1 && y >> 6 <= this.offsetY1 + this.regionY2 - this.regionY1;
   }

   @Override
   public Coordinate toCoordinate(int x, int y, int guard) {
      if (!this.isValid(x, y, 0)) {
         return null;
      }

      return new Coordinate(this.plane, x + (this.regionX1 - this.offsetX1) * 64, y + (this.regionY1 - this.offsetY1) * 64);
   }

   @Override
   public void clampArea(WorldMapArea area, byte guard) {
      CollisionSource.widenArea(area, this.offsetX1, this.offsetY1, this.offsetX1 + this.regionX2 - this.regionX1,
         this.offsetY1 + this.regionY2 - this.regionY1);
   }
}
