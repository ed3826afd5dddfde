/*
 * Fills four 16384-entry sine and cosine tables once at class load, as floats and as ints scaled
 * by 1 << 14, and offers lookups plus conversions between atan2 angles and table indices. Each
 * lookup masks its index with 0x3FFF, so any int wraps into range; for example, -1 reads entry
 * 16383.
 */
package unnamed;

public class TrigTables {

    static final float[] sinFloatTable;
    static final int[] sinFixedTable;
    static final int[] cosFixedTable;
    static final int tableSize = 0x4000;
    static final int magicMask = 0xEDA6ED;
    static final int flagValue = 0x1;
    static final float[] cosFloatTable;

    static {
        sinFixedTable = new int[tableSize];
        cosFixedTable = new int[tableSize];
        sinFloatTable = new float[tableSize];
        cosFloatTable = new float[tableSize];
        // Step i covers i / 16384 of a full turn, so entry 4096 is a quarter turn and
        // sinFixedTable[4096] is 16384.
        final double angle = 2 * Math.PI / tableSize;
        for (int i = 0; i < tableSize; ++i) {
            // The int cast truncates toward zero, so the fixed values run from -16384 to 16384.
            sinFixedTable[i] = (int) ((1 << 14) * Math.sin(i * angle));
            cosFixedTable[i] = (int) ((1 << 14) * Math.cos(i * angle));
            sinFloatTable[i] = (float) Math.sin(i * angle);
            cosFloatTable[i] = (float) Math.cos(i * angle);
        }
    }

    /**
     * atan2 can be negative, so the masking turns a rounded negative index into its wrapped
     * position within 0..16383.
     */
    public static int angleOf(int y, int x) {
        return (int) Math.round(Math.atan2(y, x) * 2607.5945876176133) & 0x3FFF;
    }

    public static int cosFixedLookup(int index) {
        return TrigTables.cosFixedTable[index & 0x3FFF];
    }

    /**
     * The index is masked before scaling, so indices that differ by a multiple of 16384 give the
     * same float.
     */
    public static float radiansOf(int index) {
        double radians = 0.0003834951969714103;
        return (float) (radians * (float) (index & 0x3FFF));
    }

    public static float radiansOfAlt(int index) {
        int maskedIndex = index & 0x3FFF;
        double radians = 0.0003834951969714103;
        return (float) (radians * (float) maskedIndex);
    }

    public static int angleOfMasked(int y, int x) {
        return (int) Math.round(Math.atan2(y, x) * 2607.5945876176133) & 0x3FFF;
    }

    public static int angleOfUnmasked(int y, int x) {
        double angle = Math.atan2(y, x);
        int scaledAngle = (int) (Math.round(angle * 2607.5945876176133));
        return scaledAngle & 0x3FFF;
    }

    TrigTables() throws Throwable {
        throw new Error();
    }

    public static int sinFixedWide(int index) {
        return TrigTables.sinFixedTable[index & 0x3FFF];
    }

    public static int sinFixedAt(int index) {
        return TrigTables.sinFixedTable[index & 0x003FFF];
    }

    public static int cosFixedMasked(int index) {
        return TrigTables.cosFixedTable[index & 0x3FFF];
    }

    public static int cosFixedAt(int index) {
        return TrigTables.cosFixedTable[index & 0x003FFF];
    }

    public static int cosFixedAlt(int index) {
        return cosFixedTable[index & 0x3FFF];
    }

    /**
     * Same result as angleOf, computed in separate steps.
     */
    public static int angleOfWrapped(int y, int x) {
        double angle = Math.atan2(y, x);
        double scaleFactor = 2607.5945876176133;
        int roundedValue = (int) Math.round(angle * scaleFactor);
        return roundedValue & 0x3FFF;
    }
}
