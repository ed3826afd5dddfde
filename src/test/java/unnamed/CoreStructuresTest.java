package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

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
         NodeHashTable3 table = new NodeHashTable3(4);
         LinkedNode2 a = new LinkedNode2();
         LinkedNode2 b = new LinkedNode2();
         table.appendNode(a, 1L);
         table.appendNode(b, 5L);
         assertSame(b, table.getEntry(5L));
         assertSame(a, table.getEntry(1L));
         assertNull(table.getEntry(9L));
      }

      @Test
      void unlinkedNodeIsNoLongerFound() {
         NodeHashTable3 table = new NodeHashTable3(8);
         LinkedNode2 node = new LinkedNode2();
         table.appendNode(node, 42L);
         node.removeSelf();
         assertNull(table.getEntry(42L));
         assertEquals(0, NodeHashTable3.countNodes(table));
      }

      @Test
      void oldestNodeWinsForADuplicateKey() {
         NodeHashTable3 table = new NodeHashTable3(2);
         LinkedNode2 first = new LinkedNode2();
         table.appendNode(first, 3L);
         table.appendNode(new LinkedNode2(), 3L);
         assertSame(first, table.getEntry(3L));
      }
   }

   @Test
   void pollFirstTakesEntriesUntilTheTableIsEmpty() {
      NodeHashTable3 table = new NodeHashTable3(4);
      LinkedNode2 inBucket1 = new LinkedNode2();
      LinkedNode2 inBucket0 = new LinkedNode2();
      table.put(inBucket1, 1L);
      table.put(inBucket0, 8L);
      assertSame(inBucket0, table.pollFirst());
      assertSame(inBucket1, table.pollFirst());
      assertNull(table.pollFirst());
      assertNull(table.lookup(1L));
   }

   @Test
   void dequeWalksFrontToBackAndBackToFront() {
      NodeDeque deque = new NodeDeque();
      LinkedNode2 a = new LinkedNode2();
      LinkedNode2 b = new LinkedNode2();
      LinkedNode2 c = new LinkedNode2();
      deque.addLast(a);
      deque.addLast(b);
      deque.addFirst(c);
      assertSame(c, LinkedList2.first(deque));
      assertSame(a, deque.next());
      assertSame(b, deque.next());
      assertNull(deque.next());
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
      byte[] packed = { 9, 9, 9, 9 };
      // 0 10 110 111 0: 10 bits, written from the high bit of packed[1] on.
      assertEquals(2, codec.encode(text, 0, text.length, packed, 1, 0));
      assertEquals((byte) 0b01011011, packed[1]);
      assertEquals((byte) 0b10000000, packed[2]);
      byte[] decoded = new byte[text.length];
      assertEquals(2, codec.decode(packed, 1, decoded, 0, text.length, 0));
      assertEquals(new String(text), new String(decoded));
   }
}
