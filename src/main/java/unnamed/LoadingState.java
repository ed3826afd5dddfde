package unnamed;

/**
 * Static holder that a few files name for the interpreter stacks ({@link ScriptStacks}) and for
 * some loading flags.
 */
public class LoadingState extends ScriptStacks {
   /** Set while PathGrid.clearAllEntities closes the open interfaces. */
   static boolean active;

   LoadingState() {
   }

   /**
    * Steps an animation by cycles and tells listener of each frame it reaches (LayoutUtil.drawRun);
    * returns drawRun's flags (bit 0 once the sequence wrapped). A sequence whose definition holds
    * no frames (one the cache lacks: RunLayout.get gives the defaults) has run out at once.
    */
   static int advance(Location3 state, int cycles, RunListener listener, int guard) {
      RunLayout sequence = state.animation;
      if (sequence != null && sequence.frameIds == null && !sequence.isMaya((byte) 0)) {
         return LayoutUtil.FLAG_WRAP | LayoutUtil.FLAG_END;
      }
      return LayoutUtil.drawRun(state, cycles, listener);
   }
}
