/*
 * Comparator that orders NamedEntry objects by the value getNameRef returns, through that value's
 * own compareTo. When reversed is true it compares first to second; when false it swaps the
 * arguments. compare and the compareAscending, compareDescending and compareNatural variants all
 * route through compareValues, which wraps runtime failures through ExceptionWrapper.
 * compareOriented and compareReverse give the same ordering without the check or the wrapping. The
 * class also holds a size clamp and a client-state reset.
 */
package unnamed;

import java.util.Comparator;

public class SortComparator implements Comparator {

	static final int ORDER_KEY = 2;

	final boolean reversed;

	int compareValues(NamedEntry first, NamedEntry second, int check) {
		try {
			int result;
			if (this.reversed) {
				// compare, compareAscending, compareDescending and compareNatural all pass values
				// below this bound, so through them the reversed branch reaches the comparison.
				if (check >= -2039558552) {
					throw new IllegalStateException();
				}
				result = first.getNameRef(32768).compareTo(second.getNameRef(32768), 117471983);
			} else {
				result = second.getNameRef(32768).compareTo(first.getNameRef(32768), -1278105279);
			}
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.aq(" + ')');
		}
	}

	@Override
	public boolean equals(Object other) {
		try {
			return super.equals(other);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.equals(" + ')');
		}
	}

	@Override
	public int compare(Object first, Object second) {
		try {
			// Arguments that are not NamedEntry fail the cast with ClassCastException, which is
			// wrapped like any other runtime failure.
			return this.compareValues((NamedEntry) first, (NamedEntry) second, -2119428076);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.compare(" + ')');
		}
	}

	public int compareAscending(Object first, Object second) {
		return this.compareValues((NamedEntry) first, (NamedEntry) second, -2139570075);
	}

	int compareOriented(NamedEntry i1, NamedEntry i2) {
		if (reversed) {
			return i1.getNameRef(0x8000).compareTo(i2.getNameRef(0x8000), 1697310769);
		}
		return i2.getNameRef(0x8000).compareTo(i1.getNameRef(0x8000), -725269817);
	}

	public int compareDescending(Object first, Object second) {
		return this.compareValues((NamedEntry) first, (NamedEntry) second, -2059886040);
	}

	public int compareNatural(Object first, Object second) {
		return this.compareValues((NamedEntry) first, (NamedEntry) second, -2110707430);
	}

	public boolean equalsIdentity(Object other) {
		return super.equals(other);
	}

	public static int clampSize(ValueArray array, int minimum) {
		// The size derived from capacity is capped at the upper bound first and then raised to
		// minimum, so minimum wins when it is larger than the cap.
		return Math.max(minimum, Math.min(array.capacity * -1052627410 + (array.capacity * 169128220 >> 1), 1242503376));
	}

	public boolean equalsIdentityAlt(Object other) {
		return super.equals(other);
	}

	public SortComparator(boolean reversed) {
		this.reversed = reversed;
	}

	int compareReverse(NamedEntry first, NamedEntry second) {
		return this.reversed ? first.getNameRef(32768).compareTo(second.getNameRef(32768), -1647426731) : second.getNameRef(32768).compareTo(first.getNameRef(32768), -215308232);
	}

	/**
	 * Sets the tracker count to zero, calls reset on the tracker and then clears stateActive;
	 * check is not read.
	 */
	static void resetClientState(int check) {
		try {
			client.stateTracker.count = 0;
			client.stateTracker.reset(-1);
			client.stateActive = false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xl.ev(" + ')');
		}
	}

}
