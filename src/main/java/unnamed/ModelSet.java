/*
 * Holds per-slot Mat4 matrices read from a PacketBuffer and derives several lazily cached matrices
 * from them, some combined with an optional parent ModelSet. The constructor reads the matrices
 * and then calls rebuild, which fills the per-slot sizes, positions and rotations arrays that the
 * float[] getters return. Matrix getters fill caches on first use: parentCache holds a model
 * combined with the parent chain and cachedModels holds its inverse. combinedModel and
 * alternateModel are single matrices guarded by the dirty and needsRebuild flags, which setBase
 * raises. A static lastIndexOf helper searches a ValueArray backwards.
 */
package unnamed;

public class ModelSet {
   /**
    * Set only through setBase or replaceBase and returned by the base getters; the combined
    * matrices are built from getSourceModel rather than from this field.
    */
   Mat4 baseModel;
   /**
    * Reused matrix holding the render-slot source combined with the parent chain; it is current
    * while dirty is false.
    */
   Mat4 combinedModel;
   public ModelSet parent;
   public final int flags;
   /**
    * Guards alternateModel; cleared by the first getAlternate call after it is raised and raised
    * again by setBase.
    */
   boolean needsRebuild;
   /**
    * Lazily filled inverses of the parentCache entries, shared by getCachedModel, cachedCopy,
    * cachedInverted and ensureCached, so whichever of them runs first fills a slot.
    */
   Mat4[] cachedModels;
   /**
    * Per-slot Euler angles of the inverted model, refilled by rebuildAll and rebuildOffsets.
    */
   float[][] sizes;
   /**
    * Per-slot translation taken from m12, m13 and m14 of the uninverted model.
    */
   float[][] positions;
   /**
    * Per-slot arrays returned by Mat4.basisAxes.
    */
   float[][] rotations;
   final Mat4[] models;
   /**
    * Per-slot model combined with the parent's same-slot matrix; without a parent the entry is the
    * models element itself, not a copy.
    */
   Mat4[] parentCache;
   /**
    * One matrix shared by all slots: it holds the result for whichever slot first called
    * getAlternate after needsRebuild was raised.
    */
   Mat4 alternateModel;
   /**
    * Position of this set's entry in RenderContext.slots; it must be in range before
    * getSourceModel, resolveParent or fetchModel run.
    */
   public int index;
   /**
    * Guards combinedModel; raised only by setBase and replaceBase on this set, so a changed parent
    * does not mark its children dirty.
    */
   boolean dirty;
   static final int SIZE_LIMIT = 92;

   public ModelSet(int count, PacketBuffer buffer, boolean flag) {
      this.needsRebuild = true;
      this.dirty = true;
      // The product wraps in int arithmetic, so flags can be negative even when readSmart returns
      // a positive value.
      this.flags = buffer.readSmart(0) * -1491846689;
      // All three matrix arrays have length count; every per-slot method assumes slot is in
      // 0..count-1.
      this.models = new Mat4[count];
      this.parentCache = new Mat4[count];
      this.cachedModels = new Mat4[count];
      this.baseModel = new Mat4();
      this.combinedModel = new Mat4();
      this.alternateModel = new Mat4();

      // Each slot reads one Mat4 and then three readFloat values that are not kept.
      for(int i = 0; i < count; ++i) {
         this.models[i] = new Mat4(buffer, flag);
         buffer.readFloat(0);
         buffer.readFloat(0);
         buffer.readFloat(0);
      }

      // Must run after the loop, because rebuildAll reads every models entry to derive sizes,
      // positions and rotations.
      this.rebuild();
   }

   Mat4 getModelSlot(int slot) {
      return this.models[slot];
   }

   Mat4 peekModelSlot(int slot) {
      return this.models[slot];
   }

   /**
    * This clears only this slot's parentCache entry. The mirrored getters index parentCache, so
    * the entry is filled again on next use.
    */
   public void clearSlot(int slot) {
      this.models[slot] = null;
      this.parentCache[slot] = null;
   }

   public void rebuild() {
      this.rebuildAll(-1826000132);
   }

   /**
    * Allocates fresh per-slot arrays and, for each slot, derives the angles from an inverted
    * pooled copy so the stored model stays unchanged; the pooled matrix goes back to SizeMode
    * after the loop.
    */
   void rebuildAll(int check) {
      try {
         // The sizes and rotations rows allocated here are replaced by the arrays that
         // eulerAnglesChecked and basisAxes return; only the positions rows are written in place.
         this.sizes = new float[this.models.length][3];
         this.positions = new float[this.models.length][3];
         this.rotations = new float[this.models.length][3];
         Mat4 temp = SizeMode.acquirePooled(-917615922);

         for(int i = 0; i < this.models.length; ++i) {
            Mat4 model = this.getModelAt(i, 720401449);
            Mat4.copy(temp, model, -546471939);
            Mat4.invertMatrix(temp, 2045627355);
            float[] angles = temp.eulerAnglesChecked(-857996442);
            this.sizes[i] = angles;
            this.positions[i][0] = model.m12;
            this.positions[i][1] = model.m13;
            this.positions[i][2] = model.m14;
            float[] axes = model.basisAxes(1697777184);
            this.rotations[i] = axes;
         }

         temp.release(1138986576);
      } catch (RuntimeException e) {
         // The exception is rethrown as whatever ErrorContext.wrap returns, tagged with a short
         // label.
         throw ErrorContext.wrap(e, new StringBuilder().append("ru.aq(").append(')').toString());
      }
   }

   /**
    * Performs the same derivation as rebuildAll without wrapping exceptions.
    */
   void rebuildOffsets() {
      this.sizes = new float[this.models.length][3];
      this.positions = new float[this.models.length][3];
      this.rotations = new float[this.models.length][3];
      Mat4 temp = SizeMode.acquirePooled(-1098814065);

      for(int i = 0; i < this.models.length; ++i) {
         Mat4 model = this.getModelAt(i, -2062150582);
         Mat4.copy(temp, model, -458175543);
         Mat4.invertMatrix(temp, 2084516157);
         float[] angles = temp.eulerAnglesChecked(-2091139065);
         this.sizes[i] = angles;
         this.positions[i][0] = model.m12;
         this.positions[i][1] = model.m13;
         this.positions[i][2] = model.m14;
         float[] axes = model.basisAxes(-1320988284);
         this.rotations[i] = axes;
      }

      temp.release(1465741735);
   }

   /**
    * Returns the stored array, not a copy, so writes by the caller change this set's state until
    * the next rebuild.
    */
   public float[] getPosition(int slot) {
      return getPositionOf(this, slot, 2074217101);
   }

   public float[] getSize(int slot) {
      return this.getSizeChecked(slot, 2120879672);
   }

   public float[] getRotation(int slot) {
      return this.getRotationSafe(slot, (byte)8);
   }

   public Mat4 getCachedBase(int slot) {
      return this.getCachedModel(slot, (byte)75);
   }

   public Mat4 getRawModel(int slot) {
      return this.getModelAt(slot, 720401449);
   }

   public Mat4 getModelCopy(int slot) {
      return this.getMirroredCopy(slot, (byte)-14);
   }

   public Mat4 getAlternate(int slot) {
      // Example: after setBase, getAlternate(2) stores slot 2's cached inverse times the combined
      // matrix; a following getAlternate(5) returns that same slot-2 result until needsRebuild is
      // raised again.
      if(this.needsRebuild) {
         Mat4.copy(this.alternateModel, this.getCachedModel(slot, (byte)32), 132956982);
         this.alternateModel.multiplyInPlace(this.getCombinedFor(217380213), (byte)84);
         this.needsRebuild = false;
      }

      return this.alternateModel;
   }

   /**
    * Same computation as getAlternate; when a rebuild is pending, check must be below -1494016784,
    * or an IllegalStateException is thrown and wrapped.
    */
   public Mat4 getAlternateChecked(int slot, int check) {
      try {
         if(this.needsRebuild) {
            if(check >= -1494016784) {
               throw new IllegalStateException();
            }

            Mat4.copy(this.alternateModel, this.getCachedModel(slot, (byte)75), 390361493);
            this.alternateModel.multiplyInPlace(this.getCombinedFor(217380213), (byte)88);
            this.needsRebuild = false;
         }

         return this.alternateModel;
      } catch (RuntimeException e) {
         throw ErrorContext.wrap(e, new StringBuilder().append("ru.ai(").append(')').toString());
      }
   }

   public void setModel(Mat4 model) {
      setBase(this, model, (byte)122);
   }

   /**
    * Reads the source matrix of this set's entry in the shared RenderContext.
    */
   public Mat4 getSourceModel(int check) {
      RenderContext context = RenderContext.shared;
      RenderSlot slot = context.slots[this.index];
      return slot.source;
   }

   float[] getRotationSafe(int slot, byte check) {
      try {
         return this.rotations[slot];
      } catch (RuntimeException e) {
         throw ErrorContext.wrap(e, new StringBuilder().append("ru.ab(").append(')').toString());
      }
   }

   /**
    * Recomputes combinedModel only while dirty: it copies the render source, then multiplies in
    * place by the parent's combined matrix, which recurses up the parent chain.
    */
   public static Mat4 getDerivedOf(ModelSet set) {
      if(set.dirty) {
         Mat4.copy(set.combinedModel, set.getSourceModel(-1339449965), -23941642);
         if(set.parent != null) {
            set.combinedModel.multiplyInPlace(set.parent.getCombinedFor(217380213), (byte)70);
         }

         set.dirty = false;
      }

      return set.combinedModel;
   }

   public Mat4 getPrimaryModel() {
      return this.baseModel;
   }

   public Mat4 getMainModel() {
      return this.baseModel;
   }

   public Mat4 getRootModel() {
      return this.baseModel;
   }

   Mat4 getMirroredCopy(int slot, byte check) {
      // A cached entry is returned even if models or the parent change later; clearSlot drops it.
      Mat4 model = this.parentCache[slot];
      if(model == null) {
         model = this.getRawModel(slot);
         if(this.parent != null) {
            // Copying first keeps the models entry itself from being multiplied by the parent
            // matrix.
            model = new Mat4(model);
            // The parent is asked for the same slot index, so it needs at least slot+1 models.
            model.multiplyBy(this.parent.getModelCopy(slot));
         }

         this.parentCache[slot] = model;
      }

      return this.parentCache[slot];
   }

   /**
    * Like getMirroredCopy, but it combines through multiplyInPlace; all three variants write the
    * same parentCache, so the first caller decides the cached form.
    */
   Mat4 getMirroredModel(int slot) {
      Mat4 model = this.parentCache[slot];
      if(model == null) {
         model = this.getModelAt(slot, -1218009231);
         if(this.parent != null) {
            model = new Mat4(model);
            model.multiplyInPlace(this.parent.getMirroredCopy(slot, (byte)-126), (byte)105);
         }

         this.parentCache[slot] = model;
      }

      return this.parentCache[slot];
   }

   Mat4 getMirroredAlt(int slot) {
      Mat4 model = this.parentCache[slot];
      if(model == null) {
         model = this.getModelAt(slot, -2090506175);
         if(this.parent != null) {
            model = new Mat4(model);
            model.multiplyInPlace(this.parent.getMirroredCopy(slot, (byte)-53), (byte)106);
         }

         this.parentCache[slot] = model;
      }

      return this.parentCache[slot];
   }

   /**
    * Per-context cache: copies the slot's source, multiplies it by the parent's resolved matrix
    * for the same context, and clears copyDirty so later calls return slot.copy unchanged.
    */
   public Mat4 resolveParent(RenderContext context) {
      RenderSlot slot = context.slots[this.index];
      if(slot.copyDirty) {
         slot.copy.copyFrom(slot.source);
         if(this.parent != null) {
            slot.copy.multiplyBy(this.parent.resolveParent(context));
         }

         slot.copyDirty = false;
      }

      return slot.copy;
   }

   /**
    * modelIndex is read only while modelDirty is set; once the flag is cleared, calls with any
    * index return the stored slot.model.
    */
   public Mat4 fetchModel(RenderContext context, int modelIndex) {
      RenderSlot slot = context.slots[this.index];
      if(slot.modelDirty) {
         // The cached inverse of the combined slot model comes first, then the parent chain
         // resolved for this context.
         Mat4 cached = this.getCachedBase(modelIndex);
         slot.model.copyFrom(cached);
         slot.model.multiplyBy(this.resolveParent(context));
         slot.modelDirty = false;
      }

      return slot.model;
   }

   public static void setBase(ModelSet set, Mat4 model, byte check) {
      if(set == null) {
         set.replaceBase(model, check);
         return;
      }

      try {
         // Raising both flags makes the next combined-matrix getter and the next getAlternate
         // recompute.
         Mat4.copy(set.baseModel, model, 1002188819);
         set.dirty = true;
         set.needsRebuild = true;
      } catch (RuntimeException e) {
         throw ErrorContext.wrap(e, new StringBuilder().append("ru.ap(").append(')').toString());
      }
   }

   /**
    * Lazily stores the inverse of the parent-combined slot matrix; building a new Mat4 keeps the
    * inversion from touching the parentCache entry.
    */
   Mat4 cachedCopy(int slot) {
      if(this.cachedModels[slot] == null) {
         this.cachedModels[slot] = new Mat4(this.getMirroredCopy(slot, (byte)-67));
         Mat4.invertMatrix(this.cachedModels[slot], 2057304803);
      }

      return this.cachedModels[slot];
   }

   Mat4 cachedInverted(int slot) {
      if(this.cachedModels[slot] == null) {
         this.cachedModels[slot] = new Mat4(this.getMirroredCopy(slot, (byte)-54));
         Mat4.invertMatrix(this.cachedModels[slot], 2085317651);
      }

      return this.cachedModels[slot];
   }

   public static Mat4 ensureCached(ModelSet set, int slot) {
      if(set.cachedModels[slot] == null) {
         set.cachedModels[slot] = new Mat4(set.getMirroredCopy(slot, (byte)-25));
         Mat4.invertMatrix(set.cachedModels[slot], 2108049699);
      }

      return set.cachedModels[slot];
   }

   public static float[] getPositionOf(ModelSet set, int slot, int check) {
      if(set == null) {
         return set.sizeAt(slot, slot);
      }

      try {
         return set.positions[slot];
      } catch (RuntimeException e) {
         throw ErrorContext.wrap(e, new StringBuilder().append("ru.af(").append(')').toString());
      }
   }

   float[] sizeOf(int slot) {
      return this.sizes[slot];
   }

   float[] sizeAt(int slot, int check) {
      try {
         return this.sizes[slot];
      } catch (RuntimeException e) {
         throw ErrorContext.wrap(e, new StringBuilder().append("ru.af(").append(')').toString());
      }
   }

   float[] positionOf(int slot) {
      return this.positions[slot];
   }

   /**
    * Copies like setBase but raises only dirty, so alternateModel keeps its old value.
    */
   void replaceBase(Mat4 model, byte check) {
      try {
         Mat4.copy(this.baseModel, model, 1002188819);
         this.dirty = true;
         this.dirty = true;
      } catch (RuntimeException e) {
         throw ErrorContext.wrap(e, new StringBuilder().append("ru.ap(").append(')').toString());
      }
   }

   /**
    * While dirty, check must equal 217380213 or an IllegalStateException is thrown and wrapped;
    * every caller in this class passes that value.
    */
   Mat4 getCombinedFor(int check) {
      try {
         if(this.dirty) {
            if(check != 217380213) {
               throw new IllegalStateException();
            }

            Mat4.copy(this.combinedModel, this.getSourceModel(-2025094770), -1267356764);
            if(this.parent != null) {
               if(check != 217380213) {
                  throw new IllegalStateException();
               }

               this.combinedModel.multiplyInPlace(this.parent.getCombinedFor(217380213), (byte)64);
            }

            this.dirty = false;
         }

         return this.combinedModel;
      } catch (RuntimeException e) {
         throw ErrorContext.wrap(e, new StringBuilder().append("ru.aa(").append(')').toString());
      }
   }

   /**
    * Same dirty-guarded rebuild as getCombinedFor without the check; refreshCombined,
    * updateCombined and getDerivedModel repeat it.
    */
   Mat4 computeCombined() {
      if(this.dirty) {
         Mat4.copy(this.combinedModel, this.getSourceModel(1918840792), 767220662);
         if(this.parent != null) {
            this.combinedModel.multiplyInPlace(this.parent.getCombinedFor(217380213), (byte)65);
         }

         this.dirty = false;
      }

      return this.combinedModel;
   }

   Mat4 refreshCombined() {
      if(this.dirty) {
         Mat4.copy(this.combinedModel, this.getSourceModel(-596454072), -2010389587);
         if(this.parent != null) {
            this.combinedModel.multiplyInPlace(this.parent.getCombinedFor(217380213), (byte)96);
         }

         this.dirty = false;
      }

      return this.combinedModel;
   }

   Mat4 updateCombined() {
      if(this.dirty) {
         Mat4.copy(this.combinedModel, this.getSourceModel(-966469190), 722640326);
         if(this.parent != null) {
            this.combinedModel.multiplyInPlace(this.parent.getCombinedFor(217380213), (byte)109);
         }

         this.dirty = false;
      }

      return this.combinedModel;
   }

   Mat4 resolveSlot(int slot) {
      return this.models[slot];
   }

   Mat4 getModelAt(int slot, int check) {
      try {
         return this.models[slot];
      } catch (RuntimeException e) {
         throw ErrorContext.wrap(e, new StringBuilder().append("ru.ah(").append(')').toString());
      }
   }

   float[] getSizeChecked(int slot, int check) {
      try {
         return this.sizes[slot];
      } catch (RuntimeException e) {
         throw ErrorContext.wrap(e, new StringBuilder().append("ru.ad(").append(')').toString());
      }
   }

   float[] positionAt(int slot) {
      return this.positions[slot];
   }

   Mat4 getDerivedModel() {
      if(this.dirty) {
         Mat4.copy(this.combinedModel, this.getSourceModel(-1744181594), -84006204);
         if(this.parent != null) {
            this.combinedModel.multiplyInPlace(this.parent.getCombinedFor(217380213), (byte)98);
         }

         this.dirty = false;
      }

      return this.combinedModel;
   }

   /**
    * Inverts a fresh copy of getModelCopy's result with Mat4.invert and stores it in cachedModels,
    * the same array that the invertMatrix-based helpers fill.
    */
   Mat4 getCachedModel(int slot, byte check) {
      if(this.cachedModels[slot] == null) {
         Mat4 model = new Mat4(this.getModelCopy(slot));
         model.invert();
         this.cachedModels[slot] = model;
      }

      return this.cachedModels[slot];
   }

   float[] positionSlice(int slot) {
      return this.positions[slot];
   }

   float[] positionCopy(int slot) {
      return this.positions[slot];
   }

   float[] positionEntry(int slot) {
      return this.positions[slot];
   }

   float[] rotationSlice(int slot) {
      return this.rotations[slot];
   }

   float[] rotationAt(int slot) {
      return this.rotations[slot];
   }

   public Mat4 getBaseModel() {
      return this.baseModel;
   }

   // Searches backwards through [from, to) of the list; returns the index of value or -1.
   public static int lastIndexOf(ValueArray list, Object value, int from, int to, byte check) {
      try {
         // A negative from is clamped to 0, which requires a negative check; a non-negative check
         // throws and the exception is wrapped.
         if(from < 0) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            from = 0;
         }

         // A negative or oversized to means the whole list; for example, size 3 with to -1 gives
         // to 3, so the scan starts at index 2.
         if(to < 0 || to > list.getSize(639817903)) {
            to = list.getSize(1168118885);
         }

         if(list.type == ArrayKind.INT) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            int[] values = list.getInts((byte)6);
            // Unboxing requires value to be an Integer here; any other type throws
            // ClassCastException, which is wrapped below.
            int intValue = (Integer) value;

            // Example: ints {5, 7, 5}, value 5, from 0 and to 3 return 2, the last match; when
            // from >= to, the loop is skipped and the result is -1.
            for(int i = to - 1; i >= from; --i) {
               if(check >= 0) {
                  throw new IllegalStateException();
               }

               if(values[i] == intValue) {
                  if(check >= 0) {
                     throw new IllegalStateException();
                  }

                  return i;
               }
            }
         } else if(ArrayKind.LONG == list.type) {
            if(check >= 0) {
               throw new IllegalStateException();
            }

            long[] values = list.getLongs(-223333904);
            long longValue = (Long) value;

            for(int i = to - 1; i >= from; --i) {
               if(check >= 0) {
                  throw new IllegalStateException();
               }

               if(longValue == values[i]) {
                  if(check >= 0) {
                     throw new IllegalStateException();
                  }

                  return i;
               }
            }
         } else {
            Object[] values = list.getObjects(-850680757);

            for(int i = to - 1; i >= from; --i) {
               // Identity is tested first, so a null value matches null entries; equals is called
               // only on non-null entries.
               if(values[i] == value) {
                  return i;
               }

               if(check >= 0) {
                  throw new IllegalStateException();
               }

               if(values[i] != null) {
                  if(check >= 0) {
                     throw new IllegalStateException();
                  }

                  if(values[i].equals(value)) {
                     return i;
                  }
               }
            }
         }

         return -1;
      } catch (RuntimeException e) {
         throw ErrorContext.wrap(e, new StringBuilder().append("ru.ae(").append(')').toString());
      }
   }
}
