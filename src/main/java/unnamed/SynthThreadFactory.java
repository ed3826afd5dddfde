/*
 * Makes the named threads that run the MidiSynth's sample pre-decoding pool, one new thread for
 * each runnable the pool hands over.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Daemon threads for the synth's sample pre-decoding pool.
 */
public class SynthThreadFactory implements ThreadFactory {

   final MidiSynth synth;

   SynthThreadFactory(MidiSynth synth) {
      this.synth = synth;
   }

   @Override
   public Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable, "MidiSynth sample loader");
      // Daemon, so a loader thread still running does not keep the JVM from exiting.
      thread.setDaemon(true);
      return thread;
   }
}
