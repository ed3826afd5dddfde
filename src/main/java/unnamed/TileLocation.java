/*
 * Holds a plane and x, y and z positions. The constructor stores each one multiplied by a fixed
 * constant, and each getter multiplies the stored field by a second constant, so values are read
 * through the getters. Static helpers return the local player's position or a pooled vector,
 * update the active cache index, write a buffer to the config data file, handle one state code,
 * and parse an appearance packet into the active region.
 */
package unnamed;

public class TileLocation {

	public static final int MAX_PLANE_LEVEL = 11;

	int xPos;

	int yPos;

	static final int MAX_SUB_LEVEL = 5;

	int zPos;

	static final int ZONE_SIZE = 82;

	static final int TILE_BITS = 2;

	static Config3 sharedCache;

	int plane;

	public static final int CHUNK_SIZE = 40;

	int getYPos() { return yPos * 1843688511; }

	/**
	 * When the local player is found, returns the track vector at the player's tile with y
	 * replaced by the player's cycle offset. Otherwise it returns a zeroed Vec3 taken from the
	 * pool, or a new one when the pool is empty.
	 */
	static Vec3 loadModel(int dummy) {
		try {
			final Scene view1 = WorldViewManager.lookupWorldView(client.worldViews, client.currentId * 919109735, 2058880111);
			final PlayerEntity player = view1.getPlayer(client.localPlayerIndex * 609536135, 594593903);

			if (null != player) {
				if (dummy == -1370902794) { throw new IllegalStateException(); }

				final Vec3 pos = InterpolatedRange.getTrackOrDefault(view1, player.getTileX(1417467452), player.getTileY(912226659), -955536804);
				pos.y = player.getCycleOffset((byte) -55);
				return pos;
			} else {
				Vec3 pos = null;

				// reuse a pooled instance when one is available
				synchronized (Vec3.POOL) {
					// The decrement of poolCount and the slot read happen under the same lock, so
					// two threads cannot take the same pooled vector. Zeroing the vector first
					// clears the coordinates left from its last use.
					if ((Vec3.poolCount * 937115231) == 0) {
						pos = new Vec3();
					} else {
						Vec3.POOL[(Vec3.poolCount -= -420700769) * 937115231].zero((byte) -82);
						pos = Vec3.POOL[Vec3.poolCount * 937115231];
					}
				}

				return pos;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("du.ed(").append(')').toString());
		}
	}

	int getXPos(int dummy) {
		try {
			return xPos * -1719939859;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("du.ah(").append(')').toString());
		}
	}

	int getYPos(int dummy) {
		try {
			return yPos * 1843688511;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("du.ae(").append(')').toString());
		}
	}

	int getZPos(byte dummy) {
		try {
			return zPos * 1585398493;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("du.az(").append(')').toString());
		}
	}

	int getXPos() { return xPos * -1719939859; }

	int getPlane2() { return plane * -970930215; }

	/**
	 * Writes only when the index differs from the current one; the value argument is not read.
	 */
	static void setCacheIndex(int index, int value) {
		try {
			if (index == CacheSettings.activeIndex * -1948098697) {
				return;
			}

			CacheSettings.activeIndex = -480105913 * index;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("du.bh(").append(')').toString());
		}
	}

	public static void clearHolder(Holder holder) {
		if (null != holder) { holder.clear(); }
	}

	int getYPos2() { return yPos * 1843688511; }

	/**
	 * Does nothing when no data file is open. Otherwise it seeks to the start and writes buff.buf
	 * with len and 24. An exception during the seek or write is discarded, so the caller is never
	 * told that the write failed.
	 */
	public static void sendUpdate(final Buffer4 buff, final int len, byte dummy) {
		try {
			if (null != ClientConfig.dataFile) {
				if (dummy <= 1) { throw new IllegalStateException(); }

				try {
					ClientConfig.dataFile.seek(0L);
					ClientConfig.dataFile.write(buff.buf, len, 24, (byte) 711792469);
				} catch (Exception e) { }
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("du.ap(").append(')').toString());
		}
	}

	int getPlane() { return plane * -970930215; }

	int getZPos3() { return zPos * 1585398493; }

	int getZPos2() { return zPos * 1585398493; }

	/**
	 * Code 5630 sets client.pendingState and returns 1, but only when dummy1 matches its expected
	 * value; every other code returns 2.
	 */
	static int handleStateCode(int code, ScriptDefinition script, boolean dummy, int dummy1) {
		try {
			if (code == 5630) {
				if (dummy1 != 942678237) { throw new IllegalStateException(); }

				client.pendingState = -680807550;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("du.bj(").append(')').toString());
		}
	}

	int getZPos() { return zPos * 1585398493; }

	TileLocation(int plane, int xPos, int yPos, int zPos) {
		this.plane = 1350649961 * plane;
		this.xPos = 1539469541 * xPos;
		this.yPos = yPos * -930251841;
		this.zPos = zPos * -1445550731;
	}

	int getPlane(int dummy) {
		try {
			return plane * -970930215;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("du.aq(").append(')').toString());
		}
	}

	/**
	 * beginPacket runs before the try block, and endPacket runs only after the whole packet has
	 * been parsed.
	 */
	static final void readPlayerInfo(final Cursor buf, int dummy) {
		client.beginPacket(buf);

		try {
			// The fields are read in this fixed order: a little-endian short, an int hash, and an
			// unsigned byte where 1 means female. activeRegion.loadDefault then reads the rest, so
			// the order must match how the packet was written.
			final int visbitFiles = Buffer4.readShortLEStatic(buf, -2143343636);
			final int hash = buf.readInt(-2139571423);
			final boolean isFemale = Buffer4.readUnsignedByteStatic(buf, 1458974663) == 1;
			client.activeRegion.loadDefault(buf, (byte) -14);
			StringTable.applyAppearance(client.activeRegion, hash, visbitFiles, isFemale, (byte) -102);
			client.endPacket(buf);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("du.ci(").append(')').toString());
		}
	}

}
