/*
 * Holds a start and an end value over the cycle window kept by Base and turns the progress
 * reported by Base.progress into a value between them, rounded to the nearest int. The constructor
 * multiplies both values by constants before storing them. Every interpolation reads them back
 * through the multipliers -1351087897 and 187375495, so any other reader must use those same
 * multipliers to agree with them. Two static helpers share the class: one picks a Vec3 from a
 * scene's cached actor, the other picks a color tag for a change in value.
 */
package unnamed;

public class InterpolatedRange extends Base
{

        int start = 0;

        int end = 0;

        static final int SHIFT_AMOUNT = 31;

        public InterpolatedRange(int startValue, int endValue, int startCycle, int endCycle)
        {
                super(startCycle, endCycle);
                this.start = startValue * 1190955735;
                this.end = -1037273545 * endValue;
        }

        /**
         * Computes start + (end - start) * progress. If the read-back start is 10, end is 20 and
         * progress is 0.25, this gives round(12.5) = 13. Failures are rethrown via
         * ExceptionWrapper.wrap tagged "uq.aq()"; guard is not read.
         */
        public int interpolate(int guard)
        {
                try
                {
                        double progress = Base.progress(this, (byte) -125);
                        return (int) Math.round(-1351087897 * this.start + (this.end * 187375495 - this.start * -1351087897) * progress);
                }
                catch (RuntimeException ex)
                {
                        throw ExceptionWrapper.wrap(ex, "uq.aq(" + ')');
                }
        }

        /**
         * Same formula as interpolate without the exception wrapping; only the byte passed to
         * Base.progress differs, as in interpolateNoArg and interpolateScaled.
         */
        public int interpolateDefault()
        {
                double progress = Base.progress(this, (byte) -30);
                return (int) Math.round(-1351087897 * this.start + (this.end * 187375495 - this.start * -1351087897) * progress);
        }

        /**
         * Static form of the same formula applied to range.
         */
        public static int interpolateStatic(InterpolatedRange range)
        {
                if (range == null)
                {
                        return range.interpolateDefault();
                }
                else
                {
                        double progress = Base.progress(range, (byte) 14);
                        return (int) Math.round(-1351087897 * range.start + (range.end * 187375495 - range.start * -1351087897) * progress);
                }
        }

        /**
         * Returns a point at x, z for the scene. A null scene, or the scene that is
         * ElementType2.activeHandler itself, gives QualityComparator.create(x, 0, z). Any other
         * scene looks up an Actor2 in the active handler's cache, using a key derived from
         * sceneId, and resolves x, z through it. If no actor is cached it falls back to the same
         * default. A guard of 1067489989 or more throws IllegalStateException on every non-null
         * path.
         */
        static Vec3 getTrackOrDefault(Scene scene, int x, int z, int guard)
        {
                try
                {
                        if (scene != null)
                        {
                                if (guard >= 1067489989)
                                {
                                        throw new IllegalStateException();
                                }

                                if (ElementType2.activeHandler != scene)
                                {
                                        Actor2 actor = (Actor2) ElementType2.activeHandler.cache.get(scene.sceneId * -982008075);
                                        if (null == actor)
                                        {
                                                if (guard >= 1067489989)
                                                {
                                                        throw new IllegalStateException();
                                                }

                                                return QualityComparator.create(x, 0.0F, z, -1465612097);
                                        }

                                        return Actor2.resolve(actor, x, z, -1884627840);
                                }

                                if (guard >= 1067489989)
                                {
                                        throw new IllegalStateException();
                                }
                        }

                        return QualityComparator.create(x, 0.0F, z, 922706044);
                }
                catch (RuntimeException ex)
                {
                        throw ExceptionWrapper.wrap(ex, "uq.bx(" + ')');
                }
        }

        public int interpolateNoArg()
        {
                double progress = Base.progress(this, (byte) 20);
                return (int) Math.round(-1351087897 * this.start + (this.end * 187375495 - this.start * -1351087897) * progress);
        }

        /**
         * Forwards to Context.clip, passing the context's own depth as the second argument.
         */
        public static boolean checkBounds(Context context, int x, int y, int width, int height, boolean flag)
        {
                return Context.clip(context, context.depth, x, y, width, height, flag);
        }

        public int interpolateScaled()
        {
                double progress = Base.progress(this, (byte) -34);
                return (int) Math.round(-1351087897 * this.start + (this.end * 187375495 - this.start * -1351087897) * progress);
        }

        /**
         * Buckets delta = to - from in steps of three on each side of zero and returns
         * BoundingBox.colorTag for that bucket's value. The buckets are: below -9, -9 to -7, -6 to
         * -4, -3 to -1, zero, 1 to 3, 4 to 6, 7 to 9, and above 9. Example: from 5 and to 12 give
         * delta 7, which fails every negative test and delta > 9, then matches delta > 6 and
         * returns the tag for 4259584.
         */
        static final String getColorForDelta(int from, int to, int guard)
        {
                try
                {
                        // A guard of 859555546 throws IllegalStateException in every bucket except
                        // -6 to -4, 7 to 9 and zero.
                        int delta = to - from;
                        if (delta < -9)
                        {
                                if (guard == 859555546)
                                {
                                        throw new IllegalStateException();
                                }

                                return BoundingBox.colorTag(16711680, 31046968);
                        }
                        else if (delta < -6)
                        {
                                if (guard == 859555546)
                                {
                                        throw new IllegalStateException();
                                }

                                return BoundingBox.colorTag(16723968, 31046968);
                        }
                        else if (delta < -3)
                        {
                                return BoundingBox.colorTag(16740352, 31046968);
                        }
                        else if (delta < 0)
                        {
                                if (guard == 859555546)
                                {
                                        throw new IllegalStateException();
                                }

                                return BoundingBox.colorTag(16756736, 31046968);
                        }
                        else if (delta > 9)
                        {
                                if (guard == 859555546)
                                {
                                        throw new IllegalStateException();
                                }

                                return BoundingBox.colorTag(65280, 31046968);
                        }
                        else if (delta > 6)
                        {
                                return BoundingBox.colorTag(4259584, 31046968);
                        }
                        else if (delta > 3)
                        {
                                if (guard == 859555546)
                                {
                                        throw new IllegalStateException();
                                }

                                return BoundingBox.colorTag(8453888, 31046968);
                        }
                        else if (delta > 0)
                        {
                                if (guard == 859555546)
                                {
                                        throw new IllegalStateException();
                                }

                                return BoundingBox.colorTag(12648192, 31046968);
                        }
                        else
                        {
                                return BoundingBox.colorTag(16776960, 31046968);
                        }
                }
                catch (RuntimeException ex)
                {
                        throw ExceptionWrapper.wrap(ex, "uq.fz(" + ')');
                }
        }
}
