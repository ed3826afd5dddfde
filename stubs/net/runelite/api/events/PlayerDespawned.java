// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

import net.runelite.api.Player;

/**
 * Posted when a player leaves the scene.
 */
public final class PlayerDespawned {
   private final Player player;

   public PlayerDespawned(Player player) {
      this.player = player;
   }

   public Player getPlayer() {
      return player;
   }

   @Override
   public String toString() {
      return "PlayerDespawned(" + "player=" + player + ")";
   }
}
