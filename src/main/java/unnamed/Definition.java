package unnamed;

/**
 * What a scene slot draws (SceneObject.renderable, the three layers of a Scheduler item pile):
 * a model, or a thing that builds one each frame (actors, ground items, graphics objects, see
 * ByteHolderAlt). getModel gives the model to draw this frame; a Model2 is its own model.
 *
 * The files also call two static lookups under this name: forId gives a sequence
 * definition, and regionData holds the map data of each region of the map being built, in the
 * order of the map loader's region list (MemberCache.keys holds their locs beside it).
 */
public abstract class Definition extends LinkedNode {

   /** Terrain of each region of the map being built (RegionMap), null while its group is missing. */
   static byte[][] regionData;

   /** The sequence definition of id. */
   public static RunLayout forId(int id, int guard) {
      return RunLayout.get(id);
   }

   /** The model to draw this frame, or null when there is none (yet); a model draws itself. */
   protected Model2 getTransformedModel() {
      Object self = this;
      return self instanceof Model2 ? (Model2) self : null;
   }

   public Model2 getModel() {
      return this.getTransformedModel();
   }

   /**
    * Draws the model at fine offset x, y of scene tile tileX, tileY through projector; tag is the
    * packed scene tag of the slot (see WorldMapArea.packPosition). The software rasteriser is not
    * part of this program: the model is built for the frame and handed to no one.
    */
   void renderTile(int x, Mat4 projector, int y, int tileX, int tileY, long tag) {
      this.getModel();
   }

   /** As renderTile, for a thing drawn as an entity (sorted with the actors). */
   void renderEntity(int x, Mat4 projector, int y, int tileX, int tileY, long tag) {
      this.renderTile(x, projector, y, tileX, tileY, tag);
   }
}
