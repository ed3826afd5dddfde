/*
 * Builds small instances of the hash table, deque, caches, chat text codec and sortable lists, and
 * asserts the exact nodes or orders they give back. Most tests stand alone. The friend-list sort
 * also hosts events and sets the client's static current world first, so it depends on that shared
 * state.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.jupiter.api.Nested;
import org.junit.jupiter.api.Test;

/**
 * Rules of the core data structures that the jobs rest on.
 */
class CoreStructuresTest {

   @Nested
   class HashTableLookupAndUnlink {

      @Test
      void findsNodeByFullKeyAmongKeysSharingABucket() {
         // With 4 buckets, keys 1 and 5 are set up to share a bucket, so getEntry must compare the
         // full key and not just the bucket.
         NodeHashTable3 table = new NodeHashTable3(4);
         LinkedNode2 a = new LinkedNode2();
         LinkedNode2 b = new LinkedNode2();
         table.appendNode(a, 1L);
         table.appendNode(b, 5L);
         // A second node under key 5 is appended after b, yet b is returned: lookup gives the
         // first match in append order.
         table.appendNode(new LinkedNode2(), 5L);
         assertSame(b, table.getEntry(5L));
         assertSame(a, table.getEntry(1L));
         // Key 9 lands in the same occupied bucket and still misses, giving null.
         assertNull(table.getEntry(9L));
      }

      @Test
      void unlinkedNodeIsNoLongerFound() {
         NodeHashTable3 table = new NodeHashTable3(8);
         LinkedNode2 node = new LinkedNode2();
         table.appendNode(node, 42L);
         // The node unlinks itself without going through the table; both the lookup and countNodes
         // must then see it gone.
         node.removeSelf();
         assertNull(table.getEntry(42L));
         assertEquals(0, NodeHashTable3.countNodes(table));
      }
   }

   @Test
   void pollFirstTakesEntriesUntilTheTableIsEmpty() {
      NodeHashTable3 table = new NodeHashTable3(4);
      LinkedNode2 inBucket1 = new LinkedNode2();
      LinkedNode2 inBucket0 = new LinkedNode2();
      table.put(inBucket1, 1L);
      table.put(inBucket0, 8L);
      // Key 8's node comes out first although it was put second: polling goes by bucket index, and
      // bucket 0 comes before bucket 1.
      assertSame(inBucket0, table.pollFirst());
      assertSame(inBucket1, table.pollFirst());
      // An emptied table gives null rather than throwing.
      assertNull(table.pollFirst());
      // Polling removes the node, so key 1 is no longer found.
      assertNull(table.lookup(1L));
   }

   /** A timing record's retreat takes back the one tick that a step added. */
   @Test
   void timingRecordRetreatTakesBackOneTick() {
      PositionState2 record = new PositionState2();
      record.step();
      record.retreat();
      // The ticks field is read through its multiplier; one step followed by one retreat nets
      // zero.
      assertEquals(0, record.ticks * 948493425);
   }

   @Test
   void dequeWalksFrontToBackAndBackToFront() {
      NodeDeque deque = new NodeDeque();
      LinkedNode2 a = new LinkedNode2();
      LinkedNode2 b = new LinkedNode2();
      LinkedNode2 c = new LinkedNode2();
      deque.addLast(a);
      deque.addLast(b);
      // c goes in front of a, so the order is c, a, b.
      deque.addFirst(c);
      // first() places the cursor that next() walks on from.
      assertSame(c, LinkedList2.first(deque));
      assertSame(a, deque.next());
      assertSame(b, deque.next());
      assertNull(deque.next());
      // last() places the cursor at the back, so previous() then moves toward the front.
      assertSame(b, LinkedList2.last(deque));
      assertSame(a, deque.previous());
   }

   @Test
   void walkVisitsBucketsInIndexOrder() {
      NodeHashTable3 table = new NodeHashTable3(4);
      LinkedNode2 inBucket2 = new LinkedNode2();
      LinkedNode2 inBucket0 = new LinkedNode2();
      table.appendNode(inBucket2, 2L);
      table.appendNode(inBucket0, 4L);
      // Key 4 (bucket 0) comes back before key 2 (bucket 2) despite the append order; nextEntry
      // continues from firstEntry's position.
      assertSame(inBucket0, table.firstEntry());
      assertSame(inBucket2, table.nextEntry());
      assertNull(table.nextEntry());
   }

   @Test
   void chatTextCodecGivesShorterCodesToShorterLengthsAndDecodesWhatItEncoded() {
      byte[] lengths = new byte[256];
      lengths['a'] = 1;
      lengths['b'] = 2;
      lengths['c'] = 3;
      lengths['d'] = 3;
      ChatTextCodec codec = new ChatTextCodec(lengths);
      byte[] text = { 'a', 'b', 'c', 'd', 'a' };
      // The array is prefilled with 9s so the test shows which bits the encoder overwrites.
      byte[] packed = { 9, 9, 9, 9 };
      // 0 10 110 111 0: 10 bits, written from the high bit of packed[1] on.
      assertEquals(2, codec.encode(text, 0, text.length, packed, 1, 0));
      assertEquals((byte) 0b01011011, packed[1]);
      // The leftover low bits of packed[2] are zero, not the 9 that was there before.
      assertEquals((byte) 0b10000000, packed[2]);
      byte[] decoded = new byte[text.length];
      // The decoder takes the character count (5), since the bit stream carries no end marker; it
      // reports the same 2 bytes used.
      assertEquals(2, codec.decode(packed, 1, decoded, 0, text.length, 0));
      assertEquals(new String(text), new String(decoded));
   }

   @Nested
   class CacheEviction {

      @Test
      void fullCacheEvictsTheLeastRecentlyUsedEntry() {
         LruCache cache = new LruCache(2);
         cache.put("a", 1L);
         cache.put("b", 2L);
         // Reading key 1 makes "a" the most recent entry, so adding "c" next evicts "b".
         assertEquals("a", cache.get(1L));
         cache.put("c", 3L);
         assertNull(cache.get(2L));
         // Putting a held key again replaces it without taking more room.
         cache.put("c2", 3L);
         assertEquals("a", cache.get(1L));
         assertEquals("c2", cache.get(3L));
      }

      @Test
      void weightedEntryEvictsOldestUntilItFits() {
         ObjectCache cache = new ObjectCache(10);
         cache.putWithSize("a", 1L, 4);
         cache.putWithSize("b", 2L, 4);
         // The cache holds 4 + 4 = 8; adding 8 more gives 16, over the limit of 10. Evicting "a"
         // leaves 12, still over; evicting "b" leaves 8, which fits.
         cache.putWithSize("c", 3L, 8);
         assertNull(cache.get(1L));
         assertNull(cache.get(2L));
         assertEquals("c", cache.get(3L));
         // A size of 11 exceeds the whole capacity, so no eviction can make room.
         assertThrows(IllegalStateException.class, () -> cache.putWithSize("d", 4L, 11));
      }
   }

   @Nested
   class Comparators {

      /** A friend-list record: type, name, previous name, world, rank. */
      void writeFriend(ByteArrayOutputStream out, String name, int world, int rank) {
         out.writeBytes(name.getBytes(StandardCharsets.ISO_8859_1));
         out.write(0);
         // An empty previous name.
         out.write(0);
         // The world is written as a big-endian 16-bit value.
         out.write(world >> 8);
         out.write(world);
         out.write(rank);
      }

      @Test
      void friendListSortsOwnWorldFirstThenByRankThenByName() {
         SceneTest.hostEvents();
         ByteArrayOutputStream out = new ByteArrayOutputStream();
         String[] names = { "Zed", "bob", "Amy", "Cat", "dan" };
         int[] worlds = { 301, 302, 302, 0, 301 };
         int[] ranks = { 0, 2, 2, 5, 1 };
         for(int i = 0; i < names.length; ++i) {
            out.write(0);
            writeFriend(out, names[i], worlds[i], ranks[i]);
         }

         byte[] data = out.toByteArray();
         FriendList friends = new FriendList(Category.EMPTY);
         friends.loadFrom(new Buffer4(data), data.length, 0);
         // The current world is set to 301 through the field's multiplier.
         client.currentWorld = 301 * 662719011;
         friends.setComparator(new DistanceComparator(true));
         friends.setComparator(new IndexComparator(false));
         // By the expected order, the first comparator set decides and later ones only break ties.
         // dan and Zed are on world 301 and lead; dan's rank 1 beats Zed's 0. Cat's rank 5 leads
         // the rest, and Amy and bob tie at rank 2, so they go by name.
         friends.setComparator(new NodeComparator(true));
         friends.sort(0);
         StringBuilder order = new StringBuilder();
         for(Object friend : friends.getMembers()) {
            order.append(((NamedEntry)friend).getName()).append(' ');
         }

         assertEquals("dan Zed Cat Amy bob ", order.toString());
      }

      /** A trade-history entry: sort key, time, then the offer (flags, item, price, total, sold, spent). */
      void writeTrade(ByteBuffer out, long time, int itemId, int total) {
         out.putShort((short)0).putLong(time).put((byte)0).putShort((short)itemId);
         // Each entry is 2 + 8 + 1 + 2 + 16 = 29 bytes, which matches the buffer size. The
         // header's last short, 3, matches the three entries written.
         out.putInt(100).putInt(total).putInt(total).putInt(100 * total);
      }

      @Test
      void tradeHistorySortsByQuantityTimeAndItemInEitherDirection() {
         ByteBuffer out = ByteBuffer.allocate(5 + 3 * 29);
         out.putShort((short)1).put((byte)1).putShort((short)3);
         writeTrade(out, 300L, 5, 10);
         writeTrade(out, 100L, 9, 30);
         writeTrade(out, 200L, 1, 10);
         SortableEntryList history = new SortableEntryList(new Buffer4(out.array()), true);
         Object a = history.entries.get(0);
         Object b = history.entries.get(1);
         Object c = history.entries.get(2);
         // Equal quantities keep their order in either direction.
         history.sortEntries(SortableEntryList.levelComparator, false);
         // b (30) leads; a and c tie at 10 and keep their order, so false sorts largest first.
         assertEquals(List.of(b, a, c), history.entries);
         history.sortEntries(SortableEntryList.defaultComparator, true);
         // The times 100, 200, 300 give b, c, a, so true sorts smallest first.
         assertEquals(List.of(b, c, a), history.entries);
         history.sortEntries(SortableEntryList.idComparator, false);
         // The items 9, 5, 1 give b, a, c, largest first.
         assertEquals(List.of(b, a, c), history.entries);
      }
   }
}
