package unnamed;

/**
 * Music task that waits a number of ticks before the task after it runs. It also holds the range
 * check that BufferTransform forwards to.
 */
public class ValidatorUtil extends MusicTask {

   int ticksLeft;

   public ValidatorUtil(MusicTask next, int ticks) {
      super(next);
      this.ticksLeft = ticks;
      this.taskName = "DelayTask";
   }

   @Override
   public boolean tick() {
      if (this.ticksLeft > 0) {
         --this.ticksLeft;
         return false;
      }
      return true;
   }

   /**
    * True when length bytes from offset lie inside a buffer of bufferLen bytes and, when strict,
    * length does not exceed maxLen.
    */
   public static boolean validate(Object context, Object bounds, int offset, int length, int maxLen, int bufferLen, boolean strict) {
      if (offset < 0 || length < 0 || offset + length > bufferLen) {
         return false;
      }
      return !strict || length <= maxLen;
   }
}
