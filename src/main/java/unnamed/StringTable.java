/*
 * Holds an optional array of names and a packed flag word, with bounds-checked reads of both: name
 * lookups give null or false when the array is absent or the index is out of range, and flag tests
 * report bits 0 to 4 while treating any other index as set. Several lookups take a check argument
 * that is compared with a fixed constant, and they throw IllegalStateException when the comparison
 * fails. Their try blocks rethrow any RuntimeException through ErrorWrapper.wrap with a fixed
 * label. The static decodeProperty reads one opcode's payload from a Buffer4 into an ItemRef, so
 * the caller drives the opcode loop. The file also rebuilds the local scene around a region grid
 * and returns the system clipboard.
 */
package unnamed;

/**
 * A Node2 subtype whose state here is the names array and two flag words; the flag words are
 * stored multiplied by a constant and multiplied by another constant before any bit is tested.
 */
public final class StringTable extends Node2 {

	int width;
	int height;
	/**
	 * A second flag word, read only by isFlagSetChecked; the other flag tests read flags.
	 */
	int enabledFlags;
	int originX;
	int nameCount;
	int count;
	int maxLength;
	int index;
	static final int FLAG_BITS = 31;
	int cursor;
	int flags;
	int pending;
	int scale;
	static final int CAPACITY = 50;
	/**
	 * May be null; every name read checks for null and bounds first, and elements may themselves
	 * be null.
	 */
	String[] names;
	int size;
	static final int BUFFER_SIZE = 108;
	int state;
	static final int FLAG_COUNT = 2;

	void setFlags(int value) {
		// Stores the argument times a fixed constant, the same write that storeFlags does, so both
		// setters leave flags in the same form.
		flags = -585194569 * value;
	}

	/**
	 * Returns names[index] only when the array exists and 0 <= index < length, otherwise null;
	 * check must be below -1747418119 or the method throws once the array is present. For example,
	 * getName passes -2140183982, which is below it, so no throw occurs.
	 */
	public static String readName(StringTable table, int index, int check) {
		if (table == null) {
			table.nameAt(index, index);
		}

		try {
			if (table.names != null) {
				if (check >= -1747418119) {
					throw new IllegalStateException();
				}

				if (index >= 0) {
					if (check >= -1747418119) {
						throw new IllegalStateException();
					}

					if (index < table.names.length) {
						if (check >= -1747418119) {
							throw new IllegalStateException();
						}

						return table.names[index];
					}
				}
			}

			return null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ct.aj(" + ')');
		}
	}

	/**
	 * For index 0 to 4, tests that bit of the transformed flags, so index 2 asks about the value
	 * 4; any index outside 0..4, such as -1 or 7, counts as set.
	 */
	boolean hasFlagA(int index) {
		if (index >= 0 && index <= 4) {
			return (-199316985 * flags & 1 << index) != 0;
		} else {
			return true;
		}
	}

	/**
	 * count is stored premultiplied; the constructor's initial value yields the result of this
	 * product.
	 */
	public int getCount() {
		return 1739353525 * count;
	}

	public String getName(int index) {
		return readName(this, index, -2140183982);
	}

	/**
	 * Consumes exactly the payload of one opcode and writes it into item; an opcode not listed
	 * reads nothing and changes nothing, so the caller must not pass opcodes that carry unread
	 * bytes.
	 */
	public static void decodeProperty(ItemRef item, Buffer4 buf, int opcode) {
		if (item == null) {
			item.decodeOpcode(opcode, opcode);
		}

		switch (opcode) {
		case 1:
			// Model list: a count byte, then count pairs of an unsigned-short id and an
			// unsigned-byte type; a count of 0 leaves the existing arrays as they are.
			int count = Buffer4.readUnsignedByteStatic(buf, 1458974663);
			if (count > 0) {
				// Models are stored only when none exist yet or ItemRef.reloadModels is set;
				// otherwise pos moves past the entries so later opcodes stay aligned.
				if (null == item.modelIds || ItemRef.reloadModels) {
					item.modelTypes = new int[count];
					item.modelIds = new int[count];

					for (int j = 0; j < count; ++j) {
						item.modelIds[j] = Buffer4.readUnsignedShortStatic(buf, 431102802);
						item.modelTypes[j] = Buffer4.readUnsignedByteStatic(buf, 1458974663);
					}
				} else {
					buf.pos += -1162433527 * count;
				}
			}
			break;
		case 2:
			item.name = buf.readCString(297891595);
			break;
		case 5:
			// Same as opcode 1 but with ids only, so modelTypes is cleared to null.
			int count5 = Buffer4.readUnsignedByteStatic(buf, 1458974663);
			if (count5 > 0) {
				if (null == item.modelIds || ItemRef.reloadModels) {
					item.modelTypes = null;
					item.modelIds = new int[count5];

					for (int j = 0; j < count5; ++j) {
						item.modelIds[j] = Buffer4.readUnsignedShortStatic(buf, 431102802);
					}
				} else {
					buf.pos += count5 * 2088355846;
				}
			}
			break;
		case 6:
			// Like opcode 1, but each id is read through readDataType with the settings provider,
			// so the skip length uses getScaledValue instead of a fixed width.
			int count6 = Buffer4.readUnsignedByteStatic(buf, 1458974663);
			if (count6 > 0) {
				if (item.modelIds == null || ItemRef.reloadModels) {
					item.modelTypes = new int[count6];
					item.modelIds = new int[count6];

					for (int j = 0; j < count6; ++j) {
						item.modelIds[j] = buf.readDataType(SettingsHolder.DEFAULT.provider, (byte)49);
						item.modelTypes[j] = Buffer4.readUnsignedByteStatic(buf, 1458974663);
					}
				} else {
					buf.pos += count6 * (SettingsHolder.DEFAULT.getScaledValue(-512427301) + 1) * 1044177923;
				}
			}
			break;
		case 7:
			int count7 = Buffer4.readUnsignedByteStatic(buf, 1458974663);
			if (count7 > 0) {
				if (item.modelIds == null || ItemRef.reloadModels) {
					item.modelTypes = null;
					item.modelIds = new int[count7];

					for (int j = 0; j < count7; ++j) {
						item.modelIds[j] = buf.readDataType(SettingsHolder.DEFAULT.provider, (byte)113);
					}
				} else {
					buf.pos += count7 * SettingsHolder.DEFAULT.getScaledValue(443285667) * 1044177923;
				}
			}
			break;
		case 14:
			item.sizeX = Buffer4.readUnsignedByteStatic(buf, 1458974663) * 1546111625;
			break;
		case 15:
			item.sizeY = Buffer4.readUnsignedByteStatic(buf, 1458974663) * 1586768979;
			break;
		case 17:
			item.interactType = 0;
			item.blocksProjectile = false;
			break;
		case 18:
			item.blocksProjectile = false;
			break;
		case 19:
			item.interactive = Buffer4.readUnsignedByteStatic(buf, 1458974663) * 1173404655;
			break;
		case 21:
			item.contourGround = 0;
			break;
		case 22:
			item.nonFlatShade = true;
			break;
		case 23:
			item.modelClipped = true;
			break;
		case 24:
			item.animationId = Buffer4.readUnsignedShortStatic(buf, 431102802) * -1009559915;
			// 65535 is the unsigned-short sentinel for none; it is replaced by a fixed stored
			// value rather than the raw read.
			if (65535 == item.animationId * 590595261) {
				item.animationId = 1009559915;
			}
			break;
		case 27:
			item.interactType = 354320183;
			break;
		case 28:
			item.decorDisplacement = Buffer4.readUnsignedByteStatic(buf, 1458974663) * -244616295;
			break;
		case 29:
			item.ambient = buf.readByte(-1712946123) * -1567170187;
			break;
		case 30:
		case 31:
		case 32:
		case 33:
		case 34:
		case 100:
		case 101:
		case 102:
			// The action-text opcodes all share one decoder, which receives the opcode and the
			// bounds of its ranges to pick the slot in item.actions.
			TextTable.decodeCommand(item.actions, buf, opcode, 30, 34, 100, 101, 102, (byte)23);
			break;
		case 39:
			item.contrast = buf.readByte(-2019631185) * -446870041;
			break;
		case 40:
			int count40 = Buffer4.readUnsignedByteStatic(buf, 1458974663);
			// Pairs of unsigned shorts cast to short, so 65535 becomes -1; a count of 0 gives
			// empty arrays rather than null.
			item.recolorFrom = new short[count40];
			item.recolorTo = new short[count40];

			for (int j = 0; j < count40; ++j) {
				item.recolorFrom[j] = (short)Buffer4.readUnsignedShortStatic(buf, 431102802);
				item.recolorTo[j] = (short)Buffer4.readUnsignedShortStatic(buf, 431102802);
			}
			break;
		case 41:
			int count41 = Buffer4.readUnsignedByteStatic(buf, 1458974663);
			item.retextureFrom = new short[count41];
			item.retextureTo = new short[count41];

			for (int j = 0; j < count41; ++j) {
				item.retextureFrom[j] = (short)Buffer4.readUnsignedShortStatic(buf, 431102802);
				item.retextureTo[j] = (short)Buffer4.readUnsignedShortStatic(buf, 431102802);
			}
			break;
		case 61:
			// Read and discarded; the read is needed only to keep the buffer position correct.
			Buffer4.readUnsignedShortStatic(buf, 431102802);
			break;
		case 62:
			item.rotated = true;
			break;
		case 64:
			item.castsShadow = false;
			break;
		case 65:
			item.modelSizeX = Buffer4.readUnsignedShortStatic(buf, 431102802) * 2095066869;
			break;
		case 66:
			item.modelHeight = Buffer4.readUnsignedShortStatic(buf, 431102802) * -1199035889;
			break;
		case 67:
			item.modelSizeY = Buffer4.readUnsignedShortStatic(buf, 431102802) * -807184003;
			break;
		case 68:
			item.spriteIndex = Buffer4.readUnsignedShortStatic(buf, 431102802) * -1839363043;
			break;
		case 69:
			Buffer4.readUnsignedByteStatic(buf, 1458974663);
			break;
		case 70:
			item.offsetX = buf.readShort(1025572824) * -448107443;
			break;
		case 71:
			item.offsetHeight = buf.readShort(-1069372844) * 1663818159;
			break;
		case 72:
			item.offsetY = buf.readShort(-1285521325) * 795486549;
			break;
		case 73:
			item.obstructsGround = true;
			break;
		case 74:
			item.hollow = true;
			break;
		case 75:
			item.supportItems = Buffer4.readUnsignedByteStatic(buf, 1458974663) * 935795515;
			break;
		case 77:
		case 92: {
			item.transformVarbit = Buffer4.readUnsignedShortStatic(buf, 431102802) * 720602575;
			if (item.transformVarbit * -877043409 == 65535) {
				item.transformVarbit = -720602575;
			}

			item.transformVarp = Buffer4.readUnsignedShortStatic(buf, 431102802) * -1534086659;
			if (-217140395 * item.transformVarp == 65535) {
				item.transformVarp = 1534086659;
			}

			// j is the trailing default transform: -1 for opcode 77, and for opcode 92 an extra
			// unsigned short where 65535 also means -1.
			int j = -1;
			if (92 == opcode) {
				j = Buffer4.readUnsignedShortStatic(buf, 431102802);
				if (j == 65535) {
					j = -1;
				}
			}

			int count92 = Buffer4.readUnsignedByteStatic(buf, 1458974663);
			// The array holds count + 1 read entries plus j; for count 2, length 4, indices 0 to 2
			// are read and index 3 receives j.
			item.transforms = new int[2 + count92];

			// The loop runs to count inclusive, so it reads one more id than the count byte gives.
			for (int k = 0; k <= count92; ++k) {
				item.transforms[k] = Buffer4.readUnsignedShortStatic(buf, 431102802);
				if (65535 == item.transforms[k]) {
					item.transforms[k] = -1;
				}
			}

			item.transforms[count92 + 1] = j;
			break;
		}
		case 78:
			item.effectId = Buffer4.readUnsignedShortStatic(buf, 431102802) * -470811329;
			item.outerRange = Buffer4.readUnsignedByteStatic(buf, 1458974663) * -1011127209;
			item.innerRange = Buffer4.readUnsignedByteStatic(buf, 1458974663) * -733564673;
			break;
		case 79:
			item.minDelay = Buffer4.readUnsignedShortStatic(buf, 431102802) * -1388129955;
			item.maxDelay = Buffer4.readUnsignedShortStatic(buf, 431102802) * 1750658259;
			item.outerRange = Buffer4.readUnsignedByteStatic(buf, 1458974663) * -1011127209;
			item.innerRange = Buffer4.readUnsignedByteStatic(buf, 1458974663) * -733564673;
			// The trailing list of count79 unsigned shorts follows the delays and ranges; a count
			// of 0 gives an empty array.
			int count79 = Buffer4.readUnsignedByteStatic(buf, 1458974663);
			item.backgroundIds = new int[count79];

			for (int j = 0; j < count79; ++j) {
				item.backgroundIds[j] = Buffer4.readUnsignedShortStatic(buf, 431102802);
			}
			break;
		case 81:
			item.contourGround = Buffer4.readUnsignedByteStatic(buf, 1458974663) * 316210432;
			break;
		case 82:
			item.mapIconId = Buffer4.readUnsignedShortStatic(buf, 431102802) * -1467529881;
			break;
		case 89:
			item.randomizeAnimStart = false;
			break;
		case 90:
			item.deferAnimChange = true;
			break;
		case 91:
			item.easing = Codec.byId(Buffer4.readUnsignedByteStatic(buf, 1458974663), (byte) -117);
			break;
		case 93:
			item.fadeInEasing = Codec.byId(Buffer4.readUnsignedByteStatic(buf, 1458974663), (byte) -126);
			item.fadeDuration = Buffer4.readUnsignedShortStatic(buf, 431102802) * -1753761071;
			item.fadeOutEasing = Codec.byId(Buffer4.readUnsignedByteStatic(buf, 1458974663), (byte) -116);
			item.volume = Buffer4.readUnsignedShortStatic(buf, 431102802) * -1817121067;
			break;
		case 95:
			// The byte is matched against the ids of Phase.values() by EnumHelper.findById.
			item.phase = (Phase)EnumHelper.findById(Phase.values(), Buffer4.readUnsignedByteStatic(buf, 1458974663), 1229687594);
			break;
		case 96:
			item.loopType = Buffer4.readUnsignedByteStatic(buf, 1458974663) * 355534971;
			break;
		case 249:
			// The existing params are passed in so readParams can extend them rather than start
			// afresh.
			item.params = Decoder.readParams(buf, item.params, 560605080);
		}

	}

	/**
	 * Same bit test as hasFlagA, but check must equal 2208255 or a nonnegative index throws; a
	 * negative index returns true before any check.
	 */
	boolean isFlagSet(int index, int check) {
		try {
			if (index >= 0) {
				if (check != 2208255) {
					throw new IllegalStateException();
				}

				if (index <= 4) {
					boolean result;
					if ((-199316985 * flags & 1 << index) != 0) {
						if (check != 2208255) {
							throw new IllegalStateException();
						}

						result = true;
					} else {
						result = false;
					}

					return result;
				}
			}

			return true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ct.ae(" + ')');
		}
	}

	boolean hasFlagB(int index) {
		if (index >= 0 && index <= 4) {
			return (-199316985 * flags & 1 << index) != 0;
		} else {
			return true;
		}
	}

	void setNames(String[] names) {
		this.names = names;
	}

	/**
	 * True only when names exists, the index is in range and that entry is non-null; check must be
	 * below -1182584543, otherwise the method throws at the first test that passes.
	 */
	public static boolean hasName(StringTable table, int index, int check) {
		if (table == null) {
			return table.isFlagSetChecked(index, index);
		} else {
			try {
				if (table.names != null) {
					if (check >= -1182584543) {
						throw new IllegalStateException();
					}

					if (index >= 0) {
						if (check >= -1182584543) {
							throw new IllegalStateException();
						}

						if (index < table.names.length) {
							if (check >= -1182584543) {
								throw new IllegalStateException();
							}

							if (table.names[index] != null) {
								if (check >= -1182584543) {
									throw new IllegalStateException();
								}

								return true;
							}
						}
					}
				}

				return false;
			} catch (RuntimeException ex) {
				throw ErrorWrapper.wrap(ex, "ct.az(" + ')');
			}
		}
	}

	boolean hasFlagC(int index) {
		if (index >= 0 && index <= 4) {
			return (-199316985 * flags & 1 << index) != 0;
		} else {
			return true;
		}
	}

	/**
	 * Both fields start from fixed stored values, so flag tests on a new table reflect the
	 * constructor's flags, not zero.
	 */
	StringTable() {
		count = 504309603;
		flags = -961162455;
	}

	/**
	 * check is ignored; stores the same product as setFlags.
	 */
	void storeFlags(int index, int check) {
		try {
			flags = index * -585194569;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ct.aq(" + ')');
		}
	}

	/**
	 * Replaces the table's array without copying it, so later changes by the caller are visible
	 * through the table.
	 */
	public static void assignNames(StringTable table, String[] names, int value) {
		if (table == null) {
			table.storeNames(names, value);
		}

		try {
			table.names = names;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ct.ah(" + ')');
		}
	}

	public void setScale(int value) {
		scale = value * -332437719;
	}

	void storeNames(String[] names, int value) {
		try {
			this.names = names;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ct.ah(" + ')');
		}
	}

	/**
	 * Tests enabledFlags, not flags; otherwise it follows the same rules as isFlagSet, including
	 * the exact check 2208255.
	 */
	boolean isFlagSetChecked(int index, int check) {
		try {
			if (index >= 0) {
				if (check != 2208255) {
					throw new IllegalStateException();
				}

				if (index <= 4) {
					boolean result;
					if ((-199316985 * enabledFlags & 1 << index) != 0) {
						if (check != 2208255) {
							throw new IllegalStateException();
						}

						result = true;
					} else {
						result = false;
					}

					return result;
				}
			}

			return true;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ct.ae(" + ')');
		}
	}

	/**
	 * Passes the one check value that isFlagSet accepts, so it never throws for that reason.
	 */
	public boolean isFlagEnabled(int index) {
		return isFlagSet(index, 2208255);
	}

	/**
	 * Instance form of readName with the same null, bounds and check rules.
	 */
	String nameAt(int index, int check) {
		try {
			if (names != null) {
				if (check >= -1747418119) {
					throw new IllegalStateException();
				}

				if (index >= 0) {
					if (check >= -1747418119) {
						throw new IllegalStateException();
					}

					if (index < names.length) {
						if (check >= -1747418119) {
							throw new IllegalStateException();
						}

						return names[index];
					}
				}
			}

			return null;
		} catch (RuntimeException ex) {
			throw ErrorWrapper.wrap(ex, "ct.aj(" + ')');
		}
	}

	/**
	 * A region-grid packet has been read into region (ClanMember.processPacket): the map is
	 * rebuilt around chunk x, y from the regions that the grid names, as the region rebuild
	 * (RandomSeedLoader.loadPlayerState) does once its grid is read: the view's base is set, the
	 * south-west tile of the grid's 13 by 13 zones, whose middle zone (6, 6) is chunk x, y; the
	 * region data arrays are made for them and the loading stage starts. force asks for the
	 * rebuild even when nothing changed; the code shows no more of it.
	 */
	static void setEntry(MapRegion region, int x, int y, boolean force, byte guard) {
		Scene state = GameContext.localScene;
		// Chunk x - 6 is the grid's west edge, and times 8 gives its tile; for chunk 50, (50 - 6)
		// * 8 = 352 before the stored-form multiplier.
		state.baseX = (x - 6) * 8 * 1211814163;
		state.baseY = (y - 6) * 8 * 313331557;
		client.logger.debug("region grid around chunk {}, {} ({} regions, force {}), base {}, {}", x, y, region.getRegionIdCount(0), force, state.baseX * 1129685275, state.baseY * -1011578259);
		// Both arrays are sized by the grid's region count so that index i in each refers to the
		// same region; they are filled later.
		MemberCache.keys = new byte[region.getRegionIdCount(0)][];
		Definition.regionData = new byte[region.getRegionIdCount(0)][];
		ResourceLoader.setStage(25, 1832622454);
		// The region is published last, after the base and the arrays exist, so anything that
		// reads rebuildRegion finds them ready.
		client.regionLoaded = true;
		client.rebuildRegion = region;
	}

	/** The same rebuild, under the name TileLocation.readPlayerInfo calls it by. */
	static void applyAppearance(MapRegion region, int x, int y, boolean force, byte guard) {
		setEntry(region, x, y, force, guard);
	}

	/**
	 * The system clipboard that text fields copy to and paste from.
	 */
	static java.awt.datatransfer.Clipboard getClipboard(int guard) {
		// guard is ignored; in a headless environment the AWT toolkit throws HeadlessException
		// here.
		return java.awt.Toolkit.getDefaultToolkit().getSystemClipboard();
	}
}
