/*
 * Unpacks a gzip member held in a PacketBuffer2 into a caller-sized array using a raw-deflate
 * Inflater. Each decode path checks the two gzip magic bytes at the buffer's read offset
 * (buffer.pos * -288102741). It then feeds everything after the fixed 10-byte header, stopping 8
 * bytes before the array's end, into output. The Inflater is created lazily, shared by the decode
 * paths, and reset after every attempt so the next call starts clean.
 */
package unnamed;

import java.util.zip.Inflater;

public class GzipInflater {
	final static int DEFAULT_SIZE = 5;

	public GzipInflater() {
		this(-1, 1000000, 1000000);
	}

	GzipInflater(int unused1, int unused2, int unused3) {
	}

	Inflater inflater;

	public void decompressChecked(PacketBuffer2 buffer, byte[] output) {
		if (31 == buffer.buf[buffer.pos * -288102741] && buffer.buf[-288102741 * buffer.pos + 1] == -117) {
			if (null == this.inflater) {
				this.inflater = new Inflater(true);
			}

			try {
				// The input starts 10 bytes past the read offset, and its length is buf.length
				// minus that start minus 8, so it always runs to the array's end less the trailer.
				// Example: offset 0 in a 100-byte array gives bytes 10..91, which is 82 bytes.
				this.inflater.setInput(buffer.buf, buffer.pos * -288102741 + 10,
						buffer.buf.length - (10 + buffer.pos * -288102741 + 8));
				this.inflater.inflate(output);
			} catch (Exception ex) {
				this.inflater.reset();
				throw new RuntimeException("");
			}

			this.inflater.reset();
		} else {
			throw new RuntimeException("");
		}
	}

	public void decompressGzipAlt(PacketBuffer2 buffer, byte[] output) {
		if (31 == buffer.buf[buffer.pos * -288102741]
				&& buffer.buf[-288102741 * buffer.pos + 1] == -117) {
			if (null == this.inflater) {
				this.inflater = new Inflater(true);
			}

			try {
				this.inflater.setInput(buffer.buf, buffer.pos * -288102741 + 10,
						buffer.buf.length - (10 + buffer.pos * -288102741 + 8));
				this.inflater.inflate(output);
			} catch (Exception ex) {
				this.inflater.reset();
				throw new RuntimeException("");
			}

			this.inflater.reset();
		} else {
			throw new RuntimeException("");
		}
	}

	public void decompress(PacketBuffer2 buffer, byte[] output) {
		// Passes a guard other than the early-return value, so the full decode runs.
		this.decompressGzip(buffer, output, -226307215);
	}

	public void decompressGzip(PacketBuffer2 buffer, byte[] output, int guard) {
		try {
			if (31 == buffer.buf[buffer.pos * -288102741]) {
				// This guard value makes the method return without decoding or throwing.
				if (guard == -164397113) {
					return;
				}

				if (buffer.buf[-288102741 * buffer.pos + 1] == -117) {
					if (null == this.inflater) {
						if (guard == -164397113) {
							return;
						}

						this.inflater = new Inflater(true);
					}

					try {
						this.inflater.setInput(buffer.buf, buffer.pos * -288102741 + 10,
								buffer.buf.length - (10 + buffer.pos * -288102741 + 8));
						this.inflater.inflate(output);
					} catch (Exception ex) {
						this.inflater.reset();
						throw new RuntimeException("");
					}

					this.inflater.reset();
					return;
				}
			}

			throw new RuntimeException("");
		} catch (RuntimeException ex) {
			// Any failure, including a missing gzip signature, is rethrown through
			// ExceptionWrapper.wrap with a method tag.
			throw ExceptionWrapper.wrap(ex, "zu.aq(" + ')');
		}
	}
}
