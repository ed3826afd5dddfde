// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A client script.
 */
public interface Script {
   int[] getInstructions();

   int[] getIntOperands();
}
