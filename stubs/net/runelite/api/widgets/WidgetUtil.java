// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.widgets;

/**
 * Helpers for component ids, which pack the interface id in the upper 16 bits and the
 * component's index in the lower 16.
 */
public final class WidgetUtil {
   private WidgetUtil() {
   }

   /** The interface id of a component id. */
   public static int componentToInterface(int componentId) {
      return componentId >>> 16;
   }
}
