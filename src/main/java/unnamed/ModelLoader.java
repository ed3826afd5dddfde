/*
 * Caches models from one archive and map regions from another in a single NodeHashTable3, keyed by
 * hashKey so the two kinds never collide. Model loads choose a group and file from the archive
 * layout, check the cache, and honour an optional one-element budget array from which each loaded
 * data length is subtracted. They then cache the TileData rendered from a SoundTrack. Region loads
 * wrap a Source in a LazyValue and cache it, while a missing Source yields an uncached empty
 * LazyValue. The class also holds string joining, triangle interpolation, a command packet sender
 * and a minimap tile marker pass.
 */
package unnamed;

public class ModelLoader {
    public static final int TILE_LIMIT = 64;
    /**
     * Holds both kinds of entry. Model keys are sign-extended ints whose upper 32 bits are all 0
     * or all 1; region keys flip bit 32, so their upper halves are never all 0 or all 1.
     */
    NodeHashTable3 cache;
    static final int LEVEL_COUNT = 13;
    /**
     * Regions are read from this archive; models come from modelArchive.
     */
    Archive2 mapArchive;
    public static final int MODEL_KIND = 23;
    Archive2 modelArchive;
    static final int MAX_DEPTH = 8;
    static CacheResource sharedStore;
    public static final int SPRITE_LIMIT = 73;

    /**
     * Joins an array of strings into a single string with the given separator.
     */
    public static String join(ValueArray values, String separator, byte flag) {
        try {
            ClanMemberSlot.applyRecord(values, ArrayKind.STRING, (byte) -58);
            int count = values.getSize(1507724231);
            String[] strings = (String[]) values.getObjects(334560237);
            if (count == 0) {
                // A flag of 2 throws IllegalStateException for every array except one with a
                // single element.
                if (flag == 2) {
                    throw new IllegalStateException();
                }
                // An empty array gives the empty string, and a single element is returned as it
                // is.
                return "";
            }
            if (count == 1) {
                return strings[0];
            }
            int separatorLength = separator.length();
            // The total length is computed first so the result fills one exactly sized array; for
            // example, ["a","bc"] with "," gives 1*1+1+2 = 4 chars, "a,bc".
            int total = separatorLength * (count - 1);
            for (int j = 0; j < count; j++) {
                if (flag == 2) {
                    throw new IllegalStateException();
                }
                total += strings[j].length();
            }
            char[] chars = new char[total];
            int offset = 0;
            for (int k = 0; k < count; k++) {
                if (k > 0) {
                    if (flag == 2) {
                        throw new IllegalStateException();
                    }
                    separator.getChars(0, separatorLength, chars, offset);
                    offset += separatorLength;
                }
                strings[k].getChars(0, strings[k].length(), chars, offset);
                offset += strings[k].length();
            }
            return new String(chars);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "av.ay(" + ')');
        }
    }

    /**
     * Returns the cached entry for the given ids, loading it from the map archive when absent.
     */
    public static LazyValue fetchRegion(ModelLoader loader, int regionX, int regionY) {
        if (loader == null) {
            loader.getModelById(regionX);
        }
        // Region keys set the flag, which puts them in a key range apart from model keys.
        long key = loader.hashKey(regionX, regionY, true, (byte) -9);
        LazyValue lazy = (LazyValue) loader.cache.get(key);
        if (lazy != null) {
            return lazy;
        }
        Source source = Source.load(loader.mapArchive, regionX, regionY);
        if (null == source) {
            // A missing Source yields a fresh empty LazyValue that is not cached, so the next call
            // tries the archive again.
            return new LazyValue();
        }
        LazyValue created = new LazyValue(source);
        loader.cache.put(created, key);
        return created;
    }

    /**
     * Computes a weighted interpolation across a triangle using barycentric coordinates.
     */
    public static float interpolateTriangle(int x, int y, int x1, int x2, int x3, int y1, int y2, int y3, float w1, float w2, float w3, int flag) {
        try {
            // det is twice the signed triangle area. It is zero for collinear vertices, where the
            // float divisions give infinity or NaN rather than throwing.
            float det = (float) ((x3 - x2) * (y1 - y3) + (y2 - y3) * (x1 - x3));
            float weight1 = (float) ((x - x3) * (y2 - y3) + (y - y3) * (x3 - x2)) / det;
            float weight2 = (float) ((y - y3) * (x1 - x3) + (x - x3) * (y3 - y1)) / det;
            // weight1 and weight2 are the barycentric coordinates of vertices 1 and 2, and the
            // remainder goes to vertex 3. For vertices (0,0), (2,0), (0,2) and point (1,0), det is
            // 4 and both weights are 0.5, giving the mean of w1 and w2.
            return w2 * weight2 + w1 * weight1 + (1.0F - weight1 - weight2) * w3;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "av.ax(" + ')');
        }
    }

    public ModelLoader(Archive2 modelArchive, Archive2 mapArchive) {
        new NodeHashTable3(256);
        // Created with 256 and shared by every model and region lookup in this class.
        cache = new NodeHashTable3(256);
        this.modelArchive = modelArchive;
        this.mapArchive = mapArchive;
    }

    /**
     * Loads the model archive entry for the given id, picking group and file from the archive layout.
     */
    TileData loadModel(int id, int[] budget, short flag) {
        try {
            // A single-group archive stores each model as file id of group 0. Otherwise the id
            // names a group, read from file 1 when getFileCount reports 2 and from file 0 when it
            // reports 1; any other count throws.
            if (modelArchive.getGroupCount((short) 179) == 1) {
                // Flags of 295 or more throw IllegalStateException on the first two layouts.
                if (flag >= 295) {
                    throw new IllegalStateException();
                }
                return loadModelInternal(this, 0, id, budget, (byte) 127);
            } else if (Archive2.getFileCount(modelArchive, id, (byte) 9) - 1 == 1) {
                if (flag >= 295) {
                    throw new IllegalStateException();
                }
                return loadModelInternal(this, id, 1, budget, (byte) 103);
            } else if (Archive2.getFileCount(modelArchive, id, (byte) 7) - 1 == 0) {
                return loadModelInternal(this, id, 0, budget, (byte) 118);
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "av.ae(" + ')');
        }
    }

    /**
     * Returns the map archive entry for the given id, picking group and file from the archive layout.
     */
    public LazyValue getRegion(int index, int flag) {
        try {
            // The layout test matches the model one, but a per-id group must hold exactly one
            // file, read as file 0. Flags up to 2056685799 throw IllegalStateException on both
            // accepted layouts.
            if (mapArchive.getGroupCount((short) 179) == 1) {
                if (flag <= 2056685799) {
                    throw new IllegalStateException();
                }
                return loadRegionChecked(0, index, 1061608508);
            } else if (Archive2.getFileCount(mapArchive, index, (byte) -3) == 1) {
                if (flag <= 2056685799) {
                    throw new IllegalStateException();
                }
                return loadRegionChecked(index, 0, 1061608508);
            } else {
                throw new RuntimeException();
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "av.az(" + ')');
        }
    }

    /**
     * Runs Mat4.copyOf on the set's baseModel and the given matrix, then sets dirty and
     * needsRebuild; nothing here clears them.
     */
    public static void markDirty(ModelSet modelSet, Mat4 matrix) {
        if (modelSet == null) {
            modelSet.rebuild();
        }
        Mat4.copyOf(modelSet.baseModel, matrix, 426873385);
        modelSet.dirty = true;
        modelSet.needsRebuild = true;
    }

    /**
     * Returns the cached entry for the given ids, loading it from the map archive when absent.
     */
    public static LazyValue fetchRegionCopy(ModelLoader loader, int regionX, int regionY) {
        if (loader == null) {
            loader.getRegionFallback(regionX, regionX);
        }
        long key = loader.hashKey(regionX, regionY, true, (byte) 60);
        LazyValue lazy = (LazyValue) loader.cache.get(key);
        if (lazy != null) {
            return lazy;
        }
        Source source = Source.load(loader.mapArchive, regionX, regionY);
        if (null == source) {
            return new LazyValue();
        }
        LazyValue created = new LazyValue(source);
        loader.cache.put(created, key);
        return created;
    }

    /**
     * Convenience wrapper around loadModel.
     */
    public TileData getModel(int id, int flag) {
        try {
            // Passes a null budget, so the load is never refused for budget reasons, and a guard
            // value below 295, so loadModel's checks pass.
            return loadModel(id, null, (short) -1781);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "av.aj(" + ')');
        }
    }

    /**
     * Packs the two ids into a cache key; the flag sets bit 32.
     */
    long hashKey(int x, int y, boolean flag, byte b) {
        try {
            // ^ binds tighter than |, so the key is (y ^ ((x<<4 & 0xffff) | x>>12)) | x<<16; for
            // example, x=1, y=2 gives (2 ^ 16) | 65536 = 65554.
            int key = y ^ (x << 4 & 0xffff | x >> 12) | x << 16;
            if (flag) {
                // A b of -1 throws IllegalStateException before the flagged key is returned.
                if (b == -1) {
                    throw new IllegalStateException();
                }
                // XOR with bit 32 of the sign-extended key makes the region key differ from any
                // model key; x=1, y=2 becomes 4295032850.
                return (long) key ^ 0x100000000L;
            } else {
                return (long) key;
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "av.ap(" + ')');
        }
    }

    /**
     * Checks for a cached model first, then loads it if the budget allows it.
     */
    TileData tryLoadModel(int x, int y, int[] budget) {
        // Model keys leave the flag clear.
        long key = hashKey(x, y, false, (byte) -47);
        LazyValue lazy = (LazyValue) cache.get(key);
        if (null != lazy) {
            // A cached model is returned without touching the budget.
            return LazyValue.lockAndResolve(lazy, 1116387152);
        }
        // The budget is a shared one-element counter, and null means unlimited. It is checked only
        // before a load, so one large model can drive it below zero; for example, 100 minus a
        // 150-long data array leaves -50 and stops further uncached loads.
        if (budget != null && budget[0] <= 0) {
            return null;
        }
        SoundTrack track = SoundTrack.load(modelArchive, x, y);
        // A missing track returns null and caches nothing, so it is retried on the next call.
        if (track == null) {
            return null;
        }
        TileData tiles = track.renderMain();
        cache.put(new LazyValue(tiles), key);
        if (budget != null) {
            budget[0] -= tiles.data.length;
        }
        return tiles;
    }

    /**
     * Loads or retrieves a map region from the cache.
     */
    LazyValue loadMapRegion(int x, int y) {
        long key = hashKey(x, y, true, (byte) 13);
        LazyValue lazy = (LazyValue) cache.get(key);
        if (lazy != null) {
            return lazy;
        }
        Source source = Source.load(mapArchive, x, y);
        if (null == source) {
            return new LazyValue();
        }
        LazyValue created = new LazyValue(source);
        cache.put(created, key);
        return created;
    }

    /**
     * Wrapper around loadModelInternal that picks group and file from the archive layout.
     */
    public static TileData fetchModel(ModelLoader loader, int id, int[] budget) {
        if (loader == null) {
            loader.loadModelRaw(id, budget);
        }
        // Makes the same group and file choice as loadModel, without its flag check.
        if (loader.modelArchive.getGroupCount((short) 179) == 1) {
            return loadModelInternal(loader, 0, id, budget, (byte) 114);
        } else if (Archive2.getFileCount(loader.modelArchive, id, (byte) -34) - 1 == 1) {
            return loadModelInternal(loader, id, 1, budget, (byte) 103);
        } else if (Archive2.getFileCount(loader.modelArchive, id, (byte) 57) - 1 == 0) {
            return loadModelInternal(loader, id, 0, budget, (byte) 118);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Retrieves a cached map region, falling through to Source if not already cached.
     */
    LazyValue getCachedRegion(int x, int y) {
        long key = hashKey(x, y, true, (byte) 9);
        LazyValue lazy = (LazyValue) cache.get(key);
        if (lazy != null) {
            return lazy;
        }
        Source source = Source.load(mapArchive, x, y);
        if (null == source) {
            return new LazyValue();
        }
        LazyValue created = new LazyValue(source);
        cache.put(created, key);
        return created;
    }

    /**
     * Returns the map archive entry for the given id, picking group and file from the archive layout.
     */
    public static LazyValue getRegionSimple(ModelLoader loader, int index) {
        // Makes the same layout choice as getRegion, without its flag check.
        if (loader.mapArchive.getGroupCount((short) 179) == 1) {
            return loader.loadRegionChecked(0, index, 1061608508);
        } else if (Archive2.getFileCount(loader.mapArchive, index, (byte) 64) == 1) {
            return loader.loadRegionChecked(index, 0, 1061608508);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Loads the model archive entry for the given id, picking group and file from the archive layout.
     */
    public static TileData fetchModelAlt(ModelLoader loader, int id, int[] budget) {
        // Makes the same group and file choice as loadModel, without its flag check.
        if (loader.modelArchive.getGroupCount((short) 179) == 1) {
            return loadModelInternal(loader, 0, id, budget, (byte) 102);
        } else if (Archive2.getFileCount(loader.modelArchive, id, (byte) -6) - 1 == 1) {
            return loadModelInternal(loader, id, 1, budget, (byte) 97);
        } else if (Archive2.getFileCount(loader.modelArchive, id, (byte) -87) - 1 == 0) {
            return loadModelInternal(loader, id, 0, budget, (byte) 98);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Makes the same group and file choice as loadModel, without its flag check.
     */
    TileData loadModelByType(int id, int[] budget) {
        if (modelArchive.getGroupCount((short) 179) == 1) {
            return loadModelInternal(this, 0, id, budget, (byte) 94);
        } else if (Archive2.getFileCount(modelArchive, id, (byte) 80) - 1 == 1) {
            return loadModelInternal(this, id, 1, budget, (byte) 102);
        } else if (Archive2.getFileCount(modelArchive, id, (byte) 37) - 1 == 0) {
            return loadModelInternal(this, id, 0, budget, (byte) 117);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Performs the flagged-key region lookup used by getRegion, getRegionSimple and
     * getRegionStatic.
     */
    LazyValue loadRegionChecked(int x, int y, int check) {
        try {
            long key = hashKey(x, y, true, (byte) -39);
            LazyValue lazy = (LazyValue) cache.get(key);
            if (lazy != null) {
                // check must be 1061608508, the value every caller in this class passes, or the
                // cached and missing paths throw IllegalStateException.
                if (check != 1061608508) {
                    throw new IllegalStateException();
                }
                return lazy;
            }
            Source source = Source.load(mapArchive, x, y);
            if (null == source) {
                if (check != 1061608508) {
                    throw new IllegalStateException();
                }
                return new LazyValue();
            }
            LazyValue created = new LazyValue(source);
            cache.put(created, key);
            return created;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "av.ah(" + ')');
        }
    }

    /**
     * Makes the same group and file choice as loadModel, without its flag check.
     */
    TileData loadModelLegacy(int id, int[] budget) {
        if (modelArchive.getGroupCount((short) 179) == 1) {
            return loadModelInternal(this, 0, id, budget, (byte) 108);
        } else if (Archive2.getFileCount(modelArchive, id, (byte) -4) - 1 == 1) {
            return loadModelInternal(this, id, 1, budget, (byte) 98);
        } else if (Archive2.getFileCount(modelArchive, id, (byte) 30) - 1 == 0) {
            return loadModelInternal(this, id, 0, budget, (byte) 117);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Loads with a null budget, and its guard value is below loadModel's limit of 295.
     */
    public TileData getModelById(int id) {
        return loadModel(id, null, (short) -30322);
    }

    /**
     * Gives the same keys as hashKey, without its guard byte.
     */
    long computeKey(int x, int y, boolean flag) {
        int key = y ^ (x << 4 & 0xffff | x >> 12) | x << 16;
        if (flag) {
            return (long) key ^ 0x100000000L;
        } else {
            return (long) key;
        }
    }

    /**
     * Sends a packet carrying the given string and value.
     */
    static final void sendCommand(String command, int first, int second) {
        try {
            // The packet is built with the connection's cipher and sent on the same connection.
            Packet packet = PacketBuilder.create(PacketType.command, client.connection.cipher, (byte) 67);
            // Field order: one byte of measureKey(command) + 1, then the command as a C string,
            // then first as one byte.
            packet.buffer.writeByte(StringUtil.measureKey(command, 1275769841) + 1, 183445143);
            Buffer4.writeCString(packet.buffer, command, 1097757616);
            packet.buffer.writeByte(first, -1925577078);
            Network.send(client.connection, packet, (byte) -33);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "av.aj(" + ')');
        }
    }

    /**
     * Loads the model archive entry for the given id, picking group and file from the archive layout.
     */
    TileData loadModelFallback(int id, int[] budget) {
        // Makes the same group and file choice as loadModel, without its flag check.
        if (modelArchive.getGroupCount((short) 179) == 1) {
            return loadModelInternal(this, 0, id, budget, (byte) 102);
        } else if (Archive2.getFileCount(modelArchive, id, (byte) 35) - 1 == 1) {
            return loadModelInternal(this, id, 1, budget, (byte) 96);
        } else if (Archive2.getFileCount(modelArchive, id, (byte) -12) - 1 == 0) {
            return loadModelInternal(this, id, 0, budget, (byte) 102);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Draws a marker for each occupied tile of the scene's current plane.
     */
    static void drawTiles(Scene scene, int offsetX, int offsetY, int level, Size size, byte b) {
        try {
            for (int tileX = 0; tileX < 465364039 * scene.sizeX; tileX++) {
                // A b of 20 or more throws IllegalStateException as soon as the scene has a
                // column.
                if (b >= 20) {
                    throw new IllegalStateException();
                }
                for (int tileY = 0; tileY < scene.sizeY * -74768297; tileY++) {
                    if (b >= 20) {
                        throw new IllegalStateException();
                    }
                    // Only the scene's current plane is checked, and empty cells draw nothing.
                    if (null != scene.tiles[-634207825 * scene.plane][tileX][tileY]) {
                        if (b >= 20) {
                            throw new IllegalStateException();
                        }
                        if (scene.isGridAligned(-810491750)) {
                            // On a grid, each tile spans 4 map units and the marker sits at its
                            // centre; for example, tileX 3 gives 14, minus the scaled origin
                            // divided by 32.
                            Drawer.drawMarker(offsetX, offsetY, 4 * tileX + 2 - -1859810731 * client.originX / 32, 2 + 4 * tileY - client.originY * -1462430951 / 32, level, MinimapSprites.dots[0], size, (byte) 84);
                        } else {
                            Vec3 position = InterpolatedRange.getTrackOrDefault(scene, Coordinate.fromTile(tileX, -251656733), Coordinate.fromTile(tileY, -1226343921), 891663382);
                            // Scene coordinates are read before recycle hands the vector back,
                            // then divided by 32 like the origin.
                            int sceneX = (int) position.x;
                            int sceneZ = (int) position.z;
                            position.recycle(-38910404);
                            Drawer.drawMarker(offsetX, offsetY, sceneX / 32 - client.originX * -1859810731 / 32, sceneZ / 32 - client.originY * -1462430951 / 32, level, MinimapSprites.dots[0], size, (byte) 36);
                        }
                    }
                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "av.ae(" + ')');
        }
    }

    TileData loadModelRaw(int id, int[] budget) {
        // Makes the same group and file choice as loadModel, without its flag check.
        if (modelArchive.getGroupCount((short) 179) == 1) {
            return loadModelInternal(this, 0, id, budget, (byte) 114);
        } else if (Archive2.getFileCount(modelArchive, id, (byte) -34) - 1 == 1) {
            return loadModelInternal(this, id, 1, budget, (byte) 103);
        } else if (Archive2.getFileCount(modelArchive, id, (byte) 57) - 1 == 0) {
            return loadModelInternal(this, id, 0, budget, (byte) 118);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Loads a model from cache or archives, with optional budget check.
     */
    public static TileData loadModelInternal(ModelLoader loader, int x, int y, int[] budget, byte b) {
        if (loader == null) {
            loader.loadModelCore(x, x, budget, b);
        }
        try {
            long key = loader.hashKey(x, y, false, (byte) 7);
            LazyValue lazy = (LazyValue) loader.cache.get(key);
            if (null != lazy) {
                // A b of 93 or less throws IllegalStateException on the cached, out-of-budget,
                // missing-track and budget-charging paths; every caller in this class passes 94 or
                // more.
                if (b <= 93) {
                    throw new IllegalStateException();
                }
                // A cached model is returned without charging the budget.
                return LazyValue.lockAndResolve(lazy, -640825669);
            }
            if (budget != null) {
                if (b <= 93) {
                    throw new IllegalStateException();
                }
                // Loading is refused only once the counter is at or below zero, so the last
                // allowed load may overshoot it.
                if (budget[0] <= 0) {
                    if (b <= 93) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
            }
            SoundTrack track = SoundTrack.load(loader.modelArchive, x, y);
            if (track == null) {
                if (b <= 93) {
                    throw new IllegalStateException();
                }
                // A missing track returns null and caches nothing.
                return null;
            }
            TileData tiles = track.renderMain();
            loader.cache.put(new LazyValue(tiles), key);
            if (budget != null) {
                if (b <= 93) {
                    throw new IllegalStateException();
                }
                // The budget is charged by the length of the rendered data array.
                budget[0] -= tiles.data.length;
            }
            return tiles;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "av.aq(" + ')');
        }
    }

    /**
     * Looks the entry up in the cache, loading it from the model archive when absent.
     */
    LazyValue getRegionFallback(int x, int y) {
        // Unlike the other region lookups, this one uses searchNode and appendNode on the table
        // and decodes the Source from the model archive, still under a flagged key.
        long key = hashKey(x, y, true, (byte) 60);
        LazyValue lazy = (LazyValue) cache.searchNode(key);
        if (lazy != null) {
            return lazy;
        }
        Source source = Source.decode(modelArchive, x, y);
        if (null == source) {
            return new LazyValue();
        }
        LazyValue created = new LazyValue(source);
        cache.appendNode(created, key);
        return created;
    }

    /**
     * Resolves a model from the loader's internal cache.
     */
    public static TileData loadModelWithBudget(ModelLoader loader, int x, int y, int[] budget) {
        if (loader == null) {
            loader.tryLoadModel(x, x, budget);
        }
        // Follows the same cache-then-budget flow as tryLoadModel, as a static that takes the
        // loader.
        long key = loader.hashKey(x, y, false, (byte) -73);
        LazyValue lazy = (LazyValue) loader.cache.get(key);
        if (null != lazy) {
            return LazyValue.lockAndResolve(lazy, 625978660);
        }
        if (budget != null && budget[0] <= 0) {
            return null;
        }
        SoundTrack track = SoundTrack.load(loader.modelArchive, x, y);
        if (track == null) {
            return null;
        }
        TileData tiles = track.renderMain();
        loader.cache.put(new LazyValue(tiles), key);
        if (budget != null) {
            budget[0] -= tiles.data.length;
        }
        return tiles;
    }

    /**
     * Returns the map archive entry for the given id, picking group and file from the archive layout.
     */
    public static LazyValue getRegionStatic(ModelLoader loader, int index) {
        // Makes the same layout choice as getRegion, without its flag check.
        if (loader.mapArchive.getGroupCount((short) 179) == 1) {
            return loader.loadRegionChecked(0, index, 1061608508);
        } else if (Archive2.getFileCount(loader.mapArchive, index, (byte) -59) == 1) {
            return loader.loadRegionChecked(index, 0, 1061608508);
        } else {
            throw new RuntimeException();
        }
    }

    /**
     * Loads a model from cache or archives, with optional budget check.
     */
    TileData loadModelCore(int x, int y, int[] budget, byte b) {
        try {
            // Differs from loadModelInternal in its table calls (getEntry, appendNode), in reading
            // the track from the map archive with loadFromStream, and in rendering with
            // renderNoArgs; the key is still an unflagged model key.
            long key = hashKey(x, y, false, (byte) 7);
            LazyValue lazy = (LazyValue) cache.getEntry(key);
            if (null != lazy) {
                if (b <= 93) {
                    throw new IllegalStateException();
                }
                return LazyValue.lockAndResolve(lazy, -640825669);
            }
            if (budget != null) {
                if (b <= 93) {
                    throw new IllegalStateException();
                }
                // As in loadModelInternal, the budget is checked before loading and charged
                // afterwards, so it can end below zero.
                if (budget[0] <= 0) {
                    if (b <= 93) {
                        throw new IllegalStateException();
                    }
                    return null;
                }
            }
            SoundTrack track = SoundTrack.loadFromStream(mapArchive, x, y);
            if (track == null) {
                if (b <= 93) {
                    throw new IllegalStateException();
                }
                return null;
            }
            TileData tiles = track.renderNoArgs();
            cache.appendNode(new LazyValue(tiles), key);
            if (budget != null) {
                if (b <= 93) {
                    throw new IllegalStateException();
                }
                budget[0] -= tiles.data.length;
            }
            return tiles;
        } catch (RuntimeException e) {
            // Wraps failures with the same tag as loadModelInternal.
            throw ExceptionWrapper.wrap(e, "av.aq(" + ')');
        }
    }

    /** An archive whose cache is flushed with the others (TileItemImpl.clearCaches). */
    static Adapter archive;
}
