/*
 * Holds a map area of up to 4 planes by 13 by 13 packed tile values, rows of four ints read as
 * location entries, and a list of region ids derived from one or the other. Tile readers take an
 * unsigned short count, then a bit-packed grid where each cell is a 1-bit flag plus a 26-bit value
 * or -1, align back to bytes, and store each distinct region the set cells point at into
 * regionIds. Some tile readers also read location rows between the grid and the region scan.
 * Location-only readers fill locations and instead list every 8-tile region within 6 tiles of a
 * point, and bounds setups build that list without reading anything. The loaded flag is set by
 * tile reads and cleared by the other paths, and the many getters only index into these arrays.
 */
package unnamed;

import java.util.Arrays;

public class MapRegion {
	public static final int DEFAULT_VALUE = 99;
	/**
	 * One row of four ints per entry, sized by the count read from the stream; in this class it is
	 * set only by the readers that read location rows, so its getters throw NullPointerException
	 * until one of those has run.
	 */
	int[][] locations;
	/**
	 * Indexed [plane][x][y]; each cell is a 26-bit value read from the stream or -1 for an empty
	 * cell. The constructor fixes it at 4 by 13 by 13, so a read with more planes or a larger size
	 * throws ArrayIndexOutOfBoundsException.
	 */
	int[][][] tiles;
	/**
	 * Region ids in the order found; in the readers that size it by the location count, slots past
	 * the last one filled stay -1.
	 */
	int[] regionIds;
	/**
	 * True after a tile grid is read, false after a bounds-only or location-only setup; the four
	 * boolean getters all return it.
	 */
	boolean loaded = false;

	/**
	 * Only tiles is allocated here; locations and regionIds stay null until a reader or bounds
	 * setup runs.
	 */
	public MapRegion() {
		this.tiles = new int[4][13][13];
	}

	/**
	 * Reads a full 4 by 13 by 13 grid plus location rows through readFull; any runtime failure is
	 * rethrown through ExceptionWrapper.wrap tagged with a label.
	 */
	@Deprecated
	public void loadDefault(Cursor cursor, byte randomByte) {
		try {
			this.readFull(cursor, 4, 13, 13, -1588668868);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.ax(" + ')');
		}
	}

	/**
	 * Reads location rows, then lists the 8-tile regions covering 6 tiles either side of (tileX,
	 * tileY) as y + (x << 8). For tileX = tileY = 3200 the range is 3194 / 8 = 399 to 3206 / 8 =
	 * 400 on each axis, giving four ids such as 399 + (400 << 8) = 102799. regionIds is sized by
	 * the location count, so a count below the grid size throws and extra slots stay -1.
	 */
	@Deprecated
	public void loadNearby(Cursor buf, int tileX, int tileY, int guard) {
		try {
			// Cleared here, since this path reads no tile grid and leaves tiles as they were.
			this.loaded = false;
			// The unsigned short gives 0 to 65535 rows; with zero, regionIds is empty and the
			// first grid write throws, because the grid always has at least one cell.
			int locCount = Buffer4.readUnsignedShortStatic(buf, 431102802);
			this.locations = new int[locCount][4];

			int z;
			for (z = 0; z < locCount; ++z) {
				if (guard != -752435575) {
					throw new IllegalStateException();
				}

				for(int k = 0; k < 4; ++k) {
					if (guard != -752435575) {
						return;
					}

					this.locations[z][k] = buf.readInt(-1444861535);
				}
			}

			this.regionIds = new int[locCount];
			// Filled with -1 first so slots the grid does not reach read as empty.
			Arrays.fill(this.regionIds, -1);
			z = 0;

			// Regions are 8 tiles wide; cover 6 tiles around the given position
			for(int x = (tileX - 6) / 8; x <= (tileX + 6) / 8; ++x) {
				if (guard != -752435575) {
					throw new IllegalStateException();
				}

				// Division truncates toward zero, so near the edge the lower bound stops at 0
				// instead of going negative: tileY = 2 gives -4 / 8 = 0.
				for(int y = (tileY - 6) / 8; y <= (tileY + 6) / 8; ++y) {
					if (guard != -752435575) {
						return;
					}

					// x goes in the high bits and y in the low 8, as in packRegion; y above 255
					// would add into the x part.
					this.regionIds[z++] = y + (x << 8);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.as(" + ')');
		}
	}

	/**
	 * Length of the array, trailing -1 slots included; before any list is built the null access is
	 * rethrown through the wrapper.
	 */
	public int getRegionIdCount(int guard) {
		try {
			return this.regionIds.length;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.aj(" + ')');
		}
	}

	/**
	 * Raw slot value; -1 marks an unfilled slot.
	 */
	public int getRegionId(int index, int guard) {
		try {
			return this.regionIds[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.ap(" + ')');
		}
	}

	/**
	 * Returns the packed cell value or -1 for an empty cell; an index outside 4 by 13 by 13 is
	 * rethrown through the wrapper.
	 */
	public int getTile(int plane, int x, int y, byte randomIntOne) {
		try {
			return this.tiles[plane][x][y];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.ai(" + ')');
		}
	}

	/**
	 * Builds regionIds for every region that Coordinate.toRegion gives from x - 6 to x + 6 and
	 * from y - 6 to y + 6, keyed by CacheTimeUtil.packIndexKey, in x-major order. The array is
	 * sized to exactly the product of the two spans, so no -1 slots remain. Tiles and locations
	 * are untouched and loaded is cleared.
	 */
	public void loadArea(int x, int y, int guard) {
		try {
			this.loaded = false;
			int minRegionX = Coordinate.toRegion(x - 6, -606940527);
			int maxRegionX = Coordinate.toRegion(x + 6, -606940527);
			int minRegionY = Coordinate.toRegion(y - 6, -606940527);
			int maxRegionY = Coordinate.toRegion(y + 6, -606940527);
			// Both spans are inclusive, hence the + 1 on each side.
			this.regionIds = new int[(maxRegionX - minRegionX + 1) * (maxRegionY - minRegionY + 1)];
			int count = 0;

			for(int regionX = minRegionX; regionX <= maxRegionX; ++regionX) {
				if (guard <= 1652662033) {
					throw new IllegalStateException();
				}

				for(int regionY = minRegionY; regionY <= maxRegionY; ++regionY) {
					if (guard <= 1652662033) {
						throw new IllegalStateException();
					}

					this.regionIds[count] = CacheTimeUtil.packIndexKey(regionX, regionY, -2037492468);
					++count;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.ad(" + ')');
		}
	}

	/**
	 * Reads a 4-plane grid of x by y cells through readRegionData, with no location rows; x or y
	 * above 13 overflow tiles.
	 */
	public void loadSized(Cursor cursor, int x, int y, byte randomIntZero) {
		try {
			this.readRegionData(cursor, 4, x, y, 882810908);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.ab(" + ')');
		}
	}

	public boolean isLoaded(int guard) {
		try {
			return this.loaded;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.az(" + ')');
		}
	}

	/**
	 * Reads the tile grid and derives region ids, with no location rows. The leading unsigned
	 * short only sizes regionIds: if the tiles name more distinct regions than that count, the
	 * write past the end throws ArrayIndexOutOfBoundsException, and spare slots stay -1.
	 */
	void readRegion(Cursor buf, int planes, int sizeX, int sizeZ) {
		// Set before reading, so it stays true even if the read below throws partway.
		this.loaded = true;
		int locCount = Buffer4.readUnsignedShortStatic(buf, 431102802);
		// Called before the bit reads and paired with alignToByte after them.
		buf.saveBytePosition(1949408607);

		int z;
		int y;
		int x;
		for(z = 0; z < planes; ++z) {
			for(x = 0; x < sizeX; ++x) {
				for(y = 0; y < sizeZ; ++y) {
					// Order is plane, then x, then y; each cell is a 1-bit flag and, only when it
					// is 1, 26 more bits, so an empty cell costs one bit and a set cell 27.
					if (Cursor.readBitsOf(buf, 1, (short) 3916) == 1) {
						this.tiles[z][x][y] = Cursor.readBitsOf(buf, 26, (short) 3916);
					} else {
						this.tiles[z][x][y] = -1;
					}
				}
			}
		}

		// The bit section can end mid-byte: 676 empty cells take 676 bits, which is 84 bytes plus
		// 4 bits.
		buf.alignToByte(233438997);
		this.regionIds = new int[locCount];
		Arrays.fill(this.regionIds, -1);
		z = 0;

		for(x = 0; x < planes; ++x) {
			for(y = 0; y < sizeX; ++y) {
				for(int z0 = 0; z0 < sizeZ; ++z0) {
					// The scan repeats the read order, so ids are listed in the order their first
					// tile appears.
					int tile = this.tiles[x][y][z0];
					if (-1 != tile) {
						// Region ids come from the two parts that UpdateTypeFour.unpackX and
						// Opcode.extractBits take out of the 26-bit value, each passed through
						// Coordinate.toRegion and combined by CacheTimeUtil.packIndexKey.
						int tileX = UpdateTypeFour.unpackX(tile, -2062866507);
						int tileY = Opcode.extractBits(tile, 1274678811);
						int regionId = CacheTimeUtil.packIndexKey(Coordinate.toRegion(tileX, -606940527), Coordinate.toRegion(tileY, -606940527), -1975331123);

						// Linear search over the ids stored so far; a match sets regionId to -1 so
						// it is skipped, costing one comparison per stored id for each set cell.
						for(int idIndex = 0; idIndex < z; ++idIndex) {
							if (regionId == this.regionIds[idIndex]) {
								regionId = -1;
								break;
							}
						}

						if (-1 != regionId) {
							this.regionIds[z++] = regionId;
						}
					}
				}
			}
		}
	}

	/**
	 * Same lookup as getTile without the wrapper, so an out-of-range index throws
	 * ArrayIndexOutOfBoundsException directly.
	 */
	public int getTileValue(int plane, int x, int y) {
		return this.tiles[plane][x][y];
	}

	/**
	 * Reads the default 4 by 13 by 13 grid into region through readRegionData, without location
	 * rows.
	 */
	public static void loadIntoRegion(MapRegion region, Cursor buf, int randomIntZero) {
		if(region == null) {
			region.loadDefaultSized(buf, randomIntZero);
			return;
		}

		try {
			region.readRegionData(buf, 4, 13, 13, 882810908);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.af(" + ')');
		}
	}

	/**
	 * Like loadDefault, but with caller-chosen cell counts on the two horizontal axes.
	 */
	@Deprecated
	public void loadRegion(Cursor buf, int sizeX, int sizeZ, int guard) {
		try {
			this.readFull(buf, 4, sizeX, sizeZ, -1784880292);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.aw(" + ')');
		}
	}

	/**
	 * Returns the stored row array itself, so a caller's changes to it show up in locations.
	 */
	public int[] getLocationRow(int index) {
		return this.locations[index];
	}

	/**
	 * x times 256 plus y: packPosition(50, 53) = 12800 + 53 = 12853. Only y from 0 to 255 can be
	 * split back out by unpackRegionZ; a larger y adds into the x part.
	 */
	public static int packPosition(int x, int y) {
		return (x << 8) + y;
	}

	/**
	 * Same result as loadArea, without the extra int argument or the exception wrapper.
	 */
	public void setBounds(int x, int y) {
		this.loaded = false;
		int minRegionX = Coordinate.toRegion(x - 6, -606940527);
		int maxRegionX = Coordinate.toRegion(x + 6, -606940527);
		int minRegionY = Coordinate.toRegion(y - 6, -606940527);
		int maxRegionY = Coordinate.toRegion(y + 6, -606940527);
		this.regionIds = new int[(maxRegionX - minRegionX + 1) * (maxRegionY - minRegionY + 1)];
		int count = 0;

		for(int regionX = minRegionX; regionX <= maxRegionX; ++regionX) {
			for(int regionY = minRegionY; regionY <= maxRegionY; ++regionY) {
				this.regionIds[count] = CacheTimeUtil.packIndexKey(regionX, regionY, -2075686670);
				++count;
			}
		}
	}

	/**
	 * Same packing as packPosition; unpackRegionX and unpackRegionZ reverse it.
	 */
	public static int packRegion(int x, int y) {
		return (x << 8) + y;
	}

	/**
	 * Arithmetic shift, so a negative packed value gives a negative x: -1 >> 8 = -1.
	 */
	public static int unpackRegionX(int packed) {
		return packed >> 8;
	}

	/**
	 * Keeps the low 8 bits, 0 to 255: 12853 & 0xFF = 53.
	 */
	public static int unpackRegionZ(int packed) {
		return packed & 0xFF;
	}

	/**
	 * Same shift as unpackRegionX, so it returns the high part of the same packing.
	 */
	public static int unpackPlane(int packed) {
		return packed >> 8;
	}

	/**
	 * Keeps only the bits that are set in the constant mask.
	 */
	public static int maskLow(int value) {
		return value & 0xa5740d7e;
	}

	/**
	 * Keeps only the bits set in a different constant mask.
	 */
	public static int maskHigh(int value) {
		return value & 0x3167ffd6;
	}

	/**
	 * Returns loaded, as isLoaded does.
	 */
	public boolean isReady() {
		return this.loaded;
	}

	public boolean isLoadComplete() {
		return this.loaded;
	}

	/**
	 * The fullest reader: the unsigned short count, the bit-packed grid as in readRegion, then
	 * count rows of four ints into locations, then the distinct regions of the set cells. One
	 * count sizes both locations and regionIds, so more distinct regions than rows throws and
	 * fewer leaves -1 slots. Every wrapper in this class that calls it passes a methodRandom below
	 * -759213091, which its checks need for the read to run through.
	 */
	@Deprecated
	void readFull(Cursor tiles, int planes, int sizeX, int sizeZ, int methodRandom) {
		try {
			this.loaded = true;
			int locCount = Buffer4.readUnsignedShortStatic(tiles, 431102802);
			tiles.saveBytePosition(1797073581);

			int plane;
			int index;
			int y;
			int x;
			for(plane = 0; plane < planes; ++plane) {
				if (methodRandom >= -759213091) {
					throw new IllegalStateException();
				}

				for(index = 0; index < sizeX; ++index) {
					if (methodRandom >= -759213091) {
						return;
					}

					for(y = 0; y < sizeZ; ++y) {
						if (methodRandom >= -759213091) {
							throw new IllegalStateException();
						}

						if (1 == Cursor.readBitsOf(tiles, 1, (short) 3916)) {
							if (methodRandom >= -759213091) {
								throw new IllegalStateException();
							}

							this.tiles[plane][index][y] = Cursor.readBitsOf(tiles, 26, (short) 3916);
						} else {
							this.tiles[plane][index][y] = -1;
						}
					}
				}
			}

			// Location ints start on a byte boundary after the bit section.
			tiles.alignToByte(-1626944495);
			// The row count reuses the header count read before the grid.
			this.locations = new int[locCount][4];

			for(plane = 0; plane < locCount; ++plane) {
				if (methodRandom >= -759213091) {
					throw new IllegalStateException();
				}

				for(index = 0; index < 4; ++index) {
					this.locations[plane][index] = tiles.readInt(-2063926446);
				}
			}

			this.regionIds = new int[locCount];
			Arrays.fill(this.regionIds, -1);
			index = 0;

			for(y = 0; y < planes; ++y) {
				if (methodRandom >= -759213091) {
					throw new IllegalStateException();
				}

				for(x = 0; x < sizeX; ++x) {
					if (methodRandom >= -759213091) {
						throw new IllegalStateException();
					}

					for(int z = 0; z < sizeZ; ++z) {
						if (methodRandom >= -759213091) {
							throw new IllegalStateException();
						}

						// Rescans the grid in read order, so the first cell in each region fixes
						// that region's position in the list.
						int packedTile = this.tiles[y][x][z];
						if (-1 != packedTile) {
							if (methodRandom >= -759213091) {
								throw new IllegalStateException();
							}

							int tileX = UpdateTypeFour.unpackX(packedTile, -1973817161);
							int tileY = Opcode.extractBits(packedTile, 1274678811);
							int regionId = CacheTimeUtil.packIndexKey(Coordinate.toRegion(tileX, -606940527), Coordinate.toRegion(tileY, -606940527), -2082258864);

							// Only the first occurrence of a region is stored; later cells in it
							// add nothing.
							for(int j = 0; j < index; ++j) {
								if (methodRandom >= -759213091) {
									throw new IllegalStateException();
								}

								if (regionId == this.regionIds[j]) {
									regionId = -1;
									break;
								}
							}

							if (regionId != -1) {
								if (methodRandom >= -759213091) {
									return;
								}

								this.regionIds[index++] = regionId;
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.au(" + ')');
		}
	}

	/**
	 * Same as getRegionIdCount with no wrapper; throws NullPointerException before any list is
	 * built.
	 */
	public int getRegionCount() {
		return this.regionIds.length;
	}

	/**
	 * This and the three getters after it return the raw slot, -1 included.
	 */
	public int getRegionIdAt(int index) {
		return this.regionIds[index];
	}

	public int getIdAt(int index) {
		return this.regionIds[index];
	}

	public int getRegionAt(int index) {
		return this.regionIds[index];
	}

	public int getRegionIdValue(int index) {
		return this.regionIds[index];
	}

	/**
	 * This and the two getters after it return the stored row itself, as getLocationRow does.
	 */
	public int[] getLocationData(int index) {
		return this.locations[index];
	}

	public int[] getLocationInfo(int index) {
		return this.locations[index];
	}

	public int[] getLocationSlot(int index) {
		return this.locations[index];
	}

	/**
	 * Same lookup as getTileValue.
	 */
	public int getTileData(int plane, int x, int y) {
		return this.tiles[plane][x][y];
	}

	/**
	 * Same work as loadNearby without its checks or wrapper: location rows, then the 8-tile grid
	 * ids around (tileX, tileY), with the same need for a count no smaller than the grid.
	 */
	@Deprecated
	public void readNearbyEntries(Cursor cursor, int tileX, int tileY) {
		this.loaded = false;
		int locCount = Buffer4.readUnsignedShortStatic(cursor, 431102802);
		this.locations = new int[locCount][4];

		int z;
		for(z = 0; z < locCount; ++z) {
			for(int x = 0; x < 4; ++x) {
				this.locations[z][x] = cursor.readInt(-993793605);
			}
		}

		this.regionIds = new int[locCount];
		Arrays.fill(this.regionIds, -1);
		z = 0;

		for(int x = (tileX - 6) / 8; x <= (tileX + 6) / 8; ++x) {
			for(int y = (tileY - 6) / 8; y <= (tileY + 6) / 8; ++y) {
				this.regionIds[z++] = y + (x << 8);
			}
		}

	}

	public int getRegionIdTotal() {
		return this.regionIds.length;
	}

	/**
	 * Same result as setBounds and loadArea.
	 */
	public void updateBounds(int x, int y) {
		this.loaded = false;
		int minRegionX = Coordinate.toRegion(x - 6, -606940527);
		int maxRegionX = Coordinate.toRegion(x + 6, -606940527);
		int minRegionY = Coordinate.toRegion(y - 6, -606940527);
		int maxRegionY = Coordinate.toRegion(y + 6, -606940527);
		this.regionIds = new int[(maxRegionX - minRegionX + 1) * (maxRegionY - minRegionY + 1)];
		int count = 0;

		for(int regionX = minRegionX; regionX <= maxRegionX; ++regionX) {
			for(int regionY = minRegionY; regionY <= maxRegionY; ++regionY) {
				this.regionIds[count] = CacheTimeUtil.packIndexKey(regionX, regionY, -1959721373);
				++count;
			}
		}
	}

	/**
	 * Default 13 by 13 grid on 4 planes, with no location rows.
	 */
	public void loadStandard(Cursor cursor) {
		this.readRegionData(cursor, 4, 13, 13, 882810908);
	}

	/**
	 * Grid of x by y cells on 4 planes; x or y above 13 overflow tiles.
	 */
	public void loadSizedArea(Cursor cursor, int x, int y) {
		this.readRegionData(cursor, 4, x, y, 882810908);
	}

	/**
	 * Same steps as readRegion, run against the given region rather than this.
	 */
	public static void loadInto(MapRegion region, Cursor cursor, int planes, int sizeX, int sizeZ) {
		if(region == null) {
			region.getRegionCount();
		}

		region.loaded = true;
		int locCount = Buffer4.readUnsignedShortStatic(cursor, 431102802);
		cursor.saveBytePosition(1932712664);

		int z;
		int x;
		int y;
		for(z = 0; z < planes; ++z) {
			for(x = 0; x < sizeX; ++x) {
				for(y = 0; y < sizeZ; ++y) {
					if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 1) {
						region.tiles[z][x][y] = Cursor.readBitsOf(cursor, 26, (short) 3916);
					} else {
						region.tiles[z][x][y] = -1;
					}
				}
			}
		}

		cursor.alignToByte(2006952331);
		region.regionIds = new int[locCount];
		Arrays.fill(region.regionIds, -1);
		z = 0;

		for(x = 0; x < planes; ++x) {
			for(y = 0; y < sizeX; ++y) {
				for(int z0 = 0; z0 < sizeZ; ++z0) {
					int tile = region.tiles[x][y][z0];
					if (-1 != tile) {
						int tileX = UpdateTypeFour.unpackX(tile, -2115973233);
						int tileY = Opcode.extractBits(tile, 1274678811);
						int regionId = CacheTimeUtil.packIndexKey(Coordinate.toRegion(tileX, -606940527), Coordinate.toRegion(tileY, -606940527), -1948348393);

						for(int j = 0; j < z; ++j) {
							if (regionId == region.regionIds[j]) {
								regionId = -1;
								break;
							}
						}

						if (-1 != regionId) {
							region.regionIds[z++] = regionId;
						}
					}
				}
			}
		}
	}

	/**
	 * With guard equal to -1113369271: a null array throws, a non-null key that differs from the
	 * array's type throws, and checkResizable with a non-resizable array throws; otherwise it
	 * returns normally. A null key skips the type check. Every RuntimeException leaves through
	 * ExceptionWrapper.wrap with a label.
	 */
	static void validateState(ValueArray valueArray, ArrayKind key, boolean checkResizable, int guard) {
		try {
			if(valueArray == null) {
				if(guard == -1113369271) {
					throw new RuntimeException();
				}
			} else {
				if(null != key) {
					if (guard != -1113369271) {
						throw new IllegalStateException();
					}

					if (valueArray.type != key) {
						if(guard == -1113369271) {
							throw new RuntimeException();
						}

						return;
					}
				}

				// Reached only when the type matched or no key was given.
				if(checkResizable) {
					if (guard != -1113369271) {
						throw new IllegalStateException();
					}

					if (!valueArray.resizable) {
						if(guard != -1113369271) {
							throw new IllegalStateException();
						}

						throw new RuntimeException();
					}
				}

			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.av(" + ')');
		}
	}

	public boolean isFinished() {
		return this.loaded;
	}

	/**
	 * Returns row index of entry's locations, the same row getEntryAt gives; a bad index is
	 * rethrown through the wrapper.
	 */
	public static int[] getEntry(MapRegion entry, int index, int randomIntZero) {
		if(entry == null) {
			entry.getEntryAt(index, index);
		}

		try {
			return entry.locations[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.aa(" + ')');
		}
	}

	/**
	 * Same packing as packPosition and packRegion.
	 */
	public static int packCoords(int x, int y) {
		return (x << 8) + y;
	}

	/**
	 * Grid reader behind loadSized, loadStandard, loadSizedArea, loadIntoRegion and
	 * loadDefaultSized; same stream layout and region scan as readRegion, with no location rows.
	 * Each of those callers passes guard 882810908, the value its checks need.
	 */
	void readRegionData(Cursor cursor, int planes, int sizeX, int sizeZ, int guard) {
		try {
			this.loaded = true;
			int locCount = Buffer4.readUnsignedShortStatic(cursor, 431102802);
			cursor.saveBytePosition(1756143277);

			// Each tile is a 1-bit presence flag, followed by a 26-bit packed value when set
			int z;
			int index;
			int k;
			for(index = 0; index < planes; ++index) {
				if (guard != 882810908) {
					throw new IllegalStateException();
				}

				for(int x = 0; x < sizeX; ++x) {
					if (guard != 882810908) {
						throw new IllegalStateException();
					}

					for(k = 0; k < sizeZ; ++k) {
						if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 1) {
							this.tiles[index][x][k] = Cursor.readBitsOf(cursor, 26, (short) 3916);
						} else {
							this.tiles[index][x][k] = -1;
						}
					}
				}
			}

			// Leaves the cursor on a byte boundary for whatever the caller reads next.
			cursor.alignToByte(584970505);
			// Sized by the header count, so the scan must find no more distinct regions than that.
			this.regionIds = new int[locCount];
			Arrays.fill(this.regionIds, -1);
			index = 0;

			// Collect each distinct region referenced by the tiles
			for(k = 0; k < planes; ++k) {
				for(int x = 0; x < sizeX; ++x) {
					if (guard != 882810908) {
						throw new IllegalStateException();
					}

					for(z = 0; z < sizeZ; ++z) {
						if (guard != 882810908) {
							throw new IllegalStateException();
						}

						int packedTile = this.tiles[k][x][z];
						if (-1 != packedTile) {
							int tileX = UpdateTypeFour.unpackX(packedTile, -2121796572);
							int tileY = Opcode.extractBits(packedTile, 1274678811);
							int regionId = CacheTimeUtil.packIndexKey(Coordinate.toRegion(tileX, -606940527), Coordinate.toRegion(tileY, -606940527), -2140852648);

							// First occurrence wins; later cells in a stored region add nothing.
							for(int i = 0; i < index; ++i) {
								if (guard != 882810908) {
									throw new IllegalStateException();
								}

								if (regionId == this.regionIds[i]) {
									if (guard != 882810908) {
										throw new IllegalStateException();
									}

									regionId = -1;
									break;
								}
							}

							if (-1 != regionId) {
								if (guard != 882810908) {
									return;
								}

								this.regionIds[index++] = regionId;
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.am(" + ')');
		}
	}

	/**
	 * Reads the same layout and builds the same result as readRegion.
	 */
	void readTileData(Cursor cursor, int planes, int sizeX, int sizeZ) {
		this.loaded = true;
		int locCount = Buffer4.readUnsignedShortStatic(cursor, 431102802);
		cursor.saveBytePosition(1922563620);

		int z;
		int x;
		int y;
		for(z = 0; z < planes; ++z) {
			for(x = 0; x < sizeX; ++x) {
				for(y = 0; y < sizeZ; ++y) {
					if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 1) {
						this.tiles[z][x][y] = Cursor.readBitsOf(cursor, 26, (short) 3916);
					} else {
						this.tiles[z][x][y] = -1;
					}
				}
			}
		}

		cursor.alignToByte(224576532);
		this.regionIds = new int[locCount];
		Arrays.fill(this.regionIds, -1);
		z = 0;

		for(x = 0; x < planes; ++x) {
			for(y = 0; y < sizeX; ++y) {
				for(int z0 = 0; z0 < sizeZ; ++z0) {
					int packedTile = this.tiles[x][y][z0];
					if (-1 != packedTile) {
						int tileX = UpdateTypeFour.unpackX(packedTile, -2058089806);
						int tileY = Opcode.extractBits(packedTile, 1274678811);
						int regionId = CacheTimeUtil.packIndexKey(Coordinate.toRegion(tileX, -606940527), Coordinate.toRegion(tileY, -606940527), -1962974334);

						for(int j = 0; j < z; ++j) {
							if (regionId == this.regionIds[j]) {
								regionId = -1;
								break;
							}
						}

						if (-1 != regionId) {
							this.regionIds[z++] = regionId;
						}
					}
				}
			}
		}
	}

	/**
	 * Reads the same layout and builds the same result as readRegion.
	 */
	void readTileInfo(Cursor cursor, int planes, int sizeX, int sizeZ) {
		this.loaded = true;
		int locCount = Buffer4.readUnsignedShortStatic(cursor, 431102802);
		cursor.saveBytePosition(2116911575);

		int z;
		int x;
		int y;
		for(z = 0; z < planes; ++z) {
			for(x = 0; x < sizeX; ++x) {
				for(y = 0; y < sizeZ; ++y) {
					if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 1) {
						this.tiles[z][x][y] = Cursor.readBitsOf(cursor, 26, (short) 3916);
					} else {
						this.tiles[z][x][y] = -1;
					}
				}
			}
		}

		cursor.alignToByte(-2031201727);
		this.regionIds = new int[locCount];
		Arrays.fill(this.regionIds, -1);
		z = 0;

		for(x = 0; x < planes; ++x) {
			for(y = 0; y < sizeX; ++y) {
				for(int z0 = 0; z0 < sizeZ; ++z0) {
					int tile = this.tiles[x][y][z0];
					if (-1 != tile) {
						int tileX = UpdateTypeFour.unpackX(tile, -2024825942);
						int tileY = Opcode.extractBits(tile, 1274678811);
						int regionId = CacheTimeUtil.packIndexKey(Coordinate.toRegion(tileX, -606940527), Coordinate.toRegion(tileY, -606940527), -2064198542);

						for(int j = 0; j < z; ++j) {
							if (regionId == this.regionIds[j]) {
								regionId = -1;
								break;
							}
						}

						if (-1 != regionId) {
							this.regionIds[z++] = regionId;
						}
					}
				}
			}
		}
	}

	/**
	 * Full read through readFull with the default 13 by 13 size.
	 */
	@Deprecated
	public void reloadDefault(Cursor cursor) {
		this.readFull(cursor, 4, 13, 13, -1707452834);
	}

	/**
	 * Same as readNearbyEntries: location rows, then the grid ids around (tileX, tileY).
	 */
	@Deprecated
	public void readEntriesAround(Cursor buf, int tileX, int tileY) {
		this.loaded = false;
		int locCount = Buffer4.readUnsignedShortStatic(buf, 431102802);
		this.locations = new int[locCount][4];

		int z;
		for(z = 0; z < locCount; ++z) {
			for(int k = 0; k < 4; ++k) {
				this.locations[z][k] = buf.readInt(-631013073);
			}
		}

		this.regionIds = new int[locCount];
		Arrays.fill(this.regionIds, -1);
		z = 0;

		for(int x = (tileX - 6) / 8; x <= (tileX + 6) / 8; ++x) {
			for(int y = (tileY - 6) / 8; y <= (tileY + 6) / 8; ++y) {
				this.regionIds[z++] = y + (x << 8);
			}
		}

	}

	/**
	 * Same steps as loadInto, run against the given region.
	 */
	public static void loadIntoSized(MapRegion region, Cursor cursor, int planes, int sizeX, int sizeZ) {
		if(region == null) {
			region.readLocationsAndTiles(cursor, planes, planes, planes);
		}

		region.loaded = true;
		int locCount = Buffer4.readUnsignedShortStatic(cursor, 431102802);
		cursor.saveBytePosition(1834852571);

		int z;
		int x;
		int y;
		for(z = 0; z < planes; ++z) {
			for(x = 0; x < sizeX; ++x) {
				for(y = 0; y < sizeZ; ++y) {
					if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 1) {
						region.tiles[z][x][y] = Cursor.readBitsOf(cursor, 26, (short) 3916);
					} else {
						region.tiles[z][x][y] = -1;
					}
				}
			}
		}

		cursor.alignToByte(835244042);
		region.regionIds = new int[locCount];
		Arrays.fill(region.regionIds, -1);
		z = 0;

		for(x = 0; x < planes; ++x) {
			for(y = 0; y < sizeX; ++y) {
				for(int z0 = 0; z0 < sizeZ; ++z0) {
					int tile = region.tiles[x][y][z0];
					if (-1 != tile) {
						int tileX = UpdateTypeFour.unpackX(tile, -1958440062);
						int tileY = Opcode.extractBits(tile, 1274678811);
						int regionId = CacheTimeUtil.packIndexKey(Coordinate.toRegion(tileX, -606940527), Coordinate.toRegion(tileY, -606940527), -2056405547);

						for(int j = 0; j < z; ++j) {
							if (regionId == region.regionIds[j]) {
								regionId = -1;
								break;
							}
						}

						if (-1 != regionId) {
							region.regionIds[z++] = regionId;
						}
					}
				}
			}
		}
	}

	/**
	 * Reads the same layout and builds the same result as readRegion.
	 */
	void readTileStore(Cursor cursor, int planes, int sizeX, int sizeZ) {
		this.loaded = true;
		int locCount = Buffer4.readUnsignedShortStatic(cursor, 431102802);
		cursor.saveBytePosition(1927954163);

		int z;
		int x;
		int y;
		for(z = 0; z < planes; ++z) {
			for(x = 0; x < sizeX; ++x) {
				for(y = 0; y < sizeZ; ++y) {
					if (Cursor.readBitsOf(cursor, 1, (short) 3916) == 1) {
						this.tiles[z][x][y] = Cursor.readBitsOf(cursor, 26, (short) 3916);
					} else {
						this.tiles[z][x][y] = -1;
					}
				}
			}
		}

		cursor.alignToByte(241931374);
		this.regionIds = new int[locCount];
		Arrays.fill(this.regionIds, -1);
		z = 0;

		for(x = 0; x < planes; ++x) {
			for(y = 0; y < sizeX; ++y) {
				for(int z0 = 0; z0 < sizeZ; ++z0) {
					int tile = this.tiles[x][y][z0];
					if (-1 != tile) {
						int tileX = UpdateTypeFour.unpackX(tile, -2052701832);
						int tileY = Opcode.extractBits(tile, 1274678811);
						int regionId = CacheTimeUtil.packIndexKey(Coordinate.toRegion(tileX, -606940527), Coordinate.toRegion(tileY, -606940527), -2121441476);

						for(int j = 0; j < z; ++j) {
							if (regionId == this.regionIds[j]) {
								regionId = -1;
								break;
							}
						}

						if (-1 != regionId) {
							this.regionIds[z++] = regionId;
						}
					}
				}
			}
		}
	}

	/**
	 * Another entry to the same default-size readFull call.
	 */
	@Deprecated
	public void reloadDefaultAlt(Cursor cursor) {
		this.readFull(cursor, 4, 13, 13, -2091946238);
	}

	/**
	 * Another entry to the same default-size readFull call.
	 */
	@Deprecated
	public void reloadDefaultB(Cursor cursor) {
		this.readFull(cursor, 4, 13, 13, -2082382156);
	}

	/**
	 * readFull with caller-given sizes; sizes above 13 overflow tiles.
	 */
	@Deprecated
	public void reloadSized(Cursor cursor, int sizeX, int sizeZ) {
		this.readFull(cursor, 4, sizeX, sizeZ, -1521713656);
	}

	/**
	 * readFull with caller-given sizes; sizes above 13 overflow tiles.
	 */
	@Deprecated
	public void reloadSizedAlt(Cursor cursor, int sizeX, int sizeZ) {
		this.readFull(cursor, 4, sizeX, sizeZ, -1287475010);
	}

	/**
	 * readFull with caller-given sizes; sizes above 13 overflow tiles.
	 */
	@Deprecated
	public void reloadArea(Cursor cursor, int sizeX, int sizeZ) {
		this.readFull(cursor, 4, sizeX, sizeZ, -1012467835);
	}

	/**
	 * Same stream layout as readFull (grid, aligned location rows, region scan) without its checks
	 * or wrapper.
	 */
	@Deprecated
	void readTilesAndEntries(Cursor cursor, int planes, int sizeX, int sizeZ) {
		this.loaded = true;
		int locCount = Buffer4.readUnsignedShortStatic(cursor, 431102802);
		cursor.saveBytePosition(2082348196);

		int z;
		int x;
		int y;
		for(z = 0; z < planes; ++z) {
			for(x = 0; x < sizeX; ++x) {
				for(y = 0; y < sizeZ; ++y) {
					if (1 == Cursor.readBitsOf(cursor, 1, (short) 3916)) {
						this.tiles[z][x][y] = Cursor.readBitsOf(cursor, 26, (short) 3916);
					} else {
						this.tiles[z][x][y] = -1;
					}
				}
			}
		}

		cursor.alignToByte(1584878573);
		// Rows are read only after alignment, so they start on a byte boundary.
		this.locations = new int[locCount][4];

		for(z = 0; z < locCount; ++z) {
			for(x = 0; x < 4; ++x) {
				this.locations[z][x] = cursor.readInt(-541509243);
			}
		}

		this.regionIds = new int[locCount];
		Arrays.fill(this.regionIds, -1);
		z = 0;

		for(x = 0; x < planes; ++x) {
			for(y = 0; y < sizeX; ++y) {
				for(int z0 = 0; z0 < sizeZ; ++z0) {
					int tile = this.tiles[x][y][z0];
					if (-1 != tile) {
						int tileX = UpdateTypeFour.unpackX(tile, -2037705474);
						int tileY = Opcode.extractBits(tile, 1274678811);
						int regionId = CacheTimeUtil.packIndexKey(Coordinate.toRegion(tileX, -606940527), Coordinate.toRegion(tileY, -606940527), -2097267586);

						for(int j = 0; j < z; ++j) {
							if (regionId == this.regionIds[j]) {
								regionId = -1;
								break;
							}
						}

						if (regionId != -1) {
							this.regionIds[z++] = regionId;
						}
					}
				}
			}
		}
	}

	/**
	 * Same as readEntriesAround and readNearbyEntries: location rows, then the grid ids around (x,
	 * y).
	 */
	@Deprecated
	public void readEntriesNear(Cursor cursor, int x, int y) {
		this.loaded = false;
		int locCount = Buffer4.readUnsignedShortStatic(cursor, 431102802);
		this.locations = new int[locCount][4];

		int z;
		for(z = 0; z < locCount; ++z) {
			for(int k = 0; k < 4; ++k) {
				this.locations[z][k] = cursor.readInt(-696209147);
			}
		}

		this.regionIds = new int[locCount];
		Arrays.fill(this.regionIds, -1);
		z = 0;

		// For x = 100, y = 10 the ranges are 94 / 8 = 11 to 106 / 8 = 13 and 4 / 8 = 0 to 16 / 8 =
		// 2, nine ids in all, so the location count must be at least 9.
		for(int x0 = (x - 6) / 8; x0 <= (x + 6) / 8; ++x0) {
			for(int y0 = (y - 6) / 8; y0 <= (y + 6) / 8; ++y0) {
				this.regionIds[z++] = y0 + (x0 << 8);
			}
		}

	}

	/**
	 * Wrapped form of getLocationRow; returns the stored row itself.
	 */
	public int[] getEntryAt(int index, int randomIntZero) {
		try {
			return this.locations[index];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.aa(" + ')');
		}
	}

	/**
	 * Default-size grid read with no location rows, as loadStandard does, but failures go through
	 * the wrapper.
	 */
	public void loadDefaultSized(Cursor cursor, int randomIntZero) {
		try {
			this.readRegionData(cursor, 4, 13, 13, 882810908);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ws.af(" + ')');
		}
	}

	/**
	 * Same order as readTilesAndEntries, but location values come from cursor.readValue and the
	 * region parts from Coordinate.toRegionX and toRegionY instead of readInt and toRegion.
	 */
	void readLocationsAndTiles(Cursor cursor, int planes, int sizeX, int sizeZ) {
		this.loaded = true;
		int locCount = Buffer4.readUnsignedShortStatic(cursor, 431102802);
		cursor.saveBytePosition(2082348196);

		int z;
		int x;
		int y;
		for(z = 0; z < planes; ++z) {
			for(x = 0; x < sizeX; ++x) {
				for(y = 0; y < sizeZ; ++y) {
					if (1 == Cursor.readBitsOf(cursor, 1, (short) 3916)) {
						this.tiles[z][x][y] = Cursor.readBitsOf(cursor, 26, (short) 3916);
					} else {
						this.tiles[z][x][y] = -1;
					}
				}
			}
		}

		cursor.alignToByte(1584878573);
		this.locations = new int[locCount][4];

		for(z = 0; z < locCount; ++z) {
			for(x = 0; x < 4; ++x) {
				this.locations[z][x] = cursor.readValue(-541509243);
			}
		}

		// Shares the header count with locations, so more distinct regions than rows throws.
		this.regionIds = new int[locCount];
		Arrays.fill(this.regionIds, -1);
		z = 0;

		for(x = 0; x < planes; ++x) {
			for(y = 0; y < sizeX; ++y) {
				for(int z0 = 0; z0 < sizeZ; ++z0) {
					int tile = this.tiles[x][y][z0];
					if (-1 != tile) {
						int tileX = UpdateTypeFour.unpackX(tile, -2037705474);
						int tileY = Opcode.extractBits(tile, 1274678811);
						int regionId = CacheTimeUtil.packIndexKey(Coordinate.toRegionX(tileX, -606940527), Coordinate.toRegionY(tileY, -606940527), -2097267586);

						for(int j = 0; j < z; ++j) {
							if (regionId == this.regionIds[j]) {
								regionId = -1;
								break;
							}
						}

						if (regionId != -1) {
							this.regionIds[z++] = regionId;
						}
					}
				}
			}
		}
	}
}
