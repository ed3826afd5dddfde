/*
 * Holds a fixed set of Category constants. Each one stores only a code scaled from its first
 * argument and a label, which every getter and toString return. ALL is made last from EMPTY and
 * four constants created before it. Static helpers scale packed volume values and copy a tracker's
 * write index into its row marker.
 */
package unnamed;

public class Category {

	final int code;
	final String label;
	public static final Category EMPTY = new Category(6, 0, "", "");
	static final Category ZERO;
	static final Category SECOND;
	static final Category LOW;
	static final Category THIRD;
	static final Category NONE;
	static final Category FOURTH;
	static final Category FIFTH;
	public static final Category ALL;

	static {
		ZERO = new Category(1, 1, "", "");
		SECOND = new Category(2, 2, "", "");
		LOW = new Category(5, 3, "", "");
		THIRD = new Category(3, 4, "", "");
		FIFTH = new Category(7, 5, "", "");
		FOURTH = new Category(4, 6, "", "");
		NONE = new Category(0, 7, "", "");
		// ALL is built last because its parent array reads EMPTY, ZERO, SECOND, THIRD and LOW,
		// which would still be null if they were assigned after it.
		ALL = new Category(8, -1, "", "", true, new Category[] {EMPTY, ZERO, SECOND, THIRD, LOW});
	}

	public String getLabel() {
		return this.label;
	}

	Category(int value, int orderNo, String name, String label, boolean composite, Category[] parents) {
		this.code = value * 1300534263;
		this.label = label;
	}

	@Override
	public String toString() {
		try {
			return this.label;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "za.toString(" + ')');
		}
	}

	public static void applyActive(ClientPreferences holder, boolean active) {
		// A null holder is ignored.
		if (holder != null) {
			holder.setEnabled(active);
		}

	}

	Category(int value, int orderNo, String name, String label) {
		this.code = value * 1300534263;
		this.label = label;
	}

	public String getDisplayLabel() {
		return this.label;
	}

	public String getLabelString() {
		return this.label;
	}

	// Scales the low 7 bits by scale/128, clamped to 2..126, keeping the upper bits.
	static final int scaleVolume(int value, int scale, byte check) {
		try {
			// An input of -1 returns the sentinel 12345678, or throws when check is 1.
			if (value == -1) {
				if (check == 1) {
					throw new IllegalStateException();
				} else {
					return 12345678;
				}
			} else {
				// Example: value 448 with scale 64 gives (64*64)/128 = 32, then adds 448 & 65408 =
				// 384, for 416; bits above 15 are dropped.
				int result = (value & 127) * scale / 128;
				if (result < 2) {
					result = 2;
				} else if (result > 126) {
					// When check is 1, a result above 126 throws instead of being clamped.
					if (check == 1) {
						throw new IllegalStateException();
					}

					result = 126;
				}

				result += value & 65408;
				return result;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "za.ar(" + ')');
		}
	}

	public static void syncCounter(ChangeTracker tracker) {
		tracker.rowMarker = tracker.writeIndex * 90834305;
	}

	public String getLabelCopy() {
		return this.label;
	}
}
