/*
 * Axis-aligned integer rectangle with edge queries, point and overlap tests, clipping against
 * another rectangle, and a shared pool of reusable instances. The four public fields hold values
 * in stored form: each setter multiplies what it receives by one constant and each getter
 * multiplies by another, so the fields should be read through these methods or copied raw between
 * Rect instances. Clipping fills a caller-supplied result by copying this rectangle's span,
 * trimming each end to the area and clamping a negative size to zero. obtain takes instances from
 * the static pool and the release methods put them back, all while holding a lock on the pool
 * array.
 */
package unnamed;

public class Rect {
    /**
     * Set once in the static block. Together with a constant, it fixes both the array length and
     * the fill bound that every push checks.
     */
    static final int POOL_CAPACITY;
    public int x;
    public int y;
    public int width;
    public int height;

    // Shared pool of reusable instances; indices are kept in scaled form.
    static final Rect[] pool;
    /**
     * Count of pooled instances in scaled form. Each push adds one step and each obtain removes
     * one, always while holding the lock on the pool array.
     */
    static int poolSize;

    static {
        POOL_CAPACITY = -323617416;
        // The array is sized once and never grown, so a push made once the bound is reached does
        // nothing.
        pool = new Rect[POOL_CAPACITY * 1044903759];
    }

    /**
     * Returns the left edge, the same value as getLeft. guard is ignored.
     */
    int getX(final byte guard) {
        try {
            return this.x * -1214192755;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.af(").append(')').toString());
        }
    }

    /**
     * setPosition stores x and y, and setPositionAlt stores width and height. Neither setter uses
     * the extra argument passed here.
     */
    public Rect(final int x, final int y, final int width, final int height) {
        this.setPosition(x, y, (byte) 42);
        this.setPositionAlt(width, height, -1562395729);
    }

    /**
     * Nothing checks for duplicates, so an instance must not be pushed again while it is still
     * pooled; otherwise obtain could hand the same object to two callers.
     */
    public void pushToPool(final int guard) {
        try {
            synchronized (Rect.pool) {
                if (Rect.poolSize * 748765065 < 1044903759 * Rect.POOL_CAPACITY) {
                    // A caller passing guard at or below this bound gets IllegalStateException, which
                    // the catch below wraps.
                    if (guard <= 1179623777) {
                        throw new IllegalStateException();
                    }
                    // The count is advanced first and the slot just below the new count is
                    // written, so the count always matches the number of filled slots.
                    Rect.pool[(Rect.poolSize += 4515513) * 748765065 - 1] = this;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.ah(").append(')').toString());
        }
    }

    /**
     * Writes x and y in the stored form that getLeft and getTop read back. guard is ignored.
     */
    public void setPosition(final int x, final int y, final byte guard) {
        try {
            this.x = -181070011 * x;
            this.y = -407157353 * y;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.ae(").append(')').toString());
        }
    }

    /**
     * getLeftEdge, getLeftX, getLeftPos and getX compute this same value.
     */
    int getLeft() {
        return this.x * -1214192755;
    }

    /**
     * guard is checked only after pointX reaches the left edge, so a point to the left returns
     * false whatever guard is.
     */
    public boolean containsPoint(final int pointX, final int pointY, final int guard) {
        try {
            // The left and top edges are inclusive and the right and bottom edges are exclusive.
            // For example, with x 10 and width 5, pointX from 10 to 14 passes and 15 fails.
            if (pointX >= this.x * -1214192755) {
                if (guard <= 1337949957) {
                    throw new IllegalStateException();
                }
                if (pointX < -1214192755 * this.x + -1695187805 * this.width && pointY >= 693340711 * this.y) {
                    if (guard <= 1337949957) {
                        throw new IllegalStateException();
                    }
                    if (pointY < this.height * -885252101 + 693340711 * this.y) {
                        if (guard <= 1337949957) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.aj(").append(')').toString());
        }
    }

    /**
     * Same push as pushToPool, but with no guard check and no error wrapping. releaseToPool and
     * returnToPool are identical.
     */
    public void release() {
        synchronized (Rect.pool) {
            if (Rect.poolSize * 748765065 < 1044903759 * Rect.POOL_CAPACITY) {
                Rect.pool[(Rect.poolSize += 4515513) * 748765065 - 1] = this;
            }
        }
    }

    /**
     * Fills result with the intersection of this and area: clipX sets x and width, then clipY sets
     * y and height. For example, 0,0 at 100x100 clipped to an area at 20,30 sized 50x40 gives
     * 20,30 at 50x40. The guard values passed here trigger neither method's checks.
     */
    public void clipRect(final Rect area, final Rect result) {
        this.clipX(area, result, 457462705);
        this.clipY(area, result, (byte) 36);
    }

    /**
     * Same two steps as clipRect, with guard ignored. A failure is wrapped again under this
     * method's tag, on top of the tags added inside clipX and clipY.
     */
    public void clipRectSafe(final Rect area, final Rect result, final int guard) {
        try {
            this.clipX(area, result, -1210294536);
            this.clipY(area, result, (byte) 19);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.aa(").append(')').toString());
        }
    }

    /**
     * Same vertical clip as clipY, but with no guard checks and no wrapping of its own.
     */
    void clipYAlt(final Rect area, final Rect result) {
        result.y = 1 * this.y;
        result.height = 1 * this.height;
        if (693340711 * this.y < area.y * 693340711) {
            result.height -= area.y * -425497915 - (-425497915 * this.y);
            result.y = 1 * area.y;
        }
        if (result.getBottom(536396451) > area.getBottom(-846015271)) {
            result.height -= -686681293 * (result.getBottom(271942843) - area.getBottom(-312812680));
        }
        if (-885252101 * result.height < 0) {
            result.height = 0;
        }
    }

    void clipY(final Rect area, final Rect result, final byte guard) {
        try {
            // The result starts as a copy of this rectangle's vertical span, then is cut to the
            // span of area. Only y and height of result are written.
            result.y = 1 * this.y;
            result.height = 1 * this.height;
            // The top is trimmed to area's top, and the lost amount is taken off the height so the
            // bottom edge stays put.
            if (693340711 * this.y < area.y * 693340711) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                result.height -= area.y * -425497915 - (-425497915 * this.y);
                result.y = 1 * area.y;
            }
            // If the result still reaches past area's bottom, the overhang is removed from the
            // height.
            if (result.getBottom(-312324070) > area.getBottom(-1107233522)) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                result.height -= -686681293 * (result.getBottom(-1270518810) - area.getBottom(-1000692313));
            }
            // Example: a span from y 0 to 10 clipped to area 20 to 30 moves its top to 20 and
            // drops height to -10. The bottom check then sees 10, not past 30, and this step
            // clamps the height to 0.
            if (-885252101 * result.height < 0) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                result.height = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.ad(").append(')').toString());
        }
    }

    /**
     * getTopOf, getTopEdge, getTopY and getTopEdgeAlt return this same value.
     */
    int getTop() {
        return this.y * 693340711;
    }

    int getTopOf(final int guard) {
        try {
            return this.y * 693340711;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.ab(").append(')').toString());
        }
    }

    /**
     * Bottom edge as top plus height. It is excluded by containsPoint but included by the overlap
     * tests. The int sum wraps on overflow. getBottomEdge, getBottomEdgeAlt, bottomEdgeOf and
     * bottomEdgeOfRect compute the same sum.
     */
    int getBottom(final int guard) {
        try {
            return this.y * 693340711 + this.height * -885252101;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.as(").append(')').toString());
        }
    }

    public String describe() {
        return null;
    }

    @Override
    public String toString() {
        try {
            return null;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.toString(").append(')').toString());
        }
    }

    /**
     * Static form of overlaps, with rect in place of this. All four comparisons are inclusive, so
     * touching rectangles count: rect at x 0 width 10 and other at x 10 pass the horizontal test
     * because 10 <= 10.
     */
    public static boolean intersects(final Rect rect, final Rect other, final int guard) {
        // Deliberate dereference: a null argument fails here.
        if (rect == null) {
            rect.overlaps(rect, guard);
        }
        try {
            // A null other fails inside the try, so its NullPointerException comes out through
            // ErrorReporter.wrap.
            if (rect.x * -1214192755 <= rightOf(other, -978307897) && other.getX((byte) 1) <= rightOf(rect, -978307897)) {
                if (guard == -722037177) {
                    throw new IllegalStateException();
                }
                if (rect.y * 693340711 <= other.getBottom(31484700)) {
                    if (guard == -722037177) {
                        throw new IllegalStateException();
                    }
                    if (other.getTopOf(-1340599382) <= rect.getBottom(-57306051)) {
                        if (guard == -722037177) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.ap(").append(')').toString());
        }
    }

    public String describeBounds() {
        return null;
    }

    int getBottomEdge() {
        return this.y * 693340711 + this.height * -885252101;
    }

    /**
     * Right edge as left plus width, one past the last column containsPoint accepts.
     * rightOfRectAlt is identical.
     */
    public static int rightOfRect(final Rect rect) {
        return rect.x * -1214192755 + rect.width * -1695187805;
    }

    /**
     * Returns a rectangle at x,y sized width by height. When the pool is empty it builds a new
     * one; otherwise it reuses the top pooled instance and overwrites all four values.
     */
    public static Rect obtain(final int x, final int y, final int width, final int height) {
        synchronized (Rect.pool) {
            if (1268143691 * Rect.poolSize == 0) {
                return new Rect(x, y, width, height);
            }
            // The count drops before indexing, mirroring the push, so the slot read is the last
            // one filled. That slot keeps its reference until a later push overwrites it.
            Rect.poolSize -= 4515513;
            Rect.pool[748765065 * Rect.poolSize].setPosition(x, y, (byte) 20);
            Rect.pool[748765065 * Rect.poolSize].setPositionAlt(width, height, -937437045);
            return Rect.pool[748765065 * Rect.poolSize];
        }
    }

    public void releaseToPool() {
        synchronized (Rect.pool) {
            if (Rect.poolSize * 748765065 < 1044903759 * Rect.POOL_CAPACITY) {
                Rect.pool[(Rect.poolSize += 4515513) * 748765065 - 1] = this;
            }
        }
    }

    /**
     * Used by clipX and the overlap tests. guard is ignored.
     */
    public static int rightOf(final Rect rect, final int guard) {
        // Deliberate dereference: a null argument fails here.
        if (rect == null) {
            rect.getRightChecked(guard);
        }
        try {
            return rect.x * -1214192755 + rect.width * -1695187805;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.am(").append(')').toString());
        }
    }

    public void returnToPool() {
        synchronized (Rect.pool) {
            if (Rect.poolSize * 748765065 < 1044903759 * Rect.POOL_CAPACITY) {
                Rect.pool[(Rect.poolSize += 4515513) * 748765065 - 1] = this;
            }
        }
    }

    void clipX(final Rect area, final Rect result, final int guard) {
        try {
            // The result starts as a copy of this rectangle's horizontal span, then is cut to
            // area's span. Only x and width of result are written. For example, x 0 and width 100
            // clipped to x 20 and width 50 gives x 20 and width 50.
            result.x = 1 * this.x;
            result.width = 1 * this.width;
            if (this.x * -1214192755 < area.x * -1214192755) {
                // Passing 16777215 as guard throws before any trim. The callers shown pass other
                // values.
                if (guard == 16777215) {
                    throw new IllegalStateException();
                }
                // Moving the left edge right by the gap while shrinking width by the same gap
                // keeps the right edge fixed.
                result.width -= area.x * -1792380401 - -1792380401 * this.x;
                result.x = 1 * area.x;
            }
            if (rightOf(result, -978307897) > rightOf(area, -978307897)) {
                if (guard == 16777215) {
                    throw new IllegalStateException();
                }
                // Example: result at x 20 width 80 ends at 100. With the area ending at 70, width
                // drops by 30 to 50.
                result.width -= -53799157 * (rightOf(result, -978307897) - rightOf(area, -978307897));
            }
            // A span lying wholly outside area ends with width clamped to zero rather than
            // negative.
            if (-1695187805 * result.width < 0) {
                if (guard == 16777215) {
                    throw new IllegalStateException();
                }
                result.width = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.ai(").append(')').toString());
        }
    }

    /**
     * Same writes as setPosition, without wrapping.
     */
    public void setLocation(final int x, final int y) {
        this.x = -181070011 * x;
        this.y = -407157353 * y;
    }

    /**
     * Writes width and height in stored form, as setPositionAlt does. Negative values are stored
     * unchecked. setDimensions is identical.
     */
    public void setSize(final int width, final int height) {
        this.width = -53799157 * width;
        this.height = -686681293 * height;
    }

    public void setDimensions(final int width, final int height) {
        this.width = -53799157 * width;
        this.height = -686681293 * height;
    }

    /**
     * Same half-open point test as containsPoint, without guard checks. containsPointBounds is
     * identical.
     */
    public boolean containsXY(final int pointX, final int pointY) {
        return pointX >= this.x * -1214192755 && pointX < -1214192755 * this.x + -1695187805 * this.width && pointY >= 693340711 * this.y && pointY < this.height * -885252101 + 693340711 * this.y;
    }

    /**
     * True when the two rectangles overlap or touch, by the same inclusive comparisons as
     * overlaps, so a rect only partly inside this still returns true. containsRectAlt and
     * containsRectAlt2 are identical.
     */
    public boolean containsRect(final Rect rect) {
        return this.x * -1214192755 <= rightOf(rect, -978307897) && rect.getX((byte) 52) <= rightOf(this, -978307897) && (693340711 * this.y <= rect.getBottom(-572725139) && rect.getTopOf(-1340599382) <= this.getBottom(-1613025201));
    }

    /**
     * Writes x and width: the same horizontal clip as clipX, without guard checks or wrapping.
     */
    void clipYAltTwo(final Rect area, final Rect result) {
        result.x = 1 * this.x;
        result.width = 1 * this.width;
        if (this.x * -1214192755 < area.x * -1214192755) {
            result.width -= area.x * -1792380401 - -1792380401 * this.x;
            result.x = 1 * area.x;
        }
        if (rightOf(result, -978307897) > rightOf(area, -978307897)) {
            result.width -= -53799157 * (rightOf(result, -978307897) - rightOf(area, -978307897));
        }
        if (-1695187805 * result.width < 0) {
            result.width = 0;
        }
    }

    public boolean containsRectAlt(final Rect rect) {
        return this.x * -1214192755 <= rightOf(rect, -978307897) && rect.getX((byte) -20) <= rightOf(this, -978307897) && 693340711 * this.y <= rect.getBottom(406069258) && rect.getTopOf(-1340599382) <= this.getBottom(-674996993);
    }

    int getLeftEdge() {
        return this.x * -1214192755;
    }

    /**
     * Same two-step clip as clipRect. Neither guard passed here triggers a check.
     */
    public void clipBoth(final Rect area, final Rect result) {
        this.clipX(area, result, -356733039);
        this.clipY(area, result, (byte) -9);
    }

    public boolean containsRectAlt2(final Rect rect) {
        return this.x * -1214192755 <= rightOf(rect, -978307897) && rect.getX((byte) -49) <= rightOf(this, -978307897) && (693340711 * this.y <= rect.getBottom(-1962079577) && rect.getTopOf(-1340599382) <= this.getBottom(-533519409));
    }

    /**
     * Places the rectangle at 0,0.
     */
    public Rect(final int width, final int height) {
        this(0, 0, width, height);
    }

    int getLeftX() {
        return this.x * -1214192755;
    }

    int getLeftPos() {
        return this.x * -1214192755;
    }

    public static int bottomEdgeOf(final Rect rect) {
        return rect.y * 693340711 + rect.height * -885252101;
    }

    int getBottomEdgeAlt() {
        return this.y * 693340711 + this.height * -885252101;
    }

    public static int bottomEdgeOfRect(final Rect rect) {
        return rect.y * 693340711 + rect.height * -885252101;
    }

    public static int rightOfRectAlt(final Rect rect) {
        return rect.x * -1214192755 + rect.width * -1695187805;
    }

    /**
     * Same vertical clip as clipYAlt.
     */
    void clipYAltThree(final Rect area, final Rect result) {
        result.y = 1 * this.y;
        result.height = 1 * this.height;
        if (693340711 * this.y < area.y * 693340711) {
            result.height -= area.y * -425497915 - (-425497915 * this.y);
            result.y = 1 * area.y;
        }
        if (result.getBottom(-654780376) > area.getBottom(-2045781442)) {
            result.height -= -686681293 * (result.getBottom(-1200227700) - area.getBottom(-1754529111));
        }
        if (-885252101 * result.height < 0) {
            result.height = 0;
        }
    }

    int getTopEdge() {
        return this.y * 693340711;
    }

    public boolean containsPointBounds(final int pointX, final int pointY) {
        return pointX >= this.x * -1214192755 && pointX < -1214192755 * this.x + -1695187805 * this.width && pointY >= 693340711 * this.y && pointY < this.height * -885252101 + 693340711 * this.y;
    }

    int getTopY() {
        return this.y * 693340711;
    }

    int getTopEdgeAlt() {
        return this.y * 693340711;
    }

    /**
     * getRightXAlt and getRightEdgeAlt compute this same sum.
     */
    int getRightX() {
        return this.width * -1695187805 + this.x * -1214192755;
    }

    int getRightXAlt() {
        return this.width * -1695187805 + this.x * -1214192755;
    }

    /**
     * Writes width and height in stored form. guard is ignored. The constructor and obtain rely on
     * it for sizing.
     */
    public void setPositionAlt(final int width, final int height, final int guard) {
        try {
            this.width = -53799157 * width;
            this.height = -686681293 * height;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.az(").append(')').toString());
        }
    }

    /**
     * Same trimming steps as clipY, with source in place of this. With no try block, failures
     * propagate as thrown, apart from those getBottom wraps itself.
     */
    public static void intersectInto(final Rect source, final Rect area, final Rect result) {
        // Deliberate dereference: a null argument fails here.
        if (source == null) {
            source.describeBounds();
        }
        // Only the vertical span of source, clipped to area, goes into result. The x and width of
        // result are left untouched.
        result.y = 1 * source.y;
        result.height = 1 * source.height;
        if (source.y * 693340711 < area.y * 693340711) {
            result.height -= area.y * -425497915 - source.y * -425497915;
            result.y = 1 * area.y;
        }
        if (result.getBottom(876130809) > area.getBottom(-2095087736)) {
            result.height -= -686681293 * (result.getBottom(-1671941527) - area.getBottom(-1013789658));
        }
        if (-885252101 * result.height < 0) {
            result.height = 0;
        }
    }

    int getRightEdgeAlt() {
        return this.width * -1695187805 + -1214192755 * this.x;
    }

    public String describeAll() {
        return null;
    }

    /**
     * Passes its arguments in order to RenderHelper.draw, together with GameContext.current. A
     * RuntimeException from the draw is rethrown through ErrorReporter.wrap under this method's
     * tag.
     */
    static void drawRect(final int level, final int x, final int y, final int id, final int quantity, final int ownership, final int visibleTime, final int despawnTime, final int flags, final boolean isPrivate, final int guard) {
        try {
            // The draw always uses DrawContext.current and a fixed last argument. guard is not
            // forwarded.
            RenderHelper.draw(GameContext.current, level, x, y, id, quantity, ownership, visibleTime, despawnTime, flags, isPrivate, 1717905675);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.dq(").append(')').toString());
        }
    }

    /**
     * Same right-edge sum as rightOf, and it wraps under the same tag, so a report with that tag
     * can come from either method.
     */
    int getRightChecked(final int guard) {
        try {
            return this.width * -1695187805 + this.x * -1214192755;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.am(").append(')').toString());
        }
    }

    /**
     * Checks the horizontal test first, then the two vertical tests. The guard value -722037177
     * throws only after a test passes, so separated rectangles return false whatever guard is.
     * Example: one rectangle at y 0 height 10 and another at y 10 count as overlapping.
     */
    public boolean overlaps(final Rect rect, final int guard) {
        try {
            if (this.x * -1214192755 <= rightOf(rect, -978307897) && rect.getX((byte) 1) <= rightOf(this, -978307897)) {
                if (guard == -722037177) {
                    throw new IllegalStateException();
                }
                if (693340711 * this.y <= rect.getBottom(31484700)) {
                    if (guard == -722037177) {
                        throw new IllegalStateException();
                    }
                    if (rect.getTopOf(-1340599382) <= this.getBottom(-57306051)) {
                        if (guard == -722037177) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.ap(").append(')').toString());
        }
    }

}
