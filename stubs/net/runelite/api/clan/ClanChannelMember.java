// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.clan;

import net.runelite.api.Nameable;

/**
 * A member of a clan channel; members order by name.
 */
public interface ClanChannelMember extends Nameable, Comparable<Nameable> {
   /** The world the member is on. */
   int getWorld();

   ClanRank getRank();
}
