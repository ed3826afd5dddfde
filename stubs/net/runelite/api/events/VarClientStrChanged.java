// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

/**
 * Posted when a client string variable changes.
 */
public final class VarClientStrChanged {
   private final int index;

   public VarClientStrChanged(int index) {
      this.index = index;
   }

   public int getIndex() {
      return index;
   }

   @Override
   public String toString() {
      return "VarClientStrChanged(" + "index=" + index + ")";
   }
}
