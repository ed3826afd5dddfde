package unnamed;

import java.util.Arrays;

/**
 * A player's appearance: the twelve worn slots (0 empty, 256 + a body kit id, 2048 + an item id),
 * the five colour choices, the body type and the transform, and the model built from them. A
 * player's appearance block fills one (PlayerEntity.readAppearance); the character design edits the
 * client's own one kit by kit and colour by colour and sends it (CacheResource.handleMessage).
 *
 * <p>Encoded fields (reads / writes): bodyType * 205813425 / * -1990323631, pronounType *
 * -1901613127 / * -44456311.
 */
public class PlayerComposition {

   /** Number of worn slots. */
   static final int SLOT_COUNT = 12;
   /** Number of body kits a design picks, one per body part. */
   static final int BODY_PARTS = 7;

   /**
    * The colours each of the five colour slots can take, as 16-bit HSL (hue << 10 | saturation << 7
    * | lightness). Choice 0 is the colour the body kits are made in: a kit model is recoloured from
    * it to the chosen one. The project's own palette: sixteen hues at one saturation and lightness
    * per slot.
    */
   static final short[][] colorOptions = new short[5][16];

   static {
      int[] lightness = {40, 60, 50, 30, 70};
      for (int slot = 0; slot < colorOptions.length; ++slot) {
         for (int choice = 0; choice < colorOptions[slot].length; ++choice) {
            colorOptions[slot][choice] = (short) ((choice * 4 << 10) | (4 << 7) | lightness[slot]);
         }
      }
   }

   /** Built models by appearance hash. */
   static final LruCache modelCache = new LruCache(260);

   /** The worn slots; after a change, commit() must run. */
   int[] values;
   /** The second id per slot the appearance block carries; kept as given. */
   int[] secondaryIds;
   /** The chosen option of each colour slot (an index into colorOptions). */
   int[] colors;
   /** Per-slot looks of worn items that differ from their definition; null when none does. */
   ModelRef[] modelRefs;
   /** Set when the appearance overrides the worn items' own look. */
   boolean override;
   /** 0 for the male body, 1 for the female body. */
   int bodyType;
   /** The pronoun choice: 0, 1 or another value (scripts pick a text by it). */
   int pronounType;
   /** The npc the player is shown as, -1 for none. */
   int transformId = -1;
   /** The key of the built model; commit() computes it. */
   long hash;

   PlayerComposition() {
      this.values = new int[SLOT_COUNT];
      this.secondaryIds = new int[SLOT_COUNT];
      this.colors = new int[5];
   }

   /** Takes the appearance a player's appearance block gives. */
   void setAppearance(int[] secondaryIds, int[] equipment, ModelRef[] modelRefs, boolean override, int[] colors, int gender, int transformId,
         int pronoun, int guard) {
      this.secondaryIds = secondaryIds;
      this.values = equipment;
      this.modelRefs = modelRefs;
      this.override = override;
      this.colors = colors;
      this.bodyType = gender * -1990323631;
      this.pronounType = pronoun * -44456311;
      this.transformId = transformId;
      this.commit(0);
   }

   /** Whether the female body is chosen. */
   boolean isFemale() {
      return this.bodyType * 205813425 == 1;
   }

   /** Whether a slot value names an item (items are stored 2048 above their id). */
   boolean checkId(int id) {
      return id >= 2048;
   }

   /** The default body kits of a body type (see MapBuilder.buildMap). */
   int[] getSetting(int bodyType) {
      return MapBuilder.buildMap(this, bodyType);
   }

   /**
    * Recomputes the appearance hash after the slots, colours or body type changed; the built model
    * is looked up by it.
    */
   void commit(int guard) {
      long key = this.transformId + 1L;
      for (int slot = 0; slot < SLOT_COUNT; ++slot) {
         key = key * 31L + this.values[slot];
      }
      for (int slot = 0; slot < this.colors.length; ++slot) {
         key = key * 31L + this.colors[slot];
      }
      key = key * 31L + this.bodyType * 205813425;
      key = key * 31L + Arrays.hashCode(this.modelRefs);
      this.hash = key;
   }

   /**
    * Steps the body kit of a body part to the previous (next false) or next selectable kit for the
    * body type, wrapping around the kit ids.
    */
   void changeKit(int bodyPart, boolean next, int guard) {
      int slot = StatLevels.getStat(bodyPart, 0);
      int kitCount = StateHolder.nextId * -1166514301;
      int kit = this.values[slot] - 256;
      if (kitCount <= 0 || kit < 0) {
         return;
      }
      for (int tries = 0; tries < kitCount; ++tries) {
         kit = next ? (kit + 1) % kitCount : (kit + kitCount - 1) % kitCount;
         MapLayer definition = WorldMapArea.loadMapData(kit, (short) 256);
         if (definition != null && !definition.skip && MapLayer.matches(definition, bodyPart, this.bodyType * 205813425, 0)) {
            this.values[slot] = kit + 256;
            this.commit(0);
            return;
         }
      }
   }

   /** Steps a colour slot to its previous (next false) or next choice, wrapping around. */
   void changeColour(int colorSlot, boolean next, int guard) {
      int count = colorOptions[colorSlot].length;
      this.colors[colorSlot] = next ? (this.colors[colorSlot] + 1) % count : (this.colors[colorSlot] + count - 1) % count;
      this.commit(0);
   }

   /** Chooses the body type (0 male, 1 female); a new body type takes its default kits. */
   void setVariant(int bodyType, int guard) {
      if (this.bodyType * 205813425 == bodyType) {
         return;
      }
      this.bodyType = bodyType * -1990323631;
      this.values = MapBuilder.buildMap(this, bodyType);
      this.commit(0);
   }

   /**
    * Writes the design: the body type, the kit id of each of the seven body parts (-1 for none) and
    * the five colour choices, one byte each.
    */
   void writeTo(BitBuffer2 buffer, int guard) {
      buffer.writeByte(this.bodyType * 205813425, 0);
      for (int bodyPart = 0; bodyPart < BODY_PARTS; ++bodyPart) {
         int value = this.values[StatLevels.getStat(bodyPart, 0)];
         buffer.writeByte(value == 0 ? -1 : value - 256, 0);
      }
      for (int slot = 0; slot < 5; ++slot) {
         buffer.writeByte(this.colors[slot], 0);
      }
   }

   /**
    * The model of the appearance in the given animation frame and pose frame (either definition
    * may be null): the transform npc's model, else the worn kits and items merged (kept by hash).
    * Null while a model file is missing.
    */
   Model2 buildAnimatedModel(RunLayout animation, int frame, RunLayout pose, int poseFrame, int guard) {
      int transform = this.transformId;
      if (transform != -1) {
         return NpcDefinition.getModelStatic(NpcDefinition.load(transform), animation, frame, pose, poseFrame, null);
      }

      Model2 model = (Model2) modelCache.get(this.hash);
      if (model == null) {
         model = this.buildModel();
         if (model == null) {
            return null;
         }
         modelCache.put(model, this.hash);
      }

      if (animation != null && pose != null) {
         return animation.transformWith(model, frame, pose, poseFrame, guard);
      }
      if (animation != null) {
         return RunLayout.transform(animation, model, frame, guard);
      }
      if (pose != null) {
         return RunLayout.transform(pose, model, poseFrame, guard);
      }
      return model.copy(true);
   }

   /** Merges the lit models of the worn slots; null when one is not loaded yet. */
   private Model2 buildModel() {
      Model2[] parts = new Model2[SLOT_COUNT];
      int count = 0;
      for (int slot = 0; slot < SLOT_COUNT; ++slot) {
         int value = this.values[slot];
         Model2 part = null;
         if (value >= 2048) {
            ModelLoader2 item = DefinitionLoader2.getDefinition(value - 2048, 0);
            ModelRef ref = this.modelRefs == null ? null : this.modelRefs[slot];
            part = ref == null ? item.getModel(1, 0) : ModelLoader2.getCustomModel(item, ref, 0);
            if (part == null) {
               return null;
            }
         } else if (value >= 256) {
            MapLayer kit = WorldMapArea.loadMapData(value - 256, (short) 256);
            if (kit == null || kit.models == null) {
               continue;
            }
            ModelBuilder builder = kit.buildModel();
            if (builder == null) {
               return null;
            }
            for (int colorSlot = 0; colorSlot < this.colors.length; ++colorSlot) {
               if (this.colors[colorSlot] != 0) {
                  builder.recolor(colorOptions[colorSlot][0], colorOptions[colorSlot][this.colors[colorSlot]]);
               }
            }
            part = builder.light(64, 850, -30, -50, -30);
         }
         if (part != null) {
            parts[count++] = part;
         }
      }
      return count == 0 ? null : new Model2(parts, count);
   }
}
