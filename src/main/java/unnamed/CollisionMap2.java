/*
 * Describes one block of map squares, with x >> 6 and y >> 6 picking the square, that links a
 * square at (regionX, regionY) on levels from plane to plane plus size to a second square at
 * (offsetX, offsetY). Each field is stored scaled and multiplied by a constant wherever it is
 * read. The readState variants fill all six fields from a buffer. containsTile and isInside test
 * the region side, isValid and isInChunk test the offset side, the localOffsets variants shift
 * region-side coordinates across, the toCoordinate variants shift back, and the clampArea variants
 * widen a WorldMapArea's bounds to cover the offset square. Three statics sit alongside: a
 * byte-to-text decoder, a PacketFactory builder and a zoom reader.
 */
package unnamed;

public class CollisionMap2 implements CollisionSource {

   int size;
   int regionX;


   int plane;
   int regionY;
   int offsetX;
   int offsetY;

   @Override
   public int[] localOffsets(int level, int x, int y) {
      // Returns null for a tile outside the block; otherwise it adds to x and to y a shift made
      // from the offset and region fields, the reverse of the one toCoordinate applies.
      if(!this.containsTile(level, x, y, (byte) -71)) {
         return null;
      } else {
         return new int[]{x + (this.offsetX * 1467821376 - this.regionX * 2057521088), y + (-374855872 * this.offsetY - 662489152 * this.regionY)};
      }
   }

   @Override
   public void clampArea(WorldMapArea area, byte check) {
      try {
         // Each bound moves only outward: a minimum above the offset square is lowered to it, and
         // a maximum below it is raised to it.
         if(-1801331473 * area.minX > -1050807115 * this.offsetX) {
            if(check <= 14) {
               throw new IllegalStateException();
            }

            area.minX = this.offsetX * 1674956955;
         }

         if(303775071 * area.maxX < this.offsetX * -1050807115) {
            // With check at or below 14, a needed maxX update returns early and leaves the Y
            // bounds untouched, while the other bound updates throw instead.
            if(check <= 14) {
               return;
            }

            area.maxX = this.offsetX * 1807315563;
         }

         if(-1304261075 * area.minY > this.offsetY * -1079598947) {
            if(check <= 14) {
               throw new IllegalStateException();
            }

            area.minY = -1757720015 * this.offsetY;
         }

         if(331468123 * area.maxY < -1079598947 * this.offsetY) {
            if(check <= 14) {
               throw new IllegalStateException();
            }

            area.maxY = -432942233 * this.offsetY;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("hu.aq(").append(')').toString());
      }
   }

   @Override
   public boolean containsTile(int level, int x, int y, byte check) {
      try {
         // A tile counts when its level lies in the half-open range from plane to plane plus size
         // and both its x >> 6 and y >> 6 match the region square; e.g. x 3200 gives square 50.
         if(level >= this.plane * 93716787) {
            // A check of 9 or more throws on every path past the first level test, so callers pass
            // negative bytes.
            if(check >= 9) {
               throw new IllegalStateException();
            }

            if(level < this.plane * 93716787 + this.size * 1496139295) {
               if(x >> 6 == this.regionX * -504722145) {
                  if(check >= 9) {
                     throw new IllegalStateException();
                  }

                  if(this.regionY * 211677985 == y >> 6) {
                     if(check >= 9) {
                        throw new IllegalStateException();
                     }

                     return true;
                  }
               }

               return false;
            }

            if(check >= 9) {
               throw new IllegalStateException();
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("hu.ah(").append(')').toString());
      }
   }

   @Override
   public Coordinate toCoordinate(int x, int y, int check) {
      try {
         // Only coordinates on the offset square convert; any other yields null, or throws when
         // check is 2020451520 or more.
         if(!this.isValid(x, y, 1480347489)) {
            if(check >= 2020451520) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            x += this.regionX * 2057521088 - this.offsetX * 1467821376;
            y += this.regionY * 662489152 - this.offsetY * -374855872;
            // The result keeps the block's base plane as its level, whatever level the caller had
            // in mind.
            return new Coordinate(93716787 * this.plane, x, y);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("hu.aj(").append(')').toString());
      }
   }

   @Override
   public int[] localOffsetsWithLimit(int level, int x, int y, int check) {
      try {
         if(!this.containsTile(level, x, y, (byte) -18)) {
            // A tile outside the block gives null, unless check is at or below -367243235, which
            // throws.
            if(check <= -367243235) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            return new int[]{x + (this.offsetX * 1467821376 - this.regionX * 2057521088), y + (-374855872 * this.offsetY - 662489152 * this.regionY)};
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("hu.az(").append(')').toString());
      }
   }

   @Override
   public int[] localOffsetsAlt(int level, int x, int y) {
      if(!this.containsTile(level, x, y, (byte) -101)) {
         return null;
      } else {
         return new int[]{x + (this.offsetX * 1467821376 - this.regionX * 2057521088), y + (-374855872 * this.offsetY - 662489152 * this.regionY)};
      }
   }

   /**
    * A byte of zero is dropped, so the result can be shorter than length; e.g. the bytes 72, 0,
    * 105 decode to "Hi" with count 2.
    */
   public static String decodeLatin1(byte[] bytes, int offset, int length, int check) {
      try {
         char[] chars = new char[length];
         int count = 0;

         for(int index = 0; index < length; ++index) {
            if(check == -691006844) {
               throw new IllegalStateException();
            }

            // Masking with 255 reads each byte as 0 to 255, so negative Java bytes do not give
            // negative chars.
            int value = bytes[index + offset] & 255;
            if(0 == value) {
               if(check == -691006844) {
                  throw new IllegalStateException();
               }
            } else {
               lookup: {
                  // bytes 128-159 are mapped through the character table, unmapped ones become '?'
                  if(value >= 128) {
                     if(check == -691006844) {
                        throw new IllegalStateException();
                     }

                     if(value < 160) {
                        if(check == -691006844) {
                           throw new IllegalStateException();
                        }

                        char mapped = CharTable.CHARACTERS[value - 128];
                        if(mapped == 0) {
                           if(check == -691006844) {
                              throw new IllegalStateException();
                           }

                           // A table slot holding zero becomes '?' (63).
                           mapped = 63;
                        }

                        value = mapped;
                        break lookup;
                     }
                  }

                  // Bytes from 1 to 127 and from 160 to 255 map straight to the char of the same
                  // value.
                  value = (char)value;
               }

               char ch = (char)value;
               chars[count++] = ch;
            }
         }

         // Only the first count chars are used, so the buffer's unused tail, left by dropped zero
         // bytes, is ignored.
         return new String(chars, 0, count);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("hu.aa(").append(')').toString());
      }
   }

   /**
    * Has no effect; each readState variant calls it as its last step.
    */
   void finishLoad(int check) {
      try {
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("hu.aa(").append(')').toString());
      }
   }

   @Override
   public int[] localOffsetsAlt2(int level, int x, int y) {
      if(!this.containsTile(level, x, y, (byte) -15)) {
         return null;
      } else {
         return new int[]{x + (this.offsetX * 1467821376 - this.regionX * 2057521088), y + (-374855872 * this.offsetY - 662489152 * this.regionY)};
      }
   }

   @Override
   public void clampAreaBounds(WorldMapArea area) {
      if(-1801331473 * area.minX > -1050807115 * this.offsetX) {
         area.minX = this.offsetX * 1674956955;
      }

      if(303775071 * area.maxX < this.offsetX * -1050807115) {
         area.maxX = this.offsetX * 1807315563;
      }

      if(-1304261075 * area.minY > this.offsetY * -1079598947) {
         area.minY = -1757720015 * this.offsetY;
      }

      if(331468123 * area.maxY < -1079598947 * this.offsetY) {
         area.maxY = -432942233 * this.offsetY;
      }

   }

   @Override
   public boolean isInside(int level, int x, int y) {
      return level < this.plane * 1525469010?false:(level >= 93716787 * this.plane + this.size * 819605986?false:(x >> 6 != this.regionX * -504722145?false:229815584 * this.regionY == y >> 6));
   }

   @Override
   public boolean isInsideAlt(int level, int x, int y) {
      return level < this.plane * 93716787?false:(level >= 93716787 * this.plane + this.size * 1496139295?false:(x >> 6 != this.regionX * -316615858?false:804254994 * this.regionY == y >> 6));
   }

   @Override
   public boolean isInChunk(int x, int y) {
      // Tests only the offset square, with no level check.
      return this.offsetX * -1050807115 != x >> 6?false:y >> 6 == this.offsetY * -1079598947;
   }

   @Override
   public Coordinate toCoordinateChecked(int x, int y) {
      if(!this.isValid(x, y, 1823099884)) {
         return null;
      } else {
         x += this.regionX * 2057521088 - this.offsetX * 1467821376;
         y += this.regionY * 662489152 - 1979159990 * this.offsetY;
         return new Coordinate(93716787 * this.plane, x, y);
      }
   }

   @Override
   public int[] localOffsetsAlt3(int level, int x, int y) {
      if(!this.containsTile(level, x, y, (byte) -81)) {
         return null;
      } else {
         return new int[]{x + (this.offsetX * 1467821376 - this.regionX * 2057521088), y + (-374855872 * this.offsetY - 662489152 * this.regionY)};
      }
   }

   @Override
   public void readState(PacketBuffer2 buffer) {
      // Reads plane and size as unsigned bytes, then regionX, regionY, offsetX and offsetY as
      // unsigned shorts, ten bytes in all, and the same order is used in every reader.
      this.plane = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1940251131;
      this.size = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -108743201;
      this.regionX = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 448573151;
      this.regionY = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 164843745;
      this.offsetX = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1893095837;
      this.offsetY = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1448404405;
      this.finishLoad(1666801720);
   }

   /**
    * Builds a new PacketFactory whose source is the given element.
    */
   public static PacketFactory create(Element element, int check) {
      try {
         PacketFactory factory = new PacketFactory();
         factory.source = element;
         return factory;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("hu.aq(").append(')').toString());
      }
   }

   CollisionMap2() {
   }

   @Override
   public Coordinate toCoordinateLocal(int x, int y) {
      if(!this.isValid(x, y, 1251292022)) {
         return null;
      } else {
         x += this.regionX * 2057521088 - this.offsetX * 1467821376;
         y += this.regionY * 662489152 - -374855872 * this.offsetY;
         return new Coordinate(93716787 * this.plane, x, y);
      }
   }

   @Override
   public void readStateAlt(PacketBuffer2 buffer) {
      this.plane = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1940251131;
      this.size = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -108743201;
      this.regionX = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 448573151;
      this.regionY = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 164843745;
      this.offsetX = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1893095837;
      this.offsetY = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1448404405;
      this.finishLoad(-1040246248);
   }

   @Override
   public void clampAreaAlt(WorldMapArea area) {
      if(-1801331473 * area.minX > 973737578 * this.offsetX) {
         area.minX = this.offsetX * -871185256;
      }

      if(-293564962 * area.maxX < this.offsetX * -1050807115) {
         area.maxX = this.offsetX * 1807315563;
      }

      if(-1508699568 * area.minY > this.offsetY * -1079598947) {
         area.minY = 501448495 * this.offsetY;
      }

      if(331468123 * area.maxY < 1628825492 * this.offsetY) {
         area.maxY = 441558300 * this.offsetY;
      }

   }

   public static int getLevel(WorldMapArea area) {
      if(area == null) {
         area.getTileSizeWide();
      }

      // Returns the area's zoom field multiplied by a constant.
      return 2137511655 * area.zoom;
   }

   void clear() {
   }

   @Override
   public boolean isValid(int x, int y, int check) {
      try {
         // Rejects at once when x >> 6 is not the offset square's X; the check test only runs once
         // X matches, and then y >> 6 must match offsetY.
         if(this.offsetX * -1050807115 != x >> 6) {
            return false;
         } else {
            if(check == 744414295) {
               throw new IllegalStateException();
            } else {
               return y >> 6 == this.offsetY * -1079598947;
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("hu.ae(").append(')').toString());
      }
   }

   @Override
   public void readStateAt(PacketBuffer2 buffer, int check) {
      try {
         this.plane = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1940251131;
         this.size = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -108743201;
         this.regionX = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 448573151;
         this.regionY = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 164843745;
         this.offsetX = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1893095837;
         this.offsetY = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 1448404405;
         // Same ten-byte layout as readState, with any RuntimeException from the buffer rethrown
         // wrapped.
         this.finishLoad(1257063414);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, new StringBuilder().append("hu.ap(").append(')').toString());
      }
   }

}
