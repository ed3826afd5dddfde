/*
 * Fades one MusicRequest's volume down a step per tick until it reaches zero. The constructor
 * picks the entry from either the active or the pending queue in EntityQueue. Each tick lowers the
 * entry's speed field, clamps it at zero and pushes it to the player through
 * MidiSynth.applyVolume. A tick returns false while fading continues and true once the task is
 * done. tick, tickAlt and tickChecked all perform the same step.
 */
package unnamed;

public class FadeOutTask extends MusicTask {

	/**
	 * Fade length, stored multiplied by a constant and read back through a different one wherever
	 * it is used.
	 */
	int totalTicks;
	/**
	 * Stays null when the index is negative or past the end of the chosen queue; every tick then
	 * returns true at once.
	 */
	MusicRequest currentEntry;
	static final int DEFAULT_STEP = 64;

	public FadeOutTask(MusicTask parent, int index, boolean active, int ticks) {
		super(parent);
		currentEntry = null;
		totalTicks = 0;
		taskName = "FadeOutTask";
		if (index < 0) {
			return;
		}
		// active selects EntityQueue.activeQueue and its absence selects pendingEntities. Each
		// branch checks its own queue's size before get.
		if (active && index < EntityQueue.activeQueue.size()) {
			currentEntry = (MusicRequest) EntityQueue.activeQueue.get(index);
		} else if (!active && index < EntityQueue.pendingEntities.size()) {
			currentEntry = (MusicRequest) EntityQueue.pendingEntities.get(index);
		}
		// Stored in scaled form. The tick methods multiply by -1772077553 before dividing.
		totalTicks = -158797585 * ticks;
	}

	@Override
	public boolean tickChecked(int guard) {
		try {
			if (currentEntry != null) {
				if (guard == 16747520) {
					throw new IllegalStateException();
				}
				if (currentEntry.player != null) {
					// fadeIn is raised while the entry is handled and lowered once the fade stops,
					// both on the same entry.
					currentEntry.fadeIn = true;
					try {
						if (currentEntry.speed > 0.0f && currentEntry.player.isActive(-1765897082)) {
							if (guard == 16747520) {
								throw new IllegalStateException();
							}
							float f;
							// The step is volume / ticks. When ticks is zero, f becomes 0 and the
							// full volume is subtracted, so the fade finishes in one tick.
							// Example: volume 100 over 4 ticks removes 25 per tick: 100, 75, 50,
							// 25, 0.
							if (-1772077553 * totalTicks == 0) {
								if (guard == 16747520) {
									throw new IllegalStateException();
								}
								f =  -1772077553 * totalTicks;
							} else {
								f = (float) (-1396687065 * currentEntry.volume) / (-1772077553 * totalTicks);
							}
							MusicRequest entry = currentEntry;
							float speed = entry.speed;
							float f2;
							if (f == 0.0f) {
								if (guard == 16747520) {
									throw new IllegalStateException();
								}
								f2 =  currentEntry.volume * -1396687065;
							} else {
								f2 = f;
							}
							entry.speed = speed - f2;
							// Clamping keeps applyVolume from receiving a negative level when the
							// last step overshoots.
							if (currentEntry.speed < 0.0f) {
								if (guard == 16747520) {
									throw new IllegalStateException();
								}
								currentEntry.speed = 0.0f;
							}
							MidiSynth.applyVolume(currentEntry.player, (int) currentEntry.speed, -444007292);
							return false;
						}
					} catch (Exception e) {
						reportError(e.getMessage(), 1613667938);
						return true;
					}
					// Reached when the speed is already zero or the player is inactive. The flag
					// is cleared and the task ends.
					currentEntry.fadeIn = false;
					return true;
				}
				if (guard == 16747520) {
					throw new IllegalStateException();
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vy.aq(" + ')');
		}
	}

	@Override
	public boolean tick() {
		// Same fade step as tickChecked, without the guard argument.
		if (currentEntry != null && currentEntry.player != null) {
			currentEntry.fadeIn = true;
			try {
				if (currentEntry.speed > 0.0f && currentEntry.player.isActive(-1765897082)) {
					float f;
					if (-1772077553 * totalTicks == 0) {
						f = -1772077553 * totalTicks;
					} else {
						f = (float) (-1396687065 * currentEntry.volume) / (-1772077553 * totalTicks);
					}
					currentEntry.speed -= f == 0.0f ? currentEntry.volume * -1396687065 : f;
					if (currentEntry.speed < 0.0f) {
						currentEntry.speed = 0.0f;
					}
					MidiSynth.applyVolume(currentEntry.player, (int) currentEntry.speed, 204940708);
					return false;
				}
			} catch (Exception e) {
				reportError(e.getMessage(), 857856880);
				return true;
			}
			currentEntry.fadeIn = false;
			return true;
		}
		return true;
	}

	@Override
	public boolean tickAlt() {
		// Identical to tick apart from the last argument passed to MidiSynth.applyVolume.
		if (currentEntry != null && currentEntry.player != null) {
			currentEntry.fadeIn = true;
			try {
				if (currentEntry.speed > 0.0f && currentEntry.player.isActive(-1765897082)) {
					float f;
					if (-1772077553 * totalTicks == 0) {
						f = -1772077553 * totalTicks;
					} else {
						f = (float) (-1396687065 * currentEntry.volume) / (-1772077553 * totalTicks);
					}
					currentEntry.speed -= f == 0.0f ? currentEntry.volume * -1396687065 : f;
					if (currentEntry.speed < 0.0f) {
						currentEntry.speed = 0.0f;
					}
					MidiSynth.applyVolume(currentEntry.player, (int) currentEntry.speed, -58390269);
					return false;
				}
			} catch (Exception e) {
				reportError(e.getMessage(), 1549819686);
				return true;
			}
			currentEntry.fadeIn = false;
			return true;
		}
		return true;
	}
}
