package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * A size-capped random-access file, as FileSystem.openFile hands it out; the same file as
 * DataFile under the name its callers use.
 */
public class FileRef extends DataFile {
   public FileRef(File file, String mode, long maxSize) throws IOException {
      super(file, mode, maxSize);
   }
}
