// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A member of the friends chat channel.
 */
public interface FriendsChatMember extends ChatPlayer {
   FriendsChatRank getRank();
}
