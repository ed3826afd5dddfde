/*
 * Static audio helpers: a gain-table attenuation conversion and small integer range tests.
 */
package unnamed;

public class AudioMath {
    public static final int TYPE_12 = 12;
    public static final int TYPE_11 = 11;
    public static final int TYPE_16 = 16;
    public static final int TYPE_10 = 10;
    public static final int TYPE_35 = 35;

    public static float attenuationFactor(ToneFilter filter, int band, int bin, float t) {
        if (filter == null) {
            filter.attenuationMixed(band, band, t);
        }

        // Interpolates rows 0 and 1 of gainTable for band and bin by t, scales the sum and returns
        // 1 - 10^(-x/20). A table value of 0 gives 1 - 1 = 0, and larger values push the result
        // toward 1.
        return 1.0F - (float) Math
                .pow(10.0, -((filter.gainTable[band][0][bin] + t * (filter.gainTable[band][1][bin]
                        - filter.gainTable[band][0][bin])) * 0.0015258789F) / 20.0F);
    }

    /**
     * True for 10 through 17 inclusive; isRangeTypeB gives the same answers.
     */
    public static boolean isRangeTypeA(int i) {
        return 10 == i || i == 11 || (i == 12 || i == 13 || (i == 14 || i == 15 || i == 16) || i == 17);
    }

    public static boolean isRangeTypeB(int i) {
        return 10 == i || i == 11 || (i == 12 || i == 13 || i == 14 || (i == 15 || i == 16 || i == 17));
    }

    public static boolean isType18A(int i) {
        return i == 18;
    }

    AudioMath() throws Throwable {
        throw new Error();
    }

    public static boolean isType18B(int i) {
        return i == 18;
    }

    public static boolean isType18C(int i) {
        return i == 18;
    }

    public static boolean hasPayload(Location3 location) {
        return null != location.animation;
    }

    public static boolean isType18D(int i) {
        return i == 18;
    }
}
