// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

import net.runelite.api.Nameable;

/**
 * Posted when a social entry changes its name.
 */
public final class NameableNameChanged {
   private final Nameable nameable;

   public NameableNameChanged(Nameable nameable) {
      this.nameable = nameable;
   }

   public Nameable getNameable() {
      return nameable;
   }

   @Override
   public String toString() {
      return "NameableNameChanged(" + "nameable=" + nameable + ")";
   }
}
