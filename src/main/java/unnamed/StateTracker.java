package unnamed;

/**
 * Counts the client-state changes recorded since it was last reset (client.stateTracker);
 * SortComparator.resetClientState empties it when the client state goes inactive.
 */
public class StateTracker {

   /** Changes recorded. */
   int count;

   /** Forgets the recorded changes. */
   void reset(int guard) {
      this.count = 0;
   }
}
