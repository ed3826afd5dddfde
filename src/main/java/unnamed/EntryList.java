/*
 * Holds a fixed-length array of ModelSet entries read from a PacketBuffer, links each entry to a
 * parent entry by position, and hands the entries to a CurveCache for drawing. The constructor
 * reads the entries in order and then calls linkAll, which stamps each entry's index before
 * resolving parents. After that, callers reach entries through bounds-checked getters, and the
 * render methods walk the array in order, passing each position both as the draw index and as the
 * mask index. Static helpers in the same class rebuild the minimap image from the active scene's
 * tile settings, compute a scene-relative Coordinate, and release a cache node by key.
 */
package unnamed;

public class EntryList {

    public static final int DEFAULT_MODE = 1;
    public static final int MIN_ORDER = 2;
    public static final int CAPACITY = 101;
    public static final int DEFAULT_DEPTH = 5;
    static final boolean ENABLED = false;
    static final int MAX_COUNT = 20;

    /**
     * Read from the buffer in the constructor and stored scaled; it is not the entry count (that
     * is entries.length). The value times 297138991 is passed to every ModelSet and bounds both
     * tick loops in updateAll.
     */
    int size;

    /**
     * Returns the array length, not the size field, and ignores its argument. Every bounds check
     * in this class (getEntryAt, getEntryOrNull, findEntry, getEntrySafe, getSizeCount) goes
     * through here.
     */
    public int getSize(int dummy) {
        try {
            return this.entries.length;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, "em.ah()");
        }
    }
    /**
     * Filled once by the constructor. After assignIndices, each entry's index equals its position
     * here, and parent links point back into this same array.
     */
    ModelSet[] entries;

    /**
     * Draws each entry whose mask slot equals invertVisibility, or every entry when the mask is
     * null, using one view code fetched from the cache for all draws. The mask must be at least as
     * long as the entry array. Example: mask {true, false} with invertVisibility false draws only
     * entry 1, with draw index 1.
     */
    public static void renderStatic(EntryList list, CurveCache cache, int xOffset,
                                    boolean[] visibilityMap, boolean invertVisibility) {
        if (list == null) {
            list.getSizeCount();
        }

        int viewCode = cache.getViewCode(-1110909453);
        int iterIndex = 0;

        ModelSet[] entries = list.getEntriesOf(913211718);
        for (ModelSet set : entries) {
            if (visibilityMap == null || visibilityMap[iterIndex] == invertVisibility) {
                cache.drawEntry(DrawOrder.DEFAULT, xOffset, set, iterIndex, viewCode);
            }
            iterIndex++;
        }
    }

    public ModelSet getEntry(int index) {
        return this.getEntrySafe(index, (byte) 57);
    }

    /**
     * The size argument fixes the entry count, while one unsigned byte from buf sets the size
     * field. Each ModelSet then reads its own bytes from buf in turn, so entry order follows
     * stream order. linkAll must come last, because parent lookups need every slot filled.
     */
    EntryList(PacketBuffer buf, int size) {
        this.entries = new ModelSet[size];
        this.size = PacketBuffer2.readUnsignedByteStatic(buf, 1458974663) * -1884869681;

        for (int i = 0; i < this.entries.length; i++) {
            ModelSet model = new ModelSet(this.size * 297138991, buf, false);
            this.entries[i] = model;
        }

        this.linkAll(-1996137785);
    }

    /**
     * Assigns indices, then for each entry whose flags times -1987132897 is non-negative, points
     * parent at the entry in that position. A negative result means no parent. A result of 0 links
     * to entry 0, which can be the entry itself. A result at or past the array length throws, and
     * ErrorTracer wraps the exception.
     */
    void linkAll(int dummy) {
        this.assignIndices();
        try {
            ModelSet[] entries = this.entries;
            for (int i = 0; i < entries.length; i++) {
                if (dummy == 1044051867) {
                    throw new IllegalStateException();
                }
                ModelSet model = entries[i];
                if (-1987132897 * model.flags >= 0) {
                    model.parent = this.entries[-1987132897 * model.flags];
                }
            }
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, "em.aq()");
        }
    }

    /**
     * Returns the live array, so changes made by a caller show up in this list.
     */
    ModelSet[] getEntriesOf(int dummy) {
        try {
            return this.entries;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, "em.az()");
        }
    }

    /**
     * Draws every entry with no mask; the yaw argument is not used.
     */
    public void renderSection(CurveCache curveCache, int xOffset, int yaw) {
        try {
            this.renderWith(curveCache, xOffset, null, false, 434221038);
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, "em.aj()");
        }
    }

    /**
     * Looks up the node stored under key in the cache's hash table and passes it to releaseNode;
     * nothing is written.
     */
    static void writeEntry(ObjectCache objectCache, long key) {
        objectCache.releaseNode((CacheNode) objectCache.hashTable.lookup(key));
    }

    /**
     * Forwards to renderFiltered with DrawOrder.DEFAULT; the last argument is not used.
     */
    void renderWith(CurveCache cache, int xOffset, boolean[] filter, boolean mode, int dummy) {
        this.renderFiltered(DrawOrder.DEFAULT, cache, xOffset, filter, mode);
    }

    /**
     * Resolves parents the same way as linkAll, but neither reassigns indices nor wraps errors.
     */
    void linkEntries() {
        ModelSet[] entries = this.entries;
        for (int i = 0; i < entries.length; i++) {
            ModelSet model = entries[i];
            if (-1987132897 * model.flags >= 0) {
                model.parent = this.entries[-1987132897 * model.flags];
            }
        }
    }

    public int getLength() {
        return this.entries.length;
    }

    public void renderAll(CurveCache cache, int xOffset) {
        this.renderWith(cache, xOffset, null, false, 1173107722);
    }

    /**
     * The loop counter serves as both the mask index and the draw index. An entry is drawn when
     * the mask is null or its slot equals flag, so flag true draws the entries marked true.
     */
    public void renderFiltered(DrawOrder comparator, CurveCache cache, int xOffset, boolean[] mask, boolean flag) {
        // One key, derived from the cache's plane, is shared by all draws in this pass.
        int camKey = cache.plane * 2107634301;
        int cameraMask = 0;
        ModelSet[] entries = this.entries;

        for (ModelSet entry : entries) {
            if (mask == null || flag == mask[cameraMask]) {
                cache.drawEntry(comparator, xOffset, entry, cameraMask, camKey);
            }
            cameraMask++;
        }
    }

    /**
     * Returns null for any index at or above the entry count. A negative index is not checked and
     * throws. With 3 entries, index 3 gives null and index -1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public ModelSet getEntryAt(int index) {
        return index >= this.getSize(-1144283165)
                ? null
                : this.entries[index];
    }

    /**
     * Same check and result as getEntryAt.
     */
    public ModelSet getEntryOrNull(int index) {
        return index >= this.getSize(-1144283165)
                ? null
                : this.entries[index];
    }

    /**
     * Writes each entry's array position into that entry; linkAll relies on it running before
     * parents are set.
     */
    public void assignIndices() {
        for (int index = 0; index < this.entries.length; index++) {
            this.entries[index].index = index;
        }
    }

    /**
     * Same bounds rule as getEntryAt: null at or past the count, an exception below zero.
     */
    public ModelSet findEntry(int index) {
        if (index >= this.getSize(-1144283165)) {
            return null;
        }
        return this.entries[index];
    }

    /**
     * Returns the live array itself.
     */
    ModelSet[] entriesArray() {
        return this.entries;
    }

    /**
     * Returns the same live array as entriesArray, not a separate copy.
     */
    ModelSet[] entriesCopy() {
        return this.entries;
    }

    /**
     * Returns false when value is 0. A nonzero value returns true only when flag is 1; any other
     * flag byte raises an IllegalStateException, which ErrorTracer wraps.
     */
    static boolean isFlagSet(int value, byte flag) {
        try {
            if (value != 0) {
                if (flag != 1) {
                    throw new IllegalStateException();
                }
                return true;
            }
            return false;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, "em.aq()");
        }
    }

    /**
     * Same drawing rule as renderStatic; localYaw is passed in the slot drawEntry uses for the x
     * offset.
     */
    public static void renderStaticAlt(EntryList list, CurveCache cache, int localYaw,
                                       boolean[] visibilityMap, boolean invertVisibility) {
        if (list == null) {
            list.getSizeCount();
        }

        int viewCode = cache.getViewCode(-2027335263);
        int iterIndex = 0;

        ModelSet[] entries = list.getEntriesOf(-1859505297);
        for (ModelSet set : entries) {
            if (visibilityMap == null || visibilityMap[iterIndex] == invertVisibility) {
                cache.drawEntry(DrawOrder.DEFAULT, localYaw, set, iterIndex, viewCode);
            }
            iterIndex++;
        }
    }

    /**
     * An index at or past the count returns null when dummyFlag is positive. getEntry passes 57,
     * so it always gets null on overflow.
     */
    public ModelSet getEntrySafe(int index, byte dummyFlag) {
        try {
            if (index >= this.getSize(-1144283165)) {
                if (dummyFlag <= 0) {
                    throw new IllegalStateException();
                }
                return null;
            }
            return this.entries[index];
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, "em.ae()");
        }
    }

    /**
     * Loads a position vector. An invalid position yields a default Coordinate. A valid one puts
     * the vector's y first and converts its x and z to tile values.
     */
    static Coordinate currentCoordinate(int dummy) {
        try {
            Vec3 position = TileLocation.loadModel(673890398);
            Coordinate result;
            if (!position.checkValid(1156323304)) {
                if (dummy >= 1383831407) {
                    throw new IllegalStateException();
                }
                result = new Coordinate();
            } else {
                int tileX = Coordinate.toTile((int) position.x, 1114637372);
                int tileY = Coordinate.toTile((int) position.z, -238002142);
                result = new Coordinate((int) position.y, tileX, tileY);
            }

            // Make the position relative to the active scene's base.
            if (result.hasPosition(-1716520626)) {
                if (dummy >= 1383831407) {
                    throw new IllegalStateException();
                }
                result.x -= -393990249 * ElementType2.activeHandler.baseX;
                result.y -= 551507909 * ElementType2.activeHandler.baseY;
            }

            return result;
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, "em.en()");
        }
    }

    /**
     * Entry count, taken from the array length.
     */
    public int getSizeCount() {
        return this.getSize(-1144283165);
    }

    /**
     * Runs two full passes from tick 0 up to the scaled size: first getModelCopy on every entry
     * per tick, then getCachedBase. Every copy finishes before any cached base is read. A scaled
     * size of zero or below skips both passes.
     */
    public void updateAll() {
        int tick = 0;

        while (tick < size * 297138991) {
            ModelSet[] entries = this.entries;
            for (ModelSet entry : entries) {
                entry.getModelCopy(tick);
            }
            tick++;
        }

        tick = 0;
        while (tick < size * 297138991) {
            ModelSet[] entries = this.entries;
            for (ModelSet entry : entries) {
                entry.getCachedBase(tick);
            }
            tick++;
        }
    }

    /**
     * Rebuilds the minimap. It fills every pixel with 1, then draws the inner 102x102 tiles of the
     * plane where settings bits 8 and 16 (mask 24) are clear, and overlays the plane above
     * wherever its bit 8 is set. A second tile pass then draws with random colours, icons are
     * collected over the full 104x104 grid, and the cached flag holder is invalidated.
     */
    static final void buildScene(int plane, int dummy) {
        try {
            int[] pixels = RenderHelper.minimap.pixels;
            int length = pixels.length;
            for (int i = 0; i < length; i++) {
                if (dummy == 1967152709) {
                    throw new IllegalStateException();
                }
                pixels[i] = 1;
            }
            for (int y = 1; y < 103; y++) {
                if (dummy == 1967152709) {
                    throw new IllegalStateException();
                }
                // Rows run bottom-up in steps of 2048 pixels (four 512-wide rows), and each x step
                // moves 4 pixels. For y = 1, the offset is 24628 + 2048 * 102 = 233524; for y =
                // 102, it is 26676.
                int offset = 24628 + 2048 * (103 - y);
                for (int x = 1; x < 103; x++) {
                    if (dummy == 1967152709) {
                        throw new IllegalStateException();
                    }
                    if (0 == (ElementType2.activeHandler.tileSettings[plane][x][y] & 24)) {
                        if (dummy == 1967152709) {
                            throw new IllegalStateException();
                        }
                        ElementType2.activeHandler.sceneGraph.drawMinimapTile(pixels, offset, 512, plane, x, y);
                    }
                    if (plane < 3) {
                        if (dummy == 1967152709) {
                            return;
                        }
                        if (0 != (ElementType2.activeHandler.tileSettings[plane + 1][x][y] & 8)) {
                            if (dummy == 1967152709) {
                                throw new IllegalStateException();
                            }
                            ElementType2.activeHandler.sceneGraph.drawMinimapTile(pixels, offset, 512, plane + 1, x, y);
                        }
                    }
                    offset += 4;
                }
            }
            // Slightly randomised colours for this build.
            int primaryColor = (238 + (int) (Math.random() * 20.0) - 10 << 16) + (238 + (int) (Math.random() * 20.0) - 10 << 8) + (238 + (int) (Math.random() * 20.0) - 10);
            // Each channel is 238 plus (int)(random * 20) - 10, giving a range of 228 to 247. The
            // secondary colour sets only the top channel, at bit 16.
            int secondaryColor = 238 + (int) (Math.random() * 20.0) - 10 << 16;
            // Activated before the second tile pass, which draws through
            // AnimatedObject.renderTile.
            RenderHelper.minimap.activate();
            for (int y = 1; y < 103; y++) {
                if (dummy == 1967152709) {
                    throw new IllegalStateException();
                }
                for (int x = 1; x < 103; x++) {
                    if (dummy == 1967152709) {
                        return;
                    }
                    if (0 == (ElementType2.activeHandler.tileSettings[plane][x][y] & 24)) {
                        if (dummy == 1967152709) {
                            throw new IllegalStateException();
                        }
                        AnimatedObject.renderTile(plane, x, y, primaryColor, secondaryColor, -1607656455);
                    }
                    if (plane < 3 && (ElementType2.activeHandler.tileSettings[1 + plane][x][y] & 8) != 0) {
                        AnimatedObject.renderTile(plane + 1, x, y, primaryColor, secondaryColor, -2130680198);
                    }
                }
            }
            // The count is reset before the scan. Unlike the tile passes, this scan covers every
            // tile from 0 to 103, and a zero tag means no object. An icon is stored only when the
            // definition's icon id is non-negative and the looked-up entry is visible.
            MapIcons.count = 0;
            for (int x = 0; x < 104; x++) {
                if (dummy == 1967152709) {
                    throw new IllegalStateException();
                }
                for (int y = 0; y < 104; y++) {
                    if (dummy == 1967152709) {
                        throw new IllegalStateException();
                    }
                    long tag = ElementType2.activeHandler.sceneGraph.getObjectTag(ElementType2.activeHandler.plane * -634207825, x, y);
                    if (0L != tag) {
                        int iconId = DefinitionLoader.load(Scene.tagToId(tag), (byte) -80).mapIconId * -822016425;
                        if (iconId >= 0) {
                            if (dummy == 1967152709) {
                                throw new IllegalStateException();
                            }
                            if (!CacheTimeUtil.lookupCached(iconId, -972663295).visible) {
                                if (dummy == 1967152709) {
                                    throw new IllegalStateException();
                                }
                            } else {
                                MapIcons.icons[MapIcons.count * -2000003065] = MapElement.resolveIcon(CacheTimeUtil.lookupCached(iconId, -972663295), false, 411192406);
                                MapIcons.iconX[MapIcons.count * -2000003065] = x;
                                MapIcons.iconY[-2000003065 * MapIcons.count] = y;
                                MapIcons.count -= 727511625;
                            }
                        }
                    }
                }
            }
            // Runs after all three passes so the cached state reflects the new minimap.
            FlagHolder.current.invalidate(1767124891);
        } catch (RuntimeException e) {
            throw ErrorTracer.wrap(e, "em.ab()");
        }
    }

    void linkEntryChain() {
        ModelSet[] entries = this.entries;
        for (int i = 0; i < entries.length; i++) {
            ModelSet model = entries[i];
            if (-1987132897 * model.flags >= 0) {
                model.parent = this.entries[-1987132897 * model.flags];
            }
        }
    }
}
