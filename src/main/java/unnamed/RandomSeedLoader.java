/*
 * Builds a SecureRandom on a single background thread as soon as an instance is created. Callers
 * can poll for completion or block until it is ready, and a direct build replaces it when the
 * background work fails. Every getter reads the one pending future, so each successful call
 * returns the same object. The shutdown methods null the executor, which only the constructor
 * uses. The class also holds unrelated static helpers for progress scaling, chat queuing, region
 * loading, selection refresh and a keyed table that grows on demand.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class RandomSeedLoader {
	static final int RETRY_COUNT = 20;
	static final int TIMEOUT_MS = 2000;
	static final int BUFFER_SIZE = 16384;
	static final int SHIFT = 8;
	static final int SEED_KEY = 1076101438;
	public static final int PRIORITY = 3;
	public static final int MAX_PROGRESS = 35;
	/**
	 * One worker thread, so the seed task runs off the caller's thread.
	 */
	ExecutorService executor = Executors.newSingleThreadExecutor();
	Future pending;

	void shutdownPool() {
		this.executor.shutdown();
		this.executor = null;
	}

	/**
	 * Scales value by the fraction done/total and truncates toward zero: value 35, done 10, total
	 * 20 gives a ratio of 0.5 and then 17. Once done reaches total, value is returned whole, so a
	 * total of 0 is never divided by.
	 */
	static int scaleProgress(int value, int done, int total, int guard) {
		try {
			if (done >= total) {
				if (guard == -938635338) {
					throw new IllegalStateException();
				} else {
					return value;
				}
			} else {
				float ratio = (float) done / (float) total;
				return (int) ((float) value * ratio);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "bt.af(" + ')');
		}
	}

	boolean isDone(int index) {
		try {
			return this.pending.isDone();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "bt.ah(" + ')');
		}
	}

	public static boolean sendChatMessage(Tracker tracker, String message) {
		if (tracker == null) {
			tracker.check();
		}

		tracker.queue(2, message, (byte) 19);
		return true;
	}

	void stopPool(int token) {
		try {
			this.executor.shutdown();
			this.executor = null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "bt.aq(" + ')');
		}
	}

	/**
	 * Blocks until the background task completes; getRandom, waitRandom and fetchRandom follow the
	 * same steps.
	 */
	SecureRandom awaitRandom(byte mode) {
		try {
			try {
				return (SecureRandom) this.pending.get();
			} catch (Exception e) {
				// seeding failed or was interrupted, build one directly
				return SeedFallback.create(-1154916386);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "bt.ae(" + ')');
		}
	}

	void releasePool() {
		this.executor.shutdown();
		this.executor = null;
	}

	void terminatePool() {
		this.executor.shutdown();
		this.executor = null;
	}

	boolean isSeedDone() {
		return this.pending.isDone();
	}

	SecureRandom getRandom() {
		try {
			return (SecureRandom) this.pending.get();
		} catch (Exception e) {
			return SeedFallback.create(-1670189508);
		}
	}

	/**
	 * Seeding starts here, so it may already be finished by the time any getter runs.
	 */
	RandomSeedLoader() {
		this.pending = this.executor.submit(new SeedTask());
	}

	SecureRandom waitRandom() {
		try {
			return (SecureRandom) this.pending.get();
		} catch (Exception e) {
			return SeedFallback.create(-615020845);
		}
	}

	SecureRandom fetchRandom() {
		try {
			return (SecureRandom) this.pending.get();
		} catch (Exception e) {
			return SeedFallback.create(-356221119);
		}
	}

	/**
	 * Runs between beginRegionLoad and endRegionLoad; if any step throws, endRegionLoad is skipped
	 * and the error is rethrown wrapped.
	 */
	static void loadPlayerState(Scene scene, BitBuffer2 buffer, int mode, int guard) {
		client.beginRegionLoad(scene, buffer, mode);

		try {
			Scene state = GameContext.localScene;
			// Base X is read before base Y, so the two unsigned shorts must arrive in that order
			// in the buffer.
			state.baseX = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 1211814163;
			state.baseY = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 313331557;
			int chunkX = 465364039 * state.sizeX / 8;
			int chunkY = -74768297 * state.sizeY / 8;
			// Mode 1 takes the loadRegion path; every other mode uses loadSized with the same
			// chunk coordinates.
			if (1 == mode) {
				if (guard != -972663295) {
					throw new IllegalStateException();
				}

				client.mapLoader.loadRegion(buffer, chunkX, chunkY, 601658034);
			} else {
				client.mapLoader.loadSized(buffer, chunkX, chunkY, (byte) 68);
			}

			// Both arrays are sized from the region id count, so they must be allocated after the
			// loader above has filled in its regions.
			MemberCache.keys = new byte[client.mapLoader.getRegionIdCount(-224076626)][];
			Definition.regionData = new byte[client.mapLoader.getRegionIdCount(551770467)][];
			client.trackedPlayers.syncVisiblePlayers((PathInfo) state, -792262708);
			ResourceLoader.setStage(25, 1832622454);
			client.regionLoaded = true;
			Opcode.sharedCache = state;
			MessageData.update(state, (byte) 33);
			client.endRegionLoad(scene, buffer, mode);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "bt.ez(" + ')');
		}
	}

	boolean isSeedReady() {
		return this.pending.isDone();
	}

	/**
	 * Acts only when the selected index is non-negative and the scene has a component at that
	 * index; otherwise nothing changes.
	 */
	static void clearSelection(Scene scene, int guard) {
		try {
			if (client.selectedEntity * -1234451827 >= 0) {
				if (guard >= -129236487) {
					throw new IllegalStateException();
				}

				if (scene.components.get(client.selectedEntity * -1234451827) != null) {
					if (guard >= -129236487) {
						throw new IllegalStateException();
					}

					SyncHandler.addPlayerToScene(scene, client.selectedEntity * -1234451827, false, -224142588);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "bt.cx(" + ')');
		}
	}

	/**
	 * Finds or creates the entry for key, then writes primary and secondary at index.
	 */
	static void storeEntry(int key, int index, int primary, int secondary, byte mode) {
		try {
			CacheEntry entry = (CacheEntry) CacheEntry.table.get(key);
			if (null == entry) {
				entry = new CacheEntry();
				CacheEntry.table.put(entry, key);
			}

			// Growth happens only in mode 9; any other mode returns early and leaves the entry
			// unchanged. Example: arrays of length 2 with index 4 become length 5, slots 2 and 3
			// get -1 and 0, and slot 4 receives the new pair.
			if (entry.primary.length <= index) {
				if (mode != 9) {
					return;
				}

				int[] newPrimary = new int[index + 1];
				int[] newSecondary = new int[index + 1];

				for (int j = 0; j < entry.primary.length; ++j) {
					if (mode != 9) {
						throw new IllegalStateException();
					}

					newPrimary[j] = entry.primary[j];
					newSecondary[j] = entry.secondary[j];
				}

				for (int k = entry.primary.length; k < index; ++k) {
					if (mode != 9) {
						throw new IllegalStateException();
					}

					newPrimary[k] = -1;
					newSecondary[k] = 0;
				}

				entry.primary = newPrimary;
				entry.secondary = newSecondary;
			}

			entry.primary[index] = primary;
			entry.secondary[index] = secondary;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "bt.az(" + ')');
		}
	}
}
