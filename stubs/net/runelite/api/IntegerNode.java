// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A node holding one int.
 */
public interface IntegerNode {
   int getValue();

   void setValue(int value);
}
