package unnamed;

/**
 * A world entity: a movable piece of world (its own world view, e.g. a ship) that sits in another
 * view's worldEntities table under its id. Encoded: id writes * -1180466019, reads * -955833931.
 */
public class Actor2 extends LinkedNode2 {

   int id;
   int worldViewId;
   /** The world view this entity carries. */
   final Scene scene;

   public Actor2(int id, Scene scene) {
      this.id = id * -1180466019;
      this.scene = scene;
   }
}
