package unnamed;

/**
 * The client cycle as drawing code reads it, and the x of the scene base used when placing
 * entities.
 */
public class FrameCounter {
   /** Stored encoded: reads multiply by 880614783. */
   public static int sceneBaseX;

   /** The number of client cycles run so far. */
   public static int getTick(byte guard) {
      return client.cycle * -41736171;
   }
}
