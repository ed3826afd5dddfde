package unnamed;

import net.runelite.api.MessageNode;

/**
 * A chat message, kept by id and chained in arrival order through next3. The class also holds
 * the client's preferences: one field, read as Cleanup.preferences too (Cleanup extends Storage).
 */
public class Storage extends LinkedNode implements MessageNode {
   /** The preferences that are loaded at start and saved on change. */
   static ClientPreferences preferences;
   /** Message id. Stored encoded: reads multiply by 1516650783, writes by 1191967455. */
   int id;
   /** Chat type. Stored encoded: reads multiply by -1361546883, writes by -608940075. */
   int type;
   String sender;
   String prefix;
   String text;
   /** Game cycle the message arrived in. Stored encoded: reads multiply by -639921339, writes by -789248115. */
   int uid;

   /** When the line was added: the game cycle it arrived in. */
   @Override
   public int getTimestamp() {
      return this.uid * -639921339;
   }

   /** Whether the message's sender is on the local player's friend list. */
   static boolean isFromFriend(Storage message, int guard) {
      return message.sender != null && MenuRenderer.socialManager != null && MenuRenderer.socialManager.isFriend(new DisplayName(message.sender, NameFlags.nameFormat), false);
   }

   /** Whether the sender is in one of the player's clan channels (slot 2 does not count, as for players). */
   boolean isFromClanmate(byte guard) {
      if (this.sender == null) {
         return false;
      }
      for (int i = 0; i < 4; ++i) {
         if (i != 2 && client.clanChannels[i] != null && client.clanChannels[i].indexOf(this.sender, (byte) 84) != -1) {
            return true;
         }
      }
      return false;
   }
}
