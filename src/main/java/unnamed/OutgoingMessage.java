package unnamed;

/**
 * A client-to-server packet being written: its kind and a buffer that starts with the opcode
 * (masked as it is sent). The buffer is reached under three names (buffer, cursor, packetBuffer),
 * all one object.
 */
public class OutgoingMessage {

   /** Room for the largest body that a sender writes. */
   static final int CAPACITY = 5000;

   public final PacketType type;
   public final BitBuffer2 buffer = new BitBuffer2(CAPACITY);
   public final BitBuffer2 cursor = this.buffer;
   public final BitBuffer2 packetBuffer = this.buffer;

   /**
    * Starts the packet: room for the opcode, which goes out added to the next value of the cipher
    * once the packet is sent (Network.send).
    */
   OutgoingMessage(PacketType type, IsaacCipher cipher) {
      this.type = type;
      this.buffer.setCipher(cipher);
      this.buffer.writeByte(type.id, 0);
   }

   /** The bytes written so far: opcode and body. */
   public int length() {
      return this.buffer.pos * -288102741;
   }
}
