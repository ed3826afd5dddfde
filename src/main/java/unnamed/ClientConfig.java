package unnamed;

/**
 * The cache's data file, and the random data file that the 24-byte key block is written to.
 */
public class ClientConfig {
   /** The cache's main data file that archives read groups from. */
   static StreamBuffer cacheFile;
   /** The random data file. */
   static DataFile dataFile;

   /**
    * The client's mode as the input handler reports it (client.config). Stored encoded: reads
    * multiply by 205813425, writes by -1990323631.
    */
   int mode;

   /**
    * Marks the chat changed, so that its lines are drawn again (PathGrid.refreshAllWidgets runs it
    * after the friend and ignore lists changed).
    */
   static void reset(int guard) {
      client.chatUpdateCounter.mark(guard);
   }
}
