/*
 * Holds one configuration entry decoded from an opcode stream and serves cached instances by id. A
 * load call checks the shared LRU cache. On a miss it fetches bytes from the static archive (group
 * 11), decodes them opcode by opcode until a zero byte, runs finish and caches the result. The
 * state field picks which field is the entry's value: a STRING type yields text, a LONG type
 * yields duration, and anything else yields size. The archive must be set through setArchive or
 * setArchiveSource before the first cache miss, because every loader dereferences it then.
 */
package unnamed;

public class ConfigDefinition extends AnimableBase {

    /**
     * Stored scaled; every reader multiplies it by -1042738971 before TypeTable.getType, so the
     * multipliers on the write side and the read side must stay paired as they are.
     */
    int state;
    public int size;
    /**
     * Starts true in the constructor, and only opcode 4 clears it.
     */
    boolean enabled;
    /**
     * Written scaled by opcode 7 and unscaled by -4806168766828682101L in getDuration,
     * resolveValue and getOutput.
     */
    public long duration;
    public String text;

    @Deprecated
    static final int LEGACY_FLAG = 1;
    /**
     * Source of raw definition bytes; null until setArchive or setArchiveSource runs.
     */
    static Adapter archive;

    final static int OPCODE_LONG = 7;
    final static int OPCODE_STATE = 8;

    public static final int MODEL_SLOT = 22;

    public static final int MAX_COUNT = 72;

    final static int CACHE_LIMIT = 24;
    /**
     * Shared by every loader and keyed by id; it also holds definitions built when the archive
     * returned no data.
     */
    static LruCache cache = new LruCache(64);

    /**
     * Reads one unsigned byte opcode at a time and hands each non-zero one to decodeOpcode, which
     * consumes that field's bytes; a zero opcode ends the record. Any RuntimeException is rethrown
     * through ErrorWrapper with a tag.
     */
    void decode(PacketBuffer2 buffer, int guard) {
        try {
            while (true) {
                int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                if (0 == opcode) {
                    // The loaders pass guards other than -135930475, so for them a zero opcode
                    // simply returns.
                    if (guard == -135930475) {
                        throw new IllegalStateException();
                    } else {
                        return;
                    }
                }
                this.decodeOpcode(buffer, opcode, 426093039);
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ok.aj(" + ')');
        }
    }

    /**
     * Sets one field per opcode: 1 stores a char flag into state, 8 stores a byte into state, 2
     * stores an int into size, 4 clears enabled, 5 stores a C string into text, and 7 stores a
     * long into duration. Any other opcode matches no branch and reads nothing further.
     */
    void decodeOpcode(PacketBuffer2 buffer, int opcode, int guard) {
        try {
            if (opcode == 1) {
                if (guard == -1352574599) {
                    throw new IllegalStateException();
                }

                // The byte is decoded to a char; only 's' gives the non-zero state constant, and
                // any other char leaves state at 0.
                if ('s' == ByteCodec.decodeChar(buffer.readByte(-1720174454), (byte) 0)) {
                    if (guard == -1352574599) {
                        throw new IllegalStateException();
                    }

                    state = -875146924;
                } else {
                    state = 0;
                }
            } else if (8 == opcode) {
                if (guard == -1352574599) {
                    throw new IllegalStateException();
                }

                // Both opcode 1 and opcode 8 write state, so whichever comes later in the stream
                // wins.
                state = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) * -262918931;

            } else if (opcode == 2) {
                if (guard == -1352574599) {
                    throw new IllegalStateException();
                }

                this.size = buffer.readInt(-1994106926) * 1908650565;
            } else if (4 == opcode) {
                enabled = false;

            } else if (opcode == 5) {
                if (guard == -1352574599) {
                    throw new IllegalStateException();
                }

                text = buffer.readCString(358067330);
            } else if (7 == opcode) {
                if (guard == -1352574599) {
                    throw new IllegalStateException();
                }

                duration = buffer.readLong(-1881946655) * -8417965668617362653L;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ok.ap(" + ')');
        }
    }

    /**
     * True when the unscaled state maps to ArrayKind.STRING in TypeTable; resolveValue and
     * getOutput ask this before isPending.
     */
    public boolean isLoaded(byte guard) {
        try {
            boolean result;
            // Only ArrayKind.STRING counts as loaded. A guard of 29 throws when the state is READY.
            if (TypeTable.getType(state * -1042738971) == ArrayKind.STRING) {
                if (guard == 29) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ok.aa(" + ')');
        }
    }

    void reset() {
    }

    public boolean isReady() {
        return TypeTable.getType(state * -1042738971) == ArrayKind.STRING;
    }

    /**
     * Picks the value by state type in order: text for STRING, then the unscaled duration for
     * LONG, and otherwise the unscaled size, boxed. For example, a state whose type is neither
     * STRING nor LONG returns the same number as getSize(), as an Integer.
     */
    public Object resolveValue(int guard) {
        try {
            // Passing 88 rather than 29 keeps isLoaded from throwing on a STRING state.
            if (this.isLoaded((byte) 88)) {
                if (guard >= 1178552019) {
                    throw new IllegalStateException();
                }

                return this.text;
            } else if (this.isPending(87265835)) {
                if (guard >= 1178552019) {
                    throw new IllegalStateException();
                }

                return -4806168766828682101L * this.duration;
            } else {
                return this.size * -567242611;
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ok.ad(" + ')');
        }
    }

    public String getText() {
        return this.text;
    }

    void init() {
    }

    public static void setArchive(Adapter source) {
        ConfigDefinition.archive = source;
    }

    /**
     * Checks the cache first; on a miss it reads archive group 11, entry id. A null byte array
     * still produces a default definition (enabled true, other fields zero or null). That
     * definition is finished and cached, so later calls return it without asking the archive
     * again.
     */
    public static ConfigDefinition load(int id) {
        ConfigDefinition definition = (ConfigDefinition) cache.get(id);
        if (definition != null) {
            return definition;
        } else {
            byte[] data = ConfigDefinition.archive.loadBytes(11, id, 409847397);
            definition = new ConfigDefinition();
            if (data != null) {
                definition.decode(new PacketBuffer2(data), -1271552649);
            }

            finish(definition, (byte) -6);
            // cache.put takes the value before the key.
            cache.put(definition, id);
            return definition;
        }
    }

    /**
     * Applies the same per-opcode assignments as decodeOpcode to a non-null definition, without
     * guard checks or exception wrapping.
     */
    public static void decodeInto(ConfigDefinition definition, PacketBuffer2 buffer, int opcode) {
        if (definition == null) {
            definition.decodeField(buffer, opcode);
        } else {
            if (opcode == 1) {
                if ('s' == ByteCodec.decodeChar(buffer.readByte(-1601217270), (byte) 0)) {
                    definition.state = -875146924;
                } else {
                    definition.state = 0;
                }
            } else if (8 == opcode) {
                definition.state = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) * -262918931;
            } else if (opcode == 2) {
                definition.size = buffer.readInt(-1483884409) * 1908650565;
            } else if (4 == opcode) {
                definition.enabled = false;
            } else if (opcode == 5) {
                definition.text = buffer.readCString(561491099);
            } else if (7 == opcode) {
                definition.duration = buffer.readLong(-1881946655) * -8417965668617362653L;
            }

        }
    }

    /**
     * Unscales both positions with their own multipliers and returns true when they differ; an
     * anchor and caret at the same spot give false.
     */
    public static boolean hasChanged(DbRowData row) {
        return row.anchorPos * -1731471375 != row.caretPos * -865702983;
    }

    /**
     * Adds quad to the shared Positioned pool when the unscaled count is below the unscaled
     * capacity; a full pool drops it. Holding the lock on the pool array keeps the count bump and
     * the slot write together.
     */
    public static void recycle(Positioned quad) {
        if (quad == null) {
            quad.getStampValue();
        }

        synchronized (Positioned.pool) {
            if (Positioned.poolCount * 2073628927 < -248673169 * Positioned.POOL_CAPACITY) {
                // The count is bumped first and then unscaled, and the new count minus one is the
                // slot, so a pool holding 3 entries stores into index 3.
                Positioned.pool[(Positioned.poolCount += 4583167) * 2073628927 - 1] = quad;
            }

        }
    }

    public static void setArchiveSource(Adapter source) {
        ConfigDefinition.archive = source;
    }

    /**
     * True when the state's type is ArrayKind.LONG, and in that case any guard other than 87265835
     * throws. A state of any other type returns false for every guard.
     */
    public boolean isPending(int guard) {
        try {
            boolean result;
            if (TypeTable.getType(-1042738971 * this.state) == ArrayKind.LONG) {
                if (guard != 87265835) {
                    throw new IllegalStateException();
                }

                result = true;
            } else {
                result = false;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ok.ai(" + ')');
        }
    }

    /**
     * Follows the same cache-then-archive path as load, differing only in the guard values it
     * passes down.
     */
    public static ConfigDefinition loadDefinition(int id) {
        ConfigDefinition definition = (ConfigDefinition) cache.get(id);
        if (definition != null) {
            return definition;
        } else {
            byte[] data = ConfigDefinition.archive.loadBytes(11, id, 409847397);
            definition = new ConfigDefinition();
            if (data != null) {
                definition.decode(new PacketBuffer2(data), 1098190166);
            }

            finish(definition, (byte) -99);
            cache.put(definition, id);
            return definition;
        }
    }

    /**
     * Drops every cached definition, so the next load of any id reads the archive again.
     */
    public static void clearCache() {
        cache.clear();
    }

    public boolean isActive() {
        return TypeTable.getType(-1042738971 * this.state) == ArrayKind.LONG;
    }

    /**
     * Unscales the size written by opcode 2.
     */
    public int getSize() {
        return this.size * -567242611;
    }

    /**
     * enabled defaults to true, so only an opcode 4 in the data turns it off.
     */
    ConfigDefinition() {
        this.enabled = true;
    }

    public static void flushCache() {
        cache.clear();
    }

    /**
     * Follows the same path as load, with its own guard values.
     */
    public static ConfigDefinition loadById(int id) {
        ConfigDefinition definition = (ConfigDefinition) cache.get(id);
        if (definition != null) {
            return definition;
        } else {
            byte[] data = ConfigDefinition.archive.loadBytes(11, id, 409847397);
            definition = new ConfigDefinition();
            if (data != null) {
                definition.decode(new PacketBuffer2(data), -1379105111);
            }

            finish(definition, (byte) -16);
            cache.put(definition, id);
            return definition;
        }
    }

    /**
     * Uses the same opcode table as decodeOpcode, without guard checks or exception wrapping.
     */
    void decodeField(PacketBuffer2 buffer, int opcode) {
        if (opcode == 1) {
            if ('s' == ByteCodec.decodeChar(buffer.readByte(-1701844950), (byte) 0)) {
                this.state = -875146924;
            } else {
                this.state = 0;
            }
        } else if (8 == opcode) {
            this.state = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) * -262918931;
        } else if (opcode == 2) {
            this.size = buffer.readInt(-1176449709) * 1908650565;
        } else if (4 == opcode) {
            this.enabled = false;
        } else if (opcode == 5) {
            this.text = buffer.readCString(1669004160);
        } else if (7 == opcode) {
            this.duration = buffer.readLong(-1881946655) * -8417965668617362653L;
        }

    }

    public long getDuration() {
        return this.duration * -4806168766828682101L;
    }

    public boolean isComplete() {
        return TypeTable.getType(this.state * -1042738971) == ArrayKind.STRING;
    }

    public boolean isFinished() {
        return TypeTable.getType(this.state * -1042738971) == ArrayKind.STRING;
    }

    public boolean isDisabled() {
        return TypeTable.getType(-1042738971 * this.state) == ArrayKind.LONG;
    }

    /**
     * Makes the same selection as resolveValue, without its guard check.
     */
    public Object getOutput() {
        if (this.isLoaded((byte) -11)) {
            return this.text;
        } else if (this.isPending(87265835)) {
            return -4806168766828682101L * this.duration;
        } else {
            return this.size * -567242611;
        }
    }

    /**
     * For a non-null definition, drives decodeOpcode until a zero opcode, like decode but without
     * exception wrapping. The guard it passes never equals the one decodeOpcode rejects.
     */
    public static void decodeAll(ConfigDefinition definition, PacketBuffer2 buffer) {
        if (definition == null) {
            definition.init();
        } else {
            while (true) {
                int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                if (0 == opcode) {
                    return;
                }

                definition.decodeOpcode(buffer, opcode, -1910700258);
            }
        }
    }

    /**
     * Builds a fresh 17-element array on each call, so callers may modify it; the order of the
     * constants fixes each one's index.
     */
    public static ChatSettings[] getTypes(byte guard) {
        try {
            return new ChatSettings[]{ChatSettings.PUBLIC, ChatSettings.FRIENDS, ChatSettings.CLAN, ChatSettings.TRADE, ChatSettings.PRIVATE, ChatSettings.GROUP, ChatSettings.GAME, ChatSettings.ALERT, ChatSettings.SYSTEM, ChatSettings.FILTER_ALL, ChatSettings.FILTER_FRIENDS, ChatSettings.FILTER_CLAN, ChatSettings.FILTER_TRADE, ChatSettings.FILTER_GROUP, ChatSettings.FILTER_GAME, ChatSettings.FILTER_SYSTEM, ChatSettings.FILTER_ALERT};
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ok.aq(" + ')');
        }
    }

    /**
     * Wraps the caller's array in an INT ValueArray without copying it, so later writes to the
     * array show through. Size and capacity are both set from its length, each with its own
     * scaling. A null array fails on length, and the error is rethrown through ErrorWrapper.
     */
    public static ValueArray wrapArray(int[] array, int guard) {
        try {
            ValueArray holder = new ValueArray(ArrayKind.INT, true);
            holder.ints = array;
            holder.size = array.length * 1219995011;
            holder.capacity = array.length * -1844569127;
            return holder;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ok.am(" + ')');
        }
    }

    /**
     * For a non-null definition the body does no work, so a loaded definition is returned as
     * decoded.
     */
    public static void finish(ConfigDefinition definition, byte guard) {
        if (definition == null) {
            definition.complete(guard);
        } else {
            try {
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, "ok.az(" + ')');
            }
        }
    }

    void complete(byte guard) {
        try {
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "ok.az(" + ')');
        }
    }
}
