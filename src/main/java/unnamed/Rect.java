package unnamed;

public class Rect {
    static final int POOL_CAPACITY;
    /**
     * Position and size fields hold scaled values. Read them through the getters, or multiply by
     * the same factor the getters use. Write them through the setters so each write and read
     * factor pair stays matched.
     */
    public int x;
    public int y;
    public int width;
    public int height;

    // Shared pool of reusable instances; indices are kept in scaled form.
    static final Rect[] pool;
    static int poolSize;

    static {
        POOL_CAPACITY = -323617416;
        // The array length and every capacity check in the push methods use the same product with
        // POOL_CAPACITY, so the limit always equals the array length. Change both together.
        pool = new Rect[POOL_CAPACITY * 1044903759];
    }

    int getX(final byte n) {
        try {
            return this.x * -1214192755;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.af(").append(')').toString());
        }
    }

    public Rect(final int n, final int n2, final int n3, final int n4) {
        // Position is set before size. Each setter writes only its own two fields, so the order
        // does not change the result.
        this.setPosition(n, n2, (byte) 42);
        this.setPositionAlt(n3, n4, -1562395729);
    }

    public void pushToPool(final int n) {
        try {
            // Locking on the pool array keeps the size update and the slot write atomic against
            // obtain and the other push methods.
            synchronized (Rect.pool) {
                if (Rect.poolSize * 748765065 < 1044903759 * Rect.POOL_CAPACITY) {
                    // A caller passing n at or below this bound gets IllegalStateException, which
                    // the catch below wraps.
                    if (n <= 1179623777) {
                        throw new IllegalStateException();
                    }
                    // The size grows before the slot is indexed, so the new entry lands at the new
                    // size minus one. When the pool is full the instance is simply dropped.
                    Rect.pool[(Rect.poolSize += 4515513) * 748765065 - 1] = this;
                }
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.ah(").append(')').toString());
        }
    }

    public void setPosition(final int n, final int n2, final byte b) {
        try {
            this.x = -181070011 * n;
            this.y = -407157353 * n2;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.ae(").append(')').toString());
        }
    }

    int getLeft() {
        return this.x * -1214192755;
    }

    public boolean containsPoint(final int n, final int n2, final int n3) {
        try {
            // The left and top edges are inclusive and the right and bottom edges are exclusive.
            // For example, with x 10 and width 5, n from 10 to 14 passes and 15 fails.
            if (n >= this.x * -1214192755) {
                if (n3 <= 1337949957) {
                    throw new IllegalStateException();
                }
                if (n < -1214192755 * this.x + -1695187805 * this.width && n2 >= 693340711 * this.y) {
                    if (n3 <= 1337949957) {
                        throw new IllegalStateException();
                    }
                    if (n2 < this.height * -885252101 + 693340711 * this.y) {
                        if (n3 <= 1337949957) {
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

    public void release() {
        synchronized (Rect.pool) {
            if (Rect.poolSize * 748765065 < 1044903759 * Rect.POOL_CAPACITY) {
                Rect.pool[(Rect.poolSize += 4515513) * 748765065 - 1] = this;
            }
        }
    }

    public void clipRect(final Rect rect, final Rect rect2) {
        this.clipX(rect, rect2, 457462705);
        this.clipY(rect, rect2, (byte) 36);
    }

    public void clipRectSafe(final Rect rect, final Rect rect2, final int n) {
        try {
            this.clipX(rect, rect2, -1210294536);
            this.clipY(rect, rect2, (byte) 19);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.aa(").append(')').toString());
        }
    }

    void clipYAlt(final Rect rect, final Rect rect2) {
        // The raw stored value is copied unchanged, which keeps it in the same scaled form as the
        // source.
        rect2.y = 1 * this.y;
        rect2.height = 1 * this.height;
        if (693340711 * this.y < rect.y * 693340711) {
            rect2.height -= rect.y * -425497915 - (-425497915 * this.y);
            rect2.y = 1 * rect.y;
        }
        if (rect2.getBottom(536396451) > rect.getBottom(-846015271)) {
            rect2.height -= -686681293 * (rect2.getBottom(271942843) - rect.getBottom(-312812680));
        }
        if (-885252101 * rect2.height < 0) {
            rect2.height = 0;
        }
    }

    void clipY(final Rect rect, final Rect rect2, final byte b) {
        try {
            // The result starts as a copy of this rectangle's vertical span, then is cut to the
            // span of rect. Only y and height of rect2 are written.
            rect2.y = 1 * this.y;
            rect2.height = 1 * this.height;
            // The top is trimmed to rect's top, and the lost amount is taken off the height so the
            // bottom edge stays put.
            if (693340711 * this.y < rect.y * 693340711) {
                if (b == 1) {
                    throw new IllegalStateException();
                }
                rect2.height -= rect.y * -425497915 - (-425497915 * this.y);
                rect2.y = 1 * rect.y;
            }
            // If the result still reaches past rect's bottom, the overhang is removed from the
            // height.
            if (rect2.getBottom(-312324070) > rect.getBottom(-1107233522)) {
                if (b == 1) {
                    throw new IllegalStateException();
                }
                rect2.height -= -686681293 * (rect2.getBottom(-1270518810) - rect.getBottom(-1000692313));
            }
            // When the spans do not overlap, the height would go negative and is clamped to zero.
            // The y value is left where the trims put it.
            if (-885252101 * rect2.height < 0) {
                if (b == 1) {
                    throw new IllegalStateException();
                }
                rect2.height = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.ad(").append(')').toString());
        }
    }

    int getTop() {
        return this.y * 693340711;
    }

    int getTopOf(final int n) {
        try {
            return this.y * 693340711;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.ab(").append(')').toString());
        }
    }

    int getBottom(final int n) {
        try {
            // This is the exclusive bottom edge, y plus height. The argument is ignored.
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

    public static boolean intersects(final Rect rect, final Rect rect2, final int n) {
        // Deliberate dereference: a null argument fails here.
        if (rect == null) {
            rect.overlaps(rect, n);
        }
        try {
            // Both tests use <=, so rectangles that only share an edge count as intersecting. This
            // differs from the half-open containsXY.
            if (rect.x * -1214192755 <= rightOf(rect2, -978307897) && rect2.getX((byte) 1) <= rightOf(rect, -978307897)) {
                if (n == -722037177) {
                    throw new IllegalStateException();
                }
                if (rect.y * 693340711 <= rect2.getBottom(31484700)) {
                    if (n == -722037177) {
                        throw new IllegalStateException();
                    }
                    if (rect2.getTopOf(-1340599382) <= rect.getBottom(-57306051)) {
                        if (n == -722037177) {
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

    public static int rightOfRect(final Rect rect) {
        return rect.x * -1214192755 + rect.width * -1695187805;
    }

    public static Rect obtain(final int n, final int n2, final int n3, final int n4) {
        synchronized (Rect.pool) {
            // With an empty pool a new instance is built. Otherwise the top slot is reused and its
            // position and size are overwritten.
            if (1268143691 * Rect.poolSize == 0) {
                return new Rect(n, n2, n3, n4);
            }
            // The size is lowered before indexing, so the slot read is the last one filled by a
            // push.
            Rect.poolSize -= 4515513;
            Rect.pool[748765065 * Rect.poolSize].setPosition(n, n2, (byte) 20);
            Rect.pool[748765065 * Rect.poolSize].setPositionAlt(n3, n4, -937437045);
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

    public static int rightOf(final Rect rect, final int n) {
        // Deliberate dereference: a null argument fails here.
        if (rect == null) {
            rect.getRightChecked(n);
        }
        try {
            // This is the exclusive right edge, x plus width. For x 20 and width 50 it returns 70.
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

    void clipX(final Rect rect, final Rect rect2, final int n) {
        try {
            // The result starts as a copy of this rectangle's horizontal span, then is cut to
            // rect's span. Only x and width of rect2 are written. For example, x 0 and width 100
            // clipped to x 20 and width 50 gives x 20 and width 50.
            rect2.x = 1 * this.x;
            rect2.width = 1 * this.width;
            if (this.x * -1214192755 < rect.x * -1214192755) {
                // Passing 16777215 as n throws before any trim. The callers shown pass other
                // values.
                if (n == 16777215) {
                    throw new IllegalStateException();
                }
                rect2.width -= rect.x * -1792380401 - -1792380401 * this.x;
                rect2.x = 1 * rect.x;
            }
            if (rightOf(rect2, -978307897) > rightOf(rect, -978307897)) {
                if (n == 16777215) {
                    throw new IllegalStateException();
                }
                rect2.width -= -53799157 * (rightOf(rect2, -978307897) - rightOf(rect, -978307897));
            }
            // A span lying wholly outside rect ends with width clamped to zero rather than
            // negative.
            if (-1695187805 * rect2.width < 0) {
                if (n == 16777215) {
                    throw new IllegalStateException();
                }
                rect2.width = 0;
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.ai(").append(')').toString());
        }
    }

    public void setLocation(final int n, final int n2) {
        this.x = -181070011 * n;
        this.y = -407157353 * n2;
    }

    public void setSize(final int n, final int n2) {
        this.width = -53799157 * n;
        this.height = -686681293 * n2;
    }

    public void setDimensions(final int n, final int n2) {
        this.width = -53799157 * n;
        this.height = -686681293 * n2;
    }

    public boolean containsXY(final int n, final int n2) {
        // The left and top edges are inclusive and the right and bottom edges are exclusive, so a
        // zero width or height never contains any point.
        return n >= this.x * -1214192755 && n < -1214192755 * this.x + -1695187805 * this.width && n2 >= 693340711 * this.y && n2 < this.height * -885252101 + 693340711 * this.y;
    }

    public boolean containsRect(final Rect rect) {
        // This returns true when the two rectangles overlap or touch edges, not only when one
        // encloses the other.
        return this.x * -1214192755 <= rightOf(rect, -978307897) && rect.getX((byte) 52) <= rightOf(this, -978307897) && (693340711 * this.y <= rect.getBottom(-572725139) && rect.getTopOf(-1340599382) <= this.getBottom(-1613025201));
    }

    void clipYAltTwo(final Rect rect, final Rect rect2) {
        rect2.x = 1 * this.x;
        rect2.width = 1 * this.width;
        if (this.x * -1214192755 < rect.x * -1214192755) {
            rect2.width -= rect.x * -1792380401 - -1792380401 * this.x;
            rect2.x = 1 * rect.x;
        }
        if (rightOf(rect2, -978307897) > rightOf(rect, -978307897)) {
            rect2.width -= -53799157 * (rightOf(rect2, -978307897) - rightOf(rect, -978307897));
        }
        if (-1695187805 * rect2.width < 0) {
            rect2.width = 0;
        }
    }

    public boolean containsRectAlt(final Rect rect) {
        return this.x * -1214192755 <= rightOf(rect, -978307897) && rect.getX((byte) -20) <= rightOf(this, -978307897) && 693340711 * this.y <= rect.getBottom(406069258) && rect.getTopOf(-1340599382) <= this.getBottom(-674996993);
    }

    int getLeftEdge() {
        return this.x * -1214192755;
    }

    public void clipBoth(final Rect rect, final Rect rect2) {
        this.clipX(rect, rect2, -356733039);
        this.clipY(rect, rect2, (byte) -9);
    }

    public boolean containsRectAlt2(final Rect rect) {
        return this.x * -1214192755 <= rightOf(rect, -978307897) && rect.getX((byte) -49) <= rightOf(this, -978307897) && (693340711 * this.y <= rect.getBottom(-1962079577) && rect.getTopOf(-1340599382) <= this.getBottom(-533519409));
    }

    public Rect(final int n, final int n2) {
        // The rectangle is placed at the origin with the given width and height.
        this(0, 0, n, n2);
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

    void clipYAltThree(final Rect rect, final Rect rect2) {
        rect2.y = 1 * this.y;
        rect2.height = 1 * this.height;
        if (693340711 * this.y < rect.y * 693340711) {
            rect2.height -= rect.y * -425497915 - (-425497915 * this.y);
            rect2.y = 1 * rect.y;
        }
        if (rect2.getBottom(-654780376) > rect.getBottom(-2045781442)) {
            rect2.height -= -686681293 * (rect2.getBottom(-1200227700) - rect.getBottom(-1754529111));
        }
        if (-885252101 * rect2.height < 0) {
            rect2.height = 0;
        }
    }

    int getTopEdge() {
        return this.y * 693340711;
    }

    public boolean containsPointBounds(final int n, final int n2) {
        return n >= this.x * -1214192755 && n < -1214192755 * this.x + -1695187805 * this.width && n2 >= 693340711 * this.y && n2 < this.height * -885252101 + 693340711 * this.y;
    }

    int getTopY() {
        return this.y * 693340711;
    }

    int getTopEdgeAlt() {
        return this.y * 693340711;
    }

    int getRightX() {
        return this.width * -1695187805 + this.x * -1214192755;
    }

    int getRightXAlt() {
        return this.width * -1695187805 + this.x * -1214192755;
    }

    public void setPositionAlt(final int n, final int n2, final int n3) {
        try {
            this.width = -53799157 * n;
            this.height = -686681293 * n2;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.az(").append(')').toString());
        }
    }

    public static void intersectInto(final Rect rect, final Rect rect2, final Rect rect3) {
        // Deliberate dereference: a null argument fails here.
        if (rect == null) {
            rect.describeBounds();
        }
        // Only the vertical span of rect, clipped to rect2, goes into rect3. The x and width of
        // rect3 are left untouched.
        rect3.y = 1 * rect.y;
        rect3.height = 1 * rect.height;
        if (rect.y * 693340711 < rect2.y * 693340711) {
            rect3.height -= rect2.y * -425497915 - rect.y * -425497915;
            rect3.y = 1 * rect2.y;
        }
        if (rect3.getBottom(876130809) > rect2.getBottom(-2095087736)) {
            rect3.height -= -686681293 * (rect3.getBottom(-1671941527) - rect2.getBottom(-1013789658));
        }
        if (-885252101 * rect3.height < 0) {
            rect3.height = 0;
        }
    }

    int getRightEdgeAlt() {
        return this.width * -1695187805 + -1214192755 * this.x;
    }

    public String describeAll() {
        return null;
    }

    static void drawRect(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8, final int n9, final boolean b, final int n10) {
        try {
            // The draw always uses DrawContext.current and a fixed last argument. n10 is not
            // forwarded.
            RenderHelper.draw(GameContext.current, n, n2, n3, n4, n5, n6, n7, n8, n9, b, 1717905675);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.dq(").append(')').toString());
        }
    }

    int getRightChecked(final int n) {
        try {
            return this.width * -1695187805 + this.x * -1214192755;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, new StringBuilder().append("tm.am(").append(')').toString());
        }
    }

    public boolean overlaps(final Rect rect, final int n) {
        try {
            if (this.x * -1214192755 <= rightOf(rect, -978307897) && rect.getX((byte) 1) <= rightOf(this, -978307897)) {
                if (n == -722037177) {
                    throw new IllegalStateException();
                }
                if (693340711 * this.y <= rect.getBottom(31484700)) {
                    if (n == -722037177) {
                        throw new IllegalStateException();
                    }
                    if (rect.getTopOf(-1340599382) <= this.getBottom(-57306051)) {
                        if (n == -722037177) {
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
