/*
 * Runs queued synthesizer events on a worker thread. call() drains the PriorityQueue held by the
 * shared MidiSynth: it takes one entry at a time under the queue's lock and runs that entry's
 * listener outside the lock. It stops when the queue is empty or the shared AtomicBoolean is set.
 * drainQueue runs the same loop without wrapping exceptions. Two static helpers sit alongside: a
 * UTF-8 byte counter and a code classifier.
 */
package unnamed;

import java.util.PriorityQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

class PendingTaskRunner implements Callable {

   /**
    * Half the x extent of the model bounds that IndexComparator measures. Stored encoded: reads
    * multiply by -150102241, writes by 702880991.
    */
   static int taskCounter;

   // Number of bytes the sequence takes when encoded as UTF-8.
   public static int utf8Length(CharSequence sequence, byte guard) {
      try {
         int length = sequence.length();
         int byteCount = 0;
         for(int index = 0; index < length; ++index) {
            char current = sequence.charAt(index);
            // A char costs 1 byte up to 127, 2 bytes up to 2047 and 3 bytes above that. For "aé€"
            // the count is 1 + 2 + 3 = 6.
            if(current <= 127) {
               ++byteCount;
            } else if(current <= 2047) {
               if(guard >= 3) {
                  throw new IllegalStateException();
               }

               byteCount += 2;
            } else {
               byteCount += 3;
            }
         }

         return byteCount;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "lz.aq(" + ')');
      }
   }

	public static void applyOffset(ChangeTracker changeTracker) {
		if (changeTracker == null)
			changeTracker.getRowSum();
		changeTracker.idCursor -= 988015782;
	}

   // True for 14, 15 and 44 through 51.
   static final boolean isSpecialCode(int code, byte guard) {
      try {
         // Code 14 returns true for any guard. For every other code, a nonzero guard throws before
         // a result is reached. With guard 0, code 44 passes both range checks and returns true,
         // while code 52 fails code > 51 and returns false.
         if(code != 14) {
            if(guard != 0) {
               throw new IllegalStateException();
            }

            if(15 != code) {
               if(guard != 0) {
                  throw new IllegalStateException();
               }

               if(code < 44) {
                  return false;
               }

               if(guard != 0) {
                  throw new IllegalStateException();
               }

               if(code > 51) {
                  return false;
               }

               if(guard != 0) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return true;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "lz.ah(" + ')');
      }
   }

   public Object call() {
         try {
            PriorityQueue queue = this.synth.eventQueue;
            while(true) {
               ObjectDefinitions entry;
               synchronized(queue) {
                  // The empty check, the cancel check and the removal share one lock, so the queue
                  // cannot be emptied between the check and remove(). Cancellation is seen only
                  // between entries, so a listener that has already started runs to completion.
                  if(queue.isEmpty() || this.cancelled.get()) {
                     return null;
                  }

                  entry = (ObjectDefinitions)queue.remove();
               }

               // The listener runs after the lock is released, so other code that locks the queue
               // is not held up while it executes.
               entry.listener.execute(-2077584729);
            }
         } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "lz.call(" + ')');
         }
   }

   public Object drainQueue() {
         PriorityQueue queue = this.synth.eventQueue;
         while(true) {
            ObjectDefinitions entry;
            synchronized(queue) {
               if(queue.isEmpty() || this.cancelled.get()) {
                  return null;
               }

               entry = (ObjectDefinitions)queue.remove();
            }

            entry.listener.execute(-2143675712);
         }
   }

   /**
    * The AtomicBoolean is held by reference, so whoever created the runner can set it to stop the
    * loop at its next check.
    */
   PendingTaskRunner(MidiSynth synth, AtomicBoolean cancelled) {
      this.synth = synth;
      this.cancelled = cancelled;
   }

   final AtomicBoolean cancelled;
   final MidiSynth synth;
   public static final int VALUE_28 = 28;
   static int cachedValue;
   static final int VALUE_65 = 65;
   static Vec2[] slots;

}
