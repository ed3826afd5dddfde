/*
 * Decodes and caches definitions that hold a table of integer arrays and, for some slots, decoded
 * object arrays. A loader first checks the shared LRU cache by id. On a miss it asks the static
 * archive for the file at 39 and that id, parses the bytes as an opcode stream ended by a 0 byte,
 * calls finish, and stores the result in the cache. Opcode 1 is the only opcode that stores data:
 * it fills slots by index, and where a flag byte has its high bit set it lets ArrayDecoder read a
 * matching decoded entry from the same buffer. One of the archive setters must run before any
 * loader misses the cache, since a miss calls archive.loadFile.
 */
package unnamed;

public class ArrayDefinition extends LinkedNode {

   /**
    * Slot table indexed by the low 7 bits of each flag byte; created on the first opcode 1 with a
    * length read from the stream, so slots that are never written stay null.
    */
   public int[][] arrays;
   /**
    * Shared by every loader variant and keyed by the id widened to long; created with the capacity
    * argument 64.
    */
   public static LruCache cache;
   /**
    * Runs parallel to arrays and is sized from arrays.length; stays null unless at least one entry
    * had the high flag bit set.
    */
   public Object[][] decodedArrays;
   /**
    * Source of raw definition bytes; both setters write this one field, and the loaders read it
    * only on a cache miss.
    */
   static Adapter archive;

   static {
      cache = new LruCache(64);
   }

   ArrayDefinition() {
   }

   /**
    * Reads one opcode byte at a time and hands each nonzero one to readArrayData until a 0 byte
    * ends the stream. Reaching the terminator with garbageValue 2859 or more throws
    * IllegalStateException instead of returning; the loaders pass -22651, 628 and -5351, all below
    * that. Runtime exceptions are rethrown wrapped by ExceptionWrapper with a tag.
    */
   void readOpcodes(Buffer4 buffer, short garbageValue) {
      try {
         while(true) {
            int opcode = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            // opcode 0 terminates the definition
            if(0 == opcode) {
               if(garbageValue >= 2859) {
                  throw new IllegalStateException();
               }

               break;
            }

            this.readArrayData(buffer, opcode, 910458625);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "xs.ae(" + ')');
      }
   }

   /**
    * Handles opcode 1 only; any other opcode reads nothing more, so the caller reads the next byte
    * as a new opcode. The opcode 1 layout is a type byte giving the table length, then repeated
    * entries of flag byte, count byte and count unsigned smart values, ended by a flag byte of
    * 255. A garbageValue of exactly 1276907243 throws IllegalStateException at the first check
    * reached.
    */
   void readArrayData(Buffer4 buffer, int opcode, int garbageValue) {
      try {
         int type;
         int flags;
         int index;
         if(opcode == 1) {
            if(garbageValue == 1276907243) {
               throw new IllegalStateException();
            }

            type = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            if(this.arrays == null) {
               if(garbageValue == 1276907243) {
                  throw new IllegalStateException();
               }

               // The length byte is used only when no table exists yet; a later opcode 1 reuses
               // the existing table, so its slot indices must fit the first length.
               this.arrays = new int[type][];
            }

            // 255 ends the list; low 7 bits select the slot, high bit marks decoded values
            for(flags = Buffer4.readUnsignedByteStatic(buffer, 1458974663); 255 != flags; flags = Buffer4.readUnsignedByteStatic(buffer, 1458974663)) {
               // Example: flag 131 (0x83) gives index 3 with decoded values, and flag 5 gives
               // index 5 without. An index at or beyond the table length throws
               // ArrayIndexOutOfBoundsException, which is wrapped below.
               index = flags & 127;
               boolean hasDecoded;
               if((flags & 128) != 0) {
                  if(garbageValue == 1276907243) {
                     throw new IllegalStateException();
                  }

                  hasDecoded = true;
               } else {
                  hasDecoded = false;
               }

               // A count of 0 stores an empty array, not null.
               int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
               int[] values = new int[count];

               for(int j = 0; j < values.length; ++j) {
                  if(garbageValue == 1276907243) {
                     throw new IllegalStateException();
                  }

                  values[j] = buffer.readSmartUnsigned(2034860141);
               }

               // Writing the same slot again replaces its values; an older decoded entry for that
               // slot stays unless this entry also has the high bit.
               this.arrays[index] = values;
               if(hasDecoded) {
                  if(null == this.decodedArrays) {
                     if(garbageValue == 1276907243) {
                        throw new IllegalStateException();
                     }

                     // Sized from the current table, so any index accepted above is also valid
                     // here.
                     this.decodedArrays = new Object[this.arrays.length][];
                  }

                  // ArrayDecoder reads from the same buffer right after the values, so this call
                  // must come before the next flag byte is read.
                  this.decodedArrays[index] = ArrayDecoder.decode(buffer, values, -1159887971);
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "xs.az(" + ')');
      }
   }

   public Object[][] getDecodedArrays() {
      return this.decodedArrays;
   }

   /**
    * Called by every loader after parsing and before caching; its body does nothing.
    */
   void finish(int unused) {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "xs.aj(" + ')');
      }
   }

   public static void setArchive(Archive2 newArchive) {
      archive = newArchive;
   }

   /**
    * On a miss, a definition is built and cached even when the archive returns null data, leaving
    * both tables null. Later calls for that id then get the empty definition while it stays in the
    * cache.
    */
   public static ArrayDefinition loadCached(int id) {
      ArrayDefinition definition = (ArrayDefinition)cache.get((long)id);
      if(null != definition) {
         return definition;
      } else {
         byte[] data = archive.loadFile(39, id, 409847397);
         definition = new ArrayDefinition();
         if(null != data) {
            definition.readOpcodes(new Buffer4(data), (short) -22651);
         }

         definition.finish(-1148751147);
         cache.put(definition, (long)id);
         return definition;
      }
   }

   public int[][] getArrays() {
      return this.arrays;
   }

   public static void setArchiveLoader(Archive2 newArchive) {
      archive = newArchive;
   }
   
   /**
    * Same loop as readOpcodes, but without the terminator check or exception wrapping; the value
    * it passes is not 1276907243, so readArrayData's guard never throws here.
    */
   void readAll(Buffer4 buffer) {
      while (true) {
         int opcode = Buffer4.readUnsignedByteStatic(buffer, 1458974663);

         if (0 == opcode)
            break;

         readArrayData(buffer, opcode, -1637039934);
      }
   }
   
   /**
    * Identical to readAll apart from the constant it passes on.
    */
   void readRest(Buffer4 buffer) {
      while (true) {
         int opcode = Buffer4.readUnsignedByteStatic(buffer, 1458974663);

         if (0 == opcode)
            break;

         readArrayData(buffer, opcode, 1573106553);
      }
   }
   
   /**
    * Identical to readAll apart from the constant it passes on.
    */
   void readTail(Buffer4 buffer) {
      while (true) {
         int opcode = Buffer4.readUnsignedByteStatic(buffer, 1458974663);

         if (0 == opcode)
            break;

         readArrayData(buffer, opcode, 629007701);
      }
   }
   
   /**
    * Parses the same opcode 1 format as readArrayData, with no guard checks and no exception
    * wrapping; other opcodes are ignored without reading.
    */
   void readArraysOpcode(Buffer4 buffer, int opcode) {
      int type;

      if (opcode == 1) {
         type = Buffer4.readUnsignedByteStatic(buffer, 1458974663);

         if (this.arrays == null)
            this.arrays = new int[type][];

         for (int flags = Buffer4.readUnsignedByteStatic(buffer, 1458974663); 255 != flags; flags = Buffer4.readUnsignedByteStatic(buffer, 1458974663)) {
            int index = flags & 127;
            boolean hasDecoded;

            if ((flags & 128) != 0)
               hasDecoded = true;
            else
               hasDecoded = false;

            int count = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            int[] values = new int[count];

            for (int j = 0; j < values.length; ++j)
               values[j] = buffer.readSmartUnsigned(1142138745);

            this.arrays[index] = values;

            if (hasDecoded) {
               if (null == this.decodedArrays)
                  this.decodedArrays = new Object[this.arrays.length][];

               this.decodedArrays[index] = ArrayDecoder.decode(buffer, values, -504340445);
            }
         }
      }
   }
   
   /**
    * Same as loadCached except for the value passed to readOpcodes, which also stays below the
    * 2859 threshold.
    */
   public static ArrayDefinition loadCachedThird(int id) {
	      ArrayDefinition definition = (ArrayDefinition)cache.get((long)id);
	      if(null != definition) {
	         return definition;
	      } else {
	         byte[] data = archive.loadFile(39, id, 409847397);
	         definition = new ArrayDefinition();
	         if(null != data) {
	            definition.readOpcodes(new Buffer4(data), (short) 628);
	         }

	         definition.finish(-1148751147);
	         cache.put(definition, (long)id);
	         return definition;
	      }
   }
   
   /**
    * Same as loadCached apart from the readOpcodes argument, -5351.
    */
   public static ArrayDefinition loadCachedAlt(int id) {
	      ArrayDefinition definition = (ArrayDefinition)cache.get((long)id);
	      if(null != definition) {
	         return definition;
	      } else {
	         byte[] data = archive.loadFile(39, id, 409847397);
	         definition = new ArrayDefinition();
	         if(null != data) {
	            definition.readOpcodes(new Buffer4(data), (short) -5351);
	         }

	         definition.finish(-1148751147);
	         cache.put(definition, (long)id);
	         return definition;
	      }
  }
}
