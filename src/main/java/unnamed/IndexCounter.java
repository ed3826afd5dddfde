package unnamed;

/**
 * Number of files in one group of an archive.
 */
public class IndexCounter {

   static int countIndex(Adapter archive, int group, byte guard) {
      return Adapter.getFileCount(archive, group, guard);
   }
}
