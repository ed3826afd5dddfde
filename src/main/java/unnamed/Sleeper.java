package unnamed;

/**
 * Sleeps the calling thread, as FrameClock.sleepMillis.
 */
public class Sleeper {

   public static void pause(long millis) {
      FrameClock.sleepMillis(millis);
   }
}
