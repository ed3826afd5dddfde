/*
 * Tests start an UpdateServer on a temporary folder, with index containers in folder "255" named
 * by archive id and groups in folder "2" named by group id. They connect a ResourceStreamer to it
 * over loopback sockets and poll until the expected data arrives. pumpUntil drives this for the
 * first two tests: each attaches a connection, creates CacheResource objects, then pumps. Each
 * test closes the streamer and server in a finally block. The third test runs the whole client
 * loop on its own thread, configured through system properties and static fields that it restores
 * afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Random;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import server.UpdateServer;

/**
 * The client's streamer fetches the master table, an index and a group from the stand-in update
 * server over a socket, with an XOR key announced, and the archive reads the group's files.
 */
class UpdateServerTest {

   @TempDir
   Path folder;

   /**
    * Calls pumpNetwork up to 1000 times with a 5 ms sleep between calls, so it sleeps at least
    * five seconds before the final assertion fails; it fails at once if pumpNetwork reports the
    * connection lost.
    */
   static void pumpUntil(ResourceStreamer streamer, BooleanSupplier done) throws Exception {
      for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
         assertTrue(streamer.pumpNetwork(), "the connection stays up");
         Thread.sleep(5);
      }
      assertTrue(done.getAsBoolean());
   }

   @Test
   void archiveFetchesAGroupFromTheStandInAndReadsItsFiles() throws Exception {
      // A gzip group larger than one 512-byte block; the file keeps its disk version trailer.
      byte[] fileA = new byte[2000];
      // A fixed seed keeps the 2000 random bytes the same on every run.
      new Random(7).nextBytes(fileA);
      byte[] fileB = CacheTest.text("second");
      byte[] plain = CacheTest.groupOf(fileA, fileB);
      ByteArrayOutputStream gz = new ByteArrayOutputStream();
      try (GZIPOutputStream out = new GZIPOutputStream(gz)) {
         out.write(plain);
      }
      // The first argument 2 goes with the gzip bytes and the plain length, where the uncompressed
      // group elsewhere uses 0 and 0.
      byte[] packedGroup = CacheTest.container(2, gz.toByteArray(), plain.length);
      // Four bytes are appended and the last set to the version, forming the trailer; the CRC in
      // the index is taken over packedGroup without it.
      byte[] stored = Arrays.copyOf(packedGroup, packedGroup.length + 4);
      stored[stored.length - 1] = CacheTest.VERSION;
      Files.createDirectories(folder.resolve("2"));
      Files.createDirectories(folder.resolve("255"));
      Files.write(folder.resolve("2/" + CacheTest.GROUP + ".dat"), stored);
      // The index lists the single group with the CRC of the packed bytes, so the fetched group
      // must match them exactly.
      byte[] index = CacheTest.container(0, CacheTest.indexOf(CacheTest.GROUP, CacheTest.crc(packedGroup), 2, true), 0);
      Files.write(folder.resolve("255/2.dat"), index);

      // Port 0 lets the system pick a free port, which getPort reads back for the client socket.
      UpdateServer server = new UpdateServer(0, folder.toFile()).start();
      ResourceStreamer streamer = new ResourceStreamer();
      try {
         // The key is set before the connection is attached, so it is in place when the connection
         // starts.
         streamer.xorKey = 0x5a;
         Socket socket = new Socket(InetAddress.getLoopbackAddress(), server.getPort());
         streamer.attachConnection(SocketStream2.create(socket, 5000, 5000), true);
         CacheResource archive = new CacheResource(null, null, streamer, 2, false, false, false, false, false);
         // Archive 3 has no data in the folder: its index is a blank one.
         CacheResource blank = new CacheResource(null, null, streamer, 3, false, false, false, false, false);
         // Both archives must hold their indexes before any group lookup by name can succeed.
         pumpUntil(streamer, () -> archive.isReady((byte) 0) && blank.isReady((byte) 0));
         assertEquals(0, blank.getGroupCount((short) 0));
         assertEquals(CacheTest.GROUP, archive.getGroupIdByName("grp", 0));
         // The group has not been fetched yet, so the first read gives null; the next pump waits
         // until file 1 of it arrives.
         assertNull(archive.getFile("grp", "a", 0));
         pumpUntil(streamer, () -> archive.getFile(CacheTest.GROUP, 1, 0) != null);
         assertArrayEquals(fileA, archive.getFile("grp", "a", 0));
         assertArrayEquals(fileB, archive.getFile("grp", "b", 0));
      } finally {
         streamer.disconnect();
         server.close();
      }
   }

   @Test
   void coldRequestInFlightAtAReconnectIsSentAgainOnTheNewStream() throws Exception {
      byte[] plain = CacheTest.groupOf(CacheTest.text("first"), CacheTest.text("second"));
      byte[] packedGroup = CacheTest.container(0, plain, 0);
      byte[] stored = Arrays.copyOf(packedGroup, packedGroup.length + 4);
      stored[stored.length - 1] = CacheTest.VERSION;
      Files.createDirectories(folder.resolve("2"));
      Files.createDirectories(folder.resolve("255"));
      Files.write(folder.resolve("2/" + CacheTest.GROUP + ".dat"), stored);
      Files.write(folder.resolve("255/2.dat"), CacheTest.container(0, CacheTest.indexOf(CacheTest.GROUP, CacheTest.crc(packedGroup), 2, true), 0));

      UpdateServer server = new UpdateServer(0, folder.toFile()).start();
      // A server that takes the request and never answers, so it is still in flight at the
      // reconnect.
      ServerSocket silent = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
      ResourceStreamer streamer = new ResourceStreamer();
      try {
         // This first connection only loads the index, so that archive 2 knows the group and its
         // CRC before the request below.
         streamer.attachConnection(SocketStream2.create(new Socket(InetAddress.getLoopbackAddress(), server.getPort()), 5000, 5000), true);
         CacheResource archive = new CacheResource(null, null, streamer, 2, false, false, false, false, false);
         pumpUntil(streamer, () -> archive.isReady((byte) 0));
         // Attaching a stream to the silent socket replaces the working one, so the next request
         // goes where it is never answered.
         streamer.attachConnection(SocketStream2.create(new Socket(InetAddress.getLoopbackAddress(), silent.getLocalPort()), 5000, 5000), true);
         // A cold (not urgent) request for the group goes out on the silent stream.
         streamer.addRequest(archive, 2, CacheTest.GROUP, CacheTest.crc(packedGroup), (byte) 4, false, (short) 0);
         assertTrue(streamer.pumpNetwork());
         // Unlike the earlier attaches this passes false, and the test then expects the in-flight
         // cold request to be counted as queued again.
         streamer.attachConnection(SocketStream2.create(new Socket(InetAddress.getLoopbackAddress(), server.getPort()), 5000, 5000), false);
         // With these flags the count covers pending cold requests here: one before the reply,
         // zero after it.
         assertEquals(1, ResourceStreamer.countBytesStatic(streamer, false, true), "the request is queued again");
         // Its reply on the new stream ends the cold work.
         pumpUntil(streamer, () -> ResourceStreamer.countBytesStatic(streamer, false, true) == 0);
      } finally {
         streamer.disconnect();
         silent.close();
         server.close();
      }
   }

   @Test
   void clientStartOpensTheArchivesFromTheUpdateServerSetting() throws Exception {
      // The folder holds no groups: every index comes back blank, and the loop goes on; the
      // title screen loads with blank art.
      UpdateServer server = new UpdateServer(0, folder.resolve("groups").toFile()).start();
      // The client takes the server's port and its cache folder from these properties, so they are
      // set before the client is built and cleared in finally.
      System.setProperty("update.port", String.valueOf(server.getPort()));
      System.setProperty("client.cache", folder.resolve("cache").toString());
      // These statics are shared with other tests; resetting them means the assertions see only
      // this run's work.
      Config.archive = null;
      FriendNode.titleLoaded = false;
      client game = new client();
      // Events go to a buffer that is never read, keeping test output quiet.
      game.setCallbacks(new launcher.HostCallbacks(1, new java.io.PrintStream(new ByteArrayOutputStream())));
      Thread loop = new Thread(game, "client");
      try {
         loop.start();
         // Waits at most about five seconds (250 sleeps of 20 ms) for the title screen.
         for (int i = 0; i < 250 && !FriendNode.titleLoaded; i++) {
            Thread.sleep(20);
         }
         assertSame(client.resources[client.CONFIG_ARCHIVE], Config.archive, "the config archive is set from the loop");
         assertTrue(client.resources[client.CONFIG_ARCHIVE].isReady((byte) 0));
         assertTrue(FriendNode.titleLoaded, "the title screen loads with no art in the archives");
         assertTrue(client.worldMapLoader.loading && !client.worldMapLoader.isLoadComplete((byte) 0), "the world map load ran; a blank cache holds no map");
         // A script event queued on the client's event queue runs on a following tick: script 1
         // pushes 7.
         Resources.store = AudioTest.archiveOf(new byte[0][], new byte[][]{new InterfaceScriptTest.ScriptWriter().op(0, 7).op(21, 0).bytes(0, 0)});
         ScriptDefinition.cache.clear();
         // Zeroing the slot first makes a 7 there proof that the queued script ran.
         ScriptStacks.intStack[0] = 0;
         client.eventQueue.enqueue(EventBuilder.toScriptEventAt(new EventBuilder().setArgumentsAt(new Object[]{1}, 0), 0), 0);
         for (int i = 0; i < 100 && ScriptStacks.intStack[0] != 7; i++) {
            Thread.sleep(20);
         }
         assertEquals(7, ScriptStacks.intStack[0], "the queued script event runs from the loop");
      } finally {
         // stop ends the loop and join waits up to 2 s; the handler's connection is then closed
         // and the static reset so later tests open their own.
         game.stop();
         loop.join(2000L);
         RequestWorker.handler.disconnect();
         RequestWorker.handler = null;
         System.clearProperty("update.port");
         System.clearProperty("client.cache");
         server.close();
      }
   }
}
