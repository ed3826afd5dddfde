package unnamed;

/**
 * The kind of sender of a chat message, read by its id from chat packets (the list and its ids
 * are ConfigDefinition.getTypes in order). iconIndex is the image tag put before the sender's
 * name, -1 for none; filtered kinds are hidden for ignored senders and by the chat filter;
 * prefixed kinds log the message under chat type 1 (91 when flagged) instead of 2 (90).
 *
 * <p>The values of each kind are this project's own: no kind shows an icon or is prefixed, and
 * the FILTER_ kinds are the filtered ones.
 */
public class ChatSettings implements Indexed {

   static final ChatSettings PUBLIC = new ChatSettings(0, false);
   static final ChatSettings FRIENDS = new ChatSettings(1, false);
   static final ChatSettings CLAN = new ChatSettings(2, false);
   static final ChatSettings TRADE = new ChatSettings(3, false);
   static final ChatSettings PRIVATE = new ChatSettings(4, false);
   static final ChatSettings GROUP = new ChatSettings(5, false);
   static final ChatSettings GAME = new ChatSettings(6, false);
   static final ChatSettings ALERT = new ChatSettings(7, false);
   static final ChatSettings SYSTEM = new ChatSettings(8, false);
   static final ChatSettings FILTER_ALL = new ChatSettings(9, true);
   static final ChatSettings FILTER_FRIENDS = new ChatSettings(10, true);
   static final ChatSettings FILTER_CLAN = new ChatSettings(11, true);
   static final ChatSettings FILTER_TRADE = new ChatSettings(12, true);
   static final ChatSettings FILTER_GROUP = new ChatSettings(13, true);
   static final ChatSettings FILTER_GAME = new ChatSettings(14, true);
   static final ChatSettings FILTER_SYSTEM = new ChatSettings(15, true);
   static final ChatSettings FILTER_ALERT = new ChatSettings(16, true);

   final int id;
   /** Stored encoded; reads multiply by 588144185. */
   final int iconIndex;
   final boolean filtered;
   final boolean prefixed;

   ChatSettings(int id, boolean filtered) {
      this.id = id;
      this.iconIndex = -1 * 1769222153;
      this.filtered = filtered;
      this.prefixed = false;
   }

   @Override
   public int getId(int guard) {
      return this.id;
   }
}
