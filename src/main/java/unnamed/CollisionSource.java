package unnamed;

/**
 * One piece of a world-map area: a part of the world (levels, and a region, zone or rectangle of
 * them) and the place on the map where it is drawn. World tiles map onto the map by a fixed shift,
 * and map tiles back by the opposite shift.
 * <p>
 * The implementers answer six methods; the other names that callers use for the same thing
 * default to them here (WorldMapArea calls decode, containsPosition, getTileCoords, containsCoord,
 * getCoord and applyTo).
 */
public interface CollisionSource {

   /** Reads the piece's own record (the type byte before it is already consumed). */
   void readStateAt(PacketBuffer2 buffer, int guard);

   /** Whether world tile (x, y) on level is part of this piece. */
   boolean containsTile(int level, int x, int y, byte guard);

   /** The map tile {x, y} of world tile (x, y) on level, or null when the piece lacks it. */
   int[] localOffsetsWithLimit(int level, int x, int y, int guard);

   /** Whether map tile (x, y) is drawn from this piece. */
   boolean isValid(int x, int y, int guard);

   /** The world coordinate shown at map tile (x, y), or null when the piece lacks it. */
   Coordinate toCoordinate(int x, int y, int guard);

   /** Widens the area's bounds (in 64-tile regions) to take in this piece's map place. */
   void clampArea(WorldMapArea area, byte guard);

   default void readState(PacketBuffer2 buffer) {
      this.readStateAt(buffer, 0);
   }

   default void readStateAlt(PacketBuffer2 buffer) {
      this.readStateAt(buffer, 0);
   }

   default void decode(PacketBuffer2 buffer, int guard) {
      this.readStateAt(buffer, guard);
   }

   default boolean isInside(int level, int x, int y) {
      return this.containsTile(level, x, y, (byte)0);
   }

   default boolean isInsideAlt(int level, int x, int y) {
      return this.containsTile(level, x, y, (byte)0);
   }

   default boolean containsPosition(int level, int x, int y, byte guard) {
      return this.containsTile(level, x, y, guard);
   }

   default int[] localOffsets(int level, int x, int y) {
      return this.localOffsetsWithLimit(level, x, y, 0);
   }

   default int[] localOffsetsAlt(int level, int x, int y) {
      return this.localOffsetsWithLimit(level, x, y, 0);
   }

   default int[] localOffsetsAlt2(int level, int x, int y) {
      return this.localOffsetsWithLimit(level, x, y, 0);
   }

   default int[] localOffsetsAlt3(int level, int x, int y) {
      return this.localOffsetsWithLimit(level, x, y, 0);
   }

   default int[] getTileCoords(int level, int x, int y, int guard) {
      return this.localOffsetsWithLimit(level, x, y, guard);
   }

   default boolean isInChunk(int x, int y) {
      return this.isValid(x, y, 0);
   }

   default boolean containsCoord(int x, int y, int guard) {
      return this.isValid(x, y, guard);
   }

   default Coordinate toCoordinateChecked(int x, int y) {
      return this.toCoordinate(x, y, 0);
   }

   default Coordinate toCoordinateLocal(int x, int y) {
      return this.toCoordinate(x, y, 0);
   }

   default CoordConverter getCoord(int x, int y, int guard) {
      return this.toCoordinate(x, y, guard);
   }

   default void clampAreaBounds(WorldMapArea area) {
      this.clampArea(area, (byte)100);
   }

   default void clampAreaAlt(WorldMapArea area) {
      this.clampArea(area, (byte)100);
   }

   default void applyTo(WorldMapArea area, byte guard) {
      this.clampArea(area, guard);
   }

   /**
    * Widens area's bounds to take in the map regions minRegionX..maxRegionX, minRegionY..maxRegionY.
    * The bounds are stored encoded (see WorldMapArea).
    */
   static void widenArea(WorldMapArea area, int minRegionX, int minRegionY, int maxRegionX, int maxRegionY) {
      if (area.minX * -1801331473 > minRegionX) {
         area.minX = minRegionX * -1053240817;
      }

      if (area.maxX * 303775071 < maxRegionX) {
         area.maxX = maxRegionX * -17539425;
      }

      if (area.minY * -1304261075 > minRegionY) {
         area.minY = minRegionY * 1804267941;
      }

      if (area.maxY * 331468123 < maxRegionY) {
         area.maxY = maxRegionY * 1260493523;
      }
   }
}
