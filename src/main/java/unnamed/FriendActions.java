/*
 * Looks up a tracked player by name in the current world view and sends the matching player-option
 * packet, or logs a chat message when no match is found. A second path re-adds the active, visible
 * entities of one object kind to the scene renderer for the current cycle. Both methods read
 * client-wide state such as tracked player indices, the connection cipher and the cycle counters.
 * Both rethrow any RuntimeException through ExceptionWrapper with a method tag. The world view for
 * client.currentId has to exist before a player action can be sent.
 */
package unnamed;

public class FriendActions {
    public static final int MAX_FRIENDS = 67;
    static final String CACHE_INDEX_FILE = "main_file_cache.idx";
    public static final int VERSION = 5;
    static final int MAX_NAME_LENGTH = 22;

    public int regionX;
    public int regionY;
    public int plane;

    FriendActions() {}

    /**
     * Actions 1, 4, 6 and 7 each send their own PLAYER_OPTION packet. Any other action still
     * counts as a match but sends nothing. A guard at or below -281061247 stops the method at its
     * first check, by returning or by throwing.
     */
    static void handleFriendAction(int action, String friendName, int guard) {
        try {
            // The count and the index array are captured before the loop. The stored activeCount
            // is multiplied by a fixed constant before use.
            int count = client.trackedPlayers.activeCount * 603907057;
            int[] indices = client.trackedPlayers.activeIndices;
            boolean found = false;
            // The name is wrapped in a NameKey using the current name format, and that key is then
            // compared against each player's name with equals.
            NameKey nameKey = new NameKey(friendName, NameFlags.nameFormat);
            Scene scene = WorldViewManager.lookupWorldView(client.worldViews, 919109735 * client.currentId, 2133402780);
            // With no world view, a type-4 message made of the prefix, the name and a note is
            // logged, and no packet is sent.
            if (scene == null) {
                if (guard <= -281061247) {
                    throw new IllegalStateException();
                }
                logMessage(4, "", MathUtil2.messagePrefix + friendName + ", current world null.", -1716468993);
                return;
            }

            for (int i = 0; i < count; ++i) {
                if (guard <= -281061247) {
                    return;
                }
                // Players are fetched from the scene by tracked index, so only indices listed in
                // activeIndices are visited, in array order.
                PlayerEntity player = (PlayerEntity) scene.players.get(indices[i]);
                if (player != null) {
                    if (guard <= -281061247) {
                        throw new IllegalStateException();
                    }
                    // Skips the local player by id comparison, and skips players whose name is
                    // still null.
                    if (609536135 * client.localPlayerIndex != -799710965 * player.id && null != player.name) {
                        if (guard <= -281061247) {
                            throw new IllegalStateException();
                        }

                        if (player.name.equals(nameKey)) {
                            if (guard <= -281061247) {
                                return;
                            }
                            if (action == 1) {
                                if (guard <= -281061247) {
                                    return;
                                }
                                // Option 1 writes a zero byte and then the player index. Option 6
                                // writes the same two fields in the reverse order. Options 4 and 7
                                // pair the target index with a modifier in opposite orders. Each
                                // packet's field order must stay as written.
                                Packet packet = PacketBuilder.create(PacketType.PLAYER_OPTION_1, client.connection.cipher, (byte) 92);
                                Buffer4.writeByteAdd(packet.buffer, 0, (byte) -100);
                                packet.buffer.putIndex(indices[i], 1676237860);
                                Network.send(client.connection, packet, (byte) -43);
                            } else if (action == 4) {
                                if (guard <= -281061247) {
                                    throw new IllegalStateException();
                                }
                                Packet packet = PacketBuilder.create(PacketType.PLAYER_OPTION_4, client.connection.cipher, (byte) -6);
                                packet.buffer.putTargetIndex(indices[i], (byte) -47);
                                packet.buffer.putModifier(0, -1097550708);
                                Network.send(client.connection, packet, (byte) -44);
                            } else if (6 == action) {
                                if (guard <= -281061247) {
                                    return;
                                }
                                Packet packet = PacketBuilder.create(PacketType.PLAYER_OPTION_6, client.connection.cipher, (byte) -84);
                                packet.buffer.putIndex(indices[i], -579930187);
                                Buffer4.writeByteAdd(packet.buffer, 0, (byte) -30);
                                Network.send(client.connection, packet, (byte) -31);
                            } else if (action == 7) {
                                if (guard <= -281061247) {
                                    return;
                                }
                                Packet packet = PacketBuilder.create(PacketType.PLAYER_OPTION_7, client.connection.cipher, (byte) 12);
                                packet.buffer.putModifier(0, -1356049680);
                                packet.buffer.putTargetIndex(indices[i], (byte) 15);
                                Network.send(client.connection, packet, (byte) -57);
                            }

                            // found is set even for actions that send nothing. The first name
                            // match therefore always ends the search and suppresses the not-found
                            // message.
                            found = true;
                            break;
                        }
                    }
                }
            }

            if (!found) {
                if (guard <= -281061247) {
                    throw new IllegalStateException();
                }
                // On no match, the same message type is logged with just the prefix and the name.
                logMessage(4, "", MathUtil2.messagePrefix + friendName, -1658491375);
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "jo.ea(" + ')');
        }
    }

    /**
     * Forwards to MidiSynth.addMessage with null as the fourth argument. The guard parameter is
     * not used here.
     */
    static void logMessage(int type, String sender, String message, int guard) {
        try {
            MidiSynth.addMessage(type, sender, message, null, -1745073544);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "jo.ah(" + ')');
        }
    }

    /**
     * Walks the scene's entity index list. Each entity that is active, has the requested
     * objectKind, has a visible definition and sits on an in-bounds tile gets a rebuilt model and
     * is handed to scene.renderer.addEntity. A guard equal to -1277009352 aborts at the first
     * check that runs.
     */
    static final void refreshNearbyEntries(Scene scene, ObjectKind kind, int guard) {
        try {
            for(int i = 0; i < IntStack.getSizeStatic(scene.entityIndices,769598618); ++i) {
                if(guard == -1277009352){
                    throw new IllegalStateException();
                }

                SceneEntity entity = (SceneEntity)scene.entities.get(scene.entityIndices.get(i, (byte)-36));
                if(entity != null) {
                    if(guard == -1277009352){
                        return;
                    }
                    if(entity.isActive(856090175)) {

                        if(guard == -1277009352){
                            throw new IllegalStateException();
                        }
                        if(entity.definition.objectKind == kind) {
                            if(guard == -1277009352){
                                return;
                            }
                            if(entity.definition.isVisible((byte) -96)) {
                                if(guard == -1277009352){
                                    throw new IllegalStateException();
                                }

                                // The plane, both tile coordinates and the fine x and y are all
                                // read through their fixed multipliers. Every later use in this
                                // block uses the same multipliers.
                                int plane = scene.plane * -634207825;
                                int tileX = Coordinate.toTile(entity.x * 222126483, -1539817287);
                                int tileY = Coordinate.toTile(entity.y * 1232115851, -478372210);
                                if (Scene.isTileInBounds(scene, tileX, tileY, -1759010445))
                                {

                                    if(guard == -1277009352){
                                        throw new IllegalStateException();
                                    }
                                    // A size-1 entity whose fine x and y both have 64 in their low
                                    // 7 bits is at the middle of a 128-unit span (for example x =
                                    // 192). Such an entity is added at most once per tile per
                                    // scene cycle.
                                    if( 1 == entity.size * 807998031 && (222126483 * entity.x & 127) == 64) {
                                        if(guard == -1277009352){
                                            throw new IllegalStateException();
                                        }


                                        if(64 == (entity.y * 1232115851 & 127)) {
                                            if(guard == -1277009352){
                                                throw new IllegalStateException();
                                            }
                                            // If this tile was already stamped in the current
                                            // scene cycle, the entity is skipped without being
                                            // rebuilt or re-added.
                                            if (scene.tileCycles[tileX][tileY] == client.sceneCycle * -1905392289) {
                                                if(guard == -1277009352){
                                                    throw new IllegalStateException();
                                                }

                                                continue;
                                            }

                                            // Stamping the tile stops a second centred size-1
                                            // entity on the same tile from being added in the same
                                            // cycle.
                                            scene.tileCycles[tileX][tileY] = -1905392289 * client.sceneCycle;
                                        }
                                    }

                                    boolean interactive;
                                    if(entity.definition.interactible) {
                                        if(guard == -1277009352){
                                            throw new IllegalStateException();
                                        }
                                        interactive = true;
                                    } else {
                                        interactive = false;
                                    }
                                    // The tag packs the interactive flag, the entity id and the
                                    // scene's worldId, after the fixed leading arguments 0, 0, 0
                                    // and 1.
                                    long worldViewTag =  WorldMapArea.packPosition(0, 0, 0, 1, interactive, -799710965 * entity.id, -982008075 * scene.worldId, -364735893);
                                    // Records the client cycle in which the entity was last
                                    // submitted.
                                    entity.lastCycle = client.cycle * 603616277;
                                    // The height comes from the fine position, the plane and the
                                    // entity's own height offset.
                                    int height = Pathing.getTileHeight(scene, 222126483 * entity.x, entity.y * 1232115851, plane, entity.getHeightOffset(2108082934),(byte)2);
                                    int offset = 172266432 * entity.size - 64 + 60;
                                    // The model is rebuilt before addEntity so the renderer
                                    // receives the current renderable.
                                    entity.renderable = ModelBuilder.build(entity, -10926037);
                                    scene.renderer.addEntity(plane, entity.x * 222126483, 1232115851 * entity.y, height, offset, entity, entity.orientation * -1701584523, worldViewTag, entity.renderFlags);
                                }
                            }
                        }
                    }
                }
            }

        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "jo.cd(" + ')');
        }
    }
}
