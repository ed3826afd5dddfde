// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.hooks;

import java.awt.event.MouseWheelEvent;

/**
 * What the host hands the client to hear from it: the client posts its events here and passes
 * mouse-wheel input through.
 */
public interface Callbacks {
   /** Delivers event to the host now. */
   void post(Object event);

   /** Delivers event to the host after the event being delivered now, if any, is done. */
   void postDeferred(Object event);

   /** Lets the host see a mouse-wheel event first; the client goes on with what comes back. */
   MouseWheelEvent mouseWheelMoved(MouseWheelEvent event);
}
