package unnamed;

/**
 * A world-map area piece made of 8x8-tile zones: area type 2 is one zone, area type 3 a rectangle
 * of zones within one region. The tiles are on the levels from plane up to but not including
 * plane + size and are drawn on the map at another zone of the same size.
 * The record is plane and size as bytes, the world region (x, y) as shorts, the first zone (x, y)
 * in it as bytes, for a rectangle the last zone (x, y) as bytes, then the map region (x, y) as
 * shorts and the map zone (x, y) as bytes.
 */
public class CollisionZone implements CollisionSource {

   /** Whether the record names a rectangle of zones rather than one zone. */
   final boolean rectangle;
   int plane;
   int size;
   /** World zones, in 8-tile units (see shift) from the world's origin. */
   int zoneX1;
   int zoneY1;
   int zoneX2;
   int zoneY2;
   /** The map zone of (zoneX1, zoneY1), in the same units. */
   int offsetX;
   int offsetY;
   /** Tile x or y shifted right by this gives the unit: 3 for 8-tile zones, 6 for regions. */
   int shift = 3;

   CollisionZone() {
      this(false);
   }

   CollisionZone(boolean rectangle) {
      this.rectangle = rectangle;
   }

   @Override
   public void readStateAt(PacketBuffer2 buffer, int guard) {
      this.plane = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      this.size = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      int regionX = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      int regionY = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.zoneX1 = regionX * 8 + PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      this.zoneY1 = regionY * 8 + PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      if (this.rectangle) {
         this.zoneX2 = regionX * 8 + PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
         this.zoneY2 = regionY * 8 + PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      } else {
         this.zoneX2 = this.zoneX1;
         this.zoneY2 = this.zoneY1;
      }

      int mapRegionX = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      int mapRegionY = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.offsetX = mapRegionX * 8 + PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      this.offsetY = mapRegionY * 8 + PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
   }

   @Override
   public boolean containsTile(int level, int x, int y, byte guard) {
      if (level < this.plane || level >= this.plane + this.size) {
         return false;
      }

      return x >> this.shift >= this.zoneX1 && x >> this.shift <= this.zoneX2 && y >> this.shift >= this.zoneY1 && y >> this.shift <= this.zoneY2;
   }

   @Override
   public int[] localOffsetsWithLimit(int level, int x, int y, int guard) {
      if (!this.containsTile(level, x, y, (byte)0)) {
         return null;
      }

      return new int[] {x + (this.offsetX - this.zoneX1 << this.shift), y + (this.offsetY - this.zoneY1 << this.shift)};
   }

   @Override
   public boolean isValid(int x, int y, int guard) {
      return x >> this.shift >= this.offsetX && x >> this.shift <= this.offsetX + this.zoneX2 - this.zoneX1
         && y >> this.shift >= this.offsetY && y >> this.shift <= this.offsetY + this.zoneY2 - this.zoneY1;
   }

   @Override
   public Coordinate toCoordinate(int x, int y, int guard) {
      if (!this.isValid(x, y, 0)) {
         return null;
      }

      return new Coordinate(this.plane, x + (this.zoneX1 - this.offsetX << this.shift), y + (this.zoneY1 - this.offsetY << this.shift));
   }

   @Override
   public void clampArea(WorldMapArea area, byte guard) {
      int toRegions = 6 - this.shift;
      CollisionSource.widenArea(area, this.offsetX >> toRegions, this.offsetY >> toRegions, this.offsetX + this.zoneX2 - this.zoneX1 >> toRegions,
         this.offsetY + this.zoneY2 - this.zoneY1 >> toRegions);
   }
}
