/*
 * Holds a MIME type string, with shared instances for JSON, form-encoded and plain-text bodies.
 * The class also carries static helpers that share no state with those instances. One looks up an
 * interface element and, after several checks, sends one of two outgoing packet shapes for an
 * action on it. Another reads a two-byte value from a Buffer, and the last computes a table-driven
 * CRC-32 over a byte range.
 */
package unnamed;

public class ContentType {

	String mimeType;
	public static final ContentType APPLICATION_JSON = new ContentType("application/json");
	static final ContentType FORM_URLENCODED;

	static final ContentType TEXT_PLAIN = new ContentType("text/plain");

	static final int CONTENT_TYPE_LIMIT = 18;
	static {
		FORM_URLENCODED = new ContentType("application/x-www-form-urlencoded");
	}

	/**
	 * The high 16 bits of packedWidget give groupId and the low 16 give childId. For example,
	 * 0x00030002 yields groupId 3 and childId 2.
	 */
	static void sendInterfaceAction(int packedWidget, int widgetId, int slot, int itemId, String action, int gate) {
		try {
			int groupId = packedWidget >>> 16;
			int childId = packedWidget & 0xffff;
			Element requestContext = ScriptContext.current.findElement(widgetId, slot, -19637401);
			if (requestContext == null) {
				return;
			}
			// An element with a linkedId first gets a script event built from its arguments, the
			// ids and the action name, and run. The packet checks below still follow.
			if (requestContext.linkedId != null) {
				if (gate >= 1941851653) {
					throw new IllegalStateException();
				}
				CommandRunner.run(EventBuilder.toScriptEventAt(CollisionMap2.create(requestContext, 1336463155).setArgumentsAt(requestContext.linkedId, 134218240).setOpWithFlag(childId, (byte) -1).setFlagsWithByte(groupId, (byte) -84)
						.setNameAt(action, 2080965705), 1359493511), -2081022818);
			}
			boolean z = true;
			// When the element's scaled kind is positive, CacheResource.handleMessage decides
			// whether processing continues. Otherwise z stays true.
			if (requestContext.kind * 10498641 > 0) {
				if (gate >= 1941851653) {
					return;
				}
				z = CacheResource.handleMessage(requestContext, -1710579042);
			}
			if (!z) {
				return;
			}
			// The option bit tested is childId - 1, so childId 1 checks bit 0 of the resolved
			// target's flags.
			if (!StructLoader.isBitSet(ScriptContext.current.resolveTarget(requestContext, 936678005), childId - 1, 2129484385)) {
				return;
			}
			// A groupId of 0 sends the primary packet without a group byte. Any other group sends
			// the secondary packet with groupId - 1 appended, so group 1 is written as 0.
			if (0 == groupId) {
				OutgoingMessage outgoing = ArchiveLoader.openPacket(PacketType.TYPE_PRIMARY, client.connection.playerId, (byte) 26);
				outgoing.buffer.writeInt(widgetId, 369176363);
				Buffer.writeShortStatic(outgoing.buffer, slot, (byte) -75);
				Buffer.writeShortStatic(outgoing.buffer, itemId, (byte) 68);
				outgoing.buffer.writeByte(childId, -69475686);
				NetworkHandler.send(client.connection, outgoing, (byte) -6);
			} else {
				OutgoingMessage outgoing = ArchiveLoader.openPacket(PacketType.TYPE_SECONDARY, client.connection.playerId, (byte) -41);
				outgoing.buffer.writeInt(widgetId, 369176363);
				Buffer.writeShortStatic(outgoing.buffer, slot, (byte) -56);
				Buffer.writeShortStatic(outgoing.buffer, itemId, (byte) -25);
				outgoing.buffer.writeByte(childId, -344970289);
				outgoing.buffer.writeByte(groupId - 1, -1185166492);
				NetworkHandler.send(client.connection, outgoing, (byte) -62);
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vv.fv(" + ')');
		}
	}

	public String getMimeType(int ignored) {
		try {
			return mimeType;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vv.aq(" + ')');
		}
	}

	ContentType(String mimeType) {
		this.mimeType = mimeType;
	}

	/**
	 * Advances pos past two bytes, then reads them back from just behind the new position. The
	 * high byte is taken as is, and 128 is subtracted from the low byte before masking. Example:
	 * bytes 0x12, 0x85 give 0x1200 + 0x05 = 4613.
	 */
	public static int readUnsignedShort(Buffer buffer) {
		if (buffer == null) {
			return buffer.readShortSigned();
		} else {
			buffer.pos += 2088355846;
			return ((buffer.buf[-288102741 * buffer.pos - 2] & 0xff) << 8) + (buffer.buf[-288102741 * buffer.pos - 1] - 128 & 0xff);
		}
	}

	public String getMimeTypeValue() {
		return mimeType;
	}

	/**
	 * Runs the reflected CRC-32 loop over data[start, end) using Buffer.crc32Table, starting at -1
	 * and inverting at the end. An empty range returns ~(-1) = 0.
	 */
	public static int computeCrc(byte[] data, int start, int end, byte mode) {
		try {
			int crc = -1;
			for (int index = start; index < end; index++) {
				crc = crc >>> 8 ^ Buffer.crc32Table[(crc ^ data[index]) & 0xff];
			}
			return ~crc;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vv.bj(" + ')');
		}
	}
}
