/*
 * Three mode constants built from ids 0, 1 and 2. fromId and fromIdAlt look a mode up by id with a
 * linear scan over the array EntityQueue.createModes returns, and give null when nothing matches.
 */
package unnamed;

public class EnumFlag {

	static final EnumFlag MODE_TWO;

	static final EnumFlag MODE_ZERO = new EnumFlag(0);

	public static final EnumFlag MODE_ONE = new EnumFlag(1);

	public final int id;

	EnumFlag(int id) {
		// The id is stored in scaled form; it is compared with a plain id only after the
		// multiplication that fromId applies.
		this.id = id * 1902551553;
	}

	public static EnumFlag fromId(int id) {
		EnumFlag[] modes = EntityQueue.createModes((byte) 60);
		for (int i = 0; i < modes.length; ++i) {
			EnumFlag mode = modes[i];
			if (id == -2061672959 * mode.id) {
				return mode;
			}
		}
		return null;
	}

	static EnumFlag[] valuesA() {
		return new EnumFlag[] { MODE_ZERO, MODE_ONE, MODE_TWO };
	}

	static EnumFlag[] valuesB() {
		return new EnumFlag[] { MODE_ZERO, MODE_ONE, MODE_TWO };
	}

	static EnumFlag[] valuesC() {
		return new EnumFlag[] { MODE_ZERO, MODE_ONE, MODE_TWO };
	}

	public static EnumFlag fromIdAlt(int id) {
		EnumFlag[] modes = EntityQueue.createModes((byte) 41);
		for (int i = 0; i < modes.length; ++i) {
			EnumFlag mode = modes[i];
			if (id == -2061672959 * mode.id) {
				return mode;
			}
		}
		return null;
	}

	static {
		// MODE_TWO gets its value in this block, after MODE_ZERO and MODE_ONE are set, so it is
		// null until the block runs.
		MODE_TWO = new EnumFlag(2);
	}

}
