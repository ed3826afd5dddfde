// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.clan;

import java.util.List;

/**
 * A clan channel and its members.
 */
public interface ClanChannel {
   String getName();

   /** The member with the given name, or null. */
   ClanChannelMember findMember(String name);

   List<ClanChannelMember> getMembers();
}
