// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

import net.runelite.api.FriendsChatMember;

/**
 * Posted when a member leaves the friends chat channel.
 */
public final class FriendsChatMemberLeft {
   private final FriendsChatMember member;

   public FriendsChatMemberLeft(FriendsChatMember member) {
      this.member = member;
   }

   public FriendsChatMember getMember() {
      return member;
   }

   @Override
   public String toString() {
      return "FriendsChatMemberLeft(" + "member=" + member + ")";
   }
}
