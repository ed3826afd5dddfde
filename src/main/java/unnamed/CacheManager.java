/*
 * Static helpers around shared caches and buffers. Several entry points empty this class's
 * LruCache, and one of them also empties four ItemRef caches. Other helpers refill a buffer's
 * values from the first source that has data, set a client flag from its state, and look up an id
 * through IndexCache's table and chain. No instance can be created, because the constructor
 * throws.
 */
package unnamed;

public class CacheManager extends LinkedNode {
	static LruCache cache = new LruCache(64);
	static Context2 sharedCache;
	static WeightedSpawner sharedIndex;
	static int counter;
	public static final int LIMIT = 70;

	public static boolean isLowPriority(Priority priority) {
		return -2060315411 * priority.level <= 1;
	}

	public static void clearCaches(int unused) {
		try {
			ItemRef.firstCache.clear();
			ItemRef.secondCache.clear();
			ItemRef.thirdCache.clear();
			ItemRef.fourthCache.clear();
		} catch (RuntimeException exception) {
			// Any runtime failure from the four clears is rethrown wrapped with a call-site tag
			// string, so caches cleared before the failure stay cleared.
			throw ExceptionWrapper.wrap(exception, "ms.az(" + ')');
		}
	}

	/**
	 * Picks one source in priority order: primary data when its scaled count is positive, else
	 * secondary data when its scaled count is positive, else a copy of baseValues; length is read
	 * from values, so baseValues must be at least that long.
	 */
	public static void refreshBuffer(Buffer2 buffer, int value) {
		int length = buffer.values.length;
		if (1001791665 * buffer.primaryCount > 0) {
			Buffer2.applyData(buffer, 1001791665 * buffer.primaryCount, buffer.primaryData, 32655048);
		} else if (buffer.secondaryCount * -975627029 > 0) {
			Buffer2.applyData(buffer, buffer.secondaryCount * -975627029, buffer.secondaryData, 32655048);
		} else {
			// Nothing to apply: restore the base values
			System.arraycopy(buffer.baseValues, 0, buffer.values, 0, length);
		}

		// Runs after whichever branch refilled values, so update always sees the refreshed
		// contents.
		buffer.update(value, 1869521337);
	}

	/**
	 * This overload, clearCacheAlt and clearAllCaches each empty only this class's cache; only
	 * clearCache(int) also empties the ItemRef caches.
	 */
	public static void clearCache() {
		cache.clear();
	}

	/**
	 * The clear-caches job's entry: empties this holder's cache and the four ItemRef caches.
	 */
	public static void clearCache(int unused) {
		cache.clear();
		// The own cache is emptied first, so it stays empty even if clearing the ItemRef caches
		// throws.
		clearCaches(unused);
	}

	public static void clearCacheAlt() {
		cache.clear();
	}

	public static void clearAllCaches() {
		cache.clear();
	}

	static void enableClientFlag(int unused) {
		try {
			// stateFlag is only ever set to true here, and only when the scaled state equals 1; in
			// every other state it is left as it was.
			if (1 == -1633883917 * client.stateValue) {
				client.stateFlag = true;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ms.hn(" + ')');
		}
	}

	/**
	 * Returns -1 when the key is absent (or throws IllegalStateException when guard is at or below
	 * the cutoff), -1 when the entry has no real successor, and otherwise the scaled id of the
	 * node linked after the entry.
	 */
	static int lookupOrdinal(int key, int guard) {
		try {
			Storage entry = (Storage) IndexCache.table.get(key);
			if (null == entry) {
				if (guard <= 330317167) {
					throw new IllegalStateException();
				}

				return -1;
			}

			// An entry whose next3 is the chain's sentinel is the last node, so there is no
			// following id to report.
			if (IndexCache.chain.sentinel == entry.next3) {
				return -1;
			}

			return 1516650783 * ((Storage) entry.next3).id;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "ms.af(" + ')');
		}
	}

	CacheManager() throws Throwable {
		throw new Error();
	}
}
