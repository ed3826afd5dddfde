package unnamed;

/**
 * The name under which the player-sync scripts reach the client-to-server packet kinds; the kinds
 * themselves are the constants of {@link PacketType}.
 */
public class ClientPacket extends PacketType {

   ClientPacket(int id, int size) {
      super(id, size);
   }
}
