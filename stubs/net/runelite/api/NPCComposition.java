// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * An NPC definition.
 */
public interface NPCComposition {
   int getId();

   String getName();

   String[] getActions();

   int[] getModels();

   int[] getChatheadModels();

   short[] getColorToReplace();

   short[] getColorToReplaceWith();

   int getSize();

   int getFootprintSize();

   int getCombatLevel();

   int[] getStats();

   int getWidthScale();

   int getHeightScale();

   boolean isMinimapVisible();

   boolean isInteractible();

   boolean isFollower();

   int[] getConfigs();

   /** The definition shown now in place of this one, or null. */
   NPCComposition transform();

   IterableHashTable<?> getParams();
}
