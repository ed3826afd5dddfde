/*
 * Holds a tile position as a Clamp: each reader decodes two ints, X then Y, and each writer
 * encodes them back as one pair through writeIntPair. Both coordinates are stored scaled,
 * multiplied by one per-field constant on reading and by another on writing. readCount only
 * returns a Clock's ticker.
 */
package unnamed;

public class PositionState extends Clamp {
	final Container container;
	int tileY;
	int tileX;
	public static final int SIZE_HINT = 84;
	static final int SLOT_LIMIT = 26;

	@Override
	void writeFull(StringDecoder out) {
		out.writeIntPair(tileX * -1047804133, -498937463 * tileY, 1091301608);
	}

	@Override
	void read(PacketBuffer2 buf, int scene) {
		try {
			// X is read first, matching the writers, which also pass X first.
			this.tileX = buf.readInt(-404284104) * -1912128749;
			this.tileY = buf.readInt(-1246977616) * -570362695;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iu.aq(" + ')');
		}
	}

	PositionState(Container container) {
		this.container = container;
	}

	@Override
	void readFull(PacketBuffer2 buf) {
		this.tileX = buf.readInt(-1817515017) * -1912128749;
		this.tileY = buf.readInt(-1215709101) * -570362695;
	}

	@Override
	void readAlt(PacketBuffer2 buf) {
		this.tileX = buf.readInt(-646599766) * -1912128749;
		this.tileY = buf.readInt(-763423862) * -570362695;
	}

	@Override
	void writeState(StringDecoder out, int scene) {
		try {
			out.writeIntPair(this.tileX * -1047804133, -498937463 * this.tileY,
					1742026323);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iu.ah(" + ')');
		}
	}

	public static int readCount(Clock clock) {
		return clock.ticker;
	}

	@Override
	void writeAlt(StringDecoder out) {
		out.writeIntPair(tileX * -1047804133, -498937463 * tileY, 1550886085);
	}

}
