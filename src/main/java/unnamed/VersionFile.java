/*
 * Holder of static helpers whose constructor throws Error: a file name, an offset reduced by a
 * buffer's scaled position, and a settings-slot write followed by commit.
 */
package unnamed;

public class VersionFile {
    public static final String VERSION_FILE_NAME = "version.dat";

    public static int adjustOffset(BitBuffer2 cursor, int offset) {
        return offset - cursor.pos * -288102741;
    }

    public static void setSlot(ClientSettings settings, int slot, int value) {
        settings.values[slot] = value;
        settings.commit(232559654);
    }

    VersionFile() throws Throwable {
        throw new Error();
    }
}
