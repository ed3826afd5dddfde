package unnamed;

/**
 * The outgoing packet under the name that most senders use; see {@link OutgoingMessage}.
 */
public class Packet extends OutgoingMessage {

   Packet(PacketType type, IsaacCipher cipher) {
      super(type, cipher);
   }
}
