package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The settings record that a list of delta entries is applied to: each entry kind (ByteSetting,
 * ImageTag, ClientScriptOps, PositionState, TimedValue, FileCacheEntry, ClanMember,
 * GrandExchangeSearch) writes its decoded value into one slot here.
 */
public class StringDecoder {

   byte byteValue;
   short shortValue;
   int intValue;
   int pairFirst;
   int pairSecond;
   /** Long values by int key. */
   final Map<Integer, Long> longs = new HashMap<>();
   /** Texts by index. */
   final Map<Integer, String> strings = new HashMap<>();
   /** Names by long key. */
   final Map<Long, String> names = new HashMap<>();
   /** Entries by uid: a text and a count. */
   final Map<Long, Entry> entries = new HashMap<>();

   /** One text-and-count entry. */
   static final class Entry {
      final String text;
      final int count;

      Entry(String text, int count) {
         this.text = text;
         this.count = count;
      }
   }

   void writeByte(int value, byte guard) {
      this.byteValue = (byte) value;
   }

   void writeShortValue(int value, byte guard) {
      this.shortValue = (short) value;
   }

   void writeInt(int value, int guard) {
      this.intValue = value;
   }

   void writeIntPair(int first, int second, int guard) {
      this.pairFirst = first;
      this.pairSecond = second;
   }

   void putLong(int key, long value) {
      this.longs.put(key, value);
   }

   void writeIndexedString(int index, String text, byte guard) {
      this.strings.put(index, text);
   }

   void writeString(long key, String name, int guard) {
      this.names.put(key, name);
   }

   void writeEntry(long uid, String text, int count, int guard) {
      this.entries.put(uid, new Entry(text, count));
   }
}
