package unnamed;

/**
 * A sound an animation sequence plays at one of its frames.
 */
public class FrameEvent {

   /**
    * Sound id, 1 or more.
    */
   final int id;
   final int flags;
   /**
    * Times the sound plays, 1 or more.
    */
   final int loops;
   final int delay;
   /**
    * Distance in tiles at which the sound is still heard.
    */
   final int radius;

   FrameEvent(int id, int flags, int loops, int delay, int radius) {
      this.id = id;
      this.flags = flags;
      this.loops = loops;
      this.delay = delay;
      this.radius = radius;
   }
}
