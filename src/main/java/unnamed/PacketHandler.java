/*
 * Decodes server packets that change objects on the scene and hands each one to the code that
 * applies it. dispatchPacket reads the fields of one packet kind from client.connection.buffer in
 * a fixed order. It turns a packed byte into tile coordinates relative to the decoded scene base
 * and checks the tile. It then picks a level and calls a placer, remover, spawner or queue.
 * flushQueue releases each header waiting in ResourceHeader.queue. A RuntimeException from either
 * method is rethrown through ExceptionWrapper with a short tag, and constructing the class throws
 * Error.
 */
package unnamed;

public class PacketHandler extends AnimableBase {
	public static final int VALUE_3 = 3;
	static LruCache scratchBuffer = new LruCache(64);

	public static void setReady(Sound sound) {
		if (sound == null)
			sound.reset();
		sound.ready = true;
	}

	// Reads the packet body from the connection buffer and applies it to the current scene.
	static final void dispatchPacket(ServerPacket packet, byte guard) {
		try {
			// Every branch reads from this one buffer, and each read advances its position. Fields
			// must be read in exactly the order the packet lays them out, so reordering or
			// dropping a read shifts every later field of the packet.
			BitBuffer2 buffer = client.connection.buffer;
			if (ServerPacket.OBJ_SPAWN == packet) {
				// The packed byte holds two 3-bit tile offsets: bits 4 to 6 for x and bits 0 to 2
				// for y. For 0x35 (53), x adds (53 >> 4) & 7 = 3 and y adds 53 & 7 = 5 to the
				// decoded scene base. Bits 3 and 7 are ignored.
				int packedCoords = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				int x = SceneBaseX.baseX * -1755460139 + (packedCoords >> 4 & 7);
				int y = SceneBaseY.baseY * 920582997 + (packedCoords & 7);
				int intValue = buffer.readIntBE2(-19494826);
				int shortValue = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
				// All fields are read before this check, so a packet for a rejected tile still
				// consumes its bytes and leaves the buffer aligned for the next packet.
				if (Scene.isValidTile(GameContext.current, x, y, 309834082)) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

					// When the decoded client.plane is -1 the context's own level is used,
					// otherwise the plane. Every branch except OBJ_FLAG and OBJ_SPAWN_TYPED
					// chooses its level this way.
					int level = -1 == client.plane * -1209592671 ? GameContext.current.level * -634207825 : client.plane * -1209592671;
					LocationPlacer.place(level, x, y, shortValue, intValue, -587347861);
				}

				return;
			}

			// This branch has no return, so after Resources.addActor runs, control goes on to the
			// later packet comparisons.
			if (packet == ServerPacket.PLAYER_UPDATE) {
				byte offsetByte = buffer.readByteOffset(1405809977);
				int altShort = PacketBuffer2.readShortLEAdd(buffer, (byte) -95);
				int packedCoords = buffer.readNegUnsignedByte(-1889832261);
				int x = (packedCoords >> 4 & 7) + SceneBaseX.baseX * -1755460139;
				int y = SceneBaseY.baseY * 920582997 + (packedCoords & 7);
				int addShort = buffer.readShortAdd(-2134902026);
				int altShort2 = PacketBuffer2.readShortLEAdd(buffer, (byte) -60);
				int playerIndex = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
				byte negByte = PacketBuffer2.readNegByteStatic(buffer, 1701630942);
				int typeAndRotation = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				// The high six bits give the type and the low two bits give the rotation. For 43
				// (0b101011), type is 10 and rotation is 3. The type also indexes
				// client.rotationTable, so it must lie within that array.
				int type = typeAndRotation >> 2;
				int rotation = typeAndRotation & 3;
				int rotationEntry = client.rotationTable[type];
				byte negByte2 = PacketBuffer2.readNegByteStatic(buffer, 1701630942);
				byte offsetByte2 = buffer.readByteOffset(585484784);
				// If there is no player at this index the result is null, and the packet is
				// dropped after all its fields have been read.
				PlayerEntity player = (PlayerEntity) GameContext.current.players.get(playerIndex);
				if (null != player) {
					if (guard >= 1) {
						return;
					}

					int level = -1 == -1209592671 * client.plane ? -634207825 * GameContext.current.level : client.plane * -1209592671;
					Resources.addActor(level, x, y, type, rotation, rotationEntry, altShort2, altShort, addShort, offsetByte, negByte2, offsetByte2, negByte, player, -2116053450);
				}
			}

			if (ServerPacket.OBJ_REMOVE == packet) {
				int addShort = buffer.readShortAdd(-2138763043);
				int negByte = buffer.readNegUnsignedByte(-2080877299);
				int packedCoords = buffer.readUnsignedByteAdd();
				int x = SceneBaseX.baseX * -1755460139 + (packedCoords >> 4 & 7);
				int y = SceneBaseY.baseY * 920582997 + (packedCoords & 7);
				if (Scene.isValidTile(GameContext.current, x, y, -1259853867)) {
					if (guard >= 1) {
						return;
					}

					LazyValue.removeLocation((PathInfo) GameContext.current, -1209592671 * client.plane == -1 ? GameContext.current.level * -634207825 : -1209592671 * client.plane, x, y, addShort, negByte, -1089839914);
				}

				return;
			}

			if (ServerPacket.OBJ_ANIM == packet) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				int shortValue3 = PacketBuffer2.readShortAdd(buffer, (byte) -60);
				int packedCoords = buffer.readNegUnsignedByte(-2102370191);
				int x = (packedCoords >> 4 & 7) + SceneBaseX.baseX * -1755460139;
				int y = SceneBaseY.baseY * 920582997 + (packedCoords & 7);
				int addShort = buffer.readShortAdd(-2135394037);
				int addShort2 = buffer.readShortAdd(-2133631908);
				int intValue = PacketBuffer2.readIntStatic(buffer, -177646996);
				// The casts keep only the low 16 bits of each value and read them as a signed
				// short.
				short firstShort = (short) buffer.readShort(424978837);
				int shortValue = PacketBuffer2.readShortStatic(buffer, -2071095591);
				short secondShort = (short) buffer.readShort(-273653797);
				if (Scene.isValidTile(GameContext.current, x, y, -2097206806)) {
					StatLevels.updateTileObject(GameContext.current, -1209592671 * client.plane == -1 ? GameContext.current.level * -634207825 : client.plane * -1209592671, x, y, addShort2, intValue, firstShort, shortValue3, secondShort, shortValue, addShort, 26037120);
				}

				return;
			}

			if (ServerPacket.MAP_LABEL == packet) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				int packedCoords = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				int x = (packedCoords >> 4 & 7) + SceneBaseX.baseX * -1755460139;
				int y = SceneBaseY.baseY * 920582997 + (packedCoords & 7);
				int negByte = buffer.readNegUnsignedByte(-2112395158);
				int typeAndRotation = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				int type = typeAndRotation >> 2;
				int rotation = typeAndRotation & 3;
				int rotationEntry = client.rotationTable[type];
				int shortValue = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
				int entryCount = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				// labels stays null when entryCount is 0, and addOrUpdateEntry then receives null.
				String[] labels = null;
				if (entryCount > 0) {
					if (guard >= 1) {
						return;
					}

					// There are five fixed slots. An entry whose slot is 5 or more still has its
					// string read, so the buffer stays aligned, but the string is not stored. With
					// entryCount 2 and entries (1, "a") and (7, "b"), only labels[1] = "a" is set
					// and every other slot stays null.
					labels = new String[5];

					for (int entry = 0; entry < entryCount; ++entry) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}

						int slot = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
						String label = buffer.readCString(900876481);
						if (slot >= 0) {
							if (guard >= 1) {
								throw new IllegalStateException();
							}

							if (slot < 5) {
								if (guard >= 1) {
									throw new IllegalStateException();
								}

								labels[slot] = label;
							}
						}
					}
				}

				if (Scene.isValidTile(GameContext.current, x, y, 4358814)) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

					int level = -1 == client.plane * -1209592671 ? -634207825 * GameContext.current.level : client.plane * -1209592671;
					GameUtils.addOrUpdateEntry(GameContext.current, level, x, y, rotationEntry, shortValue, type, rotation, negByte, labels, 0, -1, -701338633);
				}

				return;
			}

			if (ServerPacket.OBJ_CHANGE == packet) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				int addShort = buffer.readShortAdd(-2144867286);
				int typeAndRotation = buffer.readUnsignedByteAdd();
				int type = typeAndRotation >> 2;
				int rotation = typeAndRotation & 3;
				int rotationEntry = client.rotationTable[type];
				int packedCoords = buffer.readNegUnsignedByte(-1983166615);
				int x = SceneBaseX.baseX * -1755460139 + (packedCoords >> 4 & 7);
				int y = SceneBaseY.baseY * 920582997 + (packedCoords & 7);
				// The bounds are checked by hand here instead of with Scene.isValidTile. Using the
				// decoded sizes, x must lie in 0 to sizeX - 2 and y in 0 to sizeY - 2, so with a
				// size of 104 the last accepted index is 102.
				if (0 <= x) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

					if (x < GameContext.current.sizeX * 465364039 - 1) {
						if (guard >= 1) {
							throw new IllegalStateException();
						}

						if (0 <= y) {
							if (guard >= 1) {
								return;
							}

							if (y < -74768297 * GameContext.current.sizeY - 1) {
								if (guard >= 1) {
									throw new IllegalStateException();
								}

								int level = client.plane * -1209592671 == -1 ? GameContext.current.level * -634207825 : client.plane * -1209592671;
								// findTable looks up any existing entry on this tile for the
								// rotation-table entry, and the result may be null.
								StringTable table = ServerPacket.findTable(GameContext.current, level, x, y, rotationEntry, 530591007);
								// If the found entry's definition sets deferAnimChange, the
								// location is added and pending is set to the new value whatever
								// addLocation returns.
								if (null != table && DefinitionLoader.load(table.state * -44029237, (byte) 28).deferAnimChange) {
									LazyValue.addLocation(level, x, y, type, rotation, rotationEntry, addShort, -2041614421);
									table.pending = addShort * -1659528933;
									return;
								}

								// Otherwise pending is updated only when addLocation returns false
								// and an entry was found.
								if (LazyValue.addLocation(level, x, y, type, rotation, rotationEntry, addShort, -1761423722)) {
									if (guard >= 1) {
										throw new IllegalStateException();
									}

									return;
								}

								if (null != table) {
									if (guard >= 1) {
										return;
									}

									table.pending = addShort * -1659528933;
								}
							}
						}
					}
				}

				return;
			}

			if (ServerPacket.OBJ_SHOW == packet) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				int packedCoords = buffer.readUnsignedByteAdd();
				int x = SceneBaseX.baseX * -1755460139 + (packedCoords >> 4 & 7);
				int y = SceneBaseY.baseY * 920582997 + (packedCoords & 7);
				int typeAndRotation = PacketBuffer2.readNegUnsignedStatic(buffer, -1851179053);
				int type = typeAndRotation >> 2;
				int rotation = typeAndRotation & 3;
				int rotationEntry = client.rotationTable[type];
				if (Scene.isValidTile(GameContext.current, x, y, 171642197)) {
					if (guard >= 1) {
						return;
					}

					int level = -1 == client.plane * -1209592671 ? GameContext.current.level * -634207825 : client.plane * -1209592671;
					// This is the same call as in MAP_LABEL, but with the constants -1 and 31 in
					// place of the short and byte read from the packet, and with no labels.
					GameUtils.addOrUpdateEntry(GameContext.current, level, x, y, rotationEntry, -1, type, rotation, 31, null, 0, -1, -1341077857);
				}

				return;
			}

			if (ServerPacket.OBJ_ANIMATE == packet) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				int intValue = buffer.readIntBE2(2106239887);
				int shortValue = PacketBuffer2.readShortLEStatic(buffer, -2110217243);
				int packedCoords = buffer.readUnsignedByteAdd();
				int x = (packedCoords >> 4 & 7) + -1755460139 * SceneBaseX.baseX;
				int y = SceneBaseY.baseY * 920582997 + (packedCoords & 7);
				// The context level is captured before the tile check and is used only if
				// client.plane decodes to -1.
				int currentLevel = -634207825 * GameContext.current.level;
				if (Scene.isValidTile(GameContext.current, x, y, 129332060)) {
					if (guard >= 1) {
						return;
					}

					int level = -1 == -1209592671 * client.plane ? currentLevel : client.plane * -1209592671;
					CollisionMap.markObject(level, x, y, shortValue, intValue, 1269319949);
				}

				return;
			}

			if (ServerPacket.OBJ_SOUND == packet) {
				if (guard >= 1) {
					return;
				}

				int intValue = buffer.readIntBE(172738877);
				int packedCoords = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				int x = (packedCoords >> 4 & 7) + -1755460139 * SceneBaseX.baseX;
				int y = SceneBaseY.baseY * 920582997 + (packedCoords & 7);
				int intValue2 = PacketBuffer2.readIntStatic(buffer, -1124705922);
				int addShort = buffer.readShortAdd(-2132827392);
				if (Scene.isValidTile(GameContext.current, x, y, 1004989087)) {
					if (guard >= 1) {
						return;
					}

					int level = -1 == -1209592671 * client.plane ? -634207825 * GameContext.current.level : -1209592671 * client.plane;
					EffectSpawner.spawn(level, x, y, addShort, intValue2, intValue, 877899498);
				}

				return;
			}

			if (packet == ServerPacket.OBJ_FLAG) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				// Every field is read before the 65535 test, so a skipped request still consumes
				// its bytes.
				int medium = PacketBuffer2.readMediumLE(buffer, -1943360174);
				int firstByte = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				int packedCoords = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				int level = -634207825 * GameContext.current.level;
				// Unlike the other branches, x and y here also add the context's own decoded base.
				// The level is always the context level, whatever client.plane holds.
				int x = SceneBaseX.baseX * -1755460139 + (packedCoords >> 4 & 7) + GameContext.current.baseX * 1129685275;
				int y = GameContext.current.baseY * -1011578259 + ((packedCoords & 7) + 920582997 * SceneBaseY.baseY);
				int packedTarget = PacketBuffer2.readIntStatic(buffer, -994271616);
				// A single int carries the target tile, and CoordConverter splits it into x, y and
				// plane.
				int targetX = CoordConverter.unpackX(packedTarget, 314994142);
				int targetY = CoordConverter.unpackY(packedTarget, 967997027);
				int targetPlane = CoordConverter.unpackPlane(packedTarget, -306306491);
				int shortValue = PacketBuffer2.readShortLEStatic(buffer, -2134913733);
				int addShort = buffer.readShortAdd(-2144130709);
				int medium2 = buffer.readMediumLE2(500554564);
				int addShort2 = buffer.readShortAdd(-2145450340);
				int altShort = PacketBuffer2.readShortLEAdd(buffer, (byte) -108);
				int unsignedShort = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
				int unsignedShort2 = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
				// A shortValue of 65535 skips the request completely and nothing is queued.
				if (shortValue != 65535) {
					// Both the altShort and addShort values are shifted by the decoded
					// client.cycle.
					SpawnRequest request = new SpawnRequest(level, x, y, unsignedShort, medium2, targetX, targetY, targetPlane, unsignedShort2, medium, shortValue, -41736171 * client.cycle + altShort, addShort + client.cycle * -41736171, firstByte, addShort2);
					client.projectiles.add(request);
				}

				return;
			}

			if (ServerPacket.OBJ_SPAWN_TYPED == packet) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				int altShort = PacketBuffer2.readShortLEAdd(buffer, (byte) -34);
				int negValue = PacketBuffer2.readNegUnsignedStatic(buffer, 873725885);
				int packedCoords = buffer.readNegUnsignedByte(-2119041621);
				int x = (packedCoords >> 4 & 7) + -1755460139 * SceneBaseX.baseX;
				int y = SceneBaseY.baseY * 920582997 + (packedCoords & 7);
				// The mask keeps the low five bits, so the value lies in 0 to 31.
				int lowBits = buffer.readUnsignedByteAdd() & 31;
				int unsignedByte = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				int offsetByte = buffer.readUnsignedByteAdd();
				if (Scene.isValidTile(GameContext.current, x, y, -1113425235)) {
					// This branch passes the context's decoded worldId instead of a level, and it
					// applies the change with no guard check.
					Landscape.instance.apply(GameContext.current.worldId * -982008075, altShort, x, y, lowBits, offsetByte, unsignedByte, negValue, -1091531411);
				}

				return;
			}

			if (packet == ServerPacket.OBJ_MODEL) {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				int shortValue = PacketBuffer2.readShortLEStatic(buffer, -2124951931);
				int packedCoords = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				int x = SceneBaseX.baseX * -1755460139 + (packedCoords >> 4 & 7);
				int y = SceneBaseY.baseY * 920582997 + (packedCoords & 7);
				int unsignedShort = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
				int heightOffset = buffer.readNegUnsignedByte(-1982849826);
				if (Scene.isValidTile(GameContext.current, x, y, -837508550)) {
					// Tile coordinates are converted by Coordinate.fromTile before the height
					// lookup, which takes the converted values.
					int localX = Coordinate.fromTile(x, (byte) -53);
					int localY = Coordinate.fromTile(y, (byte) -15);
					int level = -1209592671 * client.plane == -1 ? GameContext.current.level * -634207825 : client.plane * -1209592671;
					// The object's height is the view offset at that point minus heightOffset, and
					// its start time is the decoded client.cycle.
					AnimatedObject animated = new AnimatedObject(GameContext.current, shortValue, level, localX, localY, ClientStateReader.getWorldViewOffset((PathInfo) GameContext.current, localX, localY, level, (byte) -44) - heightOffset, unsignedShort, client.cycle * -41736171);
					GameContext.current.objects.add(animated);
				}

				return;
			}

			if (packet == ServerPacket.OBJ_EFFECT) {
				int offsetByte = buffer.readUnsignedByteAdd();
				int altShort = PacketBuffer2.readShortLEAdd(buffer, (byte) -21);
				int flagByte = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				if (flagByte == 1 && guard >= 1) {
					throw new IllegalStateException();
				}

				// The flag is true only for a byte of exactly 1; any other value gives false.
				boolean flag = flagByte == 1;
				int addShort = buffer.readShortAdd(-2141557778);
				int offsetByte2 = buffer.readUnsignedByteAdd();
				int packedCoords = PacketBuffer2.readNegUnsignedStatic(buffer, -819136282);
				int x = SceneBaseX.baseX * -1755460139 + (packedCoords >> 4 & 7);
				int y = SceneBaseY.baseY * 920582997 + (packedCoords & 7);
				int intValue = PacketBuffer2.readIntStatic(buffer, -1018496132);
				int altShort2 = PacketBuffer2.readShortLEAdd(buffer, (byte) 33);
				if (Scene.isValidTile(GameContext.current, x, y, 1491145770)) {
					if (guard >= 1) {
						throw new IllegalStateException();
					}

					int level = -1209592671 * client.plane == -1 ? GameContext.current.level * -634207825 : client.plane * -1209592671;
					Rect.drawRect(level, x, y, altShort, intValue, offsetByte, altShort2, addShort, offsetByte2, flag, 1473313209);
				}
			}
		} catch (RuntimeException ex) {
			// Every RuntimeException raised here is wrapped with the tag and rethrown, including
			// the IllegalStateException from a guard check.
			throw ExceptionWrapper.wrap(ex, "mb.dy(" + ')');
		}
	}

	public static void setOffsets(ByteVector vector, byte xIndex, byte yIndex, byte zIndex, byte level) {
			if (vector == null)
				vector.isEnabled();
			vector.xIndex = xIndex;
			vector.yIndex = yIndex;
			vector.zIndex = zIndex;
			vector.level = level;
	}

	static void flushQueue(int guard) {
		try {
			
			// The loop starts from the header that pollFirst takes from ResourceHeader.queue and
			// then advances with next(), releasing each header until null is returned.
			for (ResourceHeader header = (ResourceHeader) LinkedList2.pollFirst(ResourceHeader.queue); header != null; header = (ResourceHeader) ResourceHeader.queue.next()) {

				// With a guard of 315306662 or less this throws on the first header, but an empty
				// queue returns without throwing.
				if (guard <= 315306662)
					throw new IllegalStateException();
				
				header.release(2068382514);

			}

		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "mb.aq(".concat(")"));
		}
	}
	static String cachedString;
	/** A text of the login screen, emptied with its input fields (ChatPlayerEntry, TitleScreenLoader). */
	static String pendingText;
	static final int VALUE_89 = 89;
	static final int ENCODED_CONSTANT = 1076101384;
	static final int VALUE_30 = 30;

   /**
    * Every constructor call throws Error, so the class is used only through its static members.
    */
   PacketHandler() throws Throwable {
      throw new Error();
   }

}
