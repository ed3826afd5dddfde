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

   /**
    * Makes the pool the worlds of a world list, in its order, with the cursor at its start. The
    * code holds no decoder of the list, so its layout is the project's own: a JSON array, one
    * object a world with "id", "population" (-1 when unknown), "order", "label" ("-" for none)
    * and the flags "primary", "active", "restricted" and "special" (false when left out).
    */
   static void load(org.json.JSONArray worlds) {
      pool = new CacheState[worlds.length()];
      for (int i = 0; i < pool.length; ++i) {
         org.json.JSONObject world = worlds.getJSONObject(i);
         CacheState state = pool[i] = new CacheState();
         state.id = world.getInt("id") * 824556291;
         state.population = world.optInt("population", -1) * 1211068051;
         state.order = world.optInt("order") * -1323813221;
         state.label = world.optString("label", "-");
         state.primary = world.optBoolean("primary");
         state.active = world.optBoolean("active");
         state.restricted = world.optBoolean("restricted");
         state.special = world.optBoolean("special");
      }
      count = pool.length * -1401296741;
      cursor = 0;
   }

   /**
    * Sorts the pool by a column of SortableEntry.compareStates (1 population, 2 order, 3 label,
    * 4 to 7 the flags, any other the id), descending with reverse; worlds that the column does not
    * tell apart keep their order.
    */
   static void sort(int column, boolean reverse) {
      java.util.Arrays.sort(pool, 0, count * -945832557, (first, second) -> {
         int result = SortableEntry.compareStates(first, second, column, reverse, 0);
         return reverse ? -result : result;
      });
   }
}
