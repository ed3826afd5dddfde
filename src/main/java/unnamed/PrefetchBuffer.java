/*
 * Buffers an InputStream in a circular byte array that a daemon thread fills ahead of the
 * consumer. The constructor starts that thread, whose run loop waits under the object's monitor
 * for free space, reads from the stream outside the lock, and then advances writePos; fillBuffer
 * and fillFromStream repeat the same loop for a given instance. The read and count methods take
 * the same monitor, work on the bytes between readPos and writePos, advance readPos and call
 * notifyAll so a waiting filler wakes. Equal indices mean empty, so one slot is kept free. Once
 * error is set, filling stops and readers get an IOException built from it when they find too
 * little data.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PrefetchBuffer implements Runnable {

	/**
	 * Multiplied by -840194375, this gives the array length, which is also the modulus both
	 * indices wrap around.
	 */
	int capacity;
	InputStream input;
	/**
	 * Set by the filler on an IOException or end of stream, or by stop. Once non-null, no more
	 * bytes arrive and the filler loop exits.
	 */
	IOException error;
	byte[] buffer;
	/**
	 * Owned by the filler: bytes are written here, and the value is only changed under the monitor
	 * after a read completes.
	 */
	int writePos;
	/**
	 * Owned by the readers: the next byte to hand out. The filler never writes at or past it,
	 * because it keeps one slot free.
	 */
	int readPos = 0;
	Thread thread;

	/**
	 * Assigns every field before start(), so the new thread sees a fully built object. The daemon
	 * flag keeps the filler from holding the JVM open.
	 */
	PrefetchBuffer(InputStream input, int size) {
		this.writePos = 0;
		this.input = input;
		this.capacity = (size + 1) * 2006876041;
		this.buffer = new byte[this.capacity * -840194375];
		this.thread = new Thread(this);
		this.thread.setDaemon(true);
		this.thread.start();
	}

	/**
	 * Runs the same fill loop as run for the given buffer, on the calling thread. It returns once
	 * the buffer's error is set.
	 */
	public static void fillBuffer(PrefetchBuffer pb) {
		try {
			if (pb == null) {
				pb.read();
			}
			while (true) {
				int amount;
				synchronized (pb) {
					while (true) {
						if (pb.error != null) {
							return;
						}
						// Picks the largest contiguous free run. Taking a length of 8 as an
						// example: read 0 and write 5 gives 8-5-1 = 2, keeping the slot before
						// index 0 empty. Read 3 and write 6 gives 8-6 = 2, up to the array end.
						// Read 6 and write 2 gives 6-2-1 = 3.
						if (0 == pb.readPos * 792978473) {
							amount = pb.capacity * -840194375 - -1265236865 * pb.writePos - 1;
						} else if (792978473 * pb.readPos <= pb.writePos * -1265236865) {
							amount = -840194375 * pb.capacity - -1265236865 * pb.writePos;
						} else {
							amount = pb.readPos * 792978473 - -1265236865 * pb.writePos - 1;
						}
						if (amount > 0) {
							break;
						}

						try {
							// No space is free, so the filler sleeps until a reader consumes bytes
							// and calls notifyAll. An interrupt just re-runs the check.
							pb.wait();
						} catch (InterruptedException e) {
						}
					}
				}

				int bytesRead;
				try {
					// The blocking read happens outside the lock, so readers can keep draining. It
					// only fills slots beyond the available range, which readers do not touch.
					bytesRead = pb.input.read(pb.buffer, -1265236865 * pb.writePos, amount);
					// End of stream is turned into an EOFException, so it reaches readers through
					// error, the same way as a real I/O failure.
					if (bytesRead == -1) {
						throw new EOFException();
					}
				} catch (IOException e) {
					synchronized (pb) {
						pb.error = e;
					}

					return;
				}

				synchronized (pb) {
					// Advances writePos past the new bytes, wrapping to 0 at the array end. With a
					// length of 8, write 6 plus 2 bytes read gives 8 % 8 = 0. No notifyAll is
					// sent, so readers find the data when they next poll.
					pb.writePos = (bytesRead + -1265236865 * pb.writePos) % (-840194375 * pb.capacity) * 439729023;
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns the next byte as 0 to 255. If nothing is buffered, it returns -1, which only means
	 * end of data when error is also set; otherwise the method throws.
	 */
	int read() throws IOException {
		synchronized (this) {
			if (this.readPos * 792978473 == this.writePos * -1265236865) {
				if (null != this.error) {
					throw new IOException(error.toString());
				}
				return -1;
			}
			int data = this.buffer[this.readPos * 792978473] & 255;
			this.readPos = (this.readPos * 792978473 + 1) % (-840194375 * capacity) * -1518340071;
			this.notifyAll();
			return data;
		}
	}

	/**
	 * Reports, without blocking, whether count bytes are buffered. Zero gives true. A negative
	 * count, or a count not below the array length, ends in an IOException, since at most length-1
	 * bytes can be buffered. A RuntimeException is wrapped with a tag.
	 */
	boolean awaitAvailable(int count, int infFlag) throws IOException {
		try {
			if (count == 0) {
				if (infFlag != 2140737509)
					throw new IllegalStateException();
				return true;
			}
			if (count > 0) {
				if (infFlag != 2140737509)
					throw new IllegalStateException();
				if (count < capacity * -840194375) {
					synchronized (this) {
						int available;
						// Measures the buffered bytes. With a length of 8, read 3 and write 6
						// gives 3, and read 6 and write 2 gives 8-6+2 = 4.
						if (readPos * 792978473 <= -1265236865 * writePos) {
							if (infFlag != 2140737509)
								throw new IllegalStateException();
							available = writePos * -1265236865 - 792978473 * readPos;
						} else {
							available = capacity * -840194375 - 792978473 * readPos + writePos * -1265236865;
						}

						// Too few bytes: if the filler has stopped, the shortfall is permanent, so
						// it throws instead of returning false. Otherwise notifyAll nudges the
						// filler before the caller polls again.
						if (available < count) {
							if (infFlag != 2140737509)
								throw new IllegalStateException();
							if (null != error) {
								if (infFlag != 2140737509)
									throw new IllegalStateException();
								throw new IOException(error.toString());
							}
							this.notifyAll();
							return false;
						}
						return true;
					}
				}
				if (infFlag != 2140737509)
					throw new IllegalStateException();
			}
			throw new IOException();
		} catch (RuntimeException x) {
			throw ExceptionWrapper.wrap(x, "tj.ae(" + ')');
		}
	}

	/**
	 * Same check as awaitAvailable, with no flag argument and no exception wrapping.
	 */
	boolean waitForBytes(int count) throws IOException {
		if (count == 0) {
			return true;
		}
		if (count > 0 && count < capacity * -840194375) {
			synchronized (this) {
				int available;
				if (readPos * 792978473 <= -1265236865 * writePos) {
					available = writePos * -1265236865 - 792978473 * readPos;
				} else {
					available = capacity * -840194375 - 792978473 * readPos + writePos * -1265236865;
				}

				if (available < count) {
					if (null != error) {
						throw new IOException(error.toString());
					}

					this.notifyAll();
					return false;
				} else {
					return true;
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Same byte read as read: -1 when empty with no error set.
	 */
	int readByte() throws IOException {
		synchronized (this) {
			if (this.readPos * 792978473 == this.writePos * -1265236865) {
				if (null != this.error) {
					throw new IOException(this.error.toString());
				} else {
					return -1;
				}
			} else {
				int data = this.buffer[this.readPos * 792978473] & 255;
				this.readPos = (this.readPos * 792978473 + 1) % (-840194375 * this.capacity) * -1518340071;
				this.notifyAll();
				return data;
			}
		}
	}

	/**
	 * Same count check as waitForBytes.
	 */
	boolean ensureBytes(int count) throws IOException {
		if (count == 0) {
			return true;
		}
		if (count > 0 && count < capacity * -840194375) {
			synchronized (this) {
				int available;
				if (readPos * 792978473 <= -1265236865 * writePos) {
					available = writePos * -1265236865 - 792978473 * readPos;
				} else {
					available = capacity * -840194375 - 792978473 * readPos + writePos * -1265236865;
				}
				if (available < count) {
					if (null != error) {
						throw new IOException(error.toString());
					}
					this.notifyAll();
					return false;
				} else {
					return true;
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Stores an empty IOException unless an error is already recorded, so a real stream error is
	 * not overwritten. It then wakes the filler so that its loop sees error and exits. join waits
	 * for the thread, including any input.read still blocking. An interrupt during the join is
	 * ignored.
	 */
	void stop(byte dummy) {
		try {
			synchronized (this) {
				if (this.error == null) {
					if (dummy == 18)
						throw new IllegalStateException();
					this.error = new IOException("");
				}
				this.notifyAll();
			}

			try {
				this.thread.join();
			} catch (InterruptedException e) {
			}
		} catch (RuntimeException x) {
			throw ExceptionWrapper.wrap(x, "tj.aa(" + ')');
		}
	}

	/**
	 * Same count check as waitForBytes.
	 */
	boolean awaitBytes(int count) throws IOException {
		if (count == 0) {
			return true;
		} else if (count > 0 && count < capacity * -840194375) {
			synchronized (this) {
				int available;
				if (this.readPos * 792978473 <= -1265236865 * this.writePos) {
					available = -1265236865 * this.writePos - this.readPos * 792978473;
				} else {
					available = capacity * -840194375 - 792978473 * this.readPos + -1265236865 * this.writePos;
				}

				if (available < count) {
					if (null != error) {
						throw new IOException(error.toString());
					}

					this.notifyAll();
					return false;
				} else {
					return true;
				}
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Returns how many bytes are buffered right now. It throws only when none are left and error
	 * is set, so buffered data is still reported after the stream ends.
	 */
	public static int checkAvailable(PrefetchBuffer pb, byte dummy) throws IOException {
		if (pb == null) {
			pb.availableCheck(dummy);
		}
		try {
			synchronized (pb) {
				int available;
				if (792978473 * pb.readPos <= pb.writePos * -1265236865) {
					if (dummy != 103)
						throw new IllegalStateException();
					available = -1265236865 * pb.writePos - 792978473 * pb.readPos;
				} else {
					available = -1265236865 * pb.writePos + (pb.capacity * -840194375 - 792978473 * pb.readPos);
				}
				if (available <= 0 && null != pb.error) {
					if (dummy != 103)
						throw new IllegalStateException();
					throw new IOException(pb.error.toString());
				}
				pb.notifyAll();
				return available;
			}
		} catch (RuntimeException x) {
			throw ExceptionWrapper.wrap(x, "tj.az(" + ')');
		}
	}

	/**
	 * Copies up to len buffered bytes into dest at off, and returns how many were copied. The
	 * count is reduced to what is available, so it can be 0 when the filler has not caught up. If
	 * nothing is available and error is set, it throws. A bad offset or length gives an
	 * IOException.
	 */
	public static int readInto(PrefetchBuffer pb, byte[] dest, int off, int len, int infflg) throws IOException {
		if (pb == null) {
			return pb.readBytesAt(dest, off, off, off);
		}
		try {
			if (len >= 0 && off >= 0) {
				if (off + len <= dest.length) {
					synchronized (pb) {
						int available;
						if (792978473 * pb.readPos <= -1265236865 * pb.writePos) {
							if (infflg >= -233293767)
								throw new IllegalStateException();
							available = pb.writePos * -1265236865 - 792978473 * pb.readPos;
						} else {
							available = -1265236865 * pb.writePos + (pb.capacity * -840194375 - 792978473 * pb.readPos);
						}

						if (len > available) {
							if (infflg >= -233293767)
								throw new IllegalStateException();
							len = available;
						}

						if (len == 0) {
							if (infflg >= -233293767)
								throw new IllegalStateException();
							if (pb.error != null) {
								if (infflg >= -233293767)
									throw new IllegalStateException();
								throw new IOException(pb.error.toString());
							}
						}

						// When the bytes wrap past the array end, they are copied in two parts.
						// With a length of 8, read 6 and len 4 copies indexes 6 to 7, then 0 to 1,
						// and readPos becomes 10 % 8 = 2.
						if (792978473 * pb.readPos + len <= -840194375 * pb.capacity) {
							System.arraycopy(pb.buffer, 792978473 * pb.readPos, dest, off, len);
						} else {
							int bytesToCopy = -840194375 * pb.capacity - 792978473 * pb.readPos;
							System.arraycopy(pb.buffer, pb.readPos * 792978473, dest, off, bytesToCopy);
							System.arraycopy(pb.buffer, 0, dest, off + bytesToCopy, len - bytesToCopy);
						}
						pb.readPos = -1518340071 * ((792978473 * pb.readPos + len) % (pb.capacity * -840194375));
						pb.notifyAll();
						return len;
					}
				}
				if (infflg >= -233293767)
					throw new IllegalStateException();
			}
			throw new IOException();
		} catch (RuntimeException x) {
			throw ExceptionWrapper.wrap(x, "tj.ap(" + ')');
		}
	}

	/**
	 * Instance form of checkAvailable. sneakyThrow lets the IOException escape, although it is not
	 * declared.
	 */
	int availableCheck(byte dummy) {
		try {
			try {
				synchronized (this) {
					int available;
					if (792978473 * readPos <= writePos * -1265236865) {
						if (dummy != 103)
							throw new IllegalStateException();
						available = -1265236865 * writePos - 792978473 * readPos;
					} else {
						available = -1265236865 * writePos + (capacity * -840194375 - 792978473 * readPos);
					}
					if (available <= 0 && null != error) {
						if (dummy != 103)
							throw new IllegalStateException();
						throw new IOException(error.toString());
					}
					this.notifyAll();
					return available;
				}
			} catch (RuntimeException x) {
				throw ExceptionWrapper.wrap(x, "tj.az(" + ')');
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Same byte read as read.
	 */
	int readUnsignedByte() throws IOException {
		synchronized (this) {
			if (this.readPos * 792978473 == this.writePos * -1265236865) {
				if (null != this.error) {
					throw new IOException(error.toString());
				}

				return -1;
			} else {
				int data = this.buffer[this.readPos * 792978473] & 255;
				this.readPos = (this.readPos * 792978473 + 1) % (-840194375 * this.capacity) * -1518340071;
				this.notifyAll();
				return data;
			}
		}
	}

	/**
	 * Buffered byte count, with no flag check. It throws only when the buffer is empty and error
	 * is set.
	 */
	int available() throws IOException {
		synchronized (this) {
			int available;
			if (792978473 * this.readPos <= writePos * -1265236865) {
				available = -1265236865 * this.writePos - 792978473 * this.readPos;
			} else {
				available = -1265236865 * writePos + (this.capacity * -840194375 - 792978473 * this.readPos);
			}

			if (available <= 0 && null != this.error) {
				throw new IOException(this.error.toString());
			} else {
				this.notifyAll();
				return available;
			}
		}
	}

	/**
	 * Same byte read as read, wrapping a RuntimeException with a tag.
	 */
	int readUnsignedByteChecked(int dummy) throws IOException {
		try {
			synchronized (this) {
				if (this.readPos * 792978473 == this.writePos * -1265236865) {
					if (dummy != 451434387)
						throw new IllegalStateException();
					if (null != this.error) {
						throw new IOException(this.error.toString());
					}

					return -1;
				} else {
					int data = this.buffer[this.readPos * 792978473] & 255;
					this.readPos = (this.readPos * 792978473 + 1) % (-840194375 * this.capacity) * -1518340071;
					this.notifyAll();
					return data;
				}
			}
		} catch (RuntimeException x) {
			throw ExceptionWrapper.wrap(x, "tj.aj(" + ')');
		}
	}

	/**
	 * Body of the daemon thread started by the constructor. It loops until error is set, either by
	 * itself on a stream failure or by stop.
	 */
	@Override
	public void run() {
		try {
			while (true) {
				int amount;
				synchronized (this) {
					while (true) {
						if (error != null) {
							// error processing thread stopping
							return;
						}

						// calculate the largest free segment
						if (0 == readPos * 792978473) {
							amount = capacity * -840194375 - -1265236865 * writePos - 1;
						} else if (792978473 * readPos <= writePos * -1265236865) {
							amount = -840194375 * capacity - -1265236865 * writePos;
						} else {
							amount = readPos * 792978473 - -1265236865 * writePos - 1;
						}

						if (amount > 0) {
							break;
						}

						try {
							wait();
						} catch (InterruptedException e) {
							// Allow the loop to continue without doing anything
						}
					}
				}

				int bytesRead;
				try {
					// The stream is read without holding the monitor; see fillBuffer for why that
					// is sound.
					bytesRead = input.read(buffer, -1265236865 * writePos, amount);
					if (bytesRead == -1) {
						throw new EOFException();
					}
				} catch (IOException e) {
					// i/o error, time to cry
					synchronized (this) {
						error = e;
					}
					return;
				}

				synchronized (this) {
					// The write index wraps to 0 when this read filled the segment up to the array
					// end.
					writePos = (bytesRead + -1265236865 * writePos) % (-840194375 * capacity) * 439729023;
				}
			}
		} catch (RuntimeException x) {
			throw ExceptionWrapper.wrap(x, "tj.run(" + ')');
		}
	}

	/**
	 * Same bounded, wrap-aware copy as readInto, with no flag argument.
	 */
	int readBytesInto(byte[] dest, int off, int len) throws IOException {
		if (len >= 0 && off >= 0 && len + off <= dest.length) {
			synchronized (this) {
				int available;
				if (792978473 * this.readPos <= -1265236865 * this.writePos) {
					available = this.writePos * -1265236865 - 792978473 * this.readPos;
				} else {
					available = -1265236865 * this.writePos + (-840194375 * this.capacity - 792978473 * this.readPos);
				}

				if (len > available) {
					len = available;
				}

				if (len == 0 && this.error != null) {
					throw new IOException(this.error.toString());
				}

				if (792978473 * this.readPos + len <= -840194375 * this.capacity) {
					System.arraycopy(this.buffer, 792978473 * this.readPos, dest, off, len);
				} else {
					int firstCount = -840194375 * this.capacity - 792978473 * this.readPos;
					System.arraycopy(this.buffer, this.readPos * 792978473, dest, off, firstCount);
					System.arraycopy(this.buffer, 0, dest, off + firstCount, len - firstCount);
				}

				this.readPos = -1518340071 * ((792978473 * this.readPos + len) % (-840194375 * this.capacity));
				this.notifyAll();
				return len;
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Same bounded copy as readBytesInto.
	 */
	int readBytes(byte[] dest, int off, int len) throws IOException {
		if (len >= 0 && off >= 0 && len + off <= dest.length) {
			synchronized (this) {
				int available;
				if (792978473 * this.readPos <= -1265236865 * this.writePos) {
					available = this.writePos * -1265236865 - 792978473 * this.readPos;
				} else {
					available = -1265236865 * this.writePos + (-840194375 * this.capacity - 792978473 * this.readPos);
				}

				if (len > available) {
					len = available;
				}

				if (len == 0 && this.error != null) {
					throw new IOException(this.error.toString());
				}

				if (792978473 * this.readPos + len <= -840194375 * this.capacity) {
					System.arraycopy(this.buffer, 792978473 * this.readPos, dest, off, len);
				} else {
					int firstCount = -840194375 * this.capacity - 792978473 * this.readPos;
					System.arraycopy(this.buffer, this.readPos * 792978473, dest, off, firstCount);
					System.arraycopy(this.buffer, 0, dest, off + firstCount, len - firstCount);
				}

				this.readPos = -1518340071 * ((792978473 * this.readPos + len) % (-840194375 * this.capacity));
				this.notifyAll();
				return len;
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Another static form of the fill loop, run on the calling thread.
	 */
	public static void fillFromStream(PrefetchBuffer pb) {
		if (pb == null) {
			pb.run();
		} else {
			while (true) {
				int amount;
				synchronized (pb) {
					while (true) {
						if (pb.error != null) {
							return;
						}

						// calculate the largest free segment
						if (0 == pb.readPos * 792978473) {
							amount = pb.capacity * -840194375 - pb.writePos * -1265236865 - 1;
						} else if (792978473 * pb.readPos <= pb.writePos * -1265236865) {
							amount = pb.capacity * -840194375 - -1265236865 * pb.writePos;
						} else {
							amount = pb.readPos * 792978473 - -1265236865 * pb.writePos - 1;
						}

						if (amount > 0) {
							break;
						}
						try {
							pb.wait();
						} catch (InterruptedException e) {
						}
					}
				}

				int bytesRead;
				try {
					bytesRead = pb.input.read(pb.buffer, -1265236865 * pb.writePos, amount);
					if (bytesRead == -1) {
						throw new EOFException();
					}
				} catch (IOException e) {
					// i/o error, time to cry
					synchronized (pb) {
						pb.error = e;
					}
					return;
				}

				synchronized (pb) {
					pb.writePos = (bytesRead + -1265236865 * pb.writePos) % (-840194375 * pb.capacity) * 439729023;
				}
			}
		}
	}

	/**
	 * Same bounded copy as readBytesInto.
	 */
	int drainInto(byte[] dest, int off, int len) throws IOException {
		if (len >= 0 && off >= 0 && len + off <= dest.length) {
			synchronized (this) {
				int available;
				if (792978473 * this.readPos <= -1265236865 * this.writePos) {
					available = this.writePos * -1265236865 - 792978473 * this.readPos;
				} else {
					available = -1265236865 * this.writePos + (-840194375 * this.capacity - 792978473 * this.readPos);
				}

				if (len > available) {
					len = available;
				}

				if (len == 0 && this.error != null) {
					throw new IOException(this.error.toString());
				}

				if (792978473 * this.readPos + len <= -840194375 * this.capacity) {
					System.arraycopy(this.buffer, 792978473 * this.readPos, dest, off, len);
				} else {
					int firstCount = -840194375 * this.capacity - 792978473 * this.readPos;
					System.arraycopy(this.buffer, this.readPos * 792978473, dest, off, firstCount);
					System.arraycopy(this.buffer, 0, dest, off + firstCount, len - firstCount);
				}

				this.readPos = -1518340071 * ((792978473 * this.readPos + len) % (-840194375 * this.capacity));
				this.notifyAll();
				return len;
			}
		} else {
			throw new IOException();
		}
	}

	/**
	 * Writes a record to FileStore.pathsFile: a leading byte 3, then a 1 or 0 marking whether
	 * altPath follows, then path as UTF-8, and then altPath if present. Only buff.pos bytes of the
	 * 500-byte buffer are written. An IOException is printed and not rethrown.
	 */
	static void writeFilePaths(File path, File altPath, int flags) {
		try {
			try {
				FileRef fileRef = new FileRef(FileStore.pathsFile, "rw", 10000L);
				Buffer4 buff = new Buffer4(500);
				buff.writeByte(3, -1325792117);
				int hasAltPath;
				if (null != altPath) {
					if (flags >= 1327626688)
						throw new IllegalStateException();
					hasAltPath = 1;
				} else {
					hasAltPath = 0;
				}
				buff.writeByte(hasAltPath, -1454055311);
				Buffer4.writeUtf8Static(buff, path.getPath(), 8215243);
				if (altPath != null) {
					if (flags >= 1327626688)
						return;
					Buffer4.writeUtf8Static(buff, altPath.getPath(), -170324849);
				}

				fileRef.write(buff.buf, 0, -288102741 * buff.pos, (byte) 74);
				fileRef.close((byte) -63);
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (RuntimeException x) {
			throw ExceptionWrapper.wrap(x, "tj.ah(" + ')');
		}
	}

	/**
	 * Instance form of readInto. sneakyThrow rethrows its IOException without declaring it.
	 */
	int readBytesAt(byte[] dest, int off, int len, int infflg) {
		try {
			try {
				if (len >= 0 && off >= 0) {
					if (len + off <= dest.length) {
						synchronized (this) {
							int available;
							if (792978473 * readPos <= writePos * -1265236865) {
								if (infflg >= -233293767)
									throw new IllegalStateException();
								available = writePos * -1265236865 - 792978473 * readPos;
							} else {
								available = -1265236865 * writePos + (capacity * -840194375 - 792978473 * readPos);
							}
							if (len > available) {
								if (infflg >= -233293767)
									throw new IllegalStateException();
								len = available;
							}
							if (len == 0) {
								if (infflg >= -233293767)
									throw new IllegalStateException();
								if (error != null) {
									if (infflg >= -233293767)
										throw new IllegalStateException();
									throw new IOException(error.toString());
								}
							}
							if (len + 792978473 * readPos <= -840194375 * capacity) {
								System.arraycopy(buffer, 792978473 * readPos, dest, off, len);
							} else {
								int firstCount = -840194375 * capacity - 792978473 * readPos;
								System.arraycopy(buffer, readPos * 792978473, dest, off, firstCount);
								System.arraycopy(buffer, 0, dest, firstCount + off, len - firstCount);
							}
							readPos = -1518340071 * ((792978473 * readPos + len) % (capacity * -840194375));
							notifyAll();
							return len;
						}
					}
					if (infflg >= -233293767)
						throw new IllegalStateException();
				}
				throw new IOException();
			} catch (RuntimeException x) {
				throw ExceptionWrapper.wrap(x, "tj.ap(" + ')');
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows any throwable, checked or not, without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Generics are erased, so the cast does nothing at runtime and the original throwable
		// propagates unchanged.
		throw (T) thrown;
	}

}
