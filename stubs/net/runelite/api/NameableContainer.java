// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api;

/**
 * A list of named social entries (friends, ignores, a chat channel's members).
 */
public interface NameableContainer {
   /** The entries held now, without empty slots. */
   Nameable[] getMembers();

   /** The entry whose current name is name, or null. */
   Nameable findByName(String name);

   /** Number of entries held. */
   int getCount();

   /** Number of entries the list can hold. */
   int getSize();
}
