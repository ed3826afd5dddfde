package unnamed;

/**
 * Static holder that a few files name for the interpreter stacks ({@link ScriptStacks}) and for
 * some loading flags.
 */
public class LoadingState extends ScriptStacks {
   LoadingState() {
   }
}
