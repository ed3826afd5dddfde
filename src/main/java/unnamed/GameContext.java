package unnamed;

/**
 * The world view the client is in now, the local one, and the canvas height that the window
 * mode report sends.
 */
public class GameContext {
   /** The world view that packets for the current area apply to. */
   static Scene current;
   /** The local player's own world view. */
   static Scene localScene;
   /** Canvas height. Stored encoded: reads multiply by 1337949957, writes by 1666348493. */
   static int canvasHeight;
}
