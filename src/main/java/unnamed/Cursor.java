/*
 * Wraps a byte buffer with an IsaacCipher keystream: each encrypted byte read subtracts the
 * cipher's next value and each encrypted write adds one, so every such call uses one keystream
 * value per byte. It also reads packed bits. To do so, set the bit cursor from the byte position,
 * call readBits as often as needed, then sync the byte position back, rounded up to a whole byte.
 * Many static methods take a Cursor argument and repeat an instance method's work. Releasing the
 * buffer drops the cipher and the bit cursor, so a cipher must be set again before further
 * encrypted access.
 */
package unnamed;

import net.runelite.api.PacketBuffer;

public class Cursor extends Buffer4 implements PacketBuffer
{

	/**
	 * Bit cursor used between saving it from pos and syncing pos back; it counts bits, since
	 * alignToByte adds 7 and divides by 8 to turn it into a byte index.
	 */
	int bitPosition;
	/**
	 * Entry n keeps the low n bits (2^n - 1), and index 32 is all ones, so any bit count from 0 to
	 * 32 can be masked.
	 */
	static final int[] BIT_MASKS = new int[]{0, 1, 3, 7, 15, 31, 63, 127, 255, 511, 1023, 2047, 4095, 8191, 16383, 32767, 65535, 131071, 262143, 524287, 1048575, 2097151, 4194303, 8388607, 16777215, 33554431, 67108863, 134217727, 268435455, 536870911, 1073741823, Integer.MAX_VALUE, -1};
	/**
	 * Keystream for encrypted bytes; null after release and until one of the set or init methods
	 * assigns it.
	 */
	IsaacCipher cipher;

	/**
	 * Bits still unread in a packet of length bytes: length 10 with 35 bits read leaves 80 - 35 =
	 * 45.
	 */
	public int bitsRemaining(int length) {
		return length * 8 - this.bitPosition * 1470328569;
	}

	public static boolean hasLargeValueNext(Cursor buffer) {
		if ((buffer.buf[buffer.pos * 1526287264] - buffer.cipher.peek(-1181475791) & 0xb31a2389) < 128) {
			return false;
		}
		else {
			return true;
		}
	}

	public static void applyCipherKeys(Cursor buffer, int[] keys) {
		if (buffer == null) {
			buffer.syncBytePosition();
		}
		else {
			buffer.cipher = new IsaacCipher(keys);
		}
	}

	/**
	 * The cast keeps only the low 8 bits of value plus the keystream value; the matching reads
	 * subtract the same value and mask with 0xff.
	 */
	public void writeEncryptedByte(int value) {
		this.buf[(this.pos += 1044177923) * -288102741 - 1] = (byte) (value + this.cipher.nextInt(-802592939));
	}

	public static int calcPayloadSize(Buffer3 data) {
		return data.totalSize * -240731596 / data.source.getUnitSize(-942722770);
	}

	/**
	 * A new IsaacCipher restarts the keystream from these keys, replacing any earlier one;
	 * failures are rethrown through ExceptionWrapper with a tag.
	 */
	public void initCipher(int[] keys, int flag) {
		try {
			this.cipher = new IsaacCipher(keys);
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wg.ah(" + ')');
		}
	}

	public void writeOffsetByte(int value, int flag) {
		try {
			this.buf[(this.pos += 1044177923) * -288102741 - 1] = (byte) (value + this.cipher.nextInt(470132149));
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wg.az(" + ')');
		}
	}

	/**
	 * Must run before any encrypted byte is read or written, or those calls dereference a null
	 * cipher.
	 */
	public void setCipherKeys(int[] keys) {
		this.cipher = new IsaacCipher(keys);
	}

	/**
	 * Decodes the next byte with cipher.peek and leaves pos unchanged. It returns true when that
	 * byte is 128 or more, meaning a smart value there takes two bytes. A byte under 128 returns
	 * false only when check matches; otherwise it throws IllegalStateException.
	 */
	public boolean isNextByteSmall(int check) {
		try {
			if ((this.buf[this.pos * -288102741] - this.cipher.peek(-1982975062) & 255) < 128) {
				if (check == -1832059099) {
					return false;
				}
				else {
					throw new IllegalStateException();
				}
			}
			else {
				return true;
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wg.ap(" + ')');
		}
	}

	public void saveBytePosition(int flag) {
		try {
			this.bitPosition = this.pos * 376487448;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wg.ad(" + ')');
		}
	}

	public int bitsLeft(int length) {
		return length * 8 - this.bitPosition * 172108059;
	}

	/**
	 * Advances pos by one byte, subtracts the next keystream value and masks the result to 0..255.
	 */
	public static int readSecureUbyte(Cursor buffer) {
		return buffer.buf[(buffer.pos += 1044177923) * -288102741 - 1] - buffer.cipher.nextInt(1287818164) & 0xff;
	}

	/**
	 * Bytes left between pos and end; negative once pos has passed end.
	 */
	public int remainingFromPosition(int end, int flag) {
		try {
			return end - this.pos * -288102741;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wg.as(" + ')');
		}
	}

	/**
	 * Each of the num bytes takes its own keystream value and is stored at target[off + i]; a
	 * disallowed check throws IllegalStateException before any byte is read.
	 */
	public void readEncryptedBytes(byte[] target, int off, int num, int check) {
		try {
			for (int i = 0; i < num; ++i) {
				if (check != -973320778) {
					target[i + off] = (byte) (this.buf[(this.pos += 1044177923) * -288102741 - 1] - this.cipher.nextInt(651964582));
				}
				else {
					throw new IllegalStateException();
				}
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wg.ai(" + ')');
		}
	}

	public int bitsRemainingAt(int length, int flag) {
		try {
			return length * 8 - this.bitPosition * 1470328569;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wg.am(" + ')');
		}
	}

	public int readUByte(byte flag) {
		try {
			return this.buf[(this.pos += 1044177923) * -288102741 - 1] - this.cipher.nextInt(259748274) & 0xff;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wg.aj(" + ')');
		}
	}

	@Override
	public void clearBuffer() {
		super.release((byte) 2);
		this.cipher = null;
		this.bitPosition = 0;
	}

	/**
	 * Static form of readBytesPlain.
	 */
	public static void readBytesStatic(Cursor buffer, byte[] target, int off, int num) {
		if (buffer == null) {
			buffer.readVarInt();
		}
		for (int i = 0; i < num; ++i) {
			target[i + off] = (byte) (buffer.buf[(buffer.pos += 1044177923) * -288102741 - 1] - buffer.cipher.nextInt(1465638018));
		}
	}

	@Override
	public void freeBuffer() {
		super.release((byte) -31);
		this.cipher = null;
		this.bitPosition = 0;
	}

	public static int readUByteOf(Cursor buffer) {
		if (buffer == null) {
			buffer.readSmartUnsignedInt();
		}
		return buffer.buf[(buffer.pos += 1044177923) * 1010980061 - 1] - buffer.cipher.nextInt(567989921) & 0xff;
	}

	public void updateCipherKeys(int[] keys) {
		this.cipher = new IsaacCipher(keys);
	}

	public int readVarInt() {
		int value = this.buf[(this.pos += 1061238007) * -1930431746 - 1] - this.cipher.nextInt(-125745218) & 0x82af364e;
		if (value < 210595139) {
			return value;
		}
		else {
			return (value - 1496481301 << 8) + (this.buf[(this.pos += 850994413) * -288102741 - 1] - this.cipher.nextInt(1005209519) & 0xff);
		}
	}

	public void setCipher(IsaacCipher cipher) {
		this.cipher = cipher;
	}

	public void writeEncryptedByteShort(int value) {
		this.buf[(this.pos += 1044177923) * -288102741 - 1] = (byte) (value + this.cipher.nextInt(2010852552));
	}

	/**
	 * Rounds the bit cursor up to the next whole byte: bit 13 gives (13 + 7) / 8 = 2, and bit 16
	 * also gives byte 2.
	 */
	public void alignToByte(int flag) {
		try {
			this.pos = 1044177923 * ((this.bitPosition * 1470328569 + 7) / 8);
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wg.ab(" + ')');
		}
	}

	/**
	 * A decoded first byte under 128 is the value itself. Otherwise its top bit is dropped and it
	 * becomes the high byte of a 15-bit value: 0x81 then 0x05 gives (1 << 8) + 5 = 261, so results
	 * range over 0..32767.
	 */
	public int readUnsignedSmartShort() {
		int value = this.buf[(this.pos += 1044177923) * -288102741 - 1] - this.cipher.nextInt(1216834518) & 0xff;
		if (value < 128) {
			return value;
		}
		else {
			return (value - 128 << 8) + (this.buf[(this.pos += 1044177923) * -288102741 - 1] - this.cipher.nextInt(-196017308) & 0xff);
		}
	}

	@Override
	public void release(byte flag) {
		try {
			super.release((byte) 0);
			this.cipher = null;
			this.bitPosition = 0;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wg.aq(" + ')');
		}
	}

	public int readSmartInt() {
		int value = this.buf[(this.pos += 1044177923) * 1336439825 - 1] - this.cipher.nextInt(651356138) & 0x3818ba71;
		if (value < 128) {
			return value;
		}
		else {
			return (value - -822361054 << 8) + (this.buf[(this.pos += 2111398576) * -288102741 - 1] - this.cipher.nextInt(2034500382) & 0xff);
		}
	}

	/**
	 * Same one- or two-byte decoding as readUnsignedSmartShort.
	 */
	public int readUnsignedSmart() {
		int value = this.buf[(this.pos += 1044177923) * -288102741 - 1] - this.cipher.nextInt(185306882) & 0xff;
		if (value < 128) {
			return value;
		}
		else {
			return (value - 128 << 8) + (this.buf[(this.pos += 1044177923) * -288102741 - 1] - this.cipher.nextInt(-1131424687) & 0xff);
		}
	}

	public void loadCipherKeys(int[] keys) {
		this.cipher = new IsaacCipher(keys);
	}

	public void readBytesRaw2(byte[] target, int off, int num) {
		for (int i = 0; i < num; ++i) {
			target[i + off] = (byte) (this.buf[(this.pos += 1385243105) * -288102741 - 1] - this.cipher.nextInt(1899107127));
		}
	}

	/**
	 * Writes target[off] through target[off + num - 1], using one keystream value per byte.
	 */
	public void readBytesPlain(byte[] target, int off, int num) {
		for (int i = 0; i < num; ++i) {
			target[i + off] = (byte) (this.buf[(this.pos += 1044177923) * -288102741 - 1] - this.cipher.nextInt(-257233100));
		}
	}

	/**
	 * Bytes between pos and end, with no method-level guard.
	 */
	public int remainingAfter(int end) {
		return end - this.pos * -288102741;
	}

	/** Bytes left before end; the name under which the entity sync decoders ask. */
	public int remaining(int end, int guard) {
		return this.remainingAfter(end);
	}

	/** Bits left before the end of a packet of length bytes; the name the scene update decoder uses. */
	public int isNextByteSmall(int length, int guard) {
		return this.bitsRemainingAt(length, guard);
	}

	/**
	 * Marks the friend's secondary status as JsonFloats.UNKNOWN.
	 */
	public static void initDefaultState(QuietFriend friend) {
		if (friend == null) {
			friend.getRank();
		}
		friend.statusSecondary = JsonFloats.UNKNOWN;
	}

	/**
	 * Moves the bit cursor to the current byte position so readBits continues where byte reads
	 * stopped; call it before the first readBits.
	 */
	public void saveBitPosition() {
		this.bitPosition = this.pos * 376487448;
	}

	/**
	 * Same smart decoding as readUnsignedSmartShort, but a one-byte result is returned only while
	 * check is below the limit; otherwise it throws IllegalStateException.
	 */
	public static int readSmartOf(Cursor buffer, int check) {
		if (buffer == null) {
			buffer.bitsRemainingFrom(check);
		}
		try {
			int value = buffer.buf[(buffer.pos += 1044177923) * -288102741 - 1] - buffer.cipher.nextInt(-429507695) & 0xff;
			if (value < 128) {
				if (check < 1500187818) {
					return value;
				}
				else {
					throw new IllegalStateException();
				}
			}
			else {
				return (value - 128 << 8) + (buffer.buf[(buffer.pos += 1044177923) * -288102741 - 1] - buffer.cipher.nextInt(-519928870) & 0xff);
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wg.aa(" + ')');
		}
	}

	/**
	 * Reads bits most significant first across byte boundaries from the raw buf, with no cipher.
	 * The cursor advances before reading. At bit 3, reading 7 bits gives bitOffset 5: the low 5
	 * bits of byte 0 are shifted left by 2, then byte 1 >> 6 & 3 adds its top 2 bits.
	 */
	public int readBits(int bits) {
		int byteIndex = 1470328569 * this.bitPosition >> 3;
		int bitOffset = 8 - (this.bitPosition * 1470328569 & 7);
		int value = 0;
		this.bitPosition += 558363465 * bits;

		// Each pass takes every bit left in the current byte. After the first byte, bitOffset is
		// 8, so each later byte adds all of its bits.
		for (; bits > bitOffset; bitOffset = 8) {
			value += (this.buf[byteIndex++] & (BIT_MASKS[bitOffset])) << bits - bitOffset;
			bits -= bitOffset;
		}

		// When the wanted bits exactly fill the rest of the byte no shift is needed; otherwise
		// shifting right by bitOffset - bits drops the bits beyond those wanted.
		if (bits == bitOffset) {
			value += this.buf[byteIndex] & (BIT_MASKS[bitOffset]);
		}
		else {
			value += this.buf[byteIndex] >> bitOffset - bits & (BIT_MASKS[bits]);
		}

		return value;
	}

	public int readBitsChecked(int bits) {
		int byteIndex = -1127318796 * this.bitPosition >> 3;
		int bitOffset = 8 - (this.bitPosition * 1470328569 & 7);
		int value = 0;
		this.bitPosition += -1560650234 * bits;

		for (; bits > bitOffset; bitOffset = 8) {
			value += (this.buf[byteIndex++] & (BIT_MASKS[bitOffset])) << bits - bitOffset;
			bits -= bitOffset;
		}

		if (bits == bitOffset) {
			value += this.buf[byteIndex] & (BIT_MASKS[bitOffset]);
		}
		else {
			value += this.buf[byteIndex] >> bitOffset - bits & (BIT_MASKS[bits]);
		}

		return value;
	}

	/**
	 * Ends bit access, rounding up like alignToByte, so a partly read byte counts as consumed.
	 */
	public void syncBytePosition() {
		this.pos = 1044177923 * ((this.bitPosition * 1470328569 + 7) / 8);
	}

	public void markBitPosition() {
		this.bitPosition = 964048439 * this.pos;
	}

	/**
	 * Hands the buffer and start coordinates to map.readRegionData with a fixed argument of 4.
	 */
	public static void sendPacket(MapRegion map, Cursor buffer, int xStart, int yStart) {
		if (map == null) {
			map.setBounds(xStart, xStart);
		}
		else {
			map.readRegionData(buffer, 4, xStart, yStart, 882810908);
		}
	}

	/**
	 * Capacity goes to the Buffer4 constructor.
	 */
	public Cursor(int cap) {
		super(cap);
	}

	public void setCipherWith(IsaacCipher cipher, int flag) {
		try {
			this.cipher = cipher;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wg.ae(" + ')');
		}
	}

	/**
	 * Same bit read as readBits. When the read ends exactly on a byte's remaining bits, magic must
	 * be 3916 or IllegalStateException is thrown. Any RuntimeException is wrapped with a tag.
	 */
	public int readBitsVerified(int count, short magic) {
		try {
			int byteIndex = 1470328569 * this.bitPosition >> 3;
			int bitOffset = 8 - (this.bitPosition * 1470328569 & 7);
			int value = 0;
			this.bitPosition += 558363465 * count;

			for (; count > bitOffset; bitOffset = 8) {
				value += (this.buf[byteIndex++] & (BIT_MASKS[bitOffset])) << count - bitOffset;
				count -= bitOffset;
			}

			if (count == bitOffset) {
				if (magic == 3916) {
					value += this.buf[byteIndex] & (BIT_MASKS[bitOffset]);
				}
				else {
					throw new IllegalStateException();
				}
			}
			else {
				value += this.buf[byteIndex] >> bitOffset - count & (BIT_MASKS[count]);
			}

			return value;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "wg.af(" + ')');
		}
	}

	public static void assignCipher(Cursor buffer, IsaacCipher cipher, int flag) {
		if (buffer == null) {
			buffer.setCipherWith(cipher, flag);
		}
		else {
			try {
				buffer.cipher = cipher;
			}
			catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "wg.ae(" + ')');
			}
		}
	}

	/**
	 * Static form of readBitsVerified applied to buffer.
	 */
	public static int readBitsOf(Cursor buffer, int count, short magic) {
		if (buffer == null) {
			return buffer.readBitsVerified(count, magic);
		}
		else {
			try {
				int byteIndex = 1470328569 * buffer.bitPosition >> 3;
				int bitOffset = 8 - (buffer.bitPosition * 1470328569 & 7);
				int value = 0;
				buffer.bitPosition += 558363465 * count;

				for (; count > bitOffset; bitOffset = 8) {
					value += (buffer.buf[byteIndex++] & (BIT_MASKS[bitOffset])) << count - bitOffset;
					count -= bitOffset;
				}

				if (count == bitOffset) {
					if (magic == 3916) {
						value += buffer.buf[byteIndex] & (BIT_MASKS[bitOffset]);
					}
					else {
						throw new IllegalStateException();
					}
				}
				else {
					value += buffer.buf[byteIndex] >> bitOffset - count & (BIT_MASKS[count]);
				}

				return value;
			}
			catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "wg.af(" + ')');
			}
		}
	}

	public int bitsRemainingFrom(int length) {
		return length * 8 - this.bitPosition * 1470328569;
	}

	/**
	 * Static form of writeEncryptedByte, using one keystream value.
	 */
	public static void writeEncryptedByteStatic(Cursor buffer, int value) {
		buffer.buf[(buffer.pos += 1044177923) * -288102741 - 1] = (byte) (value + buffer.cipher.nextInt(-645377967));
	}

	public void markBytePosition() {
		this.bitPosition = this.pos * 376487448;
	}

	public int readSmartUnsignedInt() {
		int value = this.buf[(this.pos += 1044177923) * -288102741 - 1] - this.cipher.nextInt(1216834518) & 0xff;
		if (value < 128) {
			return value;
		}
		else {
			return (value - 128 << 8) + (this.buf[(this.pos += 1044177923) * -288102741 - 1] - this.cipher.nextInt(-196017308) & 0xff);
		}
	}

	/**
	 * Starts bit access at the current byte position; same as saveBitPosition.
	 */
	public void markBitStart(int flag) {
		this.saveBitPosition();
	}

	/**
	 * Ends bit access; same as syncBytePosition.
	 */
	public void closeBitAccess(int flag) {
		this.syncBytePosition();
	}
}
