/*
 * Loads colour definitions by index and turns their 24-bit RGB values into hue, saturation and
 * lightness, each on a 0-255 scale. getDefinition and fetchDefinition first check a shared cache.
 * On a miss they read bytes from the archive held in LazyValue.cache, which setFileStore or
 * setFileStoreHandle must set beforehand. They then decode the bytes as an opcode stream, run
 * applyRecolour and cache the result. Every int field is stored multiplied by a constant and read
 * back through a getter that multiplies by another constant, so code must go through the getters
 * or repeat their constants.
 */
package unnamed;

public class RecolourDefinition extends AnimableBase {

   /**
    * These opcode values are matched by readOpcode and the readField methods. Opcode 5 is matched
    * as a literal in those methods, not through a constant.
    */
   static final int OPCODE_COLOUR = 1;
   static final int OPCODE_VARIANT = 2;
   static final int OPCODE_MODEL = 7;
   static final int OPCODE_EXTRA = 8;
   static final int OPCODE_SKIP = 9;

   /**
    * getDefinition and fetchDefinition share this cache, which is keyed by definition index and
    * created with size 64, so both methods return the same instance for the same index.
    */
   public static LruCache cache = new LruCache(64);
   static ModelLoader loader;
   /**
    * Holds the read value times -693687161 and is read back through getColour. applyRecolour
    * converts it last, so its HSL is what remains in hue, saturation and lightness.
    */
   public int colour = 0;
   public int variant = -127316247;
   /**
    * The constructor sets this to true and opcode 5 clears it. No opcode sets it back to true.
    */
   public boolean visible;
   /**
    * Opcode 7 sets this field. applyRecolour skips the target conversion when getRecolourTarget()
    * returns -1.
    */
   public int recolourTarget = 1804861231;
   /**
    * hue, saturation and lightness are written by the RGB conversions and checked through the
    * constants that getHue, getSaturation and getLightness use.
    */
   public int hue;
   public int saturation;
   public int lightness;
   /**
    * The three target fields are copied from hue, saturation and lightness right after the
    * recolourTarget RGB is converted, and before the colour conversion overwrites those fields.
    */
   public int hueTarget;
   public int lightnessTarget;
   public int saturationTarget;

   /**
    * Only visible gets a value here. The other fields keep their declared defaults until decoding.
    */
   RecolourDefinition() {
      this.visible = true;
   }

   // Converts a 24-bit RGB value into hue, saturation and lightness in the range 0-255.
   void setHslFromRgbA(int rgb) {
      // Each channel is divided by 256, not 255, so a full channel of 255 becomes 0.99609375 and
      // never reaches 1.0.
      double red = (double)(rgb >> 16 & 255) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hue = 0.0D;
      double saturation = 0.0D;
      // For grey 0x808080, all three channels are 0.5, so lightness is 0.5. Because max equals
      // min, hue and saturation stay 0, and lightness becomes 0.5*256=128.
      double lightness = (min + max) / 2.0D;
      // With max equal to min, the colour has no hue and no saturation, and this check also avoids
      // dividing by max-min=0 below.
      if(max != min) {
         // The two saturation formulas split at lightness 0.5. Each divides the channel spread by
         // the distance from the nearer extreme.
         if(lightness < 0.5D) {
            saturation = (max - min) / (max + min);
         }

         if(lightness >= 0.5D) {
            saturation = (max - min) / (2.0D - max - min);
         }

         // The hue is found in sixths of the colour wheel: it starts at 0, 2 or 4 depending on
         // which channel is largest. For 0x00FF00, green is max, so hue = 2+0 = 2, then 2/6*256 =
         // 85.33, truncated to 85.
         if(red == max) {
            hue = (green - blue) / (max - min);
         } else if(max == green) {
            hue = 2.0D + (blue - red) / (max - min);
         } else if(blue == max) {
            hue = 4.0D + (red - green) / (max - min);
         }
      }

      // Dividing by 6 brings hue to a fraction of a turn. Hue is never clamped, so red-max colours
      // with blue above green give negative values. For 0xFF0080, (0-0.5)/0.996 = -0.502, /6*256 =
      // -21.4, truncated to -21.
      hue /= 6.0D;
      // The (int) cast truncates toward zero before the result is multiplied by the storage
      // constant.
      this.hue = (int)(hue * 256.0D) * 1052034293;
      this.saturation = (int)(saturation * 256.0D) * 1082068489;
      this.lightness = (int)(lightness * 256.0D) * 2144841077;
      // The clamp tests the value getSaturation would return. For 0xFF0000, lightness is 0.498 and
      // saturation is 0.996/0.996 = 1, so 1*256 = 256 exceeds 255 and the stored clamp constant is
      // written instead. Lightness becomes 127.
      if(this.saturation * -679550919 < 0) {
         this.saturation = 0;
      } else if(this.saturation * -679550919 > 255) {
         this.saturation = 1049557751;
      }

      // The lightness is clamped the same way as saturation, testing through getLightness's
      // constant.
      if(this.lightness * 1902115549 < 0) {
         this.lightness = 0;
      } else if(this.lightness * 1902115549 > 255) {
         this.lightness = 1473628043;
      }

   }

   /**
    * The steps are the same as in setHslFromRgbA, writing into this definition's hue, saturation
    * and lightness.
    */
   void setHslFromRgbB(int rgb) {
      double red = (double)(rgb >> 16 & 255) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hue = 0.0D;
      double saturation = 0.0D;
      double lightness = (min + max) / 2.0D;
      if(max != min) {
         if(lightness < 0.5D) {
            saturation = (max - min) / (max + min);
         }

         if(lightness >= 0.5D) {
            saturation = (max - min) / (2.0D - max - min);
         }

         if(red == max) {
            hue = (green - blue) / (max - min);
         } else if(max == green) {
            hue = 2.0D + (blue - red) / (max - min);
         } else if(blue == max) {
            hue = 4.0D + (red - green) / (max - min);
         }
      }

      hue /= 6.0D;
      this.hue = (int)(hue * 256.0D) * 1052034293;
      this.saturation = (int)(saturation * 256.0D) * 1082068489;
      this.lightness = (int)(lightness * 256.0D) * 2144841077;
      if(this.saturation * -679550919 < 0) {
         this.saturation = 0;
      } else if(this.saturation * -679550919 > 255) {
         this.saturation = 1049557751;
      }

      if(this.lightness * 1902115549 < 0) {
         this.lightness = 0;
      } else if(this.lightness * 1902115549 > 255) {
         this.lightness = 1473628043;
      }

   }

   /**
    * The steps are the same as in setHslFromRgbA, writing into this definition's fields.
    */
   void setHslFromRgbC(int rgb) {
      double red = (double)(rgb >> 16 & 255) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hue = 0.0D;
      double saturation = 0.0D;
      double lightness = (min + max) / 2.0D;
      if(max != min) {
         if(lightness < 0.5D) {
            saturation = (max - min) / (max + min);
         }

         if(lightness >= 0.5D) {
            saturation = (max - min) / (2.0D - max - min);
         }

         if(red == max) {
            hue = (green - blue) / (max - min);
         } else if(max == green) {
            hue = 2.0D + (blue - red) / (max - min);
         } else if(blue == max) {
            hue = 4.0D + (red - green) / (max - min);
         }
      }

      hue /= 6.0D;
      this.hue = (int)(hue * 256.0D) * 1052034293;
      this.saturation = (int)(saturation * 256.0D) * 1082068489;
      this.lightness = (int)(lightness * 256.0D) * 2144841077;
      if(this.saturation * -679550919 < 0) {
         this.saturation = 0;
      } else if(this.saturation * -679550919 > 255) {
         this.saturation = 1049557751;
      }

      if(this.lightness * 1902115549 < 0) {
         this.lightness = 0;
      } else if(this.lightness * 1902115549 > 255) {
         this.lightness = 1473628043;
      }

   }

   /**
    * The steps are the same as in setHslFromRgbA, writing into this definition's fields.
    */
   void setHslFromRgbD(int rgb) {
      double red = (double)(rgb >> 16 & 255) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hue = 0.0D;
      double saturation = 0.0D;
      double lightness = (min + max) / 2.0D;
      if(max != min) {
         if(lightness < 0.5D) {
            saturation = (max - min) / (max + min);
         }

         if(lightness >= 0.5D) {
            saturation = (max - min) / (2.0D - max - min);
         }

         if(red == max) {
            hue = (green - blue) / (max - min);
         } else if(max == green) {
            hue = 2.0D + (blue - red) / (max - min);
         } else if(blue == max) {
            hue = 4.0D + (red - green) / (max - min);
         }
      }

      hue /= 6.0D;
      this.hue = (int)(hue * 256.0D) * 1052034293;
      this.saturation = (int)(saturation * 256.0D) * 1082068489;
      this.lightness = (int)(lightness * 256.0D) * 2144841077;
      if(this.saturation * -679550919 < 0) {
         this.saturation = 0;
      } else if(this.saturation * -679550919 > 255) {
         this.saturation = 1049557751;
      }

      if(this.lightness * 1902115549 < 0) {
         this.lightness = 0;
      } else if(this.lightness * 1902115549 > 255) {
         this.lightness = 1473628043;
      }

   }

   /**
    * Sets the shared archive that getDefinition and fetchDefinition read from. It has to be called
    * before the first cache miss.
    */
   public static void setFileStoreHandle(Archive2 archive) {
      LazyValue.cache = archive;
   }

   /**
    * Sets the same static archive as setFileStoreHandle.
    */
   public static void setFileStore(Archive2 archive) {
      LazyValue.cache = archive;
   }

   public static void setHslFromRgbOn(RecolourDefinition target, int rgb) {
      if(target == null) {
         target.applyRecolourFourth();
      }

      // From here on, the RGB-to-HSL steps are the same as in setHslFromRgbA, but they write into
      // the given target instead of this.
      double red = (double)(rgb >> 16 & 255) / 256.0D;
      double green = (double)(rgb >> 8 & 255) / 256.0D;
      double blue = (double)(rgb & 255) / 256.0D;
      double min = red;
      if(green < red) {
         min = green;
      }

      if(blue < min) {
         min = blue;
      }

      double max = red;
      if(green > red) {
         max = green;
      }

      if(blue > max) {
         max = blue;
      }

      double hue = 0.0D;
      double saturation = 0.0D;
      double lightness = (min + max) / 2.0D;
      if(max != min) {
         if(lightness < 0.5D) {
            saturation = (max - min) / (max + min);
         }

         if(lightness >= 0.5D) {
            saturation = (max - min) / (2.0D - max - min);
         }

         if(red == max) {
            hue = (green - blue) / (max - min);
         } else if(max == green) {
            hue = 2.0D + (blue - red) / (max - min);
         } else if(blue == max) {
            hue = 4.0D + (red - green) / (max - min);
         }
      }

      hue /= 6.0D;
      target.hue = (int)(hue * 256.0D) * 1052034293;
      target.saturation = (int)(saturation * 256.0D) * 1082068489;
      target.lightness = (int)(lightness * 256.0D) * 2144841077;
      if(target.saturation * -679550919 < 0) {
         target.saturation = 0;
      } else if(target.saturation * -679550919 > 255) {
         target.saturation = 1049557751;
      }

      if(target.lightness * 1902115549 < 0) {
         target.lightness = 0;
      } else if(target.lightness * 1902115549 > 255) {
         target.lightness = 1473628043;
      }

   }

   /**
    * Each getter multiplies its stored field by the constant the rest of the code also uses when
    * it compares or converts that field.
    */
   public int getSaturation() {
      return this.saturation * -679550919;
   }

   public int getVariant() {
      return this.variant * -437676377;
   }

   public int getLightnessTarget() {
      return this.lightnessTarget * -480967811;
   }

   public int getColour() {
      return this.colour * 2092030263;
   }

   public int getLightness() {
      return this.lightness * 1902115549;
   }

   public int getHueTarget() {
      return this.hueTarget * 364416317;
   }

   public int getHue() {
      return this.hue * 840091485;
   }

   public int getSaturationTarget() {
      return this.saturationTarget * -1156689837;
   }

   public int getRecolourTarget() {
      return this.recolourTarget * -380872655;
   }

   /**
    * This runs the same recolour step that getDefinition applies after decoding. The flag value
    * does not trigger the guard in applyRecolour.
    */
   public void prepare() {
      this.applyRecolour(-1766938555);
   }

   /**
    * The value 2139415700 is above 2136194687, so decode returns normally when it reaches the zero
    * terminator.
    */
   public void decodeInto(PacketBuffer2 buffer, int index) {
      this.decode(buffer, index, 2139415700);
   }

   /**
    * A cache hit returns the shared instance, so changes made to it are seen by all later callers
    * for that index.
    */
   public static RecolourDefinition getDefinition(int index) {
      RecolourDefinition cached = (RecolourDefinition)cache.get(index);
      if(null != cached) {
         return cached;
      } else {
         // This asks the archive in LazyValue.cache for entry index under 4. If the archive has
         // not been set, this call has nothing to read from.
         byte[] data = LazyValue.cache.getFile(4, index, 409847397);
         RecolourDefinition created = new RecolourDefinition();
         // If there is no data, the definition keeps its constructor defaults but still goes
         // through applyRecolour and is cached, so a missing entry is not requested again while it
         // stays cached.
         if(null != data) {
            // The value 2144592007 is above 2136194687, so reaching the terminator returns instead
            // of throwing.
            created.decode(new PacketBuffer2(data), index, 2144592007);
         }

         created.applyRecolour(-283449499);
         // The definition is cached only after applyRecolour, so cached entries already have their
         // HSL fields filled in.
         cache.put(created, index);
         return created;
      }
   }

   /**
    * This does the same conversion as setHslFromRgbA on target. Every branch compares check with
    * 1355816928, and only that value throws or returns early. All shown callers pass other values,
    * so the conversion runs to the end.
    */
   public static void applyRgbTo(RecolourDefinition target, int rgb, int check) {
      if (target == null) {
         target.setHslFromRgbChecked(rgb, rgb);
         return;
      }
      try {
         double red = (double)(rgb >> 16 & 255) / 256.0;
         double green = (double)(rgb >> 8 & 255) / 256.0;
         double blue = (double)(rgb & 255) / 256.0;
         double min = red;
         if (green < red) {
            if (check == 1355816928) {
               throw new IllegalStateException();
            }
            min = green;
         }
         if (blue < min) {
            if (check == 1355816928) {
               throw new IllegalStateException();
            }
            min = blue;
         }
         double max = red;
         if (green > red) {
            max = green;
         }
         if (blue > max) {
            max = blue;
         }
         double hue = 0.0;
         double saturation = 0.0;
         double lightness = (min + max) / 2.0;
         if (max != min) {
            if (check == 1355816928) {
               throw new IllegalStateException();
            }
            if (lightness < 0.5) {
               if (check == 1355816928) {
                  return;
               }
               saturation = (max - min) / (max + min);
            }
            if (lightness >= 0.5) {
               if (check == 1355816928) {
                  throw new IllegalStateException();
               }
               saturation = (max - min) / (2.0 - max - min);
            }
            if (red == max) {
               hue = (green - blue) / (max - min);
            } else if (max == green) {
               if (check == 1355816928) {
                  throw new IllegalStateException();
               }
               hue = 2.0 + (blue - red) / (max - min);
            } else if (blue == max) {
               if (check == 1355816928) {
                  throw new IllegalStateException();
               }
               hue = 4.0 + (red - green) / (max - min);
            }
         }
         hue /= 6.0;
         target.hue = (int)(hue * 256.0) * 1052034293;
         target.saturation = (int)(saturation * 256.0) * 1082068489;
         target.lightness = (int)(lightness * 256.0) * 2144841077;
         if (target.saturation * -679550919 < 0) {
            if (check == 1355816928) {
               throw new IllegalStateException();
            }
            target.saturation = 0;
         } else if (target.saturation * -679550919 > 255) {
            if (check == 1355816928) {
               throw new IllegalStateException();
            }
            target.saturation = 1049557751;
         }
         if (target.lightness * 1902115549 < 0) {
            if (check == 1355816928) {
               throw new IllegalStateException();
            }
            target.lightness = 0;
         } else if (target.lightness * 1902115549 > 255) {
            target.lightness = 1473628043;
         }
      } catch (RuntimeException e) {
         // Any RuntimeException, including the ones the check branches throw, is rethrown through
         // ExceptionWrapper.wrap with this method's label.
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ns.ap(").append(')').toString());
      }
   }

   /**
    * If the flag equals -1358279414, this throws before converting anything. The shown callers
    * pass -1766938555, -283449499 and 58807449.
    */
   void applyRecolour(int flag) {
      try {
         if(-1 != this.recolourTarget * -380872655) {
            if(flag == -1358279414) {
               throw new IllegalStateException();
            }

            // The target colour is converted first because the second applyRgbTo call overwrites
            // hue, saturation and lightness. Reversing the order would leave the target fields
            // holding colour's HSL.
            applyRgbTo(this, -380872655 * this.recolourTarget, 234961093);
            // These copies re-encode the just-computed HSL into the target fields using their own
            // constants, which are the ones matching getHueTarget, getSaturationTarget and
            // getLightnessTarget.
            this.hueTarget = 953222305 * this.hue;
            this.saturationTarget = this.saturation * 1665625027;
            this.lightnessTarget = this.lightness * -1021857055;
         }

         // This runs whether or not there is a target, so hue, saturation and lightness always end
         // up describing colour. A colour of 0 gives black, with HSL 0, 0, 0.
         applyRgbTo(this, 2092030263 * this.colour, -1644349197);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ns.ae(").append(')').toString());
      }
   }

   /**
    * The short s guards every case, but the callers shown pass 14641, 15469, 29401 or 737, all
    * above 247, so no guard fires. An opcode not listed consumes no bytes, so the next byte is
    * read as a new opcode.
    */
   void readOpcode(PacketBuffer2 buffer, int opcode, int index, short s) {
      try {
         switch (opcode) {
            case OPCODE_COLOUR:
               if (s <= 247) {
                  throw new IllegalStateException();
               }
               // getColour later passes this value to the RGB conversion, which uses only its low
               // 24 bits.
               this.colour = buffer.readMedium(1606286834) * -693687161;
               break;
            case OPCODE_VARIANT:
               if (s <= 247) {
                  return;
               }
               // This reads a single unsigned byte from 0 to 255 and stores it through the variant
               // constant.
               this.variant = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) * 127316247;
               break;
            case 5:
               if (s <= 247) {
                  return;
               }
               // This opcode carries no payload bytes.
               this.visible = false;
            break;
            case OPCODE_MODEL:
               if (s <= 247) {
                  throw new IllegalStateException();
               }
               // The value stored here becomes the RGB that applyRecolour converts into the target
               // fields, unless getRecolourTarget() returns -1.
               this.recolourTarget = buffer.readMedium(1799407108) * -1804861231;
               break;
            case OPCODE_EXTRA:
               if (s <= 247) {
                  throw new IllegalStateException();
               }
               // Opcode 8 reads nothing and changes no field.
               break;
            case OPCODE_SKIP:
               if (s <= 247) {
                  throw new IllegalStateException();
               }
               // Opcode 9 carries one byte that is read and thrown away, keeping the stream in
               // step.
               PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
               break;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ns.aj(").append(')').toString());
      }

   }

   // Reads opcodes until a zero terminator.
   void decode(PacketBuffer2 buffer, int index, int arg) {
      try {
         while(true) {
            // Each opcode is one unsigned byte, and 0 ends the stream.
            int type = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
            if(type == 0) {
               // Throwing here depends only on arg. Every caller shown passes a value above
               // 2136194687, so the terminator returns normally.
               if(arg <= 2136194687) {
                  throw new IllegalStateException();
               }

               return;
            }

            // readOpcode reads each opcode's payload before the loop reads the next type byte. The
            // buffer position carries over between iterations.
            this.readOpcode(buffer, type, index, (short)14641);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ns.az(").append(')').toString());
      }
   }

   public static void verify(Struct struct) {
      if (struct == null) {
         struct.onEnd();
         return;
      }
   }

   /**
    * This has the same layout as applyRecolour, but multiplies recolourTarget, colour and the
    * copied HSL by different constants than the getters use.
    */
   void applyRecolourFifth() {
      if(-1 != this.recolourTarget * -380872655) {
         applyRgbTo(this, 1190912818 * this.recolourTarget, 1619613580);
         this.hueTarget = -1062946937 * this.hue;
         this.saturationTarget = this.saturation * -540702119;
         this.lightnessTarget = this.lightness * -1021857055;
      }

      applyRgbTo(this, -1056164028 * this.colour, -495449048);
   }

   /**
    * This follows applyRecolour's order, converting the target first and then colour, with
    * different constants for the colour multiplier and two of the copies.
    */
   void applyRecolourSecond() {
      if(-1 != this.recolourTarget * -380872655) {
         applyRgbTo(this, -380872655 * this.recolourTarget, 1801791418);
         this.hueTarget = 953222305 * this.hue;
         this.saturationTarget = this.saturation * 1395639069;
         this.lightnessTarget = this.lightness * 1226289621;
      }

      applyRgbTo(this, 808182499 * this.colour, -64123304);
   }

   /**
    * The opcode mapping matches readOpcode without the s guards or exception wrapping. Opcode 8
    * reads nothing, and unlisted opcodes read nothing.
    */
   void readField(PacketBuffer2 buffer, int opcode, int index) {
      if(opcode == OPCODE_COLOUR) {
         this.colour = buffer.readMedium(1649099985) * -693687161;
      } else if(opcode == OPCODE_VARIANT) {
         this.variant = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) * 127316247;
      } else if(5 == opcode) {
         this.visible = false;
      } else if(opcode == OPCODE_MODEL) {
         this.recolourTarget = buffer.readMedium(1257288584) * -1804861231;
      } else if(OPCODE_EXTRA != opcode && opcode == OPCODE_SKIP) {
         PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      }

   }

   /**
    * This follows the same steps and constants as applyRecolour, without the flag guard or
    * exception wrapping.
    */
   void applyRecolourThird() {
      if(-1 != this.recolourTarget * -380872655) {
         applyRgbTo(this, -380872655 * this.recolourTarget, -771987172);
         this.hueTarget = 953222305 * this.hue;
         this.saturationTarget = this.saturation * 1665625027;
         this.lightnessTarget = this.lightness * -1021857055;
      }

      applyRgbTo(this, 2092030263 * this.colour, 953638971);
   }

   /**
    * This uses the same opcodes, payload sizes and constants as readField.
    */
   void readFieldAlt(PacketBuffer2 buffer, int opcode, int index) {
      if(opcode == OPCODE_COLOUR) {
         this.colour = buffer.readMedium(1803918248) * -693687161;
      } else if(opcode == OPCODE_VARIANT) {
         this.variant = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) * 127316247;
      } else if(5 == opcode) {
         this.visible = false;
      } else if(opcode == OPCODE_MODEL) {
         this.recolourTarget = buffer.readMedium(1796443476) * -1804861231;
      } else if(OPCODE_EXTRA != opcode && opcode == OPCODE_SKIP) {
         PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      }
   }

   /**
    * This uses the same opcodes and payload sizes as readField, but multiplies colour, variant and
    * recolourTarget by different constants.
    */
   void readFieldThird(PacketBuffer2 buffer, int opcode, int index) {
      if(opcode == OPCODE_COLOUR) {
         this.colour = buffer.readMedium(1374813687) * -1590184455;
      } else if(opcode == OPCODE_VARIANT) {
         this.variant = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) * 913413829;
      } else if(5 == opcode) {
         this.visible = false;
      } else if(opcode == OPCODE_MODEL) {
         this.recolourTarget = buffer.readMedium(1706344886) * -1691436717;
      } else if(OPCODE_EXTRA != opcode && opcode == OPCODE_SKIP) {
         PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      }
   }

   /**
    * This matches applyRecolourThird except for the constant used when copying hue into hueTarget.
    */
   void applyRecolourFourth() {
      if(-1 != this.recolourTarget * -380872655) {
         applyRgbTo(this, -380872655 * this.recolourTarget, -1827194262);
         this.hueTarget = -1226538537 * this.hue;
         this.saturationTarget = this.saturation * 1665625027;
         this.lightnessTarget = this.lightness * -1021857055;
      }

      applyRgbTo(this, 2092030263 * this.colour, 1632326591);
   }

   void setHslFromRgbChecked(int rgb, int check) {
      try {
         // The channel split, the min and max steps, and the check-value branches match
         // applyRgbTo. Only the fields written after the conversion differ.
         double red = (double)(rgb >> 16 & 255) / 256.0D;
         double green = (double)(rgb >> 8 & 255) / 256.0D;
         double blue = (double)(rgb & 255) / 256.0D;
         double min = red;
         if (green < red) {
            if (check == 1355816928) {
               throw new IllegalStateException();
            }
            min = green;
         }
         if (blue < min) {
            if (check == 1355816928) {
               throw new IllegalStateException();
            }
            min = blue;
         }
         double max = red;
         if (green > red) {
            max = green;
         }
         if (blue > max) {
            max = blue;
         }
         double hue = 0.0D;
         double saturation = 0.0D;
         double lightness = (min + max) / 2.0D;
         if (max != min) {
            if (check == 1355816928) {
               throw new IllegalStateException();
            }
            if (lightness < 0.5D) {
               if (check == 1355816928) {
                  return;
               }
               saturation = (max - min) / (max + min);
            }
            if (lightness >= 0.5D) {
               if (check == 1355816928) {
                  throw new IllegalStateException();
               }
               saturation = (max - min) / (2.0D - max - min);
            }
            if (red == max) {
               hue = (green - blue) / (max - min);
            } else if (max == green) {
               if (check == 1355816928) {
                  throw new IllegalStateException();
               }
               hue = 2.0D + (blue - red) / (max - min);
            } else if (blue == max) {
               if (check == 1355816928) {
                  throw new IllegalStateException();
               }
               hue = 4.0D + (red - green) / (max - min);
            }
         }
         hue /= 6.0D;
         this.hue = (int) (hue * 256.0D) * 1052034293;
         this.hueTarget = (int) (saturation * 256.0D) * 1082068489;
         this.hueTarget = (int) (lightness * 256.0D) * 2144841077;
         if (this.hue * -679550919 < 0) {
            if (check == 1355816928) {
               throw new IllegalStateException();
            }
            this.lightness = 0;
         } else if (this.saturation * -679550919 > 255) {
            if (check == 1355816928) {
               throw new IllegalStateException();
            }
            this.recolourTarget = 1049557751;
         }
         if (this.hue * 1902115549 < 0) {
            if (check == 1355816928) {
               throw new IllegalStateException();
            }
            this.lightnessTarget = 0;
         } else if (this.hue * 1902115549 > 255) {
            this.hueTarget = 1473628043;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, new StringBuilder().append("ns.ap(").append(')').toString());
      }
   }

   /**
    * This works like getDefinition and shares its cache and archive. Its decode argument
    * 2138378243 is also above 2136194687, and its applyRecolour flag 58807449 does not hit the
    * guard.
    */
   public static RecolourDefinition fetchDefinition(int index) {
      RecolourDefinition cached = (RecolourDefinition)cache.get(index);
      if(null != cached) {
         return cached;
      } else {
         byte[] data = LazyValue.cache.getFile(4, index, 409847397);
         RecolourDefinition created = new RecolourDefinition();
         if(null != data) {
            created.decode(new PacketBuffer2(data), index, 2138378243);
         }

         created.applyRecolour(58807449);
         cache.put(created, index);
         return created;
      }
   }

   /**
    * This loop reads opcodes until a zero byte, without exception wrapping. The value 15469 passes
    * every readOpcode guard.
    */
   void decodeLoop(PacketBuffer2 buffer, int index) {
      while(true) {
         int type = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
         if(type == 0) {
            return;
         }

         this.readOpcode(buffer, type, index, (short)15469);
      }
   }

   /**
    * This is the same loop as decodeLoop. The value 29401 passes every readOpcode guard.
    */
   void readLoop(PacketBuffer2 buffer, int index) {
      while(true) {
         int type = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
         if(type == 0) {
            return;
         }

         this.readOpcode(buffer, type, index, (short)29401);
      }
   }

   /**
    * This is the same loop as decodeLoop. The value 737 is above 247, so readOpcode handles each
    * opcode normally.
    */
   void readTrailer(PacketBuffer2 buffer, int index) {
      while(true) {
         int type = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
         if(type == 0) {
            return;
         }

         this.readOpcode(buffer, type, index, (short)737);
      }
   }

}
