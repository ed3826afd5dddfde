package unnamed;

/**
 * Whether the music commands have all run, so a new song may be set up.
 */
public class Availability {

   static boolean isReady(int guard) {
      return EntityQueue.commandList.isEmpty();
   }
}
