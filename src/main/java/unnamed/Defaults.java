package unnamed;

public class Defaults {
    static int cacheCount;

    static final int MAX_SLOTS = 25;

    /** How many slots of SampleState's two 32-slot arrays are in use; UpdateBlock.clearArrays zeroes it. */
    static int bytes;

    /**
     * Always throws, so this class is never instantiated and holds only statics.
     */
    Defaults() throws Throwable {
        throw new Error();
    }
}
