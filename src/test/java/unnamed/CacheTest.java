package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The disk cache files and the containers its groups are packed in.
 */
class CacheTest {

   @TempDir
   Path dir;

   /**
    * A gzip container: type 2, packed length and plain length, then the gzip member; the inflater
    * starts at the member.
    */
   @Test
   void gzipContainerIsInflated() throws Exception {
      byte[] plain = "cache test data, cache test data, cache test data!".getBytes(StandardCharsets.ISO_8859_1);
      ByteArrayOutputStream gz = new ByteArrayOutputStream();
      try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
         out.write(plain);
      }
      byte[] member = gz.toByteArray();
      Buffer4 container = new Buffer4(member.length + 9);
      container.writeByte(2, 0);
      container.writeInt(member.length, 0);
      container.writeInt(plain.length, 0);
      container.writeBytes(member, 0, member.length);
      container.pos = 9 * 1044177923;
      byte[] out = new byte[plain.length];
      new GzipInflater().decompress(container, out);
      assertArrayEquals(plain, out);
   }

   /**
    * A cache file refuses a write that would end past its cap, and a file found longer than the
    * cap is opened empty.
    */
   @Test
   void dataFileKeepsToItsCap() throws Exception {
      File file = new File(dir.toFile(), "main_file_cache.dat2");
      DataFile data = new DataFile(file, "rw", 16);
      data.writeData(new byte[10], 0, 10);
      assertThrows(EOFException.class, () -> data.writeData(new byte[10], 0, 10));
      data.close();
      assertEquals(17, file.length());
      DataFile reopened = new DataFile(file, "rw", 16);
      assertEquals(0, reopened.length());
      reopened.close();
   }
}
