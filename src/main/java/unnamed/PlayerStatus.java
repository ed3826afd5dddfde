package unnamed;

/**
 * Status of a player record in the world state (WorldState); a record with any status other than
 * NONE counts as having one for the menu permissions.
 */
public enum PlayerStatus {
   NONE;

   /** Whether the record has a status (any but NONE). */
   boolean isActive(int guard) {
      return this != NONE;
   }
}
