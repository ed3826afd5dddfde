/*
 * Holds labelled text for numbered slots in four stores: a base label per slot, per-slot lists of
 * id-tagged entries, per-slot lists of range-conditioned labels, and per-slot maps from an Integer
 * key to range-conditioned labels. The decode methods read opcodes from a PacketBuffer2 and fill
 * these stores through the add and set methods. The getters then pick a label by checking the
 * stores in a fixed order. Range entries are tested against a value taken either straight from the
 * caller's int array or through a cached ConfigDef, and the first entry whose inclusive range
 * holds the value wins, so insertion order decides overlaps. Setters grow the backing lists on
 * demand, and most methods rethrow runtime failures through ExceptionWrapper.wrap with a short tag
 * string.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements the OptionList lookups over the stores below. A new table starts with every store
 * empty, so lookups report absence (null, -1, 0 or false) until decoding or the add and set
 * methods fill it.
 */
public class TextTable implements OptionList {

    static int pendingCount;
    /**
     * One ArrayList per slot, each holding GcLoadTracker id entries. Padding adds empty lists
     * rather than null, so a slot that lies in range always has a list when it was filled by the
     * add methods here.
     */
    final ArrayList entryLists;
    /**
     * One ArrayList per slot of StructLoader range entries. The first entry whose range holds the
     * tested value supplies the slot's label in place of its base text.
     */
    final ArrayList listDefs;
    /**
     * One HashMap per slot, or null for a slot that was padded but never given a map. Each map
     * goes from an Integer key to an ArrayList of TextCursorMode range entries.
     */
    final ArrayList mapDefs;
    static final int MAX_SLOTS = 24;
    /**
     * Base label per slot as a NamedNode. Unset slots below the highest set slot hold null.
     */
    final ArrayList textSlots = new ArrayList();

    /**
     * Appends a GcLoadTracker built from the table, name and x to entryLists[slot], first padding
     * with empty lists so that index slot exists; for example, size 1 and slot 3 adds lists at 1,
     * 2 and 3. Repeated ids are kept, and the id searches return the first one.
     */
    public static void addInfoEntry(TextTable table, int slot, int x, String name) {
        if (null == table) table.countList(slot);
        for (int i = table.entryLists.size(); i <= slot; i++) {
            table.entryLists.add(new ArrayList());
        }
        ((ArrayList) table.entryLists.get(slot)).add(new GcLoadTracker(table, name, x));
    }

    /**
     * Empties all four stores, so afterwards every getter treats each slot as past the end.
     */
    void clearLists() {
        textSlots.clear();
        entryLists.clear();
        listDefs.clear();
        mapDefs.clear();
    }

    /**
     * Gets the ConfigDef for id x from ConfigDef.cache, fetching it with
     * ConfigDef.archive.getFile(14, x, ...) on a miss. It returns def.getValue for the list
     * element that the def's baseIndex, times its fixed multiplier, points at.
     */
    int lookupValue(int x, int[] list) {
        ConfigDef def = (ConfigDef) ConfigDef.cache.get(x);
        if (null == def) {
            byte[] data = ConfigDef.archive.getFile(14, x, 409847397);
            def = new ConfigDef();
            // When the file is missing, the def stays undecoded but is still cached, so later
            // calls for x reuse the blank def instead of fetching again.
            if (null != data)
                def.decode(new PacketBuffer2(data), 491628284);
            ConfigDef.cache.put(def, x);
        }
        // An index outside list throws ArrayIndexOutOfBoundsException, which this method does not
        // wrap.
        return def.getValue(list[-962285535 * def.baseIndex], (byte) 6);
    }

    /**
     * Returns the position of the first StructLoader in listDefs[idx] whose inclusive range holds
     * the tested value. It returns -1 when list is null, idx is past the end, or nothing matches.
     * This is the same scan as findIndex without its mode guard.
     */
    int findMatchIndex(int idx, int[] list) {
        if (list == null || idx >= listDefs.size()) return -1;
        ArrayList entries = (ArrayList) listDefs.get(idx);
        if (entries == null) return -1;
        for (int i = 0; i < entries.size(); i++) {
            StructLoader entry = (StructLoader) entries.get(i);
            int val;
            // Each entry names its value source. When the product of sourceIndex and the fixed
            // multiplier is not 65535, the value comes from evaluating the ConfigDef with that id;
            // otherwise it is read from list at the entry's scaled startOffset.
            if (65535 != entry.sourceIndex * 324546391) {
                val = evaluate(this, entry.sourceIndex * 324546391, list, -848105537);
            } else {
                val = list[-1310825679 * entry.startOffset];
            }
            // Both bounds are inclusive. With scaled endOffset 3 and scaled length 7, values 3
            // through 7 match and 8 does not.
            if (val >= 129927127 * entry.endOffset && val <= entry.length * -1179415313) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Same scan as findMatchIndex. Only the check argument passed to evaluate differs, and it
     * still lies below evaluate's threshold.
     */
    int findMatchIndexAlt(int idx, int[] list) {
        if (list == null || idx >= listDefs.size()) return -1;
        ArrayList entries = (ArrayList) listDefs.get(idx);
        if (entries == null) return -1;
        for (int i = 0; i < entries.size(); i++) {
            StructLoader entry = (StructLoader) entries.get(i);
            int val;
            if (65535 != entry.sourceIndex * 324546391) {
                val = evaluate(this, entry.sourceIndex * 324546391, list, -825186642);
            } else {
                val = list[-1310825679 * entry.startOffset];
            }
            if (val >= 129927127 * entry.endOffset && val <= entry.length * -1179415313) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean hasEntry(int slot, int id) {
        try {
            return hasValue(slot, 0, null, (byte) -65);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.ah(" + ')');
        }
    }

    /**
     * Reports whether the slot yields non-empty text. A negative slot, a slot past textSlots, a
     * null base label or a negative id gives false. id 0 tests getText, and any other id goes
     * through the slot's id entries and map. mode must stay below 2, or IllegalStateException is
     * thrown.
     */
    boolean hasValue(int slot, int id, int[] list, byte mode) {
        try {
            if (slot < 0) return false;
            if (mode >= 2) throw new IllegalStateException();
            if (textSlots.size() <= slot) return false;
            if (mode >= 2) throw new IllegalStateException();
            if (null == textSlots.get(slot)) return false;
            if (mode >= 2) throw new IllegalStateException();
            if (id < 0) {
                if (mode >= 2) throw new IllegalStateException();
                return false;
            }
            if (id == 0) {
                // getText accepts any mode below 14, so -79 passes. With a null list, only the
                // base label is tested.
                String text = getText(slot, list, (byte) -79);
                return (null != text && !text.isEmpty());
            } else {
                // findIndexInList needs mode exactly 1. idx is -1 when no entry in
                // entryLists[slot] carries this id.
                int idx = findIndexInList(this, slot, id, (byte) 1);
                // Text is looked up only if the id entry or a map range match exists. When idx is
                // -1 but the map matches, resolveText returns the map label and never reads idx.
                String text = (-1 == idx && -1 == findMapMatch(this, slot, id, list, -1580786124)) ? null : resolveText(slot, idx, id, list, -1972818964);
                boolean found;
                if (null != text && !text.isEmpty()) {
                    if (mode >= 2) throw new IllegalStateException();
                    found = true;
                } else {
                    found = false;
                }
                return found;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.av(" + ')');
        }
    }

    @Override
    public boolean hasAnyStringAt(int unused) {
        try {
            int i = 0;

            while (i < textSlots.size()) {
                if (textSlots.get(i) != null) {
                    if (unused == 1933701642) throw new IllegalStateException();
                    if (((NamedNode) textSlots.get(i)).label != null) return true;
                }
                ++i;
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.aq(" + ')');
        }
    }

    /**
     * Static form of the ConfigDef lookup: it takes the def for id from ConfigDef.cache, or
     * fetches, decodes and caches it, then returns def.getValue on the list element at the def's
     * scaled baseIndex. check must be below -260465797 on a cache hit or when file data exists, or
     * IllegalStateException is thrown; each caller in this class passes a lower value.
     */
    public static int evaluate(TextTable table, int id, int[] list, int check) {
        if (table == null) table.evaluateAt(id, list, id);

        try {
            ConfigDef def = (ConfigDef) ConfigDef.cache.get(id);
            if (null != def) {
                if (check >= -260465797) throw new IllegalStateException();
            } else {
                byte[] data = ConfigDef.archive.getFile(14, id, 409847397);
                def = new ConfigDef();
                if (null != data) {
                    if (check >= -260465797) throw new IllegalStateException();

                    def.decode(new PacketBuffer2(data), 491628284);
                }

                // The def is cached even when getFile returned null, so an absent file is fetched
                // only once.
                ConfigDef.cache.put(def, id);
            }

            return def.getValue(list[-962285535 * def.baseIndex], (byte) 64);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.ac(" + ')');
        }
    }

    /**
     * Returns the first position in listDefs[slot] whose range holds the tested value, or -1. The
     * value source and the inclusive bounds work as in findMatchIndex. mode must be below 1, and
     * the callers here pass negative bytes.
     */
    int findIndex(int slot, int[] list, byte mode) {
        try {
            if (list == null || slot >= listDefs.size()) return -1;
            ArrayList entries = (ArrayList) listDefs.get(slot);
            if (null == entries) return -1;
            if (mode >= 1) throw new IllegalStateException();

            int i = 0;

            while (true) {
                if (i < entries.size()) {
                    if (mode >= 1) throw new IllegalStateException();

                    StructLoader entry = (StructLoader) entries.get(i);
                    int val;
                    if (65535 != entry.sourceIndex * 324546391) {
                        if (mode >= 1) throw new IllegalStateException();

                        val = evaluate(this, entry.sourceIndex * 324546391, list, -523400597);
                    } else {
                        val = list[-1310825679 * entry.startOffset];
                    }

                    if (val >= 129927127 * entry.endOffset) {
                        if (mode >= 1) throw new IllegalStateException();

                        // Breaking leaves i at the match, which the code after the loop returns.
                        // Falling through advances to the next entry.
                        if (val <= entry.length * -1179415313) break;
                    }

                    ++i;
                    continue;
                }

                return -1;
            }

            return i;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.ag(" + ')');
        }
    }

    @Override
    public String getText(int slot, int[] list, byte mode) {
        try {
            if (slot < 0) return null;
            if (mode >= 14) throw new IllegalStateException();

            if (slot < textSlots.size()) {
                NamedNode label = (NamedNode) textSlots.get(slot);
                // A padded slot holds null and yields null even when listDefs has ranges for it.
                if (null == label) return null;

                if (null != list && slot < listDefs.size()) {
                    if (mode >= 14) throw new IllegalStateException();

                    int idx = findIndex(slot, list, (byte) -41);
                    if (idx >= 0) {
                        if (mode >= 14) throw new IllegalStateException();

                        return ((StructLoader) ((ArrayList) listDefs.get(slot)).get(idx)).label;
                    }
                }

                return label.label;
            }

            if (mode >= 14) throw new IllegalStateException();

            return null;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.aj(" + ')');
        }
    }

    @Override
    public int countEntries(int slot, int unused) {
        try {
            if (slot >= entryLists.size()) {
                if (unused >= 365791184) throw new IllegalStateException();

                return 0;
            }
            ArrayList entries = (ArrayList) entryLists.get(slot);
            return entries.size();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.ae(" + ')');
        }
    }

    @Override
    public int getEntryId(int slot, int index, byte mode) {
        try {
            if (slot >= entryLists.size()) {
                if (mode != 1) throw new IllegalStateException();

                return -1;
            }

            ArrayList entries = (ArrayList) entryLists.get(slot);
            if (null != entries) {
                if (mode != 1) throw new IllegalStateException();

                if (index < entries.size()) {
                    return ((GcLoadTracker) entries.get(index)).index * -1729666447;
                }

                if (mode != 1) throw new IllegalStateException();
            }

            return -1;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.az(" + ')');
        }
    }

    @Override
    public String getTextById(int slot, int index, int[] list, byte mode) {
        try {
            if (slot >= textSlots.size()) {
                if (mode >= 0) throw new IllegalStateException();

                return null;
            }

            int entryId = getEntryId(slot, index, (byte) 1);
            // A -1 here means the slot or index is absent from entryLists. Returning early is what
            // lets resolveText fall back to entryLists[slot] without an index error.
            if (-1 == entryId) {
                if (mode >= 0) throw new IllegalStateException();

                return null;
            } else {
                return resolveText(slot, index, entryId, list, -1972818964);
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.ap(" + ')');
        }
    }

    /**
     * Applies one opcode from packet to table. It returns true when the opcode belongs to the
     * table and false otherwise, so the caller can handle it. mode must be above 1 on each
     * recognised path.
     */
    public static boolean decodeCommand(TextTable table, PacketBuffer2 packet, int cmd, int textStart, int textEnd, int addCmd, int addListCmd, int addMapCmd, byte mode) {
        if (table == null) table.decodeExtended(packet, cmd, cmd, cmd, cmd, cmd, cmd, mode);
        try {
            // Opcodes from textStart to textEnd inclusive set text, with the slot being the
            // offset: with textStart 30 and textEnd 34, opcode 32 writes slot 2. This range is
            // tested before addCmd and the others, so it wins if they overlap.
            if (cmd >= textStart) {
                if (mode <= 1) throw new IllegalStateException();

                if (cmd <= textEnd) {
                    if (mode <= 1) throw new IllegalStateException();

                    int slot = cmd - textStart;
                    String value = packet.readCString(1424389695);
                    // A string equal, ignoring case, to ArrayMath.ignoredText is consumed but not
                    // stored. The opcode still counts as handled.
                    if (!value.equalsIgnoreCase(ArrayMath.ignoredText)) {
                        if (mode <= 1) throw new IllegalStateException();

                        setTextAt(table, slot, value, -539573795);
                    }

                    return true;
                }
            }
            if (addCmd == cmd) {
                if (mode <= 1) throw new IllegalStateException();

                // Java evaluates arguments left to right, so the buffer is read in wire order: an
                // unsigned byte for the slot, another unsigned byte, then the label string.
                table.addEntryAt(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), packet.readCString(1743020934), -2031409479);
                return true;
            } else if (addListCmd == cmd) {
                if (mode <= 1) throw new IllegalStateException();

                // Wire order is an unsigned byte slot, two unsigned shorts, two ints, then the
                // label, passed in that order to addListEntryAt.
                table.addListEntryAt(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), packet.readInt(-473809397), packet.readInt(-1179528803), packet.readCString(1666195260), (byte) 113);
                return true;
            } else if (addMapCmd == cmd) {
                if (mode <= 1) throw new IllegalStateException();

                // Wire order is an unsigned byte map slot, three unsigned shorts, two ints, then
                // the label. addMapEntry files the entry under the first short as its key.
                table.addMapEntry(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), packet.readInt(-787660317), packet.readInt(-915160181), packet.readCString(814509272), 1409461736);
                return true;
            } else {
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.al(" + ')');
        }
    }

    /**
     * Same opcode dispatch, wire layouts and ignored-string rule as decodeCommand, without the
     * mode guards.
     */
    public static boolean decodeCommandAlt(TextTable table, PacketBuffer2 packet, int cmd, int textStart, int textEnd, int addCmd, int addListCmd, int addMapCmd) {
        if (null == table) table.countList(cmd);
        if (cmd >= textStart && cmd <= textEnd) {
            int slot = cmd - textStart;
            String value = packet.readCString(895812017);
            if (!value.equalsIgnoreCase(ArrayMath.ignoredText)) {
                setTextAt(table, slot, value, -295147240);
            }

            return true;
        } else if (addCmd == cmd) {
            table.addEntryAt(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), packet.readCString(712393455), -1172268816);
            return true;
        } else if (addListCmd == cmd) {
            table.addListEntryAt(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), packet.readInt(-1304608385), packet.readInt(-1836618115), packet.readCString(1282652990), (byte) 119);
            return true;
        } else if (addMapCmd == cmd) {
            table.addMapEntry(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), packet.readInt(-1765497588), packet.readInt(-2028179051), packet.readCString(1525157679), 1553092197);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds a TextCursorMode range entry under key category in mapDefs[mapGroup]. It pads mapDefs
     * with nulls, creates the map on first use, and creates the key's list the first time that key
     * appears. Entries under one key are tested in the order they were added.
     */
    public static void addMapRange(TextTable table, int mapGroup, int category, int low, int high, int priority, int type, String text) {
        for (int i = table.mapDefs.size(); i <= mapGroup; i++) {
            table.mapDefs.add(null);
        }
        HashMap map = (HashMap) table.mapDefs.get(mapGroup);
        if (map == null) {
            map = new HashMap();
            table.mapDefs.set(mapGroup, map);
        }
        // category is autoboxed to Integer, matching the boxed lookups in findMapMatch.
        if (!map.containsKey(category)) {
            map.put(category, new ArrayList());
        }
        ((ArrayList) map.get(category)).add(new TextCursorMode(table, text, category, low, high, priority, type));
    }

    /**
     * Picks the label for entry id entryId in slot. It uses the first TextCursorMode under that
     * key in mapDefs[slot] whose range holds the tested value, and otherwise the label of
     * entryLists[slot] at index. A slot past textSlots gives null.
     */
    String resolveText(int slot, int index, int entryId, int[] list, int unused) {
        try {
            if (slot >= textSlots.size()) return null;
            int mapIdx = findMapMatch(this, slot, entryId, list, -1580786124);
            if (-1 != mapIdx) {
                // A result other than -1 from findMapMatch means slot is within mapDefs and its
                // map is non-null and holds entryId, so these gets cannot fail.
                HashMap map = (HashMap) mapDefs.get(slot);
                ArrayList items = (ArrayList) map.get(entryId);
                return ((NamedNode) items.get(mapIdx)).label;
            }
            // The fallback needs slot and index to be valid in entryLists. Callers that go through
            // getEntryId have already ensured this; otherwise the index error is wrapped.
            ArrayList legacy = (ArrayList) entryLists.get(slot);
            return ((NamedNode) legacy.get(index)).label;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.be(" + ')');
        }
    }

    /**
     * Returns the position of the first range entry under key value in mapDefs[slot] that holds
     * the tested value, or -1. This is the same test as findMapMatch without its guards.
     */
    int findMapIndex(int slot, int value, int[] list) {
        if (list == null || slot >= mapDefs.size()) return -1;
        HashMap map = (HashMap) mapDefs.get(slot);
        if (null != map && map.containsKey(value)) {
            ArrayList items = (ArrayList) map.get(value);
            for (int i = 0; i < items.size(); i++) {
                TextCursorMode item = (TextCursorMode) items.get(i);
                int val;
                if (324546391 * item.sourceIndex != 65535) {
                    val = evaluate(this, item.sourceIndex * 324546391, list, -608747200);
                } else {
                    val = list[item.startOffset * -1310825679];
                }
                if (val >= 129927127 * item.endOffset && val <= item.length * -1179415313) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    public String getTextAt(int slot, int[] list) {
        if (slot < 0 || slot >= textSlots.size()) return null;
        NamedNode label = (NamedNode) textSlots.get(slot);
        if (null == label) return null;
        if (null != list && slot < listDefs.size()) {
            // findIndex accepts any mode below 1, so -97 passes.
            int idx = findIndex(slot, list, (byte) -97);
            if (idx >= 0) {
                ArrayList items = (ArrayList) listDefs.get(slot);
                return ((StructLoader) items.get(idx)).label;
            }
        }
        return label.label;
    }

    @Override
    public boolean hasEntriesAt(int slot) {
        return hasValue(slot, 0, null, (byte) -78);
    }

    @Override
    public int countAt(int slot) {
        if (slot >= entryLists.size()) return 0;
        ArrayList entries = (ArrayList) entryLists.get(slot);
        return entries.size();
    }

    /**
     * Empties all four stores. mode does not affect the result.
     */
    void resetLists(byte mode) {
        try {
            textSlots.clear();
            entryLists.clear();
            listDefs.clear();
            mapDefs.clear();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.ao(" + ')');
        }
    }

    @Override
    public int getEntryIdAt(int slot, int index) {
        if (slot >= entryLists.size()) return -1;
        ArrayList entries = (ArrayList) entryLists.get(slot);
        if (null == entries || index >= entries.size()) return -1;
        GcLoadTracker entry = (GcLoadTracker) entries.get(index);
        return entry.index * -1729666447;
    }

    /**
     * Same scan as findMapIndex.
     */
    int findMapIndexAlt(int slot, int value, int[] list) {
        if (list == null || slot >= mapDefs.size()) return -1;
        HashMap map = (HashMap) mapDefs.get(slot);
        if (null != map && map.containsKey(value)) {
            ArrayList items = (ArrayList) map.get(value);
            for (int i = 0; i < items.size(); i++) {
                TextCursorMode item = (TextCursorMode) items.get(i);
                int val;
                if (324546391 * item.sourceIndex != 65535) {
                    val = evaluate(this, item.sourceIndex * 324546391, list, -377876868);
                } else {
                    val = list[item.startOffset * -1310825679];
                }
                if (val >= 129927127 * item.endOffset && val <= item.length * -1179415313) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    @Override
    public String getTextAlt(int slot, int[] list) {
        if (slot < 0 || slot >= textSlots.size()) return null;
        NamedNode label = (NamedNode) textSlots.get(slot);
        if (null == label) return null;
        if (null != list && slot < listDefs.size()) {
            int idx = findIndex(slot, list, (byte) -123);
            if (idx >= 0) {
                ArrayList items = (ArrayList) listDefs.get(slot);
                return ((StructLoader) items.get(idx)).label;
            }
        }
        return label.label;
    }

    @Override
    public boolean hasEntriesFor(int slot) {
        return hasValue(slot, 0, null, (byte) -47);
    }

    /**
     * Instance form of the opcode dispatch in decodeCommand, applied to this table with the same
     * text range, wire layouts and ignored-string rule.
     */
    boolean applyPacket(PacketBuffer2 packet, int idx, int textStart, int textEnd, int addCmd, int addListCmd, int addMapCmd) {
        if (idx >= textStart && idx <= textEnd) {
            int slot = idx - textStart;
            String value = packet.readCString(690878485);
            if (!value.equalsIgnoreCase(ArrayMath.ignoredText)) {
                setTextAt(this, slot, value, 812104599);
            }
            return true;
        }
        if (addCmd == idx) {
            addEntryAt(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), packet.readCString(2129989748), 1464677887);
            return true;
        }
        if (addListCmd == idx) {
            addListEntryAt(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), packet.readInt(-1223274451), packet.readInt(-1527213059), packet.readCString(512764081), (byte) 99);
            return true;
        }
        if (addMapCmd == idx) {
            addMapEntry(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), packet.readInt(-1191026334), packet.readInt(-1713905912), packet.readCString(788252877), 1004255952);
            return true;
        }
        return false;
    }

    /**
     * Same dispatch as applyPacket.
     */
    boolean applyRecord(PacketBuffer2 packet, int idx, int textStart, int textEnd, int addCmd, int addListCmd, int addMapCmd) {
        if (idx >= textStart && idx <= textEnd) {
            int slot = idx - textStart;
            String value = packet.readCString(366843915);
            if (!value.equalsIgnoreCase(ArrayMath.ignoredText)) {
                setTextAt(this, slot, value, 949758619);
            }
            return true;
        }
        if (addCmd == idx) {
            addEntryAt(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), packet.readCString(342790146), 1135862292);
            return true;
        }
        if (addListCmd == idx) {
            addListEntryAt(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), packet.readInt(-851273670), packet.readInt(-473039183), packet.readCString(86018626), (byte) 72);
            return true;
        }
        if (addMapCmd == idx) {
            addMapEntry(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), packet.readInt(-461818705), packet.readInt(-1841962971), packet.readCString(361007847), 614915216);
            return true;
        }
        return false;
    }

    /**
     * Linear search for the first entry in entryLists[slot] whose id equals id, or -1 when the
     * slot or the id is absent. mode must be 1 on every path that reaches a check.
     */
    public static int findIndexInList(TextTable table, int slot, int id, byte mode) {
        if (null == table) table.indexOfIdIn(slot, slot, mode);
        try {
            if (slot >= table.entryLists.size()) {
                if (mode != 1) throw new IllegalStateException();

                return -1;
            } else {
                ArrayList entries = (ArrayList) table.entryLists.get(slot);
                int i = 0;

                while (true) {
                    if (i < entries.size()) {
                        if (mode != 1) throw new IllegalStateException();

                        // Ids are compared through the same product that getEntryId returns.
                        if (id != ((GcLoadTracker) entries.get(i)).index * -1729666447) {
                            ++i;
                            continue;
                        }

                        if (mode != 1) throw new IllegalStateException();
                    } else {
                        return -1;
                    }

                    return i;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.bl(" + ')');
        }
    }

    /**
     * Appends a StructLoader range entry built from these values to listDefs[list], padding with
     * empty lists first. Later entries are tested after earlier ones.
     */
    public static void addListEntry(TextTable table, int list, int category, int low, int high, int priority, String text) {
        for (int i = table.listDefs.size(); i <= list; i++) {
            table.listDefs.add(new ArrayList());
        }
        ((ArrayList) table.listDefs.get(list)).add(new StructLoader(table, text, category, low, high, priority));
    }

    /**
     * Stores a new NamedNode for text at slot, replacing any previous one; a negative slot is
     * ignored. When slot is past the end, padding adds slot - size + 1 nulls: size 2 and slot 4
     * adds three, which makes index 4 valid.
     */
    void setText(int slot, String text) {
        if (slot < 0) return;
        for (int i = textSlots.size(); i <= slot; i++) {
            textSlots.add(null);
        }
        textSlots.set(slot, new NamedNode(this, text));
    }

    /**
     * Static setter used by the decode paths, with the same padding and replacement as setText.
     * unused must be above -1161061061, and each caller here passes a higher value.
     */
    public static void setTextAt(TextTable table, int slot, String text, int unused) {
        if (table == null) {
            table.setTextSlotAlt(slot, text, slot);
            return;
        }

        try {
            if (slot < 0) {
                if (unused <= -1161061061) throw new IllegalStateException();

                return;
            }

            int i = table.textSlots.size();

            while (true) {
                // Once i passes slot, the list is long enough for set.
                if (i > slot) {
                    table.textSlots.set(slot, new NamedNode(table, text));
                    return;
                }

                if (unused <= -1161061061) throw new IllegalStateException();

                table.textSlots.add(null);
                ++i;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.ay(" + ')');
        }
    }

    /**
     * Same padding and replacement as setText.
     */
    void setTextValue(int slot, String text) {
        if (slot < 0) return;
        for (int i = textSlots.size(); i <= slot; i++) {
            textSlots.add(null);
        }
        textSlots.set(slot, new NamedNode(this, text));
    }

    /**
     * Returns the position of the first TextCursorMode under key value in mapDefs[mapGroup] whose
     * inclusive range holds the tested value. It returns -1 if list is null, the slot has no map,
     * the key is absent or nothing matches. unused must stay below 1977276707.
     */
    public static int findMapMatch(TextTable table, int mapGroup, int value, int[] list, int unused) {
        if (table == null) table.findMapMatchAlt(mapGroup, mapGroup, list, mapGroup);

        try {
            if (list != null) {
                if (unused >= 1977276707) throw new IllegalStateException();

                if (mapGroup < table.mapDefs.size()) {
                    HashMap map = (HashMap) table.mapDefs.get(mapGroup);
                    if (null != map) {
                        if (unused >= 1977276707) throw new IllegalStateException();

                        if (map.containsKey(value)) {
                            if (unused >= 1977276707) throw new IllegalStateException();

                            ArrayList items = (ArrayList) map.get(value);
                            int i = 0;

                            while (true) {
                                if (i >= items.size()) {
                                    return -1;
                                }

                                if (unused >= 1977276707) throw new IllegalStateException();

                                TextCursorMode item = (TextCursorMode) items.get(i);
                                int val;
                                // As with list ranges, a scaled sourceIndex of 65535 means the
                                // value is read from list directly; any other value names the
                                // ConfigDef to evaluate.
                                if (324546391 * item.sourceIndex != 65535) {
                                    if (unused >= 1977276707) throw new IllegalStateException();

                                    val = evaluate(table, item.sourceIndex * 324546391, list, -1905248678);
                                } else {
                                    val = list[item.startOffset * -1310825679];
                                }

                                if (val >= 129927127 * item.endOffset && val <= item.length * -1179415313) {
                                    break;
                                }

                                ++i;
                            }

                            return i;
                        }
                    }

                    return -1;
                } else {
                    if (unused >= 1977276707) throw new IllegalStateException();

                    return -1;
                }
            } else {
                return -1;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.an(" + ')');
        }
    }

    /**
     * Same scan as findMapMatch without its guards.
     */
    int findMapEntry(int slot, int key, int[] list) {
        if (list == null || slot >= mapDefs.size()) return -1;
        HashMap map = (HashMap) mapDefs.get(slot);
        if (null != map && map.containsKey(key)) {
            ArrayList entries = (ArrayList) map.get(key);
            for (int i = 0; i < entries.size(); i++) {
                TextCursorMode entry = (TextCursorMode) entries.get(i);
                int val;
                if (324546391 * entry.sourceIndex != 65535) {
                    val = evaluate(this, entry.sourceIndex * 324546391, list, -758966762);
                } else {
                    val = list[entry.startOffset * -1310825679];
                }
                if (val >= 129927127 * entry.endOffset && val <= entry.length * -1179415313) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Same padding and replacement as setText.
     */
    void setTextSlot(int slot, String text) {
        if (slot < 0) return;
        for (int i = textSlots.size(); i <= slot; i++) {
            textSlots.add(null);
        }
        textSlots.set(slot, new NamedNode(this, text));
    }

    /**
     * Appends a GcLoadTracker built from this table, v and x to entryLists[slot], padding with
     * empty lists first.
     */
    void addEntry(int slot, int x, String v) {
        for (int i = entryLists.size(); i <= slot; i++) {
            entryLists.add(new ArrayList());
        }
        ((ArrayList) entryLists.get(slot)).add(new GcLoadTracker(this, v, x));
    }

    /**
     * First position in entryLists[slot] whose id equals id, or -1. This is the unguarded form of
     * findIndexInList.
     */
    public static int indexOfId(TextTable table, int slot, int id) {
        if (slot >= table.entryLists.size()) return -1;
        ArrayList entries = (ArrayList) table.entryLists.get(slot);
        int i = 0;

        while (true) {
            if (i < entries.size()) {
                if (id == ((GcLoadTracker) entries.get(i)).index * -1729666447) {
                    return i;
                }
                ++i;
                continue;
            }

            return -1;
        }
    }

    /**
     * Instance form of addMapRange used by the decoders. unused must exceed 65536 whenever
     * padding, map creation or key creation happens, and the decoders pass larger values.
     */
    void addMapEntry(int mapGroup, int category, int low, int high, int priority, int type, String text, int unused) {
        try {
            for (int i = mapDefs.size(); i <= mapGroup; i++) {
                if (unused <= 65536) throw new IllegalStateException();

                mapDefs.add(null);
            }
            HashMap map = (HashMap) mapDefs.get(mapGroup);
            if (map == null) {
                if (unused <= 65536) throw new IllegalStateException();

                map = new HashMap();
                mapDefs.set(mapGroup, map);
            }

            if (!map.containsKey(category)) {
                if (unused <= 65536) throw new IllegalStateException();

                map.put(category, new ArrayList());
            }

            ((ArrayList) map.get(category)).add(new TextCursorMode(this, text, category, low, high, priority, type));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.ar(" + ')');
        }
    }

    /**
     * Static setter with the same padding and replacement as setText.
     */
    public static void setTextAtStatic(TextTable table, int slot, String text) {
        if (table == null) table.hasAnyStringAt(slot);

        if (slot < 0) return;
        for (int i = table.textSlots.size(); i <= slot; i++) {
            table.textSlots.add(null);
        }
        table.textSlots.set(slot, new NamedNode(table, text));
    }

    /**
     * Static form of findListIndex over table's listDefs.
     */
    public static int findEntryIndex(TextTable table, int listId, int[] list) {
        if (null == table) return table.findListMatch(listId, list);
        if (list == null || listId >= table.listDefs.size()) return -1;
        ArrayList entries = (ArrayList) table.listDefs.get(listId);
        if (entries == null) return -1;
        for (int i = 0; i < entries.size(); i++) {
            StructLoader entry = (StructLoader) entries.get(i);
            int val;
            if (65535 != entry.sourceIndex * 324546391) {
                val = evaluate(table, entry.sourceIndex * 324546391, list, -1979301755);
            } else {
                val = list[-1310825679 * entry.startOffset];
            }
            if (val >= 129927127 * entry.endOffset && val <= entry.length * -1179415313) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Instance form of addListEntry.
     */
    void addListDef(int listId, int category, int low, int high, int priority, String text) {
        for (int i = listDefs.size(); i <= listId; i++) {
            listDefs.add(new ArrayList());
        }
        ((ArrayList) listDefs.get(listId)).add(new StructLoader(this, text, category, low, high, priority));
    }

    @Override
    public String getTextForId(int slot, int index, int[] list) {
        if (slot >= textSlots.size()) return null;
        int entryId = getEntryId(slot, index, (byte) 1);
        if (-1 == entryId) return null;
        return resolveText(slot, index, entryId, list, -1972818964);
    }

    /**
     * Empties all four stores.
     */
    void clearData() {
        textSlots.clear();
        entryLists.clear();
        listDefs.clear();
        mapDefs.clear();
    }

    /**
     * textSlots is set by its field initializer; the other three stores start empty here.
     */
    TextTable() {
        entryLists = new ArrayList();
        listDefs = new ArrayList();
        mapDefs = new ArrayList();
    }

    /**
     * Returns the first range entry in listDefs[slot] that holds the tested value, or -1, with the
     * same scan as findMatchIndex.
     */
    int findListIndex(int slot, int[] list) {
        if (list == null || slot >= listDefs.size()) return -1;
        ArrayList entries = (ArrayList) listDefs.get(slot);
        if (entries == null) return -1;
        for (int i = 0; i < entries.size(); i++) {
            StructLoader entry = (StructLoader) entries.get(i);
            int val;
            if (65535 != entry.sourceIndex * 324546391) {
                val = evaluate(this, entry.sourceIndex * 324546391, list, -447345274);
            } else {
                val = list[-1310825679 * entry.startOffset];
            }
            if (val >= 129927127 * entry.endOffset && val <= entry.length * -1179415313) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean hasAnyText() {
        for (int i = 0; i < textSlots.size(); i++) {
            if (textSlots.get(i) != null && ((NamedNode) textSlots.get(i)).label != null) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int countList(int slot) {
        if (slot >= entryLists.size()) return 0;
        ArrayList entries = (ArrayList) entryLists.get(slot);
        return entries.size();
    }

    /**
     * Same scan as findMapMatch.
     */
    int findMapSlot(int slot, int key, int[] list) {
        if (list == null || slot >= mapDefs.size()) return -1;
        HashMap map = (HashMap) mapDefs.get(slot);
        if (null != map && map.containsKey(key)) {
            ArrayList entries = (ArrayList) map.get(key);
            for (int i = 0; i < entries.size(); i++) {
                TextCursorMode entry = (TextCursorMode) entries.get(i);
                int val;
                if (324546391 * entry.sourceIndex != 65535) {
                    val = evaluate(this, entry.sourceIndex * 324546391, list, -610103339);
                } else {
                    val = list[entry.startOffset * -1310825679];
                }
                if (val >= 129927127 * entry.endOffset && val <= entry.length * -1179415313) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Appends an id entry for the decoders, padding entryLists first. It throws
     * IllegalStateException if padding is needed and unused is 998781491.
     */
    void addEntryAt(int slot, int x, String text, int unused) {
        try {
            for (int i = entryLists.size(); i <= slot; i++) {
                if (unused == 998781491) throw new IllegalStateException();

                entryLists.add(new ArrayList());
            }
            ((ArrayList) entryLists.get(slot)).add(new GcLoadTracker(this, text, x));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.at(" + ')');
        }
    }

    @Override
    public String getTextOrDefault(int slot, int index, int[] list) {
        if (slot >= textSlots.size()) return null;
        int entryId = getEntryId(slot, index, (byte) 1);
        if (-1 == entryId) return null;
        return resolveText(slot, index, entryId, list, -1972818964);
    }

    /**
     * Appends a StructLoader built from a, b, c, d and text to listDefs[slot]. When padding is
     * needed and unused is 67 or less, it returns without adding anything; the decoders pass 72
     * and above. When the slot already exists, unused is not checked.
     */
    void addListEntryAt(int slot, int a, int b, int c, int d, String text, byte unused) {
        try {
            for (int i = listDefs.size(); i <= slot; i++) {
                if (unused <= 67) return;

                listDefs.add(new ArrayList());
            }
            ((ArrayList) listDefs.get(slot)).add(new StructLoader(this, text, a, b, c, d));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.ak(" + ')');
        }
    }

    /**
     * Same append as addEntry.
     */
    void addIdEntry(int slot, int value, String text) {
        for (int i = entryLists.size(); i <= slot; i++) {
            entryLists.add(new ArrayList());
        }
        ((ArrayList) entryLists.get(slot)).add(new GcLoadTracker(this, text, value));
    }

    /**
     * Same choice as resolveText without exception wrapping: the map range label for key if one
     * matches, otherwise entryLists[slot][index], which must exist.
     */
    String getMappedText(int slot, int index, int key, int[] list) {
        if (slot >= textSlots.size()) return null;
        int mapIdx = findMapMatch(this, slot, key, list, 1213176082);
        if (-1 != mapIdx) {
            HashMap map = (HashMap) mapDefs.get(slot);
            ArrayList items = (ArrayList) map.get(key);
            return ((NamedNode) items.get(mapIdx)).label;
        }
        ArrayList legacy = (ArrayList) entryLists.get(slot);
        return ((NamedNode) legacy.get(index)).label;
    }

    /**
     * Same append as addListEntry.
     */
    public static void addListRange(TextTable table, int listId, int category, int low, int high, int priority, String text) {
        for (int i = table.listDefs.size(); i <= listId; i++) {
            table.listDefs.add(new ArrayList());
        }
        ((ArrayList) table.listDefs.get(listId)).add(new StructLoader(table, text, category, low, high, priority));
    }

    /**
     * Same choice as getMappedText.
     */
    String getMappedTextAlt(int slot, int index, int key, int[] list) {
        if (slot >= textSlots.size()) return null;
        int mapIdx = findMapMatch(this, slot, key, list, 1822716965);
        if (-1 != mapIdx) {
            HashMap map = (HashMap) mapDefs.get(slot);
            ArrayList items = (ArrayList) map.get(key);
            return ((NamedNode) items.get(mapIdx)).label;
        }
        ArrayList legacy = (ArrayList) entryLists.get(slot);
        return ((NamedNode) legacy.get(index)).label;
    }

    /**
     * Writes x times the fixed multiplier 1063546939 into client.stateValue; the second argument
     * is not read.
     */
    static void setClientField(int x, int ignored) {
        try {
            client.stateValue = 1063546939 * x;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.hu(" + ')');
        }
    }

    /**
     * Instance form of decodeCommand's dispatch with the same mode rule. The difference is that
     * the string it skips is ArrayMath.ignoredTextAlt rather than ignoredText.
     */
    boolean decodeExtended(PacketBuffer2 packet, int idx, int textStart, int textEnd, int addCmd, int addListCmd, int addMapCmd, byte unused) {
        try {
            if (idx >= textStart) {
                if (unused <= 1) throw new IllegalStateException();

                if (idx <= textEnd) {
                    if (unused <= 1) throw new IllegalStateException();

                    int offset = idx - textStart;
                    String value = packet.readCString(1424389695);
                    if (!value.equalsIgnoreCase(ArrayMath.ignoredTextAlt)) {
                        if (unused <= 1) throw new IllegalStateException();

                        setTextAt(this, offset, value, -539573795);
                    }

                    return true;
                }
            }
            if (addCmd == idx) {
                if (unused <= 1) throw new IllegalStateException();

                addEntryAt(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), packet.readCString(1743020934), -2031409479);
                return true;
            }
            if (addListCmd == idx) {
                if (unused <= 1) throw new IllegalStateException();

                addListEntryAt(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), packet.readInt(-473809397), packet.readInt(-1179528803), packet.readCString(1666195260), (byte) 113);
                return true;
            }
            if (addMapCmd == idx) {
                if (unused <= 1) throw new IllegalStateException();

                addMapEntry(PacketBuffer2.readUnsignedByteStatic(packet, 1458974663), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), PacketBuffer2.readUnsignedShortStatic(packet, 431102802), packet.readInt(-787660317), packet.readInt(-915160181), packet.readCString(814509272), 1409461736);
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.al(" + ')');
        }
    }

    /**
     * Instance form of setTextAt with the same unused rule and padding.
     */
    void setTextSlotAlt(int slot, String text, int unused) {
        try {
            if (slot < 0) {
                if (unused <= -1161061061) throw new IllegalStateException();
                return;
            }

            for (int i = textSlots.size(); i <= slot; i++) {
                if (unused <= -1161061061) throw new IllegalStateException();

                textSlots.add(null);
            }
            textSlots.set(slot, new NamedNode(this, text));
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.ay(" + ')');
        }
    }

    /**
     * Instance form of findMapMatch with the same guards and result.
     */
    int findMapMatchAlt(int mapGroup, int value, int[] list, int unused) {
        try {
            if (list != null) {
                if (unused >= 1977276707) throw new IllegalStateException();

                if (mapGroup < mapDefs.size()) {
                    HashMap map = (HashMap) mapDefs.get(mapGroup);
                    if (null != map) {
                        if (unused >= 1977276707) throw new IllegalStateException();

                        if (map.containsKey(value)) {
                            if (unused >= 1977276707) throw new IllegalStateException();

                            ArrayList items = (ArrayList) map.get(value);
                            for (int i = 0; i < items.size(); i++) {
                                if (unused >= 1977276707) throw new IllegalStateException();

                                TextCursorMode item = (TextCursorMode) items.get(i);
                                int val;
                                if (324546391 * item.sourceIndex != 65535) {
                                    if (unused >= 1977276707) throw new IllegalStateException();

                                    val = evaluate(this, item.sourceIndex * 324546391, list, -1905248678);
                                } else {
                                    val = list[item.startOffset * -1310825679];
                                }
                                if (val >= 129927127 * item.endOffset && val <= item.length * -1179415313) {
                                    return i;
                                }
                            }
                        }
                    }
                    return -1;
                } else {
                    if (unused >= 1977276707) throw new IllegalStateException();

                    return -1;
                }
            } else {
                return -1;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.an(" + ')');
        }
    }

    /**
     * Instance counterpart of evaluate with the same check rule. It uses ConfigDef.cache.lookup
     * and def.read where evaluate uses get and decode.
     */
    int evaluateAt(int x, int[] list, int unused) {
        try {
            ConfigDef def = (ConfigDef) ConfigDef.cache.lookup(x);
            if (null != def) {
                if (unused >= -260465797) throw new IllegalStateException();
            } else {
                byte[] data = ConfigDef.archive.getFile(14, x, 409847397);
                def = new ConfigDef();
                if (null != data) {
                    if (unused >= -260465797) throw new IllegalStateException();

                    def.read(new PacketBuffer2(data), 491628284);
                }

                // The def is cached even when no file data was found, so an absent file is fetched
                // once.
                ConfigDef.cache.put(def, x);
            }

            return def.getValue(list[-962285535 * def.baseIndex], (byte) 64);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.ac(" + ')');
        }
    }

    /**
     * Instance form of findIndexInList; mode must be 1.
     */
    int indexOfIdIn(int slot, int id, byte mode) {
        try {
            if (slot >= entryLists.size()) {
                if (mode != 1) throw new IllegalStateException();

                return -1;
            } else {
                ArrayList entries = (ArrayList) entryLists.get(slot);
                int i = 0;

                while (true) {
                    if (i < entries.size()) {
                        if (mode != 1) throw new IllegalStateException();

                        if (id != ((GcLoadTracker) entries.get(i)).index * -1729666447) {
                            ++i;
                            continue;
                        }

                        if (mode != 1) throw new IllegalStateException();
                    } else {
                        return -1;
                    }

                    return i;
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oo.bl(" + ')');
        }
    }

    /**
     * Same first-match range scan as findListIndex, returning -1 for a null list, an absent slot
     * or no match.
     */
    int findListMatch(int idx, int[] list) {
        if (list == null || idx >= listDefs.size()) return -1;
        ArrayList entries = (ArrayList) listDefs.get(idx);
        if (entries == null) return -1;
        for (int i = 0; i < entries.size(); i++) {
            StructLoader entry = (StructLoader) entries.get(i);
            int val;
            if (65535 != entry.sourceIndex * 324546391) {
                val = evaluate(this, entry.sourceIndex * 324546391, list, -447345274);
            } else {
                val = list[-1310825679 * entry.startOffset];
            }
            if (val >= 129927127 * entry.endOffset && val <= entry.length * -1179415313) {
                return i;
            }
        }
        return -1;
    }
}
