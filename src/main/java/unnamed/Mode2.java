package unnamed;

public class Mode2 {
    final int value;
    static final Mode2 MODE_THREE;
    static final Mode2 MODE_ONE;

    static {
        MODE_ONE = new Mode2(1);
        MODE_THREE = new Mode2(3);
    }

    /**
     * Stores n multiplied by -188871757; readers scale value again before use.
     */
    Mode2(final int n) {
        this.value = -188871757 * n;
    }
}
