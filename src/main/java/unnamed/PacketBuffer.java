package unnamed;

/**
 * The byte buffer under another name that some files use; see {@link PacketBuffer2}. It is a
 * {@link Buffer4} as well, since these files hand it on to decoders that take that name.
 */
public class PacketBuffer extends Buffer4 {
   public PacketBuffer(int size) {
      super(size);
   }

   public PacketBuffer(byte[] data) {
      super(data);
   }
}
