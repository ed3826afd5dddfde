package unnamed;

/**
 * Static holder: the id/priority table that the downloader sorts and de-duplicates, and the view
 * origin used by the scene projection.
 */
public class SortTable {

   /** Entries in use, read times -1535775849. */
   static int entryCount;
   /** Change counter of the projection, read times -1535775849. */
   static int counter;
   static long[] ids = new long[1000];
   static int[] priorities = new int[1000];
   static boolean skipRender;
   static int viewX;
   static int viewY;

   /** Bit 19 of a packed scene tag. */
   static boolean isFlagged(long tag) {
      return (tag >>> 19 & 1L) == 1L;
   }
}
