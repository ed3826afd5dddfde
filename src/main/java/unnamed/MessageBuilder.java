/*
 * Builds outgoing chat packets and holds small chat helpers. buildMessage strips at most one
 * leading prefix from the message: either a fixed code 0 to 12, or a key of up to eight base-36
 * digits ended by ':'. It then strips at most one suffix code 1 to 5. It writes the type, prefix,
 * suffix, key bytes and text, plus a rank for one status mode, and closes with a length byte.
 * toAngle turns radians into an 11-bit angle, sendResource forwards to PixelBuffer.drawSlot, and
 * getTypes lists the five StatusMode values.
 */
package unnamed;

public class MessageBuilder {
   int valueA;
	static ConfigData config;
	int valueB;
	int valueC;
	static final int MAX_CODE = 53;

	public static int toAngle(float angle, byte fillerFlag) {
		try {
			// A full turn maps to 2048 units and only the low 11 bits are kept, so the result is 0
			// to 2047. Math.PI gives 1024, 2π wraps to 0, and -π/2 gives -512 & 0x7FF = 1536. The
			// cast truncates toward zero.
			return (int) (angle / (Math.PI * 2) * 2048.0D) & 0x7FF;
		} catch (RuntimeException n) {
			throw ExceptionWrapper.wrap(n, "eo.ah(" + ')');
		}
	}

	static void sendResource(int id, int model, int index, int quantity, int container, int shop) {
		try {
			PixelBuffer.drawSlot(GameContext.current, id, model, index, quantity, container, (byte) 14);
		} catch (RuntimeException n) {
			throw ExceptionWrapper.wrap(n, "eo.dr(" + ')');
		}
	}

	MessageBuilder() {
	}

	public static Packet buildMessage(int messageType, String message, MessageData icon, int rank, int fillerFlag) {
		try {
			Packet packet = PacketBuilder.create(PacketType.CHAT, client.connection.channel, (byte) 21);
			packet.buffer.writeByte(0, -1812370216);
			// The position is taken right after the placeholder 0 byte; the final byte is computed
			// from how far the buffer has moved since here.
			int lengthStart = -288102741 * packet.buffer.pos;
			packet.buffer.writeByte(messageType, -824205004);
			// Matching runs on a lower-cased copy, so prefixes match in any case, but substring
			// cuts the original message and keeps its case. The first prefix that matches, in this
			// order, wins.
			String lower = message.toLowerCase();
			int prefix = 0;
			byte[] iconKey = null;

			if (lower.startsWith(ChatPrefixes.PREFIX_A)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				prefix = 0;
				message = message.substring(ChatPrefixes.PREFIX_A.length());
			} else if (lower.startsWith(ChatPrefixes.PREFIX_B)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				prefix = 1;
				message = message.substring(ChatPrefixes.PREFIX_B.length());
			} else if (lower.startsWith(ChatPrefixes.PREFIX_C)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				prefix = 2;
				message = message.substring(ChatPrefixes.PREFIX_C.length());
			} else if (lower.startsWith(ChatPrefixes.PREFIX_D)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				prefix = 3;
				message = message.substring(ChatPrefixes.PREFIX_D.length());
			} else if (lower.startsWith(ChatPrefixes.PREFIX_E)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				prefix = 4;
				message = message.substring(ChatPrefixes.PREFIX_E.length());
			} else if (lower.startsWith(ChatPrefixes.PREFIX_F)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				prefix = 5;
				message = message.substring(ChatPrefixes.PREFIX_F.length());
			} else if (lower.startsWith(ChatPrefixes.PREFIX_G)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				prefix = 6;
				message = message.substring(ChatPrefixes.PREFIX_G.length());
			} else if (lower.startsWith(ChatPrefixes.PREFIX_H)) {
				prefix = 7;
				message = message.substring(ChatPrefixes.PREFIX_H.length());
			} else if (lower.startsWith(ChatPrefixes.PREFIX_I)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				prefix = 8;
				message = message.substring(ChatPrefixes.PREFIX_I.length());
			} else if (lower.startsWith(ChatPrefixes.PREFIX_J)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				prefix = 9;
				message = message.substring(ChatPrefixes.PREFIX_J.length());
			} else if (lower.startsWith(ChatPrefixes.PREFIX_K)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				prefix = 10;
				message = message.substring(ChatPrefixes.PREFIX_K.length());
			} else if (lower.startsWith(ChatPrefixes.PREFIX_L)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				prefix = 11;
				message = message.substring(ChatPrefixes.PREFIX_L.length());
			} else if (lower.startsWith(ChatPrefixes.PREFIX_M)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				prefix = 12;
				message = message.substring(ChatPrefixes.PREFIX_M.length());
			} else if (lower.startsWith(ChatPrefixes.PREFIX_HEX)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				// 48 is '0' and 87 is 'a' minus 10, so '0'..'9' become 0..9 and 'a'..'z' become
				// 10..35.
				char digitBase = 48;
				char letterBase = 87;
				int keyStart = ChatPrefixes.PREFIX_HEX.length();
				byte keyLength = 0;
				byte[] iconBytes = new byte[8];

				byte[] parsedKey;
				// Reads base-36 digits up to ':' into at most 8 bytes
				while (true) {
					int charIndex = keyStart + keyLength;
					// The key is discarded (null) in four cases: the text ends before ':', ':'
					// comes right away, eight digits pass with no ':', or a character falls
					// outside 0-9 and a-z.
					if (charIndex >= lower.length()) {
						parsedKey = null;
						break;
					}

					char ch = lower.charAt(charIndex);
					if (ch == ':') {

						if (keyLength == 0) {

							parsedKey = null;
						} else {
							byte[] trimmed = new byte[keyLength];
							System.arraycopy(iconBytes, 0, trimmed, 0, keyLength);
							parsedKey = trimmed;
						}
						break;
					}

					if (keyLength == iconBytes.length) {

						parsedKey = null;
						break;
					}

					if (ch >= '0' && ch <= '9') {

						ch -= digitBase;
					} else {
						if (ch < 'a' || ch > 'z') {
							parsedKey = null;
							break;
						}

						ch -= letterBase;
					}

					iconBytes[keyLength++] = (byte) ch;
				}

				iconKey = parsedKey;
				if (null != iconKey) {

					// Key lengths 1 to 8 give prefix codes 13 to 20, after the fixed codes 0 to
					// 12. Example: PREFIX_HEX followed by "1a:" parses to {1, 10}, giving prefix
					// 14, and the cut skips PREFIX_HEX, the two digits and the colon.
					prefix = 12 + iconKey.length;
					message = message.substring(ChatPrefixes.PREFIX_HEX.length() + iconKey.length + 1);
				}
			}

			// The text is lower-cased again so the suffix test sees only what remains after the
			// prefix was removed.
			lower = message.toLowerCase();
			int suffix = 0;
			if (lower.startsWith(ChatPrefixes.SUFFIX_A)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				suffix = 1;
				message = message.substring(ChatPrefixes.SUFFIX_A.length());
			} else if (lower.startsWith(ChatPrefixes.SUFFIX_B)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				suffix = 2;
				message = message.substring(ChatPrefixes.SUFFIX_B.length());
			} else if (lower.startsWith(ChatPrefixes.SUFFIX_C)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				suffix = 3;
				message = message.substring(ChatPrefixes.SUFFIX_C.length());
			} else if (lower.startsWith(ChatPrefixes.SUFFIX_D)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				suffix = 4;
				message = message.substring(ChatPrefixes.SUFFIX_D.length());
			} else if (lower.startsWith(ChatPrefixes.SUFFIX_E)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				suffix = 5;
				message = message.substring(ChatPrefixes.SUFFIX_E.length());
			}

			// A failed key leaves prefix at 0 and the message untouched, and no key bytes are
			// written.
			packet.buffer.writeByte(prefix, -1357246535);
			packet.buffer.writeByte(suffix, -987882059);
			if (null != iconKey) {
				for (int i = 0; i < iconKey.length; i++) {
					packet.buffer.writeByte(iconKey[i], -1757923476);
				}
			}
			ClientPreferences.writeString(packet.buffer, message, -886335786);
			// Only StatusMode.TYPE_D messages carry the rank byte.
			if (messageType == StatusMode.TYPE_D.getValue(-1492725767)) {
				if (fillerFlag == 287597813) {
					throw new IllegalStateException();
				}
				packet.buffer.writeByte(rank, 113956011);
			}

			packet.buffer.writeByteChecked(-288102741 * packet.buffer.pos - lengthStart, -791048704);
			return packet;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "eo.aq(" + ')');
		}
	}

	static StatusMode[] getTypes(int fillerFlag) {
		try {
			// A new array is built on each call, so a caller may change it freely; the order is
			// TYPE_A to TYPE_E.
			return new StatusMode[]
					{StatusMode.TYPE_A, StatusMode.TYPE_B, StatusMode.TYPE_C, StatusMode.TYPE_D, StatusMode.TYPE_E};
		} catch (RuntimeException n) {
			throw ExceptionWrapper.wrap(n, "eo.aq(" + ')');
		}
	}

}
