package unnamed;

/**
 * Told about each frame an animation steps to, so that frame sounds can be played.
 */
public interface RunListener {

   void handleRandomSpawn(RunLayout layout, int frame);

   void playSpawnSound(RunLayout layout, int frame, short guard);

   void onSpawn(RunLayout layout, int frame);

   default void onStep(RunLayout layout, int frame, short guard) {
      this.playSpawnSound(layout, frame, guard);
   }
}
