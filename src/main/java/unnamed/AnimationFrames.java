/*
 * Decodes one animation frame from a byte array, using the ModelData passed in, whose frameIds
 * give each slot's type. One stream reads a count and then one flag byte per slot. A second stream
 * over the same bytes starts after those flag bytes and supplies the x, y and z values that the
 * flag bits ask for. Entries are first gathered in static scratch arrays of 500 shared by every
 * instance, so two constructions must not run at once. They are then copied into per-instance
 * arrays sized to the number of entries kept.
 */
package unnamed;

public class AnimationFrames {

	boolean transparent;
	static int[] tempX;
	static int[] tempY;
	static int[] tempZ;
	ModelData frameSet = null;
	int[] frameZ;
	int[] frameIndex;
	int[] frameX;
	int[] frameY;
	static int[] tempIndex = new int['\u01f4'];
	int frameCount = -1;

	static {
		tempX = new int['\u01f4'];
		tempY = new int['\u01f4'];
		tempZ = new int['\u01f4'];
	}

	AnimationFrames(byte[] headerBuf, ModelData set) {
		transparent = false;
		frameSet = set;
		PacketBuffer2 header = new PacketBuffer2(headerBuf);
		PacketBuffer2 buf = new PacketBuffer2(headerBuf);
		header.pos = 2088355846;
		int count = PacketBuffer2.readUnsignedByteStatic(header, 1458974663);
		int lastIndex = -1;
		int index = 0;
		// The value stream starts count bytes past the header's current position, which is the
		// first byte after the flag bytes.
		buf.pos = (header.pos * -288102741 + count) * 1044177923;

		for (int i = 0; i < count; i++) {
			int flags = PacketBuffer2.readUnsignedByteStatic(header, 1458974663);
			if (flags > 0) {
				// Before a slot whose type is non-zero, the nearest earlier type-0 slot after the
				// last emitted slot gets a zero entry. For example, with lastIndex -1, slot 3 of
				// type 1 and slot 2 of type 0, entries for slots 2 and then 3 are produced.
				if (frameSet.frameIds[i] != 0) {
					for (int j = i - 1; j > lastIndex; j--) {
						if (frameSet.frameIds[j] == 0) {
							tempIndex[index] = j;
							tempX[index] = 0;
							tempY[index] = 0;
							tempZ[index] = 0;
							++index;
							break;
						}
					}
				}

				tempIndex[index] = i;
				int defaultValue = 0;
				// Absent components default to 0, except in type-3 slots, where they default to
				// 128.
				if (frameSet.frameIds[i] == 3) {
					defaultValue = 128;
				}

				if ((flags & 1) != 0) {
					tempX[index] = buf.readSmartOffset(-1752684689);
				} else {
					tempX[index] = defaultValue;
				}

				if ((flags & 2) != 0) {
					tempY[index] = buf.readSmartOffset(-2131522371);
				} else {
					tempY[index] = defaultValue;
				}

				if ((flags & 4) != 0) {
					tempZ[index] = buf.readSmartOffset(-1301757104);
				} else {
					tempZ[index] = defaultValue;
				}

				lastIndex = i;
				++index;
				if (frameSet.frameIds[i] == 5) {
					transparent = true;
				}
			}
		}

		// Both streams must use up exactly the whole array; any bytes left over, or too few, raise
		// a RuntimeException.
		if (buf.pos * -288102741 != headerBuf.length) {
			throw new RuntimeException();
		} else {
			frameCount = index;
			frameIndex = new int[index];
			frameX = new int[index];
			frameY = new int[index];
			frameZ = new int[index];

			for (int i = 0; i < index; i++) {
				frameIndex[i] = tempIndex[i];
				frameX[i] = tempX[i];
				frameY[i] = tempY[i];
				frameZ[i] = tempZ[i];
			}

			header.pos = buf.pos * 1;
		}
	}
}
