package unnamed;

import net.runelite.api.NPC;

/**
 * An NPC in a world view, kept in the view's npcs table under its index (Scene.entities).
 * NPC sync (Phase) creates it, gives it its definition, moves it and applies its update blocks;
 * the movement, poses and effects are those of every actor (Clock).
 *
 * The files read the fine position as x, y (* 222126483, * 1232115851, as localX, localY) and the
 * tile size as size (* 807998031); Clock keeps them with the fields it sets. npcDef names the
 * definition too. combatLevelOverride reads * -502530609 (writes * 1128655151), -1 for none.
 * The statics infoKey and extraInfoKey count the keys of the two kinds of override blocks (reads *
 * -1877417165 and * -538143165).
 */
public class SceneEntity extends Clock implements NPC {

   /** Keys drawn by the override blocks of NPC sync. */
   static long infoKey;
   static long extraInfoKey;
   /** Stray holders kept here: a tracked script value and the canvas width sent with a packet. */
   static int trackedValue;
   static int canvasWidth;

   NpcDefinition definition;
   NpcDefinition npcDef;
   /** Set when NPC sync queues the NPC for removal; cleared when it is listed again. */
   boolean flagged;
   /** The view tick at which NPC sync last added it. */
   int lastTick;
   /** The model overrides of the two kinds of block (info those of the world model), or null. */
   ExtraInfo info;
   ExtraInfo extraInfo;
   /** Per-slot model ids and parameters (8 slots), or null for the definition's. */
   int[] overrideIds;
   short[] overrideParams;
   int combatLevelOverride = -1128655151;
   /** A one-byte flag value an update block sets (block 0x800). */
   int levelFlag;
   /** The model built this frame and the flags the scene draws it with. */
   Model2 renderable;
   long renderFlags;
   Object cache;

   SceneEntity(int index) {
      super(index);
   }

   /** Whether the NPC has a definition, so it can be drawn and clicked. */
   boolean isActive(int guard) {
      return this.definition != null;
   }

   @Override
   protected boolean hasModel() {
      return this.definition != null;
   }

   /**
    * Gives the NPC its definition: its size and the sequences it moves with (each read with its
    * definition field's factor, then stored with the sequence field's own, as Phase does).
    */
   void setDefinition(NpcDefinition definition) {
      this.definition = definition;
      this.npcDef = definition;
      this.cache = null;
      if (definition != null) {
         this.tileSize = definition.size * 849804743;
         this.size = this.tileSize;
         this.idleSequence = definition.idleAnim * 29191145 * -501134565;
         this.walkSequence = definition.walkAnim * 45409267 * 2102159401;
         this.turnLeftSequence = definition.turnLeftAnim * 157725601 * 4227863;
         this.turnRightSequence = definition.turnRightAnim * -1739291957 * -252446261;
         this.runSequence = definition.runAnim * 230293623 * -394869829;
      }
   }

   /**
    * The model of this frame: the definition's (NpcDefinition.getModelWithOverrides: its model ids
    * with the block's overrides, recoloured, retextured, lit, scaled, through its varbit/varp
    * transform) in the frame of the playing sequence, as a player's is built from its appearance
    * (PlayerEntity.getAnimatedModel); null while a model file is missing.
    */
   @Override
   protected Model2 getAnimatedModel() {
      Location3 sequence = this.getCurrentAnimation(0);
      Location3 pose = Clock.getPoseAnimation(this, sequence, (byte) 0);
      Model2 model = this.definition == null ? null : this.definition.getModelWithOverrides(sequence == null ? null : sequence.animation,
            sequence == null ? -1 : sequence.frameIndex(0), pose == null ? null : pose.animation, pose == null ? -1 : pose.frameIndex(0), this.info, 0);
      if (model != null) {
         model = Clock.applyEffects(this, model, 0);
         model.isActorModel = true;
      }
      return model;
   }

   /** The name shown in menus. */
   String getName(int guard) {
      return this.definition == null ? null : this.definition.name;
   }

   /** Model height above the ground the scene draws the NPC at. */
   int getHeightOffset(int guard) {
      return 0;
   }

   /** Checks that the NPC can take a model override: it must have a definition. */
   void validate() {
      if (this.definition == null) {
         throw new IllegalStateException();
      }
   }

   /** Drops the model overrides. */
   void clear() {
      this.info = null;
      this.extraInfo = null;
      this.cache = null;
   }

   void clearInfo(int guard) {
      this.info = null;
      this.cache = null;
   }

   void setInfo(NpcInfo info, byte guard) {
      this.info = info;
      this.cache = null;
   }

   static void clearExtraInfo(SceneEntity entity, byte guard) {
      entity.extraInfo = null;
      entity.cache = null;
   }

   static void setExtraInfo(SceneEntity entity, NpcInfo info, byte guard) {
      entity.extraInfo = info;
      entity.cache = null;
   }

   static void resetModelOverrides(SceneEntity entity, int guard) {
      entity.overrideIds = null;
      entity.overrideParams = null;
      entity.cache = null;
   }

   void setModelOverrides(int[] ids, short[] params, short guard) {
      this.overrideIds = ids;
      this.overrideParams = params;
      this.cache = null;
   }

   static void setLevelFlag(SceneEntity entity, int value, int guard) {
      entity.levelFlag = value;
   }

   /** The spot animation block of NPC sync: spot animation id in slot at height after delay. */
   void setIcon(int slot, int id, int height, int delay, byte guard) {
      this.applyOffset(slot, id, height, delay, guard);
   }

   /** Whether menu option i of the NPC is shown; a null NPC or definition hides none. */
   static boolean isOptionEnabled(SceneEntity entity, int option, int guard) {
      return entity == null || entity.definition == null || option < 0 || option >= 5 || entity.overrideIds == null
            || option >= entity.overrideIds.length || entity.overrideIds[option] != 0;
   }
}
