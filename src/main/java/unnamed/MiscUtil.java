/*
 * Static helpers that are never instantiated: vector subtraction, integer formatting, array
 * copying, restarting a hash table walk, a parallel quicksort, an opcode lookup and sending a chat
 * packet on the client connection. Most methods catch any RuntimeException and rethrow it through
 * ExceptionWrapper.wrap with a short tag naming the method.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;

public class MiscUtil {

	public static final int FLAG_25 = 25;

	public static OutputStream getTlsOutputStream(TlsStreamHolder holder) throws IOException {
		// A null holder fails here with a NullPointerException.
		return holder.val$tlsClientProtocol.getOutputStream();
	}

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	MiscUtil() throws Throwable {
		throw new Error();
	}

	static final int VALUE_7759444 = 7759444;

	public static int sortCounter;

	public static final Vec3 createMerged(Vec3 first, Vec3 second, int guard) {
		try {
			// The result starts as VectorFactory.copy of first and has second subtracted from it,
			// giving first minus second.
			Vec3 result = VectorFactory.copy(first, -812713116);
			result.subtract(second, 468383868);
			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ks.az(" + ')');
		}
	}

	public static String formatInt(int value, boolean useRadix, short guard) {
		try {
			// A guard of 204 throws only on this radix path.
			if (useRadix) {
				if (guard == 204) {
					throw new IllegalStateException();
				}
				// Only non-negative values use the base-10 radix formatter; a negative value such
				// as -5 falls through to Integer.toString and gives "-5".
				if (value >= 0) {
					return FileCacheEntry.toRadixString(value, 10, useRadix, 450073246);
				}
				if (guard == 204) {
					throw new IllegalStateException();
				}
			}
			return Integer.toString(value);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ks.ad(" + ')');
		}
	}

	public static int[] copyArray(net.runelite.api.TileObject entity, int[] values) {
		// A missing entity fails with a NullPointerException.
		if (entity == null) {
			entity.getCanvasLocation();
		}
		// A null array gives null; otherwise the result is a new array of the same length.
		return values != null ? Arrays.copyOf(values, values.length) : null;
	}

	public static LinkedNode2 rewind(NodeHashTable3 table) {
		// Resetting bucketIndex first makes nextEntry start from the first bucket, so the walk
		// begins again.
		table.bucketIndex = 0;
		return table.nextEntry();
	}

	// Quicksorts names in place, moving each id along with its name.
	public static void sortParallel(String[] names, int[] ids, int lo, int hi, byte guard) {
		try {
			if (lo < hi) {
				if (guard == 8) {
					throw new IllegalStateException();
				}
				// The middle element is the pivot; it is swapped to hi so the loop can scan lo to
				// hi-1 without touching it.
				int anchorIndex = (hi + lo) / 2;
				int storeIndex = lo;
				String anchorName = names[anchorIndex];
				names[anchorIndex] = names[hi];
				names[hi] = anchorName;
				int anchorId = ids[anchorIndex];
				ids[anchorIndex] = ids[hi];
				ids[hi] = anchorId;

				for (int scan = lo; scan < hi; scan++) {
					if (guard == 8) {
						throw new IllegalStateException();
					}
					// A null pivot sends every element left, and a null name never goes left of a
					// non-null pivot. Because the bound is scan & 1, a name equal to the pivot
					// (compareTo 0) moves left at odd scan but not at even scan, which spreads
					// duplicates over both sides.
					if (anchorName == null || names[scan] != null && names[scan].compareTo(anchorName) < (scan & 1)) {
						String tmpName = names[scan];
						names[scan] = names[storeIndex];
						names[storeIndex] = tmpName;
						int tmpId = ids[scan];
						ids[scan] = ids[storeIndex];
						ids[storeIndex++] = tmpId;
					}
				}

				// storeIndex is the first slot not moved left, so placing the pivot there leaves
				// smaller names before it.
				names[hi] = names[storeIndex];
				names[storeIndex] = anchorName;
				ids[hi] = ids[storeIndex];
				ids[storeIndex] = anchorId;
				// The pivot is already in its final place, so both calls exclude it; guards 50 and
				// 92 never trigger the throw.
				sortParallel(names, ids, lo, storeIndex - 1, (byte) 50);
				sortParallel(names, ids, storeIndex + 1, hi, (byte) 92);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ks.ae(" + ')');
		}
	}

	public static Opcode findByOpcode(int opcode, int guard) {
		try {
			Opcode[] opcodes = new Opcode[] { Opcode.FIRST, Opcode.SECOND, Opcode.THIRD, Opcode.FOURTH };

			for (int i = 0; i < opcodes.length; i++) {
				if (guard == 312728357) {
					throw new IllegalStateException();
				}
				Opcode op = opcodes[i];
				// The product may wrap around in int arithmetic; the first of the four constants
				// that matches is returned, and null if none does.
				if (op.opcode * 401087325 == opcode) {
					return op;
				}
			}

			return null;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ks.aq(" + ')');
		}
	}

	public static final int VALUE_256 = 256;

	static final int VALUE_2160 = 2160;

	public static void sendChatPacket(String message, byte guard) {
		try {
			// An empty message sends nothing, and a null message throws a NullPointerException
			// here.
			if (message.equals("")) {
				if (guard != 0) {
					throw new IllegalStateException();
				}
				return;
			}

			OutgoingMessage out = PacketBuilder.build(PacketType.chat, client.connection.slot, (byte) 65);
			// The packet body is one byte from StringUtil.measureKey of the message, then the
			// message as a C string.
			out.buffer.writeByte(StringUtil.measureKey(message, 1275769841), -755657312);
			Buffer4.writeCString(out.buffer, message, 599609031);
			Network.send(client.connection, out, (byte) -56);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ks.gb(" + ')');
		}
	}

	public static final int VALUE_149 = 149;

}
