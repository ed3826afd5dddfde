package unnamed;

/**
 * Marks that a preference change needs the frame state reset; DistanceComparator does the
 * reset and clears the flag.
 */
public class FrameState {
   static boolean pendingReset;

   static void update(int unused) {
      pendingReset = true;
   }
}
