/*
 * Holds one byte-sized setting value owned by a Container, read through Buffer4 and written
 * through StringDecoder. Each read path takes an unsigned value and multiplies it by one constant.
 * Each write path multiplies the stored field by another constant before writing one byte. The
 * checked variants also wrap any RuntimeException with ErrorWrapper context.
 */
package unnamed;

public class ByteSetting extends Clamp {

	static final int VALUE_29 = 29;
	final Container container;
	public static final int FLAG_1536 = 1536;
	static final int VALUE_5 = 5;
	static final int VALUE_NEG_2 = -2;
	static final int VALUE_2 = 2;
	static final int VALUE_36 = 36;
	/**
	 * Kept in scaled form, so every read and write multiplies it by a constant rather than using
	 * it directly.
	 */
	int value;
	@Override
	void readChecked(Buffer4 buffer, int guard) {
		try {
			value = Buffer4.readUnsigned(buffer, 431102802) * 1215737315;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ih.aq(" + ')');
		}
	}
	@Override
	void writeValue(StringDecoder decoder) {
		decoder.writeByte(-507117621 * value, (byte) -19);
	}
	public static void clearList(NodeHashTable2 nodehashtable) {
		if (nodehashtable == null) {
			nodehashtable.clearAllReverse();
		} else {
			for (int bucket = 0; bucket < nodehashtable.size; bucket++) {
				for (LinkNode node = nodehashtable.buckets[bucket]; node.next4 != node; node.next4.remove()) {
					/* empty */
				}
			}
			nodehashtable.cursor = null;
		}
	}
	@Override
	void writeChecked(StringDecoder decoder, int guard) {
		try {
			decoder.writeByte(-507117621 * value, (byte) -109);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ih.ah(" + ')');
		}
	}
	@Override
	void writeDefault(StringDecoder decoder) {
		decoder.writeByte(-507117621 * value, (byte) -65);
	}
	/**
	 * First lowers buffer.pos by a constant step. It then stores the negation of i, cut to a byte,
	 * into the slot computed from the new pos.
	 */
	public static void writeNegatedByte(Buffer4 buffer, int i) {
		buffer.buf[-1516487800 * (buffer.pos -= 1916686958) - 1] = (byte) (0 - i);
	}
	@Override
	void readValue(Buffer4 buffer) {
		value = Buffer4.readUnsigned(buffer, 431102802) * 1215737315;
	}
	@Override
	void readDefault(Buffer4 buffer) {
		value = Buffer4.readUnsigned(buffer, 431102802) * 1215737315;
	}
	ByteSetting(Container owner) {
		super();
		value = -1215737315;
		container = owner;
	}
}
