package unnamed;

import java.util.ArrayList;
import java.util.List;

import net.runelite.api.coords.LocalPoint;

/**
 * Base of the actors (players and NPCs), and the holder of the client's time statics.
 *
 * An actor stands on scene tile pathX[0], pathY[0] of its world view and walks towards the older
 * entries of its path (historyCount queued steps, newest first; encoded: reads * 1389085133,
 * writes * 1714361093). Its fine position localX, localY is
 * in 1/128 tile units (tile * 128 + size * 64). A forced move (startX/Y to endX/Y over
 * moveDuration) and a tint window (tintStart to tintEnd) come from the update blocks.
 *
 * speed reads * -381381891;
 * worldSlot (reads * 1569456029) is the id of the world view the actor stands in, 0 for the
 * top-level view.
 *
 * Encoded fields (reads / writes): index * -799710965 / * 1737974435, localX * 222126483 / *
 * -592059237, localY * 1232115851 / * -1335816413, dirFlags and orientation * -698829199 / *
 * -851162479 (orientation * 1856127787 / * -1577426045), plane * -1209592671 / * 233033569, tileSize
 * * 807998031 / * 1301857455, the sequences as their readers use them (e.g. idleSequence *
 * 1104680723 / * -501134565), startX * 1522591809 / * 1030694849, startY * 1488165319 / *
 * 1928091639, endX * 103410819 / * 1312735787, endY * 1888512895 / * -1452583809, baseDelay *
 * -1050212935 / * 918909065, height * 431093449 / * 370017145, tintStart * 2044918427 / *
 * -175154285, tintEnd * 1454457759 / * 377428063. The files name some values twice: sceneX, fineX
 * and x read localX's factor, baseYAlt, sceneY, fineY and y localY's, size tileSize's; they are set
 * together. queuedPathX is the pathY array, renderSeq the tint.
 */
public class Clock extends ByteHolderAlt {

   /** The game cycle (ticks of 20 ms) and the per-frame step. */
   public static int cycle;
   public static int step;
   /** How the client clock runs; compared with Mode.NORMAL and Mode.ALT. */
   public static Mode clockMode;
   public static Mode currentMode;
   /** Set while player sync is applying a packet. */
   public static boolean syncing;

   /** Length of the path arrays: the tile stood on plus up to nine queued steps. */
   static final int PATH_SIZE = 10;

   int speed;
   int worldSlot;

   /** The actor's index in its list (player index or NPC index). */
   int index;
   int id;

   /**
    * Path: [0] is the tile stood on, 1..historyCount the queued steps, newest first, each with the
    * move type it is taken at. SortableEntryList.pushHistory names the same arrays timeHistory
    * (x), valueHistory (y) and moveHistory (move type).
    */
   final int[] pathX = new int[PATH_SIZE];
   final int[] pathY = new int[PATH_SIZE];
   final int[] queuedPathX = this.pathY;
   final MoveType[] moveTypes = new MoveType[PATH_SIZE];
   final int[] timeHistory = this.pathX;
   final int[] valueHistory = this.pathY;
   final MoveType[] moveHistory = this.moveTypes;
   int historyCount;

   /** Fine position in 1/128 tile units and the names other files read it under. */
   int localX;
   int localY;
   int sceneX;
   int sceneY;
   int fineX;
   int fineY;
   int baseYAlt;
   int baseX;
   int baseY;
   int plane;
   int level;
   int floorLevel;
   int heightLevel;
   int sceneType;
   int tileSize = 1301857455;
   int boundSize;
   int dirFlags;
   int orientation;
   int height;
   int lastDelay;
   int lastCycle;
   int targetX;
   int targetY;
   int minX;
   int minY;
   int maxX;
   int maxY;
   int width;
   int x;
   int counter;
   int ticker;
   boolean skipRender;
   boolean dynamic;

   /** Forced move: from startX, startY to endX, endY in fine units, over moveDuration cycles. */
   int startX;
   int startY;
   int endX;
   int endY;
   int moveSpeed;
   int moveDelay;
   int moveDuration;
   int moveProgress;
   int baseDelay;

   /** The sequences the actor walks with, read from its appearance or definition. */
   int idleSequence = 501134565;
   int turnLeftSequence = -4227863;
   int turnRightSequence = -4227863;
   int walkSequence = -2102159401;
   int walkBackSequence = -1703988809;
   int walkLeftSequence = -1528975321;
   int walkRightSequence = -1322914863;
   int runSequence = 394869829;
   int runBackSequence;
   int runLeftSequence;
   int runRightSequence;
   int crawlSequence;
   int crawlBackSequence;
   int crawlLeftSequence;
   int crawlRightSequence;
   /**
    * The path step count when the animation started, and the animation's start delay in cycles
    * (animationDelay: reads * 1416991767, writes * 342156199).
    */
   int moveStep;
   int animationDelay;
   /** Orientation to turn to, whether to turn at once, and how fast the actor turns. */
   int facing;
   boolean faceInstantly;
   int turnSpeed;
   /** Names other files read the fine position and the size under (see the class comment). */
   int y;
   int size;

   /** The playing animation, the movement pose (the idle sequence while standing) and the pose the actor falls back to. */
   final Location3 animation = new Location3();
   Location3 poseAnimation = new Location3();
   Location3 defaultPose = new Location3();

   /** Overhead chat: text, colour, effect, timer and the flag it came with. */
   String chatText;
   int chatColor;
   int[] chatColors;
   int chatEffect;
   int chatTimer;
   boolean chatFlag;
   boolean chatHidden;

   /** Tint window in cycles and the colour (renderSeq is the same object). */
   int tintStart;
   int tintEnd;
   final Tint tint = new Tint();
   final Tint renderSeq = this.tint;

   /** A model attached for a time window (attachedStart to attachedEnd). */
   Model2 attachedModel;
   int attachedStart;
   int attachedEnd;

   /** Hit splats: type, value, the cycle shown until, variant; and health bars by kind. */
   final List hitsplats = new ArrayList();
   final List healthBars = new ArrayList();

   /** Spot animations playing on the actor. */
   final List spotAnimations = new ArrayList();

   /** A queue of this actor's pending update records. */
   final NodeDeque queue = new NodeDeque();

   /** Four tint components (hue, saturation, lightness, amount) and whether they are set. */
   static final class Tint {
      int hue;
      byte saturation;
      byte lightness;
      byte amount;
      boolean set;

      void set(int hue, byte saturation, byte lightness, byte amount) {
         this.hue = hue;
         this.saturation = saturation;
         this.lightness = lightness;
         this.amount = amount;
         this.set = true;
      }

      boolean isSet() {
         return this.set;
      }
   }

   Clock() {
   }

   Clock(int index) {
      this.index = index * 1737974435;
      this.id = this.index;
   }

   /**
    * Milliseconds since the epoch.
    */
   public static long currentTimeMillis(short guard) {
      return System.currentTimeMillis();
   }

   public static long now(short guard) {
      return System.currentTimeMillis();
   }

   public static long currentTime(short guard) {
      return System.currentTimeMillis();
   }

   public static long millis(short guard) {
      return System.currentTimeMillis();
   }

   public static long currentTick(short guard) {
      return System.currentTimeMillis();
   }

   /** Tiles the actor covers along each side (1 for players). */
   int getSize(int guard) {
      return Math.max(1, this.tileSize * 807998031);
   }

   /** The scene tile the actor stands on. */
   int getTileX(int guard) {
      return this.pathX[0];
   }

   int getTileY(int guard) {
      return this.pathY[0];
   }

   /** The world view the actor stands in. */
   Scene getScene(int guard) {
      Scene scene = Scene.forId(this.worldSlot * 1569456029);
      return scene == null && client.worldViews != null ? client.worldViews.getCurrentWorldView() : scene;
   }

   public Scene getWorldView() {
      return this.getScene(0);
   }

   /** The world view the actor stands in (getScene under the name the hint marker uses). */
   Scene getSceneId(int guard) {
      return this.getScene(guard);
   }

   public LocalPoint getLocalLocation() {
      return new LocalPoint(this.localX * 222126483, this.localY * 1232115851, this.worldSlot * 1569456029);
   }

   public int getCurrentOrientation() {
      return this.orientation * 1856127787;
   }

   public int getAnimationHeightOffset() {
      return 0;
   }

   /** The model to draw this frame (the subclass builds it), or null while there is none. */
   public Model2 getModel() {
      return this.getRenderModel(0);
   }

   public List getSpotAnimations() {
      return this.spotAnimations;
   }

   /** Whether the actor has a definition or appearance to draw. */
   boolean isReady(int guard) {
      return this.hasModel();
   }

   boolean isHiddenFlag(int guard) {
      return false;
   }

   /** Whether a spot animation is playing on the actor. */
   boolean hasActiveGraphic(int guard) {
      return !this.spotAnimations.isEmpty();
   }

   /** Whether a tint or attached model is showing this cycle. */
   boolean hasActiveEffect(byte guard) {
      int now = cycle;
      return this.tint.isSet() && now >= this.tintStart * 2044918427 && now < this.tintEnd * 1454457759
            || this.attachedModel != null && now < this.attachedEnd * -865678425;
   }

   /** The animation playing, or null when none is. */
   Location3 getCurrentAnimation(int guard) {
      return this.animation.isAnimating(guard) ? this.animation : null;
   }

   /** The sequence id of the pose the actor shows now. */
   int getCurrentPose(int guard) {
      return this.poseAnimation.isAnimating(guard) ? this.poseAnimation.sequenceId * -576553293 : this.idleSequence * 1104680723;
   }

   /**
    * The pose that goes with the actor's movement, or null while the animation replaces it.
    */
   static Location3 getPoseAnimation(Clock actor, Location3 animation, byte guard) {
      return animation != null && actor.poseAnimation == null ? null : actor.poseAnimation;
   }

   /** Adds the tint and attached model of this cycle to the model. */
   static Model2 applyEffects(Clock actor, Model2 model, int guard) {
      if (actor.attachedModel != null && cycle >= actor.attachedStart * 1664409323 && cycle < actor.attachedEnd * -865678425) {
         model = new Model2(new Model2[]{model, actor.attachedModel}, 2);
      }
      return model;
   }

   /** Interrupts the playing animation. */
   void clearPathStep(int guard) {
      this.animation.stop(guard);
   }

   /** Drops the steps still queued, keeping the tile stood on. */
   void updatePath(int guard) {
      this.historyCount = 0;
   }

   /** Starts over the cycle the actor's move counts from. */
   void resetCycle(int guard) {
      this.moveProgress = 0;
      this.lastCycle = cycle * 603616277;
   }

   void refresh() {
      this.resetCycle(0);
   }

   void refresh(int guard) {
      this.refresh();
   }

   /** Speed changes take effect on the next step: the queued steps are dropped. */
   void refreshSpeed(int guard) {
      this.historyCount = 0;
   }

   void clearChat(int guard) {
      this.chatText = null;
      this.chatTimer = 0;
   }

   /**
    * Places the actor on scene tile x, y at once: the path holds only that tile.
    */
   void setPosition(int x, int y, int guard) {
      this.historyCount = 0;
      this.pathX[0] = x;
      this.pathY[0] = y;
      int size = this.getSize(0);
      int fineX = x * 128 + size * 64;
      int fineY = y * 128 + size * 64;
      this.localX = fineX * -592059237;
      this.localY = fineY * -1335816413;
      this.sceneX = this.localX;
      this.fineX = this.localX;
      this.baseYAlt = this.localY;
      this.sceneY = this.localY;
      this.fineY = this.localY;
      this.x = this.localX;
      this.y = this.localY;
   }

   /** A move to x, y that is not routed: the path becomes just that tile. */
   void addMove(int x, int y, int guard) {
      this.setPosition(x, y, guard);
   }

   /**
    * Queues a step to scene tile x, y with the given speed; the oldest step falls off a full path.
    */
   void addMoveTo(int x, int y, MoveMode mode, short guard) {
      SortableEntryList.pushHistory(this, x, y, mode);
   }

   /**
    * One step of the NPC sync: direction 0-7 (south-west, south, south-east, west, east,
    * north-west, north, north-east) from the tile stood on, the table player sync reads
    * (PlayerSync.readPlayerUpdate).
    */
   void setMove(int direction, MoveMode mode, byte guard) {
      int x = this.pathX[0];
      int y = this.pathY[0];
      if (direction == 0 || direction == 3 || direction == 5) {
         --x;
      } else if (direction == 2 || direction == 4 || direction == 7) {
         ++x;
      }
      if (direction <= 2) {
         --y;
      } else if (direction >= 5) {
         ++y;
      }
      this.addMoveTo(x, y, mode, (short) 0);
   }

   /**
    * Moves the actor to scene tile x, y with the move type: a step at that speed is queued; the
    * teleport (MoveType.WALK, see MoveType) or a tile outside the scene places it there.
    */
   static void queueMove(Clock actor, Scene scene, int x, int y, MoveType type, int guard) {
      if (type == MoveType.WALK || !Scene.isValidTile(scene, x, y, 0)) {
         actor.setPosition(x, y, guard);
         return;
      }
      actor.addMoveTo(x, y, (MoveMode) type, (short) 0);
      actor.moveTypes[0] = type;
   }

   /**
    * The health bar block of player sync under its record's name: the same as addHealthBar
    * (kind, now, duration, delay, start and end ratio).
    */
   static void applyStep(Clock actor, int kind, int now, int start, int end, int from, int to, int guard) {
      addHealthBar(actor, kind, now, start, end, from, to, guard);
   }

   /**
    * Plays spot animation id in slot (replacing the one playing there) at height, from delay
    * cycles on; id 65535 or -1 clears the slot.
    */
   void applyOffset(int slot, int id, int height, int delay, byte guard) {
      for (int i = this.spotAnimations.size() - 1; i >= 0; --i) {
         if (((SpotAnimation) this.spotAnimations.get(i)).slot == slot) {
            this.spotAnimations.remove(i);
         }
      }
      if (id != 65535 && id != -1) {
         this.spotAnimations.add(new SpotAnimation(slot, id, height, cycle + delay));
      }
   }

   /**
    * Places the actor at world tile x, y of NPC sync: directly, or as a step when it is near
    * its current tile.
    */
   void place(int x, int y, boolean direct, byte guard) {
      int dx = x - this.pathX[0];
      int dy = y - this.pathY[0];
      if (!direct && dx >= -8 && dx <= 8 && dy >= -8 && dy <= 8) {
         this.addMoveTo(x, y, MoveMode.SECOND, (short) 0);
      } else {
         this.setPosition(x, y, 0);
      }
   }

   /** Shows a hit splat of type with value from cycle now + delay; variant picks its look. */
   void addHitsplat(int type, int value, int now, int delay, int variant, byte guard) {
      this.hitsplats.add(new int[]{type, value, now + delay, variant});
      if (this.hitsplats.size() > 4) {
         this.hitsplats.remove(0);
      }
   }

   /**
    * Shows the health bar of kind from now + delay, going from start to end over duration.
    */
   static void addHealthBar(Clock actor, int kind, int now, int duration, int delay, int start, int end, int guard) {
      actor.removeHealthBar(kind, (byte) 0);
      actor.healthBars.add(new int[]{kind, now + delay, duration, start, end});
   }

   void removeHealthBar(int kind, byte guard) {
      for (int i = this.healthBars.size() - 1; i >= 0; --i) {
         if (((int[]) this.healthBars.get(i))[0] == kind) {
            this.healthBars.remove(i);
         }
      }
   }

   /** Overhead text said by the actor, shown for 150 cycles. */
   void setOverheadText(String text, short guard) {
      this.chatText = text;
      this.chatTimer = 150;
      this.resetChatEffects(-1);
   }

   void resetChatEffects(int guard) {
      this.chatColor = 0;
      this.chatEffect = 0;
      this.chatColors = null;
   }

   /** The sequence id of the playing animation, -1 for none. */
   int getAnimationId(short guard) {
      return this.animation.sequenceId * -576553293;
   }

   /**
    * Plays sequence id (-1 stops it) after delay cycles, by the rules of the NPC sync's sequence
    * block (Phase): the sequence already playing starts over with the new delay (restart mode 1)
    * or starts its loops over (mode 2); another one replaces it unless its priority is lower.
    */
   void playSequence(int id, int delay) {
      RunLayout playing = Location3.findLayout(this.animation, (byte) 0);
      if (id == this.getAnimationId((short) 0) && id != -1) {
         int mode = playing.restartMode * -2037546215;
         if (mode == 1) {
            this.animation.reset(0);
            this.animationDelay = delay * 342156199;
         } else if (mode == 2) {
            this.animation.restart((byte) 0);
         }
      } else if (id == -1 || playing == null || Definition.forId(id, 0).delayB * -4073031 >= playing.delayB * -4073031) {
         this.animation.setId(id, 0);
         this.animation.reset(0);
         this.animationDelay = delay * 342156199;
         this.moveStep = -1784741129 * this.moveProgress;
      }
   }

   /** The health bar removal of player sync under its record's name (see removeHealthBar). */
   void applyDelay(int kind, byte guard) {
      this.removeHealthBar(kind, guard);
   }

   /** The hit splat block of player sync under its record's name (see addHitsplat). */
   void applyBounds(int type, int value, int now, int delay, int variant, byte guard) {
      this.addHitsplat(type, value, now, delay, variant, guard);
   }

   /** Whether the actor's model was loaded; the subclasses say. */
   boolean isModelLoaded(int guard) {
      return this.hasModel();
   }

   boolean hasPlayerComposition() {
      return this.hasModel();
   }

   boolean hasComposition() {
      return this.hasModel();
   }

   protected boolean isRenderReady(int guard) {
      return this.hasModel();
   }

   protected boolean hasModelOrEffect() {
      return this.hasModel();
   }

   protected boolean hasModelOrEffect2() {
      return this.hasModel();
   }

   protected boolean hasModelOrEffect3() {
      return this.hasModel();
   }

   protected boolean hasModelOrEffect4() {
      return this.hasModel();
   }

   protected Model2 getAnimatedModel() {
      return this.getTransformedModel();
   }

   protected Model2 getAnimatedModelAlt() {
      return this.getAnimatedModel();
   }

   protected Model2 getRenderModel(int guard) {
      return this.getAnimatedModel();
   }

   /** Fonts of the overhead texts. */
   protected FontStyle getTitleStyle() {
      return null;
   }

   protected FontStyle getOverheadStyle() {
      return null;
   }

   protected FontStyle getLabelStyle() {
      return null;
   }

   protected FontStyle getNameStyle(int guard) {
      return null;
   }

   /** Footprint in tiles for the hull; the subclasses say. */
   int getFootprintAlt() {
      return this.getSize(0);
   }

   int getFootprintAlt3() {
      return this.getFootprintAlt();
   }

   int getFootprintAlt4() {
      return this.getFootprintAlt();
   }

   int getFootprintAlt5() {
      return this.getFootprintAlt();
   }

   int getFootprintAlt6() {
      return this.getFootprintAlt();
   }

   public int getCycleOffset(byte guard) {
      return 0;
   }

   int getBoundingType(int guard) {
      return 0;
   }
}
