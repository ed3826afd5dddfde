/*
 * Collects client changes and hands them to the client's callbacks. recordContainers, reached
 * through pushFlag and the pushes that call it, queues ItemContainerChanged events in
 * pendingChanges. flushEvents posts those events, then a ClientTick, then trims the menu while the
 * oculus orb state is nonzero, and finally calls the active handler's update. postStatChange,
 * reached through pushInt and pushValue, posts a StatChanged at once instead of queueing it.
 * Alongside these, four 32-slot ring buffers hold ints at positions derived from their cursors,
 * and every read and write index is masked with BUFFER_MASK, so positions wrap instead of
 * overflowing; the remaining fields are snapshots of writeIndex kept in scaled form.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.runelite.api.MenuEntry;
import net.runelite.api.Skill;
import net.runelite.api.events.ClientTick;
import net.runelite.api.events.ItemContainerChanged;
import net.runelite.api.events.StatChanged;

public class ChangeTracker {
    /**
     * Holds the events recordContainers queues until flushEvents posts and clears them; the list
     * is raw, so flushEvents casts it to List<ItemContainerChanged> to iterate.
     */
    public final List pendingChanges = new ArrayList<>();
    public static final int LIMIT = 54; // 0x36
    /** Set by markChanged when a preference changed; the loop saves the preferences and clears it. */
    static boolean preferencesChanged;

    /** Marks the preferences changed, so that they are saved. */
    static void markChanged(int unused) {
        preferencesChanged = true;
    }

    /**
     * Starts at the same step that advanceCursor, advanceValue and advanceValueAlt add, so after n
     * advances it holds that step times n + 1, wrapping in int arithmetic; resetWrite replaces it
     * outright.
     */
    int writeIndex = 1457063389;
    /**
     * Sized with BUFFER_SIZE although that constant is declared below: as a static final constant
     * it is already 32 when an instance is built.
     */
    final int[] idBuffer = new int[BUFFER_SIZE];
    static final int BUFFER_SIZE = 32;
    int idCursor = 0;
    final int[] flagBuffer = new int[BUFFER_SIZE];
    /**
     * Equal to BUFFER_SIZE - 1, so index & BUFFER_MASK maps any int into 0..31; 35 gives 3 and -1
     * gives 31, which is how the write slots wrap.
     */
    static final int BUFFER_MASK = 31;
    int flagCursor = 0;
    /**
     * Ring written by pushInt, pushIdIndex, pushValueOf and pushValueAlt and read by readValue,
     * readValueAt and readValueAtAlt; markStatMul selects the write slot.
     */
    final int[] markWriteId = new int[BUFFER_SIZE];
    /**
     * Write cursor for markWriteId in scaled form: pushInt, pushIdIndex and pushValueOf multiply
     * it by the same constant that getStatMul returns it with, while pushValueAlt uses another
     * step and multiplier.
     */
    int markStatMul = 0;
    final int[] intBuffer = new int[BUFFER_SIZE];
    int intCursor = 0;
    /**
     * varMarker, containerCursor, lastIndex, rowMarker, hiddenMarker, statMarker and tickCursor
     * are set from writeIndex times a constant by the mark methods and read through getters that
     * multiply by another constant, so two getters with different constants on one field can
     * return different numbers.
     */
    int varMarker = 0;
    int menuCursor = 0;
    int containerCursor = 0;
    int lastIndex = 0;
    int rowMarker = 0;
    int hiddenMarker = 0;
    int statMarker = 0;
    int tickCursor = 0;

    /**
     * The flush sits outside the try, so an exception from it reaches the caller unwrapped; only
     * the increment, which cannot throw, is guarded.
     */
    public void advanceCursor(short unused) {
        this.flushEvents();
        try {
            this.writeIndex += 1457063389;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.aq()");
        }
    }

    /**
     * Through pushInt, posts a StatChanged for value taken as a skill index and stores value in
     * markWriteId.
     */
    public void pushValue(int value) {
        this.pushInt(value, -2111266709);
    }

    /**
     * Queues container events for the low 15 bits of value, then stores those bits; for value
     * 32773 the key is 5, containers 5 and 32773 are looked up, and 5 is stored.
     */
    public void pushFlag(int value, int unused) {
        this.recordContainers(value);
        try {
            // The cursor is advanced before the slot is computed, and & binds looser than -, so
            // the slot is the new scaled position minus one, masked.
            this.flagBuffer[(this.flagCursor += 1171179693) * 710269733 - 1 & BUFFER_MASK] = value & 32767;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.az()");
        }
    }

    /**
     * getTickValue, getTickMarker and getTickMarkerOf read tickCursor back with a different
     * constant from the one stored here.
     */
    public void markTick() {
        this.tickCursor = this.writeIndex * -1348531492;
    }

    /**
     * The order is fixed: client.tick(), the queued container events in insertion order, a
     * ClientTick, the menu trim, then the handler update. If a post throws, the clear is skipped
     * and the whole list, including events already posted, stays queued for the next flush.
     */
    public void flushEvents() {
        client.tick();

        // Deliver the container changes queued since the last flush.
        for (ItemContainerChanged itemContainerChanged : (List<ItemContainerChanged>) this.pendingChanges) {
            ClientHolder.activeClient.getCallbacks().post(itemContainerChanged);
        }
        // Cleared only after the loop, because removing elements inside the for-each would throw
        // ConcurrentModificationException.
        this.pendingChanges.clear();

        ClientHolder.activeClient.getCallbacks().post(new ClientTick());

        // While the oculus orb is active, remove the listed entry types from the menu.
        if (ClientHolder.activeClient.getOculusOrbState() != 0) {
            MenuEntry[] menuEntries = ClientHolder.activeClient.getMenuEntries();
            // Capacity is the full menu, the most that can be kept; toArray(new MenuEntry[0]) then
            // allocates an array of exactly the kept count.
            List<MenuEntry> cheapMenuEntries = new ArrayList<>(menuEntries.length);

            for (MenuEntry e : menuEntries) {
                // Each listed type falls through to the single break and is dropped; only other
                // types reach default and are kept, so a menu made only of these types becomes
                // empty.
                switch (e.getType()) {
                    case CAST_ON_WIDGET:
                    case CAST_ON_ITEM_GROUND_ITEM:
                    case CAST_ON_NPC:
                    case CAST_ON_OBJECT:
                    case CAST_ON_PLAYER:
                    case CAST_ON_GROUND_ITEM:
                    case CAST_ON_LOC:
                    case WALK:

                    case WIDGET_CONTINUE:
                    case GAME_OBJECT_FIRST_OPTION:
                    case GAME_OBJECT_SECOND_OPTION:
                    case GAME_OBJECT_THIRD_OPTION:
                    case GAME_OBJECT_FOURTH_OPTION:
                    case GAME_OBJECT_FIFTH_OPTION:
                    case EXAMINE_OBJECT:

                    case NPC_FIRST_OPTION:
                    case NPC_FOURTH_OPTION:
                    case NPC_SECOND_OPTION:
                    case NPC_THIRD_OPTION:
                    case NPC_FIFTH_OPTION:
                    case EXAMINE_NPC:

                    case EXAMINE_ITEM_GROUND:
                    case GROUND_ITEM_FIRST_OPTION:
                    case GROUND_ITEM_FIFTH_OPTION:
                    case GROUND_ITEM_FOURTH_OPTION:
                    case GROUND_ITEM_THIRD_OPTION:
                    case GROUND_ITEM_SECOND_OPTION:
                        break;
                    default:
                        cheapMenuEntries.add(e);
                }
            }

            // The menu is replaced even when nothing was dropped.
            ClientHolder.activeClient.setMenuEntries(cheapMenuEntries.toArray(new MenuEntry[0]));
        }
        // Runs on every flush, whether or not the orb is active.
        ElementType2.activeHandler.handler.update();
    }

    /**
     * Reads without moving any cursor; index 35 reads slot 3 and -1 reads slot 31.
     */
    int readValueAtAlt(int index) {
        return this.markWriteId[index & BUFFER_MASK];
    }

    public void markTickAlt() {
        this.tickCursor = this.writeIndex * -1739609029;
    }

    /**
     * pushIdOnly, pushIdRecord and pushIdMasked write at this product minus one, so (getIdCursor()
     * - 1) & BUFFER_MASK is the slot they wrote last.
     */
    int getIdCursor() {
        return this.idCursor * 1355012363;
    }

    /**
     * Same step as advanceCursor, but without the flush, so queued container events stay pending.
     */
    public void advanceValueAlt() {
        this.writeIndex += 1457063389;
    }

    int getStatMarkerAlt() {
        return -1842104691 * this.statMarker;
    }

    /**
     * Goes to pushFlag, so it queues container events and writes flagBuffer, not idBuffer.
     */
    public void pushIdAlt(int value) {
        this.pushFlag(value, -964158968);
    }

    /**
     * Same store as markStat; pushFlagAt later derives idCursor from statMarker.
     */
    public void markStatReset() {
        this.statMarker = this.writeIndex * 152972681;
    }

    public void markStat(int unused) {
        try {
            this.statMarker = this.writeIndex * 152972681;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ab()");
        }
    }

    int getTickValue() {
        return 786644025 * this.tickCursor;
    }

    /**
     * Writes tickCursor, not varMarker, with the same constant as markTickVar.
     */
    public void markVar(int unused) {
        try {
            this.tickCursor = this.writeIndex * 1605953565;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.am()");
        }
    }

    /**
     * Any int is accepted: an index that is negative or at or past the number of Skill constants
     * returns without posting. Otherwise the three client arrays are read at that index, so index
     * 0 pairs Skill.values()[0] with experience[0], real[0] and boosted[0].
     */
    public void postStatChange(int index) {
        Skill[] skills = Skill.values();
        if (index < 0 || index >= skills.length) {
            return;
        }

        final int[] experience = ClientHolder.activeClient.getSkillExperiences();
        final int[] boosted = ClientHolder.activeClient.getBoostedSkillLevels();
        final int[] real = ClientHolder.activeClient.getRealSkillLevels();
        // The argument order is skill, experience, real level, boosted level, not the order in
        // which the arrays are fetched above.
        StatChanged statChanged = new StatChanged(
                skills[index],
                experience[index],
                real[index],
                boosted[index]
        );
        ClientHolder.activeClient.getCallbacks().post(statChanged);
    }

    int readIdAt(int index) {
        return this.idBuffer[index & BUFFER_MASK];
    }

    public void markTickRaw() {
        this.tickCursor = this.writeIndex * -941315341;
    }

    public void markRowAlt() {
        this.rowMarker = this.writeIndex * -690879059;
    }

    /**
     * Multiplies statMarker in place and ignores value, so each call compounds on the last result
     * instead of taking a fresh snapshot of writeIndex.
     */
    public void scaleStat(int value) {
        try {
            this.statMarker *= 90834305;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ad()");
        }
    }

    /**
     * Because postStatChange returns quietly for out-of-range indexes, value is stored even when
     * no event is posted; markStatMul moves by subtraction here, as in pushIdIndex.
     */
    public void pushInt(int value, int unused) {
        this.postStatChange(value);
        try {
            this.markWriteId[(this.markStatMul -= 2122859699) * 221771141 - 1 & BUFFER_MASK] = value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ae()");
        }
    }

    int getVarMarker() {
        return this.varMarker * -350878537;
    }

    int getHiddenMarker() {
        return this.hiddenMarker * -681376739;
    }

    /**
     * Stores into idBuffer through pushIdRecord; nothing is posted or queued.
     */
    public void pushId(int value) {
        this.pushIdRecord(value, 859583913);
    }

    public void advanceValue() {
        this.writeIndex += 1457063389;
    }

    int getTickMarker(int unused) {
        try {
            return this.tickCursor * 786644025;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.be()");
        }
    }

    int getMenuCursor() {
        return -746783207 * this.menuCursor;
    }

    public ChangeTracker() {
    }

    public static int getTickMarkerOf(ChangeTracker tracker) {
        return 786644025 * tracker.tickCursor;
    }

    int readValue(int value, int unused) {
        try {
            return markWriteId[value & BUFFER_MASK];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.at()");
        }
    }

    int getMenuCursorAlt() {
        return -746783207 * this.menuCursor;
    }

    public static int getHiddenMarkerOf(ChangeTracker tracker, byte unused) {
        if (tracker == null) {
            return tracker.getAnchorCursor(unused);
        }
        try {
            return tracker.hiddenMarker * -681376739;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ac()");
        }
    }

    /**
     * The low 15 bits of value form the key, and two containers are looked up: the key itself and
     * the key with bit 15 set. Value 93 gives keys 93 and 32861, and value 32861 gives the same
     * pair because bit 15 is masked off first. Each container found is queued, the plain key
     * first; if neither exists, nothing is queued.
     */
    public void recordContainers(int value) {
        int eventType = value & 0x7FFF;
        final NodeHashTable containers = ClientHolder.activeClient.getItemContainers();
        final CacheEntry primary = (CacheEntry) containers.get(eventType);
        final CacheEntry secondary = (CacheEntry) containers.get(32768 | eventType);
        if (primary != null) {
            final ItemContainerChanged itemContainerChanged1 = new ItemContainerChanged(eventType, primary);
            this.pendingChanges.add(itemContainerChanged1);
        }
        if (secondary != null) {
            final ItemContainerChanged itemContainerChanged2 = new ItemContainerChanged(32768 | eventType, secondary);
            this.pendingChanges.add(itemContainerChanged2);
        }
    }

    public static long fileLength(DataFile dataFile) throws IOException {
        return dataFile.file.length();
    }

    public void markVarWrite(int unused) {
        try {
            this.varMarker = this.writeIndex * 298305075;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ap()");
        }
    }

    /**
     * Reads menuCursor with the constant getFlagCursor and getMenuCursor use, not flagCursor.
     */
    public static int getFlagCursorAlt(ChangeTracker tracker, int unused) {
        if (tracker == null) {
            tracker.getIdSum(unused);
        }
        try {
            return -746783207 * tracker.menuCursor;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ao()");
        }
    }

    int readIdAtAlt(int index) {
        return this.idBuffer[index & BUFFER_MASK];
    }

    public static void markVarOf(ChangeTracker tracker) {
        if (tracker == null) {
            tracker.resetWrite();
            return;
        }
        tracker.varMarker = tracker.writeIndex * 298305075;
    }

    int getWriteIndex(byte unused) {
        try {
            return this.writeIndex * -1370916235;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ax()");
        }
    }

    int getRowMarker(byte unused) {
        try {
            return this.rowMarker * -1054263563;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.an()");
        }
    }

    public void markHidden() {
        this.hiddenMarker = this.writeIndex * -325136327;
    }

    public void markRow() {
        this.rowMarker = this.writeIndex * 841712901;
    }

    /**
     * pushIdOnly, pushIdRecord and pushIdMasked store to the same slot with the same step; only
     * pushIdRecord wraps exceptions.
     */
    public void pushIdOnly(int value) {
        this.idBuffer[(this.idCursor += 1840458403) * 1355012363 - 1 & BUFFER_MASK] = value;
    }

    /**
     * Adds a step to markStatMul, where pushInt and pushIdIndex subtract a different one, and
     * stores value without posting a stat change.
     */
    public static void pushValueOf(ChangeTracker tracker, int value) {
        tracker.markWriteId[(tracker.markStatMul += 1606514389) * 221771141 - 1 & BUFFER_MASK] = value;
    }

    public static int getFlagCursor(ChangeTracker tracker) {
        return tracker.menuCursor * -746783207;
    }

    /**
     * The chain runs pushIdAlt and then pushFlag, so it too queues container events and stores the
     * masked value in flagBuffer.
     */
    public void pushIdCall(int value) {
        this.pushIdAlt(value);
    }

    int getIdSum(int unused) {
        try {
            return -746783207 * this.idCursor;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ao()");
        }
    }

    public void pushIdRecord(int value, int unused) {
        try {
            this.idBuffer[(this.idCursor += 1840458403) * 1355012363 - 1 & BUFFER_MASK] = value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ah()");
        }
    }

    /**
     * Replaces idCursor with statMarker plus the id step instead of advancing it, and writes the
     * computed slot in intBuffer, not idBuffer; intCursor is left unchanged.
     */
    public void pushFlagAt(int value) {
        this.intBuffer[(this.idCursor = this.statMarker + 1840458403) * 1355012363 - 1 & BUFFER_MASK] = value;
    }

    public static int getRowOf(ChangeTracker tracker) {
        return tracker.rowMarker * 1013416444;
    }

    int getFlagCursorRaw(short unused) {
        try {
            return this.flagCursor * 360175725;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ag()");
        }
    }

    int getAnchorAlt() {
        return this.containerCursor * 1091849165;
    }

    public static int getModalOf(ChangeTracker tracker, short unused) {
        if (tracker == null) {
            return tracker.getFlagCursorRaw(unused);
        }
        try {
            return tracker.lastIndex * 360175725;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ag()");
        }
    }

    /**
     * Same store as pushFlag, but queues no container events.
     */
    public void pushMaskedFlag(int value) {
        this.flagBuffer[(this.flagCursor += 1171179693) * 710269733 - 1 & BUFFER_MASK] = value & 32767;
    }

    int getVarMarkerAlt() {
        return this.varMarker * -350878537;
    }

    public void markRowRaw() {
        this.rowMarker = this.writeIndex * 90834305;
    }

    public void pushValueAlt(int value) {
        this.markWriteId[(this.markStatMul -= 1863766606) * 2088797869 - 1 & BUFFER_MASK] = value;
    }

    /**
     * Returns flagCursor times the multiplier that pushFlag, pushMaskedFlag, pushFlagWrap and
     * pushFlagAtLast use for their slots, so this value minus one, masked, is the last flag slot
     * written.
     */
    int readStat(int unused) {
        try {
            return this.flagCursor * 710269733;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ay()");
        }
    }

    int getWriteIndexRaw() {
        return this.writeIndex * 789612274;
    }

    /**
     * One call writes two buffers: through pushIdCall and pushFlag it queues container events and
     * stores the low 15 bits in flagBuffer, then it stores the full value in intBuffer.
     */
    public void pushIntValue(int value, int unused) {
        this.pushIdCall(value);
        try {
            this.intBuffer[(this.intCursor += 1737549497) * 697646985 - 1 & BUFFER_MASK] = value;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.aj()");
        }
    }

    int getAnchorRaw() {
        return this.containerCursor * 1091849165;
    }

    public void markTickVar() {
        this.tickCursor = this.writeIndex * 1605953565;
    }

    public void markWriteAlt() {
        this.lastIndex = -1636890475 * this.writeIndex;
    }

    /**
     * For a tracker, value is ignored and rowMarker gets the same snapshot as markRowRaw.
     */
    public static void setRowOf(ChangeTracker tracker, int value) {
        if (tracker == null) {
            tracker.scaleStat(value);
            return;
        }

        try {
            tracker.rowMarker = tracker.writeIndex * 90834305;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ad()");
        }
    }

    int readRow(int unused) {
        try {
            return this.idCursor * 1355012363;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.au()");
        }
    }

    int readFlag(int index, int unused) {
        try {
            return flagBuffer[index & BUFFER_MASK];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.al()");
        }
    }

    int readFlagAt(int index) {
        return this.flagBuffer[index & BUFFER_MASK];
    }

    public static int getFlagCursorOf(ChangeTracker tracker) {
        return tracker.flagCursor * 710269733;
    }

    /**
     * After this, the mark methods snapshot a value derived from idCursor instead of from the
     * advance count.
     */
    public void resetWrite() {
        this.writeIndex = this.idCursor * 298305075;
    }

    public static int getIdCursorOf(ChangeTracker tracker) {
        return tracker.idCursor * 1355012363;
    }

    int getAnchorB() {
        return this.containerCursor * 1091849165;
    }

    int getAnchor() {
        return this.containerCursor * 1091849165;
    }

    int getAnchorValue(int unused) {
        try {
            return this.containerCursor * 1091849165;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.av()");
        }
    }

    /**
     * Reads containerCursor with getHiddenMarker's constant, so the result differs from
     * getAnchor's on the same field.
     */
    int getAnchorCursor(byte unused) {
        try {
            return this.containerCursor * -681376739;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ac()");
        }
    }

    int getRowMarkerRaw() {
        return this.rowMarker * -1054263563;
    }

    int getStatMarkerRaw() {
        return this.statMarker * -1842104691;
    }

    /**
     * Reads varMarker, like getVarMarker, not rowMarker.
     */
    int getRowMarkerAlt(int unused) {
        try {
            return this.varMarker * -350878537;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ar()");
        }
    }

    public void markWrite() {
        this.lastIndex = -1205439191 * this.writeIndex;
    }

    int readId(int index, int unused) {
        try {
            return idBuffer[index & BUFFER_MASK];
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.aw()");
        }
    }

    int getStatMarker(byte unused) {
        try {
            return -1842104691 * this.statMarker;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.bl()");
        }
    }

    int getDecodeCursor() {
        return this.markStatMul * 505952274;
    }

    /**
     * The step subtracted differs from the one the id pushes add, so one call does not undo one
     * push.
     */
    public void decrementIdCursor(byte unused) {
        try {
            this.idCursor -= 1234873248;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.as()");
        }
    }

    int getRowCursor() {
        return -746783207 * this.rowMarker;
    }

    int getTickValueAlt() {
        return 786644025 * this.tickCursor;
    }

    public void pushIdMasked(int value) {
        this.idBuffer[(this.idCursor += 1840458403) * 1355012363 - 1 & BUFFER_MASK] = value;
    }

    public void markVarTick() {
        this.varMarker = this.writeIndex * 298305075;
    }

    /**
     * Same step and slot as pushInt's store, without posting a stat change.
     */
    public void pushIdIndex(int value) {
        this.markWriteId[(this.markStatMul -= 2122859699) * 221771141 - 1 & BUFFER_MASK] = value;
    }

    public void markHiddenAlt(byte unused) {
        try {
            this.hiddenMarker = this.writeIndex * -325136327;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.af()");
        }
    }

    /**
     * For a tracker, value is ignored and containerCursor gets writeIndex times a constant, which
     * getAnchor and its twins read back.
     */
    public static void setContainerCursor(ChangeTracker tracker, int value) {
        if (tracker == null) {
            tracker.pushFlagAtLast(value);
        }

        try {
            tracker.containerCursor = tracker.writeIndex * 1704218953;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.aa()");
        }
    }

    /**
     * Same intBuffer step as pushIntValue, without the flagBuffer write or container queueing.
     */
    public static void pushIntOf(ChangeTracker tracker, int value) {
        tracker.intBuffer[(tracker.intCursor += 1737549497) * 697646985 - 1 & BUFFER_MASK] = value;
    }

    int getRowSum() {
        return rowMarker * -707320063;
    }

    int readValueAt(int value) {
        return this.markWriteId[value & BUFFER_MASK];
    }

    public void pushFlagWrap(int value) {
        this.flagBuffer[(this.flagCursor += 160965123) * 710269733 - 1 & BUFFER_MASK] = value & 32767;
    }

    int getStatMul(byte unused) {
        try {
            return this.markStatMul * 221771141;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ak()");
        }
    }

    public void markLast(int value) {
        try {
            this.lastIndex = -1205439191 * this.writeIndex;
        } catch (RuntimeException e) {
            throw ErrorReporter.wrap(e, "ow.ai()");
        }
    }

    /**
     * Like pushFlagWrap: a smaller cursor step than pushFlag, and no container queueing.
     */
    public void pushFlagAtLast(int value) {
        this.flagBuffer[(this.flagCursor += 160965123) * 710269733 - 1 & BUFFER_MASK] = value & 32767;
    }

    int getStatMulAlt() {
        return markStatMul * 221771141;
    }

    /**
     * Writes idBuffer, not flagBuffer, and moves idCursor with a step and multiplier of its own.
     */
    public static void pushFlagOf(ChangeTracker tracker, int value) {
        tracker.idBuffer[(tracker.idCursor += 1183971166) * -471322267 - 1 & BUFFER_MASK] = value;
    }

    /**
     * value must be a valid index into holder.values, or an ArrayIndexOutOfBoundsException is
     * thrown before anything is written.
     */
    public static void setStatFromArray(StatHolder holder, int value) {
        holder.target.value = holder.values[value] * -1902233077;
    }

    /** An archive whose cache is flushed with the others (TileItemImpl.clearCaches). */
    static Adapter archive;

    /** Marks the chat changed in the current cycle (MidiSynth, when a message is added): the row marker. */
    public void mark(int unused) {
        // Uses markRow's constant, not that of markRowRaw or markRowAlt.
        this.markRow();
    }
}
