// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * The tile graph of one world view.
 */
public interface Scene {
   /** Id of the world view the scene belongs to. */
   int getWorldViewId();
}
