/*
 * Loads a world map from an archive adapter into a grid of region scenes, then draws that grid,
 * its icons and an optional overlay image. A load decodes the map-data and region-data files for a
 * key into mapData, derives the base offset and size from the region extent, fills squares so
 * every cell holds a scene, and sets loaded as its last step. Drawing and hit-testing first turn a
 * view rectangle into a clamped range of squares through getRegionBounds. They then place each
 * square on screen at a scale taken from the active client's world map zoom. Tile drawing goes
 * through one TileCache per rounded-up zoom, and visible elements are grouped by type into
 * elementsByType, either on request or lazily before highlighted markers are drawn.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import net.runelite.api.worldmap.WorldMapRegion;
import net.runelite.api.worldmap.WorldMapRenderer;

/**
 * Exposes squares through getMapRegions and the loaded flag through isLoaded for the
 * WorldMapRenderer interface; the other state is package-visible and set by the load methods.
 */
public final class WorldMapLoader implements WorldMapRenderer {
    /**
     * Written by the tile-rendering methods from the zoom rounded up with Math.ceil at the last
     * call; it is stored as a product with a constant, not as the plain zoom.
     */
    public int zoomLevel = 0;
    public static final int LEVEL_COUNT = 26;
    /**
     * Handed to the constructor of every MapRegionScene built during a load, both for squares with
     * region data and for empty ones.
     */
    final HashMap spriteMap;
    static final int VIEW_RADIUS = 126;
    /**
     * Reset to false at the start of each load and set to true only as the final step; a decode
     * that throws IllegalStateException leaves it false.
     */
    boolean loaded = false;
    /**
     * Passed together with indexStore to renderToCache for each covered square when tiles are
     * rendered.
     */
    final Adapter cacheArchive;
    /**
     * Replaced by a fresh WorldMapData2 on each load before decoding; the region extent, settings,
     * default region and common data used to build squares all come from it.
     */
    WorldMapData2 mapData;
    /**
     * Set true at the start of a load; while it is true, each load method stops before changing
     * loaded, mapData or squares.
     */
    boolean loading = false;
    /**
     * Maps an element type to a LinkedList of the visible elements of that type, in column, then
     * row, then per-square order; it is null until first built and after clearElementMap.
     */
    HashMap elementsByType;
    /**
     * Indexed as [column][row] from the lowest region. After a completed load every cell holds a
     * MapRegionScene, including squares that had no region data.
     */
    MapRegionScene[][] squares;
    /**
     * Holds one TileCache per rounded-up zoom, keyed by a boxed int, created the first time that
     * zoom is rendered and reused by later calls at the same zoom.
     */
    HashMap tileCaches = new HashMap();
    /**
     * Passed unchanged to renderToCache for every square rendered into a tile cache.
     */
    MapLayer[] layers;
    /**
     * Derived from the smallest region x at load time and always read back through the same
     * constant product; it shifts view x coordinates before they are divided into squares.
     */
    int baseX;
    /**
     * Derived from the smallest region y at load time; it shifts view y coordinates the way baseX
     * shifts x.
     */
    int baseY;
    /**
     * Set from the number of region columns at load time; the marker formulas divide by it to map
     * an element's x into the target rectangle.
     */
    int width;
    final Adapter indexStore;
    static final int OFFSET_LIMIT = 54;
    /**
     * Set from the number of region rows at load time; the marker formulas divide by it to map an
     * element's y.
     */
    int height;
    /**
     * Decoded only when an overlay image file exists for the key; otherwise a load leaves it
     * unchanged. While it is null, the overlay drawing methods draw nothing, not even highlighted
     * markers.
     */
    MapOverlay overlay;

    /**
     * Rebuilds the grouping on every call and returns the loader's own HashMap, not a copy; a
     * later rebuild clears and refills that same object, so a held reference sees the new
     * contents.
     */
    public HashMap getElementsByType() {
        rebuildElementMapStatic(this, (byte) 5);
        return this.elementsByType;
    }

    @Override // net.runelite.api.worldmap.WorldMapRenderer
    public WorldMapRegion[][] getMapRegions() {
        return this.squares;
    }

    /**
     * Gives the same answer as isLoaded; the byte argument has no effect.
     */
    public boolean isLoadComplete(byte b) {
        try {
            return this.loaded;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.ai(").append(')').toString());
        }
    }

    /**
     * After this, the overlay drawing methods rebuild the map lazily before drawing markers. A
     * rebuild then creates a new HashMap, so a caller still holding the old map keeps its old
     * contents.
     */
    public final void clearElementMap(int i) {
        try {
            this.elementsByType = null;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.ah(").append(')').toString());
        }
    }

    /**
     * Draws the icons of every square covered by the view rectangle x0..x1, y0..y1 into the screen
     * area whose left is dx0 and bottom is dy1. When z is true, each square first gets setFixed;
     * set goes to drawIcons and set1 to the flashing pass.
     */
    public final void drawTiles(int x0, int y0, int x1, int y1, int dx0, int dy0, int dx1, int dy1, HashSet set, HashSet set1, int blendLevel, int blendArg, boolean z, int guard) {
        try {
            MapArea area = getRegionBounds(x0, y0, x1, y1, 1554017931);
            // Pixel size of one square: the client's world map zoom times 64, truncated, so a zoom
            // of 2.5 gives 160; the width arguments have no effect because getWorldZoom ignores
            // them.
            int scale = (int) (getWorldZoom(dx1 - dx0, x1 - x0, -2141648661) * 64.0f);
            // offX and offY move the view corner x0, y0 by the base offset; subtracting them from
            // a square's position gives its distance from that corner in map units.
            int offX = x0 + (this.baseX * -880574943);
            int offY = y0 + (-2084098245 * this.baseY);
            // Each loop runs from the start index up to but not including start plus count, so a
            // zero or negative count from getRegionBounds draws nothing.
            for (int ry = area.startX * 1522591809; ry < ((-710373919 * area.countX) + (1522591809 * area.startX)); ry++) {
                if (guard == 1884163978) {
                    throw new IllegalStateException();
                }
                for (int rx = area.startY * 1488165319; rx < ((area.startY * 1488165319) + (area.countY * 2053120147)); rx++) {
                    if (guard == 1884163978) {
                        throw new IllegalStateException();
                    }
                    if (z) {
                        this.squares[ry][rx].setFixed((byte) -56);
                    }
                    // x is dx0 + (reflectedQuad position - offX) * scale / 64. y counts up from
                    // dy1 because screen y grows downward, and the added 64 puts the square's top
                    // edge one square height above its bottom. With scale 128 and a distance of
                    // 64, x = dx0 + 128; a square whose regionY position equals offY gets y = dy1
                    // - 128.
                    this.squares[ry][rx].drawIcons(dx0 + ((scale * ((-154392512 * this.squares[ry][rx].reflectedQuad) - offX)) / 64), dy1 - (scale * (((this.squares[ry][rx].regionY * -153965888) - offY) + 64) / 64), scale, set, -1925998605);
                }
            }
            // Flashing icons need both a non-null set1 and a blendLevel above zero; they are drawn
            // in a second full pass, after every square's regular icons.
            if (set1 != null) {
                if (guard == 1884163978) {
                    throw new IllegalStateException();
                }
                if (blendLevel > 0) {
                    if (guard == 1884163978) {
                        throw new IllegalStateException();
                    }
                    for (int ry = 1522591809 * area.startX; ry < ((area.countX * -710373919) + (1522591809 * area.startX)); ry++) {
                        if (guard == 1884163978) {
                            throw new IllegalStateException();
                        }
                        for (int rx = area.startY * 1488165319; rx < ((2053120147 * area.countY) + (1488165319 * area.startY)); rx++) {
                            // set1, blendLevel and blendArg reach every covered square unchanged.
                            this.squares[ry][rx].drawFlashingIcons(set1, blendLevel, blendArg, 459491783);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.az(").append(')').toString());
        }
    }

    /**
     * Hit-tests the view by concatenating what findElementsAt returns for each covered square,
     * column by column. The result is a new LinkedList on each call, and it is empty when no map
     * is loaded.
     */
    public static List collectElements(WorldMapLoader loader, int x0, int y0, int x1, int y1, int dx0, int dy0, int dx1, int dy1, int dw, int dh) {
        if (loader == null) {
            loader.renderTilesBounded(x0, x0, x0, x0, x0, x0, x0, x0);
        }
        LinkedList list = new LinkedList();
        if (!loader.loaded) {
            return list;
        }
        MapArea area = loader.getRegionBounds(x0, y0, x1, y1, 831641532);
        // The scale matches the drawing methods, since getWorldZoom ignores its arguments.
        int scale = (int) (loader.getWorldZoom(dx1, x1 - x0, -2136198446) * 64.0f);
        int offX = x0 + (loader.baseX * -880574943);
        int offY = (loader.baseY * -2084098245) + y0;
        for (int ry = 1522591809 * area.startX; ry < ((area.startX * 1522591809) + (-710373919 * area.countX)); ry++) {
            for (int rx = area.startY * 1488165319; rx < ((1488165319 * area.startY) + (area.countY * 2053120147)); rx++) {
                // The square origin uses the same x formula as the drawing methods, while the y
                // base here is dy0 + dy1; dw and dh are passed to findElementsAt unchanged.
                List data = loader.squares[ry][rx].findElementsAt(dx0 + (((-154392512 * loader.squares[ry][rx].reflectedQuad) - offX) * scale / 64), dy0 + dy1 - ((((loader.squares[ry][rx].regionY * -153965888) - offY) + 64) * scale / 64), scale, dw, dh, (byte) 12);
                if (!data.isEmpty()) {
                    list.addAll(data);
                }
            }
        }
        return list;
    }

    /**
     * Renders every covered square into the TileCache for the current rounded-up zoom, then draws
     * each square's tile at its screen position. The raster target and clip are captured first and
     * put back between the two passes.
     */
    public final void renderView(int x0, int y0, int x1, int y1, int dx0, int dy0, int dx1, int dy1, int flags) {
        try {
            // Captures the current pixel buffer, its width, height and depth array, and the clip
            // in saved, so they can be restored after renderToCache.
            int[] pixels = DrawUtils.pixels;
            int clipX = DrawUtils.width;
            int clipY = DrawUtils.height;
            float[] clipScale = DrawUtils.depth;
            int[] saved = new int[4];
            DrawUtils.saveClip(saved);
            MapArea area = getRegionBounds(x0, y0, x1, y1, -168498436);
            float scale = getWorldZoom(dx1 - dx0, x1 - x0, -2131071909);
            // Tiles are cached at whole zoom steps: a zoom of 2.3 uses the cache for 3, while the
            // drawn size further down keeps the unrounded 2.3.
            int tileZoom = (int) Math.ceil(scale);
            this.zoomLevel = -1523119071 * tileZoom;
            // A TileCache is created and initialised only the first time a zoom is seen; later
            // frames at that zoom reuse it from tileCaches.
            if (!this.tileCaches.containsKey(tileZoom)) {
                if (flags >= -1364433965) {
                    throw new IllegalStateException();
                }
                TileCache cache = new TileCache(tileZoom);
                cache.init(-2093750380);
                this.tileCaches.put(tileZoom, cache);
            }
            // j and i2 are the last column and row, inclusive, which is why these loops use <=; a
            // start of 2 with a count of 3 gives j = 4.
            int j = (1522591809 * area.startX) + (-710373919 * area.countX) + -1;
            int i2 = (1488165319 * area.startY) + (area.countY * 2053120147) + -1;
            for (int i = 1522591809 * area.startX; i <= j; i++) {
                if (flags >= -1364433965) {
                    return;
                }
                for (int k = 1488165319 * area.startY; k <= i2; k++) {
                    if (flags >= -1364433965) {
                        throw new IllegalStateException();
                    }
                    // Every covered square renders into the one shared cache for this zoom, with
                    // the layers and both adapters.
                    this.squares[i][k].renderToCache(tileZoom, (TileCache) this.tileCaches.get(tileZoom), this.layers, this.cacheArchive, this.indexStore, 0.725d);
                }
            }
            // Puts back the buffer, size, depth array and clip captured at the start, so drawTile
            // and later drawing target what the caller had set, whatever renderToCache left in
            // place.
            RasterTarget.set(pixels, clipX, clipY, clipScale);
            DrawUtils.restoreClip(saved);
            // The drawn size uses the unrounded zoom: 2.3 * 64 = 147.2, truncated to 147 pixels.
            int sizeX = (int) (scale * 64.0f);
            int offX = (-880574943 * this.baseX) + x0;
            int offY = y0 + (-2084098245 * this.baseY);
            for (int i3 = 1522591809 * area.startX; i3 < (-710373919 * area.countX) + (area.startX * 1522591809); i3++) {
                if (flags >= -1364433965) {
                    throw new IllegalStateException();
                }
                for (int i4 = 1488165319 * area.startY; i4 < (area.startY * 1488165319) + (2053120147 * area.countY); i4++) {
                    if (flags >= -1364433965) {
                        return;
                    }
                    // Screen position uses the same formula as the icon placement in drawTiles,
                    // with sizeX as the square size.
                    this.squares[i3][i4].drawTile(dx0 + ((((this.squares[i3][i4].reflectedQuad * -154392512) - offX) * sizeX) / 64), dy1 - ((sizeX * (64 + ((this.squares[i3][i4].regionY * -153965888) - offY))) / 64), sizeX, 693227203);
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.ae(").append(')').toString());
        }
    }

    /**
     * Returns the active client's world map zoom; a and b have no effect.
     */
    public float getZoomLevel(int a, int b) {
        return getWorldZoom(a, b, -2134997264);
    }

    /**
     * Returns d*a + b*c, and flag has no effect; for a=2, b=3, c=4, d=5 that is 10 + 12 = 22. With
     * c = 1 - d, the result is a linear blend between a and b.
     */
    static final float blendFloats(float a, float b, float c, float d, int flag) {
        try {
            return ((d * a) + (b * c));
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.ae(").append(')').toString());
        }
    }

    /**
     * Returns the base x offset in the same form that is added to view x coordinates throughout
     * the class.
     */
    public int getBaseX() {
        return -880574943 * this.baseX;
    }

    /**
     * Same rebuild-and-return as getElementsByType; the flag argument is not passed on.
     */
    public HashMap refreshElementMap(byte flag) {
        try {
            rebuildElementMapStatic(this, (byte) 64);
            return this.elementsByType;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.af(").append(')').toString());
        }
    }

    /**
     * Stores the layers, sprite map and two adapters only; squares and mapData stay null until a
     * load method runs.
     */
    public WorldMapLoader(MapLayer[] layers, HashMap spriteMap, Adapter cacheArchive, Adapter indexStore) {
        this.layers = layers;
        this.spriteMap = spriteMap;
        this.cacheArchive = cacheArchive;
        this.indexStore = indexStore;
    }

    /**
     * Loads the map stored under key: it decodes the map, builds the square grid, decodes the
     * optional overlay and sets loaded last. It returns early, with loaded false, if a load is
     * already in progress or if decode throws IllegalStateException.
     */
    public static void loadWorldMap(WorldMapLoader loader, Adapter adapter, String key, boolean preload) {
        if (loader.loading) {
            return;
        }
        // loaded goes false before any data changes, so isLoaded reports false for the whole load;
        // loading stops a second load from starting.
        loader.loaded = false;
        loader.loading = true;
        System.nanoTime();
        // The archive id is the file id of key inside the MAP_DATA group, found by group name and
        // then by file name; decode receives it along with both buffers.
        int archiveId = adapter.getFileIdByName(adapter.getGroupIdByName(ArchiveIndex.MAP_DATA.groupName, 1479170524), key, -692860680);
        // The map-data and region-data files are read under the same key and wrapped in Buffer4
        // for decode.
        Buffer4 mapBuf = new Buffer4(adapter.getFile(ArchiveIndex.MAP_DATA.groupName, key, -776531662));
        Buffer4 nodeBuf = new Buffer4(adapter.getFile(ArchiveIndex.REGION_DATA.groupName, key, -776531662));
        System.nanoTime();
        System.nanoTime();
        // mapData is replaced before decode runs. If decode throws IllegalStateException the
        // method returns, leaving squares and overlay as they were and loaded false.
        loader.mapData = new WorldMapData2();
        try {
            loader.mapData.decode(mapBuf, nodeBuf, archiveId, preload, 1486318099);
        } catch (IllegalStateException e) {
            return;
        }
        // The three prepare steps run on the decoded data before its region extent is read below.
        loader.mapData.prepareRegions(-1053372328);
        loader.mapData.prepareIcons(-2092620151);
        loader.mapData.prepareBounds(330908647);
        // baseX and baseY come from the smallest region coordinates; width and height come from
        // the number of region columns and rows.
        loader.baseX = loader.mapData.getMinRegionX(809987090) * -2115930048;
        loader.baseY = IndexedValue.getMinRegionY(loader.mapData, (byte) -5) * 1265925312;
        loader.width = ((loader.mapData.getMaxRegionX((byte) -8) - loader.mapData.getMinRegionX(1924601276)) + 1) * 831530560;
        loader.height = ((IndexedValue.getMaxRegionY(loader.mapData, 2145358667) - IndexedValue.getMinRegionY(loader.mapData, (byte) -75)) + 1) * 891038144;
        // Grid size is max - min + 1 on each axis: regions with x from 40 to 45 give 6 columns.
        int regionCountX = (loader.mapData.getMaxRegionX((byte) -29) - loader.mapData.getMinRegionX(354015296)) + 1;
        int regionCountY = (IndexedValue.getMaxRegionY(loader.mapData, 1750026470) - IndexedValue.getMinRegionY(loader.mapData, (byte) -5)) + 1;
        System.nanoTime();
        System.nanoTime();
        // Empties the static MapRegionScene cache shared by all scenes before any new scene is
        // built.
        MapRegionScene.cache.clear();
        loader.squares = new MapRegionScene[regionCountX][regionCountY];
        Iterator it = loader.mapData.regions.iterator();
        while (it.hasNext()) {
            Region2 node = (Region2) it.next();
            // Each decoded region gives its own x (from maxLevel) and y (from level); subtracting
            // the minimum turns them into grid indices. With a minimum of 40, 48, region 42, 50
            // lands in squares[2][2], and a second region at the same coordinates replaces the
            // first.
            int sx = node.maxLevel * -310705597;
            int sy = node.level * -567160249;
            int idxX = sx - loader.mapData.getMinRegionX(1744057646);
            int idxY = sy - IndexedValue.getMinRegionY(loader.mapData, (byte) -1);
            // The scene is built with the map settings and sprite map, then filled from its region
            // node and the map's common data.
            loader.squares[idxX][idxY] = new MapRegionScene(sx, sy, loader.mapData.getSettings((byte) 65), loader.spriteMap);
            loader.squares[idxX][idxY].loadRegion(node, loader.mapData.commonData, (byte) -82);
        }
        // Squares without region data still get an empty entry.
        for (int sx2 = 0; sx2 < regionCountX; sx2++) {
            for (int sy2 = 0; sy2 < regionCountY; sy2++) {
                if (null == loader.squares[sx2][sy2]) {
                    // An empty cell gets a scene at minimum + index, so cell [2][2] with a minimum
                    // of 40, 48 becomes region 42, 50; it is filled from defaultRegion instead of
                    // region data.
                    loader.squares[sx2][sy2] = new MapRegionScene(loader.mapData.getMinRegionX(1410327656) + sx2, IndexedValue.getMinRegionY(loader.mapData, (byte) 104) + sy2, loader.mapData.getSettings((byte) 83), loader.spriteMap);
                    loader.squares[sx2][sy2].loadEmpty(loader.mapData.defaultRegion, loader.mapData.commonData, 1544386856);
                }
            }
        }
        System.nanoTime();
        System.nanoTime();
        // The overlay is optional: it is decoded only when OVERLAY_IMAGE has a file for key, and
        // overlay is not reset otherwise.
        if (Adapter.hasFile(adapter, ArchiveIndex.OVERLAY_IMAGE.groupName, key, 65536)) {
            loader.overlay = ImageUtils.decodeImage(adapter.getFile(ArchiveIndex.OVERLAY_IMAGE.groupName, key, -776531662), -1370210548);
        }
        System.nanoTime();
        // The adapter's files and groups are cleared only after the overlay read, which is the
        // last read from the adapter.
        adapter.clearFiles(1853282237);
        adapter.clearGroups((byte) 24);
        // Set last, so isLoaded turns true only once every cell of squares holds a scene.
        loader.loaded = true;
    }

    /**
     * Instance form of loadWorldMap, with the same steps, early returns and failure behaviour; the
     * derivation of each value is explained there.
     */
    public void loadWorldMapFromStore(Adapter adapter, String key, boolean preload) {
        if (this.loading) {
            return;
        }
        this.loaded = false;
        this.loading = true;
        System.nanoTime();
        int archiveId = adapter.getFileIdByName(adapter.getGroupIdByName(ArchiveIndex.MAP_DATA.groupName, 1479170524), key, -45288114);
        Buffer4 mapBuf = new Buffer4(adapter.getFile(ArchiveIndex.MAP_DATA.groupName, key, -776531662));
        Buffer4 nodeBuf = new Buffer4(adapter.getFile(ArchiveIndex.REGION_DATA.groupName, key, -776531662));
        System.nanoTime();
        System.nanoTime();
        this.mapData = new WorldMapData2();
        try {
            this.mapData.decode(mapBuf, nodeBuf, archiveId, preload, 443698036);
        } catch (IllegalStateException e) {
            return;
        }
        this.mapData.prepareRegions(-783061939);
        this.mapData.prepareIcons(-2115498830);
        this.mapData.prepareBounds(-1207125765);
        this.baseX = this.mapData.getMinRegionX(1846892529) * -2115930048;
        this.baseY = IndexedValue.getMinRegionY(this.mapData, (byte) 40) * 1265925312;
        this.width = ((this.mapData.getMaxRegionX((byte) -25) - this.mapData.getMinRegionX(718645935)) + 1) * 831530560;
        this.height = ((IndexedValue.getMaxRegionY(this.mapData, 1348626048) - IndexedValue.getMinRegionY(this.mapData, (byte) 5)) + 1) * 891038144;
        int regionCountX = (this.mapData.getMaxRegionX((byte) -28) - this.mapData.getMinRegionX(739188513)) + 1;
        int regionCountY = (IndexedValue.getMaxRegionY(this.mapData, 1490780503) - IndexedValue.getMinRegionY(this.mapData, (byte) -13)) + 1;
        System.nanoTime();
        System.nanoTime();
        MapRegionScene.cache.clear();
        this.squares = new MapRegionScene[regionCountX][regionCountY];
        Iterator it = this.mapData.regions.iterator();
        while (it.hasNext()) {
            Region2 node = (Region2) it.next();
            int sx = node.maxLevel * -310705597;
            int sy = node.level * -567160249;
            int idxX = sx - this.mapData.getMinRegionX(2034131333);
            int idxY = sy - IndexedValue.getMinRegionY(this.mapData, (byte) 35);
            this.squares[idxX][idxY] = new MapRegionScene(sx, sy, this.mapData.getSettings((byte) 102), this.spriteMap);
            this.squares[idxX][idxY].loadRegion(node, this.mapData.commonData, (byte) 44);
        }
        for (int sx2 = 0; sx2 < regionCountX; sx2++) {
            for (int sy2 = 0; sy2 < regionCountY; sy2++) {
                if (null == this.squares[sx2][sy2]) {
                    this.squares[sx2][sy2] = new MapRegionScene(this.mapData.getMinRegionX(866248320) + sx2, IndexedValue.getMinRegionY(this.mapData, (byte) 49) + sy2, this.mapData.getSettings((byte) 94), this.spriteMap);
                    this.squares[sx2][sy2].loadEmpty(this.mapData.defaultRegion, this.mapData.commonData, -930367743);
                }
            }
        }
        System.nanoTime();
        System.nanoTime();
        if (Adapter.hasFile(adapter, ArchiveIndex.OVERLAY_IMAGE.groupName, key, 65536)) {
            this.overlay = ImageUtils.decodeImage(adapter.getFile(ArchiveIndex.OVERLAY_IMAGE.groupName, key, -776531662), -569352854);
        }
        System.nanoTime();
        adapter.clearFiles(1755088883);
        adapter.clearGroups((byte) 79);
        this.loaded = true;
    }

    /**
     * Static form of getRegionBounds for a given loader, without the error wrapping; it reads
     * mapData and squares, so it needs a completed load.
     */
    public static MapArea computeRegionBounds(WorldMapLoader loader, int x0, int y0, int x1, int y1) {
        if (loader == null) {
            loader.computeBoundsAlt(x0, x0, x0, x0);
        }
        MapArea area = new MapArea(loader);
        int left = x0 + (loader.baseX * -880574943);
        int top = y0 + (loader.baseY * -2084098245);
        int right = x1 + (loader.baseX * -880574943);
        int bottom = y1 + (-2084098245 * loader.baseY);
        // Java division truncates toward zero, so shifted coordinates from -63 to 63 all give
        // square 0, and only -64 and below give a negative index.
        int tileX0 = left / 64;
        int tileY0 = top / 64;
        int tileX1 = right / 64;
        int tileY1 = bottom / 64;
        area.countX = (1 + (tileX1 - tileX0)) * 2145416737;
        area.countY = (1 + (tileY1 - tileY0)) * 1775893915;
        area.startX = (tileX0 - loader.mapData.getMinRegionX(1481509238)) * 1030694849;
        area.startY = (tileY0 - IndexedValue.getMinRegionY(loader.mapData, (byte) 73)) * 1928091639;
        if (1522591809 * area.startX < 0) {
            area.countX += 365684321 * area.startX;
            area.startX = 0;
        }
        if ((area.startX * 1522591809) > (loader.squares.length - (-710373919 * area.countX))) {
            area.countX = (loader.squares.length - (area.startX * 1522591809)) * 2145416737;
        }
        if ((1488165319 * area.startY) < 0) {
            area.countY += area.startY * 744932989;
            area.startY = 0;
        }
        if ((area.startY * 1488165319) > (loader.squares[0].length - (area.countY * 2053120147))) {
            area.countY = 1775893915 * (loader.squares[0].length - (area.startY * 1488165319));
        }
        area.countX = Math.min(-710373919 * area.countX, loader.squares.length) * 2145416737;
        area.countY = Math.min(area.countY * 2053120147, loader.squares[0].length) * 1775893915;
        return area;
    }

    /**
     * Draws the overlay and, in the visible half of each blink period, a marker for every element
     * whose type is in set. x1 and y1 act as the target's width and height in the marker formula.
     */
    public static void drawElements(WorldMapLoader loader, int x0, int y0, int x1, int y1, HashSet set, int flags, int period, byte guard) {
        if (loader == null) {
            loader.drawElementsAt(x0, x0, x0, x0, set, x0, x0, guard);
            return;
        }
        try {
            if (null == loader.overlay) {
                if (guard <= 30) {
                    throw new IllegalStateException();
                }
                return;
            }
            loader.overlay.draw(x0, y0, x1, y1);
            if (flags > 0) {
                if (guard <= 30) {
                    throw new IllegalStateException();
                }
                // Blink test: with period 30, flags 10 draws because 10 % 30 = 10 < 15, while
                // flags 20 does not. A period of 0 throws ArithmeticException, and a period of 1
                // never draws because 1 / 2 is 0.
                if (flags % period < period / 2) {
                    // The type map is built lazily, only when markers are about to be drawn.
                    if (loader.elementsByType == null) {
                        if (guard <= 30) {
                            throw new IllegalStateException();
                        }
                        rebuildElementMapStatic(loader, (byte) 24);
                    }
                    Iterator it = set.iterator();
                    while (it.hasNext()) {
                        int intValue = ((Integer) it.next()).intValue();
                        // Types in set that have no visible elements have no list and are skipped.
                        List list = (List) loader.elementsByType.get(Integer.valueOf(intValue));
                        if (list == null) {
                            if (guard <= 30) {
                                throw new IllegalStateException();
                            }
                        } else {
                            Iterator it2 = list.iterator();
                            while (it2.hasNext()) {
                                if (guard <= 30) {
                                    throw new IllegalStateException();
                                }
                                WorldMapElement element = (WorldMapElement) it2.next();
                                // The marker scales the element origin, minus the base offset,
                                // from the map width and height into the x1-by-y1 rectangle, with
                                // y flipped so that larger map y sits higher on screen. An origin
                                // halfway across the map lands at x0 + x1 / 2; each marker is a
                                // filled circle of size 2.
                                DrawUtils.fillCircle((x1 * ((1850559261 * element.origin.x) - (loader.baseX * -880574943))) / (loader.width * 695473065) + x0, (y1 - ((y1 * ((element.origin.y * -1595184503) - (loader.baseY * -2084098245))) / (loader.height * 240793367))) + y0, 2, 16776960, 256);
                            }
                        }
                    }
                    return;
                }
                if (guard <= 30) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.aj(").append(')').toString());
        }
    }

    /**
     * Instance form of the load sequence in loadWorldMap, with identical steps and early returns.
     */
    public void parseWorldMap(Adapter adapter, String key, boolean preload) {
        if (this.loading) {
            return;
        }
        this.loaded = false;
        this.loading = true;
        System.nanoTime();
        int archiveId = adapter.getFileIdByName(adapter.getGroupIdByName(ArchiveIndex.MAP_DATA.groupName, 1479170524), key, -1241650034);
        Buffer4 mapBuf = new Buffer4(adapter.getFile(ArchiveIndex.MAP_DATA.groupName, key, -776531662));
        Buffer4 nodeBuf = new Buffer4(adapter.getFile(ArchiveIndex.REGION_DATA.groupName, key, -776531662));
        System.nanoTime();
        System.nanoTime();
        this.mapData = new WorldMapData2();
        try {
            this.mapData.decode(mapBuf, nodeBuf, archiveId, preload, -537737434);
        } catch (IllegalStateException e) {
            return;
        }
        this.mapData.prepareRegions(-1144907024);
        this.mapData.prepareIcons(-2133954512);
        this.mapData.prepareBounds(1175612347);
        this.baseX = this.mapData.getMinRegionX(796614098) * -2115930048;
        this.baseY = IndexedValue.getMinRegionY(this.mapData, (byte) 59) * 1265925312;
        this.width = ((this.mapData.getMaxRegionX((byte) -59) - this.mapData.getMinRegionX(1456202387)) + 1) * 831530560;
        this.height = ((IndexedValue.getMaxRegionY(this.mapData, 1020405737) - IndexedValue.getMinRegionY(this.mapData, (byte) -97)) + 1) * 891038144;
        int regionCountX = (this.mapData.getMaxRegionX((byte) -35) - this.mapData.getMinRegionX(1985745030)) + 1;
        int regionCountY = (IndexedValue.getMaxRegionY(this.mapData, 1482855345) - IndexedValue.getMinRegionY(this.mapData, (byte) 91)) + 1;
        System.nanoTime();
        System.nanoTime();
        MapRegionScene.cache.clear();
        this.squares = new MapRegionScene[regionCountX][regionCountY];
        Iterator it = this.mapData.regions.iterator();
        while (it.hasNext()) {
            Region2 node = (Region2) it.next();
            int sx = node.maxLevel * -310705597;
            int sy = node.level * -567160249;
            int idxX = sx - this.mapData.getMinRegionX(1030139531);
            int idxY = sy - IndexedValue.getMinRegionY(this.mapData, (byte) -45);
            this.squares[idxX][idxY] = new MapRegionScene(sx, sy, this.mapData.getSettings((byte) 110), this.spriteMap);
            this.squares[idxX][idxY].loadRegion(node, this.mapData.commonData, (byte) 59);
        }
        for (int sx2 = 0; sx2 < regionCountX; sx2++) {
            for (int sy2 = 0; sy2 < regionCountY; sy2++) {
                if (null == this.squares[sx2][sy2]) {
                    this.squares[sx2][sy2] = new MapRegionScene(this.mapData.getMinRegionX(1361108148) + sx2, IndexedValue.getMinRegionY(this.mapData, (byte) -10) + sy2, this.mapData.getSettings((byte) 111), this.spriteMap);
                    this.squares[sx2][sy2].loadEmpty(this.mapData.defaultRegion, this.mapData.commonData, -650400007);
                }
            }
        }
        System.nanoTime();
        System.nanoTime();
        if (Adapter.hasFile(adapter, ArchiveIndex.OVERLAY_IMAGE.groupName, key, 65536)) {
            this.overlay = ImageUtils.decodeImage(adapter.getFile(ArchiveIndex.OVERLAY_IMAGE.groupName, key, -776531662), -1513112461);
        }
        System.nanoTime();
        adapter.clearFiles(1450824389);
        adapter.clearGroups((byte) 3);
        this.loaded = true;
    }

    /**
     * Same two passes as renderView, without the flags check and without error wrapping.
     */
    public final void renderTilesRaw(int x0, int y0, int x1, int y1, int dx0, int dy0, int dx1, int dy1) {
        int[] pixels = DrawUtils.pixels;
        int clipX = DrawUtils.width;
        int clipY = DrawUtils.height;
        float[] clipScale = DrawUtils.depth;
        int[] saved = new int[4];
        DrawUtils.saveClip(saved);
        MapArea area = getRegionBounds(x0, y0, x1, y1, -584854811);
        float scale = getWorldZoom(dx1 - dx0, x1 - x0, -2130965007);
        int tileZoom = (int) Math.ceil(scale);
        this.zoomLevel = -1523119071 * tileZoom;
        if (!this.tileCaches.containsKey(tileZoom)) {
            TileCache cache = new TileCache(tileZoom);
            cache.init(-1033340767);
            this.tileCaches.put(tileZoom, cache);
        }
        int j = ((-710373919 * area.countX) + (1522591809 * area.startX)) - 1;
        int i2 = ((area.countY * 2053120147) + (1488165319 * area.startY)) - 1;
        for (int i = 1522591809 * area.startX; i <= j; i++) {
            for (int k = 1488165319 * area.startY; k <= i2; k++) {
                this.squares[i][k].renderToCache(tileZoom, (TileCache) this.tileCaches.get(tileZoom), this.layers, this.cacheArchive, this.indexStore, 0.725d);
            }
        }
        RasterTarget.set(pixels, clipX, clipY, clipScale);
        DrawUtils.restoreClip(saved);
        int sizeX = (int) (scale * 64.0f);
        int offX = (-880574943 * this.baseX) + x0;
        int offY = y0 + (-2084098245 * this.baseY);
        for (int i3 = 1522591809 * area.startX; i3 < (area.countX * (-710373919)) + (area.startX * 1522591809); i3++) {
            for (int i4 = 1488165319 * area.startY; i4 < (area.startY * 1488165319) + (2053120147 * area.countY); i4++) {
                this.squares[i3][i4].drawTile(dx0 + ((((this.squares[i3][i4].reflectedQuad * -154392512) - offX) * sizeX) / 64), dy1 - ((sizeX * (64 + ((this.squares[i3][i4].regionY * (-153965888)) - offY))) / 64), sizeX, -1425620140);
            }
        }
    }

    /**
     * Static form of the load sequence for a given loader, with the guard byte checks; runtime
     * failures are rethrown wrapped with a fixed tag.
     */
    public static void loadWorldMapStatic(WorldMapLoader loader, Adapter adapter, String key, boolean preload, byte guard) {
        if (loader == null) {
            loader.decodeWorldMap(adapter, key, preload, guard);
            return;
        }
        try {
            if (loader.loading) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                return;
            }
            loader.loaded = false;
            loader.loading = true;
            System.nanoTime();
            int archiveId = adapter.getFileIdByName(adapter.getGroupIdByName(ArchiveIndex.MAP_DATA.groupName, 1479170524), key, 403409070);
            Buffer4 mapBuf = new Buffer4(adapter.getFile(ArchiveIndex.MAP_DATA.groupName, key, -776531662));
            Buffer4 nodeBuf = new Buffer4(adapter.getFile(ArchiveIndex.REGION_DATA.groupName, key, -776531662));
            System.nanoTime();
            System.nanoTime();
            loader.mapData = new WorldMapData2();
            try {
                loader.mapData.decode(mapBuf, nodeBuf, archiveId, preload, 1255024857);
            } catch (IllegalStateException e) {
                return;
            }
            loader.mapData.prepareRegions(-1740178909);
            loader.mapData.prepareIcons(-2137167781);
            loader.mapData.prepareBounds(1888406337);
            loader.baseX = loader.mapData.getMinRegionX(1679507384) * -2115930048;
            loader.baseY = IndexedValue.getMinRegionY(loader.mapData, (byte) 33) * 1265925312;
            loader.width = ((loader.mapData.getMaxRegionX((byte) -70) - loader.mapData.getMinRegionX(1970494699)) + 1) * 831530560;
            loader.height = ((IndexedValue.getMaxRegionY(loader.mapData, 633671256) - IndexedValue.getMinRegionY(loader.mapData, (byte) -14)) + 1) * 891038144;
            int regionCountX = (loader.mapData.getMaxRegionX((byte) -65) - loader.mapData.getMinRegionX(1242169733)) + 1;
            int regionCountY = (IndexedValue.getMaxRegionY(loader.mapData, 581730022) - IndexedValue.getMinRegionY(loader.mapData, (byte) -54)) + 1;
            System.nanoTime();
            System.nanoTime();
            MapRegionScene.cache.clear();
            loader.squares = new MapRegionScene[regionCountX][regionCountY];
            Iterator it = loader.mapData.regions.iterator();
            while (it.hasNext()) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                Region2 node = (Region2) it.next();
                int sx = node.maxLevel * -310705597;
                int sy = node.level * -567160249;
                int idxX = sx - loader.mapData.getMinRegionX(939739500);
                int idxY = sy - IndexedValue.getMinRegionY(loader.mapData, (byte) -37);
                loader.squares[idxX][idxY] = new MapRegionScene(sx, sy, loader.mapData.getSettings((byte) 118), loader.spriteMap);
                loader.squares[idxX][idxY].loadRegion(node, loader.mapData.commonData, (byte) 30);
            }
            for (int sx2 = 0; sx2 < regionCountX; sx2++) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                for (int sy2 = 0; sy2 < regionCountY; sy2++) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }
                    if (null == loader.squares[sx2][sy2]) {
                        if (guard == 1) {
                            throw new IllegalStateException();
                        }
                        loader.squares[sx2][sy2] = new MapRegionScene(loader.mapData.getMinRegionX(1391700180) + sx2, IndexedValue.getMinRegionY(loader.mapData, (byte) 28) + sy2, loader.mapData.getSettings((byte) 115), loader.spriteMap);
                        loader.squares[sx2][sy2].loadEmpty(loader.mapData.defaultRegion, loader.mapData.commonData, 958327332);
                    }
                }
            }
            System.nanoTime();
            System.nanoTime();
            if (Adapter.hasFile(adapter, ArchiveIndex.OVERLAY_IMAGE.groupName, key, 65536)) {
                loader.overlay = ImageUtils.decodeImage(adapter.getFile(ArchiveIndex.OVERLAY_IMAGE.groupName, key, -776531662), -1468180140);
            }
            System.nanoTime();
            adapter.clearFiles(2025157697);
            adapter.clearGroups((byte) 77);
            loader.loaded = true;
        } catch (RuntimeException e2) {
            throw ErrorWrapper.wrap(e2, new StringBuilder().append("ge.aq(").append(')').toString());
        }
    }

    /**
     * True only after a load has finished building squares and reading the overlay.
     */
    @Override // net.runelite.api.worldmap.WorldMapRenderer
    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Same two passes as renderView (tile cache fill, then drawTile), without the flags check or
     * error wrapping.
     */
    public final void renderTilesBounded(int x0, int y0, int x1, int y1, int dx0, int dy0, int dx1, int dy1) {
        int[] pixels = DrawUtils.pixels;
        int clipX = DrawUtils.width;
        int clipY = DrawUtils.height;
        float[] clipScale = DrawUtils.depth;
        int[] saved = new int[4];
        DrawUtils.saveClip(saved);
        MapArea area = getRegionBounds(x0, y0, x1, y1, 1148796746);
        float scale = getWorldZoom(dx1 - dx0, x1 - x0, -2141313859);
        int tileZoom = (int) Math.ceil(scale);
        this.zoomLevel = -1523119071 * tileZoom;
        if (!this.tileCaches.containsKey(tileZoom)) {
            TileCache cache = new TileCache(tileZoom);
            cache.init(-1012684655);
            this.tileCaches.put(tileZoom, cache);
        }
        int j = (1522591809 * area.startX) + (-710373919 * area.countX) + -1;
        int i2 = (1488165319 * area.startY) + (area.countY * 2053120147) + -1;
        for (int i = 1522591809 * area.startX; i <= j; i++) {
            for (int k = 1488165319 * area.startY; k <= i2; k++) {
                this.squares[i][k].renderToCache(tileZoom, (TileCache) this.tileCaches.get(tileZoom), this.layers, this.cacheArchive, this.indexStore, 0.725d);
            }
        }
        RasterTarget.set(pixels, clipX, clipY, clipScale);
        DrawUtils.restoreClip(saved);
        int sizeX = (int) (scale * 64.0f);
        int offX = (-880574943 * this.baseX) + x0;
        int offY = y0 + (-2084098245 * this.baseY);
        for (int i3 = 1522591809 * area.startX; i3 < (-710373919 * area.countX) + (area.startX * 1522591809); i3++) {
            for (int i4 = 1488165319 * area.startY; i4 < (area.startY * 1488165319) + (2053120147 * area.countY); i4++) {
                this.squares[i3][i4].drawTile(dx0 + ((((this.squares[i3][i4].reflectedQuad * -154392512) - offX) * sizeX) / 64), dy1 - ((sizeX * (64 + ((this.squares[i3][i4].regionY * -153965888) - offY))) / 64), sizeX, -1274671651);
            }
        }
    }

    /**
     * Regroups the visible elements of every square by type, clearing and reusing the existing
     * map, or creating one when it is null. Elements that fail WorldMapElement.isVisible are left
     * out, and it needs a completed load because it walks squares.
     */
    public static void buildElementIndex(WorldMapLoader loader) {
        if (null == loader.elementsByType) {
            loader.elementsByType = new HashMap();
        }
        loader.elementsByType.clear();
        for (int x = 0; x < loader.squares.length; x++) {
            for (int y = 0; y < loader.squares[x].length; y++) {
                for (WorldMapElement element : (List<WorldMapElement>) loader.squares[x][y].getElements(-1914208895)) {
                    if (WorldMapElement.isVisible(element, -1731439450)) {
                        int type = element.getType(-1059418021);
                        // The first element of a type creates that type's LinkedList and later
                        // ones append to it, so each list keeps the column, row and per-square
                        // order of the scan.
                        if (!loader.elementsByType.containsKey(Integer.valueOf(type))) {
                            LinkedList list = new LinkedList();
                            list.add(element);
                            loader.elementsByType.put(Integer.valueOf(type), list);
                        } else {
                            ((List) loader.elementsByType.get(Integer.valueOf(type))).add(element);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same icon pass and flashing-icon pass as drawTiles, without the guard checks or error
     * wrapping.
     */
    public final void renderTiles(int x0, int y0, int x1, int y1, int dx0, int dy0, int dx1, int dy1, HashSet set, HashSet set1, int blendLevel, int blendArg, boolean z) {
        MapArea area = getRegionBounds(x0, y0, x1, y1, 1303532793);
        int scale = (int) (getWorldZoom(dx1 - dx0, x1 - x0, -2132258961) * 64.0f);
        int offX = x0 + (this.baseX * -880574943);
        int offY = y0 + (-2084098245 * this.baseY);
        for (int ry = area.startX * 1522591809; ry < ((-710373919 * area.countX) + (1522591809 * area.startX)); ry++) {
            for (int rx = area.startY * 1488165319; rx < ((area.startY * 1488165319) + (area.countY * 2053120147)); rx++) {
                if (z) {
                    this.squares[ry][rx].setFixed((byte) -8);
                }
                this.squares[ry][rx].drawIcons(dx0 + ((scale * ((-154392512 * this.squares[ry][rx].reflectedQuad) - offX)) / 64), dy1 - (scale * (((this.squares[ry][rx].regionY * -153965888) - offY) + 64) / 64), scale, set, -1925998605);
            }
        }
        if (set1 != null && blendLevel > 0) {
            for (int ry2 = 1522591809 * area.startX; ry2 < ((area.countX * -710373919) + (1522591809 * area.startX)); ry2++) {
                for (int rx2 = area.startY * 1488165319; rx2 < ((2053120147 * area.countY) + (1488165319 * area.startY)); rx2++) {
                    this.squares[ry2][rx2].drawFlashingIcons(set1, blendLevel, blendArg, 459491783);
                }
            }
        }
    }

    /**
     * Static form of the load sequence in loadWorldMap for a given loader, with identical steps
     * and early returns.
     */
    public static void readWorldMap(WorldMapLoader loader, Adapter adapter, String key, boolean preload) {
        if (loader.loading) {
            return;
        }
        loader.loaded = false;
        loader.loading = true;
        System.nanoTime();
        int archiveId = adapter.getFileIdByName(adapter.getGroupIdByName(ArchiveIndex.MAP_DATA.groupName, 1479170524), key, -1035683544);
        Buffer4 mapBuf = new Buffer4(adapter.getFile(ArchiveIndex.MAP_DATA.groupName, key, -776531662));
        Buffer4 nodeBuf = new Buffer4(adapter.getFile(ArchiveIndex.REGION_DATA.groupName, key, -776531662));
        System.nanoTime();
        System.nanoTime();
        loader.mapData = new WorldMapData2();
        try {
            loader.mapData.decode(mapBuf, nodeBuf, archiveId, preload, 314492871);
        } catch (IllegalStateException e) {
            return;
        }
        loader.mapData.prepareRegions(-483066440);
        loader.mapData.prepareIcons(-2128546959);
        loader.mapData.prepareBounds(2059372645);
        loader.baseX = loader.mapData.getMinRegionX(501809593) * -2115930048;
        loader.baseY = IndexedValue.getMinRegionY(loader.mapData, (byte) -2) * 1265925312;
        loader.width = ((loader.mapData.getMaxRegionX((byte) -32) - loader.mapData.getMinRegionX(1728456497)) + 1) * 831530560;
        loader.height = ((IndexedValue.getMaxRegionY(loader.mapData, 1852155416) - IndexedValue.getMinRegionY(loader.mapData, (byte) 16)) + 1) * 891038144;
        int regionCountX = (loader.mapData.getMaxRegionX((byte) -31) - loader.mapData.getMinRegionX(118766423)) + 1;
        int regionCountY = (IndexedValue.getMaxRegionY(loader.mapData, 813540354) - IndexedValue.getMinRegionY(loader.mapData, (byte) 12)) + 1;
        System.nanoTime();
        System.nanoTime();
        MapRegionScene.cache.clear();
        loader.squares = new MapRegionScene[regionCountX][regionCountY];
        Iterator it = loader.mapData.regions.iterator();
        while (it.hasNext()) {
            Region2 node = (Region2) it.next();
            int sx = node.maxLevel * -310705597;
            int sy = node.level * -567160249;
            int idxX = sx - loader.mapData.getMinRegionX(1569739645);
            int idxY = sy - IndexedValue.getMinRegionY(loader.mapData, (byte) 112);
            loader.squares[idxX][idxY] = new MapRegionScene(sx, sy, loader.mapData.getSettings((byte) 82), loader.spriteMap);
            loader.squares[idxX][idxY].loadRegion(node, loader.mapData.commonData, (byte) -34);
        }
        for (int sx2 = 0; sx2 < regionCountX; sx2++) {
            for (int sy2 = 0; sy2 < regionCountY; sy2++) {
                if (null == loader.squares[sx2][sy2]) {
                    loader.squares[sx2][sy2] = new MapRegionScene(loader.mapData.getMinRegionX(163287697) + sx2, IndexedValue.getMinRegionY(loader.mapData, (byte) 93) + sy2, loader.mapData.getSettings((byte) 110), loader.spriteMap);
                    loader.squares[sx2][sy2].loadEmpty(loader.mapData.defaultRegion, loader.mapData.commonData, 1531830338);
                }
            }
        }
        System.nanoTime();
        System.nanoTime();
        if (Adapter.hasFile(adapter, ArchiveIndex.OVERLAY_IMAGE.groupName, key, 65536)) {
            loader.overlay = ImageUtils.decodeImage(adapter.getFile(ArchiveIndex.OVERLAY_IMAGE.groupName, key, -776531662), -1413243090);
        }
        System.nanoTime();
        adapter.clearFiles(1851129564);
        adapter.clearGroups((byte) 85);
        loader.loaded = true;
    }

    /**
     * Rebuilds the grouping and returns the loader's own map, like getElementsByType.
     */
    public HashMap fetchElementsByType() {
        rebuildElementMapStatic(this, (byte) -93);
        return this.elementsByType;
    }

    /**
     * Draws the overlay and then markers for the types in set, using the blink rule shown below;
     * nothing at all is drawn while overlay is null.
     */
    public void drawOverlayElements(int x0, int y0, int x1, int y1, HashSet set, int flags, int period) {
        if (null == this.overlay) {
            return;
        }
        this.overlay.draw(x0, y0, x1, y1);
        // Highlighted elements blink: drawn during the first half of each period.
        if (flags > 0 && flags % period < period / 2) {
            // The map is built only when it is null; an existing map is used as it stands, even if
            // squares changed after it was built.
            if (this.elementsByType == null) {
                rebuildElementMapStatic(this, (byte) 116);
            }
            Iterator it = set.iterator();
            while (it.hasNext()) {
                int intValue = ((Integer) it.next()).intValue();
                List list = (List) this.elementsByType.get(Integer.valueOf(intValue));
                if (list != null) {
                    Iterator it2 = list.iterator();
                    while (it2.hasNext()) {
                        WorldMapElement element = (WorldMapElement) it2.next();
                        // The marker scales the element origin, minus the base offset, into the
                        // x1-by-y1 rectangle placed at x0, y0, with y flipped so larger map y sits
                        // higher on screen.
                        DrawUtils.fillCircle((x1 * ((1850559261 * element.origin.x) - (this.baseX * -880574943))) / (this.width * 695473065) + x0, (y1 - ((y1 * ((element.origin.y * -1595184503) - (this.baseY * -2084098245))) / (this.height * 240793367))) + y0, 2, 16776960, 256);
                    }
                }
            }
        }
    }

    /**
     * Delegates to mapData, and the flag has no effect; before the first load mapData is null, and
     * the call fails with a wrapped NullPointerException.
     */
    public int getPlaneCount(byte flag) {
        try {
            return this.mapData.getPlaneCount(-188507605);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.ad(").append(')').toString());
        }
    }

    /**
     * Same range calculation as getRegionBounds, without the flag checks or error wrapping.
     */
    MapArea computeBounds(int x0, int y0, int x1, int y1) {
        MapArea area = new MapArea(this);
        int left = x0 + (this.baseX * -880574943);
        int top = y0 + (this.baseY * -2084098245);
        int right = x1 + (this.baseX * -880574943);
        int bottom = y1 + (-2084098245 * this.baseY);
        int tileX0 = left / 64;
        int tileY0 = top / 64;
        int tileX1 = right / 64;
        int tileY1 = bottom / 64;
        area.countX = (1 + (tileX1 - tileX0)) * 2145416737;
        area.countY = (1 + (tileY1 - tileY0)) * 1775893915;
        area.startX = (tileX0 - this.mapData.getMinRegionX(428595799)) * 1030694849;
        area.startY = (tileY0 - IndexedValue.getMinRegionY(this.mapData, (byte) 4)) * 1928091639;
        if (1522591809 * area.startX < 0) {
            area.countX += 365684321 * area.startX;
            area.startX = 0;
        }
        if ((area.startX * 1522591809) > (this.squares.length - (-710373919 * area.countX))) {
            area.countX = (this.squares.length - (area.startX * 1522591809)) * 2145416737;
        }
        if ((1488165319 * area.startY) < 0) {
            area.countY += area.startY * 744932989;
            area.startY = 0;
        }
        if ((area.startY * 1488165319) > (this.squares[0].length - (area.countY * 2053120147))) {
            area.countY = 1775893915 * (this.squares[0].length - (area.startY * 1488165319));
        }
        area.countX = Math.min(-710373919 * area.countX, this.squares.length) * 2145416737;
        area.countY = Math.min(area.countY * 2053120147, this.squares[0].length) * 1775893915;
        return area;
    }

    /**
     * Same icon pass and flashing-icon pass as drawTiles, without the guard checks or error
     * wrapping.
     */
    public final void renderTilesClipped(int x0, int y0, int x1, int y1, int dx0, int dy0, int dx1, int dy1, HashSet set, HashSet set1, int blendLevel, int blendArg, boolean z) {
        MapArea area = getRegionBounds(x0, y0, x1, y1, 1186203584);
        int scale = (int) (getWorldZoom(dx1 - dx0, x1 - x0, -2143462068) * 64.0f);
        int offX = x0 + (this.baseX * -880574943);
        int offY = y0 + (-2084098245 * this.baseY);
        for (int ry = area.startX * 1522591809; ry < ((-710373919 * area.countX) + (1522591809 * area.startX)); ry++) {
            for (int rx = area.startY * 1488165319; rx < ((area.startY * 1488165319) + (area.countY * 2053120147)); rx++) {
                if (z) {
                    this.squares[ry][rx].setFixed((byte) -72);
                }
                this.squares[ry][rx].drawIcons(dx0 + ((scale * ((-154392512 * this.squares[ry][rx].reflectedQuad) - offX)) / 64), dy1 - (scale * (((this.squares[ry][rx].regionY * -153965888) - offY) + 64) / 64), scale, set, -1925998605);
            }
        }
        if (set1 != null && blendLevel > 0) {
            for (int ry2 = 1522591809 * area.startX; ry2 < ((area.countX * -710373919) + (1522591809 * area.startX)); ry2++) {
                for (int rx2 = area.startY * 1488165319; rx2 < ((2053120147 * area.countY) + (1488165319 * area.startY)); rx2++) {
                    this.squares[ry2][rx2].drawFlashingIcons(set1, blendLevel, blendArg, 459491783);
                }
            }
        }
    }

    /**
     * Returns the same load state as isLoaded.
     */
    public boolean isLoadedFlag() {
        return this.loaded;
    }

    /**
     * Static form of getRegionBounds for a given loader; it needs a completed load.
     */
    public static MapArea computeBoundsOf(WorldMapLoader loader, int x0, int y0, int x1, int y1) {
        if (loader == null) {
            loader.fetchElementsByType();
        }
        MapArea area = new MapArea(loader);
        int left = x0 + (loader.baseX * -880574943);
        int top = y0 + (loader.baseY * -2084098245);
        int right = x1 + (loader.baseX * -880574943);
        int bottom = y1 + (-2084098245 * loader.baseY);
        int tileX0 = left / 64;
        int tileY0 = top / 64;
        int tileX1 = right / 64;
        int tileY1 = bottom / 64;
        area.countX = (1 + (tileX1 - tileX0)) * 2145416737;
        area.countY = (1 + (tileY1 - tileY0)) * 1775893915;
        area.startX = (tileX0 - loader.mapData.getMinRegionX(857892311)) * 1030694849;
        area.startY = (tileY0 - IndexedValue.getMinRegionY(loader.mapData, (byte) 43)) * 1928091639;
        if (1522591809 * area.startX < 0) {
            area.countX += 365684321 * area.startX;
            area.startX = 0;
        }
        if ((area.startX * 1522591809) > (loader.squares.length - (-710373919 * area.countX))) {
            area.countX = (loader.squares.length - (area.startX * 1522591809)) * 2145416737;
        }
        if ((1488165319 * area.startY) < 0) {
            area.countY += area.startY * 744932989;
            area.startY = 0;
        }
        if ((area.startY * 1488165319) > (loader.squares[0].length - (area.countY * 2053120147))) {
            area.countY = 1775893915 * (loader.squares[0].length - (area.startY * 1488165319));
        }
        area.countX = Math.min(-710373919 * area.countX, loader.squares.length) * 2145416737;
        area.countY = Math.min(area.countY * 2053120147, loader.squares[0].length) * 1775893915;
        return area;
    }

    /**
     * Returns the same load state as isLoaded.
     */
    public boolean hasLoaded() {
        return this.loaded;
    }

    /**
     * Returns the base y offset in the same form that is added to view y coordinates throughout
     * the class.
     */
    public int getBaseY() {
        return -2084098245 * this.baseY;
    }

    /**
     * Same icon pass and flashing-icon pass as drawTiles, without the guard checks or error
     * wrapping.
     */
    public final void renderTilesScaled(int x0, int y0, int x1, int y1, int dx0, int dy0, int dx1, int dy1, HashSet set, HashSet set1, int blendLevel, int blendArg, boolean z) {
        MapArea area = getRegionBounds(x0, y0, x1, y1, 1774308564);
        int scale = (int) (getWorldZoom(dx1 - dx0, x1 - x0, -2141688647) * 64.0f);
        int offX = x0 + (this.baseX * -880574943);
        int offY = y0 + (-2084098245 * this.baseY);
        for (int ry = area.startX * 1522591809; ry < ((-710373919 * area.countX) + (1522591809 * area.startX)); ry++) {
            for (int rx = area.startY * 1488165319; rx < ((area.startY * 1488165319) + (area.countY * 2053120147)); rx++) {
                if (z) {
                    this.squares[ry][rx].setFixed((byte) -83);
                }
                this.squares[ry][rx].drawIcons(dx0 + ((scale * ((-154392512 * this.squares[ry][rx].reflectedQuad) - offX)) / 64), dy1 - (scale * (((this.squares[ry][rx].regionY * -153965888) - offY) + 64) / 64), scale, set, -1925998605);
            }
        }
        if (set1 != null && blendLevel > 0) {
            for (int ry2 = 1522591809 * area.startX; ry2 < ((area.countX * -710373919) + (1522591809 * area.startX)); ry2++) {
                for (int rx2 = area.startY * 1488165319; rx2 < ((2053120147 * area.countY) + (1488165319 * area.startY)); rx2++) {
                    this.squares[ry2][rx2].drawFlashingIcons(set1, blendLevel, blendArg, 459491783);
                }
            }
        }
    }

    /**
     * Returns the same value as getPlaneCount, but without the error wrapping.
     */
    public int getTileCount() {
        return this.mapData.getPlaneCount(-1291316975);
    }

    /**
     * Rebuilds the grouping and returns the loader's own map, like getElementsByType.
     */
    public HashMap loadElementsByType() {
        rebuildElementMapStatic(this, (byte) -46);
        return this.elementsByType;
    }

    // Maps a world-space rectangle to the range of loaded squares it covers, clamped to the grid.
    MapArea getRegionBounds(int x0, int y0, int x1, int y1, int flag) {
        try {
            MapArea area = new MapArea(this);
            // Shifting by the base offset before dividing by 64 turns view coordinates into region
            // coordinates: a shifted range from 130 to 200 covers squares 2 to 3, a count of 2.
            int left = x0 + (this.baseX * -880574943);
            int top = y0 + (this.baseY * -2084098245);
            int right = x1 + (this.baseX * -880574943);
            int bottom = y1 + (-2084098245 * this.baseY);
            int tileX0 = left / 64;
            int tileY0 = top / 64;
            int tileX1 = right / 64;
            int tileY1 = bottom / 64;
            area.countX = (1 + (tileX1 - tileX0)) * 2145416737;
            area.countY = (1 + (tileY1 - tileY0)) * 1775893915;
            // Start indices are made relative to the smallest region, which matches how squares
            // was indexed during load.
            area.startX = (tileX0 - this.mapData.getMinRegionX(865483987)) * 1030694849;
            area.startY = (tileY0 - IndexedValue.getMinRegionY(this.mapData, (byte) 29)) * 1928091639;
            // A start before the grid is moved to 0, and the count is cut by the part that fell
            // outside.
            if (1522591809 * area.startX < 0) {
                area.countX += 365684321 * area.startX;
                area.startX = 0;
            }
            // When the range runs past the grid end, the count becomes the grid length minus the
            // start; a start past the end makes the count negative, and the callers' loops then
            // run zero times.
            if ((area.startX * 1522591809) > (this.squares.length - (-710373919 * area.countX))) {
                if (flag <= -670907389) {
                    throw new IllegalStateException();
                }
                area.countX = (this.squares.length - (area.startX * 1522591809)) * 2145416737;
            }
            if ((1488165319 * area.startY) < 0) {
                if (flag <= -670907389) {
                    throw new IllegalStateException();
                }
                area.countY += area.startY * 744932989;
                area.startY = 0;
            }
            if ((area.startY * 1488165319) > (this.squares[0].length - (area.countY * 2053120147))) {
                if (flag <= -670907389) {
                    throw new IllegalStateException();
                }
                area.countY = 1775893915 * (this.squares[0].length - (area.startY * 1488165319));
            }
            // Each count is finally capped at the grid size on its axis, so a view wider than the
            // whole map still covers at most every column and row.
            area.countX = Math.min(-710373919 * area.countX, this.squares.length) * 2145416737;
            area.countY = Math.min(area.countY * 2053120147, this.squares[0].length) * 1775893915;
            return area;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.aa(").append(')').toString());
        }
    }

    /**
     * Instance form of collectElements, with the guard checks and error wrapping; it uses the same
     * hit-test, ordering and empty result when nothing is loaded.
     */
    public List collectTileElements(int x0, int y0, int x1, int y1, int dx0, int dy0, int dx1, int dy1, int dw, int dh, int guard) {
        try {
            LinkedList list = new LinkedList();
            if (!this.loaded) {
                if (guard != 1620479781) {
                    throw new IllegalStateException();
                }
                return list;
            }
            MapArea area = getRegionBounds(x0, y0, x1, y1, 2129882593);
            int scale = (int) (getWorldZoom(dx1, x1 - x0, -2134997264) * 64.0f);
            int offX = x0 + (this.baseX * -880574943);
            int offY = (this.baseY * -2084098245) + y0;
            for (int ry = 1522591809 * area.startX; ry < ((area.startX * 1522591809) + (-710373919 * area.countX)); ry++) {
                if (guard != 1620479781) {
                    throw new IllegalStateException();
                }
                for (int rx = area.startY * 1488165319; rx < ((1488165319 * area.startY) + (area.countY * 2053120147)); rx++) {
                    if (guard != 1620479781) {
                        throw new IllegalStateException();
                    }
                    List<WorldMapElement> data = this.squares[ry][rx].findElementsAt(dx0 + ((scale * ((-154392512 * this.squares[ry][rx].reflectedQuad) - offX)) / 64), dy0 + dy1 - (scale * (((this.squares[ry][rx].regionY * -153965888) - offY) + 64) / 64), scale, dw, dh, (byte) 74);
                    if (!data.isEmpty()) {
                        if (guard != 1620479781) {
                            throw new IllegalStateException();
                        }
                        list.addAll(data);
                    }
                }
            }
            return list;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.ap(").append(')').toString());
        }
    }

    // Ratio clamped to [1, 8], snapped to the nearest whole number when within 0.05.
    float computeScaleRaw(int a, int b) {
        // Float division, so b = 0 gives Infinity for a positive a and returns 8, -Infinity for a
        // negative a and returns 1, and NaN for 0 / 0. NaN fails every comparison below, so it is
        // returned as it is.
        float f = (float) a / b;
        if (f > 8.0f) {
            return 8.0f;
        }
        if (f < 1.0f) {
            return 1.0f;
        }
        int round = Math.round(f);
        // 304 / 100 gives 3.04, which lies within 0.05 of 3 and returns 3. 305 / 100 gives 3.05,
        // which is not below the 0.05 limit and stays 3.05; 900 / 100 is capped at 8 and 50 / 100
        // is raised to 1.
        if (Math.abs(round - f) < 0.05f) {
            return round;
        }
        return f;
    }

    /**
     * Same clamp-and-snap rule as computeScaleRaw: 196 / 100 gives 1.96, which snaps to 2, while
     * 250 / 100 stays 2.5.
     */
    float getClampedRatio(int a, int b) {
        float f = (float) a / b;
        if (f > 8.0f) {
            return 8.0f;
        }
        if (f < 1.0f) {
            return 1.0f;
        }
        int round = Math.round(f);
        if (Math.abs(round - f) < 0.05f) {
            return round;
        }
        return f;
    }

    /**
     * Same clamp-and-snap rule as computeScaleRaw: 798 / 100 gives 7.98, which snaps to 8, while
     * 1000 / 100 is capped at 8.
     */
    float getClampedFactor(int a, int b) {
        float f = (float) a / b;
        if (f > 8.0f) {
            return 8.0f;
        }
        if (f < 1.0f) {
            return 1.0f;
        }
        int round = Math.round(f);
        if (Math.abs(round - f) < 0.05f) {
            return round;
        }
        return f;
    }

    /**
     * Same clamp-and-snap rule as computeScaleRaw: 102 / 100 gives 1.02, which snaps to 1, while
     * 30 / 100 is raised to 1.
     */
    float getClampedZoom(int a, int b) {
        float f = (float) a / b;
        if (f > 8.0f) {
            return 8.0f;
        }
        if (f < 1.0f) {
            return 1.0f;
        }
        int round = Math.round(f);
        if (Math.abs(round - f) < 0.05f) {
            return round;
        }
        return f;
    }

    // Normal-distribution weights for the offsets -radius..radius.
    public static double[] gaussianKernel(double center, double sigma, int radius, byte guard) {
        // The array has 2 * radius + 1 slots, so radius 0 gives one weight, and a negative radius
        // such as -1 makes the allocation throw NegativeArraySizeException, which is rethrown
        // wrapped.
        try {
            double[] kernel = new double[(radius * 2) + 1];
            int k = -radius;
            int idx = 0;
            while (k <= radius) {
                if (guard <= 89) {
                    throw new IllegalStateException();
                }
                double[] out = kernel;
                int slot = idx;
                double t = (k - center) / sigma;
                // Each weight is exp(-t^2 / 2) / sqrt(2 pi) / sigma, with t = (k - center) /
                // sigma. For center 0, sigma 1 and radius 1 the weights are about 0.242, 0.399 and
                // 0.242; they are not normalised, and here they sum to about 0.883.
                out[slot] = Math.exp(((-t) * t) / 2.0d) / Math.sqrt(6.283185307179586d) / sigma;
                k++;
                idx++;
            }
            return kernel;
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.aq(").append(')').toString());
        }
    }

    /**
     * Ignores a, b and flag and returns the zoom reported by the active client's world map, so
     * every scale follows the client rather than the rectangle sizes passed in;
     * ClientHolder.activeClient must be set before any drawing.
     */
    float getWorldZoom(int a, int b, int flag) {
        return ClientHolder.activeClient.getWorldMap().getWorldMapZoom();
    }

    /**
     * Same blink rule, lazy build and type lookup as drawElements, but the overlay is drawn with
     * render and each marker with drawCircle.
     */
    public void drawElementsAt(int x0, int y0, int x1, int y1, HashSet set, int flags, int period, byte guard) {
        try {
            if (null == this.overlay) {
                if (guard <= 30) {
                    throw new IllegalStateException();
                }
                return;
            }
            this.overlay.render(x0, y0, x1, y1);
            if (flags > 0) {
                if (guard <= 30) {
                    throw new IllegalStateException();
                }
                if (flags % period < period / 2) {
                    if (this.elementsByType == null) {
                        if (guard <= 30) {
                            throw new IllegalStateException();
                        }
                        rebuildElementMapStatic(this, (byte) 24);
                    }
                    Iterator it = set.iterator();
                    while (it.hasNext()) {
                        int intValue = ((Integer) it.next()).intValue();
                        List list = (List) this.elementsByType.get(Integer.valueOf(intValue));
                        if (list == null) {
                            if (guard <= 30) {
                                throw new IllegalStateException();
                            }
                        } else {
                            Iterator it2 = list.iterator();
                            while (it2.hasNext()) {
                                if (guard <= 30) {
                                    throw new IllegalStateException();
                                }
                                WorldMapElement element = (WorldMapElement) it2.next();
                                DrawUtils.drawCircle((x1 * ((1850559261 * element.origin.x) - (this.baseX * -880574943))) / (this.width * 695473065) + x0, (y1 - ((y1 * ((element.origin.y * -1595184503) - (this.baseY * -2084098245))) / (this.height * 240793367))) + y0, 2, 16776960, 256);
                            }
                        }
                    }
                    return;
                }
                if (guard <= 30) {
                    throw new IllegalStateException();
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.aj(").append(')').toString());
        }
    }

    /**
     * Instance form of the load sequence, with the guard byte checks and tagged error wrapping; it
     * ends by clearing the adapter through releaseFiles and clearGroups before loaded is set.
     */
    public void decodeWorldMap(Adapter adapter, String key, boolean preload, byte guard) {
        try {
            if (this.loading) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                return;
            }
            this.loaded = false;
            this.loading = true;
            System.nanoTime();
            int archiveId = adapter.getFileIdByName(adapter.getGroupIdByName(ArchiveIndex.MAP_DATA.groupName, 1479170524), key, 403409070);
            Buffer4 mapBuf = new Buffer4(adapter.getFile(ArchiveIndex.MAP_DATA.groupName, key, -776531662));
            Buffer4 nodeBuf = new Buffer4(adapter.getFile(ArchiveIndex.REGION_DATA.groupName, key, -776531662));
            System.nanoTime();
            System.nanoTime();
            this.mapData = new WorldMapData2();
            try {
                this.mapData.decode(mapBuf, nodeBuf, archiveId, preload, 1255024857);
            } catch (IllegalStateException e) {
                return;
            }
            this.mapData.prepareRegions(-1740178909);
            this.mapData.prepareIcons(-2137167781);
            this.mapData.prepareBounds(1888406337);
            this.baseX = this.mapData.getMinRegionX(1679507384) * -2115930048;
            this.baseY = IndexedValue.getMinRegionY(this.mapData, (byte) 33) * 1265925312;
            this.width = ((this.mapData.getMaxRegionX((byte) -70) - this.mapData.getMinRegionX(1970494699)) + 1) * 831530560;
            this.height = ((IndexedValue.getMaxRegionY(this.mapData, 633671256) - IndexedValue.getMinRegionY(this.mapData, (byte) -14)) + 1) * 891038144;
            int regionCountX = (this.mapData.getMaxRegionX((byte) -65) - this.mapData.getMinRegionX(1242169733)) + 1;
            int regionCountY = (IndexedValue.getMaxRegionY(this.mapData, 581730022) - IndexedValue.getMinRegionY(this.mapData, (byte) -54)) + 1;
            System.nanoTime();
            System.nanoTime();
            MapRegionScene.cache.clear();
            this.squares = new MapRegionScene[regionCountX][regionCountY];
            Iterator it = this.mapData.regions.iterator();
            while (it.hasNext()) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                Region2 node = (Region2) it.next();
                int sx = node.maxLevel * -310705597;
                int sy = node.level * -567160249;
                int idxX = sx - this.mapData.getMinRegionX(939739500);
                int idxY = sy - IndexedValue.getMinRegionY(this.mapData, (byte) -37);
                this.squares[idxX][idxY] = new MapRegionScene(sx, sy, this.mapData.getSettings((byte) 118), this.spriteMap);
                this.squares[idxX][idxY].loadRegion(node, this.mapData.commonData, (byte) 30);
            }
            for (int sx2 = 0; sx2 < regionCountX; sx2++) {
                if (guard == 1) {
                    throw new IllegalStateException();
                }
                for (int sy2 = 0; sy2 < regionCountY; sy2++) {
                    if (guard == 1) {
                        throw new IllegalStateException();
                    }
                    if (null == this.squares[sx2][sy2]) {
                        if (guard == 1) {
                            throw new IllegalStateException();
                        }
                        this.squares[sx2][sy2] = new MapRegionScene(this.mapData.getMinRegionX(1391700180) + sx2, IndexedValue.getMinRegionY(this.mapData, (byte) 28) + sy2, this.mapData.getSettings((byte) 115), this.spriteMap);
                        this.squares[sx2][sy2].loadEmpty(this.mapData.regions, this.mapData.commonData, 958327332);
                    }
                }
            }
            System.nanoTime();
            System.nanoTime();
            if (Adapter.hasFile(adapter, ArchiveIndex.OVERLAY_IMAGE.groupName, key, 65536)) {
                this.overlay = ImageUtils.decodeImage(adapter.getFile(ArchiveIndex.OVERLAY_IMAGE.groupName, key, -776531662), -1468180140);
            }
            System.nanoTime();
            adapter.releaseFiles(2025157697);
            adapter.clearGroups((byte) 77);
            this.loaded = true;
        } catch (RuntimeException e2) {
            throw ErrorWrapper.wrap(e2, new StringBuilder().append("ge.aq(").append(')').toString());
        }
    }

    /**
     * Regroups the visible elements of every square by type, in the same order as
     * buildElementIndex, except that when no map exists and flag is 0 it returns without creating
     * one.
     */
    void rebuildElementMap(byte flag) {
        try {
            if (null == this.elementsByType) {
                if (flag == 0) {
                    return;
                }
                this.elementsByType = new HashMap();
            }
            this.elementsByType.clear();
            for (int x = 0; x < this.squares.length; x++) {
                if (flag == 0) {
                    throw new IllegalStateException();
                }
                for (int y = 0; y < this.squares[x].length; y++) {
                    if (flag == 0) {
                        throw new IllegalStateException();
                    }
                    Iterator it = this.squares[x][y].getElements(-1673717056).iterator();
                    while (it.hasNext()) {
                        if (flag == 0) {
                            throw new IllegalStateException();
                        }
                        WorldMapElement element = (WorldMapElement) it.next();
                        if (WorldMapElement.isVisible(element, -543671114)) {
                            int type = element.getType(-1059418021);
                            if (!this.elementsByType.containsKey(Integer.valueOf(type))) {
                                if (flag == 0) {
                                    throw new IllegalStateException();
                                }
                                LinkedList list = new LinkedList();
                                list.add(element);
                                this.elementsByType.put(Integer.valueOf(type), list);
                            } else {
                                ((List) this.elementsByType.get(Integer.valueOf(type))).add(element);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.ab(").append(')').toString());
        }
    }

    // Groups the visible elements of every square by their type.
    public static void rebuildElementMapStatic(WorldMapLoader loader, byte flag) {
        if (loader == null) {
            loader.rebuildElementMap(flag);
        }
        try {
            // With no map yet, flag 0 skips building and any other flag creates a new HashMap; the
            // public getters and the overlay drawing methods all pass nonzero flags, so they get a
            // map back.
            if (null == loader.elementsByType) {
                if (flag == 0) {
                    return;
                }
                loader.elementsByType = new HashMap();
            }
            // Clearing an existing map keeps the same object, so references handed out earlier see
            // the new groups.
            loader.elementsByType.clear();
            for (int x = 0; x < loader.squares.length; x++) {
                if (flag == 0) {
                    throw new IllegalStateException();
                }
                for (int y = 0; y < loader.squares[x].length; y++) {
                    if (flag == 0) {
                        throw new IllegalStateException();
                    }
                    Iterator it = loader.squares[x][y].getElements(-1673717056).iterator();
                    while (it.hasNext()) {
                        if (flag == 0) {
                            throw new IllegalStateException();
                        }
                        WorldMapElement element = (WorldMapElement) it.next();
                        if (WorldMapElement.isVisible(element, -543671114)) {
                            int type = element.getType(-1059418021);
                            if (!loader.elementsByType.containsKey(Integer.valueOf(type))) {
                                if (flag == 0) {
                                    throw new IllegalStateException();
                                }
                                LinkedList list = new LinkedList();
                                list.add(element);
                                loader.elementsByType.put(Integer.valueOf(type), list);
                            } else {
                                ((List) loader.elementsByType.get(Integer.valueOf(type))).add(element);
                            }
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, new StringBuilder().append("ge.ab(").append(')').toString());
        }
    }

    /**
     * Same range calculation as getRegionBounds, without the flag checks or error wrapping; it
     * needs a completed load.
     */
    MapArea computeBoundsAlt(int x0, int y0, int x1, int y1) {
        MapArea area = new MapArea(this);
        int left = x0 + (this.baseX * -880574943);
        int top = y0 + (this.baseY * -2084098245);
        int right = x1 + (this.baseX * -880574943);
        int bottom = y1 + (-2084098245 * this.baseY);
        int tileX0 = left / 64;
        int tileY0 = top / 64;
        int tileX1 = right / 64;
        int tileY1 = bottom / 64;
        area.countX = (1 + (tileX1 - tileX0)) * 2145416737;
        area.countY = (1 + (tileY1 - tileY0)) * 1775893915;
        area.startX = (tileX0 - this.mapData.getMinRegionX(428595799)) * 1030694849;
        area.startY = (tileY0 - IndexedValue.getMinRegionY(this.mapData, (byte) 4)) * 1928091639;
        if (1522591809 * area.startX < 0) {
            area.countX += 365684321 * area.startX;
            area.startX = 0;
        }
        if ((area.startX * 1522591809) > (this.squares.length - (-710373919 * area.countX))) {
            area.countX = (this.squares.length - (area.startX * 1522591809)) * 2145416737;
        }
        if ((1488165319 * area.startY) < 0) {
            area.countY += area.startY * 744932989;
            area.startY = 0;
        }
        if ((area.startY * 1488165319) > (this.squares[0].length - (area.countY * 2053120147))) {
            area.countY = 1775893915 * (this.squares[0].length - (area.startY * 1488165319));
        }
        area.countX = Math.min(-710373919 * area.countX, this.squares.length) * 2145416737;
        area.countY = Math.min(area.countY * 2053120147, this.squares[0].length) * 1775893915;
        return area;
    }
}
