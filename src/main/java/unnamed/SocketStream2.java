/*
 * Declares an abstract socket stream API for framed and raw reads, writes and availability checks.
 * The three static factories each build a SocketStream from the same socket and buffer sizes. The
 * class also holds unrelated static helpers: a zoom-level scale table, a payload unpacker for raw
 * or compressed data, and a quarter-turn coordinate selector.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

public abstract class SocketStream2 {

	public abstract int skip() throws IOException;

	public abstract void writeFrame(byte[] data, int offset, int length, byte dummy) throws IOException;

	public abstract boolean canSend(int count, int dummy) throws IOException;

	public abstract int bytesAvailable() throws IOException;

	public abstract int readFrame(byte[] dest, int offset, int length, int dummy) throws IOException;

	public abstract void writeAll(byte[] data, int offset, int length) throws IOException;

	public abstract void reset();

	public abstract void readAll(byte[] dest, int offset, int length) throws IOException;

	public abstract void clearBuffers();

	SocketStream2() {
	}

	public static SocketStream2 connect(Socket socket, int inSize, int outSize) throws IOException {
		return new SocketStream(socket, inSize, outSize);
	}

	public abstract int read(byte[] dest, int offset, int length) throws IOException;

	public abstract void write(byte[] data, int offset, int length) throws IOException;

	public abstract int readInt() throws IOException;

	public abstract boolean hasBytes(int count) throws IOException;

	public abstract void setLimit(int value);

	public abstract int readCount() throws IOException;

	public abstract void flush();

	public static SocketStream2 open(Socket socket, int inSize, int outSize) throws IOException {
		return new SocketStream(socket, inSize, outSize);
	}

	public abstract int readTagged(byte dummy) throws IOException;

	public abstract int readTaggedAlt(byte dummy) throws IOException;

	public static SocketStream2 create(Socket socket, int inSize, int outSize) throws IOException {
		return new SocketStream(socket, inSize, outSize);
	}

	public abstract boolean isClosed(int count) throws IOException;

	/**
	 * Maps a level to a scale factor: 25 to 1.0, 37 to 1.5, 50 to 2.0, 75 to 3.0 and 100 to 4.0.
	 * Any other level, such as 60, gives 8.0.
	 */
	public static float scaleForLevel(MenuNode mouseModeChooser, int level) {
		if (mouseModeChooser == null) {
			mouseModeChooser.update(level, level, level);
		}

		if (level == 25) {
			return 1.0F;
		} else if (37 == level) {
			return 1.5F;
		} else if (50 == level) {
			return 2.0F;
		} else if (75 == level) {
			return 3.0F;
		} else {
			return 100 == level ? 4.0F : 8.0F;
		}
	}

	public abstract boolean isReady(int count) throws IOException;

	/**
	 * Reads a compression byte and a size. Type 0 copies that many raw bytes. Other types read a
	 * second size, which sets the output length, and fill the output with CacheResource.copyBytes
	 * for type 1 or the shared decompressor otherwise. A negative size throws.
	 */
	static final byte[] unpack(byte[] data, int dummy) {
		Buffer4 buff = new Buffer4(data);
		int compression = buff.readUnsignedByte();
		int decompressedSize = buff.readInt(0);
		if (decompressedSize >= 0) {
			byte[] decompressed;
			if (0 == compression) {
				decompressed = new byte[decompressedSize];
				buff.readBytes2(decompressed, 0, decompressedSize);
				return decompressed;
			} else {
				int compressedSize = buff.readInt(0);
				if (compressedSize < 0) {
					throw new RuntimeException();
				} else {
					decompressed = new byte[compressedSize];
					if (compression == 1) {
						CacheResource.copyBytes(decompressed, compressedSize, data, decompressedSize, 9);
					} else {
						// Archive2.decompressor is one static instance, so concurrent unpack calls
						// are serialized on it.
						synchronized (Archive2.decompressor) {
							Archive2.decompressor.decompress(buff, decompressed);
						}
					}

					return decompressed;
				}
			}
		} else {
			throw new RuntimeException();
		}
	}

	/**
	 * Selects a value by the low two bits of rotation: 0 gives x, 1 gives y, 2 gives 7-x and 3
	 * gives 7-y. For example, rotation 6 gives 6 & 3 = 2, so x = 2 returns 5.
	 */
	public static int rotateBits(int x, int y, int rotation, byte dummy) {
		try {
			int quarter = rotation & 3;
			if (quarter == 0) {
				if (dummy != 0)
					throw new IllegalStateException();
				return x;
			} else if (quarter == 1) {
				if (dummy != 0)
					throw new IllegalStateException();
				return y;
			} else if (2 == quarter) {
				return 7 - x;
			} else {
				return 7 - y;
			}
		} catch (RuntimeException x1) {
			throw ExceptionWrapper.wrap(x1, "tk.aq(" + ')');
		}
	}
}
