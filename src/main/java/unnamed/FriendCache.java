package unnamed;

import java.util.Iterator;

/**
 * The friend status cached on each player and friends-chat member (PlayerEntity.friendStatus,
 * FriendsChatMemberImpl's statuses): the social list code drops it after the friend or ignore list
 * changed, and each is worked out again when next read.
 */
public class FriendCache {

   FriendCache() {
   }

   /** Drops the cached friend status of every player of every world view and of the chat members. */
   void flushCache(int guard) {
      for (Iterator views = client.worldViews.iterator(); views.hasNext();) {
         Scene view = (Scene) views.next();
         for (Iterator players = view.players.iterator(); players.hasNext();) {
            Object player = players.next();
            if (player instanceof PlayerEntity) {
               ((PlayerEntity) player).resetFriendStatus();
            }
         }
      }

      if (NameFlags.friendsChat != null) {
         NameFlags.friendsChat.refresh(guard);
      }
   }

   /** The same as flushCache, where the ignore list changed. */
   void clearCache(int guard) {
      this.flushCache(guard);
   }
}
