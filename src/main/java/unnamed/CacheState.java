package unnamed;

/**
 * One world of the world list. The list is a pool handed out in order through IntStack.
 */
public class CacheState {
   static CacheState[] pool;
   /** Pool entries handed out. Reads multiply by -1518487621, writes by 248149363. */
   static int cursor;
   /** Pool entries. Reads multiply by -945832557, writes by -1401296741. */
   static int count;
   static int aa;
   /** World number. Reads multiply by -1629157461, writes by 824556291. */
   int id;
   /** Players on the world, -1 when unknown. Reads multiply by -1577918565, writes by 1211068051. */
   int population;
   /** Place in the list. Reads multiply by -1287536749, writes by -1323813221. */
   int order;
   /** Activity text; "-" for none. */
   String label;
   boolean primary;
   boolean active;
   boolean restricted;
   boolean special;

   static boolean isPrimary(CacheState state, byte unused) {
      return state.primary;
   }

   static boolean isRestricted(CacheState state, int unused) {
      return state.restricted;
   }

   static boolean isSpecial(CacheState state, int unused) {
      return state.special;
   }

   boolean isActive(int unused) {
      return this.active;
   }
}
