package unnamed;

/**
 * A world entity: a movable piece of world (its own world view, e.g. a ship) that sits in another
 * view's worldEntities table under its id. It stands on position (a tile with orientation; coords
 * and coordinates name it too) of the view that holds it; a move (moveTo) names the tile it heads
 * for, which it reaches at the next placement. It plays one animation (animation, also named
 * anim) after animationDelay cycles.
 *
 * Encoded fields (reads / writes): id * -955833931 / * -1180466019, animationDelay * 1336431043 /
 * * -90298645.
 */
public class Actor2 extends LinkedNode2 {

   int id;
   int worldViewId;
   /** The world view this entity carries; info names it too. */
   final Scene scene;
   final Scene info;
   /** The entity's definition. */
   WorldEntityDefinition definition;
   /** The same definition, under the name the overlap check reads the entity's size by. */
   WorldEntityDefinition dimensions;
   /** Where the entity stands in the view that holds it, and the tile it moves to. */
   final Tile2 position = new Tile2();
   final Tile2 coords = this.position;
   final Tile2 coordinates = this.position;
   final Tile2 destination = new Tile2();
   MoveType2 moveType;
   /** The view the entity was last placed in. */
   Scene parent;
   final Location3 animation = new Location3();
   final Location3 anim = this.animation;
   int animationDelay;
   /** The value of the update block's bit 2 (draw priority among the view's entities). */
   int priority;
   /**
    * Set while the entity overlaps a listed npc, a flagged player or another entity of the local
    * team (SoundEngine.refreshNearby through Flagger.flagActor); the renderer reads it.
    */
   boolean overlapping;

   public Actor2(int id, Scene scene) {
      this.id = id * -1180466019;
      this.scene = scene;
      this.info = scene;
   }

   /** Gives a new entity its definition. */
   static void setAnimation(Actor2 actor, WorldEntityDefinition definition, int guard) {
      actor.definition = definition;
      actor.dimensions = definition;
      actor.info.definition = definition;
   }

   Tile2 getPosition(int guard) {
      return this.position;
   }

   /**
    * The point of the view that holds actor for fine position (x, z) of the actor's own view: the
    * offset from the centre of its view is turned by the entity's orientation (2048 units a turn)
    * and added to the entity's position; the height is 0.
    */
   static Vec3 resolve(Actor2 actor, int x, int z, int guard) {
      int offsetX = x - (actor.scene.sizeX * 465364039) * 64;
      int offsetZ = z - (actor.scene.sizeY * -74768297) * 64;
      double angle = actor.position.getOrientation(0) * Math.PI / 1024.0D;
      float sin = (float) Math.sin(angle);
      float cos = (float) Math.cos(angle);
      float turnedX = offsetX * cos + offsetZ * sin;
      float turnedZ = offsetZ * cos - offsetX * sin;
      return QualityComparator.create(actor.getTileX(0) + turnedX, 0.0F, actor.getTileY(0) + turnedZ, 0);
   }

   /** The fine (1/128 tile) x of the entity's position in the view that holds it. */
   int getTileX(int guard) {
      return this.position.getX();
   }

   /** The fine (1/128 tile) y (the tile's z) of the entity's position in the view that holds it. */
   int getTileY(int guard) {
      return this.position.getZ(guard);
   }

   /**
    * Places the entity on tile of the view scene at once; a move in progress ends there.
    */
   void setPosition(Scene scene, Tile2 tile, int guard) {
      this.parent = scene;
      if (tile != this.position) {
         Tile2.copyTileStatic(this.position, tile, (byte) 0);
      }
      Tile2.copyTileStatic(this.destination, this.position, (byte) 0);
   }

   /** Sets the tile the entity moves to; the position follows at its next placement. */
   void moveTo(Tile2 tile, byte guard) {
      Tile2.copyTileStatic(this.destination, tile, (byte) 0);
   }

   /**
    * Sets the tile the entity moves to, dx and dy (fine units) away from where it stands on each
    * axis; the position follows at its next placement, as for moveTo.
    */
   void setDestinationWithin(Tile2 tile, int dx, int dy, byte guard) {
      this.moveTo(tile, guard);
   }

   void setMoveType(MoveType2 moveType, int guard) {
      this.moveType = moveType;
   }

   /** The entity's move type, or null before its first sync. */
   MoveType2 getMoveType(byte guard) {
      return this.moveType;
   }

   void applyUpdate(int value, byte guard) {
      this.priority = value;
   }

   void setAnimation(byte value, byte guard) {
      this.applyUpdate(value, guard);
   }

   /** The id of the playing sequence, -1 for none. */
   int getAnimationId(byte guard) {
      return this.animation.sequenceId * -576553293;
   }

   int getSeqId(byte guard) {
      return this.getAnimationId(guard);
   }

   /** The level that the entity's own world view shows. */
   int getPlane(byte guard) {
      return this.scene.plane * -634207825;
   }

   /** Takes the entity out of the table that holds it; its world view is released by the caller. */
   void destroy() {
      this.unlink();
      this.parent = null;
   }

   /** The NPC with this index in any of the world views, or null (the hint marker's mode 3). */
   static SceneEntity findState(int npcIndex, StateHolder worldViews, int guard) {
      for (Object view : worldViews) {
         SceneEntity npc = (SceneEntity) ((Scene) view).npcs.get((long) npcIndex);
         if (npc != null) {
            return npc;
         }
      }
      return null;
   }
}
