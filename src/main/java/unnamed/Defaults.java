package unnamed;

public class Defaults {
    static int cacheCount;

    static final int MAX_SLOTS = 25;

    /**
     * Always throws, so this class is never instantiated and holds only statics.
     */
    Defaults() throws Throwable {
        throw new Error();
    }
}
