/*
 * Reads a list of HistoryEvent records from a Buffer4 and sorts it on demand with any comparator,
 * forwards or reversed. The shared comparator statics are created once when the class loads, with
 * levelComparator being a LevelComparator. Two separate statics live here too: pushHistory shifts
 * a Clock's history arrays, and queueOpenEvent lays out a single open request immediately.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortableEntryList {
   public static Comparator nameComparator = new NameEntryComparator();
   public static Comparator idComparator;
   public static Comparator levelComparator;
   public static Comparator defaultComparator;
   static final int SORT_MODE = 3;
   static final int SORT_CODE_A = 46;
   public static final int MAX_ENTRIES = 8;
   static final int REVISION_CODE = 102;
   static final int SORT_CODE_B = 46;
   public final List entries;
   public static final int FLAG_ASC = 1;

   static {
      new SortKeyComparator();
      idComparator = new IdEntryComparator();
      defaultComparator = new DefaultEntryComparator();
      levelComparator = new LevelComparator();
   }

   /**
    * The stream holds an unsigned short version, one byte that sets the sort flag only when it
    * equals 1, an unsigned short count (at most 65535), and then count records, each parsed with
    * that flag and version.
    */
   public SortableEntryList(Buffer4 in, boolean enableSort) {
      int version = Buffer4.readUnsignedShortStatic(in, 431102802);
      boolean sort = Buffer4.readUnsignedByteStatic(in, 1458974663) == 1;
      int count = Buffer4.readUnsignedShortStatic(in, 431102802);
      this.entries = new ArrayList<>(count);

      for (int i = 0; i < count; i++) {
         this.entries.add(new HistoryEvent(in, (byte) (sort ? 1 : 0), version));
      }
   }

   /**
    * Collections.sort is stable, so entries the comparator ties keep their order; false sorts with
    * the reversed comparator.
    */
   public void sortEntries(Comparator comparator, boolean ascending) {
      if (ascending) {
         Collections.sort(this.entries, comparator);
      } else {
         Collections.sort(this.entries, Collections.reverseOrder(comparator));
      }
   }

   public void sortEntriesChecked(Comparator comparator, boolean ascending, int mode) {
      try {
         if (ascending) {
            // Only the ascending path checks mode; a value at or below -1560330655 throws there
            // and is wrapped.
            if (mode <= -1560330655) {
               throw new IllegalStateException();
            }

            Collections.sort(this.entries, comparator);
         } else {
            Collections.sort(this.entries, Collections.reverseOrder(comparator));
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lj.aq(" + ')');
      }
   }

   public static boolean isActiveFlag(OfferFlagHolder flag) {
      return -1533394261 * flag.flags != 0;
   }

   public void sortEntriesAsc(Comparator comparator, boolean ascending) {
      if (ascending) {
         Collections.sort(this.entries, comparator);
      } else {
         Collections.sort(this.entries, Collections.reverseOrder(comparator));
      }
   }

   public static void pushHistory(Clock clock, int time, int x, MoveType message) {
      // The newest value goes to index 0 and older ones move up one slot. The count, read through
      // its multiplier, stops growing at 9. At 9 the loop writes index 9 and drops its old value,
      // so each of the three arrays needs at least 10 slots.
      if (1389085133 * clock.historyCount < 9) {
         clock.historyCount += 1714361093;
      }

      for (int i = 1389085133 * clock.historyCount; i > 0; i--) {
         clock.timeHistory[i] = clock.timeHistory[i - 1];
         clock.valueHistory[i] = clock.valueHistory[i - 1];
         clock.moveHistory[i] = clock.moveHistory[i - 1];
      }

      clock.timeHistory[0] = time;
      clock.valueHistory[0] = x;
      clock.moveHistory[0] = message;
   }

   static void queueOpenEvent(int archiveId, int type, byte ignored) {
      try {
         // Nothing happens unless TileCache reports a non-zero count and archiveId is not -1. Then
         // a one-entry KIND_OPEN request is laid out with zero origin and spans, and a refresh is
         // flagged. immediate true means Location2 is reset instead of the pending entries being
         // walked.
         if (TileCache.getCount(-745724202) != 0) {
            if (ignored <= 0) {
               throw new IllegalStateException();
            }
            if (archiveId != -1) {
               if (ignored <= 0) {
                  return;
               }
               ArrayList events = new ArrayList();
               events.add(new MusicRequest(EventKind.KIND_OPEN, archiveId, 0, TileCache.getCount(-160529520), false));
               EntityQueue.layoutEntries(events, 0, 0, 0, 0, true);
               client.pendingRefresh = true;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lj.bg(" + ')');
      }
   }
}
