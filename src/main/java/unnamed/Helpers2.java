/*
 * Holds constants and two static lookups; constructing it always throws Error.
 */
package unnamed;

public class Helpers2 {

   public static final int VERSION = 237;
   public static final int ONE = 1;
   static final int SKILL_SLOTS = 28;
   static final int ZONE_SIZE = 49;
   static final int LEVEL_CAP = 41;

   /**
    * Reads key from struct.params through ComponentHolder.getValueOrDefault, passing defaultValue
    * along.
    */
   public static int lookupIndex(Struct struct, int key, int defaultValue) {
      return ComponentHolder.getValueOrDefault(struct.params, key, defaultValue, 2061969459);
   }

   public static boolean isEnabled(ClientPreferences preferences) {
      if(preferences == null) {
         preferences.getChatVolume();
      }

      return preferences.hideUsername;
   }

   Helpers2() throws Throwable {
      throw new Error();
   }
}
