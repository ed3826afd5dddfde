/*
 * A typed, growable list of int, long or string values, kept in one of three backing arrays chosen
 * by its kind, that can be moved to and from a PacketBuffer2. The wire layout is a 16-bit count, a
 * kind byte (0 int, 1 long, 2 string) and then the elements; the write methods produce it and the
 * read methods parse it back. The static wrap methods take over an existing array as a full list.
 * Growth goes through an index check that raises capacity by half again, up to MAX_LENGTH,
 * followed by a resize that clears or fills slots so that slots past the size hold zero or null.
 * size and capacity are stored in encoded form and are only read through fixed multipliers.
 */
package unnamed;

import java.util.Arrays;

public class ValueArray {

	/** The most elements an array holds: growth, index checks, reserve and readData keep to it. */
	public static final int MAX_LENGTH = 5000;

	static final int SALT = 61;


	/**
	 * When false, checkIndex, validateIndex, reserve and reserveLimited throw. The int wrap
	 * methods and the four-argument constructor create resizable arrays; wrapStrings, the long
	 * wrap methods and the readers' int results do not.
	 */
	public final boolean resizable;
	/**
	 * Selects which backing array the accessors use; any kind other than INT and LONG goes to
	 * objects.
	 */
	public final ArrayKind type;
	/**
	 * Holds the element count in encoded form: every write multiplies by 1219995011 and every read
	 * by -445083349, so any change to one side must be matched on the other.
	 */
	public int size;
	/**
	 * Encoded like size but with its own pair (written times -1844569127, read times 913486953);
	 * it is kept equal to the backing array's length.
	 */
	public int capacity;
	public int[] ints;
	Object[] objects;
	long[] longs;
	/**
	 * Copied into new slots when the size grows. It is unboxed for INT and LONG arrays, so it must
	 * then be a non-null Integer or Long; only the four-argument constructor sets it.
	 */
	Object fillValue;

	/**
	 * Writes only the first size elements, not the spare capacity, in the layout that readData
	 * parses back.
	 */
	public void writeTo(PacketBuffer2 buffer2) {
		PacketBuffer2.writeShort(buffer2, size * -445083349, (byte) -22);
		if (ArrayKind.INT == type) {
			buffer2.writeByte(0, -43128458);

			for (int i = 0; i < -445083349 * size; i++) {
				buffer2.writeInt(ints[i], 369176363);
			}
		} else if (ArrayKind.LONG == type) {
			buffer2.writeByte(1, 168882544);

			for (int i = 0; i < size * -445083349; i++) {
				buffer2.writeLong(longs[i]);
			}
		} else if (ArrayKind.STRING == type) {
			buffer2.writeByte(2, -1597580991);

			for (int i = 0; i < -445083349 * size; i++) {
				PacketBuffer2.writeCString(buffer2, (String) objects[i], -1074396924);
			}
		}

	}

	/**
	 * Uses the same half-again growth as growCapacity, but the cap is 391221881 rather than
	 * MAX_LENGTH; capacity 10 gives 10 + 5 = 15, then the larger of that and minimum.
	 */
	public static int grownCapacity(ValueArray arr, int minimum) {
		// Shifting right by one halves the decoded capacity and rounds down for odd values, so 7
		// gives 3.
		final int growth = arr.capacity * 913486953 >> 1;

		int newCapacity = arr.capacity * 913486953 + growth;
		newCapacity = Math.min(newCapacity, 391221881);

		return Math.max(minimum, newCapacity);
	}

	/**
	 * Returns the backing array, whose length is the capacity, so callers must stop at getSize;
	 * the same holds for every array getter here.
	 */
	public final int[] getInts(byte dummy) {
		try {
			return this.ints;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.aq(" + ')');
		}
	}

	final long[] getLongs(int dummy) {
		try {
			return this.longs;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.ah(" + ')');
		}
	}

	public final Object[] getObjects(int dummy) {
		try {
			return this.objects;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.ae(" + ')');
		}
	}

	public final int getSize(int dummy) {
		try {
			return size * -445083349;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.az(" + ')');
		}
	}

	/**
	 * Boxes the slot at index without checking it against size, so slots between size and capacity
	 * read as zero or null. For INT arrays, dummy must equal -574217267, or IllegalStateException
	 * is thrown and then wrapped by the catch.
	 */
	final Object getElement(int index, int dummy) {
		try {
			if (ArrayKind.INT == this.type) {
				if (dummy != -574217267) {
					throw new IllegalStateException();
				}
				return ints[index];
			} else
			if (type == ArrayKind.LONG) {
				return longs[index];
			} else {
				return objects[index];
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.aj(" + ')');
		}
	}

	/**
	 * Static form of writeTo with the same layout; array must be non-null.
	 */
	public static void writeArray(ValueArray array, PacketBuffer2 buffer2) {
		if (array == null) {
			array.getIntValues();
		}

		PacketBuffer2.writeShort(buffer2, array.size * -445083349, (byte) 40);
		if (array.type == ArrayKind.INT) {
			buffer2.writeByte(0, 46707687);

			for (int i = 0; i < -445083349 * array.size; i++) {
				buffer2.writeInt(array.ints[i], 369176363);
			}
		} else if (ArrayKind.LONG == array.type) {
			buffer2.writeByte(1, -599643822);

			for (int i = 0; i < array.size * -445083349; i++) {
				buffer2.writeLong(array.longs[i]);
			}
		} else if (ArrayKind.STRING == array.type) {
			buffer2.writeByte(2, -1330040366);

			for (int i = 0; i < -445083349 * array.size; i++) {
				PacketBuffer2.writeCString(buffer2, (String) array.objects[i], -245608295);
			}
		}

	}

	/**
	 * Grows capacity through checkIndex if needed, then sets the size to index, clearing or
	 * filling slots. The array must be resizable and index within 0 to MAX_LENGTH.
	 */
	public final void resize(int index, int dummy) {
		try {
			checkIndex(this, index, (byte) 17);
			resizeFill(index, -942731433);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.aa(" + ')');
		}
	}

	/**
	 * Copies the live backing array to exactly newCapacity slots, truncating or padding with zero
	 * or null, and does nothing when the capacity already matches. newCapacity should not fall
	 * below the size, and dummy must be below 1, as every caller in this class passes a negative
	 * value.
	 */
	public static void setCapacity(ValueArray arr, int newCapacity, byte dummy) {
		if (arr == null) {
			arr.reallocate(newCapacity, dummy);
		}
		try {
			if (913486953 * arr.capacity != newCapacity) {
				arr.capacity = newCapacity * -1844569127;
				if (arr.type == ArrayKind.INT) {
					if (dummy >= 1) {
						throw new IllegalStateException();
					}
					arr.ints = Arrays.copyOf(arr.ints, newCapacity);
				} else if (arr.type == ArrayKind.LONG) {
					if (dummy >= 1) {
						return;
					}
					arr.longs = Arrays.copyOf(arr.longs, newCapacity);
				} else if (ArrayKind.STRING == arr.type) {
					if (dummy >= 1) {
						throw new IllegalStateException();
					}
					arr.objects = Arrays.copyOf(arr.objects, newCapacity);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.af(" + ')');
		}
	}

	/**
	 * Takes over the given array without copying, as a full, resizable INT list whose size and
	 * capacity both equal its length; fillValue stays null, so growing it past that length unboxes
	 * null. wrapIntArray, wrapIntData and wrapIntValues do the same.
	 */
	public static ValueArray wrapInts(int[] ints) {
		ValueArray array = new ValueArray(ArrayKind.INT, true);
		array.ints = ints;
		array.size = ints.length * 1219995011;
		array.capacity = ints.length * -1844569127;
		return array;
	}

	/**
	 * Returns the decoded capacity plus half of it, capped at MAX_LENGTH but never below minimum.
	 * For example, capacity 100 gives 150; capacity 4000 gives 6000, capped to 5000; capacity 100
	 * with minimum 200 gives 200.
	 */
	int growCapacity(int minimum, byte dummy) {
		try {
			int current = this.capacity * 913486953;
			int half = this.capacity * 913486953 >> 1;
			int grown = current + half;
			int capped = Math.min(grown, MAX_LENGTH);
			return Math.max(minimum, capped);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.ad(" + ')');
		}
	}

	public static ValueArray wrapIntArray(int[] woof) {
		ValueArray array = new ValueArray(ArrayKind.INT, true);

		array.ints = woof;
		array.size = 1219995011 * woof.length;
		array.capacity = -1844569127 * woof.length;

		return array;
	}

	public ValueArray(ArrayKind type, boolean resizable) {
		this.type = type;
		this.resizable = resizable;
	}

	public final int[] getIntArray() {
		return this.ints;
	}

	/**
	 * Stores value unboxed into the live array. value must be an Integer for INT and a Long for
	 * LONG, or the cast throws a ClassCastException, which the catch wraps; dummy 4 throws for
	 * INT. Nothing checks index against size, so a write past size changes a slot the count does
	 * not include.
	 */
	final void setElement(int index, Object value, byte dummy) {
		try {
			if (ArrayKind.INT == this.type) {
				if (dummy == 4) {
					throw new IllegalStateException();
				}
				this.ints[index] = (Integer) value;
			} else if (ArrayKind.LONG == this.type) {
				this.longs[index] = (Long) value;
			} else {
				this.objects[index] = value;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.ap(" + ')');
		}
	}

	public final int[] getIntData() {
		return ints;
	}

	final long[] getLongArray() {
		return this.longs;
	}

	final long[] getLongValues() {
		return longs;
	}

	public final int getLength() {
		return -445083349 * size;
	}

	/**
	 * Takes over the array without copying, as a full, non-resizable STRING list, so checkIndex
	 * and reserve reject it later; wrapStringArray is identical.
	 */
	public static ValueArray wrapStrings(String[] objects) {
		ValueArray array = new ValueArray(ArrayKind.STRING, false);
		array.objects = objects;
		array.size = 1219995011 * objects.length;
		array.capacity = -1844569127 * objects.length;
		return array;
	}

	/**
	 * Same as setElement, without the dummy check or the exception wrapping.
	 */
	public static void putElement(ValueArray array, int index, Object value) {
		if (ArrayKind.INT == array.type) {
			array.ints[index] = (Integer) value;
		} else if (ArrayKind.LONG == array.type) {
			array.longs[index] = (Long) value;
		} else {
			array.objects[index] = value;
		}
	}

	/**
	 * Same parsing as readData, except that the count bound is 1037248626 rather than MAX_LENGTH.
	 */
	public static ValueArray readArray(PacketBuffer2 buffer) {
		int length = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);

		if (length >= 0 && length <= 1037248626) {
			int type = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);

			if (type == 0) {
				int[] ints = new int[length];

				for (int i = 0; i < length; i++) {
					ints[i] = buffer.readInt(-1934600149);
				}

				ValueArray array = new ValueArray(ArrayKind.INT, false);
				array.ints = ints;
				array.size = 1219995011 * ints.length;
				array.capacity = -1844569127 * ints.length;
				return array;
			}

			if (type == 1) {
				long[] longs = new long[length];

				for (int i = 0; i < length; i++) {
					longs[i] = buffer.readLong(-1881946655);
				}

				return ArrayFactory.wrapLongs(longs, -1771819822);
			}

			if (2 == type) {
				String[] strings = new String[length];

				for (int i = 0; i < length; i++) {
					strings[i] = buffer.readCString(1766928309);
				}

				return wrapStrings(strings);
			}

			throw new RuntimeException();
		}

		throw new RuntimeException();
	}

	/**
	 * Same calculation as growCapacity, without the wrapping; expandedCapacity is identical.
	 */
	int nextCapacity(int minimum) {
		int current = this.capacity * 913486953;
		int half = this.capacity * 913486953 >> 1;
		int grown = current + half;
		int capped = Math.min(grown, MAX_LENGTH);
		return Math.max(minimum, capped);
	}

	public final int getCount() {
		return this.size * -445083349;
	}

	/**
	 * Same as getElement, without the dummy check.
	 */
	final Object elementAt(int index) {
		if (ArrayKind.INT == this.type) {
			return this.ints[index];
		} else if (this.type == ArrayKind.LONG) {
			return this.longs[index];
		} else {
			return this.objects[index];
		}
	}

	public final int[] getIntValues() {
		return ints;
	}

	/**
	 * Sets the size and keeps the slots from the new size to the old size defined: shrinking
	 * clears them to zero or null, and growing copies fillValue into the new slots. For example, 5
	 * to 2 clears slots 2 to 4; then 2 to 4 with fillValue 7 writes 7 into slots 2 and 3. length
	 * must not exceed capacity, or Arrays.fill throws.
	 */
	final void setLength(int length) {
		final int oldSize = size * -445083349;
		size = length * 1219995011;

		if (length < oldSize) {
			if (type == ArrayKind.INT) {
				Arrays.fill(ints, length, oldSize, 0);
			} else
			if (ArrayKind.LONG == type) {
				Arrays.fill(longs, length, oldSize, 0L);
			} else {
				Arrays.fill(objects, length, oldSize, null);
			}
		} else if (length > oldSize) {
			if (type == ArrayKind.INT) {
				final int intValue = (Integer) fillValue;
				// The fill is skipped for zero because the slots past the old size already hold
				// zero: shrinking cleared them, and new arrays and copyOf padding start at zero.
				if (intValue != 0) {
					Arrays.fill(ints, oldSize, length, intValue);
				}
			} else
			if (type == ArrayKind.LONG) {
				final long longValue = (Long) fillValue;
				if (0L != longValue) {
					Arrays.fill(longs, oldSize, length, longValue);
				}
			} else
			if (fillValue != null) {
				Arrays.fill(objects, oldSize, length, fillValue);
			}
		}

	}

	/**
	 * Same layout as writeTo; for all three kinds, dummy must be above -953202016, or
	 * IllegalStateException is thrown before the kind byte is written.
	 */
	public void writeVerified(PacketBuffer2 buffer2, int dummy) {
		try {
			PacketBuffer2.writeShort(buffer2, -445083349 * size, (byte) -26);
			if (ArrayKind.INT == type) {
				if (dummy <= -953202016) {
					throw new IllegalStateException();
				}

				buffer2.writeByte(0, -1941476716);

				for (int i = 0; i < -445083349 * size; i++) {
					buffer2.writeInt(ints[i], 369176363);
				}
			} else if (ArrayKind.LONG == type) {
				if (dummy <= -953202016) {
					throw new IllegalStateException();
				}
				buffer2.writeByte(1, -1835633274);

				for (int i = 0; i < size * -445083349; i++) {
					if (dummy <= -953202016) {
						throw new IllegalStateException();
					}
					buffer2.writeLong(longs[i]);
				}
			} else if (ArrayKind.STRING == type) {
				if (dummy <= -953202016) {
					throw new IllegalStateException();
				}
				buffer2.writeByte(2, -775877510);

				for (int i = 0; i < -445083349 * size; i++) {
					PacketBuffer2.writeCString(buffer2, (String) objects[i], -1808734099);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.aw(" + ')');
		}
	}

	/**
	 * Ensures capacity is at least the given value without touching the size. It throws for a
	 * non-resizable array or a value outside 0 to MAX_LENGTH, and grows only when the current
	 * capacity is smaller.
	 */
	final void reserve(int capacity) {
		if (!resizable) {
			throw new RuntimeException();
		} else if (capacity < 0 || capacity > MAX_LENGTH) {
			throw new RuntimeException();
		} else {
			if (capacity > this.capacity * 913486953) {
				int newCapacity = growCapacity(capacity, (byte)-86);
				setCapacity(this, newCapacity, (byte)-26);
			}

		}
	}

	/**
	 * Like reserve, but the bound is 780182989. growCapacity still caps its own growth at
	 * MAX_LENGTH, yet a larger argument wins through the max and becomes the capacity.
	 */
	final void reserveLimited(int capacity) {
		if (!resizable) {
			throw new RuntimeException();
		} else if (capacity < 0 || capacity > 780182989) {
			throw new RuntimeException();
		} else {
			if (capacity > this.capacity * 913486953) {
				int newCapacity = growCapacity(capacity, (byte)-75);
				setCapacity(this, newCapacity, (byte)-62);
			}

		}
	}

	int expandedCapacity(int minimum) {
		int current = this.capacity * 913486953;
		int half = 913486953 * this.capacity >> 1;
		int grown = current + half;
		int capped = Math.min(grown, MAX_LENGTH);
		return Math.max(minimum, capped);
	}

	/**
	 * Same parsing as readData with the count bound 1389794478.
	 */
	public static ValueArray readValues(PacketBuffer2 buffer) {
		int length = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);

		if (length >= 0 && length <= 1389794478) {
			int type = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);

			if (type == 0) {
				int[] ints = new int[length];

				for (int i = 0; i < length; i++) {
					ints[i] = buffer.readInt(-1863883149);
				}

				ValueArray array = new ValueArray(ArrayKind.INT, false);
				array.ints = ints;
				array.size = 1219995011 * ints.length;
				array.capacity = -1844569127 * ints.length;
				return array;
			}

			if (type == 1) {
				long[] longs = new long[length];

				for (int i = 0; i < length; i++) {
					longs[i] = buffer.readLong(-1881946655);
				}

				return ArrayFactory.wrapLongs(longs, -1771819822);
			}

			if (2 == type) {
				String[] strings = new String[length];

				for (int i = 0; i < length; i++) {
					strings[i] = buffer.readCString(176859244);
				}

				return wrapStrings(strings);
			}

			throw new RuntimeException();
		}

		throw new RuntimeException();
	}

	/**
	 * Wrapped form of setLength with the same clearing and filling; dummy must be above
	 * -2051540632.
	 */
	final void resizeFill(int length, int dummy) {
		try {
			int oldSize = -445083349 * this.size;
			this.size = length * 1219995011;
			if (length < oldSize) {
				if (dummy <= -2051540632) {
					throw new IllegalStateException();
				}

				if (ArrayKind.INT == this.type) {
					if (dummy <= -2051540632) {
						throw new IllegalStateException();
					}
					Arrays.fill(this.ints, length, oldSize, 0);
				} else if (ArrayKind.LONG == this.type) {
					Arrays.fill(this.longs, length, oldSize, 0L);
				} else {
					Arrays.fill(this.objects, length, oldSize, null);
				}
			} else if (length > oldSize) {
				if (dummy <= -2051540632) {
					throw new IllegalStateException();
				}

				if (this.type == ArrayKind.INT) {
					if (dummy <= -2051540632) {
						throw new IllegalStateException();
					}
					int intValue = ((Integer) this.fillValue);
					if (intValue != 0) {
						Arrays.fill(this.ints, oldSize, length, intValue);
					}
				} else if (this.type == ArrayKind.LONG) {
					long longValue = ((Long) this.fillValue);
					if (0L != longValue) {
						if (dummy <= -2051540632) {
							return;
						}
						Arrays.fill(this.longs, oldSize, length, longValue);
					}
				} else if (this.fillValue != null) {
					if (dummy <= -2051540632) {
						throw new IllegalStateException();
					}
					Arrays.fill(this.objects, oldSize, length, this.fillValue);
				}
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.ab(" + ')');
		}
	}

	/**
	 * Same as setCapacity, without the dummy checks or the wrapping.
	 */
	void setCapacityInternal(int capacity) {
		if (this.capacity * 913486953 != capacity) {
			this.capacity = capacity * -1844569127;
			if (type == ArrayKind.INT) {
				this.ints = Arrays.copyOf(this.ints, capacity);
			} else if (type == ArrayKind.LONG) {
				this.longs = Arrays.copyOf(this.longs, capacity);
			} else if (ArrayKind.STRING == type) {
				this.objects = Arrays.copyOf(this.objects, capacity);
			}
		}

	}

	public static ValueArray wrapIntData(int[] ints) {
		ValueArray array = new ValueArray(ArrayKind.INT, true);
		array.ints = ints;
		array.size = ints.length * 1219995011;
		array.capacity = ints.length * -1844569127;
		return array;
	}

	public static ValueArray wrapIntValues(int[] ints) {
		ValueArray array = new ValueArray(ArrayKind.INT, true);
		array.ints = ints;
		array.size = ints.length * 1219995011;
		array.capacity = ints.length * -1844569127;
		return array;
	}

	public final Object[] getObjectArray() {
		return objects;
	}

	/**
	 * Takes over the array without copying, as a full, non-resizable LONG list; wrapLongArray and
	 * wrapLongData are identical.
	 */
	public static ValueArray wrapLongs(long[] longs) {
		ValueArray array = new ValueArray(ArrayKind.LONG, false);
		array.longs = longs;
		array.size = longs.length * 1219995011;
		array.capacity = longs.length * -1844569127;
		return array;
	}

	/**
	 * Checks the arguments before the size grows to index. The array must be resizable and index
	 * within 0 to MAX_LENGTH, otherwise a wrapped RuntimeException is thrown. dummy must be above
	 * 8, because any lower value throws IllegalStateException on each path. When index exceeds
	 * capacity, capacity 10 with index 12 grows to max(12, 15) = 15; index equal to capacity needs
	 * no growth.
	 */
	public static void checkIndex(ValueArray array, int index, byte dummy) {
		if (array == null) {
			array.validateIndex(index, dummy);
			return;
		}
		try {
			if (!array.resizable) {
				if (dummy <= 8) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}
			if (index >= 0) {
				if (dummy <= 8) {
					throw new IllegalStateException();
				}
			} else {
				throw new RuntimeException();
			}
			if (index > MAX_LENGTH) {
				if (dummy <= 8) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			} else {
				if (index > 913486953 * array.capacity) {
					int newCapacity = array.growCapacity(index, (byte) -6);
					ValueArray.setCapacity(array, newCapacity, (byte) -52);
				}

			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.ai(" + ')');
		}
	}

	public static ValueArray wrapLongArray(long[] longs) {
		ValueArray array = new ValueArray(ArrayKind.LONG, false);
		array.longs = longs;
		array.size = longs.length * 1219995011;
		array.capacity = longs.length * -1844569127;
		return array;
	}

	public static ValueArray wrapLongData(long[] wammies) {
		ValueArray array = new ValueArray(ArrayKind.LONG, false);

		array.longs = wammies;
		array.size = 1219995011 * wammies.length;
		array.capacity = -1844569127 * wammies.length;

		return array;
	}

	public static ValueArray wrapStringArray(String[] objects) {
		ValueArray array = new ValueArray(ArrayKind.STRING, false);
		array.objects = objects;
		array.size = 1219995011 * objects.length;
		array.capacity = -1844569127 * objects.length;
		return array;
	}

	public final Object[] getObjectValues() {
		return objects;
	}

	/**
	 * Same layout and behaviour as writeTo.
	 */
	public void writeOut(PacketBuffer2 buffer2) {
		PacketBuffer2.writeShort(buffer2, size * -445083349, (byte) -10);
		if (ArrayKind.INT == type) {
			buffer2.writeByte(0, -754746905);

			for (int i = 0; i < -445083349 * size; i++) {
				buffer2.writeInt(ints[i], 369176363);
			}
		} else if (ArrayKind.LONG == type) {
			buffer2.writeByte(1, -1273548384);

			for (int i = 0; i < size * -445083349; i++) {
				buffer2.writeLong(longs[i]);
			}
		} else if (ArrayKind.STRING == type) {
			buffer2.writeByte(2, -100423328);

			for (int i = 0; i < -445083349 * size; i++) {
				PacketBuffer2.writeCString(buffer2, (String) objects[i], 1835960985);
			}
		}

	}

	/**
	 * Same as resize: grows capacity if needed, then sets the size to index.
	 */
	public final void ensureCapacity(int index) {
		checkIndex(this, index, (byte) 75);
		resizeFill(index, -1304311572);
	}

	/**
	 * Reads writeTo's layout, rejecting counts outside 0 to MAX_LENGTH and kind bytes other than
	 * 0, 1 or 2 with RuntimeException. INT and STRING results are allocated at exactly the count,
	 * so they are full and non-resizable.
	 */
	public static ValueArray readData(PacketBuffer2 buffer) {
		int length = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);

		if (length >= 0 && length <= MAX_LENGTH) {
			int type = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);

			if (type == 0) {
				int[] ints = new int[length];

				for (int i = 0; i < length; i++) {
					ints[i] = buffer.readInt(-967000907);
				}

				ValueArray array = new ValueArray(ArrayKind.INT, false);
				array.ints = ints;
				array.size = 1219995011 * ints.length;
				array.capacity = -1844569127 * ints.length;
				return array;
			}

			if (type == 1) {
				long[] longs = new long[length];

				for (int i = 0; i < length; i++) {
					longs[i] = buffer.readLong(-1881946655);
				}

				return ArrayFactory.wrapLongs(longs, -1771819822);
			}

			if (2 == type) {
				String[] strings = new String[length];

				for (int i = 0; i < length; i++) {
					strings[i] = buffer.readCString(1387412233);
				}

				return wrapStrings(strings);
			}

			throw new RuntimeException();
		}

		throw new RuntimeException();
	}

	/**
	 * Tests whether the actor's bounds, placed at its start position and plane, overlap a
	 * rectangle centred on the clock's width and height values and extended on each side by the
	 * value taken from clock.x. A null actor gives false.
	 */
	static boolean overlapsClip(ActorTwo actor, Clock clock, byte dummy) {
		try {
			if (actor != null) {
				if (clock != null) {
					// Both edges are inclusive, so a margin of 10 around a centre of 100 covers 90
					// to 109.
					int margin = 172266432 * clock.x;
					int left = clock.width * 222126483 - margin;
					int top = clock.height * 1232115851 - margin;
					int right = clock.width * 222126483 + margin - 1;
					int bottom = clock.height * 1232115851 + margin - 1;
					// The object from obtain is released with recycleChecked before the result is
					// returned.
					Positioned quad = Positioned.obtain();
					Positioned.fillStaticChecked(quad, actor.definition.getBounds(-174259017), actor.getStartX(-1900158891), actor.getStartY(-737490382), actor.getPlane(-1666581399), -1316165);
					boolean overlaps = ArrayIterator.overlapsQuad(quad, left, top, right, bottom, 1417239383);
					quad.recycleChecked(516988036);
					return overlaps;
				}
				// With a null clock, only a negative dummy gives false; any other value throws
				// IllegalStateException.
				if (dummy >= 0) {
					throw new IllegalStateException();
				}
			}
			return false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.cf(" + ')');
		}
	}

	/**
	 * Creates a resizable list whose backing array has capacity slots, then calls resizeFill to
	 * grow the size from zero to size, filling with value. size must not exceed capacity. When
	 * size is above zero, value must be a non-null Integer or Long for INT or LONG, and a String
	 * for STRING, because objects is allocated as a String array.
	 */
	public ValueArray(ArrayKind arrayKind, Object value, int size, int capacity) {
		resizable = true;
		this.type = arrayKind;
		this.capacity = -1844569127 * capacity;
		this.fillValue = value;

		if (ArrayKind.INT == this.type) {
			this.ints = new int[capacity];
		} else if (ArrayKind.LONG == this.type) {
			this.longs = new long[capacity];
		} else if (this.type == ArrayKind.STRING) {
			this.objects = new String[capacity];
		}

		this.resizeFill(size, 1574505872);
	}

	/**
	 * Same as resize.
	 */
	public final void reserveSlots(int index) {
		checkIndex(this, index, (byte) 100);
		resizeFill(index, 3560449);
	}

	/**
	 * Same as setLength; it also grows the size when newSize is larger.
	 */
	public final void truncate(int newSize) {
		final int oldSize = -445083349 * this.size;
		this.size = newSize * 1219995011;

		if (newSize < oldSize) {
			if (ArrayKind.INT == this.type) {
				Arrays.fill(this.ints, newSize, oldSize, 0);
			} else if (ArrayKind.LONG == this.type) {
				Arrays.fill(this.longs, newSize, oldSize, 0L);
			} else {
				Arrays.fill(this.objects, newSize, oldSize, null);
			}
		} else if (newSize > oldSize) {
			if (ArrayKind.INT == this.type) {
				final int intValue = (Integer) this.fillValue;
				if (intValue != 0) {
					Arrays.fill(this.ints, oldSize, newSize, intValue);
				}
			} else if (ArrayKind.LONG == this.type) {
				final long longValue = (Long) this.fillValue;
				if (0L != longValue) {
					Arrays.fill(this.longs, oldSize, newSize, longValue);
				}
			} else if (this.fillValue != null) {
				Arrays.fill(this.objects, oldSize, newSize, this.fillValue);
			}
		}
	}

	public static int sizeOf(ValueArray arr) {
		return -445083349 * arr.size;
	}

	/**
	 * Instance form of checkIndex with the same rules; mask must be above 8.
	 */
	final void validateIndex(int index, byte mask) {
		try {
			if (!resizable) {
				if (mask <= 8) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			}

			if (index >= 0) {
				if (mask <= 8) {
					throw new IllegalStateException();
				}
			} else {
				throw new RuntimeException();
			}

			if (index > MAX_LENGTH) {
				if (mask <= 8) {
					throw new IllegalStateException();
				}
				throw new RuntimeException();
			} else {
				if (index > 913486953 * capacity) {
					int newCapacity = growCapacity(index, (byte) -6);
					ValueArray.setCapacity(this, newCapacity, (byte) -52);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.ai(" + ')');
		}
	}

	/**
	 * Instance form of setCapacity; mask must be below 1.
	 */
	void reallocate(int capacity, byte mask) {
		try {
			if (913486953 * this.capacity != capacity) {
				this.capacity = capacity * -1844569127;
				if (type == ArrayKind.INT) {
					if (mask >= 1) {
						throw new IllegalStateException();
					}

					this.ints = Arrays.copyOf(this.ints, capacity);
				} else
				if (type == ArrayKind.LONG) {
					if (mask >= 1) {
						return;
					}

					longs = Arrays.copyOf(this.longs, capacity);
				} else
				if (ArrayKind.STRING == this.type) {
					if (mask >= 1) {
						throw new IllegalStateException();
					}

					this.objects = Arrays.copyOf(this.objects, capacity);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "sr.af(" + ')');
		}
	}

	public final Object[] getObjectData() {
		return this.objects;
	}
}
