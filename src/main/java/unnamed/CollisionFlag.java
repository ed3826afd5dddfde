/*
 * A fixed set of Indexed constants, one per bit position. The constructor arguments run through
 * the powers of two from 1 to 2^30, and Integer.MIN_VALUE stands for the sign bit. Each instance
 * stores its argument multiplied by a constant in flagBits, and flags() multiplies flagBits by a
 * second constant. flagsFor, getId and getMask return the same value as flags() whatever their
 * argument.
 */
package unnamed;

public class CollisionFlag implements Indexed {
    static final CollisionFlag FLAG_BIT_24;
    public static final CollisionFlag FLAG_BIT_1;
    public static final CollisionFlag FLAG_BIT_2;
    public static final CollisionFlag FLAG_BIT_3;
    static final CollisionFlag FLAG_BIT_22;
    static final CollisionFlag FLAG_BIT_5;
    static final CollisionFlag FLAG_BIT_6;
    public static final CollisionFlag FLAG_BIT_30;
    static final CollisionFlag FLAG_BIT_19;
    static final CollisionFlag FLAG_BIT_9;
    public static final CollisionFlag FLAG_BIT_10;
    static final CollisionFlag FLAG_BIT_4;
    static final CollisionFlag FLAG_BIT_12;
    static final CollisionFlag FLAG_BIT_13;
    static final CollisionFlag FLAG_BIT_14;
    static final CollisionFlag FLAG_BIT_15;
    public static final CollisionFlag FLAG_BIT_16;
    public static final CollisionFlag FLAG_BIT_29;
    public static final CollisionFlag FLAG_BIT_25;
    public static final CollisionFlag FLAG_BIT_11;
    static final CollisionFlag FLAG_BIT_18;
    static final CollisionFlag FLAG_BIT_21;
    static final CollisionFlag FLAG_BIT_17;
    static final CollisionFlag FLAG_BIT_23;
    static final CollisionFlag FLAG_BIT_7;
    static final CollisionFlag FLAG_BIT_20;
    static final CollisionFlag FLAG_BIT_26;
    public static final CollisionFlag FLAG_BIT_27;
    static final CollisionFlag FLAG_BIT_28;
    public static final CollisionFlag FLAG_BIT_8;
    static final int MAX_CODE = 93;
    static final CollisionFlag FLAG_BIT_31;
    final int flagBits;
    /**
     * Initialized in its declaration, which runs before the static block, so FLAG_BIT_0 exists
     * before the other constants are built.
     */
    public static final CollisionFlag FLAG_BIT_0 = new CollisionFlag(
            1);

    CollisionFlag(int index) {
        this(index, false);
    }

    CollisionFlag(int index, boolean marked) {
        // int multiplication wraps in 32 bits, so any index is accepted without overflow errors.
        this.flagBits = index * -1642893583;
    }

    @Override
    public int flagsFor(int index) {
        try {
            return -1227636207 * this.flagBits;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e,
                    new StringBuilder().append("wp.ah(").append(')').toString());
        }
    }

    @Override
    public int flags() {
        return -1227636207 * this.flagBits;
    }

    static {
        FLAG_BIT_1 = new CollisionFlag(2);
        FLAG_BIT_2 = new CollisionFlag(4);
        FLAG_BIT_3 = new CollisionFlag(8);
        FLAG_BIT_4 = new CollisionFlag(16);
        FLAG_BIT_5 = new CollisionFlag(32);
        FLAG_BIT_6 = new CollisionFlag(64, true);
        FLAG_BIT_7 = new CollisionFlag(128);
        FLAG_BIT_8 = new CollisionFlag(256, true);
        FLAG_BIT_9 = new CollisionFlag(512);
        FLAG_BIT_10 = new CollisionFlag(1024);
        FLAG_BIT_11 = new CollisionFlag(2048);
        FLAG_BIT_12 = new CollisionFlag(4096);
        FLAG_BIT_13 = new CollisionFlag(8192);
        FLAG_BIT_14 = new CollisionFlag(16384);
        FLAG_BIT_15 = new CollisionFlag(32768);
        FLAG_BIT_16 = new CollisionFlag(65536);
        FLAG_BIT_17 = new CollisionFlag(131072);
        FLAG_BIT_18 = new CollisionFlag(262144);
        FLAG_BIT_19 = new CollisionFlag(524288);
        FLAG_BIT_20 = new CollisionFlag(1048576);
        FLAG_BIT_21 = new CollisionFlag(2097152);
        FLAG_BIT_22 = new CollisionFlag(4194304);
        FLAG_BIT_23 = new CollisionFlag(8388608);
        FLAG_BIT_24 = new CollisionFlag(16777216);
        FLAG_BIT_25 = new CollisionFlag(33554432);
        FLAG_BIT_26 = new CollisionFlag(67108864, true);
        FLAG_BIT_27 = new CollisionFlag(134217728);
        FLAG_BIT_28 = new CollisionFlag(268435456);
        FLAG_BIT_29 = new CollisionFlag(536870912, true);
        FLAG_BIT_30 = new CollisionFlag(1073741824, true);
        // Integer.MIN_VALUE is the int with only bit 31 set.
        FLAG_BIT_31 = new CollisionFlag(Integer.MIN_VALUE);
    }

    /**
     * Delegates to flags(), so a constant's id equals its flag value.
     */
    @Override
    public int getId(int guard) {
        return this.flags();
    }

    public int getMask(int guard) {
        return this.flags();
    }
}
