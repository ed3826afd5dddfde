/*
 * Swaps the first two entries of the pending music queue, but only when both exist and both
 * players report active. Every tick method returns true whether or not a swap happened. The class
 * also holds two static helpers: one returns a DisplayName's key, and one finds the entry with the
 * lowest priority among those with non-negative keys.
 */
package unnamed;

public class SwapSongTask extends MusicTask {

	@Override
	public boolean tick() {
		// The size check guards get(1), and short-circuit && keeps isActive from being called on a
		// null entry.
		if (EntityQueue.pendingEntities.size() > 1 && EntityQueue.pendingEntities.get(0) != null && ((MusicRequest) EntityQueue.pendingEntities.get(0)).player.isActive(-1765897082)
				&& EntityQueue.pendingEntities.get(1) != null && ((MusicRequest) EntityQueue.pendingEntities.get(1)).player.isActive(-1765897082)) {
			// The first entry is held in a local so the second can overwrite slot 0 before the
			// first goes into slot 1.
			MusicRequest first = (MusicRequest) EntityQueue.pendingEntities.get(0);
			EntityQueue.pendingEntities.set(0, EntityQueue.pendingEntities.get(1));
			EntityQueue.pendingEntities.set(1, first);
		}
		return true;
	}

	@Override
	public boolean tickChecked(int guard) {
		try {
			// Nested form of the same conditions as tick, checked in the same order.
			if (EntityQueue.pendingEntities.size() > 1) {
				if (guard == 16747520) {
					throw new IllegalStateException();
				}
				if (EntityQueue.pendingEntities.get(0) != null) {
					if (guard == 16747520) {
						throw new IllegalStateException();
					}
					if (((MusicRequest) EntityQueue.pendingEntities.get(0)).player.isActive(-1765897082) && EntityQueue.pendingEntities.get(1) != null) {
						if (guard == 16747520) {
							throw new IllegalStateException();
						}
						if (((MusicRequest) EntityQueue.pendingEntities.get(1)).player.isActive(-1765897082)) {
							if (guard == 16747520) {
								throw new IllegalStateException();
							}
							MusicRequest first = (MusicRequest) EntityQueue.pendingEntities.get(0);
							EntityQueue.pendingEntities.set(0, EntityQueue.pendingEntities.get(1));
							EntityQueue.pendingEntities.set(1, first);
						}
					}
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vw.aq(" + ')');
		}
	}

	public static String getName(DisplayName displayName) {
		return displayName.key;
	}

	/**
	 * Entries with negative keys are skipped, and ties keep the earliest index. Only priorities
	 * below 775410603 can win, and -1 comes back when none qualifies. Example: keys {5, -1, 7}
	 * with priorities {9, 1, 3} returns 2.
	 */
	public static int indexOfMinimum(PriorityList list) {
		// Loops over keys.length, so priorities must be at least as long as keys.
		int length = list.keys.length;
		int best = -1;
		int min = 775410603;
		for (int index = 0; index < length; index++) {
			if (list.keys[index] >= 0 && list.priorities[index] < min) {
				best = index;
				min = list.priorities[index];
			}
		}
		return best;
	}

	public SwapSongTask(MusicTask parent) {
		super(parent);
		taskName = "SwapSongTask";
	}

	@Override
	public boolean tickAlt() {
		// Same swap as tick.
		if (EntityQueue.pendingEntities.size() > 1 && EntityQueue.pendingEntities.get(0) != null && ((MusicRequest) EntityQueue.pendingEntities.get(0)).player.isActive(-1765897082) && EntityQueue.pendingEntities.get(1) != null
				&& ((MusicRequest) EntityQueue.pendingEntities.get(1)).player.isActive(-1765897082)) {
			MusicRequest first = (MusicRequest) EntityQueue.pendingEntities.get(0);
			EntityQueue.pendingEntities.set(0, EntityQueue.pendingEntities.get(1));
			EntityQueue.pendingEntities.set(1, first);
		}
		return true;
	}


}
