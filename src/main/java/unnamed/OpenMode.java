package unnamed;

/**
 * How a data file is opened; mode is the RandomAccessFile mode string.
 */
public enum OpenMode {
   READ_ONLY("r"),
   READ_WRITE("rw"),
   SYNC("rws"),
   SYNC_DATA("rwd"),
   SYNC_META("rws"),
   SYNC_NONE("rw");

   final String mode;

   OpenMode(String mode) {
      this.mode = mode;
   }
}
