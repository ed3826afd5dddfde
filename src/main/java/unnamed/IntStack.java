/*
 * A fixed-capacity int array with a top counter kept in encoded form. Each push adds a step
 * constant to top, then writes at the slot one below the decoded top, and size returns the decoded
 * top. Clearing only zeroes top, so the indexed getters still read values written earlier. The
 * class also hosts popCacheState, which hands out entries from CacheState's shared pool.
 */
package unnamed;

public class IntStack {

	static final int STACK_LIMIT = 79;

	/**
	 * The capacity is set by the constructor. A push past it throws
	 * ArrayIndexOutOfBoundsException, which only push wraps through ExceptionWrapper.
	 */
	final int[] stack;

	int top;

	public void push(int value, int extra) {
		try {
			this.stack[(this.top += 897693211) * -649710573 - 1] = value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yf.aq(" + ')');
		}
	}

	public int size() {
		return this.top * -649710573;
	}

	public void reset() {
		this.top = 0;
	}

	/**
	 * Subtracts the step and writes at the slot below the new decoded top, so it overwrites a slot
	 * rather than returning one.
	 */
	public void unshift(int value) {
		this.stack[(this.top -= 897693211) * -649710573 - 1] = value;
	}

	public void pushValue(int value) {
		this.stack[(this.top += 897693211) * -649710573 - 1] = value;
	}

	public void pushScaled(int value) {
		this.stack[(this.top += 897693211) * -649710573 - 1] = value;
	}

	public static int getSizeStatic(IntStack target, int index) {
		if(target == null) {
			return target.getIndex(index);
		} else {
			try {
				return target.top * -649710573;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "yf.ae(" + ')');
			}
		}
	}

	/**
	 * Reads by absolute array index, not relative to top, so slots at or above size still return
	 * whatever they hold.
	 */
	public int getValue(int index) {
		return this.stack[index];
	}

	public int sizeAlt() {
		return this.top * -649710573;
	}

	public int getAt(int index, byte check) {
		try {
			return this.stack[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yf.ah(" + ')');
		}
	}

	public void rewind() {
		this.top = 0;
	}

	public IntStack(int capacity) {
		this.stack = new int[capacity];
	}

	public static void resetStatic(IntStack target, short check) {
		if(target == null) {
			target.clearShort(check);
		}

		try {
			target.top = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yf.az(" + ')');
		}
	}

	public void clear() {
		this.top = 0;
	}

	/**
	 * Returns the next pool entry while CacheState's decoded cursor is below its decoded count,
	 * advancing the cursor first and reading one slot below it. Returns null once the pool is used
	 * up. A check of 0 or more throws IllegalStateException instead.
	 */
	static CacheState popCacheState(byte check) {
		try {
		if (CacheState.cursor * -1518487621 < -945832557 * CacheState.count) {
			if (check >= 0) {
				throw new IllegalStateException();
			} else {
				return CacheState.pool[(CacheState.cursor += 248149363) * -1518487621 - 1];
			}
		} else {
			return null;
		}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yf.ai(" + ')');
		}
	}

	public void clearShort(short check) {
		try {
			this.top = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "yf.az(" + ')');
		}
	}

	public int sizeOf() {
		return getSizeStatic(this, 769598618);
	}

	public int getIndex(int index) {
		return this.stack[index];
	}

	public int get(int index, byte check) {
		return this.getAt(index, check);
	}

	public void add(int value, int extra) {
		this.push(value, extra);
	}

	/**
	 * The next world of the world list pool (see popCacheState), under the name Phase calls.
	 */
	static CacheState getValue(byte check) {
		// With a byte argument, Java picks this static overload over getValue(int), so
		// getValue((byte) 1) reads the pool, not the array.
		return popCacheState(check);
	}
}
