/*
 * Holds up to 50 pending sound effects in fixed, reused slots and plays them over client ticks.
 * Insert paths check capacity and the settings' volumes (isEnabled for sounds with a range,
 * getStatus for those without), fill the next slot and raise the encoded count. insertSound also
 * wraps this in recordSnapshot and postSoundEvent so a subscriber can cancel the sound it just
 * added. playDue walks the live slots each tick, loading effects, counting delays down, handing
 * due sounds to the mixer and removing them by shifting later slots left. Slots from index 0 up to
 * the decoded count are live; later ones hold stale data.
 */
package unnamed;

import net.runelite.api.events.AreaSoundEffectPlayed;
import net.runelite.api.events.SoundEffectPlayed;

public class SoundQueue {

    /**
     * Decoded count taken by recordSnapshot at the start of insertSound; postSoundEvent treats a
     * count of exactly one more as proof that the sound was stored.
     */
    public int sizeSnapshot;
    final AudioConfig settings;
    /**
     * Fifty slots made once in the constructor and reused: inserts overwrite fields in place, and
     * removals copy contents rather than moving objects.
     */
    final SoundSlot[] slots;

    public void reset(int ignored) {
            try {
                // Only the count is reset; old slot contents stay until later inserts overwrite
                // them.
                this.size = 0;
            } catch (RuntimeException e) {
                // Runtime failures are rethrown through ErrorWrapper.wrap, tagged with a short
                // method label; the other wrapped methods do the same.
                throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.aj(").append(')').toString());
            }
    }

    /**
     * True when neither area sounds (isEnabled) nor sounds without a range (getStatus) are on, so
     * nothing would be queued.
     */
    public boolean isMuted(byte guard) {
        return this.settings.isEnabled(guard) == 0 && this.settings.getStatus(0) == 0;
    }

    public void queueSound(int tag, int soundId, int sceneX, int sceneY, int range, int priority, int loops, int delay, int ignored) {
            try {
                // The only gate here is a nonzero isEnabled and a positive loop count; capacity
                // and the range checks are left to insertSound.
                if (this.settings.isEnabled((byte) -62) != 0 && loops > 0) {
                    this.insertSound(tag, soundId, sceneX, sceneY, range, priority, loops, delay, false, (byte) 99);
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.ah(").append(')').toString());
            }
    }

    public void insertSound(int tag, int soundId, int sceneX, int sceneY, int range, int priority, int loops, int delay, boolean flagged, byte guard) {
            // The count is recorded before any check, so postSoundEvent can tell afterwards
            // whether this call stored a slot.
            this.recordSnapshot(tag, soundId, sceneX, sceneY, range, priority, loops, delay, flagged);
            try {
                // On a full queue the event call still runs, but it finds no new slot, so nothing
                // is posted.
                if (this.size * -513014783 >= 50) {
                    this.postSoundEvent(tag, soundId, sceneX, sceneY, range, priority, loops, delay, flagged);
                    return;
                }
                // A ranged sound needs a nonzero isEnabled and an unranged one a nonzero
                // getStatus; a negative range passes both checks and is stored. Every caller shown
                // passes a guard above 16, so the guard branches neither throw nor return.
                if (range > 0) {
                    if (guard <= 16) {
                        throw new IllegalStateException();
                    }
                    if (this.settings.isEnabled((byte) -51) == 0) {
                        this.postSoundEvent(tag, soundId, sceneX, sceneY, range, priority, loops, delay, flagged);
                        return;
                    }
                    if (guard <= 16) {
                        this.postSoundEvent(tag, soundId, sceneX, sceneY, range, priority, loops, delay, flagged);
                        return;
                    }
                }
                if (0 == range) {
                    if (guard <= 16) {
                        throw new IllegalStateException();
                    }
                    if (this.settings.getStatus(-2119529523) == 0) {
                        if (guard <= 16) {
                            throw new IllegalStateException();
                        }
                        this.postSoundEvent(tag, soundId, sceneX, sceneY, range, priority, loops, delay, flagged);
                        return;
                    }
                }
                // Every field the slot uses is written, each multiplied by its own constant;
                // playDue reads them back with matching multipliers.
                this.slots[this.size * -513014783].tag = 2088907795 * tag;
                // target is cleared so playDue loads this sound's effect afresh. Packing example:
                // sceneX 52, sceneY 40 and range 5 give 52*65536 + 40*256 + 5 = 3418117; a sceneY
                // or range over 255 spills into the field above it.
                this.slots[-513014783 * this.size].target = null;
                // Scene x, scene y and range packed into one int.
                this.slots[this.size * -513014783].packedArea = -227630257 * ((sceneX << 16) + (sceneY << 8) + range);
                this.slots[this.size * -513014783].soundId = -873445805 * soundId;
                this.slots[-513014783 * this.size].loops = loops * -1646268593;
                this.slots[this.size * -513014783].delay = 370076419 * delay;
                this.slots[this.size * -513014783].priority = 1884808915 * priority;
                this.slots[this.size * -513014783].flagged = flagged;
                // Adding 1050934273 raises the decoded count by one; postSoundEvent writing (count
                // - 1) * 1050934273 shows this is the encoding multiplier.
                this.size += 1050934273;
                // The count is now snapshot + 1, so the event is posted for this sound.
                this.postSoundEvent(tag, soundId, sceneX, sceneY, range, priority, loops, delay, flagged);
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.ae(").append(')').toString());
            }
    }

    public void removeAt(int index, int guard) {
            try {
                // The count drops first, so the loop stops at the new last index and reads i + 1
                // only up to the old last slot. For example, count 3 and index 0 leave count 2,
                // with slot 0 taking slot 1 and slot 1 taking slot 2. The index must be below the
                // count, because the count falls by one whatever index is given.
                this.size -= 1050934273;

                for (int i = index; i < this.size * -513014783; ++i) {
                    // removeSlot passes -2057868559, which is below this bound, so the copy loop
                    // runs.
                    if (guard >= -1837516317) {
                        throw new IllegalStateException();
                    }
                    // Contents are copied rather than objects swapped, so the old last slot keeps
                    // its data but lies past the count.
                    this.slots[i].copyFrom(this.slots[i + 1], 1368574172);
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.az(").append(')').toString());
            }
    }

    public SoundSlot getSlot(int index) {
            // No check against the count: any index from 0 to 49 returns a slot, live or stale.
            // slotAt, peekSlot, fetchSlot and getSlotChecked return the same.
            return this.slots[index];
    }

    public int sizeOf(byte ignored) {
            try {
                return this.size * -513014783;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.ap(").append(')').toString());
            }
    }

    public boolean isFull(byte guard) {
            try {
                // A full queue with a guard at or below zero throws instead of returning true;
                // isAtCapacity is the same test without the guard.
                if (this.size * -513014783 >= 50) {
                    if (guard <= 0) {
                        throw new IllegalStateException();
                    }
                    return true;
                }
                return false;
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.aa(").append(')').toString());
            }
    }

    public boolean isAtCapacity() {
            return this.size * -513014783 >= 50;
    }

    public void removeSlot(int byteVal) {
            // Same removal, with a guard that lets the copy loop run; playDue calls it for each
            // sound it finishes.
            this.removeAt(byteVal, -2057868559);
    }

    public static void pushSound(SoundQueue queue, int tag, int soundId, int sceneX, int sceneY, int range, int priority, int loops, int delay, boolean flagged) {
            // Same gates and slot writes as insertSound, but with no snapshot and no event, so
            // subscribers never see sounds added here. addSound, addSoundStatic and addSoundSafe
            // do the same, dropping rejected sounds silently.
            if (queue.size * -513014783 < 50) {
                if (range <= 0 || queue.settings.isEnabled((byte) -81) != 0) {
                    if (0 != range || queue.settings.getStatus(-2132548564) != 0) {
                        queue.slots[queue.size * -513014783].tag = 2088907795 * tag;
                        queue.slots[-513014783 * queue.size].target = null;
                        queue.slots[queue.size * -513014783].packedArea = -227630257 * ((sceneX << 16) + (sceneY << 8) + range);
                        queue.slots[queue.size * -513014783].soundId = -873445805 * soundId;
                        queue.slots[-513014783 * queue.size].loops = loops * -1646268593;
                        queue.slots[queue.size * -513014783].delay = 370076419 * delay;
                        queue.slots[queue.size * -513014783].priority = 1884808915 * priority;
                        queue.slots[queue.size * -513014783].flagged = flagged;
                        queue.size += 1050934273;
                    }
                }
            }
    }

    public SoundSlot slotAt(int index) {
            return this.slots[index];
    }

    public static void playIfEnabled(SoundQueue queue, int soundId, int loops, int delay) {
            // Queues an unranged sound at coordinates 0,0 with range 0, so postSoundEvent sends a
            // plain SoundEffectPlayed. It needs a nonzero getStatus and any nonzero loop count,
            // negative included. tryPlaySound is identical.
            if (queue.settings.getStatus(-2072217900) != 0 && loops != 0) {
                queue.insertSound(0, soundId, 0, 0, 0, 0, loops, delay, false, (byte) 56);
            }

    }

    public void playSound(int tag, int soundId, int sceneX, int sceneY, int range, int priority, int loops, int delay) {
            // Same gate as queueSound; insertSound repeats the range checks after it.
            if (this.settings.isEnabled((byte) -108) != 0 && loops > 0) {
                this.insertSound(tag, soundId, sceneX, sceneY, range, priority, loops, delay, false, (byte) 87);
            }

    }

    public void playSoundAlt(int tag, int group, int file, int volume, int loops, int delay, int timeLimit, int pad) {
            // Arguments reach insertSound by position, so file fills sceneX, volume fills sceneY,
            // loops fills range, timeLimit fills loops and pad fills delay. The gate therefore
            // tests the value that becomes loops.
            if (this.settings.isEnabled((byte) -81) != 0 && timeLimit > 0) {
                this.insertSound(tag, group, file, volume, loops, delay, timeLimit, pad, false, (byte) 47);
            }

    }

    public void addSound(int tag, int soundId, int sceneX, int sceneY, int range, int priority, int loops, int delay, boolean flagged) {
            // Each rejected case does nothing. A negative range skips both volume checks and is
            // stored.
            if (this.size * -513014783 >= 50) {
                ;
            } else if (range > 0 && this.settings.isEnabled((byte) -35) == 0) {
                ;
            } else if (0 == range && this.settings.getStatus(-2116432440) == 0) {
                ;
            } else {
                this.slots[this.size * -513014783].tag = 2088907795 * tag;
                this.slots[-513014783 * this.size].target = null;
                this.slots[this.size * -513014783].packedArea = -227630257 * ((sceneX << 16) + (sceneY << 8) + range);
                this.slots[this.size * -513014783].soundId = -873445805 * soundId;
                this.slots[-513014783 * this.size].loops = loops * -1646268593;
                this.slots[this.size * -513014783].delay = 370076419 * delay;
                this.slots[this.size * -513014783].priority = 1884808915 * priority;
                this.slots[this.size * -513014783].flagged = flagged;
                this.size += 1050934273;
            }

    }

    public SoundQueue(AudioConfig settings) {
        size = 0;
        // Capacity is fixed at 50, matching every full-queue check; all slots exist from the
        // start, so inserts never allocate.
        this.slots = new SoundSlot[50];
        this.settings = settings;

        for (int i = 0; i < 50; ++i) {
            this.slots[i] = new SoundSlot();
        }

    }

    public int getSize() {
            return this.size * -513014783;
    }

    /**
     * The sample loader of the queued sounds: their effects' PCM from the sound effects archive
     * (Indexes.soundArchive), kept once made.
     */
    static ModelLoader effects;

    /**
     * One tick of the queue, run by the client's loop. Each queued sound counts its delay down (in
     * ticks), its effect loaded meanwhile into target; one whose group the archive is still
     * fetching waits for it, past its delay if need be. Once the delay has run out the sound plays
     * on the mixer, loops times, at the sound effect volume, or for one with a range at the area
     * sound volume falling linearly to silence range tiles (the larger of the two axes) from the
     * local player; then its slot is freed. A sound out of range, at volume 0 or whose effect the
     * archive does not hold is dropped.
     */
    public void playDue() {
        Archive2 archive = (Archive2) Indexes.soundArchive;
        // The loader is rebuilt whenever the archive reference changes. While the archive is null,
        // the old loader stays, but nothing is loaded because files is 0.
        if (archive != null && (effects == null || effects.modelArchive != archive)) {
            effects = new ModelLoader(archive, null);
        }
        // The count is decoded on every pass because removeSlot shrinks it inside the loop.
        for (int i = 0; i < this.size * -513014783; ++i) {
            SoundSlot slot = this.slots[i];
            int soundId = slot.soundId * 958655963;
            // Without an archive, files stays 0, so no effect is loaded for any slot.
            int files = archive == null ? 0 : Adapter.getFileCount(archive, soundId, (byte) 0);
            boolean fetching = false;
            // Loading is tried only while target is empty and the group has one or two files.
            // tryLoadFile is asked for index files - 1, and a false result keeps target null so
            // the next tick tries again.
            if (slot.target == null && (files == 1 || files == 2)) {
                fetching = !archive.tryLoadFile(soundId, files - 1, (byte) 0);
                slot.target = fetching ? null : effects.getModel(soundId, 0);
            }
            // The delay drops by one encoded step before the test, even while fetching, so a sound
            // that waited past its delay plays on the tick its effect arrives. For example, delay
            // 2 goes to 1, then 0, and the sound plays on the second tick.
            if ((slot.delay -= 370076419) * 532240299 > 0 || fetching) {
                continue;
            }
            // Decodes the packed word: range from the low byte, scene y from the next byte and
            // scene x from bit 16 up.
            int area = slot.packedArea * -1847028817;
            int range = area & 255;
            int volume = range == 0 ? this.settings.getStatus(0) : this.settings.isEnabled((byte) 0);
            if (range > 0) {
                PlayerEntity player = PlayerList.localPlayer;
                // Distance is the larger axis difference between the sound's scene position and
                // the local player's coordinates shifted right by 7. With no local player,
                // distance equals range, which gives volume 0.
                int distance = player == null ? range : Math.max(Math.abs((area >> 16) - (player.localX * 222126483 >> 7)), Math.abs((area >> 8 & 255) - (player.localY * 1232115851 >> 7)));
                // Linear falloff: for example, volume 255, range 5 and distance 2 give 255 * 3 / 5
                // = 153, and any distance at or beyond range gives 0.
                volume = volume * Math.max(range - distance, 0) / range;
            }
            // At volume 0 no ActiveSound is made, but the slot is still removed below.
            ActiveSound sound = volume > 0 ? ActiveSound.create((TileData) slot.target, 100, volume) : null;
            if (sound != null) {
                // The queued loop count minus one is passed, so a sound queued with loops 3 gets
                // 2.
                sound.setLoops(slot.loops * -1618229329 - 1);
                SoundSystem.INSTANCE.enqueue(sound);
            }
            // The i-- makes the loop revisit index i, which now holds the next sound after the
            // shift.
            this.removeSlot(i--);
        }
    }

    /**
     * Same shift-left removal as removeAt, without the guard; removeAtIndex is identical.
     */
    public void removeFirstAt(int index) {
            this.size -= 1050934273;

            for (int i = index; i < this.size * -513014783; ++i) {
                this.slots[i].copyFrom(this.slots[i + 1], 2023970833);
            }

    }

    // Posts the event for the sound just queued; a consumed sound is taken off the queue again.
    public void postSoundEvent(int tag, int soundId, int sceneX, int sceneY, int range, int priority, int loops, int delay, boolean flagged) {
            // Posting happens only when the count is exactly one above the snapshot, that is, when
            // this insertSound stored a slot. Rejected and full-queue calls post nothing.
            if (this.sizeSnapshot + 1 == this.size * -513014783) {
                boolean consumed;
                // Only when sceneX, sceneY and range are all zero is a plain event sent. Any other
                // combination, including a zero range at a nonzero position, posts an area event;
                // both kinds carry Clock.cycle.
                if (sceneX == 0 && sceneY == 0 && range == 0) {
                    SoundEffectPlayed played = new SoundEffectPlayed(Clock.cycle);
                    played.setSoundId(soundId);
                    played.setDelay(delay);
                    ClientHolder.activeClient.getCallbacks().post(played);
                    consumed = played.isConsumed();
                } else {
                    AreaSoundEffectPlayed areaPlayed = new AreaSoundEffectPlayed(Clock.cycle);
                    areaPlayed.setSoundId(soundId);
                    areaPlayed.setSceneX(sceneX);
                    areaPlayed.setSceneY(sceneY);
                    areaPlayed.setRange(range);
                    areaPlayed.setDelay(delay);
                    ClientHolder.activeClient.getCallbacks().post(areaPlayed);
                    consumed = areaPlayed.isConsumed();
                }

                if (consumed) {
                    // A consumed sound is dropped by shortening the count, which removes the slot
                    // just filled at the end; its data stays until the next insert overwrites it.
                    this.size = (this.size * -513014783 - 1) * 1050934273;
                }
            }

    }

    public void recordSnapshot(int tag, int group, int file, int volume, int pad, int loops, int idx, int timeLimit, boolean handle) {
            // Only the decoded count is kept; the sound arguments play no part.
            this.sizeSnapshot = this.size * -513014783;
    }

    public void clear() {
            // Same as reset: the count is zeroed and slot contents are left. clearQueue and empty
            // do likewise.
            this.size = 0;
    }

    public SoundSlot getSlotChecked(int index, byte ignored) {
            try {
                return this.slots[index];
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.ai(").append(')').toString());
            }
    }

    public void removeAtIndex(int index) {
            this.size -= 1050934273;

            for (int i = index; i < this.size * -513014783; ++i) {
                this.slots[i].copyFrom(this.slots[i + 1], 717799921);
            }

    }

    public void clearQueue() {
            this.size = 0;
    }

    public int getCount() {
            return this.size * -513014783;
    }

    // Stored encoded: the real number of queued sounds is size * -513014783.
    int size;

    public int getLength() {
            return this.size * -513014783;
    }

    public void empty() {
            this.size = 0;
    }

    public SoundSlot fetchSlot(int index) {
            return this.slots[index];
    }

    public void enqueue(int tag, int group, int file, int volume, int loops, int delay, int timeLimit, int pad, boolean handle) {
            // No gate of its own: insertSound's capacity and volume checks decide, and the event
            // follows.
            this.insertSound(tag, group, file, volume, loops, delay, timeLimit, pad, handle, (byte) 76);
    }

    public static void tryPlaySound(SoundQueue queue, int soundId, int loops, int delay) {
            if (queue.settings.getStatus(-2063612851) != 0 && loops != 0) {
                queue.insertSound(0, soundId, 0, 0, 0, 0, loops, delay, false, (byte) 122);
            }

    }

    static final int SOUND_QUEUE_CAPACITY = 30;

    public int numEntries() {
            return this.size * -513014783;
    }

    public static void tryQueueSound(SoundQueue queue, int soundId, int loops, int delay, int guard) {
            if (queue == null) {
                queue.playSoundChecked(soundId, soundId, soundId, soundId);
            }
            try {
                if (queue.settings.getStatus(-2091884833) != 0) {
                    // A guard of -738935096 returns before anything is queued. Any other guard
                    // queues an unranged sound when getStatus and loops are nonzero.
                    // playSoundChecked is the instance form of the same logic.
                    if (guard == -738935096) {
                        return;
                    }
                    if (loops != 0) {
                        if (guard == -738935096) {
                            return;
                        }
                        queue.insertSound(0, soundId, 0, 0, 0, 0, loops, delay, false, (byte) 76);
                    }
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.aq(").append(')').toString());
            }
    }

    final int capacity = 50;

    public static void addSoundStatic(SoundQueue queue, int tag, int soundId, int sceneX, int sceneY, int range, int priority, int loops, int delay, boolean flagged) {
            if (queue.size * -513014783 >= 50) {
                ;
            } else if (range > 0 && queue.settings.isEnabled((byte) -21) == 0) {
                ;
            } else if (0 == range && queue.settings.getStatus(-2030067348) == 0) {
                ;
            } else {
                queue.slots[queue.size * -513014783].tag = 2088907795 * tag;
                queue.slots[-513014783 * queue.size].target = null;
                queue.slots[queue.size * -513014783].packedArea = -227630257 * ((sceneX << 16) + (sceneY << 8) + range);
                queue.slots[queue.size * -513014783].soundId = -873445805 * soundId;
                queue.slots[-513014783 * queue.size].loops = loops * -1646268593;
                queue.slots[queue.size * -513014783].delay = 370076419 * delay;
                queue.slots[queue.size * -513014783].priority = 1884808915 * priority;
                queue.slots[queue.size * -513014783].flagged = flagged;
                queue.size += 1050934273;
            }
    }

    public SoundSlot peekSlot(int index) {
            return this.slots[index];
    }

    public void addSoundSafe(int tag, int soundId, int sceneX, int sceneY, int range, int priority, int loops, int delay, boolean flagged) {
            if (this.size * -513014783 >= 50) {
                ;
            } else if (range > 0 && this.settings.isEnabled((byte) -59) == 0) {
                ;
            } else if (0 == range && this.settings.getStatus(-2111522482) == 0) {
                ;
            } else {
                this.slots[this.size * -513014783].tag = 2088907795 * tag;
                this.slots[-513014783 * this.size].target = null;
                this.slots[this.size * -513014783].packedArea = -227630257 * ((sceneX << 16) + (sceneY << 8) + range);
                this.slots[this.size * -513014783].soundId = -873445805 * soundId;
                this.slots[-513014783 * this.size].loops = loops * -1646268593;
                this.slots[this.size * -513014783].delay = 370076419 * delay;
                this.slots[this.size * -513014783].priority = 1884808915 * priority;
                this.slots[this.size * -513014783].flagged = flagged;
                this.size += 1050934273;
            }
    }

    public void playSoundChecked(int soundId, int loops, int delay, int guard) {
            try {
                if (this.settings.getStatus(-2091884833) != 0) {
                    if (guard == -738935096) {
                        return;
                    }
                    if (loops != 0) {
                        if (guard == -738935096) {
                            return;
                        }
                        this.insertSound(0, soundId, 0, 0, 0, 0, loops, delay, false, (byte) 76);
                    }
                }
            } catch (RuntimeException e) {
                throw ErrorWrapper.wrap(e, new StringBuilder().append("tn.aq(").append(')').toString());
            }
    }
}
