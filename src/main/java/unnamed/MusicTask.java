package unnamed;

/**
 * One step of the music chain. The task given to the constructor is the one that follows this
 * task once it has finished; tick variants return true when the task is done. A task that fails
 * is aborted with a reason, and a group running it then aborts as a whole.
 */
public abstract class MusicTask {

   /**
    * Runs after this task, or null.
    */
   MusicTask next;
   String taskName;
   /**
    * Outcome handed on by the last finished task; a group keeps the last child's.
    */
   Object result;
   boolean aborted;
   String abortReason;

   protected MusicTask(MusicTask next) {
      this.next = next;
      this.taskName = "MusicTask";
   }

   /**
    * One step of the task; true once it has finished.
    */
   public boolean tick() {
      return this.advance();
   }

   public boolean advance() {
      return true;
   }

   public boolean advanceOnce() {
      return this.tick();
   }

   public boolean tickAlt() {
      return this.tick();
   }

   public boolean tickChecked(int guard) {
      return this.tick();
   }

   /**
    * The form the task groups call: an aborted task counts as finished.
    */
   public boolean tick(int guard) {
      if (this.aborted) {
         return true;
      }
      return this.tickChecked(guard);
   }

   public MusicTask nextTask(byte guard) {
      return this.next;
   }

   public void abort(String reason, int guard) {
      this.aborted = true;
      this.abortReason = reason;
   }

   /**
    * Aborts the task with the message of the failure that ended it.
    */
   void reportError(String reason, int guard) {
      this.abort(reason, guard);
   }

   public static boolean isAborted(MusicTask task, int guard) {
      return task.aborted;
   }

   public static String abortReason(MusicTask task, byte guard) {
      return task.abortReason;
   }
}
