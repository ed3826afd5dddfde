package unnamed;

/**
 * The minimap dot sprites.
 */
public class MinimapSprites {

   static Context2[] dots;
}
