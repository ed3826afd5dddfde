/*
 * Holds a bounded set of NamedEntry objects in a packed array, indexed by two hash maps:
 * nodesByKey by each entry's name and nodesByName by its prevName. New entries come from the
 * abstract newNodeAt, get their names, are appended to the array and are then linked into the
 * maps. Removal finds the entry by identity, shifts the array down and unlinks it from the maps.
 * Renaming unlinks, renames and relinks. Count and capacity are stored multiplied by constants and
 * decoded on each read. Lookups give null or false when the key fails its hasKeyByte check.
 */
package unnamed;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

import net.runelite.api.Nameable;
import net.runelite.api.NameableContainer;

public abstract class KeyedNodeTable implements NameableContainer {
   /**
    * Maps a prevName to the entry holding it. When two entries claim the same prevName, linkMaps
    * gives it to the newer one and clears it on the older one.
    */
   HashMap nodesByName;
   // encoded count: the real count is size * 1473864889
   int size = 0;
   /**
    * Entries fill the indices from 0 up to the decoded count with no gaps, because removeAt shifts
    * later entries down. Sorting and searching read only that prefix.
    */
   NamedEntry[] nodes;
   /**
    * Maps each entry's name to the entry. The create methods refuse a name that is already present
    * here.
    */
   HashMap nodesByKey;
   /**
    * When this is null, sort uses the entries' natural ordering.
    */
   Comparator comparator = null;
   // encoded capacity: the real capacity is capacity * -858914793
   final int capacity;

   /**
    * Empty hook for subclasses to override. After createEntry or createIfMissing adds an entry,
    * onNamesSet forwards to it.
    */
   public void onNamesChanged(NameKey key, NameKey previousKey) {
   }

   /**
    * Drops every entry: the count goes to zero, all array slots are nulled and both maps are
    * emptied. clear and clearIn do the same.
    */
   public void reset(int guard) {
      try {
         this.size = 0;
         Arrays.fill(this.nodes, null);
         this.nodesByKey.clear();
         this.nodesByName.clear();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bh(" + ')');
      }
   }

   /**
    * Returns the decoded count, the same value as getCount and length.
    */
   public int getCountRaw(int guard) {
      try {
         return 1473864889 * this.size;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bg(" + ')');
      }
   }

   /**
    * Checks the key map before the name map. A key-map match with a guard of 182 or more throws
    * instead of returning true.
    */
   public boolean hasKeyOrName(NameKey key, short guard) {
      try {
         if (!key.hasKeyByte((byte)12)) {
            return false;
         } else if (this.nodesByKey.containsKey(key)) {
            if (guard >= 182) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            return this.nodesByName.containsKey(key);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bf(" + ')');
      }
   }

   /**
    * Only stores the two archives in static fields of Transform and GeOffer. The table's own state
    * is not touched.
    */
   public static void setDefaultSources(Archive2 transformCache, Archive2 offerCache, short guard) {
      try {
         Transform.sharedCache = transformCache;
         GeOffer.cache = offerCache;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.aq(" + ')');
      }
   }

   /**
    * Searches the live prefix linearly by identity (==, not equals). Returns -1 when the table
    * does not hold the entry.
    */
   public static int indexOf2(KeyedNodeTable table, NamedEntry entry) {
      if (table == null) {
         table.getNodes();
      }

      for (int i = 0; i < table.size * 1473864889; ++i) {
         if (table.nodes[i] == entry) {
            return i;
         }
      }

      return -1;
   }

   /**
    * Every caller in this class passes a negative guard, so for them a key that fails hasKeyByte
    * yields null. A non-negative guard turns that case into an exception.
    */
   NamedEntry getByKey(NameKey key, byte guard) {
      try {
         if (!key.hasKeyByte((byte)-67)) {
            if (guard >= 0) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            return (NamedEntry)this.nodesByKey.get(key);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bu(" + ')');
      }
   }

   /**
    * Both maps start at an eighth of the capacity, for example 50 for a capacity of 400.
    * newNodeArray runs during construction, before subclass field initializers, so its
    * implementations cannot rely on those fields.
    */
   KeyedNodeTable(int capacity) {
      this.capacity = 399456167 * capacity;
      this.nodes = this.newNodeArray(capacity, (byte)63);
      this.nodesByKey = new HashMap(capacity / 8);
      this.nodesByName = new HashMap(capacity / 8);
   }

   /**
    * A missing key returns false only for a positive guard; a guard of zero or below throws. The
    * guard passed to removeNode does not trigger its exception for an absent entry.
    */
   public final boolean removeByKeyChecked(NameKey key, byte guard) {
      try {
         NamedEntry entry = this.getByKey(key, (byte)-27);
         if (entry == null) {
            if (guard <= 0) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else {
            this.removeNode(entry, 1383159877);
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bp(" + ')');
      }
   }

   @Override
   public Nameable[] getMembers() {
      // Copies only the live prefix, so the result's length equals the count and later changes to
      // the table do not appear in it.
      return Arrays.copyOf(this.getNodes(), this.getCount());
   }

   /**
    * Sorts only the live prefix. Without a comparator the entries must be Comparable, or
    * Arrays.sort throws ClassCastException.
    */
   public final void sort(int guard) {
      try {
         if (null == this.comparator) {
            Arrays.sort(this.nodes, 0, 1473864889 * this.size);
         } else {
            Arrays.sort(this.nodes, 0, this.size * 1473864889, this.comparator);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bx(" + ')');
      }
   }

   /**
    * The first comparator is stored as given. Later ones are chained onto it only when it is a
    * ChatComparator; otherwise they are dropped without notice.
    */
   public final void setComparator(Comparator comparator) {
      if (null == this.comparator) {
         this.comparator = comparator;
      } else if (this.comparator instanceof ChatComparator) {
         ((ChatComparator)this.comparator).chainComparator(comparator, 1775794385);
      }

   }

   /**
    * A non-negative index needs guard 5, or it throws IllegalStateException. An index outside 0 to
    * count-1 throws ArrayIndexOutOfBoundsException. Both exceptions reach the caller wrapped by
    * ExceptionWrapper.
    */
   public final NamedEntry getAt(int index, byte guard) {
      try {
         if (index >= 0) {
            if (guard != 5) {
               throw new IllegalStateException();
            }

            if (index < this.size * 1473864889) {
               return this.nodes[index];
            }

            if (guard != 5) {
               throw new IllegalStateException();
            }
         }

         throw new ArrayIndexOutOfBoundsException(index);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bi(" + ')');
      }
   }

   /**
    * Touches only the maps; the entry stays in the array and the count is unchanged. The prevName
    * mapping is removed only after the name mapping has been found.
    */
   public static void removeNodeStatic(KeyedNodeTable table, NamedEntry entry) {
      if (table.nodesByKey.remove(entry.name) == null) {
         throw new IllegalStateException();
      } else {
         if (entry.prevName != null) {
            table.nodesByName.remove(entry.prevName);
         }

      }
   }

   /**
    * The callers in this class pass guards below 1445912463, so a key that fails hasKeyByte gives
    * null rather than an exception.
    */
   NamedEntry getByName(NameKey key, int guard) {
      try {
         if (!key.hasKeyByte((byte)-46)) {
            if (guard >= 1445912463) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            return (NamedEntry)this.nodesByName.get(key);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bo(" + ')');
      }
   }

   /**
    * Creates an entry with no prevName. A name already in the key map makes createEntry throw.
    */
   NamedEntry addNamed(NameKey key) {
      return createEntry(this, key, null, (byte)33);
   }

   /**
    * The onNodeChanged hook fires before the lookup, so it runs even when the table does not hold
    * the entry. An absent entry throws only for guard -1566660092, and the callers in this class
    * pass other values, so for them absence is ignored.
    */
   final void removeNode(NamedEntry entry, int guard) {
      this.onNodeChanged(entry);

      try {
         int index = this.indexOfNode(entry, -1016786551);
         if (-1 == index) {
            if (guard == -1566660092) {
               throw new IllegalStateException();
            }
         } else {
            this.removeAt(index, (byte)103);
            this.unlinkMaps(entry, 1330552149);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bq(" + ')');
      }
   }

   /**
    * The entry's name must be in the key map, whatever the guard, or IllegalStateException is
    * thrown before the name map is touched.
    */
   final void unlinkMaps(NamedEntry entry, int guard) {
      try {
         if (this.nodesByKey.remove(entry.name) == null) {
            if (guard <= 586551583) {
               throw new IllegalStateException();
            } else {
               throw new IllegalStateException();
            }
         } else {
            if (entry.prevName != null) {
               this.nodesByName.remove(entry.prevName);
            }

         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bz(" + ')');
      }
   }

   /**
    * Raises the encoded count by one step and stores the entry at the new last index. There is no
    * capacity check.
    */
   final void addNode(NamedEntry entry, int guard) {
      try {
         this.nodes[(this.size += 1744265609) * 1473864889 - 1] = entry;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bb(" + ')');
      }
   }

   /**
    * Any existing entry under the same name is replaced without notice. If a different entry held
    * this prevName, that entry loses it and is told through fireNameChanged. For example, if A
    * holds x and B is then linked with x, x maps to B and A has no prevName. Guard 1753112271
    * throws, and no caller in this class passes it.
    */
   final void linkMaps(NamedEntry entry, int guard) {
      try {
         this.nodesByKey.put(entry.name, entry);
         if (entry.prevName != null) {
            if (guard == 1753112271) {
               throw new IllegalStateException();
            }

            NamedEntry previous = (NamedEntry)this.nodesByName.put(entry.prevName, entry);
            if (previous != null) {
               if (guard == 1753112271) {
                  return;
               }

               if (previous != entry) {
                  if (guard == 1753112271) {
                     throw new IllegalStateException();
                  }

                  previous.prevName = null;
                  previous.fireNameChanged(-1);
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bj(" + ')');
      }
   }

   /**
    * Shrinks the count first, then shifts the tail down by one. With count 5 and index 1, the new
    * count is 4 and nodes[2..4] move to nodes[1..3]. Removing the last entry needs no copy.
    */
   final void removeAt(int index, byte guard) {
      try {
         this.size -= 1744265609;
         if (index < this.size * 1473864889) {
            System.arraycopy(this.nodes, index + 1, this.nodes, index, this.size * 1473864889 - index);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bt(" + ')');
      }
   }

   /**
    * Static form of removeByKeyInst: returns false when no entry has the key; otherwise removeNode
    * removes the entry.
    */
   public static boolean removeByKey(KeyedNodeTable table, NameKey key) {
      if (table == null) {
         table.lookupNameAlt(key);
      }

      NamedEntry entry = table.getByKey(key, (byte)-78);
      if (entry == null) {
         return false;
      } else {
         table.removeNode(entry, -1324788236);
         return true;
      }
   }

   /**
    * Despite the name, a key that is already present makes createEntry throw instead of returning
    * the existing entry.
    */
   NamedEntry addIfAbsent(NameKey key, int guard) {
      try {
         return createEntry(this, key, null, (byte)-16);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bc(" + ')');
      }
   }

   abstract NamedEntry createNode();

   /**
    * After this, the next setComparator stores its argument instead of chaining it.
    */
   public final void clearComparator(int guard) {
      try {
         this.comparator = null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.by(" + ')');
      }
   }

   /**
    * Works like setComparator, but storing a first comparator throws unless the guard is
    * -418845834.
    */
   public final void setComparatorStrict(Comparator comparator, int guard) {
      try {
         if (null == this.comparator) {
            if (guard != -418845834) {
               throw new IllegalStateException();
            }

            this.comparator = comparator;
         } else if (this.comparator instanceof ChatComparator) {
            ((ChatComparator)this.comparator).chainComparator(comparator, 681978016);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bw(" + ')');
      }
   }

   abstract NamedEntry createNodeAlt();

   /**
    * Forwards to onNodeUpdated, whose default does nothing. removeNode calls this before it
    * removes anything.
    */
   public void onNodeChanged(NamedEntry entry) {
      this.onNodeUpdated(entry);
   }

   /**
    * Wraps the string in a NameKey with the default flags and checks only the key map, not the
    * prevNames.
    */
   @Override
   public Nameable findByName(String name) {
      return this.get(new NameKey(name, NameFlags.defaultFlags));
   }

   /**
    * When the table is full, a guard of 128 throws.
    */
   public static boolean isFullIn(KeyedNodeTable table, short guard) {
      if (table == null) {
         table.isFullFor(guard);
      }

      try {
         boolean full;
         if (-858914793 * table.capacity == 1473864889 * table.size) {
            if (guard == 128) {
               throw new IllegalStateException();
            }

            full = true;
         } else {
            full = false;
         }

         return full;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bs(" + ')');
      }
   }

   abstract NamedEntry[] createNodeArray(int length);

   abstract NamedEntry createEmptyNode();

   /**
    * Works like removeNode without the hook: an entry the table does not hold is ignored;
    * otherwise the array is compacted and the entry is unlinked from both maps.
    */
   final void detachNode(NamedEntry entry) {
      int index = this.indexOfNode(entry, -1016786551);
      if (-1 != index) {
         this.removeAt(index, (byte)31);
         this.unlinkMaps(entry, 1501257399);
      }

   }

   public void clear() {
      this.size = 0;
      Arrays.fill(this.nodes, null);
      this.nodesByKey.clear();
      this.nodesByName.clear();
   }

   public int length() {
      return 1473864889 * this.size;
   }

   /**
    * True only when the decoded count equals the decoded capacity.
    */
   public boolean isFull() {
      return -858914793 * this.capacity == 1473864889 * this.size;
   }

   /**
    * A match on name takes precedence over a match on prevName.
    */
   public static NamedEntry getByKeyOrName(KeyedNodeTable table, NameKey key) {
      if (table == null) {
         return table.getOrFind(key);
      } else {
         NamedEntry entry = table.getByKey(key, (byte)-46);
         return entry != null ? entry : table.getByName(key, -969216459);
      }
   }

   public void onNodeUpdated(NamedEntry entry) {
   }

   /**
    * Checks the key map, then the name map. Returns false when the key fails hasKeyByte.
    */
   public boolean containsName(NameKey key) {
      if (!key.hasKeyByte((byte)-125)) {
         return false;
      } else {
         return this.nodesByKey.containsKey(key) ? true : this.nodesByName.containsKey(key);
      }
   }

   /**
    * Does the same map cleanup as unlinkMaps, with no guard and no exception wrapping.
    */
   final void dropFromMaps(NamedEntry entry) {
      if (this.nodesByKey.remove(entry.name) == null) {
         throw new IllegalStateException();
      } else {
         if (entry.prevName != null) {
            this.nodesByName.remove(entry.prevName);
         }

      }
   }

   /**
    * Passes -11255, which is below hasKeyOrName's throwing threshold of 182, so a key-map match
    * returns true rather than throwing.
    */
   public boolean containsKeyOrName2(NameKey key) {
      return this.hasKeyOrName(key, (short)-11255);
   }

   @Override
   public int getCount() {
      return this.size * 1473864889;
   }

   NamedEntry lookupKey(NameKey key) {
      return !key.hasKeyByte((byte)2)?null:(NamedEntry)this.nodesByKey.get(key);
   }

   public static boolean containsIn(KeyedNodeTable table, NameKey key) {
      if (table == null) {
         table.onNamesChanged(key, key);
      }

      if (!key.hasKeyByte((byte)-18)) {
         return false;
      } else {
         return table.nodesByKey.containsKey(key) ? true : table.nodesByName.containsKey(key);
      }
   }

   /**
    * The order matters: unlinkMaps looks up the current name and prevName, so renaming first would
    * make it look up the new names and leave the old mappings in place. Unlike createEntry, this
    * does not call onNamesSet.
    */
   final void rebind(NamedEntry entry, NameKey key, NameKey previousKey) {
      this.unlinkMaps(entry, 1709165555);
      entry.setNames(key, previousKey, -2130444320);
      this.linkMaps(entry, 1217524808);
   }

   NamedEntry lookupName(NameKey key) {
      return !key.hasKeyByte((byte)3)?null:(NamedEntry)this.nodesByName.get(key);
   }

   /**
    * createEntry and createIfMissing call this after linking a new entry; it forwards to
    * onNamesChanged.
    */
   public void onNamesSet(NameKey key, NameKey previousKey) {
      this.onNamesChanged(key, previousKey);
   }

   /**
    * Instance form of removeByKey.
    */
   public final boolean removeByKeyInst(NameKey key) {
      NamedEntry entry = this.getByKey(key, (byte)-83);
      if (entry == null) {
         return false;
      } else {
         this.removeNode(entry, -1051871332);
         return true;
      }
   }

   /**
    * Performs the same steps as detachNode.
    */
   final void detachNodeQuiet(NamedEntry entry) {
      int index = this.indexOfNode(entry, -1016786551);
      if (-1 != index) {
         this.removeAt(index, (byte)122);
         this.unlinkMaps(entry, 742367375);
      }

   }

   NamedEntry lookupNameAlt(NameKey key) {
      return !key.hasKeyByte((byte)30)?null:(NamedEntry)this.nodesByName.get(key);
   }

   /**
    * Performs the same map cleanup as dropFromMaps.
    */
   final void unlinkNodeMaps(NamedEntry entry) {
      if (this.nodesByKey.remove(entry.name) == null) {
         throw new IllegalStateException();
      } else {
         if (entry.prevName != null) {
            this.nodesByName.remove(entry.prevName);
         }

      }
   }

   /**
    * Looks only in the key map, so an entry known only by its prevName gives null.
    */
   public NamedEntry get(NameKey key) {
      return this.getByKey(key, (byte)-64);
   }

   public static void clearIn(KeyedNodeTable table) {
      if (table == null) {
         table.getNodes();
      }

      table.size = 0;
      Arrays.fill(table.nodes, null);
      table.nodesByKey.clear();
      table.nodesByName.clear();
   }

   /**
    * The constructor calls this once, passing the plain capacity.
    */
   abstract NamedEntry[] newNodeArray(int length, byte guard);

   /**
    * Returns the capacity, not the number of entries; getCount gives the number of entries.
    */
   @Override
   public int getSize() {
      return this.capacity * -858914793;
   }

   /**
    * Static form of sort.
    */
   public static void sortIn(KeyedNodeTable table) {
      if (null == table.comparator) {
         Arrays.sort(table.nodes, 0, 1473864889 * table.size);
      } else {
         Arrays.sort(table.nodes, 0, table.size * 1473864889, table.comparator);
      }

   }

   /**
    * Unlike getAt, this takes no guard and does not wrap the exception.
    */
   public final NamedEntry getNodeAt(int index) {
      if (index >= 0 && index < this.size * 1473864889) {
         return this.nodes[index];
      } else {
         throw new ArrayIndexOutOfBoundsException(index);
      }
   }

   /**
    * Every caller passes -1016786551. Any other guard throws on the first loop pass, but an empty
    * table returns -1 without reaching that check.
    */
   final int indexOfNode(NamedEntry entry, int guard) {
      try {
         for (int i = 0; i < this.size * 1473864889; ++i) {
            if (guard != -1016786551) {
               throw new IllegalStateException();
            }

            if (this.nodes[i] == entry) {
               if (guard != -1016786551) {
                  throw new IllegalStateException();
               }

               return i;
            }
         }

         return -1;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bv(" + ')');
      }
   }

   /**
    * Returns the backing array itself, including the slots past the count, so writes to it change
    * the table.
    */
   public NamedEntry[] getNodes() {
      return this.nodes;
   }

   /**
    * Performs the same unlink, rename and relink sequence as rebind.
    */
   final void rebindAlt(NamedEntry entry, NameKey key, NameKey previousKey) {
      this.unlinkMaps(entry, 1812401473);
      entry.setNames(key, previousKey, -2134973047);
      this.linkMaps(entry, 792294000);
   }

   final int indexOfInstance(NamedEntry entry) {
      for (int i = 0; i < this.size * 1473864889; ++i) {
         if (this.nodes[i] == entry) {
            return i;
         }
      }

      return -1;
   }

   final void unlinkNodeAlt(NamedEntry entry) {
      if (this.nodesByKey.remove(entry.name) == null) {
         throw new IllegalStateException();
      } else {
         if (entry.prevName != null) {
            this.nodesByName.remove(entry.prevName);
         }

      }
   }

   /**
    * Checks the key map, then the name map, and returns null when neither matches. A key-map match
    * throws when the guard is at most -1695187805.
    */
   public NamedEntry getOrNull(NameKey key, int guard) {
      try {
         NamedEntry entry = this.getByKey(key, (byte)-119);
         if (entry != null) {
            if (guard <= -1695187805) {
               throw new IllegalStateException();
            }

            return entry;
         } else {
            return this.getByName(key, -1487447007);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bk(" + ')');
      }
   }

   /**
    * Factory for fresh entries. Every create path calls it before setting names.
    */
   abstract NamedEntry newNodeAt(int guard);

   /**
    * Performs the same append as addNode, without the exception wrapper.
    */
   final void restoreNode(NamedEntry entry) {
      this.nodes[(this.size += 1744265609) * 1473864889 - 1] = entry;
   }

   /**
    * Only the key map is checked for duplicates. A clashing prevName is resolved by linkMaps,
    * which moves it to the new entry. The steps run in this order: create, name, append, link,
    * then the onNamesSet hook, so the entry can already be found when the hook runs.
    */
   public static NamedEntry createEntry(KeyedNodeTable table, NameKey key, NameKey previousKey, byte guard) {
      if (table == null) {
         return table.createIfMissing(key, key, guard);
      } else {
         try {
            if (table.getByKey(key, (byte)-103) != null) {
               if (guard == 4) {
                  throw new IllegalStateException();
               } else {
                  throw new IllegalStateException();
               }
            } else {
               NamedEntry entry = table.newNodeAt(-834918692);
               entry.setNames(key, previousKey, -2112046440);
               table.addNode(entry, 988691077);
               table.linkMaps(entry, 1720222834);
               table.onNamesSet(key, previousKey);
               return entry;
            }
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "rv.bn(" + ')');
         }
      }
   }

   /**
    * Another copy of the unchecked append in addNode.
    */
   final void appendNode(NamedEntry entry) {
      this.nodes[(this.size += 1744265609) * 1473864889 - 1] = entry;
   }

   /**
    * Despite the name, this also matches on prevName.
    */
   public static boolean hasKey(KeyedNodeTable table, NameKey key) {
      if (table == null) {
         table.addNamed(key);
      }

      if (!key.hasKeyByte((byte)-28)) {
         return false;
      } else {
         return table.nodesByKey.containsKey(key) ? true : table.nodesByName.containsKey(key);
      }
   }

   /**
    * Performs the same unlink, rename and relink sequence as rebind. The guard is not used.
    */
   final void updateNode(NamedEntry entry, NameKey key, NameKey previousKey, int guard) {
      try {
         this.unlinkMaps(entry, 907545297);
         entry.setNames(key, previousKey, -2112994637);
         this.linkMaps(entry, -874801438);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bd(" + ')');
      }
   }

   public static void unlinkStatic(KeyedNodeTable table, NamedEntry entry) {
      if (table.nodesByKey.remove(entry.name) == null) {
         throw new IllegalStateException();
      } else {
         if (entry.prevName != null) {
            table.nodesByName.remove(entry.prevName);
         }

      }
   }

   /**
    * Works like createEntry, but without the onNamesSet hook or exception wrapping.
    */
   NamedEntry createFrom(NameKey key, NameKey previousKey) {
      if (this.getByKey(key, (byte)-92) != null) {
         throw new IllegalStateException();
      } else {
         NamedEntry entry = this.newNodeAt(-473951558);
         entry.setNames(key, previousKey, -2121409699);
         this.addNode(entry, 988691077);
         this.linkMaps(entry, -48441581);
         return entry;
      }
   }

   /**
    * Does not touch the table: it queues a PendingMessage on client.pendingMessages and adds the
    * message's size, multiplied by a constant, to client.pendingMessageSize.
    */
   static void queueMessage(CacheResource resource, String text, int guard) {
      try {
         PendingMessage message = new PendingMessage(resource, text);
         client.pendingMessages.add(message);
         client.pendingMessageSize += message.size * -2065856923;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.af(" + ')');
      }
   }

   /**
    * Static form of createFrom; it also skips the onNamesSet hook.
    */
   public static NamedEntry createStatic(KeyedNodeTable table, NameKey key, NameKey previousKey) {
      if (table == null) {
         table.lookupKey(key);
      }

      if (table.getByKey(key, (byte)-49) != null) {
         throw new IllegalStateException();
      } else {
         NamedEntry entry = table.newNodeAt(903750121);
         entry.setNames(key, previousKey, -2139912183);
         table.addNode(entry, 988691077);
         table.linkMaps(entry, 1210590933);
         return entry;
      }
   }

   /**
    * Instance form of getByKeyOrName.
    */
   public NamedEntry getOrFind(NameKey key) {
      NamedEntry entry = this.getByKey(key, (byte)-61);
      return entry != null ? entry : this.getByName(key, -628712796);
   }

   /**
    * Instance form of isFullIn: when the table is full, a guard of 128 throws.
    */
   public boolean isFullFor(short guard) {
      try {
         boolean full;
         if (-858914793 * this.capacity == 1473864889 * this.size) {
            if (guard == 128) {
               throw new IllegalStateException();
            }

            full = true;
         } else {
            full = false;
         }

         return full;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bs(" + ')');
      }
   }

   /**
    * Instance form of createEntry. Despite the name, an existing key throws instead of being
    * returned.
    */
   NamedEntry createIfMissing(NameKey key, NameKey previousKey, byte guard) {
      try {
         if (this.getByKey(key, (byte)-103) != null) {
            if (guard == 4) {
               throw new IllegalStateException();
            } else {
               throw new IllegalStateException();
            }
         } else {
            NamedEntry entry = this.newNodeAt(-834918692);
            entry.setNames(key, previousKey, -2112046440);
            this.addNode(entry, 988691077);
            this.linkMaps(entry, 1720222834);
            this.onNamesSet(key, previousKey);
            return entry;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "rv.bn(" + ')');
      }
   }
}
