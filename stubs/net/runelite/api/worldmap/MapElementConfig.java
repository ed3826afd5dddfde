// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.worldmap;

/**
 * A world-map element definition (an icon kind with its category).
 */
public interface MapElementConfig {
   /** The element's icon sprite. */
   Object getMapIcon(boolean alternative);

   int getCategory();
}
