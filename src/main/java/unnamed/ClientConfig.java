package unnamed;

/**
 * The cache's data file, and the random data file that the 24-byte key block is written to.
 */
public class ClientConfig {
   /** The cache's main data file that archives read groups from. */
   static StreamBuffer cacheFile;
   /** The random data file. */
   static DataFile dataFile;
}
