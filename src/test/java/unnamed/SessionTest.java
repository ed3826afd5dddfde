package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SessionTest {
   @Test
   void framesArePacedApartFromTicksOnlyOnceInGame() {
      FrameClock clock = new FrameClock();
      clock.prepare();
      client.smoothFrames = true;
      client.frameIntervalNanos = 5000000L;
      try {
         // Below game state 25 only the frame deadline is paced: every call runs a tick and
         // readies a frame.
         client.gameState = 10 * -1066431517;
         assertTrue(clock.computeWithDefault(client.TICK_MILLIS, client.MIN_SLEEP_MILLIS) >= 1);
         assertTrue(FrameClock.frameReady);
         // In game, frames come every 5 ms and ticks every 20 ms, so some calls draw a frame and
         // run no tick.
         client.gameState = 30 * -1066431517;
         // The first call catches up on the ticks due since the clock was made.
         clock.computeWithDefault(client.TICK_MILLIS, client.MIN_SLEEP_MILLIS);
         int ticks = 0;
         int frames = 0;
         long started = System.nanoTime();
         for (int call = 0; call < 40; ++call) {
            ticks += clock.computeWithDefault(client.TICK_MILLIS, client.MIN_SLEEP_MILLIS);
            frames += FrameClock.frameReady ? 1 : 0;
         }
         long elapsedMillis = (System.nanoTime() - started) / 1000000L;
         assertTrue(frames > ticks, frames + " frames, " + ticks + " ticks");
         assertTrue(ticks <= elapsedMillis / client.TICK_MILLIS + 2, ticks + " ticks in " + elapsedMillis + " ms");
      } finally {
         client.smoothFrames = false;
         client.frameIntervalNanos = 0L;
         client.gameState = 0;
      }
   }
}
