/*
 * Streams keyed resource files over a socket and delivers each checked payload to the
 * CacheResource that requested it. Requests are keyed by (xKey << 16) + yKey and wait either in
 * hotCache (urgent) or in evictQueue plus pendingCache (normal). A pump method sends each one as a
 * 4-byte frame and moves it to readyCache or secondaryCache while it is in flight, then parses an
 * 8-byte response header and payload blocks of up to 512 bytes, undoing the XOR key and checking
 * CRC32 before delivery. The response for key 16711935 becomes blockBuffer, from which parked
 * storeBlock callbacks read 8-byte records. Call attachConnection first and then pump repeatedly;
 * any I/O failure drops the stream until the next attach re-queues in-flight work.
 */
package unnamed;

import java.io.IOException;
import java.util.zip.CRC32;

public class ResourceStreamer {

    /**
     * Declared as 512, but the pump methods use the literal 512 as the block length rather than
     * reading this field.
     */
    static final int BLOCK_SIZE;
    /**
     * Opcode byte that sendHandshake and sendStatus write when priority is true; they write 3
     * otherwise.
     */
    static final int TYPE_REQUEST;
    /**
     * Opcode byte of the frame that sends an urgent request taken from hotCache.
     */
    static final int STATE_READ;
    /**
     * Opcode byte of the frame that sends a normal request taken from evictQueue, and also the
     * 3-byte value written after the opcode in handshake and status frames.
     */
    static final int FLAG_NONE;
    /**
     * Stepped by a fixed constant on each CRC mismatch and set to 0 after each payload that passes
     * its checksum.
     */
    public int failures;
    int writePos;
    /**
     * Stepped by a constant each time a send or read fails and the connection is dropped; set back
     * to 0 after each payload whose checksum matches.
     */
    public int ioErrors;
    /**
     * Records which in-flight table matched the current response header: true for readyCache
     * (urgent), false for secondaryCache. At completion it selects which counter is released, and
     * it is passed on to receiveData.
     */
    boolean fromReadyCache;
    /**
     * Fixed 8-byte buffer that gathers the response header and, later, the one-byte marker before
     * each continuation block. Its pos survives between pump calls, so a header split across reads
     * is completed on a later call.
     */
    Buffer4 headerBuffer;
    /**
     * Payload of the key-16711935 response once it has been fully read. While it is null,
     * storeBlock parks callbacks in pendingBlocks and queues a request instead of reading records.
     */
    Buffer4 blockBuffer;
    /**
     * Clock reading from the previous pump or attach, stored through a multiplier; the pumps
     * subtract it from the current reading to get delta.
     */
    long lastTime;
    int hotCount;
    /**
     * One slot for each index from 0 to 255, holding storeBlock callbacks that wait for
     * blockBuffer; the completion branch walks all 256 slots and serves each non-null one.
     */
    CacheResource[] pendingBlocks;
    /**
     * Grows with each clamped delta and is reset to 0 whenever bytes are available or a stream is
     * attached. The pumps throw IOException, and so drop the stream, once its scaled value passes
     * 30000.
     */
    int idleTicks;
    /**
     * Buffer for the response currently being read, sized data length + header length + mode; null
     * between responses.
     */
    Buffer4 payloadBuffer;
    /**
     * The in-flight entry whose response is being read, or null while the next 8-byte header is
     * expected.
     */
    RingRenderer currentEntry;
    /**
     * A single CRC32 reused for every payload; it is reset before each update so earlier payloads
     * do not affect the value.
     */
    CRC32 checksum;
    /**
     * lowWater and highWater bound the indices accepted by the storeBlock methods. A
     * non-prioritized index must stay below lowWater and may raise highWater; a prioritized,
     * non-pinned index must exceed highWater and may lower lowWater.
     */
    int lowWater;
    int pendingBytes;
    int coldCount;
    /**
     * When non-zero, every received header and payload byte is XORed with it. After a CRC mismatch
     * it is replaced by a random non-zero byte, which the next attachConnection announces on the
     * new stream.
     */
    byte xorKey;
    int hotBytes;
    int highWater;

    /**
     * FIFO of normal requests not yet sent. The pumps pop from its head, so normal requests go out
     * in the order they were queued.
     */
    NodeList evictQueue;
    /**
     * Normal requests waiting in evictQueue, indexed by key for duplicate checks and for the evict
     * methods.
     */
    NodeHashTable3 pendingCache;
    /**
     * Normal requests already sent and awaiting a response; response headers are matched against
     * it after readyCache.
     */
    NodeHashTable3 secondaryCache;
    /**
     * Urgent requests not yet sent, indexed by key; the pumps take entries from it with pollFirst.
     */
    NodeHashTable3 hotCache = new NodeHashTable3(4096);
    /**
     * Urgent requests already sent and awaiting a response; searched first when a response header
     * arrives.
     */
    NodeHashTable3 readyCache = new NodeHashTable3(32);

    /**
     * Current stream, or null when disconnected. Every failure path closes it through setLimit and
     * then nulls it, and the pumps return false while it is null and work remains.
     */
    SocketStream2 connection;

    static {
        TYPE_REQUEST = 2;
        BLOCK_SIZE = 512;
        STATE_READ = 1;
        FLAG_NONE = 0;
    }

    /**
     * Public way to queue a request. It delegates to the synchronized addRequest so that
     * concurrent callers do not interleave updates to the tables and counters; hot selects the
     * urgent path.
     */
    public void queueRequest(CacheResource callback, int x, int y, int index, byte mode, boolean hot) {
        addRequest(callback, x, y, index, mode, hot, (short) 30240);
    }

    /**
     * Sums workload terms for the selected kinds, each read through its multiplier: hot adds the
     * hotCount and hotBytes terms, and alt adds the pendingBytes and coldCount terms. With both
     * flags false the result is 0.
     */
    public int countBytes(boolean hot, boolean alt) {
        int total = 0;
        if (hot) {
            total += hotCount * -614332961 + hotBytes * 48321251;
        }

        if (alt) {
            total += pendingBytes * 973202015 + coldCount * 1999999698;
        }
        return total;
    }

    /**
     * Builds a sum in the manner of countBytes, but from coldCount and highWater when hot is set
     * and from highWater and idleTicks when alt is set. A checked value of 215 or more with hot
     * set throws IllegalStateException, which the catch rethrows through ExceptionWrapper with
     * this method's label.
     */
    public int countBytesChecked(boolean hot, boolean alt, short checked) {
        try {
            int total = 0;
            if (hot) {
                if (checked >= 215) {
                    throw new IllegalStateException();
                }
                total += coldCount * -614332961 + highWater * 48321251;
            }

            if (alt) {
                total += highWater * 1986518895 + idleTicks * 307447113;
            }
            return total;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("uk.ad(").append(')').toString());
        }
    }

    /**
     * Static form of countBytes for the given streamer; its alt terms use the multipliers of
     * countBytesShort.
     */
    public static int countBytesStatic(ResourceStreamer streamer, boolean hot, boolean alt) {
        if (streamer == null) {
            return streamer.countBytesShort(hot, hot);
        }
        int total = 0;
        if (hot) {
            total += streamer.hotCount * -614332961 + streamer.hotBytes * 48321251;
        }

        if (alt) {
            total += streamer.pendingBytes * 1986518895 + streamer.coldCount * 307447113;
        }
        return total;
    }

    /**
     * Static sum over the same fields as countBytesStatic. A checked value of 215 or more with hot
     * set throws IllegalStateException, which is wrapped with the method's label.
     */
    public static int countBytesStaticChecked(ResourceStreamer streamer, boolean hot, boolean alt, short checked) {
        if (streamer == null) {
            streamer.countBytesChecked(hot, hot, checked);
        }
        try {
            int total = 0;
            if (hot) {
                if (checked >= 215) {
                    throw new IllegalStateException();
                }
                total += streamer.hotCount * -614332961 + streamer.hotBytes * 48321251;
            }

            if (alt) {
                total += streamer.pendingBytes * 1986518895 + streamer.coldCount * 307447113;
            }
            return total;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("uk.ad(").append(')').toString());
        }
    }

    /**
     * Unsynchronized version of the addRequest logic. Keys already queued urgently or already in
     * flight urgently are ignored; a queued normal request is promoted when overflow is set;
     * normal keys already sent are skipped. Otherwise a new entry goes to the urgent or normal
     * queue. Its counter steps and the multiplier applied to index differ from those in
     * addRequest.
     */
    void enqueueRequestLocal(CacheResource callback, int xKey, int yKey, int index, byte mode, boolean overflow) {
        // The shift is done in int arithmetic before the value is widened to long. For example
        // xKey 2 and yKey 7 give 131079, while an xKey of 32768 or more makes the key negative.
        long compositeKey = (xKey << 16) + yKey;
        // A key that is already waiting in hotCache, or already sent and held in readyCache, needs
        // nothing more.
        if (null != hotCache.lookup(compositeKey)) { return; }
        if (null != readyCache.lookup(compositeKey)) { return; }

        RingRenderer ref = (RingRenderer) pendingCache.lookup(compositeKey);
        // A queued normal request becomes urgent: it leaves evictQueue, goes into hotCache, and
        // both queue counters are adjusted. Without overflow the queued entry is left unchanged.
        if (ref != null) {
            if (overflow) {
                ref.unlinkFromList();
                hotCache.insert(ref, compositeKey);
                pendingBytes -= -1460641905;
                hotBytes += 520967606;
            }
            return;
        }

        // A normal request already in flight in secondaryCache is not sent twice. An urgent
        // request for the same key still gets a new entry so that it travels on the urgent path.
        if (!overflow && null != secondaryCache.lookup(compositeKey)) { return; }

        // sprite later receives the payload, index holds the value that the pump compares with the
        // payload CRC32, and mode is the number of extra bytes reserved at the end of the payload
        // buffer.
        RingRenderer entry = new RingRenderer();
        entry.sprite = callback;
        entry.index = index * -503731688;
        entry.mode = mode;

        // Urgent entries go only into hotCache. Normal entries are appended to evictQueue, which
        // keeps send order, and are also indexed in pendingCache for lookup and eviction.
        if (overflow) {
            hotCache.insert(entry, compositeKey);
            hotBytes += 546603723;
        } else {
            evictQueue.addLast(entry);
            pendingCache.insert(entry, compositeKey);
            pendingBytes -= 145415654;
        }
    }

    /**
     * Static version of the dedup-and-queue logic for a given streamer. It creates a new entry
     * when overflow is set or when the key is not already in secondaryCache.
     */
    public static void enqueueRequestAlt(ResourceStreamer streamer, CacheResource callback, int xKey, int yKey, int index, byte mode, boolean overflow) {
        if (streamer == null) {
            streamer.readBlockTail(callback, xKey);
        }

        long key = (xKey << 16) + yKey;
        if (null != streamer.hotCache.lookup(key)) {return;}
        if (null != streamer.readyCache.lookup(key)) {return;}

        RingRenderer entry = (RingRenderer) streamer.pendingCache.lookup(key);
        if (entry != null) {
            if (overflow) {
                entry.unlinkFromList();
                streamer.hotCache.insert(entry, key);
                streamer.pendingBytes = streamer.pendingBytes - -1460641905;
                streamer.hotBytes = streamer.hotBytes + 546603723;
            }
            return;
        }

        // A new entry is made when the request is urgent or when the key has not yet been sent as
        // a normal request.
        if (overflow || null == streamer.secondaryCache.lookup(key)) {
            entry = new RingRenderer();
            entry.sprite = callback;
            entry.index = 1548652619 * index;
            entry.mode = mode;
            if (overflow) {
                streamer.hotCache.insert(entry, key);
                streamer.hotBytes = streamer.hotBytes + 546603723;
            } else {
                streamer.evictQueue.addLast(entry);
                streamer.pendingCache.insert(entry, key);
                streamer.pendingBytes = streamer.pendingBytes - 1460641905;
            }
        }
    }

    /**
     * Another static version with the same checks in the same order; its steps for pendingBytes
     * are its own.
     */
    public static void enqueueRequestStatic(ResourceStreamer streamer, CacheResource callback, int xKey, int yKey, int index, byte mode, boolean overflow) {
        if (streamer == null) {
            streamer.pumpNetworkBudget();
        }
        long width = (xKey << 16) + yKey;
        if (null != streamer.hotCache.lookup(width)) {
            return;
        }
        if (null != streamer.readyCache.lookup(width)) {
            return;
        }

        RingRenderer ref = (RingRenderer) streamer.pendingCache.lookup(width);
        if (ref != null) {
            if (overflow) {
                ref.unlinkFromList();
                streamer.hotCache.insert(ref, width);
                streamer.pendingBytes = streamer.pendingBytes - -709469761;
                streamer.hotBytes = streamer.hotBytes + 546603723;
            }
            return;
        }

        if (!overflow && null != streamer.secondaryCache.lookup(width)) {
            return;
        }

        RingRenderer entry = new RingRenderer();
        entry.sprite = callback;
        entry.index = 1548652619 * index;
        entry.mode = mode;

        if (overflow) {
            streamer.hotCache.insert(entry, width);
            streamer.hotBytes = streamer.hotBytes + 546603723;
        } else {
            streamer.evictQueue.addLast(entry);
            streamer.pendingCache.insert(entry, width);
            streamer.pendingBytes = streamer.pendingBytes + 1751301449;
        }
    }

    /**
     * Main queuing routine. It is synchronized on this streamer, so the tables and counters change
     * as one step with respect to the other synchronized methods. cacheLevel is not read. Any
     * RuntimeException, for example from a table operation, is rethrown through ExceptionWrapper
     * with the method's label.
     */
    void addRequest(CacheResource sprite, int xKey, int yKey, int index, byte mode, boolean overflow, short cacheLevel) {
        synchronized (this) {
            try {
                long width = (xKey << 16) + yKey;
                if (null != hotCache.lookup(width)) {
                    return;
                }
                if (null != readyCache.lookup(width)) {
                    return;
                }

                // Promoting the existing queued entry, instead of creating a second one, avoids
                // having two waiting entries for the same key.
                RingRenderer ref = (RingRenderer) pendingCache.lookup(width);
                if (ref != null) {
                    if (overflow) {

                        ref.unlinkFromList();
                        hotCache.insert(ref, width);
                        pendingBytes -= -1460641905;
                        hotBytes += 546603723;
                    }
                    return;
                }

                // Either the request is urgent, or it has not yet been sent on the normal path; in
                // both cases a fresh entry is created.
                if (overflow || null == secondaryCache.lookup(width)) {
                    RingRenderer entry = new RingRenderer();
                    entry.sprite = sprite;
                    entry.index = index * 1548652619;
                    entry.mode = mode;

                    if (overflow) {

                        hotCache.insert(entry, width);
                        hotBytes += 546603723;
                    } else {
                        evictQueue.addLast(entry);
                        pendingCache.insert(entry, width);
                        pendingBytes -= 1460641905;
                    }
                }
            }
            catch (RuntimeException runtimeexception) {
                throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("uk.ap(").append(')').toString());
            }
        }
    }

    /**
     * Sends a 4-byte control frame: opcode TYPE_REQUEST when priority is true, otherwise 3,
     * followed by a 3-byte zero value. Wherever check is tested it must equal 303807924, or an
     * IllegalStateException is thrown and wrapped. With no connection the method only performs
     * that test and returns.
     */
    public void sendHandshake(boolean priority, int check) {
        try {
            if (null == connection) {
                if (check != 303807924) {
                    throw new IllegalStateException();
                }
                return;
            }

            try {
                Buffer4 packet = new Buffer4(4);
                int headerOp;
                if (priority) {
                    if (check != 303807924) {
                        throw new IllegalStateException();
                    }
                    headerOp = TYPE_REQUEST;
                } else {
                    headerOp = 3;
                }
                // The frame is exactly 4 bytes: one opcode byte plus a 3-byte value.
                packet.writeByte(headerOp, -1234502082);
                packet.writeMedium(FLAG_NONE, (byte) -15);
                connection.writeFrame(packet.buf, 0, 4, (byte) 28);
            } catch (IOException ignored) {
                try {
                    connection.setLimit(103821325);
                } catch (Exception ignored2) {
                }
                ioErrors += 2093735613;
                connection = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("uk.ah(").append(')').toString());
        }
    }

    /**
     * One transfer step. It updates idle time and returns true at once when nothing is queued or
     * in flight, or false when there is no connection. It then sends queued urgent requests, then
     * normal ones, while each kind's in-flight counter tests below 200, and reads at most 100
     * available chunks. It returns false after an I/O error or a CRC mismatch and true otherwise;
     * partial headers and blocks stay in fields and resume on the next call.
     */
    public boolean pumpNetwork() {
        RequestWorker.handBackReads();
        long time = Clock.now((short) -9519);
        // delta compares the current clock with lastTime as stored. Capping it at 200 below limits
        // how much a single call adds to idleTicks after a long gap.
        int delta = (int) (time - lastTime * -8042353610417806745L);
        lastTime = time * -8476571302349334185L;

        if (delta > 200) {
            delta = 200;
        }
        idleTicks = idleTicks + delta * 5950751;

        // All four counters at zero means no work is waiting or in flight, so the call reports
        // success even without a connection.
        if (0 == coldCount * 307447113 && 0 == hotCount * -614332961 && 0 == pendingBytes * 1986518895 && 0 == hotBytes * 48321251) {
            return true;
        }

        // Work exists but there is no stream to carry it; attachConnection must run first.
        if (null == connection) {
            return false;
        }

        try {
            // A stream that has delivered no bytes for long enough counts as failed. The
            // IOException goes to the catch below, which drops the connection.
            if (-1229164833 * idleTicks > 30000) {
                throw new IOException();
            }

            // Urgent requests are sent first. Each frame is STATE_READ followed by the entry's
            // hash written as a 3-byte value, and the entry then goes into readyCache so that its
            // response can be matched.
            while (hotCount * -614332961 < 200 && hotBytes * 48321251 > 0) {
                RingRenderer entry = (RingRenderer) hotCache.pollFirst();
                Buffer4 request = new Buffer4(4);
                request.writeByte(STATE_READ, -640637100);
                request.writeMedium((int) entry.hash, (byte) 61);
                connection.writeFrame(request.buf, 0, 4, (byte) 125);
                // Insertion into readyCache marks the entry as in flight; hotBytes and hotCount
                // are stepped to match.
                readyCache.insert(entry, entry.hash);
                hotBytes = hotBytes - 546603723;
                hotCount = hotCount - 1876691425;
            }

            // Normal requests follow in queue order. Each is sent with FLAG_NONE as its opcode,
            // unlinked from evictQueue and inserted into secondaryCache. Because urgent sends run
            // first, normal requests never delay them within one call.
            while (coldCount * 307447113 < 200 && pendingBytes * 1986518895 > 0) {
                RingRenderer entry = (RingRenderer) evictQueue.popFirst();
                Buffer4 request = new Buffer4(4);
                request.writeByte(FLAG_NONE, -1386004178);
                request.writeMedium((int) entry.hash, (byte) 17);
                connection.writeFrame(request.buf, 0, 4, (byte) 91);
                entry.unlinkFromList();
                secondaryCache.insert(entry, entry.hash);
                pendingBytes = pendingBytes - -1460641905;
                coldCount = coldCount + 1965079801;
            }

            // The loop is limited to 100 iterations per call. It also ends when no bytes are
            // available, or when a partial header or a partly filled block must wait for more
            // data.
            for (int ii = 0; ii < 100; ii++) {
                int available = connection.readTaggedAlt((byte) -12);
                if (available < 0) {
                    throw new IOException();
                }

                // Nothing is buffered right now; the saved header and block state is resumed on
                // the next call.
                if (0 == available) {
                    break;
                }

                // Any arriving data resets the idle timeout.
                idleTicks = 0;
                int needed = 0;
                // needed is 8 when a new response header is due, 1 when the current entry's block
                // position is back at zero and a continuation marker is due, and 0 while payload
                // bytes are being read.
                if (currentEntry == null) {
                    needed = 8;   // resource header
                } else if (801729023 * writePos == 0) {
                    needed = 1;   // data header
                }

                int pos;
                if (needed > 0) {
                    // Only the bytes the header still lacks are read, capped at what is available.
                    // With 3 header bytes already buffered and 20 available, 5 are read.
                    pos = needed - -288102741 * headerBuffer.pos;
                    if (pos > available) {
                        pos = available;
                    }

                    connection.readFrame(headerBuffer.buf, headerBuffer.pos * -288102741, pos, 1997010840);
                    // The XOR is applied only to the bytes just read, at the buffer's current
                    // offset, so bytes kept from earlier calls are not flipped a second time.
                    if (0 != xorKey) {
                        for (int i = 0; i < pos; i++) {
                            headerBuffer.buf[headerBuffer.pos * -288102741 + i] ^= xorKey;
                        }
                    }
                    headerBuffer.pos = headerBuffer.pos + 1044177923 * pos;

                    // Still short of a full header or marker: stop and wait for more data, keeping
                    // the partial bytes in headerBuffer.
                    if (-288102741 * headerBuffer.pos < needed) {
                        break;
                    }
                    // Header layout: one byte, an unsigned short, one byte, then a 4-byte length.
                    // The first two fields form the lookup key (fileType << 16) + id.
                    if (currentEntry == null) {
                        headerBuffer.pos = 0;
                        int fileType = Buffer4.readUnsignedByte(headerBuffer, 1458974663);
                        int id = Buffer4.readUnsignedShort(headerBuffer, 431102802);
                        int version = Buffer4.readUnsignedByte(headerBuffer, 1458974663);
                        int dataLength = headerBuffer.readInt(-629478262);

                        long composite = (fileType << 16) + id;
                        // readyCache is searched before secondaryCache, and fromReadyCache records
                        // which table matched.
                        RingRenderer match = (RingRenderer) readyCache.lookup(composite);
                        fromReadyCache = true;
                        if (match == null) {
                            match = (RingRenderer) secondaryCache.lookup(composite);
                            fromReadyCache = false;
                        }

                        // A response whose key is in neither in-flight table cannot be delivered,
                        // so it is treated as a stream error.
                        if (match == null) {
                            throw new IOException();
                        }

                        // headerLength is 5 when version is 0 and 9 otherwise. The buffer begins
                        // with the version byte and the length int (5 bytes), and it is filled up
                        // to dataLength + headerLength. So with dataLength 1000, version 1 and
                        // mode 2, the buffer holds 1011 bytes and 1004 of them come from the
                        // stream.
                        int headerLength = 0 == version ? 5 : 9;
                        // Negative lengths, and lengths whose total buffer size would pass
                        // Integer.MAX_VALUE, are rejected before allocation, so the size sum
                        // cannot overflow.
                        if (dataLength < 0 || dataLength > Integer.MAX_VALUE - headerLength - match.mode) {
                            throw new IOException();
                        }
                        currentEntry = match;
                        payloadBuffer = new Buffer4(dataLength + headerLength + currentEntry.mode);
                        payloadBuffer.writeByte(version, 131775373);
                        payloadBuffer.writeInt(dataLength, 369176363);
                        writePos = 1117040632;
                        // The header is consumed: headerBuffer.pos returns to 0 and writePos takes
                        // its first-block value.
                        headerBuffer.pos = 0;
                    } else if (0 == 801729023 * writePos) {
                        if (-1 == headerBuffer.buf[0]) {
                            writePos = -934111745;
                            headerBuffer.pos = 0;
                        } else {
                            currentEntry = null;
                        }
                    }
                } else {
                    // payloadLimit leaves out the mode bytes reserved at the end, so reading stops
                    // before them.
                    int payloadLimit = payloadBuffer.buf.length - currentEntry.mode;
                    // chunkSize is limited three ways: by the rest of the 512-byte block, by the
                    // rest of the payload, and by the bytes available now. With 512 bytes left in
                    // the block, 300 left in the payload and 100 available, 100 bytes are read.
                    int chunkSize = 512 - writePos * 801729023;
                    if (chunkSize > payloadLimit - payloadBuffer.pos * -288102741) {
                        chunkSize = payloadLimit - -288102741 * payloadBuffer.pos;
                    }

                    if (chunkSize > available) {
                        chunkSize = available;
                    }

                    // Reads into the payload at its current offset, then XORs only those new
                    // bytes.
                    connection.readFrame(payloadBuffer.buf, payloadBuffer.pos * -288102741, chunkSize, 1937050258);
                    if (0 != xorKey) {
                        for (int i = 0; i < chunkSize; i++) {
                            payloadBuffer.buf[i + -288102741 * payloadBuffer.pos] ^= xorKey;
                        }
                    }

                    // The payload position and the block position both advance by chunkSize.
                    payloadBuffer.pos = payloadBuffer.pos + 1044177923 * chunkSize;
                    writePos = writePos + -934111745 * chunkSize;
                    if (payloadBuffer.pos * -288102741 == payloadLimit) {
                        // read final data
                        if (16711935L == currentEntry.hash) {
                            // Key 16711935, which is (255 << 16) + 255, is handled specially: its
                            // payload becomes blockBuffer and skips the CRC check, and each parked
                            // storeBlock callback reads its record from it.
                            blockBuffer = payloadBuffer;

                            // All 256 slots are checked in turn; empty slots are skipped.
                            for (int blockId = 0; blockId < 256; blockId++) {
                                CacheResource block = pendingBlocks[blockId];
                                if (block != null) {
                                    readBlockFromBuffer(block, blockId, -1935535398);
                                }
                            }
                        } else {
                            // The CRC32 covers bytes 0 up to payloadLimit, so it includes the
                            // version byte and length written at the front of the buffer but not
                            // the reserved mode bytes.
                            checksum.reset();
                            checksum.update(payloadBuffer.buf, 0, payloadLimit);

                            // On a mismatch the stream is dropped and false is returned.
                            // currentEntry stays in its in-flight table, so the next
                            // attachConnection re-queues it for sending again.
                            if ((int) checksum.getValue() != currentEntry.index * -284640925) {
                                try {
                                    connection.setLimit(-81949410);
                                } catch (Exception ignored) {
                                }

                                failures -= 720971821;
                                connection = null;
                                // Math.random() * 255 + 1 lies in [1, 256), so the int is 1 to 255
                                // and the resulting byte is never 0 (values 128 to 255 become
                                // negative). The next attach therefore sends the key frame as long
                                // as its stream is still open.
                                xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
                                return false;
                            }
                            // A payload that passes its check clears both error counters before it
                            // is delivered.
                            failures = 0;
                            ioErrors = 0;
                            // receiveData gets the low 16 bits of the key, the whole buffer
                            // starting with the version byte and length, whether bits 16 to 23 of
                            // the key are all set (masked value equal to 16711680), and whether
                            // the request was urgent.
                            currentEntry.sprite.receiveData(
                                    (int) (currentEntry.hash & 0xFFFFL),
                                    payloadBuffer.buf,
                                    (currentEntry.hash & 0xFF0000L) == 16711680L,
                                    fromReadyCache,
                                    2140242621
                            );
                        }

                        // The entry leaves its in-flight table and the matching counter is
                        // released, which makes room for another request of that kind on the next
                        // send loop.
                        currentEntry.removeSelf();
                        if (fromReadyCache) {
                            hotCount = hotCount - -1876691425;
                        } else {
                            coldCount = coldCount - 1965079801;
                        }

                        // With all three fields reset, the next bytes are read as a new 8-byte
                        // header.
                        writePos = 0;
                        currentEntry = null;
                        payloadBuffer = null;
                    } else if (512 != 801729023 * writePos)
                        break;
                    // A partly filled block has already broken out of the loop to wait for data. A
                    // full block resets writePos to 0 so that the next iteration reads the
                    // one-byte marker; after a completed response this repeats the reset already
                    // done.
                    writePos = 0;
                }
            }
        } catch (IOException ex) {

            // Every IOException, including the idle timeout and unknown response keys, closes the
            // stream, steps ioErrors and returns false. Queued and in-flight entries stay in their
            // tables for the next attach.
            try {
                connection.setLimit(-1999457073);
            } catch (Exception ignored) {
            }

            ioErrors += 2093735613;
            connection = null;
            return false;
        }

        return true;
    }

    /**
     * Runs the steps of pumpNetwork in the same order (idle update, empty and connection checks,
     * urgent then normal sends, and the 100-iteration read loop with header, marker, block, index
     * and CRC handling) but without the initial RequestWorker call. Its counter tests, steps and
     * buffer offsets use its own multiplier constants, so its thresholds follow from those
     * constants.
     */
    public boolean pumpNetworkTimed() {
        long time = Clock.now((short) -29695);
        int delta = (int) (time - lastTime * -8042353610417806745L);
        lastTime = time * -8476571302349334185L;

        if (delta > 200) {
            delta = 200;
        }
        idleTicks = idleTicks + delta * 661493183;

        if (0 == coldCount * 307447113 && 0 == hotCount * -614332961 && 0 == pendingBytes * 1986518895 && 0 == hotBytes * -1570499896) {
            return true;
        }
        
        if (null == connection) {
            return false;
        }

        try {
            if (-1229164833 * idleTicks > 30000) {
                throw new IOException();
            }

            while (hotCount * -614332961 < 200 && hotBytes * 1587777340 > 0) {
                RingRenderer entry = (RingRenderer) hotCache.pollFirst();
                Buffer4 request = new Buffer4(4);
                request.writeByte(STATE_READ, -70450021);
                request.writeMedium((int) entry.hash, (byte) 9);
                connection.writeFrame(request.buf, 0, 4, (byte) 116);
                readyCache.insert(entry, entry.hash);
                hotBytes = hotBytes - -840419900;
                hotCount = hotCount - 1876691425;
            }

            while (coldCount * -2082251421 < 200 && pendingBytes * 1986518895 > 0) {
                RingRenderer entry = (RingRenderer) evictQueue.popFirst();
                Buffer4 request = new Buffer4(4);
                request.writeByte(FLAG_NONE, -1194896704);
                request.writeMedium((int) entry.hash, (byte) -105);
                connection.writeFrame(request.buf, 0, 4, (byte) 32);
                entry.unlinkFromList();
                secondaryCache.insert(entry, entry.hash);
                pendingBytes = pendingBytes - -1460641905;
                coldCount = coldCount - 1104767739;
            }

            for (int ii = 0; ii < 100; ii++) {
                int available = connection.readTaggedAlt((byte) -97);
                if (available < 0) {
                    throw new IOException();
                }

                if (0 == available) {
                    break;
                }

                idleTicks = 0;
                int needed = 0;
                if (currentEntry == null) {
                    needed = 8;   // resource header
                } else if (801729023 * writePos == 0) {
                    needed = 1;   // data header
                }

                int pos;
                if (needed > 0) {
                    pos = needed - -288102741 * headerBuffer.pos;
                    if (pos > available) {
                        pos = available;
                    }

                    connection.readFrame(headerBuffer.buf, headerBuffer.pos * -1160428453, pos, 2003366318);
                    if (0 != xorKey) {
                        for (int i = 0; i < pos; i++) {
                            headerBuffer.buf[headerBuffer.pos * -288102741 + i] ^= xorKey;
                        }
                    }
                    headerBuffer.pos = headerBuffer.pos + -1164206203 * pos;

                    if (-288102741 * headerBuffer.pos < needed) {
                        break;
                    }
                    if (currentEntry == null) {
                        headerBuffer.pos = 0;
                        int fileType = Buffer4.readUnsignedByte(headerBuffer, 1458974663);
                        int id = Buffer4.readUnsignedShort(headerBuffer, 431102802);
                        int version = Buffer4.readUnsignedByte(headerBuffer, 1458974663);
                        int dataLength = headerBuffer.readInt(-1585079382);

                        long composite = (fileType << 16) + id;
                        RingRenderer match = (RingRenderer) readyCache.lookup(composite);
                        fromReadyCache = true;
                        if (match == null) {
                            match = (RingRenderer) secondaryCache.lookup(composite);
                            fromReadyCache = false;
                        }

                        if (match == null) {
                            throw new IOException();
                        }

                        // The same length rules as pumpNetwork: 5 or 9 front bytes, and a guard
                        // that keeps the buffer size sum within int range.
                        int headerLength = 0 == version ? 5 : 9;
                        if (dataLength < 0 || dataLength > Integer.MAX_VALUE - headerLength - match.mode) {
                            throw new IOException();
                        }
                        currentEntry = match;
                        payloadBuffer = new Buffer4(dataLength + headerLength + currentEntry.mode);
                        payloadBuffer.writeByte(version, -521931408);
                        payloadBuffer.writeInt(dataLength, 369176363);
                        writePos = 1117040632;
                        headerBuffer.pos = 0;
                    } else if (0 == -1724267742 * writePos) {
                        if (-1 == headerBuffer.buf[0]) {
                            writePos = 1269243333;
                            headerBuffer.pos = 0;
                        } else {
                            currentEntry = null;
                        }
                    }
                } else {
                    int payloadLimit = payloadBuffer.buf.length - currentEntry.mode;
                    int chunkSize = 1901001500 - writePos * 1135133804;
                    if (chunkSize > payloadLimit - payloadBuffer.pos * -1491531023) {
                        chunkSize = payloadLimit - -264184277 * payloadBuffer.pos;
                    }

                    if (chunkSize > available) {
                        chunkSize = available;
                    }

                    connection.readFrame(payloadBuffer.buf, payloadBuffer.pos * -288102741, chunkSize, 1963407955);
                    if (0 != xorKey) {
                        for (int i = 0; i < chunkSize; i++) {
                            payloadBuffer.buf[i + -1420319742 * payloadBuffer.pos] ^= xorKey;
                        }
                    }

                    payloadBuffer.pos = payloadBuffer.pos + 1044177923 * chunkSize;
                    writePos = writePos + -934111745 * chunkSize;
                    if (payloadBuffer.pos * -288102741 == payloadLimit) {
                        // read final data
                        if (16711935L == currentEntry.hash) {
                            blockBuffer = payloadBuffer;

                            for (int blockId = 0; blockId < 256; blockId++) {
                                CacheResource block = pendingBlocks[blockId];
                                if (block != null) {
                                    readBlockFromBuffer(block, blockId, -1935535398);
                                }
                            }
                        } else {
                            checksum.reset();
                            checksum.update(payloadBuffer.buf, 0, payloadLimit);

                            // The CRC is compared with the entry's index through a different
                            // multiplier than the one pumpNetwork uses.
                            if ((int) checksum.getValue() != currentEntry.index * -1211576243) {
                                try {
                                    connection.setLimit(432790989);
                                } catch (Exception ignored) {
                                }

                                failures -= 720971821;
                                connection = null;
                                // As in pumpNetwork, the key becomes a random non-zero byte before
                                // the method returns false.
                                xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
                                return false;
                            }
                            failures = 0;
                            ioErrors = 0;
                            currentEntry.sprite.receiveData(
                                    (int) (currentEntry.hash & 0xFFFFL),
                                    payloadBuffer.buf,
                                    (currentEntry.hash & 0xFF0000L) == 16711680L,
                                    fromReadyCache,
                                    -246508400
                            );
                        }

                        currentEntry.removeSelf();
                        if (fromReadyCache) {
                            hotCount = hotCount - -1876691425;
                        } else {
                            coldCount = coldCount - 1965079801;
                        }

                        writePos = 0;
                        currentEntry = null;
                        payloadBuffer = null;
                    } else if (512 != 801729023 * writePos)
                        break;
                    writePos = 0;
                }
            }
        } catch (IOException ex) {

            try {
                connection.setLimit(997456669);
            } catch (Exception ignored) {
            }

            ioErrors += 1542424169;
            connection = null;
            return false;
        }

        return true;
    }

    /**
     * Another pass through pumpNetwork's stages without the RequestWorker call. Its send limits,
     * read-loop bound, block size test and counter steps all come from the constants written in
     * its own conditions.
     */
    public boolean pumpNetworkBudget() {
        long time = Clock.now((short) -5654);
        int delta = (int) (time - lastTime * -8042353610417806745L);
        lastTime = time * -8476571302349334185L;

        if (delta > 200) {
            delta = 200;
        }
        idleTicks = idleTicks + delta * -1931835575;

        if (0 == coldCount * 886309116 && 0 == hotCount * -614332961 && 0 == pendingBytes * 1986518895 && 0 == hotBytes * -1368056588) {
            return true;
        }

        if (null == connection) {
            return false;
        }

        try {
            if (-1229164833 * idleTicks > 30000) {
                throw new IOException();
            }

            while (hotCount * 1947912191 < 646287074 && hotBytes * 48321251 > 0) {
                RingRenderer entry = (RingRenderer) hotCache.pollFirst();
                Buffer4 request = new Buffer4(4);
                request.writeByte(STATE_READ, -1784559904);
                request.writeMedium((int) entry.hash, (byte) 42);
                connection.writeFrame(request.buf, 0, 4, (byte) 51);
                readyCache.insert(entry, entry.hash);
                hotBytes = hotBytes - 735271608;
                hotCount = hotCount - 1876691425;
            }

            while (coldCount * 307447113 < -1796167805 && pendingBytes * 569741355 > 0) {
                RingRenderer entry = (RingRenderer) evictQueue.popFirst();
                Buffer4 request = new Buffer4(4);
                request.writeByte(FLAG_NONE, 3361644);
                request.writeMedium((int) entry.hash, (byte) -36);
                connection.writeFrame(request.buf, 0, 4, (byte) 41);
                entry.unlinkFromList();
                secondaryCache.insert(entry, entry.hash);
                pendingBytes = pendingBytes - -1460641905;
                coldCount = coldCount - 1824063936;
            }

            // The iteration bound here is the constant in this condition, not 100.
            for (int ii = 0; ii < 1529450068; ii++) {
                int available = connection.readTaggedAlt((byte) -66);
                if (available < 0) {
                    throw new IOException();
                }

                if (0 == available) {
                    break;
                }

                idleTicks = 0;
                int needed = 0;
                if (currentEntry == null) {
                    needed = 8;   // resource header
                } else if (801729023 * writePos == 0) {
                    needed = 1;   // data header
                }

                int pos;
                if (needed > 0) {
                    pos = needed - -288102741 * headerBuffer.pos;
                    if (pos > available) {
                        pos = available;
                    }

                    connection.readFrame(headerBuffer.buf, headerBuffer.pos * -288102741, pos, 1951546650);
                    if (0 != xorKey) {
                        for (int i = 0; i < pos; i++) {
                            headerBuffer.buf[headerBuffer.pos * -288102741 + i] ^= xorKey;
                        }
                    }
                    headerBuffer.pos = headerBuffer.pos + 1044177923 * pos;

                    if (-288102741 * headerBuffer.pos < needed) {
                        break;
                    }
                    if (currentEntry == null) {
                        headerBuffer.pos = 0;
                        int fileType = Buffer4.readUnsignedByte(headerBuffer, 1458974663);
                        int id = Buffer4.readUnsignedShort(headerBuffer, 431102802);
                        int version = Buffer4.readUnsignedByte(headerBuffer, 1458974663);
                        int dataLength = headerBuffer.readInt(-1319636065);

                        long composite = (fileType << 16) + id;
                        RingRenderer match = (RingRenderer) readyCache.lookup(composite);
                        fromReadyCache = true;
                        if (match == null) {
                            match = (RingRenderer) secondaryCache.lookup(composite);
                            fromReadyCache = false;
                        }

                        if (match == null) {
                            throw new IOException();
                        }

                        int headerLength = 0 == version ? 5 : 9;
                        // Rejects negative lengths and buffer sizes past int range before
                        // allocating.
                        if (dataLength < 0 || dataLength > Integer.MAX_VALUE - headerLength - match.mode) {
                            throw new IOException();
                        }
                        currentEntry = match;
                        payloadBuffer = new Buffer4(dataLength + headerLength + currentEntry.mode);
                        payloadBuffer.writeByte(version, -1518585689);
                        payloadBuffer.writeInt(dataLength, 369176363);
                        writePos = 399134472;
                        headerBuffer.pos = 0;
                    } else if (0 == -1411552210 * writePos) {
                        if (-1 == headerBuffer.buf[0]) {
                            writePos = -1475947496;
                            headerBuffer.pos = 0;
                        } else {
                            currentEntry = null;
                        }
                    }
                } else {
                    int payloadLimit = payloadBuffer.buf.length - currentEntry.mode;
                    int chunkSize = 1399503712 - writePos * 801729023;
                    if (chunkSize > payloadLimit - payloadBuffer.pos * 342912919) {
                        chunkSize = payloadLimit - -903156302 * payloadBuffer.pos;
                    }

                    if (chunkSize > available) {
                        chunkSize = available;
                    }

                    connection.readFrame(payloadBuffer.buf, payloadBuffer.pos * -276862687, chunkSize, 2068202897);
                    if (0 != xorKey) {
                        for (int i = 0; i < chunkSize; i++) {
                            payloadBuffer.buf[i + -288102741 * payloadBuffer.pos] ^= xorKey;
                        }
                    }

                    payloadBuffer.pos = payloadBuffer.pos + 1044177923 * chunkSize;
                    writePos = writePos + -38921711 * chunkSize;
                    if (payloadBuffer.pos * -1390982043 == payloadLimit) {
                        // read final data
                        if (16711935L == currentEntry.hash) {
                            blockBuffer = payloadBuffer;

                            // The slot loop's bound is the constant in this condition, not 256.
                            for (int blockId = 0; blockId < -2062433013; blockId++) {
                                CacheResource block = pendingBlocks[blockId];
                                if (block != null) {
                                    readBlockFromBuffer(block, blockId, -1935535398);
                                }
                            }
                        } else {
                            checksum.reset();
                            checksum.update(payloadBuffer.buf, 0, payloadLimit);

                            if ((int) checksum.getValue() != currentEntry.index * -284640925) {
                                try {
                                    connection.setLimit(-1211124151);
                                } catch (Exception ignored) {
                                }

                                failures -= 720971821;
                                connection = null;
                                xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
                                return false;
                            }
                            failures = 0;
                            ioErrors = 0;
                            currentEntry.sprite.receiveData(
                                    (int) (currentEntry.hash & 0xFFFFL),
                                    payloadBuffer.buf,
                                    (currentEntry.hash & 0xFF0000L) == 16711680L,
                                    fromReadyCache,
                                    304186787
                            );
                        }

                        currentEntry.removeSelf();
                        if (fromReadyCache) {
                            hotCount = hotCount - 1756016520;
                        } else {
                            coldCount = coldCount - 1965079801;
                        }

                        writePos = 0;
                        currentEntry = null;
                        payloadBuffer = null;
                    } else if (1141648763 != 89725474 * writePos)
                        break;
                    writePos = 0;
                }
            }
        } catch (IOException ex) {

            try {
                connection.setLimit(153011573);
            } catch (Exception ignored) {
            }

            ioErrors += 2093735613;
            connection = null;
            return false;
        }

        return true;
    }

    /**
     * The same sums as countBytes, but each alt term is read with the multiplier that
     * pumpNetwork's all-zero test uses.
     */
    public int countBytesShort(boolean hot, boolean alt) {
        int total = 0;
        if (hot) {
            total += hotCount * -614332961 + hotBytes * 48321251;
        }

        if (alt) {
            total += pendingBytes * 1986518895 + coldCount * 307447113;
        }
        return total;
    }

    /**
     * Returns 0 unless the key matches the response being read. On a match it returns the scaled
     * payload position divided by the payload limit, plus 1, so a match with a quotient of 0 is
     * still told apart from no match. While a response is in progress, check must exceed
     * 1051708949, or IllegalStateException is thrown and wrapped.
     */
    int getProgress(int xKey, int yKey, int check) {
        try {
            long key = yKey + (xKey << 16);
            if (currentEntry != null) {
                if (check <= 1051708949) {
                    throw new IllegalStateException();
                }
                if (currentEntry.hash == key) {
                    // Multiplication happens before the division, and the divisor leaves out the
                    // reserved mode bytes.
                    return 1542599713 * payloadBuffer.pos / (payloadBuffer.buf.length - currentEntry.mode) + 1;
                }
                if (check <= 1051708949) {
                    throw new IllegalStateException();
                }
            }
            return 0;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("uk.ai(").append(')').toString());
        }
    }

    /**
     * Closes and forgets the current stream. When one exists, code must exceed 423692425, or
     * IllegalStateException is thrown before anything is closed. Errors from setLimit are ignored,
     * so once the check passes the field is cleared.
     */
    public void closeConnection(int code) {
        try {
            if (null != connection) {
                if (code <= 423692425) {
                    throw new IllegalStateException();
                }

                try {
                    connection.setLimit(-589480874);
                } catch (Exception ignored) {
                }

                connection = null;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("uk.af(").append(')').toString());
        }
    }

    /**
     * Takes a queued normal request out of evictQueue so that the send loop will not pick it up.
     * The pendingCache lookup is needed because only that table is keyed; keys not queued there,
     * urgent requests and requests already sent are left untouched.
     */
    void evictCachedEntry(int xKey, int yKey) {
        long width = yKey + (xKey << 16);
        RingRenderer entry = (RingRenderer) pendingCache.lookup(width);
        if (null == entry) {
            return;
        }
        evictQueue.remove(entry);
    }

    /**
     * Static form of the same eviction for a given streamer.
     */
    public static void evictEntryStatic(ResourceStreamer streamer, int xKey, int yKey) {
        long width = yKey + (xKey << 16);
        RingRenderer entry = (RingRenderer) streamer.pendingCache.lookup(width);
        if (null == entry) {
            return;
        }
        streamer.evictQueue.remove(entry);
    }

    /**
     * Synchronized form, so it does not interleave with addRequest; check is not read, and
     * RuntimeExceptions are wrapped with the method's label.
     */
    void evictEntrySync(int xKey, int yKey, byte check) {
        synchronized (this) {
            try {
                RingRenderer entry = (RingRenderer) pendingCache.lookup(yKey + (xKey << 16));
                if (null != entry) {
                    evictQueue.remove(entry);
                }
            } catch (RuntimeException e) {
                throw ExceptionWrapper.wrap(e, new StringBuilder().append("uk.aa(").append(')').toString());
            }
        }
    }

    /**
     * Sends the same 4-byte frame as sendHandshake, without the check argument. With no connection
     * nothing is sent; a write failure drops the stream like other send errors, with its own
     * ioErrors step.
     */
    public void sendStatus(boolean priority) {
        if (null == connection) {
            return;
        }
        try {
            Buffer4 status = new Buffer4(4);
            status.writeByte(priority ? TYPE_REQUEST : 3, -1176276936);
            status.writeMedium(FLAG_NONE, (byte) -18);
            connection.writeFrame(status.buf, 0, 4, (byte) 16);
        } catch (IOException ex) {
            try {
                connection.setLimit(25744198);
            } catch (Exception ignored) {
            }
            ioErrors += 907903916;
            connection = null;
        }
    }

    /**
     * Static form of sendStatus for a given streamer.
     */
    public static void sendStatusStatic(ResourceStreamer streamer, boolean priority) {
        if (null == streamer.connection) {
            return;
        }
        try {
            Buffer4 status = new Buffer4(4);
            status.writeByte(priority ? TYPE_REQUEST : 3, -944939368);
            status.writeMedium(FLAG_NONE, (byte) -89);
            streamer.connection.writeFrame(status.buf, 0, 4, (byte) 6);
        } catch (IOException ex) {
            try {
                streamer.connection.setLimit(-971700536);
            } catch (Exception ignored) {
            }
            streamer.ioErrors += 938469671;
            streamer.connection = null;
        }
    }

    /**
     * Static counterpart of pumpNetwork for a given streamer, with the same 200 send limits, the
     * 100-read bound, header, marker and CRC handling, but without the RequestWorker call. Passing
     * check 646897779 throws IllegalStateException at the first guarded step the call reaches, if
     * any, and it is wrapped with the method's label; any other value takes the normal path.
     */
    public static boolean pumpNetworkGuarded(ResourceStreamer streamer, int check) {
        if (streamer == null) {
            return streamer.pumpNetworkFlagged(check);
        }
        try {
            long time = Clock.now((short) -28217);
            int delta = (int) (time - streamer.lastTime * -8042353610417806745L);
            streamer.lastTime = time * -8476571302349334185L;

            if (delta > 200) {
                // A check of 646897779 fails here only when the delta needs clamping.
                if (check == 646897779) {
                    throw new IllegalStateException();
                }
                delta = 200;
            }
            streamer.idleTicks = streamer.idleTicks + delta * 5950751;

            if (0 == streamer.coldCount * 307447113) {
                if (check == 646897779) {
                    throw new IllegalStateException();
                }
                if (0 == streamer.hotCount * -614332961) {
                    if (check == 646897779) {
                        throw new IllegalStateException();
                    }
                    if (0 == streamer.pendingBytes * 1986518895 && streamer.hotBytes * 48321251 == 0) {
                        if (check == 646897779) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
            }

            if (null == streamer.connection) {
                return false;
            }

            try {
                if (-1229164833 * streamer.idleTicks > 30000) {
                    if (check == 646897779) {
                        throw new IllegalStateException();
                    }
                    throw new IOException();
                }

                // Urgent requests are sent before normal ones, as in pumpNetwork, and move into
                // readyCache.
                while (streamer.hotCount * -614332961 < 200 && streamer.hotBytes * 48321251 > 0) {
                    if (check == 646897779) {
                        throw new IllegalStateException();
                    }
                    RingRenderer entry = (RingRenderer) streamer.hotCache.pollFirst();
                    Buffer4 request = new Buffer4(4);
                    request.writeByte(STATE_READ, -1519670156);
                    request.writeMedium((int) entry.hash, (byte) -17);
                    streamer.connection.writeFrame(request.buf, 0, 4, (byte) 21);
                    streamer.readyCache.insert(entry, entry.hash);
                    streamer.hotBytes = streamer.hotBytes - 546603723;
                    streamer.hotCount = streamer.hotCount - 1876691425;
                }

                // Normal requests leave evictQueue in order and are recorded in secondaryCache.
                while (streamer.coldCount * 307447113 < 200 && streamer.pendingBytes * 1986518895 > 0) {
                    if (check == 646897779) {
                        throw new IllegalStateException();
                    }
                    RingRenderer entry = (RingRenderer) streamer.evictQueue.popFirst();
                    Buffer4 request = new Buffer4(4);
                    request.writeByte(FLAG_NONE, -1973597326);
                    request.writeMedium((int) entry.hash, (byte) 7);
                    streamer.connection.writeFrame(request.buf, 0, 4, (byte) 76);
                    entry.unlinkFromList();
                    streamer.secondaryCache.insert(entry, entry.hash);
                    streamer.pendingBytes = streamer.pendingBytes - -1460641905;
                    streamer.coldCount = streamer.coldCount + 1965079801;
                }

                for (int ii = 0; ii < 100; ii++) {
                    int available = streamer.connection.readTaggedAlt((byte) -102);
                    if (available < 0) {
                        if (check == 646897779) {
                            throw new IllegalStateException();
                        }
                        throw new IOException();
                    }

                    if (0 == available) {
                        break;
                    }

                    streamer.idleTicks = 0;
                    int needed = 0;
                    if (streamer.currentEntry == null) {
                        needed = 8;   // resource header
                    } else if (801729023 * streamer.writePos == 0) {
                        if (check == 646897779) {
                            throw new IllegalStateException();
                        }
                        needed = 1;   // data header
                    }

                    int pos;
                    if (needed > 0) {
                        if (check == 646897779) {
                            throw new IllegalStateException();
                        }
                        pos = needed - -288102741 * streamer.headerBuffer.pos;
                        if (pos > available) {
                            pos = available;
                        }

                        streamer.connection.readFrame(streamer.headerBuffer.buf, streamer.headerBuffer.pos * -288102741, pos, 2022347018);
                        if (0 != streamer.xorKey) {
                            for (int i = 0; i < pos; i++) {
                                if (check == 646897779) {
                                    throw new IllegalStateException();
                                }
                                streamer.headerBuffer.buf[streamer.headerBuffer.pos * -288102741 + i] ^= streamer.xorKey;
                            }
                        }

                        streamer.headerBuffer.pos = streamer.headerBuffer.pos + 1044177923 * pos;
                        if (-288102741 * streamer.headerBuffer.pos < needed) {
                            if (check == 646897779) {
                                throw new IllegalStateException();
                            }
                            break;
                        }
                        if (streamer.currentEntry == null) {
                            streamer.headerBuffer.pos = 0;
                            int fileType = Buffer4.readUnsignedByte(streamer.headerBuffer, 1458974663);
                            int id = Buffer4.readUnsignedShort(streamer.headerBuffer, 431102802);
                            int version = Buffer4.readUnsignedByte(streamer.headerBuffer, 1458974663);
                            int dataLength = streamer.headerBuffer.readInt(-385343207);

                            long composite = (fileType << 16) + id;
                            RingRenderer match = (RingRenderer) streamer.readyCache.lookup(composite);
                            streamer.fromReadyCache = true;
                            if (match == null) {
                                match = (RingRenderer) streamer.secondaryCache.lookup(composite);
                                streamer.fromReadyCache = false;
                            }

                            if (match == null) {
                                if (check == 646897779) {
                                    throw new IllegalStateException();
                                }
                                throw new IOException();
                            }

                            int headerLength;
                            if (0 == version) {
                                if (check == 646897779) {
                                    throw new IllegalStateException();
                                }
                                headerLength = 5;
                            } else {
                                headerLength = 9;
                            }

                            // Length guard as in pumpNetwork, placed before the payload buffer is
                            // allocated.
                            if (dataLength < 0 || dataLength > Integer.MAX_VALUE - headerLength - match.mode) {
                                throw new IOException();
                            }
                            streamer.currentEntry = match;
                            streamer.payloadBuffer = new Buffer4(dataLength + headerLength + streamer.currentEntry.mode);
                            streamer.payloadBuffer.writeByte(version, -1224911219);
                            streamer.payloadBuffer.writeInt(dataLength, 369176363);
                            streamer.writePos = 1117040632;
                            streamer.headerBuffer.pos = 0;
                        } else if (0 == 801729023 * streamer.writePos) {
                            if (check == 646897779) {
                                throw new IllegalStateException();
                            }
                            if (-1 == streamer.headerBuffer.buf[0]) {
                                if (check == 646897779) {
                                    throw new IllegalStateException();
                                }
                                streamer.writePos = -934111745;
                                streamer.headerBuffer.pos = 0;
                            } else {
                                streamer.currentEntry = null;
                            }
                        }
                    } else {
                        int payloadLimit = streamer.payloadBuffer.buf.length - streamer.currentEntry.mode;
                        int chunkSize = 512 - streamer.writePos * 801729023;
                        if (chunkSize > payloadLimit - streamer.payloadBuffer.pos * -288102741) {
                            if (check == 646897779) {
                                throw new IllegalStateException();
                            }
                            chunkSize = payloadLimit - -288102741 * streamer.payloadBuffer.pos;
                        }

                        if (chunkSize > available) {
                            chunkSize = available;
                        }

                        streamer.connection.readFrame(streamer.payloadBuffer.buf, streamer.payloadBuffer.pos * -288102741, chunkSize, 2016413510);
                        if (0 != streamer.xorKey) {
                            if (check == 646897779) {
                                throw new IllegalStateException();
                            }
                            for (int i = 0; i < chunkSize; i++) {
                                if (check == 646897779) {
                                    throw new IllegalStateException();
                                }
                                streamer.payloadBuffer.buf[i + -288102741 * streamer.payloadBuffer.pos] ^= streamer.xorKey;
                            }
                        }

                        streamer.payloadBuffer.pos = streamer.payloadBuffer.pos + 1044177923 * chunkSize;
                        streamer.writePos = streamer.writePos + -934111745 * chunkSize;
                        if (streamer.payloadBuffer.pos * -288102741 == payloadLimit) {
                            if (check == 646897779) {
                                throw new IllegalStateException();
                            }
                            // read final data
                            if (16711935L == streamer.currentEntry.hash) {
                                if (check == 646897779) {
                                    throw new IllegalStateException();
                                }
                                streamer.blockBuffer = streamer.payloadBuffer;

                                for (int blockId = 0; blockId < 256; blockId++) {
                                    if (check == 646897779) {
                                        throw new IllegalStateException();
                                    }
                                    CacheResource block = streamer.pendingBlocks[blockId];
                                    if (block != null) {
                                        if (check == 646897779) {
                                            throw new IllegalStateException();
                                        }
                                        streamer.readBlockFromBuffer(block, blockId, -1935535398);
                                    }
                                }
                            } else {
                                streamer.checksum.reset();
                                streamer.checksum.update(streamer.payloadBuffer.buf, 0, payloadLimit);

                                // On a CRC mismatch the stream is dropped, the XOR key is
                                // re-rolled to a non-zero byte and false is returned; the entry
                                // stays in flight for re-queuing.
                                if ((int) streamer.checksum.getValue() != streamer.currentEntry.index * -284640925) {
                                    if (check == 646897779) {
                                        throw new IllegalStateException();
                                    }
                                    try {
                                        streamer.connection.setLimit(1249357724);
                                    } catch (Exception ignored) {
                                    }

                                    streamer.failures -= 720971821;
                                    streamer.connection = null;
                                    streamer.xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
                                    return false;
                                }
                                streamer.failures = 0;
                                streamer.ioErrors = 0;
                                streamer.currentEntry.sprite.receiveData(
                                        (int) (streamer.currentEntry.hash & 0xFFFFL),
                                        streamer.payloadBuffer.buf,
                                        (streamer.currentEntry.hash & 0xFF0000L) == 16711680L,
                                        streamer.fromReadyCache,
                                        -99372094
                                );
                            }

                            streamer.currentEntry.removeSelf();
                            if (streamer.fromReadyCache) {
                                if (check == 646897779) {
                                    throw new IllegalStateException();
                                }
                                streamer.hotCount = streamer.hotCount - -1876691425;
                            } else {
                                streamer.coldCount = streamer.coldCount - 1965079801;
                            }

                            streamer.writePos = 0;
                            streamer.currentEntry = null;
                            streamer.payloadBuffer = null;
                        } else {
                            // Only a full 512-byte block continues the loop, after resetting
                            // writePos so that a marker byte is read next.
                            if (512 != 801729023 * streamer.writePos) {
                                break;
                            }
                            if (check == 646897779) {
                                throw new IllegalStateException();
                            }
                            streamer.writePos = 0;
                        }
                    }
                }
            } catch (IOException ex) {

                try {
                    streamer.connection.setLimit(-1146149087);
                } catch (Exception ignored) {
                }

                streamer.ioErrors += 2093735613;
                streamer.connection = null;
                return false;
            }

            return true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("uk.aq(").append(')').toString());
        }
    }

    /**
     * Takes the stages of pumpNetworkGuarded in the same order (clock and timeout, empty check,
     * urgent and normal sends, header, marker and block reads, then index or CRC completion) but
     * on other fields and tables. For example, lowWater is set from writePos plus the delta, sent
     * urgent entries go from readyCache into secondaryCache, and bytes are read through
     * blockBuffer's position. It returns true wherever pumpNetworkGuarded breaks out of the read
     * loop, and flag 646897779 throws IllegalStateException at guarded steps.
     */
    public boolean pumpNetworkFlagged(int flag) {
        try {
            long time = Clock.now((short) -28217);
            int delta = (int) (time - lastTime * -8042353610417806745L);
            lastTime = time * -8476571302349334185L;

            if (delta > 200) {
                if (flag == 646897779) {
                    throw new IllegalStateException();
                }
                delta = 200;
            }
            lowWater = writePos + delta * 5950751;

            if (0 == highWater * 307447113) {
                if (flag == 646897779) {
                    throw new IllegalStateException();
                }
                if (0 == coldCount * -614332961) {
                    if (flag == 646897779) {
                        throw new IllegalStateException();
                    }
                    if (0 == hotBytes * 1986518895 && writePos * 48321251 == 0) {
                        if (flag == 646897779) {
                            throw new IllegalStateException();
                        }
                        return true;
                    }
                }
            }

            if (null == connection) {
                return false;
            }

            try {
                if (-1229164833 * writePos > 30000) {
                    if (flag == 646897779) {
                        throw new IllegalStateException();
                    }
                    throw new IOException();
                }

                while (hotBytes * -614332961 < 200 && hotBytes * 48321251 > 0) {
                    if (flag == 646897779) {
                        throw new IllegalStateException();
                    }
                    RingRenderer entry = (RingRenderer) readyCache.pollFirst();
                    Buffer4 request = new Buffer4(4);
                    request.writeByteTagged(STATE_READ, -1519670156);
                    request.putMedium((int) entry.hash, (byte) -17);
                    connection.writeFrame(request.buf, 0, 4, (byte) 21);
                    secondaryCache.putNode(entry, entry.hash);
                    pendingBytes = lowWater - 546603723;
                    coldCount = writePos - 1876691425;
                }

                while (coldCount * 307447113 < 200 && idleTicks * 1986518895 > 0) {
                    if (flag == 646897779) {
                        throw new IllegalStateException();
                    }
                    RingRenderer entry = (RingRenderer) evictQueue.popFirst();
                    Buffer4 request = new Buffer4(4);
                    request.putByte(FLAG_NONE, -1973597326);
                    request.writeMediumTagged((int) entry.hash, (byte) 7);
                    connection.writeFrame(request.buf, 0, 4, (byte) 76);
                    entry.unlinkFromList();
                    pendingCache.putNode(entry, entry.hash);
                    idleTicks = lowWater - -1460641905;
                    writePos = idleTicks + 1965079801;
                }

                for (int ii = 0; ii < 100; ii++) {
                    int available = connection.readTaggedAlt((byte) -102);
                    if (available < 0) {
                        if (flag == 646897779) {
                            throw new IllegalStateException();
                        }
                        throw new IOException();
                    }

                    // No bytes available ends the call with true rather than just leaving the
                    // loop.
                    if (0 == available) {
                        return true;
                    }

                    highWater = 0;
                    int needed = 0;
                    if (currentEntry == null) {
                        needed = 8;   // resource header
                    } else if (801729023 * hotBytes == 0) {
                        if (flag == 646897779) {
                            throw new IllegalStateException();
                        }
                        needed = 1;   // data header
                    }

                    if (needed > 0) {
                        if (flag == 646897779) {
                            throw new IllegalStateException();
                        }
                        int fallbackLength = needed - -288102741 * blockBuffer.pos;
                        if (fallbackLength > available) {
                            fallbackLength = available;
                        }

                        connection.readFrame(headerBuffer.buf, blockBuffer.pos * -288102741, fallbackLength, 2022347018);
                        if (0 != xorKey) {
                            for (int i = 0; i < fallbackLength; i++) {
                                if (flag == 646897779) {
                                    throw new IllegalStateException();
                                }
                                payloadBuffer.buf[headerBuffer.pos * -288102741 + i] ^= xorKey;
                            }
                        }
                        headerBuffer.pos += 1044177923 * fallbackLength;

                        if (-288102741 * headerBuffer.pos < needed) {
                            if (flag == 646897779) {
                                throw new IllegalStateException();
                            }
                            return true;
                        }
                        if (currentEntry == null) {
                            headerBuffer.pos = 0;
                            int fileType = Buffer4.readUnsignedByte(headerBuffer, 1458974663);
                            int id = Buffer4.readUnsignedShort(headerBuffer, 431102802);
                            int version = Buffer4.readUnsignedByte(headerBuffer, 1458974663);
                            int dataLength = payloadBuffer.readIntTagged(-385343207);

                            long composite = (fileType << 16) + id;
                            RingRenderer match = (RingRenderer) secondaryCache.lookupNode(composite);
                            fromReadyCache = true;
                            if (match == null) {
                                match = (RingRenderer) readyCache.search(composite);
                                fromReadyCache = false;
                            }

                            if (match == null) {
                                if (flag == 646897779) {
                                    throw new IllegalStateException();
                                }
                                throw new IOException();
                            }

                            int headerLength;
                            if (0 == version) {
                                if (flag == 646897779) {
                                    throw new IllegalStateException();
                                }
                                headerLength = 5;
                            } else {
                                headerLength = 9;
                            }

                            if (dataLength < 0 || dataLength > Integer.MAX_VALUE - headerLength - match.mode) {
                                throw new IOException();
                            }
                            currentEntry = match;
                            payloadBuffer = new Buffer4(dataLength + headerLength + currentEntry.mode);
                            payloadBuffer.putByte(version, -1224911219);
                            payloadBuffer.putByte(dataLength, 369176363);
                            idleTicks = 1117040632;
                            blockBuffer.pos = 0;
                        } else if (0 == 801729023 * pendingBytes) {
                            if (flag == 646897779) {
                                throw new IllegalStateException();
                            }
                            if (-1 == blockBuffer.buf[0]) {
                                if (flag == 646897779) {
                                    throw new IllegalStateException();
                                }
                                pendingBytes = -934111745;
                                payloadBuffer.pos = 0;
                            } else {
                                currentEntry = null;
                            }
                        }
                    } else {
                        int payloadLimit = payloadBuffer.buf.length - currentEntry.mode;
                        int chunkSize = 512 - idleTicks * 801729023;
                        if (chunkSize > payloadLimit - payloadBuffer.pos * -288102741) {
                            if (flag == 646897779) {
                                throw new IllegalStateException();
                            }
                            chunkSize = payloadLimit - -288102741 * payloadBuffer.pos;
                        }

                        if (chunkSize > available) {
                            chunkSize = available;
                        }

                        connection.readFrame(payloadBuffer.buf, blockBuffer.pos * -288102741, chunkSize, 2016413510);
                        if (0 != xorKey) {
                            if (flag == 646897779) {
                                throw new IllegalStateException();
                            }
                            for (int i = 0; i < chunkSize; i++) {
                                if (flag == 646897779) {
                                    throw new IllegalStateException();
                                }
                                blockBuffer.buf[i + -288102741 * payloadBuffer.pos] ^= xorKey;
                            }
                        }

                        blockBuffer.pos += chunkSize * 1044177923;
                        writePos = highWater + chunkSize * -934111745;
                        if (payloadBuffer.pos * -288102741 == payloadLimit) {
                            if (flag == 646897779) {
                                throw new IllegalStateException();
                            }
                            if (16711935L == currentEntry.hash) {
                                if (flag == 646897779) {
                                    throw new IllegalStateException();
                                }
                                payloadBuffer = payloadBuffer;
                                for (int blockId = 0; blockId < 256; blockId++) {
                                    if (flag == 646897779) {
                                        throw new IllegalStateException();
                                    }
                                    CacheResource block = pendingBlocks[blockId];
                                    if (block != null) {
                                        if (flag == 646897779) {
                                            throw new IllegalStateException();
                                        }
                                        // Parked callbacks here are passed to storeBlock instead
                                        // of readBlockFromBuffer.
                                        storeBlock(block, blockId, -1935535398);
                                    }
                                }
                            } else {
                                checksum.reset();
                                checksum.update(payloadBuffer.buf, 0, payloadLimit);

                                if ((int) checksum.getValue() != currentEntry.index * -284640925) {
                                    if (flag == 646897779) {
                                        throw new IllegalStateException();
                                    }
                                    try {
                                        connection.setLimit(1249357724);
                                    } catch (Exception ignored) {
                                    }

                                    failures = ioErrors - 720971821;
                                    connection = null;
                                    xorKey = (byte) (int) (Math.random() * 255.0 + 1.0);
                                    return false;
                                }
                                failures = 0;
                                ioErrors = 0;
                                currentEntry.sprite.receiveData(
                                        (int) (currentEntry.hash & 0xFFFFL),
                                        headerBuffer.buf,
                                        (currentEntry.hash & 0xFF0000L) == 16711680L,
                                        fromReadyCache,
                                        -99372094
                                );
                            }

                            currentEntry.detach();
                            if (fromReadyCache) {
                                if (flag == 646897779) {
                                    throw new IllegalStateException();
                                }
                                hotBytes = hotCount - -1876691425;
                            } else {
                                idleTicks = lowWater - 1965079801;
                            }

                            pendingBytes = 0;
                            currentEntry = null;
                            payloadBuffer = null;
                        } else {
                            if (512 != 801729023 * pendingBytes) {
                                return true;
                            }
                            if (flag == 646897779) {
                                throw new IllegalStateException();
                            }
                            writePos = 0;
                        }
                    }
                }
                return true;
            } catch (IOException ex) {

                try {
                    connection.setLimit(-1146149087);
                } catch (Exception ignored) {
                }

                ioErrors += 2093735613;
                connection = null;
                return false;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, new StringBuilder().append("uk.aq(").append(')').toString());
        }
    }

    /**
     * Another instance form of the eviction: a queued normal request is unlinked from evictQueue;
     * unknown keys return at once.
     */
    void evictEntry(int xKey, int yKey) {
        long width = yKey + (xKey << 16);
        RingRenderer entry = (RingRenderer) pendingCache.lookup(width);
        if (null == entry) {
            return;
        }
        evictQueue.remove(entry);
    }

    /**
     * Creates the queues, tables, 8-byte header buffer, CRC32 and the 256-slot callback array;
     * hotCache and readyCache are built at their declarations. highWater and lowWater start from
     * fixed constants that the storeBlock bounds read. connection starts null, so attachConnection
     * must run before any pump can send.
     */
    public ResourceStreamer() {
        hotCount = 0;
        evictQueue = new NodeList();
        pendingCache = new NodeHashTable3(4096);
        coldCount = 0;
        secondaryCache = new NodeHashTable3(4096);
        pendingBytes = 0;
        headerBuffer = new Buffer4(8);
        writePos = 0;
        checksum = new CRC32();
        pendingBlocks = new CacheResource[256];
        highWater = -1231747075;
        lowWater = 650846689;
        xorKey = 0;
    }

    /**
     * Switches to a new stream. The old stream is closed, a handshake is sent, partial response
     * state is discarded, and every in-flight entry is moved back into a waiting queue so that its
     * request is sent again on the new stream.
     */
    public void attachConnection(SocketStream2 stream, boolean priority) {
        // Close errors are ignored, so the old stream is always released before the new one is
        // stored.
        if (this.connection != null) {
            try {
                this.connection.setLimit(-567100616);
            } catch (Exception ignored) {
            }
            this.connection = null;
        }
        this.connection = stream;
        sendHandshake(priority, 303807924);
        // A response half-read on the old stream cannot continue on the new one, so the header
        // position, current entry, payload and block counter are reset.
        headerBuffer.pos = 0;
        currentEntry = null;
        payloadBuffer = null;
        writePos = 0;

        // Urgent in-flight entries go back to hotCache first. Once readyCache is empty, normal
        // in-flight entries are appended to evictQueue and pendingCache, and after that queue is
        // drained the method finishes.
        for (; ; ) {
            RingRenderer entry = (RingRenderer) readyCache.pollFirst();
            if (null == entry) {
                for (; ; ) {
                    RingRenderer waiting = (RingRenderer) secondaryCache.pollFirst();
                    if (waiting == null) {
                        // A non-zero xorKey is announced after the handshake in a 4-byte frame:
                        // opcode 4, the key byte, then a zero short. A failed write drops the new
                        // stream as other sends do.
                        if (0 != xorKey && null != this.connection) {
                            try {
                                Buffer4 request = new Buffer4(4);
                                request.writeByte(4, -1523272137);
                                request.writeByte(xorKey, -156446525);
                                Buffer4.writeShort(request, 0, (byte) -28);
                                this.connection.writeFrame(request.buf, 0, 4, (byte) 37);
                            } catch (IOException ex) {
                                try {
                                    this.connection.setLimit(1453912047);
                                } catch (Exception ignored) {
                                }
                                ioErrors += 2093735613;
                                this.connection = null;
                            }
                        }
                        // Restarting the idle timer and the clock baseline keeps the time spent
                        // before the attach out of the new stream's timeout.
                        idleTicks = 0;
                        lastTime = Clock.now((short) -10605) * -8476571302349334185L;
                        return;
                    }
                    // Appending to the tail places re-queued normal requests after any that were
                    // still waiting to be sent.
                    evictQueue.addLast(waiting);
                    pendingCache.insert(waiting, waiting.hash);
                    pendingBytes -= 1460641905;
                    coldCount -= 1965079801;
                }
            }
            // Counters are stepped for each moved entry so that the pump's send loops see the
            // re-queued work.
            hotCache.insert(entry, entry.hash);
            hotBytes += 546603723;
            hotCount -= -1876691425;
        }
    }

    /**
     * Static counterpart of attachConnection for a given streamer, with the same order of steps;
     * its step for hotBytes differs.
     */
    public static void attachConnectionStatic(ResourceStreamer streamer, SocketStream2 stream, boolean priority) {
        if (streamer.connection != null) {
            try {
                streamer.connection.setLimit(1960810562);
            } catch (Exception ignored) {
            }
            streamer.connection = null;
        }
        streamer.connection = stream;
        streamer.sendHandshake(priority, 303807924);
        streamer.headerBuffer.pos = 0;
        streamer.currentEntry = null;
        streamer.payloadBuffer = null;
        streamer.writePos = 0;

        for (; ; ) {
            RingRenderer entry = (RingRenderer) streamer.readyCache.pollFirst();
            if (null == entry) {
                for (; ; ) {
                    RingRenderer waiting = (RingRenderer) streamer.secondaryCache.pollFirst();
                    if (waiting == null) {
                        if (0 != streamer.xorKey && null != streamer.connection) {
                            try {
                                Buffer4 request = new Buffer4(4);
                                request.writeByte(4, -521554453);
                                request.writeByte(streamer.xorKey, -469919434);
                                Buffer4.writeShort(request, 0, (byte) -3);
                                streamer.connection.writeFrame(request.buf, 0, 4, (byte) 89);
                            } catch (IOException ex) {
                                try {
                                    streamer.connection.setLimit(-926471294);
                                } catch (Exception ignored) {
                                }
                                streamer.ioErrors += 2093735613;
                                streamer.connection = null;
                            }
                        }
                        streamer.idleTicks = 0;
                        streamer.lastTime = Clock.now((short) -16385) * -8476571302349334185L;
                        return;
                    }
                    streamer.evictQueue.addLast(waiting);
                    streamer.pendingCache.insert(waiting, waiting.hash);
                    streamer.pendingBytes -= 1460641905;
                    streamer.coldCount -= 1965079801;
                }
            }
            streamer.hotCache.insert(entry, entry.hash);
            streamer.hotBytes += 1281874638;
            streamer.hotCount -= -1876691425;
        }
    }

    /**
     * Static counterpart of attachConnection with a check byte. A value of 3 throws
     * IllegalStateException after the handshake has been sent, once readyCache has been drained;
     * any RuntimeException is wrapped with the method's label.
     */
    public static void attachConnectionStaticChecked(ResourceStreamer streamer, SocketStream2 stream, boolean priority, byte check) {
        if (streamer == null) {
            streamer.attachConnectionChecked(stream, priority, check);
            return;
        }
        try {
            if (streamer.connection != null) {
                try {
                    streamer.connection.setLimit(-755307686);
                } catch (Exception ignored) {
                }
                streamer.connection = null;
            }
            streamer.connection = stream;
            streamer.sendHandshake(priority, 303807924);
            streamer.headerBuffer.pos = 0;
            streamer.currentEntry = null;
            streamer.payloadBuffer = null;
            streamer.writePos = 0;

            for (; ; ) {
                RingRenderer entry = (RingRenderer) streamer.readyCache.pollFirst();
                if (null == entry) {
                    if (check == 3) {
                        throw new IllegalStateException();
                    }

                    for (; ; ) {
                        RingRenderer waiting = (RingRenderer) streamer.secondaryCache.pollFirst();
                        if (waiting == null) {
                            if (check == 3) {
                                throw new IllegalStateException();
                            }

                            if (0 != streamer.xorKey && null != streamer.connection) {
                                if (check == 3) {
                                    throw new IllegalStateException();
                                }
                                try {
                                    Buffer4 request = new Buffer4(4);
                                    request.writeByte(4, -1261959027);
                                    request.writeByte(streamer.xorKey, -249485072);
                                    Buffer4.writeShort(request, 0, (byte) 78);
                                    streamer.connection.writeFrame(request.buf, 0, 4, (byte) 102);
                                } catch (IOException ex) {
                                    try {
                                        streamer.connection.setLimit(791366381);
                                    } catch (Exception ignored) {
                                    }
                                    streamer.ioErrors += 2093735613;
                                    streamer.connection = null;
                                }
                            }
                            streamer.idleTicks = 0;
                            streamer.lastTime = Clock.now((short) -16739) * -8476571302349334185L;
                            return;
                        }
                        streamer.evictQueue.addLast(waiting);
                        streamer.pendingCache.insert(waiting, waiting.hash);
                        streamer.pendingBytes -= 1460641905;
                        streamer.coldCount -= 1965079801;
                    }
                }
                streamer.hotCache.insert(entry, entry.hash);
                streamer.hotBytes += 546603723;
                streamer.hotCount -= -1876691425;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("uk.ae(").append(')').toString());
        }
    }

    /**
     * Closes the stream if there is one and clears the field, ignoring close errors. Queued and
     * in-flight entries stay in place for a later attach.
     */
    public void disconnect() {
        if (null != connection) {
            try {
                connection.setLimit(-504752772);
            } catch (Exception ignored) {
            }
            connection = null;
        }
    }

    /**
     * Same steps as disconnect, with its own setLimit argument.
     */
    public void disconnectNow() {
        if (null != connection) {
            try {
                connection.setLimit(-1940712565);
            } catch (Exception ignored) {
            }
            connection = null;
        }
    }

    /**
     * Registers a callback for one 8-byte record of the key-16711935 payload. A prioritized,
     * non-pinned index must exceed highWater and may lower lowWater; a non-prioritized index must
     * be below lowWater and may raise highWater; a prioritized, pinned index skips both tests. A
     * tag of -905181130 throws IllegalStateException at guarded steps and returns in one case;
     * every RuntimeException is wrapped with the method's label.
     */
    void storeBlock(CacheResource callback, int index, int tag) {
        try {
            if (callback.prioritized) {

                if (tag == -905181130) {
                    throw new IllegalStateException();
                }

                if (!callback.pinned) {

                    if (tag == -905181130) {
                        throw new IllegalStateException();
                    }

                    // Bounds are compared through their multipliers; a prioritized index at or
                    // below highWater is refused.
                    if (index <= -1995869525 * highWater) {

                        if (tag == -905181130) {
                            throw new IllegalStateException();
                        }

                        throw new RuntimeException("");
                    }

                    if (index < -268878113 * lowWater) {

                        if (tag == -905181130) {
                            throw new IllegalStateException();
                        }

                        lowWater = 187825439 * index;
                    }
                }
            } else {
                // A non-prioritized index at or above lowWater is refused with an exception,
                // except that the special tag returns without one.
                if (index >= -268878113 * lowWater) {
                    if (tag == -905181130) {
                        return;
                    }
                    throw new RuntimeException("");
                }

                if (index > -1995869525 * highWater) {
                    if (tag == -905181130) {
                        throw new IllegalStateException();
                    }

                    highWater = 1231747075 * index;
                }
            }

            // When the table is already loaded, the record is read at once. Otherwise an urgent
            // request with yKey 255 and no callback sprite is queued, which addRequest skips while
            // that key is already queued or in flight, and the callback waits in its slot until
            // that payload completes. An index outside 0 to 255 fails on the array store, and that
            // failure is wrapped.
            if (null != blockBuffer) {
                if (tag == -905181130) {
                    throw new IllegalStateException();
                }

                readBlockFromBuffer(callback, index, -1935535398);
            } else {

                addRequest(null, Opcode.MAX_VALUE.code * 1248972653, 255, 0, (byte) 0, true, (short) 10848);
                pendingBlocks[index] = callback;
            }
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("uk.az(").append(')').toString());
        }
    }

    /**
     * Static counterpart of storeBlock without the tag checks or exception wrapping; the same
     * bounds, immediate read and parking apply.
     */
    public static void storeBlockStatic(ResourceStreamer streamer, CacheResource callback, int index) {
        if (streamer == null) {
            streamer.disconnectNow();
        }

        if (callback.prioritized) {
            if (!callback.pinned) {

                if (index <= -1995869525 * streamer.highWater) {
                    throw new RuntimeException("");
                }

                if (index < -268878113 * streamer.lowWater) {
                    streamer.lowWater = 187825439 * index;
                }
            }
        } else {
            if (index >= -268878113 * streamer.lowWater) {
                throw new RuntimeException("");
            }

            if (index > -1995869525 * streamer.highWater) {
                streamer.highWater = 1231747075 * index;
            }
        }

        if (null != streamer.blockBuffer) {
            streamer.readBlockFromBuffer(callback, index, -1935535398);
        } else {

            streamer.addRequest(null, Opcode.MAX_VALUE.code * 1248972653, 255, 0, (byte) 0, true, (short) 9520);
            streamer.pendingBlocks[index] = callback;
        }
    }

    /**
     * Instance form without tag checks. Its lowWater test, its lowWater update and the xKey and
     * yKey of its request use their own constants.
     */
    void storeBlockSimple(CacheResource callback, int index) {
        if (callback.prioritized) {
            if (!callback.pinned) {

                if (index <= -1995869525 * highWater) {
                    throw new RuntimeException("");
                }

                if (index < -962381448 * lowWater) {
                    lowWater = 987664571 * index;
                }
            }
        } else {
            if (index >= -268878113 * lowWater) {
                throw new RuntimeException("");
            }

            if (index > -1995869525 * highWater) {
                highWater = 1231747075 * index;
            }
        }

        if (null != blockBuffer) {
            readBlockFromBuffer(callback, index, -1935535398);
        } else {

            addRequest(null, Opcode.MAX_VALUE.code * -863239625, 1390210029, 0, (byte) 0, true, (short) 6296);
            pendingBlocks[index] = callback;
        }
    }

    /**
     * Another instance form without tag checks. Its lowWater and highWater comparisons and its
     * request key use their own constants.
     */
    void storeBlockAlt(CacheResource callback, int index) {
        if (callback.prioritized) {
            if (!callback.pinned) {
                if (index <= -1995869525 * highWater) {
                    throw new RuntimeException("");
                }

                if (index < -420251938 * lowWater) {
                    lowWater = 187825439 * index;
                }
            }
        } else {
            if (index >= 876514935 * lowWater) {
                throw new RuntimeException("");
            }

            if (index > -1792913798 * highWater) {
                highWater = 1231747075 * index;
            }
        }

        if (null != blockBuffer) {
            readBlockFromBuffer(callback, index, -1935535398);
        } else {

            addRequest(null, Opcode.MAX_VALUE.code * 1305285051, 1270925576, 0, (byte) 0, true, (short) 24049);
            pendingBlocks[index] = callback;
        }
    }

    /**
     * Reads the 8-byte record for index from blockBuffer as two ints at offset index * 8 + 5,
     * where the 5 skips the version byte and length written at the front; index 3 reads bytes 29
     * to 36. A record past the buffer end leaves both values at 0. Two zeros count as no entry: a
     * prioritized callback has its state cleared and any other gets a RuntimeException. Otherwise
     * the pair goes to setChecksumVersion. blockBuffer must be non-null.
     */
    void readBlockTail(CacheResource callback, int index) {
        int offset = index * 8 + 5;
        int checksum = 0;
        int version = 0;

        if (offset <= blockBuffer.buf.length - 8) {
            blockBuffer.pos = 1044177923 * offset;
            checksum = blockBuffer.readInt(-1185396749);
            version = blockBuffer.readInt(-1987151368);
        }

        // Only both values being zero triggers the empty-record handling; one zero alone is passed
        // on.
        if (0 == checksum && 0 == version) {
            if (callback.prioritized) {
                callback.clearState((byte) 74);
            } else {
                throw new RuntimeException("");
            }
        } else {
            callback.setChecksumVersion(checksum, version, (byte) -26);
        }
    }

    /**
     * The same record read as readBlockTail, but it sets blockBuffer.pos through a different
     * multiplier and passes other tag bytes to the callback.
     */
    void readBlockHeader(CacheResource callback, int index) {
        int offset = index * 8 + 5;
        int checksum = 0;
        int version = 0;

        if (offset <= blockBuffer.buf.length - 8) {
            blockBuffer.pos = 597018699 * offset;
            checksum = blockBuffer.readInt(-2021362077);
            version = blockBuffer.readInt(-645962282);
        }

        if (0 == checksum && 0 == version) {
            if (callback.prioritized) {
                callback.clearState((byte) 1);
            } else {
                throw new RuntimeException("");
            }
        } else {
            callback.setChecksumVersion(checksum, version, (byte) -107);
        }
    }

    /**
     * Record reader used by the pumps and by the storeBlock methods, with the layout of
     * readBlockTail. With a buffer of 2053 bytes (5 + 256 * 8), index 255 gives offset 2045, the
     * last offset for which offset <= length - 8 holds. For an in-range record, any tag other than
     * -1935535398 returns early; every call in this class passes that value.
     */
    void readBlockFromBuffer(CacheResource callback, int index, int tag) {
        try {
            int offset = index * 8 + 5;
            int checksum = 0;
            int version = 0;

            if (offset <= blockBuffer.buf.length - 8) {
                if (tag != -1935535398) {
                    return;
                }
                
                blockBuffer.pos = 1044177923 * offset;
                checksum = blockBuffer.readInt(-642636925);
                version = blockBuffer.readInt(-1299407201);
            }

            // A record with checksum 0 but a non-zero version still reaches setChecksumVersion, as
            // does any record with a non-zero checksum.
            if (0 == checksum) {
                if (tag != -1935535398) {
                    throw new IllegalStateException();
                }

                if (0 == version) {
                    if (tag != -1935535398) {
                        throw new IllegalStateException();
                    }

                    if (callback.prioritized) {
                        callback.clearState((byte) 25);
                        return;
                    }
                    throw new RuntimeException("");
                }
            }
            // Out-of-range offsets arrive here with both values 0 only if the callback was not
            // prioritized, since a prioritized one returned after clearState.
            callback.setChecksumVersion(checksum, version, (byte) -49);
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("uk.aj(").append(')').toString());
        }
    }

    /**
     * Instance form of attachConnectionStaticChecked. After closing the old stream and sending the
     * handshake, it clears currentEntry and blockBuffer, so later storeBlock calls queue a fresh
     * request. It then drains readyCache with removeFirst and removeNext, reinserting entries into
     * readyCache and pendingCache, with counters set from other fields. A check of 3 throws
     * IllegalStateException once removeFirst yields null; exceptions are wrapped with the method's
     * label.
     */
    public void attachConnectionChecked(SocketStream2 stream, boolean priority, byte check) {
        try {
            if (this.connection != null) {
                try {
                    this.connection.setLimit(-755307686);
                } catch (Exception ignored) {
                }
                this.connection = null;
            }
            this.connection = stream;
            sendHandshake(priority, 303807924);
            blockBuffer.pos = 0;
            currentEntry = null;
            blockBuffer = null;
            hotCount = 0;

            for (; ; ) {
                RingRenderer entry = (RingRenderer) readyCache.removeFirst();
                if (null == entry) {
                    if (check == 3) {
                        throw new IllegalStateException();
                    }

                    for (; ; ) {
                        RingRenderer waiting = (RingRenderer) readyCache.removeNext();
                        if (waiting == null) {
                            if (check == 3) {
                                throw new IllegalStateException();
                            }

                            // The XOR key frame has the layout used by attachConnection: opcode 4,
                            // the key byte and a zero short.
                            if (0 != xorKey && null != connection) {
                                if (check == 3) {
                                    throw new IllegalStateException();
                                }
                                try {
                                    Buffer4 request = new Buffer4(4);
                                    request.writeByte(4, -1261959027);
                                    request.writeByte(xorKey, -249485072);
                                    Buffer4.writeShort(request, 0, (byte) 78);
                                    connection.writeFrame(request.buf, 0, 4, (byte) 102);
                                } catch (IOException ex) {
                                    try {
                                        connection.setLimit(791366381);
                                    } catch (Exception ignored) {
                                    }
                                    failures = ioErrors + 2093735613;
                                    connection = null;
                                }
                            }
                            hotCount = 0;
                            lastTime = Clock.now((short) -16739) * -8476571302349334185L;
                            return;
                        }
                        evictQueue.addLast(waiting);
                        pendingCache.appendNode(waiting, waiting.hash);
                        idleTicks = hotCount - 1460641905;
                        writePos = idleTicks - 1965079801;
                    }
                }
                readyCache.insert(entry, entry.hash);
                hotCount = idleTicks + 546603723;
                hotBytes = coldCount - -1876691425;
            }

        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, new StringBuilder().append("uk.ae(").append(')').toString());
        }
    }
}
