package unnamed;

/**
 * An item definition, decoded from group 10 of the config archive and kept by id in cache
 * (DefinitionLoader2 loads it, resolves its three linked pairs and applies the members reset).
 *
 * <p>This project's own layout of a definition (big-endian): a list of opcodes (u8) ended by 0,
 * each followed by its value: 1 model id (u16); 2 name (string); 11 stackable; 16 members only;
 * 30 to 34 ground option opcode - 30 (string); 35 to 39 inventory option opcode - 35 (string); 40
 * recolours and 41 retextures (count u8, then count pairs of u16 from, to); 42 shift-click option
 * (signed byte); 65 tradeable; 95 team (u8); 97 and 98 the noted form (the unnoted item, then
 * the note template, u16 each); 100 to 109 stack variant opcode - 100 (item id u16, from-quantity
 * u16); 113 ambient (signed byte); 114 contrast (signed byte); 139 and 140 the bought form and
 * 148 and 149 the placeholder form (linked item, then template, u16 each); 249 params (see
 * Decoder.readParams).
 *
 * <p>Encoded fields (reads / writes): id * -1051803405 / * 1323456571; the linked pairs idA *
 * -701306295 / * 411117561 (also read as templateId), idB * 1789475817 / * 314133593, idC *
 * 1331074013 / * 910646389, idD * 2035425 / * 398112033, idE * -1234382017 / * -1427333953, idF *
 * 91368643 / * 192996331; flagA (the shift-click option) * -412802719 / * -72662367; flagB (the
 * team) * 1212350531 / * -1288090517. Ids of none are -1.
 *
 * <p>The files name some values twice: textTable (the ground options) is also sections; locked is
 * DefinitionLoader2's name for tradeable; the members flag is clearOnLoad.
 */
public class ModelLoader2 extends LinkedNode {

   /** Decoded definitions by id. */
   static final LruCache cache = new LruCache(64);
   static final LruCache definitionCache = cache;
   /** Lit inventory models by item id. */
   static final LruCache modelCache = new LruCache(50);
   /** Item icons drawn from the models, by item id and quantity. */
   static final LruCache spriteCache = new LruCache(100);

   int id;
   public String name = "null";
   int model;
   short[] recolorFrom;
   short[] recolorTo;
   short[] retextureFrom;
   short[] retextureTo;
   int ambient;
   int contrast;
   boolean stackable;
   /** Members-only: the members reset applies to it on a free world. */
   boolean clearOnLoad;
   boolean tradeable;
   boolean locked;
   /** The text the members reset gives the item (see ArrayMath.DEFAULT_VALUE). */
   String defaultValue;
   /** The ground options (Take is 2). */
   TextTable textTable = new TextTable();
   OptionList sections = this.textTable;
   /** The inventory options (Drop is 4) and their sub-options. */
   String[] slots = new String[5];
   String[][] altSlots = new String[5][];
   int flagA = 145324734;
   int flagB;
   NodeHashTable nodeTable;
   int[] stackIds;
   int[] stackQuantities;
   int idA = -411117561;
   int templateId = -411117561;
   int idB = -314133593;
   int idC = -910646389;
   int idD = -398112033;
   int idE = 1427333953;
   int idF = -192996331;

   ModelLoader2() {
   }

   /** Reads the opcodes of a definition; see the class comment. */
   void decode(Buffer4 buffer, byte guard) {
      while (true) {
         int opcode = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
         if (opcode == 0) {
            return;
         }
         this.decodeOpcode(buffer, opcode);
      }
   }

   void decodeOpcode(Buffer4 buffer, int opcode) {
      if (opcode == 1) {
         this.model = Buffer4.readUnsignedShortStatic(buffer, 431102802);
      } else if (opcode == 2) {
         this.name = buffer.readCString(0);
      } else if (opcode == 11) {
         this.stackable = true;
      } else if (opcode == 16) {
         this.clearOnLoad = true;
      } else if (opcode >= 30 && opcode < 35) {
         TextTable.setTextAt(this.textTable, opcode - 30, buffer.readCString(0), 0);
      } else if (opcode >= 35 && opcode < 40) {
         this.slots[opcode - 35] = buffer.readCString(0);
      } else if (opcode == 40) {
         int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
         this.recolorFrom = new short[count];
         this.recolorTo = new short[count];
         for (int index = 0; index < count; ++index) {
            this.recolorFrom[index] = (short) Buffer4.readUnsignedShortStatic(buffer, 431102802);
            this.recolorTo[index] = (short) Buffer4.readUnsignedShortStatic(buffer, 431102802);
         }
      } else if (opcode == 41) {
         int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
         this.retextureFrom = new short[count];
         this.retextureTo = new short[count];
         for (int index = 0; index < count; ++index) {
            this.retextureFrom[index] = (short) Buffer4.readUnsignedShortStatic(buffer, 431102802);
            this.retextureTo[index] = (short) Buffer4.readUnsignedShortStatic(buffer, 431102802);
         }
      } else if (opcode == 42) {
         this.flagA = buffer.readByte(0) * -72662367;
      } else if (opcode == 65) {
         this.tradeable = true;
      } else if (opcode == 95) {
         this.flagB = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * -1288090517;
      } else if (opcode == 97) {
         this.idB = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 314133593;
      } else if (opcode == 98) {
         this.idA = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 411117561;
      } else if (opcode >= 100 && opcode < 110) {
         if (this.stackIds == null) {
            this.stackIds = new int[10];
            this.stackQuantities = new int[10];
         }
         this.stackIds[opcode - 100] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
         this.stackQuantities[opcode - 100] = Buffer4.readUnsignedShortStatic(buffer, 431102802);
      } else if (opcode == 113) {
         this.ambient = buffer.readByte(0);
      } else if (opcode == 114) {
         this.contrast = buffer.readByte(0);
      } else if (opcode == 139) {
         this.idD = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 398112033;
      } else if (opcode == 140) {
         this.idC = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 910646389;
      } else if (opcode == 148) {
         this.idF = Buffer4.readUnsignedShortStatic(buffer, 431102802) * 192996331;
      } else if (opcode == 149) {
         this.idE = Buffer4.readUnsignedShortStatic(buffer, 431102802) * -1427333953;
      } else if (opcode == 249) {
         this.nodeTable = Decoder.readParams(buffer, this.nodeTable, 0);
      }
   }

   /** Ends the decode: the values read under two names get their second name. */
   void finish(byte guard) {
      this.templateId = this.idA;
      this.locked = this.tradeable;
   }

   /**
    * The noted form: the note's look from template, the name and members flag of the item it
    * notes (linked); a note stacks.
    */
   void setModelsAB(ModelLoader2 template, ModelLoader2 linked, int guard) {
      this.copyLook(template);
      this.name = linked.name;
      this.clearOnLoad = linked.clearOnLoad;
      this.stackable = true;
   }

   /** The bought form: the look and name of the linked item, its options kept as decoded. */
   void setModelsCD(ModelLoader2 template, ModelLoader2 linked, int guard) {
      this.copyLook(linked);
      this.name = linked.name;
      this.clearOnLoad = linked.clearOnLoad;
      this.stackable = linked.stackable;
   }

   /** The placeholder form: the template's look and the linked item's name; it cannot be traded. */
   void setModelsEF(ModelLoader2 template, ModelLoader2 linked, int guard) {
      this.copyLook(template);
      this.name = linked.name;
      this.clearOnLoad = false;
      this.tradeable = false;
      this.locked = false;
      this.stackable = linked.stackable;
   }

   private void copyLook(ModelLoader2 from) {
      this.model = from.model;
      this.recolorFrom = from.recolorFrom;
      this.recolorTo = from.recolorTo;
      this.retextureFrom = from.retextureFrom;
      this.retextureTo = from.retextureTo;
      this.ambient = from.ambient;
      this.contrast = from.contrast;
   }

   /**
    * The lit model of a pile of quantity: the stack variant with the largest from-quantity that
    * quantity reaches, else the item's own model; null while a model file is missing.
    */
   public final Model2 getModel(int quantity, int guard) {
      if (this.stackIds != null && quantity > 1) {
         int stackId = -1;
         for (int index = 0; index < 10; ++index) {
            if (this.stackQuantities[index] != 0 && quantity >= this.stackQuantities[index]) {
               stackId = this.stackIds[index];
            }
         }
         if (stackId != -1) {
            return DefinitionLoader2.getDefinition(stackId, 0).getModel(1, guard);
         }
      }

      long key = -1051803405 * this.id;
      Model2 model = (Model2) modelCache.get(key);
      if (model == null) {
         model = build(this, this.recolorTo, this.retextureTo);
         if (model != null) {
            modelCache.put(model, key);
         }
      }
      return model;
   }

   /**
    * The model of definition with the recolour and retexture targets of ref in place of its own;
    * kept in ref until ref changes.
    */
   static Model2 getCustomModel(ModelLoader2 definition, ModelRef ref, int guard) {
      if (ref.cachedModel == null) {
         ref.cachedModel = build(definition, ref.recolors != null ? ref.recolors : definition.recolorTo,
               ref.retextures != null ? ref.retextures : definition.retextureTo);
      }
      return ref.cachedModel;
   }

   private static Model2 build(ModelLoader2 definition, short[] recolorTo, short[] retextureTo) {
      ModelBuilder builder = ModelBuilder.load(ModelArchive.cache, definition.model, 0);
      if (builder == null) {
         return null;
      }
      if (definition.recolorFrom != null) {
         for (int index = 0; index < definition.recolorFrom.length; ++index) {
            builder.recolor(definition.recolorFrom[index], recolorTo[index]);
         }
      }
      if (definition.retextureFrom != null) {
         for (int index = 0; index < definition.retextureFrom.length; ++index) {
            builder.retexture(definition.retextureFrom[index], retextureTo[index]);
         }
      }
      return builder.light(64 + definition.ambient, 768 + definition.contrast, -50, -10, -50);
   }

   /** The item's shift-click option (flagA decoded): -2 by default. */
   public int getShiftClickActionIndex() {
      return this.flagA * -412802719;
   }
}
