/*
 * Fixes three modes, each storing a scaled value and a scaled priority. All three Indexed methods
 * return the priority multiplied by 654868865 and ignore their guard. DEFAULT is the MODE_SOLID
 * object itself, so identity checks against either of them match.
 */
package unnamed;

public class ModeType implements Indexed
{
    static final ModeType MODE_LOCKED;
    public final int value;
    static final ModeType MODE_SOLID;
    final int priority;
    static final ModeType MODE_TRANSPARENT;
    static final int MAGIC = 106;
    /** The style of an element whose record names none: centred (value 2). */
    static final ModeType DEFAULT;
    
    /**
     * Writes array into packetBuffer through writeVerified, with a fixed second argument.
     */
    public static void encodeWith(final Handler handler, final ValueArray array, final PacketBuffer2 packetBuffer) {
        if (handler == null) {
            handler.write(packetBuffer);
        }
        array.writeVerified(packetBuffer, 141914067);
    }
    
     ModeType(final int index, final int priority) {
        this.value = index * -1145769561;
        this.priority = priority * -551960959;
    }
    
    @Override
    public int getId(int guard) {
        return this.priority * 654868865;
    }

    @Override
    public int getOrdinal() {
        return this.priority * 654868865;
    }
    
    @Override
    public int resolveOrdinal(final int guard) {
        try {
            return this.priority * 654868865;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ny.ah(" + ')');
        }
    }
    
    static {
        // Priorities follow declaration order: locked 0, solid 1, transparent 2. The value indexes
        // run 1, 2, 0.
        MODE_LOCKED = new ModeType(1, 0);
        MODE_SOLID = new ModeType(2, 1);
        MODE_TRANSPARENT = new ModeType(0, 2);
        DEFAULT = MODE_SOLID;
    }
}
