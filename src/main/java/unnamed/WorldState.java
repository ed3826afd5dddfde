package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The per-player state of the current world that limits menu options (client.worldState,
 * RunLayout.isMenuOptionAllowed): a record and the menu permissions of each player index.
 */
public class WorldState {

   /** Player records by player index; null where none is known, also past the end. */
   final List entries = new ArrayList() {
      @Override
      public Object get(int index) {
         return index < this.size() ? super.get(index) : null;
      }
   };

   /** Menu permissions by player index; a missing one leaves every group open. */
   final List permissions = new ArrayList();

   static MenuPermissions permissionsFor(WorldState state, int playerIndex, int guard) {
      MenuPermissions permissions = playerIndex < state.permissions.size() ? (MenuPermissions) state.permissions.get(playerIndex) : null;
      return permissions != null ? permissions : new MenuPermissions();
   }

   /** The player records; entries.get(playerIndex) is the record of that player. */
   static WorldState playerList(WorldState state, int guard) {
      return state;
   }
}
