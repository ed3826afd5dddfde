/*
 * Audio settings; SoundQueue reads isEnabled as ranged-sound volume and getStatus as
 * unranged-sound volume.
 */
package unnamed;

public interface AudioConfig {

    int getLevel();

    static int readOffset(Buffer2 buf) {
        return -856280829 * buf.offset;
    }

    int isEnabled(byte val);

    int getRange();

    int getMode();

    int getFlags();

    int getStatus(int id);

    int getLimit();
}
