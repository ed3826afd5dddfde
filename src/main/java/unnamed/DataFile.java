/*
 * Wraps a RandomAccessFile with a size cap. A write that would go past maxSize stops, writes a
 * marker byte past the cap and throws EOFException, and the constructor deletes any file already
 * longer than the cap before it opens it. position tracks the current offset in scaled form: seeks
 * set it, reads and writes advance it, and the write bound check compares it with maxSize. Closing
 * goes through closeWithSync or one of its copies, which can sync to the device first and then
 * clear file, so later closes, including the one in finalize, do nothing. Many members repeat
 * others under different names, and some of them add exception wrapping or rethrow checked
 * exceptions unchecked.
 */
package unnamed;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.SyncFailedException;

public class DataFile {
    /**
     * Becomes null once the file is closed; each close path and finalize test this before acting.
     */
    RandomAccessFile file;
    final File source;
    // maxSize and position are kept multiplied by constant factors
    final long maxSize;
    long position;

    final File getFile(final byte guard) {
        try {
            return this.source;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "zl.aq(" + ')');
        }
    }

    /**
     * Closes only while the file is still open, so a second call does nothing.
     */
    public static void closeIfOpen(final DataFile dataFile) throws Throwable {
        if (dataFile.file != null) {
            dataFile.closeInternal((byte)-118);
        }
    }

    /**
     * Moves the file pointer and stores offset in the scaled form, so the next bounds check measures
     * from offset.
     */
    final void seekTo(final long offset) throws IOException {
        try {
            this.file.seek(offset);
            this.position = -3801066338364647713L * offset;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "zl.ah(" + ')');
        }
    }

    /**
     * guard must be greater than 1 when the limit is hit; otherwise IllegalStateException is thrown
     * instead of EOFException.
     */
    public final void writeLimited(final byte[] buffer, final int off, final int len, final byte guard) throws IOException {
        try {
            // Compares the offset after the write, position plus len, with maxSize. For example,
            // with maxSize 100 and position 90, a 10-byte write passes (90 + 10 is not above 100),
            // while an 11-byte write fails.
            if (this.position * 987662114254267679L + len > -3509803628537592009L * this.maxSize) {
                if (guard <= 1) {
                    throw new IllegalStateException();
                }
                // Writing one byte at offset maxSize makes the file at least maxSize + 1 bytes
                // long, so the constructor deletes it on the next open. None of buffer is written.
                this.file.seek(this.maxSize * -3509803628537592009L);
                this.file.write(1);
                throw new EOFException();
            }
            else {
                // position advances only after the write returns, so a failed write leaves it
                // unchanged.
                this.file.write(buffer, off, len);
                this.position += len * -3801066338364647713L;
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "zl.ae(" + ')');
        }
    }

    public final int readCount(final byte[] buffer, final int off, final int len, final byte guard) throws IOException {
        try {
            // read may return fewer than len bytes, or -1 at end of file. position moves only for
            // a positive count, so -1 never pulls it back.
            final int read = this.file.read(buffer, off, len);
            if (read > 0) {
                this.position += -3801066338364647713L * read;
            }
            return read;
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "zl.aa(" + ')');
        }
    }

    public final void closeInternal(final byte guard) throws IOException {
        try {
            // Closes without syncing and passes the guard value that closeWithSync accepts.
            closeWithSync(this, false, -1190329742);
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "zl.az(" + ')');
        }
    }

    public final long lengthOf(final int guard) throws IOException {
        try {
            return this.file.length();
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "zl.ap(" + ')');
        }
    }

    /**
     * Same as closeWithSync on this instance, except that checked exceptions propagate unchecked
     * through rethrowUnchecked.
     */
    public void closeWith(final boolean sync) {
        try {
            closeWithSync(this, sync, -1190329742);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public static void closeRef(final DataFile dataFile) throws IOException {
        if (dataFile == null) {
            dataFile.close();
        }
        else {
            closeWithSync(dataFile, false, -1190329742);
        }
    }

    /**
     * Loops until len bytes have arrived, because one read can return fewer. If end of file comes
     * first, EOFException is thrown unchecked, and the bytes already copied have been counted in
     * position.
     */
    public void readFully(final byte[] buffer, int off, int len) {
        try {
            while (len > 0) {
                final int read = this.file.read(buffer, off, len);
                if (read == -1) {
                    throw new EOFException();
                }
                // Converts position back to a plain offset, adds the bytes read, and stores the
                // sum scaled again.
                this.position = (this.position * 987662114254267679L + read) * -3801066338364647713L;
                off += read;
                len -= read;
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        try {
            if (this.file != null) {
                this.closeInternal((byte)-78);
            }
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "zl.finalize(" + ')');
        }
    }

    public final int readBytes(final byte[] buffer, final int off, final int len) throws IOException {
        final int read = this.file.read(buffer, off, len);
        if (read > 0) {
            this.position += -3801066338364647713L * read;
        }
        return read;
    }

    public static int readStatic(final DataFile dataFile, final byte[] buffer, final int off, final int len) throws IOException {
        final int read = dataFile.file.read(buffer, off, len);
        if (read > 0) {
            dataFile.position += -3801066338364647713L * read;
        }
        return read;
    }

    final File getSource() {
        return this.source;
    }

    /**
     * Performs the same conditional close as finalize, callable directly.
     */
    protected void releaseResources() throws Throwable {
        if (this.file != null) {
            this.closeInternal((byte)-52);
        }
    }

    final File getFileRef() {
        return this.source;
    }

    public void writeFully(final byte[] buffer, final int off, final int len) {
        try {
            // Guard 74 is above 1, so hitting the cap gives EOFException instead of
            // IllegalStateException. Checked exceptions leave unchecked.
            this.writeLimited(buffer, off, len, (byte)74);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Uses the same close sequence as closeWithSync, but with no guard check and no exception
     * wrapping.
     */
    public static void syncClose(final DataFile dataFile, final boolean sync) throws IOException {
        if (dataFile.file != null) {
            if (sync) {
                try {
                    dataFile.file.getFD().sync();
                }
                catch (SyncFailedException ex) {}
            }
            dataFile.file.close();
            dataFile.file = null;
        }
    }

    /**
     * Forwards guard unchanged, so on an open file any value other than the one closeWithSync
     * accepts throws.
     */
    public static void closeFile(final DataFile dataFile, final boolean sync, final int guard) throws IOException {
        closeWithSync(dataFile, sync, guard);
    }

    /**
     * guard must be -1190329742 whenever the file is open, otherwise IllegalStateException is thrown
     * (wrapped). With sync true, data is forced to the device first. SyncFailedException is ignored
     * so the close still happens. Clearing file makes repeated closes no-ops.
     */
    public static void closeWithSync(final DataFile dataFile, final boolean sync, final int guard) throws IOException {
        if (dataFile == null) {
            dataFile.closeWithFlags(sync, guard);
        }
        try {
            if (dataFile.file != null) {
                if (guard != -1190329742) {
                    throw new IllegalStateException();
                }
                if (sync) {
                    if (guard != -1190329742) {
                        return;
                    }
                    try {
                        dataFile.file.getFD().sync();
                    }
                    catch (SyncFailedException ex) {}
                }
                // file is closed before the field is cleared. If close throws, file stays set and
                // a later close tries again.
                dataFile.file.close();
                dataFile.file = null;
            }
        } catch (RuntimeException ex2) {
            throw ExceptionWrapper.wrap(ex2, "zl.aj(" + ')');
        }
    }

    /**
     * seekTo with checked exceptions rethrown unchecked.
     */
    public void seekQuiet(final long offset) {
        try {
            this.seekTo(offset);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    final void seekInternal(final long offset) throws IOException {
        this.file.seek(offset);
        this.position = -3801066338364647713L * offset;
    }

    public final int readCounted(final byte[] buffer, final int off, final int len) throws IOException {
        final int read = this.file.read(buffer, off, len);
        if (read > 0) {
            this.position += -3801066338364647713L * read;
        }
        return read;
    }

    public static void closeIfNeeded(final DataFile dataFile) throws Throwable {
        if (dataFile.file != null) {
            dataFile.closeInternal((byte)-2);
        }
    }

    /**
     * Uses the same bound check as writeLimited but has no guard: past the cap it always writes
     * the marker byte and throws EOFException.
     */
    public final void writeChecked(final byte[] buffer, final int off, final int len) throws IOException {
        if (this.position * 987662114254267679L + len > -3509803628537592009L * this.maxSize) {
            this.file.seek(this.maxSize * -3509803628537592009L);
            this.file.write(1);
            throw new EOFException();
        }
        this.file.write(buffer, off, len);
        this.position += len * -3801066338364647713L;
    }

    public DataFile(final File file, final String mode, long maxSize) throws IOException {
        // -1 means no cap; any other value is taken as the byte limit.
        if (-1L == maxSize) {
            maxSize = Long.MAX_VALUE;
        }
        // A file already over the cap, such as one that a capped write has marked, is deleted
        // before opening.
        if (file.length() > maxSize) {
            file.delete();
        }
        this.file = new RandomAccessFile(file, mode);
        this.source = file;
        this.maxSize = maxSize * 2339275805772914311L;
        this.position = 0L;
        // If the file has a first byte and the mode is not "r", that byte is written back to the
        // same place, which leaves the content unchanged. The pointer returns to 0 in every case.
        final int read = this.file.read();
        if (read != -1 && !mode.equals("r")) {
            this.file.seek(0L);
            this.file.write(read);
        }
        this.file.seek(0L);
    }

    public final void close() throws IOException {
        closeWithSync(this, false, -1190329742);
    }

    public final void writeData(final byte[] buffer, final int off, final int len) throws IOException {
        if (this.position * 987662114254267679L + len > -3509803628537592009L * this.maxSize) {
            this.file.seek(this.maxSize * -3509803628537592009L);
            this.file.write(1);
            throw new EOFException();
        }
        this.file.write(buffer, off, len);
        this.position += len * -3801066338364647713L;
    }

    public long length() {
        try {
            return this.lengthOf(1707644051);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    public final void closeFile() throws IOException {
        closeWithSync(this, false, -1190329742);
    }

    final File getFileAlt() {
        return this.source;
    }

    /**
     * Same close sequence as syncClose, as an instance method with no guard.
     */
    public final void closeSync(final boolean sync) throws IOException {
        if (this.file != null) {
            if (sync) {
                try {
                    this.file.getFD().sync();
                }
                catch (SyncFailedException ex) {}
            }
            this.file.close();
            this.file = null;
        }
    }

    public final void closeAndSync(final boolean sync) throws IOException {
        if (this.file != null) {
            if (sync) {
                try {
                    this.file.getFD().sync();
                }
                catch (SyncFailedException ex) {}
            }
            this.file.close();
            this.file = null;
        }
    }

    public final void writeBytes(final byte[] buffer, final int off, final int len) throws IOException {
        if (this.position * 987662114254267679L + len > -3509803628537592009L * this.maxSize) {
            this.file.seek(this.maxSize * -3509803628537592009L);
            this.file.write(1);
            throw new EOFException();
        }
        this.file.write(buffer, off, len);
        this.position += len * -3801066338364647713L;
    }

    public final long fileLength() throws IOException {
        return this.file.length();
    }

    public final int readInto(final byte[] buffer, final int off, final int len) throws IOException {
        final int read = this.file.read(buffer, off, len);
        if (read > 0) {
            this.position += -3801066338364647713L * read;
        }
        return read;
    }

    final void setPosition(final long offset) throws IOException {
        this.file.seek(offset);
        this.position = -3801066338364647713L * offset;
    }

    public final void closeAll() throws IOException {
        closeWithSync(this, false, -1190329742);
    }

    /**
     * Returns a new array on each call, listing OpenMode constants in a fixed order.
     */
    public static OpenMode[] modes(final int guard) {
        try {
            return new OpenMode[] { OpenMode.READ_ONLY, OpenMode.READ_WRITE, OpenMode.SYNC, OpenMode.SYNC_DATA, OpenMode.SYNC_META, OpenMode.SYNC_NONE };
        } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "zl.aq(" + ')');
        }
    }

    /**
     * Instance copy of closeWithSync's body. Wrapped RuntimeExceptions and checked IOExceptions
     * both leave unchecked.
     */
    public final void closeWithFlags(final boolean sync, final int guard) {
        try {
            try {
                if (this.file != null) {
                    if (guard != -1190329742) {
                        throw new IllegalStateException();
                    }
                    if (sync) {
                        if (guard != -1190329742) {
                            return;
                        }
                        try {
                            this.file.getFD().sync();
                        }
                        catch (SyncFailedException ex) {}
                    }
                    this.file.close();
                    this.file = null;
                }
            } catch (RuntimeException ex2) {
                throw ExceptionWrapper.wrap(ex2, "zl.aj(" + ')');
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    final File getPath() {
        return this.source;
    }

    /**
     * The names StreamBuffer calls these by.
     */
    final void seek(final long offset) throws IOException {
        this.seekTo(offset);
    }

    final void moveTo(final long offset) throws IOException {
        this.seekTo(offset);
    }

    /**
     * Ignores guard and always applies writeChecked's cap handling.
     */
    final void write(final byte[] buffer, final int off, final int len, final byte guard) throws IOException {
        this.writeChecked(buffer, off, len);
    }

    /**
     * Ignores guard and advances position by the count that readBytes returns.
     */
    final int read(final byte[] buffer, final int off, final int len, final byte guard) throws IOException {
        return this.readBytes(buffer, off, len);
    }

    final void close(final byte guard) throws IOException {
        this.close();
    }

    final long length(final int guard) throws IOException {
        return this.lengthOf(guard);
    }

    /**
     * Throws t unchanged while letting callers skip declaring checked exceptions. The cast to T is
     * erased, so a checked exception passes through as itself. The return type only lets callers
     * write throw rethrowUnchecked(t).
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
        throw (T)t;
    }
}
