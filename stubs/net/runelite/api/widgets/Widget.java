// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.widgets;

/**
 * A component of an interface.
 */
public interface Widget {
   /** The child at index, or null. */
   Widget getChild(int index);

   /** The item shown in the component, or -1. */
   int getItemId();
}
