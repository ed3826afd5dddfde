package unnamed;

/**
 * The kind handed to the public chat packet builder (PacketFactory.create), the message data of
 * MessageBuilder.buildMessage under the name the chat script ops use; DEFAULT is the plain kind.
 */
public class MessageKind extends MessageData {

   public static final MessageKind DEFAULT = new MessageKind();
}
