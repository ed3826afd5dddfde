// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

import net.runelite.api.MenuEntry;

/**
 * Posted when a menu entry is clicked; consuming it stops the client from acting on the
 * click.
 */
public final class MenuOptionClicked {
   private final MenuEntry menuEntry;
   private boolean consumed;

   public MenuOptionClicked(MenuEntry menuEntry) {
      this.menuEntry = menuEntry;
   }

   public MenuEntry getMenuEntry() {
      return menuEntry;
   }

   /** Tells the client to skip what it would do next with this event. */
   public void consume() {
      this.consumed = true;
   }

   public boolean isConsumed() {
      return consumed;
   }

   @Override
   public String toString() {
      return "MenuOptionClicked(" + "menuEntry=" + menuEntry + ", " + "consumed=" + consumed + ")";
   }
}
