// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

import net.runelite.api.ChatMessageType;
import net.runelite.api.MessageNode;

/**
 * Posted when a chat line is added.
 */
public final class ChatMessage {
   private final MessageNode messageNode;
   private final ChatMessageType type;
   private final String sender;
   private final String text;
   private final String prefix;
   private final int timestamp;

   public ChatMessage(MessageNode messageNode, ChatMessageType type, String sender, String text, String prefix, int timestamp) {
      this.messageNode = messageNode;
      this.type = type;
      this.sender = sender;
      this.text = text;
      this.prefix = prefix;
      this.timestamp = timestamp;
   }

   /** The stored line. */
   public MessageNode getMessageNode() {
      return messageNode;
   }

   public ChatMessageType getType() {
      return type;
   }

   /** Name of whoever wrote the line. */
   public String getSender() {
      return sender;
   }

   public String getText() {
      return text;
   }

   /** The line's prefix (for example a channel name), or null. */
   public String getPrefix() {
      return prefix;
   }

   public int getTimestamp() {
      return timestamp;
   }

   @Override
   public String toString() {
      return "ChatMessage(" + "messageNode=" + messageNode + ", " + "type=" + type + ", " + "sender=" + sender + ", " + "text=" + text + ", " + "prefix=" + prefix + ", " + "timestamp=" + timestamp + ")";
   }
}
