// Stand-in for the game's update (cache download) server, which is not rebuilt: it serves cache groups from a folder.
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.GZIPInputStream;

/**
 * Speaks the frames that the client's ResourceStreamer writes and reads. The client sends 4-byte
 * frames: 0 (a request it can wait for) or 1 (a request it waits on) with the key in the other
 * three bytes (archive, then the group as two bytes), 2 or 3 (logged in or out) and 4 (the XOR
 * key in the second byte). Each reply is an 8-byte header (archive, group, then the container's
 * compression type and length), then the rest of the container, cut into 512-byte blocks of which
 * every one after the first starts with the marker byte 0xFF. Once the client names an XOR key,
 * every byte sent is XORed with it.
 *
 * <p>The folder holds {@code <archive>/<group>.dat}, a group's container as the client's CRC
 * covers it (compression type, length, plain length unless uncompressed, data; a version trailer
 * after it, as the disk cache keeps one, is not sent), and {@code 255/<archive>.dat}, an archive's
 * index container. An archive without one gets an index built from its group files (format 6,
 * unnamed, one file per group, each group's CRC and trailer version). The master table (255, 255)
 * lists archives 0 to 254, each with its index's CRC and revision. A group without a file is
 * answered with a blank container (uncompressed, one zero byte), which no index lists with its
 * CRC: the client's CRC check finds it bad, drops the connection and asks again.
 */
public final class UpdateServer implements Runnable {

   /** The key of the master table: archive 255, group 255. */
   static final int MASTER = 255;
   static final int BLOCK_SIZE = 512;

   final File folder;
   final ServerSocket listener;

   /**
    * Listens on this machine at port (0 picks a free one) and serves the groups in folder.
    */
   public UpdateServer(int port, File folder) throws IOException {
      this.folder = folder;
      this.listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
   }

   public int getPort() {
      return listener.getLocalPort();
   }

   /** Starts accepting connections on a daemon thread. */
   public UpdateServer start() {
      Thread thread = new Thread(this, "update-server");
      thread.setDaemon(true);
      thread.start();
      return this;
   }

   public void close() throws IOException {
      listener.close();
   }

   @Override
   public void run() {
      while (!listener.isClosed()) {
         try {
            Socket socket = listener.accept();
            Thread thread = new Thread(() -> serve(socket), "update-connection");
            thread.setDaemon(true);
            thread.start();
         } catch (IOException e) {
            if (!listener.isClosed())
               log("accept failed: " + e);
         }
      }
   }

   /** Reads the client's frames until it closes the connection or sends one of no known kind. */
   void serve(Socket socket) {
      log("client connected from " + socket.getRemoteSocketAddress());
      try (Socket s = socket) {
         DataInputStream in = new DataInputStream(s.getInputStream());
         OutputStream out = s.getOutputStream();
         byte xorKey = 0;
         byte[] frame = new byte[4];
         for (;;) {
            in.readFully(frame);
            int kind = frame[0] & 0xff;
            int key = (frame[1] & 0xff) << 16 | (frame[2] & 0xff) << 8 | frame[3] & 0xff;
            if (kind == 0 || kind == 1) {
               int archive = key >> 16;
               int group = key & 0xffff;
               log("request " + archive + "/" + group + (kind == 1 ? " (urgent)" : ""));
               byte[] reply = reply(archive, group, container(archive, group));
               if (xorKey != 0) {
                  for (int i = 0; i < reply.length; i++)
                     reply[i] ^= xorKey;
               }
               out.write(reply);
               out.flush();
            } else if (kind == 2 || kind == 3) {
               log(kind == 2 ? "status: logged in" : "status: logged out");
            } else if (kind == 4) {
               xorKey = frame[1];
               log("xor key " + (xorKey & 0xff));
            } else {
               log("unknown frame kind " + kind + ", closing");
               return;
            }
         }
      } catch (EOFException e) {
         log("client closed the connection");
      } catch (IOException e) {
         log("connection failed: " + e);
      }
   }

   /** The header, then the container after its first five bytes, in 512-byte blocks. */
   static byte[] reply(int archive, int group, byte[] container) {
      ByteArrayOutputStream out = new ByteArrayOutputStream(container.length + 8 + container.length / 511);
      out.write(archive);
      out.write(group >> 8);
      out.write(group);
      out.write(container, 0, 5);
      int blockPos = 8;
      for (int i = 5; i < container.length; i++) {
         if (blockPos == BLOCK_SIZE) {
            out.write(0xff);
            blockPos = 1;
         }
         out.write(container[i]);
         blockPos++;
      }
      return out.toByteArray();
   }

   /** The container the client gets for a key. */
   byte[] container(int archive, int group) throws IOException {
      if (archive == MASTER)
         return group == MASTER ? masterTable() : index(group);
      byte[] stored = read(new File(folder, archive + "/" + group + ".dat"));
      if (stored == null) {
         log("no file for " + archive + "/" + group + ": answered with a blank container that fails the client's CRC check");
         return pack(new byte[1]);
      }
      return Arrays.copyOf(stored, containerLength(stored));
   }

   /** Archives 0 to 254: the CRC of each one's index container and the index's revision. */
   byte[] masterTable() throws IOException {
      byte[] table = new byte[MASTER * 8];
      for (int archive = 0; archive < MASTER; archive++) {
         byte[] index = index(archive);
         putInt(table, archive * 8, crc(index, index.length));
         putInt(table, archive * 8 + 4, revision(index));
      }
      return pack(table);
   }

   /** The index file of archive, or one built from its group files. */
   byte[] index(int archive) throws IOException {
      byte[] stored = read(new File(folder, MASTER + "/" + archive + ".dat"));
      if (stored != null)
         return Arrays.copyOf(stored, containerLength(stored));
      TreeMap<Integer, byte[]> groups = new TreeMap<>();
      File[] files = new File(folder, Integer.toString(archive)).listFiles();
      for (File file : files == null ? new File[0] : files) {
         String name = file.getName();
         if (name.matches("\\d+\\.dat"))
            groups.put(Integer.parseInt(name.substring(0, name.length() - 4)), read(file));
      }
      int count = groups.size();
      byte[] index = new byte[8 + count * 14];
      index[0] = 6;
      putShort(index, 6, count);
      int pos = 8;
      int previous = 0;
      for (int group : groups.keySet()) {
         putShort(index, pos, group - previous);
         previous = group;
         pos += 2;
      }
      for (byte[] group : groups.values()) {
         putInt(index, pos, crc(group, containerLength(group)));
         pos += 4;
      }
      for (byte[] group : groups.values()) {
         putInt(index, pos, trailerVersion(group));
         pos += 4;
      }
      for (int i = 0; i < count; i++) {
         putShort(index, pos, 1);
         pos += 2;
      }
      // Each group's one file has id 0: the id deltas stay zero.
      return pack(index);
   }

   /** An index's revision: 0 for format 5, otherwise the int after the format byte. */
   static int revision(byte[] container) throws IOException {
      int type = container[0] & 0xff;
      byte[] index;
      if (type == 0) {
         index = Arrays.copyOfRange(container, 5, container.length);
      } else if (type == 2) {
         try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(container, 9, container.length - 9))) {
            index = in.readNBytes(10);
         }
      } else {
         log("index packed with compression " + type + ": revision taken as 0");
         return 0;
      }
      return index.length < 5 || (index[0] & 0xff) < 6 ? 0 : getInt(index, 1);
   }

   /** Compression type, length, the plain length unless uncompressed, then the data. */
   static int containerLength(byte[] stored) {
      return 5 + (stored[0] == 0 ? 0 : 4) + getInt(stored, 1);
   }

   /** The version trailer a stored group carries after its container (4 or 2 bytes), else 0. */
   static int trailerVersion(byte[] stored) {
      int extra = stored.length - containerLength(stored);
      if (extra == 4)
         return getInt(stored, stored.length - 4);
      if (extra == 2)
         return (stored[stored.length - 2] & 0xff) << 8 | stored[stored.length - 1] & 0xff;
      return 0;
   }

   /** An uncompressed container of data. */
   static byte[] pack(byte[] data) {
      byte[] container = new byte[5 + data.length];
      putInt(container, 1, data.length);
      System.arraycopy(data, 0, container, 5, data.length);
      return container;
   }

   static byte[] read(File file) throws IOException {
      return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
   }

   static int crc(byte[] data, int length) {
      CRC32 crc = new CRC32();
      crc.update(data, 0, length);
      return (int) crc.getValue();
   }

   static int getInt(byte[] data, int pos) {
      return (data[pos] & 0xff) << 24 | (data[pos + 1] & 0xff) << 16 | (data[pos + 2] & 0xff) << 8 | data[pos + 3] & 0xff;
   }

   static void putInt(byte[] data, int pos, int value) {
      putShort(data, pos, value >>> 16);
      putShort(data, pos + 2, value);
   }

   static void putShort(byte[] data, int pos, int value) {
      data[pos] = (byte) (value >> 8);
      data[pos + 1] = (byte) value;
   }

   static void log(String line) {
      System.out.println("[update server] " + line);
   }

   /**
    * Settings: update.port (default 43595) and update.folder (default "cache-groups").
    */
   public static void main(String[] args) throws IOException {
      int port = Integer.getInteger("update.port", 43595);
      File folder = new File(System.getProperty("update.folder", "cache-groups"));
      UpdateServer server = new UpdateServer(port, folder);
      log("serving " + folder.getAbsolutePath() + " on port " + server.getPort());
      server.run();
   }
}
