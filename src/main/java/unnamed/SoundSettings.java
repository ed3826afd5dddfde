package unnamed;

/**
 * The sound settings that the client's sound-effect queue (SoundQueue) checks before it queues a
 * sound: the volumes of the loaded preferences (Storage.preferences), read at each call so that a
 * change of setting counts at once; 0 (off) before the preferences are loaded. The queue reads
 * two of them: isEnabled, the area sound volume (sounds with a range), and getStatus, the sound
 * effect volume (sounds without one); the other getters give the other volumes.
 */
public class SoundSettings implements AudioConfig {

   /** The area sound effect volume; 0 is off. */
   @Override
   public int isEnabled(byte guard) {
      return Storage.preferences == null ? 0 : Storage.preferences.readAreaVolume(guard);
   }

   /** The sound effect volume; 0 is off. */
   @Override
   public int getStatus(int guard) {
      return Storage.preferences == null ? 0 : Storage.preferences.readSoundEffectVolume(guard);
   }

   /** The music volume. */
   @Override
   public int getLevel() {
      return Storage.preferences == null ? 0 : Storage.preferences.getMusicVolume();
   }

   /** The area sound effect volume, as isEnabled. */
   @Override
   public int getRange() {
      return this.isEnabled((byte) 0);
   }

   /** The chat volume. */
   @Override
   public int getMode() {
      return Storage.preferences == null ? 0 : Storage.preferences.getChatVolume();
   }

   /** The dialogue volume. */
   @Override
   public int getFlags() {
      return Storage.preferences == null ? 0 : Storage.preferences.getDialogVolume();
   }

   /** The master volume, in percent. */
   @Override
   public int getLimit() {
      return Storage.preferences == null ? 0 : (int) Math.round(ClientPreferences.getMasterVolumeOf(Storage.preferences) * 100.0D);
   }
}
