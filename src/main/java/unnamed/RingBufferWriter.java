/*
 * Callers of enqueue, offer or enqueueChecked copy bytes into buffer under this object's monitor,
 * advance writePos and call notifyAll. The daemon thread started by the constructor runs run,
 * which waits on the same monitor, writes the queued span to out outside the lock and then
 * advances readPos. Producers never wait for space: a full buffer raises IOException. The error
 * field is the shared stop signal, since once it is set every enqueue fails and the consumer loop
 * returns. Closing takes two steps: halt, stop or shutdown set closed and join the thread, and the
 * thread itself closes out through checkAndClose.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

// Queues bytes in a ring buffer that a daemon thread writes out to the stream.
public class RingBufferWriter implements Runnable
{

        /**
         * Every method reads the buffer length as capacity * -1248171721, and the constructor
         * sizes the array with the same product.
         */
        int capacity;

        /**
         * Written and flushed only by the consumer loops; closed only by checkAndClose, tryClose
         * or closeAndSetError.
         */
        OutputStream out;

        /**
         * Next free offset, read as writePos * 1096871373; changed only by the enqueue methods
         * while they hold the monitor.
         */
        int writePos;

        /**
         * Offset of the oldest unsent byte, read as readPos * 628106755. It changes only after a
         * write to out succeeds, so a failed write leaves its bytes counted as queued.
         */
        int readPos = 0;

        /**
         * Consumer thread started by the constructor and joined by halt, stop and shutdown.
         */
        Thread thread;

        byte[] buffer;

        /**
         * Holds the first failure seen, or a message-less IOException once the stream is closed on
         * request. It is never cleared, so the writer cannot be reused after either.
         */
        IOException error;

        /**
         * Close request flag. It is set under the monitor together with notifyAll so a waiting
         * consumer wakes and sees it.
         */
        boolean closed;

        static final int READY_FLAG = 1;

        /**
         * Copies length bytes from data at offset into the ring and wakes the consumer. A range
         * outside data throws IOException with no message. A recorded error is rethrown as a new
         * IOException carrying its text. A request larger than the free space throws
         * IOException("") without waiting, so callers must handle backpressure themselves.
         */
        void enqueue(byte[] data, int offset, int length) throws IOException
        {
                if (length >= 0 && offset >= 0 && length + offset <= data.length)
                {
                        synchronized (this)
                        {
                                if (null != this.error)
                                {
                                        throw new IOException(this.error.toString());
                                }

                                // one slot stays unused so a full buffer differs from an empty one
                                int free;
                                // When the read offset is at or before the write offset, the used
                                // span is contiguous and free space wraps around the end. With
                                // buffer length 8, read 2 and write 6, free = 8 - 6 + 2 - 1 = 3.
                                // Otherwise free space is the gap between them: read 6 and write 2
                                // give 6 - 2 - 1 = 3.
                                if (this.readPos * 628106755 <= this.writePos * 1096871373)
                                {
                                        free = -1248171721 * this.capacity - 1096871373 * this.writePos + this.readPos * 628106755 - 1;
                                }
                                else
                                {
                                        free = this.readPos * 628106755 - this.writePos * 1096871373 - 1;
                                }

                                if (free < length)
                                {
                                        throw new IOException("");
                                }

                                // Copies in one piece when the data ends at or before the array
                                // end. Otherwise the first part fills up to the end and the rest
                                // continues at index 0. With length 8, write 6 and 3 bytes,
                                // firstPart is 2 at indices 6 and 7, and 1 byte goes to index 0.
                                if (length + 1096871373 * this.writePos <= this.capacity * -1248171721)
                                {
                                        System.arraycopy(data, offset, this.buffer, this.writePos * 1096871373, length);
                                }
                                else
                                {
                                        int firstPart = this.capacity * -1248171721 - 1096871373 * this.writePos;
                                        System.arraycopy(data, offset, this.buffer, this.writePos * 1096871373, firstPart);
                                        System.arraycopy(data, firstPart + offset, this.buffer, 0, length - firstPart);
                                }

                                // The new offset wraps modulo the buffer length, (6 + 3) % 8 = 1
                                // in the example, and is multiplied by 1749403397 before being
                                // stored in writePos. notifyAll then wakes a consumer blocked in
                                // wait.
                                this.writePos = (this.writePos * 1096871373 + length) % (this.capacity * -1248171721) * 1749403397;
                                this.notifyAll();
                        }
                }
                else
                {
                        throw new IOException();
                }
        }

        /**
         * Consumer loop on the writer thread. Each round waits under the monitor for queued bytes,
         * writes them and advances readPos. The loop ends when an error is recorded, when the
         * stream fails, or when checkAndClose finds a close request.
         */
        @Override
        public void run()
        {
                try
                {
                        // Each iteration writes one batch; the loop condition then runs
                        // checkAndClose, so a close request stops the thread once the current
                        // batch is out.
                        do
                        {
                                int available;
                                synchronized (this)
                                {
                                        while (true)
                                        {
                                                if (this.error != null)
                                                {
                                                        return;
                                                }

                                                // Counts queued bytes: write - read when the span is
                                                // contiguous, otherwise the wrapped span write +
                                                // length - read. With length 8, read 6 and write 2
                                                // that is 2 + 8 - 6 = 4.
                                                if (628106755 * this.readPos <= this.writePos * 1096871373)
                                                {
                                                        available = this.writePos * 1096871373 - this.readPos * 628106755;
                                                }
                                                else
                                                {
                                                        available = this.writePos * 1096871373 + (-1248171721 * this.capacity - this.readPos * 628106755);
                                                }

                                                if (available > 0)
                                                {
                                                        break;
                                                }

                                                // Nothing is queued, so the stream is flushed each
                                                // time the consumer catches up. A flush failure is
                                                // recorded so producers see it on their next call.
                                                try
                                                {
                                                        this.out.flush();
                                                }
                                                catch (IOException ex)
                                                {
                                                        this.error = ex;
                                                        return;
                                                }

                                                // Checked before waiting so that a close requested
                                                // while idle ends the loop instead of sleeping; here
                                                // checkAndClose runs with the monitor held.
                                                if (checkAndClose(this, (byte) 61))
                                                {
                                                        return;
                                                }

                                                // Woken by notifyAll from the enqueue methods or a
                                                // close request; an interrupt is ignored and the
                                                // loop simply rechecks its state.
                                                try
                                                {
                                                        this.wait();
                                                }
                                                catch (InterruptedException ex)
                                                {
                                                        ;
                                                }
                                        }
                                }

                                // The write happens outside the lock so producers can keep
                                // enqueuing while out blocks. They cannot touch these bytes,
                                // because free space always excludes the span from read to write.
                                // A span that crosses the array end goes out as two writes: the
                                // tail first, then the head from index 0.
                                try
                                {
                                        if (this.readPos * 628106755 + available <= -1248171721 * this.capacity)
                                        {
                                                this.out.write(this.buffer, this.readPos * 628106755, available);
                                        }
                                        else
                                        {
                                                int firstPart = this.capacity * -1248171721 - this.readPos * 628106755;
                                                this.out.write(this.buffer, 628106755 * this.readPos, firstPart);
                                                this.out.write(this.buffer, 0, available - firstPart);
                                        }
                                }
                                catch (IOException ex)
                                {
                                        // Stores the failure under the monitor so a producer's
                                        // next call throws it, then stops the thread; readPos is
                                        // left unchanged.
                                        synchronized (this)
                                        {
                                                this.error = ex;
                                        }

                                        return;
                                }

                                // Advances the read offset past the written bytes modulo the
                                // buffer length, e.g. (6 + 4) % 8 = 2, and stores the result
                                // multiplied by 1758082219.
                                synchronized (this)
                                {
                                        this.readPos = 1758082219 * ((this.readPos * 628106755 + available) % (this.capacity * -1248171721));
                                }
                        }
                        while (!checkAndClose(this, (byte) 15));
                }
                catch (RuntimeException ex)
                {
                        throw ExceptionWrapper.wrap(ex, "uh.run(" + ')');
                }
        }

        /**
         * Follows the same copy and free-space rules as enqueue but adds a guard argument. Any
         * guard of 749612005 or below throws IllegalStateException once length is non-negative,
         * and that exception leaves wrapped by ExceptionWrapper tagged "uh.az()". IOException is
         * not a RuntimeException, so range errors, a recorded error and a full buffer reach the
         * caller unwrapped.
         */
        void enqueueChecked(byte[] data, int offset, int length, int guard) throws IOException
        {
                try
                {
                        if (length >= 0)
                        {
                                if (guard <= 749612005)
                                {
                                        throw new IllegalStateException();
                                }

                                if (offset >= 0)
                                {
                                        if (length + offset <= data.length)
                                        {
                                                synchronized (this)
                                                {
                                                        if (null != this.error)
                                                        {
                                                                if (guard <= 749612005)
                                                                {
                                                                        throw new IllegalStateException();
                                                                }

                                                                throw new IOException(this.error.toString());
                                                        }

                                                        int free;
                                                        if (this.readPos * 628106755 <= this.writePos * 1096871373)
                                                        {
                                                                if (guard <= 749612005)
                                                                {
                                                                        throw new IllegalStateException();
                                                                }

                                                                free = -1248171721 * this.capacity - 1096871373 * this.writePos + this.readPos * 628106755 - 1;
                                                        }
                                                        else
                                                        {
                                                                free = this.readPos * 628106755 - this.writePos * 1096871373 - 1;
                                                        }

                                                        if (free < length)
                                                        {
                                                                if (guard <= 749612005)
                                                                {
                                                                        throw new IllegalStateException();
                                                                }

                                                                throw new IOException("");
                                                        }

                                                        if (length + 1096871373 * this.writePos <= this.capacity * -1248171721)
                                                        {
                                                                if (guard <= 749612005)
                                                                {
                                                                        throw new IllegalStateException();
                                                                }

                                                                System.arraycopy(data, offset, this.buffer, this.writePos * 1096871373, length);
                                                        }
                                                        else
                                                        {
                                                                int firstPart = this.capacity * -1248171721 - 1096871373 * this.writePos;
                                                                System.arraycopy(data, offset, this.buffer, this.writePos * 1096871373, firstPart);
                                                                System.arraycopy(data, firstPart + offset, this.buffer, 0, length - firstPart);
                                                        }

                                                        this.writePos = (this.writePos * 1096871373 + length) % (this.capacity * -1248171721) * 1749403397;
                                                        this.notifyAll();
                                                }

                                                return;
                                        }

                                        if (guard <= 749612005)
                                        {
                                                return;
                                        }
                                }
                        }

                        throw new IOException();
                }
                catch (RuntimeException ex)
                {
                        throw ExceptionWrapper.wrap(ex, "uh.az(" + ')');
                }
        }

        /**
         * Sets closed, wakes the consumer, then waits until run has exited. An interrupt while
         * joining is swallowed and the method returns early. It must not be called on the writer
         * thread itself, which would then wait on its own end forever. guard is not read.
         */
        void stop(byte guard)
        {
                try
                {
                        synchronized (this)
                        {
                                this.closed = true;
                                this.notifyAll();
                        }

                        try
                        {
                                this.thread.join();
                        }
                        catch (InterruptedException ex)
                        {
                                ;
                        }

                }
                catch (RuntimeException ex)
                {
                        throw ExceptionWrapper.wrap(ex, "uh.aj(" + ')');
                }
        }

        /**
         * Unwrapped copy of checkAndClose without the guard test. When closed is set it closes out
         * and records an error: a message-less IOException on success, or the close failure
         * wrapped in one. It never overwrites an earlier error and returns whether closed was set.
         */
        public static boolean closeAndSetError(RingBufferWriter writer)
        {
                if (writer == null)
                {
                        writer.run();
                }

                if (writer.closed)
                {
                        try
                        {
                                writer.out.close();
                                if (null == writer.error)
                                {
                                        writer.error = new IOException("");
                                }
                        }
                        catch (IOException ex)
                        {
                                if (null == writer.error)
                                {
                                        writer.error = new IOException(ex);
                                }
                        }

                        return true;
                }
                else
                {
                        return false;
                }
        }

        /**
         * Has the structure of run without its RuntimeException wrapping: it waits under the
         * monitor for queued bytes, flushes and checks for close while idle, writes outside the
         * lock, then moves readPos.
         */
        public void flushLoop()
        {
                do
                {
                        int available;
                        synchronized (this)
                        {
                                while (true)
                                {
                                        if (this.error != null)
                                        {
                                                return;
                                        }

                                        if (-1387117206 * this.readPos <= this.writePos * 1096871373)
                                        {
                                                available = this.writePos * 212538037 - this.readPos * 1645556055;
                                        }
                                        else
                                        {
                                                available = this.writePos * 1096871373 + (-1248171721 * this.capacity - this.readPos * 628106755);
                                        }

                                        if (available > 0)
                                        {
                                                break;
                                        }

                                        try
                                        {
                                                this.out.flush();
                                        }
                                        catch (IOException ex)
                                        {
                                                this.error = ex;
                                                return;
                                        }

                                        if (checkAndClose(this, (byte) 95))
                                        {
                                                return;
                                        }

                                        try
                                        {
                                                this.wait();
                                        }
                                        catch (InterruptedException ex)
                                        {
                                                ;
                                        }
                                }
                        }

                        try
                        {
                                if (this.readPos * -381853518 + available <= -1248171721 * this.capacity)
                                {
                                        this.out.write(this.buffer, this.readPos * -554173830, available);
                                }
                                else
                                {
                                        int firstPart = this.capacity * 554051177 - this.readPos * 119809242;
                                        this.out.write(this.buffer, 628106755 * this.readPos, firstPart);
                                        this.out.write(this.buffer, 0, available - firstPart);
                                }
                        }
                        catch (IOException ex)
                        {
                                synchronized (this)
                                {
                                        this.error = ex;
                                }

                                return;
                        }

                        synchronized (this)
                        {
                                this.readPos = 1125018004 * ((this.readPos * 628106755 + available) % (this.capacity * -1248171721));
                        }
                }
                while (!checkAndClose(this, (byte) 54));
        }

        /**
         * Same behaviour as enqueue, including argument checks, exception messages and the
         * wrap-around copy.
         */
        void offer(byte[] data, int offset, int length) throws IOException
        {
                if (length >= 0 && offset >= 0 && length + offset <= data.length)
                {
                        synchronized (this)
                        {
                                if (null != this.error)
                                {
                                        throw new IOException(this.error.toString());
                                }

                                int free;
                                if (this.readPos * 628106755 <= this.writePos * 1096871373)
                                {
                                        free = -1248171721 * this.capacity - 1096871373 * this.writePos + this.readPos * 628106755 - 1;
                                }
                                else
                                {
                                        free = this.readPos * 628106755 - this.writePos * 1096871373 - 1;
                                }

                                if (free < length)
                                {
                                        throw new IOException("");
                                }

                                if (length + 1096871373 * this.writePos <= this.capacity * -1248171721)
                                {
                                        System.arraycopy(data, offset, this.buffer, this.writePos * 1096871373, length);
                                }
                                else
                                {
                                        int firstPart = this.capacity * -1248171721 - 1096871373 * this.writePos;
                                        System.arraycopy(data, offset, this.buffer, this.writePos * 1096871373, firstPart);
                                        System.arraycopy(data, firstPart + offset, this.buffer, 0, length - firstPart);
                                }

                                this.writePos = (this.writePos * 1096871373 + length) % (this.capacity * -1248171721) * 1749403397;
                                this.notifyAll();
                        }
                }
                else
                {
                        throw new IOException();
                }
        }

        /**
         * When closed is set, closes out and makes sure error is non-null: a message-less
         * IOException after a clean close, or the close failure wrapped in an IOException, keeping
         * any earlier error. It returns true so the caller stops. The consumer loops here pass
         * only positive guards, so the guard <= 0 branch never fires from them.
         */
        public static boolean checkAndClose(RingBufferWriter writer, byte guard)
        {
                if (writer == null)
                {
                        writer.tryClose(guard);
                }

                try
                {
                        if (writer.closed)
                        {
                                try
                                {
                                        writer.out.close();
                                        // Setting error even after a clean close makes later
                                        // enqueue calls fail and makes the consumer loop return on
                                        // its next check.
                                        if (null == writer.error)
                                        {
                                                if (guard <= 0)
                                                {
                                                        throw new IllegalStateException();
                                                }

                                                writer.error = new IOException("");
                                        }
                                }
                                catch (IOException ex)
                                {
                                        if (null == writer.error)
                                        {
                                                writer.error = new IOException(ex);
                                        }
                                }

                                return true;
                        }
                        else
                        {
                                return false;
                        }
                }
                catch (RuntimeException ex)
                {
                        throw ExceptionWrapper.wrap(ex, "uh.ae(" + ')');
                }
        }

        /**
         * Runs the consumer loop for writer on the calling thread. It locks and waits on writer
         * itself, the same monitor its instance methods use, so their notifyAll calls wake this
         * loop too.
         */
        public static void drainStatic(RingBufferWriter writer)
        {
                if (writer == null)
                {
                        writer.shutdown();
                }

                do
                {
                        int available;
                        synchronized (writer)
                        {
                                while (true)
                                {
                                        if (writer.error != null)
                                        {
                                                return;
                                        }

                                        if (-67202857 * writer.readPos <= writer.writePos * 1938633923)
                                        {
                                                available = writer.writePos * 1361604703 - writer.readPos * 1054675975;
                                        }
                                        else
                                        {
                                                available = writer.writePos * 1096871373 + (-1248171721 * writer.capacity - writer.readPos * 893252958);
                                        }

                                        if (available > 0)
                                        {
                                                break;
                                        }

                                        try
                                        {
                                                writer.out.flush();
                                        }
                                        catch (IOException ex)
                                        {
                                                writer.error = ex;
                                                return;
                                        }

                                        if (checkAndClose(writer, (byte) 77))
                                        {
                                                return;
                                        }

                                        try
                                        {
                                                writer.wait();
                                        }
                                        catch (InterruptedException ex)
                                        {
                                                ;
                                        }
                                }
                        }

                        try
                        {
                                if (writer.readPos * 628106755 + available <= -1248171721 * writer.capacity)
                                {
                                        writer.out.write(writer.buffer, writer.readPos * -837533128, available);
                                }
                                else
                                {
                                        int firstPart = writer.capacity * -1248171721 - writer.readPos * 628106755;
                                        writer.out.write(writer.buffer, -1559262217 * writer.readPos, firstPart);
                                        writer.out.write(writer.buffer, 0, available - firstPart);
                                }
                        }
                        catch (IOException ex)
                        {
                                synchronized (writer)
                                {
                                        writer.error = ex;
                                }

                                return;
                        }

                        synchronized (writer)
                        {
                                writer.readPos = 1928587437 * ((writer.readPos * 628106755 + available) % (writer.capacity * -1441765387));
                        }
                }
                while (!checkAndClose(writer, (byte) 125));
        }

        /**
         * Touches no writer state; returns curve.length multiplied by 892210963.
         */
        public static int getLength(CurveType curve)
        {
                return 892210963 * curve.length;
        }

        /**
         * Assigns every field before starting the thread, and Thread.start makes those writes
         * visible to run. The thread is a daemon, so the JVM may exit with bytes still queued
         * unless halt, stop or shutdown is called first to join it. capacity is derived from size
         * + 1, and the array length is the product every method reads as the buffer length.
         */
        RingBufferWriter(OutputStream out, int size)
        {
                this.writePos = 0;
                this.out = out;
                this.capacity = -21783417 * (1 + size);
                this.buffer = new byte[this.capacity * -1248171721];
                this.thread = new Thread(this);
                this.thread.setDaemon(true);
                this.thread.start();
        }

        /**
         * Same sequence as stop: raise closed, call notifyAll, then join the writer thread while
         * ignoring interrupts.
         */
        void halt()
        {
                synchronized (this)
                {
                        this.closed = true;
                        this.notifyAll();
                }

                try
                {
                        this.thread.join();
                }
                catch (InterruptedException ex)
                {
                        ;
                }

        }

        /**
         * Identical to halt and stop. A repeat call returns at once, because joining a finished
         * thread does not wait.
         */
        void shutdown()
        {
                synchronized (this)
                {
                        this.closed = true;
                        this.notifyAll();
                }

                try
                {
                        this.thread.join();
                }
                catch (InterruptedException ex)
                {
                        ;
                }

        }

        /**
         * Instance form of checkAndClose with the same guard rule and the same "uh.ae()" tag on
         * wrapped failures, so a wrapped report does not tell the two apart.
         */
        boolean tryClose(byte guard)
        {
                try
                {
                        if (this.closed)
                        {
                                try
                                {
                                        this.out.close();
                                        if (null == this.error)
                                        {
                                                if (guard <= 0)
                                                {
                                                        throw new IllegalStateException();
                                                }

                                                this.error = new IOException("");
                                        }
                                }
                                catch (IOException ex)
                                {
                                        if (null == this.error)
                                        {
                                                this.error = new IOException(ex);
                                        }
                                }

                                return true;
                        }
                        else
                        {
                                return false;
                        }
                }
                catch (RuntimeException ex)
                {
                        throw ExceptionWrapper.wrap(ex, "uh.ae(" + ')');
                }
        }
}
