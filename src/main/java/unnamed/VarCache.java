/*
 * Keeps an in-memory map of variable values keyed by integer id, holding Integer, Long or String
 * objects, and mirrors the entries whose ids are flagged persistent to one small file. The
 * constructor fills the persistent flags from one definition per id and then loads the file.
 * Setters put into the shared map, and the int and long setters also set the dirty flag for
 * persistent ids; setIntOf, setIntChecked, setStringOf and setStringChecked also post a change
 * event. Save paths size a buffer, write a version byte, an entry count and typed entries, then
 * clear dirty and record the save time, while load paths read that layout back and keep only
 * persistent ids. The due checks hold saves back until dirty is set and the recorded save time is
 * more than 60000 ms old.
 */
package unnamed;

import java.io.EOFException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import net.runelite.api.events.VarClientIntChanged;
import net.runelite.api.events.VarClientStrChanged;

/**
 * One instance owns both the value map and the persistent flags, and every load and save method
 * reads or writes those two fields directly, so the flags must be filled before any load runs.
 */
public class VarCache {

   /**
    * Indexed by id, with its length set once from the definition count in the constructor. Loaders
    * treat ids outside this range as not persistent and drop them. The int and long setters index
    * it directly after storing, so an out-of-range id throws ArrayIndexOutOfBoundsException once
    * the value is already in the map.
    */
   boolean[] persistent;
   /**
    * Raw map from autoboxed Integer ids to Integer, Long or String values. Save methods pick each
    * value's type byte by its exact class, so only these classes can be written back.
    */
   Map values;
   /**
    * Written only by the save methods, as the clock reading times a constant, and read only by the
    * due checks, which multiply it by a different constant before comparing. Both sides must
    * change together. It starts at 0, so the first due check after a persistent change finds it
    * old enough and saves at once.
    */
   long lastSaveTime;
   /**
    * Set only by the int and long setters for persistent ids; cleared by each save and by a load
    * that reaches its end or fails with an exception, but not by the too-short or bad-version
    * exits.
    */
   boolean dirty = false;
   /**
    * Holds the same text as the literal name the open methods pass to FileSystem.openFile; those
    * calls use the literal, not this field.
    */
   static final String storeName = "2";
   public static final int maxKey = 96;
   /**
    * Equals the version byte every save writes and the highest version the loaders accept.
    */
   static final int formatVersion = 2;

   // Stored layout: version byte, then either typed entries (version 2) or plain ints followed by skipped strings.
   void loadValues() {
      // Opens the store for reading; the false flag selects read mode, while the save paths pass
      // true.
      FileRef file = openStoreOf(this, false, -1753200071);
      tooShort: {
         badVersion: {
            done: {
               try {
                  // Sizes one array from the file's reported length so the whole file is read
                  // before parsing begins; an empty file gives a zero-length array and skips the
                  // read loop.
                  byte[] bytes = new byte[(int)file.length(1729105692)];

                  int read;
                  // Loops because a single read may return fewer bytes than asked; offset advances
                  // by what was read until the array is full.
                  for(int offset = 0; offset < bytes.length; offset += read) {
                     read = file.read(bytes, offset, bytes.length - offset, (byte)88);
                     // A -1 means the file ended before its reported length, for example a 20-byte
                     // length with only 12 bytes present. The EOFException goes to the catch
                     // below, which closes the file and still clears dirty.
                     if(read == -1) {
                        throw new EOFException();
                     }
                  }

                  PacketBuffer buffer = new PacketBuffer(bytes);
                  // When the computed remaining count is below one, nothing is parsed; the jump to
                  // tooShort only closes the file, leaving the map and dirty untouched.
                  if(buffer.buf.length - buffer.pos * -288102741 < 1) {
                     break tooShort;
                  }

                  int version = PacketBuffer.readUnsignedByte(buffer, 1458974663);
                  // A version outside 0 to 2 jumps to badVersion, which closes the file and
                  // returns without reading entries or clearing dirty.
                  if(version < 0 || version > 2) {
                     break badVersion;
                  }

                  if(version >= 2) {
                     // Version 2 layout: a count, then per entry a key short, a type byte and a
                     // value whose length depends on its kind.
                     int count = PacketBuffer.readUnsignedShort(buffer, 431102802);
                     for(int i = 0; i < count; ++i) {
                        int key = PacketBuffer.readUnsignedShort(buffer, 431102802);
                        int typeId = PacketBuffer.readUnsignedByte(buffer, 1458974663);
                        // The type byte selects a kind through EnumHelper.findById, and that kind
                        // decodes the value. The value is read even when the key is dropped below,
                        // so the next entry starts at the right offset.
                        Object value = ((ArrayKind)EnumHelper.findById(ArrayKind.kinds((byte)-36), typeId, -779853454)).readValue(buffer, 1338448092);
                        // Only in-range persistent ids are kept; existing map entries for other
                        // ids stay, and a loaded value replaces any current one for the same id.
                        if(key >= 0 && key < this.persistent.length && this.persistent[key]) {
                           this.values.put(key, value);
                        }
                     }
                  } else {
                     // Older layout: a count of key and int pairs, each stored as an Integer.
                     int count = PacketBuffer.readUnsignedShort(buffer, 431102802);
                     for(int i = 0; i < count; ++i) {
                        int key = PacketBuffer.readUnsignedShort(buffer, 431102802);
                        int value = buffer.readInt(-2048582185);
                        if(key >= 0 && key < this.persistent.length && this.persistent[key]) {
                           this.values.put(key, value);
                        }
                     }

                     // The older layout ends with a block of key and string pairs that is read to
                     // keep the stream aligned but never stored.
                     int stringCount = PacketBuffer.readUnsignedShort(buffer, 431102802);
                     for(int i = 0; i < stringCount; ++i) {
                        PacketBuffer.readUnsignedShort(buffer, 431102802);
                        buffer.readString(2110958949);
                     }
                  }
               } catch (Exception e) {
                  try {
                     file.close((byte)-4);
                     break done;
                  } catch (Exception e1) {
                     break done;
                  }
               } catch (Throwable e) {
                  try {
                     file.close((byte)-34);
                  } catch (Exception e1) {
                     ;
                  }
                  throw e;
               }

               // Normal close after a full parse; a failure to close is ignored.
               try {
                  file.close((byte)-81);
               } catch (Exception e) {
                  ;
               }
            }

            // Reached both after a full parse and after a caught exception: the map is treated as
            // matching the file.
            this.dirty = false;
            return;
         }

         // badVersion exit: close only, leaving dirty as it was.
         try {
            file.close((byte)-110);
         } catch (Exception e) {
            ;
         }
         return;
      }

      // tooShort exit: close only.
      try {
         file.close((byte)-93);
      } catch (Exception e) {
         ;
      }
   }

   /**
    * Builds the flag array, then loads saved values into the empty map; any dirty state set
    * earlier is cleared by a successful load.
    */
   VarCache() {
      // The count of files in this archive group sets how many ids have a persistent flag.
      int varpCount = Archive.getFileCount(Config.archive, 19, (byte)-95);
      this.values = new HashMap();
      this.persistent = new boolean[varpCount];

      // Loads one definition per id and copies its persistent flag; this has to finish before
      // loading, because the loaders filter entries by these flags.
      for(int i = 0; i < varpCount; ++i) {
         VarpDefinition def = VarpDefinitionLoader.load(i, -2106547189);
         this.persistent[i] = def.persistent;
      }

      // Passes 65535, the only guard value for which loadValuesOf reads the file instead of
      // aborting.
      loadValuesOf(this, 65535);
   }

   /**
    * Returns the stored int, or -1 when the id is absent or holds a Long or String, so a stored -1
    * looks the same as a missing value.
    */
   public static int getIntOf(VarCache cache, int key) {
      Object value = cache.values.get(key);
      return value instanceof Integer?((Integer)value).intValue():-1;
   }

   /**
    * Same as setLong, but a RuntimeException, such as an out-of-range id hitting the flag array
    * after the put, is rethrown through ExceptionWrapper.wrap.
    */
   void setLongChecked(int key, long value) {
      try {
         this.values.put(key, value);
         if(this.persistent[key]) {
            this.dirty = true;
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.ae(" + ')');
      }
   }

   /**
    * Posts a VarClientStrChanged event carrying only the id; listeners must read the new value
    * from the map, since the value argument is not sent.
    */
   public void notifyStrChanged(int varpId, String value) {
      ClientHolder.activeClient.getCallbacks().post(new VarClientStrChanged(varpId));
   }

   /**
    * Static loader with the same layout and filtering as loadValues; the guard must be 65535 for
    * it to run its normal path.
    */
   public static void loadValuesOf(VarCache cache, int guard) {
      if(cache == null) {
         cache.loadValuesChecked(guard);
         return;
      }

      try {
         FileRef file = openStoreOf(cache, false, 279531310);
         tooShort: {
            badVersion: {
               done: {
                  try {
                     byte[] bytes = new byte[(int)file.length(1629363415)];

                     int read;
                     for(int offset = 0; offset < bytes.length; offset += read) {
                        // With any other guard, the first loop pass throws; the catch below closes
                        // the file and clears dirty without loading anything. An empty file skips
                        // this loop, so the check is not reached there.
                        if(guard != 65535) {
                           throw new IllegalStateException();
                        }

                        read = file.read(bytes, offset, bytes.length - offset, (byte)98);
                        if(read == -1) {
                           if(guard != 65535) {
                              throw new IllegalStateException();
                           }

                           throw new EOFException();
                        }
                     }

                     PacketBuffer buffer = new PacketBuffer(bytes);
                     // Too-short data with a wrong guard throws instead of exiting, which the
                     // catch below turns into a cleared dirty flag.
                     if(buffer.buf.length - buffer.pos * -288102741 < 1) {
                        if(guard != 65535) {
                           throw new IllegalStateException();
                        }

                        break tooShort;
                     }

                     int version = PacketBuffer.readUnsignedByte(buffer, 1458974663);
                     // A negative version exits through badVersion before the guard is checked.
                     if(version < 0) {
                        break badVersion;
                     }

                     // Past the header, a wrong guard throws here, so no entries are read.
                     if(guard != 65535) {
                        throw new IllegalStateException();
                     }

                     if(version > 2) {
                        if(guard != 65535) {
                           throw new IllegalStateException();
                        }

                        break badVersion;
                     }

                     if(version >= 2) {
                        if(guard != 65535) {
                           throw new IllegalStateException();
                        }

                        // Same typed-entry parse as loadValues, with the key range and persistent
                        // checks split into nested ifs.
                        int count = PacketBuffer.readUnsignedShort(buffer, 431102802);
                        for(int i = 0; i < count; ++i) {
                           // A wrong guard inside the entry loops returns at once, leaving entries
                           // read so far in the map and dirty unchanged.
                           if(guard != 65535) {
                              return;
                           }

                           int key = PacketBuffer.readUnsignedShort(buffer, 431102802);
                           int typeId = PacketBuffer.readUnsignedByte(buffer, 1458974663);
                           Object value = ((ArrayKind)EnumHelper.findById(ArrayKind.kinds((byte)-1), typeId, -567771838)).readValue(buffer, 1338448092);
                           if(key >= 0 && key < cache.persistent.length) {
                              if(guard != 65535) {
                                 return;
                              }

                              if(cache.persistent[key]) {
                                 if(guard != 65535) {
                                    return;
                                 }

                                 cache.values.put(key, value);
                              }
                           }
                        }
                     } else {
                        // Older int layout, read and filtered as in loadValues.
                        int count = PacketBuffer.readUnsignedShort(buffer, 431102802);
                        for(int i = 0; i < count; ++i) {
                           if(guard != 65535) {
                              throw new IllegalStateException();
                           }

                           int key = PacketBuffer.readUnsignedShort(buffer, 431102802);
                           int value = buffer.readInt(-1553201879);
                           if(key >= 0 && key < cache.persistent.length) {
                              if(guard != 65535) {
                                 return;
                              }

                              if(cache.persistent[key]) {
                                 if(guard != 65535) {
                                    return;
                                 }

                                 cache.values.put(key, value);
                              }
                           }
                        }

                        // Trailing key and string pairs are consumed and dropped here too.
                        int stringCount = PacketBuffer.readUnsignedShort(buffer, 431102802);
                        for(int i = 0; i < stringCount; ++i) {
                           if(guard != 65535) {
                              return;
                           }

                           PacketBuffer.readUnsignedShort(buffer, 431102802);
                           buffer.readString(467620899);
                        }
                     }
                  } catch (Exception e) {
                     try {
                        file.close((byte)-30);
                        break done;
                     } catch (Exception e1) {
                        break done;
                     }
                  } catch (Throwable e) {
                     try {
                        file.close((byte)-10);
                     } catch (Exception e1) {
                        ;
                     }
                     throw e;
                  }

                  try {
                     file.close((byte)-78);
                  } catch (Exception e) {
                     ;
                  }
               }

               // Reached after a full parse or a caught exception.
               cache.dirty = false;
               return;
            }

            try {
               file.close((byte)-50);
            } catch (Exception e) {
               ;
            }
            return;
         }

         try {
            file.close((byte)-59);
         } catch (Exception e) {
            ;
         }
      } catch (RuntimeException e) {
         // RuntimeExceptions thrown outside the inner handlers, such as from opening the store,
         // are rethrown through ExceptionWrapper.wrap.
         throw ExceptionWrapper.wrap(e, "df.af(" + ')');
      }
   }

   /**
    * Same layout as saveValues, with no guard checks or wrapping. Builds the full buffer before
    * one write, so a failure while building writes nothing.
    */
   void writeValues() {
      FileRef file = openStoreOf(this, true, -2076217759);
      done: {
         try {
            // Starts at 3 for the version byte and the entry-count short.
            int size = 3;
            int count = 0;
            // First pass only measures: it counts persistent entries and adds their encoded sizes
            // so the buffer can be allocated exactly.
            for(Map.Entry entry : (Set<Map.Entry>)this.values.entrySet()) {
               int key = (Integer)entry.getKey();
               // A key past the flag array throws here, and the catch below closes the file with
               // nothing written.
               if(this.persistent[key]) {
                  Object value = entry.getValue();
                  // Each entry costs 3 bytes for its key short and type byte before its value.
                  size += 3;
                  // Integer and Long checks are separate ifs, but a value is never both. For
                  // example, one persistent Integer and one persistent Long give 3 + (3 + 4) + (3
                  // + 8) = 21 bytes.
                  if(value instanceof Integer) {
                     size += 4;
                  }

                  if(value instanceof Long) {
                     size += 8;
                  } else if(value instanceof String) {
                     // String length comes from StringEncoding.encodedLength, so the size matches
                     // what ArrayKind.writeValue puts out for that string.
                     size += StringEncoding.encodedLength((String)value, 1275769841);
                  }

                  ++count;
               }
            }

            // Header first: version 2, then the count from the first pass. The second pass must
            // visit the same persistent entries, or the count and body would disagree.
            PacketBuffer buffer = new PacketBuffer(size);
            buffer.writeByte(2, -1747886987);
            PacketBuffer.writeShort(buffer, count, (byte)48);
            for(Map.Entry entry : (Set<Map.Entry>)this.values.entrySet()) {
               int key = (Integer)entry.getKey();
               if(this.persistent[key]) {
                  PacketBuffer.writeShort(buffer, key, (byte)28);
                  Object value = entry.getValue();
                  // Finds the kind whose valueClass is exactly this value's class; with no match,
                  // kind stays null and the next line throws, which the catch below handles with
                  // nothing written.
                  Class valueClass = value.getClass();
                  ArrayKind[] kinds = ArrayKind.kinds((byte)-113);
                  ArrayKind kind = null;
                  for(int i = 0; i < kinds.length; ++i) {
                     if(kinds[i].valueClass == valueClass) {
                        kind = kinds[i];
                        break;
                     }
                  }

                  // The type byte written is derived from the kind's id; the loaders map it back
                  // with EnumHelper.findById.
                  buffer.writeByte(kind.id * -872786601, -2111122647);
                  ArrayKind.writeValue(value, buffer, (short)18787);
               }
            }

            // The file is written only once the whole buffer is built.
            file.write(buffer.buf, 0, 816190227 * buffer.pos, (byte)75);
         } catch (Exception e) {
            try {
               file.close((byte)-18);
               break done;
            } catch (Exception e1) {
               break done;
            }
         } catch (Throwable e) {
            try {
               file.close((byte)-95);
            } catch (Exception e1) {
               ;
            }
            throw e;
         }

         try {
            file.close((byte)-10);
         } catch (Exception e) {
            ;
         }
      }

      // Clearing dirty and stamping the time restart the one-minute wait used by the due checks.
      this.dirty = false;
      this.lastSaveTime = Clock.currentTimeMillis((short)-2535) * 1450927243507766811L;
   }

   /**
    * Posts a VarClientIntChanged event with only the id; the value argument is not sent.
    */
   public void notifyIntChanged(int varpId, int value) {
      ClientHolder.activeClient.getCallbacks().post(new VarClientIntChanged(varpId));
   }

   /**
    * Drops every non-persistent id from the map. The guard must be 96, or the first loop pass
    * returns with nothing removed; an empty flag array removes nothing for any guard.
    */
   void removeTransientChecked(byte guard) {
      try {
         for(int i = 0; i < this.persistent.length; ++i) {
            if(guard != 96) {
               return;
            }

            if(!this.persistent[i]) {
               if(guard != 96) {
                  throw new IllegalStateException();
               }

               this.values.remove(Integer.valueOf(i));
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.aa(" + ')');
      }
   }

   /**
    * Removes non-persistent ids in range of the flag array; ids at or past its length are never
    * visited and stay in the map. Dirty is not touched.
    */
   void removeTransientEntries() {
      for(int i = 0; i < this.persistent.length; ++i) {
         if(!this.persistent[i]) {
            this.values.remove(Integer.valueOf(i));
         }
      }

   }

   // Saves at most once a minute while there are unsaved changes.
   void saveIfDue() {
      // Saves when dirty and the scaled save time is below now minus 60000 ms. For example, with
      // the clock at 200000 and a scaled save time of 150000, 150000 is not below 140000, so no
      // save yet.
      if(this.dirty && -8590083849331059693L * this.lastSaveTime < Clock.currentTimeMillis((short)-8777) - 60000L) {
         saveValues(-2128129895);
      }

   }

   /**
    * Returns dirty; the guard does not change the result.
    */
   boolean isDirty(int guard) {
      try {
         return this.dirty;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.am(" + ')');
      }
   }

   /**
    * Marks dirty only for persistent ids; unlike setIntOf, no change event is posted.
    */
   void setLong(int key, long value) {
      this.values.put(key, value);
      if(this.persistent[key]) {
         this.dirty = true;
      }

   }

   /**
    * Guarded save; callers in this class pass values below -2063616763, which lets the loops run.
    * A guard at or above that value returns or throws partway, before anything is written.
    */
   void saveValues(int guard) {
      try {
         FileRef file = openStoreOf(this, true, -1843009648);
         done: {
            try {
               int size = 3;
               int count = 0;
               Iterator iterator = this.values.entrySet().iterator();
               while(iterator.hasNext()) {
                  // A return here leaves the file open in write mode with nothing written and
                  // dirty still set.
                  if(guard >= -2063616763) {
                     return;
                  }

                  Map.Entry entry = (Map.Entry)iterator.next();
                  int key = (Integer)entry.getKey();
                  // Same two-pass sizing as writeValues; see there for the byte counts.
                  if(this.persistent[key]) {
                     if(guard >= -2063616763) {
                        return;
                     }

                     Object value = entry.getValue();
                     size += 3;
                     if(value instanceof Integer) {
                        size += 4;
                     }

                     if(value instanceof Long) {
                        // With a permitted guard these checks never fire; otherwise the throw goes
                        // to the catch below, which then clears dirty without writing.
                        if(guard >= -2063616763) {
                           throw new IllegalStateException();
                        }

                        size += 8;
                     } else if(value instanceof String) {
                        if(guard >= -2063616763) {
                           throw new IllegalStateException();
                        }

                        size += StringEncoding.encodedLength((String)value, 1275769841);
                     }

                     ++count;
                  }
               }

               // Allocates the measured size, then writes version 2 and the persistent entry
               // count.
               PacketBuffer buffer = new PacketBuffer(size);
               buffer.writeByte(2, -1666197669);
               PacketBuffer.writeShort(buffer, count, (byte)42);
               Iterator entries = this.values.entrySet().iterator();
               while(entries.hasNext()) {
                  if(guard >= -2063616763) {
                     return;
                  }

                  Map.Entry entry = (Map.Entry)entries.next();
                  int key = (Integer)entry.getKey();
                  if(this.persistent[key]) {
                     PacketBuffer.writeShort(buffer, key, (byte)77);
                     Object value = entry.getValue();
                     Class valueClass = value.getClass();
                     ArrayKind[] kinds = ArrayKind.kinds((byte)-4);
                     ArrayKind kind = null;
                     // Exact-class search over the kinds; the guard checks inside exit before a
                     // kind is chosen when the guard is not permitted.
                     for(int i = 0; i < kinds.length; ++i) {
                        if(guard >= -2063616763) {
                           return;
                        }

                        ArrayKind candidate = kinds[i];
                        if(candidate.valueClass == valueClass) {
                           if(guard >= -2063616763) {
                              throw new IllegalStateException();
                           }

                           kind = candidate;
                           break;
                        }
                     }

                     buffer.writeByte(kind.id * 451434387, 193780038);
                     ArrayKind.writeValue(value, buffer, (short)25581);
                  }
               }

               // Writes the whole assembled buffer at once after both passes finish.
               file.write(buffer.buf, 0, -288102741 * buffer.pos, (byte)28);
            } catch (Exception e) {
               try {
                  file.close((byte)-94);
                  break done;
               } catch (Exception e1) {
                  break done;
               }
            } catch (Throwable e) {
               try {
                  file.close((byte)-85);
               } catch (Exception e1) {
                  ;
               }
               throw e;
            }

            try {
               file.close((byte)-48);
            } catch (Exception e) {
               ;
            }
         }

         // Reached after a write or a caught exception: dirty is cleared and the time stamped
         // either way.
         this.dirty = false;
         this.lastSaveTime = Clock.currentTimeMillis((short)-2315) * 1450927243507766811L;
      } catch (RuntimeException e) {
         // RuntimeExceptions from opening the store are rethrown through ExceptionWrapper.wrap.
         throw ExceptionWrapper.wrap(e, "df.ad(" + ')');
      }
   }

   /**
    * Opens the value store in read or write mode. Load paths pass false and save paths pass true.
    */
   public static FileRef openStoreOf(VarCache cache, boolean write, int guard) {
      if(cache == null) {
         cache.openStoreChecked(write, guard);
      }

      try {
         // The file name is fixed, and the folder comes from FileConfig.loader.name, so every
         // instance reads and writes the same file.
         return FileSystem.openFile("2", FileConfig.loader.name, write, (byte)33);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.ai(" + ')');
      }
   }

   /**
    * Same as setLong: store, then mark dirty for persistent ids.
    */
   void putLong(int key, long value) {
      this.values.put(key, value);
      if(this.persistent[key]) {
         this.dirty = true;
      }

   }

   /**
    * Stores without marking dirty or posting an event; a string on a persistent id is still
    * written by the next save.
    */
   void setString(int key, String value) {
      this.values.put(key, value);
   }

   /**
    * Returns the stored string, or "" when the id is absent or holds a number. The guard must be
    * below -1 for a stored string to come back; otherwise the IllegalStateException is wrapped and
    * rethrown.
    */
   public static String getStringOf(VarCache cache, int key, byte guard) {
      if(cache == null) {
         cache.getStringChecked(key, guard);
      }

      try {
         Object value = cache.values.get(key);
         if(value instanceof String) {
            if(guard >= -1) {
               throw new IllegalStateException();
            }

            return (String)value;
         }

         return "";
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.ap(" + ')');
      }
   }

   /**
    * Same removal as removeTransientEntries.
    */
   void removeTransient() {
      for(int i = 0; i < this.persistent.length; ++i) {
         if(!this.persistent[i]) {
            this.values.remove(Integer.valueOf(i));
         }
      }

   }

   /**
    * Unguarded version of openStoreOf, opening the same fixed file.
    */
   FileRef openStore(boolean write) {
      return FileSystem.openFile("2", FileConfig.loader.name, write, (byte)111);
   }

   /**
    * Same rule as getIntOf: -1 for absent or non-Integer values.
    */
   int getInt(int key) {
      Object value = this.values.get(key);
      return value instanceof Integer?((Integer)value).intValue():-1;
   }

   /**
    * Returns the cache's own map, so changes made by a caller bypass the dirty flag and the change
    * events.
    */
   public Map getValues() {
      return this.values;
   }

   /**
    * Due check like saveIfDue. When a save is due, a guard at or above -659660696 throws instead,
    * and the exception is wrapped; below that, saveValues runs.
    */
   void saveIfDueChecked(int guard) {
      try {
         if(this.dirty && -8590083849331059693L * this.lastSaveTime < Clock.currentTimeMillis((short)-23933) - 60000L) {
            if(guard >= -659660696) {
               throw new IllegalStateException();
            }

            saveValues(-2065605210);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.ab(" + ')');
      }
   }

   /**
    * Same buffer layout and failure handling as writeValues.
    */
   void storeValues() {
      FileRef file = openStoreOf(this, true, -740097060);
      done: {
         try {
            int size = 3;
            int count = 0;
            // Sizing pass: 3 header bytes, then 3 per persistent entry plus 4, 8 or the encoded
            // string length.
            for(Map.Entry entry : (Set<Map.Entry>)this.values.entrySet()) {
               int key = (Integer)entry.getKey();
               if(this.persistent[key]) {
                  Object value = entry.getValue();
                  size += 3;
                  if(value instanceof Integer) {
                     size += 4;
                  }

                  if(value instanceof Long) {
                     size += 8;
                  } else if(value instanceof String) {
                     size += StringEncoding.encodedLength((String)value, 1275769841);
                  }

                  ++count;
               }
            }

            PacketBuffer buffer = new PacketBuffer(size);
            buffer.writeByte(2, 108718243);
            PacketBuffer.writeShort(buffer, count, (byte)24);
            // Writing pass: key short, type byte, then the value through ArrayKind.writeValue.
            for(Map.Entry entry : (Set<Map.Entry>)this.values.entrySet()) {
               int key = (Integer)entry.getKey();
               if(this.persistent[key]) {
                  PacketBuffer.writeShort(buffer, key, (byte)102);
                  Object value = entry.getValue();
                  Class valueClass = value.getClass();
                  ArrayKind[] kinds = ArrayKind.kinds((byte)-96);
                  ArrayKind kind = null;
                  for(int i = 0; i < kinds.length; ++i) {
                     if(kinds[i].valueClass == valueClass) {
                        kind = kinds[i];
                        break;
                     }
                  }

                  buffer.writeByte(kind.id * 451434387, -1316741586);
                  ArrayKind.writeValue(value, buffer, (short)28216);
               }
            }

            // One write of the whole buffer.
            file.write(buffer.buf, 0, -288102741 * buffer.pos, (byte)74);
         } catch (Exception e) {
            try {
               file.close((byte)-45);
               break done;
            } catch (Exception e1) {
               break done;
            }
         } catch (Throwable e) {
            try {
               file.close((byte)-55);
            } catch (Exception e1) {
               ;
            }
            throw e;
         }

         try {
            file.close((byte)-27);
         } catch (Exception e) {
            ;
         }
      }

      // Dirty is cleared and the time stamped even when the write failed.
      this.dirty = false;
      this.lastSaveTime = Clock.currentTimeMillis((short)-9739) * 1450927243507766811L;
   }

   /**
    * Same read, version check and filtering as loadValues, with the same three exits.
    */
   void reloadValues() {
      FileRef file = openStoreOf(this, false, 215719781);
      tooShort: {
         badVersion: {
            done: {
               try {
                  byte[] bytes = new byte[(int)file.length(1838115967)];

                  int read;
                  for(int offset = 0; offset < bytes.length; offset += read) {
                     read = file.read(bytes, offset, bytes.length - offset, (byte)113);
                     if(read == -1) {
                        throw new EOFException();
                     }
                  }

                  PacketBuffer buffer = new PacketBuffer(bytes);
                  if(buffer.buf.length - buffer.pos * -288102741 < 1) {
                     break tooShort;
                  }

                  int version = PacketBuffer.readUnsignedByte(buffer, 1458974663);
                  // Bad version: the file is closed and dirty kept.
                  if(version < 0 || version > 2) {
                     break badVersion;
                  }

                  if(version >= 2) {
                     int count = PacketBuffer.readUnsignedShort(buffer, 431102802);
                     for(int i = 0; i < count; ++i) {
                        int key = PacketBuffer.readUnsignedShort(buffer, 431102802);
                        int typeId = PacketBuffer.readUnsignedByte(buffer, 1458974663);
                        Object value = ((ArrayKind)EnumHelper.findById(ArrayKind.kinds((byte)-9), typeId, -948038784)).readValue(buffer, 1338448092);
                        // Dropped keys still had their values read, keeping later entries aligned.
                        if(key >= 0 && key < this.persistent.length && this.persistent[key]) {
                           this.values.put(key, value);
                        }
                     }
                  } else {
                     int count = PacketBuffer.readUnsignedShort(buffer, 431102802);
                     for(int i = 0; i < count; ++i) {
                        int key = PacketBuffer.readUnsignedShort(buffer, 431102802);
                        int value = buffer.readInt(-1255122493);
                        if(key >= 0 && key < this.persistent.length && this.persistent[key]) {
                           this.values.put(key, value);
                        }
                     }

                     // Older-layout strings are skipped.
                     int stringCount = PacketBuffer.readUnsignedShort(buffer, 431102802);
                     for(int i = 0; i < stringCount; ++i) {
                        PacketBuffer.readUnsignedShort(buffer, 431102802);
                        buffer.readString(766671550);
                     }
                  }
               } catch (Exception e) {
                  try {
                     file.close((byte)-28);
                     break done;
                  } catch (Exception e1) {
                     break done;
                  }
               } catch (Throwable e) {
                  try {
                     file.close((byte)-65);
                  } catch (Exception e1) {
                     ;
                  }
                  throw e;
               }

               try {
                  file.close((byte)-45);
               } catch (Exception e) {
                  ;
               }
            }

            // Full parse or caught failure both end here.
            this.dirty = false;
            return;
         }

         try {
            file.close((byte)-128);
         } catch (Exception e) {
            ;
         }
         return;
      }

      try {
         file.close((byte)-37);
      } catch (Exception e) {
         ;
      }
   }

   /**
    * Same parse as loadValues.
    */
   void restoreValues() {
      FileRef file = openStoreOf(this, false, -945282197);
      tooShort: {
         badVersion: {
            done: {
               try {
                  byte[] bytes = new byte[(int)file.length(2122093529)];

                  int read;
                  for(int offset = 0; offset < bytes.length; offset += read) {
                     read = file.read(bytes, offset, bytes.length - offset, (byte)81);
                     if(read == -1) {
                        throw new EOFException();
                     }
                  }

                  PacketBuffer buffer = new PacketBuffer(bytes);
                  if(buffer.buf.length - buffer.pos * -288102741 < 1) {
                     break tooShort;
                  }

                  int version = PacketBuffer.readUnsignedByte(buffer, 1458974663);
                  // Versions above 2 are refused without changing the map.
                  if(version < 0 || version > 2) {
                     break badVersion;
                  }

                  if(version >= 2) {
                     int count = PacketBuffer.readUnsignedShort(buffer, 431102802);
                     for(int i = 0; i < count; ++i) {
                        int key = PacketBuffer.readUnsignedShort(buffer, 431102802);
                        int typeId = PacketBuffer.readUnsignedByte(buffer, 1458974663);
                        Object value = ((ArrayKind)EnumHelper.findById(ArrayKind.kinds((byte)-89), typeId, -479278196)).readValue(buffer, 1338448092);
                        // Keeps only in-range persistent ids.
                        if(key >= 0 && key < this.persistent.length && this.persistent[key]) {
                           this.values.put(key, value);
                        }
                     }
                  } else {
                     int count = PacketBuffer.readUnsignedShort(buffer, 431102802);
                     for(int i = 0; i < count; ++i) {
                        int key = PacketBuffer.readUnsignedShort(buffer, 431102802);
                        int value = buffer.readInt(-2006376563);
                        if(key >= 0 && key < this.persistent.length && this.persistent[key]) {
                           this.values.put(key, value);
                        }
                     }

                     // Trailing strings of the older layout are discarded.
                     int stringCount = PacketBuffer.readUnsignedShort(buffer, 431102802);
                     for(int i = 0; i < stringCount; ++i) {
                        PacketBuffer.readUnsignedShort(buffer, 431102802);
                        buffer.readString(1195184305);
                     }
                  }
               } catch (Exception e) {
                  try {
                     file.close((byte)-87);
                     break done;
                  } catch (Exception e1) {
                     break done;
                  }
               } catch (Throwable e) {
                  try {
                     file.close((byte)-98);
                  } catch (Exception e1) {
                     ;
                  }
                  throw e;
               }

               try {
                  file.close((byte)-102);
               } catch (Exception e) {
                  ;
               }
            }

            // Dirty is cleared after a full or failed parse, but not on the too-short or
            // bad-version exits.
            this.dirty = false;
            return;
         }

         try {
            file.close((byte)-123);
         } catch (Exception e) {
            ;
         }
         return;
      }

      try {
         file.close((byte)-34);
      } catch (Exception e) {
         ;
      }
   }

   /**
    * Stores an int, marks dirty for persistent ids, then posts the change event.
    */
   public static void setIntOf(VarCache cache, int key, int value, byte guard) {
      if(cache == null) {
         cache.setIntChecked(key, key, guard);
         return;
      }

      try {
         // The put comes before the flag lookup, so an out-of-range id leaves the value stored
         // even though the lookup then throws and the event is not posted.
         cache.values.put(key, value);
         if(cache.persistent[key]) {
            cache.dirty = true;
         }

         // The event is posted only after the map holds the new value, so listeners reading the
         // map see it.
         cache.notifyIntChanged(key, value);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.aq(" + ')');
      }
   }

   /**
    * Widens an Integer to long, returns a Long as is, and gives -1 for absent or String values. A
    * guard of -1057816918 throws instead of returning a stored number.
    */
   long getLong(int key, int guard) {
      try {
         Object value = this.values.get(key);
         if(value instanceof Integer) {
            if(guard == -1057816918) {
               throw new IllegalStateException();
            }

            return ((Integer)value).intValue();
         }

         if(value instanceof Long) {
            if(guard == -1057816918) {
               throw new IllegalStateException();
            }

            return (Long)value;
         }

         return -1L;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.az(" + ')');
      }
   }

   /**
    * Same parse as loadValues.
    */
   void readStoredValues() {
      FileRef file = openStoreOf(this, false, -2057128381);
      tooShort: {
         badVersion: {
            done: {
               try {
                  byte[] bytes = new byte[(int)file.length(1552402676)];

                  int read;
                  for(int offset = 0; offset < bytes.length; offset += read) {
                     read = file.read(bytes, offset, bytes.length - offset, (byte)115);
                     if(read == -1) {
                        throw new EOFException();
                     }
                  }

                  PacketBuffer buffer = new PacketBuffer(bytes);
                  if(buffer.buf.length - buffer.pos * -288102741 < 1) {
                     break tooShort;
                  }

                  int version = PacketBuffer.readUnsignedByte(buffer, 1458974663);
                  // The version must be 0 to 2.
                  if(version < 0 || version > 2) {
                     break badVersion;
                  }

                  if(version >= 2) {
                     int count = PacketBuffer.readUnsignedShort(buffer, 431102802);
                     for(int i = 0; i < count; ++i) {
                        int key = PacketBuffer.readUnsignedShort(buffer, 431102802);
                        int typeId = PacketBuffer.readUnsignedByte(buffer, 1458974663);
                        Object value = ((ArrayKind)EnumHelper.findById(ArrayKind.kinds((byte)-84), typeId, 1788296199)).readValue(buffer, 1338448092);
                        // Filter by range and persistent flag.
                        if(key >= 0 && key < this.persistent.length && this.persistent[key]) {
                           this.values.put(key, value);
                        }
                     }
                  } else {
                     int count = PacketBuffer.readUnsignedShort(buffer, 431102802);
                     for(int i = 0; i < count; ++i) {
                        int key = PacketBuffer.readUnsignedShort(buffer, 431102802);
                        int value = buffer.readInt(-1300124539);
                        if(key >= 0 && key < this.persistent.length && this.persistent[key]) {
                           this.values.put(key, value);
                        }
                     }

                     // Skip the older layout's strings.
                     int stringCount = PacketBuffer.readUnsignedShort(buffer, 431102802);
                     for(int i = 0; i < stringCount; ++i) {
                        PacketBuffer.readUnsignedShort(buffer, 431102802);
                        buffer.readString(331746441);
                     }
                  }
               } catch (Exception e) {
                  try {
                     file.close((byte)-71);
                     break done;
                  } catch (Exception e1) {
                     break done;
                  }
               } catch (Throwable e) {
                  try {
                     file.close((byte)-40);
                  } catch (Exception e1) {
                     ;
                  }
                  throw e;
               }

               try {
                  file.close((byte)-92);
               } catch (Exception e) {
                  ;
               }
            }

            // Cleared after a full or failed parse.
            this.dirty = false;
            return;
         }

         try {
            file.close((byte)-123);
         } catch (Exception e) {
            ;
         }
         return;
      }

      try {
         file.close((byte)-120);
      } catch (Exception e) {
         ;
      }
   }

   /**
    * Same due rule as saveIfDue.
    */
   void flushIfDue() {
      if(this.dirty && -8590083849331059693L * this.lastSaveTime < Clock.currentTimeMillis((short)-15776) - 60000L) {
         saveValues(-2066656395);
      }

   }

   /**
    * Stores a string and posts a change event; dirty is not set.
    */
   public static void setStringOf(VarCache cache, int key, String value, byte guard) {
      if(cache == null) {
         cache.setStringChecked(key, value, guard);
         return;
      }

      try {
         cache.values.put(key, value);
         cache.notifyStrChanged(key, value);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.aj(" + ')');
      }
   }

   /**
    * Same as setString: no dirty flag and no event.
    */
   void putString(int key, String value) {
      this.values.put(key, value);
   }

   /**
    * Returns dirty, which is true while a persistent int or long change has not yet been saved.
    */
   boolean hasUnsavedChanges() {
      return this.dirty;
   }

   /**
    * Returns -1 for absent or non-Integer values.
    */
   int getIntValue(int key) {
      Object value = this.values.get(key);
      return value instanceof Integer?((Integer)value).intValue():-1;
   }

   /**
    * Same lookup as getInt, with RuntimeExceptions rethrown through ExceptionWrapper.wrap.
    */
   int getIntChecked(int key, byte guard) {
      try {
         Object value = this.values.get(key);
         return value instanceof Integer?((Integer)value).intValue():-1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.ah(" + ')');
      }
   }

   /**
    * Static form of getIntChecked, with the same -1 default.
    */
   public static int getIntCheckedOf(VarCache cache, int key, byte guard) {
      if(cache == null) {
         return cache.getIntChecked(key, guard);
      }

      try {
         Object value = cache.values.get(key);
         return value instanceof Integer?((Integer)value).intValue():-1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.ah(" + ')');
      }
   }

   /**
    * Stores the string, then posts the event; a RuntimeException from either step is wrapped and
    * rethrown.
    */
   void setStringChecked(int key, String value, byte guard) {
      try {
         this.values.put(key, value);
         this.notifyStrChanged(key, value);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.aj(" + ')');
      }
   }

   /**
    * Static form of removeTransientEntries; ids past the flag array stay.
    */
   public static void removeTransientOf(VarCache cache) {
      if(cache == null) {
         cache.removeTransientEntries();
         return;
      }

      for(int i = 0; i < cache.persistent.length; ++i) {
         if(!cache.persistent[i]) {
            cache.values.remove(Integer.valueOf(i));
         }
      }

   }

   /**
    * Static save with the same layout and failure handling as writeValues.
    */
   public static void saveValuesOf(VarCache cache) {
      if(cache == null) {
         cache.loadValues();
         return;
      }

      FileRef file = openStoreOf(cache, true, -1460584366);
      done: {
         try {
            int size = 3;
            int count = 0;
            // Sizing pass over persistent entries only.
            for(Map.Entry entry : (Set<Map.Entry>)cache.values.entrySet()) {
               int key = (Integer)entry.getKey();
               if(cache.persistent[key]) {
                  Object value = entry.getValue();
                  size += 3;
                  if(value instanceof Integer) {
                     size += 4;
                  }

                  if(value instanceof Long) {
                     size += 8;
                  } else if(value instanceof String) {
                     size += StringEncoding.encodedLength((String)value, 1275769841);
                  }

                  ++count;
               }
            }

            PacketBuffer buffer = new PacketBuffer(size);
            buffer.writeByte(2, -476212897);
            PacketBuffer.writeShort(buffer, count, (byte)-71);
            // Writing pass; the exact-class kind match sets the type byte.
            for(Map.Entry entry : (Set<Map.Entry>)cache.values.entrySet()) {
               int key = (Integer)entry.getKey();
               if(cache.persistent[key]) {
                  PacketBuffer.writeShort(buffer, key, (byte)-96);
                  Object value = entry.getValue();
                  Class valueClass = value.getClass();
                  ArrayKind[] kinds = ArrayKind.kinds((byte)-19);
                  ArrayKind kind = null;
                  for(int i = 0; i < kinds.length; ++i) {
                     if(kinds[i].valueClass == valueClass) {
                        kind = kinds[i];
                        break;
                     }
                  }

                  buffer.writeByte(kind.id * 451434387, -1052648245);
                  ArrayKind.writeValue(value, buffer, (short)20107);
               }
            }

            // The whole buffer is written in one call.
            file.write(buffer.buf, 0, 1925970141 * buffer.pos, (byte)118);
         } catch (Exception e) {
            try {
               file.close((byte)-40);
               break done;
            } catch (Exception e1) {
               break done;
            }
         } catch (Throwable e) {
            try {
               file.close((byte)-114);
            } catch (Exception e1) {
               ;
            }
            throw e;
         }

         try {
            file.close((byte)-89);
         } catch (Exception e) {
            ;
         }
      }

      // Dirty is cleared and the time stamped after success or a caught failure.
      cache.dirty = false;
      cache.lastSaveTime = Clock.currentTimeMillis((short)-30497) * 1450927243507766811L;
   }

   /**
    * Instance form of getStringOf: "" for non-strings, and a guard of -1 or above makes a stored
    * string throw a wrapped exception.
    */
   String getStringChecked(int key, byte guard) {
      try {
         Object value = this.values.get(key);
         if(value instanceof String) {
            if(guard >= -1) {
               throw new IllegalStateException();
            }

            return (String)value;
         }

         return "";
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.ap(" + ')');
      }
   }

   /**
    * Opens the same fixed file as openStore, wrapping any RuntimeException.
    */
   FileRef openStoreChecked(boolean write, int guard) {
      try {
         return FileSystem.openFile("2", FileConfig.loader.name, write, (byte)33);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.ai(" + ')');
      }
   }

   /**
    * Instance form of loadValuesOf with the same 65535 guard rule; the older layout here reads
    * through readStoredInt and readStoredString.
    */
   void loadValuesChecked(int guard) {
      try {
         FileRef file = openStoreOf(this, false, 279531310);
         tooShort: {
            badVersion: {
               done: {
                  try {
                     byte[] bytes = new byte[(int)file.length(1629363415)];

                     int read;
                     for(int offset = 0; offset < bytes.length; offset += read) {
                        if(guard != 65535) {
                           throw new IllegalStateException();
                        }

                        read = file.read(bytes, offset, bytes.length - offset, (byte)98);
                        if(read == -1) {
                           if(guard != 65535) {
                              throw new IllegalStateException();
                           }

                           throw new EOFException();
                        }
                     }

                     PacketBuffer buffer = new PacketBuffer(bytes);
                     if(buffer.buf.length - buffer.pos * -288102741 < 1) {
                        if(guard != 65535) {
                           throw new IllegalStateException();
                        }

                        break tooShort;
                     }

                     // A negative version exits before the guard check, as in loadValuesOf.
                     int version = PacketBuffer.readUnsignedByte(buffer, 1458974663);
                     if(version < 0) {
                        break badVersion;
                     }

                     if(guard != 65535) {
                        throw new IllegalStateException();
                     }

                     if(version > 2) {
                        if(guard != 65535) {
                           throw new IllegalStateException();
                        }

                        break badVersion;
                     }

                     if(version >= 2) {
                        if(guard != 65535) {
                           throw new IllegalStateException();
                        }

                        int count = PacketBuffer.readUnsignedShort(buffer, 431102802);
                        // A wrong guard during entry parsing returns with partial results and
                        // dirty unchanged.
                        for(int i = 0; i < count; ++i) {
                           if(guard != 65535) {
                              return;
                           }

                           int key = PacketBuffer.readUnsignedShort(buffer, 431102802);
                           int typeId = PacketBuffer.readUnsignedByte(buffer, 1458974663);
                           Object value = ((ArrayKind)EnumHelper.findById(ArrayKind.kinds((byte)-1), typeId, -567771838)).readValue(buffer, 1338448092);
                           if(key >= 0 && key < this.persistent.length) {
                              if(guard != 65535) {
                                 return;
                              }

                              if(this.persistent[key]) {
                                 if(guard != 65535) {
                                    return;
                                 }

                                 this.values.put(key, value);
                              }
                           }
                        }
                     } else {
                        int count = PacketBuffer.readUnsignedShort(buffer, 431102802);
                        for(int i = 0; i < count; ++i) {
                           if(guard != 65535) {
                              throw new IllegalStateException();
                           }

                           int key = PacketBuffer.readUnsignedShort(buffer, 431102802);
                           // Older-layout ints are read with readStoredInt rather than the readInt
                           // used by the other loaders.
                           int value = buffer.readStoredInt(-1553201879);
                           if(key >= 0 && key < this.persistent.length) {
                              if(guard != 65535) {
                                 return;
                              }

                              if(this.persistent[key]) {
                                 if(guard != 65535) {
                                    return;
                                 }

                                 this.values.put(key, value);
                              }
                           }
                        }

                        int stringCount = PacketBuffer.readUnsignedShort(buffer, 431102802);
                        for(int i = 0; i < stringCount; ++i) {
                           if(guard != 65535) {
                              return;
                           }

                           PacketBuffer.readUnsignedShort(buffer, 431102802);
                           // Each trailing string is read with readStoredString and dropped.
                           buffer.readStoredString(467620899);
                        }
                     }
                  } catch (Exception e) {
                     try {
                        file.close((byte)-30);
                        break done;
                     } catch (Exception e1) {
                        break done;
                     }
                  } catch (Throwable e) {
                     try {
                        file.close((byte)-10);
                     } catch (Exception e1) {
                        ;
                     }
                     throw e;
                  }

                  try {
                     file.close((byte)-78);
                  } catch (Exception e) {
                     ;
                  }
               }

               // Cleared after a full parse or a caught exception.
               this.dirty = false;
               return;
            }

            try {
               file.close((byte)-50);
            } catch (Exception e) {
               ;
            }
            return;
         }

         try {
            file.close((byte)-59);
         } catch (Exception e) {
            ;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.af(" + ')');
      }
   }

   /**
    * Instance form of setIntOf: store, mark dirty for persistent ids, post the event, and wrap any
    * RuntimeException.
    */
   void setIntChecked(int key, int value, byte guard) {
      try {
         this.values.put(key, value);
         if(this.persistent[key]) {
            this.dirty = true;
         }

         this.notifyIntChanged(key, value);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "df.aq(" + ')');
      }
   }
}
