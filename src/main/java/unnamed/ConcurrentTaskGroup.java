/*
 * Runs a list of child MusicTasks side by side as one task. Each of advance, tick and advanceOnce
 * makes one pass in list order that ticks each child and drops null entries and finished children.
 * When a child finishes, its follow-up task is queued into the same list and its result is copied
 * into this group. A finished child that reports an abort aborts the whole group and discards the
 * rest. The group counts as done once its list is empty; setHandler only stores an Adapter in
 * ArrayDefinition.archive.
 */
package unnamed;

import java.util.ArrayList;

public class ConcurrentTaskGroup extends MusicTask {
   /**
    * Children in run order, possibly holding nulls that a pass removes; the constructor stores the
    * caller's list reference rather than building its own.
    */
   ArrayList tasks;

   @Override
   public boolean advance() {
      for(int index = 0; index < this.tasks.size(); ++index) {
         MusicTask task = (MusicTask)this.tasks.get(index);
         // After any removal, index is decremented so the following ++ lands on the element that
         // slid into this slot, and no child is skipped.
         if (null == task) {
            this.tasks.remove(index--);
         } else if (task.tick(-113426110)) {
            // An abort ends the pass at once: children after this one are not ticked, and the
            // whole list is emptied.
            if (isAborted(task, -174616477)) {
               this.abort(abortReason(task, (byte)32), 779881043);
               this.tasks.clear();
               return true;
            }

            // The follow-up goes to the end of the list, and because the loop bound rereads size()
            // it is ticked later in this same pass; e.g. [A, null, B] with A finishing and
            // yielding C leaves [B, C] with both ticked.
            if (task.nextTask((byte)73) != null) {
               this.tasks.add(task.nextTask((byte)80));
            }

            // When several children finish in one pass, the group's result ends up as the last
            // one's.
            this.result = task.result;
            this.tasks.remove(index--);
         }
      }

      if (this.tasks.isEmpty()) {
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean tick(int guard) {
      try {
         for(int index = 0; index < this.tasks.size(); ++index) {
            if (guard == 16747520) {
               throw new IllegalStateException();
            }

            MusicTask task = (MusicTask)this.tasks.get(index);
            if (null == task) {
               this.tasks.remove(index--);
            } else if (task.tick(1387393313)) {
               if (guard == 16747520) {
                  throw new IllegalStateException();
               }

               if (isAborted(task, -1674569721)) {
                  if (guard == 16747520) {
                     throw new IllegalStateException();
                  }

                  this.abort(abortReason(task, (byte)32), 1082225944);
                  this.tasks.clear();
                  return true;
               }

               if (task.nextTask((byte)116) != null) {
                  this.tasks.add(task.nextTask((byte)93));
               }

               this.result = task.result;
               this.tasks.remove(index--);
            }
         }

         if (this.tasks.isEmpty()) {
            return true;
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         // Runtime failures from the children or the list are rethrown wrapped by ErrorWrapper
         // with this method's tag.
         throw ErrorWrapper.wrap(e, "vn.aq(" + ')');
      }
   }

   public ConcurrentTaskGroup(MusicTask parent, ArrayList tasks) {
      super(parent);
      this.tasks = tasks;
      this.taskName = "ConcurrentMidiTask";
   }

   /**
    * Performs the same single pass as advance, without the error wrapping.
    */
   @Override
   public boolean advanceOnce() {
      for(int index = 0; index < this.tasks.size(); ++index) {
         MusicTask task = (MusicTask)this.tasks.get(index);
         if (null == task) {
            this.tasks.remove(index--);
         } else if (task.tick(-1602859983)) {
            if (isAborted(task, 1448511586)) {
               this.abort(abortReason(task, (byte)32), 1245835655);
               this.tasks.clear();
               return true;
            }

            if (task.nextTask((byte)97) != null) {
               this.tasks.add(task.nextTask((byte)62));
            }

            this.result = task.result;
            this.tasks.remove(index--);
         }
      }

      if (this.tasks.isEmpty()) {
         return true;
      } else {
         return false;
      }
   }

   public static void setHandler(Adapter adapter, int guard) {
      try {
         ArrayDefinition.archive = adapter;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "vn.aq(" + ')');
      }
   }
}
