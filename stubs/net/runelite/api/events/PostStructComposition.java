// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

import net.runelite.api.StructComposition;

/**
 * Posted when a struct definition has been loaded and given its id.
 */
public final class PostStructComposition {
   private StructComposition structComposition;

   public PostStructComposition() {
   }

   public StructComposition getStructComposition() {
      return structComposition;
   }

   public void setStructComposition(StructComposition structComposition) {
      this.structComposition = structComposition;
   }

   @Override
   public String toString() {
      return "PostStructComposition(" + "structComposition=" + structComposition + ")";
   }
}
