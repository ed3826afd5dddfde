package unnamed;

/**
 * Builds the skeletal animation entries of sequences.
 */
public class MayaFactory {

   /**
    * A new entry for group id of archive, posing skeletons of baseArchive, with a first attempt
    * to load it; null when either archive is missing or archive has no such group.
    */
   static ModelEntry create(Adapter archive, Adapter baseArchive, int id, int guard) {
      if (archive == null || baseArchive == null || Adapter.getFileCount(archive, id, (byte) 0) <= 0) {
         return null;
      }
      ModelEntry entry = new ModelEntry(archive, baseArchive, id);
      entry.isLoaded(0);
      return entry;
   }
}
