/*
 * Codec for long values on a packet buffer. The read methods return buffer.readLong boxed as an
 * Object. The write methods pass the value as a Long to buffer.writeLong, either directly or
 * through writeLongInternal. The wrapped variants rethrow runtime failures through
 * ExceptionWrapper with a short location tag. A value that is not a Long fails its cast in
 * writeValue, writeObject and writeObjectAlt; only writeValue wraps that failure.
 */
package unnamed;

final class LongCodec implements Codec2 {

	static final int TYPE_LONG = 2;

	static final int MAX_VALUE = 16383;

	@Override
	public Object readLong(PacketBuffer2 buffer) {
		return buffer.readLong(-1881946655);
	}

	void writeLongInternal(Long value, PacketBuffer2 buffer, int check) {
		try {
			buffer.writeLong(value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xp.aq(" + ')');
		}
	}

	@Override
	public Object readValue(PacketBuffer2 buffer, int check) {
		try {
			return buffer.readLong(-1881946655);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xp.ah(" + ')');
		}
	}

	@Override
	public void writeValue(Object value, PacketBuffer2 buffer, int check) {
		try {
			this.writeLongInternal((Long) value, buffer, 1420064639);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "xp.ae(" + ')');
		}
	}

	/**
	 * toBufferBackup runs only for non-null preferences; the boolean is not read.
	 */
	public static void verifyModel(ClientPreferences prefs, boolean flag) {
		if (prefs != null) {
			prefs.toBufferBackup();
		}
	}

	void writeLong(Long value, PacketBuffer2 buffer) {
		buffer.writeLong(value);
	}

	void writeLongAlt(Long value, PacketBuffer2 buffer) {
		buffer.writeLong(value);
	}

	void writeLongOther(Long value, PacketBuffer2 buffer) {
		buffer.writeLong(value);
	}

	@Override
	public Object readLongAlt(PacketBuffer2 buffer) {
		return buffer.readLong(-1881946655);
	}

	@Override
	public Object readLongOther(PacketBuffer2 buffer) {
		return buffer.readLong(-1881946655);
	}

	@Override
	public void writeObject(Object value, PacketBuffer2 buffer) {
		this.writeLongInternal((Long) value, buffer, 1420064639);
	}

	@Override
	public void writeObjectAlt(Object value, PacketBuffer2 buffer) {
		this.writeLongInternal((Long) value, buffer, 1420064639);
	}

}
