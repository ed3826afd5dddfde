/*
 * Times two intervals against Clock.currentTime and serializes them with counters as seven shorts.
 * clearTimer stamps cachedDeadline and refreshTimer, refreshDelay or updateTimer later put the
 * elapsed time in posX. setSlot and its twins stamp pendingDeadline and record a slot in flags;
 * tick, step, advance or retreat later put the elapsed time in posY, change ticks and set dirty.
 * Each measurement runs only when the stamp read through its multiplier is not -1, and then
 * restores the field to its constructor value. Numeric fields are stored multiplied by constants
 * and read back through others.
 */
package unnamed;

public class PositionState2 {
   long posZ;
   int flags;
   long pendingDeadline;
   long posY;
   long posX;
   public boolean dirty = false;
   int mode;
   int stage;
   int ticks;
   long cachedDeadline = 6094234636245546895L;
   static final int MAX_SLOTS = 107;
   static long sequence;

   public static void reset(PositionState2 holder, int marker) {
      if(holder == null) {
         holder.clearState(marker);
      }

      try {
         holder.dirty = false;
         holder.stage = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "kk.aj(" + ')');
      }
   }

   public void clearTimer(int marker) {
      try {
         // Stamps the start of the posX interval; calling it again before a measurement just
         // restarts the interval.
         this.cachedDeadline = Clock.currentTime((short)-24230) * -6094234636245546895L;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "kk.aq(" + ')');
      }
   }

   public PositionState2() {
      this.pendingDeadline = 7026342798517098809L;
      this.posY = 0L;
      this.posX = 0L;
      this.posZ = 0L;
      this.flags = 0;
      this.stage = 0;
      this.ticks = 0;
      this.mode = 0;
   }

   /**
    * While an interval is running, any guard other than 8 returns without measuring and leaves the
    * stamp for a later call.
    */
   public void updateTimer(byte guard) {
      try {
         if(-1L != this.cachedDeadline * 5009444784111024273L) {
            if(guard != 8) {
               return;
            }

            // Elapsed time is the current clock minus the stamp read back through its multiplier;
            // the field then returns to its constructor value.
            this.posX = (Clock.currentTime((short)-9044) - this.cachedDeadline * 5009444784111024273L) * 5725321370041496287L;
            this.cachedDeadline = 6094234636245546895L;
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "kk.ah(" + ')');
      }
   }

   /**
    * Stamps pendingDeadline and records slot in flags, which the encoders write as the fourth
    * short; resetSlot, setSlotIndex and initSlot do the same without the wrapper.
    */
   public void setSlot(int slot, byte marker) {
      try {
         this.pendingDeadline = Clock.currentTime((short)-19682) * -7026342798517098809L;
         this.flags = slot * -233250817;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "kk.ae(" + ')');
      }
   }

   public static void advance(PositionState2 holder) {
      if(-1L != holder.pendingDeadline * 5923011749887818487L) {
         holder.posY = (Clock.currentTime((short)-29514) - 5923011749887818487L * holder.pendingDeadline) * -2783713115296007417L;
         holder.pendingDeadline = 7026342798517098809L;
      }

      // retreat subtracts the same constant, so a retreat undoes the count change of one tick.
      holder.ticks += 365913233;
      holder.dirty = true;
   }

   /**
    * With an interval running, a guard other than 1901327958 throws IllegalStateException, which
    * the catch rethrows wrapped. tickChecked, tickDefault and advanceOnce pass exactly that value.
    */
   public void tick(int guard) {
      try {
         if(-1L != 5923011749887818487L * this.pendingDeadline) {
            if(guard != 1901327958) {
               throw new IllegalStateException();
            }

            this.posY = (Clock.currentTime((short)-490) - 5923011749887818487L * this.pendingDeadline) * -2783713115296007417L;
            this.pendingDeadline = 7026342798517098809L;
         }

         this.ticks += 365913233;
         this.dirty = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "kk.az(" + ')');
      }
   }

   /**
    * Writes posX, posY and posZ, each read back, divided by 10 and clamped to 0..65535, then
    * flags, stage, ticks and mode: seven shorts in a fixed order. A read posX of 700000 gives
    * 70000 and is clamped to 65535; 123456 gives 12345; -15 gives -1 and becomes 0.
    */
   public static void writeState(PositionState2 holder, Buffer4 buffer) {
      long x = holder.posX * -1765956747540199137L / 10L;
      if(x < 0L) {
         x = 0L;
      } else if(x > 65535L) {
         x = 65535L;
      }

      Buffer4.writeShort(buffer, (int)x, (byte)32);
      // Integer division truncates toward zero, so readings from -9 to 9 become 0 before any
      // clamping.
      long y = 6277648758429647543L * holder.posY / 10L;
      if(y < 0L) {
         y = 0L;
      } else if(y > 65535L) {
         y = 65535L;
      }

      Buffer4.writeShort(buffer, (int)y, (byte)-3);
      long z = holder.posZ * -7160591717222085347L / 10L;
      if(z < 0L) {
         z = 0L;
      } else if(z > 65535L) {
         z = 65535L;
      }

      Buffer4.writeShort(buffer, (int)z, (byte)-5);
      // These four are not clamped; writeShort gets the full int read back from each field.
      Buffer4.writeShort(buffer, 1239883775 * holder.flags, (byte)75);
      Buffer4.writeShort(buffer, holder.stage * 1725414563, (byte)-73);
      Buffer4.writeShort(buffer, holder.ticks * 948493425, (byte)-43);
      Buffer4.writeShort(buffer, holder.mode * -563830237, (byte)-48);
   }

   public void tickChecked(byte marker) {
      try {
         this.tick(1901327958);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "kk.ap(" + ')');
      }
   }

   /**
    * Same layout as writeState, but with guard 8 or less a coordinate that needs clamping ends the
    * call: it either returns early, leaving only the shorts already written in buffer, or throws
    * IllegalStateException, which the catch wraps. Above 8 it matches encodeTo.
    */
   public void writeTo(Buffer4 buffer, byte guard) {
      try {
         long x = this.posX * -1765956747540199137L / 10L;
         if(x < 0L) {
            if(guard <= 8) {
               return;
            }

            x = 0L;
         } else if(x > 65535L) {
            if(guard <= 8) {
               throw new IllegalStateException();
            }

            x = 65535L;
         }

         Buffer4.writeShort(buffer, (int)x, (byte)94);
         long y = 6277648758429647543L * this.posY / 10L;
         if(y < 0L) {
            if(guard <= 8) {
               throw new IllegalStateException();
            }

            y = 0L;
         } else if(y > 65535L) {
            if(guard <= 8) {
               return;
            }

            y = 65535L;
         }

         Buffer4.writeShort(buffer, (int)y, (byte)8);
         long z = this.posZ * -7160591717222085347L / 10L;
         if(z < 0L) {
            if(guard <= 8) {
               throw new IllegalStateException();
            }

            z = 0L;
         } else if(z > 65535L) {
            if(guard <= 8) {
               return;
            }

            z = 65535L;
         }

         Buffer4.writeShort(buffer, (int)z, (byte)-35);
         Buffer4.writeShort(buffer, 1239883775 * this.flags, (byte)-122);
         Buffer4.writeShort(buffer, this.stage * 1725414563, (byte)5);
         Buffer4.writeShort(buffer, this.ticks * 948493425, (byte)-1);
         Buffer4.writeShort(buffer, this.mode * -563830237, (byte)12);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "kk.aa(" + ')');
      }
   }

   public void step() {
      if(-1L != this.pendingDeadline * 5923011749887818487L) {
         this.posY = (Clock.currentTime((short)-29970) - 5923011749887818487L * this.pendingDeadline) * -2783713115296007417L;
         this.pendingDeadline = 7026342798517098809L;
      }

      this.ticks += 365913233;
      this.dirty = true;
   }

   public void refreshTimer() {
      if(-1L != this.cachedDeadline * 5009444784111024273L) {
         this.posX = (Clock.currentTime((short)-13373) - this.cachedDeadline * 5009444784111024273L) * 5725321370041496287L;
         this.cachedDeadline = 6094234636245546895L;
      }

   }

   public void resetSlot(int slot) {
      this.pendingDeadline = Clock.currentTime((short)-6324) * -7026342798517098809L;
      this.flags = slot * -233250817;
   }

   public void setSlotIndex(int slot) {
      this.pendingDeadline = Clock.currentTime((short)-27822) * -7026342798517098809L;
      this.flags = slot * -233250817;
   }

   public void initSlot(int slot) {
      this.pendingDeadline = Clock.currentTime((short)-4012) * -7026342798517098809L;
      this.flags = slot * -233250817;
   }

   /**
    * Output is identical to writeState and encodeStatic for this instance.
    */
   public void encodeTo(Buffer4 buffer) {
      long x = this.posX * -1765956747540199137L / 10L;
      if(x < 0L) {
         x = 0L;
      } else if(x > 65535L) {
         x = 65535L;
      }

      Buffer4.writeShort(buffer, (int)x, (byte)-57);
      long y = 6277648758429647543L * this.posY / 10L;
      if(y < 0L) {
         y = 0L;
      } else if(y > 65535L) {
         y = 65535L;
      }

      Buffer4.writeShort(buffer, (int)y, (byte)17);
      long z = this.posZ * -7160591717222085347L / 10L;
      if(z < 0L) {
         z = 0L;
      } else if(z > 65535L) {
         z = 65535L;
      }

      Buffer4.writeShort(buffer, (int)z, (byte)-38);
      Buffer4.writeShort(buffer, 1239883775 * this.flags, (byte)73);
      Buffer4.writeShort(buffer, this.stage * 1725414563, (byte)19);
      Buffer4.writeShort(buffer, this.ticks * 948493425, (byte)-42);
      Buffer4.writeShort(buffer, this.mode * -563830237, (byte)37);
   }

   public static void encodeStatic(PositionState2 holder, Buffer4 buffer) {
      long x = holder.posX * -1765956747540199137L / 10L;
      if(x < 0L) {
         x = 0L;
      } else if(x > 65535L) {
         x = 65535L;
      }

      Buffer4.writeShort(buffer, (int)x, (byte)2);
      long y = 6277648758429647543L * holder.posY / 10L;
      if(y < 0L) {
         y = 0L;
      } else if(y > 65535L) {
         y = 65535L;
      }

      Buffer4.writeShort(buffer, (int)y, (byte)-6);
      long z = holder.posZ * -7160591717222085347L / 10L;
      if(z < 0L) {
         z = 0L;
      } else if(z > 65535L) {
         z = 65535L;
      }

      Buffer4.writeShort(buffer, (int)z, (byte)25);
      Buffer4.writeShort(buffer, 1239883775 * holder.flags, (byte)1);
      Buffer4.writeShort(buffer, holder.stage * 1725414563, (byte)15);
      Buffer4.writeShort(buffer, holder.ticks * 948493425, (byte)-45);
      Buffer4.writeShort(buffer, holder.mode * -563830237, (byte)96);
   }

   /**
    * Measures the pending interval the same way tick does, and takes one off ticks.
    */
   public void retreat() {
      if(-1L != this.pendingDeadline * 5923011749887818487L) {
         this.posY = (Clock.currentTime((short)-11960) - 5923011749887818487L * this.pendingDeadline) * -2783713115296007417L;
         this.pendingDeadline = 7026342798517098809L;
      }

      this.ticks -= 365913233;
      this.dirty = true;
   }

   /**
    * Same reset as clearState and the static reset, without the wrapper; ticks, flags and both
    * intervals are left alone.
    */
   public void clearFlags() {
      this.dirty = false;
      this.stage = 0;
   }

   public void resetFlags() {
      this.dirty = false;
      this.stage = 0;
   }

   public void tickDefault() {
      this.tick(1901327958);
   }

   public void refreshDelay() {
      if(-1L != this.cachedDeadline * 5009444784111024273L) {
         this.posX = (Clock.currentTime((short)-26203) - this.cachedDeadline * 5009444784111024273L) * 5725321370041496287L;
         this.cachedDeadline = 6094234636245546895L;
      }

   }

   /**
    * When IndexedValue.isEnabled is false, guard -1 returns false and any other guard throws.
    * Otherwise Scheduler.drawFrustum runs first with the float and offset arguments, and the
    * result is client.containsRect for the model and rectangle.
    */
   public static final boolean checkBounds(Model2 model, int x, int y, int width, int height, float u0, float v0, float u1, float v1, int offsetX, int offsetY, int offsetZ, byte guard) {
      try {
         if(!IndexedValue.isEnabled((byte)-67)) {
            if(guard != -1) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            Scheduler.drawFrustum(u0, v0, u1, v1, offsetX, offsetY, offsetZ, -1832985417);
            return client.containsRect(model, x, y, width, height, -1806647369);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "kk.ab(" + ')');
      }
   }

   /**
    * Unless SortTable.skipRender is set, takes the offset of x and y from the view point, scales
    * it by plane distance over depth for a near plane at 50 and a far plane at Draw.getScale(),
    * maps both points and (0, 0, 0) through the inverse of matrix, and hands the two points,
    * relative to that origin, to IndexComparator.setViewport.
    */
   static void renderPass(Mat4 matrix, int x, int y, int depth, int guard) {
      try {
         if(SortTable.skipRender) {
            if(guard >= -822016425) {
               return;
            }

            return;
         }

         int near = 50;
         int far = Draw.getScale();
         // Multiplication comes before division: with 100 between the view point and y and depth
         // 500, nearY is 50 * 100 / 500 = 10. A depth of 0 throws ArithmeticException, which gets
         // wrapped.
         int nearY = near * (834727747 * SortTable.viewY - y) / depth;
         int nearX = near * (SortTable.viewX * -1484700367 - x) / depth;
         int farX = far * (-1484700367 * SortTable.viewX - x) / depth;
         int farY = (834727747 * SortTable.viewY - y) * far / depth;
         Mat4 inverse;
         // The pool count is shared, so a matrix is taken under the pool lock: the count is
         // decremented before indexing and matrix is copied into that pooled slot. An empty pool
         // builds a new Mat4 from matrix, or throws if guard is -822016425 or more.
         synchronized(Mat4.POOL) {
            if(0 == 1216187657 * Mat4.poolCount) {
               if(guard >= -822016425) {
                  throw new IllegalStateException();
               }

               inverse = new Mat4(matrix);
            } else {
               Mat4.copyOf(Mat4.POOL[(Mat4.poolCount -= 1371410745) * 1216187657], matrix, 241335935);
               inverse = Mat4.POOL[1216187657 * Mat4.poolCount];
            }
         }

         Mat4.invertOf(inverse, 2066244665);
         float[] point = new float[3];
         inverse.transformPointInto(nearX, nearY, near, point, (byte)-3);
         int nearWorldX = (int)point[0];
         int nearWorldY = (int)point[1];
         int nearWorldZ = (int)point[2];
         inverse.transformPointInto(farX, farY, far, point, (byte)-39);
         int farWorldX = (int)point[0];
         int farWorldY = (int)point[1];
         int farWorldZ = (int)point[2];
         // The image of (0, 0, 0) becomes the shared origin, and the near and far points are
         // passed relative to it.
         inverse.transformPointInto(0.0F, 0.0F, 0.0F, point, (byte)-15);
         Location.originX = (int)point[0] * 1758338519;
         FriendNotifier.originY = -1821840519 * (int)point[1];
         Player2.originZ = -1915422391 * (int)point[2];
         IndexComparator.setViewport(nearWorldX - Location.originX * -1786436121, nearWorldY - FriendNotifier.originY * -1382904119, nearWorldZ - -590001927 * Player2.originZ, farWorldX - Location.originX * -1786436121, farWorldY - FriendNotifier.originY * -1382904119, farWorldZ - Player2.originZ * -590001927, -1147445510);
         inverse.release(-924275060);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "kk.ad(" + ')');
      }
   }

   public void advanceOnce() {
      this.tick(1901327958);
   }

   /**
    * Same reset as clearFlags, with a RuntimeException rethrown through ErrorWrapper.wrap.
    */
   public void clearState(int marker) {
      try {
         this.dirty = false;
         this.stage = 0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "kk.aj(" + ')');
      }
   }
}
