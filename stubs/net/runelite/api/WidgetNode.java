// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * An interface that is open in a parent widget.
 */
public interface WidgetNode {
   /** The interface (group) id. */
   int getId();

   int getModalMode();
}
