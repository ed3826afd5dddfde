package unnamed;

/**
 * The byte buffer under another name that some files use; see {@link PacketBuffer2}.
 */
public class BufferWriter extends PacketBuffer2 {
   public BufferWriter(int size) {
      super(size);
   }

   public BufferWriter(byte[] data) {
      super(data);
   }
}
