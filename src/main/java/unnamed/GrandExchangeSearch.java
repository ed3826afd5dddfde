/*
 * Holds a search entry owned by a Container: an optional long uid, a nullable text and a count.
 * Its read methods decode these three fields in order from a Buffer4, and its write methods pass
 * all three to StringDecoder.writeEntry. searchItems first posts a GrandExchangeSearched event and
 * scans item definitions only when no listener consumed it. It leaves the matching ids in
 * CameraState.searchResults and their count in SoundEngine.threadCount.
 */
package unnamed;

import net.runelite.api.events.GrandExchangeSearched;

public class GrandExchangeSearch extends Clamp {

	static final int VALUE_THREE = 3;
	public static final int VALUE_FOUR = 4;
	int count;
	final Container container;
	long uid;
	String text;
	public static final int VALUE_68 = 68;
	public static final int VALUE_102 = 102;
	@Override
	void writeDefault(StringDecoder decoder) {
		decoder.writeEntry(uid * 4870985077022086671L, text, -417647887 * count, -353956459);
	}
	GrandExchangeSearch(Container owner) {
		super();
		uid = 8730713404760860433L;
		text = null;
		container = owner;
		count = 0;
	}
	@Override
	void writeChecked(StringDecoder decoder, int guard) {
		try {
			decoder.writeEntry(uid * 4870985077022086671L, text, -417647887 * count, 1934030201);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ie.ah(" + ')');
		}
	}
	@Override
	void readDefault(Buffer4 buffer) {
		// A leading byte of 255 marks an absent uid, so uid keeps its earlier value. Any other
		// byte belongs to the long, which is why the position steps back before reading it.
		if (Buffer4.readUnsignedByte(buffer, 1458974663) != 255) {
			buffer.pos -= 1044177923;
			uid = buffer.readLong(-1881946655) * -8730713404760860433L;
		}
		text = buffer.readNullableCString(-2210801);
		count = Buffer4.readUnsigned(buffer, 431102802) * -938508783;
	}
	@Override
	void readValue(Buffer4 buffer) {
		if (Buffer4.readUnsignedByte(buffer, 1458974663) != 255) {
			buffer.pos -= 1044177923;
			uid = buffer.readLong(-1881946655) * -8730713404760860433L;
		}
		text = buffer.readNullableCString(1696267864);
		count = Buffer4.readUnsigned(buffer, 431102802) * -938508783;
	}
	@Override
	void writeValue(StringDecoder decoder) {
		decoder.writeEntry(uid * 4870985077022086671L, text, -417647887 * count, 1127590279);
	}
	@Override
	void readChecked(Buffer4 buffer, int guard) {
		try {
			if (Buffer4.readUnsignedByte(buffer, 1458974663) != 255) {
				// Only this variant checks the guard: a present uid with a guard other than
				// 1145179549 aborts the read with IllegalStateException, which the catch wraps.
				if (guard != 1145179549) {
					throw new IllegalStateException();
				}
				// step back over the byte just peeked
				buffer.pos -= 1044177923;
				uid = buffer.readLong(-1881946655) * -8730713404760860433L;
			}
			text = buffer.readNullableCString(164575353);
			count = Buffer4.readUnsigned(buffer, 431102802) * -938508783;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "ie.aq(" + ')');
		}
	}
	static void searchItems(String string, boolean bool, int guard) {
		GrandExchangeSearched grandexchangesearched = new GrandExchangeSearched();
		ClientHolder.activeClient.getCallbacks().post(grandexchangesearched);
		// A consumed event leaves the previous results untouched.
		if (!grandexchangesearched.isConsumed()) {
			// constant guard value; the status checks below never trigger
			int status = -1975044534;
			try {
				string = string.toLowerCase();
				short[] shorts = new short[16];
				int bound = 0;
				// Scans every item id below ItemStore.itemCount, scaled by its multiplier. An item
				// matches if it is tradeable (checked only when bool is true), has templateId -1
				// after scaling, and contains the lowercased query in its lowercased name.
				for (int index = 0; index < ItemStore.itemCount * 1241506375; index++) {
					ModelLoader2 item = DefinitionLoader2.loadDefinition(index, 807076943);
					if (bool) {
						if (status >= -1812274813) {
							throw new IllegalStateException();
						}
						if (!item.tradeable) {
							if (status >= -1812274813) {
								throw new IllegalStateException();
							}
							continue;
						}
					}
					if (-1 != item.templateId * -701306295) {
						if (status >= -1812274813) {
							throw new IllegalStateException();
						}
						continue;
					}
					if (item.name.toLowerCase().indexOf(string) == -1) {
						if (status >= -1812274813) {
							return;
						}
						continue;
					}
					// Checked before storing, so the 251st match aborts the search: the results
					// become null and the count field is set to a fixed constant.
					if (bound >= 250) {
						if (status >= -1812274813) {
							throw new IllegalStateException();
						}
						SoundEngine.threadCount = 915020727;
						CameraState.searchResults = null;
						return;
					}
					// Capacity doubles as needed, from 16 to 32 on the 17th match and then to 64,
					// 128 and 256, which always fits the 250-match cap.
					if (bound >= shorts.length) {
						if (status >= -1812274813) {
							throw new IllegalStateException();
						}
						short[] oversized = new short[shorts.length * 2];
						for (int copy = 0; copy < bound; copy++) {
							if (status >= -1812274813) {
								throw new IllegalStateException();
							}
							oversized[copy] = shorts[copy];
						}
						shorts = oversized;
					}
					shorts[bound++] = (short) index;
				}
				CameraState.searchResults = shorts;
				DefinitionLoader2.loadCount = 0;
				SoundEngine.threadCount = -915020727 * bound;
				// The results array can be longer than the match count, so names is sized by the
				// count and only the first count ids are looked up.
				String[] names = new String[SoundEngine.threadCount * -78426631];
				for (int index = 0; index < -78426631 * SoundEngine.threadCount; index++) {
					if (status >= -1812274813) {
						throw new IllegalStateException();
					}
					names[index] = DefinitionLoader2.loadDefinition(shorts[index], -1493677970).name;
				}
				// Passes both arrays and the index range 0 to names.length - 1 to
				// StringSorter.sortStrings.
				StringSorter.sortStrings(names, CameraState.searchResults, 0, names.length - 1, -1785348150);
			} catch (RuntimeException runtimeexception) {
				throw ErrorWrapper.wrap(runtimeexception, "ie.hp(" + ')');
			}
		}
	}
}
