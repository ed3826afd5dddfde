package unnamed;

/**
 * A sink that takes messages by type.
 */
public interface Tracker {
   void queue(int type, String message, byte unused);

   void check();
}
