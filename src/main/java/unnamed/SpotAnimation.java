package unnamed;

/**
 * One spot animation playing on an actor: the slot it plays in, its id, the height above the
 * ground, the cycle it starts and the frame it is at. The player model builder packs a frame's
 * cycle into the frame for the draw and restores it afterwards.
 */
public class SpotAnimation {

   final int slot;
   final int id;
   final int height;
   final int startCycle;
   int frame;
   int frameCycle;

   SpotAnimation(int slot, int id, int height, int startCycle) {
      this.slot = slot;
      this.id = id;
      this.height = height;
      this.startCycle = startCycle;
   }

   public int getFrame() {
      return this.frame;
   }

   public void setFrame(int frame) {
      this.frame = frame;
   }

   /** Cycles the current frame has shown. */
   public int getCycle() {
      return this.frameCycle;
   }
}
