package unnamed;

/**
 * Minimap state: the local player's dot position (encoded: writes * -945256809 and * -508950957)
 * and the dot sprites.
 */
public class Minimap {
   static int localPlayerX;
   static int localPlayerY;
   static MapIcon[] dotSprites;
}
