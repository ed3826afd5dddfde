/*
 * Static helpers that are never instantiated: a collision test at the current player's plane, and
 * a lookup of object definitions that reads group 32 of the config archive on a cache miss and
 * stores the result in ObjectDefinition.definitionCache. markDirty only sets a state's done flag.
 */
package unnamed;

public class ModelCache {

	public static final int FLAG_16384 = 16384;

	public static final int FLAG_64 = 64;

	public static final int FLAG_4 = 4;

	public static final int FLAG_32768 = 32768;

	public static final int FLAG_8 = 8;

	public static final int FLAG_128 = 128;

	public static final int FLAG_32 = 32;

	public static final int FLAG_2 = 2;

	public static final int FLAG_8192 = 8192;

	public static final int FLAG_262144 = 262144;

	public static final int FLAG_16384_ALT = 16384;

	/**
	 * Widths of the sprites of the file last decoded; taken over by the entry built from it.
	 */
	static int[] widths;

	/**
	 * Underlay ids of the scene tiles, by level, x and y.
	 */
	static short[][][] tileUnderlays;

	/**
	 * The group-32 definition of id, through the one loader ObjectDefinition.getDefinition.
	 */
	static ObjectDefinition get(int id, byte guard) {
		return ObjectDefinition.getDefinition(id);
	}

	static boolean testCollision(int minX, int minY, int minZ, int maxX, int maxY, int maxZ, int level) {
		try {
			// The plane is multiplied by a constant before it is passed to LazyValue.addLocation.
			int position = PlayerContext.current.plane * -634207825;
			return LazyValue.addLocation(position, minX, minY, minZ, maxX, maxY, maxZ, -1784086508);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ku.di(" + ')');
		}
	}

	/**
	 * Always throws, so only the static members are used.
	 */
	ModelCache() throws Throwable {
		throw new Error();
	}

	/**
	 * Checks the shared definitionCache first and decodes from the archive only on a miss; a guard
	 * of 4 throws on either path.
	 */
	public static ObjectDefinition loadModel(int id, byte guard) {
		try {
			ObjectDefinition cached = (ObjectDefinition) ObjectDefinition.definitionCache.get(id);
			if (null != cached) {
				if (guard == 4) {
					throw new IllegalStateException();
				}
				return cached;
			} else {
				byte[] data = AuthKind.configArchive.getFile(32, id, 409847397);
				ObjectDefinition definition = new ObjectDefinition();
				// If the archive has no file for id, a default-constructed definition is still
				// cached and returned, so later calls for that id return it without reading the
				// archive again.
				if (null != data) {
					if (guard == 4) {
						throw new IllegalStateException();
					}
					Buffer4 buffer = new Buffer4(data);
					definition.decodeFrom(buffer, -2107024428);
				}

				ObjectDefinition.definitionCache.put(definition, id);
				return definition;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ku.ah(" + ')');
		}
	}

	public static void markDirty(ActionState state) {
		// A null state fails with a NullPointerException.
		state.done = true;
	}

}
