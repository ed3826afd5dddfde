package unnamed;

/**
 * The client's change logs (var, stat, value and other changes) as the interface pass reads them
 * through {@link ClientContext#getTracker}: the logs of {@link ChangeTracker}, one for the client.
 */
public class CursorTracker extends ChangeTracker {

   /** The client's one change log; the var changes are pushed into it (VarpNotifier). */
   static final CursorTracker instance = new CursorTracker();
}
