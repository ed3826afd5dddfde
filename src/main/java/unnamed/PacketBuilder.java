package unnamed;

/**
 * Starts outgoing packets bound to the connection's cipher. The callers reach the same factory as
 * create, createPacket and build.
 */
public class PacketBuilder {

   /**
    * Pixel rows of the sprites decoded last (a shared decode array kept under this name); the
    * sprite loader hands them to the entry it builds and clears the field.
    */
   static byte[][] pixels;

   /** A new packet of the given kind whose masked opcode is already written. */
   public static Packet create(PacketType type, IsaacCipher cipher, byte guard) {
      return new Packet(type, cipher);
   }

   public static Packet createPacket(PacketType type, IsaacCipher cipher, byte guard) {
      return create(type, cipher, guard);
   }

   public static Packet build(PacketType type, IsaacCipher cipher, byte guard) {
      return create(type, cipher, guard);
   }
}
