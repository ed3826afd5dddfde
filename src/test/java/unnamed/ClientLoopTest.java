/*
 * Runs the client loop on its own thread for about 300 ms, then stops it. It checks that the
 * thread ends, that the tick counter moved at least 5 times, and that it moved no faster than
 * elapsed time divided by the tick length, plus a slack of two.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ClientLoopTest {
   @Test
   void loopRunsTicksPacedByTheFrameClock() throws Exception {
      client game = new client();
      Thread loop = new Thread(game, "client");
      // The counter is read through the same multiplier on both reads, so the difference is the
      // number of ticks run.
      int before = client.cycle * -41736171;
      long started = System.nanoTime();
      loop.start();
      Thread.sleep(300L);
      game.stop();
      // The join waits at most 2 s, so a loop that ignores stop fails the first assertion instead
      // of hanging the test.
      loop.join(2000L);
      long elapsedMillis = (System.nanoTime() - started) / 1000000L;
      int ticks = client.cycle * -41736171 - before;
      assertTrue(!loop.isAlive(), "the loop ends after stop");
      assertTrue(ticks >= 5, "ticks ran: " + ticks);
      // One tick every 20 ms: the clock does not let the loop run ahead of time.
      assertTrue(ticks <= elapsedMillis / client.TICK_MILLIS + 2, ticks + " ticks in " + elapsedMillis + " ms");
   }
}
