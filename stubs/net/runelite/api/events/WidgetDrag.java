// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.events;

/**
 * Posted when a dragged widget has passed its drag delay and threshold.
 */
public final class WidgetDrag {
   public WidgetDrag() {
   }

   @Override
   public String toString() {
      return "WidgetDrag()";
   }
}
