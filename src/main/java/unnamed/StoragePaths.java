package unnamed;

import java.io.File;

/**
 * The folder that holds the cache and preferences files.
 */
public class StoragePaths {
   static File cacheDirectory;
}
