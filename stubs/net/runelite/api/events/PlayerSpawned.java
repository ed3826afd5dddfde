// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

import net.runelite.api.Player;

/**
 * Posted when a player appears in the scene.
 */
public final class PlayerSpawned {
   private final Player player;

   public PlayerSpawned(Player player) {
      this.player = player;
   }

   public Player getPlayer() {
      return player;
   }

   @Override
   public String toString() {
      return "PlayerSpawned(" + "player=" + player + ")";
   }
}
