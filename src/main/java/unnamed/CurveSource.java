/*
 * Defines a fixed set of seventeen CurveSource constants (NONE plus TYPE_1 to TYPE_16), each
 * carrying an id, a value and a group, and looks one up by value. Each field is stored as a
 * product with a constant, and each getter multiplies it by its own constant before returning, so
 * callers read through the getters rather than the raw fields. fromValue searches the full
 * constant table through EnumHelper.findById and falls back to NONE, so it does not hand back
 * null. clearIfTicksZero is a standalone helper acting on an ActionState.
 */
package unnamed;

public class CurveSource implements Indexed {
    public static final int LIMIT = 524288;


    /**
     * Multiplied by a constant in the constructor; read it through getId.
     */
    final int id;

    /**
     * Kept multiplied by a constant; both getValue overloads multiply it by the same second
     * constant.
     */
    final int value;

    /**
     * Kept multiplied by a constant; getGroupAt and getGroupOf both multiply it by the same second
     * constant.
     */
    final int group;


    static final CurveSource TYPE_1;

    static final CurveSource TYPE_2;

    static final CurveSource TYPE_3;

    static final CurveSource TYPE_4;

    static final CurveSource TYPE_5;

    static final CurveSource TYPE_6;

    static final CurveSource TYPE_7;

    static final CurveSource TYPE_8;

    static final CurveSource TYPE_9;

    static final CurveSource TYPE_10;

    static final CurveSource TYPE_11;

    static final CurveSource TYPE_12;

    static final CurveSource TYPE_13;

    static final CurveSource TYPE_14;

    static final CurveSource TYPE_15;

    static final CurveSource TYPE_16;

    /**
     * Fallback for fromValue when no constant matches; it is built from group -1.
     */
    static final CurveSource NONE = new CurveSource(0, 0, (String)null, -1, -1);


    /**
     * Runs after NONE's initializer, because static initialization follows source order. Ids and
     * values equal the TYPE number, while groups restart within runs: TYPE_10 through TYPE_15 take
     * groups 0 to 5. The fifth argument is not stored.
     */
    static
    {
        TYPE_1 = new CurveSource(1, 1, null, 0, 2);
        TYPE_2 = new CurveSource(2, 2, null, 1, 2);
        TYPE_3 = new CurveSource(3, 3, null, 2, 2);
        TYPE_4 = new CurveSource(4, 4, null, 3, 1);
        TYPE_5 = new CurveSource(5, 5, null, 4, 1);
        TYPE_6 = new CurveSource(6, 6, null, 5, 1);
        TYPE_7 = new CurveSource(7, 7, null, 6, 3);
        TYPE_8 = new CurveSource(8, 8, null, 7, 3);
        TYPE_9 = new CurveSource(9, 9, null, 8, 3);
        TYPE_10 = new CurveSource(10, 10, null, 0, 7);
        TYPE_11 = new CurveSource(11, 11, null, 1, 7);
        TYPE_12 = new CurveSource(12, 12, null, 2, 7);
        TYPE_13 = new CurveSource(13, 13, null, 3, 7);
        TYPE_14 = new CurveSource(14, 14, null, 4, 7);
        TYPE_15 = new CurveSource(15, 15, null, 5, 7);
        TYPE_16 = new CurveSource(16, 16, null, 0, 5);
    }

    /**
     * Ignores its argument and gives the same result as getValue(); a RuntimeException is rethrown
     * through ExceptionWrapper.wrap with a tag.
     */
    @Override
    public int getValue(int garbage)
    {
        try
        {
            return this.value * -348991297;
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "rr.ah(" + ')');
        }

    }

    /**
     * The id, decoded; CurveLoadTask files a loaded track under it.
     */
    @Override
    public int getId(int garbage)
    {
        return this.id * -17146763;
    }

    /**
     * Ignores its argument and gives the same result as getGroupOf(this).
     */
    int getGroupAt(int garbage)
    {
        try
        {
            return this.group * -971379711;
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "rr.ae(" + ')');
        }

    }

    /**
     * Throws NullPointerException when category is null.
     */
    public static int getGroupOf(CurveSource category)
    {
        return category.group * -971379711;
    }


    /**
     * Clears the targets only when ticks, multiplied by a constant, comes to zero; otherwise the
     * state is left as it is.
     */
    public static void clearIfTicksZero(ActionState state)
    {
        if (0 == state.ticks * 2071559853)
        {
            state.clearTargets(-2084985122);
        }
    }

    @Override
    public int getValue()
    {
        return this.value * -348991297;
    }

    /**
     * Builds a new array of all seventeen constants on every call and asks EnumHelper.findById for
     * the entry matching value; an unmatched value yields NONE.
     */
    static CurveSource fromValue(int value)
    {
        CurveSource source = (CurveSource) EnumHelper.findById(new CurveSource[]{NONE, TYPE_1, TYPE_2, TYPE_3, TYPE_4, TYPE_5, TYPE_6, TYPE_7, TYPE_8, TYPE_9, TYPE_10, TYPE_11, TYPE_12, TYPE_13, TYPE_14, TYPE_15, TYPE_16}, value, 1799661323);
        if (source == null)
        {
            source = NONE;
        }

        return source;
    }

    /**
     * The string and the last int are dropped; only id, value and group are kept, each multiplied
     * by a constant before storing.
     */
    CurveSource(int id, int value, String garbage, int group, int ignored)
    {
        this.id = id * -691301411;
        this.value = value * 1328062271;
        this.group = group * 1802900481;
    }
}
