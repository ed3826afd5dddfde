/*
 * Loads item definitions by id, serving them from ModelLoader2.cache or decoding them from group
 * 10 of the shared store, then merging any linked definition pairs and, when ClientStateReader is
 * disabled, reducing flagged definitions before caching them. getDefinition forwards to
 * loadDefinition, which calls itself for each linked id. The static definitionCache is a separate
 * 64-entry cache that clearCache empties; loadDefinition never reads or fills it. The remaining
 * static helpers set a collision flag on a map cell and read an item's actions.
 */
package unnamed;

public class DefinitionLoader2 extends LinkedNode {
   static LruCache definitionCache;
   static final int FLAG_THREE = 3;
   public static final int FLAG_FOUR = 76;
   public static final int MAX_LEVEL = 10;
   static int loadCount;

   static {
      definitionCache = new LruCache(64);
   }

   /**
    * Construction always fails with an Error, so the class is only used through its static
    * members.
    */
   DefinitionLoader2() throws Throwable {
      throw new Error();
   }

   public static void clearCache() {
      definitionCache.clear();
   }

   /**
    * The item definition of id (see loadDefinition).
    */
   public static ModelLoader2 getDefinition(int id, int check) {
      return loadDefinition(id, check);
   }

   public static OptionList getMapData(ItemRef item) {
      return item.actions;
   }

   /**
    * Converts the coordinates to the map's local grid by subtracting its offsets, then ORs the
    * flag into that cell so bits already set stay set; coordinates outside the grid after the
    * shift throw ArrayIndexOutOfBoundsException.
    */
   public static void setBlockedTile(CollisionMap map, int x, int y) {
      x -= -200562175 * map.offsetX;
      y -= map.offsetY * -504229753;
      int[] row = map.flags[x];
      row[y] |= 2097152;
   }

   public static void ensureInitialized(ClientContext context, String[] args) {
      if (context == null) {
         context.initialize();
      }

   }

   /**
    * Returns the cached definition for id or builds one. When check equals 2043125445, any guarded
    * step reached throws IllegalStateException, which is wrapped below. Each linked pair triggers
    * two recursive loads before this definition is cached.
    */
   public static ModelLoader2 loadDefinition(int id, int check) {
      try {
         ModelLoader2 cached = (ModelLoader2)ModelLoader2.cache.get(id);
         if (null != cached) {
            return cached;
         } else {
            // A missing file leaves data null, so the definition skips decoding but is still
            // finished and cached with its defaults.
            byte[] data = SettingsHolder.sharedStore.getFile(10, id, 409847397);
            ModelLoader2 definition = new ModelLoader2();
            definition.id = id * 1323456571;
            if (null != data) {
               if (check == 2043125445) {
                  throw new IllegalStateException();
               }

               definition.decode(new Buffer4(data), (byte)-19);
            }

            definition.finish((byte)-82);
            // Each of the three pairs is merged only when its first id is not -1; the second id of
            // the pair is loaded regardless of its own value.
            if (-1 != definition.idA * -701306295) {
               if (check == 2043125445) {
                  throw new IllegalStateException();
               }

               definition.setModelsAB(loadDefinition(definition.idA * -701306295, -933720641), loadDefinition(definition.idB * 1789475817, -1728881590), -1405766899);
            }

            if (-1 != definition.idC * 1331074013) {
               if (check == 2043125445) {
                  throw new IllegalStateException();
               }

               definition.setModelsCD(loadDefinition(definition.idC * 1331074013, 1199139059), loadDefinition(definition.idD * 2035425, 444705031), 1119851336);
            }

            if (-1 != definition.idE * -1234382017) {
               if (check == 2043125445) {
                  throw new IllegalStateException();
               }

               definition.setModelsEF(loadDefinition(definition.idE * -1234382017, -814120278), loadDefinition(definition.idF * 91368643, 608243725), 1762640648);
            }

            // Flagged definitions are reduced only while the reader is disabled; otherwise they
            // are cached exactly as decoded and merged.
            if (!ClientStateReader.enabled) {
               if (check == 2043125445) {
                  throw new IllegalStateException();
               }

               if (definition.clearOnLoad) {
                  if (check == 2043125445) {
                     throw new IllegalStateException();
                  }

                  // The suffix is appended only when no linked pair was merged, so a merged
                  // definition keeps its name unchanged.
                  if (-1 == -701306295 * definition.idA) {
                     if (check == 2043125445) {
                        throw new IllegalStateException();
                     }

                     if (-1 == 1331074013 * definition.idC) {
                        if (check == 2043125445) {
                           throw new IllegalStateException();
                        }

                        if (-1 == -1234382017 * definition.idE) {
                           if (check == 2043125445) {
                              throw new IllegalStateException();
                           }

                           definition.name = new StringBuilder().append(definition.name).append(ArrayMath.SUFFIX).toString();
                        }
                     }
                  }

                  definition.defaultValue = ArrayMath.DEFAULT_VALUE;
                  definition.locked = false;
                  definition.textTable.resetLists((byte)-27);
                  TextTable.setTextAt(definition.textTable, 2, ArrayMath.DEFAULT_TEXT, 1495082696);

                  // Every slot except index 4 is cleared, in both arrays; with 11 slots, indices 0
                  // to 3 and 5 to 10 become null and slot 4 keeps its value.
                  for (int slot = 0; slot < definition.slots.length; ++slot) {
                     if (check == 2043125445) {
                        throw new IllegalStateException();
                     }

                     if (4 != slot) {
                        if (check == 2043125445) {
                           throw new IllegalStateException();
                        }

                        if (definition.altSlots != null) {
                           if (check == 2043125445) {
                              throw new IllegalStateException();
                           }

                           definition.altSlots[slot] = null;
                        }

                        definition.slots[slot] = null;
                     }
                  }

                  definition.flagA = 145324734;
                  definition.flagB = 0;
                  boolean hasKept = false;
                  // Walks the node table, removing each node whose config is enabled; if every
                  // node is removed, the table itself is set to null. With two nodes, one enabled
                  // and one not, the first is removed and the table stays.
                  if (null != definition.nodeTable) {
                     if (check == 2043125445) {
                        throw new IllegalStateException();
                     }

                     LinkedNode2 node = ClientUtils.reset(definition.nodeTable);

                     while (true) {
                        if (node == null) {
                           if (!hasKept) {
                              definition.nodeTable = null;
                           }
                           break;
                        }

                        if (check == 2043125445) {
                           throw new IllegalStateException();
                        }

                        if (ConfigDefinition.load((int)node.hash).enabled) {
                           if (check == 2043125445) {
                              throw new IllegalStateException();
                           }

                           node.removeSelf();
                        } else {
                           hasKept = true;
                        }

                        // The next node is fetched after any removal, so removeSelf must leave the
                        // table's iteration position usable.
                        node = NodeHashTable.nextNodeStatic(definition.nodeTable);
                     }
                  }
               }
            }

            // Caching happens only after decoding, merging and reduction, so later lookups get the
            // finished definition.
            ModelLoader2.cache.put(definition, id);
            return definition;
         }
      } catch (RuntimeException e) {
         // Any runtime failure, including the check-triggered ones above, is rethrown wrapped with
         // this method's tag.
         throw ExceptionWrapper.wrap(e, "nn.ah(" + ')');
      }
   }
}
