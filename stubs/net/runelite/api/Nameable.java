// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A named social entry. The previous name is null when there is none.
 */
public interface Nameable {
   String getName();

   String getPrevName();
}
