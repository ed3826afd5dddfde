/*
 * Holds one region's tile data and fills it from a byte file fetched from an Archive2. The data is
 * tile heights, underlay ids, overlay shapes and flags, and per-tile location lists, stored in
 * arrays indexed by a slot, then x, then y. The loaders check isLoaded, fetch the file with
 * archiveId and fileId, pass it to the subclass's decodeBody, and only then set loaded and decoded
 * together. Tile decoding reads one flag byte per tile: zero means the tile is empty, bit 0x1
 * selects the short form, and otherwise the long form is used. The tile methods write into arrays
 * this class never allocates, so they must be set before any tile is decoded.
 */
package unnamed;

import java.util.LinkedList;

public abstract class Region2 {
    /**
     * Only slot 0 of the first dimension is written by the tile decoders here; each height is an
     * unsigned 16-bit read cast to short.
     */
    short[][][] tileHeights;
    int regionX;
    int regionY;
    int baseLevel;
    int fileId;
    /**
     * The first index is the location level, from 0 up to at most 3. A cell gets a fresh array
     * sized by the stored count and is left untouched when the count is 0.
     */
    Location2[][][][] locations;
    int sizeX;
    int level;
    int maxLevel;
    /**
     * In the long form the first index is the overlay entry number. The short form writes only
     * slot 0.
     */
    short[][][] underlayIds;
    /**
     * Every loader reads this only as its product with -686439943; fileId is likewise read only as
     * its product with -1073693953.
     */
    int archiveId = -1427451977;
    /**
     * Holds the low two bits of each packed overlay byte, while overlayShapes holds the remaining
     * upper bits.
     */
    byte[][][] overlayFlags;
    byte[][][] overlayShapes;
    /**
     * loaded and decoded are set together, and only after decodeBody returns normally. A throw
     * during decoding therefore leaves both false, and the next loader call fetches and decodes
     * again.
     */
    boolean loaded;
    boolean decoded;
    static final int MARKER = 93;

    /**
     * The value script op 13337 pushes; read {@code * 180562539}, written {@code * 816394819}.
     * Nothing in the tree sets it, so the op pushes 0.
     */
    static int counterValue;

    public static void loadFromStore(final Region2 region, final Archive2 archive) {
        if (region == null) {
            region.reset();
        } else if (!isLoaded(region, (short)-7641)) {
            // A null result leaves both flags false, so a later call asks the archive again
            // instead of treating the region as done.
            final byte[] data = archive.getFile(-686439943 * region.archiveId, -1073693953 * region.fileId, 409847397);
            if (data != null) {
                region.decodeBody(new PacketBuffer2(data), -1994803508);
                region.loaded = true;
                region.decoded = true;
            }
        }
    }

    /**
     * Returns the same product as getLevelCount and getLevelChecked.
     */
    int getLevel() {
        return -567160249 * level;
    }

    /**
     * Same load-once rule as loadFromStore. Once the file bytes are present, guard must be above
     * 485944673, otherwise an IllegalStateException is raised before anything is decoded.
     */
    void loadOnce(final Archive2 archive, final int guard) {
        // Any RuntimeException raised here, including one from decodeBody, is rethrown as the
        // value ExceptionWrapper.wrap returns.
        try {
            if (isLoaded(this, (short)(-23037))) {
                return;
            }
            final byte[] data = archive.getFile(-686439943 * archiveId, -1073693953 * fileId, 409847397);
            if (data != null) {
                // This check runs after the file has been fetched, so a failing guard throws with
                // the bytes read but nothing decoded and both flags still false.
                if (guard <= 485944673) {
                    throw new IllegalStateException();
                }
                decodeBody(new PacketBuffer2(data), -1497190602);
                loaded = true;
                decoded = true;
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.ag(" + ')');
        }
    }

    /**
     * Decodes one tile from the flag byte flags. Bit 0x2 means overlay entries follow, bit 0x4 means
     * location lists follow, and bits 0x18 hold the location level count minus one. The height is
     * always read first. The read order must match the stream exactly, or every later tile is
     * misread.
     */
    public static void decodeTile(final Region2 region, final int x, final int y, final PacketBuffer2 buffer, final int flags) {
        if (region == null) {
            region.decodeTileBasic(x, x, buffer, x);
            return;
        }
        // For example, flags = 0x1C gives (0x18 >> 3) + 1 = 4 location levels and also sets the
        // location bit.
        final int locationLevels = 1 + ((flags & 0x18) >> 3);
        final boolean hasOverlays = 0 != (flags & 0x2);
        final boolean hasLocations = (flags & 0x4) != 0x0;
        // The height is read before anything else. Because of the cast to short, a stored value of
        // 40000 becomes 40000 - 65536 = -25536.
        region.tileHeights[0][x][y] = (short) PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
        if (hasOverlays) {
            // overlayCount can be up to 255, and it is used as the first index of underlayIds,
            // overlayShapes and overlayFlags, so it must stay below those arrays' first dimension.
            final int overlayCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            for (int i = 0; i < overlayCount; ++i) {
                final int underlayId = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
                // A zero id carries no shape byte, so the next read is the next entry's id. The
                // arrays keep whatever that slot held before.
                if (0 != underlayId) {
                    region.underlayIds[i][x][y] = (short) underlayId;
                    final int shapeAndFlags = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                    // For example, byte 45 (0x2D) gives shape 45 >> 2 = 11 and flags 45 & 3 = 1.
                    region.overlayShapes[i][x][y] = (byte) (shapeAndFlags >> 2);
                    region.overlayFlags[i][x][y] = (byte) (shapeAndFlags & 0x3);
                }
            }
        }
        if (hasLocations) {
            for (int j = 0; j < locationLevels; ++j) {
                // A zero count consumes just this byte and leaves the cell as it was, including
                // any earlier array.
                final int locationCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                if (0 != locationCount) {
                    final Location2[] levelLocations = region.locations[j][x][y] = new Location2[locationCount];
                    for (int k = 0; k < locationCount; ++k) {
                        final int locationId = PacketBuffer2.readSmart(buffer, 1165358028);
                        // The upper six bits and the low two bits become the second and third
                        // Location2 arguments. For example, 43 gives 10 and 3.
                        final int typeAndRotation = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                        levelLocations[k] = new Location2(locationId, typeAndRotation >> 2, typeAndRotation & 0x3);
                    }
                }
            }
        }
    }

    /**
     * Short form, chosen when bit 0x1 of the flag byte is set. Here the optional underlay id comes
     * before the height, the reverse of the long form's order. guard must exceed 1078443127 when bit
     * 0x2 is set, and every caller shown passes a larger value.
     */
    void decodeTileFlagged(final int x, final int y, final PacketBuffer2 buffer, final int flags, final int guard) {
        try {
            // Only underlay slot 0 is written, with no shape byte, so the short form consumes 2 or
            // 4 bytes after the flag byte.
            if (((flags & 0x2) != 0x0) ? true : false) {
                if (guard <= 1078443127) {
                    throw new IllegalStateException();
                }
                this.underlayIds[0][x][y] = (short) PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
            }
            this.tileHeights[0][x][y] = (short) PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.bl(" + ')');
        }
    }

    /**
     * Bit 0x1 takes precedence, so flags 0x05 uses the short form and the location bit is not
     * acted on. Both guards passed here clear their thresholds: 1982167064 is above 1078443127 and
     * -955088215 is below -745239605.
     */
    public static void decodeTileEntry(final Region2 region, final int x, final int y, final PacketBuffer2 buffer) {
        if (region == null) {
            region.getBaseLevel(x);
        }
        // The flag byte is always consumed, even for an empty tile, which keeps the stream aligned
        // for the next tile.
        final int flags = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
        if (0 == flags) {
            return;
        }
        if ((flags & 0x1) != 0x0) {
            region.decodeTileFlagged(x, y, buffer, flags, 1982167064);
        } else {
            region.decodeTileComplex(x, y, buffer, flags, -955088215);
        }
    }

    /**
     * Long form, with the same bit layout as decodeTile. The overlay and location branches run
     * only when guard is below -745239605. Every dispatcher shown passes a value below that.
     */
    void decodeTileComplex(final int x, final int y, final PacketBuffer2 buffer, final int flags, final int guard) {
        try {
            final int locationLevels = 1 + ((flags & 0x18) >> 3);
            final int overlayBit;
            if (0 != (flags & 0x2)) {
                // With the overlay bit set and a guard at or above the threshold, the method
                // returns before the height is read, so no more of this tile is consumed.
                if (guard >= -745239605) {
                    return;
                }
                overlayBit = 1;
            } else {
                overlayBit = 0;
            }
            final boolean hasLocations = (flags & 0x4) != 0x0;
            // Same read order as decodeTile: height, then overlays, then locations. Each guard
            // test below passes for the values the dispatchers use.
            this.tileHeights[0][x][y] = (short) PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
            if (0 != overlayBit) {
                if (guard >= -745239605) {
                    throw new IllegalStateException();
                }
                // Each overlay entry is a 16-bit id, followed by a packed shape byte only when the
                // id is non-zero.
                for (int overlayCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663), i = 0; i < overlayCount; ++i) {
                    if (guard >= -745239605) {
                        throw new IllegalStateException();
                    }
                    final int underlayId = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
                    if (0 != underlayId) {
                        this.underlayIds[i][x][y] = (short) underlayId;
                        final int shapeAndFlags = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                        this.overlayShapes[i][x][y] = (byte) (shapeAndFlags >> 2);
                        this.overlayFlags[i][x][y] = (byte) (shapeAndFlags & 0x3);
                    }
                }
            }
            if (hasLocations) {
                if (guard >= -745239605) {
                    throw new IllegalStateException();
                }
                for (int locationLevel = 0; locationLevel < locationLevels; ++locationLevel) {
                    final int locationCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                    // A zero count stores nothing for this level and moves on to the next level's
                    // count byte.
                    if (0 == locationCount) {
                        if (guard >= -745239605) {
                            break;
                        }
                        continue;
                    } else {
                        // Each level with entries gets a new array, replacing any earlier one in
                        // that cell.
                        final Location2[] levelLocations = this.locations[locationLevel][x][y] = new Location2[locationCount];
                        for (int j = 0; j < locationCount; ++j) {
                            if (guard >= -745239605) {
                                throw new IllegalStateException();
                            }
                            final int locationId = PacketBuffer2.readSmart(buffer, 1059496464);
                            final int typeAndRotation = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                            levelLocations[j] = new Location2(locationId, typeAndRotation >> 2, typeAndRotation & 0x3);
                        }
                    }
                }
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.be(" + ')');
        }
    }

    abstract void decodeBody(final PacketBuffer2 buffer, final int guard);

    Region2() {
        // Both flags start false, so the first loader call always fetches and decodes.
        this.fileId = 194624257;
        this.loaded = false;
        this.decoded = false;
        new LinkedList();
    }

    /**
     * True only when both loaded and decoded are set. On a loaded region, guard must be below 2160 or
     * an IllegalStateException is raised. The callers in this class pass negative values.
     */
    public static boolean isLoaded(final Region2 region, final short guard) {
        if (region == null) {
            return region.checkLoaded(guard);
        }
        try {
            // When loaded is false the guard is never tested and the result is false.
            if (region.loaded) {
                if (guard >= 2160) {
                    throw new IllegalStateException();
                }
                if (region.decoded) {
                    return true;
                }
            }
            return false;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.av(" + ')');
        }
    }

    /**
     * Same dispatch as decodeTileEntry on this instance. Its guards, 1248053682 and -1434544039,
     * both clear their thresholds.
     */
    void decodeTileAt(final int x, final int y, final PacketBuffer2 buffer) {
        final int flags = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
        if (0 == flags) {
            return;
        }
        if ((flags & 0x1) != 0x0) {
            this.decodeTileFlagged(x, y, buffer, flags, 1248053682);
        } else {
            this.decodeTileComplex(x, y, buffer, flags, -1434544039);
        }
    }

    /**
     * Same test as isLoaded but without the guard check. isDone gives the same result.
     */
    boolean isComplete() {
        return this.loaded && this.decoded;
    }

    /**
     * Same load-once sequence as loadFromStore, run on this instance.
     */
    void loadBytes(final Archive2 archive) {
        if (!isLoaded(this, (short)(-20030))) {
            final byte[] data = archive.getFile(-686439943 * this.archiveId, -1073693953 * this.fileId, 409847397);
            if (data != null) {
                this.decodeBody(new PacketBuffer2(data), -2087168199);
                this.loaded = true;
                this.decoded = true;
            }
        }
    }

    /**
     * Unguarded copy of the long form, reading height, overlay entries and location lists in the
     * same stream order as decodeTile.
     */
    void decodeTileSpec(final int x, final int y, final PacketBuffer2 buffer, final int flags) {
        final int locationLevels = 1 + ((flags & 0x18) >> 3);
        final boolean hasOverlays = 0 != (flags & 0x2);
        final boolean hasLocations = (flags & 0x4) != 0x0;
        this.tileHeights[0][x][y] = (short) PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
        if (hasOverlays) {
            final int overlayCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            for (int i = 0; i < overlayCount; ++i) {
                final int underlayId = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
                if (0 != underlayId) {
                    this.underlayIds[i][x][y] = (short) underlayId;
                    final int shapeAndFlags = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                    this.overlayShapes[i][x][y] = (byte) (shapeAndFlags >> 2);
                    this.overlayFlags[i][x][y] = (byte) (shapeAndFlags & 0x3);
                }
            }
        }
        if (hasLocations) {
            for (int j = 0; j < locationLevels; ++j) {
                final int locationCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                if (0 != locationCount) {
                    final Location2[] levelLocations = this.locations[j][x][y] = new Location2[locationCount];
                    for (int k = 0; k < locationCount; ++k) {
                        final int locationId = PacketBuffer2.readSmart(buffer, 406134477);
                        final int typeAndRotation = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                        levelLocations[k] = new Location2(locationId, typeAndRotation >> 2, typeAndRotation & 0x3);
                    }
                }
            }
        }
    }

    /**
     * Static unguarded copy of the long form. Given the same flags and bytes, it leaves the same
     * array contents as decodeTileSpec.
     */
    public static void decodeTileFull(final Region2 region, final int x, final int y, final PacketBuffer2 buffer, final int flags) {
        if (region == null) {
            region.resetFields();
            return;
        }
        final int locationLevels = 1 + ((flags & 0x18) >> 3);
        final boolean hasOverlays = 0 != (flags & 0x2);
        final boolean hasLocations = (flags & 0x4) != 0x0;
        region.tileHeights[0][x][y] = (short) PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
        if (hasOverlays) {
            final int overlayCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            for (int i = 0; i < overlayCount; ++i) {
                final int underlayId = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
                if (0 != underlayId) {
                    region.underlayIds[i][x][y] = (short) underlayId;
                    final int shapeAndFlags = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                    region.overlayShapes[i][x][y] = (byte) (shapeAndFlags >> 2);
                    region.overlayFlags[i][x][y] = (byte) (shapeAndFlags & 0x3);
                }
            }
        }
        if (hasLocations) {
            for (int j = 0; j < locationLevels; ++j) {
                final int locationCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                if (0 != locationCount) {
                    final Location2[] levelLocations = region.locations[j][x][y] = new Location2[locationCount];
                    for (int k = 0; k < locationCount; ++k) {
                        final int locationId = PacketBuffer2.readSmart(buffer, 550776863);
                        final int typeAndRotation = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                        levelLocations[k] = new Location2(locationId, typeAndRotation >> 2, typeAndRotation & 0x3);
                    }
                }
            }
        }
    }

    /**
     * Same dispatch as decodeTileEntry, with the tile written at (i, y).
     */
    public static void decodeTileSafe(final Region2 region, final int x, final int y, final PacketBuffer2 buffer) {
        if (region == null) {
            region.decodeTileSpec(x, x, buffer, x);
        }
        final int flags = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
        if (0 == flags) {
            return;
        }
        // The short-form guard 2049059026 is above 1078443127, and the long-form guard -849749627
        // is below -745239605.
        if ((flags & 0x1) != 0x0) {
            region.decodeTileFlagged(x, y, buffer, flags, 2049059026);
        } else {
            region.decodeTileComplex(x, y, buffer, flags, -849749627);
        }
    }

    /**
     * Another copy of the load-once sequence. It only differs from loadBytes in the guard
     * constants it passes.
     */
    void loadRaw(final Archive2 archive) {
        if (!isLoaded(this, (short)(-29821))) {
            final byte[] data = archive.getFile(-686439943 * this.archiveId, -1073693953 * this.fileId, 409847397);
            if (data != null) {
                this.decodeBody(new PacketBuffer2(data), -1501704976);
                this.loaded = true;
                this.decoded = true;
            }
        }
    }

    int getLevelChecked(final byte guard) {
        try {
            return -567160249 * this.level;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.bh(" + ')');
        }
    }

    /**
     * Drops all five arrays and clears both flags, so isLoaded returns false and the next loader
     * call decodes again. Any tile decode before the arrays are replaced will fail on the null
     * arrays.
     */
    void reset() {
        this.tileHeights = null;
        this.underlayIds = null;
        this.overlayShapes = null;
        this.overlayFlags = null;
        this.locations = null;
        this.loaded = false;
        this.decoded = false;
    }

    /**
     * Same effect as reset and resetStatic.
     */
    void resetFields() {
        this.tileHeights = null;
        this.underlayIds = null;
        this.overlayShapes = null;
        this.overlayFlags = null;
        this.locations = null;
        this.loaded = false;
        this.decoded = false;
    }

    /**
     * Dispatch with a guard. For an empty tile or the short form, guard must exceed 2019797111,
     * otherwise an IllegalStateException is raised after the flag byte has already been consumed.
     */
    public static void decodeTileChecked(final Region2 region, final int x, final int y, final PacketBuffer2 buffer, final int guard) {
        if (region == null) {
            region.decodeTileBasic(x, x, buffer, x);
            return;
        }
        try {
            // The flag byte is read before either guard test, so a throw leaves the buffer one
            // byte further on.
            final int flags = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            if (0 == flags) {
                if (guard <= 2019797111) {
                    throw new IllegalStateException();
                }
                return;
            } else if ((flags & 0x1) != 0x0) {
                if (guard <= 2019797111) {
                    throw new IllegalStateException();
                }
                region.decodeTileFlagged(x, y, buffer, flags, 1581152395);
            } else {
                // The long form is reached without a guard test here, and it receives -1744376506,
                // which lets every branch run.
                region.decodeTileComplex(x, y, buffer, flags, -1744376506);
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.ac(" + ')');
        }
    }

    boolean isDone() {
        return this.loaded && this.decoded;
    }

    /**
     * Unguarded short form with the same order as decodeTileFlagged: the optional underlay id,
     * then the height.
     */
    void decodeTileFlags(final int x, final int y, final PacketBuffer2 buffer, final int flags) {
        if ((flags & 0x2) != 0x0) {
            this.underlayIds[0][x][y] = (short) PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
        }
        this.tileHeights[0][x][y] = (short) PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
    }

    abstract void decodeHeader(final PacketBuffer2 buffer);

    public static void resetStatic(final Region2 region, final int guard) {
        if (region == null) {
            region.resetArrays(guard);
        } else {
            try {
                // Clears the same five arrays and two flags as reset.
                region.tileHeights = null;
                region.underlayIds = null;
                region.overlayShapes = null;
                region.overlayFlags = null;
                region.locations = null;
                region.loaded = false;
                region.decoded = false;
            }
            catch (RuntimeException ex) {
                throw ExceptionWrapper.wrap(ex, "hl.an(" + ')');
            }
        }
    }

    /**
     * Another load-once copy; a null file result again leaves the region unloaded for a retry.
     */
    void loadData(final Archive2 archive) {
        if (!isLoaded(this, (short)(-28189))) {
            final byte[] data = archive.getFile(-686439943 * this.archiveId, -1073693953 * this.fileId, 409847397);
            if (data != null) {
                this.decodeBody(new PacketBuffer2(data), -1243964631);
                this.loaded = true;
                this.decoded = true;
            }
        }
    }

    /**
     * Reads maxLevel with the same multiplier that getBaseLevel applies to baseLevel.
     */
    public static int getMaxLevel(final Region2 region, final int guard) {
        if (region == null) {
            region.getBaseLevel(guard);
        }
        try {
            return -310705597 * region.maxLevel;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.ba(" + ')');
        }
    }

    int getLevelCount() {
        return -567160249 * level;
    }

    /**
     * Acts only when opcode is 13337. Any other value returns 2 and changes nothing. guard equal to 64
     * raises an IllegalStateException. Otherwise it advances GeOffer.lastUpdate, stores
     * IntStack.top in ScriptStacks.intStack at the index derived from it, and returns 1.
     */
    static int updateCounter(final int opcode, final ScriptDefinition scriptDefinition, final boolean b, final byte guard) {
        try {
            if (opcode != 13337) {
                return 2;
            }
            if (guard == 64) {
                throw new IllegalStateException();
            }
            final int[] values = ScriptStacks.intStack;
            // The counter is advanced first, and the write goes to one below its new product, so
            // the value lands in the slot just claimed.
            GeOffer.lastUpdate += 1067489989;
            values[1086968845 * GeOffer.lastUpdate - 1] = 180562539 * Region2.counterValue;
            return 1;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.cp(" + ')');
        }
    }

    /**
     * Instance form of isLoaded, with the same rule on guard.
     */
    boolean checkLoaded(final short guard) {
        try {
            if (this.loaded) {
                if (guard >= 2160) {
                    throw new IllegalStateException();
                }
                if (this.decoded) {
                    return true;
                }
            }
            return false;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.av(" + ')');
        }
    }

    /**
     * Unlike reset, this leaves tileHeights holding its array while clearing the other four arrays
     * and both flags.
     */
    void resetArrays(final int guard) {
        try {
            this.underlayIds = null;
            this.underlayIds = null;
            this.overlayShapes = null;
            this.overlayFlags = null;
            this.locations = null;
            this.decoded = false;
            this.loaded = false;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.an(" + ')');
        }
    }

    /**
     * Unguarded long-form decoder, identical in read order to decodeTileSpec. decodeTile and
     * decodeTileChecked name it as the instance form.
     */
    void decodeTileBasic(final int x, final int y, final PacketBuffer2 buffer, final int flags) {
        final int locationLevels = 1 + ((flags & 0x18) >> 3);
        final boolean hasOverlays = 0 != (flags & 0x2);
        final boolean hasLocations = (flags & 0x4) != 0x0;
        this.tileHeights[0][x][y] = (short) PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
        if (hasOverlays) {
            final int overlayCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            for (int i = 0; i < overlayCount; ++i) {
                final int underlayId = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
                if (0 != underlayId) {
                    this.underlayIds[i][x][y] = (short) underlayId;
                    final int shapeAndFlags = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                    this.overlayShapes[i][x][y] = (byte) (shapeAndFlags >> 2);
                    this.overlayFlags[i][x][y] = (byte) (shapeAndFlags & 0x3);
                }
            }
        }
        if (hasLocations) {
            for (int j = 0; j < locationLevels; ++j) {
                final int locationCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                if (0 != locationCount) {
                    final Location2[] levelLocations = this.locations[j][x][y] = new Location2[locationCount];
                    for (int k = 0; k < locationCount; ++k) {
                        final int locationId = PacketBuffer2.readSmart(buffer, 550776863);
                        final int typeAndRotation = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
                        levelLocations[k] = new Location2(locationId, typeAndRotation >> 2, typeAndRotation & 0x3);
                    }
                }
            }
        }
    }

    /**
     * Uses the same multiplier as getMaxLevel but reads baseLevel instead.
     */
    int getBaseLevel(final int guard) {
        try {
            return -310705597 * this.baseLevel;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.ba(" + ')');
        }
    }
}
