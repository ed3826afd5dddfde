/*
 * Static helpers for loading struct definitions, testing bits and extending text selections, plus
 * a named node that keeps offsets into an owning text table. loadStructComposition reads a struct
 * from Struct.cache or decodes it from group 34 of the config archive, finishes and caches it.
 * Afterwards, an id-less struct gets the requested id and is posted as a PostStructComposition
 * event through the active client's callbacks.
 */
package unnamed;

import net.runelite.api.events.PostStructComposition;

public class StructLoader extends NamedNode {
   final TextTable owner;
   int startOffset;
   int sourceIndex;
   int endOffset;
   int length;
   static final int FLAG_ONE = 1;
   static final int FLAG_TWO = 2;
   static final int FLAG_MASK = 53;
   static final int MAX_CACHE_SIZE = 64;
   public static final int MAX_SIZE = 8192;

   public static int getPackedSize(EnumHelper helper) {
      return helper.size * 664085932;
   }

   public static void applyStructs(DbRowData row, boolean flag) {
      // Takes the range from the start of the text to the caret, reads its position, finds the
      // line at that point using the row's scroll offset, and extends the row's selection to that
      // line with flag passed through.
      ObjectPair pair = row.textModel.rangeOf(0, -865702983 * row.caretPos, 1006328111).positionAt(-1936738502);
      DbRowData.extendSelection(row, StringUtil2.lineAtPoint(row.textModel, ((Integer)pair.first).intValue(), row.scrollY * 1458974663, -1405475162), flag, -1858948877);
   }

   /**
    * Shifts value right by bit and tests the low bit; for value 5, bit 2 gives 1 (true) and bit 1
    * gives 0 (false). Java keeps only the low five bits of the shift count, so bit 33 acts as bit
    * 1.
    */
   public static boolean isBitSet(int value, int bit, int check) {
      try {
         boolean set;
         if (0 != (value >> bit & 1)) {
            if (check == 1831706602) {
               throw new IllegalStateException();
            }

            set = true;
         } else {
            set = false;
         }

         return set;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nm.aq(" + ')');
      }
   }

   /**
    * The owner is passed to the superclass and also kept in a final field here.
    */
   StructLoader(TextTable owner, String name, int startOffset, int sourceIndex, int endOffset, int length) {
      super(owner, name);
      this.owner = owner;
      this.startOffset = 548279761 * startOffset;
      this.sourceIndex = 141438055 * sourceIndex;
      this.endOffset = endOffset * 2084985831;
      this.length = length * -59956721;
   }

   public static Struct loadStructComposition(int id, int garbage) {
      // constant guard; the checks against it never throw
      int guard = 2043722730;
      Struct struct;
      try {
         Struct cached = (Struct)Struct.cache.get(id);
         if (cached != null) {
            struct = cached;
            if (guard <= 1962848658) {
               throw new IllegalStateException();
            }
         } else {
            // A missing file leaves the new struct undecoded but still finished and cached, so the
            // same id later returns that struct.
            byte[] data = Config.archive.getFile(34, id, 409847397);
            Struct created = new Struct();
            if (data != null) {
               if (guard <= 1962848658) {
                  throw new IllegalStateException();
               }

               Struct.decodeAll(created, new Buffer4(data), (byte)1);
            }

            created.finish((byte)1);
            Struct.cache.put(created, id);
            struct = created;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "nm.aq(" + ')');
      }

      // structs without an id yet get it assigned and are announced to listeners
      if (struct.getId() == -1) {
         struct.structId = id;
         PostStructComposition event = new PostStructComposition();
         event.setStructComposition(struct);
         ClientHolder.activeClient.getCallbacks().post(event);
      }

      return struct;
   }
}
