package unnamed;

/**
 * Outcome of inserting text into a text model: the character index the caret moves to (just past
 * what was inserted) and whether the insert stopped at the model's length limit.
 */
public class InsertResult {
   final int position;
   final boolean truncated;

   public InsertResult(int position, boolean truncated) {
      this.position = position;
      this.truncated = truncated;
   }

   /** The caret index after the insert. */
   public int value(short guard) {
      return this.position;
   }

   /** The caret index after the insert; the text fields set both ends of the selection to it. */
   public int getCaretPart(short guard) {
      return this.position;
   }
}
