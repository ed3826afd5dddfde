package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * The byte buffer, the opcode cipher, the login proof-of-work, and downloads over HTTP.
 */
class TransportTest {

   @Test
   void everyEncodingFamilyReadsBackWhatWasWritten() {
      Buffer4 out = new Buffer4(100);
      out.writeByte(-3, 0);
      PacketBuffer2.writeByteStatic(out, 200, (byte) 0);
      PacketBuffer2.writeNegByteStatic(out, 7, 0);
      PacketBuffer2.writeByteStatic2(out, 9, 0);
      out.writeShort(-2, 0);
      out.writeShortLE(0xbeef, 0);
      out.writeShortAdd(0x1234, 0);
      out.writeShortLE3(0x4321, 0);
      out.writeMedium(0xabcdef, (byte) 0);
      out.writeInt(-559038737, 0);
      out.writeIntLE(0x01020304, 0);
      out.writeIntPair(0x0a0b0c0d, 0);
      out.writeLong(Long.MIN_VALUE + 5);
      out.writeSmart(100, 0);
      out.writeSmart(20000, 0);
      PacketBuffer2.writeCStringStatic2(out, "caf\u00e9 \u20ac", 0);
      out.writeByte(0, 0);
      out.writeByte(0, 0);
      out.writeByte(0, 0);
      int start = out.getPos();
      out.writeByte(65, 0);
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
      assertEquals(100, Buffer4.readSmartStatic2(in, 0));
      assertEquals(20000, PacketBuffer2.readSmart(in, 0));
      assertEquals("caf\u00e9 \u20ac", in.readCString5(0));
      assertEquals("", in.readString(0));
      assertNull(in.readNullableCString(0));
      assertEquals(1, in.readUnsignedByte());
      assertEquals('A', in.readUnsignedByte());
      assertEquals(out.getPos(), in.getPos());
   }

   @Test
   void opcodesMaskedByOneCipherAreUnmaskedByACipherSeededAlike() {
      int[] keys = {11, 22, 33, 44};
      IsaacCipher sender = new IsaacCipher(keys);
      IsaacCipher receiver = new IsaacCipher(keys.clone());
      Buffer4 wire = new Buffer4(600);
      for (int opcode = 0; opcode < 600; ++opcode) {
         wire.writeByte(opcode + sender.nextInt(0), 0);
      }
      Buffer4 in = new Buffer4(wire.buf);
      boolean masked = false;
      for (int opcode = 0; opcode < 600; ++opcode) {
         masked |= (wire.buf[opcode] & 0xff) != (opcode & 0xff);
         int peeked = receiver.peek(0);
         int key = receiver.nextInt(0);
         assertEquals(peeked, key);
         assertEquals(opcode & 0xff, in.readUnsignedByte() - key & 0xff);
      }
      assertTrue(masked);
   }

   @Test
   void proofOfWorkNonceMeetsTheChallengeDifficulty() {
      Buffer4 challenge = new Buffer4(64);
      challenge.writeByte(1, 0);
      challenge.writeByte(12, 0);
      PacketBuffer2.writeCStringStatic2(challenge, "seed-42", 0);
      ResourceKey key = new ResourceKey(new Buffer4(challenge.buf));
      Sha256Hasher hasher = new Sha256Hasher(key);
      long nonce = 0L;
      while (!hasher.hasDifficulty(key.getMinorVersion(), ResourceKey.keyStringOrNull(key), nonce)) {
         ++nonce;
      }
      byte[] hash = hasher.hashChallenge("1cseed-42", nonce);
      assertEquals(0, hash[0]);
      assertEquals(0, hash[1] & 0xf0);
   }

   /** The downloader's worker with the plain-http fetch of HttpFetcher. */
   static final class PlainDownloader extends AbstractDownloader {
      PlainDownloader() {
         super(1);
      }

      @Override
      void handle(ResourceUrl request, int guard) throws IOException {
         URLConnection connection = request.url.openConnection();
         this.configureConnection(connection, 0);
         readBodyStatic(this, connection, (DownloadRequest) request);
      }

      @Override
      void process(ResourceUrl request) throws IOException {
         this.handle(request, 0);
      }

      @Override
      void handleResponse(ResourceUrl request) throws IOException {
         this.handle(request, 0);
      }
   }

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
      PlainDownloader downloader = new PlainDownloader();
      try {
         JSONObject json = new JSONObject(new String(awaitPayload(downloader.enqueue(new URL(base + "/config"), 0)), "UTF-8"));
         ConfigParser.parse(ConfigParser.instance, json, json.getInt("version"), downloader, 0);
         ConfigModel model = ConfigParser.build(ConfigParser.instance, "news", 0);
         assertEquals("news", model.name);
         assertEquals(7, model.intValues.get("volume"));
         assertEquals(1, model.entries.size());
         assertArrayEquals(data, awaitPayload(((ConfigEntry) model.entries.get(0)).resource));
      } finally {
         downloader.shutdown(0);
         server.stop(0);
      }
   }
}
