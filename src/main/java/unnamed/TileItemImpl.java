/*
 * Represents an item lying on a scene tile. It stores the item id, quantity, owner, flag bits,
 * timers, tile coordinates and an optional custom model, and its TileItem getters read each stored
 * int through a fixed multiplier. Its model builders look up the item definition and take the
 * custom model when one is set, or else the model for the current quantity; they then tilt a copy
 * from DOWN toward the position vector using a pooled quaternion. tileX and tileY start at -1, and
 * getTile, postQuantityChange and onSpawn act only after the item has been placed on a tile. Two
 * static helpers share the class: one marks tracked players on the minimap and one flushes many
 * client caches and archive caches.
 */
package unnamed;

import net.runelite.api.TileItem;
import net.runelite.api.events.ItemQuantityChanged;

/**
 * The protected overrides below fill in ByteHolderAlt's model hooks, and the public ones implement
 * the TileItem interface.
 */
public final class TileItemImpl extends ByteHolderAlt implements TileItem {

   protected static boolean selected;
   /**
    * Definition id; getId and most model lookups read it as itemId * 1617418903.
    */
   int itemId;
   int ownerId;
   boolean privateFlag;
   /**
    * Besides the stack size, quantity picks the base model from the definition when no custom
    * model is set, so changing it can change how the item looks.
    */
   int quantity;
   /**
    * Bit set tested by isFlagSet, testFlag and hasFlag for bits 0 to 4; the setters store the
    * given value times a constant.
    */
   int flags;
   /**
    * getVisibleTime turns this into a time relative to the client cycle counter.
    */
   int visibleCycle;
   /**
    * getDespawnTime turns this into a time relative to the client cycle counter.
    */
   int despawnCycle;
   /**
    * Direction the model is tilted toward; when it equals DOWN, the builders return the base model
    * without rotating it.
    */
   Component2 position;
   /**
    * Key passed to PathInfo.lookup in getTile to find the scene holding this item.
    */
   public int sceneKey;
   /**
    * tileX and tileY are -1 until the item is placed, and several methods check for that value.
    */
   public int tileX;
   public int tileY;
   /**
    * When non-null, ModelLoader2.getCustomModel uses this in place of the quantity-based model.
    */
   ModelRef model;
   /**
    * Set by onSpawn to the first placed item that spawns while no other item is pending.
    */
   public static TileItemImpl pendingInstance;
   static final int PRIME = 31;

   public static void setFlags(TileItemImpl item, int value) {
      if(item == null) {
         item.getTransformedModel();
      }

      item.flags = value * -2131548818;
   }

   @Override
   protected final Model2 getTransformedModel() {
      // The base model is the custom model when model is set, and otherwise the definition's model
      // for the current quantity.
      ModelLoader2 loader = DefinitionLoader2.getDefinition(1617418903 * this.itemId, 1143593786);
      Model2 baseModel = null == model?loader.getModel(1044051867 * this.quantity, -2030101202):ModelLoader2.getCustomModel(loader, model, 2070295676);
      // When no model is available, the method returns null before anything is taken from the
      // pools.
      if(null == baseModel) {
         return null;
      } else {
         Model2 rotated = null;
         // tilt the model from DOWN towards the position vector
         if(!Component2.DOWN.isEqualTo(this.position, 1662225958)) {
            Component2 pos = this.position;
            // The axis is DOWN crossed with position, scaled to unit length, so it is
            // perpendicular to both vectors and rotating about it turns DOWN toward position.
            Component2 unitAxis = VectorFactory.copy(Component2.DOWN, 229057281);
            unitAxis.cross(pos, (byte)1);
            Component2.normalize(unitAxis, -1172359593);
            // acos of the dot product gives the angle between the vectors when both have unit
            // length; a position perpendicular to DOWN gives a dot of 0 and an angle of pi/2.
            // Math.acos returns NaN if the dot falls outside -1 to 1.
            float angle = (float)Math.acos(Component2.DOWN.dot(pos, 1594784343));
            // The quaternion comes from a pool and is released after the rotation, while the axis
            // vector is recycled as soon as the quaternion has been built from it.
            Quaternion rotationRef = NodeHelper.obtainQuaternion((byte)5);
            rotationRef.setAxisAngle(unitAxis, angle, 2083051972);
            unitAxis.recycle(-38910404);
            rotationRef.normalize(-1932851468);
            // The rotation is applied to the result of copy, so the unrotated baseModel is what
            // gets returned when no tilt is needed.
            rotated = baseModel.copy(false);
            Model2.rotate(rotated, rotationRef);
            rotationRef.release(-1955726846);
         }

         return rotated == null?baseModel:rotated;
      }
   }

   /**
    * Stores value times 1260829415, the same multiplier that setFlagsRaw and resetFlags use; the
    * second argument is not read.
    */
   void setFlagsValue(int value, int unused) {
      try {
         this.flags = value * 1260829415;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dd.aq(" + ')');
      }
   }

   /**
    * Draws a minimap dot for each active tracked player, choosing the sprite by the player's
    * relationship to the local player. The local player gets no dot; instead its rotated offset is
    * stored in Minimap.localPlayerX and localPlayerY. Each mode check throws or returns unless
    * mode is 228937154.
    */
   static void drawGroundItems(PathInfo scene, int originX, int originY, int angleIndex, Size size, int mode) {
      try {
         // count and indices come from client.trackedPlayers, and any index with no entry in
         // scene.players is skipped.
         int count = 603907057 * client.trackedPlayers.activeCount;
         int[] indices = client.trackedPlayers.activeIndices;
         int localTeam = Utils.getLocalTeam((byte)19);

         for(int n = 0; n < count; ++n) {
            if(mode != 228937154) {
               throw new IllegalStateException();
            }

            PlayerEntity actor = (PlayerEntity)scene.players.get(indices[n]);
            if(actor != null) {
               if(mode != 228937154) {
                  return;
               }

               if(actor.isModelLoaded(58449882)) {
                  if(mode != 228937154) {
                     return;
                  }

                  // A player whose model has not loaded, or who is marked hidden, gets no dot.
                  if(!actor.hidden) {
                     if(mode != 228937154) {
                        throw new IllegalStateException();
                     }

                     // The player's scene coordinates are converted to a position vector, which is
                     // recycled as soon as x and z have been read.
                     Component2 pos = InterpolatedRange.getTrackOrDefault(scene, 222126483 * actor.sceneX, 1232115851 * actor.sceneY, -308039640);
                     int x = (int)pos.x;
                     int z = (int)pos.z;
                     pos.recycle(-38910404);
                     // World units are divided by 32, and the client origin is subtracted at the
                     // same scale; for example, x = 3200 with an origin term of 1600 gives 100 -
                     // 50 = 50.
                     int dx = x / 32 - client.originX * -1859810731 / 32;
                     int dz = z / 32 - client.originY * -1462430951 / 32;
                     // The local player is matched by index and only has its offset recorded,
                     // while the branches below draw dots for every other player.
                     if(actor.index * -799710965 == client.localPlayerIndex * 609536135) {
                        if(mode != 228937154) {
                           return;
                        }

                        int sin = Model2.SINE[angleIndex];
                        int cos = Model2.COSINE[angleIndex];
                        // Rotates the offset by the camera angle using the sine and cosine tables;
                        // the shift by 16 divides each sum of products by 65536, so a sum of
                        // 131072 gives 2.
                        int rotX = dx * cos + dz * sin >> 16;
                        int rotZ = cos * dz - dx * sin >> 16;
                        Minimap.localPlayerX = rotX * -945256809;
                        Minimap.localPlayerY = -508950957 * rotZ;
                     } else if(actor.isFriendStatus(-1540351845)) {
                        if(mode != 228937154) {
                           throw new IllegalStateException();
                        }

                        Drawer.drawDot(originX, originY, dx, dz, angleIndex, Minimap.dotSprites[3], size, (byte)38);
                     } else {
                        // The team sprite applies only when the local team and the player's team
                        // are both nonzero and equal; continue then skips the friends chat and
                        // clan checks.
                        if(0 != localTeam) {
                           if(mode != 228937154) {
                              throw new IllegalStateException();
                           }

                           if(0 != actor.team * 1255807661) {
                              if(mode != 228937154) {
                                 throw new IllegalStateException();
                              }

                              if(1255807661 * actor.team == localTeam) {
                                 if(mode != 228937154) {
                                    throw new IllegalStateException();
                                 }

                                 Drawer.drawDot(originX, originY, dx, dz, angleIndex, Minimap.dotSprites[4], size, (byte)18);
                                 continue;
                              }
                           }
                        }

                        // A player who fails every earlier check falls through to friends chat
                        // (sprite 5), then clan (sprite 6), and otherwise gets the default sprite
                        // 2.
                        if(actor.isFriendChatStatus(-1997278099)) {
                           if(mode != 228937154) {
                              return;
                           }

                           Drawer.drawDot(originX, originY, dx, dz, angleIndex, Minimap.dotSprites[5], size, (byte)76);
                        } else if(PlayerEntity.isClanMemberStatus(actor, (byte)69)) {
                           if(mode != 228937154) {
                              throw new IllegalStateException();
                           }

                           Drawer.drawDot(originX, originY, dx, dz, angleIndex, Minimap.dotSprites[6], size, (byte)8);
                        } else {
                           Drawer.drawDot(originX, originY, dx, dz, angleIndex, Minimap.dotSprites[2], size, (byte)48);
                        }
                     }
                  }
               }
            }
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dd.aj(" + ')');
      }
   }

   /**
    * Has the same effect as assignModel and setModel: it sets the custom model used by the
    * builders.
    */
   public static void setModelStatic(TileItemImpl item, ModelRef model, int unused) {
      if(item == null) {
         item.assignModel(model, unused);
      }

      try {
         item.model = model;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dd.aa(" + ')');
      }
   }

   public static ActionState getSlotHolder(SceneController scene) {
      if(scene == null) {
         scene.getSlotsView();
      }

      return scene.slotManager;
   }

   /**
    * Tests one bit of flags and treats bits outside 0 to 4 as set. For example, bit 2 checks mask
    * 4, while bit 7 or -1 returns true without reading flags.
    */
   boolean isFlagSet(int bit) {
      if(bit >= 0 && bit <= 4) {
         return 0 != (flags * 1499838679 & 1 << bit);
      } else {
         return true;
      }
   }

   @Override
   protected final Model2 getTransformedModelAlt(int mode) {
      try {
         ModelLoader2 loader = DefinitionLoader2.getDefinition(1617418903 * itemId, 1980895318);
         Model2 checkedModel;
         if(null == model) {
            if(mode != -1098105585) {
               throw new IllegalStateException();
            }

            checkedModel = loader.getModel(1044051867 * quantity, -959173017);
         } else {
            checkedModel = ModelLoader2.getCustomModel(loader, model, 1765630923);
         }

         if(null == checkedModel) {
            if(mode != -1098105585) {
               throw new IllegalStateException();
            }

            return null;
         } else {
            Model2 rotatedModel = null;
            if(!Component2.DOWN.isEqualTo(this.position, 2130105553)) {
               Component2 pos = this.position;
               Component2 unitAxis = VectorFactory.copy(Component2.DOWN, -1332989787);
               unitAxis.cross(pos, (byte)1);
               Component2.normalize(unitAxis, -1912893737);
               float angle = (float)Math.acos(Component2.DOWN.dot(pos, 1872014529));
               Quaternion rotationRef = NodeHelper.obtainQuaternion((byte)-92);
               rotationRef.setAxisAngle(unitAxis, angle, 2083051972);
               unitAxis.recycle(-38910404);
               rotationRef.normalize(1832871705);
               rotatedModel = checkedModel.copy(false);
               Model2.rotate(rotatedModel, rotationRef);
               rotationRef.release(-2142443999);
            }

            Model2 result;
            if(rotatedModel == null) {
               if(mode != -1098105585) {
                  throw new IllegalStateException();
               }

               result = checkedModel;
            } else {
               result = rotatedModel;
            }

            return result;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dd.ae(" + ')');
      }
   }

   void clearModel(int unused) {
      try {
         this.model = null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dd.ai(" + ')');
      }
   }

   void setPosition(Component2 position, byte unused) {
      try {
         this.position = position;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dd.ad(" + ')');
      }
   }

   @Override
   protected boolean hasModel(int mode) {
      try {
         ModelLoader2 loader = DefinitionLoader2.getDefinition(itemId * 1617418903, 1001068950);
         Model2 baseModel;
         if(model == null) {
            if(mode == -839238054) {
               throw new IllegalStateException();
            }

            baseModel = loader.getModel(quantity * 1044051867, 261207980);
         } else {
            baseModel = ModelLoader2.getCustomModel(loader, model, 1937737211);
         }

         boolean result;
         if(baseModel != null && null != baseModel.geometry) {
            if(mode == -839238054) {
               throw new IllegalStateException();
            }

            result = true;
         } else {
            result = false;
         }

         return result;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dd.az(" + ')');
      }
   }

   public void setTileX(int tileX) {
      this.tileX = tileX;
   }

   /**
    * Fires only for an item placed on a tile. The old quantity is read from getQuantity, so this
    * must run before the quantity field is updated, or the event would carry equal old and new
    * values.
    */
   public void postQuantityChange(int newQuantity) {
      if(this.tileX != -1) {
         client.logger.debug("Item quantity changed: {} ({} -> {})", Integer.valueOf(this.getId()), Integer.valueOf(this.getQuantity()), Integer.valueOf(newQuantity));
         // getTile can still return null here if the scene lookup for sceneKey fails.
         ItemQuantityChanged changed = new ItemQuantityChanged(this, this.getTile(), this.getQuantity(), newQuantity);
         ClientHolder.activeClient.getCallbacks().post(changed);
      }

   }

   @Override
   protected final Model2 getTransformedModel2() {
      ModelLoader2 loader = DefinitionLoader2.getDefinition(itemId * -2109305351, -223120706);
      Model2 baseModel = null == model?loader.getModel(1381840910 * quantity, -1771471747):ModelLoader2.getCustomModel(loader, model, 1914216811);
      if(null == baseModel) {
         return null;
      } else {
         Model2 rotated = null;
         if(!Component2.DOWN.isEqualTo(this.position, -64433038)) {
            Component2 pos = this.position;
            Component2 unitAxis = VectorFactory.copy(Component2.DOWN, -1676750229);
            unitAxis.cross(pos, (byte)1);
            Component2.normalize(unitAxis, 1187356242);
            float angle = (float)Math.acos(Component2.DOWN.dot(pos, 1996450478));
            Quaternion rotationRef = NodeHelper.obtainQuaternion((byte)-76);
            rotationRef.setAxisAngle(unitAxis, angle, 2083051972);
            unitAxis.recycle(-38910404);
            rotationRef.normalize(-1753378611);
            rotated = baseModel.copy(false);
            Model2.rotate(rotated, rotationRef);
            rotationRef.release(-2136542949);
         }

         return rotated == null?baseModel:rotated;
      }
   }

   /**
    * Uses the same 0 to 4 bit range as isFlagSet, but reads flags through a different multiplier.
    */
   boolean testFlag(int bit) {
      if(bit >= 0 && bit <= 4) {
         return 0 != (flags * -1071915713 & 1 << bit);
      } else {
         return true;
      }
   }

   @Override
   protected boolean hasModelSimple() {
      ModelLoader2 loader = DefinitionLoader2.getDefinition(itemId * -1132760299, -1878883419);
      Model2 baseModel = model == null?loader.getModel(quantity * 2133507002, -1242494991):ModelLoader2.getCustomModel(loader, model, 1874638106);
      // As in the other hasModel variants, the result is true only when the chosen model exists
      // and has geometry.
      return baseModel != null && null != baseModel.geometry;
   }

   public static ModelRef getModelOf(TileItemImpl item) {
      return item.model;
   }

   @Override
   protected boolean hasModelA() {
      ModelLoader2 loader = DefinitionLoader2.getDefinition(itemId * 1617418903, -1828603130);
      Model2 baseModel = model == null?loader.getModel(quantity * 1044051867, -835192428):ModelLoader2.getCustomModel(loader, model, 1606576607);
      return baseModel != null && null != baseModel.geometry;
   }

   @Override
   public int getDespawnTime() {
      // Subtracts the scaled client cycle counter from the despawn cycle and adds cycleOffset. For
      // example, a despawn term of 500, a counter term of 300 and an offset of 0 give 200, which
      // shrinks as the counter advances.
      return despawnCycle * -1411382403 - 127819717 * client.cycleCounter + client.cycleOffset;
   }

   @Override
   protected boolean hasModelB() {
      ModelLoader2 loader = DefinitionLoader2.getDefinition(itemId * 1617418903, 887088831);
      Model2 baseModel = model == null?loader.getModel(quantity * 1044051867, -1398994274):ModelLoader2.getCustomModel(loader, model, 1659488920);
      return baseModel != null && null != baseModel.geometry;
   }

   @Override
   public int getOwnership() {
      return ownerId * 1058121109;
   }

   /**
    * tileX and tileY start at -1, the unplaced marker that getTile, postQuantityChange and onSpawn
    * check; position starts at ZERO and flags at a fixed initial value.
    */
   TileItemImpl() {
      this.tileX = -1;
      this.tileY = -1;
      this.flags = 431006201;
      this.position = Component2.ZERO;
   }

   @Override
   public boolean isPrivate() {
      return privateFlag;
   }

   @Override
   public int getQuantity() {
      return quantity * 1044051867;
   }

   void setLocation(Component2 pos) {
      position = pos;
   }

   ModelRef getModelCache() {
      return model;
   }

   public static void setFlagsRaw(TileItemImpl item, int value) {
      if(item == null) {
         item.resetModel();
      }

      item.flags = value * 1260829415;
   }

   ModelRef getModelRef() {
      return model;
   }

   public int getTileY() {
      return this.tileY;
   }

   /**
    * Gives the same result as isFlagSet for any bit, except that a nonnegative bit with mode
    * 266465481 throws; negative bits and bits above 4 return true.
    */
   boolean hasFlag(int bit, int mode) {
      try {
         if(bit >= 0) {
            if(mode == 266465481) {
               throw new IllegalStateException();
            }

            if(bit <= 4) {
               return 0 != (flags * 1499838679 & 1 << bit);
            }
         }

         return true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dd.ah(" + ')');
      }
   }

   ModelRef getModel() {
      return model;
   }

   void setModel(ModelRef model) {
      this.model = model;
   }

   /**
    * Once model is cleared, the model builders fall back to the definition's model for the current
    * quantity.
    */
   void resetModel() {
      this.model = null;
   }

   void resetModelAlt() {
      this.model = null;
   }

   /**
    * Returns null when either coordinate is -1 or sceneKey finds no scene; otherwise it indexes
    * the scene's tile array by the scene's current plane, then x, then y.
    */
   public SceneTile getTile() {
      int x = this.tileX;
      int y = this.tileY;
      PathInfo scene = PathInfo.lookup(this.sceneKey);
      return x != -1 && y != -1 && scene != null?scene.getScene().getTiles()[scene.getPlane()][x][y]:null;
   }

   public void setTileY(int tileY) {
      this.tileY = tileY;
   }

   @Override
   protected boolean hasModelC() {
      ModelLoader2 loader = DefinitionLoader2.getDefinition(itemId * -1327283563, 879473215);
      Model2 baseModel = model == null?loader.getModel(1044051867 * quantity, -778735592):ModelLoader2.getCustomModel(loader, model, 1828655299);
      return baseModel != null && null != baseModel.geometry;
   }

   /**
    * Empties the client's definition, model, sprite, script and config caches and resets the
    * sprite cache and camera state when they are present. It then clears each archive cache that
    * exists and skips any that are null.
    */
   static final void clearCaches(int mode) {
      try {
         ClientStateReader.refreshSession((byte)1);
         LightingState.clearCache(1409293842);
         ByteCodec.clearCache((byte)4);
         DbRow.cache.clear();
         ArrayDefinition.cache.clear();
         ScaleSorter.clearCache((short)1991);
         RecolourDefinition.cache.clear();
         StoreRegistry.clearCache(-946088103);
         Cleanup.clearCache((byte)64);
         FlagHolder.clearCache((byte)4);
         VisibilityCheck.cache.clear();
         AnimationCache.cache.clear();
         ConfigParser.clearCache(-1628698550);
         CacheManager.clearCache(16711935);
         MapElement.iconCache.clear();
         ValueAccessors.cache.clear();
         NpcDefinition.definitionCache.clear();
         NpcDefinition.modelCache.clear();
         ModelLoader2.definitionCache.clear();
         ModelLoader2.modelCache.clear();
         ModelLoader2.spriteCache.clear();
         WidgetCache.clearCache(1086968845);
         MenuRenderer.clearCache(1329735279);
         ObjectDef.defCache.clear();
         ObjectDef.modelCache.clear();
         Config.clearCache(423040460);
         WorldEntityDefinition.sharedCache.clear();
         ConfigDef.cache.clear();
         // When mode is 702968503 or less, each guarded branch whose object is non-null throws or
         // returns instead of clearing.
         if(null != FontMetrics.instance) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            ArchiveCache.clearStatic(FontMetrics.instance, (byte)40);
         }

         if(AuthKind.instance != null) {
            ArchiveCache.clearStatic(AuthKind.instance, (byte)-62);
         }

         SpriteLoader.clearCache(397384208);
         InputMap.clearCache((byte)45);
         KeyRegistry.cache.clear();
         UpdateTypeFour.clearCache((byte)-1);
         TextureCache.cache.clear();
         MenuCache.clearCache(1197549575);
         Helpers.clearCache(341743615);
         ModelUtil.cache.clear();
         ValueComparator.cache.clear();
         client.clientCache.clear();
         client.clientModelCache.clear();
         Player2.clearCache(493645543);
         if(SpriteCache.activeCache != null) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            SpriteCache.activeCache.reset(-1561931213);
         }

         // The camera state is cast to CameraState and reset only when the current ImageUtils
         // holds one.
         if(null != ImageUtils.current.cameraState) {
            ((CameraState)ImageUtils.current.cameraState).reset(1686677722);
         }

         ScriptDefinition.cache.clear();
         FriendNode.clearCache(-452770293);
         if(HttpFetcher.requestHandler != null) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            HttpFetcher.requestHandler.clearCache((byte)81);
         }

         if(WorldViewManager.debugTracker != null) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            WorldViewManager.debugTracker.clearCache((byte)28);
         }

         if(ChangeTracker.archive != null) {
            ChangeTracker.archive.clearCache((byte)62);
         }

         // The guards from here through ConfigArchive return rather than throw, which ends the
         // method and leaves every later archive uncleared.
         if(null != ClientState.archive) {
            if(mode <= 702968503) {
               return;
            }

            ClientState.archive.clearCache((byte)114);
         }

         if(Resources.archive != null) {
            if(mode <= 702968503) {
               return;
            }

            Resources.archive.clearCache((byte)52);
         }

         if(ConfigArchive.archive != null) {
            if(mode <= 702968503) {
               return;
            }

            ConfigArchive.archive.clearCache((byte)17);
         }

         if(ModelLoader.archive != null) {
            ModelLoader.archive.clearCache((byte)73);
         }

         if(null != RequestWorker.callback) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            RequestWorker.callback.clearCache((byte)116);
         }

         if(UpdateTypeFive.archive != null) {
            UpdateTypeFive.archive.clearCache((byte)91);
         }

         if(null != ChatBuffer.archive) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            ChatBuffer.archive.clearCache((byte)93);
         }

         if(null != DecorSlot.archive) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            DecorSlot.archive.clearCache((byte)104);
         }

         if(MenuCache.archive != null) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            MenuCache.archive.clearCache((byte)96);
         }

         if(null != RenderHelper.archive) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            RenderHelper.archive.clearCache((byte)66);
         }

         if(null != SkinCache.archive) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            SkinCache.archive.clearCache((byte)48);
         }

         if(ValueAccessors.archive != null) {
            ValueAccessors.archive.clearCache((byte)55);
         }

         if(MidiSynth.archive != null) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            MidiSynth.archive.clearCache((byte)76);
         }

         if(ItemCache.archive != null) {
            ItemCache.archive.clearCache((byte)85);
         }

         if(TileRenderer.archive != null) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            TileRenderer.archive.clearCache((byte)66);
         }

         if(MapBuilder.modelCache != null) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            MapBuilder.modelCache.clearCache((byte)51);
         }

         if(StatLevels.cacheStore != null) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            StatLevels.cacheStore.clearCache((byte)57);
         }

         if(Clans.archive != null) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            Clans.archive.clearCache((byte)122);
         }

         if(SpriteLoader.archive != null) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            SpriteLoader.archive.clearCache((byte)14);
         }

         if(null != ClanSettings.archive) {
            if(mode <= 702968503) {
               throw new IllegalStateException();
            }

            ClanSettings.archive.clearCache((byte)10);
         }

      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dd.an(" + ')');
      }
   }

   @Override
   public int getId() {
      return this.itemId * 1617418903;
   }

   public int getTileX() {
      return this.tileX;
   }

   @Override
   public int getVisibleTime() {
      // Uses the same formula as getDespawnTime, with visibleCycle in place of despawnCycle.
      return visibleCycle * -2136482789 - 127819717 * client.cycleCounter + client.cycleOffset;
   }

   ModelRef getModelSafe(int unused) {
      try {
         return this.model;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dd.ap(" + ')');
      }
   }

   public static void resetFlags(TileItemImpl item, int value) {
      if(item == null) {
         item.resetModel();
      }

      item.flags = value * 1260829415;
   }

   @Override
   public void onSpawn() {
      // Only a placed item can become pendingInstance, and only while no item is pending, so the
      // first such spawn wins until the field is cleared.
      if(this.tileX != -1 && pendingInstance == null) {
         pendingInstance = this;
      }
   }

   /**
    * Sets the custom model that ModelLoader2.getCustomModel uses in place of the quantity-based
    * model; the second argument is not read.
    */
   void assignModel(ModelRef model, int unused) {
      try {
         this.model = model;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrap(e, "dd.aa(" + ')');
      }
   }
}
