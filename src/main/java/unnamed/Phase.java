/*
 * Defines three fixed Phase values (ZERO, ONE, TWO) and a large parser, readSceneUpdates, that
 * applies one update message to the entities of a Scene. The parser first reads a bit-packed
 * section. That section keeps, moves or drops each entity already listed in scene.npcIndices, then
 * adds entities by 16-bit id. It then aligns to a byte and reads one mask-driven block for each id
 * queued in client.updatedIds. Finally it unlinks every entity still flagged in client.removedIds
 * and checks that the read position ends exactly at client.connection.length. The two id queues
 * and their counters live on client, are reset at the start of each call, and are filled and
 * drained within the same call.
 */
package unnamed;

/**
 * Implements Indexed. getId, getSlot and getSlotIndex all return the same product of slot with one
 * fixed constant, whatever argument they get.
 */
public class Phase implements Indexed {

	/**
	 * Holds the constructor's rankValue multiplied by a fixed constant, not the raw rank.
	 */
	public final int rank;

	/**
	 * Assigned in the static block. ZERO's field initializer appears earlier in the text, so ZERO
	 * is built first, then ONE, then TWO.
	 */
	static final Phase ONE;

	static int instanceCount;

	static final Phase ZERO = new Phase(0, 0);

	final int slot;

	static final int BUFFER_SIZE = 51;

	public static final Phase TWO;

	static final int TYPE_COUNT = 3;

	static {
		// Java runs static initializers in textual order, so ZERO already exists here. ONE and TWO
		// are final and must be assigned exactly once in this block.
		ONE = new Phase(1, 1);
		TWO = new Phase(2, 2);
	}

	/**
	 * Sets CacheState.aa to 0 before delegating to IntStack.getValue with a fixed byte argument.
	 * The int parameter is not read. Any RuntimeException is rethrown through
	 * ExceptionWrapper.wrap, tagged "pv.aa()".
	 */
	static CacheState fetchState(int ignored) {
		try {
			CacheState.aa = 0;
			return IntStack.getValue((byte) -28);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("pv.aa(").append(')').toString());
		}
	}

	@Override
	public int getId(int guard) {
		// Ignores guard and returns the same value as getSlot and getSlotIndex.
		return -1062104369 * slot;
	}

	@Override
	public int getSlot() {
		return -1062104369 * slot;
	}

	/**
	 * This method and allValues, allValuesCopy, listAll and toArray each build a new array on
	 * every call, so changing one result leaves the others untouched. The order is ONE, TWO, ZERO,
	 * not ascending rank.
	 */
	public static Phase[] values() {
		return new Phase[] { ONE, TWO, ZERO };
	}

	@Override
	public int getSlotIndex(int ignored) {
		try {
			// The try can only catch a RuntimeException raised by this multiplication, so the wrap
			// path carries the tag "pv.ah()".
			return -1062104369 * slot;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("pv.ah(").append(')').toString());
		}
	}

	public static Phase[] allValues() {
		return new Phase[] { ONE, TWO, ZERO };
	}

	public static Phase[] allValuesCopy() {
		return new Phase[] { ONE, TWO, ZERO };
	}

	public static Phase[] listAll() {
		return new Phase[] { ONE, TWO, ZERO };
	}

	public static Phase[] toArray() {
		return new Phase[] { ONE, TWO, ZERO };
	}

	/**
	 * Both arguments are stored scaled by distinct constants. The getters multiply slot by yet
	 * another constant rather than returning the field as stored.
	 */
	Phase(int rankValue, int slotValue) {
		rank = rankValue * -1062758737;
		slot = slotValue * 237777967;
	}

	/**
	 * Parses one entity update message from bits into scene. wideOffsets selects 8-bit rather than
	 * 6-bit position offsets for new entities. Every guard check either throws
	 * IllegalStateException or calls finishRead and returns once guard reaches 1086968845. Below
	 * that value, none of the checks has any effect.
	 */
	static final void  readSceneUpdates(Scene scene, boolean wideOffsets, BitBuffer2 bits, int guard) {
		// startRead is called outside the try. finishRead is called on normal completion and on
		// every early return, but not when an exception escapes.
		client.startRead(scene, wideOffsets, bits);
		try {
			// Both counters start at zero, so this call fills removedIds and updatedIds from their
			// first slot.
			client.removedCount = 0;
			client.updatedCount = 0;
			// Called before the first readBitsOf. alignToByte, further down, ends the bit section
			// before the byte-oriented update blocks are read.
			bits.saveBytePosition(1914814782);
			// An 8-bit count (0..255) of how many entries at the front of the current npcIndices
			// list are described in this message.
			int entityCount = BitBuffer2.readBitsOf(bits, 8, (short) 3916);
			// When the count is smaller than the list, the tail is dropped. For example, with 10
			// listed and a count of 7, the entries at positions 7, 8 and 9 are queued in
			// removedIds and flagged.
			if (entityCount < IntStack.getSizeStatic(scene.npcIndices, 769598618)) {
				if (guard >= 1086968845) throw new IllegalStateException();
				for (int index = entityCount; index < IntStack.getSizeStatic(scene.npcIndices, 769598618); index++) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					int id = scene.npcIndices.getAt(index, (byte)-93);
					client.removedIds[(client.removedCount -= 1845660407) * 1532930361 - 1] = id;
					((SceneEntity) scene.npcs.get(id)).flagged = true;
				}
			}
			// A count larger than the known list cannot be matched to entities, so parsing stops
			// with an exception that is wrapped at the end of the method.
			if (entityCount > IntStack.getSizeStatic(scene.npcIndices, 769598618)) {
				if (guard >= 1086968845) throw new IllegalStateException();

				throw new RuntimeException("");
			}
			// After the reset, the loop still reads the old ids by position with getAt and pushes
			// back only those that stay. At most one push happens per index, after the read, so
			// the write position never passes the read position and the kept ids keep their order.
			IntStack.resetStatic(scene.npcIndices, (short) 1700);
			for (int index = 0; index < entityCount; index++) {
				 if (guard >= 1086968845) throw new IllegalStateException();

				int id = scene.npcIndices.getAt(index, (byte) -2);
				SceneEntity entity = (SceneEntity) scene.npcs.get(id);
				// A 0 bit means no change. The entity is kept as is and no more bits are read for
				// it.
				if (0 == BitBuffer2.readBitsOf(bits, 1, (short) 3916)) {
					scene.npcIndices.push(id, -1564521230);
				} else {
					// A 2-bit movement type, 0..3, selects how many more bits follow for this
					// entity.
					int moveType = BitBuffer2.readBitsOf(bits, 2, (short) 3916);
					// Type 0 keeps the entity and queues it for an update block without moving it.
					if (moveType == 0) {
						if (guard >= 1086968845) throw new IllegalStateException();
						scene.npcIndices.push(id, 515773320);
						client.updatedIds[(client.updatedCount += 1739582633) * -1598982247 - 1] = id;
					} else if (moveType == 1) {
						scene.npcIndices.push(id, 47588575);
						entity.setMove(BitBuffer2.readBitsOf(bits, 3, (short) 3916), MoveMode.SECOND, (byte) 20);
						if (BitBuffer2.readBitsOf(bits, 1, (short) 3916) == 1) {
							client.updatedIds[(client.updatedCount += 1739582633) * -1598982247 - 1] = id;
						}
					} else if (2 == moveType) {
						 if (guard >= 1086968845) {
							 client.finishRead(scene, wideOffsets, bits);
							 return;
						 }
						 // Type 2 reads two directions with MoveMode.THIRD when its first bit is set,
						 // otherwise one direction with MoveMode.FIRST. A trailing bit then queues an
						 // update block.
						 scene.npcIndices.push(id, -1860783756);
						if (BitBuffer2.readBitsOf(bits, 1, (short) 3916) == 1) {
							entity.setMove(BitBuffer2.readBitsOf(bits, 3, (short) 3916), MoveMode.THIRD, (byte) 20);
							entity.setMove(BitBuffer2.readBitsOf(bits, 3, (short) 3916), MoveMode.THIRD, (byte) 20);
						} else {
							entity.setMove(BitBuffer2.readBitsOf(bits, 3, (short) 3916), MoveMode.FIRST, (byte) 20);
						}
						if (1 == BitBuffer2.readBitsOf(bits, 1, (short) 3916)) {
							 if (guard >= 1086968845) throw new IllegalStateException();
							client.updatedIds[(client.updatedCount += 1739582633) * -1598982247 - 1] = id;
						}
					} else if (3 == moveType) {
						if (guard >= 1086968845) throw new IllegalStateException();
						client.removedIds[(client.removedCount -= 1845660407) * 1532930361 - 1] = id;
						entity.flagged = true;
					}
				}
			}
			// new entities follow as 16-bit ids until the all-ones id or too few bits remain
			while (true) {				
					// With 16 id bits the limit is 65536. The id 65535 (idLimit - 1) ends the list
					// of new entities.
					int idBits = 16;
					int idLimit = 1 << idBits;
					// The loop also ends when the value returned for the connection length is
					// below idBits + 12 = 28, which would be too little for another entry.
					if (bits.isNextByteSmall(client.connection.length * -2064826411, -1336986911) < idBits + 12) {
						if (guard >= 1086968845) throw new IllegalStateException();

						break;
					}
					int entityId = BitBuffer2.readBitsOf(bits, idBits, (short) 3916);
					// Any id other than 65535 is an entry. The else branch breaks out on the
					// terminator.
					if (entityId != idLimit - 1) {
						int created = 0;
						// An id that is already known reuses its existing object and keeps its
						// state. Only a newly created one gets the default orientation further
						// down.
						SceneEntity entity = (SceneEntity) scene.npcs.get(entityId);
						if (null == entity) {
							if (guard >= 1086968845) {
								client.finishRead(scene, wideOffsets, bits);
								return;
							}
							entity = new SceneEntity(entityId);
							// A new entity is registered in scene.npcs before its fields are read.
							// created remembers this for the defaults applied below.
							scene.npcs.put(entity, entityId);
							created = 1;
						}
						// Pushed whether the entity is new or reused, so it is tracked in
						// npcIndices from this message on.
						scene.npcIndices.push(entityId, 128849312);
						// Clearing the flag means that an entity dropped earlier in this call and
						// re-added here is skipped by the removal pass at the end, which unlinks
						// only flagged entities.
						entity.flagged = false;
						// Records the scene tick at which the entity was last added or refreshed.
						entity.lastTick = scene.tick * -1703700167;
						if (BitBuffer2.readBitsOf(bits, 1, (short) 3916) == 1) {
							client.updatedIds[(client.updatedCount += 1739582633) * -1598982247 - 1] = entityId;
						}
						// The 3-bit index selects one of client.initialOrientations[0..7]. The value is always
						// read from the stream but applied only to a newly created entity.
						int initialValue = client.initialOrientations[BitBuffer2.readBitsOf(bits, 3, (short) 3916)];
						if (created != 0) {
							if (guard >= 1086968845) {
								client.finishRead(scene, wideOffsets, bits);
								return;
							}
							// orientation, dirFlags and facing are all derived in a chain from the
							// one table value, and only for entities created in this call.
							entity.orientation = (entity.dirFlags = initialValue * -863820067) * -519928507;
							entity.facing = -1002783513 * entity.orientation;
						}
						// The Y offset is read before the X offset. Swapping these reads would
						// misplace every new entity.
						int offsetY;
						// Wide offsets are 8-bit two's complement in -128..127, so 200 becomes
						// -56. Narrow offsets are 6-bit in -32..31, so 40 becomes -24.
						if (wideOffsets) {
							if (guard >= 1086968845) throw new IllegalStateException();
							offsetY = BitBuffer2.readBitsOf(bits, 8, (short) 3916);
							if (offsetY > 127) {
								offsetY -= 256;
							}
						} else {
							offsetY = BitBuffer2.readBitsOf(bits, 6, (short) 3916);
							if (offsetY > 31) {
								if (guard >= 1086968845) {
									client.finishRead(scene, wideOffsets, bits);
									return;
								}
								offsetY -= 64;
							}
						}
						int offsetX;
						if (wideOffsets) {
							if (guard >= 1086968845) throw new IllegalStateException();
							offsetX = BitBuffer2.readBitsOf(bits, 8, (short) 3916);
							if (offsetX > 127) {
								if (guard >= 1086968845) throw new IllegalStateException();

								offsetX -= 256;
							}
						} else {
							offsetX = BitBuffer2.readBitsOf(bits, 6, (short) 3916);
							if (offsetX > 31) {
								if (guard >= 1086968845) throw new IllegalStateException();
								offsetX -= 64;
							}
						}
						// A set bit means 32 more bits follow. They are read and discarded so that
						// the following fields line up.
						int extraBit;
						if (BitBuffer2.readBitsOf(bits, 1, (short) 3916) == 1) {
							if (guard >= 1086968845) throw new IllegalStateException();

							extraBit = 1;
						} else {
							extraBit = 0;
						}
						if (extraBit != 0) {
							if (guard >= 1086968845) throw new IllegalStateException();
							BitBuffer2.readBitsOf(bits, 32, (short) 3916);
						}
						// Read here to keep the stream order, but used only once the definition
						// has been applied.
						int placeFlag = BitBuffer2.readBitsOf(bits, 1, (short) 3916);
						// A 14-bit definition id, 0..16383. It is applied both through
						// setDefinition and by writing the field directly.
						NpcDefinition definition = NpcDefinition.load(BitBuffer2.readBitsOf(bits, 14, (short) 3916));
						entity.setDefinition(definition);
						entity.definition = definition;

						// Turn speed is applied only after the definition is in place, and the
						// zero check that follows reads the result.
						CurveCache.applyTurnSpeed(entity, -1669006166);

						// dirFlags is forced to 0 after CurveCache.applyTurnSpeed when the new definition's
						// turn speed reads as zero.
						if (0 == 571563593 * entity.turnSpeed) {
							 if (guard >= 1086968845) throw new IllegalStateException();

							 entity.dirFlags = 0;
						}

						// place is true when placeFlag is 1 or the entity was just created. It is
						// false only for an existing entity sent with a 0 flag.
						boolean place;
						if (1 != placeFlag) {
							if (guard >= 1086968845) throw new IllegalStateException();
							if (created == 0) {
								place = false;
							} else {
								if (guard >= 1086968845) {
									client.finishRead(scene, wideOffsets, bits);
									return;
								}
								place = true;
							}
						} else {
							place = true;
						}
						// Placement is the scene base from FrameCounter.sceneBaseX and CameraState.sceneBaseY plus
						// the signed offsets.
						entity.place(FrameCounter.sceneBaseX * 880614783 + offsetX, -1879677429 * CameraState.sceneBaseY + offsetY, place, (byte) -53);
						
				}else {
					 if (guard >= 1086968845) throw new IllegalStateException();

						break;
				}
			}
			// The per-entity update blocks that follow are read with byte readers, so the bit
			// position is first moved to a byte boundary.
			bits.alignToByte(712226996);
			// Processes the queued ids in the order they were added, including new entities queued
			// in the loop above.
			for (int index = 0; index < -1598982247 * client.updatedCount; index++) {
				if (guard >= 1086968845) throw new IllegalStateException();

				int entityId = client.updatedIds[index];
				SceneEntity entity = (SceneEntity) scene.npcs.get(entityId);
				// The first mask byte may extend itself. Bit 0x4 in it adds a second byte, bit
				// 0x4000 (in that second byte) adds a third, and bit 0x80000 (in the third) adds a
				// fourth. For example, bytes 0x04 then 0x01 give mask 0x104, which selects the
				// 0x100 movement block.
				int mask = bits.readUnsignedByte();
				if ((mask & 4) != 0) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					// += acts like | here, because each added byte lands in bits that are still
					// zero.
					mask += bits.readUnsignedByte() << 8;
				}
				// The blocks below are read in a fixed order, whatever their bit values, so the
				// sender must write present blocks in this same order.
				if (0 != (mask & 0x4000)) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					mask += bits.readUnsignedByte() << 16;
				}
				if (0 != (mask & 0x80000)) {
					if (guard >= 1086968845) throw new IllegalStateException();

					mask += bits.readUnsignedByte() << 24;
				}
				// Hitsplats in this block carry four smart values each, with the variant taken
				// from the stream. A count of 0 adds none.
				if (0 != (mask & 0x800000)) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					int count = bits.readUnsignedByte();
					if (count > 0) {
						for (int j = 0; j < count; j++) {
							int type = bits.readSmart(-317240501);
							int value = bits.readSmart(-35563121);
							int delay = bits.readSmart(1782430910);
							int variant = bits.readSmart(-2005770996);
							entity.addHitsplat(type, value, client.cycle * -41736171, delay, variant, (byte) 89);
						}
					}
				}
				if (0 != (mask & 0x2000)) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					// Sets overhead text from a stream string.
					entity.setOverheadText(bits.readString(1991678747), (short) -29226);
				}
				// This block holds hitsplats followed by health bars, each list prefixed by an
				// unsigned byte count.
				if (0 != (mask & 0x80)) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					int count = bits.readUnsignedByte();
					if (count > 0) {
						if (guard >= 1086968845) throw new IllegalStateException();

						for (int j = 0; j < count; j++) {
							 if (guard >= 1086968845) throw new IllegalStateException();

							int type = bits.readSmart(961822191);
							int value = -1;
							// Type 32767 is an escape: the real type and value follow, then two
							// more smarts that are discarded. Type 32766 gives type -1 and value
							// -1 with no value read. Any other type reads one value. A delay is
							// read in all three cases, and the variant is always 4.
							if (type == 32767) {
								type = bits.readSmart(-298246716);
								value = bits.readSmart(-495024398);
								bits.readSmart(1867182485);
								bits.readSmart(-1387955741);
							} else if (type != 32766) {
								if (guard >= 1086968845) throw new IllegalStateException();
								value = bits.readSmart(96443496);
							} else {
								type = -1;
							}
							int delay = bits.readSmart(-1386373583);
							entity.addHitsplat(type, value, -41736171 * client.cycle, delay, 4, (byte) 120);
						}
					}
					int barCount = bits.readUnsignedByte();
					if (barCount > 0) {
						 if (guard >= 1086968845) {
							 client.finishRead(scene, wideOffsets, bits);
							 return;
						 }
						for (int j = 0; j < barCount; j++) {
							 if (guard >= 1086968845) throw new IllegalStateException();

							int kind = bits.readSmart(-504691705);
							int duration = bits.readSmart(-1520959250);
							// A duration of 32767 removes the bar of that kind. Otherwise a delay
							// and a start value follow, and an end value is read only when the
							// duration is above 0. With duration 0 the end equals the start, so
							// the bar does not change over time.
							if (duration != 32767) {
								if (guard >= 1086968845) throw new IllegalStateException();

								int delay = bits.readSmart(-1414770458);
								int startValue = bits.readUnsignedByte();
								int endValue = duration > 0 ? bits.readUnsignedByteNeg(-826592359) : startValue;
								Clock.addHealthBar(entity, kind, -41736171 * client.cycle, duration, delay, startValue, endValue, -726103497);
							} else {
								entity.removeHealthBar(kind, (byte) 36);
							}
						}
					}
				}
				if (0 != (mask & 0x8000)) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					// An unsigned short with the Add variant, stored scaled on
					// combatLevelOverride.
					entity.combatLevelOverride = bits.readUnsignedShortAdd() * 1128655151;
				}
				if ((mask & 0x100000) != 0) {
					 if (guard >= 1086968845) throw new IllegalStateException();
					int count = bits.readUnsignedByte();
					for (int j = 0; j < count; j++) {
						 if (guard >= 1086968845) throw new IllegalStateException();

						// Each icon entry is one slot byte, one value short and one packed short.
						// The packed short is split into packed >> 16 and its low 16 bits.
						int slotIndex = bits.readUnsignedByte();
						int value = bits.readUnsignedShortAdd();
						int packed = bits.readUnsignedShortLEAdd();
						entity.setIcon(slotIndex, value, packed >> 16, packed & 0xffff, (byte) -44);
					}
				}

				if (0 != (mask & 0x40000)) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					// A slotMask of 0 resets all model overrides. Otherwise each of the 8 slots
					// reads an id and a parameter only if its bit is set, and unset slots get -1.
					// For example, slotMask 0x05 reads slots 0 and 2 only.
					int slotMask = bits.readUnsignedByte();
					if (slotMask == 0) {
						 if (guard >= 1086968845) {
							 client.finishRead(scene, wideOffsets, bits);
							 return;
						 }

						SceneEntity.resetModelOverrides(entity, -11167934);
					} else {
						int[] ids = new int[8];
						short[] params = new short[8];
						for (int j = 0; j < 8; j++) {
							 if (guard >= 1086968845) throw new IllegalStateException();

							if ((slotMask & 1 << j) != 0) {
								ids[j] = bits.readIntLE(1067098418);
								params[j] = (short) bits.readShortAdd(-1573620387);
							} else {
								ids[j] = -1;
								params[j] = -1;
							}
						}
						entity.setModelOverrides(ids, params, (short) -3109);
					}
				}
				if (0 != (mask & 0x400)) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					int flags = bits.readUnsignedByte();
					// Flag bit 1 clears the info and reads nothing else. Otherwise bits 2, 4, 8
					// and 0x10 each mark one part as present, and absent parts are passed as null
					// or false.
					if (1 == (flags & 1)) {
						entity.clearInfo(2103634538);
					} else {
						int[] ids = null;
						if (2 == (flags & 2)) {
							 if (guard >= 1086968845) throw new IllegalStateException();

							int count = bits.readUnsignedByteSub(805049);
							ids = new int[count];
							for (int j = 0; j < count; j++) {
								 if (guard >= 1086968845) {
									 client.finishRead(scene, wideOffsets, bits);
									 return;
								 }

								int raw = bits.readUnsignedShortLE(-2135124140);
								int mapped;
								// 65535 is the unsigned form of -1 and is mapped back to -1 as the
								// no-id value.
								if (raw == 65535) {
									if (guard >= 1086968845) throw new IllegalStateException();

									mapped = -1;
								} else {
									mapped = raw;
								}
								ids[j] = mapped;
							}
						}
						short[] primary = null;
						if ((flags & 4) == 4) {
							 if (guard >= 1086968845) throw new IllegalStateException();

							int size = 0;
							// The array lengths come from the current definition's recolorTo and textureTo, not
							// from the stream, and are 0 when these are null. entity.definition must
							// therefore be set before this point.
							if (null != entity.definition.recolorTo) {
								 if (guard >= 1086968845) throw new IllegalStateException();

								size = entity.definition.recolorTo.length;
							}
							primary = new short[size];
							for (int j = 0; j < size; j++) {
								 if (guard >= 1086968845) throw new IllegalStateException();

								primary[j] = (short) bits.readUnsignedShortAdd();
							}
						}
						short[] secondary = null;
						if ((flags & 8) == 8) {
							 if (guard >= 1086968845) throw new IllegalStateException();

							int size = 0;
							if (entity.definition.textureTo != null) {
								 if (guard >= 1086968845) throw new IllegalStateException();

								size = entity.definition.textureTo.length;
							}
							secondary = new short[size];
							for (int j = 0; j < size; j++) {
								 if (guard >= 1086968845) throw new IllegalStateException();

								secondary[j] = (short) bits.readUnsignedShortLE(-2115146032);
							}
						}
						boolean flag = false;
						if ((flags & 0x10) != 0) {
							 if (guard >= 1086968845) throw new IllegalStateException();

							boolean flagSet;
							if (bits.readUnsignedByteSub(676206161) == 1) {
								 if (guard >= 1086968845) throw new IllegalStateException();

								flagSet = true;
							} else {
								flagSet = false;
							}
							flag = flagSet;
						}
						// This block and the 0x400000 block draw keys from SceneEntity.infoKey and pass
						// them to setInfo. The 0x1000 and 0x20000 blocks use SceneEntity.extraInfoKey with
						// setExtraInfo.
						long key = (SceneEntity.infoKey += 2022821883) * -1877417165 - 1;
						entity.setInfo(new NpcInfo(key, ids, primary, secondary, flag), (byte) 47);
					}
				}
				if (0 != (mask & 0x100)) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					// Four signed offsets relative to the first path point are read, then two
					// times relative to client.cycle and a duration. Progress and step are both
					// reset to 0.
					entity.startX = bits.readByteOffset(1685762257) * 1074811917;
					entity.startY = bits.readByteOffset(1977768833) * 2046250635;
					entity.endX = bits.readByteOffset(1434193555) * 1312735787;
					entity.endY = PacketBuffer2.readNegByteStatic(bits, 1701630942) * -1452583809;
					entity.moveSpeed = (bits.readUnsignedShortAdd() + -41736171 * client.cycle) * -755388681;
					entity.moveDelay = (bits.readUnsignedShort() + -41736171 * client.cycle) * 1488070493;
					entity.moveDuration = bits.readUnsignedShortLE(-2134401589) * -79769593;
					entity.moveProgress = 0;
					entity.moveStep = 0;
					// The offsets are made absolute by adding pathX[0] and pathY[0], so the path
					// must already hold the entity's current position.
					entity.startX += 1074811917 * entity.pathX[0];
					entity.startY += entity.pathY[0] * 2046250635;
					entity.endX += 1312735787 * entity.pathX[0];
					entity.endY += -1452583809 * entity.pathY[0];
				}
				if ((mask & 0x800) != 0) {
					 // The level flag comes from a byte read with the Neg variant.
					 SceneEntity.setLevelFlag(entity, bits.readUnsignedByteNeg(519476584), 724282388);
				}
				if ((mask & 0x200000) != 0) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					// Each flag bit from 0x1 to 0x4000 chooses, for one sequence field, between a
					// stream value and the matching definition animation. For example, flags 0x5
					// read turnLeftSequence and walkSequence from the stream and take every other
					// sequence from the definition.
					int flags = bits.readUnsignedByteSub(172738877);
					int bit0Value;
					if (0 != (flags & 1)) {
						if (guard >= 1086968845) throw new IllegalStateException();
						bit0Value = bits.readUnsignedShortLE(-2111541525);
					} else {
						bit0Value = entity.definition.rotateAnim * -1964444749;
					}
					entity.turnLeftSequence = bit0Value * 4227863;
					int bit1Value;
					if (0 != (flags & 2)) {
						 if (guard >= 1086968845) throw new IllegalStateException();
						bit1Value = bits.readUnsignedShort();
					} else {
						bit1Value = 230293623 * entity.definition.runAnim;
					}
					entity.turnRightSequence = bit1Value * -252446261;
					int bit2Value;
					if (0 != (flags & 4)) {
						 if (guard >= 1086968845) throw new IllegalStateException();
						bit2Value = bits.readUnsignedShortLE(-2084988088);
					} else {
						bit2Value = entity.definition.walkAnim * 45409267;
					}
					entity.walkSequence = bit2Value * 2102159401;
					// Bit 0x8 chooses between a stream value and the definition's turnAroundAnim.
					entity.walkBackSequence = (0 != (flags & 8) ? bits.readUnsignedShortLE(-2141210348) : entity.definition.turnAroundAnim * 1239477021) * 1703988809;
					int bit4Value;
					if ((flags & 0x10) != 0) {
						 if (guard >= 1086968845) {
							 client.finishRead(scene, wideOffsets, bits);
							 return;
						 }
						bit4Value = bits.readUnsignedShortLE(-2136779052);
					} else {
						bit4Value = 157725601 * entity.definition.turnLeftAnim;
					}
					entity.walkLeftSequence = bit4Value * 1528975321;
					// Bit 0x20 chooses between a stream value and the definition's turnRightAnim.
					entity.walkRightSequence = (0 != (flags & 0x20) ? bits.readUnsignedShortAdd() : entity.definition.turnRightAnim * -1739291957) * 1322914863;
					int bit6Value;
					if ((flags & 0x40) != 0) {
						 if (guard >= 1086968845) throw new IllegalStateException();
						bit6Value = bits.readUnsignedShort();
					} else {
						bit6Value = entity.definition.deathAnim * -1948313099;
					}
					entity.runSequence = bit6Value * -394869829;
					int bit7Value;
					if ((flags & 0x80) != 0) {
						 if (guard >= 1086968845) throw new IllegalStateException();
						bit7Value = bits.readUnsignedShort();
					} else {
						bit7Value = entity.definition.attackAnim * 1534909619;
					}
					entity.runBackSequence = bit7Value * 2071430633;
					int bit8Value;
					if (0 != (flags & 0x100)) {
						 if (guard >= 1086968845) throw new IllegalStateException();
						bit8Value = bits.readUnsignedShortLE(-2140952290);
					} else {
						bit8Value = -1820101153 * entity.definition.spellAnim;
					}
					entity.runLeftSequence = bit8Value * -2117800521;
					int bit9Value;
					if ((flags & 0x200) != 0) {
						 if (guard >= 1086968845) {
							 client.finishRead(scene, wideOffsets, bits);
							 return;
						 }
						bit9Value = bits.readUnsignedShortAdd();
					} else {
						bit9Value = 231823787 * entity.definition.blockAnim;
					}
					entity.runRightSequence = bit9Value * -888938361;
					int bit10Value;
					if (0 != (flags & 0x400)) {
						 if (guard >= 1086968845) throw new IllegalStateException();
						bit10Value = bits.readUnsignedShort();
					} else {
						bit10Value = -108918505 * entity.definition.hitAnim;
					}
					entity.crawlSequence = bit10Value * 608600569;
					int bit11Value;
					if ((flags & 0x800) != 0) {
						 if (guard >= 1086968845) throw new IllegalStateException();
						bit11Value = bits.readUnsignedShortLE(-2105752881);
					} else {
						bit11Value = entity.definition.hitAnimB * 89223847;
					}
					entity.crawlBackSequence = bit11Value * 1885298899;
					int bit12Value;
					if ((flags & 0x1000) != 0) {
						 if (guard >= 1086968845) throw new IllegalStateException();
						bit12Value = bits.readUnsignedShortAdd();
					} else {
						bit12Value = 1743932647 * entity.definition.hitAnimC;
					}
					entity.crawlLeftSequence = bit12Value * -768879567;
					int bit13Value;
					if ((flags & 0x2000) != 0) {
						 if (guard >= 1086968845) throw new IllegalStateException();
						bit13Value = bits.readUnsignedShortAdd();
					} else {
						bit13Value = entity.definition.hitAnimD * 1946924371;
					}
					entity.crawlRightSequence = bit13Value * -1056670299;
					int bit14Value;
					if (0 != (flags & 0x4000)) {
						 if (guard >= 1086968845) {
							 client.finishRead(scene, wideOffsets, bits);
							 return;
						 }
						bit14Value = bits.readUnsignedShort();
					} else {
						bit14Value = entity.definition.idleAnim * 29191145;
					}
					entity.idleSequence = bit14Value * -501134565;
				}
				// Parses the same layout as the 0x400 block, with different byte readers, and
				// passes the result to setExtraInfo and clearExtraInfo instead.
				if ((mask & 0x1000) != 0) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					int flags = bits.readUnsignedByteSub(2052290500);
					if (1 == (flags & 1)) {
						SceneEntity.clearExtraInfo(entity, (byte) 96);
					} else {
						int[] ids = null;
						if ((flags & 2) == 2) {
							int count = bits.readUnsignedByteSub(-694401892);
							ids = new int[count];
							for (int j = 0; j < count; j++) {
								 if (guard >= 1086968845) {
									 client.finishRead(scene, wideOffsets, bits);
									 return;
								 }
								// As in the 0x400 block, 65535 maps to -1.
								int raw = bits.readUnsignedShortLE(-2119755292);
								int mapped;
								if (raw == 65535) {
									if (guard >= 1086968845) throw new IllegalStateException();
									mapped = -1;
								} else {
									mapped = raw;
								}
								ids[j] = mapped;
							}
						}
						short[] primary = null;
						if ((flags & 4) == 4) {
							 if (guard >= 1086968845) throw new IllegalStateException();
							int size = 0;
							if (entity.definition.recolorTo != null) {
								size = entity.definition.recolorTo.length;
							}
							primary = new short[size];
							for (int j = 0; j < size; j++) {
								 if (guard >= 1086968845) throw new IllegalStateException();

								primary[j] = (short) bits.readUnsignedShortLE(-2144611451);
							}
						}
						short[] secondary = null;
						if (8 == (flags & 8)) {
							 if (guard >= 1086968845) {
								 client.finishRead(scene, wideOffsets, bits);
								 return;
							 }
							int size = 0;
							if (entity.definition.textureTo != null) {
								 if (guard >= 1086968845) throw new IllegalStateException();
								size = entity.definition.textureTo.length;
							}
							secondary = new short[size];
							for (int j = 0; j < size; j++) {
								if (guard >= 1086968845) throw new IllegalStateException();

								secondary[j] = (short) bits.readUnsignedShort();
							}
						}
						boolean flag = false;
						if ((flags & 0x10) != 0) {
							 if (guard >= 1086968845) {
								 client.finishRead(scene, wideOffsets, bits);
								 return;
							 }

							boolean flagSet;
							if (bits.readUnsignedByteNeg(1389308117) == 1) {
								if (guard >= 1086968845) throw new IllegalStateException();

								flagSet = true;
							} else {
								flagSet = false;
							}
							flag = flagSet;
						}
						// The key comes from SceneEntity.extraInfoKey, not infoKey.
						SceneEntity.setExtraInfo(entity, new NpcInfo((SceneEntity.extraInfoKey -= 853547413) * -538143165 - 1, ids, primary, secondary, flag), (byte) 1);
					}
				}
				// The label lets a lower-priority animation skip the rest of this block with break
				// l2, leaving the current one running.
				l2: {
					if (0 != (mask & 0x40)) {
						int newId = bits.readUnsignedShortLE(-2144731694);
						// 65535 becomes -1. An id of -1 skips the priority check and is still
						// passed to setId.
						if (newId == 65535) {
							newId = -1;
						}
						// The delay is read before the comparison, so it is consumed whichever
						// branch runs.
						int delay = bits.readUnsignedByte();
						RunLayout layout = Location3.findLayout(entity.animation, (byte) -106);
						// Resending the current id does not replace it. Mode 1 restarts it with
						// the new delay, and mode 2 calls restart() instead.
						if (newId == entity.getAnimationId((short) 27769) && -1 != newId) {
							if (guard >= 1086968845) throw new IllegalStateException();

							// Modes other than 1 and 2 leave a repeated animation untouched.
							int mode = layout.restartMode * -2037546215;
							if (mode == 1) {
								if (guard >= 1086968845) throw new IllegalStateException();

								entity.animation.reset(-816847388);
								entity.animationDelay = delay * 342156199;
							}
							if (2 == mode) {
								entity.animation.restart((byte) 91);
							}
						} else {
							if (-1 != newId) {
								if (guard >= 1086968845) throw new IllegalStateException();

								// The priority check applies only while an animation is running.
								// An idle entity accepts any id.
								if (entity.animation.isAnimating(67640307)) {
									// While a sequence is active, a new one whose priority (delayB) is below the
									// current layout's is ignored.
									if (Definition.forId(newId, -68207368).delayB * -4073031 < layout.delayB * -4073031) break l2;
									if (guard >= 1086968845) throw new IllegalStateException();
								}
							}
							entity.animation.setId(newId, 205906255);
							entity.animation.reset(789977960);
							entity.animationDelay = delay * 342156199;
							// moveStep is set from moveProgress when a new animation starts.
							entity.moveStep = -1784741129 * entity.moveProgress;
						}
					}
				}
				// A short and an int are read and discarded so that later blocks stay aligned.
				if ((mask & 2) != 0) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					bits.readUnsignedShortAdd();
					bits.readIntBE2(-1271178968);
				}
				// The speed value is built from a little-endian short for the low 16 bits plus a
				// byte for bits 16..23, and refreshSpeed runs after each part.
				if (0 != (mask & 1)) {
					entity.speed = bits.readUnsignedShortLE(-2141039046) * 1139701043;
					entity.refreshSpeed(-1);
					entity.speed += (bits.readUnsignedByte() << 16) * 1139701043;
					entity.refreshSpeed(-1);
					// The all-ones 24-bit value 16777215 is replaced by a fixed stored value, with
					// refreshSpeed run again.
					if (entity.speed * -893219333 == 16777215) {
						entity.speed = -1139701043;
						entity.refreshSpeed(-1);
					}
				}
				if ((mask & 0x10000) != 0) {
					 if (guard >= 1086968845) {
						 client.finishRead(scene, wideOffsets, bits);
						 return;
					 }

					// A facing value, and a byte that sets faceInstantly when it equals 1.
					entity.facing = bits.readUnsignedShort() * 1211876567;
					boolean flag;
					if (bits.readUnsignedByteSub(1826879891) == 1) {
						if (guard >= 1086968845) throw new IllegalStateException();

						flag = true;
					} else {
						flag = false;
					}
					entity.faceInstantly = flag;
				}
				if ((mask & 0x20) != 0) {
					 if (guard >= 1086968845) {
						 client.finishRead(scene, wideOffsets, bits);
						 return;
					 }

					// Stores the chat text, resets its effects and sets chatTimer to a fixed
					// stored value.
					entity.chatText = bits.readString(694179289);
					entity.resetChatEffects(-1);
					entity.chatTimer = -1713198356;
				}
				// Parses the same health-bar layout as in the 0x80 block, but the start value is
				// read with the Neg variant and the end value as a plain byte.
				if ((mask & 0x1000000) != 0) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					int barCount = bits.readUnsignedByte();
					if (barCount > 0) {
						 if (guard >= 1086968845) {
							 client.finishRead(scene, wideOffsets, bits);
							 return;
						 }

						for (int j = 0; j < barCount; j++) {
							 if (guard >= 1086968845) throw new IllegalStateException();

							int kind = bits.readSmart(1969146407);
							int duration = bits.readSmart(-1986245642);
							if (32767 != duration) {
								int delay = bits.readSmart(1256445737);
								int startValue = bits.readUnsignedByteNeg(1321441501);
								int end;
								if (duration > 0) {
									 if (guard >= 1086968845) throw new IllegalStateException();

									end = bits.readUnsignedByte();
								} else {
									end = startValue;
								}
								Clock.addHealthBar(entity, kind, client.cycle * -41736171, duration, delay, startValue, end, 998776537);
							} else {
								entity.removeHealthBar(kind, (byte) 36);
							}
						}
					}
				}
				// Unlike the 0x400 and 0x1000 blocks, ids here are read as Add shorts with no
				// 65535-to--1 mapping.
				if (0 != (mask & 0x20000)) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					int flags = bits.readUnsignedByte();
					if ((flags & 1) == 1) {
						 if (guard >= 1086968845) throw new IllegalStateException();

						SceneEntity.clearExtraInfo(entity, (byte) 97);
					} else {
						int[] ids = null;
						if ((flags & 2) == 2) {
							 if (guard >= 1086968845) throw new IllegalStateException();

							int count = bits.readUnsignedByteSub(-369186119);
							ids = new int[count];
							for (int j = 0; j < count; j++) {
								ids[j] = bits.readUnsignedShortAdd();
							}
						}
						short[] primary = null;
						if (4 == (flags & 4)) {
							 if (guard >= 1086968845) throw new IllegalStateException();

							int size = 0;
							if (null != entity.definition.recolorTo) {
								 if (guard >= 1086968845) throw new IllegalStateException();

								size = entity.definition.recolorTo.length;
							}
							primary = new short[size];
							for (int j = 0; j < size; j++) {
								if (guard >= 1086968845) throw new IllegalStateException();

								primary[j] = (short) bits.readUnsignedShortLE(-2137207001);
							}
						}
						short[] secondary = null;
						if (8 == (flags & 8)) {
							 if (guard >= 1086968845) throw new IllegalStateException();

							int size = 0;
							if (entity.definition.textureTo != null) {
								size = entity.definition.textureTo.length;
							}
							secondary = new short[size];
							for (int j = 0; j < size; j++) {
								 if (guard >= 1086968845) throw new IllegalStateException();
								secondary[j] = (short) bits.readUnsignedShortLE(-2144927765);
							}
						}
						boolean flag = false;
						if (0 != (flags & 0x10)) {
							 if (guard >= 1086968845) {
								 client.finishRead(scene, wideOffsets, bits);
								 return;
							 }

							boolean flagSet;
							if (bits.readUnsignedByte() == 1) {
								 if (guard >= 1086968845) throw new IllegalStateException();
								flagSet = true;
							} else {
								flagSet = false;
							}
							flag = flagSet;
						}
						long key = (SceneEntity.extraInfoKey -= 853547413) * -538143165 - 1;
						SceneEntity.setExtraInfo(entity, new NpcInfo(key, ids, primary, secondary, flag), (byte) 1);
					}
				}
				if ((mask & 0x10) != 0) {
					// Changing the definition here also reapplies turn speed. Unlike the
					// new-entity path, dirFlags is not reset when the turn speed is zero.
					NpcDefinition definition = NpcDefinition.load(bits.readUnsignedShortAdd());
					entity.setDefinition(definition);
					entity.definition = definition;
					CurveCache.applyTurnSpeed(entity, -1669006166);
				}
				// Tint timing and four tint bytes, each byte read with its own transform.
				if ((mask & 0x200) != 0) {
					 if (guard >= 1086968845) throw new IllegalStateException();
					// Both times are stored relative to the current client.cycle.
					entity.tintStart = (client.cycle * -41736171 + bits.readUnsignedShort()) * -175154285;
					entity.tintEnd = (-41736171 * client.cycle + bits.readUnsignedShortLE(-2137443699)) * 377428063;
					byte first = bits.readByteAlt(-1893288534);
					byte second = bits.readByteOffset(1897316626);
					byte third = bits.readByteOffset(228151541);
					byte fourth = (byte) bits.readUnsignedByteSub(97376648);
					entity.tint.set(first, second, third, fourth);
				}
				// A short, a second short and a byte are read and discarded to keep the blocks
				// aligned.
				if (0 != (mask & 8)) {
					 if (guard >= 1086968845) throw new IllegalStateException();

					bits.readUnsignedShortLE(-2144842611);
					bits.readUnsignedShort();
					bits.readUnsignedByteNeg(1811842398);
				}
				// Parses the same info layout as the 0x400 block, with a Neg-read flag byte and
				// LE-Add ids, and goes through setInfo.
				if (0 != (mask & 0x400000)) {
					 if (guard >= 1086968845) throw new IllegalStateException();
					int flags = bits.readUnsignedByteNeg(557891817);
					if ((flags & 1) == 1) {
						entity.clearInfo(1685252499);
					} else {
						int[] ids = null;
						if (2 == (flags & 2)) {
							 if (guard >= 1086968845) {
								 client.finishRead(scene, wideOffsets, bits);
								 return;
							 }
							int count = bits.readUnsignedByteNeg(303412530);
							ids = new int[count];
							for (int j = 0; j < count; j++) {
								 if (guard >= 1086968845) {
									 client.finishRead(scene, wideOffsets, bits);
									 return;
								 }
								ids[j] = bits.readUnsignedShortLEAdd();
							}
						}
						short[] primary = null;
						if ((flags & 4) == 4) {
							 if (guard >= 1086968845) {
								 client.finishRead(scene, wideOffsets, bits);
								 return;
							 }
							int size = 0;
							if (null != entity.definition.recolorTo) {
								 if (guard >= 1086968845) throw new IllegalStateException();
								size = entity.definition.recolorTo.length;
							}
							primary = new short[size];
							for (int j = 0; j < size; j++) {
								 if (guard >= 1086968845) throw new IllegalStateException();
								primary[j] = (short) bits.readUnsignedShort();
							}
						}
						short[] secondary = null;
						if (8 == (flags & 8)) {
							int size = 0;
							if (null != entity.definition.textureTo) {
								 if (guard >= 1086968845) throw new IllegalStateException();

								size = entity.definition.textureTo.length;
							}
							secondary = new short[size];
							for (int j = 0; j < size; j++) {
								secondary[j] = (short) bits.readUnsignedShortLE(-2141358762);
							}
						}
						boolean flag = false;
						if (0 != (flags & 0x10)) {
							 if (guard >= 1086968845) throw new IllegalStateException();
							boolean flagSet;
							if (bits.readUnsignedByteSub(800252378) == 1) {
								 if (guard >= 1086968845) throw new IllegalStateException();
								flagSet = true;
							} else {
								flagSet = false;
							}
							flag = flagSet;
						}
						long key = (SceneEntity.infoKey += 2022821883) * -1877417165 - 1;
						entity.setInfo(new NpcInfo(key, ids, primary, secondary, flag), (byte) -100);
					}
				}
			}
			// Unlinks only the queued entities that are still flagged. Any entity re-added in this
			// message had its flag cleared and is kept.
			for (int index = 0; index < 1532930361 * client.removedCount; index++) {
				 if (guard >= 1086968845) throw new IllegalStateException();
				int entityId = client.removedIds[index];
				SceneEntity entity = (SceneEntity) scene.npcs.get(entityId);
				if (entity.flagged) {
					 if (guard >= 1086968845) {
						 client.finishRead(scene, wideOffsets, bits);
						 return;
					 }

					// The definition is cleared both through setDefinition and on the field before
					// the entity is unlinked.
					entity.setDefinition((NpcDefinition) null);
					entity.definition = null;
					entity.unlink();
				}
			}
			// Every byte of the message must be consumed. Any leftover or overrun throws, with a
			// message showing the position and the expected length joined by
			// DefinitionLoader.SEPARATOR.
			if (bits.pos * -288102741 != -2064826411 * client.connection.length) {
				 if (guard >= 1086968845) throw new IllegalStateException();

				throw new RuntimeException(new StringBuilder().append(bits.pos * -288102741).append(DefinitionLoader.SEPARATOR)
						.append(-2064826411 * client.connection.length).toString());
			}
			client.finishRead(scene, wideOffsets, bits);
		} catch (RuntimeException e) {
			// Any RuntimeException, including the length check, is rethrown through
			// ExceptionWrapper.wrap with the tag "pv.ey()". finishRead is not called on this path.
			throw ExceptionWrapper.wrap(e, new StringBuilder().append("pv.ey(").append(')').toString());
		}
	}

}
