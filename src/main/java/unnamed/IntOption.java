/*
 * Defines a fixed set of option constants, NONE, SINGLE and DOUBLE, with DEFAULT referring to the
 * same object as DOUBLE. Each holds an order, a weight and two flags. capacityFor, getCapacity and
 * getId all return the same product of weight and a constant and ignore their arguments.
 */
package unnamed;

public class IntOption implements Indexed {
	public static final IntOption NONE = new IntOption(0, 0, false, false);
	public static final int PRIME_SIZE = 1009;
	public final boolean enabled;
	public static final IntOption SINGLE;
	public static final IntOption DOUBLE;
	final int order;
	public static final IntOption DEFAULT;
	final int weight;
	public final boolean terminal;

	static {
		SINGLE = new IntOption(1, 1, true, false);
		DOUBLE = new IntOption(2, 2, true, true);
		DEFAULT = DOUBLE;
	}

	public static boolean isSet(KeyInputBuffer keyBuffer, int key) {
		if (keyBuffer == null) {
			keyBuffer.pushCode(key);
		}

		// Only keys 0 to 111 index keyPressed; any other key, negative ones included, reads as not
		// pressed.
		if (key >= 0 && key < 112) {
			return keyBuffer.keyPressed[key];
		} else {
			return false;
		}
	}

	IntOption(int order, int weight, boolean enabled, boolean terminal) {
		this.order = -100293127 * order;
		this.weight = 2040953957 * weight;
		this.enabled = enabled;
		this.terminal = terminal;
	}

	@Override
	public int capacityFor(int value) {
		try {
			return -103164563 * weight;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "od.ah(" + ')');
		}
	}

	@Override
	public int getCapacity() {
		return -103164563 * weight;
	}

	@Override
	public int getId(int guard) {
		return this.getCapacity();
	}
}
