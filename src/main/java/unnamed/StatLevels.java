/*
 * Keeps a seven-slot static int table shared by three readers, getLevel, getBaseLevel and getStat,
 * each of which builds it through loadStats the first time any of them runs; loadStats and its
 * three copies write identical contents. Beside it sit client actions: updateTileObject edits the
 * model of a matching item on a scene tile, refreshRegions redraws every entity of every world
 * view, isSpecialType tests a type code, and sendMenuAction turns a menu click into one of five
 * packets. The table and the client fields written here are static, so all callers share them.
 */
package unnamed;

import java.util.Iterator;

/**
 * Seven kinds, each mapped through a lazily built table to a value taken
 * from {@link Rank}.
 */
public class StatLevels {

	static int counter;

	static final StatLevels KIND_ZERO = new StatLevels(0);

	static final StatLevels KIND_ONE = new StatLevels(1);

	static final StatLevels KIND_TWO = new StatLevels(2);

	static final StatLevels KIND_THREE = new StatLevels(3);

	static final StatLevels KIND_FOUR = new StatLevels(4);

	static final StatLevels KIND_FIVE = new StatLevels(5);

	static final StatLevels KIND_SIX = new StatLevels(6);

	public static final int STAT_COUNT = 7;

	/**
	 * Null until one of the load methods runs; the readers test for null, so whichever reader
	 * comes first triggers the build.
	 */
	static int[] statLevels = null;

	final int index;

	static Object storeRef;

	/** The radio-button sprite (options_radio_buttons, file 2) that the title screen loads. */
	static Config3 activeConfig;

	StatLevels(int i) {
		// The kind number is stored multiplied by a constant; the load methods multiply it by a
		// second constant to address its slot.
		index = i * 1025798055;
	}

	public static int getLevel(int statId) {
		if (statLevels == null) {
			loadStats((short) -22602);
		}
		// statId must be 0 to 6; anything else throws ArrayIndexOutOfBoundsException.
		return statLevels[statId];
	}

	static void loadStats(short s) {
		try {
			// A fresh array replaces any earlier one, so calling a load method again rebuilds the
			// whole table rather than patching it; each Rank value is scaled by the same constant
			// before being stored.
			statLevels = new int[STAT_COUNT];
			statLevels[KIND_ZERO.index * 1299531799] = -2130182921 * Rank.EIGHT.value;
			statLevels[KIND_ONE.index * 1299531799] = -2130182921 * Rank.ELEVEN.value;
			statLevels[KIND_TWO.index * 1299531799] = -2130182921 * Rank.FOUR.value;
			statLevels[KIND_THREE.index * 1299531799] = -2130182921 * Rank.SIX.value;
			statLevels[KIND_FOUR.index * 1299531799] = -2130182921 * Rank.NINE.value;
			statLevels[KIND_FIVE.index * 1299531799] = -2130182921 * Rank.SEVEN.value;
			statLevels[KIND_SIX.index * 1299531799] = -2130182921 * Rank.TEN.value;
		} catch (RuntimeException runtimeexception) {
			// Runtime failures are rethrown through ExceptionWrapper together with a short tag
			// string.
			throw ExceptionWrapper.wrap(runtimeexception, "nw.aq(" + ')');
		}
	}

	public static int getBaseLevel(int levelIndex) {
		if (statLevels == null) {
			loadStats((short) -6318);
		}
		return statLevels[levelIndex];
	}

	public static int getStat(int statID, int stat) {
		try {
			if (statLevels == null) {
				// Only while the table still has to be built, a stat argument of -1595184503
				// throws IllegalStateException, which the catch below wraps.
				if (stat == -1595184503) {
					throw new IllegalStateException();
				}
				loadStats((short) 22547);
			}

			return statLevels[statID];
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "nw.ah(" + ')');
		}
	}

	/**
	 * Same contents as loadStats without the exception wrapping; loadStatsDefault and
	 * loadStatsCustom below repeat it line for line.
	 */
	static void loadStatsCompact() {
		statLevels = new int[STAT_COUNT];
        statLevels[KIND_ZERO.index * 1299531799] = -2130182921 * Rank.EIGHT.value;
        statLevels[KIND_ONE.index * 1299531799] = -2130182921 * Rank.ELEVEN.value;
        statLevels[KIND_TWO.index * 1299531799] = -2130182921 * Rank.FOUR.value;
        statLevels[KIND_THREE.index * 1299531799] = -2130182921 * Rank.SIX.value;
        statLevels[KIND_FOUR.index * 1299531799] = -2130182921 * Rank.NINE.value;
        statLevels[KIND_FIVE.index * 1299531799] = -2130182921 * Rank.SEVEN.value;
        statLevels[KIND_SIX.index * 1299531799] = -2130182921 * Rank.TEN.value;
	}

	static void loadStatsDefault() {
		statLevels = new int[STAT_COUNT];
		statLevels[KIND_ZERO.index * 1299531799] = -2130182921 * Rank.EIGHT.value;
		statLevels[KIND_ONE.index * 1299531799] = -2130182921 * Rank.ELEVEN.value;
		statLevels[KIND_TWO.index * 1299531799] = -2130182921 * Rank.FOUR.value;
		statLevels[KIND_THREE.index * 1299531799] = -2130182921 * Rank.SIX.value;
		statLevels[KIND_FOUR.index * 1299531799] = -2130182921 * Rank.NINE.value;
		statLevels[KIND_FIVE.index * 1299531799] = -2130182921 * Rank.SEVEN.value;
		statLevels[KIND_SIX.index * 1299531799] = -2130182921 * Rank.TEN.value;
	}

	static void loadStatsCustom() {
		statLevels = new int[STAT_COUNT];
		statLevels[KIND_ZERO.index * 1299531799] = -2130182921 * Rank.EIGHT.value;
		statLevels[KIND_ONE.index * 1299531799] = -2130182921 * Rank.ELEVEN.value;
		statLevels[KIND_TWO.index * 1299531799] = -2130182921 * Rank.FOUR.value;
		statLevels[KIND_THREE.index * 1299531799] = -2130182921 * Rank.SIX.value;
		statLevels[KIND_FOUR.index * 1299531799] = -2130182921 * Rank.NINE.value;
		statLevels[KIND_FIVE.index * 1299531799] = -2130182921 * Rank.SEVEN.value;
		statLevels[KIND_SIX.index * 1299531799] = -2130182921 * Rank.TEN.value;
	}

	/**
	 * Finds the first item on tile [plane][x][y] whose scaled itemId equals id and scaled quantity
	 * equals offsetX, recolours one slot in each of its two short-slot arrays, optionally sets a
	 * variant, and stores the model back on the item. Nothing happens when the tile list is null;
	 * otherwise garbage must be 26037120 or IllegalStateException is thrown.
	 */
	static void updateTileObject(Scene scene, int plane, int x, int y,
			int id, int offsetX, short colorFrom, int slotA,
			short colorTo, int slotB, int variant, int garbage) {
		try {
			LinkedList2 items = scene.tiles[plane][x][y];
			if (items != null) {
				if (garbage != 26037120) {
					throw new IllegalStateException();
				}
				for (TileItemImpl item = (TileItemImpl) LinkedList2
						.first(items); item != null; item = (TileItemImpl) items
						.next()) {
					if (1617418903 * item.itemId == id
							&& 1044051867 * item.quantity == offsetX) {
						ModelRef model = item
								.getModelSafe(-1838029781);
						// An item without a model gets a fresh ModelRef for id so the edits have
						// somewhere to go.
						if (model == null)
							model = new ModelRef(id);
						if (model.hasShortSlots(1727574458)) {
							// Slot indices outside the array, including -1, skip that recolour
							// without error; slotA 3 on a four-entry array writes index 3, slotA 4
							// writes nothing.
							if (slotA > -1
									&& slotA < model.shortSlots.length)
								model.shortSlots[slotA] = colorFrom;
						}
						if (model.hasAltSlots(552252309)) {
							if (slotB > -1
									&& slotB < model.altShortSlots.length)
								model.altShortSlots[slotB] = colorTo;
						}
						if (variant > -1) {
							model.variant = -1159662091 * variant;
							// Clearing cachedModel after changing the variant drops the model
							// built for the old variant.
							model.cachedModel = null;
						}
						TileItemImpl.setModelStatic(item,
								model, 388550039);
						// Only the first match is edited.
						break;
					}
				}
				// Runs for every non-null tile list, whether or not an item matched.
				Landscape.clearTile(plane, x, y, -915284815);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "nw.dl(" + ')');
		}
	}

	/**
	 * Walks every scene in client.worldViews and every non-null entity in it, handing each to
	 * renderEntity with its definition size. An i of 16776960 or less throws IllegalStateException
	 * as soon as one scene or entity is reached.
	 */
	static final void refreshRegions(int i) {
		try {
			for (Iterator iterator = client.worldViews.iterator(); iterator
					.hasNext();) {
				if (i <= 16776960)
					throw new IllegalStateException();
				Scene scene = (Scene) iterator.next();
				for (Iterator entityIterator = scene.entities.iterator(); entityIterator
						.hasNext();) {
					if (i <= 16776960)
						throw new IllegalStateException();
					SceneEntity entity = (SceneEntity) entityIterator.next();
					if (null != entity)
						EntityRenderer.renderEntity(scene, entity,
								1413434985 * entity.definition.size, -914398804);
				}
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "nw.bz(" + ')');
		}
	}

	public static boolean isSpecialType(int paramType, int garbage) {
		try {
			// Returns true exactly for type codes 10 through 17: 10 and 11 return at once, 12 and
			// 13 after one check, and 14 to 17 after each check down to their own test; 9 or 18
			// return false. Any code other than 10 and 11 throws IllegalStateException when
			// garbage is 1308562897 or more.
			if (10 != paramType && paramType != 11) {
				if (garbage >= 1308562897) {
					throw new IllegalStateException();
				}
				if (paramType == 12
						|| paramType == 13) {
					if (garbage >= 1308562897) {
						throw new IllegalStateException();
					}
				} else if (paramType != 14) {
					if (garbage >= 1308562897) {
						throw new IllegalStateException();
					}
					if (paramType != 15) {
						if (garbage >= 1308562897) {
							throw new IllegalStateException();
						}
						if (paramType != 16) {
							if (garbage >= 1308562897) {
								throw new IllegalStateException();
							}
							if (paramType != 17) {
								return false;
							}
						}
					}
				}
			}
			return true;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "nw.aq(" + ')');
		}
	}

	/**
	 * Handles menu buttons 3, 4, 5, 6 and 1001; the tests are separate ifs but at most one
	 * matches. Each branch records the click marker and click parameters on client, then sends a
	 * packet carrying the slot, x = mouseX + paramX, y = mouseY + paramY and a flag for whether
	 * key code 82 is down on client.modifiers, each packet type writing these four in its own
	 * order and encoding. Other button values send nothing.
	 */
	static void sendMenuAction(int mouseX, int mouseY, int button, int packedSlot,
			int clientMouseX, int clientMouseY, int paramX, int paramY,
			int garbage) {
		try {
			if (3 == button) {
				// For button 3, garbage 605325082 throws; for 4, 5 and 6 it returns without
				// sending; for 1001 it throws again.
				if (garbage == 605325082) {
					throw new IllegalStateException();
				}
				client.clickMarkerX = (-1455505917 * clientMouseX);
				client.clickMarkerY = 215935915 * clientMouseY;
				// Every branch sets the same marker type and resets clickMarkerFrame to 0.
				client.clickMarkerType = 53463218;
				client.clickMarkerFrame = 0;
				client.lastClickParam0 = (535929121 * mouseX);
				client.lastClickParam1 = (-1588445337 * mouseY);
				// Keeps the low 16 bits: packedSlot 0x12345 sends 0x2345.
				int packedSlotIndex = packedSlot & 0xffff;
				Packet packet = PacketBuilder.build(PacketType.MENU_ACTION_A,
						client.connection.cipher, (byte) 27);
				// Button 3 order: y as short-add, flag as byte-add, x as short, slot as short-add.
				packet.buffer.writeShortAdd(paramY + mouseY, 2096171671);
				Buffer4.writeByteAdd(
						packet.buffer,
						(client.modifiers.isDown(82, -2123816514) ? 1
								: 0), (byte) -93);
				Buffer4.writeShort(packet.buffer, mouseX + paramX,
						(byte) 87);
				packet.buffer.writeShortAdd(packedSlotIndex, 405880576);
				Network.send(client.connection, packet, (byte) -111);
			}
			if (button == 4) {
				if (garbage == 605325082) {
					return;
				}

				client.clickMarkerX = -1455505917 * clientMouseX;
				client.clickMarkerY = 215935915 * clientMouseY;
				client.clickMarkerType = 53463218;
				client.clickMarkerFrame = 0;
				client.lastClickParam0 = 535929121 * mouseX;
				client.lastClickParam1 = -1588445337 * mouseY;
				int packedSlotIndex = packedSlot & 0xffff;

				Packet packet = PacketBuilder.build(PacketType.MENU_ACTION_B,
						client.connection.cipher, (byte) -89);

				// Button 4 order: flag, x little-endian, y, slot.
				Buffer4.writeNegByteStatic(
						packet.buffer,
						(client.modifiers.isDown(82, -2123816514) ? 1 : 0),
						-1038049873);
				packet.buffer.writeShortLE(paramX + mouseX, (byte) -7);
				packet.buffer.writeShortAdd(mouseY + paramY, 792370295);
				packet.buffer.writeShortAdd(packedSlotIndex, 1684139458);

				Network.send(client.connection, packet, (byte) -69);
			}
			if (5 == button) {
				if (garbage == 605325082) {
					return;
				}

				client.clickMarkerX = -1455505917 * clientMouseX;
				client.clickMarkerY = 215935915 * clientMouseY;
				client.clickMarkerType = 53463218;
				client.clickMarkerFrame = 0;
				client.lastClickParam0 = 535929121 * mouseX;
				client.lastClickParam1 = -1588445337 * mouseY;
				int packedSlotIndex = packedSlot & 0xffff;

				Packet packet = PacketBuilder.build(PacketType.MENU_ACTION_C,
						client.connection.cipher, (byte) -11);

				// Button 5 order: y, x little-endian, slot, then the flag last.
				Buffer4.writeShort(packet.buffer, mouseY + paramY,
						(byte) -42);
				packet.buffer.writeShortLE(paramX + mouseX, -1911561885);
				Buffer4.writeShort(packet.buffer, packedSlotIndex,
						(byte) 73);

				Buffer4.writeByteSub(
						packet.buffer,
						(client.modifiers.isDown(82, -2123816514) ? 1 : 0),
						1110486408);

				Network.send(client.connection, packet, (byte) -117);
			}

			if (button == 6) {
				if (garbage == 605325082) {
					return;
				}

				client.clickMarkerX = -1455505917 * clientMouseX;
				client.clickMarkerY = 215935915 * clientMouseY;
				client.clickMarkerType = 53463218;
				client.clickMarkerFrame = 0;
				client.lastClickParam0 = mouseX * 535929121;
				client.lastClickParam1 = -1588445337 * mouseY;

				int packedSlotIndex = packedSlot & 0xffff;

				Packet packet = PacketBuilder.build(PacketType.MENU_ACTION_D,
						client.connection.cipher, (byte) 40);

				// Button 6 order: slot, y little-endian, flag as a plain byte, x.
				packet.buffer.writeShortAdd(packedSlotIndex, 1833504812);
				packet.buffer.writeShortLE(paramY + mouseY, -873579737);

				packet.buffer.writeByte(
						(client.modifiers.isDown(82, -2123816514) ? 1 : 0),
						-954295413);

				Buffer4.writeShort(packet.buffer, paramX + mouseX,
						(byte) -38);

				Network.send(client.connection, packet, (byte) -90);
			}

			if (button == 1001) {
				if (garbage == 605325082) {
					throw new IllegalStateException();
				}
				client.clickMarkerX = -1455505917 * clientMouseX;
				client.clickMarkerY = 215935915 * clientMouseY;
				client.clickMarkerType = 53463218;
				client.clickMarkerFrame = 0;
				client.lastClickParam0 = mouseX * 535929121;
				client.lastClickParam1 = mouseY * -1588445337;
				int packedSlotIndex = packedSlot & 0xffff;
				Packet packet = PacketBuilder.build(PacketType.MENU_ACTION_E,
						client.connection.cipher, (byte) -84);
				// Button 1001 order: slot, flag, y little-endian, x.
				packet.buffer.writeShortAdd(packedSlotIndex, 1151987220);
				Buffer4.writeByteSub(
						packet.buffer,
						(client.modifiers.isDown(82, -2123816514) ? 1 : 0),
						1843946809);
				packet.buffer.writeShortLE(paramY + mouseY, (byte) -73);
				packet.buffer.writeShortAdd(paramX + mouseX, 1440045263);
				Network.send(client.connection, packet, (byte) -87);
			}

		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "nw.ex(" + ')');
		}
	}

    static final int MAGIC = 0x42;

    static Callback cacheStore;

}
