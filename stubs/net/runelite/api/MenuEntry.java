// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

import java.util.function.Consumer;

import net.runelite.api.widgets.Widget;

/**
 * One entry of a menu. The setters return the entry so that calls can be chained.
 */
public interface MenuEntry {
   String getOption();

   MenuEntry setOption(String option);

   String getTarget();

   MenuEntry setTarget(String target);

   int getIdentifier();

   MenuEntry setIdentifier(int identifier);

   MenuAction getType();

   MenuEntry setType(MenuAction type);

   int getParam0();

   MenuEntry setParam0(int param0);

   int getParam1();

   MenuEntry setParam1(int param1);

   int getItemId();

   MenuEntry setItemId(int itemId);

   int getWorldViewId();

   MenuEntry setWorldViewId(int worldViewId);

   boolean isForceLeftClick();

   MenuEntry setForceLeftClick(boolean forceLeftClick);

   boolean isDeprioritized();

   MenuEntry setDeprioritized(boolean deprioritized);

   /** Sets what runs when the entry is clicked. */
   MenuEntry onClick(Consumer<MenuEntry> callback);

   /** What runs when the entry is clicked, or null. */
   Consumer<MenuEntry> onClick();

   /** Whether the entry is an op on an inventory item. */
   boolean isItemOp();

   /** The item op number (1 to 5) of an inventory item entry, or -1. */
   int getItemOp();

   /** Puts a new empty sub-menu on the entry and returns it. */
   Menu createSubMenu();

   /** The entry's sub-menu, or null. */
   Menu getSubMenu();

   void deleteSubMenu();

   /** The widget the entry is about, or null. */
   Widget getWidget();

   /** The NPC the entry is about, or null. */
   NPC getNpc();

   /** The player the entry is about, or null. */
   Player getPlayer();

   /** The NPC or player the entry is about, or null. */
   Actor getActor();
}
