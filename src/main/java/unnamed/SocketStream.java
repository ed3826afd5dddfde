/*
 * Wraps a connected Socket as a byte stream: incoming bytes come through a PrefetchBuffer and
 * outgoing bytes are queued on a RingBufferWriter, both built in the constructor from the socket's
 * streams. The many overridden read methods collapse onto three PrefetchBuffer calls, and the
 * write methods onto enqueueChecked with differing tag ints. Several shutdown methods repeat one
 * sequence: stop the writer, close the socket, stop the prefetch buffer. Two static helpers test a
 * client flag bit and hand archive bytes to SpriteCache.
 */
package unnamed;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InaccessibleObjectException;
import java.lang.reflect.Method;
import java.net.Socket;
import java.net.SocketImpl;

public class SocketStream extends SocketStream2{
   RingBufferWriter outBuffer;

   PrefetchBuffer inBuffer;
   Socket socket;

   static final int BUFFER_LIMIT = 4;

   static MapOverlay sharedCache;

   @Override
   public void reset() {
      this.outBuffer.stop((byte) -86);
      try {
         this.socket.close();
      }catch (IOException ignored) {
      }

          this.inBuffer.stop((byte) -25);
   }

   @Override
   public boolean canSend(final int needed, final int unused) throws IOException {
      boolean ready;
      try {
         ready = this.inBuffer.awaitAvailable(needed, 2140737509);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tg.aq(" + ')');
      }

      return ready;
   }

   @Override
   public int readTaggedAlt(final byte unused) throws IOException {
      int available;
      try {
         available = PrefetchBuffer.checkAvailable(this.inBuffer, (byte) 103);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tg.ah(" + ')');
      }

      return available;
   }

   @Override
   public int readTagged(final byte unused) throws IOException {
      int value;
      try {
         value = this.inBuffer.readUnsignedByteChecked(451434387);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tg.ae(" + ')');
      }

      return value;
   }

   @Override
   public void write(final byte[] payload, final int length, final int flags) throws IOException {
      this.outBuffer.enqueueChecked(payload, length, flags, 1164831565);
   }

   @Override
   public boolean isReady(final int count) throws IOException {
      return this.inBuffer.awaitAvailable(count, 2140737509);
   }

   @Override
   public int readFrame(final byte[] target, final int offset, final int length, final int flags) throws IOException {
      int read;
      try {
         read = PrefetchBuffer.readInto(this.inBuffer, target, offset, length, -1938619414);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tg.az(" + ')');
      }

      return read;
   }

   @Override
   protected void finalize() {
      try {
         this.setLimit(-1554981487);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tg.finalize(" + ')');
      }
   }

   /**
    * setLimit ignores its argument, so closeDelayed, closeImmediately and closeForced all perform
    * the same shutdown.
    */
   protected void closeDelayed() {
      this.setLimit(-520576278);
   }

   protected void closeImmediately() {
      this.setLimit(945764619);
   }

   protected void closeForced() {
      this.setLimit(1918417384);
   }

   @Override
   public boolean hasBytes(final int count) throws IOException {
      return this.inBuffer.awaitAvailable(count, 2140737509);
   }

   /**
    * Prefers the descriptor of a FileInputStream source; any other source falls back to reading
    * Socket's private impl field and invoking SocketImpl.getFileDescriptor reflectively. Null
    * comes back if getFD fails, reflection fails, or the module system refuses setAccessible.
    */
   public FileDescriptor getFileDescriptor() {
      if (this.inBuffer.input instanceof FileInputStream) {
         FileInputStream stream = (FileInputStream) this.inBuffer.input;
         try {
            return stream.getFD();
         } catch (IOException e) {
            return null;
         }
      }

      // Otherwise read the descriptor from the socket implementation via reflection
      try {
         Field field = Socket.class.getDeclaredField("impl");
         field.setAccessible(true);
         SocketImpl impl = (SocketImpl) field.get(this.socket);
         Method method = SocketImpl.class.getDeclaredMethod("getFileDescriptor");
         method.setAccessible(true);
         return (FileDescriptor) method.invoke(impl);
      } catch (ReflectiveOperationException | InaccessibleObjectException e) {
         return null;
      }
   }

   @Override
   public boolean isClosed(final int count) throws IOException {
      return this.inBuffer.awaitAvailable(count, 2140737509);
   }


   /**
    * Reads time out after 30000 ms, Nagle batching is disabled so small writes leave at once, and
    * kernel buffers are requested at 0x10000 (65536) bytes; inputSize and outputSize size the two
    * user-space buffers instead.
    */
   public SocketStream(Socket socket, final int inputSize, final int outputSize) throws IOException {
      this.socket = socket;
      this.socket.setSoTimeout(30000);
      this.socket.setTcpNoDelay(true);

      this.socket.setReceiveBufferSize(0x10000);
      this.socket.setSendBufferSize(0x10000);

      this.inBuffer = new PrefetchBuffer(this.socket.getInputStream(), inputSize);
      this.outBuffer = new RingBufferWriter(this.socket.getOutputStream(), outputSize);
   }

   @Override
   public int readCount() throws IOException {
      return PrefetchBuffer.checkAvailable(this.inBuffer, (byte)103);
   }

   @Override
   public int bytesAvailable() throws IOException {
      return PrefetchBuffer.checkAvailable(this.inBuffer, (byte)103);
   }

   @Override
   public int skip() throws IOException {
      return PrefetchBuffer.checkAvailable(this.inBuffer, (byte)103);
   }

   @Override
   public int readInt() throws IOException {
      return this.inBuffer.readUnsignedByteChecked(451434387);
   }

   @Override
   public int read(final byte[] dest, final int offset, final int length) throws IOException {
      return PrefetchBuffer.readInto(this.inBuffer, dest, offset, length, -2004483506);
   }

   @Override
   public void setLimit(final int unused) {
      try {
         this.outBuffer.stop((byte) -82);
         try {
            this.socket.close();
         }catch (IOException ignored) {
         }
             this.inBuffer.stop((byte) -66);

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tg.ap(" + ')');
      }
   }

   @Override
   public void writeAll(final byte[] data, final int len, final int offset) throws IOException {
      this.outBuffer.enqueueChecked(data, len, offset, 1231655201);
   }

   @Override
   public void readAll(final byte[] data, final int len, final int offset) throws IOException {
      this.outBuffer.enqueueChecked(data, len, offset, 1752948547);
   }

   @Override
   public void writeFrame(final byte[] payload, final int length, final int flags, final byte unused) throws IOException {
      try {
         this.outBuffer.enqueueChecked(payload, length, flags, 1119772275);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tg.aj(" + ')');
      }
   }

   @Override
   public void clearBuffers() {
      this.outBuffer.stop((byte)-41);

      try {
         this.socket.close();
      } catch (IOException ignored) {
      }

      this.inBuffer.stop((byte)31);
   }

   @Override
   public void flush() {
      this.outBuffer.stop((byte) 135);
      try {
         this.socket.close();
      } catch (IOException ignored) {
      }
          this.inBuffer.stop((byte) 238);
   }

   /**
    * The multiplier is odd, so the product's low bit equals the low bit of client.stateBits;
    * stateBits 3 gives true, 2 gives false. When the bit is set, any check other than -1595184503
    * throws and is wrapped.
    */
   static boolean isFlagSet(final int check) {
      boolean set;
      try {
         set = (1581624285 * client.stateBits & 1) != 0;
         if (set && check != -1595184503) {
            throw new IllegalStateException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tg.cy(" + ')');
      }

      return set;
   }

   /**
    * A missing file returns false, or throws when guard is 1441807992 or more; found bytes go to
    * SpriteCache.decode and true is returned.
    */
   static boolean copyArchiveEntry(Archive2 archive, int i, int group, int guard) {
      try {
         byte[] data = archive.getFile(i, group, 409847397);
         if (null == data) {
            if (guard >= 1441807992) {
            throw new IllegalStateException();
            }else {
               return false;
            }
         } else {
            SpriteCache.decode(data);
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "tg.ab(" + ')');
      }
   }

}
