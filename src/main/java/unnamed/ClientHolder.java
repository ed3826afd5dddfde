package unnamed;

/**
 * The running client as the host sees it. The handle is one field, WorldPosition.activeClient,
 * reached under this name as well.
 */
public class ClientHolder extends WorldPosition {
   ClientHolder() {
   }
}
