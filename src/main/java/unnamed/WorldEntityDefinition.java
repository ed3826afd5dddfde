/*
 * Loads world entity definitions by id from a config archive and keeps them in a 64-entry LRU
 * cache. Each definition is filled by reading an opcode stream that ends at opcode 0; each opcode
 * sets one field or an action slot. After parsing, the bounds table and four enlarged frame tables
 * are built from width, height, x and y, so they must be rebuilt whenever those four change. A
 * model is fetched on demand through a second shared cache. resourceLoader must be set through
 * setLoaders or setStores before the first load.
 */
package unnamed;

import net.runelite.api.WorldEntityConfig;

public class WorldEntityDefinition extends LinkedNode implements WorldEntityConfig
{
	/**
	 * Equal to the length of boundsArray made in the constructor: frames 0 to 3.
	 */
	static final int FRAME_COUNT = 4;

	static final int HALF_FRAME_COUNT = 2;

	/**
	 * Equal to the opcode that sets height, the highest of opcodes 6 to 9, which set the x, y,
	 * width and height fed to every bounds table.
	 */
	static final int LAST_BOUNDS_OPCODE = 9;

	/**
	 * Matches the four arguments each RotatedBoundsTable is built from here: width, height, x and
	 * y.
	 */
	static final int BOUNDS_ARGUMENT_COUNT = 4;

	/**
	 * Starts as ArrayMath.defaultName and is replaced by the C string of opcode 12.
	 */
	public String name;

	/**
	 * Five slots filled by opcodes 15 to 19; a slot holds null when its text matches
	 * ArrayMath.hiddenAction case-insensitively.
	 */
	public String[] actions;

	/**
	 * Set by opcode 14 and also by any action opcode, even one whose text is then hidden.
	 */
	public boolean interactable;

	// Most int fields are stored scaled by fixed multipliers and unscaled where they are read.
	int extent;

	int offset;

	int x;

	int y;

	int width;

	int height;

	int priority;

	/**
	 * Built from the unscaled width, height, x and y by updateBounds or refresh; it stays null
	 * until one of them runs.
	 */
	RotatedBoundsTable bounds;

	/**
	 * Frame 3 holds the same object as frame 1, so a change made through one shows through the
	 * other.
	 */
	RotatedBoundsTable[] boundsArray;

	int id;

	int overlayId;

	SpriteType spriteType;

	IntOption sceneType;

	int flagBits;

	int modelId;

	public int category;

	/** The team the entity belongs to (plain value; 0, no team, unless set). */
	int team;

	/**
	 * Keyed by the plain id that load receives, not by the scaled id field.
	 */
	static LruCache definitionCache;

	static Archive2 resourceLoader;

	/**
	 * Holds loaded models keyed by the unscaled model id.
	 */
	public static LruCache sharedCache;

	/**
	 * Reads opcodes until a zero opcode. The check must equal the value load passes, or the end of
	 * the stream throws IllegalStateException. Any RuntimeException from the stream is wrapped
	 * with a short tag before it is rethrown.
	 */
	void readOpcodes(PacketBuffer2 buffer, int check) {
		try {
			while (true) {
				int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				if (0 == opcode) {
					if (check != 1866761962) {
						throw new IllegalStateException();
					}
					return;
				}

				readOpcode(this, buffer, opcode, (byte)-30);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.az(" + ')');
		}
	}

	// Frames 0 to 2 are the bounds grown by fixed margins; frame 3 reuses frame 1.
	void initFrames(int check) {
		try {
			// Example for frame 0: a width of 640 and height of 384 become 896 by 640; x and y
			// pass through unchanged in every frame.
			int frameOffset0 = 256;
			this.boundsArray[0] = new RotatedBoundsTable(this.width * 963280239 + frameOffset0, this.height * -924271111 + frameOffset0, -1153675863 * this.x, 1180720083 * this.y);
			int frameOffset2 = 362;
			this.boundsArray[2] = new RotatedBoundsTable(this.width * 963280239 + frameOffset2, -924271111 * this.height + frameOffset2, this.x * -1153675863, 1180720083 * this.y);
			int frameOffset1 = 334;
			// Frame 1 grows by 334 on each side, more than frame 0 (256) but less than frame 2
			// (362).
			this.boundsArray[1] = new RotatedBoundsTable(963280239 * this.width + frameOffset1, frameOffset1 + this.height * -924271111, this.x * -1153675863, this.y * 1180720083);
			this.boundsArray[3] = this.boundsArray[1];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.aa(" + ')');
		}
	}

	/**
	 * The same loop as readOpcodes with no end check. The check byte it passes is below 16, so
	 * hidden actions become null rather than throwing.
	 */
	void readLoop(PacketBuffer2 buffer) {
		while (true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			if (0 == opcode) {
				return;
			}

			readOpcode(this, buffer, opcode, (byte)8);
		}
	}

	/**
	 * A static form of the same read loop. It stops only at opcode 0, so the buffer must contain
	 * that terminator.
	 */
	public static void readFrom(WorldEntityDefinition definition, PacketBuffer2 buffer) {
		if (definition == null) {
			definition.getScaledPriority();
		}

		while (true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			if (0 == opcode) {
				return;
			}

			readOpcode(definition, buffer, opcode, (byte)-126);
		}
	}

	/**
	 * Returns the extent set by opcode 4, unscaled.
	 */
	public int getExtent(int check) {
		try {
			return 576715639 * this.extent;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.ad(" + ')');
		}
	}

	@Override
	public int getCategory() {
		return this.category;
	}

	/**
	 * The side of the square of tiles the entity covers: the larger of its width and height (fine
	 * units, 128 to a tile), rounded up to whole tiles.
	 */
	public int getSize(int check) {
		// Example: width 300 and height 200 give (300 + 127) >> 7 = 3 tiles. A width of exactly
		// 256 gives 383 >> 7 = 2 tiles, so an exact multiple of 128 is not rounded up.
		return (Math.max(963280239 * this.width, -924271111 * this.height) + 127) >> 7;
	}

	public int getPriority(int check) {
		try {
			return this.priority * -1294409017;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.ab(" + ')');
		}
	}

	public static int getSizeOf(TextLayout layout) {
		if (layout == null) {
			return layout.countChars();
		} else {
			// Divides the layout's cursorY by the font line height. For example, a cursorY of 36
			// with a line height of 12 gives 3.
			return layout.cursorY((byte)0) / layout.font.lineHeight;
		}
	}

	public RotatedBoundsTable getBounds(int check) {
		try {
			return this.bounds;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.am(" + ')');
		}
	}

	/**
	 * Decodes the payload of one opcode into the definition. The first step, prepareRead, lets
	 * opcode 20 record the category before the switch skips the same bytes. Hidden actions become
	 * null only when check is below 16; otherwise they throw IllegalStateException.
	 */
	public static void readOpcode(WorldEntityDefinition definition, PacketBuffer2 buffer, int opcode, byte check) {
		if (definition == null) {
			definition.readFieldByte(buffer, opcode, check);
		}

		definition.prepareRead(buffer, opcode);
		try {
			switch(opcode) {
			case 2:
				// Opcode 2 carries one unsigned byte, so the overlay id lies in the range 0 to
				// 255.
				definition.overlayId = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) * 47639865;
				break;
			case 4:
				// Opcodes 4 to 7 read signed shorts, so extent, offset, x and y may be negative.
				definition.extent = buffer.readShort(-1286705603) * 672484935;
				break;
			case 5:
				definition.offset = buffer.readShort(-274386868) * 153369693;
				break;
			case 6:
				definition.x = buffer.readShort(-1769226496) * 101361305;
				break;
			case 7:
				definition.y = buffer.readShort(-659714521) * 364229723;
				break;
			case 8:
				// Opcodes 8 and 9 read unsigned shorts, so width and height lie in the range 0 to
				// 65535 fine units.
				definition.width = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -148799089;
				break;
			case 9:
				definition.height = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 53834825;
				break;
			case 12:
				definition.name = buffer.readCString(1921537790);
				break;
			case 14:
				definition.interactable = true;
				break;
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				// Opcodes 15 to 19 map to action slots 0 to 4. For example, opcode 17 fills
				// actions[2].
				int index = opcode - 15;
				definition.actions[index] = buffer.readCString(1060321972);
				if (definition.actions[index].equalsIgnoreCase(ArrayMath.hiddenAction)) {
					if (check < 16) {
						definition.actions[index] = null;
					} else {
						throw new IllegalStateException();
					}
				}

				definition.interactable = true;
				break;
			case 20:
				// The payload is read only to skip it here; prepareRead has already stored it as
				// the category.
				PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
				break;
			case 23:
				definition.spriteType = (SpriteType)EnumHelper.forId(IconLoader.spriteTypes((byte)-81), PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), -852919630);
				break;
			case 24:
				// The byte from the stream is looked up among NONE, SINGLE and DOUBLE by
				// EnumHelper.forId.
				definition.sceneType = (IntOption)EnumHelper.forId(new IntOption[]{IntOption.NONE, IntOption.SINGLE, IntOption.DOUBLE}, PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), 828226288);
				break;
			case 25:
				definition.priority = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 916930295;
				break;
			case 26:
				definition.modelId = PacketBuffer2.readSmart(buffer, 589137447) * -371364335;
				break;
			case 27:
				definition.flagBits = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -1504589731;
			// Opcode 27 falls into this empty group, so nothing more is read. No payload is read
			// for opcodes 3, 10, 11, 13, 21, 22 or any unknown opcode.
			case 3:
			case 10:
			case 11:
			case 13:
			case 21:
			case 22:
			default:
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.aj(" + ')');
		}
	}

	/**
	 * Builds the unscaled bounds table first and then the four frames. load calls this after
	 * parsing, so a definition whose file is missing still gets zero-size bounds and frames of
	 * 256, 334 and 362 fine units.
	 */
	public static void updateBounds(WorldEntityDefinition definition, int check) {
		if (definition == null) {
			definition.updateBoundsPrivate(check);
		} else {
			try {
				definition.bounds = new RotatedBoundsTable(963280239 * definition.width, definition.height * -924271111, -1153675863 * definition.x, 1180720083 * definition.y);
				definition.initFrames(-2104306147);
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "nk.ap(" + ')');
			}
		}
	}

	public SpriteType getSpriteType(int check) {
		try {
			return this.spriteType;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.as(" + ')');
		}
	}

	public static int getIdOf(WorldEntityDefinition definition, int check) {
		if (definition == null) {
			definition.getExtentRaw(check);
		}

		try {
			// Unscales the id that load stored scaled; getRawId, getKey and getId return the same
			// value.
			return 572171441 * definition.id;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.ae(" + ')');
		}
	}

	/**
	 * Returns the offset from opcode 5, unscaled; getOffsetAt returns the same value.
	 */
	public int getOffset() {
		return -316704779 * this.offset;
	}

	public int getOffsetAt(int check) {
		try {
			return -316704779 * this.offset;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.af(" + ')');
		}
	}

	/**
	 * Returns the bits set by opcode 27, unscaled; getFlags calls this.
	 */
	public int getFlagBits(int check) {
		try {
			return -710390795 * this.flagBits;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.au(" + ')');
		}
	}

	/**
	 * The same zero-terminated loop as readLoop and readRemaining, which differ only in the check
	 * byte passed; each byte is below 16.
	 */
	void readAll(PacketBuffer2 buffer) {
		while (true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			if (0 == opcode) {
				return;
			}

			readOpcode(this, buffer, opcode, (byte)-45);
		}
	}

	/**
	 * load reads resourceLoader and loadModel reads ClientState.modelArchive, so this method or
	 * setStores must run before either one.
	 */
	public static void setLoaders(Archive2 loader, Archive2 modelArchive) {
		WorldEntityDefinition.resourceLoader = loader;
		ClientState.modelArchive = modelArchive;
	}

	/**
	 * Returns the value from opcode 2, unscaled; getTextureIndex, getTextureId and
	 * getTextureStatic return the same value.
	 */
	public int getOverlayId() {
		return 1226305801 * this.overlayId;
	}

	public static void setStores(Archive2 loader, Archive2 modelArchive) {
		WorldEntityDefinition.resourceLoader = loader;
		ClientState.modelArchive = modelArchive;
	}

	public int getRawId() {
		return 572171441 * this.id;
	}

	/**
	 * Rebuilds the four frames in the same way as initFrames, without the exception wrapping. It
	 * needs boundsArray to exist and width, height, x and y to be set.
	 */
	public static void initBounds(WorldEntityDefinition definition) {
		int frameOffset0 = 256;
		definition.boundsArray[0] = new RotatedBoundsTable(definition.width * 963280239 + frameOffset0, definition.height * -924271111 + frameOffset0, -1153675863 * definition.x, 1180720083 * definition.y);
		int frameOffset2 = 362;
		definition.boundsArray[2] = new RotatedBoundsTable(definition.width * 963280239 + frameOffset2, -924271111 * definition.height + frameOffset2, definition.x * -1153675863, 1180720083 * definition.y);
		int frameOffset1 = 334;
		definition.boundsArray[1] = new RotatedBoundsTable(963280239 * definition.width + frameOffset1, frameOffset1 + definition.height * -924271111, definition.x * -1153675863, definition.y * 1180720083);
		definition.boundsArray[3] = definition.boundsArray[1];
	}

	public int getKey() {
		return 572171441 * this.id;
	}

	/**
	 * These WorldEntityConfig getters unscale with the same multipliers that feed the bounds
	 * tables, so they report the values those tables were built from.
	 */
	@Override
	public int getBoundsWidth() {
		return this.width * 963280239;
	}

	@Override
	public int getBoundsX() {
		return this.x * -1153675863;
	}

	@Override
	public int getBoundsY() {
		return this.y * 1180720083;
	}

	/**
	 * Passes a positive check, so loadModel returns normally instead of throwing.
	 */
	public Context2 getModel() {
		return this.loadModel((byte)87);
	}

	public static IntOption getSceneTypeOf(WorldEntityDefinition definition, int check) {
		if (definition == null) {
			definition.getSceneType(check);
		}

		try {
			return definition.sceneType;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.ax(" + ')');
		}
	}

	void readRemaining(PacketBuffer2 buffer) {
		while (true) {
			int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			if (0 == opcode) {
				return;
			}

			readOpcode(this, buffer, opcode, (byte)-59);
		}
	}

	/**
	 * A negative model id means no model, and null is returned. Otherwise the model comes from
	 * sharedCache, or is loaded as file 0 of the model id's group in the model archive. Only
	 * non-null loads are cached, so a model that is missing is requested again on the next call. A
	 * check of zero or below throws IllegalStateException on every path.
	 */
	public Context2 loadModel(byte check) {
		try {
			if (this.modelId * -25476367 < 0) {
				if (check > 0) {
					return null;
				} else {
					throw new IllegalStateException();
				}
			} else {
				Context2 cached = (Context2)sharedCache.get(this.modelId * -25476367);
				if (null != cached) {
					if (check > 0) {
						return cached;
					} else {
						throw new IllegalStateException();
					}
				} else {
					Context2 loaded = Archive.load(ClientState.modelArchive, -25476367 * this.modelId, 0, 1021522305);
					if (null != loaded) {
						if (check > 0) {
							sharedCache.put(loaded, this.modelId * -25476367);
						} else {
							throw new IllegalStateException();
						}
					}

					return loaded;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.aw(" + ')');
		}
	}

	@Override
	public int getId() {
		return this.id * 572171441;
	}

	public int getTextureIndex() {
		return 1226305801 * this.overlayId;
	}

	/**
	 * Unlike readOpcode, this does not call prepareRead, so opcode 20 is skipped without setting
	 * the category.
	 */
	void readField(PacketBuffer2 buffer, int opcode) {
		switch(opcode) {
		case 2:
			this.overlayId = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) * 47639865;
			break;
		case 4:
			this.extent = buffer.readShort(51538517) * 1247052407;
			break;
		case 5:
			this.offset = buffer.readShort(-1698577457) * 153369693;
			break;
		case 6:
			this.x = buffer.readShort(-95806220) * 101361305;
			break;
		case 7:
			this.y = buffer.readShort(188515876) * -1789946004;
			break;
		case 8:
			this.width = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 499504523;
			break;
		case 9:
			this.height = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 53834825;
			break;
		case 12:
			this.name = buffer.readCString(1070814554);
			break;
		case 14:
			this.interactable = true;
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
			int index = opcode - 15;
			this.actions[index] = buffer.readCString(1709611602);
			if (this.actions[index].equalsIgnoreCase(ArrayMath.hiddenAction)) {
				this.actions[index] = null;
			}

			this.interactable = true;
			break;
		case 20:
			PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
			break;
		case 23:
			this.spriteType = (SpriteType)EnumHelper.forId(IconLoader.spriteTypes((byte)64), PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), -998174507);
			break;
		case 24:
			this.sceneType = (IntOption)EnumHelper.forId(new IntOption[]{IntOption.NONE, IntOption.SINGLE, IntOption.DOUBLE}, PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), 1918854471);
			break;
		case 25:
			this.priority = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 916930295;
			break;
		case 26:
			this.modelId = PacketBuffer2.readSmart(buffer, 1256575080) * -260820575;
			break;
		case 27:
			this.flagBits = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -1504589731;
		case 3:
		case 10:
		case 11:
		case 13:
		case 21:
		case 22:
		default:
		}

	}

	void buildBounds() {
		this.bounds = new RotatedBoundsTable(963280239 * this.width, this.height * -924271111, -1153675863 * this.x, 1029998806 * this.y);
		this.initFrames(-2104306147);
	}

	void buildBoundsAlt() {
		this.bounds = new RotatedBoundsTable(963280239 * this.width, this.height * -924271111, 1484249500 * this.x, 1180720083 * this.y);
		this.initFrames(-2104306147);
	}

	void buildFrames() {
		int frameOffset0 = 256;
		this.boundsArray[0] = new RotatedBoundsTable(this.width * 963280239 + frameOffset0, this.height * -924271111 + frameOffset0, -1153675863 * this.x, 1180720083 * this.y);
		int frameOffset2 = 362;
		this.boundsArray[2] = new RotatedBoundsTable(this.width * 963280239 + frameOffset2, -924271111 * this.height + frameOffset2, this.x * -1153675863, 1180720083 * this.y);
		int frameOffset1 = 334;
		this.boundsArray[1] = new RotatedBoundsTable(963280239 * this.width + frameOffset1, frameOffset1 + this.height * -924271111, this.x * -1153675863, this.y * 1180720083);
		this.boundsArray[3] = this.boundsArray[1];
	}

	void buildFramesAlt() {
		int frameOffset0 = 256;
		this.boundsArray[0] = new RotatedBoundsTable(this.width * 963280239 + frameOffset0, this.height * 1539406621 + frameOffset0, -1406218324 * this.x, 1180720083 * this.y);
		int frameOffset2 = -2119915293;
		this.boundsArray[2] = new RotatedBoundsTable(this.width * 963280239 + frameOffset2, -924271111 * this.height + frameOffset2, this.x * -1153675863, 1180720083 * this.y);
		int frameOffset1 = 211822017;
		this.boundsArray[1] = new RotatedBoundsTable(-1039350024 * this.width + frameOffset1, frameOffset1 + this.height * -924271111, this.x * -1153675863, this.y * 1180720083);
		this.boundsArray[3] = this.boundsArray[1];
	}

	void buildFramesOther() {
		int frameOffset0 = 256;
		this.boundsArray[0] = new RotatedBoundsTable(this.width * -1256105777 + frameOffset0, this.height * -261005952 + frameOffset0, -819530374 * this.x, 1180720083 * this.y);
		int frameOffset2 = 381039130;
		this.boundsArray[2] = new RotatedBoundsTable(this.width * -753987657 + frameOffset2, 975198298 * this.height + frameOffset2, this.x * -1153675863, 1180720083 * this.y);
		int frameOffset1 = 334;
		this.boundsArray[1] = new RotatedBoundsTable(-1329805752 * this.width + frameOffset1, frameOffset1 + this.height * -924271111, this.x * -1153675863, this.y * 1416235842);
		this.boundsArray[3] = this.boundsArray[1];
	}

	/**
	 * Returns the field directly, with no wrapping; getSpriteType and getIconType return the same
	 * value.
	 */
	public static SpriteType getSpriteTypeOf(WorldEntityDefinition definition) {
		return definition.spriteType;
	}

	public static void setStoresAlt(Archive2 loader, Archive2 store) {
		setStores(loader, store);
	}

	public int getExtentAlt() {
		return getExtent(29);
	}

	/**
	 * On a cache miss, the definition is parsed from the loader. A null file leaves the
	 * constructor's defaults in place. The definition is cached under id either way, so a missing
	 * file is not looked up again until the entry is evicted.
	 */
	public static WorldEntityDefinition load(int id) {
		WorldEntityDefinition definition = (WorldEntityDefinition)definitionCache.get(id);
		if (definition != null) {
			return definition;
		} else {
			// Config group 36 holds the world entity definitions (the project's own numbering).
			byte[] data = resourceLoader.getFile(36, id, 409847397);
			definition = new WorldEntityDefinition();
			// Stored scaled; getId and the matching getters unscale it back to the plain id.
			definition.id = 993600593 * id;
			if (null != data) {
				definition.readOpcodes(new PacketBuffer2(data), 1866761962);
			}

			// Must follow parsing, because the bounds depend on width, height, x and y read from
			// the stream.
			updateBounds(definition, 723589409);
			definitionCache.put(definition, id);
			return definition;
		}
	}

	/**
	 * Call after changing width, height, x or y so that bounds and frames match the new values.
	 */
	public static void refreshBounds(WorldEntityDefinition worldEntityDefinition) {
		refresh(worldEntityDefinition);
	}

	@Override
	public int getBoundsHeight() {
		return height * -924271111;
	}

	public int getFlags() {
		return getFlagBits(57);
	}

	public int getTextureId(byte check) {
		try {
			return 1226305801 * this.overlayId;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.ai(" + ')');
		}
	}

	public int getExtentRaw(int check) {
		try {
			return 572171441 * this.extent;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.ae(" + ')');
		}
	}

	void readFieldByte(PacketBuffer2 buffer, int opcode, byte check) {
		this.prepareRead(buffer, opcode);
		try {
			switch(opcode) {
			case 2:
				this.extent = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) * 47639865;
				break;
			case 4:
				this.flagBits = buffer.readIntBE2(-1286705603) * 672484935;
				break;
			case 5:
				this.flagBits = buffer.readSmartOrNeg(-274386868) * 153369693;
				break;
			case 6:
				this.flagBits = buffer.readMedium(-1769226496) * 101361305;
				break;
			case 7:
				this.width = buffer.readInt(-659714521) * 364229723;
				break;
			case 8:
				this.modelId = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -148799089;
				break;
			case 9:
				this.y = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 53834825;
				break;
			case 12:
				this.name = buffer.readCString(1921537790);
				break;
			case 14:
				this.interactable = true;
				break;
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
				int index = opcode - 15;
				this.actions[index] = buffer.readCString(1060321972);
				if (this.actions[index].equalsIgnoreCase(ArrayMath.hiddenOption)) {
					if (check < 16) {
						this.actions[index] = null;
					} else {
						throw new IllegalStateException();
					}
				}

				this.interactable = true;
				break;
			case 20:
				PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
				break;
			case 23:
				this.spriteType = (SpriteType)EnumHelper.forId(IconLoader.spriteTypes((byte)-81), PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), -852919630);
				break;
			case 24:
				this.sceneType = (IntOption)EnumHelper.forId(new IntOption[]{IntOption.SINGLE, IntOption.SINGLE, IntOption.SINGLE}, PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), 828226288);
				break;
			case 25:
				this.offset = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 916930295;
				break;
			case 26:
				this.width = PacketBuffer2.readSmart(buffer, 589137447) * -371364335;
				break;
			case 27:
				this.overlayId = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -1504589731;
			case 3:
			case 10:
			case 11:
			case 13:
			case 21:
			case 22:
			default:
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.aj(" + ')');
		}
	}

	void updateBoundsPrivate(int check) {
		try {
			this.bounds = new RotatedBoundsTable(963280239 * this.width, this.overlayId * -924271111, -1153675863 * this.overlayId, 1180720083 * this.extent);
			this.initFrames(-2104306147);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.ap(" + ')');
		}
	}

	public static void markDirty(SampleState sampleState) {
		if (sampleState == null) {
			sampleState.update();
			return;
		}
		// Sets only the flag and leaves the other state of the sample unchanged.
		sampleState.dirty = true;
	}

	public IntOption getSceneType(int check) {
		try {
			return this.sceneType;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.ax(" + ')');
		}
	}

	public SpriteType getIconType() {
		return spriteType;
	}

	/**
	 * Passes -1 as the check; the value is still the unscaled priority from opcode 25.
	 */
	public int getPriorityAlt() {
		return getPriority(-1);
	}

	public int getScaledPriority() {
		return this.priority * -682103294;
	}

	public static int getTextureStatic(WorldEntityDefinition definition, byte check) {
		if (definition == null) {
			return definition.getTextureId(check);
		}

		try {
			return 1226305801 * definition.overlayId;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "nk.ai(" + ')');
		}
	}

	public static void readFieldStatic(WorldEntityDefinition definition, PacketBuffer2 buffer, int opcode) {
		if (definition == null) {
			definition.getKey();
		}

		switch(opcode) {
		case 2:
			definition.overlayId = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) * 47639865;
			break;
		case 4:
			definition.extent = buffer.readShort(656734734) * 672484935;
			break;
		case 5:
			definition.offset = buffer.readShort(-45999573) * 153369693;
			break;
		case 6:
			definition.x = buffer.readShort(1148353690) * 101361305;
			break;
		case 7:
			definition.y = buffer.readShort(833914453) * 364229723;
			break;
		case 8:
			definition.width = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -148799089;
			break;
		case 9:
			definition.height = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 53834825;
			break;
		case 12:
			definition.name = buffer.readCString(570600347);
			break;
		case 14:
			definition.interactable = true;
			break;
		case 15:
		case 16:
		case 17:
		case 18:
		case 19:
			int index = opcode - 15;
			definition.actions[index] = buffer.readCString(1108988630);
			if (definition.actions[index].equalsIgnoreCase(ArrayMath.hiddenAction)) {
				definition.actions[index] = null;
			}

			definition.interactable = true;
			break;
		case 20:
			PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
			break;
		case 23:
			definition.spriteType = (SpriteType)EnumHelper.forId(IconLoader.spriteTypes((byte)-88), PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), -477539511);
			break;
		case 24:
			definition.sceneType = (IntOption)EnumHelper.forId(new IntOption[]{IntOption.NONE, IntOption.SINGLE, IntOption.DOUBLE}, PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), 1868775340);
			break;
		case 25:
			definition.priority = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * 916930295;
			break;
		case 26:
			definition.modelId = PacketBuffer2.readSmart(buffer, 1908825360) * -371364335;
			break;
		case 27:
			definition.flagBits = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802) * -1504589731;
		case 3:
		case 10:
		case 11:
		case 13:
		case 21:
		case 22:
		default:
		}

	}

	/**
	 * Does the same work as the non-null branch of updateBounds, without the exception wrapping.
	 */
	public static void refresh(WorldEntityDefinition definition) {
		definition.bounds = new RotatedBoundsTable(963280239 * definition.width, definition.height * -924271111, -1153675863 * definition.x, 1180720083 * definition.y);
		definition.initFrames(-2104306147);
	}

	/**
	 * Starts with zero geometry, five empty action slots, four empty frames and DEFAULT sprite and
	 * scene types. Bounds stay null until updateBounds or refresh runs.
	 */
	WorldEntityDefinition() {
		this.name = ArrayMath.defaultName;
		this.actions = new String[5];
		this.interactable = false;
		this.extent = 0;
		this.offset = 0;
		this.x = 0;
		this.y = 0;
		this.width = 0;
		this.height = 0;
		this.priority = -916930295;
		this.boundsArray = new RotatedBoundsTable[4];
		this.id = -993600593;
		this.overlayId = 0;
		this.spriteType = SpriteType.DEFAULT;
		this.sceneType = IntOption.DEFAULT;
		this.modelId = 371364335;
		this.flagBits = -551338940;
	}

	// Opcode 20 is peeked here for the category and skipped again by the opcode readers.
	public void prepareRead(PacketBuffer2 buffer, int opcode) {
		if (opcode == 20) {
			// Saves the position and restores it after readSmartDefault, so the switch that
			// follows still reads the payload of opcode 20 itself.
			int position = buffer.getPos();
			this.category = buffer.readSmartDefault();
			buffer.setPos(position);
		}
	}

	static {
		// Both caches hold 64 entries: definitions keyed by id, and models keyed by model id.
		definitionCache = new LruCache(64);
		sharedCache = new LruCache(64);
	}

	/**
	 * The level of a world entity's tile (the tile's y).
	 */
	static int planeOf(Tile2 tile, byte guard)
	{
		return tile.getYValue();
	}
}
