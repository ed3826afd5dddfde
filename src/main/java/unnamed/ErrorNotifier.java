package unnamed;

/**
 * Shared scratch handed to the sample decoder, plus two small statics: the colour tag of a text
 * colour, and whether an area sound is still playing.
 */
public class ErrorNotifier {

   /**
    * The colour tag that starts text in the given colour.
    */
   static String formatCode(int colour, int guard) {
      return BoundingBox.colorTag(colour, guard);
   }

   static String format(int colour, int guard) {
      return BoundingBox.colorTag(colour, guard);
   }

   /**
    * True while the sound has not reached its end; a finished sound has left the mixer.
    */
   static boolean isActive(ActiveSound sound) {
      return sound != null && !sound.isFinished();
   }
}
