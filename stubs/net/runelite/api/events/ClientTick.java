// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

/**
 * Posted once per client tick, after that tick's item container events.
 */
public final class ClientTick {
   public ClientTick() {
   }

   @Override
   public String toString() {
      return "ClientTick()";
   }
}
