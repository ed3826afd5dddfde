package unnamed;

/**
 * Stops the music: at once when both values are 0, otherwise after delay ticks with a fade-out
 * over fadeTicks.
 */
public class EffectsController {

   static void reset(int delay, int fadeTicks, int guard) {
      if (delay == 0 && fadeTicks == 0) {
         EntityQueue.commandList.clear();
         EntityQueue.flushPending();
      } else {
         EntityQueue.queueDrag(delay, fadeTicks);
      }
   }
}
