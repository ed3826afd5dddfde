package unnamed;

import net.runelite.api.hooks.Callbacks;

/**
 * The game client. Its host creates it, puts it in a window and runs it on a thread of its own:
 * run is the game loop, which the frame clock paces.
 */
public class client extends java.awt.Canvas implements Runnable {
   /** Milliseconds of one logic tick of the loop. */
   static final int TICK_MILLIS = 20;
   /** The least time, in milliseconds, that the loop sleeps between two frames. */
   static final int MIN_SLEEP_MILLIS = 1;
   /** Nanoseconds between two drawn frames when frames are paced apart from ticks. */
   public static long frameIntervalNanos;
   /** Whether frames are paced apart from ticks; only at a render quality of 25 or more. */
   public static boolean smoothFrames;
   /** Stored encoded: reads multiply by -883551797, writes by -1066431517. */
   public static int renderQuality;
   /** Logic ticks run since the start. Stored encoded: reads multiply by -41736171, writes by 685991741. */
   public static int cycle;
   /** Paces the loop: how many ticks to run before the next frame. */
   final ChannelCodec clock = new FrameClock();
   volatile boolean running;
   /** Where the client posts its events: the host hands it in. */
   Callbacks callbacks;

   /** The game loop: runs the ticks that the clock hands out, until stop. */
   @Override
   public void run() {
      this.running = true;
      this.clock.prepare();
      while(this.running) {
         int ticks = this.clock.computeWithDefault(TICK_MILLIS, MIN_SLEEP_MILLIS);
         for(int tick = 0; tick < ticks; ++tick) {
            this.tick();
         }
      }
   }

   /** One logic tick. */
   void tick() {
      cycle += 685991741;
   }

   public Callbacks getCallbacks() {
      return this.callbacks;
   }

   public void setCallbacks(Callbacks callbacks) {
      this.callbacks = callbacks;
   }

   /** Ends the game loop after its current pass. */
   public void stop() {
      this.running = false;
   }
}
