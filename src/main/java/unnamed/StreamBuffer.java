/*
 * Buffers random access to a DataFile through two byte arrays: mainBuffer caches a run of file
 * bytes starting at mainOffset, and tailBuffer collects written bytes for one contiguous window
 * starting at windowStart. Reads use the write window directly when the whole range lies inside
 * it. Otherwise they take bytes from the read cache, read the file directly or refill the cache,
 * then copy over any window bytes that overlap the request, because those are newer. Small writes
 * grow the window, and any write longer than tailBuffer goes straight to the file and patches the
 * overlapping part of mainBuffer. Flushing writes the window out, updates the cache the same way
 * and clears the pending count. filePointer tracks the DataFile cursor so seeks happen only when
 * the next offset differs.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;

// Buffered file access with a read buffer (mainBuffer) and a pending write buffer (tailBuffer).
// All numeric fields are stored scaled by constant multipliers and unscaled at each use.
public class StreamBuffer
{
    /**
     * Every seek, read, write, close, length query and file lookup goes through this DataFile;
     * filePointer mirrors its cursor so that redundant seeks can be skipped.
     */
    DataFile backing;
    /**
     * Unscaled, this is the logical end of the data. It starts at the file length read in the
     * constructor and is raised whenever a write ends past it; nothing here lowers it, and the
     * four getters all return it.
     */
    long limit;
    /**
     * Unscaled, this is the cursor for the next read or write. Seeking only changes this field;
     * the DataFile cursor is moved later, when bytes actually have to be read or written at this
     * offset.
     */
    long position;
    /**
     * Unscaled, this is how many bytes of tailBuffer, counted from index 0, hold pending data for
     * the window at windowStart. It stays at or below tailBuffer.length because writes that would
     * pass the end of tailBuffer are split and flushed first.
     */
    int pendingLength;
    /**
     * The read cache holds mainCount bytes copied from the file starting at mainOffset; write and
     * flush paths copy new bytes into any part of it that they overlap, so cached bytes match what
     * was written through this object.
     */
    byte[] mainBuffer;
    /**
     * Unscaled, this is the file offset of mainBuffer[0]; it only matters together with mainCount,
     * which sets how far the cached run reaches.
     */
    long mainOffset;
    /**
     * Unscaled, this is the file offset of tailBuffer[0]. The write and flush paths test whether
     * it unscales to -1, and a write that finds -1 starts a new window at the current position.
     */
    long windowStart;
    /**
     * This is the write buffer: a byte written at a position inside the window lands at index
     * position - windowStart and stays here until a flush writes the pending bytes in one call.
     */
    byte[] tailBuffer;
    /**
     * Unscaled, this is the furthest file offset reached by writes, seeded from the file length;
     * it is only raised after writes, and no read path consults it.
     */
    long knownLength;
    /**
     * Unscaled, this is where the DataFile cursor should stand after the last seek, read or write;
     * whenever it already equals the offset needed next, the seek call is skipped.
     */
    long filePointer;
    /**
     * This caps the byte count of a single DataFile.read while refilling mainBuffer; a smaller
     * buffer is requested whole in one call, and the loop keeps reading if the file returns fewer
     * bytes.
     */
    static final int MAX_CHUNK = 200000000;
    /**
     * Unscaled, this is how many leading bytes of mainBuffer are valid; at zero the cache covers
     * no offsets at all, whatever mainOffset holds.
     */
    int mainCount;
    static long sharedValue;
    /**
     * Clock offset that timed records are measured against, stored encoded: reads multiply by
     * -6745295651924201121L.
     */
    static long counter;

    /**
     * Writes the open window at windowStart, moves filePointer and knownLength past it, copies the
     * written bytes into any overlapping part of mainBuffer and empties the window; with no window
     * open it does nothing. These are the same steps as commit, without guard checks or exception
     * wrapping.
     */
    public void flushWindow() throws IOException
    {
        if (windowStart * -4026956610243580033L != -1L) {
            // A seek is needed only when the cursor is not already at windowStart, for example
            // after a read elsewhere; a window that starts exactly where the previous write ended
            // is written without one.
            if (filePointer * -2363516634902994877L != -4026956610243580033L * windowStart)
            {
                backing.seek(windowStart * -4026956610243580033L);
                filePointer = 4561432657995427349L * windowStart;
            }

            // Writes the pendingLength bytes from index 0 of tailBuffer in one call; the trailing
            // byte is an extra argument that DataFile.write takes.
            backing.write(tailBuffer, 0, 1989393901 * pendingLength, (byte) 106);
            // This keeps filePointer equal to the DataFile cursor: a window at offset 1000 with
            // 300 pending bytes leaves it at 1300.
            filePointer += 201803891475996175L * pendingLength;

            // knownLength only grows: it is raised to filePointer when this write reached past the
            // previous furthest offset.
            if (-2363516634902994877L * filePointer > knownLength * -7078953598193262033L) {
                knownLength = 2174672814158807597L * filePointer;
            }

            // overlapStart and overlapHi bound the intersection of the window [windowStart,
            // windowStart + pendingLength) with the cached run [mainOffset, mainOffset +
            // mainCount); -1 means that bound was not found.
            long overlapStart = -1L;
            long overlapHi = -1L;

            // The intersection starts at the window start if that falls inside the cache,
            // otherwise at the cache start if that falls inside the window; if neither holds, the
            // ranges are disjoint.
            if (-4026956610243580033L * windowStart >= -4360770091125018775L * mainOffset && -4026956610243580033L * windowStart < -4360770091125018775L * mainOffset + 1774597307 * mainCount)
                overlapStart = windowStart * -4026956610243580033L;
            else if (-4360770091125018775L * mainOffset >= windowStart * -4026956610243580033L && -4360770091125018775L * mainOffset < -4026956610243580033L * windowStart + 1989393901 * pendingLength)
                overlapStart = mainOffset * -4360770091125018775L;
            // The intersection ends at the window end if that lies within the cache, otherwise at
            // the cache end if that lies within the window. For a cache at 0 with 4096 bytes and a
            // window at 4000 with 200 bytes, the start is 4000 and the end is 4096, so 96 bytes
            // are copied.
            if ((-4026956610243580033L * windowStart + pendingLength * 1989393901 > -4360770091125018775L * mainOffset) && (pendingLength * 1989393901 + -4026956610243580033L * windowStart <= mainOffset * -4360770091125018775L + mainCount * 1774597307)) {
                overlapHi = 1989393901 * pendingLength + windowStart * -4026956610243580033L;
            }
            else if (1774597307 * mainCount + -4360770091125018775L * mainOffset > -4026956610243580033L * windowStart && mainCount * 1774597307 + mainOffset * -4360770091125018775L <= windowStart * -4026956610243580033L + pendingLength * 1989393901) {
                overlapHi = 1774597307 * mainCount + -4360770091125018775L * mainOffset;
            }
            if (overlapStart > -1L && overlapHi > overlapStart) {
                // Overwrites the stale cached copy with the bytes just written, so a later read
                // served from mainBuffer returns them instead of what the file held before.
                System.arraycopy(tailBuffer, (int)(overlapStart - windowStart * -4026956610243580033L), mainBuffer, (int)(overlapStart - mainOffset * -4360770091125018775L), (int)(overlapHi - overlapStart));
            }

            // After these two assignments pendingLength is zero, so no byte of tailBuffer counts
            // as pending.
            windowStart = -4689137037776425087L;
            pendingLength = 0;
        }
    }

    /**
     * Pushes any open window to the file through flushPending, then closes the DataFile. A
     * RuntimeException from either step is replaced by whatever ErrorHandler.wrap returns, while
     * an IOException passes through unchanged.
     */
    public void sync(int guard) throws IOException {
        try {
            // The flush must come first: once backing is closed, the bytes still held in
            // tailBuffer could no longer reach the file.
            flushPending(this, 1452247166);
            backing.close((byte) -107);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "zp.aq(" + ')');
        }
    }

    public static void applyFilter(Struct struct, Buffer4 buffer, int guard) {
        if (struct == null) {
            struct.decodeBody(buffer);
        }

        // Only a guard of exactly 249 reads anything: struct.params is replaced by the value
        // Decoder.readParams builds from buffer and the previous params.
        if (guard == 249) {
            struct.params = Decoder.readParams(buffer, struct.params, 1431935905);
        }
    }

    /**
     * Fills the whole array from the current position through readRange. The guard passed is not
     * 434261640, so none of readRange's guard branches fire, and a file that ends too soon raises
     * EOFException.
     */
    public void readAll(byte[] data) throws IOException {
        readRange(data, 0, data.length, -1529611224);
    }

    /**
     * Writes length bytes from data at the current position. It extends limit if needed, flushes a
     * window the write cannot join, splits a write that would overflow tailBuffer, and then either
     * buffers the rest or writes it straight to the file. A guard of 729130474 or more makes the
     * first guarded branch reached return or throw IllegalStateException, so only smaller values
     * let the write run through.
     */
    public void writeBytes(byte[] data, int offset, int length, int guard) throws IOException {
        try {
            try {
                // If the write ends past limit, limit becomes its end: with limit 500, position
                // 480 and length 40, limit becomes 520. Ranges that are only written and never
                // read still count toward it.
                if (length + position * 7397639931756713009L > limit * -2923237458248216043L) {
                    if (guard >= 729130474) {
                        return;
                    }
                    limit = (position * 7397639931756713009L + length) * 1357585601879633213L;
                }

                // An open window can only be joined by a write that starts inside it or exactly at
                // its end; any other start flushes it first, so tailBuffer always holds one
                // contiguous run.
                if (-1L != -4026956610243580033L * windowStart) {
                    if (guard >= 729130474) {
                        throw new IllegalStateException();
                    }

                    if (position * 7397639931756713009L >= -4026956610243580033L * windowStart) {
                        if (guard >= 729130474) {
                            return;
                        }

                        // The comparison is strict: a write starting exactly at windowStart +
                        // pendingLength appends to the window, while one starting a byte later
                        // would leave a gap, so the window is flushed first.
                        if (position * 7397639931756713009L > pendingLength * 1989393901 + windowStart * -4026956610243580033L) {
                            flushPending(this, 1452247166);
                        }
                    } else {
                        // A write starting before windowStart cannot be placed in tailBuffer
                        // without a negative index, so the window is flushed first.
                        flushPending(this, 1452247166);
                    }
                }

                if (-1L != windowStart * -4026956610243580033L) {
                    if (guard >= 729130474) {
                        throw new IllegalStateException();
                    }

                    // When the write would run past the end of tailBuffer, the part that fits is
                    // copied in, the full buffer is flushed, and the rest continues below with the
                    // window emptied.
                    if (length + 7397639931756713009L * position > tailBuffer.length + windowStart * -4026956610243580033L) {
                        if (guard >= 729130474) {
                            return;
                        }

                        // Example: tailBuffer of 1000, window at 5000 with 900 pending, position
                        // 5900 and length 300. The count is 1000 - 900 = 100, so 100 bytes fill
                        // indices 900..999 and 200 bytes remain at position 6000.
                        int count = (int)(tailBuffer.length - (7397639931756713009L * position - windowStart * -4026956610243580033L));
                        System.arraycopy(data, offset, tailBuffer, (int)(position * 7397639931756713009L - -4026956610243580033L * windowStart), count);
                        position += 5077012507024966865L * count;
                        offset += count;
                        length -= count;
                        // After the copy, tailBuffer is filled to its last index, so all of it is
                        // pending and the flush writes tailBuffer.length bytes.
                        pendingLength = -561502235 * tailBuffer.length;
                        flushPending(this, 1452247166);
                    }
                }

                // By this point any window is flushed: a write longer than tailBuffer that starts
                // inside the window always passes the overflow check above. Long data therefore
                // goes directly to the file instead of passing through tailBuffer.
                if (length > tailBuffer.length) {
                    if (guard >= 729130474) {
                        throw new IllegalStateException();
                    }

                    // The seek is skipped when the cursor already stands at position, as after a
                    // flush that ended exactly there.
                    if (filePointer * -2363516634902994877L != position * 7397639931756713009L) {
                        if (guard >= 729130474) {
                            return;
                        }

                        backing.seek(7397639931756713009L * position);
                        filePointer = position * -760855657045943173L;
                    }

                    backing.write(data, offset, length, (byte) 20);
                    filePointer += length * -33379909388342165L;

                    // A direct write can extend the file as well, so knownLength is raised under
                    // the same rule as in a flush.
                    if (-2363516634902994877L * filePointer > -7078953598193262033L * knownLength) {
                        if (guard >= 729130474) {
                            throw new IllegalStateException();
                        }

                        knownLength = 2174672814158807597L * filePointer;
                    }

                    // The written range [position, position + length) is intersected with the
                    // cached run the same way a flush does, so mainBuffer does not keep older
                    // bytes for these offsets.
                    long overlapStart = -1L;
                    long overlapEnd = -1L;

                    findStart: {
                        if (position * 7397639931756713009L >= mainOffset * -4360770091125018775L) {
                            if (guard >= 729130474) {
                                throw new IllegalStateException();
                            }

                            if (position * 7397639931756713009L < 1774597307 * mainCount + mainOffset * -4360770091125018775L) {
                                if (guard >= 729130474) {
                                    throw new IllegalStateException();
                                }

                                overlapStart = 7397639931756713009L * position;
                                break findStart;
                            }
                        }

                        if (mainOffset * -4360770091125018775L >= position * 7397639931756713009L) {
                            if (guard >= 729130474) {
                                return;
                            }

                            if (mainOffset * -4360770091125018775L < 7397639931756713009L * position + length) {
                                if (guard >= 729130474) {
                                    throw new IllegalStateException();
                                }

                                overlapStart = -4360770091125018775L * mainOffset;
                            }
                        }
                    }

                    findEnd: {
                        if (length + position * 7397639931756713009L > -4360770091125018775L * mainOffset) {
                            if (guard >= 729130474) {
                                throw new IllegalStateException();
                            }

                            if (position * 7397639931756713009L + length <= mainCount * 1774597307 + -4360770091125018775L * mainOffset) {
                                if (guard >= 729130474) {
                                    throw new IllegalStateException();
                                }

                                overlapEnd = position * 7397639931756713009L + length;
                                break findEnd;
                            }
                        }

                        if (mainOffset * -4360770091125018775L + 1774597307 * mainCount > position * 7397639931756713009L) {
                            if (guard >= 729130474) {
                                throw new IllegalStateException();
                            }

                            if (1774597307 * mainCount + mainOffset * -4360770091125018775L <= length + position * 7397639931756713009L) {
                                if (guard >= 729130474) {
                                    return;
                                }

                                overlapEnd = mainCount * 1774597307 + mainOffset * -4360770091125018775L;
                            }
                        }
                    }

                    if (overlapStart > -1L) {
                        if (guard >= 729130474) {
                            return;
                        }

                        if (overlapEnd > overlapStart) {
                            if (guard >= 729130474) {
                                throw new IllegalStateException();
                            }

                            // The source index moves forward by how far overlapStart lies past
                            // position. For a cache at 0 with 4096 bytes and a write at 4000 of
                            // 2000 bytes, the overlap is 4000..4096, so data[offset..offset+96)
                            // goes to mainBuffer[4000..4096).
                            System.arraycopy(data, (int)(overlapStart + offset - 7397639931756713009L * position), mainBuffer, (int)(overlapStart - -4360770091125018775L * mainOffset), (int)(overlapEnd - overlapStart));
                        }
                    }

                    // Position moves only after the cache update, because the overlap calculation
                    // above needs the start of the write.
                    position += length * 5077012507024966865L;
                } else if (length > 0) {
                    if (-1L == windowStart * -4026956610243580033L) {
                        if (guard >= 729130474) {
                            throw new IllegalStateException();
                        }

                        // With no window open, a new one starts at the current position, so the
                        // copy below lands at index 0.
                        windowStart = 6790631224646112335L * position;
                    }

                    // The target index is position - windowStart, which is at most pendingLength,
                    // because the checks above flushed any window this write could not join.
                    System.arraycopy(data, offset, tailBuffer, (int)(position * 7397639931756713009L - windowStart * -4026956610243580033L), length);
                    position += length * 5077012507024966865L;

                    // pendingLength grows only when the write ends past it; rewriting bytes inside
                    // the window keeps it. With a window at 2000 holding 50 bytes, a 20-byte write
                    // at 2010 ends at 2030 and leaves it at 50.
                    if (7397639931756713009L * position - windowStart * -4026956610243580033L > 1989393901 * pendingLength) {
                        if (guard >= 729130474) {
                            return;
                        }

                        pendingLength = -561502235 * (int)(7397639931756713009L * position - -4026956610243580033L * windowStart);
                    }
                }
            } catch (IOException e) {
                // On an I/O failure filePointer is overwritten with a fixed constant before the
                // same exception is rethrown.
                filePointer = 33379909388342165L;
                throw e;
            }
        } catch (RuntimeException e) {
            // A RuntimeException, including the IllegalStateException from the guard branches,
            // leaves as whatever ErrorHandler.wrap returns.
            throw ErrorHandler.wrap(e, "zp.ai(" + ')');
        }
    }

    /**
     * Works like readAll, but a RuntimeException from readRange is wrapped through
     * ErrorHandler.wrap with this method's tag; the short guard is not passed on.
     */
    public void readChunk(byte[] data, short guard) throws IOException {
        try {
            readRange(data, 0, data.length, 236692277);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "zp.aj(" + ')');
        }
    }

    /**
     * Returns the unscaled limit: the larger of the initial file length and the end of the
     * furthest write made through this object.
     */
    public long getLimit() {
        return -2923237458248216043L * limit;
    }

    /**
     * Performs the same write as writeBytes without guard branches or RuntimeException wrapping:
     * join or flush the window, split at the end of tailBuffer, then buffer the rest or write it
     * straight through.
     */
    public void writeSegment(byte[] data, int offset, int length) throws IOException {
        try {
            if (length + position * 7397639931756713009L > limit * -2923237458248216043L) {
                limit = (position * 7397639931756713009L + length) * 1357585601879633213L;
            }

            // The window is kept only when position lies in [windowStart, windowStart +
            // pendingLength] with the end included, so writing right after the pending bytes
            // extends the window instead of forcing a flush.
            if (-1L != -4026956610243580033L * windowStart && (position * 7397639931756713009L < -4026956610243580033L * windowStart || position * 7397639931756713009L > pendingLength * 1989393901 + windowStart * -4026956610243580033L)) {
                flushPending(this, 1452247166);
            }

            // This is the overflow split: the bytes that fit complete tailBuffer, which is then
            // flushed in full, and offset and length move past them before the decision below.
            if (-1L != windowStart * -4026956610243580033L && length + 7397639931756713009L * position > tailBuffer.length + windowStart * -4026956610243580033L) {
                int count = (int)(tailBuffer.length - (7397639931756713009L * position - windowStart * -4026956610243580033L));
                System.arraycopy(data, offset, tailBuffer, (int)(position * 7397639931756713009L - -4026956610243580033L * windowStart), count);
                position += 5077012507024966865L * count;
                offset += count;
                length -= count;
                pendingLength = -561502235 * tailBuffer.length;
                flushPending(this, 1452247166);
            }

            // After the split, only a remainder longer than tailBuffer takes the direct path;
            // anything shorter opens a new window.
            if (length > tailBuffer.length) {
                if (filePointer * -2363516634902994877L != position * 7397639931756713009L) {
                    backing.seek(7397639931756713009L * position);
                    filePointer = position * -760855657045943173L;
                }

                backing.write(data, offset, length, (byte) 39);
                filePointer += length * -33379909388342165L;

                if (-2363516634902994877L * filePointer > -7078953598193262033L * knownLength) {
                    knownLength = 2174672814158807597L * filePointer;
                }

                long overlapStart = -1L;
                long overlapEnd = -1L;

                // This finds the start of the overlap between the written bytes and the cached
                // run, so that mainBuffer can be updated with the new data.
                if (position * 7397639931756713009L >= mainOffset * -4360770091125018775L && position * 7397639931756713009L < 1774597307 * mainCount + mainOffset * -4360770091125018775L) {
                    overlapStart = 7397639931756713009L * position;
                } else if (mainOffset * -4360770091125018775L >= position * 7397639931756713009L && mainOffset * -4360770091125018775L < 7397639931756713009L * position + length) {
                    overlapStart = -4360770091125018775L * mainOffset;
                }

                if (length + position * 7397639931756713009L > -4360770091125018775L * mainOffset && position * 7397639931756713009L + length <= mainCount * 1774597307 + -4360770091125018775L * mainOffset) {
                    overlapEnd = position * 7397639931756713009L + length;
                } else if (mainOffset * -4360770091125018775L + 1774597307 * mainCount > position * 7397639931756713009L && 1774597307 * mainCount + mainOffset * -4360770091125018775L <= length + position * 7397639931756713009L) {
                    overlapEnd = mainCount * 1774597307 + mainOffset * -4360770091125018775L;
                }

                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    System.arraycopy(data, (int)(overlapStart + offset - 7397639931756713009L * position), mainBuffer, (int)(overlapStart - -4360770091125018775L * mainOffset), (int)(overlapEnd - overlapStart));
                }

                // position moves past the whole direct write only after the cache copy, which
                // measures offsets from the old position.
                position += length * 5077012507024966865L;
            } else if (length > 0) {
                // An empty window is opened at the current position, which makes the copy below
                // start at tailBuffer index 0.
                if (-1L == windowStart * -4026956610243580033L) {
                    windowStart = 6790631224646112335L * position;
                }

                System.arraycopy(data, offset, tailBuffer, (int)(position * 7397639931756713009L - windowStart * -4026956610243580033L), length);
                position += length * 5077012507024966865L;

                // pendingLength is raised to the new end of written data only if that end lies
                // beyond it, so an overwrite in the middle of the window keeps it.
                if (7397639931756713009L * position - windowStart * -4026956610243580033L > 1989393901 * pendingLength) {
                    pendingLength = -561502235 * (int)(7397639931756713009L * position - -4026956610243580033L * windowStart);
                }
            }
        } catch (IOException e) {
            // On an IOException, filePointer is set to a fixed constant and the exception is
            // rethrown unchanged.
            filePointer = 33379909388342165L;
            throw e;
        }
    }

    /**
     * Returns the same unscaled limit as getLimit.
     */
    public long getTail() {
        return -2923237458248216043L * limit;
    }

    /**
     * Only stores the new position; no file call is made, and the buffers are untouched until the
     * next read or write decides whether to seek. Offsets past limit are accepted.
     */
    public void seekUnchecked(long newPosition) throws IOException {
        // A negative offset is rejected with an IOException carrying an empty message, and
        // position stays as it was.
        if (newPosition < 0L) {
            throw new IOException("");
        } else {
            position = 5077012507024966865L * newPosition;
        }
    }

    /**
     * Sizes both buffers from the arguments and reads the current file length once. mainCount and
     * filePointer keep their default zero, which unscales to zero whatever the multiplier, so the
     * cache starts out covering no offsets and position starts at 0.
     */
    public StreamBuffer(DataFile file, int mainSize, int tailSize) throws IOException {
        windowStart = -4689137037776425087L;
        mainOffset = -8243131874547536089L;
        pendingLength = 0;
        backing = file;
        // The file length is read once here; afterwards knownLength changes only when writes pass
        // it, so growth of the file by other means is not seen.
        knownLength = file.length(1835034513) * 6722163959804126415L;
        // limit starts at the file length that knownLength holds, so a fresh object reports the
        // existing file size as its end.
        limit = knownLength * 7564901086764967987L;
        mainBuffer = new byte[mainSize];
        tailBuffer = new byte[tailSize];
        position = 0L;
    }

    /**
     * Returns the same unscaled limit as getLimit.
     */
    public long getLimitCopy() {
        return -2923237458248216043L * limit;
    }

    /**
     * Works like seekUnchecked, but a RuntimeException is wrapped through ErrorHandler.wrap; the
     * IOException for a negative offset is not a RuntimeException, so it leaves unwrapped.
     */
    public void seek(long newPosition) throws IOException {
        try {
            if (newPosition < 0L) {
                throw new IOException("");
            }

            position = 5077012507024966865L * newPosition;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "zp.ah(" + ')');
        }
    }

    /**
     * Delegates to backing.getFile; the byte argument differs from the one used by getTempFile and
     * getCacheFile.
     */
    public final File getFile() {
        return backing.getFile((byte) -13);
    }

    /**
     * Delegates to backing.getFile with its own byte argument.
     */
    public final File getTempFile() {
        return backing.getFile((byte) -11);
    }

    /**
     * Returns the same unscaled limit as getLimit, with wrapping of any RuntimeException; the
     * guard byte is ignored.
     */
    public long getEndPosition(byte guard) {
        try {
            return -2923237458248216043L * limit;
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "zp.ae(" + ')');
        }
    }

    /**
     * Fills the whole array through readRange with a guard other than 434261640, like readAll.
     */
    public void readInto(byte[] data) throws IOException {
        readRange(data, 0, data.length, 495727309);
    }

    /**
     * Reads exactly length bytes into data at offset without guard branches. It tries the write
     * window alone first, then takes bytes from the cache, the file or a refilled cache, fills
     * zeros before the window, and copies window bytes over the overlap. If bytes are still
     * missing at the end, it throws EOFException.
     */
    public void readSpan(byte[] data, int offset, int length) throws IOException {
        try {
            // The index in the exception is the overflow amount: an array of 10, offset 8 and
            // length 5 give 3.
            if (offset + length > data.length) {
                throw new ArrayIndexOutOfBoundsException(offset + length - data.length);
            }

            // Fast path: when the whole range lies inside the pending window, tailBuffer alone
            // answers it and neither the file nor the cache is touched.
            if (-1L != -4026956610243580033L * windowStart && position * 7397639931756713009L >= -4026956610243580033L * windowStart && position * 7397639931756713009L + length <= 1989393901 * pendingLength + windowStart * -4026956610243580033L) {
                System.arraycopy(tailBuffer, (int)(7397639931756713009L * position - windowStart * -4026956610243580033L), data, offset, length);
                position += length * 5077012507024966865L;
                return;
            } else {
                // The start of the request is saved because the overlap pass below has to map
                // window offsets back to indices in data, while position and offset move forward
                // in between.
                long startPosition = 7397639931756713009L * position;
                int startOffset = offset;
                int requested = length;

                // Leading bytes come from the cache when position is inside it. With the cache at
                // 1000 holding 512 bytes, position 1100 and length 100, the count is 512 - 100 =
                // 412, capped to 100 and copied from mainBuffer[100].
                if (7397639931756713009L * position >= mainOffset * -4360770091125018775L && 7397639931756713009L * position < mainCount * 1774597307 + -4360770091125018775L * mainOffset) {
                    int count = (int)(mainCount * 1774597307 - (position * 7397639931756713009L - -4360770091125018775L * mainOffset));
                    if (count > length) {
                        count = length;
                    }

                    System.arraycopy(mainBuffer, (int)(position * 7397639931756713009L - -4360770091125018775L * mainOffset), data, offset, count);
                    position += count * 5077012507024966865L;
                    offset += count;
                    length -= count;
                }

                int chunk;

                // A remainder larger than the whole cache is read straight into data, bypassing
                // mainBuffer; the loop stops when everything arrived or read returns -1 at end of
                // file.
                if (length > mainBuffer.length) {
                    backing.seek(position * 7397639931756713009L);
                    filePointer = -760855657045943173L * position;

                    for (; length > 0; length -= chunk) {
                        chunk = backing.read(data, offset, length, (byte) 89);
                        if (chunk == -1) {
                            break;
                        }

                        filePointer += chunk * -33379909388342165L;
                        position += chunk * 5077012507024966865L;
                        offset += chunk;
                    }
                } else if (length > 0) {
                    fillBuffer(this, (byte) -115);
                    chunk = length;
                    if (chunk > 1774597307 * mainCount) {
                        chunk = mainCount * 1774597307;
                    }

                    System.arraycopy(mainBuffer, 0, data, offset, chunk);
                    offset += chunk;
                    length -= chunk;
                    position += 5077012507024966865L * chunk;
                }

                if (-1L != -4026956610243580033L * windowStart) {
                    if (-4026956610243580033L * windowStart > 7397639931756713009L * position && length > 0) {
                        // Bytes between the point where file data stopped and windowStart are
                        // zeroed, capped at the request: with file data ending at 800, a window at
                        // 1000 and 300 bytes still wanted, 200 zeros are written and 100 remain.
                        int fillEnd = (int)(windowStart * -4026956610243580033L - position * 7397639931756713009L) + offset;
                        if (fillEnd > offset + length) {
                            fillEnd = length + offset;
                        }

                        while (offset < fillEnd) {
                            data[offset++] = 0;
                            --length;
                            position += 5077012507024966865L;
                        }
                    }

                    // The window holds bytes that are newer than the file and the cache, so its
                    // intersection with the whole request [startPosition, startPosition +
                    // requested) is copied over what the earlier steps produced.
                    long overlapStart = -1L;
                    long overlapEnd = -1L;

                    if (-4026956610243580033L * windowStart >= startPosition && windowStart * -4026956610243580033L < startPosition + requested) {
                        overlapStart = windowStart * -4026956610243580033L;
                    } else if (startPosition >= windowStart * -4026956610243580033L && startPosition < pendingLength * 1989393901 + windowStart * -4026956610243580033L) {
                        overlapStart = startPosition;
                    }

                    if (1989393901 * pendingLength + windowStart * -4026956610243580033L > startPosition && windowStart * -4026956610243580033L + pendingLength * 1989393901 <= requested + startPosition) {
                        overlapEnd = windowStart * -4026956610243580033L + pendingLength * 1989393901;
                    } else if (startPosition + requested > windowStart * -4026956610243580033L && requested + startPosition <= windowStart * -4026956610243580033L + pendingLength * 1989393901) {
                        overlapEnd = requested + startPosition;
                    }

                    if (overlapStart > -1L && overlapEnd > overlapStart) {
                        System.arraycopy(tailBuffer, (int)(overlapStart - -4026956610243580033L * windowStart), data, startOffset + (int)(overlapStart - startPosition), (int)(overlapEnd - overlapStart));

                        // Window bytes past the current position count as read: position jumps to
                        // overlapEnd and length drops by the same amount, which lets a read finish
                        // even when the file ends inside the window.
                        if (overlapEnd > 7397639931756713009L * position) {
                            length = (int)(length - (overlapEnd - 7397639931756713009L * position));
                            position = 5077012507024966865L * overlapEnd;
                        }
                    }
                }
            }
        } catch (IOException e) {
            filePointer = 33379909388342165L;
            throw e;
        }

        // Any byte still missing raises EOFException, and position has already moved past the
        // bytes that were delivered.
        if (length > 0) {
            throw new EOFException();
        }
    }

    /**
     * Delegates to backing.getFile with its own byte argument, wrapping any RuntimeException; the
     * guard byte is ignored.
     */
    public final File getCacheFile(byte guard) {
        try {
            return backing.getFile((byte) -86);
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "zp.az(" + ')');
        }
    }

    /**
     * Same write as writeSegment: join or flush the window, split at the end of tailBuffer, then
     * buffer or write straight through, updating limit, filePointer, knownLength and mainBuffer on
     * the way.
     */
    public void writeSpan(byte[] data, int offset, int length) throws IOException {
        try {
            if (length + position * 7397639931756713009L > limit * -2923237458248216043L) {
                limit = (position * 7397639931756713009L + length) * 1357585601879633213L;
            }

            // The window stays open only if this write starts inside it or right at its end;
            // otherwise it is flushed first.
            if (-1L != -4026956610243580033L * windowStart && (position * 7397639931756713009L < -4026956610243580033L * windowStart || position * 7397639931756713009L > pendingLength * 1989393901 + windowStart * -4026956610243580033L)) {
                flushPending(this, 1452247166);
            }

            // If the write would run past the end of tailBuffer, the part that fits is copied in,
            // the now full buffer is flushed, and the remainder goes on.
            if (-1L != windowStart * -4026956610243580033L && length + 7397639931756713009L * position > tailBuffer.length + windowStart * -4026956610243580033L) {
                int count = (int)(tailBuffer.length - (7397639931756713009L * position - windowStart * -4026956610243580033L));
                System.arraycopy(data, offset, tailBuffer, (int)(position * 7397639931756713009L - -4026956610243580033L * windowStart), count);
                position += 5077012507024966865L * count;
                offset += count;
                length -= count;
                pendingLength = -561502235 * tailBuffer.length;
                flushPending(this, 1452247166);
            }

            // A remainder longer than tailBuffer is written directly, with a seek only when
            // filePointer differs from position.
            if (length > tailBuffer.length) {
                if (filePointer * -2363516634902994877L != position * 7397639931756713009L) {
                    backing.seek(7397639931756713009L * position);
                    filePointer = position * -760855657045943173L;
                }

                backing.write(data, offset, length, (byte) 19);
                filePointer += length * -33379909388342165L;

                if (-2363516634902994877L * filePointer > -7078953598193262033L * knownLength) {
                    knownLength = 2174672814158807597L * filePointer;
                }

                long overlapStart = -1L;
                long overlapEnd = -1L;

                // The cached run gets the written bytes for the offsets both ranges share, so a
                // later read from mainBuffer does not return old data.
                if (position * 7397639931756713009L >= mainOffset * -4360770091125018775L && position * 7397639931756713009L < 1774597307 * mainCount + mainOffset * -4360770091125018775L) {
                    overlapStart = 7397639931756713009L * position;
                } else if (mainOffset * -4360770091125018775L >= position * 7397639931756713009L && mainOffset * -4360770091125018775L < 7397639931756713009L * position + length) {
                    overlapStart = -4360770091125018775L * mainOffset;
                }

                if (length + position * 7397639931756713009L > -4360770091125018775L * mainOffset && position * 7397639931756713009L + length <= mainCount * 1774597307 + -4360770091125018775L * mainOffset) {
                    overlapEnd = position * 7397639931756713009L + length;
                } else if (mainOffset * -4360770091125018775L + 1774597307 * mainCount > position * 7397639931756713009L && 1774597307 * mainCount + mainOffset * -4360770091125018775L <= length + position * 7397639931756713009L) {
                    overlapEnd = mainCount * 1774597307 + mainOffset * -4360770091125018775L;
                }

                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    System.arraycopy(data, (int)(overlapStart + offset - 7397639931756713009L * position), mainBuffer, (int)(overlapStart - -4360770091125018775L * mainOffset), (int)(overlapEnd - overlapStart));
                }

                position += length * 5077012507024966865L;
            } else if (length > 0) {
                if (-1L == windowStart * -4026956610243580033L) {
                    windowStart = 6790631224646112335L * position;
                }

                System.arraycopy(data, offset, tailBuffer, (int)(position * 7397639931756713009L - windowStart * -4026956610243580033L), length);
                position += length * 5077012507024966865L;

                if (7397639931756713009L * position - windowStart * -4026956610243580033L > 1989393901 * pendingLength) {
                    pendingLength = -561502235 * (int)(7397639931756713009L * position - -4026956610243580033L * windowStart);
                }
            }
        } catch (IOException e) {
            filePointer = 33379909388342165L;
            throw e;
        }
    }

    /**
     * Same write as writeSegment and writeSpan; the only visible difference is the trailing byte
     * passed to backing.write.
     */
    public void writeRange(byte[] data, int offset, int length) throws IOException {
        try {
            if (length + position * 7397639931756713009L > limit * -2923237458248216043L) {
                limit = (position * 7397639931756713009L + length) * 1357585601879633213L;
            }

            // A write that starts before windowStart, or past the window's end, flushes the window
            // first so tailBuffer always holds one contiguous run.
            if (-1L != -4026956610243580033L * windowStart && (position * 7397639931756713009L < -4026956610243580033L * windowStart || position * 7397639931756713009L > pendingLength * 1989393901 + windowStart * -4026956610243580033L)) {
                flushPending(this, 1452247166);
            }

            // This is the overflow split: the bytes that fit fill tailBuffer, pendingLength
            // becomes its full length, flushPending writes it out, and offset and length move past
            // those bytes.
            if (-1L != windowStart * -4026956610243580033L && length + 7397639931756713009L * position > tailBuffer.length + windowStart * -4026956610243580033L) {
                int count = (int)(tailBuffer.length - (7397639931756713009L * position - windowStart * -4026956610243580033L));
                System.arraycopy(data, offset, tailBuffer, (int)(position * 7397639931756713009L - -4026956610243580033L * windowStart), count);
                position += 5077012507024966865L * count;
                offset += count;
                length -= count;
                pendingLength = -561502235 * tailBuffer.length;
                flushPending(this, 1452247166);
            }

            // Data longer than tailBuffer bypasses it, and knownLength and the overlapping part of
            // mainBuffer are updated from the direct write.
            if (length > tailBuffer.length) {
                if (filePointer * -2363516634902994877L != position * 7397639931756713009L) {
                    backing.seek(7397639931756713009L * position);
                    filePointer = position * -760855657045943173L;
                }

                backing.write(data, offset, length, (byte) 47);
                filePointer += length * -33379909388342165L;

                if (-2363516634902994877L * filePointer > -7078953598193262033L * knownLength) {
                    knownLength = 2174672814158807597L * filePointer;
                }

                long overlapStart = -1L;
                long overlapEnd = -1L;

                if (position * 7397639931756713009L >= mainOffset * -4360770091125018775L && position * 7397639931756713009L < 1774597307 * mainCount + mainOffset * -4360770091125018775L) {
                    overlapStart = 7397639931756713009L * position;
                } else if (mainOffset * -4360770091125018775L >= position * 7397639931756713009L && mainOffset * -4360770091125018775L < 7397639931756713009L * position + length) {
                    overlapStart = -4360770091125018775L * mainOffset;
                }

                if (length + position * 7397639931756713009L > -4360770091125018775L * mainOffset && position * 7397639931756713009L + length <= mainCount * 1774597307 + -4360770091125018775L * mainOffset) {
                    overlapEnd = position * 7397639931756713009L + length;
                } else if (mainOffset * -4360770091125018775L + 1774597307 * mainCount > position * 7397639931756713009L && 1774597307 * mainCount + mainOffset * -4360770091125018775L <= length + position * 7397639931756713009L) {
                    overlapEnd = mainCount * 1774597307 + mainOffset * -4360770091125018775L;
                }

                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    System.arraycopy(data, (int)(overlapStart + offset - 7397639931756713009L * position), mainBuffer, (int)(overlapStart - -4360770091125018775L * mainOffset), (int)(overlapEnd - overlapStart));
                }

                position += length * 5077012507024966865L;
            } else if (length > 0) {
                // With no window open, one is started here at the current position.
                if (-1L == windowStart * -4026956610243580033L) {
                    windowStart = 6790631224646112335L * position;
                }

                System.arraycopy(data, offset, tailBuffer, (int)(position * 7397639931756713009L - windowStart * -4026956610243580033L), length);
                position += length * 5077012507024966865L;

                // pendingLength follows the furthest byte written into the window and never
                // shrinks on an overwrite.
                if (7397639931756713009L * position - windowStart * -4026956610243580033L > 1989393901 * pendingLength) {
                    pendingLength = -561502235 * (int)(7397639931756713009L * position - -4026956610243580033L * windowStart);
                }
            }
        } catch (IOException e) {
            filePointer = 33379909388342165L;
            throw e;
        }
    }

    /**
     * Refills the cache of the given buffer from its current position: mainCount is reset, a seek
     * is made if needed, then reads continue until mainBuffer is full or the file ends. With a
     * guard of 0 or more, the first guarded branch reached throws IllegalStateException; the
     * callers in this class pass negative bytes.
     */
    public static void fillBuffer(StreamBuffer buffer, byte guard) throws IOException {
        if (buffer == null) {
            buffer.fillTail(guard);
        }

        try {
            // mainCount is cleared before any file call, so a failing seek leaves an empty cache
            // instead of a run labelled with the wrong offset.
            buffer.mainCount = 0;
            if (-2363516634902994877L * buffer.filePointer != buffer.position * 7397639931756713009L) {
                if (guard >= 0) {
                    throw new IllegalStateException();
                }

                buffer.backing.seek(7397639931756713009L * buffer.position);
                buffer.filePointer = buffer.position * -760855657045943173L;
            }

            // The cache is labelled with the offset it is filled from, so mainBuffer[i] holds file
            // offset position + i.
            buffer.mainOffset = -8865498245695689335L * buffer.position;

            // Reads repeat because one call may return fewer bytes than asked for; each call asks
            // for the space still free, capped at MAX_CHUNK.
            while (buffer.mainCount * 1774597307 < buffer.mainBuffer.length) {
                int count = buffer.mainBuffer.length - 1774597307 * buffer.mainCount;
                if (count > MAX_CHUNK) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }

                    count = MAX_CHUNK;
                }

                int read = buffer.backing.read(buffer.mainBuffer, buffer.mainCount * 1774597307, count, (byte) 94);
                // A -1 from read means end of file: the cache keeps the bytes it has so far, which
                // may be none.
                if (-1 == read) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }
                    break;
                }

                // filePointer and mainCount both advance by the bytes just read, keeping the
                // cursor and the cache size in step.
                buffer.filePointer += -33379909388342165L * read;
                buffer.mainCount += 715518067 * read;
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "zp.aa(" + ')');
        }
    }

    /**
     * Same write as writeSegment; the difference is the trailing byte passed to backing.write.
     */
    public void writeBlock(byte[] data, int offset, int length) throws IOException {
        try {
            if (length + position * 7397639931756713009L > limit * -2923237458248216043L) {
                limit = (position * 7397639931756713009L + length) * 1357585601879633213L;
            }

            // The window is flushed when this write cannot extend it, that is when it starts
            // before windowStart or after the last pending byte.
            if (-1L != -4026956610243580033L * windowStart && (position * 7397639931756713009L < -4026956610243580033L * windowStart || position * 7397639931756713009L > pendingLength * 1989393901 + windowStart * -4026956610243580033L)) {
                flushPending(this, 1452247166);
            }

            if (-1L != windowStart * -4026956610243580033L && length + 7397639931756713009L * position > tailBuffer.length + windowStart * -4026956610243580033L) {
                int count = (int)(tailBuffer.length - (7397639931756713009L * position - windowStart * -4026956610243580033L));
                System.arraycopy(data, offset, tailBuffer, (int)(position * 7397639931756713009L - -4026956610243580033L * windowStart), count);
                position += 5077012507024966865L * count;
                offset += count;
                length -= count;
                pendingLength = -561502235 * tailBuffer.length;
                flushPending(this, 1452247166);
            }

            // By here an open window has been flushed if this write started inside it, so data
            // longer than tailBuffer goes straight to the file at position.
            if (length > tailBuffer.length) {
                if (filePointer * -2363516634902994877L != position * 7397639931756713009L) {
                    backing.seek(7397639931756713009L * position);
                    filePointer = position * -760855657045943173L;
                }

                backing.write(data, offset, length, (byte) 24);
                filePointer += length * -33379909388342165L;

                if (-2363516634902994877L * filePointer > -7078953598193262033L * knownLength) {
                    knownLength = 2174672814158807597L * filePointer;
                }

                long overlapStart = -1L;
                long overlapEnd = -1L;

                if (position * 7397639931756713009L >= mainOffset * -4360770091125018775L && position * 7397639931756713009L < 1774597307 * mainCount + mainOffset * -4360770091125018775L) {
                    overlapStart = 7397639931756713009L * position;
                } else if (mainOffset * -4360770091125018775L >= position * 7397639931756713009L && mainOffset * -4360770091125018775L < 7397639931756713009L * position + length) {
                    overlapStart = -4360770091125018775L * mainOffset;
                }

                if (length + position * 7397639931756713009L > -4360770091125018775L * mainOffset && position * 7397639931756713009L + length <= mainCount * 1774597307 + -4360770091125018775L * mainOffset) {
                    overlapEnd = position * 7397639931756713009L + length;
                } else if (mainOffset * -4360770091125018775L + 1774597307 * mainCount > position * 7397639931756713009L && 1774597307 * mainCount + mainOffset * -4360770091125018775L <= length + position * 7397639931756713009L) {
                    overlapEnd = mainCount * 1774597307 + mainOffset * -4360770091125018775L;
                }

                if (overlapStart > -1L && overlapEnd > overlapStart) {
                    System.arraycopy(data, (int)(overlapStart + offset - 7397639931756713009L * position), mainBuffer, (int)(overlapStart - -4360770091125018775L * mainOffset), (int)(overlapEnd - overlapStart));
                }

                position += length * 5077012507024966865L;
            } else if (length > 0) {
                // A buffered write opens a window at position if there is none, so its first byte
                // goes to tailBuffer[0].
                if (-1L == windowStart * -4026956610243580033L) {
                    windowStart = 6790631224646112335L * position;
                }

                System.arraycopy(data, offset, tailBuffer, (int)(position * 7397639931756713009L - windowStart * -4026956610243580033L), length);
                position += length * 5077012507024966865L;

                if (7397639931756713009L * position - windowStart * -4026956610243580033L > 1989393901 * pendingLength) {
                    pendingLength = -561502235 * (int)(7397639931756713009L * position - -4026956610243580033L * windowStart);
                }
            }
        } catch (IOException e) {
            filePointer = 33379909388342165L;
            throw e;
        }
    }

    /**
     * Reads exactly length bytes into data at offset: from the pending window alone when it covers
     * the range, otherwise from the cache, the file or a refill, then zeros and window bytes for
     * the part at or past windowStart. A guard of exactly 434261640 makes the first guarded branch
     * reached return early or throw IllegalStateException; the callers in this class pass other
     * values.
     */
    public void readRange(byte[] data, int offset, int length, int guard) throws IOException {
        try {
            try {
                // An offset plus length beyond the array raises ArrayIndexOutOfBoundsException
                // before position or any buffer changes.
                if (offset + length > data.length) {
                    if (guard == 434261640) {
                        throw new IllegalStateException();
                    }

                    throw new ArrayIndexOutOfBoundsException(offset + length - data.length);
                }

                // Fully inside the pending write window: serve straight from it.
                if (-1L != -4026956610243580033L * windowStart && position * 7397639931756713009L >= -4026956610243580033L * windowStart) {
                    if (guard == 434261640) {
                        throw new IllegalStateException();
                    }

                    // The whole range must end within the pending bytes; otherwise the read goes
                    // on below even though it starts inside the window.
                    if (position * 7397639931756713009L + length <= 1989393901 * pendingLength + windowStart * -4026956610243580033L) {
                        if (guard == 434261640) {
                            throw new IllegalStateException();
                        }

                        System.arraycopy(tailBuffer, (int)(7397639931756713009L * position - windowStart * -4026956610243580033L), data, offset, length);
                        position += length * 5077012507024966865L;
                        return;
                    }
                }

                // startPosition, startOffset and requested keep the original request for the
                // overlap pass, because position, offset and length move on as bytes are found.
                long startPosition = 7397639931756713009L * position;
                int startOffset = offset;
                int requested = length;

                if (7397639931756713009L * position >= mainOffset * -4360770091125018775L) {
                    if (guard == 434261640) {
                        throw new IllegalStateException();
                    }

                    if (7397639931756713009L * position < mainCount * 1774597307 + -4360770091125018775L * mainOffset) {
                        if (guard == 434261640) {
                            return;
                        }

                        // The count is the cached bytes from position to the end of the run,
                        // capped at length, so a read that runs past the cache takes the head from
                        // here and the rest below.
                        int count = (int)(mainCount * 1774597307 - (position * 7397639931756713009L - -4360770091125018775L * mainOffset));
                        if (count > length) {
                            if (guard == 434261640) {
                                throw new IllegalStateException();
                            }

                            count = length;
                        }

                        System.arraycopy(mainBuffer, (int)(position * 7397639931756713009L - -4360770091125018775L * mainOffset), data, offset, count);
                        position += count * 5077012507024966865L;
                        offset += count;
                        length -= count;
                    }
                }

                int chunk;

                // If more bytes remain than the cache can hold, refilling would not help, so the
                // file is read straight into data after a seek to position.
                if (length > mainBuffer.length) {
                    if (guard == 434261640) {
                        throw new IllegalStateException();
                    }

                    backing.seek(position * 7397639931756713009L);
                    filePointer = -760855657045943173L * position;

                    // Each pass moves filePointer, position and offset by the bytes returned; a -1
                    // ends the loop with length still positive.
                    for (; length > 0; length -= chunk) {
                        if (guard == 434261640) {
                            throw new IllegalStateException();
                        }

                        chunk = backing.read(data, offset, length, (byte) 69);
                        if (chunk == -1) {
                            if (guard == 434261640) {
                                throw new IllegalStateException();
                            }
                            break;
                        }

                        filePointer += chunk * -33379909388342165L;
                        position += chunk * 5077012507024966865L;
                        offset += chunk;
                    }
                } else if (length > 0) {
                    if (guard == 434261640) {
                        throw new IllegalStateException();
                    }

                    // A remainder that fits in the cache refills it at position; only as many
                    // bytes as were actually read are copied, which may be fewer than length near
                    // the end of the file.
                    fillBuffer(this, (byte) -22);
                    chunk = length;
                    if (chunk > 1774597307 * mainCount) {
                        if (guard == 434261640) {
                            throw new IllegalStateException();
                        }

                        chunk = mainCount * 1774597307;
                    }

                    System.arraycopy(mainBuffer, 0, data, offset, chunk);
                    offset += chunk;
                    length -= chunk;
                    position += 5077012507024966865L * chunk;
                }

                // The window is applied last, so its newer bytes win over anything the cache or
                // the file supplied for the same offsets.
                if (-1L != -4026956610243580033L * windowStart) {
                    if (guard == 434261640) {
                        throw new IllegalStateException();
                    }

                    // Bytes before the pending window that are not in the file yet read as zero.
                    if (-4026956610243580033L * windowStart > 7397639931756713009L * position) {
                        if (guard == 434261640) {
                            throw new IllegalStateException();
                        }

                        if (length > 0) {
                            if (guard == 434261640) {
                                throw new IllegalStateException();
                            }

                            // fillEnd is the data index where windowStart falls, capped at the end
                            // of the request; each zeroed byte advances position and reduces
                            // length.
                            int fillEnd = (int)(windowStart * -4026956610243580033L - position * 7397639931756713009L) + offset;
                            if (fillEnd > offset + length) {
                                fillEnd = length + offset;
                            }

                            while (offset < fillEnd) {
                                if (guard == 434261640) {
                                    throw new IllegalStateException();
                                }

                                data[offset++] = 0;
                                --length;
                                position += 5077012507024966865L;
                            }
                        }
                    }

                    long overlapStart = -1L;
                    long overlapEnd = -1L;

                    // The overlap starts at windowStart if that falls inside the request,
                    // otherwise at startPosition if the request begins inside the pending bytes.
                    findStart: {
                        if (-4026956610243580033L * windowStart >= startPosition) {
                            if (guard == 434261640) {
                                throw new IllegalStateException();
                            }

                            if (windowStart * -4026956610243580033L < startPosition + requested) {
                                if (guard == 434261640) {
                                    throw new IllegalStateException();
                                }

                                overlapStart = windowStart * -4026956610243580033L;
                                break findStart;
                            }
                        }

                        if (startPosition >= windowStart * -4026956610243580033L) {
                            if (guard == 434261640) {
                                throw new IllegalStateException();
                            }

                            if (startPosition < pendingLength * 1989393901 + windowStart * -4026956610243580033L) {
                                if (guard == 434261640) {
                                    return;
                                }

                                overlapStart = startPosition;
                            }
                        }
                    }

                    // The overlap ends at the window end if that falls inside the request,
                    // otherwise at the request end if that falls inside the window.
                    findEnd: {
                        if (1989393901 * pendingLength + windowStart * -4026956610243580033L > startPosition) {
                            if (guard == 434261640) {
                                throw new IllegalStateException();
                            }

                            if (windowStart * -4026956610243580033L + pendingLength * 1989393901 <= requested + startPosition) {
                                if (guard == 434261640) {
                                    throw new IllegalStateException();
                                }

                                overlapEnd = windowStart * -4026956610243580033L + pendingLength * 1989393901;
                                break findEnd;
                            }
                        }

                        if (startPosition + requested > windowStart * -4026956610243580033L) {
                            if (guard == 434261640) {
                                return;
                            }

                            if (requested + startPosition <= windowStart * -4026956610243580033L + pendingLength * 1989393901) {
                                overlapEnd = requested + startPosition;
                            }
                        }
                    }

                    if (overlapStart > -1L) {
                        if (guard == 434261640) {
                            throw new IllegalStateException();
                        }

                        if (overlapEnd > overlapStart) {
                            // Example: file data ending at 1000, a window at 1000 with 200 pending
                            // bytes, and a 200-byte read at 900. The refill supplies 100 bytes, no
                            // zeros are needed, the overlap is 1000..1100 and goes to
                            // data[startOffset + 100], and position becomes 1100 with length 0.
                            System.arraycopy(tailBuffer, (int)(overlapStart - -4026956610243580033L * windowStart), data, startOffset + (int)(overlapStart - startPosition), (int)(overlapEnd - overlapStart));
                            if (overlapEnd > 7397639931756713009L * position) {
                                length = (int)(length - (overlapEnd - 7397639931756713009L * position));
                                position = 5077012507024966865L * overlapEnd;
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // On an IOException, filePointer is set to a fixed constant before the exception
                // is rethrown.
                filePointer = 33379909388342165L;
                throw e;
            }

            // If bytes are still missing after every source was tried, the request reached past
            // both the file data and the window, so EOFException is thrown.
            if (length > 0) {
                if (guard == 434261640) {
                    throw new IllegalStateException();
                }

                throw new EOFException();
            }
        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "zp.ap(" + ')');
        }
    }

    /**
     * Same refill as fillBuffer as an instance method without guard branches or wrapping: seek if
     * needed, label the cache with position, then read until the buffer is full or the file ends.
     */
    void fillMain() throws IOException {
        mainCount = 0;
        if (-2363516634902994877L * filePointer != position * 7397639931756713009L) {
            backing.seek(7397639931756713009L * position);
            filePointer = position * -760855657045943173L;
        }

        mainOffset = -8865498245695689335L * position;

        while (mainCount * 1774597307 < mainBuffer.length) {
            int count = mainBuffer.length - 1774597307 * mainCount;
            // Large buffers are filled in slices of at most MAX_CHUNK bytes per read call.
            if (count > MAX_CHUNK) {
                count = MAX_CHUNK;
            }

            int read = backing.read(mainBuffer, mainCount * 1774597307, count, (byte) 110);
            if (-1 == read) {
                break;
            }

            filePointer += -33379909388342165L * read;
            mainCount += 715518067 * read;
        }
    }

    /**
     * Same flush as flushWindow: write the window at windowStart, advance filePointer and
     * knownLength, copy overlapping bytes into mainBuffer, and set pendingLength to zero. Nothing
     * happens when no window is open.
     */
    public void commit() throws IOException {
        if (windowStart * -4026956610243580033L != -1L) {
            if (filePointer * -2363516634902994877L != -4026956610243580033L * windowStart) {
                backing.seek(windowStart * -4026956610243580033L);
                filePointer = 4561432657995427349L * windowStart;
            }

            backing.write(tailBuffer, 0, 1989393901 * pendingLength, (byte) 51);
            filePointer += 201803891475996175L * pendingLength;

            if (-2363516634902994877L * filePointer > knownLength * -7078953598193262033L) {
                knownLength = 2174672814158807597L * filePointer;
            }

            long overlapStart = -1L;
            long overlapHi = -1L;

            if (-4026956610243580033L * windowStart >= -4360770091125018775L * mainOffset && -4026956610243580033L * windowStart < -4360770091125018775L * mainOffset + 1774597307 * mainCount)
                overlapStart = windowStart * -4026956610243580033L;
            else if (-4360770091125018775L * mainOffset >= windowStart * -4026956610243580033L && -4360770091125018775L * mainOffset < -4026956610243580033L * windowStart + 1989393901 * pendingLength)
                overlapStart = mainOffset * -4360770091125018775L;
            if ((-4026956610243580033L * windowStart + pendingLength * 1989393901 > -4360770091125018775L * mainOffset) && (pendingLength * 1989393901 + -4026956610243580033L * windowStart <= mainOffset * -4360770091125018775L + mainCount * 1774597307)) {
                overlapHi = 1989393901 * pendingLength + windowStart * -4026956610243580033L;
            }
            else if (1774597307 * mainCount + -4360770091125018775L * mainOffset > -4026956610243580033L * windowStart && mainCount * 1774597307 + mainOffset * -4360770091125018775L <= windowStart * -4026956610243580033L + pendingLength * 1989393901) {
                overlapHi = 1774597307 * mainCount + -4360770091125018775L * mainOffset;
            }
            // Only a non-empty intersection is copied; a disjoint cache, or an empty one with
            // mainCount zero, leaves mainBuffer as it is.
            if (overlapStart > -1L && overlapHi > overlapStart) {
                System.arraycopy(tailBuffer, (int)(overlapStart - windowStart * -4026956610243580033L), mainBuffer, (int)(overlapStart - mainOffset * -4360770091125018775L), (int)(overlapHi - overlapStart));
            }

            windowStart = -4689137037776425087L;
            pendingLength = 0;
        }
    }

    /**
     * Flushes the open window like commit, but only a guard of 1452247166 lets it run through; any
     * other value returns before writing or throws IllegalStateException. A RuntimeException is
     * wrapped, and the outer handler rethrows everything through rethrowUnchecked, so an
     * IOException from backing reaches the caller although none is declared here.
     */
    public void commitWindow(int guard) {
        try {
            try {
                if (windowStart * -4026956610243580033L != -1L) {
                    if (guard != 1452247166) {
                        return;
                    }

                    if (filePointer * -2363516634902994877L != -4026956610243580033L * windowStart) {
                        if (guard != 1452247166) {
                            throw new IllegalStateException();
                        }

                        backing.seek(windowStart * -4026956610243580033L);
                        filePointer = 4561432657995427349L * windowStart;
                    }

                    // The whole pending run is written in one call starting at windowStart, right
                    // after the seek check above.
                    backing.write(tailBuffer, 0, 1989393901 * pendingLength, (byte) 27);
                    filePointer += 201803891475996175L * pendingLength;

                    if (-2363516634902994877L * filePointer > knownLength * -7078953598193262033L) {
                        knownLength = 2174672814158807597L * filePointer;
                    }

                    long overlapStart = -1L;
                    long overlapEnd = -1L;

                    // The labelled blocks let the start and end searches break out as soon as one
                    // of their two cases matches, as the plain if/else chains in commit do.
                    findEnd: {
                        findStart: {
                            if (-4026956610243580033L * windowStart >= -4360770091125018775L * mainOffset) {
                                if (guard != 1452247166) {
                                    throw new IllegalStateException();
                                }

                                if (-4026956610243580033L * windowStart < -4360770091125018775L * mainOffset + 1774597307 * mainCount) {
                                    if (guard != 1452247166) {
                                        throw new IllegalStateException();
                                    }

                                    overlapStart = windowStart * -4026956610243580033L;
                                    break findStart;
                                }
                            }

                            if (-4360770091125018775L * mainOffset >= windowStart * -4026956610243580033L) {
                                if (guard != 1452247166) {
                                    return;
                                }

                                if (-4360770091125018775L * mainOffset < -4026956610243580033L * windowStart + 1989393901 * pendingLength) {
                                    if (guard != 1452247166) {
                                        throw new IllegalStateException();
                                    }

                                    overlapStart = mainOffset * -4360770091125018775L;
                                }
                            }
                        }

                        if (-4026956610243580033L * windowStart + pendingLength * 1989393901 > -4360770091125018775L * mainOffset) {
                            if (guard != 1452247166) {
                                throw new IllegalStateException();
                            }

                            if (pendingLength * 1989393901 + -4026956610243580033L * windowStart <= mainOffset * -4360770091125018775L + mainCount * 1774597307) {
                                if (guard != 1452247166) {
                                    return;
                                }

                                overlapEnd = 1989393901 * pendingLength + windowStart * -4026956610243580033L;
                                break findEnd;
                            }
                        }

                        if (1774597307 * mainCount + -4360770091125018775L * mainOffset > -4026956610243580033L * windowStart) {
                            if (guard != 1452247166) {
                                return;
                            }

                            if (mainCount * 1774597307 + mainOffset * -4360770091125018775L <= windowStart * -4026956610243580033L + pendingLength * 1989393901) {
                                if (guard != 1452247166) {
                                    throw new IllegalStateException();
                                }

                                overlapEnd = 1774597307 * mainCount + -4360770091125018775L * mainOffset;
                            }
                        }
                    }

                    if (overlapStart > -1L) {
                        if (guard != 1452247166) {
                            throw new IllegalStateException();
                        }

                        if (overlapEnd > overlapStart) {
                            if (guard != 1452247166) {
                                throw new IllegalStateException();
                            }

                            System.arraycopy(tailBuffer, (int)(overlapStart - windowStart * -4026956610243580033L), mainBuffer, (int)(overlapStart - mainOffset * -4360770091125018775L), (int)(overlapEnd - overlapStart));
                        }
                    }

                    windowStart = -4689137037776425087L;
                    pendingLength = 0;
                }

            } catch (RuntimeException e) {
                throw ErrorHandler.wrap(e, "zp.ad(" + ')');
            }
        } catch (Throwable thrown) {
            // A checked IOException is rethrown unchanged rather than wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Static form of the window flush used by every write path and by sync in this class, each
     * passing 1452247166, so the guard branches never stop it there. Any other guard value returns
     * before writing or throws IllegalStateException.
     */
    public static void flushPending(StreamBuffer buffer, int guard) throws IOException {
        if (buffer == null) {
            buffer.commitWindow(guard);
            return;
        }

        try {
            if (buffer.windowStart * -4026956610243580033L != -1L) {
                if (guard != 1452247166) {
                    return;
                }

                if (buffer.filePointer * -2363516634902994877L != -4026956610243580033L * buffer.windowStart) {
                    if (guard != 1452247166) {
                        throw new IllegalStateException();
                    }

                    buffer.backing.seek(buffer.windowStart * -4026956610243580033L);
                    buffer.filePointer = 4561432657995427349L * buffer.windowStart;
                }

                // Writes buffer.pendingLength bytes of buffer.tailBuffer at buffer.windowStart,
                // then advances buffer.filePointer by the same count.
                buffer.backing.write(buffer.tailBuffer, 0, 1989393901 * buffer.pendingLength, (byte) 27);
                buffer.filePointer += 201803891475996175L * buffer.pendingLength;

                // knownLength is raised only when this flush reached past the furthest offset
                // written so far.
                if (-2363516634902994877L * buffer.filePointer > buffer.knownLength * -7078953598193262033L) {
                    buffer.knownLength = 2174672814158807597L * buffer.filePointer;
                }

                long overlapStart = -1L;
                long overlapEnd = -1L;

                findEnd: {
                    findStart: {
                        if (-4026956610243580033L * buffer.windowStart >= -4360770091125018775L * buffer.mainOffset) {
                            if (guard != 1452247166) {
                                throw new IllegalStateException();
                            }

                            if (-4026956610243580033L * buffer.windowStart < -4360770091125018775L * buffer.mainOffset + 1774597307 * buffer.mainCount) {
                                if (guard != 1452247166) {
                                    throw new IllegalStateException();
                                }

                                overlapStart = buffer.windowStart * -4026956610243580033L;
                                break findStart;
                            }
                        }

                        if (-4360770091125018775L * buffer.mainOffset >= buffer.windowStart * -4026956610243580033L) {
                            if (guard != 1452247166) {
                                return;
                            }

                            if (-4360770091125018775L * buffer.mainOffset < -4026956610243580033L * buffer.windowStart + 1989393901 * buffer.pendingLength) {
                                if (guard != 1452247166) {
                                    throw new IllegalStateException();
                                }

                                overlapStart = buffer.mainOffset * -4360770091125018775L;
                            }
                        }
                    }

                    if (-4026956610243580033L * buffer.windowStart + buffer.pendingLength * 1989393901 > -4360770091125018775L * buffer.mainOffset) {
                        if (guard != 1452247166) {
                            throw new IllegalStateException();
                        }

                        if (buffer.pendingLength * 1989393901 + -4026956610243580033L * buffer.windowStart <= buffer.mainOffset * -4360770091125018775L + buffer.mainCount * 1774597307) {
                            if (guard != 1452247166) {
                                return;
                            }

                            overlapEnd = 1989393901 * buffer.pendingLength + buffer.windowStart * -4026956610243580033L;
                            break findEnd;
                        }
                    }

                    if (1774597307 * buffer.mainCount + -4360770091125018775L * buffer.mainOffset > -4026956610243580033L * buffer.windowStart) {
                        if (guard != 1452247166) {
                            return;
                        }

                        if (buffer.mainCount * 1774597307 + buffer.mainOffset * -4360770091125018775L <= buffer.windowStart * -4026956610243580033L + buffer.pendingLength * 1989393901) {
                            if (guard != 1452247166) {
                                throw new IllegalStateException();
                            }

                            overlapEnd = 1774597307 * buffer.mainCount + -4360770091125018775L * buffer.mainOffset;
                        }
                    }
                }

                if (overlapStart > -1L) {
                    if (guard != 1452247166) {
                        throw new IllegalStateException();
                    }

                    if (overlapEnd > overlapStart) {
                        if (guard != 1452247166) {
                            throw new IllegalStateException();
                        }

                        // Copies the flushed bytes into the matching slots of the cache, so
                        // mainBuffer agrees with the file for the shared offsets.
                        System.arraycopy(buffer.tailBuffer, (int)(overlapStart - buffer.windowStart * -4026956610243580033L), buffer.mainBuffer, (int)(overlapStart - buffer.mainOffset * -4360770091125018775L), (int)(overlapEnd - overlapStart));
                    }
                }

                // pendingLength returns to zero here, so a later write that finds no open window
                // starts a new one at its own position.
                buffer.windowStart = -4689137037776425087L;
                buffer.pendingLength = 0;
            }

        } catch (RuntimeException e) {
            throw ErrorHandler.wrap(e, "zp.ad(" + ')');
        }
    }

    /**
     * Refills mainBuffer from position like fillBuffer, with the same rule that a guard of 0 or
     * more throws IllegalStateException at the first guarded branch reached. A RuntimeException is
     * wrapped; the outer handler rethrows everything through rethrowUnchecked, so an IOException
     * escapes even though none is declared.
     */
    void fillTail(byte guard) {
        try {
            try {
                mainCount = 0;
                if (-2363516634902994877L * filePointer != position * 7397639931756713009L) {
                    if (guard >= 0) {
                        throw new IllegalStateException();
                    }

                    backing.seek(7397639931756713009L * position);
                    filePointer = position * -760855657045943173L;
                }

                // mainOffset is set before any read, so even a partial fill describes its bytes
                // correctly as starting at position.
                mainOffset = -8865498245695689335L * position;

                while (mainCount * 1774597307 < mainBuffer.length) {
                    int count = mainBuffer.length - 1774597307 * mainCount;
                    if (count > MAX_CHUNK) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }

                        count = MAX_CHUNK;
                    }

                    int read = backing.read(mainBuffer, mainCount * 1774597307, count, (byte) 94);
                    if (-1 == read) {
                        if (guard >= 0) {
                            throw new IllegalStateException();
                        }
                        break;
                    }

                    filePointer += -33379909388342165L * read;
                    mainCount += 715518067 * read;
                }

            } catch (RuntimeException e) {
                throw ErrorHandler.wrap(e, "zp.aa(" + ')');
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is with no
        // runtime check; the RuntimeException return type only lets callers write throw
        // rethrowUnchecked(...) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
