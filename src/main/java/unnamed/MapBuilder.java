/*
 * Builds a 12-entry int array from map-region data for a mode and holds static caches; three
 * methods each clear its 64-entry pool. The constructor throws, so only the statics are usable.
 */
package unnamed;

public class MapBuilder extends LinkedNode {
	public static int[] buildMap(final PlayerComposition settings, final int mode) {
		if (settings == null) {
			return settings.getSetting(mode);
		} else {
			int[] result = new int[12];

			// Each slot stores the first matching, unskipped region's id plus 256, e.g. region 3
			// gives 259; entries no slot fills stay 0.
			for (int slot = 0; slot < 7; ++slot) {
				for (int regionId = 0; regionId < WorldViewManager.nextId * -1166514301; ++regionId) {
					MapLayer region = WorldMapArea.loadMapData(regionId, (short) 256);
					if (region != null && !region.skip && MapLayer.matches(region, slot, mode, -1739136016)) {
						result[StatLevels.getStat(slot, 808046450)] = regionId + 256;
						break;
					}
				}
			}

			return result;
		}
	}

	static CacheResource modelCache;

	static final int heightLimit = 26;

	static final int sizeClass = 6;

	public static final int flagBits = 31;

	static Archive2 spriteLoader;

	static final int maxDepth = 54;

	MapBuilder() throws Throwable {
		throw new Error();
	}

	static LruCache pool = new LruCache(64);

	public static void releasePool() {
		pool.clear();
	}

	public static void resetPool() {
		pool.clear();
	}

	public static void flushPool() {
		pool.clear();
	}
}
