/*
 * Manages one cache index and its groups: it checks downloaded index data and group data, keeps
 * accepted data in memory and re-requests anything that fails a check. An index read starts in the
 * setChecksum-family methods. They record the expected CRC and revision, then read the entry from
 * the owner archive through Animation2.queueRead, or ask the ResourceStreamer for it. The receive
 * methods check an incoming index (CRC32, a format byte of 5 to 7, then the revision), decode it
 * with Archive2.decodeIndex, and call refreshLoaded. refreshLoaded puts one ComponentHolder per
 * non-empty group on RequestWorker's shared queue, starting the worker thread if needed. Group
 * replies are then checked against checksums and a trailer matched to altChecksums. Every instance
 * shares the one static CRC32, and the progress methods average over the groups whose size is
 * positive.
 */
package unnamed;

import java.util.zip.CRC32;

/**
 * The per-group arrays used below (blocks, sizes, checksums, altChecksums, versions, indexTables,
 * extras) are not declared here and come from Callback.
 */
public class CacheResource extends Callback {

	/**
	 * Stored scaled and always read back through a multiplier before it is compared. When it reads
	 * 1, every receive method throws rather than replace the index, and isReady and isComplete
	 * report true. Reading 2 while prioritized also counts as fully loaded. Being volatile, a
	 * write to it is seen at once by other threads.
	 */
	volatile int state;
	static final int cycleLimit = 200;
	static final byte defaultFlag = 0;
	static final int segmentKind = 2;
	private static final boolean assertionsOff;
	static final int segmentLimit = 200;
	Archive archive;
	/**
	 * One checksum engine for all instances; each use runs reset, update and getValue in that
	 * order, and receiveIndex holds its lock across that run.
	 */
	static CRC32 crc;
	boolean prioritized;
	static final int zeroSlot = 0;
	Archive owner;
	int fileId;
	boolean pinned = false;
	int checksum;
	/**
	 * One flag per group, sized to blocks by refreshLoaded or scheduleLoads; true once the group's
	 * data passed its checks or was queued for writing to the local archive.
	 */
	volatile boolean[] loaded;
	boolean urgent;
	int version;
	/**
	 * Highest group index queued for a local read; when the reply for that index arrives with
	 * loaded false, state is set to mark that the scan has finished.
	 */
	int lastIndex;
	ResourceStreamer streamer;

	/**
	 * Records the expected index checksum and revision, then fetches the index entry for fileId.
	 * If an owner archive exists it is read from there, and the reply comes back through a receive
	 * method; otherwise it is requested from the streamer. A non-negative guard throws before any
	 * request is made.
	 */
	void setChecksumVersion(int i, int versionValue, byte guard) {
		try {
			this.checksum = i * -1806480391;
			this.version = versionValue * -897262947;
			if (null != owner) {
				if (guard >= 0)
					throw new IllegalStateException();
				Animation2.queueRead(fileId * -372389133, owner, this, 1054144310);
			} else
				streamer.addRequest(this, 1248972653 * Opcode.MAX_VALUE.code,
						-372389133 * fileId, -283933111 * checksum, (byte) 0, true, (short) 7285);
		} catch (RuntimeException runtimeexception) {
			// Every try-wrapped method rethrows its RuntimeException through ExceptionWrapper.wrap
			// with a short method tag, so the caller sees one wrapped exception type.
			throw ExceptionWrapper.wrap(runtimeexception,
					("ur.ap(" + ')'));
		}
	}

	/**
	 * Only a state that reads 1 counts as ready; no other value does.
	 */
	public boolean isReady(byte i) {
		try {
			return 227431173 * state == 1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					("ur.aq(" + ')'));
		}
	}

	/**
	 * Reports 100 once state reads 1, or reads 2 while prioritized. Otherwise it reports 99 if
	 * blocks already exists, and in the remaining case takes the streamer's progress on the index
	 * request and caps it at 99. For example, a streamer result of 100 is reported as 99, so a
	 * full 100 only ever comes from the state checks. A guard of 19 or more throws.
	 */
	public int getProgress(byte i) {
		try {
			if (state * 227431173 != 1) {
				if (i >= 19)
					throw new IllegalStateException();
				if (!prioritized || 2 != 227431173 * state) {
					if (null != blocks)
						return 99;
					int loaded = streamer.getProgress(1248972653
							* Opcode.MAX_VALUE.code, -372389133 * fileId, 1223957459);
					if (loaded >= 100) {
						if (i >= 19)
							throw new IllegalStateException();
						loaded = 99;
					}
					return loaded;
				}
				return 100;
			}
			return 100;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					("ur.ah(" + ')'));
		}
	}

	/**
	 * Static form of refreshLoaded with no argument check and no worker-start callback: it
	 * rebuilds loaded and queues a local read for each non-empty group.
	 */
	public static void scheduleLoads(CacheResource resource) {
		resource.loaded = new boolean[resource.blocks.length];
		for (int i = 0; i < resource.loaded.length; i++)
			resource.loaded[i] = false;
		// With no local archive there is nothing to read from disk, so state is set at once and
		// groups will only come from the streamer.
		if (resource.archive == null) {
			resource.state = -1559592499;
			return;
		}
		// Resetting lastIndex first lets the check after the loop see whether any group was queued
		// at all.
		resource.lastIndex = 751184217;
		for (int i = 0; i < resource.loaded.length; i++) {
			// Groups whose size is zero or less are never read from the archive and keep their
			// loaded flag false.
			if (resource.sizes[i] > 0) {
				Archive archive = resource.archive;
				// The holder carries the group index in hash, the archive to read from in owner,
				// and this resource in child, so the worker can route the result back.
				ComponentHolder holder = new ComponentHolder();
				holder.flags = 1761923259;
				holder.hash = i;
				holder.owner = archive;
				holder.child = resource;
				// The holder is appended under the queue lock before the worker lock is taken, so
				// a newly started worker finds it waiting.
				synchronized (RequestWorker.queue) {
					RequestWorker.queue.addLast(holder);
				}
				synchronized (RequestWorker.lock) {
					// A new worker thread is started only while activeCount reads zero. It is a
					// daemon thread, so it does not keep the JVM alive, and its priority is set
					// after start.
					if (0 == -1841139391 * RequestWorker.activeCount) {
						RequestWorker.workerThread = new Thread(new RequestWorker());
						RequestWorker.workerThread.setDaemon(true);
						RequestWorker.workerThread.start();
						RequestWorker.workerThread.setPriority(5);
					}
					// Each queued group refreshes activeCount to the same stored value.
					RequestWorker.activeCount = 1885002398;
				}
				// After the loop, lastIndex holds the highest index that was queued. If it still
				// reads -1, no group had a positive size and state is set immediately.
				resource.lastIndex = i * 1104572499;
			}
		}
		if (resource.lastIndex * -2126352105 == -1)
			resource.state = -926665323;
	}

	@Override
	public void requestIndex(int i, byte guard) {
		try {
			streamer.evictEntrySync(fileId * -372389133, i, (byte) 28);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					("ur.ae(" + ')'));
		}
	}

	@Override
	void requestBlock(int i, int guard) {
		try {
			if (archive != null) {
				if (guard >= 1491123636)
					return;
				if (null != loaded) {
					if (guard >= 1491123636)
						throw new IllegalStateException();
					if (loaded[i]) {
						if (guard >= 1491123636)
							throw new IllegalStateException();
						Animation2.queueRead(i, archive, this, 1054144310);
						return;
					}
				}
			}
			streamer.addRequest(this, -372389133 * fileId, i, checksums[i], (byte) 4, true, (short) 8482);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					("ur.az(" + ')'));
		}
	}

	/**
	 * Empties every per-group array and sets state, leaving the resource with zero groups until
	 * the next index decode; clearState and resetState do the same.
	 */
	void resetArrays() {
		state = 1175782298;
		versions = new int[0];
		checksums = new int[0];
		altChecksums = new int[0];
		sizes = new int[0];
		indexTables = (new int[0][]);
		blocks = new Object[0];
		extras = (new Object[0][]);
	}

	/**
	 * Hands the raw, still packed index bytes to Archive2.decodeIndex.
	 */
	public void loadData(byte[] archivebytes) {
		Archive2.decodeIndex(this, archivebytes, 130107288);
	}

	/**
	 * When secondhand is true, data is the index. It is refused while state reads 1; otherwise it
	 * is written to the owner archive under fileId, decoded, and the groups are rescheduled. When
	 * secondhand is false, data is group i: its last four bytes are overwritten in place, so data
	 * must be at least four bytes long. Guards at or below -1098458227 throw.
	 */
	void receiveData(int i, byte[] data, boolean secondhand,
			boolean loaded, int guard) {
		try {
			if (secondhand) {
				if (guard <= -1098458227)
					throw new IllegalStateException();
				if (1 == state * 227431173) {
					if (guard <= -1098458227)
						throw new IllegalStateException();
					throw new RuntimeException();
				}
				if (null != owner) {
					if (guard <= -1098458227)
						throw new IllegalStateException();
					RequestWorker.submitWrite(fileId * -372389133, data, owner);
				}
				Archive2.decodeIndex(this, data, 1001275420);
				refreshLoaded((byte) 1);
			} else {
				// append the expected segment version as a four-byte trailer
				data[data.length - 4] = (byte) (altChecksums[i] >> 24);
				data[data.length - 3] = (byte) (altChecksums[i] >> 16);
				data[data.length - 2] = (byte) (altChecksums[i] >> 8);
				data[data.length - 1] = (byte) altChecksums[i];
				// Only with a local archive is the stamped data queued for writing and the group
				// marked loaded; without one, the flag keeps its previous value.
				if (archive != null) {
					if (guard <= -1098458227)
						throw new IllegalStateException();
					RequestWorker.submitWrite(i, data, archive);
					this.loaded[i] = true;
				}
				// When loaded is true the group is kept in memory. Data longer than 136 bytes goes
				// into an UnsafeBuffer and shorter data stays as the array itself, so 137 bytes
				// becomes a buffer while 136 stays a byte[].
				if (loaded) {
					if (guard <= -1098458227)
						throw new IllegalStateException();
					Object block = null;
					if (data == null) {
						if (guard <= -1098458227)
							throw new IllegalStateException();
					} else if (data.length > 136) {
						if (guard <= -1098458227)
							throw new IllegalStateException();
						UnsafeBuffer unsafebuffer = new UnsafeBuffer();
						unsafebuffer.writeBytes(data, -2111853814);
						block = unsafebuffer;
					} else
						block = data;
					blocks[i] = block;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					("ur.aa(" + ')'));
		}
	}

	/**
	 * Returns the index id read back through its multiplier; the same expression is used wherever
	 * a request names this index.
	 */
	public int getFileId() {
		return fileId * -372389133;
	}

	/**
	 * Rebuilds loaded as all false, then queues a local read for every non-empty group. The
	 * argument must be 1: any other value makes it return before doing anything, or throw at the
	 * point where the worker would start.
	 */
	void refreshLoaded(byte i) {
		try {
			loaded = new boolean[blocks.length];
			for (int j = 0; j < loaded.length; j++)
				loaded[j] = false;
			if (archive == null) {
				if (i != 1)
					return;
				state = -1559592499;
			} else {
				lastIndex = 751184217;
				for (int index = 0; index < loaded.length; index++) {
					if (i != 1)
						return;
					if (sizes[index] > 0) {
						Archive archive = this.archive;
						CacheResource self = this;
						ComponentHolder holder = new ComponentHolder();
						holder.flags = 1761923259;
						holder.hash = index;
						holder.owner = archive;
						holder.child = self;
						synchronized (RequestWorker.queue) {
							RequestWorker.queue.addLast(holder);
						}
						synchronized (RequestWorker.lock) {
							if (0 == 812075201 * RequestWorker.activeCount) {
								if (i != 1)
									throw new IllegalStateException();
								RequestWorker.workerThread = new Thread(new RequestWorker());
								// The client is told a worker is starting before the thread is
								// made a daemon and started.
								client.onWorkerStarted(-1);
								RequestWorker.workerThread.setDaemon(true);
								RequestWorker.workerThread.start();
								RequestWorker.workerThread.setPriority(5);
							}
							RequestWorker.activeCount = -1254162344;
						}
						lastIndex = index * -751184217;
					}
				}
				// No group had a positive size, so the scan is already complete and state is set
				// without waiting for any reply.
				if (lastIndex * -2126352105 == -1) {
					if (i != 1)
						return;
					state = -1559592499;
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					("ur.ad(" + ')'));
		}
	}

	@Override
	int getSegmentProgress(int i, int guard) {
		try {
			if (blocks[i] != null) {
				if (guard <= 1573943269)
					throw new IllegalStateException();
				return 100;
			}
			if (loaded[i]) {
				if (guard <= 1573943269)
					throw new IllegalStateException();
				return 100;
			}
			return streamer.getProgress(-372389133 * fileId, i, 1324150727);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					("ur.af(" + ')'));
		}
	}

	/**
	 * Returns the raw flag; a null array or an out-of-range index ends up as a wrapped
	 * RuntimeException.
	 */
	public boolean isLoaded(int i, int guard) {
		try {
			return this.loaded[i];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					("ur.ab(" + ')'));
		}
	}

	/**
	 * True exactly when getEntry returns something for i; a guard of -1851359174 throws in that
	 * case.
	 */
	public boolean hasCache(int i, int guard) {
		try {
			boolean bool;
			if (getEntry(i, (byte) -28) != null) {
				if (guard == -1851359174)
					throw new IllegalStateException();
				bool = true;
			} else
				bool = false;
			return bool;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					("ur.am(" + ')'));
		}
	}

	@Override
	public void prefetch(int i) {
		streamer.evictEntrySync(fileId * -372389133, i, (byte) 54);
	}

	/**
	 * Shared receive path for index and group replies. When archive is the owner, data is the
	 * index: a null reply, a CRC32 mismatch on the whole array, or a revision mismatch each
	 * re-request it from the streamer and return. Otherwise data is group i, checked against its
	 * checksum and trailer. A null or failed group is re-requested only when urgent or loaded is
	 * set.
	 */
	public static void receiveFile(CacheResource resource, Archive archive,
			int i, byte[] data, boolean loaded) {
		if (resource.owner == archive) {
			if (1 == 227431173 * resource.state)
				throw new RuntimeException();
			if (null == data) {
				resource.streamer.addRequest(resource, (Opcode.MAX_VALUE.code * 1248972653), -372389133 * resource.fileId, resource.checksum * -283933111, (byte) 0, true, (short) 24355);
				return;
			}
			crc.reset();
			crc.update(data, 0, data.length);
			int crcValue = (int) crc.getValue();
			if (crcValue != -283933111 * resource.checksum) {
				resource.streamer.addRequest(resource, (Opcode.MAX_VALUE.code
						* 1248972653), resource.fileId * -372389133, resource.checksum * -283933111, (byte) 0, true, (short) 13901);
				return;
			}
			// Only the unpacked copy is read for the header; decodeIndex still receives the
			// original packed data.
			byte[] bytes = (SocketStream2.unpack
					(data, -1563800432));
			PacketBuffer2 buffer = new PacketBuffer2(bytes);
			int version = PacketBuffer2.readUnsignedByteStatic
					(buffer, 1458974663);
			// A format byte outside 5 to 7 throws with the message "format,fileId,i". Format 5 has
			// no revision field, so the revision stays 0 and only matches an expected revision of
			// 0.
			if (version < 5 || version > 7)
				throw (new RuntimeException
						(version + "," + resource.fileId * -372389133 + ","
								+ i));
			int revision = 0;
			if (version >= 6)
				revision = buffer.readInt(-1446726045);
			if (revision != 1420327861 * resource.version) {
				resource.streamer.addRequest(resource, (Opcode.MAX_VALUE.code
						* 1248972653), resource.fileId * -372389133, resource.checksum * -283933111, (byte) 0, true, (short) 23844);
				return;
			}
			Archive2.decodeIndex(resource, data,
					-351571431);
			resource.refreshLoaded((byte) 1);
		} else {
			if (!loaded && i == resource.lastIndex * -2126352105)
				resource.state = -1559592499;
			// Four bytes or fewer leaves no room for a trailer, so the group is treated as
			// missing.
			if (null == data || data.length <= 4) {
				resource.loaded[i] = false;
				if (resource.urgent || loaded)
					resource.streamer.addRequest(resource, -372389133 * resource.fileId, i, resource.checksums[i], (byte) 4, loaded, (short) 30585);
			} else {
				// The CRC covers everything but the last four bytes, which are read big-endian as
				// the trailer. For example, trailing bytes 00 00 01 02 give 258.
				crc.reset();
				crc.update(data, 0, data.length - 4);
				int crcValue = (int) crc.getValue();
				int trailer = (((data[data.length - 1] & 0xff)
						+ ((data[data.length - 3] & 0xff) << 16))
						+ ((data[data.length - 4] & 0xff) << 24)
						+ ((data[data.length - 2] & 0xff) << 8));
				// If the four-byte form fails, the older two-byte layout is tried: CRC over all
				// but the last two bytes, with those two as the trailer. For example, trailing
				// bytes 01 02 give 258.
				if (crcValue != resource.checksums[i]
						|| trailer != resource.altChecksums[i]) {
					crc.reset();
					crc.update(data, 0, data.length - 2);
					crcValue = (int) crc.getValue();
					trailer = (((data[data.length - 1] & 0xff)
							+ ((data[data.length - 2] & 0xff) << 8)));
				}
				if (resource.checksums[i] != crcValue
						|| trailer != resource.altChecksums[i]) {
					resource.loaded[i] = false;
					if (resource.urgent || loaded)
						resource.streamer.addRequest(resource, -372389133 * resource.fileId, i, resource.checksums[i], (byte) 4, loaded, (short) 22536);
				} else {
					// Data that passes is marked loaded; it is stored in blocks only when the
					// caller asked for it to be kept.
					resource.loaded[i] = true;
					if (loaded) {
						Object object = null;
						if (data == null)
							object = null;
						else if (data.length > 136) {
							UnsafeBuffer unsafebuffer = (new UnsafeBuffer());
							unsafebuffer.writeBytes(data,
									-2111853814);
							object = unsafebuffer;
						} else
							object = data;
						resource.blocks[i] = object;
					}
				}
			}
		}
	}

	/**
	 * Averages group progress over non-empty groups: each counts 100 toward the total. For
	 * example, three groups at 100, 50 and 0 give 150 * 100 / 300 = 50. With no non-empty groups
	 * it returns 100. The guard must be below -686309282, or it throws. progress * 100 overflows
	 * an int once the sum passes about 21 million.
	 */
	public int getOverallProgress(int i) {
		try {
			int total = 0;
			int progress = 0;
			for (int index = 0; index < blocks.length; index++) {
				if (i >= -686309282)
					throw new IllegalStateException();
				if (sizes[index] > 0) {
					if (i >= -686309282)
						throw new IllegalStateException();
					total += 100;
					progress += getSegmentProgress(index, 2103395361);
				}
			}
			if (0 == total) {
				if (i >= -686309282)
					throw new IllegalStateException();
				return 100;
			}
			return progress * 100 / total;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					("ur.as(" + ')'));
		}
	}

	/**
	 * Returns the queue's first command cast to DrawCommand; a command of another type throws
	 * ClassCastException.
	 */
	public static DrawCommand unwrapModel(CommandQueue queue) {
		if (queue == null)
			queue.reset();
		return (DrawCommand) queue.commands.first();
	}

	/**
	 * Same result as getProgress, without the guard check.
	 */
	public int getPercentLoaded() {
		if (state * 227431173 != 1) {
			if (!prioritized || 2 != 227431173 * state) {
				if (null != blocks)
					return 99;
				int loaded = streamer.getProgress(1248972653
						* Opcode.MAX_VALUE.code, -372389133 * fileId, 1628239011);
				if (loaded >= 100)
					loaded = 99;
				return loaded;
			}
			return 100;
		}
		return 100;
	}

	/**
	 * Null stays null. Over 136 bytes, the data is placed in a new UnsafeBuffer through
	 * initBuffer; shorter data is returned as the array itself.
	 */
	public static Object wrapBytes(byte[] data,
			boolean loaded) {
		if (data == null)
			return null;
		if (data.length > 136) {
			UnsafeBuffer unsafebuffer = new UnsafeBuffer();
			UnsafeBuffer.initBuffer(unsafebuffer, data);
			return unsafebuffer;
		}
		return data;
	}

	@Override
	void prefetchSegment(int i) {
		if (archive != null && null != loaded && loaded[i])
			Animation2.queueRead(i, archive, this, 1054144310);
		else
			streamer.addRequest(this, -372389133 * fileId, i, checksums[i], (byte) 4, true, (short) 22494);
	}

	/**
	 * Same averaging as getOverallProgress, but with no non-empty groups it returns a fixed value
	 * rather than 100.
	 */
	public int getAverageProgress() {
		int i = 0;
		int progress = 0;
		for (int index = 0; index < blocks.length; index++) {
			if (sizes[index] > 0) {
				i += 100;
				progress += getSegmentProgress(index, 1764989137);
			}
		}
		if (0 == i)
			return -1329479794;
		return progress * 100 / i;
	}

	@Override
	public void requestLow(int i) {
		streamer.evictEntrySync(fileId * -372389133, i, (byte) 30);
	}

	@Override
	public void requestHigh(int i) {
		// Forwards to evictEntrySync with its own tag byte and its own factor on fileId.
		streamer.evictEntrySync(fileId * 1882504503, i, (byte) 67);
	}

	@Override
	void requestRetry(int i) {
		if (archive != null && null != loaded && loaded[i])
			Animation2.queueRead(i, archive, this, 1054144310);
		else
			streamer.addRequest(this, -372389133 * fileId, i, checksums[i], (byte) 4, true, (short) 24164);
	}

	@Override
	int getSegmentStatus(int i) {
		if (blocks[i] != null)
			return 100;
		if (loaded[i])
			return 100;
		return streamer.getProgress(-372389133 * fileId, i, 1832917343);
	}

	/**
	 * Unguarded form of receiveData. Since an array's length is never negative, the size test here
	 * holds for every non-null array, so a kept group is always stored as an UnsafeBuffer.
	 */
	void writeSegment(int i, byte[] data, boolean secondhand,
			boolean loaded) {
		if (secondhand) {
			if (1 == state * 227431173)
				throw new RuntimeException();
			if (null != owner)
				RequestWorker.submitWrite(fileId * -372389133, data, owner);
			Archive2.decodeIndex(this, data, -1677464323);
			refreshLoaded((byte) 1);
		} else {
			data[data.length - 4] = (byte) (altChecksums[i] >> 24);
			data[data.length - 3] = (byte) (altChecksums[i] >> 16);
			data[data.length - 2] = (byte) (altChecksums[i] >> 8);
			data[data.length - 1] = (byte) altChecksums[i];
			if (archive != null) {
				RequestWorker.submitWrite(i, data, archive);
				this.loaded[i] = true;
			}
			if (loaded) {
				Object block = null;
				if (data == null)
					block = null;
				else if (data.length > -1010162183) {
					UnsafeBuffer unsafebuffer = new UnsafeBuffer();
					unsafebuffer.writeBytes(data, -2111853814);
					block = unsafebuffer;
				} else
					block = data;
				blocks[i] = block;
			}
		}
	}

	/**
	 * Unguarded form of setChecksumVersion.
	 */
	void setChecksum(int i, int versionValue) {
		checksum = i * -1806480391;
		version = versionValue * -897262947;
		if (null != owner)
			Animation2.queueRead(fileId * -372389133, owner, this, 1054144310);
		else
			streamer.addRequest(this, 1248972653 * Opcode.MAX_VALUE.code, -372389133 * fileId, -283933111 * checksum, (byte) 0, true, (short) 15479);
	}

	/**
	 * Same flow as setChecksum, but the version is stored and the checksum read back with
	 * different factors.
	 */
	void setVersion(int i, int versionValue) {
		checksum = i * -1806480391;
		version = 586536220 * versionValue;
		if (null != owner)
			Animation2.queueRead(fileId * -372389133, owner, this, 1054144310);
		else
			streamer.addRequest(this, 1248972653 * Opcode.MAX_VALUE.code, -372389133 * fileId, (167106199 * checksum), (byte) 0, true, (short) 31330);
	}

	/**
	 * Same steps as setChecksum.
	 */
	void setChecksumAndVersion(int i, int versionValue) {
		checksum = i * -1806480391;
		version = versionValue * -897262947;
		if (null != owner)
			Animation2.queueRead(fileId * -372389133, owner, this, 1054144310);
		else
			streamer.addRequest(this, 1248972653 * Opcode.MAX_VALUE.code, -372389133 * fileId, -283933111 * checksum, (byte) 0, true, (short) 25646);
	}

	/**
	 * Static form of resetArrays.
	 */
	public static void resetState(CacheResource fileloader) {
		if (fileloader == null)
			fileloader.getFileId();
		fileloader.state = 1175782298;
		fileloader.versions = new int[0];
		fileloader.checksums = new int[0];
		fileloader.altChecksums = new int[0];
		fileloader.sizes = new int[0];
		fileloader.indexTables = (new int[0][]);
		fileloader.blocks = new Object[0];
		fileloader.extras = (new Object[0][]);
	}

	/**
	 * Instance form of receiveFile, with the same checks in the same order.
	 */
	public void receiveSegment(Archive archive, int i, byte[] data,
			boolean loaded) {
		if (owner == archive) {
			if (1 == 227431173 * state)
				throw new RuntimeException();
			if (null == data) {
				streamer.addRequest(this, (Opcode.MAX_VALUE.code * 1248972653), -372389133 * fileId, checksum * -283933111, (byte) 0, true, (short) 3240);
				return;
			}
			crc.reset();
			crc.update(data, 0, data.length);
			int crcValue = (int) crc.getValue();
			if (crcValue != -283933111 * checksum) {
				streamer.addRequest(this, (Opcode.MAX_VALUE.code
						* 1248972653), fileId * -372389133, -283933111 * checksum, (byte) 0, true, (short) 29760);
				return;
			}
			byte[] bytes = (SocketStream2.unpack
					(data, -1516657321));
			PacketBuffer2 buffer = new PacketBuffer2(bytes);
			int version = PacketBuffer2.readUnsignedByteStatic
					(buffer, 1458974663);
			if (version < 5 || version > 7)
				throw (new RuntimeException
						(version + "," + fileId * -372389133 + "," + i));
			int revision = 0;
			if (version >= 6)
				revision = buffer.readInt(-530123601);
			if (revision != 1420327861 * this.version) {
				streamer.addRequest(this, (Opcode.MAX_VALUE.code
						* 1248972653), fileId * -372389133, -283933111 * checksum, (byte) 0, true, (short) 31120);
				return;
			}
			Archive2.decodeIndex(this, data, 547637612);
			refreshLoaded((byte) 1);
		} else {
			if (!loaded && i == -2126352105 * lastIndex)
				state = -1559592499;
			if (null == data || data.length <= 4) {
				this.loaded[i] = false;
				if (urgent || loaded)
					streamer.addRequest(this, -372389133 * fileId, i, checksums[i], (byte) 4, loaded, (short) 6919);
			} else {
				crc.reset();
				crc.update(data, 0, data.length - 4);
				int crcValue = (int) crc.getValue();
				int trailer = (((data[data.length - 1] & 0xff)
						+ ((data[data.length - 3] & 0xff) << 16))
						+ ((data[data.length - 4] & 0xff) << 24)
						+ ((data[data.length - 2] & 0xff) << 8));
				if (crcValue != checksums[i]
						|| trailer != altChecksums[i]) {
					crc.reset();
					crc.update(data, 0, data.length - 2);
					crcValue = (int) crc.getValue();
					trailer = (((data[data.length - 1] & 0xff)
							+ ((data[data.length - 2] & 0xff) << 8)));
				}
				if (checksums[i] != crcValue
						|| trailer != altChecksums[i]) {
					this.loaded[i] = false;
					if (urgent || loaded)
						streamer.addRequest(this, -372389133 * fileId, i, checksums[i], (byte) 4, loaded, (short) 32734);
				} else {
					this.loaded[i] = true;
					if (loaded) {
						Object object = null;
						if (data == null)
							object = null;
						else if (data.length > 136) {
							UnsafeBuffer unsafebuffer = (new UnsafeBuffer());
							unsafebuffer.writeBytes(data,
									-2111853814);
							object = unsafebuffer;
						} else
							object = data;
						blocks[i] = object;
					}
				}
			}
		}
	}

	/**
	 * Follows receiveSegment step for step, but uses its own factors and byte masks in the
	 * comparisons. Every non-null kept group is wrapped in an UnsafeBuffer, because no length can
	 * fail the size test.
	 */
	public void receiveSegmentAlt(Archive archive, int i, byte[] data,
			boolean loaded) {
		if (owner == archive) {
			if (1 == 553498649 * state)
				throw new RuntimeException();
			if (null == data) {
				streamer.addRequest(this, (Opcode.MAX_VALUE.code * 1248972653), 330713154 * fileId, checksum * -283933111, (byte) 0, true, (short) 22751);
				return;
			}
			crc.reset();
			crc.update(data, 0, data.length);
			int crcValue = (int) crc.getValue();
			if (crcValue != -400463790 * checksum) {
				streamer.addRequest(this, (Opcode.MAX_VALUE.code
						* 1248972653), fileId * -372389133, -88657735 * checksum, (byte) 0, true, (short) 20996);
				return;
			}
			byte[] bytes = (SocketStream2.unpack
					(data, 1026159362));
			PacketBuffer2 buffer = new PacketBuffer2(bytes);
			int version = PacketBuffer2.readUnsignedByteStatic
					(buffer, 1458974663);
			if (version < 5 || version > 7)
				throw (new RuntimeException
						(version + "," + fileId * -372389133 + "," + i));
			int revision = 0;
			if (version >= 6)
				revision = buffer.readInt(-907403545);
			if (revision != 1420327861 * this.version) {
				streamer.addRequest(this, (Opcode.MAX_VALUE.code
						* 1248972653), fileId * -372389133, -283933111 * checksum, (byte) 0, true, (short) 16475);
				return;
			}
			Archive2.decodeIndex(this, data,
					-789728103);
			refreshLoaded((byte) 1);
		} else {
			if (!loaded && i == -1075824070 * lastIndex)
				state = -1559592499;
			if (null == data || data.length <= 4) {
				this.loaded[i] = false;
				if (urgent || loaded)
					streamer.addRequest(this, -372389133 * fileId, i, checksums[i], (byte) 4, loaded, (short) 17508);
			} else {
				crc.reset();
				crc.update(data, 0, data.length - 4);
				int crcValue = (int) crc.getValue();
				int trailer = (((data[data.length - 1] & 0xff)
						+ ((data[data.length - 3] & 0xff) << 16))
						+ ((data[data.length - 4] & 0xff) << 24)
						+ ((data[data.length - 2] & 0x2538d815) << 8));
				if (crcValue != checksums[i]
						|| trailer != altChecksums[i]) {
					crc.reset();
					crc.update(data, 0, data.length - 2);
					crcValue = (int) crc.getValue();
					trailer = (((data[data.length - 1] & 0xd37ec5d6)
							+ ((data[data.length - 2] & 0x10bb0ffd) << 8)));
				}
				if (checksums[i] != crcValue
						|| trailer != altChecksums[i]) {
					this.loaded[i] = false;
					if (urgent || loaded)
						streamer.addRequest(this, 1152130895 * fileId, i, checksums[i], (byte) 4, loaded, (short) 12263);
				} else {
					this.loaded[i] = true;
					if (loaded) {
						Object object = null;
						if (data == null)
							object = null;
						else if (data.length > -1476219492) {
							UnsafeBuffer unsafebuffer = (new UnsafeBuffer());
							unsafebuffer.writeBytes(data,
									-2111853814);
							object = unsafebuffer;
						} else
							object = data;
						blocks[i] = object;
					}
				}
			}
		}
	}

	/**
	 * The defaults set first are replaced right away by the arguments. The resource is handed to
	 * the streamer through storeBlock before the constructor finishes, then registered in
	 * client.resources.
	 */
	public CacheResource(Archive archive, Archive owner,
			ResourceStreamer streamer, int fileId, boolean flagOne,
			boolean flagTwo, boolean urgent, boolean prioritized,
			boolean pinned) {
		super(flagOne, flagTwo);
		this.prioritized = false;
		state = 0;
		this.urgent = false;
		lastIndex = 751184217;
		this.archive = archive;
		this.owner = owner;
		this.fileId = 1207918139 * fileId;
		this.urgent = urgent;
		this.prioritized = prioritized;
		this.pinned = pinned;
		this.streamer = streamer;
		this.streamer.storeBlock(this, -372389133 * this.fileId, -1883228194);
		registerSelf(archive, owner, streamer,
				fileId, flagOne, flagTwo,
				urgent);
	}

	@Override
	int getSegmentState(int i) {
		if (blocks[i] != null)
			return 100;
		if (loaded[i])
			return 100;
		return streamer.getProgress(-372389133 * fileId, i, 1186341684);
	}

	/**
	 * Variant of receiveFile that re-requests through queueRequest, naming 255 as the archive for
	 * the index entry. It holds the crc lock around each checksum run and unpacks with
	 * decodeBytes. It then loads the index with loadData and reschedules groups with reload.
	 */
	public void receiveIndex(Archive archive, int i, byte[] data,
			boolean loaded, byte guard) {
		if (archive == owner) {
			if (state * 227431173 == 1)
				throw new RuntimeException();
			if (data == null)
				streamer.queueRequest(this, 255, fileId * -372389133, (checksum
						* -283933111), (byte) 0, true);
			else {
				int crcValue;
				synchronized (crc) {
					crc.reset();
					crc.update(data, 0, data.length);
					crcValue = (int) crc.getValue();
				}
				if (crcValue != checksum * -283933111)
					streamer.queueRequest(this, 255, fileId * -372389133, (checksum
							* -283933111), (byte) 0, true);
				else {
					byte[] bytes = decodeBytes(data);
					PacketBuffer2 buffer = new PacketBuffer2(bytes);
					int version = buffer.readUnsignedByte();
					if (version < 5 || version > 7)
						throw (new RuntimeException
								(version + "," + fileId * -372389133 + "," + i));
					int revision = 0;
					if (version >= 6)
						revision = buffer.getInt();
					if (revision != 1420327861 * this.version)
						streamer.queueRequest(this, 255, fileId * -372389133,
								checksum * -283933111, (byte) 0, true);
					else {
						loadData(data);
						reload();
					}
				}
			}
		} else {
			if (!loaded && i == lastIndex * -2126352105)
				state = 1 * -1559592499;
			if (data == null || data.length <= 4) {
				this.loaded[i] = false;
				if (urgent || loaded)
					streamer.queueRequest(this, fileId * -372389133, i, checksums[i], (byte) 4, loaded);
			} else {
				// the last four bytes carry the segment version; older data uses a two-byte trailer
				int crcValue;
				synchronized (crc) {
					crc.reset();
					crc.update(data, 0, data.length - 4);
					crcValue = (int) crc.getValue();
				}
				// The four trailer bytes are combined with OR, which gives the same value as the
				// addition used elsewhere, because each byte lands in its own eight bits.
				int trailer = (((data[data.length - 4] & 0xff) << 24)
						| (data[data.length - 3] & 0xff) << 16
						| (data[data.length - 2] & 0xff) << 8
						| data[data.length - 1] & 0xff);
				if (crcValue != checksums[i]
						|| trailer != altChecksums[i]) {
					synchronized (crc) {
						crc.reset();
						crc.update(data, 0, data.length - 2);
						crcValue = (int) crc.getValue();
					}
					trailer = (((data[data.length - 2] & 0xff) << 8)
							+ (data[data.length - 1] & 0xff));
				}
				if (crcValue != checksums[i]
						|| trailer != altChecksums[i]) {
					this.loaded[i] = false;
					if (urgent || loaded)
						streamer.queueRequest(this, fileId * -372389133, i, checksums[i], (byte) 4, loaded);
				} else {
					this.loaded[i] = true;
					if (loaded) {
						// With assertions enabled, verifying a group whose block is already
						// present throws AssertionError. While assertions are on, a block is
						// therefore stored at most once between resets.
						if (!CacheResource.assertionsOff
								&& blocks[i] != null)
							throw new AssertionError();
						blocks[i] = wrapBytes(data, false);
					}
				}
			}
		}
	}

	@Override
	int getSegmentFlag(int i) {
		if (blocks[i] != null)
			return 100;
		if (loaded[i])
			return 100;
		return streamer.getProgress(-372389133 * fileId, i, 1523116752);
	}

	/**
	 * Same reset as resetArrays, wrapped like the other guarded methods.
	 */
	void clearState(byte i) {
		try {
			state = 1175782298;
			versions = new int[0];
			checksums = new int[0];
			altChecksums = new int[0];
			sizes = new int[0];
			indexTables = (new int[0][]);
			blocks = new Object[0];
			extras = (new Object[0][]);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					("ur.aj(" + ')'));
		}
	}

	/**
	 * Handles a setting element by its kind code. Code 205 sets pendingAction. Codes 300 to 313
	 * change a kit slot: slot (code - 300) / 2, with an odd code passing true. Codes 314 to 323
	 * change a colour the same way, so 307 gives changeKit(3, true) and 314 gives changeColour(0,
	 * false). Codes 324 and 325 select variant 0 and variant 1. Code 326 writes the settings into
	 * a packet and sends it. Only 205 and 326 return true. A guard of 1102787204 throws on most
	 * paths.
	 */
	static final boolean handleMessage(Element element, int i) {
		try {
			int code = (10498641 * element.kind);
			if (205 == code) {
				if (i == 1102787204)
					throw new IllegalStateException();
				client.pendingAction = -680807550;
				return true;
			}
			if (code >= 300) {
				if (i == 1102787204)
					throw new IllegalStateException();
				if (code <= 313) {
					if (i == 1102787204)
						throw new IllegalStateException();
					int index = (code - 300) / 2;
					int parity = code & 0x1;
					PlayerComposition settings = client.settings;
					boolean bool;
					if (parity == 1) {
						if (i == 1102787204)
							throw new IllegalStateException();
						bool = true;
					} else
						bool = false;
					settings.changeKit(index, bool, 1102378597);
				}
			}
			if (code >= 314) {
				if (i == 1102787204)
					throw new IllegalStateException();
				if (code <= 323) {
					int index = (code - 314) / 2;
					int parity = code & 0x1;
					PlayerComposition settings = client.settings;
					boolean bool;
					if (1 == parity) {
						if (i == 1102787204)
							throw new IllegalStateException();
						bool = true;
					} else
						bool = false;
					settings.changeColour(index, bool, 301069228);
				}
			}
			if (code == 324)
				client.settings.setVariant(0, 2135119467);
			if (325 == code) {
				if (i == 1102787204)
					throw new IllegalStateException();
				client.settings.setVariant(1, 2144984951);
			}
			if (326 == code) {
				if (i == 1102787204)
					throw new IllegalStateException();
				// The packet is built with the connection's cipher and filled before Network.send,
				// so the settings go out as they stand at the moment of the call.
				Packet packet = (PacketBuilder.create
						(PacketType.SETTINGS, client.connection.cipher,
								(byte) -79));
				client.settings.writeTo(packet.buffer, 1597809978);
				Network.send(client.connection, packet,
						(byte) -103);
				return true;
			}
			return false;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception,
					("ur.gr(" + ')'));
		}
	}

	/**
	 * isSegmentReady, isSegmentCached, isSegmentDone and hasLoaded all return the raw loaded flag,
	 * with no bounds or null check.
	 */
	public boolean isSegmentReady(int i) {
		return this.loaded[i];
	}

	public boolean isSegmentCached(int i) {
		return this.loaded[i];
	}

	public boolean isSegmentDone(int i) {
		return this.loaded[i];
	}

	/**
	 * Static averaging over non-empty groups; with none it returns 100.
	 */
	public static int getPercentOf(CacheResource resource) {
		if (resource == null)
			resource.getPercentLoaded();
		int i = 0;
		int progress = 0;
		for (int index = 0; index < resource.blocks.length; index++) {
			if (resource.sizes[index] > 0) {
				i += 100;
				progress += resource.getSegmentProgress(index, 1961140140);
			}
		}
		if (0 == i)
			return 100;
		return progress * 100 / i;
	}

	/**
	 * hasSegmentData, hasData, hasPending and hasBuffered each report whether getEntry returns
	 * something, differing only in the tag byte.
	 */
	public boolean hasSegmentData(int i) {
		if (getEntry(i, (byte) -88) != null)
			return true;
		return false;
	}

	/**
	 * Passes 1, the only argument for which refreshLoaded does its full work.
	 */
	public void reload() {
		refreshLoaded((byte) 1);
	}

	public boolean hasData(int i) {
		if (getEntry(i, (byte) -19) != null)
			return true;
		return false;
	}

	/**
	 * Only the index argument is used: ids 0 to 22 store this resource in that slot of
	 * client.resources, and other ids are ignored.
	 */
	public void registerSelf(Archive archive, Archive owner,
			ResourceStreamer streamer, int i, boolean flagOne,
			boolean flagTwo, boolean urgent) {
		if (i >= 0 && i < 23)
			client.resources[i] = this;
	}

	public boolean hasPending(int i) {
		if (getEntry(i, (byte) -72) != null)
			return true;
		return false;
	}

	public boolean hasBuffered(int i) {
		if (getEntry(i, (byte) -4) != null)
			return true;
		return false;
	}

	public void requestByName(String str) {
		findByName(str, 1864117643);
	}

	public boolean hasLoaded(int i) {
		return this.loaded[i];
	}

	/**
	 * Decompresses through Bzip2Decoder.decompress and returns its result.
	 */
	public static int copyBytes(byte[] source, int i, byte[] target,
			int targetOffset, int length) {
		return (Bzip2Decoder.decompress
				(source, i, target, targetOffset, length));
	}

	/**
	 * Static form of writeSegment. flag1 selects the index path, and flag2 keeps group data in
	 * memory, using the 136-byte threshold.
	 */
	public static void writeBlock(CacheResource resource, int index,
			byte[] data, boolean flag1, boolean flag2) {
		if (resource == null)
			resource
					.setChecksumAndVersion(index, index);
		else if (flag1) {
			if (1 == resource.state * 227431173)
				throw new RuntimeException();
			if (null != resource.owner)
				RequestWorker.submitWrite(resource.fileId * -372389133, data,
						resource.owner);
			Archive2.decodeIndex(resource, data,
					-447908017);
			resource.refreshLoaded((byte) 1);
		} else {
			data[data.length - 4] = (byte) (resource.altChecksums[index] >> 24);
			data[data.length - 3] = (byte) (resource.altChecksums[index] >> 16);
			data[data.length - 2] = (byte) (resource.altChecksums[index] >> 8);
			data[data.length - 1] = (byte) resource.altChecksums[index];
			if (resource.archive != null) {
				RequestWorker.submitWrite(index, data, resource.archive);
				resource.loaded[index] = true;
			}
			if (flag2) {
				Object block = null;
				if (data == null)
					block = null;
				else if (data.length > 136) {
					UnsafeBuffer unsafebuffer = new UnsafeBuffer();
					unsafebuffer.writeBytes(data, -2111853814);
					block = unsafebuffer;
				} else
					block = data;
				resource.blocks[index] = block;
			}
		}
	}

	/**
	 * Same averaging as getAverageProgress, with its own fixed value when there are no groups.
	 */
	public int getPercentDone() {
		int i = 0;
		int progress = 0;
		for (int index = 0; index < blocks.length; index++) {
			if (sizes[index] > 0) {
				i += 100;
				progress += getSegmentProgress(index, 1660689380);
			}
		}
		if (0 == i)
			return 211809217;
		return progress * 100 / i;
	}

	public static byte[] decodeBytes(byte[] zippedbytes) {
		return (SocketStream2.unpack
				(zippedbytes, 1874870678));
	}

	/**
	 * Calls requestIndex with tag 3.
	 */
	public void requestUpdate(int i) {
		requestIndex(i, (byte) 3);
	}

	/**
	 * Adds 100 to the total and the group's progress for each non-empty group, then scales the
	 * progress by its own constant rather than 100 before dividing by the total.
	 */
	public int getOverallPercent() {
		int sum = 0;
		int progress = 0;
		for (int i = 0; i < blocks.length; i++) {
			if (sizes[i] > 0) {
				sum += 100;
				progress += getSegmentProgress(i, 1846856069);
			}
		}
		if (0 == sum)
			return 1719118850;
		return progress * 982580246 / sum;
	}

	/**
	 * Static form of getPercentLoaded.
	 */
	public static int getLoadStatus(CacheResource resource) {
		if (resource.state * 227431173 != 1) {
			if (!resource.prioritized || 2 != 227431173 * resource.state) {
				if (null != resource.blocks)
					return 99;
				int loaded = resource.streamer.getProgress
						(1248972653 * Opcode.MAX_VALUE.code,
								-372389133 * resource.fileId,
								1228016459);
				if (loaded >= 100)
					loaded = 99;
				return loaded;
			}
			return 100;
		}
		return 100;
	}

	public boolean isComplete() {
		return 227431173 * state == 1;
	}

	static {
		// One CRC32 is created for the whole class. assertionsOff holds true when assertions are
		// disabled for this class, which makes the check in receiveIndex skip.
		crc = new CRC32();
		assertionsOff = !CacheResource.class.desiredAssertionStatus();
	}

	/**
	 * Follows receiveSegment step for step with its own factors and masks. Here kept data is
	 * stored as an array unless it is longer than 502936275 bytes.
	 */
	public void receiveSegmentLegacy(Archive archive, int i, byte[] data,
			boolean loaded) {
		if (owner == archive) {
			if (1 == -1296997604 * state)
				throw new RuntimeException();
			if (null == data) {
				streamer.addRequest(this, (Opcode.MAX_VALUE.code * 1248972653), -372389133 * fileId, checksum * 1984729448, (byte) 0, true, (short) 12135);
				return;
			}
			crc.reset();
			crc.update(data, 0, data.length);
			int crcValue = (int) crc.getValue();
			if (crcValue != -283933111 * checksum) {
				streamer.addRequest(this, (Opcode.MAX_VALUE.code
						* 1084267586), fileId * -372389133, -728133833 * checksum, (byte) 0, true, (short) 14159);
				return;
			}
			byte[] bytes = (SocketStream2.unpack
					(data, 1172447673));
			PacketBuffer2 buffer = new PacketBuffer2(bytes);
			int version = PacketBuffer2.readUnsignedByteStatic
					(buffer, 1458974663);
			if (version < 5 || version > 7)
				throw (new RuntimeException
						(version + "," + fileId * -372389133 + "," + i));
			int revision = 0;
			if (version >= 6)
				revision = buffer.readInt(-2118767084);
			if (revision != 1420327861 * this.version) {
				streamer.addRequest(this, (Opcode.MAX_VALUE.code
						* 1547269589), fileId * -1661150767, -1939802481 * checksum, (byte) 0, true, (short) 16231);
				return;
			}
			Archive2.decodeIndex(this, data, -709374277);
			refreshLoaded((byte) 1);
		} else {
			if (!loaded && i == -2126352105 * lastIndex)
				state = -1559592499;
			if (null == data || data.length <= 4) {
				this.loaded[i] = false;
				if (urgent || loaded)
					streamer.addRequest(this, 1860082792 * fileId, i, checksums[i], (byte) 4, loaded, (short) 27787);
			} else {
				crc.reset();
				crc.update(data, 0, data.length - 4);
				int crcValue = (int) crc.getValue();
				int trailer = (((data[data.length - 1] & 0xc1648a4b)
						+ ((data[data.length - 3] & 0x6fca69d7) << 16))
						+ ((data[data.length - 4] & 0xd3de275b) << 24)
						+ ((data[data.length - 2] & 0x8cb9367) << 8));
				if (crcValue != checksums[i]
						|| trailer != altChecksums[i]) {
					crc.reset();
					crc.update(data, 0, data.length - 2);
					crcValue = (int) crc.getValue();
					trailer = (((data[data.length - 1] & 0xff)
							+ ((data[data.length - 2] & 0x70a76e92) << 8)));
				}
				if (checksums[i] != crcValue
						|| trailer != altChecksums[i]) {
					this.loaded[i] = false;
					if (urgent || loaded)
						streamer.addRequest(this, 885440216 * fileId, i, checksums[i], (byte) 4, loaded, (short) 17069);
				} else {
					this.loaded[i] = true;
					if (loaded) {
						Object object = null;
						if (data == null)
							object = null;
						else if (data.length > 502936275) {
							UnsafeBuffer unsafebuffer = (new UnsafeBuffer());
							unsafebuffer.writeBytes(data,
									-2111853814);
							object = unsafebuffer;
						} else
							object = data;
						blocks[i] = object;
					}
				}
			}
		}
	}
}
