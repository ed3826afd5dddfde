package unnamed;

/**
 * A world-map area piece of area type 1: a rectangle of 64-tile regions, on the levels from plane
 * up to but not including plane + size, drawn on the map at another rectangle of the same size.
 * The record is plane and size as bytes, then the first and last world region (x, y) and the first
 * map region (x, y), all as shorts. It is a CollisionZone whose units are regions.
 */
public class CollisionSection extends CollisionZone {

   CollisionSection() {
      this.shift = 6;
   }

   @Override
   public void readStateAt(PacketBuffer2 buffer, int guard) {
      this.plane = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      this.size = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      this.zoneX1 = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.zoneY1 = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.zoneX2 = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.zoneY2 = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.offsetX = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.offsetY = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
   }
}
