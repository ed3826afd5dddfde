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
    * returns drawRun's flags (bit 0 once the sequence wrapped).
    */
   static int advance(Location3 state, int cycles, RunListener listener, int guard) {
      return LayoutUtil.drawRun(state, cycles, listener);
   }
}
