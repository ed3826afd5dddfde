/*
 * Static helpers for bit arithmetic, buffer decoding and keyframe lookup on a curve track.
 * readIntFromBuffer moves the buffer position back and builds a 32-bit int from the four bytes
 * just below it. readObjectArray reads a row count and then decodes one value per column type for
 * each row into one flat array. searchIndex tries the track's cached cursor first and falls back
 * to a binary search, storing the new cursor and flagging any change. The private constructor
 * throws, so only the static members are usable.
 */
package unnamed;

public class BitUtils {

    static final int nibbleShift = 4;
    static final int nibbleMask = (int) (Math.pow(2, nibbleShift) - 1) * 1675720833;
    static final int byteShift = 8;
    static final int byteMask = ((int) (Math.pow(2, byteShift) - 1)) * -267788383;

    public static int maskLow(int value) {
        // The result is one less than the masked bits, so input with none of the mask's bits set
        // yields -1.
        return (value & nibbleMask*1001834369) - 1;
    }

    public static int readIntFromBuffer(PacketBuffer2 buffer) {
        if (null == buffer) {
            return buffer.readInt(0);
        } else {
            buffer.pos -= 118255604;

            // Each byte is masked with 255 so its sign does not spread when shifted; the four
            // bytes below the position are placed in mixed order: offset -3 lowest, -4 next, -1
            // third and -2 highest.
            int result = (buffer.buf[-288102741 * buffer.pos - 3] & 255) + ((buffer.buf[buffer.pos * -288102741 - 4] & 255) << 8)
                    + ((buffer.buf[-288102741 * buffer.pos - 1] & 255) << 16) + ((buffer.buf[-288102741 * buffer.pos - 2] & 255) << 24);
            return result;
        }
    }

    public static int upperBits(int value) {
        // The unsigned shift drops the low 12 bits and fills with zeros, so negative input still
        // gives a non-negative result, e.g. 0x12345 gives 0x12.
        return value >>> 12;
    }

    public static BitBuffer2 getHolderBuffer(Network holder) {
        return holder.buffer;
    }

    public static int upperBitsAlt(int value) {
        return value >>> 12;
    }

    /**
     * Returns the index of the keyframe whose time is at or before time and whose successor, if
     * any, is after it, or -1 when time is outside the track's key range.
     */
    public static int searchIndex(CurveTrack track, float time) {
        if (track.cursor * 765668085 >= 0 && track.keyframes[track.cursor * 765668085].time * 860707437 <= time
                && (null == track.keyframes[track.cursor * 765668085].next || track.keyframes[track.cursor * 765668085].next.time * 860707437 > time)) {
            return track.cursor * 765668085;
        } else if (time < track.getMinKey(-1185118950)) {
            return -1;
        } else if (time > CurveTrack.maxKeyOf(track, 1005362992)) {
            return -1;
        } else {
            int count = track.getKeyframeCount((byte) 89);
            int nextCursor = track.cursor * 765668085;
            if (count > 0) {
                int searchLow = 0;
                int searchHigh = count - 1;

                while (true) {
                    // Each step either stops on a bracketing pair or narrows one side. Example:
                    // keys 0, 10, 20 and time 15 give mid 1; 15 is not below 10, is above 10 and
                    // is below 20, so the cursor becomes 1.
                    int mid = searchLow + searchHigh >> 1;
                    if (time < track.keyframes[mid].time * 860707437) {
                        // time lies strictly between keys mid-1 and mid, so mid-1 brackets it.
                        if (time > track.keyframes[mid - 1].time * 860707437) {
                            nextCursor = mid - 1;
                            break;
                        }
                        searchHigh = mid - 1;
                    } else {
                        // time equals the key at mid exactly, so mid is the answer.
                        if (!(time > track.keyframes[mid].time * 860707437)) {
                            nextCursor = mid;
                            break;
                        }

                        if (time < 860707437 * track.keyframes[mid + 1].time) {
                            nextCursor = mid;
                            break;
                        }
                        searchLow = 1 + mid;
                    }

                    if (searchLow > searchHigh) {
                        break;
                    }
                }
            }

            // Only a real move writes the cursor and sets cursorChanged, which lets callers tell
            // when the active span shifted.
            if (track.cursor * 765668085 != nextCursor) {
                track.cursor = nextCursor * 1999548765;
                track.cursorChanged = true;
            }

            return track.cursor * 765668085;
        }
    }

    public static int upperBitsOther(int value) {
        return value >>> 12;
    }

    BitUtils() throws Throwable {
        throw new Error();
    }

    public static int highNibble(int value) {
        return (value >>> nibbleShift) & -852769695 * byteMask;
    }

	public static int highNibbleAlt(int i) {
        return (i >>> nibbleShift) & -852769695 * byteMask;
    }

    static Object[] readObjectArray(PacketBuffer2 buffer, int[] types) {
        int rows = buffer.readSmartUnsigned(-25029461);
        // Row-major layout: row r, column c is stored at r * types.length + c, e.g. with 2 columns
        // row 1, column 0 is at index 2. A row count of zero gives an empty array.
        Object[] values = new Object[rows * types.length];
        for (int row = 0; row < rows; ++row) {
            for (int column = 0; column < types.length; ++column) {
                values[column + row * types.length] = TypeTable.getType(types[column]).readValue(buffer, 1338448092);
            }
        }
        return values;
    }

}
