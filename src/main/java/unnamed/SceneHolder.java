package unnamed;

/**
 * Holds the sample archive that EntityQueue.bindContext publishes for the music SetupTask.
 */
public class SceneHolder {

   static Adapter scene;
}
