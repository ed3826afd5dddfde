// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A friends chat rank: the signed rank byte the server sends for a member and for the channel's
 * kick rank. The client's code gives the values no names, so a rank is known by its value; one
 * instance stands for each value, so ranks compare with ==.
 */
public final class FriendsChatRank {
   private static final ConcurrentHashMap<Integer, FriendsChatRank> BY_VALUE = new ConcurrentHashMap<>();

   private final int value;

   private FriendsChatRank(int value) {
      this.value = value;
   }

   /** The rank with the given value. */
   public static FriendsChatRank valueOf(int value) {
      return BY_VALUE.computeIfAbsent(value, FriendsChatRank::new);
   }

   /** The rank byte as the server sent it. */
   public int getValue() {
      return value;
   }

   @Override
   public String toString() {
      return "FriendsChatRank(" + value + ")";
   }
}
