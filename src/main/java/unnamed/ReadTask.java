/*
 * Decodes a packet into a CurveCache when called, so the decode can be run as a Callable; it
 * returns null and rethrows runtime failures wrapped. The class also carries separate static
 * helpers that set a flag, clear texture pixels and build an event.
 */
package unnamed;

import java.util.concurrent.Callable;

class ReadTask implements Callable {
    final int version;
    final CurveCache curveCache;
    final PacketBuffer2 packet;
    static final String CHOICE_FILE_NAME = "passwordchoice.ws";

    @Override
    public Object call() {
        try {
            curveCache.decode(packet, version, 2073628927);
            return null;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rh.call(" + ')');
        }
    }

    /**
     * A null struct is ignored.
     */
    public static void enable(SampleState struct) {
        if (struct == null) {
            return;
        }
        struct.enabled = true;
    }

    public static void clearField(AnimatedTexture texture) {
        if (texture == null) {
            texture.releasePixels();
        }
        // Drops the pixel array reference so that the texture holds no pixel data.
        texture.pixels = null;
    }

    ReadTask(CurveCache curveCache, PacketBuffer2 packet, int version) {
        this.curveCache = curveCache;
        this.packet = packet;
        this.version = version;
    }

    /**
     * Sets only type, stored multiplied; arg is not used.
     */
    static EventBuilder createEvent(int type, int arg) {
        try {
            EventBuilder event = new EventBuilder();
            event.type = type * -1489109539;
            return event;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rh.aq(" + ')');
        }
    }
}
