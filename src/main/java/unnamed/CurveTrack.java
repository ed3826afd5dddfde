/*
 * Decodes a curve from a packet buffer as an array of keyframes chained by next, then bakes it
 * into a table with one float per integer key between the first and last keyframe times. A read
 * method (readKeyframes, readKeyframeList or decodeInto) fills keyframes, and findIndex,
 * updateCursor and the lookup methods binary-search that array, keeping the last hit in cursor.
 * finishLoad and its variants fill the table through Bzip2Decoder.sampleCurve, sample the edge
 * values just outside the range and then set keyframes to null, after which the table-based
 * samplers such as getValueAt answer lookups. minKey, maxKey and cursor are kept in scaled form
 * and are read through getMinKey, maxKeyOf and the factor 765668085.
 */
package unnamed;

public class CurveTrack {
    float highValueCopy;
    /**
     * Index of the last keyframe found by findIndex or updateCursor, written with the factor
     * 1999548765 and read with 765668085; a negative read value skips the fast path.
     */
    int cursor = 0;
    boolean ready;
    int maxKey;
    VectorFactory startEnvelope;
    Keyframe[] keyframes;
    /**
     * One baked sample per integer key from the minimum to the maximum key inclusive; a key's slot
     * is the key minus the minimum key.
     */
    float[] table;
    float minHint;
    boolean flagged;
    /**
     * Set to true whenever a search moves the cursor; nothing in this class sets it back to false.
     */
    boolean cursorChanged = true;
    /**
     * Sample at one key past the maximum, returned for any key above the range.
     */
    float highValue;
    int minKey;
    float offsetHint;
    /**
     * Sample at one key before the minimum, returned for any key below the range.
     */
    float lowValue;
    float biasHint;
    float scaleHint;
    /**
     * sampleClamped returns these two for out-of-range keys in place of lowValue and highValue.
     */
    float lowClamp;
    float highClamp;
    float weightHint;
    boolean interpolated;
    float maxHint;
    /**
     * finishLoadBytes writes its edge samples here and into highValueCopy instead of lowValue and
     * highValue.
     */
    float lowValueCopy;
    VectorFactory endEnvelope;

    CurveTrack() {
    }

    /**
     * A null keyframe array, as after finishLoad, counts as zero.
     */
    public static int countKeyframes(CurveTrack track) {
        if (track.keyframes == null) {
            return 0;
        }
        return track.keyframes.length;
    }

    /**
     * Reads an unsigned short count, then four unsigned bytes: an id passed to TypeLookup.forId
     * whose result is not kept, the start and end envelope modes, and a flag that is true for any
     * non-zero byte. The count keyframes follow, and only the last one keeps a null next. With
     * dummyB at most 217637305, a true flag throws before any keyframe is allocated, and with a
     * false flag linking the second keyframe throws.
     */
    int readKeyframes(PacketBuffer2 buffer, int dummyA, int dummyB) {
        try {
            int keyframeCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
            TypeLookup.forId(PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), -1763631064);
            this.startEnvelope = WidgetWalker.getDefaultMode(PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), 1057174920);
            this.endEnvelope = WidgetWalker.getDefaultMode(PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), 458469709);
            boolean bl = 0 != PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            if (bl && dummyB <= 217637305) {
                throw new IllegalStateException();
            }
            this.interpolated = bl;
            this.keyframes = new Keyframe[keyframeCount];
            Keyframe lastKeyframe = null;
            // keyframes are read in order and chained to their successor
            for (int i = 0; i < keyframeCount; ++i) {
                Keyframe keyframe = new Keyframe();
                keyframe.readFrom(buffer, dummyA, 2072377708);
                this.keyframes[i] = keyframe;
                if (null != lastKeyframe) {
                    if (dummyB <= 217637305) {
                        throw new IllegalStateException();
                    }
                    lastKeyframe.next = keyframe;
                }
                lastKeyframe = keyframe;
            }
            // A count of zero leaves an empty array, which finishLoad cannot accept because it
            // reads keyframes[0].
            return keyframeCount;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rc.aq(" + ')');
        }
    }

    /**
     * Width in keys, maximum minus minimum; the table is one longer, so keys 10 to 14 give a width
     * of 4 and a five-slot table.
     */
    int getRange() {
        return maxKeyOf(this, -959260670) - getMinKey(-157432511);
    }

    int getMinKey(int dummy) {
        try {
            return this.minKey * 421803639;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rc.az(" + ')');
        }
    }

    /**
     * Same read sequence as readKeyframes, without the guard throws or wrapping; dummy is passed
     * on to each keyframe's readFrom.
     */
    public static int decodeInto(CurveTrack track, PacketBuffer2 buffer, int dummy) {
        if (track == null) {
            return track.getKeyframeTotal();
        }
        int keyframeCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
        TypeLookup.forId(PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), -1582150042);
        track.startEnvelope = WidgetWalker.getDefaultMode(PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), -104217348);
        track.endEnvelope = WidgetWalker.getDefaultMode(PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), -406999061);
        track.interpolated = 0 != PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
        track.keyframes = new Keyframe[keyframeCount];
        Keyframe lastKeyframe = null;
        for (int i = 0; i < keyframeCount; ++i) {
            Keyframe keyframe = new Keyframe();
            keyframe.readFrom(buffer, dummy, 1713872917);
            track.keyframes[i] = keyframe;
            if (null != lastKeyframe) {
                lastKeyframe.next = keyframe;
            }
            lastKeyframe = keyframe;
        }
        return keyframeCount;
    }

    int getRangeLength(byte dummy) {
        try {
            return maxKeyOf(this, 722057873) - getMinKey(2074662299);
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rc.ap(" + ')');
        }
    }

    /**
     * Returns the index of the keyframe whose time is at or below key while the next keyframe's
     * time is above it, or -1 when key lies outside the minimum and maximum keys. Keyframe times
     * are read through the factor 860707437, and a dummy of -732065835 throws on most branches.
     */
    int findIndex(float key, int dummy) {
        try {
            // the cached cursor is reused while key still falls in its span
            if (765668085 * cursor >= 0) {
                if (dummy == -732065835) {
                    throw new IllegalStateException();
                }
                if (this.keyframes[765668085 * cursor].time * 860707437 <= key) {
                    if (dummy == -732065835) {
                        throw new IllegalStateException();
                    }
                    // The last keyframe has no successor, so a key at or past its time stays on
                    // it.
                    if (null == this.keyframes[765668085 * cursor].next) {
                        return 765668085 * cursor;
                    }
                    if (this.keyframes[765668085 * cursor].next.time * 860707437 > key) {
                        if (dummy == -732065835) {
                            throw new IllegalStateException();
                        }
                        return 765668085 * cursor;
                    }
                }
            }
            // Keys outside the recorded range give -1 without searching and leave cursor
            // unchanged.
            if (key < getMinKey(630242519)) {
                return -1;
            }
            if (key > maxKeyOf(this, 1542250376)) {
                if (dummy == -732065835) {
                    throw new IllegalStateException();
                }
                return -1;
            }
            int count = this.getKeyframeCount((byte) 54);
            // If the search ends without a match, best keeps the old cursor index and the cursor
            // is not rewritten.
            int best = 765668085 * cursor;
            // binary search for the keyframe whose span contains key
            search:
            if (count > 0) {
                int lo = 0;
                int hi = count - 1;

                do {
                    // The range check above keeps key between the first and last times, so mid - 1
                    // is read only when mid is above 0 and mid + 1 only when mid is below the last
                    // index. With times 0, 10 and 20 and key 15: mid is 1, 15 is above 10 and
                    // below 20, so best is 1.
                    int mid = lo + hi >> 1;
                    Keyframe keyframe = this.keyframes[mid];
                    if (key < keyframe.time * 860707437) {
                        if (dummy == -732065835) {
                            throw new IllegalStateException();
                        }
                        // At or below the previous time the search moves left; otherwise the
                        // previous keyframe's span holds key.
                        if (key <= this.keyframes[mid - 1].time * 860707437) {
                            hi = mid - 1;
                        } else {
                            best = mid - 1;
                            if (dummy == -732065835) {
                                throw new IllegalStateException();
                            }
                            break search;
                        }
                    } else {
                        // An exact time match ends the search on that keyframe.
                        if (!(key > keyframe.time * 860707437)) {
                            best = mid;
                            break search;
                        }

                        if (key >= 860707437 * this.keyframes[mid + 1].time) {
                            lo = 1 + mid;
                        } else {
                            if (dummy == -732065835) {
                                throw new IllegalStateException();
                            }
                            best = mid;
                            break search;
                        }
                    }
                } while (lo <= hi);

                if (dummy == -732065835) {
                    throw new IllegalStateException();
                }
            }

            // Only a real change rewrites cursor and sets cursorChanged.
            if (765668085 * cursor != best) {
                if (dummy == -732065835) {
                    throw new IllegalStateException();
                }
                this.cursor = 1999548765 * best;
                this.cursorChanged = true;
            }

            return cursor * 765668085;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rc.aa(" + ')');
        }
    }

    /**
     * Returns null for -1 or for an index past the array; findIndex is called with a value that
     * never trips its guard, while a dummy of 65280 or less throws once a valid index is found.
     */
    Keyframe getKeyframeAt(float key, int dummy) {
        try {
            int index = findIndex(key, 1160581620);
            if (index >= 0) {
                if (dummy <= 65280) {
                    throw new IllegalStateException();
                }
                if (index < this.keyframes.length) {
                    if (dummy <= 65280) {
                        throw new IllegalStateException();
                    }
                    return this.keyframes[index];
                }
            }
            return null;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rc.ai(" + ')');
        }
    }

    /**
     * Needs at least one keyframe, sorted by time, because minKey and maxKey come from the first
     * and last entries. With times 5 and 9 the table gets five slots for keys 5 through 9, and
     * each is filled by sampleCurve while keyframes still exist. The edge samples for keys 4 and
     * 10 are taken after keyframes is set to null.
     */
    public static void finishLoad(CurveTrack track) {
        track.minKey = -338961605 * track.keyframes[0].time;
        track.maxKey = track.keyframes[track.getKeyframeCount((byte) 90) - 1].time * -2028078427;
        track.table = new float[track.getRangeLength((byte) 29) + 1];
        // precompute one sample per key in the range
        for (int i = track.getMinKey(-810568173); i <= maxKeyOf(track, -441444478); ++i) {
            track.table[i - track.getMinKey(1048255235)] = Bzip2Decoder.sampleCurve(track, i, 914826217);
        }

        track.keyframes = null;
        track.lowValue = Bzip2Decoder.sampleCurve(track, track.getMinKey(1896926146) - 1, 1802423780);
        track.highValue = Bzip2Decoder.sampleCurve(track, maxKeyOf(track, 1875937774) + 1, 547819515);
    }

    /**
     * Overload that ignores the byte and runs finishLoad.
     */
    public static void finishLoad(CurveTrack track, byte dummy) {
        finishLoad(track);
    }

    int readKeyframeList(PacketBuffer2 buffer, int dummy) {
        int keyframeCount = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
        TypeLookup.forId(PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), -1917553541);
        this.startEnvelope = WidgetWalker.getDefaultMode(PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), -29687685);
        this.endEnvelope = WidgetWalker.getDefaultMode(PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), -395662270);
        this.interpolated = 0 != PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
        this.keyframes = new Keyframe[keyframeCount];
        Keyframe lastKeyframe = null;
        for (int i = 0; i < keyframeCount; ++i) {
            Keyframe keyframe = new Keyframe();
            keyframe.readFrom(buffer, dummy, 1497684108);
            this.keyframes[i] = keyframe;
            if (null != lastKeyframe) {
                lastKeyframe.next = keyframe;
            }

            lastKeyframe = keyframe;
        }

        return keyframeCount;
    }

    /**
     * Table lookup that returns lowValue below the range and highValue above it; a dummy of
     * -2080862121 or more throws for out-of-range keys, while in-range keys ignore it.
     */
    public static float sampleValueFor(CurveTrack track, int key, int dummy) {
        if (track == null) {
            track.sampleClamped(key, key);
        }
        try {
            if (key < track.getMinKey(-593194473)) {
                if (dummy >= -2080862121) {
                    throw new IllegalStateException();
                }
                return track.lowValue;
            } else if (key > maxKeyOf(track, -930439664)) {
                if (dummy >= -2080862121) {
                    throw new IllegalStateException();
                }
                return track.highValue;
            } else {
                return track.table[key - track.getMinKey(-1080953023)];
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rc.ae(" + ')');
        }
    }

    /**
     * Instance form of finishLoad, with the same steps in the same order.
     */
    void finishLoadInstance() {
        this.minKey = keyframes[0].time * -338961605;
        this.maxKey = keyframes[this.getKeyframeCount((byte) 56) - 1].time * -2028078427;
        this.table = new float[this.getRangeLength((byte) 55) + 1];
        for (int i = this.getMinKey(1677346919); i <= maxKeyOf(this, -866867897); ++i) {
            this.table[i - this.getMinKey(-743804521)] = Bzip2Decoder.sampleCurve(this, i, 1512511058);
        }

        this.keyframes = null;
        this.lowValue = Bzip2Decoder.sampleCurve(this, this.getMinKey(-1384332540) - 1, 1532503809);
        this.highValue = Bzip2Decoder.sampleCurve(this, maxKeyOf(this, 603077532) + 1, 1278363293);
    }

    /**
     * Needs finishLoad first, since table is null until then; with a minimum of 5, key 7 reads
     * table[2].
     */
    public float getValueAt(int key) {
        if (key < this.getMinKey(288445985)) {
            return this.lowValue;
        } else if (key > maxKeyOf(this, -822097389)) {
            return this.highValue;
        } else {
            return this.table[key - this.getMinKey(1392797519)];
        }
    }

    int getMinKeyValue() {
        return minKey * 421803639;
    }

    /**
     * Returns 0 for a null array, as after finishLoad, unless dummy is 27 or less, which throws.
     */
    int getKeyframeCount(byte dummy) {
        try {
            if (this.keyframes == null) {
                if (dummy <= 27) {
                    throw new IllegalStateException();
                }
                return 0;
            } else {
                return this.keyframes.length;
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rc.ad(" + ')');
        }
    }

    int getMaxKey() {
        return -215515607 * maxKey;
    }

    int getRangeWidth() {
        return maxKeyOf(this, -957564461) - getMinKey(1239367955);
    }

    /**
     * Same cached fast path and binary search as findIndex, with the float argument as the key and
     * no guard throws.
     */
    int updateCursor(float dummy) {
        if (765668085 * cursor >= 0 && keyframes[cursor * 765668085].time * 860707437 <= dummy) {
            if (null == keyframes[cursor * 765668085].next || keyframes[cursor * 765668085].next.time * 860707437 > dummy) {
                return 765668085 * cursor;
            }
        }
        if (!(dummy < getMinKey(1019225584))) {
            if (!(dummy > maxKeyOf(this, 396975756))) {
                int length = getKeyframeCount((byte) 90);
                int i = 765668085 * cursor;
                if (length > 0) {
                    int min = 0;
                    int max = length - 1;
                    do {
                        int mid = min + max >> 1;
                        Keyframe value = keyframes[mid];
                        if (dummy < 860707437 * value.time) {
                            if (dummy > keyframes[mid - 1].time * 860707437) {
                                i = mid - 1;
                                break;
                            }
                            max = mid - 1;
                        } else if (dummy > value.time * 860707437) {
                            if (dummy >= 860707437 * keyframes[mid + 1].time) {
                                min = 1 + mid;
                            } else {
                                i = mid;
                                break;
                            }
                        } else {
                            i = mid;
                            break;
                        }
                    } while (min <= max);
                }
                if (765668085 * cursor != i) {
                    cursor = 1999548765 * i;
                    cursorChanged = true;
                }
                return cursor * 765668085;
            }
        }
        return -1;
    }

    /**
     * All three lookups run the same findIndex search and return the same keyframe; none moves to
     * a neighbour.
     */
    Keyframe lookupKeyframe(float key) {
        int idx = findIndex(key, -991689725);
        if (idx < 0 || idx >= keyframes.length) {
            return null;
        }
        return keyframes[idx];
    }

    Keyframe lookupKeyframeNext(float key) {
        int idx = findIndex(key, -1300944171);
        if (idx < 0 || idx >= keyframes.length) {
            return null;
        }
        return keyframes[idx];
    }

    Keyframe lookupKeyframePrev(float key) {
        int idx = findIndex(key, 215816180);
        if (idx < 0 || idx >= keyframes.length) {
            return null;
        }
        return keyframes[idx];
    }

    /**
     * Static form of getValueAt.
     */
    public static float sampleAt(CurveTrack track, int key) {
        if (track == null) {
            return track.getValueAt(key);
        }
        if (key < track.getMinKey(2008243622)) {
            return track.lowValue;
        } else if (key > maxKeyOf(track, 154465936)) {
            return track.highValue;
        } else {
            return track.table[key - track.getMinKey(-930107447)];
        }
    }

    /**
     * Same steps as finishLoad, but a dummy of 63 or more returns on the first loop pass. At that
     * point minKey, maxKey and a zero-filled table are already set, while keyframes, lowValue and
     * highValue are left as they were.
     */
    public static void finishLoadStatic(CurveTrack track, byte dummy) {
        if (track == null) {
            track.finishLoadBytes(dummy);
            return;
        }
        try {
            track.minKey = track.keyframes[0].time * -338961605;
            track.maxKey = track.keyframes[track.getKeyframeCount((byte) 80) - 1].time * -2028078427;
            track.table = new float[track.getRangeLength((byte) 113) + 1];
            for (int i = track.getMinKey(182003284); i <= maxKeyOf(track, 907134613); ++i) {
                if (dummy >= 63) {
                    return;
                }
                track.table[i - track.getMinKey(-1693269339)] = Bzip2Decoder.sampleCurve(track, i, -1672987755);
            }
            track.keyframes = null;
            track.lowValue = Bzip2Decoder.sampleCurve(track, track.getMinKey(1648698409) - 1, -2012924792);
            track.highValue = Bzip2Decoder.sampleCurve(track, maxKeyOf(track, 1612613181) + 1, 773045077);
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rc.ah(" + ')');
        }
    }

    int getKeyframeTotal() {
        if (this.keyframes == null) {
            return 0;
        }
        return this.keyframes.length;
    }

    public float sampleValue(int key) {
        if (key < this.getMinKey(1102731062)) {
            return this.lowValue;
        }
        if (key > maxKeyOf(this, 1782455251)) {
            return this.highValue;
        }
        return table[key - this.getMinKey(-254273506)];
    }

    int getKeyframeTally() {
        if (this.keyframes == null) {
            return 0;
        }
        return this.keyframes.length;
    }

    /**
     * Reads maxKey through its factor; getMaxKey and getMaxKeyRaw give the same result.
     */
    public static int maxKeyOf(CurveTrack track, int dummy) {
        if (track == null) {
            track.getMaxKeyRaw(dummy);
        }
        try {
            return -215515607 * track.maxKey;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rc.aj(" + ')');
        }
    }

    /**
     * Builds a new one-element array on each call.
     */
    public static ConfigType[] getDefaultTypes(byte dummy) {
        try {
            return new ConfigType[]{ConfigType.DEFAULT};
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rc.aq(" + ')');
        }
    }

    int getMaxKeyRaw(int dummy) {
        try {
            return -215515607 * maxKey;
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rc.aj(" + ')');
        }
    }

    /**
     * Same range logic and dummy rule as sampleValueFor, but out-of-range keys return lowClamp and
     * highClamp.
     */
    public float sampleClamped(int key, int dummy) {
        try {
            if (key < getMinKey(-593194473)) {
                if (dummy >= -2080862121) {
                    throw new IllegalStateException();
                }
                return this.lowClamp;
            } else if (key > maxKeyOf(this, -930439664)) {
                if (dummy >= -2080862121) {
                    throw new IllegalStateException();
                }
                return this.highClamp;
            } else {
                float[] table = this.table;
                int index = key - this.getMinKey(-1080953023);
                return table[index];
            }
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rc.ae(" + ')');
        }
    }

    /**
     * Results go to maxKey, lowValueCopy and highValueCopy; lowValue and highValue are not
     * written here.
     */
    void finishLoadBytes(byte dummy) {
        try {
            minKey = -338961605 * this.keyframes[0].time;
            this.maxKey = this.keyframes[this.getKeyframeCount((byte) 80) - 1].time * -2028078427;
            this.table = new float[this.getRangeLength((byte) 113) + 1];
            for (int i = this.getMinKey(182003284); i <= maxKeyOf(this, 907134613); ++i) {
                // Same early return as finishLoadStatic: a dummy of 63 or more stops before any
                // slot is filled and before keyframes is cleared.
                if (dummy >= 63) {
                    return;
                }
                this.table[i - this.getMinKey(-1693269339)] = Bzip2Decoder.sampleCurve(this, i, -1672987755);
            }
            this.keyframes = null;
            this.lowValueCopy = Bzip2Decoder.sampleCurve(this, this.getMinKey(1648698409) - 1, -2012924792);
            this.highValueCopy = Bzip2Decoder.sampleCurve(this, maxKeyOf(this, 1612613181) + 1, 773045077);
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrap(runtimeException, "rc.ah(" + ')');
        }
    }
}
