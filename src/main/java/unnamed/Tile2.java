/*
 * Holds a tile position (x, y, z) and an orientation, keeping each field as the real value times a
 * fixed int key. Writers multiply by the key, and readers multiply by the paired key; int overflow
 * wraps modulo 2^32, which brings the original value back. Setters, translators and copy methods
 * fill the fields, while getters, region shifts, string formatters and the equality checks decode
 * them. Moves add encoded deltas straight onto encoded fields, which is exact because
 * multiplication distributes over wrapping addition. Every orientation write masks the value to
 * 0..2047 before encoding, so rotations wrap around.
 */
package unnamed;

/**
 * Tile position whose fields are stored multiplied by fixed integer keys;
 * every read multiplies by the matching inverse key.
 */
public class Tile2 {
   public static final int UNIT = 1;
   /**
    * Encoded x: written as value * 181306571 and read as field * -187121437.
    */
   int x;
   /**
    * Encoded orientation: written with -1577426045 and read with 1856127787. Zero encodes to zero,
    * so the initial 0 decodes to orientation 0.
    */
   int orientation = 0;
   /**
    * Encoded y: written with 1969566411 and read with -1041292573.
    */
   int y;
   /**
    * Encoded z: written with -1193261087 and read with 1778269217.
    */
   int z;
   static final int DOUBLE_UNIT = 2;
   public static int sharedValue;

   /**
    * Decodes z. The guard argument is not read; a RuntimeException is passed to
    * ExceptionWrapper.wrap with a method tag, and whatever that returns is thrown.
    */
   public int getZ(int guard) {
      try {
         return 1778269217 * this.z;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.ae(" + ')');
      }
   }

   public int getZRegion(final byte guard) {
      try {
         // Decodes z, then shifts right by 7 with sign, which divides by 128 rounding toward
         // negative infinity. For example, z=300 gives 2 and z=-1 gives -1.
         return this.z * 1778269217 >> 7;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.aj(" + ')');
      }
   }

   public static boolean matchesTileStatic(final Tile2 tile, final Object other) {
      if (tile == null) {
         tile.getOrientationRaw();
      }
      // A null or non-Tile2 other fails the instanceof test, so the result is false without a
      // cast.
      return other instanceof Tile2 && tile.matchesTile((Tile2) other, (byte) (-39));
   }

   public int getOrientation(int guard) {
      try {
         return 1856127787 * this.orientation;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.ap(" + ')');
      }
   }

   public int getXRegion() {
      // Region of x, using the same shift-by-7 rule as the z region.
      return this.x * -187121437 >> 7;
   }

   public void setY(int value, int guard) {
      try {
         // For example, value 5 is stored as 5*1969566411 wrapped to int, and getYValue multiplies
         // that by -1041292573 to return 5.
         this.y = 1969566411 * value;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.af(" + ')');
      }
   }

   public int getX() {
      return this.x * -187121437;
   }

   public void translate(int dx, int dz, int guard) {
      try {
         // Adding dx*181306571 to the encoded x gives the encoding of x+dx, so no decode/re-encode
         // is needed. y and orientation stay as they are.
         this.x += dx * 181306571;
         this.z += dz * -1193261087;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.ab(" + ')');
      }
   }

   @Override
   public boolean equals(Object other) {
      try {
         // Passes a negative guard so matchesTile never reaches its IllegalStateException
         // branches.
         return other instanceof Tile2 ? this.matchesTile((Tile2) other, (byte) (-1)) : false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.equals(" + ')');
      }
   }

   boolean matchesTile(final Tile2 other, final byte guard) {
      try {
         // Compares decoded x, y, z and orientation in that order and returns false at the first
         // mismatch. At each level that matches, a guard of 0 or more throws
         // IllegalStateException, so every caller here passes a negative byte.
         if (-187121437 * this.x == -187121437 * other.x) {
            if (guard >= 0) {
               throw new IllegalStateException();
            }
            if (other.y * -1041292573 == this.y * -1041292573) {
               if (guard >= 0) {
                  throw new IllegalStateException();
               }
               if (other.z * 1778269217 == this.z * 1778269217) {
                  if (guard >= 0) {
                     throw new IllegalStateException();
                  }
                  if (this.orientation * 1856127787 == 1856127787 * other.orientation) {
                     if (guard >= 0) {
                        throw new IllegalStateException();
                     }
                     return true;
                  }
               }
            }
         }
         return false;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.as(" + ')');
      }
   }

   public String describe() {
      // Produces "x, y, z, orientation" from decoded values. For example, x=3200, y=0, z=3200,
      // orientation=512 gives "3200, 0, 3200, 512".
      return this.x * -187121437 + ", " + this.y * -1041292573 + ", " + 1778269217 * this.z
              + ", " + this.orientation * 1856127787;
   }

   public static int xRegionOf(final Tile2 tile, final int guard) {
      if (tile == null) {
         return tile.getZRegionFrom(guard);
      }
      try {
         // Decodes x from the given tile and shifts it right by 7.
         return tile.x * -187121437 >> 7;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.az(" + ')');
      }
   }

   public int getZRegionValue() {
      return this.z * 1778269217 >> 7;
   }

   public String formatCoords() {
      return this.x * -187121437 + ", " + this.y * -1041292573 + ", " + 1778269217 * this.z
              + ", " + this.orientation * 1856127787;
   }

   public String formatPosition() {
      return this.x * -187121437 + ", " + this.y * -1041292573 + ", " + 1778269217 * this.z
              + ", " + this.orientation * 1856127787;
   }

   public void setXZ(final int x, final int z) {
      // Replaces x and z with freshly encoded values and leaves y and orientation unchanged.
      this.x = x * 181306571;
      this.z = z * -1193261087;
   }

   public int getXValue(final int guard) {
      try {
         return this.x * -187121437;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.aq(" + ')');
      }
   }

   public int getOrientationRaw() {
      return 1856127787 * this.orientation;
   }

   public static int compareWith(final DistanceComparator distanceComparator, final Object first, final Object second) {
      // On the non-null path both objects are cast to ChatPlayerEntry, so any other type throws
      // ClassCastException; the constant argument is forwarded unchanged.
      return (distanceComparator == null) ? distanceComparator.compare(first, first) : distanceComparator
              .compareEntries((ChatPlayerEntry) first, (ChatPlayerEntry) second, -2134798101);
   }

   public int getOrientationScaled() {
      return 1856127787 * this.orientation;
   }

   public int getYValue() {
      return -1041292573 * this.y;
   }

   public int getZRaw() {
      return 1778269217 * this.z;
   }

   public int getZScaled() {
      return 1778269217 * this.z;
   }

   public int getZOffset() {
      return 1778269217 * this.z;
   }

   public Tile2() {
      // Sets the encoded fields to zero, which decode to zero; orientation already starts at 0
      // from its initializer.
      this.x = 0;
      this.z = 0;
      this.y = 0;
   }

   public int getXChunk() {
      return this.x * -187121437 >> 7;
   }

   public boolean matchesObject(final Object other) {
      return other instanceof Tile2
              && this.matchesTile((Tile2) other, (byte) (-125));
   }

   public static void translateTile(final Tile2 tile, final int dx,
                                    final int dy, final int dz, final int orientationDelta) {
      if (tile == null) {
         tile.setOrientationFromBits(dx);
         return;
      }
      // Adds the encoded deltas straight onto the encoded fields. Orientation is decoded,
      // increased by the delta and re-masked, so 2040 + 16 = 2056 wraps to 8.
      tile.x += dx * 181306571;
      tile.y += 1969566411 * dy;
      tile.z += dz * -1193261087;
      tile.setOrientationFlagged(tile.orientation * 1856127787 + orientationDelta, 1795170189);
   }

   public void setOrientationFlagged(final int value, final int guard) {
      try {
         // The mask keeps the low 11 bits, so -1 becomes 2047 and 2050 becomes 2. The guard is not
         // read.
         this.orientation = (value & 2047) * -1577426045;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.aa(" + ')');
      }
   }

   public int getXRaw() {
      return this.x * -187121437;
   }

   public static void setXZStatic(final Tile2 tile, final int x, final int z) {
      if (tile == null) {
         tile.setYFromBits(x, x);
         return;
      }
      // Same assignment as setXZ, applied to the given tile.
      tile.x = x * 181306571;
      tile.z = z * -1193261087;
   }

   public void shiftXZ(final int dx, final int dz) {
      this.x += dx * 181306571;
      this.z += dz * -1193261087;
   }

   boolean sameTile(final Tile2 other) {
      // Has the same field order as matchesTile but no guard, so it never throws
      // IllegalStateException; a null other throws NullPointerException.
      return -187121437 * this.x == -187121437 * other.x && other.y * -1041292573 == this.y * -1041292573
              && other.z * 1778269217 == this.z * 1778269217
              && this.orientation * 1856127787 == 1856127787 * other.orientation;
   }

   public void setRotation(final int value) {
      // Uses the same 0..2047 mask and orientation key as setOrientationFlagged.
      this.orientation = (value & 2047) * -1577426045;
   }

   public static int orientationOf(final Tile2 tile) {
      return 1856127787 * tile.orientation;
   }

   public static int yOf(final Tile2 tile, final int guard) {
      if (tile == null) {
         return tile.getZFrom(guard);
      }
      try {
         return -1041292573 * tile.y;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.ah(" + ')');
      }
   }

   public void setOrientationFromBits(final int bits) {
      this.orientation = (bits & 2047) * -1577426045;
   }

   public void copyFrom(final Tile2 source) {
      // Copies the encoded values as they are, since both objects use the same keys; multiplying
      // by 1 leaves each value unchanged.
      this.orientation = source.orientation * 1;
      this.x = source.x * 1;
      this.y = 1 * source.y;
      this.z = source.z * 1;
   }

   public void copyOf(final Tile2 source) {
      this.orientation = source.orientation * 1;
      this.x = source.x * 1;
      this.y = 1 * source.y;
      this.z = source.z * 1;
   }

   public void assignFrom(final Tile2 source) {
      this.orientation = source.orientation * 1;
      this.x = source.x * 1;
      this.y = 1 * source.y;
      this.z = source.z * 1;
   }

   public void setPosXZ(final int x, final int z) {
      this.x = x * 181306571;
      this.z = z * -1193261087;
   }

   public static void translateTileBy(final Tile2 tile, final int dx,
                                      final int dy, final int dz, final int orientationDelta, final int guard) {
      if (tile == null) {
         tile.setTileRelative(dx, dx, dx, dx, dx);
         return;
      }
      try {
         // Same stepwise move as translateTile, wrapped so that a RuntimeException goes through
         // ExceptionWrapper.wrap.
         tile.x += dx * 181306571;
         tile.y += 1969566411 * dy;
         tile.z += dz * -1193261087;
         tile.setOrientationFlagged(tile.orientation * 1856127787 + orientationDelta,
                 2007308568);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.am(" + ')');
      }
   }

   public void copyInto(final Tile2 source) {
      // Delegates with this as the target, so the argument's fields are copied into this object.
      copyTileStatic(this, source, (byte) 35);
   }

   public static void copyTileStatic(final Tile2 target, final Tile2 source, final byte guard) {
      if (target == null) {
         target.copyZX(target, guard);
         return;
      }
      try {
         target.orientation = source.orientation * 1;
         target.x = source.x * 1;
         target.y = 1 * source.y;
         target.z = source.z * 1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.ai(" + ')');
      }
   }

   public int getRotation() {
      return 1856127787 * this.orientation;
   }

   public int getLevelChunk() {
      // Decodes z and shifts it right by 7, giving the same value as getZRegionValue.
      return this.z * 1778269217 >> 7;
   }

   public void setYAlt(final int value) {
      // Stores y encoded with its write key; x, z and orientation are untouched.
      this.y = 1969566411 * value;
   }

   public void setYValue(final int value) {
      this.y = 1969566411 * value;
   }

   @Override
   public String toString() {
      try {
         return this.x * -187121437 + ", " + this.y * -1041292573 + ", " + 1778269217
                 * this.z + ", " + this.orientation * 1856127787;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.toString(" + ')');
      }
   }

   public static void setZYStatic(final Tile2 tile, final int x, final int z, final byte guard) {
      if (tile == null) {
         tile.setZY(x, x, guard);
      }
      try {
         // Stores encoded x and z from the arguments; y and orientation keep their values.
         tile.x = x * 181306571;
         tile.z = z * -1193261087;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.ad(" + ')');
      }
   }

   public void moveXZ(final int dx, final int dz) {
      // Same encoded-delta addition as shiftXZ.
      this.x += dx * 181306571;
      this.z += dz * -1193261087;
   }

   public String describeFull() {
      return this.x * -187121437 + ", " + this.y * -1041292573 + ", " + 1778269217
              * this.z + ", " + this.orientation * 1856127787;
   }

   boolean sameTileAlt(final Tile2 other) {
      return -187121437 * this.x == -187121437 * other.x && other.y * -1041292573 == this.y * -1041292573
              && (other.z * 1778269217 == this.z * 1778269217
              && this.orientation * 1856127787 == 1856127787 * other.orientation);
   }

   boolean sameTileStrict(final Tile2 other) {
      return -187121437 * this.x == -187121437 * other.x && other.y * -1041292573 == this.y * -1041292573
              && (other.z * 1778269217 == this.z * 1778269217
              && this.orientation * 1856127787 == 1856127787 * other.orientation);
   }

   public void setYFromBits(final int bits, final int guard) {
      try {
         // Writes the masked value into orientation, not into y; y is left unchanged.
         this.orientation = (bits & 2047) * -1577426045;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.aa(" + ')');
      }
   }

   public int getZFrom(int guard) {
      try {
         return 1778269217 * this.z;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.ae(" + ')');
      }
   }

   public int getZRegionFrom(final int guard) {
      try {
         // Reads x, not z, and returns its decoded value shifted right by 7.
         return this.x * -187121437 >> 7;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.az(" + ')');
      }
   }

   public void copyZX(final Tile2 source, final byte guard) {
      try {
         this.orientation = source.orientation * 1;
         // Copies raw encoded fields from source into this; the guard is not read.
         this.x = source.x * 1;
         this.y = 1 * source.y;
         this.z = source.z * 1;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.ai(" + ')');
      }
   }

   void setTileRelative(final int dx, final int dy, final int dz, final int orientationDelta, final int guard) {
      try {
         // Moves this tile by the deltas; the orientation delta wraps through the 0..2047 mask.
         this.x += dx * 181306571;
         this.y += 1969566411 * dy;
         this.z += dz * -1193261087;
         this.setOrientationFlagged(this.orientation * 1856127787 + orientationDelta, 2007308568);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.am(" + ')');
      }
   }

   public void setZY(final int z, final int y, final byte guard) {
      try {
         // The first argument becomes x and the second becomes z, each encoded with its own key; y
         // and orientation are untouched.
         this.x = z * 181306571;
         this.z = y * -1193261087;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "gc.ad(" + ')');
      }
   }
}
