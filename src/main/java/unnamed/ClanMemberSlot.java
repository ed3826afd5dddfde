/*
 * Decodes one slot record and applies it to a ClanChannel2 by removing the member at the decoded
 * index. The slot keeps the UpdateBlock it was built with. All three read variants take an
 * unsigned short index, skip one byte and read a marker byte; a marker other than 255 is taken as
 * the start of a long, which is read and discarded. A static quicksort also orders a values array
 * by a parallel array of string keys.
 */
package unnamed;

public class ClanMemberSlot extends Clamp {
    /**
     * Kept multiplied by 841556619, and multiplied by -1889749725 before it is used as a list
     * index.
     */
    int slotIndex = -841556619;
    final UpdateBlock owner;
    static Archive2 sortKeyA;
    static Archive2 sortKeyB;

    @Override
    void removeFromChannel(ClanChannel2 channel, int guard) {
        try {
            // Goes through removeMemberAt, so ClanMemberLeft is posted before the removal.
            channel.removeMemberAt(this.slotIndex * -1889749725, 1248062507);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, String.valueOf((Object) "ib.ah(") + ')');
        }
    }

    @Override
    void readSlotFull(PacketBuffer2 buffer, int guard) {
        try {
            this.slotIndex = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 841556619;
            PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            int marker = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            if (marker != 255) {
                // A guard at or below 653027880 returns here with the index set and the long left
                // unread.
                if (guard <= 653027880) {
                    return;
                }
                // step back over the marker byte, then read it as part of a long
                buffer.pos -= 1044177923;
                buffer.readLong(-1881946655);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, String.valueOf((Object) "ib.aq(") + ')');
        }
    }

    /**
     * Recursive quicksort on keys[start..end], inclusive, that swaps values in step so each value
     * stays with its key. The middle element becomes the pivot and is swapped to end. Elements
     * that move left are swapped to store, and the pivot is finally placed at store before each
     * side is sorted. A range with start >= end returns at once.
     */
    public static void sortByKeys(String[] keys, Object[] values, int start, int end, byte guard) {
        try {
            if (start < end) {
                // The recursive calls pass negative guards, so these checks fire only when the
                // outside caller's guard is 1 or more.
                if (guard >= 1) {
                    throw new IllegalStateException();
                }
                int mid = (end + start) / 2;
                int store = start;
                String pivotKey = keys[mid];
                keys[mid] = keys[end];
                keys[end] = pivotKey;
                Object pivotValue = values[mid];
                values[mid] = values[end];
                values[end] = pivotValue;
                for (int index = start; index < end; ++index) {
                    if (guard >= 1) {
                        return;
                    }
                    // With a null pivot, every element moves left. With a non-null pivot, null
                    // keys are skipped and stay to the right.
                    if (pivotKey != null) {
                        if (null == keys[index]) {
                            continue;
                        }
                        if (guard >= 1) {
                            throw new IllegalStateException();
                        }
                        // The threshold changes with index parity: an element at an even index
                        // moves left only when it is less than the pivot, and one at an odd index
                        // also moves when equal. Example: a key equal to the pivot at index 3
                        // gives compareTo 0, and 0 >= 1 is false, so it moves left.
                        if (keys[index].compareTo(pivotKey) >= (index & 1)) {
                            continue;
                        }
                        if (guard >= 1) {
                            return;
                        }
                    }
                    String swapKey = keys[index];
                    keys[index] = keys[store];
                    keys[store] = swapKey;
                    Object swapValue = values[index];
                    values[index] = values[store];
                    values[store++] = swapValue;
                }
                keys[end] = keys[store];
                keys[store] = pivotKey;
                values[end] = values[store];
                values[store] = pivotValue;
                ClanMemberSlot.sortByKeys(keys, values, start, store - 1, (byte) -44);
                ClanMemberSlot.sortByKeys(keys, values, store + 1, end, (byte) -115);
            }
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, String.valueOf((Object) "ib.aj(") + ')');
        }
    }

    ClanMemberSlot(UpdateBlock owner) {
        this.owner = owner;
    }

    @Override
    void readSlotData(PacketBuffer2 buffer) {
        // Reads the same record as readSlotFull, without the guard check.
        this.slotIndex = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 841556619;
        PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
        int marker = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
        if (marker != 255) {
            buffer.pos -= 1044177923;
            buffer.readLong(-1881946655);
        }
    }

    @Override
    void applyRemove(ClanChannel2 channel) {
        // Removes the member at the decoded index, and ClanMemberLeft is posted first.
        channel.removeMemberAt(this.slotIndex * -1889749725, 1369742864);
    }

    @Override
    void applyAdd(ClanChannel2 channel) {
        channel.removeMemberAt(this.slotIndex * -1889749725, -1856947868);
    }

    static void applyRecord(ValueArray values, ArrayKind kind, byte guard) {
        try {
            // Passes false to MapRegion.validateState; the guard is not used.
            MapRegion.validateState(values, kind, false, -1113369271);
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, String.valueOf((Object) "ib.an(") + ')');
        }
    }

    @Override
    void readSlotCompact(PacketBuffer2 buffer) {
        // Reads the same as readSlotData.
        this.slotIndex = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 841556619;
        PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
        int marker = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
        if (marker != 255) {
            buffer.pos -= 1044177923;
            buffer.readLong(-1881946655);
        }
    }
}
