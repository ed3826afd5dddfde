// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

import net.runelite.api.clan.ClanChannel;
import net.runelite.api.clan.ClanChannelMember;

/**
 * Posted when a member leaves a clan channel.
 */
public final class ClanMemberLeft {
   private final ClanChannel clanChannel;
   private final ClanChannelMember clanMember;

   public ClanMemberLeft(ClanChannel clanChannel, ClanChannelMember clanMember) {
      this.clanChannel = clanChannel;
      this.clanMember = clanMember;
   }

   public ClanChannel getClanChannel() {
      return clanChannel;
   }

   public ClanChannelMember getClanMember() {
      return clanMember;
   }

   @Override
   public String toString() {
      return "ClanMemberLeft(" + "clanChannel=" + clanChannel + ", " + "clanMember=" + clanMember + ")";
   }
}
