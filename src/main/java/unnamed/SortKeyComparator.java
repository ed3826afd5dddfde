/*
 * Orders SortEntry objects by sortKey as a raw Comparator. compare, compareObjects and
 * compareObjectsAlt all call compareKeysChecked, passing the value that lets the -1 and 0 results
 * through. The equality helpers fall back to Object's identity equals. A non-SortEntry argument
 * throws ClassCastException at the cast.
 */
package unnamed;

import java.util.Comparator;

final class SortKeyComparator implements Comparator {

	public static final int KEY_LIMIT = 19;
	static final int MAX_SORT_SIZE = 1004;
	static final int ASCENDING = 1;

	int compareKeys(SortEntry left, SortEntry right) {
		// Both keys are multiplied by the same constant in wrapping int arithmetic, and the
		// products are compared to give -1, 0 or 1.
		return -1319477275 * left.sortKey < right.sortKey * -1319477275 ? -1 : (-1319477275 * left.sortKey == right.sortKey * -1319477275 ? 0 : 1);
	}

	int compareKeysChecked(SortEntry left, SortEntry right, int checkValue) {
		try {
			int delta;
			// A checkValue other than 1067489989 throws when the result would be -1 or 0. A
			// greater key returns 1 regardless.
			if (-1319477275 * left.sortKey < right.sortKey * -1319477275) {
				if (checkValue != 1067489989) {
					throw new IllegalStateException();
				}
				delta = -1;
			} else if (-1319477275 * left.sortKey == right.sortKey * -1319477275) {
				if (checkValue != 1067489989) {
					throw new IllegalStateException();
				}
				delta = 0;
			} else {
				delta = 1;
			}
			return delta;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lo.aq(" + ')');
		}
	}

	int compareKeysAlt(SortEntry left, SortEntry right) {
		return -1319477275 * left.sortKey < right.sortKey * -1319477275 ? -1 : (-1319477275 * left.sortKey == right.sortKey * -1319477275 ? 0 : 1);
	}

	@Override
	public boolean equals(Object obj) {
		try {
			return super.equals(obj);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lo.equals(" + ')');
		}
	}

	public int compareObjects(Object obj1, Object obj2) {
		return compareKeysChecked((SortEntry) obj1, (SortEntry) obj2, 1067489989);
	}

	public static Scene getSceneFromCache(WorldViewManager manager, int id) {
		// Returns null when worldViews holds nothing for id.
		return (Scene) manager.worldViews.get(id);
	}

	public int compareObjectsAlt(Object obj1, Object obj2) {
		return compareKeysChecked((SortEntry) obj1, (SortEntry) obj2, 1067489989);
	}

	public boolean equalsDefault(Object obj) {
		return super.equals(obj);
	}

	public static boolean equalsSuper(SortKeyComparator comparator, Object obj) {
		if (comparator == null)
			comparator.compare(obj, obj);
		return comparator.equalsObject(obj);
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		try {
			// Failures are rethrown wrapped, with a tag naming this method.
			return compareKeysChecked((SortEntry) obj1, (SortEntry) obj2, 1067489989);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "lo.compare(" + ')');
		}
	}

	private boolean equalsObject(Object obj) {
		return super.equals(obj);
	}
}
