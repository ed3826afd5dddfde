package unnamed;

/**
 * Static helpers that the renaming put under this name.
 */
public class Animation2 {

   /**
    * Reads entry index of archive for resource: data still waiting in the write queue is handed
    * over as it stands, otherwise the bytes are read from disk. The resource receives them as a
    * kept block (see CacheResource.receiveIndex).
    */
   static void queueRead(int index, Archive archive, CacheResource resource, int guard) {
      RequestWorker.fetchCached(index, archive, resource);
   }
}
