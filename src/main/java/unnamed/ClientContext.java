package unnamed;

/**
 * What the interface input pass reaches of the client: keyboard, access mask, cursor tracker,
 * the option pairs.
 */
public interface ClientContext {
   KeyInputBuffer getKeyInput(int unused);

   KeyInputBuffer getKeyboard(int unused);

   int getAccessMask(int unused);

   /** The world map view that the world-map component (content type 1400) shows. */
   MenuNode getRenderer(int unused);

   CursorTracker getTracker(byte unused);

   PairList getPairList(int unused);

   void initialize();
}
