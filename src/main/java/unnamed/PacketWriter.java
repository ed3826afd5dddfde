package unnamed;

/**
 * Reads the position update of a world entity that stays in its world view. The sync decoders copy
 * the entity's current position into a scratch tile first, so a field that the update leaves out
 * keeps its value.
 */
public class PacketWriter {

   /** Flag bit: x and z follow, two unsigned shorts in 1/128 tile units of the world view. */
   static final int FLAG_XZ = 1;
   /** Flag bit: the height follows, a signed short. */
   static final int FLAG_Y = 2;
   /** Flag bit: the orientation follows, an unsigned short of which 11 bits are kept. */
   static final int FLAG_ORIENTATION = 4;

   /**
    * A flags byte, then the fields that it marks, in the order x and z, height, orientation.
    */
   public static void readTile(PacketBuffer2 buffer, Tile2 tile, int guard) {
      int flags = buffer.readUnsignedByte();
      if ((flags & FLAG_XZ) != 0) {
         int x = buffer.readUnsignedShort();
         int z = buffer.readUnsignedShort();
         tile.setXZ(x, z);
      }
      if ((flags & FLAG_Y) != 0) {
         tile.setY(buffer.readShortSigned(), 0);
      }
      if ((flags & FLAG_ORIENTATION) != 0) {
         tile.setRotation(buffer.readUnsignedShort());
      }
   }

   /** The same read under the name that the friends-chat sync uses. */
   public static void writePosition(PacketBuffer2 buffer, Tile2 tile, int guard) {
      readTile(buffer, tile, guard);
   }
}
