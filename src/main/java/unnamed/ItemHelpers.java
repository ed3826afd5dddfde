package unnamed;

public class ItemHelpers {

	int width;
	byte[] types;
	int height;
	int depth;
	int offsetX;
	int offsetY;
	static final int DEFAULT_SIZE = 23;
	int cacheCount;
	int listSize;

	static boolean loaded;

	byte[] bytes;
	static SceneRenderer cacheStore;

	/*
	 * The envelope of one instrument voice, as the instrument settings decode it and the synth reads it:
	 * decay and the three rates (reads * 770303077, * -173095453, * 1056356735, * 1660178467), the vibrato
	 * rate, depth and delay (* 1755061175, * 1483941331, * 855147245), and the attack and release curves as
	 * (position, level) byte pairs.
	 */
	int decay;
	int decayRate;
	int attackRate;
	int releaseRate;
	int vibratoRate;
	int vibratoDepth;
	int vibratoDelay;
	byte[] attackEnvelope;
	byte[] releaseEnvelope;

	ItemHelpers() {

	}

	public static int getCacheCount(WorldMapArea area) {
		if (area == null)
			area.getOriginXBase();
		return area.origin.x * 1850559261;
	}

	/**
	 * Builds a new three-element array on every call, so a caller can change its copy without
	 * affecting other callers.
	 */
	public static ItemType[] getTypes(byte dummy) {
		try {
			return new ItemType[] { ItemType.PRIMARY, ItemType.SECONDARY, ItemType.TERTIARY };
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ln.aq(" + ')');
		}
	}

	public static int getWidth(ActionState state) {
		return state.width * 1150601902;
	}

	public static int getListSize(StringUtil2 table) {
		return table.chars.size();
	}

	/**
	 * Returns bits 17 to 19 of value, always 0 to 7. The mask drops sign-extended bits, so
	 * negative input also stays in range. For example, 0x60000 gives 3.
	 */
	public static int extractBits(int value, byte dummy) {
		try {
			return value >> 17 & 7;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ln.ae(" + ')');
		}
	}

}
