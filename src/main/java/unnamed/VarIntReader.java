/*
 * Reads variable-length unsigned values built from smart-encoded chunks of a PacketBuffer2.
 */
package unnamed;

public class VarIntReader {
    final Tile2 scratch = new Tile2();
    static final int FLAG_ONE = 1;
    public static final int CHUNK_LIMIT = 65536;
    public static final int LIMIT_SIZE = 65;
    int position;

    VarIntReader() {
    }

    /**
     * Sums the chunks: 32767 then 5 reads as 32772, and 32767, 32767, 0 reads as 65534.
     */
    public static int readVarInt(PacketBuffer2 buffer) {
        if (buffer == null) {
            buffer.readBoolean2();
        }

        int accumulated = 0;
        int read = buffer.readSmartUnsigned(1326905114);
        // a chunk of 32767 means another chunk follows
        while (32767 == read) {
            accumulated += 32767;
            read = buffer.readSmartUnsigned(-87164573);
        }
        return accumulated + read;
    }

}
