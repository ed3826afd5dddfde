// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A struct definition: a bag of params.
 */
public interface StructComposition {
   int getId();

   IterableHashTable<?> getParams();
}
