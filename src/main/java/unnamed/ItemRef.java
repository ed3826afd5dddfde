package unnamed;

/**
 * Definition of a scene object (a loc): its models, name, size, menu actions, map icon, the
 * objects it turns into by a var, and the ambient sound it plays. StringTable.decodeProperty reads
 * its opcodes. Int fields are stored encoded with the multipliers that StringTable writes them by.
 */
public class ItemRef extends LinkedNode {

   /**
    * Decoded definitions and the models built from them; the clear-caches job empties all four.
    */
   static LruCache firstCache = new LruCache(64);
   static LruCache secondCache = new LruCache(500);
   static LruCache thirdCache = new LruCache(30);
   static LruCache fourthCache = new LruCache(30);

   /**
    * When set, the model opcodes replace models that are already present instead of skipping
    * them.
    */
   static boolean reloadModels;
   static boolean shouldTrackProgress;

   /**
    * Curves of the ambient sound when the definition names none.
    */
   static final Easing DEFAULT_EASE_IN = Easing.LINEAR;
   static final Easing DEFAULT_EASE_OUT = Easing.LINEAR;
   static final Easing DEFAULT_FADE_IN = Easing.LINEAR;

   int[] modelIds;
   int[] modelTypes;
   String name;
   /**
    * Size in tiles; reads multiply by 1401211833 and 2120153051.
    */
   int sizeX = 1546111625;
   int sizeY = 1586768979;
   /**
    * 0 not solid, 1 and 2 solid (opcodes 17 and 27 set 0 and 1; 2 by default); reads multiply by
    * -1692572025.
    */
   int interactType = 708640366;
   boolean blocksProjectile = true;
   int interactive;
   int contourGround;
   boolean nonFlatShade;
   boolean modelClipped;
   /**
    * Sequence id, -1 for none.
    */
   int animationId = 1009559915;
   int decorDisplacement;
   int ambient;
   int contrast;
   /**
    * Menu action texts (opcodes 30 to 34 and 100 to 102).
    */
   TextTable actions = new TextTable();
   short[] recolorFrom;
   short[] recolorTo;
   short[] retextureFrom;
   short[] retextureTo;
   boolean rotated;
   boolean castsShadow = true;
   int modelSizeX;
   int modelHeight;
   int modelSizeY;
   /**
    * Map scene sprite, -1 for none; reads multiply by 744330805.
    */
   int spriteIndex = 1839363043;
   int offsetX;
   int offsetHeight;
   int offsetY;
   boolean obstructsGround;
   boolean hollow;
   int supportItems;
   /**
    * The var bit and var whose value picks one of transforms; -1 for none.
    */
   int transformVarbit = -720602575;
   int transformVarp = 1534086659;
   /**
    * Ids of the objects this one turns into, by var value; the last slot is the fallback.
    */
   int[] transforms;
   /**
    * Ambient sound: effect, ranges in tiles, delays between background sounds, fade curves and
    * durations.
    */
   int effectId = 470811329;
   int outerRange;
   int innerRange;
   int minDelay;
   int maxDelay;
   int[] backgroundIds;
   Easing easing = DEFAULT_EASE_IN;
   Easing fadeInEasing = DEFAULT_FADE_IN;
   Easing fadeOutEasing = DEFAULT_EASE_OUT;
   int fadeDuration;
   int volume;
   Phase phase = Phase.ZERO;
   /**
    * Map icon, -1 for none; reads multiply by -822016425.
    */
   int mapIconId = 1467529881;
   boolean randomizeAnimStart = true;
   boolean deferAnimChange;
   int loopType;
   NodeHashTable params;

   /**
    * Reads opcodes until the 0 that ends the definition.
    */
   void decode(Buffer4 buffer) {
      while (true) {
         int opcode = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
         if (opcode == 0)
            return;
         StringTable.decodeProperty(this, buffer, opcode);
      }
   }

   /**
    * Reached only on the path of StringTable.decodeProperty that the obfuscation added for a null
    * definition; the opcodes of a definition are read through decode.
    */
   void decodeOpcode(int opcode, int guard) {
   }

   /**
    * The definition this object currently is, picked from transforms by its var bit or var; null
    * when the picked id is -1.
    */
   ItemRef findSound(byte guard) {
      int index = -1;
      if (-877043409 * this.transformVarbit != -1) {
         index = VarLookup.resolve(-877043409 * this.transformVarbit, -1988314316);
      } else if (-217140395 * this.transformVarp != -1) {
         index = ByteCodec2.varps[-217140395 * this.transformVarp];
      }
      int id;
      if (index >= 0 && index < this.transforms.length - 1)
         id = this.transforms[index];
      else
         id = this.transforms[this.transforms.length - 1];
      return id != -1 ? DefinitionLoader.load(id, (byte) 0) : null;
   }
}
