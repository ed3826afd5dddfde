package unnamed;

/**
 * Told when a music request stops playing: its group (archive id) and file (size) ids.
 */
public interface RequestListener {

   void notifyChange(int archiveId, int fileId, byte guard);
}
