/*
 * Provides static checks that test whether an int code falls in fixed sets or ranges, plus a few
 * unrelated utilities. The utilities are a held-key lookup in a KeyInputBuffer, a four-edge hit
 * test, a search for the Scene that contains an id, a text filter applied to an input row, and
 * cache clearing. The class keeps no state of its own and is only used through its static members.
 * Several predicates return exactly the same results as others: isMidGroup, isMidGroupAlt and
 * isSecondaryGroup; isUpperGroup and isUpperGroupAlt; isRangeCode and isInputCode.
 */
package unnamed;

import java.util.Iterator;
import java.util.Locale;

public class Helpers {
	
	static final int MAX_TRACK_SLOTS = 30;

	static final int MIN_LAYER = 2;

	static final int MID_LAYER = 3;

	static final int HIGH_LAYER = 4;

	static final int FIRST_GROUP = 5;

	static final int LAST_BASIC_GROUP = 6;

	static final int SPECIAL_GROUP = 8;

	static final int MAX_INDEX = 62;

	static final int MARKER_CODE = 1003;

	static final int DEFAULT_SIZE = 34;

	public static final int BUFFER_LENGTH = 256;

	static final int BASE_LEVEL = 1;

	static final int TOP_LEVEL = 11;

	/**
	 * True for 14, 15, and every value from 44 through 51 inclusive, so 44 and 51 match but 43 and
	 * 52 do not.
	 */
	static final boolean isMenuKey(final int k) {
		return k == 14 || 15 == k || (k >= 44 && k <= 51);
	}

	/**
	 * Matches exactly four values; any other code, including 1002 and 1013, returns false.
	 */
	static final boolean isSpecialCode(final int k) {
		return -1421394687 == k || 1003 == k || 1004 == k || -718395310 == k;
	}

	/**
	 * Accepts the same four values as isInputCode: 1002, 1003, 1004 and 1013.
	 */
	static final boolean isRangeCode(final int k) {
		return 1002 == k || 1003 == k || 1004 == k || 1013 == k;
	}

	static final boolean isInputCode(int code) {
		return 1002 == code || 1003 == code || 1004 == code || 1013 == code;
	}
	
	/**
	 * Reads keyHeld directly for indices 0 through 111.
	 */
	public static boolean isFlagSet(final KeyInputBuffer manager, int flag) {
		if (manager == null) {
			manager.isKeyHeld(flag);
		}

		// Indices outside 0..111 return false without touching the array, so for example 112 or -1
		// never cause an index exception.
		if (flag < 0 || 112 <= flag) {
			return false;
		}

		return manager.keyHeld[flag];
	}
	
	/**
	 * Returns ClientSettings.revision scaled by a fixed multiplier and ignores its argument; a
	 * RuntimeException is rethrown through ErrorReporter.wrap with a method tag.
	 */
	protected static final int getRevisionId(final int dummy) {
		try {
			return ClientSettings.revision * -522197821;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dt.aff(").append(')').toString());
		}
	}

	/**
	 * The first three tests together cover every value from 1 through 6; 1001 is the only other
	 * match.
	 */
	static final boolean isLowGroup(int code) {
		return code == 1 || 2 == code || (code >= 3 && code <= 6 || 1001 == code);
	}

	/**
	 * Covers the same 1 through 6 as isLowGroup, with a different single extra value.
	 */
	static final boolean isLowGroupAlt(int code) {
		return code == 1 || 2 == code || (code >= 3 && code <= 6 || -2013705419 == code);
	}

	/**
	 * Lowercases with Locale.ENGLISH, so the result does not depend on the JVM default locale;
	 * under a Turkish locale, for example, 'I' would otherwise become a dotless i.
	 */
	public static String toLowerName(MessageData def) {
		if (null == def) { def.getDisplayName(); }

		return def.getName(1059942265).toLowerCase(Locale.ENGLISH);
	}

	/**
	 * Always throws, so no instance can be created.
	 */
	Helpers() throws Throwable {
		throw new Error();
	}

	/**
	 * Matches every value from 7 through 13 inclusive.
	 */
	static final boolean isMidGroup(int code) {
		return code == 7 || 8 == code || (code >= 9 && code <= 13);
	}

	static final boolean isMidGroupAlt(int code) {
		return code == 7 || 8 == code || (code >= 9 && code <= 13);
	}

	/**
	 * Treats (x1,y1), (x2,y2), (x3,y3), (x4,y4) as a closed loop of four edges and passes each
	 * edge, together with bx1, by1, bx2 and by2, to BitBuffer.segmentIntersects. It returns true
	 * at the first edge that reports a hit and false only when all four report none.
	 */
	static boolean checkBlockHit(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4, int bx1, int by1, int bx2, int by2, int dummy) {
		try {
			if (BitBuffer.segmentIntersects(x1, y1, x2, y2, bx1, by1, bx2, by2, 73797914)) {
				return true;
			}

			// When dummy is -743941546 or higher, the call returns normally only if the first edge
			// hits; otherwise this guard throws, and the catch below wraps the exception.
			if (dummy >= -743941546) { throw new IllegalStateException(); }

			if (BitBuffer.segmentIntersects(x2, y2, x3, y3, bx1, by1, bx2, by2, 73797914)) {
				return true;
			} else if (BitBuffer.segmentIntersects(x3, y3, x4, y4, bx1, by1, bx2, by2, 73797914)) {
				return true;
			}

			if (dummy >= -743941546) { throw new IllegalStateException(); }

			// The closing edge runs from point 4 back to point 1, so all four sides are tested.
			if (!BitBuffer.segmentIntersects(x4, y4, x1, y1, bx1, by1, bx2, by2, 73797914)) {
				return false;
			}

			if (dummy >= -743941546) { throw new IllegalStateException(); }

			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dt.aq(").append(')').toString());
		}
	}

	static final boolean isUpperGroup(int code) {
		return 16 == code || 17 == code || (code >= 18 && code <= 22);
	}

	static final boolean isUpperGroupAlt(int code) {
		return 16 == code || 17 == code || (code >= 18 && code <= 22);
	}

	/**
	 * Both bounds are inclusive.
	 */
	static final boolean isWideRange(int code) {
		return code >= 877027044 && code <= 960297521;
	}

	static final boolean isSignedRange(int code) {
		return code >= -231102724 && code <= 1093069729;
	}

	/**
	 * Matches every value from 61 through 67 inclusive, the same test as isInRange but without its
	 * second argument.
	 */
	static final boolean isSmallRange(int code) {
		return code >= 61 && code <= 67;
	}
	
	/**
	 * Empties CacheEntry.table; the argument is not read.
	 */
	public static void resetState(final int dummy) {
		try {
			CacheEntry.table.clear();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("dt.aq(").append(')').toString());
		}
	}

	static final boolean isSpecialGroup(int code) {
		return code == 1 || 2 == code || (code >= 3 && code <= 6 || -1915396878 == code);
	}

	static final boolean isSecondaryGroup(int code) {
		return code == 7 || 8 == code || (code >= 9 && code <= 13);
	}

    /**
     * Returns true only for 61 through 67. For a value of 61 or more, one particular check value
     * throws IllegalStateException, which the catch wraps through ExceptionWrapper.
     */
    static final boolean isInRange(int value, int check)
    {
        try
        {
            if (value >= 61)
            {
                if (check == 1189766099)
                {
                    throw new IllegalStateException();
                }

                if (value <= 67)
                {
                    return true;
                }
            }

            return false;
        }
        catch (RuntimeException e)
        {
            throw ExceptionWrapper.wrap(e, "ro.ap(" + ')');
        }
    }

    // Falls back to the manager's current world view when no scene holds the id
    public static Scene findSceneAt(int i, WorldViewManager worldViewManager)
    {
        // Visits scenes in iterator order and stops at the first one whose members.find(i) is
        // non-null; if the second scene holds the id, for example, the first is skipped.
        Iterator iterator = worldViewManager.iterator();

        Scene scene;
        do
        {
            if (!iterator.hasNext())
            {
                return WorldViewManager.getCurrentWorldViewStatic(worldViewManager, -2117646248);
            }

            scene = (Scene) iterator.next();
        }
        while (scene.members.find(i) == null);

        return scene;
    }

    public static boolean applyTextEdit(DbRowData input, int charCode)
    {
        if(input == null) input.setLastKey(charCode);
        // Records the key before filtering, so lastKey is updated even when the text turns out to
        // be unchanged.
        input.lastKey = charCode * 1209713033;
        String text = TextLayout.textOf(input.textModel, 632658319);
        int originalLength = text.length();
        String stripped = DbRowData.filterText(input, text, (byte) 14);
        // Only the lengths are compared, so a filter that replaces characters without removing any
        // counts as no change and leaves the model untouched.
        if(stripped.length() == originalLength)
        {
            return false;
        }
        else
        {
            input.textModel.setText(stripped, 70428996);
            // Reapplies the current viewLeft and scrollY after setText, then commits the edit and
            // fires the change, in that order.
            input.setScroll(1043330481 * input.viewLeft, 1458974663 * input.scrollY, -1992108575);
            input.commitEdit(-199956733);
            input.fireChanged(-751076251);
            return true;
        }
    }


    /**
     * Runs the same first-match search as findSceneAt and has the same fallback.
     */
    public static Scene findSceneAtB(int i, WorldViewManager worldViewManager)
    {
        Iterator iterator = worldViewManager.iterator();

        Scene scene;
        do
        {
            if (!iterator.hasNext())
            {
                return WorldViewManager.getCurrentWorldViewStatic(worldViewManager, -2120710127);
            }

            scene = (Scene) iterator.next();
        }
        while (scene.members.find(i) == null);

        return scene;
    }

    /**
     * Runs the same first-match search as findSceneAt and has the same fallback.
     */
    public static Scene findSceneAtC(int i, WorldViewManager worldViewManager)
    {
        Iterator iterator = worldViewManager.iterator();

        Scene scene;
        do
        {
            if (!iterator.hasNext())
            {
                return WorldViewManager.getCurrentWorldViewStatic(worldViewManager, -2143032455);
            }

            scene = (Scene) iterator.next();
        }
        while (scene.members.find(i) == null);

        return scene;
    }

    /**
     * The sequence caches' slot of the clear-caches job (TileItemImpl.clearCaches): the one set of
     * definition caches that no other slot of the job empties.
     */
    public static void clearCache(int guard)
    {
        // The guard argument is not read; all the work is done by RunLayout.clearCaches.
        RunLayout.clearCaches();
    }
}
