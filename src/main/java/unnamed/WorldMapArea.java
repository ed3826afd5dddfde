/*
 * Holds one world map area definition that is decoded from a buffer, and answers whether a
 * position falls inside it. Decoding reads the label, name, origin, zoom, floor, members flag and
 * tile size, then a count byte and that many typed collision sources, each read from the same
 * buffer. Decoding ends by letting every source apply itself to this area. Lookups walk the source
 * list in wire order and answer from the first source that contains the position, some after a
 * coarse check of 64-unit blocks against the minX..maxY bounds. Numeric fields are stored scaled
 * by a constant, and getters multiply by a constant to read them. The class also carries unrelated
 * static helpers: a cached map layer loader, a 64-bit tag packer, a pooled quaternion product and
 * a file writability probe.
 */
package unnamed;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Iterator;
import java.util.LinkedList;

import net.runelite.api.WorldMapData;

public class WorldMapArea implements WorldMapData {

	/**
	 * Second string read by the decode methods, after the label; getName, getLabel, getLabelValue
	 * and getAreaName all return it.
	 */
	String name;
	/**
	 * First string read by the decode methods; only labelOf returns it.
	 */
	String label;
	/**
	 * Overwritten by each decode method with the revision argument times a constant.
	 */
	int revision = 25061877;
	/**
	 * Null until a decode method builds it from one int; the origin getters dereference it, so
	 * calling them before decoding throws NullPointerException.
	 */
	CoordConverter origin;
	int zoom;
	int floor;
	int tileSize;
	/**
	 * The four bounds are in 64-unit blocks and are compared with coordinate / 64. Within this
	 * class only the constructor assigns them.
	 */
	int minX;
	int maxX;
	int minY;
	int maxY;
	/**
	 * True only when the decoded byte is exactly 1; any other byte value gives false.
	 */
	boolean members;
	/**
	 * Raw list of CollisionSource in wire order; each decode method replaces it with a new list,
	 * and every lookup returns on the first matching entry, so the order decides which source
	 * answers overlapping positions.
	 */
	LinkedList areas;
	public static Archive2 loader;
	static final int SIZE_LIMIT = 201;
	static MapIcon[] icons;

	public boolean getMembers(byte check) {
		// Any RuntimeException is rethrown through ExceptionWrapper.wrap with a short method tag,
		// a pattern repeated across the class.
		try {
			return this.members;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.ad(" + ')');
		}
	}

	/**
	 * Reads one source: a type byte selects the subclass, and that subclass's decode then consumes
	 * the rest of the entry, so the buffer ends up positioned at the next entry.
	 */
	CollisionSource readArea(PacketBuffer2 buffer, int check) {
		try {
			int typeId = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			AreaType type = (AreaType) EnumHelper.findById(AreaType.getTypes(-707212518), typeId, 1439639138);
			CollisionSource source = null;
			// For example, a scaled id of 2 builds a plain CollisionZone, while 3 builds the same
			// class constructed with true; any other id throws IllegalStateException.
			switch ((type.id * 459685825)) {
				case 0:
					source = new CollisionMap2();
					break;
				case 1:
					source = new CollisionSection();
					break;
				case 2:
					source = new CollisionZone();
					break;
				case 3:
					source = new CollisionZone(true);
					break;
				default:
					throw new IllegalStateException("");
			}

			// Must run after construction because the entries sit back to back in the buffer;
			// skipping it would leave the next type byte misread.
			source.decode(buffer, 802857826);
			return source;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.ah(" + ')');
		}
	}

	/**
	 * An empty list returns false before the guard is checked. Otherwise targetClipIndex must
	 * equal 752147075 or the call throws on the first step.
	 */
	public boolean containsAnyPosition(int targetX, int targetY, int targetPlane, int targetClipIndex) {
		try {
			Iterator iterator = this.areas.iterator();

			CollisionSource source;
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				if (targetClipIndex != 752147075) {
					throw new IllegalStateException();
				}

				source = (CollisionSource) iterator.next();
			} while (!source.containsPosition(targetX, targetY, targetPlane, (byte) -105));

			if (targetClipIndex != 752147075) {
				throw new IllegalStateException();
			} else {
				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.ae(" + ')');
		}
	}

	/**
	 * Returns the tile coordinates from the first source that contains the position, or null when
	 * no source does.
	 */
	public int[] getTilesAt(int targetX, int targetY, int targetPlane) {
		for (Object area : this.areas) {
			CollisionSource source = (CollisionSource) area;
			if (source.containsPosition(targetX, targetY, targetPlane, (byte) -111)) {
				return source.getTileCoords(targetX, targetY, targetPlane, 170496520);
			}
		}

		return null;
	}

	/**
	 * The coordinates are first reduced to blocks with /64, which truncates toward zero, so 3200
	 * gives block 50 and -10 gives block 0. The block must lie inside the scaled bounds before any
	 * source is asked.
	 */
	public static boolean containsTileInBounds(WorldMapArea area, int targetX, int targetY, int targetPlane) {
		if (area == null) {
			return area.containsTileIn(targetX, targetX, targetX);
		} else {
			try {
				int tileX = targetX / 64;
				int tileY = targetY / 64;
				if (tileX >= area.minX * -1801331473) {
					// targetPlane is used only as a guard: it must equal 2088219404, or the call
					// throws once the first bound has passed.
					if (targetPlane != 2088219404) {
						throw new IllegalStateException();
					}

					if (tileX <= (303775071 * area.maxX)) {
						if (tileY >= -1304261075 * area.minY) {
							if (targetPlane != 2088219404) {
								throw new IllegalStateException();
							}

							if (tileY <= (area.maxY * 331468123)) {
								Iterator iterator = area.areas.iterator();

								while (true) {
									CollisionSource source;
									do {
										if (!iterator.hasNext()) {
											return false;
										}

										if (targetPlane != 2088219404) {
											throw new IllegalStateException();
										}

										source = (CollisionSource) iterator.next();
									} while (!source.containsCoord(targetX, targetY, -682229484));

									return true;
								}
							}
						}

						return false;
					}
				}

				return false;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "gl.az(" + ')');
			}
		}
	}

	/**
	 * Passes the exact guard value, so the guard never trips on this path.
	 */
	@Override
	public boolean surfaceContainsPosition(int targetX, int targetY) {
		return containsTileInBounds(this, targetX, targetY, 2088219404);
	}

	public static CoordConverter copyOriginOf(WorldMapArea area) {
		return area == null ? area.copyOrigin() : new CoordConverter(area.origin);
	}

	/**
	 * Calls applyTo on each source with this area. The walk stops without applying anything when
	 * loadGeneration differs from -117118006; the decode methods pass that exact value.
	 */
	void notifyAreas(int loadGeneration) {
		try {
			Iterator iterator = this.areas.iterator();

			while (true) {
				if (iterator.hasNext()) {
					if (loadGeneration != -117118006) {
						return;
					}

					((CollisionSource) iterator.next()).applyTo(this, (byte) 107);
					continue;
				}

				return;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.aa(" + ')');
		}
	}

	int getFloorId(int targetAreaType) {
		try {
			return -2115172001 * this.floor;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.as(" + ')');
		}
	}

	public String getName(int targetAreaType) {
		try {
			return this.name;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.ab(" + ')');
		}
	}

	/**
	 * Same type dispatch as readArea, without the exception wrapping.
	 */
	CollisionSource createArea(PacketBuffer2 buffer) {
		int typeId = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		AreaType type = (AreaType) EnumHelper.findById(AreaType.getTypes(-1138189346), typeId, 1202638826);
		CollisionSource source = null;
		switch ((type.id * 459685825)) {
			case 0:
				source = new CollisionMap2();
				break;
			case 1:
				source = new CollisionSection();
				break;
			case 2:
				source = new CollisionZone();
				break;
			case 3:
				source = new CollisionZone(true);
				break;
			default:
				throw new IllegalStateException("");
		}

		source.decode(buffer, 10847292);
		return source;
	}

	public static int minYOf(WorldMapArea area, byte check) {
		if (area == null) {
			return area.getRevisionScaled(check);
		} else {
			try {
				return (area.minY * -1304261075);
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "gl.al(" + ')');
			}
		}
	}

	/**
	 * Wire order: label string, name string, origin int, zoom int, floor int, one ignored byte,
	 * members byte, tile size byte, source count byte, then the sources. Because the count is an
	 * unsigned byte, an area has at most 255 sources.
	 */
	public void decodeDefinition(PacketBuffer2 buffer, int revision) {
		this.revision = (-25061877) * revision;
		this.label = buffer.readCString(317772948);
		this.name = buffer.readCString(2122446637);
		this.origin = new CoordConverter(buffer.readInt(-1346653841));
		this.zoom = (-326837033) * buffer.readInt(-370964823);
		this.floor = (888246943) * buffer.readInt(-1568984617);
		// Read only to advance past this byte so that the later fields stay aligned.
		PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		this.members = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) == 1;
		this.tileSize = (1085719599) * PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		int count = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		// Any previous list is discarded, so decoding twice does not merge sources.
		this.areas = new LinkedList();

		for (int i = 0; i < count; ++i) {
			this.areas.add(this.readArea(buffer, -2085133206));
		}

		// Runs last, because applyTo needs every source fully decoded first.
		this.notifyAreas(-117118006);
	}

	public int getMinX(int targetAreaType) {
		try {
			return -1801331473 * this.minX;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.aw(" + ')');
		}
	}

	public int getMaxX() {
		return (303775071 * this.maxX);
	}

	/**
	 * Returns true for the first source containing the 3D position and false for an empty list.
	 */
	public static boolean anyAreaContains(WorldMapArea area, int targetX, int targetY, int targetPlane) {
		if (area == null) {
			area.containsAnyPosition(targetX, targetX, targetX, targetX);
		}

		Iterator iterator = area.areas.iterator();

		CollisionSource source;
		do {
			if (!iterator.hasNext()) {
				return false;
			}

			source = (CollisionSource) iterator.next();
		}
		while (!source.containsPosition(targetX, targetY, targetPlane, (byte) -109));

		return true;
	}

	public int getRevisionByte(byte check) {
		try {
			return (-126499421) * this.revision;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.ai(" + ')');
		}
	}

	public int getOriginX(int targetAreaType) {
		try {
			return 1850559261 * this.origin.x;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.at(" + ')');
		}
	}

	public int getOriginY(int targetAreaType) {
		try {
			return -37165765 * this.origin.y;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.ak(" + ')');
		}
	}

	/**
	 * On a non-null area, reads one source exactly as parseArea does; the area's own fields are
	 * not touched.
	 */
	public static CollisionSource readAreaOf(WorldMapArea area, PacketBuffer2 buffer) {
		if (area == null) {
			return area.parseArea(buffer);
		} else {
			int typeId = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			AreaType type = (AreaType) EnumHelper.findById(AreaType.getTypes(-1319170388), typeId, 310474382);
			CollisionSource source = null;
			switch ((type.id * 459685825)) {
				case 0:
					source = new CollisionMap2();
					break;
				case 1:
					source = new CollisionSection();
					break;
				case 2:
					source = new CollisionZone();
					break;
				case 3:
					source = new CollisionZone(true);
					break;
				default:
					throw new IllegalStateException("");
			}

			source.decode(buffer, -1960205091);
			return source;
		}
	}

	public static boolean hasAreaAt(WorldMapArea area, int targetX, int targetY, int targetPlane) {
		if (area == null) {
			return area.containsTileAt(targetX, targetX, targetX);
		} else {
			Iterator iterator = area.areas.iterator();

			CollisionSource source;
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				source = (CollisionSource) iterator.next();
			}
			while (!source.containsPosition(targetX, targetY, targetPlane, (byte) -16));

			return true;
		}
	}

	public int getOriginPlane(int targetAreaType) {
		try {
			return origin.plane * -1595184503;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.ar(" + ')');
		}
	}

	public static String labelOf(WorldMapArea area, byte check) {
		if (area == null) {
			return area.getAreaName(check);
		} else {
			try {
				return area.label;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "gl.af(" + ')');
			}
		}
	}

	public int getMaxY() {
		return (331468123 * this.maxY);
	}

	public boolean containsTile(int targetX, int targetY, int targetPlane) {
		Iterator iterator = this.areas.iterator();

		CollisionSource source;
		do {
			if (!iterator.hasNext()) {
				return false;
			}

			source = (CollisionSource) iterator.next();
		}
		while (!source.containsPosition(targetX, targetY, targetPlane, (byte) 6));

		return true;
	}

	public static CoordConverter copyOriginFrom(WorldMapArea area) {
		if (area == null) {
			area.reloadAreas();
		}

		return new CoordConverter(area.origin);
	}

	/**
	 * Uses the same wire order and multipliers as decodeDefinition.
	 */
	public void readDefinitionAlt(PacketBuffer2 buffer, int revision) {
		this.revision = (-25061877) * revision;
		this.label = buffer.readCString(533082196);
		this.name = buffer.readCString(1409640359);
		this.origin = new CoordConverter(buffer.readInt(-2081582734));
		this.zoom = (-326837033) * buffer.readInt(-2017053683);
		this.floor = (888246943) * buffer.readInt(-1634229881);
		PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		this.members = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) == 1;
		this.tileSize = (1085719599) * PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		int count = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		// Replaces the source list, just as decodeDefinition does.
		this.areas = new LinkedList();

		for (int i = 0; i < count; ++i) {
			this.areas.add(this.readArea(buffer, -2078760803));
		}

		this.notifyAreas(-117118006);
	}

	/**
	 * Another copy of the type byte dispatch; it differs from the others only in the constant
	 * passed to decode.
	 */
	CollisionSource decodeArea(PacketBuffer2 buffer) {
		int typeId = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		AreaType type = (AreaType) EnumHelper.findById(AreaType.getTypes(-314320549), typeId, -163354127);
		CollisionSource source = null;
		switch ((type.id * 459685825)) {
			case 0:
				source = new CollisionMap2();
				break;
			case 1:
				source = new CollisionSection();
				break;
			case 2:
				source = new CollisionZone();
				break;
			case 3:
				source = new CollisionZone(true);
				break;
			default:
				throw new IllegalStateException("");
		}

		source.decode(buffer, -287054590);
		return source;
	}

	/**
	 * Applies every source to this area without the generation guard that notifyAreas has.
	 */
	void reloadAreas() {
		Iterator iterator = this.areas.iterator();

		while (iterator.hasNext()) {
			CollisionSource source = (CollisionSource) iterator.next();
			source.applyTo(this, (byte) 46);
		}
	}

	/**
	 * Uses the 2D containsCoord test and then asks the matching source to convert the point. It
	 * returns null when no source covers it.
	 */
	public CoordConverter originAt(int targetX, int targetY) {
		Iterator iterator = this.areas.iterator();

		CollisionSource source;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			source = (CollisionSource) iterator.next();
		}
		while (!source.containsCoord(targetX, targetY, 2092307324));

		return source.getCoord(targetX, targetY, 1540600872);
	}

	public boolean containsPoint(int targetX, int targetY, int targetPlane) {
		Iterator iterator = this.areas.iterator();

		CollisionSource source;
		do {
			if (!iterator.hasNext()) {
				return false;
			}

			source = (CollisionSource) iterator.next();
		}
		while (!source.containsPosition(targetX, targetY, targetPlane, (byte) -38));

		return true;
	}

	public String getLabel() {
		return this.name;
	}

	/**
	 * Block bounds check and then a source check. For example, with bounds 40..60 on both axes,
	 * (3200, 3300) gives blocks (50, 51) and goes on to the sources, while (4000, 3300) gives
	 * block 62 and returns false at once.
	 */
	public boolean containsPosition(int targetX, int targetY) {
		int tileX = targetX / 64;
		int tileY = targetY / 64;
		if (tileX >= minX * -1801331473 && tileX <= (303775071 * maxX) && tileY >= -1304261075 * minY && tileY <= (maxY * 331468123)) {
			Iterator iterator = this.areas.iterator();

			CollisionSource source;
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				source = (CollisionSource) iterator.next();
			}
			while (!source.containsCoord(targetX, targetY, 1561434964));

			return true;
		} else {
			return false;
		}
	}

	public static int maxYOf(WorldMapArea area, int check) {
		if (area == null) {
			area.getMaxYScaled(check);
		}

		try {
			return (area.maxY * 331468123);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.ay(" + ')');
		}
	}

	public boolean isPositionCovered(int targetX, int targetY) {
		int tileX = targetX / 64;
		int tileY = targetY / 64;
		if (tileX >= minX * -1801331473 && tileX <= (303775071 * maxX) && tileY >= -1304261075 * minY && tileY <= (maxY * 331468123)) {
			Iterator iterator = this.areas.iterator();

			CollisionSource source;
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				source = (CollisionSource) iterator.next();
			}
			while (!source.containsCoord(targetX, targetY, 1732082922));

			return true;
		} else {
			return false;
		}
	}

	public boolean isPositionInMap(int targetX, int targetY) {
		int tileX = targetX / 64;
		int tileY = targetY / 64;
		if (tileX >= minX * -1801331473 && tileX <= (303775071 * maxX) && tileY >= -1304261075 * minY && tileY <= (maxY * 331468123)) {
			Iterator iterator = this.areas.iterator();

			CollisionSource source;
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				source = (CollisionSource) iterator.next();
			}
			while (!source.containsCoord(targetX, targetY, 1414909224));

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks the cache before the archive. A cache hit requires check to be 256 or the call
	 * throws. When no archive is set, it returns null and caches nothing.
	 */
	public static MapLayer loadMapData(int mapId, short check) {
		try {
			MapLayer cached = (MapLayer) MapLayer.cache.get(mapId);
			if (null != cached) {
				if (check != 256) {
					throw new IllegalStateException();
				} else {
					return cached;
				}
			} else if (null == ArchiveLoader.archive) {
				return null;
			} else {
				// Asks the archive for file mapId in group 3.
				byte[] data = ArchiveLoader.archive.getFile(3, mapId, 409847397);
				MapLayer layer = new MapLayer();
				// When the archive has no data, an undecoded MapLayer is still cached and
				// returned, so later calls get that empty layer instead of asking the archive
				// again.
				if (null != data) {
					if (check != 256) {
						throw new IllegalStateException();
					}

					layer.decode(new PacketBuffer2(data), -1866502240);
				}

				// The cache takes the value first and the key second.
				MapLayer.cache.put(layer, mapId);
				return layer;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.aq(" + ')');
		}
	}

	/**
	 * First source containing the 3D position supplies the tile coordinates; null when none
	 * matches.
	 */
	public int[] getAreaTiles(int targetX, int targetY, int targetPlane) {
		Iterator iterator = this.areas.iterator();

		CollisionSource source;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			source = (CollisionSource) iterator.next();
		}
		while (!source.containsPosition(targetX, targetY, targetPlane, (byte) -40));

		return source.getTileCoords(targetX, targetY, targetPlane, 236668752);
	}

	public int[] getTileIndexes(int targetX, int targetY, int targetPlane) {
		Iterator iterator = this.areas.iterator();

		CollisionSource source;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			source = (CollisionSource) iterator.next();
		}
		while (!source.containsPosition(targetX, targetY, targetPlane, (byte) -30));

		return source.getTileCoords(targetX, targetY, targetPlane, 1706914777);
	}

	/**
	 * Same first-match conversion as originAt.
	 */
	public CoordConverter areaOriginAt(int targetX, int targetY) {
		Iterator iterator = this.areas.iterator();

		CollisionSource source;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			source = (CollisionSource) iterator.next();
		}
		while (!source.containsCoord(targetX, targetY, 757820695));

		return source.getCoord(targetX, targetY, -1417679309);
	}

	public static int maxXOf(WorldMapArea area) {
		return area.maxX * 303775071;
	}

	public CoordConverter originAtPoint(int targetX, int targetY) {
		Iterator iterator = this.areas.iterator();

		CollisionSource source;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			source = (CollisionSource) iterator.next();
		}
		while (!source.containsCoord(targetX, targetY, -1227979203));

		return source.getCoord(targetX, targetY, 1825898862);
	}

	/**
	 * Applies each source to this area with a different byte argument from reloadAreas and
	 * resetAreas; what each byte selects lives in applyTo.
	 */
	void unloadAreas() {
		Iterator iterator = this.areas.iterator();

		while (iterator.hasNext()) {
			CollisionSource source = (CollisionSource) iterator.next();
			source.applyTo(this, (byte) 40);
		}
	}

	void resetAreas() {
		Iterator iterator = this.areas.iterator();

		while (iterator.hasNext()) {
			CollisionSource source = (CollisionSource) iterator.next();
			source.applyTo(this, (byte) 90);
		}
	}

	public int getRevision() {
		return -126499421 * this.revision;
	}

	/**
	 * Same wire order as decodeDefinition. check must not equal 1982327696: that value throws as
	 * soon as the members byte is 1 or the count is above zero.
	 */
	public void readDefinitionWithRevision(PacketBuffer2 buffer, int revision, int check) {
		try {
			this.revision = (-25061877) * revision;
			this.label = buffer.readCString(979610574);
			this.name = buffer.readCString(5642941);
			this.origin = new CoordConverter(buffer.readInt(-1861452963));
			this.zoom = (-326837033) * buffer.readInt(-613829443);
			this.floor = (888246943) * buffer.readInt(-726767238);
			PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			boolean isMembers;
			if (PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) == 1) {
				if (check == 1982327696) {
					throw new IllegalStateException();
				}

				isMembers = true;
			} else {
				isMembers = false;
			}

			this.members = isMembers;
			this.tileSize = (1085719599) * PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			int count = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			this.areas = new LinkedList();

			for (int i = 0; i < count; ++i) {
				if (check == 1982327696) {
					throw new IllegalStateException();
				}

				this.areas.add(this.readArea(buffer, -2108308349));
			}

			this.notifyAreas(-117118006);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.aq(" + ')');
		}
	}

	public boolean containsPositionChecked(int targetX, int targetY) {
		int tileX = targetX / 64;
		int tileY = targetY / 64;
		if (tileX >= minX * -1801331473 && tileX <= (303775071 * maxX) && tileY >= -1304261075 * minY && tileY <= (maxY * 331468123)) {
			Iterator iterator = this.areas.iterator();

			CollisionSource source;
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				source = (CollisionSource) iterator.next();
			}
			while (!source.containsCoord(targetX, targetY, 1988962351));

			return true;
		} else {
			return false;
		}
	}

	public int getTileSize() {
		return 226558671 * this.tileSize;
	}

	/**
	 * maxX and maxY start at zero and the other numeric fields start at scaled constants; origin
	 * stays null until a decode method runs.
	 */
	public WorldMapArea() {
		this.zoom = 326837033;
		this.floor = 1627389952;
		this.tileSize = -1085719599;
		this.origin = null;
		this.minX = -1094242831;
		this.maxX = 0;
		this.minY = 343215707;
		this.maxY = 0;
		this.members = false;
	}

	int getZoom() {
		return 2137511655 * this.zoom;
	}

	int getZoomLevel() {
		return 1927279115 * this.zoom;
	}

	public boolean isMembers() {
		return this.members;
	}

	/**
	 * A null name gives the empty string; any other name is passed through NameKey.nameOf.
	 */
	public static String formatLabel(NamedEntry entry) {
		return entry.name == null ? "" : NameKey.nameOf(entry.name, 290155495);
	}

	int getFloor() {
		return -2115172001 * this.floor;
	}

	public int getMaxXIndex(byte check) {
		try {
			return this.maxX * 303775071;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.au(" + ')');
		}
	}

	int getFloorIndex() {
		return -2115172001 * this.floor;
	}

	public static int getTileSizeOf(WorldMapArea area, int check) {
		if (area == null) {
			area.getMinYScaled(check);
		}

		try {
			return 226558671 * area.tileSize;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.ax(" + ')');
		}
	}

	public int getTileSizeScaled() {
		return -802317183 * this.tileSize;
	}

	/**
	 * Uses the same wire order and multipliers as decodeDefinition.
	 */
	public void readDefinitionFromBuffer(PacketBuffer2 buffer, int revision) {
		this.revision = (-25061877) * revision;
		this.label = buffer.readCString(1572309612);
		this.name = buffer.readCString(349135443);
		this.origin = new CoordConverter(buffer.readInt(-1894180662));
		this.zoom = (-326837033) * buffer.readInt(-1693633882);
		this.floor = (888246943) * buffer.readInt(-1577862668);
		PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		this.members = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) == 1;
		this.tileSize = (1085719599) * PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		int count = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		this.areas = new LinkedList();

		for (int i = 0; i < count; ++i) {
			this.areas.add(this.readArea(buffer, -2083380646));
		}

		this.notifyAreas(-117118006);
	}

	public int getTileSizeAlt() {
		return 226558671 * this.tileSize;
	}

	public int getMinY() {
		return -1304261075 * this.minY;
	}

	public int getMinYValue() {
		return -1304261075 * this.minY;
	}

	int getZoomOf(byte check) {
		try {
			return 2137511655 * this.zoom;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.am(" + ')');
		}
	}

	public int getOriginXValue() {
		return this.origin.x * 1850559261;
	}

	public static CoordConverter copyOriginValue(WorldMapArea area) {
		return new CoordConverter(area.origin);
	}

	public int getOriginXScaled() {
		return this.origin.x * 261718595;
	}

	/**
	 * First-match tile lookup inside the wrapping try block; the level argument is not read.
	 */
	public int[] getTilesFor(int targetX, int targetY, int targetPlane, int level) {
		try {
			Iterator iterator = this.areas.iterator();

			CollisionSource source;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				source = (CollisionSource) iterator.next();
			}
			while (!source.containsPosition(targetX, targetY, targetPlane, (byte) -32));

			return source.getTileCoords(targetX, targetY, targetPlane, 363684975);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.aj(" + ')');
		}
	}

	public int getOriginXWide() {
		return this.origin.x * 742391200;
	}

	public int getOriginXAlt() {
		return this.origin.x * 1850559261;
	}

	int getFloorValue() {
		return -2115172001 * this.floor;
	}

	public int getOriginYValue() {
		return -37165765 * this.origin.y;
	}

	/**
	 * loadGeneration must exceed 129823357 whenever the list is non-empty, or the call throws; an
	 * empty list returns null first.
	 */
	public CoordConverter findAreaOrigin(int targetX, int targetY, int loadGeneration) {
		try {
			Iterator iterator = this.areas.iterator();

			CollisionSource source;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				if (loadGeneration <= 129823357) {
					throw new IllegalStateException();
				}

				source = (CollisionSource) iterator.next();
			}
			while (!source.containsCoord(targetX, targetY, -497928440));

			if (loadGeneration <= 129823357) {
				throw new IllegalStateException();
			} else {
				return source.getCoord(targetX, targetY, -384432494);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.ap(" + ')');
		}
	}

	public int getOriginPlaneValue() {
		return origin.plane * -1595184503;
	}

	public CoordConverter getOriginCopy() {
		return new CoordConverter(this.origin);
	}

	public String getName() {
		return this.name;
	}

	// Bits: x 0-6, y 7-13, plane 14-15, type 16-18, flag 19, id 20-51, extra 52-63
	public static long packPosition(int plane, int x, int y, int type, boolean flag, int id, int extra, int check) {
		try {
			// For example, plane 1, x 5, y 3 and type 2 give 5 + (3<<7 = 384) + (1<<14 = 16384) +
			// (2<<16 = 131072) = 147845. The masks cut out-of-range inputs, so x 130 packs as 2.
			long packed = (((long) x & 127L) << 0) | ((y & 127) << 7) | (((long) plane & 3L) << 14) | ((type & 7) << 16) | (((long) id & 4294967295L) << 20) | (((long) extra & 4095L) << 52);
			// The flag adds 524288. With flag true and check equal to -122333448, the call throws
			// instead.
			if (flag) {
				if (check == -122333448) {
					throw new IllegalStateException();
				}

				packed |= 524288L;
			}

			return packed;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.aj(" + ')');
		}
	}

	/** The same tag as packPosition, under the name SyncHandler uses. */
	public static long computeTag(int plane, int x, int y, int type, boolean flag, int id, int extra, int check) {
		return packPosition(plane, x, y, type, flag, id, extra, check);
	}

	/**
	 * Returns source multiplied by other in a Quaternion taken from the shared pool, or in a new
	 * one when the pool is empty.
	 */
	static final Quaternion pooledCopy(Quaternion source, Quaternion other, int check) {
		try {
			Quaternion pooled;
			// The pool count and slots are shared, so they are read and changed only while holding
			// the pool lock.
			synchronized (Quaternion.pool) {
				if (0 == Quaternion.poolSize * -1716873363) {
					if (check >= 1946674331) {
						throw new IllegalStateException();
					}

					pooled = new Quaternion(source);
				} else {
					// Adjusts the stored count and copies source into the slot at the resulting
					// index; that slot is the object returned.
					Quaternion.copy(Quaternion.pool[((Quaternion.poolSize -= -2014836123) * -1716873363)], source, -1644409898);
					pooled = Quaternion.pool[((Quaternion.poolSize * -1716873363))];
				}
			}

			// Runs outside the lock because the pooled instance has already been taken from the
			// pool.
			Quaternion.multiply(pooled, other, -1635856783);
			return pooled;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.aj(" + ')');
		}
	}

	public static int getFloorOf(WorldMapArea area) {
		return -2115172001 * area.floor;
	}

	static final boolean isDebugEnabled(byte check) {
		try {
			// Returns the shared flag held by Camera2.
			return Camera2.debugEnabled;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.aa(" + ')');
		}
	}

	public static boolean containsPositionOf(WorldMapArea area, int targetX, int targetY) {
		if (area == null) {
			area.getOriginY(targetX);
		}

		int tileX = targetX / 64;
		int tileY = targetY / 64;
		// Instance-free form of containsPosition with the same block bounds and first-match source
		// test.
		if (tileX >= area.minX * -1801331473 && tileX <= (303775071 * area.maxX) && tileY >= -1304261075 * area.minY && tileY <= (area.maxY * 331468123)) {
			Iterator iterator = area.areas.iterator();

			CollisionSource source;
			do {
				if (!iterator.hasNext()) {
					return false;
				}

				source = (CollisionSource) iterator.next();
			}
			while (!source.containsCoord(targetX, targetY, -71348509));

			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns true when the file can be opened for reading and writing and its first byte can be
	 * read and written back at offset 0.
	 */
	static boolean checkWritableAndDelete(File file, boolean delete, int loadGeneration) {
		try {
			boolean result;
			try {
				RandomAccessFile raf = new RandomAccessFile(file, "rw");
				int value = raf.read();
				raf.seek(0L);
				raf.write(value);
				raf.seek(0L);
				raf.close();
				// Deletion is attempted only after the probe succeeds, and the result of delete is
				// ignored, so true is returned even if the file remains.
				if (delete) {
					// This IllegalStateException is caught by the inner catch below, so a failing
					// guard gives false rather than a wrapped exception.
					if (loadGeneration <= -1710588103) {
						throw new IllegalStateException();
					}

					file.delete();
				}

				return true;
			} catch (Exception e) {
				result = false;
			}

			return result;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.ae(" + ')');
		}
	}

	/**
	 * Instance form of containsTileInBounds, with the same guard on targetPlane and the same
	 * bounds and source checks.
	 */
	public boolean containsTileIn(int targetX, int targetY, int targetPlane) {
		try {
			int tileX = targetX / 64;
			int tileY = targetY / 64;
			if (tileX >= -1801331473 * minX) {
				if (targetPlane != 2088219404) {
					throw new IllegalStateException();
				}

				if (tileX <= (303775071 * maxX)) {
					if (tileY >= -1304261075 * minY) {
						if (targetPlane != 2088219404) {
							throw new IllegalStateException();
						}

						if (tileY <= (maxY * 331468123)) {
							Iterator iterator = this.areas.iterator();

							CollisionSource source;
							do {
								if (!iterator.hasNext()) {
									return false;
								}

								if (targetPlane != 2088219404) {
									throw new IllegalStateException();
								}

								source = (CollisionSource) iterator.next();
							}
							while (!source.containsCoord(targetX, targetY, -682229484));

							return true;
						}
					}

					return false;
				}
			}

			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.az(" + ')');
		}
	}

	public static int getOriginYOf(WorldMapArea area) {
		return -37165765 * area.origin.y;
	}

	/**
	 * First-match 3D test; an empty list gives false.
	 */
	public boolean containsTileAt(int targetX, int targetY, int targetPlane) {
		Iterator iterator = this.areas.iterator();

		CollisionSource source;
		do {
			if (!iterator.hasNext()) {
				return false;
			}

			source = (CollisionSource) iterator.next();
		}
		while (!source.containsPosition(targetX, targetY, targetPlane, (byte) -16));

		return true;
	}

	/**
	 * On a non-null area, returns a new CoordConverter built from the origin rather than the field
	 * itself.
	 */
	public static CoordConverter getOriginOf(WorldMapArea area, byte check) {
		if (area == null) {
			return area.getOriginAlt(check);
		} else {
			try {
				return new CoordConverter(area.origin);
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "gl.ao(" + ')');
			}
		}
	}

	public String getAreaName(byte check) {
		try {
			return this.name;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.af(" + ')');
		}
	}

	public int getMinYScaled(int targetAreaType) {
		try {
			return -1801331473 * this.minY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.aw(" + ')');
		}
	}

	public int getMaxYScaled(int targetAreaType) {
		try {
			return maxY * 331468123;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.ay(" + ')');
		}
	}

	int getTileSizeWide() {
		return 2137511655 * this.tileSize;
	}

	public int getOriginXBase() {
		return 1850559261 * this.origin.plane;
	}

	public int getMinXScaled() {
		return -2115172001 * this.minX;
	}

	public CoordConverter getOriginAlt(byte check) {
		try {
			return new CoordConverter(this.origin);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.ao(" + ')');
		}
	}

	public String getLabelValue() {
		return this.name;
	}

	public int getRevisionScaled(byte check) {
		try {
			return this.revision * -1304261075;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "gl.al(" + ')');
		}
	}

	/**
	 * Type dispatch identical to readAreaOf, used as an instance method.
	 */
	CollisionSource parseArea(PacketBuffer2 buffer) {
		int typeId = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
		AreaType type = (AreaType) EnumHelper.findById(AreaType.getTypes(-1319170388), typeId, 310474382);
		CollisionSource source = null;
		switch ((type.id * 459685825)) {
			case 0:
				source = new CollisionMap2();
				break;
			case 1:
				source = new CollisionSection();
				break;
			case 2:
				source = new CollisionZone();
				break;
			case 3:
				source = new CollisionZone(true);
				break;
			default:
				throw new IllegalStateException("");
		}

		source.decode(buffer, -1960205091);
		return source;
	}

	/**
	 * Each call builds a new CoordConverter from the origin.
	 */
	public CoordConverter copyOrigin() {
		return new CoordConverter(this.origin);
	}
}
