package unnamed;

/**
 * The byte buffer under the name that most decoders use; see {@link PacketBuffer2}.
 */
public class Buffer4 extends PacketBuffer2 {

   public Buffer4(int size) {
      super(size);
   }

   public Buffer4(byte[] data) {
      super(data);
   }

   public Buffer4(int size, boolean sensitive) {
      super(size, sensitive);
   }
}
