package unnamed;

/**
 * The byte buffer under another name that some files use; see {@link PacketBuffer2}. It is a
 * {@link Buffer4} as well, like the other names of the buffer.
 */
public class BufferWriter extends Buffer4 {
   public BufferWriter(int size) {
      super(size);
   }

   public BufferWriter(byte[] data) {
      super(data);
   }
}
