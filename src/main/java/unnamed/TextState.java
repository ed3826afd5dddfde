package unnamed;

/**
 * The name that UpdateBlock.setName converts last.
 */
public class TextState {
   static String converted;
}
