/*
 * Static client helpers: sending an idle packet on the current connection, restarting a
 * NodeHashTable walk from its first bucket, and emptying a shared 64-entry LruCache. The
 * constructor throws, so the class is used only through its static members.
 */
package unnamed;

public class ClientUtils extends AnimableBase {

	static void sendIdlePacket(int i) {
		try {
			Packet packet = PacketBuilder.build(PacketType.IDLE,
					client.connection.cipher, (byte) -57);
			Network.send(client.connection, packet, (byte) 2);
			client.connection.idleTimer = 0;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "nv.hv(" + ')');
		}
	}

    public static LinkedNode2 reset(NodeHashTable table) {
        if (table == null) {
            return table.firstNodeLast();
        } else {
            // Bucket 0 makes nextNodeStatic scan from the start.
            table.bucketIndex = 0;
            return NodeHashTable.nextNodeStatic(table);
        }
    }

	public static void flushPool() {
		bufferPool.clear();
	}

	public static void clearPool() {
		bufferPool.clear();
	}

	static LruCache bufferPool = new LruCache(64);
	static final int PACKET_LIMIT = 74;

	ClientUtils() throws Throwable {
		throw new Error();
	}
}
