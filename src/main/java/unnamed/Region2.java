package unnamed;

import java.util.LinkedList;

/**
 * Tile data for one region: heights, underlay ids, overlay shape and flag values, and location
 * lists per level, filled from an archive file. Subclasses supply decodeHeader and decodeBody. The
 * region counts as ready only when both loaded and decoded are true.
 */
public abstract class Region2 {
    short[][][] tileHeights;
    int regionX;
    int regionY;
    int baseLevel;
    int fileId;
    Location2[][][][] locations;
    int sizeX;
    int level;
    int maxLevel;
    short[][][] underlayIds;
    int archiveId = -1427451977;
    byte[][][] overlayFlags;
    byte[][][] overlayShapes;
    boolean loaded;
    boolean decoded;
    static final int MARKER = 93;

    /**
     * The value script op 13337 pushes; read {@code * 180562539}, written {@code * 816394819}.
     * Nothing in the tree sets it, so the op pushes 0.
     */
    static int counterValue;

    /**
     * Skips the fetch once the region is loaded and decoded. If the archive returns null, both
     * flags stay false, so a later call fetches again. The flags are set only after decodeBody
     * returns, so a decode that throws leaves the region unloaded.
     */
    public static void loadFromStore(final Region2 region2, final Archive2 archive2) {
        if (region2 == null) {
            region2.reset();
        } else if (!isLoaded(region2, (short)-7641)) {
            final byte[] bm = archive2.getFile(-686439943 * region2.archiveId, -1073693953 * region2.fileId, 409847397);
            if (bm != null) {
                region2.decodeBody(new PacketBuffer2(bm), -1994803508);
                region2.loaded = true;
                region2.decoded = true;
            }
        }
    }

    int getLevel() {
        return -567160249 * level;
    }

    /**
     * Same load-once rule as loadFromStore. Once the file bytes are present, n must be above
     * 485944673, otherwise an IllegalStateException is raised before anything is decoded.
     */
    void loadOnce(final Archive2 archive2, final int n) {
        try {
            if (isLoaded(this, (short)(-23037))) {
                return;
            }
            final byte[] bm = archive2.getFile(-686439943 * archiveId, -1073693953 * fileId, 409847397);
            if (bm != null) {
                if (n <= 485944673) {
                    throw new IllegalStateException();
                }
                decodeBody(new PacketBuffer2(bm), -1497190602);
                loaded = true;
                decoded = true;
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.ag(" + ')');
        }
    }

    /**
     * Decodes one tile from the flag byte n2. Bit 0x2 means overlay entries follow, bit 0x4 means
     * location lists follow, and bits 0x18 hold the location level count minus one. The height is
     * always read first. The read order must match the stream exactly, or every later tile is
     * misread.
     */
    public static void decodeTile(final Region2 region2, final int x, final int n, final PacketBuffer2 packetBuffer2, final int n2) {
        if (region2 == null) {
            region2.decodeTileBasic(x, x, packetBuffer2, x);
            return;
        }
        // For example, n2 = 0x1C gives (0x18 >> 3) + 1 = 4 location levels and also sets the
        // location bit.
        final int n3 = 1 + ((n2 & 0x18) >> 3);
        final boolean b = 0 != (n2 & 0x2);
        final boolean b2 = (n2 & 0x4) != 0x0;
        region2.tileHeights[0][x][n] = (short) PacketBuffer2.readUnsignedShortStatic(packetBuffer2, 431102802);
        if (b) {
            final int unsignedByteStatic = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
            // The count byte sets how many levels get an overlay entry. The index is used as the
            // level, so a count above the first array dimension throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < unsignedByteStatic; ++i) {
                final int unsignedShortStatic = PacketBuffer2.readUnsignedShortStatic(packetBuffer2, 431102802);
                // An id of zero means no entry: no shape byte follows, and the arrays keep their
                // earlier values for that level.
                if (0 != unsignedShortStatic) {
                    region2.underlayIds[i][x][n] = (short) unsignedShortStatic;
                    final int unsignedByteStatic1 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                    // The byte splits into an upper six-bit shape and a low two-bit flag value.
                    // For example, 0x1B gives shape 6 and flags 3.
                    region2.overlayShapes[i][x][n] = (byte) (unsignedByteStatic1 >> 2);
                    region2.overlayFlags[i][x][n] = (byte) (unsignedByteStatic1 & 0x3);
                }
            }
        }
        if (b2) {
            for (int j = 0; j < n3; ++j) {
                final int unsignedByteStatic2 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                if (0 != unsignedByteStatic2) {
                    // A zero count allocates nothing and leaves any earlier list in place. Each
                    // location is a smart-encoded id, then one byte split into its upper six bits
                    // and low two bits.
                    final Location2[] array = region2.locations[j][x][n] = new Location2[unsignedByteStatic2];
                    for (int k = 0; k < unsignedByteStatic2; ++k) {
                        final int smartStatic2 = PacketBuffer2.readSmart(packetBuffer2, 1165358028);
                        final int unsignedByteStatic3 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                        array[k] = new Location2(smartStatic2, unsignedByteStatic3 >> 2, unsignedByteStatic3 & 0x3);
                    }
                }
            }
        }
    }

    /**
     * Short form, chosen when bit 0x1 of the flag byte is set. Here the optional underlay id comes
     * before the height, the reverse of the long form's order. n4 must exceed 1078443127 when bit
     * 0x2 is set, and every caller shown passes a larger value.
     */
    void decodeTileFlagged(final int n, final int n2, final PacketBuffer2 packetBuffer2, final int n3, final int n4) {
        try {
            if (((n3 & 0x2) != 0x0) ? true : false) {
                if (n4 <= 1078443127) {
                    throw new IllegalStateException();
                }
                this.underlayIds[0][n][n2] = (short) PacketBuffer2.readUnsignedShortStatic(packetBuffer2, 431102802);
            }
            this.tileHeights[0][n][n2] = (short) PacketBuffer2.readUnsignedShortStatic(packetBuffer2, 431102802);
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.bl(" + ')');
        }
    }

    /**
     * A flag byte of zero is an empty tile, and nothing more is consumed. Otherwise bit 0x1
     * selects the short or the long form.
     */
    public static void decodeTileEntry(final Region2 region2, final int n, final int n2, final PacketBuffer2 packetBuffer2) {
        if (region2 == null) {
            region2.getBaseLevel(n);
        }
        final int unsignedByteStatic = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
        if (0 == unsignedByteStatic) {
            return;
        }
        if ((unsignedByteStatic & 0x1) != 0x0) {
            region2.decodeTileFlagged(n, n2, packetBuffer2, unsignedByteStatic, 1982167064);
        } else {
            region2.decodeTileComplex(n, n2, packetBuffer2, unsignedByteStatic, -955088215);
        }
    }

    /**
     * Long form, with the same bit layout as decodeTile. The overlay and location branches run
     * only when n4 is below -745239605. Every dispatcher shown passes a value below that.
     */
    void decodeTileComplex(final int n, final int n2, final PacketBuffer2 packetBuffer2, final int n3, final int n4) {
        try {
            final int n5 = 1 + ((n3 & 0x18) >> 3);
            final int n6;
            if (0 != (n3 & 0x2)) {
                if (n4 >= -745239605) {
                    return;
                }
                n6 = 1;
            } else {
                n6 = 0;
            }
            final boolean b = (n3 & 0x4) != 0x0;
            this.tileHeights[0][n][n2] = (short) PacketBuffer2.readUnsignedShortStatic(packetBuffer2, 431102802);
            if (0 != n6) {
                if (n4 >= -745239605) {
                    throw new IllegalStateException();
                }
                for (int unsignedByteStatic = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663), i = 0; i < unsignedByteStatic; ++i) {
                    if (n4 >= -745239605) {
                        throw new IllegalStateException();
                    }
                    final int unsignedShortStatic = PacketBuffer2.readUnsignedShortStatic(packetBuffer2, 431102802);
                    if (0 != unsignedShortStatic) {
                        this.underlayIds[i][n][n2] = (short) unsignedShortStatic;
                        final int unsignedByteStatic2 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                        this.overlayShapes[i][n][n2] = (byte) (unsignedByteStatic2 >> 2);
                        this.overlayFlags[i][n][n2] = (byte) (unsignedByteStatic2 & 0x3);
                    }
                }
            }
            if (b) {
                if (n4 >= -745239605) {
                    throw new IllegalStateException();
                }
                for (int unsignedByteStatic3 = 0; unsignedByteStatic3 < n5; ++unsignedByteStatic3) {
                    final int unsignedByteStatic4 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                    // An empty level is skipped, and the loop moves on to the next location level.
                    if (0 == unsignedByteStatic4) {
                        if (n4 >= -745239605) {
                            break;
                        }
                        continue;
                    } else {
                        final Location2[] array = this.locations[unsignedByteStatic3][n][n2] = new Location2[unsignedByteStatic4];
                        for (int j = 0; j < unsignedByteStatic4; ++j) {
                            if (n4 >= -745239605) {
                                throw new IllegalStateException();
                            }
                            final int smartStatic2 = PacketBuffer2.readSmart(packetBuffer2, 1059496464);
                            final int unsignedByteStatic5 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                            array[j] = new Location2(smartStatic2, unsignedByteStatic5 >> 2, unsignedByteStatic5 & 0x3);
                        }
                    }
                }
            }
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.be(" + ')');
        }
    }

    /**
     * Receives the whole file. The caller sets both ready flags only after this returns normally.
     */
    abstract void decodeBody(final PacketBuffer2 p0, final int p1);

    Region2() {
        this.fileId = 194624257;
        this.loaded = false;
        this.decoded = false;
        new LinkedList();
    }

    /**
     * True only when both loaded and decoded are set. On a loaded region, n must be below 2160 or
     * an IllegalStateException is raised. The callers in this class pass negative values.
     */
    public static boolean isLoaded(final Region2 region2, final short n) {
        if (region2 == null) {
            return region2.checkLoaded(n);
        }
        try {
            if (region2.loaded) {
                if (n >= 2160) {
                    throw new IllegalStateException();
                }
                if (region2.decoded) {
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
     * Instance form of the dispatch in decodeTileEntry. Zero ends the tile after the single flag
     * byte.
     */
    void decodeTileAt(final int n, final int n2, final PacketBuffer2 packetBuffer2) {
        final int unsignedByteStatic = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
        if (0 == unsignedByteStatic) {
            return;
        }
        if ((unsignedByteStatic & 0x1) != 0x0) {
            this.decodeTileFlagged(n, n2, packetBuffer2, unsignedByteStatic, 1248053682);
        } else {
            this.decodeTileComplex(n, n2, packetBuffer2, unsignedByteStatic, -1434544039);
        }
    }

    boolean isComplete() {
        return this.loaded && this.decoded;
    }

    /**
     * Same load-once pattern. A null file leaves the region unloaded so it can be retried.
     */
    void loadBytes(final Archive2 archive2) {
        if (!isLoaded(this, (short)(-20030))) {
            final byte[] bm = archive2.getFile(-686439943 * this.archiveId, -1073693953 * this.fileId, 409847397);
            if (bm != null) {
                this.decodeBody(new PacketBuffer2(bm), -2087168199);
                this.loaded = true;
                this.decoded = true;
            }
        }
    }

    /**
     * Same stream layout and read order as decodeTile.
     */
    void decodeTileSpec(final int n, final int n2, final PacketBuffer2 packetBuffer2, final int n3) {
        final int n4 = 1 + ((n3 & 0x18) >> 3);
        final boolean b = 0 != (n3 & 0x2);
        final boolean b2 = (n3 & 0x4) != 0x0;
        this.tileHeights[0][n][n2] = (short) PacketBuffer2.readUnsignedShortStatic(packetBuffer2, 431102802);
        if (b) {
            final int unsignedByteStatic = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
            for (int i = 0; i < unsignedByteStatic; ++i) {
                final int unsignedShortStatic = PacketBuffer2.readUnsignedShortStatic(packetBuffer2, 431102802);
                if (0 != unsignedShortStatic) {
                    this.underlayIds[i][n][n2] = (short) unsignedShortStatic;
                    final int unsignedByteStatic2 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                    this.overlayShapes[i][n][n2] = (byte) (unsignedByteStatic2 >> 2);
                    this.overlayFlags[i][n][n2] = (byte) (unsignedByteStatic2 & 0x3);
                }
            }
        }
        if (b2) {
            for (int j = 0; j < n4; ++j) {
                final int unsignedByteStatic3 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                if (0 != unsignedByteStatic3) {
                    final Location2[] array = this.locations[j][n][n2] = new Location2[unsignedByteStatic3];
                    for (int k = 0; k < unsignedByteStatic3; ++k) {
                        final int smartStatic2 = PacketBuffer2.readSmart(packetBuffer2, 406134477);
                        final int unsignedByteStatic4 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                        array[k] = new Location2(smartStatic2, unsignedByteStatic4 >> 2, unsignedByteStatic4 & 0x3);
                    }
                }
            }
        }
    }

    /**
     * Same layout as decodeTile. The count bits give 1 to 4 location levels.
     */
    public static void decodeTileFull(final Region2 region2, final int n, final int n2, final PacketBuffer2 packetBuffer2, final int n3) {
        if (region2 == null) {
            region2.resetFields();
            return;
        }
        final int n4 = 1 + ((n3 & 0x18) >> 3);
        final boolean b = 0 != (n3 & 0x2);
        final boolean b2 = (n3 & 0x4) != 0x0;
        region2.tileHeights[0][n][n2] = (short) PacketBuffer2.readUnsignedShortStatic(packetBuffer2, 431102802);
        if (b) {
            final int unsignedByteStatic = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
            for (int i = 0; i < unsignedByteStatic; ++i) {
                final int unsignedShortStatic = PacketBuffer2.readUnsignedShortStatic(packetBuffer2, 431102802);
                if (0 != unsignedShortStatic) {
                    region2.underlayIds[i][n][n2] = (short) unsignedShortStatic;
                    final int unsignedByteStatic2 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                    region2.overlayShapes[i][n][n2] = (byte) (unsignedByteStatic2 >> 2);
                    region2.overlayFlags[i][n][n2] = (byte) (unsignedByteStatic2 & 0x3);
                }
            }
        }
        if (b2) {
            for (int j = 0; j < n4; ++j) {
                final int unsignedByteStatic3 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                if (0 != unsignedByteStatic3) {
                    final Location2[] array = region2.locations[j][n][n2] = new Location2[unsignedByteStatic3];
                    for (int k = 0; k < unsignedByteStatic3; ++k) {
                        final int smartStatic2 = PacketBuffer2.readSmart(packetBuffer2, 550776863);
                        final int unsignedByteStatic4 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                        array[k] = new Location2(smartStatic2, unsignedByteStatic4 >> 2, unsignedByteStatic4 & 0x3);
                    }
                }
            }
        }
    }

    /**
     * Same dispatch as decodeTileEntry, with the tile written at (i, n).
     */
    public static void decodeTileSafe(final Region2 region2, final int i, final int n, final PacketBuffer2 packetBuffer2) {
        if (region2 == null) {
            region2.decodeTileSpec(i, i, packetBuffer2, i);
        }
        final int unsignedByteStatic = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
        if (0 == unsignedByteStatic) {
            return;
        }
        if ((unsignedByteStatic & 0x1) != 0x0) {
            region2.decodeTileFlagged(i, n, packetBuffer2, unsignedByteStatic, 2049059026);
        } else {
            region2.decodeTileComplex(i, n, packetBuffer2, unsignedByteStatic, -849749627);
        }
    }

    void loadRaw(final Archive2 archive2) {
        if (!isLoaded(this, (short)(-29821))) {
            final byte[] bm = archive2.getFile(-686439943 * this.archiveId, -1073693953 * this.fileId, 409847397);
            if (bm != null) {
                this.decodeBody(new PacketBuffer2(bm), -1501704976);
                this.loaded = true;
                this.decoded = true;
            }
        }
    }

    int getLevelChecked(final byte b) {
        try {
            return -567160249 * this.level;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.bh(" + ')');
        }
    }

    /**
     * Drops every tile array and clears both flags, so the next load call fetches and decodes
     * again. The arrays must be rebuilt by decodeBody before any tile decoder runs, or the tile
     * decoders throw NullPointerException.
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
     * Same effect as reset.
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
     * Dispatch with a guard. For an empty tile or the short form, n3 must exceed 2019797111,
     * otherwise an IllegalStateException is raised after the flag byte has already been consumed.
     */
    public static void decodeTileChecked(final Region2 region2, final int n, final int n2, final PacketBuffer2 packetBuffer2, final int n3) {
        if (region2 == null) {
            region2.decodeTileBasic(n, n, packetBuffer2, n);
            return;
        }
        try {
            final int unsignedByteStatic = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
            if (0 == unsignedByteStatic) {
                if (n3 <= 2019797111) {
                    throw new IllegalStateException();
                }
                return;
            } else if ((unsignedByteStatic & 0x1) != 0x0) {
                if (n3 <= 2019797111) {
                    throw new IllegalStateException();
                }
                region2.decodeTileFlagged(n, n2, packetBuffer2, unsignedByteStatic, 1581152395);
            } else {
                region2.decodeTileComplex(n, n2, packetBuffer2, unsignedByteStatic, -1744376506);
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
     * Short form without a guard parameter. The underlay id is read before the height, as in
     * decodeTileFlagged.
     */
    void decodeTileFlags(final int n, final int n2, final PacketBuffer2 packetBuffer2, final int n3) {
        final boolean b = false;
        if (((n3 & 0x2) != 0x0) ? true : b) {
            this.underlayIds[0][n][n2] = (short) PacketBuffer2.readUnsignedShortStatic(packetBuffer2, 431102802);
        }
        this.tileHeights[0][n][n2] = (short) PacketBuffer2.readUnsignedShortStatic(packetBuffer2, 431102802);
    }

    abstract void decodeHeader(final PacketBuffer2 p0);

    /**
     * Clears all tile arrays and both flags, the same as reset.
     */
    public static void resetStatic(final Region2 region2, final int n) {
        if (region2 == null) {
            region2.resetArrays(n);
        } else {
            try {
                region2.tileHeights = null;
                region2.underlayIds = null;
                region2.overlayShapes = null;
                region2.overlayFlags = null;
                region2.locations = null;
                region2.loaded = false;
                region2.decoded = false;
            }
            catch (RuntimeException ex) {
                throw ExceptionWrapper.wrap(ex, "hl.an(" + ')');
            }
        }
    }

    /**
     * Same load-once pattern as loadBytes.
     */
    void loadData(final Archive2 archive2) {
        if (!isLoaded(this, (short)(-28189))) {
            final byte[] bm = archive2.getFile(-686439943 * this.archiveId, -1073693953 * this.fileId, 409847397);
            if (bm != null) {
                this.decodeBody(new PacketBuffer2(bm), -1243964631);
                this.loaded = true;
                this.decoded = true;
            }
        }
    }

    /**
     * Returns the stored maxLevel, not baseLevel.
     */
    public static int getMaxLevel(final Region2 region2, final int n) {
        if (region2 == null) {
            region2.getBaseLevel(n);
        }
        try {
            return -310705597 * region2.maxLevel;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.ba(" + ')');
        }
    }

    int getLevelCount() {
        return -567160249 * level;
    }

    /**
     * Acts only when n is 13337. Any other value returns 2 and changes nothing. b2 equal to 64
     * raises an IllegalStateException. Otherwise it advances GeOffer.lastUpdate, stores
     * IntStack.top in ScriptStacks.intStack at the index derived from it, and returns 1.
     */
    static int updateCounter(final int n, final ScriptDefinition scriptDefinition, final boolean b, final byte b2) {
        try {
            if (n != 13337) {
                return 2;
            }
            if (b2 == 64) {
                throw new IllegalStateException();
            }
            final int[] values = ScriptStacks.intStack;
            GeOffer.lastUpdate += 1067489989;
            values[1086968845 * GeOffer.lastUpdate - 1] = 180562539 * Region2.counterValue;
            return 1;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.cp(" + ')');
        }
    }

    /**
     * Instance form of isLoaded, with the same rule on n.
     */
    boolean checkLoaded(final short n) {
        try {
            if (this.loaded) {
                if (n >= 2160) {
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
     * Clears both ready flags so the region will be fetched again.
     */
    void resetArrays(final int n) {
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

    void decodeTileBasic(final int n, final int n2, final PacketBuffer2 packetBuffer2, final int n3) {
        final int n4 = 1 + ((n3 & 0x18) >> 3);
        final boolean b = 0 != (n3 & 0x2);
        final boolean b2 = (n3 & 0x4) != 0x0;
        this.tileHeights[0][n][n2] = (short) PacketBuffer2.readUnsignedShortStatic(packetBuffer2, 431102802);
        if (b) {
            final int unsignedByteStatic = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
            for (int i = 0; i < unsignedByteStatic; ++i) {
                final int unsignedShortStatic = PacketBuffer2.readUnsignedShortStatic(packetBuffer2, 431102802);
                if (0 != unsignedShortStatic) {
                    this.underlayIds[i][n][n2] = (short) unsignedShortStatic;
                    final int unsignedByteStatic2 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                    this.overlayShapes[i][n][n2] = (byte) (unsignedByteStatic2 >> 2);
                    this.overlayFlags[i][n][n2] = (byte) (unsignedByteStatic2 & 0x3);
                }
            }
        }
        if (b2) {
            for (int j = 0; j < n4; ++j) {
                final int unsignedByteStatic3 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                if (0 != unsignedByteStatic3) {
                    final Location2[] array = this.locations[j][n][n2] = new Location2[unsignedByteStatic3];
                    for (int k = 0; k < unsignedByteStatic3; ++k) {
                        final int smartStatic2 = PacketBuffer2.readSmart(packetBuffer2, 550776863);
                        final int unsignedByteStatic4 = PacketBuffer2.readUnsignedByteStatic(packetBuffer2, 1458974663);
                        array[k] = new Location2(smartStatic2, unsignedByteStatic4 >> 2, unsignedByteStatic4 & 0x3);
                    }
                }
            }
        }
    }

    /**
     * Reads baseLevel, while getMaxLevel reads maxLevel.
     */
    int getBaseLevel(final int n) {
        try {
            return -310705597 * this.baseLevel;
        }
        catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "hl.ba(" + ')');
        }
    }
}
