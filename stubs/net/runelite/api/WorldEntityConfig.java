// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A world-entity definition.
 */
public interface WorldEntityConfig {
   int getId();

   int getCategory();

   int getBoundsX();

   int getBoundsY();

   int getBoundsWidth();

   int getBoundsHeight();
}
