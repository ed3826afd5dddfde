/*
 * Decodes player synchronisation messages for 2048 player slots and keeps each world view's player
 * actors in step with them. A message starts with a bit section read in four skip-coded passes
 * over the active and idle index lists. Per-player extended blocks, each chosen by a mask, follow
 * it. readPlayerSync runs the steps in order: movement passes, detaching players listed in
 * updatedIndices, rebinding actors to views by their bounds, extended blocks for slots queued in
 * newIndices, applying queued moves, then a byte-length check. The index arrays, counts, flags,
 * the options scratch and the byte buffer are instance state reused from one message to the next.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import net.runelite.api.events.PlayerDespawned;

public class PlayerSync {
	static int instanceCount;
	/**
	 * Slots outside the active list. The initial read fills it with every slot from 1 upward
	 * except the local one, and readFullUpdateStatic rebuilds it at the end of each message. The
	 * two idle passes walk it in list order.
	 */
	final int[] idleIndices;
	/**
	 * One PlayerList per slot 0-2047. The constructor creates them all and nothing replaces them,
	 * so the decoders index this array directly without null checks.
	 */
	final PlayerList[] players;
	/**
	 * Per slot, set when a walk, run or jump changed the location in this message.
	 * flushPendingEffects applies the move with playerSizes and clears the flag. A mask 512 block,
	 * or a type 0 record with the extended bit, clears it first, so no move is applied for that
	 * slot.
	 */
	final boolean[] playerUpdated;
	/**
	 * Mode handed to PlayerList.updateMoves with each queued move. Each walk, run or jump branch
	 * copies it from the player's defaultMode. A mask 2048 or 4096 block read later in the same
	 * message may then replace it.
	 */
	final MoveMode[] playerSizes;
	static final int VERSION = 2;
	/**
	 * Scratch for the three strings of a mask 32768 block. The same array is refilled and passed
	 * to PlayerList.setOptions for each player that carries the block.
	 */
	final String[] options;
	/**
	 * Slots visited by the two active passes. After each rebuild they are in ascending index
	 * order. After the initial read the local player is the only entry.
	 */
	final int[] activeIndices = new int[2048];
	/**
	 * Scratch reused by the mask 1 and mask 16384 blocks. Its pos is set to 0 before and after
	 * each copy so the next reader starts at the front.
	 */
	final Buffer4 buffer;
	/**
	 * Slots whose extended-data bit was set during the bit section, in the order the bits were
	 * met. readPendingExtended reads one mask block per entry in that same order, so the order
	 * must match the byte stream.
	 */
	final int[] newIndices;
	int activeCount;
	int idleCount;
	/**
	 * Entry count of updatedIndices. readFullUpdateStatic resets it to 0 before its passes refill
	 * the list.
	 */
	int updateCount;
	/**
	 * Entry count of newIndices. readPlayerSync resets it before the bit section, because the
	 * passes append to the list while they run.
	 */
	int newCount;
	/**
	 * Slots that got a type 0 movement record with no extended bit. After the bit section,
	 * notifyUpdated detaches their actors from every world view and clears their PlayerList.
	 */
	final int[] updatedIndices;

	/**
	 * One row per player index, as Scheduler.captureSnapshot copies it into JsonReader.snapshot:
	 * id, level, tile x and y, health, name, flags, speed and icon (raw values; the snapshot stores
	 * them encoded). Nothing in the tree fills them, so a copied row is all zero.
	 */
	final int[] ids = new int[2048];
	final int[] levels = new int[2048];
	final int[] xs = new int[2048];
	final int[] ys = new int[2048];
	final int[] healths = new int[2048];
	final String[] names = new String[2048];
	final int[] flags = new int[2048];
	final int[] speeds = new int[2048];
	final int[] icons = new int[2048];

	/**
	 * Static form of refreshSceneObjects. It resets client.localAreaId to 0, then lets
	 * syncVisiblePlayers create or remove actors for the active players in every world view.
	 * Resetting first means a view has to set the area id again on this pass for it to be non-zero
	 * afterwards.
	 */
	public static void refreshAll(PlayerSync sync) {
		if (sync == null) {
			sync.refreshAllScenes();
			return;
		}

		client.localAreaId = 0;

		for (PathInfo area : (Iterable<PathInfo>) client.worldViews) {
			sync.syncVisiblePlayers(area, -792262708);
		}

	}

	/**
	 * Allocates every per-slot array with 2048 entries and creates all PlayerList objects up
	 * front. The four counts start at 0, so no slot is active or idle until an initial read such
	 * as readLocalPlayers fills the lists.
	 */
	PlayerSync() {
		players = new PlayerList[2048];
		playerUpdated = new boolean[2048];
		playerSizes = new MoveMode[2048];
		// The 5000-byte backing array takes the mask 1 and mask 16384 copies, whose lengths are
		// each read from a single byte.
		buffer = new Buffer4(new byte[5000]);
		// Three entries, matching the three strings that a mask 32768 block carries.
		options = new String[3];
		idleIndices = new int[2048];
		updatedIndices = new int[2048];
		newIndices = new int[2048];
		activeCount = 0;
		idleCount = 0;
		updateCount = 0;
		newCount = 0;

		for (int index = 0; index < 2048; ++index) {
			this.players[index] = new PlayerList(index);
		}

	}

	/**
	 * Linear search of the active list for a slot index. It returns the position in activeIndices,
	 * or -1 when the slot is not active. A non-zero guard throws on the first iteration. Any
	 * RuntimeException is rethrown through ErrorWrapper.wrap with a fixed tag string, as in the
	 * other wrapped methods here.
	 */
	public static int indexOfActive(PlayerSync sync, int index, byte guard) {
		if (sync == null) {
			sync.findIndexInUpdated(index, guard);
		}

		try {
			for (int slot = 0; slot < 603907057 * sync.activeCount; ++slot) {
				if (guard != 0) {
					throw new IllegalStateException();
				}

				if (index == sync.activeIndices[slot]) {
					return slot;
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.au(" + ')');
		}
	}

	/**
	 * Returns the PlayerList for a slot. A negative index, or one at or past the array length,
	 * gives null. Once the index is non-negative, a guard of 1 or more throws.
	 */
	Tickable getPlayerAt(int index, byte guard) {
		try {
			if (index < 0) {
				return null;
			} else {
				if (guard >= 1) {
					throw new IllegalStateException();
				}

				return index >= this.players.length ? null : this.players[index];
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.aq(" + ')');
		}
	}

	/**
	 * Initial full read. It resets every player, takes the local player's 30-bit packed location
	 * and makes that slot the only active entry. It then reads an 18-bit region value for each
	 * other slot from 1 to 2047 and lists that slot as idle. The bit reads sit between
	 * saveBytePosition and alignToByte, so the cursor resumes on a byte boundary.
	 */
	final void readLocalPlayers(Cursor cursor, byte guard) {
		try {
			// Must run first: it zeroes the active count and resets all 2048 PlayerLists before
			// any of them is initialised below.
			this.resetActive(-1461213622);
			cursor.saveBytePosition(1807616872);
			int localIndex = client.localPlayerIndex * 609536135;
			PlayerList local = this.players[localIndex];
			int packed = Cursor.readBitsOf(cursor, 30, (short) 3916);
			// The local player is initialised with -1 and then gets its exact location from the
			// packed value. updateFlags is cleared so the next message reads it in the first
			// active pass, the one for the 1 bit clear.
			local.init(-1, (short) 4042);
			local.location.setPacked(packed, -152573357);
			local.updateFlags = 0;
			this.activeCount = 0;
			// Appends the local slot as the first and only active entry.
			this.activeIndices[(this.activeCount += 832154897) * 603907057 - 1] = localIndex;

			this.idleCount = 0;
			// Starting at 1 leaves slot 0 out of the idle list. A guard of -1 throws inside this
			// loop.
			for (int index = 1; index < 2048; ++index) {
				if (guard == -1) {
					throw new IllegalStateException();
				}

				if (localIndex != index) {
					// The 18 bits split into 2 bits of plane, 8 bits of x and 8 bits of y for
					// CoordConverter.pack. For example 0x1050A gives plane 1, x 5 and y 10.
					int region = Cursor.readBitsOf(cursor, 18, (short) 3916);
					this.players[index].init(CoordConverter.pack(region >> 16, region >> 8 & 255, region & 255, 1135955050), (short) 4042);
					this.idleIndices[(this.idleCount += 308793945) * 1119507945 - 1] = index;
				}
			}

			// Rounds the cursor up to the next whole byte so that what follows the bit section can
			// be read bytewise.
			cursor.alignToByte(-904603160);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.ah(" + ')');
		}
	}

	/**
	 * Entry point for one player sync message of length bytes. It sets Clock.syncing and runs the
	 * decode steps in the order noted below. It then checks that exactly length bytes were
	 * consumed and finally calls notifyPlayerChanges.
	 */
	final void readPlayerSync(Cursor cursor, int length, int guard) {
		this.enableSync(cursor, length);
		try {
			// Records the starting byte position. After every step has read its part, the end
			// position is compared against it.
			int start = -288102741 * cursor.pos;
			this.newCount = 0;
			// Bit section: movement and region records for all four passes. It fills
			// updatedIndices and newIndices and queues moves in playerUpdated.
			readFullUpdateStatic(this, cursor, -1890373880);
			// Detaches the actors of players in updatedIndices from every view. This happens
			// before refreshSceneObjects creates or removes actors for the active players by
			// position.
			this.notifyUpdated(1940183345);
			this.refreshSceneObjects((byte) -34);
			// Extended blocks follow the bit section in the byte stream and are read in newIndices
			// order. flushPendingEffects runs after them because mask 512, 2048 and 4096 blocks
			// change playerUpdated and playerSizes.
			this.readPendingExtended(cursor, -44029237);
			flushPendingEffects(this, (byte) 52);
			// A mismatch between the bytes consumed and the declared length throws, with both
			// numbers in the message. For example 120 bytes read against 118 declared gives "120
			// 118".
			if (-288102741 * cursor.pos - start != length) {
				if (guard == 1062158441) {
					throw new IllegalStateException();
				}

				throw new RuntimeException(-288102741 * cursor.pos - start + " " + length);
			}

			// Reached only when the length matches. It clears Clock.syncing and refreshes each
			// active player's entities.
			this.notifyPlayerChanges(cursor, length);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.ae(" + ')');
		}
	}

	/**
	 * Posts a RuneLite PlayerDespawned event through the active client's callbacks. A null actor
	 * posts nothing.
	 */
	public void postDespawn(PlayerEntity actor) {
		if (actor != null) {
			ClientHolder.activeClient.getCallbacks().post(new PlayerDespawned(actor));
		}

	}

	/**
	 * Reads the length of a run of unchanged players. A 2-bit selector picks 0, or a count of 5, 8
	 * or 11 bits. For example selector 2 followed by 00001100 gives 12, and the pass loops then
	 * count down over the next 12 eligible players. A guard of -810651015 throws for selectors 0
	 * to 2.
	 */
	int readSkipCount(Cursor cursor, int guard) {
		try {
			int sizeType = Cursor.readBitsOf(cursor, 2, (short) 3916);
			int skip;
			if (0 == sizeType) {
				if (guard == -810651015) {
					throw new IllegalStateException();
				}

				skip = 0;
			} else if (1 == sizeType) {
				if (guard == -810651015) {
					throw new IllegalStateException();
				}

				skip = Cursor.readBitsOf(cursor, 5, (short) 3916);
			} else if (sizeType == 2) {
				if (guard == -810651015) {
					throw new IllegalStateException();
				}

				skip = Cursor.readBitsOf(cursor, 8, (short) 3916);
			} else {
				skip = Cursor.readBitsOf(cursor, 11, (short) 3916);
			}

			return skip;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.aj(" + ')');
		}
	}

	// Applies one movement update (removal, walk, run or teleport) to an active player.
	void readPlayerUpdate(Cursor cursor, int index, byte guard) {
		try {
			// Each movement record starts with one bit telling whether an extended block for this
			// slot follows the bit section. The guard tests in this method pass only for 15, which
			// is the value every caller in this class supplies.
			boolean hasExtended = Cursor.readBitsOf(cursor, 1, (short) 3916) == 1;
			if (hasExtended) {
				if (guard != 15) {
					return;
				}

				// Queues the slot so that readPendingExtended reads its mask block later, in the
				// order the bits were met.
				this.newIndices[(this.newCount -= 531435309) * -701307045 - 1] = index;
			}

			// Move type. 0 means no step; 1 is a single step with a 3-bit direction; 2 is a double
			// step with a 4-bit direction. 3 is a jump whose next bit picks a 12-bit or a 30-bit
			// delta.
			int moveType = Cursor.readBitsOf(cursor, 2, (short) 3916);
			PlayerList player = this.players[index];

			int value;
			int plane;
			int dx;
			int dy;
			if (0 == moveType) {
				if (guard != 15) {
					throw new IllegalStateException();
				}

				// Type 0 with the extended bit leaves the location unchanged, and only the
				// extended block applies. The queued-move flag is cleared so flushPendingEffects
				// does nothing for this slot.
				if (hasExtended) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					this.playerUpdated[index] = false;
					return;
				}

				// Type 0 without the extended bit lists the player in updatedIndices to be
				// detached. Doing that to the local player is rejected with an exception.
				if (client.localPlayerIndex * 609536135 == index) {
					throw new RuntimeException();
				}

				player.refreshSteps((byte) -92);
				// One more bit tells whether a region update for the same slot follows.
				// readPlayerFlags reads it at once, inside this record.
				if (Cursor.readBitsOf(cursor, 1, (short) 3916) != 0) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					readPlayerFlags(this, cursor, index, 2093402485);
				}

				// Appends to updatedIndices. notifyUpdated then unlinks this player's actor from
				// every view and clears its PlayerList.
				this.updatedIndices[(this.updateCount += 1351460083) * 631772219 - 1] = index;
			} else if (moveType == 1) {
				if (guard != 15) {
					throw new IllegalStateException();
				}

				// The eight directions change x and/or y by the same per-unit increments that the
				// 12-bit jump adds. Values 0-2 lower y, 3 and 4 keep it, and 5-7 raise it. In each
				// group x goes down before it goes up. Values 1 and 6 leave x alone.
				value = Cursor.readBitsOf(cursor, 3, (short) 3916);
				CoordConverter coord = player.location;
				if (0 == value) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.x -= 1826606901;
					coord.y -= 946023353;
				} else if (value == 1) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.y -= 946023353;
				} else if (2 == value) {
					if (guard != 15) {
						return;
					}

					coord.x += 1826606901;
					coord.y -= 946023353;
				} else if (3 == value) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.x -= 1826606901;
				} else if (4 == value) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.x += 1826606901;
				} else if (5 == value) {
					if (guard != 15) {
						return;
					}

					coord.x -= 1826606901;
					coord.y += 946023353;
				} else if (6 == value) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.y += 946023353;
				} else if (value == 7) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.x += 1826606901;
					coord.y += 946023353;
				}

				// Queues the move for flushPendingEffects with the player's current defaultMode.
				// An extended block read later in the message can still change either.
				this.playerUpdated[index] = true;
				this.playerSizes[index] = player.defaultMode;
			} else if (moveType == 2) {
				if (guard != 15) {
					throw new IllegalStateException();
				}

				// The sixteen values walk the ring of offsets two steps out, row by row from
				// lowest y to highest. 0-4 form the lowest row, with x from -2 to +2; 5/6, 7/8 and
				// 9/10 give x -2 and +2 on the middle rows; 11-15 form the highest row. In 32-bit
				// arithmetic, -641753494 and 1892046706 equal twice the one-step x and y
				// increments, so subtracting -641753494 lowers x by two steps.
				value = Cursor.readBitsOf(cursor, 4, (short) 3916);
				CoordConverter coord = player.location;
				if (value == 0) {
					coord.x -= -641753494;
					coord.y -= 1892046706;
				} else if (1 == value) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.x -= 1826606901;
					coord.y -= 1892046706;
				} else if (value == 2) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.y -= 1892046706;
				} else if (3 == value) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.x += 1826606901;
					coord.y -= 1892046706;
				} else if (4 == value) {
					coord.x -= 641753494;
					coord.y -= 1892046706;
				} else if (5 == value) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.x -= -641753494;
					coord.y -= 946023353;
				} else if (6 == value) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.x -= 641753494;
					coord.y -= 946023353;
				} else if (7 == value) {
					if (guard != 15) {
						return;
					}

					coord.x -= -641753494;
				} else if (value == 8) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.x -= 641753494;
				} else if (value == 9) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.x -= -641753494;
					coord.y += 946023353;
				} else if (10 == value) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.x -= 641753494;
					coord.y += 946023353;
				} else if (11 == value) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.x -= -641753494;
					coord.y += 1892046706;
				} else if (value == 12) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.x -= 1826606901;
					coord.y += 1892046706;
				} else if (value == 13) {
					if (guard != 15) {
						return;
					}

					coord.y += 1892046706;
				} else if (14 == value) {
					if (guard != 15) {
						return;
					}

					coord.x += 1826606901;
					coord.y += 1892046706;
				} else if (value == 15) {
					if (guard != 15) {
						throw new IllegalStateException();
					}

					coord.x -= 641753494;
					coord.y += 1892046706;
				}

				this.playerUpdated[index] = true;
				this.playerSizes[index] = player.defaultMode;
			} else if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 0) {
				if (guard != 15) {
					throw new IllegalStateException();
				}

				// The 12 bits hold a 2-bit plane delta in the top bits, then 5-bit x and y deltas
				// in two's complement: a field above 15 has 32 taken off. For example 1571 gives
				// plane delta 1, an x field of 17, so dx is -15, and dy 3.
				value = Cursor.readBitsOf(cursor, 12, (short) 3916);
				plane = value >> 10;
				dx = value >> 5 & 31;
				if (dx > 15) {
					dx -= 32;
				}

				dy = value & 31;
				if (dy > 15) {
					dy -= 32;
				}

				CoordConverter coord = player.location;
				// The plane delta is added to the current plane and wrapped with & 3, so plane 3
				// plus delta 2 gives plane 1.
				coord.plane = (byte)(plane + -37165765 * coord.plane & 3) * 1754311667;
				coord.x += dx * 1826606901;
				coord.y += dy * 946023353;
				this.playerUpdated[index] = true;
				this.playerSizes[index] = player.defaultMode;
			} else {
				// The 30-bit form is also a delta. Its plane, x and y parts are added to the
				// current values, with x and y wrapping at 16384 and the plane at 4. For example x
				// 16380 plus 10 becomes 6.
				value = Cursor.readBitsOf(cursor, 30, (short) 3916);
				plane = CoordConverter.unpackPlane(value, -1350230733);
				dx = CoordConverter.unpackX(value, 609310320);
				dy = CoordConverter.unpackY(value, -306306491);
				CoordConverter coord = player.location;
				coord.plane = 1754311667 * (byte)(plane + coord.plane * -37165765 & 3);
				coord.x = (dx + 1850559261 * coord.x & 16383) * 1826606901;
				coord.y = 946023353 * (coord.y * -1595184503 + dy & 16383);
				this.playerUpdated[index] = true;
				this.playerSizes[index] = player.defaultMode;
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.ap(" + ')');
		}
	}

	/**
	 * Instance form of refreshAll. The sync readers call it between detaching removed players and
	 * reading the extended blocks.
	 */
	void refreshSceneObjects(byte guard) {
		try {
			client.localAreaId = 0;

			for (PathInfo area : (Iterable<PathInfo>) client.worldViews) {
				this.syncVisiblePlayers(area, -792262708);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.ad(" + ')');
		}
	}

	/**
	 * Reads the same record layout as readPlayerUpdate: the extended bit, the 2-bit move type,
	 * then that type's payload. It has no guard checks.
	 */
	void readPlayerDelta(Cursor cursor, int index) {
		boolean hasExtended = Cursor.readBitsOf(cursor, 1, (short) 3916) == 1;
		if (hasExtended) {
			this.newIndices[(this.newCount += 1762946815) * -701307045 - 1] = index;
		}

		int moveType = Cursor.readBitsOf(cursor, 2, (short) 3916);
		PlayerList player = this.players[index];

		int value;
		int plane;
		int dx;
		int dy;
		if (0 == moveType) {
			if (hasExtended) {
				this.playerUpdated[index] = false;
				return;
			}

			if (client.localPlayerIndex * 302089293 == index) {
				throw new RuntimeException();
			}

			player.refreshSteps((byte) -114);
			if (Cursor.readBitsOf(cursor, 1, (short) 3916) != 0) {
				readPlayerFlags(this, cursor, index, 2092461236);
			}

			this.updatedIndices[(this.updateCount += 1351460083) * 631772219 - 1] = index;
		} else if (moveType == 1) {
			value = Cursor.readBitsOf(cursor, 3, (short) 3916);
			CoordConverter coord = player.location;
			if (0 == value) {
				coord.x -= 1396228153;
				coord.y -= -1869131618;
			} else if (value == 1) {
				coord.y -= -402132052;
			} else if (2 == value) {
				coord.x += 1045962765;
				coord.y -= 946023353;
			} else if (3 == value) {
				coord.x -= 1499872726;
			} else if (4 == value) {
				coord.x += 1826606901;
			} else if (5 == value) {
				coord.x -= 1826606901;
				coord.y -= 510599446;
			} else if (6 == value) {
				coord.y += 1077308316;
			} else if (value == 7) {
				coord.x += 1826606901;
				coord.y += 946023353;
			}

			this.playerUpdated[index] = true;
			this.playerSizes[index] = player.defaultMode;
		} else if (2 == moveType) {
			value = Cursor.readBitsOf(cursor, 4, (short) 3916);
			CoordConverter coord = player.location;
			if (value == 0) {
				coord.x -= -1241920304;
				coord.y -= -901656064;
			} else if (1 == value) {
				coord.x -= 1826606901;
				coord.y -= 1780495488;
			} else if (value == 2) {
				coord.y -= -492536067;
			} else if (3 == value) {
				coord.x -= 1322217819;
				coord.y -= 1579073498;
			} else if (4 == value) {
				coord.x -= 1835985813;
				coord.y -= 1892046706;
			} else if (5 == value) {
				coord.x -= -641753494;
				coord.y -= 946023353;
			} else if (6 == value) {
				coord.x -= 641753494;
				coord.y -= 804421038;
			} else if (7 == value) {
				coord.x -= 662714821;
			} else if (value == 8) {
				coord.x -= 641753494;
			} else if (value == 9) {
				coord.x -= 1434663383;
				coord.y += 1641816437;
			} else if (10 == value) {
				coord.x -= 641753494;
				coord.y += 946023353;
			} else if (11 == value) {
				coord.x -= -641753494;
				coord.y -= 1208559753;
			} else if (value == 12) {
				coord.x -= 1826606901;
				coord.y += 1892046706;
			} else if (value == 13) {
				coord.y -= 1058909480;
			} else if (14 == value) {
				coord.x += 1826606901;
				coord.y += 1892046706;
			} else if (value == 15) {
				coord.x -= 380699639;
				coord.y += 1892046706;
			}

			this.playerUpdated[index] = true;
			this.playerSizes[index] = player.defaultMode;
		} else if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 0) {
			value = Cursor.readBitsOf(cursor, 12, (short) 3916);
			plane = value >> 10;
			dx = value >> 5 & 0x3b5192ae;
			if (dx > 15) {
				dx -= 32;
			}

			dy = value & 31;
			if (dy > 15) {
				dy -= 32;
			}

			CoordConverter coord = player.location;
			coord.plane = (byte)(plane + -37165765 * coord.plane & 3) * -1275716043;
			coord.x += dx * 1826606901;
			coord.y += dy * 196917396;
			this.playerUpdated[index] = true;
			this.playerSizes[index] = player.defaultMode;
		} else {
			value = Cursor.readBitsOf(cursor, 30, (short) 3916);
			plane = CoordConverter.unpackPlane(value, -1396824479);
			dx = CoordConverter.unpackX(value, -644810373);
			dy = CoordConverter.unpackY(value, -306306491);
			CoordConverter coord = player.location;
			coord.plane = 1754311667 * (byte)(plane + coord.plane * -37165765 & 3);
			coord.x = 110533234 * (dx + -1191289404 * coord.x & 0x78ceef1f);
			coord.y = -898779790 * (coord.y * -1595184503 + dy & 0x40b6cc48);
			this.playerUpdated[index] = true;
			this.playerSizes[index] = player.defaultMode;
		}

	}

	/**
	 * For each active player, tests the location against the area's bounds. If the player is
	 * inside and has no actor there, an actor is created and registered; if outside with an actor,
	 * that actor is removed and unlinked. The local player inside an area with a non-zero id also
	 * sets client.localAreaId.
	 */
	void syncSceneObjects(PathInfo area) {
		for (int slot = 0; slot < this.activeCount * 603907057; ++slot) {
			int index = this.activeIndices[slot];
			PlayerList player = this.players[index];
			CoordConverter coord = player.location;
			PlayerEntity actor = (PlayerEntity)area.players.get(index);
			boolean inside = 1850559261 * coord.x > area.baseX * 794614789 && -1595184503 * coord.y > area.baseY * 1775954258 && coord.x * -1848909026 < 2141680994 * area.sizeX + area.baseX * 1129685275 && -1595184503 * coord.y < area.sizeY * -74768297 + area.baseY * -1011578259;
			if (609536135 * client.localPlayerIndex == index && inside && 2111664414 * area.areaId != 0) {
				client.localAreaId = -1607844797 * area.areaId;
			}

			if (inside && null == actor) {
				actor = player.createPlayer(index, area, 688195417);
				player.addPlayer(actor, 798032426);
				area.players.put(actor, index);
			} else if (!inside && null != actor) {
				player.removePlayer(actor, -1824306817);
				actor.unlink();
			}
		}

	}

	/**
	 * Decodes one player's extended blocks. The mask bits are tested in a fixed order (2, 8, 2048,
	 * 512, 64, 65536, 1, 131072, 128, 8192, 32768, 4, 4096, 32, 262144, 16384). Each block is read
	 * straight from the cursor, so that order is the byte layout: moving a block shifts every
	 * later read. A guard of -1652609188 makes several blocks throw or return early. Both callers
	 * pass other values.
	 */
	void readPlayerExtended(Cursor cursor, int index, int mask, int guard) {
		try {
			PlayerList player = this.players[index];
			// Integer.MAX_VALUE marks that no mask 2048 block has been read in this update. The
			// mask 4096 block copies defaultMode into playerSizes only while this marker is still
			// there.
			int size = Integer.MAX_VALUE;

			if ((mask & 2) != 0) {
				// This block does not use the shared buffer: setOverlayOnce receives a Buffer4
				// over a fresh array of exactly length bytes.
				int length = Buffer4.readUnsignedByte(cursor, 1458974663);
				byte[] data = new byte[length];
				Buffer4 appearance = new Buffer4(data);
				cursor.readBytes(data, 0, length, 1770374307);
				player.setOverlayOnce(appearance, 307267371);
			}

			if (0 != (mask & 8)) {
				// First list. Each entry starts with a type smart: 32767 reads the real type and a
				// damage smart and discards two more smarts; 32766 means type -1 with no damage
				// read; any other type is followed by one damage smart. A delay smart ends each
				// entry. For example 32766 then a delay of 3 calls applyDelta(-1, -1, 3, 4).
				int count = cursor.readUnsignedByteSub(-2047090285);
				if (count > 0) {
					if (guard == -1652609188) {
						return;
					}

					for (int i = 0; i < count; ++i) {
						int damage = -1;
						int type = cursor.readSmart(1359518744);
						if (32767 == type) {
							if (guard == -1652609188) {
								throw new IllegalStateException();
							}

							type = cursor.readSmart(1881204918);
							damage = cursor.readSmart(1934589458);
							cursor.readSmart(1802326311);
							cursor.readSmart(-438999940);
						} else if (type != 32766) {
							if (guard == -1652609188) {
								return;
							}

							damage = cursor.readSmart(-126894322);
						} else {
							type = -1;
						}

						int delay = cursor.readSmart(-2105151404);
						player.applyDelta(type, damage, delay, 4, 819160204);
					}
				}

				// Second list: a bar id and a duration. A duration of 32767 removes that bar
				// through PlayerList.removeFrom. Otherwise a start smart and an add-encoded ratio
				// byte follow, plus an end ratio byte only when the duration is above 0; with a
				// duration of 0 the end ratio equals the ratio.
				count = cursor.readUnsignedByteSub(-2125986132);
				if (count > 0) {
					for (int i = 0; i < count; ++i) {
						if (guard == -1652609188) {
							throw new IllegalStateException();
						}

						int barId = cursor.readSmart(-347784845);
						int duration = cursor.readSmart(-1200783161);
						if (32767 != duration) {
							if (guard == -1652609188) {
								throw new IllegalStateException();
							}

							int start = cursor.readSmart(2126940636);
							int ratio = Buffer4.readUnsignedByteAdd(cursor, 1342170467);
							int endRatio;
							if (duration > 0) {
								if (guard == -1652609188) {
									throw new IllegalStateException();
								}

								endRatio = cursor.readUnsignedByteSub(-1970765635);
							} else {
								endRatio = ratio;
							}

							player.addHitsplats(barId, duration, start, ratio, endRatio, (short) -16170);
						} else {
							PlayerList.removeFrom(player, barId, 2102832916);
						}
					}
				}
			}

			if ((mask & 2048) != 0) {
				// A signed byte. 127 selects FOURTH directly; other values go through
				// Definitions.forOrdinal over the four modes.
				size = cursor.readSignedByte(-1757648374);
				if (127 == size) {
					if (guard == -1652609188) {
						throw new IllegalStateException();
					}

					this.playerSizes[index] = MoveMode.FOURTH;
				} else {
					this.playerSizes[index] = (MoveMode)Definitions.forOrdinal(new MoveMode[]{MoveMode.FIRST, MoveMode.SECOND, MoveMode.THIRD, MoveMode.FOURTH}, size, -206874546);
				}
			}

			if ((mask & 512) != 0) {
				// The arguments are read left to right from the cursor, so their order is the
				// block layout. Both unsigned shorts are offset by the current client.cycle value
				// before moveTo sees them.
				player.moveTo(cursor.readShortAdd(1528969515), cursor.readSignedByte(-1278693485), cursor.readSignedByte(-1679667483), Buffer4.readUnsignedByteAlt(cursor, 1701630942), Buffer4.readUnsignedShort(cursor, 431102802) + -41736171 * client.cycle, Buffer4.readUnsignedShortAdd(cursor, (byte) -118) + client.cycle * -41736171, cursor.readUnsignedShortLE(-2142137538), (short) 14411);
				// Clearing the flag makes flushPendingEffects skip updateMoves for this player in
				// this message.
				this.playerUpdated[index] = false;
			}

			if ((mask & 64) != 0) {
				if (guard == -1652609188) {
					throw new IllegalStateException();
				}

				int animation = Buffer4.readUnsignedShortAlt(cursor, -2094434021);
				// 65535 is passed on as -1.
				if (animation == 65535) {
					if (guard == -1652609188) {
						throw new IllegalStateException();
					}

					animation = -1;
				}

				player.applyPosition(animation, cursor.readUnsignedByteNeg(1035881405), (byte) 100);
			}

			if (0 != (mask & 65536)) {
				if (guard == -1652609188) {
					return;
				}

				// The same bar list as the second list of mask 8, but with a plain count byte, a
				// negated ratio byte and a plain end ratio byte. Each byte transform has to match
				// the stream.
				int count = Buffer4.readUnsignedByte(cursor, 1458974663);
				if (count > 0) {
					if (guard == -1652609188) {
						throw new IllegalStateException();
					}

					for (int i = 0; i < count; ++i) {
						if (guard == -1652609188) {
							throw new IllegalStateException();
						}

						int barId = cursor.readSmart(-1626093312);
						int duration = cursor.readSmart(1015664267);
						if (32767 != duration) {
							int start = cursor.readSmart(1289220852);
							int ratio = cursor.readUnsignedByteNeg(1474453667);
							int endRatio;
							if (duration > 0) {
								if (guard == -1652609188) {
									throw new IllegalStateException();
								}

								endRatio = Buffer4.readUnsignedByte(cursor, 1458974663);
							} else {
								endRatio = ratio;
							}

							player.addHitsplats(barId, duration, start, ratio, endRatio, (short) -7378);
						} else {
							PlayerList.removeFrom(player, barId, 2094388088);
						}
					}
				}
			}

			if ((mask & 1) != 0) {
				if (guard == -1652609188) {
					throw new IllegalStateException();
				}

				// Advances past the block: a short and two bytes are discarded, then length bytes
				// are copied into the shared buffer with pos reset around the copy.
				cursor.readUnsignedShortLE(-2146441281);
				Buffer4.readUnsignedByte(cursor, 1458974663);
				Buffer4.readUnsignedByteAdd(cursor, -599282403);
				int length = Buffer4.readUnsignedByte(cursor, 1458974663);
				this.buffer.pos = 0;
				cursor.readBytes(this.buffer.buf, 0, length, 672150155);
				this.buffer.pos = 0;
			}

			if ((mask & 131072) != 0) {
				if (guard == -1652609188) {
					throw new IllegalStateException();
				}

				// Each entry is four smarts passed straight to applyDelta, whereas in mask 8 the
				// fourth argument is fixed at 4.
				int count = cursor.readUnsignedByteSub(-2055991479);
				if (count > 0) {
					for (int i = 0; i < count; ++i) {
						if (guard == -1652609188) {
							throw new IllegalStateException();
						}

						int first = cursor.readSmart(1342759391);
						int second = cursor.readSmart(1874468665);
						int third = cursor.readSmart(1044702869);
						int fourth = cursor.readSmart(-521465393);
						player.applyDelta(first, second, third, fourth, 819160204);
					}
				}
			}

			if (0 != (mask & 128)) {
				player.setPendingSpeed(cursor.readUnsignedShortLE(-2140863142), -784631471);
			}

			if ((mask & 8192) != 0) {
				if (guard == -1652609188) {
					throw new IllegalStateException();
				}

				// The first two values are unsigned shorts offset by client.cycle, as in the mask
				// 512 block. The argument order is also the read order.
				player.setAnimationState(client.cycle * -41736171 + Buffer4.readUnsignedShort(cursor, 431102802), -41736171 * client.cycle + Buffer4.readUnsignedShortAlt(cursor, -2145448352), Buffer4.readUnsignedShortLEAdd(cursor, 675698416), cursor.readSignedByte(-1621909069), cursor.readSignedByte(-2128409602), (byte)cursor.readUnsignedByteNeg(1567134007), (byte) -8);
			}

			if (0 != (mask & 32768)) {
				if (guard == -1652609188) {
					return;
				}

				// Three strings fill the shared options array before PlayerList.setOptions sees
				// it.
				for (int i = 0; i < 3; ++i) {
					if (guard == -1652609188) {
						return;
					}

					this.options[i] = cursor.readString(808042416);
				}

				PlayerList.setOptions(player, this.options, -1071285596);
			}

			if (0 != (mask & 4)) {
				// Builds a 24-bit value from an unsigned short (the low 16 bits) and an
				// add-encoded byte (the high 8 bits). All 24 bits set, 16777215, becomes -1; that
				// is the case when the short is 0xFFFF and the byte 0xFF.
				int speed = Buffer4.readUnsignedShort(cursor, 431102802) + (Buffer4.readUnsignedByteAdd(cursor, 2089009982) << 16);
				if (speed == 16777215) {
					speed = -1;
				}

				player.setSpeed(speed, -646224868);
			}

			if (0 != (mask & 4096)) {
				if (guard == -1652609188) {
					return;
				}

				player.defaultMode = (MoveMode)Definitions.forOrdinal(new MoveMode[]{MoveMode.FIRST, MoveMode.SECOND, MoveMode.THIRD, MoveMode.FOURTH}, Buffer4.readUnsignedByteAlt(cursor, 1701630942), 311496727);
				// The new defaultMode also replaces playerSizes only when no mask 2048 block came
				// earlier in this update. With both blocks present, the mask 2048 value is kept.
				if (Integer.MAX_VALUE == size) {
					if (guard == -1652609188) {
						throw new IllegalStateException();
					}

					this.playerSizes[index] = player.defaultMode;
				}
			}

			if (0 != (mask & 32)) {
				if (guard == -1652609188) {
					throw new IllegalStateException();
				}

				player.sendOverhead(cursor.readString(292085050), 1086968845);
			}

			if ((mask & 262144) != 0) {
				if (guard == -1652609188) {
					throw new IllegalStateException();
				}

				// Each entry is a byte, an alt short and an int split into its high and low 16
				// bits. The >> 16 shift keeps the sign, so 0x0003000A gives 3 and 10, while an int
				// with its top bit set gives a negative first half.
				int count = cursor.readUnsignedByteSub(-2063444283);

				for (int i = 0; i < count; ++i) {
					if (guard == -1652609188) {
						throw new IllegalStateException();
					}

					int first = Buffer4.readUnsignedByte(cursor, 1458974663);
					int second = Buffer4.readUnsignedShortAlt(cursor, -2141618254);
					int packed = cursor.readInt(-1902623670);
					player.setHealth(first, second, packed >> 16, packed & 0xffff, -977911086);
				}
			}

			if ((mask & 16384) != 0) {
				if (guard == -1652609188) {
					throw new IllegalStateException();
				}

				int flags = cursor.readUnsignedShortLE(-2144999031);
				// The high byte of flags sets how many raw bytes trail the text. Effects 13 to 20
				// carry 1 to 8 bytes (the effect minus 12); other effects carry none. For example
				// flags 0x0F03 gives effect 15 and 3 extra bytes.
				int effect = flags >> 8;
				int extraLength;
				if (effect >= 13 && effect <= 20) {
					if (guard == -1652609188) {
						throw new IllegalStateException();
					}

					extraLength = effect - 12;
				} else {
					extraLength = 0;
				}

				ChatSettings settings = (ChatSettings)Definitions.forOrdinal(ConfigDefinition.getTypes((byte) -47), cursor.readUnsignedByteNeg(1552014900), 1616103442);
				boolean automatic = cursor.readUnsignedByteSub(-2079491149) == 1;
				int length = cursor.readUnsignedByteNeg(78562489);
				// The text bytes are copied into the shared buffer and decoded from there through
				// Config2.readEncodedString, TextCodec.decode and FontMetrics.format. The extra
				// bytes come from the cursor after the text.
				this.buffer.pos = 0;
				cursor.readBytes(this.buffer.buf, 0, length, 934713038);
				this.buffer.pos = 0;
				String text = FontMetrics.format(TextCodec.decode(Config2.readEncodedString(this.buffer, 538712406), 1257196438));
				byte[] extra = null;
				if (extraLength > 0) {
					if (guard == -1652609188) {
						throw new IllegalStateException();
					}

					if (extraLength <= 8) {
						if (guard == -1652609188) {
							return;
						}

						extra = new byte[extraLength];

						for (int i = 0; i < extraLength; ++i) {
							if (guard == -1652609188) {
								throw new IllegalStateException();
							}

							extra[i] = cursor.readSignedByte(-1265214267);
						}
					}
				}

				player.updateVisible(flags, settings, automatic, text, extra, (byte) -57);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.as(" + ')');
		}
	}

	/**
	 * Reads one mask block for each slot queued in newIndices, in queue order, and hands each to
	 * readPlayerExtended. A guard other than -44029237 returns before anything is read; both
	 * callers pass that value.
	 */
	void readPendingExtended(Cursor cursor, int guard) {
		try {
			for (int slot = 0; slot < this.newCount * -701307045; ++slot) {
				if (guard != -44029237) {
					return;
				}

				int index = this.newIndices[slot];
				// The mask can span three bytes. Bit 16 of the first byte announces a second byte
				// shifted into bits 8-15. Bit 256, the lowest bit of that second byte, announces a
				// third shifted into bits 16-23. Bytes 0x12, 0x01, 0x04 give 0x40112, which
				// selects blocks 2 and 262144. Bits 16 and 256 only chain bytes and have no block
				// of their own.
				int mask = Buffer4.readUnsignedByte(cursor, 1458974663);
				if (0 != (mask & 16)) {
					if (guard != -44029237) {
						throw new IllegalStateException();
					}

					mask += Buffer4.readUnsignedByte(cursor, 1458974663) << 8;
				}

				if ((mask & 256) != 0) {
					if (guard != -44029237) {
						throw new IllegalStateException();
					}

					mask += Buffer4.readUnsignedByte(cursor, 1458974663) << 16;
				}

				this.readPlayerExtended(cursor, index, mask, -214237767);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.ab(" + ')');
		}
	}

	/**
	 * Same mask assembly and per-slot dispatch as readPendingExtended, without a guard.
	 */
	void readExtendedAll(Cursor cursor) {
		for (int slot = 0; slot < this.newCount * 1647749103; ++slot) {
			int index = this.newIndices[slot];
			int mask = Buffer4.readUnsignedByte(cursor, 1458974663);
			if (0 != (mask & 16)) {
				mask += Buffer4.readUnsignedByte(cursor, 1458974663) << 8;
			}

			if ((mask & 256) != 0) {
				mask += Buffer4.readUnsignedByte(cursor, 1458974663) << 16;
			}

			this.readPlayerExtended(cursor, index, mask, -1196080951);
		}

	}

	/**
	 * Posts the despawn event first, then removes the actor from the PlayerList of the slot held
	 * in actor.id. A null actor posts nothing and returns, or throws when the guard is -174079587.
	 */
	void removePlayer(PlayerEntity actor, int guard) {
		this.postDespawn(actor);
		try {
			if (actor == null) {
				if (guard == -174079587) {
					throw new IllegalStateException();
				}

				return;
			} else {
				this.players[actor.id * -799710965].removePlayer(actor, -1479224449);
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.ax(" + ')');
		}
	}

	/**
	 * Zeroes the active count and resets every PlayerList. idleCount is left to the caller; the
	 * initial readers set it to 0 right after this call. A guard of -211550148 or above throws on
	 * the first slot, and the callers pass lower values.
	 */
	void resetActive(int guard) {
		try {
			this.activeCount = 0;

			for (int index = 0; index < 2048; ++index) {
				if (guard >= -211550148) {
					throw new IllegalStateException();
				}

				this.players[index].reset(-1930293403);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.aw(" + ')');
		}
	}

	/**
	 * Bounds-checked slot lookup: returns null outside 0 to players.length - 1.
	 */
	Tickable getPlayerOrNull(int index) {
		return index >= 0 && index < this.players.length ? this.players[index] : null;
	}

	/**
	 * Linear search of the active list. It returns the position in activeIndices, or -1 when the
	 * slot is not active.
	 */
	int findActiveSlot(int index) {
		for (int slot = 0; slot < 603907057 * this.activeCount; ++slot) {
			if (index == this.activeIndices[slot]) {
				return slot;
			}
		}

		return -1;
	}

	/**
	 * Same initial read as readLocalPlayers without the guard test. The local player is the only
	 * active entry, and each other slot from 1 is read as an 18-bit region and listed idle.
	 */
	final void readSelfInit(Cursor cursor) {
		this.resetActive(-296560824);
		cursor.saveBytePosition(1872512515);
		int localIndex = client.localPlayerIndex * 609536135;
		PlayerList local = this.players[localIndex];
		int packed = Cursor.readBitsOf(cursor, 30, (short) 3916);
		local.init(-1, (short) 4042);
		local.location.setPacked(packed, 749225679);
		local.updateFlags = 0;
		this.activeCount = 0;
		this.activeIndices[(this.activeCount += 832154897) * 603907057 - 1] = localIndex;

		this.idleCount = 0;
		for (int index = 1; index < 2048; ++index) {
			if (localIndex != index) {
				int region = Cursor.readBitsOf(cursor, 18, (short) 3916);
				this.players[index].init(CoordConverter.pack(region >> 16, region >> 8 & 255, region & 255, 1135955050), (short) 4042);
				this.idleIndices[(this.idleCount += 308793945) * 1119507945 - 1] = index;
			}
		}

		cursor.alignToByte(-1617777329);
	}

	/**
	 * Same steps and bit layout as readSelfInit.
	 */
	final void readSelfSync(Cursor cursor) {
		this.resetActive(-1245174163);
		cursor.saveBytePosition(2031986041);
		int localIndex = client.localPlayerIndex * 609536135;
		PlayerList local = this.players[localIndex];
		int packed = Cursor.readBitsOf(cursor, 30, (short) 3916);
		local.init(-1, (short) 4042);
		local.location.setPacked(packed, 558256472);
		local.updateFlags = 0;
		this.activeCount = 0;
		this.activeIndices[(this.activeCount += 832154897) * 603907057 - 1] = localIndex;

		this.idleCount = 0;
		for (int index = 1; index < 2048; ++index) {
			if (localIndex != index) {
				int region = Cursor.readBitsOf(cursor, 18, (short) 3916);
				this.players[index].init(CoordConverter.pack(region >> 16, region >> 8 & 255, region & 255, 1135955050), (short) 4042);
				this.idleIndices[(this.idleCount += 308793945) * 1119507945 - 1] = index;
			}
		}

		cursor.alignToByte(-1430559562);
	}

	/**
	 * Starts like readSelfInit: it resets the players and sets the local player's location from a
	 * 30-bit packed value.
	 */
	final void readSelfSyncAlt(Cursor cursor) {
		this.resetActive(-2084913612);
		cursor.saveBytePosition(1878266404);
		int localIndex = client.localPlayerIndex * 609536135;
		PlayerList local = this.players[localIndex];
		int packed = Cursor.readBitsOf(cursor, 30, (short) 3916);
		local.init(-1, (short) 4042);
		local.location.setPacked(packed, 428915128);
		local.updateFlags = 0;
		this.activeCount = 0;
		this.activeIndices[(this.activeCount += 832154897) * 2049512798 - 1] = localIndex;

		this.idleCount = 0;
		for (int index = 1; index < -631780157; ++index) {
			if (localIndex != index) {
				int region = Cursor.readBitsOf(cursor, 18, (short) 3916);
				this.players[index].init(CoordConverter.pack(region >> 16, region >> 8 & 255, region & 255, 1135955050), (short) 4042);
				this.idleIndices[(this.idleCount -= 792430606) * 311405019 - 1] = index;
			}
		}

		cursor.alignToByte(1091652733);
	}

	/**
	 * Runs the same decode steps and length check as readPlayerSync, but leaves Clock.syncing and
	 * the per-entity refresh alone.
	 */
	final void readPlayerSyncRaw(Cursor cursor, int length) {
		int start = -288102741 * cursor.pos;
		this.newCount = 0;
		readFullUpdateStatic(this, cursor, -1509006066);
		this.notifyUpdated(1749076295);
		this.refreshSceneObjects((byte) -65);
		this.readPendingExtended(cursor, -44029237);
		flushPendingEffects(this, (byte) -55);
		if (-288102741 * cursor.pos - start != length) {
			throw new RuntimeException(-288102741 * cursor.pos - start + " " + length);
		}
	}

	/**
	 * Skip-coded passes over the active and idle lists in the layout described at
	 * readFullUpdateStatic, each ending on a byte boundary, followed by a rebuild of the index
	 * lists from the shifted flags.
	 */
	void readPlayerSyncFull(Cursor cursor) {
		this.updateCount = 0;
		int skip = 0;
		cursor.saveBytePosition(2110293501);
		int index = 0;

		int slot;
		for (slot = 0; slot < 356319614 * this.activeCount; ++slot) {
			index = this.activeIndices[slot];
			if (0 == (this.players[index].updateFlags & 1)) {
				if (skip > 0) {
					--skip;
					this.players[index].updateFlags |= 2;
				} else if (0 == Cursor.readBitsOf(cursor, 1, (short) 3916)) {
					skip = this.readSkipCount(cursor, -645329408);
					this.players[index].updateFlags |= 2;
				} else {
					this.readPlayerUpdate(cursor, index, (byte) 15);
				}
			}
		}

		cursor.alignToByte(808714040);
		// A skip run may not reach past the end of a pass; leftover skip count throws.
		if (skip != 0) {
			throw new RuntimeException();
		} else {
			cursor.saveBytePosition(2103725587);

			for (slot = 0; slot < this.activeCount * 603907057; ++slot) {
				index = this.activeIndices[slot];
				if (0 != (this.players[index].updateFlags & 1)) {
					if (skip > 0) {
						--skip;
						this.players[index].updateFlags |= 2;
					} else if (0 == Cursor.readBitsOf(cursor, 1, (short) 3916)) {
						skip = this.readSkipCount(cursor, -54879067);
						this.players[index].updateFlags |= 2;
					} else {
						this.readPlayerUpdate(cursor, index, (byte) 15);
					}
				}
			}

			cursor.alignToByte(-1947570448);
			if (skip != 0) {
				throw new RuntimeException();
			} else {
				cursor.saveBytePosition(1905527193);

				for (slot = 0; slot < 1119507945 * this.idleCount; ++slot) {
					index = this.idleIndices[slot];
					if (0 != (this.players[index].updateFlags & 1)) {
						if (skip > 0) {
							--skip;
							this.players[index].updateFlags |= 2;
						} else if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 0) {
							skip = this.readSkipCount(cursor, -494889981);
							this.players[index].updateFlags |= 2;
						} else if (readPlayerFlags(this, cursor, index, 2042858774)) {
							this.players[index].updateFlags |= 2;
						}
					}
				}

				cursor.alignToByte(-3735058);
				if (skip != 0) {
					throw new RuntimeException();
				} else {
					cursor.saveBytePosition(1955552478);

					for (slot = 0; slot < this.idleCount * 1119507945; ++slot) {
						index = this.idleIndices[slot];
						if (0 == (this.players[index].updateFlags & 1)) {
							if (skip > 0) {
								--skip;
								this.players[index].updateFlags |= 2;
							} else if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 0) {
								skip = this.readSkipCount(cursor, 240907180);
								this.players[index].updateFlags |= 2;
							} else if (readPlayerFlags(this, cursor, index, 2097841143)) {
								this.players[index].updateFlags |= 2;
							}
						}
					}

					cursor.alignToByte(2043098610);
					if (skip != 0) {
						throw new RuntimeException();
					} else {
						// Rebuild of both lists: the flags shift right, and isIdle decides which
						// list each slot from 1 joins.
						this.activeCount = 0;
						this.idleCount = 0;

						for (slot = 1; slot < 2048; ++slot) {
							this.players[slot].updateFlags >>= 1;
							if (this.players[slot].isIdle((byte) 4)) {
								this.activeIndices[(this.activeCount += 250784726) * -704979957 - 1] = slot;
							} else {
								this.idleIndices[(this.idleCount += 308793945) * -361630687 - 1] = slot;
							}
						}

					}
				}
			}
		}
	}

	/**
	 * Same detaching as notifyUpdated, without guards. For each slot in updatedIndices, the actor
	 * in each world view is removed from the PlayerList and unlinked, and then
	 * PlayerList.clearAllPlayers runs.
	 */
	void flushUpdated() {
		for (int slot = 0; slot < 631772219 * this.updateCount; ++slot) {
			int index = this.updatedIndices[slot];
			PlayerList player = this.players[index];

			for (PathInfo area : (Iterable<PathInfo>) client.worldViews) {
				PlayerEntity actor = (PlayerEntity)area.players.get(index);
				if (actor != null) {
					player.removePlayer(actor, -1763557473);
					actor.unlink();
				}
			}

			PlayerList.clearAllPlayers(player, (byte) -76);
		}

	}

	/**
	 * Same record layout and effects as readPlayerUpdate, without guard checks.
	 */
	void readPlayerDeltaAlt(Cursor cursor, int index) {
		boolean hasExtended = Cursor.readBitsOf(cursor, 1, (short) 3916) == 1;
		if (hasExtended) {
			this.newIndices[(this.newCount -= 531435309) * -701307045 - 1] = index;
		}

		int moveType = Cursor.readBitsOf(cursor, 2, (short) 3916);
		PlayerList player = this.players[index];

		int value;
		int plane;
		int dx;
		int dy;
		if (0 == moveType) {
			if (hasExtended) {
				this.playerUpdated[index] = false;
				return;
			}

			if (client.localPlayerIndex * 609536135 == index) {
				throw new RuntimeException();
			}

			player.refreshSteps((byte) -76);
			if (Cursor.readBitsOf(cursor, 1, (short) 3916) != 0) {
				readPlayerFlags(this, cursor, index, 2049870301);
			}

			this.updatedIndices[(this.updateCount += 1351460083) * 631772219 - 1] = index;
		} else if (moveType == 1) {
			value = Cursor.readBitsOf(cursor, 3, (short) 3916);
			CoordConverter coord = player.location;
			if (0 == value) {
				coord.x -= 1826606901;
				coord.y -= 946023353;
			} else if (value == 1) {
				coord.y -= 946023353;
			} else if (2 == value) {
				coord.x += 1826606901;
				coord.y -= 946023353;
			} else if (3 == value) {
				coord.x -= 1826606901;
			} else if (4 == value) {
				coord.x += 1826606901;
			} else if (5 == value) {
				coord.x -= 1826606901;
				coord.y += 946023353;
			} else if (6 == value) {
				coord.y += 946023353;
			} else if (value == 7) {
				coord.x += 1826606901;
				coord.y += 946023353;
			}

			this.playerUpdated[index] = true;
			this.playerSizes[index] = player.defaultMode;
		} else if (2 == moveType) {
			value = Cursor.readBitsOf(cursor, 4, (short) 3916);
			CoordConverter coord = player.location;
			if (value == 0) {
				coord.x -= -641753494;
				coord.y -= 1892046706;
			} else if (1 == value) {
				coord.x -= 1826606901;
				coord.y -= 1892046706;
			} else if (value == 2) {
				coord.y -= 1892046706;
			} else if (3 == value) {
				coord.x += 1826606901;
				coord.y -= 1892046706;
			} else if (4 == value) {
				coord.x -= 641753494;
				coord.y -= 1892046706;
			} else if (5 == value) {
				coord.x -= -641753494;
				coord.y -= 946023353;
			} else if (6 == value) {
				coord.x -= 641753494;
				coord.y -= 946023353;
			} else if (7 == value) {
				coord.x -= -641753494;
			} else if (value == 8) {
				coord.x -= 641753494;
			} else if (value == 9) {
				coord.x -= -641753494;
				coord.y += 946023353;
			} else if (10 == value) {
				coord.x -= 641753494;
				coord.y += 946023353;
			} else if (11 == value) {
				coord.x -= -641753494;
				coord.y += 1892046706;
			} else if (value == 12) {
				coord.x -= 1826606901;
				coord.y += 1892046706;
			} else if (value == 13) {
				coord.y += 1892046706;
			} else if (14 == value) {
				coord.x += 1826606901;
				coord.y += 1892046706;
			} else if (value == 15) {
				coord.x -= 641753494;
				coord.y += 1892046706;
			}

			this.playerUpdated[index] = true;
			this.playerSizes[index] = player.defaultMode;
		} else if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 0) {
			value = Cursor.readBitsOf(cursor, 12, (short) 3916);
			plane = value >> 10;
			dx = value >> 5 & 31;
			if (dx > 15) {
				dx -= 32;
			}

			dy = value & 31;
			if (dy > 15) {
				dy -= 32;
			}

			CoordConverter coord = player.location;
			coord.plane = (byte)(plane + -37165765 * coord.plane & 3) * 1754311667;
			coord.x += dx * 1826606901;
			coord.y += dy * 946023353;
			this.playerUpdated[index] = true;
			this.playerSizes[index] = player.defaultMode;
		} else {
			value = Cursor.readBitsOf(cursor, 30, (short) 3916);
			plane = CoordConverter.unpackPlane(value, -388242332);
			dx = CoordConverter.unpackX(value, 83587842);
			dy = CoordConverter.unpackY(value, -306306491);
			CoordConverter coord = player.location;
			coord.plane = 1754311667 * (byte)(plane + coord.plane * -37165765 & 3);
			coord.x = (dx + 1850559261 * coord.x & 16383) * 1826606901;
			coord.y = 946023353 * (coord.y * -1595184503 + dy & 16383);
			this.playerUpdated[index] = true;
			this.playerSizes[index] = player.defaultMode;
		}

	}

	/**
	 * Same record layout and effects as readPlayerUpdate, without guard checks.
	 */
	void readPlayerDeltaAlt2(Cursor cursor, int index) {
		boolean hasExtended = Cursor.readBitsOf(cursor, 1, (short) 3916) == 1;
		if (hasExtended) {
			this.newIndices[(this.newCount -= 531435309) * -701307045 - 1] = index;
		}

		int moveType = Cursor.readBitsOf(cursor, 2, (short) 3916);
		PlayerList player = this.players[index];

		int value;
		int plane;
		int dx;
		int dy;
		if (0 == moveType) {
			if (hasExtended) {
				this.playerUpdated[index] = false;
				return;
			}

			if (client.localPlayerIndex * 609536135 == index) {
				throw new RuntimeException();
			}

			player.refreshSteps((byte) -19);
			if (Cursor.readBitsOf(cursor, 1, (short) 3916) != 0) {
				readPlayerFlags(this, cursor, index, 2145781650);
			}

			this.updatedIndices[(this.updateCount += 1351460083) * 631772219 - 1] = index;
		} else if (moveType == 1) {
			value = Cursor.readBitsOf(cursor, 3, (short) 3916);
			CoordConverter coord = player.location;
			if (0 == value) {
				coord.x -= 1826606901;
				coord.y -= 946023353;
			} else if (value == 1) {
				coord.y -= 946023353;
			} else if (2 == value) {
				coord.x += 1826606901;
				coord.y -= 946023353;
			} else if (3 == value) {
				coord.x -= 1826606901;
			} else if (4 == value) {
				coord.x += 1826606901;
			} else if (5 == value) {
				coord.x -= 1826606901;
				coord.y += 946023353;
			} else if (6 == value) {
				coord.y += 946023353;
			} else if (value == 7) {
				coord.x += 1826606901;
				coord.y += 946023353;
			}

			this.playerUpdated[index] = true;
			this.playerSizes[index] = player.defaultMode;
		} else if (2 == moveType) {
			value = Cursor.readBitsOf(cursor, 4, (short) 3916);
			CoordConverter coord = player.location;
			if (value == 0) {
				coord.x -= -641753494;
				coord.y -= 1892046706;
			} else if (1 == value) {
				coord.x -= 1826606901;
				coord.y -= 1892046706;
			} else if (value == 2) {
				coord.y -= 1892046706;
			} else if (3 == value) {
				coord.x += 1826606901;
				coord.y -= 1892046706;
			} else if (4 == value) {
				coord.x -= 641753494;
				coord.y -= 1892046706;
			} else if (5 == value) {
				coord.x -= -641753494;
				coord.y -= 946023353;
			} else if (6 == value) {
				coord.x -= 641753494;
				coord.y -= 946023353;
			} else if (7 == value) {
				coord.x -= -641753494;
			} else if (value == 8) {
				coord.x -= 641753494;
			} else if (value == 9) {
				coord.x -= -641753494;
				coord.y += 946023353;
			} else if (10 == value) {
				coord.x -= 641753494;
				coord.y += 946023353;
			} else if (11 == value) {
				coord.x -= -641753494;
				coord.y += 1892046706;
			} else if (value == 12) {
				coord.x -= 1826606901;
				coord.y += 1892046706;
			} else if (value == 13) {
				coord.y += 1892046706;
			} else if (14 == value) {
				coord.x += 1826606901;
				coord.y += 1892046706;
			} else if (value == 15) {
				coord.x -= 641753494;
				coord.y += 1892046706;
			}

			this.playerUpdated[index] = true;
			this.playerSizes[index] = player.defaultMode;
		} else if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 0) {
			value = Cursor.readBitsOf(cursor, 12, (short) 3916);
			plane = value >> 10;
			dx = value >> 5 & 31;
			if (dx > 15) {
				dx -= 32;
			}

			dy = value & 31;
			if (dy > 15) {
				dy -= 32;
			}

			CoordConverter coord = player.location;
			coord.plane = (byte)(plane + -37165765 * coord.plane & 3) * 1754311667;
			coord.x += dx * 1826606901;
			coord.y += dy * 946023353;
			this.playerUpdated[index] = true;
			this.playerSizes[index] = player.defaultMode;
		} else {
			value = Cursor.readBitsOf(cursor, 30, (short) 3916);
			plane = CoordConverter.unpackPlane(value, -334247213);
			dx = CoordConverter.unpackX(value, 2143113663);
			dy = CoordConverter.unpackY(value, -306306491);
			CoordConverter coord = player.location;
			coord.plane = 1754311667 * (byte)(plane + coord.plane * -37165765 & 3);
			coord.x = (dx + 1850559261 * coord.x & 16383) * 1826606901;
			coord.y = 946023353 * (coord.y * -1595184503 + dy & 16383);
			this.playerUpdated[index] = true;
			this.playerSizes[index] = player.defaultMode;
		}

	}

	/**
	 * Same 2-bit selector coding as readSkipCount: 0, or a count of 5, 8 or 11 bits.
	 */
	public static int readSmallCount(PlayerSync sync, Cursor cursor) {
		if (sync == null) {
			sync.refreshAllSceneBindings();
		}

		int sizeType = Cursor.readBitsOf(cursor, 2, (short) 3916);
		int count;
		if (0 == sizeType) {
			count = 0;
		} else if (1 == sizeType) {
			count = Cursor.readBitsOf(cursor, 5, (short) 3916);
		} else if (sizeType == 2) {
			count = Cursor.readBitsOf(cursor, 8, (short) 3916);
		} else {
			count = Cursor.readBitsOf(cursor, 11, (short) 3916);
		}

		return count;
	}

	/**
	 * Region update for one slot in the layout of readPlayerFlags, without guard checks. Only type
	 * 0 returns true.
	 */
	boolean readPlayerMove(Cursor cursor, int index) {
		PlayerList player = this.players[index];
		int moveType = Cursor.readBitsOf(cursor, 2, (short) 3916);
		int first;
		int second;
		int value;
		if (0 == moveType) {
			if (Cursor.readBitsOf(cursor, 1, (short) 3916) != 0) {
				readPlayerFlags(this, cursor, index, 2140349767);
			}

			first = Cursor.readBitsOf(cursor, 13, (short) 3916);
			second = Cursor.readBitsOf(cursor, 13, (short) 3916);
			boolean hasExtended = Cursor.readBitsOf(cursor, 1, (short) 3916) == 1;
			if (hasExtended) {
				this.newIndices[(this.newCount -= 531435309) * -701307045 - 1] = index;
			}

			if (player.isIdle((byte) 4)) {
				throw new RuntimeException();
			} else {
				player.sendMove(first, second, (byte) 21);
				this.playerUpdated[index] = false;
				return true;
			}
		} else if (moveType == 1) {
			value = Cursor.readBitsOf(cursor, 2, (short) 3916);
			// stepCount holds a packed region: the plane from bit 28 up, x in bits 14-21 and y in
			// the low 8 bits, as the type 2 branch reads it back.
			first = player.stepCount * -42596617;
			// The plane delta wraps with & 3, and the low 28 bits are kept unchanged. For example
			// plane 3 plus delta 2 stores plane 1.
			second = CoordConverter.unpackPlane(first, -588370421) + value & 3;
			player.setOffset(second, 1608873232);
			player.stepCount = 997235399 * ((first & 268435455) + (second << 28));
			return false;
		} else if (moveType == 2) {
			value = Cursor.readBitsOf(cursor, 5, (short) 3916);
			// The 5 bits split into a 2-bit plane delta on top and a 3-bit direction below.
			first = value >> 3;
			second = value & 7;
			int packed = player.stepCount * -42596617;
			int plane = CoordConverter.unpackPlane(packed, 1943277267) + first & 3;
			int regionX = packed >> 14 & 255;
			int regionY = packed & 255;
			if (second == 0) {
				--regionX;
				--regionY;
			}

			if (second == 1) {
				--regionY;
			}

			if (2 == second) {
				++regionX;
				--regionY;
			}

			if (3 == second) {
				--regionX;
			}

			if (4 == second) {
				++regionX;
			}

			if (second == 5) {
				--regionX;
				++regionY;
			}

			if (6 == second) {
				++regionY;
			}

			if (second == 7) {
				++regionX;
				++regionY;
			}

			player.setOffset(plane, 1608873232);
			player.stepCount = CoordConverter.pack(plane, regionX, regionY, 1135955050) * 997235399;
			return false;
		} else {
			// 18 bits: a 2-bit plane delta, then 8-bit x and y deltas. Each sum wraps at 256, so x
			// 250 plus 10 gives 4.
			value = Cursor.readBitsOf(cursor, 18, (short) 3916);
			first = value >> 16;
			second = value >> 8 & 255;
			int third = value & 255;
			value = player.stepCount * -42596617;
			player.setOffset(CoordConverter.unpackPlane(value, 1831816366) + first & 3, 1608873232);
			second = CoordConverter.unpackX(value, 1308584470) + second & 255;
			third = CoordConverter.unpackY(value, -306306491) + third & 255;
			// Packs with player.getFloor(), read after setOffset was given the new plane.
			player.stepCount = CoordConverter.pack(player.getFloor((byte) -39), second, third, 1135955050) * 997235399;
			return false;
		}
	}

	/**
	 * Same detaching loop as flushUpdated.
	 */
	void flushUpdatedB() {
		for (int slot = 0; slot < 631772219 * this.updateCount; ++slot) {
			int index = this.updatedIndices[slot];
			PlayerList player = this.players[index];

			for (PathInfo area : (Iterable<PathInfo>) client.worldViews) {
				PlayerEntity actor = (PlayerEntity)area.players.get(index);
				if (actor != null) {
					player.removePlayer(actor, -137300362);
					actor.unlink();
				}
			}

			PlayerList.clearAllPlayers(player, (byte) 59);
		}

	}

	/**
	 * Same as refreshSceneObjects: resets client.localAreaId, then rebinds actors in every world
	 * view.
	 */
	void refreshAllSceneBindings() {
		client.localAreaId = 0;

		for (PathInfo area : (Iterable<PathInfo>) client.worldViews) {
			this.syncVisiblePlayers(area, -792262708);
		}

	}

	/**
	 * Static copy of the readPlayerExtended block sequence without guard tests. The block order
	 * and the byte encodings must stay identical to it.
	 */
	public static void readPlayerData(PlayerSync sync, Cursor cursor, int index, int mask) {
		PlayerList player = sync.players[index];
		// Integer.MAX_VALUE again marks that no mask 2048 block has been read yet, which the mask
		// 4096 block checks.
		int size = Integer.MAX_VALUE;

		if ((mask & 2) != 0) {
			int length = Buffer4.readUnsignedByte(cursor, 1458974663);
			byte[] data = new byte[length];
			Buffer4 appearance = new Buffer4(data);
			cursor.readBytes(data, 0, length, 1405947615);
			player.setOverlayOnce(appearance, 307267371);
		}

		if (0 != (mask & 8)) {
			int count = cursor.readUnsignedByteSub(-2132819111);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int damage = -1;
					int type = cursor.readSmart(376719653);
					if (32767 == type) {
						type = cursor.readSmart(641194995);
						damage = cursor.readSmart(-1446148599);
						cursor.readSmart(-571190544);
						cursor.readSmart(-984218353);
					} else if (type != 32766) {
						damage = cursor.readSmart(124003310);
					} else {
						type = -1;
					}

					int delay = cursor.readSmart(-1379837524);
					player.applyDelta(type, damage, delay, 4, 819160204);
				}
			}

			count = cursor.readUnsignedByteSub(-2089147419);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int barId = cursor.readSmart(-405842750);
					int duration = cursor.readSmart(1877096520);
					if (32767 != duration) {
						int start = cursor.readSmart(-1335098946);
						int ratio = Buffer4.readUnsignedByteAdd(cursor, -1173421472);
						// The end ratio byte is present only for a positive duration; otherwise
						// the ratio is reused.
						int endRatio = duration > 0 ? cursor.readUnsignedByteSub(-2102885396) : ratio;
						player.addHitsplats(barId, duration, start, ratio, endRatio, (short) -24318);
					} else {
						PlayerList.removeFrom(player, barId, 1938697449);
					}
				}
			}
		}

		if ((mask & 2048) != 0) {
			size = cursor.readSignedByte(-1934062704);
			if (127 == size) {
				sync.playerSizes[index] = MoveMode.FOURTH;
			} else {
				sync.playerSizes[index] = (MoveMode)Definitions.forOrdinal(new MoveMode[]{MoveMode.FIRST, MoveMode.SECOND, MoveMode.THIRD, MoveMode.FOURTH}, size, -67978972);
			}
		}

		if ((mask & 512) != 0) {
			player.moveTo(cursor.readShortAdd(899243636), cursor.readSignedByte(-1655021957), cursor.readSignedByte(-1357500468), Buffer4.readUnsignedByteAlt(cursor, 1701630942), Buffer4.readUnsignedShort(cursor, 431102802) + -41736171 * client.cycle, Buffer4.readUnsignedShortAdd(cursor, (byte) 4) + client.cycle * -41736171, cursor.readUnsignedShortLE(-2136493506), (short) 29607);
			sync.playerUpdated[index] = false;
		}

		if ((mask & 64) != 0) {
			int animation = Buffer4.readUnsignedShortAlt(cursor, -2141410500);
			if (animation == 65535) {
				animation = -1;
			}

			player.applyPosition(animation, cursor.readUnsignedByteNeg(-42869184), (byte) 26);
		}

		if (0 != (mask & 65536)) {
			int count = Buffer4.readUnsignedByte(cursor, 1458974663);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int barId = cursor.readSmart(2096328852);
					int duration = cursor.readSmart(-1877727104);
					if (32767 != duration) {
						int start = cursor.readSmart(1444166865);
						int ratio = cursor.readUnsignedByteNeg(-474966742);
						int endRatio = duration > 0 ? Buffer4.readUnsignedByte(cursor, 1458974663) : ratio;
						player.addHitsplats(barId, duration, start, ratio, endRatio, (short) -23755);
					} else {
						PlayerList.removeFrom(player, barId, 1890557799);
					}
				}
			}
		}

		if ((mask & 1) != 0) {
			cursor.readUnsignedShortLE(-2135698414);
			Buffer4.readUnsignedByte(cursor, 1458974663);
			Buffer4.readUnsignedByteAdd(cursor, 289646268);
			int length = Buffer4.readUnsignedByte(cursor, 1458974663);
			sync.buffer.pos = 0;
			cursor.readBytes(sync.buffer.buf, 0, length, 1333253007);
			sync.buffer.pos = 0;
		}

		if ((mask & 131072) != 0) {
			int count = cursor.readUnsignedByteSub(-2135424280);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int first = cursor.readSmart(-497332283);
					int second = cursor.readSmart(-491243992);
					int third = cursor.readSmart(-519775179);
					int fourth = cursor.readSmart(-411025929);
					player.applyDelta(first, second, third, fourth, 819160204);
				}
			}
		}

		if (0 != (mask & 128)) {
			player.setPendingSpeed(cursor.readUnsignedShortLE(-2137947692), -846465337);
		}

		if ((mask & 8192) != 0) {
			player.setAnimationState(client.cycle * -41736171 + Buffer4.readUnsignedShort(cursor, 431102802), -41736171 * client.cycle + Buffer4.readUnsignedShortAlt(cursor, -2141306235), Buffer4.readUnsignedShortLEAdd(cursor, -130302522), cursor.readSignedByte(-2064460629), cursor.readSignedByte(-1345923592), (byte)cursor.readUnsignedByteNeg(1403098784), (byte) 35);
		}

		if (0 != (mask & 32768)) {
			for (int i = 0; i < 3; ++i) {
				sync.options[i] = cursor.readString(2016927581);
			}

			PlayerList.setOptions(player, sync.options, -351633435);
		}

		if (0 != (mask & 4)) {
			// 24-bit value from a low short and a high add-encoded byte; 16777215 maps to -1.
			int speed = Buffer4.readUnsignedShort(cursor, 431102802) + (Buffer4.readUnsignedByteAdd(cursor, 1342659117) << 16);
			if (speed == 16777215) {
				speed = -1;
			}

			player.setSpeed(speed, -1684376141);
		}

		if (0 != (mask & 4096)) {
			player.defaultMode = (MoveMode)Definitions.forOrdinal(new MoveMode[]{MoveMode.FIRST, MoveMode.SECOND, MoveMode.THIRD, MoveMode.FOURTH}, Buffer4.readUnsignedByteAlt(cursor, 1701630942), 99882572);
			if (Integer.MAX_VALUE == size) {
				sync.playerSizes[index] = player.defaultMode;
			}
		}

		if (0 != (mask & 32)) {
			player.sendOverhead(cursor.readString(841981646), 1086968845);
		}

		if ((mask & 262144) != 0) {
			int count = cursor.readUnsignedByteSub(-1911345712);

			for (int i = 0; i < count; ++i) {
				int first = Buffer4.readUnsignedByte(cursor, 1458974663);
				int second = Buffer4.readUnsignedShortAlt(cursor, -2146149909);
				int packed = cursor.readInt(-1633239840);
				player.setHealth(first, second, packed >> 16, packed & 0xffff, -587480500);
			}
		}

		if ((mask & 16384) != 0) {
			int flags = cursor.readUnsignedShortLE(-2138234608);
			int effect = flags >> 8;
			int extraLength;
			if (effect >= 13 && effect <= 20) {
				extraLength = effect - 12;
			} else {
				extraLength = 0;
			}

			ChatSettings settings = (ChatSettings)Definitions.forOrdinal(ConfigDefinition.getTypes((byte) 11), cursor.readUnsignedByteNeg(996015151), 2094604558);
			boolean automatic = cursor.readUnsignedByteSub(-1908896652) == 1;
			int length = cursor.readUnsignedByteNeg(1257572953);
			sync.buffer.pos = 0;
			cursor.readBytes(sync.buffer.buf, 0, length, 1011649677);
			sync.buffer.pos = 0;
			String text = FontMetrics.format(TextCodec.decode(Config2.readEncodedString(sync.buffer, -1956132951), 1462643651));
			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8) {
				extra = new byte[extraLength];

				for (int i = 0; i < extraLength; ++i) {
					extra[i] = cursor.readSignedByte(-1673681210);
				}
			}

			player.updateVisible(flags, settings, automatic, text, extra, (byte) 69);
		}

	}

	/**
	 * Same detaching loop as flushUpdated.
	 */
	void flushUpdatedAlt() {
		for (int slot = 0; slot < 631772219 * this.updateCount; ++slot) {
			int index = this.updatedIndices[slot];
			PlayerList player = this.players[index];

			for (PathInfo area : (Iterable<PathInfo>) client.worldViews) {
				PlayerEntity actor = (PlayerEntity)area.players.get(index);
				if (actor != null) {
					player.removePlayer(actor, -585989471);
					actor.unlink();
				}
			}

			PlayerList.clearAllPlayers(player, (byte) -53);
		}

	}

	/**
	 * Same as refreshSceneObjects.
	 */
	void refreshAllScenes() {
		client.localAreaId = 0;

		for (PathInfo area : (Iterable<PathInfo>) client.worldViews) {
			this.syncVisiblePlayers(area, -792262708);
		}

	}

	/**
	 * Another static copy of the readPlayerExtended block sequence, with the same order and
	 * encodings.
	 */
	public static void readPlayerDataAlt(PlayerSync sync, Cursor cursor, int index, int mask) {
		PlayerList player = sync.players[index];
		int size = Integer.MAX_VALUE;

		if ((mask & 2) != 0) {
			int length = Buffer4.readUnsignedByte(cursor, 1458974663);
			byte[] data = new byte[length];
			Buffer4 appearance = new Buffer4(data);
			cursor.readBytes(data, 0, length, 1554458260);
			player.setOverlayOnce(appearance, 307267371);
		}

		if (0 != (mask & 8)) {
			int count = cursor.readUnsignedByteSub(-2027200902);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int damage = -1;
					int type = cursor.readSmart(1896204043);
					if (32767 == type) {
						type = cursor.readSmart(-1834355075);
						damage = cursor.readSmart(-1423080307);
						cursor.readSmart(8994404);
						cursor.readSmart(-279727725);
					} else if (type != 32766) {
						damage = cursor.readSmart(-1499903402);
					} else {
						type = -1;
					}

					int delay = cursor.readSmart(-102788011);
					player.applyDelta(type, damage, delay, 4, 819160204);
				}
			}

			count = cursor.readUnsignedByteSub(-1920461253);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int barId = cursor.readSmart(1974609140);
					int duration = cursor.readSmart(-960111789);
					if (32767 != duration) {
						int start = cursor.readSmart(-1818341587);
						int ratio = Buffer4.readUnsignedByteAdd(cursor, 1156109350);
						// End ratio read only when the duration is positive.
						int endRatio = duration > 0 ? cursor.readUnsignedByteSub(-1896272823) : ratio;
						player.addHitsplats(barId, duration, start, ratio, endRatio, (short) -9495);
					} else {
						PlayerList.removeFrom(player, barId, 2016023706);
					}
				}
			}
		}

		if ((mask & 2048) != 0) {
			size = cursor.readSignedByte(-1229276881);
			if (127 == size) {
				sync.playerSizes[index] = MoveMode.FOURTH;
			} else {
				sync.playerSizes[index] = (MoveMode)Definitions.forOrdinal(new MoveMode[]{MoveMode.FIRST, MoveMode.SECOND, MoveMode.THIRD, MoveMode.FOURTH}, size, 621565133);
			}
		}

		if ((mask & 512) != 0) {
			player.moveTo(cursor.readShortAdd(928505938), cursor.readSignedByte(-1612350779), cursor.readSignedByte(-1686682011), Buffer4.readUnsignedByteAlt(cursor, 1701630942), Buffer4.readUnsignedShort(cursor, 431102802) + -41736171 * client.cycle, Buffer4.readUnsignedShortAdd(cursor, (byte) -115) + client.cycle * -41736171, cursor.readUnsignedShortLE(-2136261711), (short) 32300);
			sync.playerUpdated[index] = false;
		}

		if ((mask & 64) != 0) {
			int animation = Buffer4.readUnsignedShortAlt(cursor, -2091017828);
			if (animation == 65535) {
				animation = -1;
			}

			player.applyPosition(animation, cursor.readUnsignedByteNeg(590225546), (byte) -11);
		}

		if (0 != (mask & 65536)) {
			int count = Buffer4.readUnsignedByte(cursor, 1458974663);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int barId = cursor.readSmart(49069216);
					int duration = cursor.readSmart(-1000032242);
					if (32767 != duration) {
						int start = cursor.readSmart(1295039028);
						int ratio = cursor.readUnsignedByteNeg(723594730);
						int endRatio = duration > 0 ? Buffer4.readUnsignedByte(cursor, 1458974663) : ratio;
						player.addHitsplats(barId, duration, start, ratio, endRatio, (short) -5811);
					} else {
						PlayerList.removeFrom(player, barId, 1914882750);
					}
				}
			}
		}

		if ((mask & 1) != 0) {
			cursor.readUnsignedShortLE(-2136622918);
			Buffer4.readUnsignedByte(cursor, 1458974663);
			Buffer4.readUnsignedByteAdd(cursor, -67650533);
			int length = Buffer4.readUnsignedByte(cursor, 1458974663);
			sync.buffer.pos = 0;
			cursor.readBytes(sync.buffer.buf, 0, length, 1709060245);
			sync.buffer.pos = 0;
		}

		if ((mask & 131072) != 0) {
			int count = cursor.readUnsignedByteSub(-1914379320);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int first = cursor.readSmart(585654672);
					int second = cursor.readSmart(978279229);
					int third = cursor.readSmart(-1519680921);
					int fourth = cursor.readSmart(-1140708755);
					player.applyDelta(first, second, third, fourth, 819160204);
				}
			}
		}

		if (0 != (mask & 128)) {
			player.setPendingSpeed(cursor.readUnsignedShortLE(-2143915767), 1535848899);
		}

		if ((mask & 8192) != 0) {
			player.setAnimationState(client.cycle * -41736171 + Buffer4.readUnsignedShort(cursor, 431102802), -41736171 * client.cycle + Buffer4.readUnsignedShortAlt(cursor, -2113951037), Buffer4.readUnsignedShortLEAdd(cursor, 809314319), cursor.readSignedByte(-1504040839), cursor.readSignedByte(-1907758640), (byte)cursor.readUnsignedByteNeg(258841467), (byte) 35);
		}

		if (0 != (mask & 32768)) {
			for (int i = 0; i < 3; ++i) {
				sync.options[i] = cursor.readString(798037821);
			}

			PlayerList.setOptions(player, sync.options, 878327661);
		}

		if (0 != (mask & 4)) {
			int speed = Buffer4.readUnsignedShort(cursor, 431102802) + (Buffer4.readUnsignedByteAdd(cursor, -962600070) << 16);
			if (speed == 16777215) {
				speed = -1;
			}

			player.setSpeed(speed, -1384222955);
		}

		// defaultMode goes into playerSizes only when no mask 2048 block was read earlier in this
		// update.
		if (0 != (mask & 4096)) {
			player.defaultMode = (MoveMode)Definitions.forOrdinal(new MoveMode[]{MoveMode.FIRST, MoveMode.SECOND, MoveMode.THIRD, MoveMode.FOURTH}, Buffer4.readUnsignedByteAlt(cursor, 1701630942), -18481070);
			if (Integer.MAX_VALUE == size) {
				sync.playerSizes[index] = player.defaultMode;
			}
		}

		if (0 != (mask & 32)) {
			player.sendOverhead(cursor.readString(2030894467), 1086968845);
		}

		if ((mask & 262144) != 0) {
			int count = cursor.readUnsignedByteSub(-1999367240);

			for (int i = 0; i < count; ++i) {
				int first = Buffer4.readUnsignedByte(cursor, 1458974663);
				int second = Buffer4.readUnsignedShortAlt(cursor, -2116955584);
				int packed = cursor.readInt(-2082528529);
				player.setHealth(first, second, packed >> 16, packed & 0xffff, -1319696986);
			}
		}

		if ((mask & 16384) != 0) {
			int flags = cursor.readUnsignedShortLE(-2142441500);
			int effect = flags >> 8;
			int extraLength;
			if (effect >= 13 && effect <= 20) {
				extraLength = effect - 12;
			} else {
				extraLength = 0;
			}

			ChatSettings settings = (ChatSettings)Definitions.forOrdinal(ConfigDefinition.getTypes((byte) -114), cursor.readUnsignedByteNeg(1434755752), -30061906);
			boolean automatic = cursor.readUnsignedByteSub(-2063348334) == 1;
			int length = cursor.readUnsignedByteNeg(502963270);
			sync.buffer.pos = 0;
			cursor.readBytes(sync.buffer.buf, 0, length, 211068369);
			sync.buffer.pos = 0;
			String text = FontMetrics.format(TextCodec.decode(Config2.readEncodedString(sync.buffer, -339182463), 956101773));
			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8) {
				extra = new byte[extraLength];

				for (int i = 0; i < extraLength; ++i) {
					extra[i] = cursor.readSignedByte(-1881024209);
				}
			}

			player.updateVisible(flags, settings, automatic, text, extra, (byte) 10);
		}

	}

	/**
	 * Clears one entry of the scene's slot table through clearSlot.
	 */
	public static void resetSlot(Scene slot, int index) {
		slot.slots.clearSlot(index, -139591347);
	}

	/**
	 * Region update for one slot. It is read during the idle passes and, behind an extra bit,
	 * inside a type 0 movement record. Type 0 reads two 13-bit values for sendMove and returns
	 * true. The other types adjust the packed region in stepCount and return false, and the pass
	 * loops add 2 to updateFlags only on true. Guard values up to 1969153004 throw; every caller
	 * passes a larger one.
	 */
	public static boolean readPlayerFlags(PlayerSync sync, Cursor cursor, int index, int guard) {
		if (sync == null) {
			return sync.readPlayerMoveAlt(cursor, index, index);
		}

		try {
			PlayerList player = sync.players[index];
			int moveType = Cursor.readBitsOf(cursor, 2, (short) 3916);
			int value;
			int first;
			int second;
			int third;
			if (0 == moveType) {
				if (guard <= 1969153004) {
					throw new IllegalStateException();
				}

				// An optional bit nests another region update for the same slot, read before this
				// record's own values.
				if (Cursor.readBitsOf(cursor, 1, (short) 3916) != 0) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					readPlayerFlags(sync, cursor, index, 2108366231);
				}

				value = Cursor.readBitsOf(cursor, 13, (short) 3916);
				first = Cursor.readBitsOf(cursor, 13, (short) 3916);
				// The extended bit queues the slot in newIndices, as in readPlayerUpdate.
				boolean hasExtended = Cursor.readBitsOf(cursor, 1, (short) 3916) == 1;
				if (hasExtended) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					sync.newIndices[(sync.newCount -= 531435309) * -701307045 - 1] = index;
				}

				// Throws when isIdle already reports true, the same test the list rebuild uses to
				// put a slot in activeIndices. Otherwise sendMove takes the two values, and no
				// queued move is kept.
				if (player.isIdle((byte) 4)) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					throw new RuntimeException();
				} else {
					player.sendMove(value, first, (byte) -14);
					sync.playerUpdated[index] = false;
					return true;
				}
			} else if (moveType == 1) {
				if (guard <= 1969153004) {
					throw new IllegalStateException();
				}

				value = Cursor.readBitsOf(cursor, 2, (short) 3916);
				first = player.stepCount * -42596617;
				second = CoordConverter.unpackPlane(first, 1117797636) + value & 3;
				player.setOffset(second, 1608873232);
				player.stepCount = 997235399 * ((first & 268435455) + (second << 28));
				return false;
			} else if (moveType == 2) {
				if (guard <= 1969153004) {
					throw new IllegalStateException();
				}

				// Example: value 0b01011 gives plane delta 1 and direction 3, which lowers region
				// x by one. The directions follow the same eight-way pattern as a single step in
				// readPlayerUpdate.
				value = Cursor.readBitsOf(cursor, 5, (short) 3916);
				first = value >> 3;
				second = value & 7;
				int packed = player.stepCount * -42596617;
				int plane = CoordConverter.unpackPlane(packed, 1081859650) + first & 3;
				int regionX = packed >> 14 & 255;
				int regionY = packed & 255;
				if (second == 0) {
					--regionX;
					--regionY;
				}

				if (second == 1) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					--regionY;
				}

				if (2 == second) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					++regionX;
					--regionY;
				}

				if (3 == second) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					--regionX;
				}

				if (4 == second) {
					++regionX;
				}

				if (second == 5) {
					--regionX;
					++regionY;
				}

				if (6 == second) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					++regionY;
				}

				if (7 == second) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					++regionX;
					++regionY;
				}

				player.setOffset(plane, 1608873232);
				player.stepCount = CoordConverter.pack(plane, regionX, regionY, 1135955050) * 997235399;
				return false;
			} else {
				// Example: 0x1FF01 splits into plane delta 1, x delta 255 and y delta 1. With a
				// current unpacked x of 10 the new x is (10 + 255) & 255 = 9, so 255 acts as one
				// step down.
				value = Cursor.readBitsOf(cursor, 18, (short) 3916);
				first = value >> 16;
				second = value >> 8 & 255;
				third = value & 255;
				value = player.stepCount * -42596617;
				player.setOffset(CoordConverter.unpackPlane(value, -2049990632) + first & 3, 1608873232);
				second = CoordConverter.unpackX(value, -1905822942) + second & 255;
				third = CoordConverter.unpackY(value, -306306491) + third & 255;
				player.stepCount = CoordConverter.pack(player.getFloor((byte) -40), second, third, 1135955050) * 997235399;
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.aa(" + ')');
		}
	}

	/**
	 * For each slot in updatedIndices, walks every world view, removes that slot's actor from the
	 * PlayerList and unlinks it, then calls PlayerList.clearAllPlayers. Guard values up to
	 * 1356792082 throw; the callers pass larger ones.
	 */
	void notifyUpdated(int guard) {
		try {
			for (int slot = 0; slot < 631772219 * this.updateCount; ++slot) {
				if (guard <= 1356792082) {
					throw new IllegalStateException();
				}

				int index = this.updatedIndices[slot];
				PlayerList player = this.players[index];
				Iterator iterator = client.worldViews.iterator();
				while (iterator.hasNext()) {
					if (guard <= 1356792082) {
						throw new IllegalStateException();
					}

					PlayerEntity actor = (PlayerEntity)((PathInfo) iterator.next()).players.get(index);
					if (actor != null) {
						if (guard <= 1356792082) {
							throw new IllegalStateException();
						}

						player.removePlayer(actor, 71347134);
						actor.unlink();
					}
				}

				PlayerList.clearAllPlayers(player, (byte) -22);
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.ai(" + ')');
		}
	}

	/**
	 * Same add-or-remove pass as syncVisiblePlayers, without guard checks.
	 */
	void updateVisiblePlayers(PathInfo area) {
		for (int slot = 0; slot < this.activeCount * 603907057; ++slot) {
			int index = this.activeIndices[slot];
			PlayerList player = this.players[index];
			CoordConverter coord = player.location;
			PlayerEntity actor = (PlayerEntity)area.players.get(index);
			boolean inside = 1850559261 * coord.x > area.baseX * 1129685275 && -1595184503 * coord.y > area.baseY * -1011578259 && (coord.x * 1850559261 < 465364039 * area.sizeX + area.baseX * 1129685275 && -1595184503 * coord.y < area.sizeY * -74768297 + area.baseY * -1011578259);
			if (609536135 * client.localPlayerIndex == index && inside && -982008075 * area.areaId != 0) {
				client.localAreaId = -1607844797 * area.areaId;
			}

			if (inside && null == actor) {
				actor = player.createPlayer(index, area, 688195417);
				player.addPlayer(actor, 611434673);
				area.players.put(actor, index);
			} else if (!inside && null != actor) {
				player.removePlayer(actor, -1182565249);
				actor.unlink();
			}
		}

	}

	// Adds or removes scene actors for active players depending on whether they lie inside the area.
	void syncVisiblePlayers(PathInfo area, int guard) {
		try {
			// Guard values other than -792262708 throw or return; every caller in this class
			// passes that value.
			for (int slot = 0; slot < this.activeCount * 603907057; ++slot) {
				if (guard != -792262708) {
					throw new IllegalStateException();
				}

				int index = this.activeIndices[slot];
				PlayerList player = this.players[index];
				CoordConverter coord = player.location;
				PlayerEntity actor = (PlayerEntity)area.players.get(index);
				boolean isInside;
				// All four bounds comparisons are strict, so a coordinate equal to the base, or to
				// base plus size, counts as outside.
				if (1850559261 * coord.x > area.baseX * 1129685275) {
					if (guard != -792262708) {
						throw new IllegalStateException();
					}

					if (-1595184503 * coord.y > area.baseY * -1011578259) {
						if (guard != -792262708) {
							return;
						}

						if (coord.x * 1850559261 < 465364039 * area.sizeX + area.baseX * 1129685275 && -1595184503 * coord.y < area.sizeY * -74768297 + area.baseY * -1011578259) {
							isInside = true;
						} else {
							isInside = false;
						}
					} else {
						isInside = false;
					}
				} else {
					isInside = false;
				}

				// Only the local player sets client.localAreaId, and only from a view it lies
				// inside whose area id is non-zero. With several such views the last one iterated
				// is kept, since the callers reset the field to 0 before looping over all views.
				if (609536135 * client.localPlayerIndex == index) {
					if (guard != -792262708) {
						throw new IllegalStateException();
					}

					if (isInside) {
						if (guard != -792262708) {
							throw new IllegalStateException();
						}

						if (-982008075 * area.areaId != 0) {
							if (guard != -792262708) {
								throw new IllegalStateException();
							}

							client.localAreaId = -1607844797 * area.areaId;
						}
					}
				}

				if (isInside) {
					if (guard != -792262708) {
						return;
					}

					if (null == actor) {
						if (guard != -792262708) {
							throw new IllegalStateException();
						}

						// A new actor is created, added to the PlayerList and registered in the
						// view's map under the slot index. continue then skips the removal test.
						actor = player.createPlayer(index, area, 688195417);
						player.addPlayer(actor, -1144252069);
						area.players.put(actor, index);
						continue;
					}
				}

				if (!isInside) {
					if (guard != -792262708) {
						throw new IllegalStateException();
					}

					if (null != actor) {
						if (guard != -792262708) {
							throw new IllegalStateException();
						}

						// Outside the bounds, an existing actor is removed from the PlayerList and
						// unlinked from the view; when there is none, nothing happens.
						player.removePlayer(actor, -995026801);
						actor.unlink();
					}
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.af(" + ')');
		}
	}

	/**
	 * Applies moves queued during the bit section. For each active slot with playerUpdated set,
	 * PlayerList.updateMoves gets the slot's playerSizes mode, and the flag is cleared so each
	 * move is applied once. It runs after the extended blocks so their changes to both arrays
	 * count. A guard of 1 throws.
	 */
	public static void flushPendingEffects(PlayerSync sync, byte guard) {
		if (sync == null) {
			sync.flushEffectsAll(guard);
		}

		try {
			for (int slot = 0; slot < sync.activeCount * 603907057; ++slot) {
				if (guard == 1) {
					throw new IllegalStateException();
				}

				int index = sync.activeIndices[slot];
				if (sync.playerUpdated[index]) {
					PlayerList.updateMoves(sync.players[index], sync.playerSizes[index], -1759706146);
					sync.playerUpdated[index] = false;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.am(" + ')');
		}
	}

	/**
	 * Same as flushPendingEffects, without the guard.
	 */
	void flushPendingEffectsLocal() {
		for (int slot = 0; slot < this.activeCount * 603907057; ++slot) {
			int index = this.activeIndices[slot];
			if (this.playerUpdated[index]) {
				PlayerList.updateMoves(this.players[index], this.playerSizes[index], -1743190387);
				this.playerUpdated[index] = false;
			}
		}

	}

	/**
	 * Decodes one player's extended blocks with the same payload formats as readPlayerExtended.
	 * This method's own mask tests decide which blocks are present.
	 */
	void readPlayerExtendedFull(Cursor cursor, int index, int mask) {
		PlayerList player = this.players[index];
		int size = Integer.MAX_VALUE;

		if ((mask & 2) != 0) {
			int length = Buffer4.readUnsignedByte(cursor, 1458974663);
			byte[] data = new byte[length];
			Buffer4 appearance = new Buffer4(data);
			cursor.readBytes(data, 0, length, 1282164010);
			player.setOverlayOnce(appearance, 307267371);
		}

		if (0 != (mask & 8)) {
			int count = cursor.readUnsignedByteSub(-2051702303);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int damage = -1;
					int type = cursor.readSmart(-1709645258);
					if (-1852164230 == type) {
						type = cursor.readSmart(-1292456929);
						damage = cursor.readSmart(-1058913093);
						cursor.readSmart(-1862397350);
						cursor.readSmart(-671223533);
					} else if (type != 32766) {
						damage = cursor.readSmart(1365697665);
					} else {
						type = -1;
					}

					int delay = cursor.readSmart(-1689253956);
					player.applyDelta(type, damage, delay, 4, 819160204);
				}
			}

			count = cursor.readUnsignedByteSub(-2010401414);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int barId = cursor.readSmart(-552249882);
					int duration = cursor.readSmart(-1221541329);
					if (-1330102395 != duration) {
						int start = cursor.readSmart(-1872381024);
						int ratio = Buffer4.readUnsignedByteAdd(cursor, 2114360292);
						int endRatio = duration > 0 ? cursor.readUnsignedByteSub(-2136040019) : ratio;
						player.addHitsplats(barId, duration, start, ratio, endRatio, (short) -1285);
					} else {
						PlayerList.removeFrom(player, barId, 2125739627);
					}
				}
			}
		}

		if ((mask & 0x78391991) != 0) {
			size = cursor.readSignedByte(-1558832448);
			if (127 == size) {
				this.playerSizes[index] = MoveMode.FOURTH;
			} else {
				this.playerSizes[index] = (MoveMode)Definitions.forOrdinal(new MoveMode[]{MoveMode.FIRST, MoveMode.SECOND, MoveMode.THIRD, MoveMode.FOURTH}, size, 541099688);
			}
		}

		if ((mask & 0x165b4463) != 0) {
			player.moveTo(cursor.readShortAdd(1519277642), cursor.readSignedByte(-1292975539), cursor.readSignedByte(-1560368933), Buffer4.readUnsignedByteAlt(cursor, 1701630942), Buffer4.readUnsignedShort(cursor, 431102802) + -41736171 * client.cycle, Buffer4.readUnsignedShortAdd(cursor, (byte) -28) + client.cycle * -426390967, cursor.readUnsignedShortLE(-2143045909), (short) 28130);
			this.playerUpdated[index] = false;
		}

		if ((mask & 0x5be554b8) != 0) {
			int animation = Buffer4.readUnsignedShortAlt(cursor, -2090754682);
			if (animation == 65535) {
				animation = -1;
			}

			player.applyPosition(animation, cursor.readUnsignedByteNeg(47221149), (byte) -32);
		}

		if (0 != (mask & 0xd8198c63)) {
			int count = Buffer4.readUnsignedByte(cursor, 1458974663);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int barId = cursor.readSmart(-881859149);
					int duration = cursor.readSmart(-736967716);
					if (32767 != duration) {
						int start = cursor.readSmart(1374327596);
						int ratio = cursor.readUnsignedByteNeg(1287327590);
						int endRatio = duration > 0 ? Buffer4.readUnsignedByte(cursor, 1458974663) : ratio;
						player.addHitsplats(barId, duration, start, ratio, endRatio, (short) -7231);
					} else {
						PlayerList.removeFrom(player, barId, 2138428193);
					}
				}
			}
		}

		if ((mask & 1) != 0) {
			cursor.readUnsignedShortLE(-2140647678);
			Buffer4.readUnsignedByte(cursor, 1458974663);
			Buffer4.readUnsignedByteAdd(cursor, -1782600956);
			int length = Buffer4.readUnsignedByte(cursor, 1458974663);
			this.buffer.pos = 0;
			cursor.readBytes(this.buffer.buf, 0, length, 115157108);
			this.buffer.pos = 0;
		}

		if ((mask & 0x277516f1) != 0) {
			int count = cursor.readUnsignedByteSub(-2143735200);
			if (count > 0) {
				for (int i = 0; i < count; ++i) {
					int first = cursor.readSmart(-859450840);
					int second = cursor.readSmart(-295943189);
					int third = cursor.readSmart(1169084618);
					int fourth = cursor.readSmart(1825620861);
					player.applyDelta(first, second, third, fourth, 819160204);
				}
			}
		}

		if (0 != (mask & 0xc9175fde)) {
			player.setPendingSpeed(cursor.readUnsignedShortLE(-2138409717), -1162297862);
		}

		if ((mask & 0xba8bbc04) != 0) {
			player.setAnimationState(client.cycle * -41736171 + Buffer4.readUnsignedShort(cursor, 431102802), 855960675 * client.cycle + Buffer4.readUnsignedShortAlt(cursor, -2117130771), Buffer4.readUnsignedShortLEAdd(cursor, 1463032765), cursor.readSignedByte(-1298624178), cursor.readSignedByte(-1279568196), (byte)cursor.readUnsignedByteNeg(-64226729), (byte) -67);
		}

		if (0 != (mask & 32768)) {
			for (int i = 0; i < 3; ++i) {
				this.options[i] = cursor.readString(1235779891);
			}

			PlayerList.setOptions(player, this.options, -182501239);
		}

		if (0 != (mask & 4)) {
			int speed = Buffer4.readUnsignedShort(cursor, 431102802) + (Buffer4.readUnsignedByteAdd(cursor, 404252809) << 16);
			if (speed == 16777215) {
				speed = -1;
			}

			player.setSpeed(speed, -213604684);
		}

		if (0 != (mask & 4096)) {
			player.defaultMode = (MoveMode)Definitions.forOrdinal(new MoveMode[]{MoveMode.FIRST, MoveMode.SECOND, MoveMode.THIRD, MoveMode.FOURTH}, Buffer4.readUnsignedByteAlt(cursor, 1701630942), 173377815);
			if (Integer.MAX_VALUE == size) {
				this.playerSizes[index] = player.defaultMode;
			}
		}

		if (0 != (mask & 32)) {
			player.sendOverhead(cursor.readString(541217026), 1086968845);
		}

		if ((mask & 262144) != 0) {
			int count = cursor.readUnsignedByteSub(-2115552502);

			for (int i = 0; i < count; ++i) {
				int first = Buffer4.readUnsignedByte(cursor, 1458974663);
				int second = Buffer4.readUnsignedShortAlt(cursor, -2115804356);
				int packed = cursor.readInt(-1217778095);
				player.setHealth(first, second, packed >> 16, packed & 0xffff, -1057353653);
			}
		}

		if ((mask & 16384) != 0) {
			int flags = cursor.readUnsignedShortLE(-2132885854);
			int effect = flags >> 8;
			int extraLength;
			if (effect >= 13 && effect <= 20) {
				extraLength = effect - 12;
			} else {
				extraLength = 0;
			}

			ChatSettings settings = (ChatSettings)Definitions.forOrdinal(ConfigDefinition.getTypes((byte) 18), cursor.readUnsignedByteNeg(1412332108), 1780955455);
			boolean automatic = cursor.readUnsignedByteSub(-1879869479) == 1;
			int length = cursor.readUnsignedByteNeg(-178967640);
			this.buffer.pos = 0;
			cursor.readBytes(this.buffer.buf, 0, length, 108686353);
			this.buffer.pos = 0;
			String text = FontMetrics.format(TextCodec.decode(Config2.readEncodedString(this.buffer, -1700333188), 645757011));
			byte[] extra = null;
			if (extraLength > 0 && extraLength <= 8) {
				extra = new byte[extraLength];

				for (int i = 0; i < extraLength; ++i) {
					extra[i] = cursor.readSignedByte(-1645393472);
				}
			}

			player.updateVisible(flags, settings, automatic, text, extra, (byte) -96);
		}

	}

	/**
	 * Removes the actor from the PlayerList of slot actor.id without posting a despawn event. A
	 * null actor is ignored.
	 */
	void removePlayerEntry(PlayerEntity actor) {
		if (actor == null) {
			return;
		}

		this.players[actor.id * -799710965].removePlayer(actor, -1642289407);
	}

	/**
	 * Bounds-checked static lookup: returns null outside the players array.
	 */
	public static Tickable getPlayerStatic(PlayerSync sync, int index) {
		if (sync == null) {
			return sync.getPlayerOrNull(index);
		}

		return index >= 0 && index < sync.players.length ? sync.players[index] : null;
	}

	/**
	 * Same as removePlayerEntry: no despawn event, and null is ignored.
	 */
	void removePlayerEntryAlt(PlayerEntity actor) {
		if (actor == null) {
			return;
		}

		this.players[actor.id * -799710965].removePlayer(actor, -710214756);
	}

	/**
	 * Zeroes the active count and resets all 2048 PlayerLists, like resetActive without its guard.
	 * idleCount is untouched.
	 */
	void resetAllPlayers() {
		this.activeCount = 0;

		for (int index = 0; index < 2048; ++index) {
			this.players[index].reset(-1483460987);
		}

	}

	void resetAllPlayersAlt() {
		this.activeCount = 0;

		for (int index = 0; index < 2048; ++index) {
			this.players[index].reset(-1462431381);
		}

	}

	/**
	 * Linear search over the active slots; it returns the position or -1.
	 */
	int lookupActiveSlot(int index) {
		for (int slot = 0; slot < 603907057 * this.activeCount; ++slot) {
			if (index == this.activeIndices[slot]) {
				return slot;
			}
		}

		return -1;
	}

	int lookupSlot(int index) {
		for (int slot = 0; slot < 603907057 * this.activeCount; ++slot) {
			if (index == this.activeIndices[slot]) {
				return slot;
			}
		}

		return -1;
	}

	int lookupSlotLimited(int index) {
		for (int slot = 0; slot < -537616909 * this.activeCount; ++slot) {
			if (index == this.activeIndices[slot]) {
				return slot;
			}
		}

		return -1;
	}

	// Runs the chat and social script opcodes 5000-5031; returns 2 for opcodes handled elsewhere.
	static int executeScriptOp(int opcode, ScriptDefinition frame, boolean flag, int guard) {
		try {
			Object[] objects;
			if (5000 == opcode) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				// A push raises Flagged.lastUpdate and writes the slot just below the new top. A
				// pop lowers it first and reads at the new top. This opcode pushes the public chat
				// mode.
				ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = client.publicChatMode * 1382984865;
				return 1;
			} else if (5001 == opcode) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				// Reads three ints upward from the lowered top: the public mode, an EnumFlag id
				// (MODE_ONE when fromId gives null) and the trade mode. They are stored on the
				// client and sent as three bytes of a CHAT_MODES packet in that order.
				Flagged.lastUpdate -= -1092497329;
				client.publicChatMode = -1866844319 * ScriptStacks.intStack[Flagged.lastUpdate * 1086968845];
				GameStateUtil.scratchBuffer = EnumFlag.fromId(ScriptStacks.intStack[1 + 1086968845 * Flagged.lastUpdate]);
				if (GameStateUtil.scratchBuffer == null) {
					if (guard <= -1984996298) {
						throw new IllegalStateException();
					}

					GameStateUtil.scratchBuffer = EnumFlag.MODE_ONE;
				}

				client.tradeChatMode = -1717192113 * ScriptStacks.intStack[2 + Flagged.lastUpdate * 1086968845];
				OutgoingMessage packet = ArchiveLoader.createPacket(ClientPacket.CHAT_MODES, client.connection.cipher, (byte) -42);
				packet.packetBuffer.writeByte(1382984865 * client.publicChatMode, -1630278338);
				packet.packetBuffer.writeByte(GameStateUtil.scratchBuffer.id * -2061672959, -1367546215);
				packet.packetBuffer.writeByte(client.tradeChatMode * 2132483247, -516658774);
				NetworkHandler.send(client.connection, packet, (byte) -119);
				return 1;
			} else if (opcode == 5002) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				// Pops a name string and two ints. The REPORT_ABUSE packet carries a byte of
				// StringUtil.measureKey(name) plus 2, then the name, then rule minus 1, then mute.
				String name = (String)ScriptStacks.objectStack[(ScriptStacks.stringPointer -= -972663295) * -958551551];
				Flagged.lastUpdate -= 2134979978;
				int rule = ScriptStacks.intStack[1086968845 * Flagged.lastUpdate];
				int mute = ScriptStacks.intStack[1 + Flagged.lastUpdate * 1086968845];
				OutgoingMessage packet = ArchiveLoader.createPacket(ClientPacket.REPORT_ABUSE, client.connection.cipher, (byte) -3);
				packet.packetBuffer.writeByte(StringUtil.measureKey(name, 1275769841) + 2, -1172420560);
				Buffer4.putString(packet.packetBuffer, name, -576020498);
				packet.packetBuffer.writeByte(rule - 1, -775777902);
				packet.packetBuffer.writeByte(mute, -710977466);
				NetworkHandler.send(client.connection, packet, (byte) -124);
				return 1;
			} else if (5003 == opcode) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				Flagged.lastUpdate -= 2134979978;
				// Looks up a message from two popped ints through CurveType.get. It pushes the id,
				// the type, then sender, prefix and text (empty strings for null fields), then 1
				// for a friend, 2 for a clanmate, else 0. The not-found branch pushes -1, 0, three
				// empty strings and 0: the same count and kinds, so the script pops a fixed shape
				// either way.
				Storage message = CurveType.get(ScriptStacks.intStack[Flagged.lastUpdate * 1086968845], ScriptStacks.intStack[1086968845 * Flagged.lastUpdate + 1], (byte) 69);
				if (null != message) {
					if (guard <= -1984996298) {
						throw new IllegalStateException();
					}

					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = message.id * 1516650783;
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = -1361546883 * message.type;
					objects = ScriptStacks.objectStack;
					int slot = (ScriptStacks.stringPointer -= 972663295) * -958551551 - 1;
					String value;
					if (message.sender != null) {
						if (guard <= -1984996298) {
							throw new IllegalStateException();
						}

						value = message.sender;
					} else {
						value = "";
					}

					objects[slot] = value;
					objects = ScriptStacks.objectStack;
					slot = (ScriptStacks.stringPointer -= 972663295) * -958551551 - 1;
					if (message.prefix != null) {
						if (guard <= -1984996298) {
							throw new IllegalStateException();
						}

						value = message.prefix;
					} else {
						value = "";
					}

					objects[slot] = value;
					objects = ScriptStacks.objectStack;
					slot = (ScriptStacks.stringPointer -= 972663295) * -958551551 - 1;
					value = null != message.text ? message.text : "";
					objects[slot] = value;
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = Storage.isFromFriend(message, 1067489989) ? 1 : (message.isFromClanmate((byte) 0) ? 2 : 0);
				} else {
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = -1;
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
				}

				return 1;
			} else if (5004 == opcode) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				// As 5003, but a single popped int keys IndexCache.table, and the message's uid is
				// pushed in place of its id.
				Storage message = (Storage) IndexCache.table.get(ScriptStacks.intStack[(Flagged.lastUpdate -= 1067489989) * 1086968845]);
				if (null != message) {
					if (guard <= -1984996298) {
						throw new IllegalStateException();
					}

					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = message.uid * -639921339;
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = -1361546883 * message.type;
					objects = ScriptStacks.objectStack;
					int slot = (ScriptStacks.stringPointer -= 972663295) * -958551551 - 1;
					String value;
					if (message.sender != null) {
						if (guard <= -1984996298) {
							throw new IllegalStateException();
						}

						value = message.sender;
					} else {
						value = "";
					}

					objects[slot] = value;
					objects = ScriptStacks.objectStack;
					slot = (ScriptStacks.stringPointer -= 972663295) * -958551551 - 1;
					if (null != message.prefix) {
						if (guard <= -1984996298) {
							throw new IllegalStateException();
						}

						value = message.prefix;
					} else {
						value = "";
					}

					objects[slot] = value;
					objects = ScriptStacks.objectStack;
					slot = (ScriptStacks.stringPointer -= 972663295) * -958551551 - 1;
					if (null != message.text) {
						if (guard <= -1984996298) {
							throw new IllegalStateException();
						}

						value = message.text;
					} else {
						value = "";
					}

					objects[slot] = value;
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = Storage.isFromFriend(message, 1067489989) ? 1 : (message.isFromClanmate((byte) 0) ? 2 : 0);
				} else {
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = -1;
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
				}

				return 1;
			} else if (opcode == 5005) {
				// Pushes the id of the flag that opcode 5001 stored in
				// GameStateUtil.scratchBuffer, or -1 when that field is null.
				if (null == GameStateUtil.scratchBuffer) {
					if (guard <= -1984996298) {
						throw new IllegalStateException();
					}

					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = -1;
				} else {
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = -2061672959 * GameStateUtil.scratchBuffer.id;
				}

				return 1;
			} else if (5008 == opcode) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				// Pops a text string and an int, and sends the packet that PacketFactory.create
				// builds from them with MessageKind.DEFAULT and -1.
				String text = (String)ScriptStacks.objectStack[(ScriptStacks.stringPointer -= -972663295) * -958551551];
				OutgoingMessage packet = PacketFactory.create(ScriptStacks.intStack[(Flagged.lastUpdate -= 1067489989) * 1086968845], text, MessageKind.DEFAULT, -1, 405449169);
				NetworkHandler.send(client.connection, packet, (byte) -78);
				return 1;
			} else if (5009 == opcode) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				// Pops two strings, read upward from the lowered pointer as name, then text.
				ScriptStacks.stringPointer -= -1945326590;
				String name = (String)ScriptStacks.objectStack[ScriptStacks.stringPointer * -958551551];
				String text = (String)ScriptStacks.objectStack[1 + -958551551 * ScriptStacks.stringPointer];
				OutgoingMessage packet = ArchiveLoader.createPacket(ClientPacket.PRIVATE_MESSAGE, client.connection.cipher, (byte) 23);
				// A 0 byte is written first, and the position after it is recorded. Once name and
				// text are written, writeLengthByte gets the number of bytes between that position
				// and the end; for example a name and text taking 14 bytes pass 14.
				Buffer4.putByte(packet.packetBuffer, 0, (byte) -82);
				int start = -288102741 * packet.packetBuffer.pos;
				Buffer4.putString(packet.packetBuffer, name, -956833119);
				ClientPreferences.writeString(packet.packetBuffer, text, -115780533);
				packet.packetBuffer.writeLengthByte(-288102741 * packet.packetBuffer.pos - start, (byte) 102);
				NetworkHandler.send(client.connection, packet, (byte) -25);
				return 1;
			} else if (5010 == opcode) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				// Like 5008, but two popped ints supply the effect and the target passed in place
				// of -1.
				String text = (String)ScriptStacks.objectStack[(ScriptStacks.stringPointer -= -972663295) * -958551551];
				Flagged.lastUpdate -= 2134979978;
				int effect = ScriptStacks.intStack[1086968845 * Flagged.lastUpdate];
				int target = ScriptStacks.intStack[1 + 1086968845 * Flagged.lastUpdate];
				OutgoingMessage packet = PacketFactory.create(effect, text, MessageKind.DEFAULT, target, -316697215);
				NetworkHandler.send(client.connection, packet, (byte) 1);
				return 1;
			} else if (5015 == opcode) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				// Pushes the local display name's string, or an empty string when there is no
				// display name.
				DisplayName displayName = ClientHolder.activeClient.getDisplayName(-1475551860);
				String name;
				if (displayName != null) {
					if (guard <= -1984996298) {
						throw new IllegalStateException();
					}

					name = DisplayName.nameOf(displayName, -1951271300);
				} else {
					name = "";
				}

				ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = name;
				return 1;
			} else if (opcode == 5016) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = 2132483247 * client.tradeChatMode;
				return 1;
			} else if (opcode == 5017) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				// Opcodes 5017, 5018 and 5019 each pop one int and push a lookup result:
				// ScriptContext.resolve, CacheManager.lookupOrdinal and Definitions.lookup
				// respectively.
				int value = ScriptStacks.intStack[(Flagged.lastUpdate -= 1067489989) * 1086968845];
				ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = ScriptContext.resolve(value, -1766518250);
				return 1;
			} else if (opcode == 5018) {
				int value = ScriptStacks.intStack[(Flagged.lastUpdate -= 1067489989) * 1086968845];
				ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = CacheManager.lookupOrdinal(value, 1066331223);
				return 1;
			} else if (opcode == 5019) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				int value = ScriptStacks.intStack[(Flagged.lastUpdate -= 1067489989) * 1086968845];
				ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = Definitions.lookup(value, -1936227427);
				return 1;
			} else if (opcode == 5020) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				MiscUtil.sendChatPacket((String)ScriptStacks.objectStack[(ScriptStacks.stringPointer -= -972663295) * -958551551], (byte) 42);
				return 1;
			} else if (opcode == 5021) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				// Stores the popped string lower-cased and then trimmed, so "  Trade " becomes
				// "trade". Opcode 5022 pushes it back.
				client.chatFilter = ((String)ScriptStacks.objectStack[(ScriptStacks.stringPointer -= -972663295) * -958551551]).toLowerCase().trim();
				return 1;
			} else if (5022 == opcode) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = client.chatFilter;
				return 1;
			} else if (5023 == opcode) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				String text = (String)ScriptStacks.objectStack[(ScriptStacks.stringPointer -= -972663295) * -958551551];
				// Writes the popped string to standard output.
				System.out.println(text);
				return 1;
			} else if (5030 == opcode) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				// As 5003, but both branches push one more empty string and a 0 after the relation
				// value.
				Flagged.lastUpdate -= 2134979978;
				Storage message = CurveType.get(ScriptStacks.intStack[Flagged.lastUpdate * 1086968845], ScriptStacks.intStack[1 + Flagged.lastUpdate * 1086968845], (byte) 78);
				if (message != null) {
					if (guard <= -1984996298) {
						throw new IllegalStateException();
					}

					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = message.id * 1516650783;
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = -1361546883 * message.type;
					objects = ScriptStacks.objectStack;
					int slot = (ScriptStacks.stringPointer -= 972663295) * -958551551 - 1;
					String value;
					if (message.sender != null) {
						if (guard <= -1984996298) {
							throw new IllegalStateException();
						}

						value = message.sender;
					} else {
						value = "";
					}

					objects[slot] = value;
					objects = ScriptStacks.objectStack;
					slot = (ScriptStacks.stringPointer -= 972663295) * -958551551 - 1;
					if (message.prefix != null) {
						if (guard <= -1984996298) {
							throw new IllegalStateException();
						}

						value = message.prefix;
					} else {
						value = "";
					}

					objects[slot] = value;
					objects = ScriptStacks.objectStack;
					slot = (ScriptStacks.stringPointer -= 972663295) * -958551551 - 1;
					if (null != message.text) {
						if (guard <= -1984996298) {
							throw new IllegalStateException();
						}

						value = message.text;
					} else {
						value = "";
					}

					objects[slot] = value;
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = Storage.isFromFriend(message, 1067489989) ? 1 : (message.isFromClanmate((byte) 0) ? 2 : 0);
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
				} else {
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = -1;
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
				}

				return 1;
			} else if (opcode == 5031) {
				if (guard <= -1984996298) {
					throw new IllegalStateException();
				}

				// As 5004, with the same extra empty string and 0 as opcode 5030.
				Storage message = (Storage) IndexCache.table.get(ScriptStacks.intStack[(Flagged.lastUpdate -= 1067489989) * 1086968845]);
				if (message != null) {
					if (guard <= -1984996298) {
						throw new IllegalStateException();
					}

					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = message.uid * -639921339;
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = message.type * -1361546883;
					objects = ScriptStacks.objectStack;
					int slot = (ScriptStacks.stringPointer -= 972663295) * -958551551 - 1;
					String value;
					if (message.sender != null) {
						if (guard <= -1984996298) {
							throw new IllegalStateException();
						}

						value = message.sender;
					} else {
						value = "";
					}

					objects[slot] = value;
					objects = ScriptStacks.objectStack;
					slot = (ScriptStacks.stringPointer -= 972663295) * -958551551 - 1;
					if (message.prefix != null) {
						if (guard <= -1984996298) {
							throw new IllegalStateException();
						}

						value = message.prefix;
					} else {
						value = "";
					}

					objects[slot] = value;
					objects = ScriptStacks.objectStack;
					slot = (ScriptStacks.stringPointer -= 972663295) * -958551551 - 1;
					if (null != message.text) {
						if (guard <= -1984996298) {
							throw new IllegalStateException();
						}

						value = message.text;
					} else {
						value = "";
					}

					objects[slot] = value;
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = Storage.isFromFriend(message, 1067489989) ? 1 : (message.isFromClanmate((byte) 0) ? 2 : 0);
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
				} else {
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = -1;
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
					ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = "";
					ScriptStacks.intStack[(Flagged.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
				}

				return 1;
			} else {
				// Unlisted opcodes, including gaps such as 5006, 5007 and 5011-5014, return 2
				// without touching the stacks.
				return 2;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.bv(" + ')');
		}
	}

	/**
	 * Clears Clock.syncing, which enableSync set, then calls refresh on every PlayerEntity held by
	 * each active player's PlayerList.
	 */
	public void notifyPlayerChanges(Cursor cursor, int length) {
		Clock.syncing = false;

		for (int slot = 0; slot < this.activeCount * 603907057; ++slot) {
			ArrayList actions = this.players[this.activeIndices[slot]].players;

			for (int i = 0; i < actions.size(); ++i) {
				((PlayerEntity) actions.get(i)).refresh();
			}
		}

	}

	// Moves each RGB channel of color1 towards color2 by ratio/64.
	static int blendColor(int color1, int color2, int ratio, byte guard) {
		try {
			int r1 = color1 >> 16 & 255;
			int g1 = color1 >> 8 & 255;
			int b1 = color1 & 255;
			// The channel differences are taken before any channel changes, so the three channels
			// move independently.
			int dr = (color2 >> 16 & 255) - r1;
			int dg = (color2 >> 8 & 255) - g1;
			int db = (color2 & 255) - b1;
			// Each channel gains ratio times (difference + 1) divided by 64, with Java's
			// truncation toward zero. From 0x000000 to 0xFF0000 at ratio 32, red gains 32 * 256 /
			// 64 = 128, giving 0x800000. Going from blue 255 to 0 at ratio 32, blue changes by 32
			// * -254 / 64 = -127 and ends at 128.
			r1 += ratio * (dr + 1) / 64;
			g1 += ratio * (dg + 1) / 64;
			b1 += ratio * (db + 1) / 64;
			// Each channel is masked to 8 bits before repacking, so a result outside 0-255 wraps
			// instead of spilling into the neighbouring channel.
			return (r1 & 255) << 16 | (g1 & 255) << 8 | b1 & 255;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.ah(" + ')');
		}
	}

	/**
	 * Sets Clock.syncing at the start of readPlayerSync; notifyPlayerChanges clears it again.
	 */
	public void enableSync(Cursor cursor, int length) {
		Clock.syncing = true;
	}

	/**
	 * Skip-coded passes with the same per-entry handling as readFullUpdateStatic, where each entry
	 * is either covered by a running skip, starts a new skip run or reads a record. The first pass
	 * is bracketed by markBitStart and closeBitAccess.
	 */
	void readFullUpdate(Cursor cursor, int guard) {
		try {
			this.updateCount = 0;
			int skip = 0;
			cursor.markBitStart(1849653590);
			for (int slot = 0; slot < 603907057 * this.activeCount; ++slot) {
				if (guard == -1027951853) {
					throw new IllegalStateException();
				}

				int index = this.updatedIndices[slot];
				if (0 == (this.players[index].updateFlags & 1)) {
					if (guard == -1027951853) {
						throw new IllegalStateException();
					}

					if (skip > 0) {
						if (guard == -1027951853) {
							throw new IllegalStateException();
						}

						--skip;
						this.players[index].updateFlags |= 2;
					} else if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 0) {
						if (guard == -1027951853) {
							throw new IllegalStateException();
						}

						skip = this.readSkipCount(cursor, 751409481);
						this.players[index].updateFlags |= 2;
					} else {
						this.readPlayerUpdate(cursor, index, (byte) 15);
					}
				}
			}

			cursor.closeBitAccess(1254983956);
			if (skip != 0) {
				throw new RuntimeException();
			} else {
				cursor.markBitStart(1825147750);

				for (int slot = 0; slot < this.updateCount * 603907057; ++slot) {
					if (guard == -1027951853) {
						throw new IllegalStateException();
					}

					int index = this.updatedIndices[slot];
					if (0 != (this.players[index].updateFlags & 1)) {
						if (guard == -1027951853) {
							throw new IllegalStateException();
						}

						if (skip > 0) {
							--skip;
							this.players[index].updateFlags |= 2;
						} else if (0 == Cursor.readBitsOf(cursor, 1, (short) 3916)) {
							if (guard == -1027951853) {
								throw new IllegalStateException();
							}

							skip = this.readSkipCount(cursor, -1758480586);
							this.players[index].updateFlags |= 2;
						} else {
							this.readPlayerUpdate(cursor, index, (byte) 15);
						}
					}
				}

				cursor.saveBytePosition(1757929511);
				if (skip != 0) {
					if (guard == -1027951853) {
						throw new IllegalStateException();
					}

					throw new RuntimeException();
				} else {
					cursor.saveBytePosition(1959626235);

					for (int slot = 0; slot < 1119507945 * this.updateCount; ++slot) {
						if (guard == -1027951853) {
							return;
						}

						int index = this.activeIndices[slot];
						if (0 != (this.players[index].updateFlags & 1)) {
							if (guard == -1027951853) {
								throw new IllegalStateException();
							}

							if (skip > 0) {
								if (guard == -1027951853) {
									throw new IllegalStateException();
								}

								--skip;
								this.players[index].updateFlags |= 2;
							} else if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 0) {
								if (guard == -1027951853) {
									return;
								}

								skip = this.readSkipCount(cursor, -15998106);
								this.players[index].updateFlags |= 2;
							} else if (readPlayerFlags(this, cursor, index, 2133973980)) {
								if (guard == -1027951853) {
									throw new IllegalStateException();
								}

								this.players[index].updateFlags |= 2;
							}
						}
					}

					cursor.closeBitAccess(-1286627568);
					if (skip != 0) {
						if (guard == -1027951853) {
							throw new IllegalStateException();
						}

						throw new RuntimeException();
					} else {
						cursor.markBitStart(1912555406);

						for (int slot = 0; slot < this.idleCount * 1119507945; ++slot) {
							int index = this.updatedIndices[slot];
							if (0 == (this.players[index].updateFlags & 1)) {
								if (guard == -1027951853) {
									return;
								}

								if (skip > 0) {
									--skip;
									this.players[index].updateFlags |= 2;
								} else if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 0) {
									if (guard == -1027951853) {
										return;
									}

									skip = this.readSkipCount(cursor, -281889425);
									this.players[index].updateFlags |= 2;
								} else if (readPlayerFlags(this, cursor, index, 2085650015)) {
									if (guard == -1027951853) {
										return;
									}

									this.players[index].updateFlags |= 2;
								}
							}
						}

						cursor.alignToByte(-245988685);
						if (skip != 0) {
							if (guard == -1027951853) {
								throw new IllegalStateException();
							}

							throw new RuntimeException();
						} else {
							this.updateCount = 0;
							this.activeCount = 0;

							for (int index = 1; index < 2048; ++index) {
								if (guard == -1027951853) {
									throw new IllegalStateException();
								}

								this.players[index].updateFlags >>= 1;
								if (this.players[index].isIdle((byte) 4)) {
									if (guard == -1027951853) {
										throw new IllegalStateException();
									}

									this.newIndices[(this.newCount += 832154897) * 603907057 - 1] = index;
								} else {
									this.newIndices[(this.activeCount = this.idleCount + 308793945) * 1119507945 - 1] = index;
								}
							}

						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.az(" + ')');
		}
	}

	// Reads the four bit-packed passes (active/idle, each in two flag states) and rebuilds the index lists.
	public static void readFullUpdateStatic(PlayerSync sync, Cursor cursor, int guard) {
		if (sync == null) {
			sync.readFullUpdate(cursor, guard);
		}

		try {
			// updatedIndices is refilled by the type 0 movement records read in the passes below.
			sync.updateCount = 0;
			// skip counts the players still to pass over unchanged. It carries from one entry to
			// the next within a pass and must reach 0 by the end of each pass, or the pass throws.
			int skip = 0;
			// Pass 1 covers active players whose updateFlags has the 1 bit clear. Each entry is
			// either covered by a running skip or reads one bit: 0 starts a skip run that includes
			// this player, and 1 means a movement record follows. A guard of -1027951853 throws or
			// returns; the callers pass other values.
			cursor.saveBytePosition(1849653590);
			for (int slot = 0; slot < 603907057 * sync.activeCount; ++slot) {
				if (guard == -1027951853) {
					throw new IllegalStateException();
				}

				int index = sync.activeIndices[slot];
				if (0 == (sync.players[index].updateFlags & 1)) {
					if (guard == -1027951853) {
						throw new IllegalStateException();
					}

					if (skip > 0) {
						if (guard == -1027951853) {
							throw new IllegalStateException();
						}

						--skip;
						// A player passed over gets updateFlags |= 2. After the final shift that
						// becomes the 1 bit, which moves the player to the other pass of its list
						// in the next message.
						sync.players[index].updateFlags |= 2;
					} else if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 0) {
						if (guard == -1027951853) {
							throw new IllegalStateException();
						}

						skip = sync.readSkipCount(cursor, 751409481);
						sync.players[index].updateFlags |= 2;
					} else {
						sync.readPlayerUpdate(cursor, index, (byte) 15);
					}
				}
			}

			// Each pass ends on a byte boundary, and the next one starts fresh from
			// saveBytePosition.
			cursor.alignToByte(1254983956);
			if (skip != 0) {
				throw new RuntimeException();
			} else {
				cursor.saveBytePosition(1825147750);

				// Pass 2 covers active players with the 1 bit set.
				for (int slot = 0; slot < sync.activeCount * 603907057; ++slot) {
					if (guard == -1027951853) {
						throw new IllegalStateException();
					}

					int index = sync.activeIndices[slot];
					if (0 != (sync.players[index].updateFlags & 1)) {
						if (guard == -1027951853) {
							throw new IllegalStateException();
						}

						if (skip > 0) {
							--skip;
							sync.players[index].updateFlags |= 2;
						} else if (0 == Cursor.readBitsOf(cursor, 1, (short) 3916)) {
							if (guard == -1027951853) {
								throw new IllegalStateException();
							}

							skip = sync.readSkipCount(cursor, -1758480586);
							sync.players[index].updateFlags |= 2;
						} else {
							sync.readPlayerUpdate(cursor, index, (byte) 15);
						}
					}
				}

				cursor.alignToByte(1757929511);
				if (skip != 0) {
					if (guard == -1027951853) {
						throw new IllegalStateException();
					}

					throw new RuntimeException();
				} else {
					cursor.saveBytePosition(1959626235);

					// Pass 3 covers idle players with the 1 bit set. An entry with data is a
					// region update, and the player is marked with 2 only when readPlayerFlags
					// returns true.
					for (int slot = 0; slot < 1119507945 * sync.idleCount; ++slot) {
						if (guard == -1027951853) {
							return;
						}

						int index = sync.idleIndices[slot];
						if (0 != (sync.players[index].updateFlags & 1)) {
							if (guard == -1027951853) {
								throw new IllegalStateException();
							}

							if (skip > 0) {
								if (guard == -1027951853) {
									throw new IllegalStateException();
								}

								--skip;
								sync.players[index].updateFlags |= 2;
							} else if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 0) {
								if (guard == -1027951853) {
									return;
								}

								skip = sync.readSkipCount(cursor, -15998106);
								sync.players[index].updateFlags |= 2;
							} else if (readPlayerFlags(sync, cursor, index, 2133973980)) {
								if (guard == -1027951853) {
									throw new IllegalStateException();
								}

								sync.players[index].updateFlags |= 2;
							}
						}
					}

					cursor.alignToByte(-1286627568);
					if (skip != 0) {
						if (guard == -1027951853) {
							throw new IllegalStateException();
						}

						throw new RuntimeException();
					} else {
						cursor.saveBytePosition(1912555406);

						// Pass 4 covers idle players with the 1 bit clear and handles them like
						// pass 3.
						for (int slot = 0; slot < sync.idleCount * 1119507945; ++slot) {
							int index = sync.idleIndices[slot];
							if (0 == (sync.players[index].updateFlags & 1)) {
								if (guard == -1027951853) {
									return;
								}

								if (skip > 0) {
									--skip;
									sync.players[index].updateFlags |= 2;
								} else if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 0) {
									if (guard == -1027951853) {
										return;
									}

									skip = sync.readSkipCount(cursor, -281889425);
									sync.players[index].updateFlags |= 2;
								} else if (readPlayerFlags(sync, cursor, index, 2085650015)) {
									if (guard == -1027951853) {
										return;
									}

									sync.players[index].updateFlags |= 2;
								}
							}
						}

						cursor.alignToByte(-245988685);
						if (skip != 0) {
							if (guard == -1027951853) {
								throw new IllegalStateException();
							}

							throw new RuntimeException();
						} else {
							// Rebuilds both lists from slot 1 upward, so they come out in
							// ascending index order. Slot 0 is left out of both.
							sync.activeCount = 0;
							sync.idleCount = 0;

							for (int index = 1; index < 2048; ++index) {
								if (guard == -1027951853) {
									throw new IllegalStateException();
								}

								// Shifting right drops the last message's bit and turns this
								// message's 2 into the 1 bit. A player skipped in pass 1 goes 0,
								// then 2, then 1; a player read with data in pass 2 goes from 1 to
								// 0.
								sync.players[index].updateFlags >>= 1;
								// When isIdle returns true the slot goes into activeIndices; each
								// other slot goes into idleIndices.
								if (sync.players[index].isIdle((byte) 4)) {
									if (guard == -1027951853) {
										throw new IllegalStateException();
									}

									sync.activeIndices[(sync.activeCount += 832154897) * 603907057 - 1] = index;
								} else {
									sync.idleIndices[(sync.idleCount += 308793945) * 1119507945 - 1] = index;
								}
							}

						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.az(" + ')');
		}
	}

	/**
	 * Applies queued moves like flushPendingEffects, taking slots from newIndices for as many
	 * entries as the update count gives, and clears each flag after use.
	 */
	void flushEffectsAll(byte guard) {
		try {
			for (int slot = 0; slot < this.updateCount * 603907057; ++slot) {
				if (guard == 1) {
					throw new IllegalStateException();
				}

				int index = this.newIndices[slot];
				if (this.playerUpdated[index]) {
					PlayerList.updateMoves(this.players[index], this.playerSizes[index], -1759706146);
					this.playerUpdated[index] = false;
				}
			}

		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.am(" + ')');
		}
	}

	/**
	 * Linear search of updatedIndices, bounded by the newIndices count. It returns the position or
	 * -1; a non-zero guard throws.
	 */
	int findIndexInUpdated(int index, byte guard) {
		try {
			for (int slot = 0; slot < 603907057 * this.newCount; ++slot) {
				if (guard != 0) {
					throw new IllegalStateException();
				}

				if (index == this.updatedIndices[slot]) {
					return slot;
				}
			}

			return -1;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.au(" + ')');
		}
	}

	/**
	 * Region update with the readPlayerFlags layout and guard rule. It uses CoordConverter.planeOf
	 * and levelOf where readPlayerFlags uses unpackPlane.
	 */
	boolean readPlayerMoveAlt(Cursor cursor, int index, int guard) {
		try {
			PlayerList player = this.players[index];
			int moveType = Cursor.readBitsOf(cursor, 2, (short) 3916);
			int value;
			int first;
			if (0 == moveType) {
				if (guard <= 1969153004) {
					throw new IllegalStateException();
				}

				if (Cursor.readBitsOf(cursor, 1, (short) 3916) != 0) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					readPlayerFlags(this, cursor, index, 2108366231);
				}

				value = Cursor.readBitsOf(cursor, 13, (short) 3916);
				first = Cursor.readBitsOf(cursor, 13, (short) 3916);
				boolean hasExtended = Cursor.readBitsOf(cursor, 1, (short) 3916) == 1;
				if (hasExtended) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					this.updatedIndices[(this.activeCount -= 531435309) * -701307045 - 1] = index;
				}

				if (player.isIdle((byte) 4)) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					throw new RuntimeException();
				} else {
					player.sendMove(value, first, (byte) -14);
					this.playerUpdated[index] = false;
					return true;
				}
			} else if (moveType == 1) {
				if (guard <= 1969153004) {
					throw new IllegalStateException();
				}

				value = Cursor.readBitsOf(cursor, 2, (short) 3916);
				first = player.stepCount * -42596617;
				// Type 1 example: plane 2 plus delta 3 wraps to 1, and the low 28 bits of
				// stepCount are kept.
				int plane = CoordConverter.planeOf(first, 1117797636) + value & 3;
				player.setOffset(plane, 1608873232);
				player.stepCount = 997235399 * ((first & 268435455) + (plane << 28));
				return false;
			} else if (moveType == 2) {
				if (guard <= 1969153004) {
					throw new IllegalStateException();
				}

				value = Cursor.readBitsOf(cursor, 5, (short) 3916);
				first = value >> 3;
				// The low 3 bits pick one of eight neighbouring region steps, and the top 2 bits
				// add to the plane modulo 4.
				int direction = value & 7;
				int packed = player.stepCount * -42596617;
				int plane = CoordConverter.unpackPlane(packed, 1081859650) + first & 3;
				int regionX = packed >> 14 & 255;
				int regionY = packed & 255;
				if (direction == 0) {
					--regionX;
					--regionY;
				}

				if (direction == 1) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					--regionY;
				}

				if (2 == direction) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					++regionX;
					--regionY;
				}

				if (3 == direction) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					--regionX;
				}

				if (4 == direction) {
					++regionX;
				}

				if (direction == 5) {
					--regionX;
					++regionY;
				}

				if (6 == direction) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					++regionY;
				}

				if (7 == direction) {
					if (guard <= 1969153004) {
						throw new IllegalStateException();
					}

					++regionX;
					++regionY;
				}

				player.setOffset(plane, 1608873232);
				player.stepCount = CoordConverter.pack(plane, regionX, regionY, 1135955050) * 997235399;
				return false;
			} else {
				value = Cursor.readBitsOf(cursor, 18, (short) 3916);
				first = value >> 16;
				int regionX = value >> 8 & 255;
				int regionY = value & 255;
				value = player.stepCount * -42596617;
				// Plane, x and y deltas each wrap: the plane with & 3, and x and y with & 255.
				player.setOffset(CoordConverter.levelOf(value, -2049990632) + first & 3, 1608873232);
				regionX = CoordConverter.unpackX(value, -1905822942) + regionX & 255;
				regionY = CoordConverter.unpackY(value, -306306491) + regionY & 255;
				player.stepCount = CoordConverter.pack(player.getFloor((byte) -40), regionX, regionY, 1135955050) * 997235399;
				return false;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "dq.aa(" + ')');
		}
	}
}
