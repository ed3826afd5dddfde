package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

/**
 * Opens the files that the client keeps beside its cache: the preferences file (suffix "") and
 * the client var store (suffix "2").
 */
public class FileSystem {
   /** The most bytes one of these files may grow to. */
   static final long MAX_SIZE = 10000L;

   /**
    * Opens gameName_preferences{suffix}.dat in the cache folder, for writing or for reading; a
    * missing file is created empty, which the loaders read as holding nothing.
    */
   static FileRef openFile(String suffix, String gameName, boolean write, byte unused) {
      File file = new File(StoragePaths.cacheDirectory, gameName + "_preferences" + suffix + ".dat");
      try {
         return new FileRef(file, write || !file.exists() ? "rw" : "r", MAX_SIZE);
      } catch (IOException e) {
         throw new UncheckedIOException(e);
      }
   }
}
