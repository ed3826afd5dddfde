package unnamed;

/**
 * Holds the sample archive that EntityQueue.bindContext publishes for the music SetupTask.
 */
public class SceneHolder {

   static Adapter scene;

   /**
    * The archive of synthesized samples, published beside scene.
    */
   static Adapter context;
}
