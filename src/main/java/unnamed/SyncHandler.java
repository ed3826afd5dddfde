/*
 * Applies server sync data to a scene's world entities, updates actor animations from flag bits,
 * reverses script value arrays, answers widget-property script opcodes and adds one player to the
 * scene graph for drawing. readEntitySync and readEntitySyncAlt read one Cursor in a fixed order:
 * a count byte, one block per kept entity, then new-entity records until the connection length is
 * reached, with each actor's extra fields handed to ActorSync.applyUpdate. They share
 * scene.entityIds, scene.actors, client.worldViews and client.trackedPlayers. runWidgetOp works on
 * ScriptStacks.intStack, indexed through the counter in GeOffer.lastUpdate. The constructor
 * throws, so every member is used statically.
 */
package unnamed;

public class SyncHandler {
    static MapLayer[] sprites;
    public static final int overlayLimit = 82;
    static final int layerCount = 3;
    static final int tileSize = 40;
    static final int maxSize = 75;
    static final int overlayId = 2;

    /**
     * The key is the stored xPos times a fixed constant, in 32-bit arithmetic that wraps on
     * overflow; no range check is made.
     */
    public static int getSlotKey(TileLocation tileLocation) {
        return tileLocation.xPos * -1719939859;
    }

    // Drops entities past the new count, updates the kept ones and spawns any new ones.
    static void readEntitySync(Scene scene, Cursor buf) {
        // The first byte is how many entries of the current entityIds list survive, 0 to 255;
        // entries at that position and beyond are torn down below.
        int num = Buffer4.readUnsignedByte(buf, 1458974663);
        PlayerEntity player;
        // Example: with 5 ids listed and num 3, positions 3 and 4 are removed. Each removed id
        // also keys its own world view, so players tracked inside that view are dropped from
        // client.trackedPlayers before the view is unloaded, and only then is the actor destroyed.
        if (num < IntStack.getSizeStatic(scene.entityIds, 769598618)) {
            for (int idx = num; idx < IntStack.getSizeStatic(scene.entityIds, 769598618); idx++) {
                int userId = scene.entityIds.getAt(idx, (byte) 62);
                Scene wv = WorldViewManager.lookupWorldView(client.worldViews, userId, 2049670699);
                if (null != wv) {
                    for (int row = 0; row < client.trackedPlayers.activeCount * 603907057; row++) {
                        int v = client.trackedPlayers.activeIndices[row];
                        // Each active tracked index is looked up in the child view's player table,
                        // and whatever get returns is passed to removePlayer.
                        player = (PlayerEntity) wv.players.get(v);
                        client.trackedPlayers.removePlayer(player, 425919562);
                    }
                    client.worldViews.unloadWorldView(userId, (byte) 2);
                }
                Actor2 e = (Actor2) scene.actors.get(userId);
                if (null != e) {
                    e.destroy();
                }
            }
        }
        // A count larger than the current list cannot be matched to stored ids, so reading stops
        // with an exception.
        if (num > IntStack.getSizeStatic(scene.entityIds, 769598618)) {
            throw new RuntimeException("");
        }
        // After the reset, each position below num is still read with getAt and, unless its code
        // is 0, added back, so the rebuilt list keeps the surviving ids in their old order and new
        // ids are appended after them.
        IntStack.resetStatic(scene.entityIds, (short) 4282);
        // One scratch tile serves every kept entity; it is seeded from the actor's current
        // position before readTile fills it from the buffer.
        Tile2 tile = new Tile2();
        for (int idx = 0; idx < num; idx++) {
            int userId = scene.entityIds.getAt(idx, (byte) -2);
            Actor2 e = (Actor2) scene.actors.get(userId);
            // Per-entity code: 0 removes the entity just as the trim loop does, 1 reads no tile, 2
            // places the actor with setPosition, and any other value moves it with moveTo.
            int code = Buffer4.readUnsignedByte(buf, 1458974663);
            if (0 == code) {
                Scene wv = WorldViewManager.lookupWorldView(client.worldViews, userId, 1931274831);
                if (null != wv) {
                    for (int row = 0; row < client.trackedPlayers.activeCount * 603907057; row++) {
                        int plId = client.trackedPlayers.activeIndices[row];
                        player = (PlayerEntity) wv.players.get(plId);
                        client.trackedPlayers.removePlayer(player, -1153605897);
                    }
                    client.worldViews.unloadWorldView(userId, (byte) -29);
                }
                if (null != e) {
                    e.destroy();
                }
            } else {
                scene.entityIds.add(userId, -317882766);
                // Example: code 3 reads a tile, calls moveTo, then reads the flags byte; code 1
                // goes straight to the flags byte, so the stream order is code, optional tile,
                // flags.
                if (1 != code) {
                    Tile2.copyTileStatic(tile, e.getPosition(664029433), (byte) 67);
                    PacketWriter.readTile(buf, tile, 568027711);
                    if (code == 2) {
                        e.setPosition(scene, tile, 190649532);
                    } else {
                        e.moveTo(tile, (byte) -2);
                    }
                }
                // The flags byte is read here, after the tile, and ActorSync.applyUpdate then
                // consumes whatever fields those flags select.
                ActorSync.applyUpdate(e, buf, Buffer4.readUnsignedByte(buf, 1458974663), -1921393633);
            }
        }
        // Records continue while bytes remain before the connection length; each adds a new entity
        // with a short id, a short definition id, three bytes, a tile and the flagged update data.
        while (buf.remaining(-2064826411 * client.connection.length, -1661002987) > 0) {
            int userId = Buffer4.readUnsignedShort(buf, 431102802);
            // For revisions below 237 the id read is one lower than the stored id, so it is raised
            // by one; a read value of 4 becomes 5.
            if (ClientSettings.revision * -522197821 < 237) {
                userId++;
            }
            int seq = Buffer4.readShortValue(buf, 67961613);
            int moveTypeId = Buffer4.readUnsignedByteAlt(buf, 493209666);
            int packedPos = Buffer4.readUnsignedByteAlt(buf, 1601517776);
            int flags = Buffer4.readUnsignedByteAlt(buf, 1654344011);
            scene.entityIds.add(userId, 172265188);
            // The upper nibble times 8 gives x and the lower nibble times 8 gives y, each from 0
            // to 120; 0x35 gives x 24 and y 40.
            int x = ((packedPos >> 4 & 15) * 8);
            int y = ((packedPos & 15) * 8);
            // The world view is created before the actor because the actor is built around it;
            // inserting the actor into scene.actors under its id lets later sync passes find it
            // with actors.get.
            Scene wv = client.worldViews.createWorldView(userId, x, y, 0, LayoutMode.defaultMode);
            Actor2 actor = new Actor2(userId, wv);
            NodeHashTable.insertStatic2(scene.actors, actor, (long) userId);
            actor.id = -1180466019 * userId;
            actor.worldViewId = -1945744895 * scene.id;
            WorldEntityDefinition a = WorldEntityDefinition.load(seq);
            Actor2.setAnimation(actor, a, 639181027);
            PacketWriter.readTile(buf, actor.position, -2053232053);
            actor.setPosition(scene, actor.position, 475721846);
            // moveTypeId selects one of the three MoveType2 constants through EnumHelper.find.
            MoveType2 moveType = (MoveType2)EnumHelper.find(new MoveType2[] {MoveType2.FIRST, MoveType2.SECOND, MoveType2.THIRD}, moveTypeId, 833491164);
            actor.setMoveType(moveType, 812154256);
            // Unlike kept entities, new ones take their update flags from the header byte read
            // above, not from a separate byte after the tile.
            ActorSync.applyUpdate(actor, buf, flags, 628890356);
        }
    }

    /**
     * Hands back the model field itself, so changes made through the result are seen through
     * modelData.
     */
    public static EntryList getConfig(ModelData modelData) {
        return modelData.model;
    }

    /**
     * Reads the same stream layout in the same steps as readEntitySync, differing only in the
     * constant arguments passed to helpers, so a format change has to be made in both.
     */
    static void readEntitySyncAlt(Scene scene, Cursor buf) {
        int num = Buffer4.readUnsignedByte(buf, 1458974663);
        PlayerEntity player;
        if (num < IntStack.getSizeStatic(scene.entityIds, 769598618)) {
            for (int idx = num; idx < IntStack.getSizeStatic(scene.entityIds, 769598618); idx++) {
                int userId = scene.entityIds.getAt(idx, (byte) -97);
                Scene wv = WorldViewManager.lookupWorldView(client.worldViews, userId, 2060842383);
                if (null != wv) {
                    for (int row = 0; row < client.trackedPlayers.activeCount * 603907057; row++) {
                        int v = client.trackedPlayers.activeIndices[row];
                        player = (PlayerEntity) wv.players.get(v);
                        client.trackedPlayers.removePlayer(player, 2043636411);
                    }
                    client.worldViews.unloadWorldView(userId, (byte) -10);
                }
                Actor2 e = (Actor2) scene.actors.get(userId);
                if (null != e) {
                    e.destroy();
                }
            }
        }
        if (num > IntStack.getSizeStatic(scene.entityIds, 769598618)) {
            throw new RuntimeException("");
        }
        IntStack.resetStatic(scene.entityIds, (short) 6912);
        Tile2 tile = new Tile2();
        for (int idx = 0; idx < num; idx++) {
            int userId = scene.entityIds.getAt(idx, (byte) -12);
            Actor2 e = (Actor2) scene.actors.get(userId);
            int code = Buffer4.readUnsignedByte(buf, 1458974663);
            if (0 == code) {
                Scene wv = WorldViewManager.lookupWorldView(client.worldViews, userId, 1962949037);
                if (null != wv) {
                    for (int row = 0; row < client.trackedPlayers.activeCount * 603907057; row++) {
                        int plId = client.trackedPlayers.activeIndices[row];
                        player = (PlayerEntity) wv.players.get(plId);
                        client.trackedPlayers.removePlayer(player, -1332015627);
                    }
                    client.worldViews.unloadWorldView(userId, (byte) -1);
                }
                if (null != e) {
                    e.destroy();
                }
            } else {
                scene.entityIds.add(userId, 1823643782);
                if (1 != code) {
                    Tile2.copyTileStatic(tile, e.getPosition(504741182), (byte) 92);
                    PacketWriter.readTile(buf, tile, 1691883633);
                    if (code == 2) {
                        e.setPosition(scene, tile, 1016049218);
                    } else {
                        e.moveTo(tile, (byte) -41);
                    }
                }
                ActorSync.applyUpdate(e, buf, Buffer4.readUnsignedByte(buf, 1458974663), -1085688187);
            }
        }
        while (buf.remaining(-2064826411 * client.connection.length, 1104661582) > 0) {
            int userId = Buffer4.readUnsignedShort(buf, 431102802);
            if (ClientSettings.revision * -522197821 < 237) {
                userId++;
            }
            int seq = Buffer4.readShortValue(buf, -1313456187);
            int moveTypeId = Buffer4.readUnsignedByteAlt(buf, -40732817);
            int packedPos = Buffer4.readUnsignedByteAlt(buf, 25374289);
            int flags = Buffer4.readUnsignedByteAlt(buf, -1470382573);
            scene.entityIds.add(userId, -732429404);
            int x = ((packedPos >> 4 & 15) * 8);
            int y = ((packedPos & 15) * 8);
            Scene wv = client.worldViews.createWorldView(userId, x, y, 0, LayoutMode.defaultMode);
            Actor2 actor = new Actor2(userId, wv);
            NodeHashTable.insertStatic2(scene.actors, actor, (long) userId);
            actor.id = -1180466019 * userId;
            actor.worldViewId = -1945744895 * scene.id;
            WorldEntityDefinition a = WorldEntityDefinition.load(seq);
            Actor2.setAnimation(actor, a, 734229250);
            PacketWriter.readTile(buf, actor.position, -2116613346);
            actor.setPosition(scene, actor.position, -1656989182);
            MoveType2 moveType = (MoveType2)EnumHelper.find(new MoveType2[] {MoveType2.FIRST, MoveType2.SECOND, MoveType2.THIRD}, moveTypeId, 2121949548);
            actor.setMoveType(moveType, 812154256);
            ActorSync.applyUpdate(actor, buf, flags, -946396099);
        }
    }

    // Bit 2 carries an update value; bit 1 carries an animation id and its delay.
    static void applyMoveFlags(Actor2 actor, Cursor buf, int i) {
        // The mask-2 value is read before the animation fields, so when both bits are set the
        // stream holds the update value first, then the short id and the delay byte.
        if (0 != (i & 2)) {
            int len = buf.readUpdateValue(-2112111408);
            actor.applyUpdate(len, (byte) 1);
        }
        if (0 != (i & 1)) {
            int flag = Buffer4.readUnsignedShortAlt(buf, -2145859946);
            int b = Buffer4.readUnsignedByteAlt(buf, -1245577950);
            // An id of 65535 clears the animation: the id becomes -1, playback is reset and the
            // delay byte is still stored.
            if (65535 == flag) {
                actor.animation.setId(-1, -1523668749);
                actor.animation.reset(97481596);
                actor.animationDelay = -90298645 * b;
                return;
            }
            // When a sequence is already playing and the same id arrives, restartMode 1 resets
            // playback and takes the new delay, 2 restarts it, any other mode changes nothing, and
            // the id is never rewritten.
            RunLayout d = Location3.currentSequence(actor.animation, (byte) -72);
            if (null != d) {
                if (flag == actor.getAnimationId((byte) 25)) {
                    var did = 765300533 * d.restartMode;
                    if (did == 1) {
                        actor.animation.reset(-393649494);
                        actor.animationDelay = b * -90298645;
                    }
                    if (2 == did) {
                        actor.animation.restart((byte) 2);
                    }
                    return;
                }
                RunLayout e = ByteHolderAlt.getSequence(flag, -68207368);
                // A different id replaces the current one only if its delayB is not lower; with
                // current 5, an incoming 3 is ignored while an incoming 5 or 7 takes over.
                if (e.delayB * -4073031 < d.delayB * -4073031) {
                    return;
                }
            }
            // Reached with no current sequence or with a winning new id; the id is set, playback
            // is reset and the delay is stored.
            actor.animation.setId(flag, 222876807);
            actor.animation.reset(-1222488475);
            actor.animationDelay = b * -90298645;
        }
    }

    /**
     * Same flag handling as applyMoveFlags, except that restartMode is scaled by a different
     * constant before being compared with 1 and 2.
     */
    static void applyMoveFlagsAlt(Actor2 actor, Cursor buf, int i) {
        if (0 != (i & 2)) {
            int len = buf.readUpdateValue(-2065547159);
            actor.applyUpdate(len, (byte) 1);
        }
        if (0 != (i & 1)) {
            int flag = Buffer4.readUnsignedShortAlt(buf, -2125153404);
            int b = Buffer4.readUnsignedByteAlt(buf, 1140935689);
            if (65535 == flag) {
                actor.animation.setId(-1, -1936046629);
                actor.animation.reset(149135226);
                actor.animationDelay = -90298645 * b;
                return;
            }
            RunLayout d = Location3.currentSequence(actor.animation, (byte) -102);
            if (null != d) {
                if (flag == actor.getAnimationId((byte) 25)) {
                    var did = -2037546215 * d.restartMode;
                    if (did == 1) {
                        actor.animation.reset(-946463675);
                        actor.animationDelay = b * -90298645;
                    }
                    if (2 == did) {
                        actor.animation.restart((byte) -51);
                    }
                    return;
                }
                RunLayout e = ByteHolderAlt.getSequence(flag, -68207368);
                if (e.delayB * -4073031 < d.delayB * -4073031) {
                    return;
                }
            }
            actor.animation.setId(flag, -1227108096);
            actor.animation.reset(731056863);
            actor.animationDelay = b * -90298645;
        }
    }

    /**
     * Throwing here stops instances from being made; all members are static.
     */
    SyncHandler() throws Throwable {
        throw new Error();
    }

    // Reverses the array's elements in place.
    public static void reverseValues(ValueArray arr, int guard) {
        try {
            ArrayChecks.ensureValid(arr, (byte) 92);
            // The array is validated before its size is read; sizes of 0 or 1 are left untouched.
            int size = arr.getSize(-234047272);
            if (size > 1) {
                if (arr.type == ArrayKind.INT) {
                    if (guard == -1192471343) {
                        throw new IllegalStateException();
                    }
                    int[] ints = arr.getInts((byte) 6);
                    // Two indices meet in the middle: size 4 swaps 0 with 3 and 1 with 2, then
                    // stops once start reaches end; with size 5, element 2 stays put.
                    int end = size - 1;
                    for (int start = 0; start < end; start++) {
                        int tmp = ints[start];
                        ints[start] = ints[end];
                        ints[end] = tmp;
                        end--;
                    }
                } else if (arr.type == ArrayKind.LONG) {
                    if (guard == -1192471343) {
                        throw new IllegalStateException();
                    }
                    long[] longs = arr.getLongs(-938596253);
                    int end = size - 1;
                    for (int start = 0; start < end; start++) {
                        if (guard == -1192471343) {
                            throw new IllegalStateException();
                        }
                        long l = longs[start];
                        longs[start] = longs[end];
                        longs[end] = l;
                        end--;
                    }
                } else {
                    // Arrays other than int and long go to ArrayUtil.reverse with an inclusive end
                    // index of size - 1.
                    ArrayUtil.reverse(arr.getObjects(-50137351), 0, size - 1, -947751699);
                }
            }
        } catch (RuntimeException e) {
            // Any RuntimeException is rethrown through ExceptionWrapper.wrap with a fixed tag
            // string.
            throw ExceptionWrapper.wrap(e, "cu.ad(" + ')');
        }
    }

    // Pushes a widget property for opcodes 2500-2506; returns 2 for any other opcode.
    static int runWidgetOp(int i, ScriptDefinition frame, boolean bool, int guard) {
        try {
            // The widget id is popped from the int stack before the opcode is checked, so an
            // unhandled opcode still consumes one entry; each handled branch pushes one value back
            // in its place.
            Element componentParam
                    = ScriptContext.current.getElement(ScriptStacks.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845], (byte) -9);
            // Opcodes 2500 to 2503 push offsetX, offsetY, width and height, 2504 pushes hidden as
            // 1 or 0, and 2505 pushes parentId as stored, which may be -1.
            if (i == 2500) {
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = componentParam.offsetX * -631802605;
                return 1;
            }
            if (i == 2501) {
                if (guard == -883551797) {
                    throw new IllegalStateException();
                }
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = -2090935453 * componentParam.offsetY;
                return 1;
            }
            if (i == 2502) {
                if (guard == -883551797) {
                    throw new IllegalStateException();
                }
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = componentParam.width * 1338785445;
                return 1;
            }
            if (i == 2503) {
                if (guard == -883551797) {
                    throw new IllegalStateException();
                }
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = 431093449 * componentParam.height;
                return 1;
            }
            if (i == 2504) {
                if (guard == -883551797) {
                    throw new IllegalStateException();
                }
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = componentParam.hidden ? 1 : 0;
                return 1;
            }
            if (i == 2505) {
                if (guard == -883551797) {
                    throw new IllegalStateException();
                }
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = componentParam.parentId * -308871311;
                return 1;
            }
            if (i == 2506) {
                if (guard == -883551797) {
                    throw new IllegalStateException();
                }
                // With no stored parent, the open entry whose id equals the widget id shifted
                // right by 16 supplies the parent; a scaled id of 0xA30005 gives 163. If no entry
                // matches, -1 is pushed.
                int parentId = componentParam.parentId * -308871311;
                if (parentId == -1) {
                    // No direct parent: find the open group that holds this widget.
                    for (WidgetEntry entry = (WidgetEntry) ScriptContext.current.tempQueue.first(); entry != null;
                            entry = (WidgetEntry) ScriptContext.current.tempQueue.next()) {
                        if (guard == -883551797) {
                            throw new IllegalStateException();
                        }
                        if (entry.id * 1446542667
                                == componentParam.id * -1433340435 >> 16) {
                            if (guard == -883551797) {
                                throw new IllegalStateException();
                            }
                            // The entry's long hash is cast to int, so only its low 32 bits become
                            // the parent id.
                            parentId = (int) entry.hash;
                            break;
                        }
                    }
                }
                ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = parentId;
                return 1;
            }
            // The return value tells callers whether the opcode was handled, 1, or not, 2.
            return 2;
        } catch (RuntimeException runtimeexception) {
            throw ExceptionWrapper.wrap(runtimeexception, "cu.be(" + ')');
        }
    }

    static void addPlayerToScene(Scene scene, int i, boolean bool, int guard) {
        try {
            // Players that are missing, not ready or hidden add nothing to the scene.
            PlayerEntity player = (PlayerEntity) scene.players.get(i);
            if (player != null) {
                if (guard != -224142588) {
                    throw new IllegalStateException();
                }
                if (player.isReady(-703743016) && !player.hidden) {
                    if (guard != -224142588) {
                        throw new IllegalStateException();
                    }
                    int x = player.level * -994512471;
                    // skipRender is cleared on every call and is set again only when bool is true,
                    // the tracked count exceeds 50 in low detail or 200 otherwise, and the current
                    // pose equals the idle sequence; 120 players with low detail skip idle
                    // players, without it they do not.
                    player.skipRender = false;
                    // With many players around, idle ones are marked to be skipped.
                    if ((client.lowDetail && 603907057 * client.trackedPlayers.activeCount > 50
                            || 603907057 * client.trackedPlayers.activeCount > 200 || guard != -224142588)
                            && bool) {
                        if (guard != -224142588) {
                            throw new IllegalStateException();
                        }
                        if (player.getCurrentPose(-712729749) == 1104680723 * player.idleSequence) {
                            if (guard != -224142588) {
                                return;
                            }
                            player.skipRender = true;
                        }
                    }
                    // Fine coordinates shifted right by 7 give tile indices, 128 fine units per
                    // tile; 832 gives tile 6.
                    int x2 = 222126483 * player.fineX >> 7;
                    int y2 = 1232115851 * player.fineY >> 7;
                    // A player whose tile lies outside this scene is not added.
                    if (Scene.containsTile(scene, x2, y2, 328608478)) {
                        // The tag passed to the scene graph encodes the player index and the scene
                        // id.
                        long id = WorldMapArea.computeTag(0, 0, 0, 0, false, -799710965 * player.index,
                                -982008075 * scene.id, -979865556);
                        // While the cycle lies from attachedStart up to but not including
                        // attachedEnd, the player is added with its min and max bounds, skipRender
                        // is cleared even for idle players, and the per-tile cycle check is
                        // skipped.
                        if (player.attachedModel != null && -41736171 * client.cycle >= 1664409323 * player.attachedStart
                                && client.cycle * -41736171 < player.attachedEnd * -865678425) {
                            if (guard != -224142588) {
                                return;
                            }
                            player.skipRender = false;
                            player.height = Pathing.getTileHeight(scene, 222126483 * player.fineX, 1232115851 * player.fineY,
                                    x, player.getSize(2131049614), (byte) 2) * -1304728867;
                            player.lastCycle = client.cycle * 603616277;
                            scene.sceneGraph.addBoundedEntity(x, 222126483 * player.fineX, player.fineY * 1232115851,
                                    player.height * 1913634165, 60, player, -1701584523 * player.orientation, id,
                                    -1695751063 * player.minX, -1022525217 * player.minY, player.maxX * 1501171201,
                                    -1493300803 * player.maxY);
                        } else {
                            // A player centred on a tile is only added once per draw cycle.
                            if ((player.fineX * 222126483 & 0x7f) == 64) {
                                if (guard != -224142588) {
                                    throw new IllegalStateException();
                                }
                                // Example: 832 & 0x7f is 64, so a player at 832 on both axes
                                // counts as centred and its tile is checked against, then stamped
                                // with, the current sceneCycle.
                                if ((1232115851 * player.fineY & 0x7f) == 64) {
                                    if (guard != -224142588) {
                                        throw new IllegalStateException();
                                    }
                                    if (scene.tileCycles[x2][y2] == -1905392289 * client.sceneCycle) {
                                        if (guard != -224142588) {
                                            throw new IllegalStateException();
                                        }
                                        return;
                                    }
                                    scene.tileCycles[x2][y2] = -1905392289 * client.sceneCycle;
                                }
                            }
                            // Height comes from the tile height under the fine position for the
                            // player's level and size, and lastCycle is stamped before the entity
                            // is handed to addEntity with its dynamic flag.
                            player.height = Pathing.getTileHeight(scene, 222126483 * player.fineX, 1232115851 * player.fineY,
                                    x, player.getSize(2121004594), (byte) 2) * -1304728867;
                            player.lastCycle = 603616277 * client.cycle;
                            scene.sceneGraph.addEntity(x, 222126483 * player.fineX, 1232115851 * player.fineY,
                                    player.height * 1913634165, 60, player, -1701584523 * player.orientation, id,
                                    player.dynamic);
                        }
                    }
                }
            }
        } catch (RuntimeException runtimeexception) {
            // RuntimeExceptions are rethrown through ExceptionWrapper.wrap, the same way as the
            // other guarded methods.
            throw ExceptionWrapper.wrap(runtimeexception, "cu.cm(" + ')');
        }
    }
}
