/*
 * Fixed-point trigonometry on a 2048-step circle: a static initializer fills sine and cosine
 * tables scaled by 65536 plus an arctangent table, and each lookup masks its angle with 2047 so
 * any int, negative included, wraps into range. Conversion helpers map between steps and radians,
 * and the fixedToDouble variants divide a RenderHelper result by 65536.
 */
package unnamed;

public class Trig {
    static final int HALF_TURN_STEPS = 128;
    /**
     * 2048 / 2π, turning radians into steps.
     */
    public static final double RADIAN_UNITS_PER_STEP = 325.94932345220167;
    public static final int ANGLE_STEPS = 2048;
    static final int QUARTER_MASK = 512;
    public static final int ANGLE_MASK = 512;
    public static final int SHIFT_BITS = 16;
    static final int HALF_STEP = 256;
    public static final int FULL_STEP = 1024;
    static final int[] SIN_TABLE = new int[ANGLE_STEPS];
    public static final int PRECISION = 128;
    static final int[][] ATAN2_TABLE = new int[QUARTER_MASK][QUARTER_MASK];
    static final int[] COS_TABLE = new int[ANGLE_STEPS];

    public static double fixedToDouble(int value) {
        return RenderHelper.fixedValue(value, (byte)-45) / 65536.0D;
    }

    /**
     * Masks to one turn then scales: angle 512 gives a quarter of 2π, about 1.5708; angle -1 wraps
     * to 2047.
     */
    public static float fixedAngleToRadians(int angle) {
        return (float)(6.283185307179586D * (double)((angle & 2047) / 2048.0F));
    }

    public static float angleToRadians(int angle) {
        return (float)(6.283185307179586D * (double)((angle & 2047) / 2048.0F));
    }

    public static float maskedAngleToRadians(int angle) {
        return (float)(6.283185307179586D * (double)((angle & 2047) / 2048.0F));
    }

    public static float angleToRadiansFloat(int angle) {
        return (float)(6.283185307179586D * (double)((angle & 2047) / 2048.0F));
    }

    /**
     * Truncates toward zero before masking, so -π/2 gives -512, which the mask turns into 1536.
     */
    public static int radiansToAngle(float radians) {
        return (int)(radians / 6.283185307179586D * 2048.0D) & 2047;
    }

    /**
     * Throwing here keeps the class static-only.
     */
    Trig() throws Throwable {
        throw new Error();
    }

    public static int sinFromTable(int angle) {
        return SIN_TABLE[angle & 2047];
    }

    public static int sinFast(int angle) {
        return SIN_TABLE[angle & 2047];
    }

    public static int sinWrapped(int angle) {
        return SIN_TABLE[angle & 2047];
    }

    public static int cosFast(int angle) {
        return COS_TABLE[angle & 2047];
    }

    public static int getStoredIndex(ChangeTracker changeTracker) {
        return -746783207 * changeTracker.idCursor;
    }
    public static int cosFromTable(int angle) {
        return COS_TABLE[angle & 2047];
    }

    public static int sinIndexed(int index) {
        return SIN_TABLE[index & 2047];
    }

    public static int cosIndexed(int index) {
        return COS_TABLE[index & 2047];
    }

    public static double fixedToDoubleAlt(int value) {
        return RenderHelper.fixedValue(value, (byte)39) / 65536.0D;
    }

    public static double fixedToDoubleBase(int value) {
        return RenderHelper.fixedValue(value, (byte)31) / 65536.0D;
    }

    static {
        // 2π / 2048, one table step in radians.
        double step = 0.0030679615757712823D;

        for(int angle = 0; angle < ANGLE_STEPS; ++angle) {
            // Casting truncates toward zero; index 512 stores 65536 and index 1024 stores 0.
            SIN_TABLE[angle] = (int)(65536.0D * Math.sin((double)angle * step));
            COS_TABLE[angle] = (int)(65536.0D * Math.cos((double)angle * step));
        }

        for(int x = -256; x < 256; ++x) {
            for(int y = -256; y < 256; ++y) {
                // Arguments are (x, y), offset by 256 so -256..255 index from 0, and the result is
                // turned back a quarter turn: x=1, y=0 gives 512-512 = 0; x=0, y=1 gives -512 &
                // 2047 = 1536.
                ATAN2_TABLE[x + 256][y + 256] = (int)Math.round(Math.atan2((double)x, (double)y) * 325.94932345220167) - 512 & 2047;
            }
        }
    }

    /**
     * guard is ignored; same lookup as cosFast.
     */
    public static int cosine(int angle, byte guard) {
        return COS_TABLE[angle & 2047];
    }
}
