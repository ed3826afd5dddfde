// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

/**
 * Posted when a client int variable changes.
 */
public final class VarClientIntChanged {
   private final int index;

   public VarClientIntChanged(int index) {
      this.index = index;
   }

   public int getIndex() {
      return index;
   }

   @Override
   public String toString() {
      return "VarClientIntChanged(" + "index=" + index + ")";
   }
}
