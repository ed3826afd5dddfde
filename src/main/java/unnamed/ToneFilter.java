/*
 * Holds a description of two filters and turns it into polynomial coefficients. The read methods
 * fill sectionCounts, gainRange and per-section start and end pitch and gain tables from a
 * PacketBuffer2, and hand extra data to an Envelope when values vary. The compute methods
 * interpolate those tables at position delta (0 gives start, 1 gives end) and make one
 * second-order factor per section. They multiply the factors into the static coefs array and copy
 * it to fixedCoefs as fixed point. Because coefs, fixedCoefs, gainScale and gainFixed are static,
 * all instances share them, so a result must be read before the next compute call.
 */
package unnamed;

public class ToneFilter {

   static final float maxOrder = 8.0F;
   static final float maxGain = 100.0F;
   /**
    * Shared scratch rows, one per filter, of eight entries each: two coefficients per section,
    * overwritten by every compute call that finds sections.
    */
   static float[][] coefs = new float[2][8];
   /**
    * Frequency that pitch 0 maps to in the pitchToHz conversions.
    */
   static final float baseFrequency = 32.703197F;
   /**
    * coefs times 65536, truncated toward zero, so 16 fractional bits; e.g. -1.5 becomes -98304.
    */
   static int[][] fixedCoefs = new int[2][8];
   /**
    * Pitch per [filter][0 start, 1 end][section], in units of 1/8192 octave above baseFrequency.
    */
   int[][][] freqTable;
   /**
    * Linear overall gain, updated only when a compute method runs for filter 0.
    */
   static float gainScale;
   static final int shift = 4;
   /**
    * Sections per filter, taken from the high and low nibble of one read byte.
    */
   int[] sectionCounts;
   /**
    * gainScale times 65536, truncated.
    */
   static int gainFixed;
   /**
    * Gain per [filter][start/end][section]; attenuationAt reads 65536 units as 100 dB.
    */
   int[][][] gainTable;
   /**
    * Overall gain at start and end; the compute methods read 65536 units as 200 dB.
    */
   int[] gainRange;

   /**
    * Despite the name, returns an angle in radians per sample: baseFrequency * 2^pitch * pi over
    * half the sample rate, where the halving is integer division. Example: pitch 0 at 22050 gives
    * 32.703197 * pi / 11025, about 0.00932; pitch 1 doubles it.
    */
   static float pitchToHz(float pitch, int sampleRate) {
      return baseFrequency * (float)Math.pow(2.0D, (double)pitch) * (float)Math.PI / (float)(sampleRate / 2);
   }

   /**
    * Interpolates the section's start and end pitch linearly at delta and scales by 1/8192, so
    * 8192 units make one octave; e.g. start 0, end 8192 and delta 0.5 give pitch 0.5, about 46.25
    * Hz, before pitchToHz converts it.
    */
   float getFrequency(int filter, int section, float delta, int sampleRate) {
      return pitchToHz(((float)(this.freqTable[filter][0][section]) + delta * (float)(this.freqTable[filter][1][section] - this.freqTable[filter][0][section])) * 1.2207031E-4F, sampleRate);
   }

   /**
    * Reads a byte whose high nibble is filter 0's section count and whose low nibble is filter
    * 1's; e.g. 0x21 gives two sections and one. If that byte is nonzero, the stream continues with
    * two gain-range shorts and a modulation mask byte. Then come start pitch and gain shorts for
    * every section, and end pairs only for masked sections.
    */
   final void readCoefficients(PacketBuffer2 buffer, Envelope envelope) {
      int counts = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      this.sectionCounts[0] = counts >> 4;
      this.sectionCounts[1] = counts & 15;
      if(counts != 0) {
         this.gainRange[0] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
         this.gainRange[1] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
         int modulationMask = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);

         int filter;
         int section;
         // All start pairs precede any end pairs, filter 0 first, so the loops must keep this
         // order to stay aligned with the stream.
         for(filter = 0; filter < 2; ++filter) {
            for(section = 0; section < this.sectionCounts[filter]; ++section) {
               this.freqTable[filter][0][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
               this.gainTable[filter][0][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
            }
         }

         // each bit of the mask marks a section whose end values are stored separately
         for(filter = 0; filter < 2; ++filter) {
            for(section = 0; section < this.sectionCounts[filter]; ++section) {
               // Shifts group left to right, giving bit 4*filter+section: filter 0 uses the low
               // nibble and filter 1 the high one, e.g. filter 1 section 2 tests 0x40.
               if((modulationMask & 1 << 4 * filter << section) != 0) {
                  this.freqTable[filter][1][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
                  this.gainTable[filter][1][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
               } else {
                  this.freqTable[filter][1][section] = this.freqTable[filter][0][section];
                  this.gainTable[filter][1][section] = this.gainTable[filter][0][section];
               }
            }
         }

         // Extra envelope data follows only when something varies over delta: a masked section, or
         // gain-range ends that differ.
         if(modulationMask != 0 || this.gainRange[1] != this.gainRange[0]) {
            envelope.readValuesLegacy(buffer);
         }
      } else {
         // Only gainRange is cleared; the tables keep earlier values, which computeCoefficients
         // ignores because both counts are now 0.
         this.gainRange[1] = this.gainRange[0] = 0;
      }

   }

   ToneFilter() {
      this.freqTable = new int[2][2][4];
      this.gainTable = new int[2][2][4];
      this.sectionCounts = new int[2];
      this.gainRange = new int[2];
   }

   /**
    * Same formula as pitchToHz, so the results are identical.
    */
   static float pitchToHzB(float pitch, int sampleRate) {
      return baseFrequency * (float)Math.pow(2.0D, (double)pitch) * (float)Math.PI / (float)(sampleRate / 2);
   }

   /**
    * Another copy of the pitchToHz formula.
    */
   static float pitchToHzC(float pitch, int sampleRate) {
      return baseFrequency * (float)Math.pow(2.0D, (double)pitch) * (float)Math.PI / (float)(sampleRate / 2);
   }

   /**
    * Identical to pitchToHz.
    */
   static float pitchToHzD(float pitch, int sampleRate) {
      return baseFrequency * (float)Math.pow(2.0D, (double)pitch) * (float)Math.PI / (float)(sampleRate / 2);
   }

   public static float frequencyOf(ToneFilter toneFilter, int filter, int section, float delta, int sampleRate) {
      if(toneFilter == null) {
         return toneFilter.attenuationMixed(filter, filter, delta);
      } else {
         // Static form of getFrequency for the given instance: it interpolates that instance's
         // freqTable at delta and converts with pitchToHz.
         float pitch = ((float)(toneFilter.freqTable[filter][0][section]) + delta * (float)(toneFilter.freqTable[filter][1][section] - toneFilter.freqTable[filter][0][section])) * 1.2207031E-4F;
         return pitchToHz(pitch, sampleRate);
      }
   }

   /**
    * Interpolates the section gain at delta, reads 65536 units as 100 dB and returns one minus the
    * linear amplitude 10^(-dB/20). Example: gain 13107 is about 20 dB, which gives amplitude 0.1
    * and result 0.9; gain 0 gives 0.
    */
   float attenuationAt(int filter, int section, float delta) {
      float gain = (float)(this.gainTable[filter][0][section]) + delta * (float)(this.gainTable[filter][1][section] - this.gainTable[filter][0][section]);
      float amplitude = (float)Math.pow(10.0D, (double)(-gain * 0.0015258789F / 20.0F));
      return 1.0F - amplitude;
   }

   /**
    * Same computation as attenuationAt.
    */
   float attenuationAtB(int filter, int section, float delta) {
      float gain = (float)(this.gainTable[filter][0][section]) + delta * (float)(this.gainTable[filter][1][section] - this.gainTable[filter][0][section]);
      float amplitude = (float)Math.pow(10.0D, (double)(-gain * 0.0015258789F / 20.0F));
      return 1.0F - amplitude;
   }


   public static void writeSample(ChangeTracker changeTracker, int value) {
      if(changeTracker == null) {
        changeTracker.pushFlagAt(value);
      }

      // Subtraction binds tighter than &, so the masked index always lies in 0..31 whatever the
      // cursor value; the cursor is advanced before indexing.
      changeTracker.idBuffer[(changeTracker.idCursor += 1840458403) * 1355012363 - 1 & 31] = value;
   }

   public static void readConfig(ToneFilter toneFilter, PacketBuffer2 buffer, Envelope envelope) {

      if(toneFilter == null) {
         toneFilter.readConfigB(buffer, envelope);
      }
      // Static twin of readCoefficients for the given instance, with the same stream layout and
      // the same readValuesLegacy call.
      int counts = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      toneFilter.sectionCounts[0] = counts >> 4;
      toneFilter.sectionCounts[1] = counts & 15;
      if(counts != 0) {
         toneFilter.gainRange[0] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
         toneFilter.gainRange[1] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
         int modulationMask = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);

         int filter;
         int section;
         for(filter = 0; filter < 2; ++filter) {
            for(section = 0; section < toneFilter.sectionCounts[filter]; ++section) {
               toneFilter.freqTable[filter][0][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
               toneFilter.gainTable[filter][0][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
            }
         }

         for(filter = 0; filter < 2; ++filter) {
            for(section = 0; section < toneFilter.sectionCounts[filter]; ++section) {
               if((modulationMask & 1 << 4 * filter << section) != 0) {
                  toneFilter.freqTable[filter][1][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
                  toneFilter.gainTable[filter][1][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
               } else {
                  toneFilter.freqTable[filter][1][section] = toneFilter.freqTable[filter][0][section];
                  toneFilter.gainTable[filter][1][section] = toneFilter.gainTable[filter][0][section];
               }
            }
         }

         if(modulationMask != 0 || toneFilter.gainRange[1] != toneFilter.gainRange[0]) {
            envelope.readValuesLegacy(buffer);
         }
      } else {
          toneFilter.gainRange[1] = toneFilter.gainRange[0] = 0;
      }
   }

   /**
    * Same computation as attenuationAt.
    */
   float attenuationMixed(int filter, int section, float delta) {
      float gain = (float)(this.gainTable[filter][0][section]) + delta * (float)(this.gainTable[filter][1][section] - this.gainTable[filter][0][section]);
      float amplitude = (float)Math.pow(10.0D, (double)(-gain * 0.0015258789F / 20.0F));
      return 1.0F - amplitude;
   }

   /**
    * Same computation as attenuationAt.
    */
   float attenuationAtC(int filter, int section, float delta) {
      float gain = (float)(this.gainTable[filter][0][section]) + delta * (float)(this.gainTable[filter][1][section] - this.gainTable[filter][0][section]);
      float amplitude = (float)Math.pow(10.0D, (double)(-gain * 0.0015258789F / 20.0F));
      return 1.0F - amplitude;
   }

   /**
    * Same result as getFrequency; here the 1/8192 scale is applied to the interpolated pitch in a
    * separate step.
    */
   float frequencyAt(int filter, int section, float delta, int sampleRate) {
      float pitch = (float)(this.freqTable[filter][0][section]) + delta * (float)(this.freqTable[filter][1][section] - this.freqTable[filter][0][section]);
      return pitchToHz(pitch * 1.2207031E-4F, sampleRate);
   }

   /**
    * Same result as getFrequency and frequencyAt.
    */
   float frequencyAtB(int filter, int section, float delta, int sampleRate) {
      float pitch = (float)(this.freqTable[filter][0][section]) + delta * (float)(this.freqTable[filter][1][section] - this.freqTable[filter][0][section]);
      return pitchToHz(pitch * 1.2207031E-4F, sampleRate);
   }

   /**
    * Builds one filter's polynomial at delta and returns its length, twice the section count. It
    * returns 0 and leaves coefs and fixedCoefs unchanged when there are no sections. Each section
    * is a factor 1 + L*z^-1 + S*z^-2 with L = -2*r*cos(angle) and S = r*r, where r comes from
    * AudioMath.attenuationFactor and the angle from getFrequency. coefs[i] holds the coefficient
    * of z^-(i+1), and the leading 1 stays implicit.
    */
   int computeCoefficients(int filter, float delta, int sampleRate) {
      // Filter 0 also refreshes the shared gain: interpolated gainRange times 200/65536 dB, turned
      // into 10^(-dB/20). Example: gainRange 0 gives gainScale 1.0 and gainFixed 65536; about 6554
      // gives about 20 dB and a gainScale near 0.1.
      if(filter == 0) {
         gainScale = (float)Math.pow(0.1D, (double)(((float)(this.gainRange[0]) + delta * (float)(this.gainRange[1] - this.gainRange[0])) * 0.0030517578F / 20.0F));
         gainFixed = (int)(gainScale * 65536.0F);
      }

      if(this.sectionCounts[filter] == 0) {
         return 0;
      } else {
         // The first section seeds the product directly as [L, S].
         float attenuation = AudioMath.attenuationFactor(this, filter, 0, delta);
         coefs[filter][0] = -2.0F * attenuation * (float)Math.cos((double)this.getFrequency(filter, 0, delta, sampleRate));
         coefs[filter][1] = attenuation * attenuation;

         // multiply in one second-order section after another
         for(int section = 1; section < this.sectionCounts[filter]; ++section) {
            float sectionAttenuation = AudioMath.attenuationFactor(this, filter, section, delta);
            float linearTerm = -2.0F * sectionAttenuation * (float)Math.cos((double)this.getFrequency(filter, section, delta, sampleRate));
            float squaredTerm = sectionAttenuation * sectionAttenuation;
            // The two new top entries depend only on the old top entries, so they are written
            // first, before anything they read changes.
            coefs[filter][section * 2 + 1] = coefs[filter][section * 2 - 1] * squaredTerm;
            coefs[filter][section * 2] = coefs[filter][section * 2 - 1] * linearTerm + coefs[filter][section * 2 - 2] * squaredTerm;

            // Runs downward so each update reads lower entries that still hold the previous
            // product; running upward would mix in already updated values.
            for(int index = section * 2 - 1; index >= 2; --index) {
               coefs[filter][index] += coefs[filter][index - 1] * linearTerm + coefs[filter][index - 2] * squaredTerm;
            }

            // The implicit leading 1 adds S to index 1 and L to index 0; index 1 goes first
            // because it reads the old coefs[0]. Example: factors (L1,S1) and (L2,S2) give [L1+L2,
            // S1+L1*L2+S2, L1*S2+S1*L2, S1*S2].
            coefs[filter][1] += coefs[filter][0] * linearTerm + squaredTerm;
            coefs[filter][0] += linearTerm;
         }

         // Only filter 0 carries the overall gain, applied to every coefficient.
         if(filter == 0) {
            for(int index = 0; index < this.sectionCounts[0] * 2; ++index) {
               coefs[0][index] *= gainScale;
            }
         }

         // Fixed point with 16 fractional bits by truncation; e.g. 0.5 becomes 32768 and -0.25
         // becomes -16384.
         for(int index = 0; index < this.sectionCounts[filter] * 2; ++index) {
            fixedCoefs[filter][index] = (int)(coefs[filter][index] * 65536.0F);
         }

         return this.sectionCounts[filter] * 2;
      }
   }

   /**
    * Same steps and shared static outputs as computeCoefficients.
    */
   int computeCoefficientsB(int filter, float delta, int sampleRate) {
      if(filter == 0) {
         gainScale = (float)Math.pow(0.1D, (double)(((float)(this.gainRange[0]) + delta * (float)(this.gainRange[1] - this.gainRange[0])) * 0.0030517578F / 20.0F));
         gainFixed = (int)(gainScale * 65536.0F);
      }

      if(this.sectionCounts[filter] == 0) {
         return 0;
      } else {
         float attenuation = AudioMath.attenuationFactor(this, filter, 0, delta);
         coefs[filter][0] = -2.0F * attenuation * (float)Math.cos((double)this.getFrequency(filter, 0, delta, sampleRate));
         coefs[filter][1] = attenuation * attenuation;

         for(int section = 1; section < this.sectionCounts[filter]; ++section) {
            float sectionAttenuation = AudioMath.attenuationFactor(this, filter, section, delta);
            float linearTerm = -2.0F * sectionAttenuation * (float)Math.cos((double)this.getFrequency(filter, section, delta, sampleRate));
            float squaredTerm = sectionAttenuation * sectionAttenuation;
            coefs[filter][section * 2 + 1] = coefs[filter][section * 2 - 1] * squaredTerm;
            coefs[filter][section * 2] = coefs[filter][section * 2 - 1] * linearTerm + coefs[filter][section * 2 - 2] * squaredTerm;

            for(int index = section * 2 - 1; index >= 2; --index) {
               coefs[filter][index] += coefs[filter][index - 1] * linearTerm + coefs[filter][index - 2] * squaredTerm;
            }

            coefs[filter][1] += coefs[filter][0] * linearTerm + squaredTerm;
            coefs[filter][0] += linearTerm;
         }

         // As in computeCoefficients, only filter 0 is scaled by gainScale.
         if(filter == 0) {
            for(int index = 0; index < this.sectionCounts[0] * 2; ++index) {
               coefs[0][index] *= gainScale;
            }
         }

         for(int index = 0; index < this.sectionCounts[filter] * 2; ++index) {
            fixedCoefs[filter][index] = (int)(coefs[filter][index] * 65536.0F);
         }

         return this.sectionCounts[filter] * 2;
      }
   }

   /**
    * Same stream layout and readValuesLegacy call as readCoefficients.
    */
   final void readCoefficientsB(PacketBuffer2 buffer, Envelope envelope) {
      int counts = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      this.sectionCounts[0] = counts >> 4;
      this.sectionCounts[1] = counts & 15;
      if(counts != 0) {
         this.gainRange[0] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
         this.gainRange[1] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
         int modulationMask = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);

         int filter;
         int section;
         for(filter = 0; filter < 2; ++filter) {
            for(section = 0; section < this.sectionCounts[filter]; ++section) {
               this.freqTable[filter][0][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
               this.gainTable[filter][0][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
            }
         }

         for(filter = 0; filter < 2; ++filter) {
            for(section = 0; section < this.sectionCounts[filter]; ++section) {
               // Bit 4*filter+section of the mask selects a separately stored end pair.
               if((modulationMask & 1 << 4 * filter << section) != 0) {
                  this.freqTable[filter][1][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
                  this.gainTable[filter][1][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
               } else {
                  this.freqTable[filter][1][section] = this.freqTable[filter][0][section];
                  this.gainTable[filter][1][section] = this.gainTable[filter][0][section];
               }
            }
         }

         if(modulationMask != 0 || this.gainRange[1] != this.gainRange[0]) {
            envelope.readValuesLegacy(buffer);
         }
      } else {
         this.gainRange[1] = this.gainRange[0] = 0;
      }

   }

   /**
    * Same stream layout and readValuesLegacy call as readCoefficients.
    */
   final void readCoefficientsC(PacketBuffer2 buffer, Envelope envelope) {
      int counts = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      this.sectionCounts[0] = counts >> 4;
      this.sectionCounts[1] = counts & 15;
      if(counts != 0) {
         this.gainRange[0] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
         this.gainRange[1] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
         int modulationMask = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);

         int filter;
         int section;
         for(filter = 0; filter < 2; ++filter) {
            for(section = 0; section < this.sectionCounts[filter]; ++section) {
               this.freqTable[filter][0][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
               this.gainTable[filter][0][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
            }
         }

         for(filter = 0; filter < 2; ++filter) {
            for(section = 0; section < this.sectionCounts[filter]; ++section) {
               if((modulationMask & 1 << 4 * filter << section) != 0) {
                  this.freqTable[filter][1][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
                  this.gainTable[filter][1][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
               } else {
                  this.freqTable[filter][1][section] = this.freqTable[filter][0][section];
                  this.gainTable[filter][1][section] = this.gainTable[filter][0][section];
               }
            }
         }

         // Envelope data is read only when values vary over delta.
         if(modulationMask != 0 || this.gainRange[1] != this.gainRange[0]) {
            envelope.readValuesLegacy(buffer);
         }
      } else {
         this.gainRange[1] = this.gainRange[0] = 0;
      }

   }

   public static String getName(Descriptor descriptor) {
      return descriptor.name;
   }

   /**
    * Same steps and shared static outputs as computeCoefficients.
    */
   int computeCoefficientsC(int filter, float delta, int sampleRate) {
      if(filter == 0) {
         gainScale = (float)Math.pow(0.1D, (double)(((float)(this.gainRange[0]) + delta * (float)(this.gainRange[1] - this.gainRange[0])) * 0.0030517578F / 20.0F));
         gainFixed = (int)(gainScale * 65536.0F);
      }

      if(this.sectionCounts[filter] == 0) {
         return 0;
      } else {
         float attenuation = AudioMath.attenuationFactor(this, filter, 0, delta);
         coefs[filter][0] = -2.0F * attenuation * (float)Math.cos((double)this.getFrequency(filter, 0, delta, sampleRate));
         coefs[filter][1] = attenuation * attenuation;

         for(int section = 1; section < this.sectionCounts[filter]; ++section) {
            float sectionAttenuation = AudioMath.attenuationFactor(this, filter, section, delta);
            float linearTerm = -2.0F * sectionAttenuation * (float)Math.cos((double)this.getFrequency(filter, section, delta, sampleRate));
            float squaredTerm = sectionAttenuation * sectionAttenuation;
            coefs[filter][section * 2 + 1] = coefs[filter][section * 2 - 1] * squaredTerm;
            coefs[filter][section * 2] = coefs[filter][section * 2 - 1] * linearTerm + coefs[filter][section * 2 - 2] * squaredTerm;

            for(int index = section * 2 - 1; index >= 2; --index) {
               coefs[filter][index] += coefs[filter][index - 1] * linearTerm + coefs[filter][index - 2] * squaredTerm;
            }

            coefs[filter][1] += coefs[filter][0] * linearTerm + squaredTerm;
            coefs[filter][0] += linearTerm;
         }

         if(filter == 0) {
            for(int index = 0; index < this.sectionCounts[0] * 2; ++index) {
               coefs[0][index] *= gainScale;
            }
         }

         // Same 16.16 conversion, e.g. 1.25 becomes 81920.
         for(int index = 0; index < this.sectionCounts[filter] * 2; ++index) {
            fixedCoefs[filter][index] = (int)(coefs[filter][index] * 65536.0F);
         }

         return this.sectionCounts[filter] * 2;
      }
   }

   /**
    * Same layout as readCoefficients, except that varying values send the remaining data to
    * envelope.readValuesAlt rather than readValuesLegacy.
    */
   final void readConfigB(PacketBuffer2 buffer, Envelope envelope) {
      int counts = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
      this.sectionCounts[0] = counts >> 4;
      this.sectionCounts[1] = counts & 15;
      if(counts != 0) {
         this.gainRange[0] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
         this.gainRange[1] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
         int modulationMask = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);

         int filter;
         int section;
         for(filter = 0; filter < 2; ++filter) {
            for(section = 0; section < this.sectionCounts[filter]; ++section) {
               this.freqTable[filter][0][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
               this.gainTable[filter][0][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
            }
         }

         for(filter = 0; filter < 2; ++filter) {
            for(section = 0; section < this.sectionCounts[filter]; ++section) {
               if((modulationMask & 1 << 4 * filter << section) != 0) {
                  this.freqTable[filter][1][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
                  this.gainTable[filter][1][section] = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
               } else {
                  this.freqTable[filter][1][section] = this.freqTable[filter][0][section];
                  this.gainTable[filter][1][section] = this.gainTable[filter][0][section];
               }
            }
         }

         if(modulationMask != 0 || this.gainRange[1] != this.gainRange[0]) {
            envelope.readValuesAlt(buffer);
         }
      } else {
         // A zero count byte clears only gainRange and reads nothing more.
         this.gainRange[1] = this.gainRange[0] = 0;
      }

   }
}
