package unnamed;

/**
 * Shared scratch handed to the sample decoder, plus small statics: the target mask of a
 * component's flags, the colour tag of a text colour, and whether an area sound is still playing.
 */
public class ErrorNotifier {

   /**
    * Cosine tables of the inverse transform, by block size; made once and only read after.
    */
   final java.util.HashMap<Integer, float[]> cosTables = new java.util.HashMap<>();

   /**
    * cos(pi * m / (4 * half)) for m below 8 * half, where half is half the block size.
    */
   synchronized float[] cosTable(int half) {
      float[] table = this.cosTables.get(half);
      if (table == null) {
         table = new float[8 * half];
         for (int m = 0; m < table.length; ++m) {
            table[m] = (float) Math.cos(Math.PI * m / (4.0 * half));
         }
         this.cosTables.put(half, table);
      }
      return table;
   }

   /**
    * The target mask of a component's flags (bits 11 to 16): what a target op of the component
    * can be used on.
    */
   static int formatCode(int flags, int guard) {
      return Flags.getCategory(flags);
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
