package unnamed;

/**
 * What a host may install in client.sceneHandler to keep its own data about the world views (a
 * renderer of its own): it is told when a view is unloaded.
 */
public interface SceneHandler {

   /** The view is being unloaded; drop what is kept for it. */
   void despawnWorldView(PathInfo worldView);
}
