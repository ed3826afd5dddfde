/*
 * Pooled holder for a rotated quad: an origin point plus four corner points. These are computed
 * from a RotatedBoundsTable, a base position and a rotation. obtain() reuses a recycled instance
 * after clearing it, or allocates one, and the recycle methods push instances back under a lock on
 * the shared pool array. The fill and populate methods all compute the same layout. They differ
 * only in which frame field of the table they record and which offsetY argument they pass.
 * originX, originY, stamp and poolCount are stored multiplied by one constant and multiplied by
 * another when read. Read them through the getters, not raw.
 */
package unnamed;

import java.util.Arrays;

public class Positioned {

	/**
	 * Scaled y of the quad's origin; getOriginY and getOriginYStatic return the unscaled value.
	 */
	int originY;

	/**
	 * Absolute y of the four corners, each already including baseY.
	 */
	final int[] yOffsets;

	int originX;

	/**
	 * Scaled pool size; the static block multiplies it by -248673169 to size the pool array.
	 */
	static final int POOL_CAPACITY;

	/**
	 * Scaled frame number copied from the bounds table at fill time.
	 */
	int stamp;

	/**
	 * Stack of recycled instances, also used as the lock by obtain and every recycle method.
	 */
	static final Positioned[] pool;

	/**
	 * Scaled count of pooled instances. Each push adds 4583167 to the raw field and each pop
	 * subtracts it.
	 */
	static int poolCount = 0;

	public static final int DEFAULT_KIND = 6;
	/**
	 * Absolute x of the four corners, each already including baseX.
	 */
	final int[] xOffsets = new int[4];

	public static final int QUAD_COUNT = 4;
	public void populateHeader(RotatedBoundsTable bounds, int baseX, int baseY, int rotation) {
		stamp = 1526736485 * bounds.frame;
		// Adding 64, half a slot, before dividing by 128 rounds to the nearest slot instead of
		// down. Example: rotation 1000 gives 1064 / 128 = slot 8. Rotation 2000 gives 2064 & 0x7ff
		// = 16, so it wraps to slot 0.
		int rotated = rotation + 64;
		// snap the rotation to one of 16 table slots
		int slot = (rotated & 0x7ff) / 128;
		// The origin is the base position plus the table's per-slot offset.
		originX = (baseX + bounds.offsetXAt(slot, 129248871)) * 526022005;
		originY = (baseY + bounds.offsetYAt(slot, -814112706)) * 1878349167;
		// Corner x values come from the static rotXOf and corner y values from the instance
		// rotXAt. Both take the same slot and corner index.
		xOffsets[0] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 0, -480822255);
		yOffsets[0] = baseY + bounds.rotXAt(slot, 0, 1850559261);
		xOffsets[1] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 1, -576167654);
		yOffsets[1] = baseY + bounds.rotXAt(slot, 1, 1850559261);
		xOffsets[2] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 2, 1339059507);
		yOffsets[2] = baseY + bounds.rotXAt(slot, 2, 1850559261);
		xOffsets[3] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 3, 1508423827);
		yOffsets[3] = baseY + bounds.rotXAt(slot, 3, 1850559261);
	}
	/**
	 * Pushes this instance onto the pool when there is room; when the pool is full the instance is
	 * simply dropped.
	 */
	public void recycle() {
		synchronized (pool) {
			if (poolCount * 2073628927 < POOL_CAPACITY * -248673169) {
				// The count is raised first, and the slot used is the new count minus one, which
				// is the top of the stack.
				pool[(poolCount += 4583167) * 2073628927 - 1] = this;
			}
		}
	}

	/**
	 * Out-of-range indexes surface as a wrapped exception tagged with this method's label.
	 */
	int getXOffset(int index, int unused) {
		try {
			return xOffsets[index];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vu.az(" + ')');
		}
	}

	int getYOffsetChecked(int index, int unused) {
		try {
			return yOffsets[index];
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vu.aj(" + ')');
		}
	}

	/**
	 * Static form of populateHeader that writes into target instead of this.
	 */
	public static void fillStatic(Positioned target, RotatedBoundsTable bounds, int baseX, int baseY, int rotation) {
		if (target == null) {
			target.getXOffsetEntry(baseX);
		}
		target.stamp = 1526736485 * bounds.frame;
		int rotated = rotation + 64;
		int slot = (rotated & 0x7ff) / 128;
		target.originX = (baseX + bounds.offsetXAt(slot, 129248871)) * 526022005;
		target.originY = (baseY + bounds.offsetYAt(slot, -1519316581)) * 1878349167;
		target.xOffsets[0] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 0, -2058610865);
		target.yOffsets[0] = baseY + bounds.rotXAt(slot, 0, 1850559261);
		target.xOffsets[1] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 1, 247650555);
		target.yOffsets[1] = baseY + bounds.rotXAt(slot, 1, 1850559261);
		target.xOffsets[2] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 2, -1938371267);
		target.yOffsets[2] = baseY + bounds.rotXAt(slot, 2, 1850559261);
		target.xOffsets[3] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 3, 1906125741);
		target.yOffsets[3] = baseY + bounds.rotXAt(slot, 3, 1850559261);
	}

	/**
	 * Undoes the scaling applied when originX was stored.
	 */
	int getOriginX(byte flag) {
		try {
			return originX * -530517283;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vu.ap(" + ')');
		}
	}

	int getXOffsetAt(int index) {
		return xOffsets[index];
	}

	int getStampChecked(int unused) {
		try {
			return 1945821273 * stamp;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vu.ai(" + ')');
		}
	}

	int getXOffsetIndexed(int index) {
		return xOffsets[index];
	}

	/**
	 * Same push as recycle, kept under the same pool lock so counts stay consistent across
	 * threads.
	 */
	public void recycleUnchecked() {
		synchronized (pool) {
			if (poolCount * 2073628927 < POOL_CAPACITY * -248673169) {
				pool[(poolCount += 4583167) * 2073628927 - 1] = this;
			}
		}
	}

	/**
	 * Same push as recycle, but inside an exception wrapper and with the flag checked before the
	 * store.
	 */
	public void recycleChecked(int flag) {
		try {
			synchronized (pool) {
					if (poolCount * 2073628927 < POOL_CAPACITY * -248673169) {
						if (flag <= -1010598886) {
							throw new IllegalStateException();
						}
						pool[(poolCount += 4583167) * 2073628927 - 1] = this;
					}
			}
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vu.ah(" + ')');
		}
	}

	Positioned() {
		yOffsets = new int[4];
	}

	int getYOffset(int index) {
		return yOffsets[index];
	}

	int getYOffsetAt(int index) {
		return yOffsets[index];
	}

	/**
	 * Zeroes the origin, stamp and all eight corner values; obtain calls it before handing out a
	 * pooled instance.
	 */
	void resetAll(int unused) {
		try {
			originX = 0;
			originY = 0;
			stamp = 0;
			Arrays.fill(xOffsets, 0);
			Arrays.fill(yOffsets, 0);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vu.ae(" + ')');
		}
	}

	int getOriginXValue() {
		return originX * -530517283;
	}
	/**
	 * Static wrapped form of the fill: target receives the same origin and corners populateHeader
	 * would compute.
	 */
	public static void fillStaticChecked(Positioned target, RotatedBoundsTable bounds, int baseX, int baseY, int rotation, int unused) {
		if (target == null) {
			target.fillFromSource(bounds, baseX, baseX, baseX, baseX);
			return;
		}
		try {
			target.stamp = 1526736485 * bounds.frame;
			int rotated = rotation + 64;
			int slot = (rotated & 0x7ff) / 128;
			target.originX = (baseX + bounds.offsetXAt(slot, 129248871)) * 526022005;
			target.originY = (baseY + bounds.offsetYAt(slot, -1702831331)) * 1878349167;
			target.xOffsets[0] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 0, 552563798);
			target.yOffsets[0] = baseY + bounds.rotXAt(slot, 0, 1850559261);
			target.xOffsets[1] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 1, 565876768);
			target.yOffsets[1] = baseY + bounds.rotXAt(slot, 1, 1850559261);
			target.xOffsets[2] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 2, -1033236153);
			target.yOffsets[2] = baseY + bounds.rotXAt(slot, 2, 1850559261);
			target.xOffsets[3] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 3, 1590822992);
			target.yOffsets[3] = baseY + bounds.rotXAt(slot, 3, 1850559261);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vu.ad(" + ')');
		}
	}

	/**
	 * Returns target's unscaled origin y.
	 */
	public static int getOriginYStatic(Positioned target, int unused) {
		if (target == null) {
			return target.getXOffsetSlot(unused);
		}
		try {
			return target.originY * 920758671;
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vu.aa(" + ')');
		}
	}

	int getStampValue() {
		return 1945821273 * stamp;
	}

	/**
	 * Same computation as populateHeader, recording bounds.frame.
	 */
	public void populateBody(RotatedBoundsTable bounds, int baseX, int baseY, int rotation) {
		stamp = 1526736485 * bounds.frame;
		int rotated = rotation + 64;
		int slot = (rotated & 0x7ff) / 128;
		originX = (baseX + bounds.offsetXAt(slot, 129248871)) * 526022005;
		originY = (baseY + bounds.offsetYAt(slot, -957671368)) * 1878349167;
		xOffsets[0] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 0, 638868525);
		yOffsets[0] = baseY + bounds.rotXAt(slot, 0, 1850559261);
		xOffsets[1] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 1, 1308982112);
		yOffsets[1] = baseY + bounds.rotXAt(slot, 1, 1850559261);
		xOffsets[2] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 2, -1728017662);
		yOffsets[2] = baseY + bounds.rotXAt(slot, 2, 1850559261);
		xOffsets[3] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 3, 220096650);
		yOffsets[3] = baseY + bounds.rotXAt(slot, 3, 1850559261);
	}

	int getStamp() {
		return 1945821273 * stamp;
	}

	// reuses a pooled instance when one is available
	public static Positioned obtain() {
		// When the count is zero a fresh instance is built. Otherwise the count is lowered first,
		// and the entry at the new count is reset and returned.
		synchronized (pool) {
			if (0 == 2073628927 * poolCount) {
				return new Positioned();
			} else {
				pool[(poolCount -= 4583167) * 2073628927].resetAll(-287089001);
				return pool[2073628927 * poolCount];
			}
		}
	}

	/**
	 * Same reset as resetAll, without the exception wrapper.
	 */
	void clearState() {
		originX = 0;
		originY = 0;
		stamp = 0;
		Arrays.fill(xOffsets, 0);
		Arrays.fill(yOffsets, 0);
	}

	/**
	 * Static form of the fill that records bounds.frame and uses the same offsetY argument as
	 * populateCache.
	 */
	public static void fillStaticStream(Positioned target, RotatedBoundsTable bounds, int baseX, int baseY, int rotation) {
		if (target == null) {
			target.populateCache(bounds, baseX, baseX, baseX);
		}
		target.stamp = 1526736485 * bounds.frame;
		int rotated = rotation + 64;
		int slot = (rotated & 0x7ff) / 128;
		target.originX = (baseX + bounds.offsetXAt(slot, 129248871)) * 526022005;
		target.originY = (baseY + bounds.offsetYAt(slot, 1541298361)) * 1878349167;
		target.xOffsets[0] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 0, -567444031);
		target.yOffsets[0] = baseY + bounds.rotXAt(slot, 0, 1850559261);
		target.xOffsets[1] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 1, -2027191492);
		target.yOffsets[1] = baseY + bounds.rotXAt(slot, 1, 1850559261);
		target.xOffsets[2] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 2, 995243133);
		target.yOffsets[2] = baseY + bounds.rotXAt(slot, 2, 1850559261);
		target.xOffsets[3] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 3, -599855272);
		target.yOffsets[3] = baseY + bounds.rotXAt(slot, 3, 1850559261);
	}

	int getXOffsetSlot(int index) {
		return xOffsets[index];
	}

	/**
	 * Static form of the fill recording bounds.frame; the corner math matches populateHeader.
	 */
	public static void fillStaticBuffer(Positioned target, RotatedBoundsTable bounds, int baseX, int baseY, int rotation) {
		if (target == null) {
			target.getXOffsetAt(baseX);
		}
		target.stamp = 1526736485 * bounds.frame;
		int rotated = rotation + 64;
		int slot = (rotated & 0x7ff) / 128;
		target.originX = (baseX + bounds.offsetXAt(slot, 129248871)) * 526022005;
		target.originY = (baseY + bounds.offsetYAt(slot, 994039087)) * 1878349167;
		target.xOffsets[0] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 0, -1674551628);
		target.yOffsets[0] = baseY + bounds.rotXAt(slot, 0, 1850559261);
		target.xOffsets[1] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 1, -1213588642);
		target.yOffsets[1] = baseY + bounds.rotXAt(slot, 1, 1850559261);
		target.xOffsets[2] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 2, 1357809307);
		target.yOffsets[2] = baseY + bounds.rotXAt(slot, 2, 1850559261);
		target.xOffsets[3] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 3, 1806574638);
		target.yOffsets[3] = baseY + bounds.rotXAt(slot, 3, 1850559261);
	}

	/**
	 * Records bounds.frameAlt instead of bounds.frame; the origin and corners are computed as in
	 * the other fills.
	 */
	public void fillFromSource(RotatedBoundsTable bounds, int baseX, int baseY, int rotation, int unused) {
		try {
			stamp = 1526736485 * bounds.frameAlt;
			int rotated = rotation + 64;
			int slot = (rotated & 0x7ff) / 128;
			originX = (baseX + bounds.offsetXAt(slot, 129248871)) * 526022005;
			originY = (baseY + bounds.offsetYAt(slot, -1702831331)) * 1878349167;
			xOffsets[0] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 0, 552563798);
			yOffsets[0] = baseY + bounds.rotXAt(slot, 0, 1850559261);
			xOffsets[1] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 1, 565876768);
			yOffsets[1] = baseY + bounds.rotXAt(slot, 1, 1850559261);
			xOffsets[2] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 2, -1033236153);
			yOffsets[2] = baseY + bounds.rotXAt(slot, 2, 1850559261);
			xOffsets[3] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 3, 1590822992);
			yOffsets[3] = baseY + bounds.rotXAt(slot, 3, 1850559261);
		} catch (RuntimeException runtimeexception) {
			throw ErrorWrapper.wrap(runtimeexception, "vu.ad(" + ')');
		}
	}

	int getXOffsetEntry(int index) {
		return xOffsets[index];
	}

	int getOriginY() {
		return originY * 920758671;
	}

	/**
	 * Records bounds.frameCache as the stamp; otherwise matches fillStaticStream.
	 */
	public void populateCache(RotatedBoundsTable bounds, int baseX, int baseY, int rotation) {
		stamp = 1526736485 * bounds.frameCache;
		int rotated = rotation + 64;
		int slot = (rotated & 0x7ff) / 128;
		originX = (baseX + bounds.offsetXAt(slot, 129248871)) * 526022005;
		originY = (baseY + bounds.offsetYAt(slot, 1541298361)) * 1878349167;
		xOffsets[0] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 0, -567444031);
		yOffsets[0] = baseY + bounds.rotXAt(slot, 0, 1850559261);
		xOffsets[1] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 1, -2027191492);
		yOffsets[1] = baseY + bounds.rotXAt(slot, 1, 1850559261);
		xOffsets[2] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 2, 995243133);
		yOffsets[2] = baseY + bounds.rotXAt(slot, 2, 1850559261);
		xOffsets[3] = baseX + RotatedBoundsTable.rotXOf(bounds, slot, 3, -599855272);
		yOffsets[3] = baseY + bounds.rotXAt(slot, 3, 1850559261);
	}
	static {
		// The pool array is sized from the scaled capacity, so both values are set here before any
		// obtain or recycle runs.
		POOL_CAPACITY = -2116736784;
		pool = new Positioned[-248673169 * POOL_CAPACITY];
	}

}
