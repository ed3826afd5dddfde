// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

import net.runelite.api.NPC;

/**
 * Posted when an NPC leaves the scene.
 */
public final class NpcDespawned {
   private final NPC npc;

   public NpcDespawned(NPC npc) {
      this.npc = npc;
   }

   public NPC getNpc() {
      return npc;
   }

   @Override
   public String toString() {
      return "NpcDespawned(" + "npc=" + npc + ")";
   }
}
