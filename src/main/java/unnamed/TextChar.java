package unnamed;

/**
 * One character of an editable text model, with the position the layout pass gave it. The
 * position is stored encoded: x reads {@code * -394478839} (writes {@code * 1137656633}), y reads
 * {@code * -1272144511} (writes {@code * 945398401}).
 */
public class TextChar {
   /** The character itself. */
   public char character;
   /** Left edge of the character inside its line. */
   public int x;
   /** Top of the line the character was laid out on. */
   public int y;

   public TextChar() {
   }
}
