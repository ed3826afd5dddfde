package unnamed;

/**
 * The area-sound volume from the preferences, which area sounds treat as full volume; 0 mutes
 * them.
 */
public class TickSource {

   static int currentTick(int guard) {
      ClientPreferences preferences = Storage.preferences;
      return preferences == null ? 0 : preferences.readAreaVolume(guard);
   }
}
