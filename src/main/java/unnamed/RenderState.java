package unnamed;

/**
 * What a world view's scene draws into (Context.renderState): the frame set as its target.
 */
public class RenderState {
   /** The frame the scene draws into, or null before one is set. */
   SpriteImage target;

   void setTarget(SpriteImage frame) {
      this.target = frame;
   }
}
