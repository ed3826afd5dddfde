package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The audio output: the output sample rate, and the one instance whose mixer plays every stream
 * (area sounds, the music synths). start() opens the sound line through an output player and lets
 * the "Sound Engine" thread tick it; with no sound device the same mixing runs and its output is
 * dropped. The instance is also the lock the music synths share.
 */
public class SoundSystem {

   /**
    * Output samples per second. Stored encoded: reads multiply by 1855473875, writes by 971460443.
    */
   static int sampleRate = 22050 * 971460443;

   static final SoundSystem INSTANCE = new SoundSystem();

   final SoundMixer mixer = new SoundMixer();
   SoundEngine engine;
   ScheduledExecutorService thread;

   /**
    * Starts playing the stream.
    */
   void enqueue(SampleFilter stream) {
      if (stream != null) {
         this.mixer.addChild(stream);
      }
   }

   /**
    * Stops the stream and takes it off the mixer.
    */
   void release(SampleFilter stream) {
      if (stream != null) {
         this.mixer.resetChild(stream);
      }
   }

   void releaseAlt(SampleFilter stream) {
      this.release(stream);
   }

   /**
    * Opens the output and starts the engine thread, which ticks the output player every 10 ms.
    */
   synchronized void start() {
      if (this.engine != null) {
         return;
      }
      this.engine = new SoundEngine();
      this.engine.workers[0] = Sound.openPlayer(this.mixer, sampleRate * 1855473875);
      this.thread = Executors.newSingleThreadScheduledExecutor(runnable -> {
         Thread t = new Thread(runnable, "Sound Engine");
         t.setDaemon(true);
         return t;
      });
      this.thread.scheduleAtFixedRate(this.engine, 0L, 10L, TimeUnit.MILLISECONDS);
   }

   synchronized void stop() {
      if (this.thread != null) {
         this.thread.shutdownNow();
         this.thread = null;
      }
      if (this.engine != null && this.engine.workers[0] != null && this.engine.workers[0].line != null) {
         this.engine.workers[0].line.close();
      }
      this.engine = null;
   }
}
