package unnamed;

/**
 * The map-function sprites, indexed by a definition's sprite index.
 */
public class SpriteTable {
   public static Config3[] sprites;
}
