/*
 * Wraps a Holder and serves its value in three ways: blocking calls that wait for holder.lock,
 * tryLock calls that return null while another thread holds the lock, and lockless calls that
 * leave locking to the caller. A null holder means there is nothing to resolve, and every accessor
 * then returns null or reports empty. Many methods take a guard argument that throws
 * IllegalStateException on particular values, and they rewrap runtime failures through
 * ExceptionWrapper with a short tag. The class also carries static helpers that add Locations to
 * scene slots, remove ground items and reset a synth row.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

// Holds a TileData that is resolved from its Source on first access, guarded by the holder's lock.

public class LazyValue extends Node2 {

   static final int LEVEL_LIMIT = 21;
   static int counter;
   static Adapter cache;
   static final int MAX_SIZE = 68;
   static ThreadPoolExecutor executor;
   /**
    * Null means no value at all; isEmpty, isCleared, isAbsent, isAbsentChecked and isEmptyOf all
    * test exactly this.
    */
   Holder holder;

   public boolean isEmpty() {
      return null == this.holder;
   }

   /**
    * A null source leaves holder null, so the instance reports empty and every resolve returns
    * null without calling a source.
    */
   LazyValue(Source source) {
      if (source == null) {
         return;
      }

      this.holder = new Holder(source, (TileData)null);
   }

   /**
    * Non-blocking read: returns null when holder is null or another thread holds the lock, and
    * otherwise resolves under the lock. The guard must be less than the constant compared here, or
    * IllegalStateException is thrown and then rewrapped by the catch below.
    */
   public TileData tryResolveLocked(int guard) {
      try {
         if (this.holder != null) {
            if (guard >= -2066293664) {
               throw new IllegalStateException();
            }

            if (this.holder.lock.tryLock()) {
               if (guard >= -2066293664) {
                  throw new IllegalStateException();
               }

               try {
                  return this.resolveInternal((short)6627);
               } finally {
                  // Unlocking in finally releases the lock even when the source throws, so a
                  // failed first resolve does not leave later callers waiting forever.
                  this.holder.lock.unlock();
               }
            }
         }

         return null;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "al.ah(" + ')');
      }
   }

   public LazyValue() {
      this.holder = null;
   }

   /**
    * Resolves only while value is null: it calls the source with a null argument, stores the
    * result and drops the source, so later calls return the stored value without touching the
    * source. Any guard other than the constant every caller here passes throws. Each caller in
    * this class holds holder.lock around this call.
    */
   TileData resolveInternal(short guard) {
      try {
         if (null == this.holder.value) {
            if (guard != 6627) {
               throw new IllegalStateException();
            } else {
               this.holder.value = this.holder.source.resolve((TileData)null);
               // The null check above already keeps the source from running twice; clearing the
               // reference also frees the source once it has been used.
               this.holder.source = null;
            }
         }

         return this.holder.value;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "al.az(" + ')');
      }
   }

   public boolean isCleared() {
      return null == this.holder;
   }

   /**
    * Same lazy step as resolveInternal, with no guard and no lock; when the value is shared across
    * threads, the caller must hold holder.lock, or two first calls can each run the source.
    */
   TileData resolveNow() {
      if (null == this.holder.value) {
         this.holder.value = this.holder.source.resolve((TileData)null);
         this.holder.source = null;
      }

      return this.holder.value;
   }

   public boolean isAbsent() {
      return null == this.holder;
   }

   /**
    * For a non-null value, returns true when holder is null and false otherwise; a null holder
    * with any guard but the constant checked below throws instead.
    */
   public static boolean isEmptyOf(LazyValue value, byte guard) {
      if (value == null) {
         return value.isAbsentChecked(guard);
      } else {
         try {
            boolean empty;
            if (null == value.holder) {
               if (guard != 64) {
                  throw new IllegalStateException();
               }

               empty = true;
            } else {
               empty = false;
            }

            return empty;
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "al.aq(" + ')');
         }
      }
   }

   /**
    * Blocking read: returns null when holder is null, and otherwise waits for holder.lock before
    * resolving, so a thread that arrives during another thread's first resolve gets the finished
    * value. One particular guard value throws.
    */
   public static TileData lockAndResolve(LazyValue value, int guard) {
      if (value == null) {
         return value.resolveWithLock(guard);
      } else {
         try {
            if (value.holder != null) {
               if (guard == -142694058) {
                  throw new IllegalStateException();
               }

               value.holder.lock.lock();

               TileData result;
               try {
                  TileData resolved = value.resolveInternal((short)6627);
                  result = resolved;
               } finally {
                  value.holder.lock.unlock();
               }

               return result;
            } else {
               return null;
            }
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "al.ae(" + ')');
         }
      }
   }

   /**
    * The value, made now if it was not yet; waits while another thread makes it.
    */
   public static TileData load(LazyValue value, int guard) {
      return lockAndResolve(value, guard);
   }

   /**
    * Makes the value ahead of its first use; what the synth's preload runners call for each
    * queued sample.
    */
   public void execute(int guard) {
      // The guard is ignored and the result is discarded; the call only forces the first resolve
      // under the lock.
      this.lockedResolve();
   }

   /**
    * Same as tryResolveLocked, without the guard checks or the exception wrapping.
    */
   public TileData tryResolve() {
      if (this.holder != null && this.holder.lock.tryLock()) {
         TileData result;
         try {
            result = this.resolveInternal((short)6627);
         } finally {
            this.holder.lock.unlock();
         }

         return result;
      } else {
         return null;
      }
   }

   /**
    * With a non-null value, the resolve paths return it directly and never reach the null source.
    */
   public LazyValue(TileData value) {
      this.holder = new Holder((Source)null, value);
   }

   /**
    * Blocking resolve with no guard; resolveBlocking does the same, and resolveWithLock adds the
    * guard check and the wrapping.
    */
   public TileData lockedResolve() {
      if (this.holder != null) {
         this.holder.lock.lock();

         TileData result;
         try {
            TileData resolved = this.resolveInternal((short)6627);
            result = resolved;
         } finally {
            this.holder.lock.unlock();
         }

         return result;
      } else {
         return null;
      }
   }

   public TileData resolveBlocking() {
      if (this.holder != null) {
         this.holder.lock.lock();

         TileData result;
         try {
            TileData resolved = this.resolveInternal((short)6627);
            result = resolved;
         } finally {
            this.holder.lock.unlock();
         }

         return result;
      } else {
         return null;
      }
   }

   /**
    * Identical to resolveNow, and the same locking rule applies.
    */
   TileData resolveNoLock() {
      if (null == this.holder.value) {
         this.holder.value = this.holder.source.resolve((TileData)null);
         this.holder.source = null;
      }

      return this.holder.value;
   }

   /**
    * Stores value as the program for row. When the row already has that value nothing happens, so
    * its cached slots survive repeated calls. For example, with programs[2] = 5, resetRow(synth,
    * 2, 5) changes nothing, while resetRow(synth, 2, 7) sets 7 and empties noteSlots[2].
    */
   public static void resetRow(MidiSynth synth, int row, int value) {
      if (synth == null) {
         synth.resetChannel(row, row);
      } else if(synth.programs[row] != value) {
         synth.programs[row] = value;

         // every cache entry held for the old program is cleared here
         for(int i = 0; i < synth.noteSlots[row].length; ++i) {
            synth.noteSlots[row][i] = null;
         }

      }
   }

   /**
    * Identical to resolveNow; the caller must hold holder.lock when the value is shared.
    */
   TileData resolveRaw() {
      if (null == this.holder.value) {
         this.holder.value = this.holder.source.resolve((TileData)null);
         this.holder.source = null;
      }

      return this.holder.value;
   }

   /**
    * Places a Location on an existing slot at (plane, x, y), choosing the slot by comparing layer
    * with each ObjType id after the same multiplication. Context.beginLocation runs first and
    * Context.endLocation runs before every return, so the two bracket any change. Returns true
    * when a matching slot existed and false when the slot is missing or layer matches no type.
    * Each new Location receives the slot's previous primary or secondary as its last argument.
    */
   static boolean addLocation(int plane, int x, int y, int shape, int rotation, int layer, int cycle, int guard) {
      Context.beginLocation(plane, x, y, shape, rotation, layer, cycle);

      boolean result;
      try {
         Context scene = PlayerContext.current.context;
         TileSlot tileSlot;
         long key;
         // Wall layer: shape CODE_2 gets two Locations of shape 2, the primary with orientation
         // rotation + 4 and the secondary with (rotation + 1) & 3, so rotation 3 gives 7 and 0;
         // any other shape is stored as given.
         if (layer == ObjType.WALL.id * 1863287387) {
            if (guard >= -1754487460) {
               throw new IllegalStateException();
            }

            tileSlot = Context.findTile(scene, plane, x, y);
            if (null != tileSlot) {
               if (guard >= -1754487460) {
                  throw new IllegalStateException();
               }

               key = PathInfo.encodeKey(7604966832301726969L * tileSlot.hashValue);
               if (shape == 1449768971 * Mode.CODE_2.code) {
                  tileSlot.primary = new Location(PlayerContext.current, key, 2, 4 + rotation, plane, x, y, cycle, false, tileSlot.primary);
                  // + binds tighter than &, so the orientation is (1 + rotation) & 3.
                  tileSlot.secondary = new Location(PlayerContext.current, key, 2, 1 + rotation & 3, plane, x, y, cycle, false, tileSlot.secondary);
               } else {
                  tileSlot.primary = new Location(PlayerContext.current, key, shape, rotation, plane, x, y, cycle, false, tileSlot.primary);
               }

               Context.endLocation(plane, x, y, shape, rotation, layer, cycle);
               result = true;
               return result;
            }
         } else if (layer == 1863287387 * ObjType.WALL_DECORATION.id) {
            if (guard >= -1754487460) {
               throw new IllegalStateException();
            }

            // Wall decoration: CODE_4 and CODE_5 store shape 4 with the plain rotation, CODE_6
            // uses rotation + 4, and CODE_7 uses ((rotation + 2) & 3) + 4, so rotation 3 gives 5.
            // CODE_8 stores both of those as primary and secondary. Any other shape adds nothing
            // but still returns true.
            WallSlot wallSlot = scene.findWall(plane, x, y);
            if (null != wallSlot) {
               if (guard >= -1754487460) {
                  throw new IllegalStateException();
               }

               key = PathInfo.encodeKey(wallSlot.hashValue * -7462052195964888183L);
               if (1449768971 * Mode.CODE_4.code != shape) {
                  if (guard >= -1754487460) {
                     throw new IllegalStateException();
                  }

                  if (shape != 1449768971 * Mode.CODE_5.code) {
                     if (1449768971 * Mode.CODE_6.code == shape) {
                        if (guard >= -1754487460) {
                           throw new IllegalStateException();
                        }

                        wallSlot.primary = new Location(PlayerContext.current, key, 4, rotation + 4, plane, x, y, cycle, false, wallSlot.primary);
                        Context.endLocation(plane, x, y, shape, rotation, layer, cycle);
                        result = true;
                        return result;
                     }

                     if (1449768971 * Mode.CODE_7.code == shape) {
                        wallSlot.primary = new Location(PlayerContext.current, key, 4, (rotation + 2 & 3) + 4, plane, x, y, cycle, false, wallSlot.primary);
                        Context.endLocation(plane, x, y, shape, rotation, layer, cycle);
                        result = true;
                        return result;
                     }

                     if (Mode.CODE_8.code * 1449768971 == shape) {
                        if (guard >= -1754487460) {
                           throw new IllegalStateException();
                        }

                        wallSlot.primary = new Location(PlayerContext.current, key, 4, 4 + rotation, plane, x, y, cycle, false, wallSlot.primary);
                        wallSlot.secondary = new Location(PlayerContext.current, key, 4, (rotation + 2 & 3) + 4, plane, x, y, cycle, false, wallSlot.secondary);
                     }

                     Context.endLocation(plane, x, y, shape, rotation, layer, cycle);
                     result = true;
                     return result;
                  }

                  if (guard >= -1754487460) {
                     throw new IllegalStateException();
                  }
               }

               wallSlot.primary = new Location(PlayerContext.current, key, 4, rotation, plane, x, y, cycle, false, wallSlot.primary);
               Context.endLocation(plane, x, y, shape, rotation, layer, cycle);
               result = true;
               return result;
            }
         } else if (layer == ObjType.FLOOR_DECORATION.id * 1863287387) {
            // Floor decoration: a CODE_9 shape is replaced by CODE_10 before placing, and this
            // happens even when no decor slot is found.
            DecorSlot decorSlot = scene.findDecor(plane, x, y);
            if (1449768971 * Mode.CODE_9.code == shape) {
               if (guard >= -1754487460) {
                  throw new IllegalStateException();
               }

               shape = 1449768971 * Mode.CODE_10.code;
            }

            if (null != decorSlot) {
               if (guard >= -1754487460) {
                  throw new IllegalStateException();
               }

               key = PathInfo.encodeKey(decorSlot.hashValue * -1025946513300246787L);
               decorSlot.primary = new Location(PlayerContext.current, key, shape, rotation, plane, x, y, cycle, false, decorSlot.primary);
               Context.endLocation(plane, x, y, shape, rotation, layer, cycle);
               result = true;
               return result;
            }
         } else if (layer == ObjType.OBJECT.id * 1863287387) {
            if (guard >= -1754487460) {
               throw new IllegalStateException();
            }

            SceneObject sceneObject = scene.findObject(plane, x, y);
            if (sceneObject != null) {
               if (guard >= -1754487460) {
                  throw new IllegalStateException();
               }

               key = PathInfo.encodeKey(-105676657920894535L * sceneObject.hash);
               // The object layer ignores the shape argument and always places shape 22.
               sceneObject.primary = new Location(PlayerContext.current, key, 22, rotation, plane, x, y, cycle, false, sceneObject.primary);
               Context.endLocation(plane, x, y, shape, rotation, layer, cycle);
               result = true;
               return result;
            }
         }

         Context.endLocation(plane, x, y, shape, rotation, layer, cycle);
         result = false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "al.dg(" + ')');
      }

      return result;
   }

   /**
    * Removes the first ground item on the tile whose itemId and quantity both match, reading the
    * stored fields through their multipliers. If that leaves the list empty, the tile entry
    * becomes null instead of an empty list. The tile is refreshed whenever a list existed, even
    * when nothing matched. Any guard other than the expected constant makes it return early or
    * throw.
    */
   static void removeLocation(PathInfo pathInfo, int plane, int x, int y, int itemId, int quantity, int guard) {
      try {
         LinkedList2 items = pathInfo.tiles[plane][x][y];
         if (null != items) {
            if (guard != -1089839914) {
               return;
            }

            TileItemImpl item = (TileItemImpl)LinkedList2.firstNode(items);

            while(true) {
               if(item == null) {
                  break;
               }

               if (guard != -1089839914) {
                  throw new IllegalStateException();
               }

               if (1617418903 * item.itemId == itemId && quantity == 1044051867 * item.quantity) {
                  if (guard != -1089839914) {
                     return;
                  }

                  // Breaking right after the removal leaves any later item with the same id and
                  // quantity in place.
                  item.removeSelf();
                  break;
               }

               item = (TileItemImpl)items.nextNode();
            }

            if (LinkedList2.firstNode(items) == null) {
               if (guard != -1089839914) {
                  return;
               }

               pathInfo.tiles[plane][x][y] = null;
            }

            Renderer.refreshTile(pathInfo, plane, x, y, 1808967519);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "al.dv(" + ')');
      }
   }

   /**
    * Instance form of isEmptyOf; a null holder with any guard but the checked constant throws
    * instead of returning true.
    */
   public boolean isAbsentChecked(byte guard) {
      try {
         boolean absent;
         if (null == this.holder) {
            if (guard != 64) {
               throw new IllegalStateException();
            }

            absent = true;
         } else {
            absent = false;
         }

         return absent;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "al.aq(" + ')');
      }
   }

   /**
    * Same blocking resolve as lockAndResolve, called on this instance.
    */
   public TileData resolveWithLock(int guard) {
      try {
         if (this.holder != null) {
            if (guard == -142694058) {
               throw new IllegalStateException();
            }

            this.holder.lock.lock();

            TileData result;
            try {
               TileData resolved = this.resolveInternal((short)6627);
               result = resolved;
            } finally {
               this.holder.lock.unlock();
            }

            return result;
         } else {
            return null;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "al.ae(" + ')');
      }
   }

}
