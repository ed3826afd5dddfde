package unnamed;

/**
 * A world entity (see Actor2) seen from the view it stands in: where it is in that view, in fine
 * units (128 to a tile), and on which level. Its own world view is raised by the height of the
 * tile under it (MapObject.computeTotalCost).
 */
public class ActorTwo extends Actor2 {

   int x;
   int y;
   int plane;

   public ActorTwo(int id, Scene scene) {
      super(id, scene);
   }

   int getX(int guard) {
      return this.x;
   }

   int getY(int guard) {
      return this.y;
   }

   int getPlane(int guard) {
      return this.plane;
   }

   /** The tile the entity stands on. */
   int getStartX(int guard) {
      return this.x >> 7;
   }

   int getStartY(int guard) {
      return this.y >> 7;
   }
}
