/*
 * Holds an axis-aligned box as center and extreme values on three axes, plus a plane, and keeps
 * every field in scaled form: the constructor multiplies each argument by a constant, and the AABB
 * getters multiply the field by another constant. The package methods combine center and extreme
 * values into sums and differences. Some of them use the getters' multipliers and some use others.
 * The static helpers either reuse that arithmetic or do separate work, such as building color tags
 * and choosing chat text from client state flags. Methods that take a tag catch RuntimeException
 * and rethrow it through ExceptionWrapper.wrap with a short label.
 */
package unnamed;

import net.runelite.api.AABB;

// Fields are stored multiplied by fixed constants; the accessors multiply them back.
public class BoundingBox implements AABB {

    static final int DEFAULT_FLAG = 1;
    public static final int MAX_DEPTH = 22;
    static final int SHIFT_BITS = 52;
    static final int LIMIT = 1000;

    int centerZ;
    int centerY;
    int extremeY;
    int extremeX;
    int extremeZ;
    BoundingBox linked;
    /**
     * Final and set only in the constructor, scaled like the other fields.
     */
    final int plane;
    int centerX;

    /**
     * Uses getCenterZ's multiplier for centerZ but a different one for extremeZ than getExtremeZ,
     * so the result differs from getCenterZ() + getExtremeZ() whenever extremeZ is nonzero.
     */
    int zSumScaled() {
        return this.extremeZ * -982229176 + -429889747 * this.centerZ;
    }

    /**
     * With the getters' multipliers this equals getCenterX() - getExtremeX(); the tag is ignored,
     * and any RuntimeException is rethrown wrapped with the label "ft.aq()".
     */
    int xzDiffOffset(int tag) {
        try {
            return this.centerX * -420437415 - this.extremeX * 1801848923;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ft.aq(" + ')');
        }
    }

    /**
     * Equals getCenterY() - getExtremeY(); the tag is ignored.
     */
    int yDiffOffset(byte tag) {
        try {
            return this.centerY * 1344033675 - this.extremeY * 146684107;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ft.ae(" + ')');
        }
    }

    /**
     * Same value as xzDiffOffset, without wrapping; int overflow in the products wraps silently,
     * so the result is the wrapped difference.
     */
    int xzDiff() {
        return this.centerX * -420437415 - this.extremeX * 1801848923;
    }

    /**
     * Equals getCenterY() + getExtremeY().
     */
    int ySum() {
        return this.centerY * 1344033675 + this.extremeY * 146684107;
    }

    @Override
    public int getCenterX() {
        return this.centerX * -420437415;
    }

    /**
     * Equals getCenterX() + getExtremeX(); the tag is ignored.
     */
    int xSumOffset(int tag) {
        try {
            return -420437415 * this.centerX + this.extremeX * 1801848923;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ft.ah(" + ')');
        }
    }

    /**
     * Equals getExtremeZ() + getCenterZ(), the same as zSumAlt.
     */
    int zSum() {
        return this.extremeZ * -260344523 + -429889747 * this.centerZ;
    }

    int xzDiffBase() {
        return this.centerX * -420437415 - this.extremeX * 1801848923;
    }

    /**
     * Same value as xzDiff and xzDiffBase: getCenterX() - getExtremeX().
     */
    int xyDiff() {
        return this.centerX * -420437415 - this.extremeX * 1801848923;
    }

    /**
     * Equals getCenterY() - getExtremeY(), the same as yDiffAlt.
     */
    int yDiffBase() {
        return this.centerY * 1344033675 - this.extremeY * 146684107;
    }

    /**
     * Both multipliers differ from the getters', so in general this is not getCenterY() -
     * getExtremeY().
     */
    int yDiffScaled() {
        return 1439148522 * this.centerY - this.extremeY * 1800443431;
    }

    int yDiffAlt() {
        return this.centerY * 1344033675 - this.extremeY * 146684107;
    }

    @Override
    public int getExtremeZ() {
        return this.extremeZ * -260344523;
    }

    /**
     * Swaps the getters' multipliers: centerZ gets the extremeZ multiplier and extremeZ gets the
     * centerZ multiplier.
     */
    int zDiffAlt(byte tag) {
        try {
            return this.centerZ * -260344523 + -429889747 * this.extremeZ;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ft.ap(" + ')');
        }
    }

    /**
     * Equals getCenterY() + getExtremeY() for the given box.
     */
    public static int sumYStatic(BoundingBox box) {
        return 1344033675 * box.centerY + box.extremeY * 146684107;
    }

    /**
     * For a non-null box this gives the same value as sumYStatic, with RuntimeException wrapped.
     */
    public static int sumYAt(BoundingBox box, int tag) {
        if (box == null) {
            box.zOffsetSum(tag);
        }

        try {
            return box.centerY * 1344033675 + box.extremeY * 146684107;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ft.az(" + ')');
        }
    }

    /**
     * For a non-null box this returns getExtremeZ() + getCenterZ().
     */
    public static int sumZAt(BoundingBox box, byte tag) {
        if (box == null) {
            box.zDiffAlt(tag);
        }

        try {
            return box.extremeZ * -260344523 + -429889747 * box.centerZ;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ft.ap(" + ')');
        }
    }

    /**
     * Neither multiplier matches the getters', so the result is not getCenterZ() - getExtremeZ()
     * in general.
     */
    int zDiffScaled() {
        return this.centerZ * 1172614179 - this.extremeZ * 1416150062;
    }

    /**
     * Equals getCenterZ() - getExtremeZ(), the same as zDiffOffset.
     */
    int zDiff() {
        return this.centerZ * -429889747 - this.extremeZ * -260344523;
    }

    /**
     * A non-null comparator is asked to compare the two entries by level, with a fixed byte of 69.
     */
    public static int compareEntries(LevelComparator comparator, Object first, Object second) {
        if (comparator == null) {
            return comparator.compareObjects(first, first);
        } else {
            // Both objects are cast to HistoryEvent, so any other type throws ClassCastException.
            return comparator.compareLevels((HistoryEvent)first, (HistoryEvent)second, (byte)69);
        }
    }

    @Override
    public int getCenterY() {
        return this.centerY * 1344033675;
    }

    /**
     * The extremeY term matches getExtremeY, but the centerY multiplier differs from getCenterY's.
     */
    int ySumScaled() {
        return -1612969414 * this.centerY + this.extremeY * 146684107;
    }

    @Override
    public int getExtremeX() {
        return this.extremeX * 1801848923;
    }

    int zDiffOffset(byte tag) {
        try {
            return this.centerZ * -429889747 - this.extremeZ * -260344523;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ft.aj(" + ')');
        }
    }

    int zSumAlt() {
        return this.extremeZ * -260344523 + -429889747 * this.centerZ;
    }

    int ySumAlt() {
        return this.centerY * 1344033675 + this.extremeY * 146684107;
    }

    /**
     * Mixes axes: extremeY takes getCenterY's multiplier and centerZ takes getExtremeY's
     * multiplier.
     */
    int zOffsetSum(int tag) {
        try {
            return this.extremeY * 1344033675 + this.centerZ * 146684107;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ft.az(" + ')');
        }
    }

    @Override
    public int getExtremeY() {
        return this.extremeY * 146684107;
    }

    /**
     * Returns the modifiers field of client; the tag is ignored.
     */
    public static KeyInputBuffer getClientRef(byte tag) {
        try {
            return client.modifiers;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ft.ap(" + ')');
        }
    }

    /**
     * Integer.toHexString gives lowercase hex without leading zeros, so 0x00FF00 yields
     * "<col=ff00>" and 0xFF0000 yields "<col=ff0000>".
     */
    public static String colorTag(int color, int tag) {
        try {
            return "<col=" + Integer.toHexString(color) + ">";
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ft.ah(" + ')');
        }
    }

    /**
     * Tests client.stateFlags against bits 25, 2 and 10 in that priority order; the first match
     * sets Config's header and three text lines from MathUtil2, calls setCacheIndex and returns
     * true. A matched branch throws IllegalStateException unless tag is -1382462806. Bit 25 wins
     * even when the others are also set, and it uses an empty header.
     */
    static boolean applyChatMode(int tag) {
        try {
            if((client.stateFlags * 1646991613 & CollisionFlag.FLAG_BIT_25.flagsFor(-1418620132)) != 0) {
                if(tag != -1382462806) {
                    throw new IllegalStateException();
                } else {
                    Config.headerLine = "";
                    Config.firstLine = MathUtil2.flag25Line1;
                    Config.secondLine = MathUtil2.flag25Line2;
                    Config.thirdLine = MathUtil2.flag25Line3;
                    TileLocation.setCacheIndex(1, 2058858266);
                    return true;
                }
            } else if((client.stateFlags * 1646991613 & CollisionFlag.FLAG_BIT_2.flagsFor(-1593651521)) != 0) {
                if(tag != -1382462806) {
                    throw new IllegalStateException();
                } else {
                    if((1646991613 * client.stateFlags & CollisionFlag.FLAG_BIT_10.flagsFor(-1825877766)) != 0) {
                        if(tag != -1382462806) {
                            throw new IllegalStateException();
                        }

                        Config.firstLine = MathUtil2.combinedLine1;
                        Config.secondLine = MathUtil2.combinedLine2;
                        Config.thirdLine = MathUtil2.combinedLine3;
                    } else {
                        Config.firstLine = MathUtil2.flag2Line1;
                        Config.secondLine = MathUtil2.flag2Line2;
                        Config.thirdLine = MathUtil2.flag2Line3;
                    }

                    Config.headerLine = MathUtil2.flaggedHeader;
                    TileLocation.setCacheIndex(1, 2128767792);
                    return true;
                }
            } else if((client.stateFlags * 1646991613 & CollisionFlag.FLAG_BIT_10.flagsFor(-1296538599)) != 0) {
                if(tag != -1382462806) {
                    throw new IllegalStateException();
                } else {
                    Config.firstLine = MathUtil2.flag10Line1;
                    Config.secondLine = MathUtil2.flag10Line2;
                    Config.thirdLine = MathUtil2.flag10Line3;
                    Config.headerLine = MathUtil2.flaggedHeader;
                    TileLocation.setCacheIndex(1, 2036568833);
                    return true;
                }
            } else {
                // No tested bit is set, so Config is left unchanged.
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ft.ab(" + ')');
        }
    }

    @Override
    public int getCenterZ() {
        return this.centerZ * -429889747;
    }

    // Sets the bits from low to high (inclusive) in value.
    public static int bitMask(int value, int low, int high, byte tag) {
        try {
            // The cast binds before the shift, so lowBits' result is narrowed to int and then
            // shifted up by low; for example, low 4 and high 7 give a width of 4 placed from bit
            // 4.
            return value | (int)BitMath.lowBits(high - low + 1, (byte)-26) << low;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "ft.aa(" + ')');
        }
    }

    /**
     * Equals getCenterX() + getExtremeX() for the given box.
     */
    public static int xyDiffStatic(BoundingBox box) {
        return -420437415 * box.centerX + box.extremeX * 1801848923;
    }

    /**
     * Each argument is multiplied by its own constant before it is stored, so no field holds a
     * plain value; overflow wraps as usual for int.
     */
    BoundingBox(int plane, int cx, int cy, int cz, int ex, int ey, int ez) {
        this.plane = plane * 1532733349;
        this.centerX = -1555790359 * cx;
        this.centerY = 455359523 * cy;
        this.centerZ = cz * 1036222629;
        this.extremeX = -1029183533 * ex;
        this.extremeY = 408579299 * ey;
        this.extremeZ = 1115223325 * ez;
    }
}
