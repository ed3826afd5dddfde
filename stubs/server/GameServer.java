// Stand-in for the game's login and game server, which is not rebuilt: it accepts a login, sends a region rebuild, a player sync and the friends list, then a player sync each game tick.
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
 * The social packets go out when game.send names them: a friends chat and a member who joins it,
 * a clan channel and a member who joins it, the ignore list, an exchange offer and the trade
 * history.
 * The scene packets go out when game.send names them too: a world entity that comes into view,
 * a region grid with its keys, one around another chunk, a graphics object, a ground item and a
 * loc on a tile, and two other players who come in beside the local player. Then each game tick
 * (600 ms) it sends a player sync with no change, so the session lasts as long as the client stays.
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
      WRITERS.put("others", GameServer::writeOtherPlayers);
      WRITERS.put("friends", GameServer::writeFriendsList);
      WRITERS.put("friendsempty", (out, cipher) -> writeFriendsList(out, cipher, ""));
      WRITERS.put("npcs", GameServer::writeNpcSync);
      WRITERS.put("chat", GameServer::writeChatLine);
      WRITERS.put("friendschat", GameServer::writeFriendsChat);
      WRITERS.put("friendschatmember", GameServer::writeFriendsChatMember);
      WRITERS.put("clan", GameServer::writeClanChannel);
      WRITERS.put("clandelta", GameServer::writeClanChannelDelta);
      WRITERS.put("ignores", GameServer::writeIgnoreList);
      WRITERS.put("unignore", GameServer::writeIgnoreRemoval);
      WRITERS.put("geoffer", GameServer::writeExchangeOffer);
      WRITERS.put("gehistory", GameServer::writeExchangeHistory);
      WRITERS.put("entities", GameServer::writeWorldEntitySync);
      WRITERS.put("regiongrid", GameServer::writeRegionGrid);
      WRITERS.put("regionkeys", GameServer::writeRegionGridKeys);
      WRITERS.put("graphic", GameServer::writeGraphicObject);
      WRITERS.put("grounditem", GameServer::writeGroundItem);
      WRITERS.put("loc", GameServer::writeLoc);
      WRITERS.put("unloc", GameServer::writeLocRemoval);
      WRITERS.put("song", GameServer::writePlaySong);
      WRITERS.put("stopsong", GameServer::writeStopSong);
      WRITERS.put("sound", GameServer::writeSoundEffect);
      WRITERS.put("areasound", GameServer::writeAreaSound);
      WRITERS.put("if_top", GameServer::writeInterfaceTop);
      WRITERS.put("if_open", GameServer::writeInterfaceOpen);
      WRITERS.put("if_move", GameServer::writeInterfaceMove);
      WRITERS.put("if_close", GameServer::writeInterfaceClose);
      WRITERS.put("if_text", GameServer::writeInterfaceText);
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
      StringBuilder keyBlock = new StringBuilder();
      for (int i = 0; i < 24; ++i) {
         keyBlock.append(String.format("%02x", block.buf[block.getPos() + i] & 0xff));
      }
      block.setPos(block.getPos() + 24);
      int[] seeds = new int[4];
      int[] clientSeeds = new int[4];
      for (int i = 0; i < 4; ++i) {
         clientSeeds[i] = block.readInt(0);
         seeds[i] = clientSeeds[i] + 50;
      }
      String username = block.readCString(0);
      if (!solves(Integer.toHexString(VERSION) + Integer.toHexString(DIFFICULTY) + seed, nonce)) {
         System.out.println("game server: proof of work failed for " + username);
         return;
      }
      System.out.println("game server: login of " + username + ", key block " + keyBlock + ", reply " + replyCode);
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
      int others = sends.contains("others") ? OTHER_INDICES.length : 0;
      Thread ticks = new Thread(() -> tick(socket, outCipher, sends.contains("players") || others > 0, others), "game-server-ticks");
      ticks.setDaemon(true);
      ticks.start();
      logClientPackets(socket.getInputStream(), inCipher);
   }

   /** A game tick: 600 ms. */
   public static final int TICK_MILLIS = 600;

   /**
    * Sends a player sync with no change each game tick, as a game server does, until the
    * connection closes. The client reads the players in four passes by the skip flag each one
    * kept from the last sync (PlayerSync.readPlayerSyncFull): the local player and the idle players
    * come in their pass, the ones a walk sync skipped (the idle players after "players") in the
    * pass of the skipped; a skipped player stays in that pass. After "others" the local player
    * was skipped and the other players who came in follow it in its pass.
    */
   static void tick(Socket socket, IsaacCipher cipher, boolean idleSkipped, int others) {
      boolean localSkipped = others > 0;
      try {
         while (!socket.isClosed()) {
            Thread.sleep(TICK_MILLIS);
            Buffer4 out = new Buffer4(64);
            int start = begin(out, ServerPacket.PLAYER_SYNC, cipher);
            for (int pass = 0; pass < 4; ++pass) {
               Bits bits = new Bits(out);
               if (pass == (localSkipped ? 1 : 0)) {
                  bits.put(1, 0).put(2, others > 0 ? 1 : 0).put(others > 0 ? 5 : 0, others);
               } else if (pass == (idleSkipped ? 3 : 2)) {
                  bits.put(1, 0).put(2, 3).put(11, 2046 - others - 1);
               }
               bits.end();
            }
            end(out, start);
            socket.getOutputStream().write(out.buf, 0, out.getPos());
            localSkipped = idleSkipped = true;
         }
      } catch (IOException | InterruptedException e) {
         // The connection closed: the session is over.
      }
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

   /** The players that "others" brings in: their indices, names and tiles (offsets from the local player's start). */
   public static final int[] OTHER_INDICES = {2, 3};
   static final String[] OTHER_NAMES = {"Other Two", "Other Three"};
   public static final int[][] OTHER_OFFSETS = {{3, 0}, {-2, 4}};

   /**
    * A player sync in which the local player stays on its start tile and the idle players
    * OTHER_INDICES (the first ones of the idle list) come in at OTHER_OFFSETS from it, each with
    * an appearance block (mask 2): nothing worn, no sequences, its name, combat level 3.
    */
   static void writeOtherPlayers(Buffer4 out, IsaacCipher cipher) {
      int start = begin(out, ServerPacket.PLAYER_SYNC, cipher);
      new Bits(out).put(1, 0).put(2, 0).end();
      Bits bits = new Bits(out);
      for (int[] offset : OTHER_OFFSETS) {
         bits.put(1, 1).put(2, 0).put(1, 0).put(13, START_X + offset[0]).put(13, START_Y + offset[1]).put(1, 1);
      }
      bits.put(1, 0).put(2, 3).put(11, 2046 - OTHER_INDICES.length - 1).end();
      for (String name : OTHER_NAMES) {
         Buffer4 look = new Buffer4(100);
         look.writeByte(0, 0); // gender
         look.writeByte(-1, 0); // no skull, no prayer
         look.writeByte(-1, 0);
         for (int slot = 0; slot < 12 + 12 + 5; ++slot) {
            look.writeByte(0, 0); // worn items, body kits, colours
         }
         for (int sequence = 0; sequence < 7; ++sequence) {
            look.writeShort(65535, 0);
         }
         look.writeCString(name);
         look.writeByte(3, 0); // combat level
         look.writeShort(0, 0); // rank
         look.writeByte(0, 0); // not hidden
         look.writeShort(0, 0); // no model refs
         for (int action = 0; action < 3; ++action) {
            look.writeCString("");
         }
         look.writeByte(0, 0);
         out.writeByte(2, 0);
         out.writeByte(look.getPos(), 0);
         out.writeBytes(look.buf, 0, look.getPos());
      }
      end(out, start);
   }

   /** One friend, FRIEND, on world FRIEND_WORLD: type byte, name, previous name, world short, rank byte. */
   static void writeFriendsList(Buffer4 out, IsaacCipher cipher) {
      writeFriendsList(out, cipher, FRIEND);
   }

   /** The friends list with one friend of that name (an empty one for friendsempty). */
   static void writeFriendsList(Buffer4 out, IsaacCipher cipher, String name) {
      int start = begin(out, ServerPacket.FRIENDS_LIST, cipher);
      out.writeByte(0, 0);
      out.writeCString(name);
      out.writeCString("");
      out.writeShort(FRIEND_WORLD, 0);
      out.writeByte(0, 0);
      end(out, start);
   }

   /** The world entity that the sync brings in: its id, definition, sequence and tile (1/128 tiles). */
   public static final int ENTITY_ID = 5;
   public static final int ENTITY_SEQUENCE = 808;
   public static final int ENTITY_SEQUENCE_DELAY = 200;
   public static final int ENTITY_X = 40 * 128 + 64;
   public static final int ENTITY_Z = 41 * 128 + 64;
   public static final int ENTITY_ORIENTATION = 512;

   /**
    * A new world entity, ENTITY_ID, of 16 by 16 tiles, at ENTITY_X, ENTITY_Z turned to
    * ENTITY_ORIENTATION, drawn in front (update value 1) and playing ENTITY_SEQUENCE after
    * ENTITY_SEQUENCE_DELAY cycles.
    */
   static void writeWorldEntitySync(Buffer4 out, IsaacCipher cipher) {
      int start = begin(out, ServerPacket.WORLD_ENTITY_SYNC, cipher);
      out.writeByte(0, 0);
      out.writeShort(ENTITY_ID, 0);
      out.writeShort(0, 0);
      out.writeByte(-1, 0);
      out.writeByte(-(2 << 4 | 2), 0);
      out.writeByte(-(2 | 1), 0);
      out.writeByte(1 | 4, 0);
      out.writeShort(ENTITY_X, 0);
      out.writeShort(ENTITY_Z, 0);
      out.writeShort(ENTITY_ORIENTATION, 0);
      out.writeByte(128 - 1, 0);
      out.writeShortLE(ENTITY_SEQUENCE, 0);
      out.writeByte(-ENTITY_SEQUENCE_DELAY, 0);
      end(out, start);
   }

   /** A region grid of one filled zone (zoneX, zoneY on plane 0) at its middle. */
   static void writeZoneGrid(Buffer4 out, int zoneX, int zoneY) {
      out.writeShort(1, 0);
      Bits bits = new Bits(out);
      for (int zone = 0; zone < 4 * 13 * 13; ++zone) {
         if (zone == 13 * 6 + 6) {
            bits.put(1, 1).put(26, zoneX << 14 | zoneY << 3);
         } else {
            bits.put(1, 0);
         }
      }
      bits.end();
   }

   /** The grid around chunk 408, 401, not forced: its one zone lies in region 51, 50. */
   static void writeRegionGrid(Buffer4 out, IsaacCipher cipher) {
      int start = begin(out, ServerPacket.REGION_GRID, cipher);
      out.writeByte(0, 0);
      out.writeShort(408, 0);
      out.writeShort(401, 0);
      writeZoneGrid(out, 408, 401);
      end(out, start);
   }

   /** The keys of the one region of the grid of writeRegionGridKeys. */
   public static final int[] REGION_KEYS = {11, 22, 33, 44};

   /** The grid around chunk 400, 401, forced: its one zone lies in region 50, 50, with REGION_KEYS. */
   static void writeRegionGridKeys(Buffer4 out, IsaacCipher cipher) {
      int start = begin(out, ServerPacket.REGION_GRID_KEYS, cipher);
      out.writeShortLE(401, 0);
      out.writeInt(400, 0);
      out.writeByte(1, 0);
      writeZoneGrid(out, 400, 401);
      for (int key : REGION_KEYS) {
         out.writeInt(key, 0);
      }
      end(out, start);
   }

   /** The friends chat that FRIEND owns, its name, the member who joins it later and the ignored name. */
   public static final String FRIENDS_CHAT = "Chat One";
   public static final String MEMBER = "Member Two";
   public static final int MEMBER_WORLD = 302;
   public static final String IGNORED = "Ignored One";

   /** The name as a base-37 long: letters 1 to 26, digits 27 to 36, anything else 0. */
   static long base37(String name) {
      long value = 0L;
      for (char c : name.toLowerCase().toCharArray()) {
         value = value * 37L + (c >= 'a' && c <= 'z' ? c - 'a' + 1 : c >= '0' && c <= '9' ? c - '0' + 27 : 0);
      }
      return value;
   }

   /** The friends chat FRIENDS_CHAT: owner FRIEND, kick rank 0, one member, FRIEND on FRIEND_WORLD. */
   static void writeFriendsChat(Buffer4 out, IsaacCipher cipher) {
      int start = begin(out, ServerPacket.FRIENDS_CHAT, cipher);
      out.writeCString(FRIEND);
      out.writeLong(base37(FRIENDS_CHAT));
      out.writeByte(0, 0);
      out.writeByte(1 + 1, 0);
      out.writeCString(FRIEND);
      out.writeShort(FRIEND_WORLD, 0);
      out.writeByte(0, 0);
      out.writeCString("");
      end(out, start);
   }

   /** MEMBER joins the friends chat from MEMBER_WORLD with rank 0; the body is led by a length byte. */
   static void writeFriendsChatMember(Buffer4 out, IsaacCipher cipher) {
      out.writeByte(ServerPacket.FRIENDS_CHAT_MEMBER.id + cipher.nextInt(0), 0);
      out.writeByte(0, 0);
      int start = out.getPos();
      out.writeCString(MEMBER);
      out.writeShort(MEMBER_WORLD, 0);
      out.writeByte(0, 0);
      out.writeCString("");
      out.buf[start - 1] = (byte) (out.getPos() - start);
   }

   /** The clan channel of slot 0: its id and key, which the delta names too. */
   public static final long CLAN_ID = 77L;
   static final long CLAN_KEY = 99L;

   /** Clan channel "Clan" in slot 0 (display names, version 3), one member: FRIEND, rank 1, FRIEND_WORLD. */
   static void writeClanChannel(Buffer4 out, IsaacCipher cipher) {
      int start = begin(out, ServerPacket.CLAN_CHANNEL, cipher);
      out.writeByte(0, 0);
      out.writeByte(2 | 4, 0);
      out.writeByte(3, 0);
      out.writeLong(CLAN_ID);
      out.writeLong(CLAN_KEY);
      out.writeCString("Clan");
      out.writeByte(0, 0);
      out.writeByte(0, 0);
      out.writeByte(0, 0);
      out.writeShort(1, 0);
      out.writeCString(FRIEND);
      out.writeByte(1, 0);
      out.writeShort(FRIEND_WORLD, 0);
      out.writeByte(0, 0);
      end(out, start);
   }

   /** The first change of the slot 0 clan channel: MEMBER joins (record type 1) with rank 0 on MEMBER_WORLD. */
   static void writeClanChannelDelta(Buffer4 out, IsaacCipher cipher) {
      int start = begin(out, ServerPacket.CLAN_CHANNEL_DELTA, cipher);
      out.writeByte(0, 0);
      out.writeLong(CLAN_ID);
      out.writeLong(CLAN_KEY);
      out.writeByte(1, 0);
      out.writeCString(MEMBER);
      out.writeByte(0, 0);
      out.writeShort(MEMBER_WORLD, 0);
      out.writeByte(0, 0);
      end(out, start);
   }

   /** The ignore list: IGNORED, with no previous name. */
   static void writeIgnoreList(Buffer4 out, IsaacCipher cipher) {
      int start = begin(out, ServerPacket.IGNORE_LIST, cipher);
      out.writeByte(0, 0);
      out.writeCString(IGNORED);
      out.writeCString("");
      out.writeCString("");
      end(out, start);
   }

   /** An ignore list update with one remove record (type 4): IGNORED comes off the list. */
   static void writeIgnoreRemoval(Buffer4 out, IsaacCipher cipher) {
      int start = begin(out, ServerPacket.IGNORE_LIST, cipher);
      out.writeByte(4, 0);
      out.writeCString(IGNORED);
      end(out, start);
   }

   /** The exchange offer of slot 0 and of the trade history: item OFFER_ITEM, 10 at 25 each, 3 sold. */
   public static final int OFFER_ITEM = 995;

   /** An offer: state and sell flags (8, selling, state 2), item, price, total, sold and spent. */
   static void writeOffer(Buffer4 out) {
      out.writeByte(8 | 2, 0);
      out.writeShort(OFFER_ITEM, 0);
      out.writeInt(25, 0);
      out.writeInt(10, 0);
      out.writeInt(3, 0);
      out.writeInt(3 * 25, 0);
   }

   /** The exchange offer slot 0: selling OFFER_ITEM. */
   static void writeExchangeOffer(Buffer4 out, IsaacCipher cipher) {
      out.writeByte(ServerPacket.GE_OFFER.id + cipher.nextInt(0), 0);
      out.writeByte(0, 0);
      writeOffer(out);
   }

   /** The trade history: version 1, unsorted, one trade on FRIEND_WORLD now, the slot 0 offer. */
   static void writeExchangeHistory(Buffer4 out, IsaacCipher cipher) {
      int start = begin(out, ServerPacket.GE_HISTORY, cipher);
      out.writeShort(1, 0);
      out.writeByte(0, 0);
      out.writeShort(1, 0);
      out.writeShort(FRIEND_WORLD, 0);
      out.writeLong(System.currentTimeMillis());
      writeOffer(out);
      end(out, start);
   }

   /** The song that the song packet plays, the sound effect of the sound packets. */
   public static final int SONG = 1;
   public static final int SOUND_EFFECT = 2;

   /** Plays song SONG: its group in the music archive. */
   static void writePlaySong(Buffer4 out, IsaacCipher cipher) {
      out.writeByte(ServerPacket.PLAY_SONG.id + cipher.nextInt(0), 0);
      out.writeShort(SONG, 0);
   }

   /** Stops the music at once, fading it out over 50 ticks (a second). */
   static void writeStopSong(Buffer4 out, IsaacCipher cipher) {
      out.writeByte(ServerPacket.STOP_SONG.id + cipher.nextInt(0), 0);
      out.writeShort(0, 0);
      out.writeShort(50, 0);
   }

   /** Plays SOUND_EFFECT once, without delay. */
   static void writeSoundEffect(Buffer4 out, IsaacCipher cipher) {
      out.writeByte(ServerPacket.SOUND_EFFECT.id + cipher.nextInt(0), 0);
      out.writeShort(SOUND_EFFECT, 0);
      out.writeByte(1, 0);
      out.writeShort(0, 0);
   }

   /** The scene tile of the area sound, the local player's start tile, and its range in tiles. */
   public static final int AREA_SOUND_X = START_X - BASE_X;
   public static final int AREA_SOUND_Y = START_Y - BASE_Y;
   public static final int AREA_SOUND_RANGE = 5;

   /** Plays SOUND_EFFECT once at the local player's start tile, heard AREA_SOUND_RANGE tiles around it. */
   static void writeAreaSound(Buffer4 out, IsaacCipher cipher) {
      out.writeByte(ServerPacket.AREA_SOUND.id + cipher.nextInt(0), 0);
      out.writeShort(SOUND_EFFECT, 0);
      out.writeByte(AREA_SOUND_X, 0);
      out.writeByte(AREA_SOUND_Y, 0);
      out.writeByte(AREA_SOUND_RANGE, 0);
      out.writeByte(1, 0);
      out.writeShort(0, 0);
   }

   /**
    * The interfaces the stand-in opens: TOP_INTERFACE as the root, SUB_INTERFACE in the root's
    * component SUB_COMPONENT (modal mode 0), which if_move moves to MOVED_COMPONENT and if_close
    * closes there.
    */
   public static final int TOP_INTERFACE = 1;
   public static final int SUB_INTERFACE = 2;
   public static final int SUB_COMPONENT = TOP_INTERFACE << 16;
   public static final int MOVED_COMPONENT = TOP_INTERFACE << 16 | 1;

   /** Sets TOP_INTERFACE as the root interface. */
   static void writeInterfaceTop(Buffer4 out, IsaacCipher cipher) {
      out.writeByte(ServerPacket.IF_OPEN_TOP.id + cipher.nextInt(0), 0);
      out.writeShort(TOP_INTERFACE, 0);
   }

   /** Opens SUB_INTERFACE in SUB_COMPONENT, modal mode 0. */
   static void writeInterfaceOpen(Buffer4 out, IsaacCipher cipher) {
      out.writeByte(ServerPacket.IF_OPEN_SUB.id + cipher.nextInt(0), 0);
      out.writeInt(SUB_COMPONENT, 0);
      out.writeShort(SUB_INTERFACE, 0);
      out.writeByte(0, 0);
   }

   /** Moves what is open in SUB_COMPONENT to MOVED_COMPONENT. */
   static void writeInterfaceMove(Buffer4 out, IsaacCipher cipher) {
      out.writeByte(ServerPacket.IF_MOVE_SUB.id + cipher.nextInt(0), 0);
      out.writeInt(SUB_COMPONENT, 0);
      out.writeInt(MOVED_COMPONENT, 0);
   }

   /** The text that if_text gives MOVED_COMPONENT. */
   public static final String INTERFACE_TEXT = "Hello";

   /** Sets INTERFACE_TEXT on MOVED_COMPONENT; the body is led by a length byte. */
   static void writeInterfaceText(Buffer4 out, IsaacCipher cipher) {
      out.writeByte(ServerPacket.IF_SET_TEXT.id + cipher.nextInt(0), 0);
      out.writeByte(0, 0);
      int start = out.getPos();
      out.writeInt(MOVED_COMPONENT, 0);
      out.writeCString(INTERFACE_TEXT);
      out.buf[start - 1] = (byte) (out.getPos() - start);
   }

   /** Closes what is open in MOVED_COMPONENT. */
   static void writeInterfaceClose(Buffer4 out, IsaacCipher cipher) {
      out.writeByte(ServerPacket.IF_CLOSE_SUB.id + cipher.nextInt(0), 0);
      out.writeInt(MOVED_COMPONENT, 0);
   }

   /** The graphics object that the zone packet places: its id, scene tile (within the zone) and delay. */
   public static final int GRAPHIC_ID = 90;
   public static final int GRAPHIC_X = 3;
   public static final int GRAPHIC_Y = 4;
   public static final int GRAPHIC_DELAY = 7;

   /**
    * A graphics object (OBJ_MODEL, a fixed-size zone packet, no length): the id as a little-endian
    * short, the tile (x high nibble, y low), the delay short, the height above the ground negated.
    */
   static void writeGraphicObject(Buffer4 out, IsaacCipher cipher) {
      out.writeByte(ServerPacket.OBJ_MODEL.id + cipher.nextInt(0), 0);
      out.writeShortLE(GRAPHIC_ID, 0);
      out.writeByte(GRAPHIC_X << 4 | GRAPHIC_Y, 0);
      out.writeShort(GRAPHIC_DELAY, 0);
      out.writeByte(0, 0);
   }

   /** The scene tile of the zone that the zone updates below fall in (ZONE_BASE, sent before each). */
   public static final int ZONE_X = 48;
   public static final int ZONE_Y = 48;

   static void writeZoneBase(Buffer4 out, IsaacCipher cipher) {
      out.writeByte(ServerPacket.ZONE_BASE.id + cipher.nextInt(0), 0);
      out.writeByte(ZONE_X, 0);
      out.writeByte(ZONE_Y, 0);
   }

   /** The ground item that OBJ_SPAWN places: its id, quantity and scene tile (within the zone). */
   public static final int GROUND_ITEM_ID = 0;
   public static final int GROUND_ITEM_QUANTITY = 5;
   public static final int GROUND_ITEM_X = 5;
   public static final int GROUND_ITEM_Y = 6;

   /**
    * A ground item (OBJ_SPAWN, fixed size, no length): the tile (x high nibble, y low), the
    * quantity as two shorts (low half first), the item id.
    */
   static void writeGroundItem(Buffer4 out, IsaacCipher cipher) {
      writeZoneBase(out, cipher);
      out.writeByte(ServerPacket.OBJ_SPAWN.id + cipher.nextInt(0), 0);
      out.writeByte(GROUND_ITEM_X << 4 | GROUND_ITEM_Y, 0);
      out.writeShort(GROUND_ITEM_QUANTITY, 0);
      out.writeShort(GROUND_ITEM_QUANTITY >> 16, 0);
      out.writeShort(GROUND_ITEM_ID, 0);
   }

   /** The loc that MAP_LABEL adds: its id, shape, rotation and scene tile (within the zone). */
   public static final int LOC_ID = 1;
   public static final int LOC_SHAPE = 10;
   public static final int LOC_ROTATION = 1;
   public static final int LOC_X = 6;
   public static final int LOC_Y = 6;

   /**
    * A loc added to a tile (MAP_LABEL, led by a length short): the tile, a flag byte negated, shape
    * << 2 | rotation, the loc id and no op labels (count 0).
    */
   static void writeLoc(Buffer4 out, IsaacCipher cipher) {
      writeZoneBase(out, cipher);
      int start = begin(out, ServerPacket.MAP_LABEL, cipher);
      out.writeByte(LOC_X << 4 | LOC_Y, 0);
      out.writeByte(-31, 0);
      out.writeByte(LOC_SHAPE << 2 | LOC_ROTATION, 0);
      out.writeShort(LOC_ID, 0);
      out.writeByte(0, 0);
      end(out, start);
   }

   /**
    * The removal of the loc of writeLoc (OBJ_SHOW, fixed size, no length): the tile plus 128 and
    * shape << 2 | rotation negated; the client keeps it as a loc row of id -1.
    */
   static void writeLocRemoval(Buffer4 out, IsaacCipher cipher) {
      writeZoneBase(out, cipher);
      out.writeByte(ServerPacket.OBJ_SHOW.id + cipher.nextInt(0), 0);
      out.writeByte((LOC_X << 4 | LOC_Y) + 128, 0);
      out.writeByte(-(LOC_SHAPE << 2 | LOC_ROTATION), 0);
   }

   /** The NPC that the NPC sync brings in, its definition, and its tile's offset from the local player's. */
   public static final int NPC_INDEX = 5;
   public static final int NPC_DEFINITION = 0;
   public static final int NPC_OFFSET_X = -2;
   public static final int NPC_OFFSET_Y = 3;

   /**
    * No NPC known before; NPC_INDEX comes in (no update block, 6-bit y then x offsets from the
    * local player's tile, its definition); the new ones end where too few bits are left.
    */
   static void writeNpcSync(Buffer4 out, IsaacCipher cipher) {
      int start = begin(out, ServerPacket.NPC_SYNC, cipher);
      new Bits(out).put(8, 0).put(16, NPC_INDEX).put(1, 0).put(3, 0).put(6, NPC_OFFSET_Y & 63).put(6, NPC_OFFSET_X & 63)
            .put(1, 0).put(1, 0).put(14, NPC_DEFINITION).end();
      end(out, start);
   }

   /** The chat line: its type, sender and text. */
   public static final int CHAT_TYPE = 2;
   public static final String CHAT_TEXT = "Welcome";

   /** A chat line of type CHAT_TYPE from FRIEND: type byte, sender and text, led by a length byte. */
   static void writeChatLine(Buffer4 out, IsaacCipher cipher) {
      out.writeByte(ServerPacket.CHAT_LINE.id + cipher.nextInt(0), 0);
      out.writeByte(0, 0);
      int start = out.getPos();
      out.writeByte(CHAT_TYPE, 0);
      out.writeCString(FRIEND);
      out.writeCString(CHAT_TEXT);
      out.buf[start - 1] = (byte) (out.getPos() - start);
   }

   /** Logs each packet the client sends: its kind's name, opcode, body length and body in hex. */
   void logClientPackets(InputStream stream, IsaacCipher cipher) throws IOException {
      Map<Integer, String> names = new HashMap<>();
      Map<Integer, PacketType> kinds = new HashMap<>();
      for (Field field : PacketType.class.getFields()) {
         if (Modifier.isStatic(field.getModifiers()) && field.getType() == PacketType.class) {
            try {
               PacketType kind = (PacketType) field.get(null);
               names.putIfAbsent(kind.id, field.getName());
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
