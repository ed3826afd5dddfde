/*
 * Holds a file reference, an int index and a C-string name, as a Clamp whose readers decode it
 * from a PacketBuffer2 and whose writers encode it through writeIndexedString. The static helpers
 * share no state with these fields. hasResource checks a two-step archive lookup, decodeBody and
 * readOptionalInt parse opcode-framed buffers, and checkMainCache restores the login username from
 * saved preferences. drawLocation draws a ring at a scene position, and toRadixString formats
 * numbers.
 */
package unnamed;

public class FileCacheEntry extends Clamp {
	final Container container;

	/**
	 * Scaled: the readers store readInt times -1611892577 and the writers emit the field times
	 * -363945121.
	 */
	int fileIndex;
	String fileName;
	static final String MAIN_FILE_NAME = "main_file_cache.dat2";
	static StringDecoder fileStore = null;
	static final int ENTRY_FLAG = 64, ENTRY_LIMIT = 503;

	@Override
	void writeFull(StringDecoder out) {
		out.writeIndexedString(-363945121 * this.fileIndex, this.fileName, (byte) -99);
	}

	@Override
	void read(PacketBuffer2 buf, int scene) {
		try {
			this.fileIndex = buf.readInt(-464497974) * -1611892577;
			this.fileName = buf.readCString(47048977);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iw.aq(" + ')');
		}
	}

	static boolean hasResource(Archive2 archive1, Archive2 archive2, int fileId,
			int scene) {
		try {
			// fileId packs a group in its high 16 bits and a file in its low 16, e.g. 0x00030005
			// asks archive1 for group 3, file 5.
			byte[] bytes = archive1.getFile((fileId >> 16) & 65535, fileId & 65535,
					(byte) 0);
			if (bytes == null) {
				return false;
			} else {
				boolean found;
				// Bytes 1 and 2 form a big-endian group id, fetched as file 0 of archive2, so
				// bytes 0x01 0x2C give group 300; a file shorter than three bytes throws, and the
				// exception is wrapped.
				if (archive2
						.getFile((bytes[1] & 255) << 8 | bytes[2] & 255, 0, (byte) 0) != null) {
					if (scene >= 1395219550) {
						throw new IllegalStateException();
					}

					found = true;
				} else {
					found = false;
				}

				return found;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iw.ah(" + ')');
		}
	}

	FileCacheEntry(Container container) {
		this.container = container;
	}

	@Override
	void writeState(StringDecoder out, int scene) {
		try {
			out.writeIndexedString(-363945121 * this.fileIndex, this.fileName, (byte) -95);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iw.ah(" + ')');
		}
	}

	public static void decodeBody(OpcodeDecoder handler, PacketBuffer2 buf) {
		if (handler == null) {
			handler.decode(buf);
		} else {
			// Passes each opcode byte to decodeOpcode until a zero byte, which ends the body and
			// is consumed.
			while (true) {
				int id = PacketBuffer2.readUnsignedByteStatic(buf, 1458974663);
				if (id == 0) {
					return;
				}

				handler.decodeOpcode(buf, id, 1920694684);
			}
		}
	}

	@Override
	void readFull(PacketBuffer2 buf) {
		this.fileIndex = buf.readInt(-1529911004) * -1611892577;
		this.fileName = buf.readCString(556090971);
	}

	/**
	 * A top-level 255 ends the stream and returns the one int seen, or null; a 0 opens a block,
	 * and any other byte throws. Unless scene is 3185, the method throws when a block or the
	 * stream closes.
	 */
	static Integer readOptionalInt(PacketBuffer2 buf, short scene) {
		try {
			int value = 0;
			boolean hasValue = false;

			while (true) {
				int id = PacketBuffer2.readUnsignedByteStatic(buf, 1458974663);
				if (id == 255) {
					if (scene != 3185) {
						throw new IllegalStateException();
					}

					Integer result;
					if (hasValue) {
						if (scene != 3185) {
							throw new IllegalStateException();
						}

						result = value;
					} else {
						result = null;
					}

					return result;
				}

				if (0 != id) {
					throw new IllegalStateException("");
				}

				while (true) {
					// Inside a block a 255 closes it. Any other byte makes the reader move buf.pos
					// back and read an unsigned short, which must be 0, and then the int value; a
					// second value anywhere in the stream throws.
					if (255 != PacketBuffer2.readUnsignedByteStatic(buf, 1458974663)) {
						buf.pos -= 1044177923;
						if (PacketBuffer2.readUnsignedShortStatic(buf, 431102802) != 0) {
							if (scene != 3185) {
								throw new IllegalStateException();
							}
							throw new IllegalStateException("");
						}
						
						if (hasValue) {
							throw new IllegalStateException("");
						}
						
						value = buf.readInt(-814835757);
						hasValue = true;
						continue;
					}

					if (scene != 3185) {
						throw new IllegalStateException();
					}
					break;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iw.aq(" + ')');
		}
	}

	@Override
	void readAlt(PacketBuffer2 buf) {
		this.fileIndex = buf.readInt(-1138168342) * -1611892577;
		this.fileName = buf.readCString(1301671621);
	}

	static void checkMainCache(byte unused) {
		try {
			// Acts only when no login username is set: it copies the username saved in
			// Cleanup.preferences, applies it, and records in client.usernameRestored whether one
			// was found. unused must be 127 on the restore path.
			if (Config.loginUsername == null || Config.loginUsername.isEmpty()) {
				if (ClientPreferences.getUsernameOf(Cleanup.preferences,(byte) 114) != null) {
					if (unused != 127) {
						throw new IllegalStateException();
					}

					Config.loginUsername = ClientPreferences.getUsernameOf(Cleanup.preferences,(byte) 37);
					client.applyUsername(-1);
					client.usernameRestored = true;
				} else {
					client.usernameRestored = false;
				}
				return;
			}

			if (unused != 127) {
				return;
			}
			
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iw.aj(" + ')');
		}
	}

	@Override
	void writeAlt(StringDecoder out) {
		out.writeIndexedString(-363945121 * this.fileIndex, this.fileName, (byte) -42);
	}

	static final void drawLocation(Scene scene, int pixelX, int pixelY,
			int zoom, int opacity, int shape, MapOverlay mapOverlay,
			Size size, int priority) {
		try {
			Vec3 target = InterpolatedRange
					.getTrackOrDefault(scene, pixelX, pixelY, -972175389);
			int targetX = (int) target.x;
			int targetY = (int) target.z;
			target.recycle(-38910404);
			// Target and scaled origin are each divided by 32 before subtracting, so x 3231 with
			// origin 33 gives 100 - 1 = 99.
			RingRenderer.drawRing(zoom, opacity, targetX / 32 - -1859810731 * client.originX / 32,
					targetY / 32 - -1462430951 * client.originY / 32, shape,
					mapOverlay, size, -996345869);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iw.ad(" + ')');
		}
	}

	static String toRadixString(int number, int radix, boolean prefixSign,
			int state) {
		try {
			// A radix outside 2..36 throws IllegalArgumentException with the radix as its message.
			// Only a non-negative number with prefixSign gets a '+'; all other cases use
			// Integer.toString.
			if (radix >= 2) {
				if (state <= -2118782323) {
					throw new IllegalStateException();
				}

				if (radix <= 36) {
					if (prefixSign) {
						if (state <= -2118782323) {
							throw new IllegalStateException();
						}

						if (number >= 0) {
							// j counts the sign plus the digits: it starts at 2 and grows by one
							// per extra digit, so 255 in radix 16 gives j = 3.
							int j = 2;

							for (int i = number / radix; i != 0; ++j) {
								if (state <= -2118782323) {
									throw new IllegalStateException();
								}

								i /= radix;
							}

							char[] fst = new char[j];
							fst[0] = '+';

							// Digits fill from the right, and values 10..35 become 'a'..'z' via
							// +87, so 255 in radix 16 gives "+ff" and 0 gives "+0".
							for (int k = j - 1; k > 0; --k) {
								int l = number;
								number /= radix;
								int i1 = l - number * radix;
								if (i1 >= 10) {
									if (state <= -2118782323) {
										throw new IllegalStateException();
									}

									fst[k] = (char) (i1 + 87);
								} else {
									fst[k] = (char) (i1 + '0');
								}
							}

							return new String(fst);
						}

						if (state <= -2118782323) {
							throw new IllegalStateException();
						}
					}

					return Integer.toString(number, radix);
				}

				if (state <= -2118782323) {
					throw new IllegalStateException();
				}
			}

			throw new IllegalArgumentException(new StringBuilder().append("")
					.append(radix).toString());
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "iw.af(" + ')');
		}
	}
}
