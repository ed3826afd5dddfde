/*
 * Paces a loop against System.nanoTime by sleeping until a deadline and reporting how many fixed
 * steps, at most 10, have come due. frameDeadline is written as a nanoTime times
 * 7222030911861663063L and read back times 5300605804427155047L before each comparison with now.
 * computeValue chooses catchUp, which also schedules ticks through nextTick and previousTick and
 * sets the shared alpha and frameReady, or waitFrames; the reset overrides restart the deadline at
 * the current time.
 */
package unnamed;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class FrameClock extends ChannelCodec {
   public long previousTick;
   public static double alpha;
   public static boolean frameReady;
   public long nextTick;
   long frameDeadline = System.nanoTime() * 7222030911861663063L;

   /**
    * Sleeps until the nearer of the frame deadline and the next tick, then runs the tick schedule;
    * when client.frameIntervalNanos is 0 or less, the frame deadline is ignored and frameReady
    * stays true.
    */
   public int catchUp(int tickMillis, int marker) {
      long now = System.nanoTime();
      frameReady = true;
      if(client.frameIntervalNanos > 0L) {
         long untilFrame = frameDeadline * 5300605804427155047L - now;
         long untilTick = this.nextTick - now;
         sleepMillis(Math.min(untilFrame, untilTick) / 1000000L);
         now = System.nanoTime();
         // Woken for a tick while the frame is still ahead: no frame is due, so frameReady is
         // cleared and the deadline is kept.
         if(now < this.frameDeadline * 5300605804427155047L && untilFrame > untilTick) {
            frameReady = false;
         } else {
            // Moves the deadline one frame interval on; if that is still past, it snaps to now, so
            // a long stall leaves no backlog of frames.
            this.frameDeadline = (client.frameIntervalNanos + this.frameDeadline * 5300605804427155047L) * 7222030911861663063L;
            if(this.frameDeadline * 5300605804427155047L < now) {
               this.frameDeadline = now * 7222030911861663063L;
            }
         }
      }

      long tickNanos = (long)tickMillis * 1000000L;

      int ticks = 0;
      // When no frame is ready, one step is forced even if nextTick is ahead; otherwise steps run
      // only while nextTick lags now.
      while(ticks < 10 && (ticks < 1 && !frameReady || this.nextTick < now)) {
         ++ticks;
         this.previousTick = this.nextTick;
         this.nextTick += tickNanos;
      }

      // Lag left after 10 steps is dropped.
      if(this.nextTick < now) {
         this.nextTick = now;
      }

      // Share of the current step already elapsed, capped at 1: with tickMillis 20 and 5 ms since
      // previousTick, alpha is 5000000 / 20000000 = 0.25.
      alpha = (double)Math.min(now - this.previousTick, tickNanos) / (double)tickNanos;
      return ticks;
   }

   /**
    * Restarts the deadline at the current time; flushState, rewind and close do the same.
    */
   @Override
   public void prepare() {
      this.frameDeadline = System.nanoTime() * 7222030911861663063L;
   }

   /**
    * Sleeps until the deadline but at least minSleepMillis, then advances it by tickMillis at
    * least once and up to 10 times while it lags. With tickMillis 20 and the deadline 45 ms
    * overdue, three steps bring it to 15 ms ahead and 3 is returned.
    */
   public int waitFrames(int tickMillis, int minSleepMillis) {
      long minSleep = 1000000L * minSleepMillis;
      long sleep = 5300605804427155047L * this.frameDeadline - System.nanoTime();
      if(sleep < minSleep) {
         sleep = minSleep;
      }

      sleepMillis(sleep / 1000000L);
      long now = System.nanoTime();

      int ticks;
      for(ticks = 0; ticks < 10 && (ticks < 1 || this.frameDeadline * 5300605804427155047L < now); ++ticks) {
         this.frameDeadline = (this.frameDeadline * 5300605804427155047L + tickMillis * 1000000L) * 7222030911861663063L;
      }

      if(this.frameDeadline * 5300605804427155047L < now) {
         this.frameDeadline = now * 7222030911861663063L;
      }

      frameReady = true;
      return ticks;
   }

   @Override
   public void flushState(byte marker) {
      try {
         this.frameDeadline = System.nanoTime() * 7222030911861663063L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "kn.aq(" + ')');
      }
   }

   /**
    * Same sleep-and-step loop as waitFrames, except that each step adds tickMillis *
    * 1479795857638474688L straight to the stored field and frameReady is not touched; scale,
    * offset and mix are identical.
    */
   @Override
   public int readValue(int tickMillis, int minSleepMillis) {
      long minSleep = 1000000L * minSleepMillis;
      long sleep = 5300605804427155047L * this.frameDeadline - System.nanoTime();
      if(sleep < minSleep) {
         sleep = minSleep;
      }

      sleepMillis(sleep / 1000000L);
      long now = System.nanoTime();

      int ticks;
      for(ticks = 0; ticks < 10 && (ticks < 1 || 5300605804427155047L * this.frameDeadline < now); ++ticks) {
         this.frameDeadline += (long)tickMillis * 1479795857638474688L;
      }

      if(5300605804427155047L * this.frameDeadline < now) {
         this.frameDeadline = now * 7222030911861663063L;
      }

      return ticks;
   }

   @Override
   public void rewind() {
      this.frameDeadline = System.nanoTime() * 7222030911861663063L;
   }

   @Override
   public void close() {
      this.frameDeadline = System.nanoTime() * 7222030911861663063L;
   }

   @Override
   public int scale(int tickMillis, int minSleepMillis) {
      long minSleep = 1000000L * minSleepMillis;
      long sleep = 5300605804427155047L * this.frameDeadline - System.nanoTime();
      if(sleep < minSleep) {
         sleep = minSleep;
      }

      sleepMillis(sleep / 1000000L);
      long now = System.nanoTime();

      int ticks;
      for(ticks = 0; ticks < 10 && (ticks < 1 || 5300605804427155047L * this.frameDeadline < now); ++ticks) {
         this.frameDeadline += (long)tickMillis * 1479795857638474688L;
      }

      if(5300605804427155047L * this.frameDeadline < now) {
         this.frameDeadline = now * 7222030911861663063L;
      }

      return ticks;
   }

   @Override
   public int offset(int tickMillis, int minSleepMillis) {
      long minSleep = 1000000L * minSleepMillis;
      long sleep = 5300605804427155047L * this.frameDeadline - System.nanoTime();
      if(sleep < minSleep) {
         sleep = minSleep;
      }

      sleepMillis(sleep / 1000000L);
      long now = System.nanoTime();

      int ticks;
      for(ticks = 0; ticks < 10 && (ticks < 1 || 5300605804427155047L * this.frameDeadline < now); ++ticks) {
         this.frameDeadline += (long)tickMillis * 1479795857638474688L;
      }

      if(5300605804427155047L * this.frameDeadline < now) {
         this.frameDeadline = now * 7222030911861663063L;
      }

      return ticks;
   }

   /**
    * Interrupts are swallowed. A multiple of 10 is split, so 20 becomes sleep(19) then sleep(1);
    * 15 is one sleep(15); 0 or less returns at once.
    */
   public static void sleepMillis(long millis) {
      if(millis > 0L) {
         if(millis % 10L == 0L) {
            try {
               Thread.sleep(millis - 1L);
            } catch (InterruptedException e) {
               ;
            }

            try {
               Thread.sleep(1L);
            } catch (InterruptedException e) {
               ;
            }
         } else {
            try {
               Thread.sleep(millis);
            } catch (InterruptedException e) {
               ;
            }
         }

      }
   }

   @Override
   public int computeValue(int tickMillis, int minSleepMillis, int marker) {
      // The combined frame and tick pacing is used only when smoothing is on and the client is
      // loading a region or in game (game state 25 or more). Otherwise only the frame deadline is paced.
      return client.smoothFrames && client.gameState * -883551797 >= client.LOADING?this.catchUp(tickMillis, minSleepMillis):this.waitFrames(tickMillis, minSleepMillis);
   }

   @Override
   public int mix(int tickMillis, int minSleepMillis) {
      long minSleep = 1000000L * minSleepMillis;
      long sleep = 5300605804427155047L * this.frameDeadline - System.nanoTime();
      if(sleep < minSleep) {
         sleep = minSleep;
      }

      sleepMillis(sleep / 1000000L);
      long now = System.nanoTime();

      int ticks;
      for(ticks = 0; ticks < 10 && (ticks < 1 || 5300605804427155047L * this.frameDeadline < now); ++ticks) {
         this.frameDeadline += (long)tickMillis * 1479795857638474688L;
      }

      if(5300605804427155047L * this.frameDeadline < now) {
         this.frameDeadline = now * 7222030911861663063L;
      }

      return ticks;
   }

   @Override
   public int computeWithDefault(int tickMillis, int minSleepMillis) {
      // Delegates to computeValue, so the catchUp or waitFrames choice applies here too.
      return this.computeValue(tickMillis, minSleepMillis, -1847218927);
   }
}
