package unnamed;

/**
 * The packet buffer with bit access under the name that the update decoders use; the same object
 * as the connection's {@link Cursor}.
 */
public class BitBuffer2 extends Cursor {

   public BitBuffer2(int size) {
      super(size);
   }

   /** Leaves bit access: the position moves to the byte after the last bit read. */
   public void clearBits() {
      this.syncBytePosition();
   }
}
