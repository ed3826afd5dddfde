/*
 * Holds an int and a long that move between a PacketBuffer2 and a StringDecoder. Each read
 * override takes an int, then a long, and stores each multiplied by a constant. Each write
 * override passes both to putLong, int first, after multiplying each by another constant.
 * setActive separately swaps the static ClientPreferences.cache.
 */
package unnamed;

public class TimedValue extends Clamp
{
    long longValue;
    /**
     * Set once by the constructor and not read by the methods shown.
     */
    final Container container;
    public static final int BUFFER_SIZE = 32;
    int intValue;
    
    @Override
    void writeValues(final StringDecoder stringDecoder, final int guard) {
        try {
            // Same output as writeHeader and writeValue.
            stringDecoder.putLong(-939919197 * this.intValue, this.longValue * 10104992547645911L);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hm.ah(" + ')');
        }
    }
    
    @Override
    void writeHeader(final StringDecoder stringDecoder) {
        stringDecoder.putLong(-939919197 * this.intValue, this.longValue * 10104992547645911L);
    }
    
    TimedValue(final Container container) {
        this.container = container;
    }
    
    @Override
    void readValues(final PacketBuffer2 packetBuffer2, final int guard) {
        try {
            // The int must be read before the long to match the stream layout. The same order
            // holds in readFields and readFrom.
            this.intValue = packetBuffer2.readInt(-2034427234) * 1539603211;
            this.longValue = packetBuffer2.readLong(-1881946655) * 2191277108573723111L;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hm.aq(" + ')');
        }
    }
    
    @Override
    void readFields(final PacketBuffer2 packetBuffer2) {
        this.intValue = packetBuffer2.readInt(-879614664) * 1539603211;
        this.longValue = packetBuffer2.readLong(-1881946655) * 2191277108573723111L;
    }
    
    @Override
    void readFrom(final PacketBuffer2 packetBuffer2) {
        this.intValue = packetBuffer2.readInt(-599186013) * 1539603211;
        this.longValue = packetBuffer2.readLong(-1881946655) * 2191277108573723111L;
    }
    
    @Override
    void writeValue(final StringDecoder stringDecoder) {
        stringDecoder.putLong(-939919197 * this.intValue, this.longValue * 10104992547645911L);
    }
    
    /**
     * Replaces ClientPreferences.cache only when a different session is passed. Passing the
     * current session leaves it unchanged, whatever guard is.
     */
    static void setActive(final ResourceCache session, final int guard) {
        // The guard matters only when session is already the cache, and on that path nothing
        // changes whichever branch runs.
        try {
            if (ClientPreferences.cache == session) {
                if (guard == -283933111) {
                    return;
                }
            }
            else {
                ClientPreferences.cache = session;
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hm.hc(" + ')');
        }
    }
}
