// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

import net.runelite.api.Player;

/**
 * Posted when a player's appearance changes.
 */
public final class PlayerChanged {
   private final Player player;

   public PlayerChanged(Player player) {
      this.player = player;
   }

   public Player getPlayer() {
      return player;
   }

   @Override
   public String toString() {
      return "PlayerChanged(" + "player=" + player + ")";
   }
}
