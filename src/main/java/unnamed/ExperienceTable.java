/*
 * Holds static level data: a 25-entry flags array and a 99-entry xpTable filled once when the
 * class loads; the class cannot be instantiated.
 */
package unnamed;

public class ExperienceTable {
    final static int SCALE = 3;
    final static int OFFSET = 12;
    final public static boolean[] MEMBERS_FLAGS = {true, true, true, true, true, true, true, true, true, true,
            true, true, true, true, true, true, true, true, true, true,
            true, true, true, true, false};
    public final static int MAX_LEVEL = 25;
    public static int[] xpTable = new int[99];

    static {
        int acc = 0;
        for (int i = 0; i < 99; i++) {
            int level = i + 1;
            // Each step adds the truncated level + 300·2^(level/7) to a running sum, and the
            // quarter is taken of the sum, not of each term: level 1 adds 332 (entry 83), level 2
            // adds 367 (sum 699, entry 174).
            acc += (int) (level + 300.0 * Math.pow(2, level / 7.0));
            xpTable[i] = acc / 4;
        }
    }

    // Not meant to be instantiated.
    ExperienceTable() throws Throwable {
        throw new Error();
    }

    public static byte readByte(Buffer4 buffer) {
        return buffer.buf[(buffer.pos += 1044177923) * -288102741 - 1];
    }

    static final int percentFromEnergy(int percent) {
        try {
            // percent is ignored; a volume scale of 1 gives 0, and 0 gives 200.
            return 100 - Math.round(200.0F * ((float) Storage.preferences.getVolumeScale(-1440723453) - 0.5F));
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "pe.gt()");
        }
    }

    public static int zeroIfNull(CacheFile file) {
        if (file == null) {
            return 0;
        }

        // The result is 0 whether or not file is null.
        return 0;
    }
}
