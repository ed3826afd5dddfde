/*
 * Three constants that pair an index with a level value (0/0, 1/1, 2/2). getLevel, getValueAt and
 * getId all return the same stored value, read back through one multiplier. values() lists the
 * constants in the order ONE, NONE, TWO.
 */
package unnamed;

public class EnumValue implements Indexed {

	static final EnumValue ONE;

	final int value;

	static final EnumValue TWO;

	public final int index;

	public static final EnumValue NONE = new EnumValue(0, 0);

	static final int MAX_COUNT = 115;

	@Override
	public int getLevel() {
		return this.value * -1935127651;
	}

	EnumValue(int index, int value) {
		this.index = index * -1469072227;
		this.value = -1686138187 * value;
	}

	@Override
	public int getValueAt(int check) {
		try {
			return this.value * -1935127651;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xm.ah(" + ')');
		}
	}

	public static EnumValue[] values() {
		return new EnumValue[] { ONE, NONE, TWO };
	}

	static {
		ONE = new EnumValue(1, 1);
		TWO = new EnumValue(2, 2);
	}

	@Override
	public int getId(int guard) {
		return this.getLevel();
	}
}
