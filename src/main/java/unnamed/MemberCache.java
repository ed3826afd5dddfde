package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MemberCache extends LinkedNode2 {

	/** Locs of each region of the map being built (RegionMap), beside Definition.regionData. */
	static byte[][] keys;
	int index;
	Field[] fields;
	int[] offsets;
	int[] sizes;
	int count;
	byte[][][] tables;
	Method[] methods;
	int[] codes;
	
	
	/**
	 * Drops the entity's reference to its member cache by nulling the cache field.
	 */
	public static void resetCache(SceneEntity entity) {
		if (entity == null) {
			entity.clear();
		}

		entity.cache = null;
	}

	MemberCache() {
	}
}
