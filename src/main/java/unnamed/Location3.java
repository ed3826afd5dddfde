package unnamed;

/**
 * The playback state of one animation (sequence) on an actor or a graphics object: which sequence
 * plays, the frame it is on, the cycles spent in that frame, how many times it has looped and the
 * cycles elapsed since it started. The advance itself (SocialManager.layoutText, LayoutUtil.drawRun)
 * reads and writes these values.
 *
 * The files name the same values in several ways: frame is frameIndex, getSequenceId, getCharIndex
 * and getBaseX; frameCycle is getCharAdvance; loopCount is getLineIndex and getBaseY; elapsed is
 * getOffset. isAnimating is also isActive and isRunning, animationOf also getDefinition, findLayout,
 * getLayout, currentSequence and getSequence, hasFlag also isIdleState.
 *
 * Encoded fields (reads / writes): frame * -132010451 / * 1719194021, sequenceId * -576553293 /
 * -1813094277.
 */
public class Location3 {

   /** The id of the playing sequence, -1 for none. */
   int sequenceId = 1813094277;
   /** The definition of the playing sequence, null for none. */
   public RunLayout animation;
   public int frame;
   int frameCycle;
   int loopCount;
   int elapsed;

   public Location3() {
   }

   /**
    * Starts sequence id (-1 stops) from its first frame.
    */
   public void setAnimation(int id, int guard) {
      this.setId(id, guard);
      this.reset(guard);
   }

   /**
    * Sets the sequence id without moving the frame; callers follow it with reset.
    */
   public void setId(int id, int guard) {
      this.sequenceId = id * -1813094277;
      this.animation = id == -1 ? null : RunLayout.get(id);
   }

   public void set(int id, int guard) {
      this.setId(id, guard);
   }

   /** Rewinds to the first frame: frame, frame cycle, loop count and elapsed cycles to 0. */
   public void reset(int guard) {
      this.setCursor(0, 0, 0, (byte) 0);
      this.elapsed = 0;
   }

   /** Restarts the loop count while the sequence keeps its frame. */
   public void restart(byte guard) {
      this.loopCount = 0;
   }

   public void stop(byte guard) {
      this.restart(guard);
   }

   /** Stops the sequence: nothing plays afterwards. */
   public void stop(int guard) {
      this.setAnimation(-1, guard);
   }

   public void markFinished() {
      this.stop(0);
   }

   public boolean isAnimating(int guard) {
      return this.animation != null;
   }

   public boolean isActive(int guard) {
      return this.isAnimating(guard);
   }

   public boolean isRunning(int guard) {
      return this.isAnimating(guard);
   }

   public int frameIndex(int guard) {
      return -132010451 * this.frame;
   }

   public int getSequenceId(int guard) {
      return this.frameIndex(guard);
   }

   public int getCharIndex(int guard) {
      return this.frameIndex(guard);
   }

   public int getBaseX(int guard) {
      return this.frameIndex(guard);
   }

   public int getLineIndex(byte guard) {
      return this.loopCount;
   }

   public int getBaseY(byte guard) {
      return this.loopCount;
   }

   public int getOffset(int guard) {
      return this.elapsed;
   }

   /** Stores the position the advance reached: frame, cycles spent in it and loop count. */
   public void setCursor(int frame, int frameCycle, int loopCount, byte guard) {
      this.frame = frame * 1719194021;
      this.frameCycle = frameCycle;
      this.loopCount = loopCount;
   }

   /** Stores frame and loop count, keeping no cycles in the frame. */
   public void setPosition(int frame, int loopCount, byte guard) {
      this.setCursor(frame, 0, loopCount, guard);
   }

   public static void setOffset(Location3 state, int elapsed, byte guard) {
      state.elapsed = elapsed;
   }

   public static int getCharAdvance(Location3 state, int guard) {
      return state.frameCycle;
   }

   /** The definition of the playing sequence, or null. */
   public static RunLayout animationOf(Location3 state, byte guard) {
      return state.animation;
   }

   public static RunLayout getDefinition(Location3 state, byte guard) {
      return animationOf(state, guard);
   }

   public static RunLayout findLayout(Location3 state, byte guard) {
      return animationOf(state, guard);
   }

   public static RunLayout getLayout(Location3 state, byte guard) {
      return animationOf(state, guard);
   }

   public static RunLayout currentSequence(Location3 state, byte guard) {
      return animationOf(state, guard);
   }

   public static RunLayout getSequence(Location3 state, byte guard) {
      return animationOf(state, guard);
   }

   /**
    * Whether the playing sequence carries flag bit in its flags (RunLayout.flagsInt, a sign-extended
    * byte); bit 30 marks a sequence during which the model is not drawn.
    */
   public static boolean hasFlag(Location3 state, int bit, int guard) {
      return state.animation != null && (849790235 * state.animation.flagsInt & 1 << bit) != 0;
   }

   public static boolean isIdleState(Location3 state, int bit, int guard) {
      return hasFlag(state, bit, guard);
   }
}
