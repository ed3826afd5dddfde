/*
 * Extends Region2 with a chunk key made of maxLevel, level, x and y, plus an offset and an index,
 * and reads these from buffers or checks them before decoding an 8 by 8 block of tiles. Each field
 * is stored multiplied by a factor and read back through another, and identity rests only on the
 * four key fields, which hashCode packs one per byte and equals compares. Every reader first takes
 * a byte that must equal the index of MenuEntries.DEFAULT_INSTANCE, then the fields in one fixed
 * order. The decode methods size the per-level tile arrays, check that byte and the four key bytes
 * against the stored key, then decode tiles, so the key must already be filled by a header read
 * before a body decode of matching data can succeed.
 */
package unnamed;

public class WorldPosition extends Region2 {

   static client activeClient;
   int offset;
   int x;
   int y;
   static final int HASH_SEED = 37;
   int index;

   int getY() {
      return this.y * -1740390352;
   }

   @Override
   public int hashCode() {
      try {
         // Puts maxLevel in bits 0 to 7, level in 8 to 15, x in 16 to 23 and y in 24 to 31, since
         // * binds before << and << before |. For maxLevel 1, level 2, x 3 and y 4 the result is
         // 0x04030201. A field above 255 spills into the next field's bits.
         return this.maxLevel * -310705597 | this.level * -567160249 << 8 | this.x * 446173453 << 16 | this.y * -1036588543 << 24;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gh.hashCode(" + ')');
      }
   }

   /**
    * Both dimensions are stored multiplied by fixed factors into the metrics object.
    */
   public static void setDimensions(FontMetrics metrics, int width, int height) {
      if (metrics == null) {
         metrics.reset();
      } else {
         metrics.width = width * 1719194021;
         metrics.height = height * 67571751;
      }
   }

   @Override
   void decodeBody(PacketBuffer2 buffer, int dummy) {
      try {
         // Caps the level count at 4, so a stored sizeX of 6 yields arrays sized for 4 levels,
         // while tileHeights always gets a single level.
         this.sizeX = Math.min(this.sizeX * -289750993, 4) * 1618642639;
         this.tileHeights = new short[1][64][64];
         this.underlayIds = new short[this.sizeX * -289750993][64][64];
         this.overlayShapes = new byte[this.sizeX * -289750993][64][64];
         this.overlayFlags = new byte[this.sizeX * -289750993][64][64];
         this.locations = new Location2[this.sizeX * -289750993][64][64][];
         // Any mismatch in this leading byte ends the decode with IllegalStateException before the
         // key is read.
         if (Buffer4.readUnsignedByteStatic(buffer, 1458974663) != MenuEntries.DEFAULT_INSTANCE.index * -1937571527) {
            if (dummy >= -1171402415) {
               throw new IllegalStateException();
            }

            throw new IllegalStateException("");
         }

         int readMaxLevel = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
         int readLevel = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
         int readX = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
         int readY = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
         // A dummy at or above a set value returns here without decoding any tile, leaving the
         // freshly allocated arrays empty.
         if (readMaxLevel == this.maxLevel * -310705597 && this.level * -567160249 == readLevel) {
            if (dummy >= -1171402415) {
               return;
            }

            if (this.x * 446173453 == readX) {
               if (dummy >= -1171402415) {
                  return;
               }

               if (this.y * -1036588543 == readY) {
                  // Decodes 64 tiles in x-outer, y-inner order, each read in sequence from the
                  // same buffer, so the writer must emit tiles in that order.
                  for (int tileX = 0; tileX < 8; tileX++) {
                     for (int tileY = 0; tileY < 8; tileY++) {
                        Region2.decodeTileChecked(
                           this, tileX + this.x * -725579672, tileY + this.y * 297226248, buffer, 2096856601
                        );
                     }
                  }

                  return;
               }

               if (dummy >= -1171402415) {
                  throw new IllegalStateException();
               }
            }
         }

         // Reached whenever any of the four key bytes differs from the stored key; the failure is
         // rethrown through ExceptionWrapper.
         throw new IllegalStateException("");
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gh.ah(" + ')');
      }
   }

   @Override
   public boolean equals(Object other) {
      try {
         if (!(other instanceof WorldPosition)) {
            return false;
         } else {
            WorldPosition position = (WorldPosition)other;
            // Tests the same four fields hashCode packs, so equal positions always produce equal
            // hash codes.
            if (this.maxLevel * -310705597 == position.maxLevel * -310705597 && this.level * -567160249 == position.level * -567160249) {
               return this.x * 446173453 == position.x * 446173453 && this.y * -1036588543 == position.y * -1036588543;
            } else {
               return false;
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gh.equals(" + ')');
      }
   }

   int getIndex() {
      return this.index * 458696179;
   }

   /**
    * getOffset and getItemCount return this same product of offset.
    */
   int getFlags(int dummy) {
      try {
         return this.offset * -1742443043;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gh.az(" + ')');
      }
   }

   int getId(int dummy) {
      try {
         return this.index * 458696179;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gh.aj(" + ')');
      }
   }

   int getX(byte dummy) {
      try {
         return this.x * 446173453;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gh.ap(" + ')');
      }
   }

   int getSlot() {
      return this.index * -182853108;
   }

   public boolean sameLocation(Object other) {
      if (!(other instanceof WorldPosition)) {
         return false;
      } else {
         WorldPosition position = (WorldPosition)other;
         if (this.maxLevel * -310705597 == position.maxLevel * -310705597 && this.level * -567160249 == position.level * -814939804) {
            return position.x * 2094815774 == 193150595 * this.x && this.y * -1238059732 == position.y * -1036588543;
         } else {
            return false;
         }
      }
   }

   public int packHashV1() {
      return this.maxLevel * 1072570770 | this.level * -567160249 << 8 | this.x * 446173453 << 16 | this.y * 1084691067 << 24;
   }

   /**
    * Same sizing and checks as decodeBody without the dummy branches; all four key bytes must
    * match, or nothing is decoded and IllegalStateException is thrown.
    */
   @Override
   void decodeHeader(PacketBuffer2 buffer) {
      this.sizeX = Math.min(this.sizeX * -289750993, 4) * 1618642639;
      this.tileHeights = new short[1][64][64];
      this.underlayIds = new short[this.sizeX * -289750993][64][64];
      this.overlayShapes = new byte[this.sizeX * -289750993][64][64];
      this.overlayFlags = new byte[this.sizeX * -289750993][64][64];
      this.locations = new Location2[this.sizeX * -289750993][64][64][];
      if (Buffer4.readUnsignedByteStatic(buffer, 1458974663) != MenuEntries.DEFAULT_INSTANCE.index * -1937571527) {
         throw new IllegalStateException("");
      } else {
         int readMaxLevel = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
         int readLevel = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
         int readX = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
         int readY = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
         if (readMaxLevel == this.maxLevel * -310705597
            && this.level * -567160249 == readLevel
            && this.x * 446173453 == readX
            && this.y * -1036588543 == readY) {
            for (int tileX = 0; tileX < 8; tileX++) {
               for (int tileY = 0; tileY < 8; tileY++) {
                  Region2.decodeTileChecked(this, tileX + this.x * -725579672, tileY + this.y * 297226248, buffer, 2047947105);
               }
            }
         } else {
            throw new IllegalStateException("");
         }
      }
   }

   int getOffset() {
      return this.offset * -1742443043;
   }

   public int packKey() {
      return this.maxLevel * -310705597 | this.level * -128344615 << 8 | this.x * 446173453 << 16 | this.y * -1036588543 << 24;
   }

   public int packId() {
      return this.maxLevel * -310705597 | this.level * 501269921 << 8 | this.x * 446173453 << 16 | this.y * 878626473 << 24;
   }

   /**
    * Field order is baseLevel byte, sizeX byte, regionX and regionY shorts, offset and index
    * bytes, maxLevel and level shorts, x and y bytes, then archiveId and fileId as smarts.
    * maxLevel and level are read as shorts here but compared against single bytes when decoding.
    * This reader stores several fields through different factors from readSaveDataV2,
    * readSaveDataLegacy, readInto and readFull, which share one set.
    */
   void readHeader(Buffer4 buffer) {
      if (Buffer4.readUnsignedByteStatic(buffer, 1458974663) != MenuEntries.DEFAULT_INSTANCE.index * -1937571527) {
         throw new IllegalStateException("");
      } else {
         this.baseLevel = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -2102685387;
         this.sizeX = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1618642639;
         this.regionX = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1184879008;
         this.regionY = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1404419636;
         this.offset = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1891455605;
         this.index = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1624741200;
         this.maxLevel = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -274474389;
         this.level = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 946602751;
         this.x = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -1610308514;
         this.y = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1672287745;
         this.archiveId = Buffer4.readSmart(buffer, 1854300287) * -189082908;
         this.fileId = Buffer4.readSmart(buffer, 437753750) * -1590766004;
      }
   }

   void readSaveDataV2(Buffer4 buffer) {
      if (Buffer4.readUnsignedByteStatic(buffer, 1458974663) != MenuEntries.DEFAULT_INSTANCE.index * -1937571527) {
         throw new IllegalStateException("");
      } else {
         this.baseLevel = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -2102685387;
         this.sizeX = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1618642639;
         this.regionX = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 2054164749;
         this.regionY = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 976038343;
         this.offset = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1891455605;
         this.index = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1622670139;
         this.maxLevel = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -274474389;
         this.level = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1023002761;
         this.x = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -1080810043;
         this.y = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1672287745;
         this.archiveId = Buffer4.readSmart(buffer, 1908050467) * 1427451977;
         this.fileId = Buffer4.readSmart(buffer, 864382928) * -194624257;
      }
   }

   void readSaveDataLegacy(Buffer4 buffer) {
      if (Buffer4.readUnsignedByteStatic(buffer, 1458974663) != MenuEntries.DEFAULT_INSTANCE.index * -1937571527) {
         throw new IllegalStateException("");
      } else {
         this.baseLevel = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -2102685387;
         this.sizeX = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1618642639;
         this.regionX = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 2054164749;
         this.regionY = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 976038343;
         this.offset = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1891455605;
         this.index = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1622670139;
         this.maxLevel = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -274474389;
         this.level = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1023002761;
         this.x = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -1080810043;
         this.y = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1672287745;
         this.archiveId = Buffer4.readSmart(buffer, 38244386) * 1427451977;
         this.fileId = Buffer4.readSmart(buffer, 1444688185) * -194624257;
      }
   }

   int getItemCount() {
      return this.offset * -1742443043;
   }

   /**
    * Static form of the same read, filling the given position in place.
    */
   public static void readInto(WorldPosition position, Buffer4 buffer) {
      if (position == null) {
         position.packKey();
      }

      if (Buffer4.readUnsignedByteStatic(buffer, 1458974663) != MenuEntries.DEFAULT_INSTANCE.index * -1937571527) {
         throw new IllegalStateException("");
      } else {
         position.baseLevel = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -2102685387;
         position.sizeX = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1618642639;
         position.regionX = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 2054164749;
         position.regionY = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 976038343;
         position.offset = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1891455605;
         position.index = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1622670139;
         position.maxLevel = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -274474389;
         position.level = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1023002761;
         position.x = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -1080810043;
         position.y = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1672287745;
         position.archiveId = Buffer4.readSmart(buffer, 1360839945) * 1427451977;
         position.fileId = Buffer4.readSmart(buffer, 555138353) * -194624257;
      }
   }

   int getLevelY(byte dummy) {
      try {
         return this.y * -1036588543;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gh.aa(" + ')');
      }
   }

   /**
    * Returns the index field, the same value as getIndex and getId.
    */
   int getBaseX() {
      return this.index * 458696179;
   }

   /**
    * Same test as equals, without the rethrow.
    */
   public boolean sameLocationStrict(Object other) {
      if (!(other instanceof WorldPosition)) {
         return false;
      } else {
         WorldPosition position = (WorldPosition)other;
         if (this.maxLevel * -310705597 == position.maxLevel * -310705597 && this.level * -567160249 == position.level * -567160249) {
            return position.x * 446173453 == this.x * 446173453 && this.y * -1036588543 == position.y * -1036588543;
         } else {
            return false;
         }
      }
   }

   /**
    * All fields stay zero until one of the header readers fills them.
    */
   WorldPosition() {
   }

   int getYAlt() {
      return this.y * -1036588543;
   }

   /**
    * Reads the same fields in the same order as readInto, with any RuntimeException rethrown
    * through ExceptionWrapper; a dummy at or below a set value throws IllegalStateException when
    * the leading byte does not match.
    */
   void readFull(Buffer4 buffer, int dummy) {
      try {
         if (Buffer4.readUnsignedByteStatic(buffer, 1458974663) != MenuEntries.DEFAULT_INSTANCE.index * -1937571527) {
            if (dummy <= -1694811730) {
               throw new IllegalStateException();
            }

            throw new IllegalStateException("");
         }

         this.baseLevel = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -2102685387;
         this.sizeX = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1618642639;
         this.regionX = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 2054164749;
         this.regionY = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 976038343;
         this.offset = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1891455605;
         this.index = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1622670139;
         this.maxLevel = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -274474389;
         this.level = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1023002761;
         this.x = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -1080810043;
         this.y = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1672287745;
         this.archiveId = Buffer4.readSmart(buffer, 99992561) * 1427451977;
         this.fileId = Buffer4.readSmart(buffer, -203682561) * -194624257;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "gh.aq(" + ')');
      }
   }

   int getYScaled() {
      return this.y * 1240275432;
   }
}
