/*
 * Defines a fixed set of Mode constants, each keeping one integer code that it stores multiplied
 * by a constant and returns multiplied again through getCode, getCodeValue and getId. isInRange
 * tests a value against the codes of two of these constants. Two static helpers that read data
 * from other classes sit beside them.
 */
package unnamed;

public class Mode implements Indexed {
	public static final Mode CODE_2;
	public final int code;
	public static final Mode CODE_9;
	public static final Mode CODE_13;
	static final Mode CODE_16;
	public static final Mode CODE_4;
	public static final Mode CODE_5;
	static final int MAX_CACHED = 600;
	public static final Mode CODE_7;
	public static final Mode CODE_8;
	/**
	 * CODE_0, INITIAL and PRIMARY are separate objects built from val 0, and the same holds for 1
	 * and 2, so == tells them apart even though their codes match.
	 */
	public static final Mode CODE_0 = new Mode(0, 0);
	static final Mode CODE_20;
	static final Mode CODE_14;
	static final Mode CODE_15;
	static final Mode CODE_19;
	static final Mode CODE_17;
	public static final Mode CODE_18;
	public static final Mode CODE_1 = new Mode(1, 0);
	static final Mode CODE_12;
	public static final Mode CODE_21;
	public static final Mode CODE_10;
	public static final Mode CODE_11;
	public static final Mode CODE_22;
	public static final Mode CODE_3;
	public static final Mode CODE_6;
	/**
	 * The modes of the client clock (Clock.clockMode and Clock.currentMode): INITIAL after a reset,
	 * then NORMAL or ALT.
	 */
	public static final Mode INITIAL = new Mode(0, 0);
	public static final Mode NORMAL = new Mode(1, 0);
	public static final Mode ALT = new Mode(2, 0);
	/**
	 * The three orders that CacheIterator.knownOrders lists, by id 0, 1 and 2.
	 */
	public static final Mode PRIMARY = new Mode(0, 0);
	public static final Mode SECONDARY = new Mode(1, 0);
	public static final Mode TERTIARY = new Mode(2, 0);

	static {
		// The constants without inline initializers are built here; the second constructor
		// argument, ranging from 0 to 3, is not stored.
		CODE_2 = new Mode(2, 0);
		CODE_3 = new Mode(3, 0);
		CODE_9 = new Mode(9, 2);
		CODE_4 = new Mode(4, 1);
		CODE_5 = new Mode(5, 1);
		CODE_6 = new Mode(6, 1);
		CODE_7 = new Mode(7, 1);
		CODE_8 = new Mode(8, 1);
		CODE_12 = new Mode(12, 2);
		CODE_13 = new Mode(13, 2);
		CODE_14 = new Mode(14, 2);
		CODE_15 = new Mode(15, 2);
		CODE_16 = new Mode(16, 2);
		CODE_17 = new Mode(17, 2);
		CODE_18 = new Mode(18, 2);
		CODE_19 = new Mode(19, 2);
		CODE_20 = new Mode(20, 2);
		CODE_21 = new Mode(21, 2);
		CODE_10 = new Mode(10, 2);
		CODE_11 = new Mode(11, 2);
		CODE_22 = new Mode(22, 3);
	}

	/**
	 * Counts all of Config.names and Config.aliases plus each name pair that adapter.indexOf
	 * finds; repeated pairs are each counted, and a non-empty namePairs needs dummy 62.
	 */
	static int countNames(Adapter adapter, byte dummy) {
		try {
			int count = Config.names.length + Config.aliases.length;

			String[] strings = Config.namePairs;
			for (int i = 0; i < strings.length; i++) {
				if (dummy != 62)
					throw new IllegalStateException();
				String namePair = strings[i];
				if (adapter.indexOf(namePair, 1479170524) != -1) {
					if (dummy != 62)
						throw new IllegalStateException();
					count++;
				}
			}

			return count;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "pl.ah(" + ')');
		}
	}

	/**
	 * Only val is kept, so two instances with the same val but different enumPos have equal codes.
	 */
	Mode(int val, int enumPos) {
		this.code = val * 796201891;
	}

	public static int[][] getTable(GameStateUtil gameStateUtil) {
		return gameStateUtil.table;
	}

	/**
	 * Returns the same value as getCodeValue, and ErrorTrace wraps any runtime exception.
	 */
	@Override
	public int getCode(int dummy) {
		try {
			return 1449768971 * this.code;
		} catch (RuntimeException e) {
			throw ErrorTrace.wrap(e, "pl.ah(" + ')');
		}
	}

	/**
	 * Inclusive test between the code values of CODE_12 and CODE_17.
	 */
	public static boolean isInRange(int value) {
		return value >= CODE_12.code * 1449768971 && value <= 1449768971 * CODE_17.code;
	}

	@Override
	public int getCodeValue() {
		return 1449768971 * this.code;
	}

	/**
	 * Returns the same value as getCodeValue, whatever guard is passed.
	 */
	@Override
	public int getId(int guard) {
		return this.getCodeValue();
	}
}
