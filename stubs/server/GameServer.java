// Stand-in for the game's login and game server, which is not rebuilt: it accepts a login and sends a region rebuild, a player sync and the friends list.
package server;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import unnamed.Buffer4;
import unnamed.IsaacCipher;
import unnamed.PacketType;
import unnamed.ServerPacket;

/**
 * Speaks the client's login and packets in the layouts that client.login documents. It sends a
 * proof-of-work challenge, reads the login block, checks the nonce (any account is taken: there
 * are no real ones), answers the accepted code 2 with the local player's index, or the refusal
 * code it was made with, and seeds the two ciphers from the block. Then it sends a region rebuild
 * (the local player at its start tile among 2047 idle players, one filled zone of the grid) and a
 * player sync that walks the local player one tile north-east and the friends list (one friend on
 * a world), written with the project's own buffer writers and packet ids. It logs each packet the client sends by its kind (PacketType).
 */
public final class GameServer implements Runnable {

   /** Leading zero bits that the challenge asks of the nonce's hash; the version byte before it. */
   static final int DIFFICULTY = 8;
   static final int VERSION = 1;
   static final int LOCAL_INDEX = 1;
   /** The local player's start tile and the region around it. */
   static final int START_X = 3222;
   static final int START_Y = 3222;
   static final int BASE_X = 3168;
   static final int BASE_Y = 3168;
   /** The one friend of every account, and the world it is on. */
   public static final String FRIEND = "Friend One";
   static final int FRIEND_WORLD = 301;

   final ServerSocket listener;
   /** The code the login gets: 2 accepts it, any other refuses it. */
   final int replyCode;
   /** The lines logged of the packets the client sent, in order. */
   public final List<String> log = new CopyOnWriteArrayList<>();

   /** Writes one server packet, its opcode masked by the cipher. */
   interface Writer {
      void write(Buffer4 out, IsaacCipher cipher);
   }

   /** The packets a login can be sent after the reply, by the names that the setting game.send lists. */
   static final Map<String, Writer> WRITERS = new LinkedHashMap<>();
   static {
      WRITERS.put("region", GameServer::writeRegionRebuild);
      WRITERS.put("players", GameServer::writePlayerSync);
      WRITERS.put("friends", GameServer::writeFriendsList);
   }
   /** The packets sent after an accepted login, in order (setting game.send, names of WRITERS). */
   final List<String> sends;

   /**
    * Listens on this machine at port (0 picks a free one) and answers each login with replyCode;
    * after an accepted one it sends the packets that the setting game.send names (comma-separated,
    * "region,players,friends" by default).
    */
   public GameServer(int port, int replyCode) throws IOException {
      this.listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
      this.replyCode = replyCode;
      this.sends = List.of(System.getProperty("game.send", "region,players,friends").split(","));
      for (String name : sends) {
         if (!WRITERS.containsKey(name)) {
            throw new IllegalArgumentException("game.send: no packet named " + name + "; known: " + WRITERS.keySet());
         }
      }
   }

   public int getPort() {
      return listener.getLocalPort();
   }

   /** Starts accepting connections on a daemon thread. */
   public GameServer start() {
      Thread thread = new Thread(this, "game-server");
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
         try (Socket socket = listener.accept()) {
            serve(socket);
         } catch (IOException e) {
            if (!listener.isClosed()) {
               System.out.println("game server: " + e);
            }
         }
      }
   }

   void serve(Socket socket) throws IOException {
      DataInputStream in = new DataInputStream(socket.getInputStream());
      String seed = Long.toHexString(System.nanoTime());
      Buffer4 out = new Buffer4(64);
      out.writeByte(0, 0);
      out.writeByte(VERSION, 0);
      out.writeByte(DIFFICULTY, 0);
      out.writeCString(seed);
      out.buf[0] = (byte) (out.getPos() - 1);
      socket.getOutputStream().write(out.buf, 0, out.getPos());

      Buffer4 block = new Buffer4(in.readUnsignedShort());
      in.readFully(block.buf);
      long nonce = block.readLong(0);
      block.setPos(block.getPos() + 24);
      int[] seeds = new int[4];
      int[] clientSeeds = new int[4];
      for (int i = 0; i < 4; ++i) {
         clientSeeds[i] = block.readInt(0);
         seeds[i] = clientSeeds[i] + 50;
      }
      String username = block.readCString5(0);
      if (!solves(Integer.toHexString(VERSION) + Integer.toHexString(DIFFICULTY) + seed, nonce)) {
         System.out.println("game server: proof of work failed for " + username);
         return;
      }
      System.out.println("game server: login of " + username + ", reply " + replyCode);
      if (replyCode != 2) {
         socket.getOutputStream().write(replyCode);
         return;
      }
      IsaacCipher outCipher = new IsaacCipher(seeds);
      IsaacCipher inCipher = new IsaacCipher(clientSeeds);
      out = new Buffer4(40000);
      out.writeByte(2, 0);
      out.writeShort(LOCAL_INDEX, 0);
      for (String name : sends) {
         WRITERS.get(name).write(out, outCipher);
      }
      socket.getOutputStream().write(out.buf, 0, out.getPos());
      logClientPackets(socket.getInputStream(), inCipher);
   }

   /** Whether the hash of the challenge and the nonce (in hex) starts with DIFFICULTY zero bits. */
   static boolean solves(String challenge, long nonce) {
      try {
         byte[] hash = MessageDigest.getInstance("SHA-256").digest((challenge + Long.toHexString(nonce)).getBytes(StandardCharsets.UTF_8));
         int zeros = 0;
         while (zeros < hash.length * 8 && (hash[zeros / 8] >> 7 - zeros % 8 & 1) == 0) {
            ++zeros;
         }
         return zeros >= DIFFICULTY;
      } catch (NoSuchAlgorithmException e) {
         throw new IllegalStateException(e);
      }
   }

   /** The masked opcode and a two-byte length; returns where the body starts. */
   static int begin(Buffer4 out, ServerPacket kind, IsaacCipher cipher) {
      out.writeByte(kind.id + cipher.nextInt(0), 0);
      out.writeShort(0, 0);
      return out.getPos();
   }

   /** Writes the body's length before it. */
   static void end(Buffer4 out, int start) {
      int end = out.getPos();
      out.setPos(start - 2);
      out.writeShort(end - start, 0);
      out.setPos(end);
   }

   /** The local player's 30-bit start, every other index's 18-bit region, then the region grid. */
   static void writeRegionRebuild(Buffer4 out, IsaacCipher cipher) {
      int start = begin(out, ServerPacket.REGION_REBUILD, cipher);
      Bits bits = new Bits(out).put(30, START_X << 14 | START_Y);
      for (int index = 2; index < 2048; ++index) {
         bits.put(18, START_X >> 6 << 8 | START_Y >> 6);
      }
      bits.end();
      out.writeShort(BASE_X, 0);
      out.writeShort(BASE_Y, 0);
      out.writeShort(1, 0);
      bits = new Bits(out);
      for (int zone = 0; zone < 4 * 13 * 13; ++zone) {
         if (zone == 13 * 6 + 6) {
            // Zone x 400, y 401 on plane 0 (region 50, 50), rotation 0.
            bits.put(1, 1).put(26, 400 << 14 | 401 << 3);
         } else {
            bits.put(1, 0);
         }
      }
      bits.end();
      end(out, start);
   }

   /** The local player walks one tile north-east (direction 7); the idle players stay as they are. */
   static void writePlayerSync(Buffer4 out, IsaacCipher cipher) {
      int start = begin(out, ServerPacket.PLAYER_SYNC, cipher);
      new Bits(out).put(1, 1).put(1, 0).put(2, 1).put(3, 7).end();
      new Bits(out).put(1, 0).put(2, 3).put(11, 2046 - 1).end();
      end(out, start);
   }

   /** One friend, FRIEND, on world FRIEND_WORLD: type byte, name, previous name, world short, rank byte. */
   static void writeFriendsList(Buffer4 out, IsaacCipher cipher) {
      int start = begin(out, ServerPacket.FRIENDS_LIST, cipher);
      out.writeByte(0, 0);
      out.writeCString(FRIEND);
      out.writeCString("");
      out.writeShort(FRIEND_WORLD, 0);
      out.writeByte(0, 0);
      end(out, start);
   }

   /** Logs each packet the client sends: its kind's name, opcode, body length and body in hex. */
   void logClientPackets(InputStream stream, IsaacCipher cipher) throws IOException {
      Map<Integer, String> names = new HashMap<>();
      Map<Integer, PacketType> kinds = new HashMap<>();
      for (Field field : PacketType.class.getFields()) {
         if (Modifier.isStatic(field.getModifiers()) && field.getType() == PacketType.class) {
            try {
               PacketType kind = (PacketType) field.get(null);
               names.put(kind.id, field.getName());
               kinds.put(kind.id, kind);
            } catch (IllegalAccessException e) {
               throw new IllegalStateException(e);
            }
         }
      }
      DataInputStream in = new DataInputStream(stream);
      for (int masked = in.read(); masked != -1; masked = in.read()) {
         int id = masked - cipher.nextInt(0) & 0xff;
         PacketType kind = kinds.get(id);
         if (kind == null) {
            System.out.println("game server: unknown packet " + id + ", connection dropped");
            return;
         }
         int size = kind.size == -1 ? in.readUnsignedByte() : kind.size == -2 ? in.readUnsignedShort() : kind.size;
         byte[] body = new byte[size];
         in.readFully(body);
         String line = "client sent " + names.get(id) + " (" + id + "), " + size + " bytes: " + HexFormat.of().formatHex(body);
         log.add(line);
         System.out.println("game server: " + line);
      }
   }

   /** Bit fields, most significant bit first; each section ends on a byte. */
   static final class Bits {
      final Buffer4 out;
      int pending;
      int count;

      Bits(Buffer4 out) {
         this.out = out;
      }

      Bits put(int bits, int value) {
         for (int i = bits - 1; i >= 0; --i) {
            pending = pending << 1 | (value >>> i & 1);
            if (++count == 8) {
               out.writeByte(pending, 0);
               pending = 0;
               count = 0;
            }
         }
         return this;
      }

      void end() {
         if (count > 0) {
            put(8 - count, 0);
         }
      }
   }

   /** Settings: game.port (43594 by default), game.refuse (a refusal code to answer with), game.send. */
   public static void main(String[] args) throws Exception {
      GameServer server = new GameServer(Integer.getInteger("game.port", 43594), Integer.getInteger("game.refuse", 2));
      System.out.println("game server on port " + server.getPort());
      server.run();
   }
}
