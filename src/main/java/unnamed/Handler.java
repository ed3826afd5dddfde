package unnamed;

/**
 * Writes its own part ahead of a value array that the value-array codecs put into a buffer.
 */
public interface Handler {
   /** Writes this handler's part into buffer. */
   void handle(PacketBuffer2 buffer);

   /** The same as handle. */
   default void write(PacketBuffer2 buffer) {
      this.handle(buffer);
   }

   /** Whether c is an ASCII digit 0-9 (the text-field filter's test). */
   static boolean isDigit(char c, int guard) {
      return CharFilter.isDigit(c, guard);
   }
}
