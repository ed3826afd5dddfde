package unnamed;

/**
 * Holds the sprite that marks a far target at the edge of the minimap, turned to face it.
 */
public class Renderer3 {
   /** The edge marker sprite; RingRenderer draws it rotated. */
   static Context2 renderer;

   Renderer3() {
   }
}
