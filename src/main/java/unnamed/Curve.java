package unnamed;

/**
 * A value that follows a stepped curve: {@link #evaluate} picks a step of {@link #TABLE} and the
 * caller stores that step's value in {@link #value}.
 */
public class Curve {

   /** The curve's 128 steps, rising evenly from 0 to 65536 (16.16 fixed point). */
   static final int[] TABLE = new int[128];

   static {
      for (int step = 0; step < TABLE.length; ++step) {
         TABLE[step] = step * 65536 / (TABLE.length - 1);
      }
   }

   /** The current value; stored encoded: reads multiply by -141005045, writes by 710108323. */
   int value;

   /** Puts the value back at the start of the curve. */
   void reset() {
      this.value = 0;
   }

   /**
    * The step for a position along the curve: the position scaled by t (0 to 1), kept within 0
    * and lastStep.
    */
   int evaluate(int position, float t, int lastStep, int guard) {
      int step = (int) (position * t);
      return step < 0 ? 0 : Math.min(step, lastStep);
   }
}
