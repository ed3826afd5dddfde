// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A friend's login or logout that is waiting to be shown.
 */
public interface PendingLogin {
   String getName();

   short getWorld();
}
