package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

/**
 * The connection to the game server: the socket stream, the buffer that incoming packets are read
 * into, the cipher that masks outgoing opcodes, and the queue of packets waiting to be flushed.
 * <p>
 * The senders pass the cipher to the packet factory under several field names (cipher,
 * connectionId, host, channel, slot, sessionId, playerId, serverId); {@link #setCipher} points all
 * of them at the one cipher.
 */
public class Network {

   /** Bytes gathered per write to the stream. */
   static final int FLUSH_SIZE = 5000;

   /** The stream to the server; null while not connected. */
   public SocketStream2 stream;
   /** Incoming packets are read into this buffer. */
   public final BitBuffer2 buffer = new BitBuffer2(40000);
   public IsaacCipher cipher;
   public IsaacCipher connectionId;
   public IsaacCipher host;
   public IsaacCipher channel;
   public IsaacCipher slot;
   public IsaacCipher sessionId;
   public IsaacCipher playerId;
   public IsaacCipher serverId;
   /**
    * Length of the incoming packet being read, stored encoded: read times -2064826411, written
    * times -616038019.
    */
   public int length;
   /**
    * Cycles counted towards the next keep-alive packet, stored encoded: read times -1545448701,
    * written times -1131991125.
    */
   public int idleTimer;
   final ArrayDeque<OutgoingMessage> pending = new ArrayDeque<>();
   final Buffer4 outgoing = new Buffer4(FLUSH_SIZE);

   /** The stream to the server, null while not connected. */
   public SocketStream2 getNetworkStream(int guard) {
      return this.stream;
   }

   /** The connection whose stream was set last: the one game-server connection. */
   static Network instance;

   public void setStream(SocketStream2 stream) {
      this.stream = stream;
      instance = this;
   }

   /** Seeds the outgoing cipher (and the incoming one on the packet buffer) from the login keys. */
   public void setCipher(IsaacCipher outgoingCipher, IsaacCipher incomingCipher) {
      this.cipher = outgoingCipher;
      this.connectionId = outgoingCipher;
      this.host = outgoingCipher;
      this.channel = outgoingCipher;
      this.slot = outgoingCipher;
      this.sessionId = outgoingCipher;
      this.playerId = outgoingCipher;
      this.serverId = outgoingCipher;
      this.buffer.setCipher(incomingCipher);
   }

   /**
    * Queues the packet; it goes out on the next flush. Its opcode takes the cipher's next value
    * here, so the cipher steps in the order the packets go out and a packet whose writing failed
    * before it was sent takes no step.
    */
   public static void send(Network connection, OutgoingMessage packet, byte guard) {
      packet.buffer.buf[0] = (byte) (packet.type.id + packet.buffer.cipher.nextInt(0));
      connection.pending.add(packet);
   }

   public static void sendPacket(Network connection, OutgoingMessage packet, byte guard) {
      send(connection, packet, guard);
   }

   /**
    * Writes the queued packets to the stream, as many whole packets per write as fit. Without a
    * stream the queue is dropped.
    */
   public static void flush(Network connection, int guard) throws IOException {
      if (connection.stream == null) {
         connection.pending.clear();
         return;
      }
      Buffer4 out = connection.outgoing;
      out.pos = 0;
      while (!connection.pending.isEmpty()) {
         OutgoingMessage packet = connection.pending.peek();
         int length = packet.length();
         if (out.pos * -288102741 + length > out.buf.length && out.pos != 0) {
            connection.stream.write(out.buf, 0, out.pos * -288102741);
            out.pos = 0;
         }
         connection.pending.poll();
         if (length > out.buf.length) {
            connection.stream.write(packet.buffer.buf, 0, length);
         }
         else {
            out.writeBytes(packet.buffer.buf, 0, length);
         }
      }
      if (out.pos != 0) {
         connection.stream.write(out.buf, 0, out.pos * -288102741);
      }
   }

   /**
    * Flushes the game-server connection, if one is open; a failed write closes it.
    */
   public static void flushNetwork(byte guard) {
      Network connection = instance;
      if (connection == null) {
         return;
      }
      try {
         flush(connection, guard);
      } catch (IOException e) {
         connection.close();
      }
   }

   public static void flushNetworkAlt(byte guard) {
      flushNetwork(guard);
   }

   /** Closes the stream and drops what is queued. */
   public void close() {
      if (this.stream != null) {
         this.stream.reset();
         this.stream = null;
      }
      this.pending.clear();
   }

   /**
    * The connection takes a status code (LayoutUtil.reportError passes 5). The code shows no more
    * of it than the call, so the connection reports the code.
    */
   public void update(int code) {
      client.logger.debug("connection status {} (connected: {})", code, this.stream != null);
   }
}
