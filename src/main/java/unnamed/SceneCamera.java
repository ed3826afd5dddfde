package unnamed;

/**
 * Whether the camera of a world view is held where it is (Scene.camera). The walk option
 * (ObjectList, menu action 23) holds it, or frees it again while the client is in fullscreen.
 * Once it is held, the client sends the walk to the tile under the pointer and frees it
 * (client.sendSceneWalk).
 */
public class SceneCamera {

   /** Set while the camera is held. */
   boolean locked;

   /** Frees the camera. */
   void resetCamera() {
      this.locked = false;
   }

   /** Holds the camera (true) or frees it (false). */
   void lockCamera(boolean locked) {
      this.locked = locked;
   }
}
