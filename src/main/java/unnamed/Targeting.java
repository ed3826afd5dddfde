package unnamed;

/**
 * Normalized name of the local player.
 */
public class Targeting {
   static String localPlayerName;
}
