package unnamed;

/**
 * A var bit: a run of bits of one varp value, read from group 14 of the config archive by id
 * and kept in cache. getValue picks the bits out of the value of varp baseIndex.
 *
 * <p>This project's own layout of a record: a list of opcodes ending with 0; opcode 1 carries the
 * varp id (u16), the lowest bit (u8) and the highest bit (u8) of the run.
 */
public class ConfigDef {

   static ObjectCache cache = new ObjectCache(64);
   static Archive2 archive;

   /** The varp the bits are taken from; stored encoded, reads multiply by -962285535. */
   int baseIndex;
   int lowBit;
   int highBit;

   ConfigDef() {
   }

   void decode(PacketBuffer2 buffer, int guard) {
      while (true) {
         int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
         if (opcode == 0) {
            return;
         }

         if (opcode == 1) {
            this.baseIndex = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 1633080289;
            this.lowBit = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            this.highBit = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
         }
      }
   }

   void read(PacketBuffer2 buffer, int guard) {
      this.decode(buffer, guard);
   }

   /** The bits lowBit to highBit of value, shifted down to bit 0. */
   int getValue(int value, byte guard) {
      return (int) ((value >>> this.lowBit) & BitMath.lowBits(this.highBit - this.lowBit + 1, (byte) 0));
   }
}
