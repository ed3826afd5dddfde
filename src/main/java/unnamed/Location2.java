package unnamed;

/**
 * A location (scenery object) standing on a world-map tile, as a region or zone block lists it:
 * its definition id, its shape type and its rotation (0-3).
 * <p>
 * The name also holds two unrelated statics: resetLocation, which drops the music playlist's
 * pending requests at once, and readString, a length-checked string read.
 */
public class Location2 {

   final int id;
   final int type;
   final int rotation;

   Location2(int id, int type, int rotation) {
      this.id = id;
      this.type = type;
      this.rotation = rotation;
   }

   /**
    * Stops every pending (playing) music request at once and drops it, without the fade-out pass
    * that EntityQueue's layout methods give them otherwise (EntityQueue.flushPending); their
    * players leave the mixer.
    */
   static void resetLocation(int guard) {
      for (Object request : EntityQueue.pendingEntities) {
         if (request != null) {
            SoundSystem.INSTANCE.release(((MusicRequest) request).player);
         }
      }
      EntityQueue.flushPending();
   }

   /**
    * Reads a string; one longer than max characters is rejected.
    */
   static String readString(PacketBuffer2 buffer, int max, int guard) {
      String text = buffer.readCString(guard);
      if (text.length() > max) {
         throw new IllegalStateException();
      }

      return text;
   }
}
