package unnamed;

/**
 * A loader of named scripts: {@link Region#openNamedScript} asks it for a script by its source name.
 * The name also holds two statics of the start-up: the cache index files and the name of the
 * operating system.
 */
public abstract class JsonSource {

   /** The cache index file of each archive, by archive id; set when the cache is opened. */
   static StreamBuffer[] indexFiles;

   /** The name of the operating system, as the JVM reports it. */
   static String osName = System.getProperty("os.name", "Unknown");

   /** Prepares the loader. */
   abstract void run();

   /** Loads the script named by src. */
   abstract CacheNode load(int kind, int tag, int offset, String src, int guard);
}
