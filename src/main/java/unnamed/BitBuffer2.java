package unnamed;

/**
 * The packet buffer with bit access under the name that the update decoders use; the same object
 * as the connection's {@link Cursor}. The short method names are the decoders' own names for
 * offset reads of the buffer.
 */
public class BitBuffer2 extends Cursor {

   public BitBuffer2(int size) {
      super(size);
   }

   /** Leaves bit access: the position moves to the byte after the last bit read. */
   public void clearBits() {
      this.syncBytePosition();
   }

   public int eq(int guard) {
      return this.readUnsignedByte();
   }

   public int dz(int guard) {
      return this.readUnsignedByteNeg(guard);
   }

   public int ee(int guard) {
      return this.readUnsignedByteSub(guard);
   }

   public byte ei(int guard) {
      return this.readByteOffset(guard);
   }

   public byte cu(int guard) {
      return this.readByteAlt(guard);
   }

   public int da(int guard) {
      return this.readSmart(guard);
   }

   public int en(int guard) {
      return this.readUnsignedShortLE(guard);
   }

   public int ex(int guard) {
      return this.readUnsignedShortAdd();
   }

   public int ce(int guard) {
      return this.readUnsignedShortLEAdd();
   }

   public int dc(int guard) {
      return this.readUnsignedShort();
   }

   public int dm(int guard) {
      return this.readShortAdd(guard);
   }
}
