package unnamed;

import net.runelite.api.MessageNode;

/**
 * The chat lines of one chat type, newest first. It keeps at most {@link #CAPACITY} lines: when it
 * is full, the oldest line leaves the buffer and the message table and list as well.
 */
public class MessageBuffer {

   /** Lines kept per chat type. */
   static final int CAPACITY = 100;

   /** The id given to the next message; ids are unique over all chat types. */
   static int nextId;

   /** The lines, newest at index 0. */
   final Cleanup[] lines = new Cleanup[CAPACITY];
   int count;

   /** Adds a line at the front and returns it; the caller files it under its id. */
   Cleanup addMessage(int type, String sender, String text, String prefix, byte guard) {
      Cleanup message = this.lines[CAPACITY - 1];
      if (message != null) {
         message.unlink();
         LinkedNode.unlinkStatic(message);
      } else {
         message = new Cleanup();
      }
      System.arraycopy(this.lines, 0, this.lines, 1, CAPACITY - 1);
      this.lines[0] = message;
      if (this.count < CAPACITY) {
         ++this.count;
      }
      message.id = ++nextId * 1191967455;
      message.uid = client.cycle * -41736171 * -789248115;
      message.type = type * -608940075;
      message.sender = sender;
      message.text = text;
      message.prefix = prefix;
      return message;
   }

   /** The lines, newest first (one chat line node each). */
   public MessageNode[] getLines() {
      MessageNode[] result = new MessageNode[this.count];
      for (int i = 0; i < this.count; ++i) {
         result[i] = (MessageNode) this.lines[i];
      }
      return result;
   }
}
