package unnamed;

import java.awt.Component;

/**
 * UI constants and small helpers. The constructor always throws, so the class is never
 * instantiated.
 */
public class UiUtil {
    static final boolean enabled = false;

    public static final int maxWidth = 300;

    static final int sizeLimit = 100;

    public static final int defaultLevel = 39;

    public static final int defaultScale = 25;

    static final int opacity = 253;

    static final int yellowColor = 16776960;

    static final int waitTime = 60;

    static final int cyanColor = 65535;

    static final int orangeColor = 16748608;

    static final int hoverLimit = 100;

    UiUtil() throws Throwable {
        throw new Error();
    }

    /**
     * Returns 2 when client.resizable is set, otherwise 1.
     */
    static int getScaleFactor(byte b) {
        try {
            int factor;
            if (client.resizable) {
                if (b <= 2) throw new IllegalStateException();
                factor = 2;
            } else {
                factor = 1;
            }
            return factor;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "cv.bm(" + ')');
        }
    }

    /**
     * The window mode under the name the session code uses: 1 for the fixed-size window, 2 for
     * the resizable one (the mode byte sent to the server).
     */
    static int getWindowMode(byte b) {
        return getScaleFactor(b);
    }

    /**
     * Releases the collector's own hold first when it is non-null. Removal from the component
     * happens either way, and AWT ignores a null listener.
     */
    public static void removeMouseWheel(WheelDeltaCollector listener, Component component) {
        if (listener != null) {
            listener.releaseWheelListener(component);
        }
        component.removeMouseWheelListener(listener);
    }

    // Reads a string of at most 32767 characters.
    public static String readString(Buffer4 buffer, int i) {
        try {
            return Location2.readString(buffer, 32767, -1434297172);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "cv.ah(" + ')');
        }
    }
}
