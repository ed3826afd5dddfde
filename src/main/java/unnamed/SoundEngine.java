/*
 * run, pumpAll and flushAll each tick both worker slots once, in order, skipping empty slots; the
 * three differ only in the byte passed to tick. A worker that throws is logged through ErrorLogger
 * and ends that pass, so the second slot is skipped when the first one fails. Static helpers
 * alongside them build the component-argument packet, update or remove nothing but ground-item
 * quantities, load sound assets by name and flag nearby actors of one move type up to a limit.
 */
package unnamed;

// Runnable that ticks up to two sound workers on a thread named "Sound Engine".

public class SoundEngine implements Runnable {

   static boolean running;
   static int threadCount;
   /**
    * The preferences key whose presence makes area sound tracks render as 8-bit samples
    * (SoundTrack.renderSamples).
    */
   static final String SOUND_KEY = "sound_8bit";
   /**
    * Exactly two slots, matching the bound of 2 in each tick loop; each loop reads a slot once
    * into a local, so its null check and its tick see the same worker.
    */
   public volatile Sound[] workers = new Sound[2];

   /**
    * Removes the member at index and clears sortedIndices, so no ordering computed before the
    * removal stays with the shortened list.
    */
   public static void removeEntry(ClanChannel2 entry, int index) {
      entry.members.remove(index);
      entry.sortedIndices = null;
   }

   @Override
   public void run() {
      // The name is set outside the try blocks on every run, so each pass relabels whatever thread
      // runs it.
      this.nameThread();

      try {
         try {
            for(int i = 0; i < 2; ++i) {
               Sound worker = this.workers[i];
               if (null != worker) {
                  worker.tick((byte)25);
               }
            }
         } catch (Exception e) {
            // Catching Exception also covers runtime failures, so the outer handler only sees
            // failures thrown by the logging call itself.
            ErrorLogger.log((String)null, e, (short)9230);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ao.run(" + ')');
      }
   }

   public void pumpAll() {
      try {
         for(int i = 0; i < 2; ++i) {
            Sound worker = this.workers[i];
            if (null != worker) {
               worker.tick((byte)110);
            }
         }
      } catch (Exception e) {
         ErrorLogger.log((String)null, e, (short)22398);
      }

   }

   public void flushAll() {
      try {
         for(int i = 0; i < 2; ++i) {
            Sound worker = this.workers[i];
            if (null != worker) {
               worker.tick((byte)18);
            }
         }
      } catch (Exception e) {
         ErrorLogger.log((String)null, e, (short)24116);
      }

   }

   /**
    * Sends a COMPONENT_ARGS message for the element found by componentId and childId, but only
    * when that element exists and bit 23 of its computed flags is set; mode is fixed at 0, so both
    * checks always run. The header fields go out in a fixed order. Each value is then encoded by
    * type: an Integer through writeValue, a String as a C string, a ValueArray as a smart size
    * followed by its ints or strings, and null as a single 0 byte. Any other type writes nothing.
    */
   static void sendWithArgs(int componentId, int childId, int shortValue, int intValue, Object[] values, int guard) {
      try {
         byte mode = 0;
         Element component = ScriptContext.current.findElement(componentId, childId, 896226559);
         if (mode == 0) {
            if (guard != 1525019437) {
               throw new IllegalStateException();
            }

            if (null == component) {
               if (guard != 1525019437) {
                  return;
               }

               return;
            }
         }

         if (mode == 0) {
            if (guard != 1525019437) {
               throw new IllegalStateException();
            }

            // For example, flags 0x800000 have bit 23 set and the message is sent, while flags
            // 0x400000 do not and the method returns.
            if (((ScriptContext.current.computeFlags(component, -682047260) >> 23 & 1) != 0 ? 1 : 0) == 0) {
               if (guard != 1525019437) {
                  throw new IllegalStateException();
               }

               return;
            }
         }

         OutgoingMessage message = ArchiveLoader.create(PacketType.COMPONENT_ARGS, client.connection.cipher, (byte)-34);
         // The zero short is written before start is recorded, so the size given to
         // writeShortOffset at the end counts only the bytes written after it.
         Buffer4.writeShort(message.buffer, 0, (byte) -122);
         int start = -288102741 * message.buffer.pos;
         message.buffer.writeShortAdd(childId, 467907175);
         message.buffer.writeShortLEAdd(componentId, 1058060535);
         message.buffer.writeIntLE(intValue, 1453176288);
         message.buffer.writeShortAdd(shortValue, 232016654);

         for(int i = 0; i < values.length; ++i) {
            if (guard != 1525019437) {
               throw new IllegalStateException();
            }

            Object value = values[i];
            if (value instanceof Integer) {
               if (guard != 1525019437) {
                  throw new IllegalStateException();
               }

               message.buffer.writeValue(((Integer)value).intValue(), (byte) -64);
            } else if (value instanceof String) {
               Buffer4.writeCString(message.buffer, (String)value, 1162268283);
            } else if (value instanceof ValueArray) {
               if (guard != 1525019437) {
                  return;
               }

               ValueArray array = (ValueArray)value;
               int size = array.getSize(142237523);
               message.buffer.writeSmart(size, 215935915);
               int j;
               if (ArrayKind.INT == array.type) {
                  if (guard != 1525019437) {
                     return;
                  }

                  int[] ints = array.getInts((byte)6);

                  for(j = 0; j < size; ++j) {
                     if (guard != 1525019437) {
                        throw new IllegalStateException();
                     }

                     message.buffer.writeValue(ints[j], (byte) -33);
                  }
               } else {
                  // Arrays that are not INT are read as objects and each element is cast to
                  // String, so they must hold only strings.
                  Object[] objects = array.getObjects(1232995489);

                  for(j = 0; j < size; ++j) {
                     if (guard != 1525019437) {
                        throw new IllegalStateException();
                     }

                     Buffer4.writeCString(message.buffer, (String)objects[j], -1990949780);
                  }
               }
            } else if (value == null) {
               if (guard != 1525019437) {
                  throw new IllegalStateException();
               }

               message.buffer.writeByte(0, -1192633979);
            }
         }

         message.buffer.writeShortOffset(-288102741 * message.buffer.pos - start, (byte) 95);
         NetworkHandler.send(client.connection, message, (byte) 7);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ao.fm(" + ')');
      }
   }

   public void nameThread() {
      Thread.currentThread().setName("Sound Engine");
   }

   public static void decrementCounter(ChangeTracker tracker) {
      if (tracker != null) {
         tracker.markRow();
      }

      tracker.idCursor -= 1234873248;
   }

   public static void clearReference(ActionState state) {
      if (state != null) {
         state.clearAll();
      }

      state.pending = null;
   }

   /**
    * Finds the first ground item with itemId whose stored quantity matches oldQuantity, and stores
    * newQuantity in the field's multiplied form; only that one item changes. The tile is refreshed
    * whenever the list exists, even with no match. A guard of 1 returns early.
    */
   static void updateLocation(PathInfo pathInfo, int plane, int x, int y, int itemId, int oldQuantity, int newQuantity, byte guard) {
      try {
         LinkedList2 items = pathInfo.tiles[plane][x][y];
         if (null != items) {
            if (guard == 1) {
               return;
            }

            for(TileItemImpl item = (TileItemImpl)LinkedList2.firstNode(items); item != null; item = (TileItemImpl)items.nextNode()) {
               if (guard == 1) {
                  return;
               }

               if (itemId == 1617418903 * item.itemId) {
                  if (guard == 1) {
                     throw new IllegalStateException();
                  }

                  if (oldQuantity == 1044051867 * item.quantity) {
                     int quantity = -409102701 * newQuantity;
                     // postQuantityChange runs before the field is overwritten, so during that
                     // call the item still holds its old quantity.
                     item.postQuantityChange(quantity * 1044051867);
                     item.quantity = quantity;
                     break;
                  }
               }
            }

            Renderer.refreshTile(pathInfo, plane, x, y, -915284815);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ao.de(" + ')');
      }
   }

   /**
    * Returns null when the adapter has no file named fileName in the group groupName. Otherwise it
    * turns both names into ids and loads the assets through SoundLoader. A guard equal to one
    * particular constant throws instead of returning null.
    */
   public static Asset[] loadByName(Adapter adapter, String groupName, String fileName, int guard) {
      try {
         if (!Adapter.exists(adapter, groupName, fileName, 65536)) {
            if (guard == -476538028) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            int groupId = adapter.lookupIndex(groupName, 1479170524);
            int fileId = adapter.lookupFile(groupId, fileName, -593956366);
            return SoundLoader.load(adapter, groupId, fileId, (byte) -26);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ao.aa(" + ')');
      }
   }

   /**
    * Walks every actor in actorIndex and calls Flagger.flagActor on those with the given moveType,
    * counting them until client.actorLimit is reached. The actor whose id equals client.currentId
    * gets no call, and neither does any actor past the limit; actors of other move types are
    * skipped without being counted. For example, when the limit works out to 2 and five actors
    * match, only the first two in index order are flagged. The flag is false unless moveType is
    * NPC_TYPE.
    */
   static void refreshNearby(PathInfo pathInfo, MoveType2 moveType, int guard) {
      try {
         int flaggedCount = 0;

         for(int i = 0; i < IntStack.getSizeStatic(pathInfo.actorIndex, 769598618); ++i) {
            if (guard != 725128209) {
               throw new IllegalStateException();
            }

            Actor2 actor = (Actor2)pathInfo.actorTable.get(pathInfo.actorIndex.getAt(i, (byte) -43));
            if (actor != null) {
               boolean withinLimit;
               if (actor.info.id * -982008075 == 919109735 * client.currentId) {
                  if (guard != 725128209) {
                     throw new IllegalStateException();
                  }

                  withinLimit = false;
               } else {
                  if (actor.getMoveType((byte)56) != moveType) {
                     continue;
                  }

                  if (guard != 725128209) {
                     throw new IllegalStateException();
                  }

                  if (flaggedCount < client.actorLimit * -810651015) {
                     if (guard != 725128209) {
                        throw new IllegalStateException();
                     }

                     withinLimit = true;
                  } else {
                     withinLimit = false;
                  }
               }

               if (!withinLimit) {
                  if (guard != 725128209) {
                     throw new IllegalStateException();
                  }
               } else {
                  ++flaggedCount;
                  boolean flag = false;
                  int j;
                  Rect actorRect;
                  if (MoveType2.NPC_TYPE == moveType) {
                     boolean overlaps = false;

                     // true when the actor overlaps a listed npc, a flagged player or another actor of the local team
                     label122: {
                        // The three checks run in the order the comment above lists them and stop
                        // at the first overlap found.
                        for(j = 0; j < 603907057 * client.trackedPlayers.activeCount; ++j) {
                           if (guard != 725128209) {
                              throw new IllegalStateException();
                           }

                           if (ValueArray.overlapsClip((ActorTwo)actor, (Clock)pathInfo.npcTable.get(client.trackedPlayers.activeIndices[j]), (byte) -55)) {
                              if (guard != 725128209) {
                                 throw new IllegalStateException();
                              }

                              overlaps = true;
                              break label122;
                           }
                        }

                        j = 0;

                        while(true) {
                           if (j >= IntStack.getSizeStatic(pathInfo.playerIndex, 769598618)) {
                              // The actor's rect is built only after both earlier loops find
                              // nothing, and every Rect taken from findPath goes back through
                              // pushToPool, on both the hit and the miss paths.
                              actorRect = PathFinder.findPath(actor.coords, actor.dimensions.getSize(1094468280), (byte) 1);

                              for(int k = 0; k < IntStack.getSizeStatic(pathInfo.actorIndex, 769598618); ++k) {
                                 if (guard != 725128209) {
                                    throw new IllegalStateException();
                                 }

                                 Actor2 other = (Actor2)pathInfo.actorTable.get(pathInfo.actorIndex.getAt(k, (byte) 59));
                                 if (null != other && other != actor) {
                                    if (guard != 725128209) {
                                       throw new IllegalStateException();
                                    }

                                    if (-41736171 * client.localTeam == other.info.definition.team) {
                                       if (guard != 725128209) {
                                          throw new IllegalStateException();
                                       }

                                       Rect otherRect = PathFinder.findPath(other.coords, other.dimensions.getSize(1247827155), (byte) 1);
                                       if (Rect.intersects(actorRect, otherRect, -1162630109)) {
                                          if (guard != 725128209) {
                                             return;
                                          }

                                          actorRect.pushToPool(1672317833);
                                          otherRect.pushToPool(2143109354);
                                          overlaps = true;
                                          break label122;
                                       }

                                       otherRect.pushToPool(1343163300);
                                    }
                                 }
                              }

                              actorRect.pushToPool(2031510862);
                              overlaps = false;
                              break;
                           }

                           if (guard != 725128209) {
                              return;
                           }

                           PlayerEntity player = (PlayerEntity)pathInfo.playerTable.get(pathInfo.playerIndex.getAt(j, (byte)13));
                           if (player != null && player.isFriend() && ValueArray.overlapsClip((ActorTwo)actor, player, (byte) -105)) {
                              if (guard != 725128209) {
                                 return;
                              }

                              overlaps = true;
                              break;
                           }

                           ++j;
                        }
                     }

                     flag = overlaps;
                  }

                  // Counted actors get this call with false as well as true, not only the
                  // overlapping ones.
                  Flagger.flagActor(pathInfo, actor, flag, (byte)42);
               }
            }
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "ao.cw(" + ')');
      }
   }

}
