// Part of the stand-in for the host program's API, written from the client's own calls.
package net.runelite.api.dbtable;

/**
 * A row of a database table of the game data.
 */
public interface DBRowConfig {
   /** Id of the table the row belongs to. */
   int getTableID();
}
