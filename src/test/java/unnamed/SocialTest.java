package unnamed;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.ClanMemberJoined;
import net.runelite.api.events.ClanMemberLeft;
import net.runelite.api.events.GrandExchangeSearched;
import net.runelite.api.events.RemovedFriend;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Social lists, chat and trading: the friends list from its packets, adding and removing a friend,
 * a clan channel and its deltas, the public chat packet and the exchange's item search.
 */
class SocialTest {

   @TempDir
   Path dir;

   /** What the client posted to the host, in order. */
   List<Object> posted;
   Network connection;
   SocialManager manager;

   @BeforeEach
   void hostAndConnection() {
      posted = SceneTest.hostEvents();
      connection = new Network();
      connection.setCipher(new IsaacCipher(new int[4]), new IsaacCipher(new int[4]));
      client.connection = connection;
      manager = new SocialManager(NameFlags.defaultFlags);
   }

   @AfterEach
   void noLocalPlayer() {
      PlayerList.localPlayer = null;
      client.clanChannels[0] = null;
   }

   /** One record of the friend-list packet, in the layout FriendList.loadFrom reads. */
   static void friend(Buffer4 out, int type, String name, String previous, int world, int rank) {
      out.writeByte(type, 0);
      PacketBuffer2.writeCString(out, name, 0);
      PacketBuffer2.writeCString(out, previous, 0);
      out.writeShort(world, 0);
      out.writeByte(rank, 0);
   }

   static Buffer4 packet() {
      return new Buffer4(200);
   }

   static void load(SocialManager manager, Buffer4 records) {
      int end = records.pos * -288102741;
      records.pos = 0;
      manager.loadFriendList(records, end);
   }

   /** The body of a queued packet, after its opcode. */
   static Buffer4 body(OutgoingMessage packet) {
      Buffer4 in = new Buffer4(Arrays.copyOf(packet.buffer.buf, packet.length()));
      in.pos = 1044177923;
      return in;
   }

   @Test
   void friendListPacketFillsTheListThenRenamesAndQueuesLoginsAndLogouts() {
      Buffer4 first = packet();
      friend(first, 0, "Alice", "", 301, 2);
      friend(first, 0, "Bob Smith", "", 0, 0);
      load(manager, first);
      FriendList list = manager.getFriends();
      assertTrue(manager.isLoaded());
      assertEquals(2, list.size(0));
      FriendNode alice = (FriendNode) list.getEntry(new DisplayName("alice"), 0);
      assertEquals(301, alice.getWorld());
      assertEquals(2, alice.getRank2());
      assertTrue(list.containsFriend(new DisplayName("ALICE"), true, 0));
      assertFalse(list.containsFriend(new DisplayName("bob_smith"), true, 0));
      // Friends first listed are not reported as logging in.
      assertNull(LinkedIterator.first(list.list));

      // Bob comes back renamed and on a world; Alice leaves her world.
      FriendNode bob = (FriendNode) list.getEntry(new DisplayName("Bob Smith"), 0);
      Buffer4 second = packet();
      friend(second, 1, "Robert", "Bob Smith", 5, 1);
      friend(second, 0, "Alice", "", 0, 2);
      load(manager, second);
      assertEquals(2, list.size(0));
      assertSame(bob, list.getEntry(new DisplayName("robert"), 0));
      assertSame(bob, list.getEntry(new DisplayName("bob smith"), 0));
      assertEquals("Bob Smith", bob.getPrevName());
      assertTrue(list.containsFriend(new DisplayName("Robert"), true, 0));
      WorldLogin login = (WorldLogin) LinkedIterator.first(list.list);
      assertEquals("Robert", login.getName());
      assertEquals(5, login.world);
      WorldLogin logout = (WorldLogin) LinkedIterator.next(list.list);
      assertEquals("Alice", logout.getName());
      assertEquals(0, logout.world);
      assertNull(LinkedIterator.next(list.list));
   }

   @Test
   void friendAddedByRequestThenRemovedPostsRemovedFriend() {
      manager.requestAddFriend("Carol", 0);
      OutgoingMessage add = connection.pending.poll();
      assertSame(PacketType.ADD_FRIEND, add.type);
      Buffer4 request = body(add);
      assertEquals(StringUtil.measureKey("Carol", 0), request.readUnsignedByte());
      assertEquals("Carol", request.readCString(0));
      // The list changes only when the server sends the friend back.
      assertEquals(0, manager.getFriends().size(0));
      Buffer4 answer = packet();
      friend(answer, 0, "Carol", "", 12, 0);
      load(manager, answer);
      FriendNode carol = (FriendNode) manager.getFriends().getEntry(new DisplayName("carol"), 0);
      assertTrue(manager.isFriend(new DisplayName("Carol"), true));

      posted.clear();
      manager.requestRemoveFriend("carol", 0);
      assertEquals(1, posted.size());
      assertSame(carol, ((RemovedFriend) posted.get(0)).getNameable());
      assertEquals(0, manager.getFriends().size(0));
      OutgoingMessage remove = connection.pending.poll();
      assertSame(PacketType.REMOVE_FRIEND, remove.type);
      Buffer4 removal = body(remove);
      removal.readUnsignedByte();
      assertEquals("carol", removal.readCString(0));
      // A name no longer listed sends nothing.
      manager.requestRemoveFriend("carol", 0);
      assertTrue(connection.pending.isEmpty());
   }

   @Test
   void addOfAnEmptyNameOrOfOneselfIsRefused() {
      PlayerList.localPlayer = new PlayerEntity(0);
      PlayerList.localPlayer.name = new DisplayName("Me Myself");
      // A name with nothing but spaces has no key: dropped without a word.
      manager.requestAddFriend(" _ ", 0);
      assertTrue(posted.isEmpty());
      // One's own name, however written, is refused with the game message.
      manager.requestAddFriend("me_MYSELF", 0);
      assertEquals(1, posted.size());
      Storage line = (Storage) ((ChatMessage) posted.get(0)).getMessageNode();
      assertEquals(StateManager.GAME_MESSAGE, line.type * -1361546883);
      assertTrue(connection.pending.isEmpty());
   }

   /**
    * The ignore list packet through the client's dispatch: a record puts a name on the list, a
    * remove record (type 4) takes it off through SocialManager.removeIgnore, which posts
    * RemovedFriend for the entry and, as the server asked for it, sends nothing back.
    */
   @Test
   void ignoreListPacketAddsANameAndItsRemoveRecordTakesItOff() {
      SocialManager social = MenuRenderer.socialManager;
      MenuRenderer.socialManager = manager;
      try {
         Buffer4 add = packet();
         add.writeByte(0, 0);
         PacketBuffer2.writeCString(add, "Dave", 0);
         PacketBuffer2.writeCString(add, "", 0);
         PacketBuffer2.writeCString(add, "", 0);
         SceneTest.dispatch(ServerPacket.IGNORE_LIST, add);
         assertTrue(manager.isIgnored(new DisplayName("dave")));
         Object dave = manager.getIgnores().findByName("Dave");
         posted.clear();

         Buffer4 remove = packet();
         remove.writeByte(4, 0);
         PacketBuffer2.writeCString(remove, "Dave", 0);
         SceneTest.dispatch(ServerPacket.IGNORE_LIST, remove);
         assertFalse(manager.isIgnored(new DisplayName("dave")));
         assertEquals(0, manager.getIgnores().size(0));
         assertEquals(1, posted.size());
         assertSame(dave, ((RemovedFriend) posted.get(0)).getNameable());
         assertTrue(connection.pending.isEmpty());
      } finally {
         MenuRenderer.socialManager = social;
      }
   }

   /** A clan member record: display name, rank, world and the version 3 flag. */
   static void member(Buffer4 out, String name, int rank, int world) {
      PacketBuffer2.writeCString(out, name, 0);
      out.writeByte(rank, 0);
      out.writeShort(world, 0);
      out.writeByte(0, 0);
   }

   /** A clan channel packet for slot 0 ("Clan", key 77, 99) up to its member count. */
   static Buffer4 clanChannel(int members) {
      Buffer4 full = packet();
      full.writeByte(0, 0);       // slot 0
      full.writeByte(2 | 4, 0);   // display names, version follows
      full.writeByte(3, 0);
      full.writeLong(77L);
      full.writeLong(99L);
      PacketBuffer2.writeCString(full, "Clan", 0);
      full.writeByte(0, 0);
      full.writeByte(-1, 0);
      full.writeByte(5, 0);
      full.writeShort(members, 0);
      return full;
   }

   /**
    * The clan channel packets through the client's dispatch: the channel goes into the slot its
    * packet names, and a delta for that slot adds and removes members once.
    */
   @Test
   void clanChannelIsDecodedThenADeltaAddsAndRemovesMembersOnce() {
      Buffer4 full = clanChannel(2);
      member(full, "Zed", 1, 300);
      member(full, "Amy", 0, 301);
      SceneTest.dispatch(ServerPacket.CLAN_CHANNEL, full);
      ClanChannel2 channel = client.clanChannels[0];
      assertEquals("Clan", channel.getName());
      assertEquals(77L, channel.channelId);
      assertEquals(2, channel.memberCount());
      assertEquals(301, channel.findMember("amy").getWorld());

      Buffer4 delta = bobJoins();
      delta.writeByte(3, 0);        // the member at index 0 leaves
      delta.writeShort(0, 0);
      delta.writeByte(0, 0);
      delta.writeByte(255, 0);
      delta.writeByte(0, 0);
      SceneTest.dispatch(ServerPacket.CLAN_CHANNEL_DELTA, delta);
      assertEquals(2, channel.memberCount());
      assertNull(channel.findMember("zed"));
      assertEquals(302, channel.findMember("BOB").getWorld());
      assertEquals(2, posted.size());
      assertEquals("Bob", ((ClanMemberJoined) posted.get(0)).getClanMember().getName());
      assertEquals("Zed", ((ClanMemberLeft) posted.get(1)).getClanMember().getName());
      // The channel's key moved on, so the same delta does not apply twice.
      assertThrows(RuntimeException.class, () -> SceneTest.dispatch(ServerPacket.CLAN_CHANNEL_DELTA, delta));
      assertEquals(2, channel.memberCount());
   }

   /**
    * A delta for the channel in slot 0 whose key is 77 (the next one 99): Bob joins on world 302;
    * further changes and the end follow.
    */
   static Buffer4 bobJoins() {
      Buffer4 delta = packet();
      delta.writeByte(0, 0);        // slot 0
      delta.writeLong(77L);
      delta.writeLong(99L);
      delta.writeByte(1, 0);        // a member joins
      PacketBuffer2.writeCString(delta, "Bob", 0);
      delta.writeByte(2, 0);
      delta.writeShort(302, 0);
      return delta;
   }

   /** A restricted channel read through decodeFromBuffer passes over each member's long. */
   @Test
   void restrictedClanChannelSkipsEachMembersLong() {
      Buffer4 empty = new Buffer4(new byte[32]);
      ClanChannel2 channel = new ClanChannel2(empty);
      Buffer4 restricted = clanChannel(1);
      restricted.buf[1] |= 1;       // restricted as well
      restricted.writeLong(123L);
      member(restricted, "Zed", 2, 302);
      restricted.setPos(1);         // past the slot
      channel.decodeFromBuffer(restricted, 0);
      assertEquals(302, ((ClanChannelMemberImpl) channel.getMembers().get(0)).getWorld());
   }

   /** A clan channel that comes with no members takes its first one from a delta. */
   @Test
   void clanChannelWithNoMembersTakesItsFirstFromADelta() {
      Buffer4 full = clanChannel(0);
      SceneTest.dispatch(ServerPacket.CLAN_CHANNEL, full);
      ClanChannel2 channel = client.clanChannels[0];

      Buffer4 delta = bobJoins();
      delta.writeByte(0, 0);
      SceneTest.dispatch(ServerPacket.CLAN_CHANNEL_DELTA, delta);
      assertEquals(1, channel.memberCount());
      assertEquals(302, channel.findMember("bob").getWorld());
   }

   @Test
   void publicChatScriptOpsEncodeTheMessage() {
      // A chat text table that gives each byte an 8-bit code, so the text goes out unchanged; the
      // codec is built from it as the start builds it from the binary archive.
      byte[] lengths = new byte[256];
      Arrays.fill(lengths, (byte) 8);
      client.loadChatCodec(AudioTest.archiveOf(new byte[0][], new byte[][]{lengths}));
      byte[] data = new InterfaceScriptTest.ScriptWriter()
            .string("H\u00e9llo")
            .op(0, 0)         // plain type
            .op(5008, 0)
            .string("Hi Clan")
            .op(0, 3)         // the typed kind, with its target
            .op(0, 7)
            .op(5010, 0)
            .op(21, 0)
            .bytes(0, 0);
      CommandRunner.execute(ScriptDecoder.decode(data, (byte) -45), new Object[0]);

      // The colour and effect prefix texts are empty here, so the first colour (0) and the first
      // effect (1) match every message and cut nothing from it.
      OutgoingMessage plain = connection.pending.poll();
      assertSame(PacketType.CHAT, plain.type);
      Buffer4 in = body(plain);
      assertEquals(plain.length() - 2, in.readUnsignedByte());
      assertEquals(0, in.readUnsignedByte());
      assertEquals(0, in.readUnsignedByte());
      assertEquals(1, in.readUnsignedByte());
      assertEquals("H\u00e9llo", Config2.readEncodedString(in, 0));
      assertEquals(plain.length(), in.pos * -288102741);

      OutgoingMessage typed = connection.pending.poll();
      in = body(typed);
      assertEquals(typed.length() - 2, in.readUnsignedByte());
      assertArrayEquals(new int[] {3, 0, 1}, new int[] {in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte()});
      assertEquals("Hi Clan", Config2.readEncodedString(in, 0));
      assertEquals(7, in.readUnsignedByte());
      assertEquals(typed.length(), in.pos * -288102741);
   }

   /**
    * A chat line whose writing fails (the cache held no codec table) ends its script, is not sent
    * and takes no step of the outgoing cipher: the next one, once the codec is built, goes out masked with the
    * cipher's first value, as the server's cipher reads it.
    */
   @Test
   void failedChatSendLeavesTheOutgoingCipherInStep() {
      ScriptDefinition chat = ScriptDecoder.decode(new InterfaceScriptTest.ScriptWriter().string("hi").op(0, 0).op(5008, 0).op(21, 0).bytes(0, 0), (byte) -45);
      Codec.encoder = null;
      CommandRunner.execute(chat, new Object[0]);
      assertEquals(0, connection.pending.size());
      byte[] lengths = new byte[256];
      Arrays.fill(lengths, (byte) 8);
      client.loadChatCodec(AudioTest.archiveOf(new byte[0][], new byte[][]{lengths}));
      CommandRunner.execute(chat, new Object[0]);

      assertEquals(1, connection.pending.size());
      OutgoingMessage sent = connection.pending.poll();
      assertEquals(PacketType.CHAT.id, (sent.buffer.buf[0] - new IsaacCipher(new int[4]).nextInt(0)) & 0xff);
   }

   @Test
   void exchangeSearchFindsTradeableItemsByNameInNameOrder() throws Exception {
      CacheTest cache = new CacheTest();
      cache.dir = dir;
      SettingsHolder.sharedStore = cache.configArchive(10,
            CacheTest.record(2, "Iron sword", 65, 0),
            CacheTest.record(2, "Bronze Sword", 65, 0),
            CacheTest.record(2, "Sword rack", 0),
            CacheTest.record(2, "Shield", 65, 0));
      ModelLoader2.cache.clear();
      ItemStore.itemCount = 4 * 1782785911;

      GrandExchangeSearch.searchItems("sWORD", true, 0);
      assertTrue(posted.get(0) instanceof GrandExchangeSearched);
      assertEquals(2, SoundEngine.threadCount * -78426631);
      assertArrayEquals(new short[] {1, 0}, Arrays.copyOf(CameraState.searchResults, 2));

      GrandExchangeSearch.searchItems("axe", true, 0);
      assertEquals(2, posted.size());
      assertEquals(0, SoundEngine.threadCount * -78426631);
   }
}
