/*
 * Round-trip tests for the transport layer: the buffer's write and read pairs must agree byte for
 * byte, and two ciphers seeded alike must mask and unmask opcodes in the same order. Further tests
 * send packets over a real loopback socket, solve a login proof-of-work, and fetch a config and
 * its resource from a local HTTP server. The tests share no fields; each builds its own buffers,
 * ciphers, sockets or server.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * The byte buffer, the opcode cipher, packets sent over a socket, the login proof-of-work, and
 * downloads over HTTP.
 */
class TransportTest {

   /**
    * Writes one value in each encoding, then reads them back in the same order, so a writer and
    * reader that disagree on width or transform shift every later read.
    */
   @Test
   void everyEncodingFamilyReadsBackWhatWasWritten() {
      Buffer4 out = new Buffer4(100);
      out.writeByte(-3, 0);
      PacketBuffer2.writeByteAdd(out, 200, (byte) 0);
      PacketBuffer2.writeNegByteStatic(out, 7, 0);
      PacketBuffer2.writeByteSub(out, 9, 0);
      out.writeShort(-2, 0);
      out.writeShortLE(0xbeef, 0);
      out.writeShortAdd(0x1234, 0);
      out.writeShortLEAdd(0x4321, 0);
      out.writeMedium(0xabcdef, (byte) 0);
      out.writeInt(-559038737, 0);
      out.writeIntLE(0x01020304, 0);
      out.writeIntPair(0x0a0b0c0d, 0);
      out.writeLong(Long.MIN_VALUE + 5);
      out.writeSmart(100, 0);
      out.writeSmart(20000, 0);
      PacketBuffer2.writeCString(out, "caf\u00e9 \u20ac", 0);
      // Of these three zero bytes, the first two read back as an empty string and as null. The
      // third is a placeholder that writeByteChecked below fills in.
      out.writeByte(0, 0);
      out.writeByte(0, 0);
      out.writeByte(0, 0);
      int start = out.getPos();
      out.writeByte(65, 0);
      // Goes back and fills the byte just before start with the count written since start (1 here,
      // for the 'A'). It does not advance the position, so the reads expect 1 before 'A' and the
      // final positions match.
      out.writeByteChecked(out.getPos() - start, 0);

      Buffer4 in = new Buffer4(out.buf);
      assertEquals(-3, in.readByte(0));
      assertEquals(200, Buffer4.readUnsignedByteAdd(in, 0));
      assertEquals(7, Buffer4.readNegUnsignedStatic(in, 0));
      assertEquals(9, in.readUnsignedByteSub(0));
      assertEquals(-2, Buffer4.readShortStatic(in, 0));
      assertEquals(0xbeef, in.readUnsignedShortLE(0));
      assertEquals(0x1234, Buffer4.readUnsignedShortAdd(in, (byte) 0));
      assertEquals(0x4321, Buffer4.readUnsignedShortLEAdd(in, 0));
      assertEquals(0xabcdef, in.readMedium(0));
      assertEquals(-559038737, in.readInt(0));
      assertEquals(0x01020304, in.readIntLE(0));
      assertEquals(0x0a0b0c0d, in.readIntBE2(0));
      assertEquals(Long.MIN_VALUE + 5, in.readLong(0));
      assertEquals(100, Buffer4.readSmart(in, 0));
      assertEquals(20000, PacketBuffer2.readSmart(in, 0));
      assertEquals("caf\u00e9 \u20ac", in.readCString(0));
      assertEquals("", in.readString(0));
      assertNull(in.readNullableCString(0));
      assertEquals(1, in.readUnsignedByte());
      assertEquals('A', in.readUnsignedByte());
      assertEquals(out.getPos(), in.getPos());
   }

   /**
    * A sender cipher masks opcodes by adding its next value, and a receiver seeded with the same
    * keys undoes this by subtracting.
    */
   @Test
   void opcodesMaskedByOneCipherAreUnmaskedByACipherSeededAlike() {
      int[] keys = {11, 22, 33, 44};
      IsaacCipher sender = new IsaacCipher(keys);
      IsaacCipher receiver = new IsaacCipher(keys.clone());
      Buffer4 wire = new Buffer4(600);
      for (int opcode = 0; opcode < 600; ++opcode) {
         // writeByte keeps only the low 8 bits, so opcodes from 256 to 599 wrap, and the check
         // compares against opcode & 0xff.
         wire.writeByte(opcode + sender.nextInt(0), 0);
      }
      Buffer4 in = new Buffer4(wire.buf);
      boolean masked = false;
      for (int opcode = 0; opcode < 600; ++opcode) {
         masked |= (wire.buf[opcode] & 0xff) != (opcode & 0xff);
         // peek must return the value that nextInt then returns, so it does not step the cipher.
         int peeked = receiver.peek(0);
         int key = receiver.nextInt(0);
         assertEquals(peeked, key);
         // Subtraction binds tighter than &, so this computes (read - key) & 0xff.
         assertEquals(opcode & 0xff, in.readUnsignedByte() - key & 0xff);
      }
      // At least one byte must differ from its plain opcode; otherwise the masking never changed
      // the stream.
      assertTrue(masked);
   }

   @Test
   void packetsQueuedOnTheConnectionReachTheSocketWithMaskedOpcodes() throws Exception {
      int[] keys = {5, 6, 7, 8};
      // Port 0 lets the system choose a free port, and the client connects to whatever was chosen.
      try (ServerSocket server = new ServerSocket(0);
            Socket client = new Socket("127.0.0.1", server.getLocalPort());
            Socket accepted = server.accept()) {
         Network connection = new Network();
         connection.setStream(SocketStream2.create(client, 5000, 5000));
         connection.setCipher(new IsaacCipher(keys), new IsaacCipher(keys.clone()));
         Packet mode = PacketBuilder.create(PacketType.SET_WINDOW_MODE, connection.cipher, (byte) 0);
         mode.buffer.writeByte(2, 0);
         mode.buffer.writeShort(765, 0);
         mode.buffer.writeShort(503, 0);
         Network.send(connection, mode, (byte) 0);
         Packet chat = PacketBuilder.create(PacketType.CHAT, connection.channel, (byte) 0);
         chat.buffer.writeByte(0, 0);
         int start = chat.buffer.getPos();
         PacketBuffer2.writeCString(chat.buffer, "hello", 0);
         chat.buffer.writeByteChecked(chat.buffer.getPos() - start, 0);
         Network.send(connection, chat, (byte) 0);
         Network.flush(connection, 0);

         accepted.setSoTimeout(5000);
         // 14 bytes in all: 1 opcode, 1 mode byte and 2 shorts (6 bytes), then 1 opcode, 1 length
         // byte and 6 bytes of text (8 bytes).
         Cursor in = new Cursor(14);
         new DataInputStream(accepted.getInputStream()).readFully(in.buf);
         // Only the opcodes pass through the cipher; the payload bytes are read as sent. The
         // receiving cipher steps once per opcode, in send order.
         in.setCipher(new IsaacCipher(keys.clone()));
         assertEquals(PacketType.SET_WINDOW_MODE.id, in.readUByte((byte) 0));
         assertEquals(2, in.readUnsignedByte());
         assertEquals(765, in.readUnsignedShort());
         assertEquals(503, in.readUnsignedShort());
         assertEquals(PacketType.CHAT.id, in.readUByte((byte) 0));
         // The length covers the five letters of hello plus the terminating zero.
         assertEquals(6, in.readUnsignedByte());
         assertEquals("hello", in.readCString(0));
         connection.close();
      }
   }

   @Test
   void proofOfWorkNonceMeetsTheChallengeDifficulty() throws Exception {
      Buffer4 challenge = new Buffer4(64);
      // The first two bytes, 1 and 12, appear in hex as the 1c prefix of the string hashed below,
      // and 12 is the required count of leading zero bits.
      challenge.writeByte(1, 0);
      challenge.writeByte(12, 0);
      PacketBuffer2.writeCString(challenge, "seed-42", 0);
      SolveTask task = new SolveTask(null, new Buffer4(challenge.buf), FileStore.createDecoder(new Config()));
      Buffer4 answer = (Buffer4) task.call();
      answer.setPos(0);
      long nonce = answer.readLong(0);
      byte[] hash = MessageDigest.getInstance("SHA-256").digest(("1cseed-42" + Long.toHexString(nonce)).getBytes(StandardCharsets.UTF_8));
      // A difficulty of 12 leading zero bits means the whole first byte (8 bits) and the top 4
      // bits of the second byte must be zero.
      assertEquals(0, hash[0]);
      assertEquals(0, hash[1] & 0xf0);
   }

   /**
    * Polls every 10 ms for up to 500 tries, about five seconds, then fails if the request has not
    * finished. A failed fetch can still yield a null payload.
    */
   static byte[] awaitPayload(ResourceUrl request) throws InterruptedException {
      for (int i = 0; i < 500 && !request.hasChanged(); ++i) {
         Thread.sleep(10);
      }
      assertTrue(request.hasChanged());
      return request.getPayload();
   }

   @Test
   void aConfigAndTheResourceItNamesAreFetchedFromALocalServer() throws Exception {
      HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
      String base = "http://127.0.0.1:" + server.getAddress().getPort();
      byte[] data = {1, 2, 3, (byte) 200};
      // The config names a resource on the same server; parsing it through the fetcher queues that
      // download.
      String config = "{\"version\":2,\"resources\":[\"" + base + "/data\"],\"ints\":{\"volume\":7}}";
      server.createContext("/config", exchange -> {
         byte[] body = config.getBytes(StandardCharsets.UTF_8);
         exchange.sendResponseHeaders(200, body.length);
         try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
         }
      });
      server.createContext("/data", exchange -> {
         exchange.sendResponseHeaders(200, data.length);
         try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
         }
      });
      server.start();
      HttpFetcher fetcher = new HttpFetcher(false, 0);
      try {
         JSONObject json = new JSONObject(new String(awaitPayload(fetcher.enqueue(new URL(base + "/config"), 0)), "UTF-8"));
         ConfigParser.parse(ConfigParser.instance, json, json.getInt("version"), fetcher, 0);
         ConfigModel model = ConfigParser.build(ConfigParser.instance, "news", 0);
         assertEquals("news", model.name);
         assertEquals(7, model.intValues.get("volume"));
         assertEquals(1, model.entries.size());
         assertArrayEquals(data, awaitPayload(((ConfigEntry) model.entries.get(0)).resource));
         // The server has no /missing context, so the request finishes with a null payload.
         assertNull(awaitPayload(fetcher.enqueue(new URL(base + "/missing"), 0)));
      } finally {
         // The fetcher is shut down before the server stops, even if an assertion fails.
         fetcher.shutdown(0);
         server.stop(0);
      }
   }
}
