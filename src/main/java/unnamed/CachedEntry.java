package unnamed;

/**
 * One file of an archive group as ArchiveCache keeps it: the file id and the file's bytes, which
 * its users read in their own format.
 */
public class CachedEntry {

   final int id;
   /** The file's bytes; null while nothing was decoded (the file was missing). */
   byte[] data;

   CachedEntry(int id) {
      this.id = id;
   }

   /** Takes the bytes of buffer from its position to its end. */
   void decode(PacketBuffer2 buffer, int guard) {
      int start = buffer.getPos();
      this.data = java.util.Arrays.copyOfRange(buffer.buf, start, buffer.buf.length);
      buffer.setPos(buffer.buf.length);
   }
}
