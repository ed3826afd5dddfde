package unnamed;

/**
 * The byte buffer under another name that some files use; see {@link PacketBuffer2}.
 */
public class PacketBuffer extends PacketBuffer2 {
   public PacketBuffer(int size) {
      super(size);
   }

   public PacketBuffer(byte[] data) {
      super(data);
   }
}
