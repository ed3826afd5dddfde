package unnamed;

/**
 * Records that a var (varp) changed, so that the interface components that watch it run their
 * change scripts on the next pass.
 */
public class VarpNotifier {

   /** Pushes the var's index into the client's change log. */
   static void notifyChanged(int index, byte guard) {
      CursorTracker.instance.pushId(index);
   }

   VarpNotifier() throws Throwable {
      throw new Error();
   }
}
