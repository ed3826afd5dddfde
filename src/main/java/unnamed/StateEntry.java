package unnamed;

/**
 * Per-slot state that StateHolder keeps next to a FlagHolder binding; defaultEntry is what a slot
 * without one reads.
 */
public class StateEntry {

   public static final StateEntry defaultEntry = new StateEntry(0);

   final int value;

   public StateEntry(int value) {
      this.value = value;
   }
}
