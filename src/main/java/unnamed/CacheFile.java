package unnamed;

/**
 * A file of the local cache as the probe helpers see it: its id and the time it was last read.
 */
public interface CacheFile {

   int getId();

   long getLastAccessedTime();
}
