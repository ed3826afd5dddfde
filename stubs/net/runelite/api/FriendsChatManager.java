// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * The friends chat channel the player is in.
 */
public interface FriendsChatManager {
   String getName();

   String getOwner();

   FriendsChatRank getMyRank();

   FriendsChatRank getKickRank();
}
