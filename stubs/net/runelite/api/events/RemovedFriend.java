// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

import net.runelite.api.Nameable;

/**
 * Posted when an entry is removed from the friends or the ignore list.
 */
public final class RemovedFriend {
   private final Nameable nameable;

   public RemovedFriend(Nameable nameable) {
      this.nameable = nameable;
   }

   public Nameable getNameable() {
      return nameable;
   }

   @Override
   public String toString() {
      return "RemovedFriend(" + "nameable=" + nameable + ")";
   }
}
