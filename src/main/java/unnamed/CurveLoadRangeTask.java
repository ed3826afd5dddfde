/*
 * Runs a contiguous slice of a shared CurveLoadTask array as one Callable, so a batch of curve
 * loads can be split across workers by index range. Both call and runRange run each job in order,
 * from workStart up to but not including workEnd.
 */
package unnamed;

import java.util.concurrent.Callable;

class CurveLoadRangeTask implements Callable{
    final CurveCache curveCache;
    final int workStart;
    final int workEnd;
    final CurveLoadTask[] curveLoadJobs;
    public static final int BATCH_SIZE = 1280;
    public static final int PRIORITY_LEVEL = 17;

    /**
     * Builds a new four-element array on every call, so a caller may change it without affecting
     * later results.
     */
    public static CurveKind[] getCurveKinds(int guard) {
        try {
            return new CurveKind[]{CurveKind.FIRST, CurveKind.SECOND, CurveKind.THIRD, CurveKind.FOURTH};
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rx.aq(" + ')');
        }
    }

    public static int getCurveIndex(Coordinate curve) {
        if (curve == null) {
            curve.validate();
        }

        return Coordinate.pack(-37165765 * curve.plane, curve.x * 1850559261 >> 13, curve.y * 1027705072 >> 13, 1135955050);
    }

    /**
     * The jobs run one after another on the calling thread. When workStart is not below workEnd
     * the loop does nothing and null is returned.
     */
    @Override
    public Object call() {
        try {
            for (int i = workStart; i < workEnd; ++i) {
                curveLoadJobs[i].call();
            }

            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rx.call(" + ')');
        }
    }

    public Object runRange() {
        for (int i = workStart; i < workEnd; ++i) {
            curveLoadJobs[i].call();
        }

        return null;
    }

    CurveLoadRangeTask(final CurveCache curveCache, final int workStart, final int workEnd, final CurveLoadTask[] curveLoadJobs) {
        this.curveCache = curveCache;
        this.workStart = workStart;
        this.workEnd = workEnd;
        this.curveLoadJobs = curveLoadJobs;
    }
}
