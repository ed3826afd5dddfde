package unnamed;

/**
 * The animation playback state (all of it in Location3) under the name some files use, with the
 * statics that other files reach under this name: the chat text formatter of player sync and the
 * ArchiveCache that the clear-caches job empties.
 */
public class FontMetrics extends Location3 {

   /** An optional archive entry cache; TileItemImpl clears it with the other caches. */
   static ArchiveCache instance;

   /** A size in pixels set by WorldPosition.setDimensions; stored encoded. */
   int width;
   int height;

   public FontMetrics() {
   }

   /** Chat text as the text renderer shows it as typed: tags escaped (see TextEscaper). */
   static String format(String text) {
      return TextEscaper.escape(text);
   }

   /** Rewinds to the first frame (see Location3.reset). */
   void reset() {
      this.reset(0);
   }
}
