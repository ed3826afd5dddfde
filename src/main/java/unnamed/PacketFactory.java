package unnamed;

/**
 * Builds the public chat packet for the chat script ops; the same packet as
 * {@link MessageBuilder#buildMessage}.
 * <p>
 * The interface scripts use this name for a second, unrelated thing: the script-event builder
 * that CollisionMap2.create starts for a component and whose with* setters and toScriptEventAt
 * come from {@link EventBuilder}.
 */
public class PacketFactory extends EventBuilder {

   /**
    * The public chat packet: the effect (message type), the text with its colour and effect
    * prefixes cut and encoded, and the target rank for the typed kind. The message kind is not
    * written.
    */
   public static OutgoingMessage create(int effect, String text, MessageKind kind, int target, int guard) {
      return MessageBuilder.buildMessage(effect, text, null, target, guard);
   }
}
