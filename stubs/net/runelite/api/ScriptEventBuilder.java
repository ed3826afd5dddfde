// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

import net.runelite.api.widgets.Widget;

/**
 * Builds a script event: the script's arguments, the widget it runs for and the target widget.
 */
public interface ScriptEventBuilder {
   ScriptEventBuilder setArguments(Object[] arguments);

   Object[] getArguments();

   ScriptEventBuilder setOp(int op);

   int getOp();

   ScriptEventBuilder setSource(Widget source);

   /** The widget the script runs for. */
   Object getSource();

   ScriptEventBuilder setTarget(Widget target);

   /** The widget the script targets. */
   Object getTarget();

   /** Makes the event. */
   Object build();
}
