package unnamed;

/**
 * A span of client cycles, from startCycle to endCycle, over which a tween (InterpolatedRange, the
 * linear and arc shapes) moves from its start to its end.
 */
public abstract class Base {

   final int startCycle;
   final int endCycle;

   Base(int startCycle, int endCycle) {
      this.startCycle = startCycle;
      this.endCycle = endCycle;
   }

   /**
    * How far the current client cycle is through the span, from 0 (at or before startCycle) to 1
    * (at or after endCycle). An empty span counts as finished.
    */
   public static double getRatio(Base span, byte guard) {
      int now = client.cycle * -41736171;
      if (span.endCycle <= span.startCycle || now >= span.endCycle) {
         return 1.0D;
      }
      if (now <= span.startCycle) {
         return 0.0D;
      }
      return (double) (now - span.startCycle) / (double) (span.endCycle - span.startCycle);
   }

   /**
    * The same fraction as getRatio.
    */
   public static double progress(Base span, byte guard) {
      return getRatio(span, guard);
   }
}
