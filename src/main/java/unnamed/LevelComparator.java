/*
 * compare, compareObjects and compareSafe cast their arguments to HistoryEvent and reach
 * compareLevels. compareLevel, compareLevelAlt, compareLevelSafe and compareWith repeat the same
 * three-way test inline, each reading totalQuantity through its multiplier. The equals variants
 * fall back to Object identity. The file also carries separate statics: loadArchive builds
 * ClanSettings from archive bytes, and handleOptionSelect re-resolves a route from the music
 * volume and UI scale, then either resets effects or pushes the new status onto pending music
 * requests.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;

/**
 * Orders trade-history entries (HistoryEvent) by ascending total quantity of the offer traded.
 */
final class LevelComparator implements Comparator {
   static final float SCALE_FACTOR = 325.949F;
   static final int BASE_PRIORITY = 45;
   static int counter;

   public boolean superEquals(Object other) {
      return super.equals(other);
   }

   /**
    * Using < and == instead of subtracting means large quantities cannot overflow into a wrong
    * sign. The byte must exceed 8 on the -1 and 0 paths, or an IllegalStateException is thrown and
    * wrapped; the callers here pass 99, 112 and 17.
    */
   int compareLevels(HistoryEvent first, HistoryEvent second, byte unused) {
      try {
         int result;
         if (first.offer.totalQuantity * -1621933879 < -1621933879 * second.offer.totalQuantity) {
            if (unused <= 8) {
               throw new IllegalStateException();
            }
            result = -1;
         } else if (second.offer.totalQuantity * -1621933879 == first.offer.totalQuantity * -1621933879) {
            if (unused <= 8) {
               throw new IllegalStateException();
            }
            result = 0;
         } else {
            result = 1;
         }
         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lk.aq(" + ')');
      }
   }

   public int compare(Object a, Object b) {
      try {
         // Arguments that are not HistoryEvent throw ClassCastException, which is then wrapped.
         return this.compareLevels((HistoryEvent)a, (HistoryEvent)b, (byte)99);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lk.compare(" + ')');
      }
   }

   /**
    * Object.equals is identity, so two comparators are equal only when they are the same instance;
    * superEquals and identityEquals give the same answer.
    */
   public boolean equals(Object other) {
      try {
         return super.equals(other);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lk.equals(" + ')');
      }
   }

   public int compareObjects(Object a, Object b) {
      return this.compareLevels((HistoryEvent)a, (HistoryEvent)b, (byte)112);
   }

   public static int compareWith(LevelComparator self, HistoryEvent a, HistoryEvent b) {
      return self == null ? self.compareLevel(a, a) : (a.offer.totalQuantity * -1621933879 < -1621933879 * b.offer.totalQuantity ? -1 : (b.offer.totalQuantity * -1621933879 == a.offer.totalQuantity * -1621933879 ? 0 : 1));
   }

   public int compareSafe(Object a, Object b) {
      return this.compareLevels((HistoryEvent)a, (HistoryEvent)b, (byte)17);
   }

   public static int readPriority(Clock self) {
      return self.counter;
   }

   /**
    * Missing bytes give null only when unused is -1192927451; any other value throws, wrapped with
    * the method tag. Bytes that are present go straight to the ClanSettings constructor.
    */
   static ClanSettings loadArchive(Adapter archive, int archiveId, int unused) {
      try {
         byte[] bytes = archive.readBytes(archiveId, -1785259581);
         if (bytes == null) {
            if (unused != -1192927451) {
               throw new IllegalStateException();
            } else {
               return null;
            }
         } else {
            return new ClanSettings(bytes);
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lk.aq(" + ')');
      }
   }

   int compareLevel(HistoryEvent a, HistoryEvent b) {
      return a.offer.totalQuantity * -1621933879 < b.offer.totalQuantity * -1621933879 ? -1 : (b.offer.totalQuantity * -1621933879 == a.offer.totalQuantity * -1621933879 ? 0 : 1);
   }

   int compareLevelAlt(HistoryEvent a, HistoryEvent b) {
      return a.offer.totalQuantity * -1621933879 < -1621933879 * b.offer.totalQuantity ? -1 : (b.offer.totalQuantity * -1621933879 == a.offer.totalQuantity * -1621933879 ? 0 : 1);
   }

   int compareLevelSafe(HistoryEvent a, HistoryEvent b) {
      return a.offer.totalQuantity * -1621933879 < b.offer.totalQuantity * -1621933879 ? -1 : (b.offer.totalQuantity * -1621933879 == a.offer.totalQuantity * -1621933879 ? 0 : 1);
   }

   static final void handleOptionSelect(int interfaceAction) {
      try {
         // The route table is updated from the current music volume and UI scale before resolving,
         // so status is computed after that update.
         DistanceComparator.routeTable.setRoute(ClientPreferences.getMusicVolumeOf(Cleanup.preferences, (byte)2), Cleanup.preferences.getUiScale(-1742424867), 1494503008);
         int status = RouteResolver.resolve(DistanceComparator.routeTable, -1559429147);
         // Every guard below compares interfaceAction with 1233973117, and any other value returns
         // or throws, depending on the spot, before work is done.
         if (status == 0) {
            if (interfaceAction != 1233973117) {
               return;
            }
            EffectsController.reset(0, 0, 863671123);
            client.pendingRefresh = false;
         } else {
            if (status == 0) {
               if (interfaceAction != 1233973117) {
                  return;
               }
               if (Availability.isReady(-381692191)) {
                  if (interfaceAction != 1233973117) {
                     return;
                  }
                  EntityQueue.applySelection(ValueAccessors.loader, status);
                  client.pendingRefresh = false;
                  return;
               }
            }

            // For a non-zero status, every non-null pending request gets the new volume in its
            // multiplied form, whether or not anything is playing.
            if (!EntityQueue.pendingEntities.isEmpty()) {
               if (interfaceAction != 1233973117) {
                  throw new IllegalStateException();
               }
               Iterator iterator = EntityQueue.pendingEntities.iterator();

               while (iterator.hasNext()) {
                  if (interfaceAction != 1233973117) {
                     return;
                  }
                  MusicRequest entry = (MusicRequest) iterator.next();
                  if (null == entry) {
                     continue;
                  }
                  entry.volume = -1589165929 * status;
               }

               // Only the first pending request can be changed live. If its player is playing and
               // it is not fading in, the synth gets status at once and speed is set to match. A
               // null first slot means no live change even when later entries play.
               MusicRequest first = (MusicRequest) EntityQueue.pendingEntities.get(0);
               if (first != null) {
                  if (interfaceAction != 1233973117) {
                     return;
                  }
                  if (first.player != null) {
                     if (interfaceAction != 1233973117) {
                        return;
                     }
                     if (first.player.isPlaying(-1765897082)) {
                        if (interfaceAction != 1233973117) {
                           throw new IllegalStateException();
                        }
                        if (!first.fadeIn) {
                           MidiSynth.applyState(first.player, status, -890619119);
                           first.speed = status;
                        }
                     }
                  }
               }
            }
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "lk.gs(" + ')');
      }
   }

   public boolean identityEquals(Object other) {
      return super.equals(other);
   }
}
