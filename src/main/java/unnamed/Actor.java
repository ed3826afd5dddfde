package unnamed;

/**
 * A world entity under the name that the friends-chat sync and the area sounds use: the entity
 * that carries a world view. Area sounds compare the entity that owns their view with the one the
 * local player stands on, and the planes of both.
 */
public class Actor extends Actor2 {

   /**
    * The entity's position under the name the friends-chat sync reads it into.
    */
   final Tile2 model = this.position;

   /**
    * The plane of the view that holds the entity when the friends-chat sync spawned it, stored as
    * that sync writes it (scene.level * -1945744895).
    */
   int level;

   public Actor(int id, Scene scene) {
      super(id, scene);
   }

   Tile2 getTile(int guard) {
      return this.getPosition(guard);
   }

   /**
    * Places the entity on tile of the view that holds it.
    */
   void setTile(Tile2 tile, byte guard) {
      this.setPosition(this.parent, tile, 0);
   }

   /**
    * Places the entity on tile of the view scene.
    */
   void moveTo(Scene scene, Tile2 tile, int guard) {
      this.setPosition(scene, tile, guard);
   }

   /**
    * The plane that the entity stands on in the view that holds it, or -1 before it is placed.
    */
   int getSlot(byte guard) {
      return this.parent == null ? -1 : this.parent.plane * -634207825;
   }
}
