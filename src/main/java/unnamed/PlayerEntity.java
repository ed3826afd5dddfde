/*
 * Represents a player actor in the scene and turns a server appearance block into what the client
 * draws and shows for that player. The appearance readers parse equipment, colours, movement
 * sequences, name, combat level, rank and per-slot model overrides from a buffer. They pass the
 * parsed data to a PlayerComposition, size the player's footprint, and reset the cached social
 * lookups. The model builders combine that composition with the current animation, pose, a timed
 * overlay model and a tint to produce the render model. Friend, friends-chat and clan membership
 * are tri-state caches that are filled on first query and cleared whenever a new name is decoded.
 * The move-click handlers queue steps toward a clicked tile, routing through the pathfinder when
 * asked, and a static handler runs string script opcodes 4100 to 4126.
 */
package unnamed;

import java.awt.Shape;
import java.util.Date;
import java.util.Iterator;

import net.runelite.api.HeadIcon;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.events.PlayerChanged;

/**
 * A player actor built on Clock's animation and path state and exposed through the Player
 * interface. Most numeric fields hold a scaled form: writers multiply the plain value by one
 * constant and getters multiply by another, so a raw field read is not the plain value. Use the
 * getters, or copy the exact constants already used for that field when adding new reads or
 * writes. Nothing can be drawn until an appearance read creates the composition.
 */
public final class PlayerEntity extends Clock implements Player {

   /**
    * Tri-state clan membership cache. It starts as UNKNOWN, is filled by updateClanStatus2 on the
    * first isClanChatMember or isClanMemberStatus call, and is put back to UNKNOWN by every
    * appearance read, so a renamed player is looked up again.
    */
   JsonFloats clanStatus;
   /**
    * Has the same value as the 0.4F factor that the appearance readers apply to tileSize when
    * deriving footprint.
    */
   static final float FOOTPRINT_SCALE = 0.4F;
   /**
    * Team number in stored scale. Each appearance read resets it to 0, then sets it from the flagB
    * value of each worn item whose definition has a nonzero flagB. When several items qualify, the
    * last slot in the loop wins.
    */
   int team;
   /**
    * The initial value is -1 times the factor setSkullIcon uses (-1 × 19884395), so a player with
    * no decoded appearance holds the stored form of -1.
    */
   int skullIcon = -19884395;
   /**
    * Extra model merged into the render model while client.cycle lies in [fadeStart, fadeEnd). The
    * model builders set it to null once the cycle reaches fadeEnd, so an expired overlay is
    * dropped on the next build.
    */
   Model2 overlayModel;
   /**
    * The initial value is -1 times the decoder's factor (-1 × -194926413). getOverheadIcon
    * therefore gets -1 back, which hits its default case and yields null until an appearance is
    * read.
    */
   int prayerIcon = 194926413;
   /**
    * The three right-click option strings for this player. The constructor fills them with empty
    * strings, so they are never null before the first decode, and each appearance read replaces
    * all three.
    */
   String[] actions = new String[3];
   /**
    * Combat level in stored scale. It is written from one unsigned byte per appearance read and
    * read back through getCombatLevel.
    */
   int combatLevel = 0;
   /**
    * Rank in stored scale. It is written from a short per appearance read and read back through
    * getRank.
    */
   int rank = 0;
   /**
    * Together with offsetX, offsetY and offsetW, these place the overlay model. The builders move
    * the overlay by (offsetX − localX, offsetY − offsetZ, offsetW − localY) before merging, and
    * move it back by the negated amounts afterwards.
    */
   int offsetZ;
   /**
    * fadeStart and fadeEnd bound the cycle window in which overlayModel is merged. The window is
    * inclusive of the start and exclusive of the end.
    */
   int fadeStart = 0;
   int fadeEnd = 0;
   int offsetX;
   int offsetY;
   int offsetW;
   int overlayMinX;
   int overlayMinY;
   int overlayMaxX;
   /**
    * Equal to the length of actions and to the bound of the loops that fill it.
    */
   static final int ACTION_COUNT = 3;
   int overlayMaxY;
   /**
    * Display name decoded from the appearance block. Friend, friends-chat and clan lookups all key
    * on it, which is why each decode clears their caches after setting it.
    */
   DisplayName name;
   /**
    * Decoded visibility flag. The appearance readers force it back to false when worldMode is 0
    * and rights is 2 or more.
    */
   boolean hidden;
   /**
    * Footprint in stored scale. It is derived as 0.4 × tileSize at the end of each appearance read
    * and returned by getFootprintSize and the getFootprintAlt variants.
    */
   int footprint;
   /**
    * Read, through the same constant, by getRenderPriority, getCycleOffset and getCycle, so all
    * three return the same plain value.
    */
   int cycle;
   // Cached lookups: UNKNOWN until computed, then YES or NO.
   JsonFloats friendStatus;
   /**
    * Friends-chat membership cache. updateFriendChat sets it to YES only when
    * NameFlags.friendsChat exists and contains this name; a missing list yields NO.
    */
   JsonFloats friendChatStatus;
   /**
    * When true, the model builders skip the pose lookup, Clock.applyEffects and the overlay merge,
    * leaving only the composition animated by the current animation.
    */
   boolean skipPrefetch = false;
   /**
    * Null until the first appearance read creates it, and reused by every later read. While it is
    * null, every model builder returns null and every readiness check returns false.
    */
   PlayerComposition composition;

   /**
    * The three social caches start as UNKNOWN so that the first query of each computes it instead
    * of returning a default.
    */
   PlayerEntity(int id) {
      super(id);
      this.team = 0;
      this.hidden = false;
      this.friendStatus = JsonFloats.UNKNOWN;
      this.friendChatStatus = JsonFloats.UNKNOWN;
      this.clanStatus = JsonFloats.UNKNOWN;
      this.footprint = 0;

      // Fills the option slots with empty strings so callers reading actions before any decode
      // never see null.
      for(int i = 0; i < 3; ++i) {
         this.actions[i] = "";
      }

   }

   /**
    * Publishes a PlayerChanged event through the active client's callbacks. readAppearance calls
    * it after a full decode and on several of its early-return paths.
    */
   public void postPlayerChanged() {
      ClientHolder.activeClient.getCallbacks().post(new PlayerChanged(this));
   }

   /**
    * Collapses the path to a single point at the given tile. historyCount 0 drops any queued steps.
    */
   void setDestinationPos(int gameX, int gameY) {
      this.pathX[0] = gameX;
      this.pathY[0] = gameY;
      this.historyCount = 0;
   }

   /**
    * Computes the friend status lazily. On UNKNOWN it calls updateFriendStatus, passing
    * -684883870, which is below the 486257129 threshold there, so the YES path does not throw.
    * Later calls reuse the cached value until resetStatus or resetFriendStatus clears it.
    */
   boolean isFriendReady() {
      if(JsonFloats.UNKNOWN == this.friendStatus) {
         updateFriendStatus(this, -684883870);
      }

      return JsonFloats.YES == this.friendStatus;
   }

   @Override
   final boolean isModelLoaded(int check) {
      // Returns whether a composition exists. With no composition and check equal to 930685910 it
      // throws IllegalStateException instead of returning false.
      try {
         if(null == this.composition) {
            if(check == 930685910) {
               throw new IllegalStateException();
            }

            return false;
         }

         return true;
      } catch (RuntimeException e) {
         // Runtime failures are rethrown through ExceptionWrapper with a tag naming the method.
         // Every wrapped method in this class follows the same pattern, so the original exception
         // reaches the caller wrapped rather than swallowed.
         throw ExceptionWrapper.wrap(e, "cc.bl(" + ')');
      }
   }

   /**
    * Same lazy lookup as isFriendReady. It passes 92021475, which is also below
    * updateFriendStatus's 486257129 threshold, so a friend match stores YES without throwing.
    */
   boolean isFriendReadyAlt() {
      if(JsonFloats.UNKNOWN == this.friendStatus) {
         updateFriendStatus(this, 92021475);
      }

      return JsonFloats.YES == this.friendStatus;
   }

   /**
    * Lazy friends-chat check. It passes 1235830343 to updateFriendChat, which requires a value
    * above 1195361791 whenever the chat list exists, so the guards there stay quiet.
    */
   boolean isFriendChatMember2() {
      if(this.friendChatStatus == JsonFloats.UNKNOWN) {
         this.updateFriendChat(1235830343);
      }

      return JsonFloats.YES == this.friendChatStatus;
   }

   /**
    * Lazy friend check guarded by check. A value of -1147577223 or higher throws whenever the
    * status is UNKNOWN or turns out YES. isFriend passes -1383726980, which lies below that bound,
    * so it gets a plain true or false.
    */
   boolean isFriendStatus(int check) {
      try {
         if(JsonFloats.UNKNOWN == this.friendStatus) {
            if(check >= -1147577223) {
               throw new IllegalStateException();
            }

            updateFriendStatus(this, -1276362735);
         }

         boolean friend;
         if(JsonFloats.YES == this.friendStatus) {
            if(check >= -1147577223) {
               throw new IllegalStateException();
            }

            friend = true;
         } else {
            friend = false;
         }

         return friend;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ap(" + ')');
      }
   }

   /**
    * Marks clan membership as UNKNOWN so the next clan query recomputes it from the current clan
    * channels.
    */
   void resetClanStatus2() {
      this.clanStatus = JsonFloats.UNKNOWN;
   }

   /**
    * Collapses the path to the single tile (x, y) and drops queued history, like
    * setDestinationPos; failures are wrapped with the method tag.
    */
   void setDestination(int x, int y, int zAbove) {
      try {
         this.pathX[0] = x;
         this.pathY[0] = y;
         this.historyCount = 0;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ac(" + ')');
      }
   }

   /**
    * Returns the decoded visibility flag, after any override from worldMode and rights.
    */
   public boolean isHidden() {
      return this.hidden;
   }

   /**
    * Recomputes friendsChatStatus from NameFlags.friendsChat. A null list gives NO without
    * checking the guard. Otherwise check must exceed 1195361791, or the method throws as soon as
    * the list exists and again on a match. Callers here pass values such as 1467391787 and
    * 1625425802, which clear that bound.
    */
   void updateFriendChat(int check) {
      try {
         JsonFloats status;
         if(NameFlags.friendsChat != null) {
            if(check <= 1195361791) {
               throw new IllegalStateException();
            }

            // Membership is decided by the list's contains on the DisplayName, so the lookup
            // matches on whatever name the last decode stored.
            if(NameFlags.friendsChat.contains(this.name, (short)-16858)) {
               if(check <= 1195361791) {
                  throw new IllegalStateException();
               }

               status = JsonFloats.YES;
            } else {
               status = JsonFloats.NO;
            }
         } else {
            status = JsonFloats.NO;
         }

         this.friendChatStatus = status;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ar(" + ')');
      }
   }

   /**
    * Reads an appearance block that a player record holds for its players (see PlayerList).
    */
   final void decode(PacketBuffer2 buffer, int check) {
      // Delegates to readAppearance with 1074162581, the smallest value above its 1074162580
      // guard, so none of its throw or early-return branches are taken.
      this.readAppearance((Buffer4)buffer, 1074162581);
   }

   /**
    * Parses one appearance block from position 0 in a fixed order. The order is gender byte, skull
    * byte, prayer byte, 12 equipment slots, 12 secondary ids, 5 colour indices, 7 sequence shorts,
    * name string, combat byte, rank short, hidden byte, model mask short, optional per-slot model
    * overrides, 3 option strings and a name flag byte. It then builds the composition, sizes the
    * player and posts PlayerChanged. Any rev of 1074162580 or below makes the guards throw or
    * return early.
    */
   final void readAppearance(Buffer4 buffer, int rev) {
      try {
         // The block is always parsed from the start of the buffer, so the buffer must hold the
         // appearance at offset 0; any earlier read position is discarded.
         buffer.pos = 0;
         byte gender = buffer.readByte(-1703018005);
         int reserved = -1;
         // The skull and prayer bytes are read as signed bytes and stored scaled. A -1 byte
         // therefore reaches the getters as -1, which getOverheadIcon maps to null.
         this.skullIcon = buffer.readByte(-1239246373) * 19884395;
         this.prayerIcon = buffer.readByte(-2010220930) * -194926413;
         int transformId = -1;
         // Team is reset before the equipment loop so a player who removes a team item loses the
         // old team.
         this.team = 0;
         int[] equipment = new int[12];

         // Each equipment slot starts with a high byte. A 0 means an empty slot and consumes only
         // that byte. Otherwise a low byte follows and the id is (high << 8) + low; for example
         // high 0x08 and low 0x05 give 2053.
         for(int slot = 0; slot < equipment.length; ++slot) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            int high = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            if(0 == high) {
               if(rev <= 1074162580) {
                  throw new IllegalStateException();
               }

               equipment[slot] = 0;
            } else {
               int item = Buffer4.readUnsignedByteStatic(buffer, 1458974663) + (high << 8);
               if(slot == 0) {
                  if(rev <= 1074162580) {
                     throw new IllegalStateException();
                  }

                  // In slot 0, the id 65535 marks a transformed player. The next short is read as
                  // an NPC id and the loop breaks, so the remaining slots stay 0 and no more
                  // equipment bytes are read.
                  if(item == 65535) {
                     if(rev <= 1074162580) {
                        this.postPlayerChanged();
                        return;
                     }

                     transformId = Buffer4.readShortStatic(buffer, 431102802);
                     break;
                  }
               }

               equipment[slot] = item;
               // Only ids of 2048 or more refer to item definitions (see isItemId); the definition
               // index is the id minus 2048. For example, 2053 looks up definition 5.
               if(this.isItemId(equipment[slot], (byte)-18)) {
                  if(rev <= 1074162580) {
                     this.postPlayerChanged();
                     return;
                  }

                  // A nonzero flagB on the worn item's definition becomes the team, scaled into
                  // storage form.
                  int itemTeam = this.getItemDefinition(equipment[slot], 308367092).flagB * 1212350531;
                  if(0 != itemTeam) {
                     if(rev <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     this.team = itemTeam * 1115969829;
                  }
               }
            }
         }

         // Secondary ids use the same one-or-two-byte encoding as equipment, but with no transform
         // marker and no team lookup.
         int[] secondaryIds = new int[12];

         for(int slot = 0; slot < secondaryIds.length; ++slot) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            int high = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            if(0 == high) {
               secondaryIds[slot] = 0;
            } else {
               secondaryIds[slot] = Buffer4.readUnsignedByteStatic(buffer, 1458974663) + (high << 8);
            }
         }

         // Each of the five colour slots reads one unsigned byte and keeps it only if it indexes
         // into that slot's PlayerComposition.colorOptions table; any out-of-range value becomes
         // 0.
         int[] colors = new int[5];

         for(int slot = 0; slot < colors.length; ++slot) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            int color = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
            if(color >= 0) {
               if(rev <= 1074162580) {
                  throw new IllegalStateException();
               }

               if(color >= PlayerComposition.colorOptions[slot].length) {
                  if(rev <= 1074162580) {
                     throw new IllegalStateException();
                  }

                  color = 0;
               }
            } else {
               color = 0;
            }

            colors[slot] = color;
         }

         // Seven movement sequences follow as shorts. A value of 65535 means none, and the field
         // is replaced by -1 times its write factor (here -1 × -501134565 = 501134565), which is
         // the stored form of -1.
         this.idleSequence = Buffer4.readShortStatic(buffer, 431102802) * -501134565;
         if(1104680723 * this.idleSequence == 65535) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            this.idleSequence = 501134565;
         }

         this.turnLeftSequence = Buffer4.readShortStatic(buffer, 431102802) * 4227863;
         if(-899226457 * this.turnLeftSequence == 65535) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            this.turnLeftSequence = -4227863;
         }

         // Only one turn sequence is transmitted, so the right-turn field is derived from the
         // left-turn value.
         this.turnRightSequence = this.turnLeftSequence * 780320621;
         this.walkSequence = Buffer4.readShortStatic(buffer, 431102802) * 2102159401;
         if(65535 == 629519385 * this.walkSequence) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            this.walkSequence = -2102159401;
         }

         this.walkBackSequence = Buffer4.readShortStatic(buffer, 431102802) * 1703988809;
         if(65535 == this.walkBackSequence * -1747418119) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            this.walkBackSequence = -1703988809;
         }

         this.walkLeftSequence = Buffer4.readShortStatic(buffer, 431102802) * 1528975321;
         if(1062158441 * this.walkLeftSequence == 65535) {
            if(rev <= 1074162580) {
               this.postPlayerChanged();
               return;
            }

            this.walkLeftSequence = -1528975321;
         }

         this.walkRightSequence = Buffer4.readShortStatic(buffer, 431102802) * 1322914863;
         if(65535 == -919620913 * this.walkRightSequence) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            this.walkRightSequence = -1322914863;
         }

         this.runSequence = Buffer4.readShortStatic(buffer, 431102802) * -394869829;
         if(65535 == this.runSequence * 1606781299) {
            this.runSequence = 394869829;
         }

         // The name is rebuilt with NameFlags.nameFormat, and all three social caches are cleared
         // right after because their YES/NO answers belonged to the previous name.
         this.name = new DisplayName(buffer.readCString(819897502), NameFlags.nameFormat);
         this.resetStatus(-1198290032);
         this.resetFriendChatStatus((byte)-99);
         this.resetClanStatus(636377536);
         // When this entity's index equals the local player index, the normalized name is
         // published to Targeting.localPlayerName for other code to compare against.
         if(609536135 * client.localPlayerIndex == this.index * -799710965) {
            Targeting.localPlayerName = DisplayName.normalize(this.name, -284511127);
         }

         this.combatLevel = Buffer4.readUnsignedByteStatic(buffer, 1458974663) * 1422782199;
         this.rank = Buffer4.readShortStatic(buffer, 431102802) * -1394557671;
         boolean hiddenFlag;
         if(Buffer4.readUnsignedByteStatic(buffer, 1458974663) == 1) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            hiddenFlag = true;
         } else {
            hiddenFlag = false;
         }

         this.hidden = hiddenFlag;
         // In world mode 0, a viewer with rights of 2 or more always sees the player, overriding
         // the decoded hidden flag.
         if(0 == client.worldMode * 510884129) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            if(-1901417513 * client.rights >= 2) {
               this.hidden = false;
            }
         }

         ModelRef[] modelRefs = null;
         int unusedCount = 0;
         // Bit 15 of the mask is the override flag passed to the composition. Bits 12 down to 1
         // select slots: slot s tests bit 12 − s, so slot 0 uses bit 12 and slot 11 uses bit 1. A
         // mask of exactly 32768 carries only the override bit, so no per-slot data follows.
         int mask = Buffer4.readShortStatic(buffer, 431102802);
         boolean overrideBit;
         if((mask >> 15 & 1) == 1) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            overrideBit = true;
         } else {
            overrideBit = false;
         }

         if(mask > 0 && mask != 32768) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            // One ModelRef is built for each slot whose bit is set; the other entries of the array
            // stay null.
            modelRefs = new ModelRef[12];

            for(int slot = 0; slot < modelRefs.length; ++slot) {
               if(rev <= 1074162580) {
                  throw new IllegalStateException();
               }

               if((mask >> 12 - slot & 1) == 1) {
                  if(rev <= 1074162580) {
                     throw new IllegalStateException();
                  }

                  ModelRef[] refs = modelRefs;
                  int refSlot = slot;
                  // The model reference takes the slot's equipment id minus the 2048 item offset,
                  // so it relies on the equipment loop having filled that slot first.
                  int modelItemId = equipment[slot] - 2048;
                  // Flag bits select optional sections: 1 recolours, 2 retextures, 4 primary
                  // offsets, 8 secondary offsets. The sections are read in that order and only
                  // when their bit is set.
                  int flags = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
                  int recolorBit;
                  if((flags & 1) != 0) {
                     if(rev <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     recolorBit = 1;
                  } else {
                     recolorBit = 0;
                  }

                  int hasRetextures = (flags & 2) != 0?1:0;
                  int primaryBit;
                  if((flags & 4) != 0) {
                     if(rev <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     primaryBit = 1;
                  } else {
                     primaryBit = 0;
                  }

                  int secondaryBit;
                  if((flags & 8) != 0) {
                     if(rev <= 1074162580) {
                        this.postPlayerChanged();
                        return;
                     }

                     secondaryBit = 1;
                  } else {
                     secondaryBit = 0;
                  }

                  ModelRef ref = new ModelRef(modelItemId);
                  if(recolorBit != 0) {
                     if(rev <= 1074162580) {
                        this.postPlayerChanged();
                        return;
                     }

                     // One byte packs two 4-bit target indices, low nibble first. The value 15
                     // means no entry and consumes no short. For example 0xF1 gives indices [1,
                     // 15], so exactly one short is read and stored at recolors[1].
                     int packed = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
                     int[] indices = new int[2];
                     indices[0] = packed & 0xf;
                     indices[1] = packed >> 4 & 0xf;
                     int sizeMatches;
                     // The shorts are consumed even when the ref's array is missing or is not two
                     // long, so the buffer stays aligned for the fields that follow; in that case
                     // the values are simply discarded.
                     if(ref.recolors != null && indices.length == ref.recolors.length) {
                        if(rev <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        sizeMatches = 1;
                     } else {
                        sizeMatches = 0;
                     }


                     for(int k = 0; k < 2; ++k) {
                        if(rev <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        if(15 != indices[k]) {
                           if(rev <= 1074162580) {
                              throw new IllegalStateException();
                           }

                           short value = (short)Buffer4.readShortStatic(buffer, 431102802);
                           if(sizeMatches != 0) {
                              if(rev <= 1074162580) {
                                 throw new IllegalStateException();
                              }

                              ref.recolors[indices[k]] = value;
                           }
                        }
                     }
                  }

                  if(hasRetextures != 0) {
                     if(rev <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     // The retexture section uses the same nibble packing and alignment rule as
                     // the recolour section above.
                     int packed = Buffer4.readUnsignedByteStatic(buffer, 1458974663);
                     int[] indices = new int[2];
                     indices[0] = packed & 0xf;
                     indices[1] = packed >> 4 & 0xf;
                     int sizeMatches;
                     if(ref.retextures != null && ref.retextures.length == indices.length) {
                        if(rev <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        sizeMatches = 1;
                     } else {
                        sizeMatches = 0;
                     }


                     for(int k = 0; k < 2; ++k) {
                        if(rev <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        if(15 != indices[k]) {
                           if(rev <= 1074162580) {
                              this.postPlayerChanged();
                              return;
                           }

                           short value = (short)Buffer4.readShortStatic(buffer, 431102802);
                           if(sizeMatches != 0) {
                              if(rev <= 1074162580) {
                                 throw new IllegalStateException();
                              }

                              ref.retextures[indices[k]] = value;
                           }
                        }
                     }
                  }

                  // For revision 236 and below, offsets are plain shorts. Later revisions read
                  // them with readDataType in the current Codec format, so the byte width depends
                  // on that format.
                  if(ClientSettings.revision * -522197821 <= 236) {
                     if(rev <= 1074162580) {
                        throw new IllegalStateException();
                     }

                     if(primaryBit != 0) {
                        ref.primaryOffsetX = Buffer4.readShortStatic(buffer, 431102802) * 1068786599;
                        ref.primaryOffsetY = Buffer4.readShortStatic(buffer, 431102802) * -147131345;
                     }

                     if(secondaryBit != 0) {
                        if(rev <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        ref.secondaryOffsetX = Buffer4.readShortStatic(buffer, 431102802) * -213032697;
                        ref.secondaryOffsetY = Buffer4.readShortStatic(buffer, 431102802) * 1522957485;
                     }
                  } else {
                     if(primaryBit != 0) {
                        ref.primaryOffsetX = buffer.readDataType(Codec.current.format, (byte)71) * 1068786599;
                        ref.primaryOffsetY = buffer.readDataType(Codec.current.format, (byte)68) * -147131345;
                     }

                     if(secondaryBit != 0) {
                        if(rev <= 1074162580) {
                           throw new IllegalStateException();
                        }

                        ref.secondaryOffsetX = buffer.readDataType(Codec.current.format, (byte)69) * -213032697;
                        ref.secondaryOffsetY = buffer.readDataType(Codec.current.format, (byte)74) * 1522957485;
                     }
                  }

                  refs[refSlot] = ref;
               }
            }
         }

         // The three option strings overwrite any earlier ones, keeping exactly three entries.
         for(int i = 0; i < 3; ++i) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            this.actions[i] = buffer.readCString(427412889);
         }

         byte nameFlag = buffer.readByte(-1519876387);
         // The composition is created once and then reused, so later decodes update it through
         // setAppearance rather than replacing it.
         if(null == this.composition) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            this.composition = new PlayerComposition();
         }

         this.composition.setAppearance(secondaryIds, equipment, modelRefs, overrideBit, colors, gender, transformId, nameFlag, -330107431);
         // A transformed player takes its tile size from the NPC definition's size. Otherwise
         // tileSize is set to a fixed stored value.
         if(-1 != transformId) {
            if(rev <= 1074162580) {
               throw new IllegalStateException();
            }

            this.tileSize = NpcDefinition.load(transformId).size * 849804743;
         } else {
            this.tileSize = 1301857455;
         }

         // The footprint is 0.4 × tileSize, computed on the plain value and truncated to int
         // before it is stored scaled. It must run after tileSize is set.
         this.footprint = (int)(0.4F * (344532864 * this.tileSize)) * 2017716001;
         this.postPlayerChanged();
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ah(" + ')');
      }
   }

   /**
    * Scans the four clan channel slots, skipping index 2. The status becomes YES as soon as a
    * channel's indexOf finds the normalized name (anything other than -1); otherwise it is NO.
    */
   void updateClanStatus() {
      for(int i = 0; i < 4; ++i) {
         if(null != client.clanChannels[i] && client.clanChannels[i].indexOf(DisplayName.normalize(this.name, -55464231), (byte)66) != -1 && i != 2) {
            this.clanStatus = JsonFloats.YES;
            return;
         }
      }

      this.clanStatus = JsonFloats.NO;
   }

   @Override
   public int getFootprintSize() {
      // Returns the plain footprint size that appearance reads derive from tileSize.
      return this.footprint * 922901729;
   }

   /**
    * Clears only the friend cache so the next friend query asks the social manager again.
    */
   void resetStatus(int check) {
      try {
         this.friendStatus = JsonFloats.UNKNOWN;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.aa(" + ')');
      }
   }

   @Override
   final boolean hasPlayerComposition() {
      return null == this.composition?false:true;
   }

   /**
    * Recomputes friend status immediately from the social manager, unlike the lazy checks that
    * only fill it when it is UNKNOWN.
    */
   void refreshFriendStatusX() {
      this.friendStatus = MenuRenderer.socialManager.isFriend(this.name, false)?JsonFloats.YES:JsonFloats.NO;
   }

   /**
    * Maps an equipment id to its item definition by removing the 2048 offset. Callers check
    * isItemId first so the index is not negative.
    */
   ModelLoader2 getItemDefinition(int item, int check) {
      try {
         return DefinitionLoader2.getDefinition(item - 2048, -936289054);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ba(" + ')');
      }
   }

   /**
    * Equipment ids of 2048 and above are items; lower nonzero values reach the composition without
    * a definition lookup.
    */
   boolean isItemId(int item, byte check) {
      try {
         return item >= 2048;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.be(" + ')');
      }
   }

   /**
    * Builds the render model. It picks the current animation and, unless skipPrefetch is set, a
    * pose. It asks the composition for an animated model, applies effects, merges any live
    * overlay, marks the result as an actor model and applies or clears the tint. It returns null
    * when there is no composition, when the composition yields no model, or when the player is
    * idle in its default pose.
    */
   @Override
   protected final Model2 getAnimatedModel() {
      if(this.composition == null) {
         return null;
      }

      Location3 currentAnimation = this.getCurrentAnimation(-1892971542);
      Location3 pose = this.skipPrefetch?null:Clock.getPoseAnimation(this, currentAnimation, (byte)35);
      // With neither an animation nor a pose, the default pose is used. If isIdleState reports it
      // idle for 30, no model is returned at all.
      if(null == currentAnimation && null == pose) {
         pose = this.defaultPose;
         if(Location3.isIdleState(this.defaultPose, 30, 1395945296)) {
            return null;
         }
      }

      RunLayout animationDef = null == currentAnimation?null:Location3.getDefinition(currentAnimation, (byte)-56);
      RunLayout poseDef = null == pose?null:Location3.getDefinition(pose, (byte)-101);
      // An absent animation or pose is passed to the composition as id -1 with a null definition.
      int animationId = currentAnimation == null?-1:currentAnimation.getSequenceId(-753938152);
      int poseId = pose == null?-1:pose.getSequenceId(-753938152);
      Model2 model = this.composition.buildAnimatedModel(animationDef, animationId, poseDef, poseId, 184799800);
      if(null == model) {
         return null;
      }

      DistanceComparator.prepare(model);
      // lastDelay is taken from the model height before effects or overlay can change it, and
      // bottomY is captured at the same point for the tint below.
      this.lastDelay = model.height * 1907074445;
      int bottomY = model.bottomY;
      if(!this.skipPrefetch) {
         model = Clock.applyEffects(this, model, -2013189927);
      }

      if(!this.skipPrefetch && this.overlayModel != null) {
         // The overlay is dropped once the cycle reaches fadeEnd, so the window test below then
         // fails and nothing is merged.
         if(-41736171 * client.cycle >= this.fadeEnd * -865678425) {
            this.overlayModel = null;
         }

         // Within the window, the overlay is moved relative to the player and rotated by quarter
         // turns for dirFlags before merging. Afterwards the rotation is completed to a full turn
         // and the offset reversed. For example, 512 gives 3 turns before and 1 after, 1024 gives
         // 2 and 2, and 1536 gives 1 and 3, so the overlay always ends in its original frame.
         if(-41736171 * client.cycle >= 1664409323 * this.fadeStart && -41736171 * client.cycle < -865678425 * this.fadeEnd) {
            Model2 overlay = this.overlayModel;
            overlay.offsetBy(this.offsetX * 1691902777 - 222126483 * this.localX, 1090235367 * this.offsetY - 1913634165 * this.offsetZ, 631732245 * this.offsetW - this.localY * 1232115851);
            if(512 == -698829199 * this.dirFlags) {
               overlay.rotateQuarter();
               overlay.rotateQuarter();
               overlay.rotateQuarter();
            } else if(this.dirFlags * -698829199 == 1024) {
               overlay.rotateQuarter();
               overlay.rotateQuarter();
            } else if(-698829199 * this.dirFlags == 1536) {
               overlay.rotateQuarter();
            }

            Model2[] models = new Model2[]{model, overlay};
            // The merged model is built while the overlay is rotated and translated, which is why
            // the undo steps must run only after this constructor.
            model = new Model2(models, 2);
            if(-698829199 * this.dirFlags == 512) {
               overlay.rotateQuarter();
            } else if(1024 == -698829199 * this.dirFlags) {
               overlay.rotateQuarter();
               overlay.rotateQuarter();
            } else if(-698829199 * this.dirFlags == 1536) {
               overlay.rotateQuarter();
               overlay.rotateQuarter();
               overlay.rotateQuarter();
            }

            overlay.offsetBy(222126483 * this.localX - 1691902777 * this.offsetX, this.offsetZ * 1913634165 - 1090235367 * this.offsetY, 1232115851 * this.localY - 631732245 * this.offsetW);
         }
      }

      model.isActorModel = true;
      // The tint applies only when renderSeq is set and the cycle lies in [tintStart, tintEnd);
      // otherwise any tint is cleared so it doesn't persist from an earlier frame.
      if(this.renderSeq.isSet() && client.cycle * -41736171 >= 2044918427 * this.tintStart && -41736171 * client.cycle < 1454457759 * this.tintEnd) {
         Model2.applyTint(model, this.renderSeq, (short)bottomY);
      } else {
         model.clearTint();
      }

      return model;
   }

   /**
    * When interpolationFilter is set and accepts the active sequence id (the animation's, or the
    * pose's if the animation id is -1), frame fields are temporarily packed before buildModel and
    * restored in a finally block, even if building throws.
    */
   @Override
   protected final Model2 getRenderModel(int check) {
      if(client.interpolationFilter != null && client.interpolationFilter.test(this.animation.sequenceId * -576553293 != -1?this.animation.sequenceId * -576553293:this.poseAnimation.sequenceId * -576553293)) {
         int animationFrame = this.animation.frame * -132010451;
         int poseFrame = this.poseAnimation.frame * -132010451;

         try {
            // Packed form: a flag in the top bits, the previous frame index (frameCycle − 1, never
            // below 0) in bits 16 and up, and the current frame in the low 16 bits. For example,
            // frame 5 and frameCycle 3 give 0x80000000 | 2 << 16 | 5. The pose uses 0xc0000000 as
            // its flag.
            this.animation.frame = (0x80000000 | Math.max(this.animation.frameCycle * 1547757159 - 1, 0) << 16 | animationFrame) * 1719194021;
            this.poseAnimation.frame = (0xc0000000 | Math.max(this.poseAnimation.frameCycle * 1547757159 - 1, 0) << 16 | poseFrame) * 1719194021;

            for(SpotAnimation spotAnimation : (Iterable<SpotAnimation>)this.getSpotAnimations()) {
               int frame = spotAnimation.getFrame();
               spotAnimation.setFrame(0x80000000 | Math.max(spotAnimation.getCycle() - 1, 0) << 16 | frame);
            }

            return this.buildModel();
         } finally {
            this.animation.frame = animationFrame * 1719194021;
            this.poseAnimation.frame = poseFrame * 1719194021;

            for(SpotAnimation spotAnimation : (Iterable<SpotAnimation>)this.getSpotAnimations()) {
               // Spot animation frames are restored by keeping only the low 16 bits, which removes
               // the flag and previous-frame bits packed above.
               spotAnimation.setFrame(spotAnimation.getFrame() & 0xffff);
            }

         }
      }

      return this.buildModel();
   }

   /**
    * Queues movement toward a clicked tile. A target outside the scene, or a current path head
    * outside it, is added as a single addMove. Otherwise a ROUTED click first queues pathfinder
    * steps, and then the target itself is queued with the given mode.
    */
   final void processMenuClick(Scene scene, int gameX, int gameY, MoveMode moveMode) {
      // An active animation whose definition has cycleC 1 drops a path step before the new
      // movement is planned.
      if(this.animation.isActive(67640307) && Location3.getDefinition(this.animation, (byte)-17).cycleC * 12535225 == 1) {
         this.clearPathStep(1947704611);
      }

      this.updatePath(957504069);
      if(!Scene.isInBounds(scene, gameX, gameY, 1020662258)) {
         this.addMove(gameX, gameY, 1066294974);
      } else if(!Scene.isInBounds(scene, this.pathX[0], this.pathY[0], -1982190194)) {
         this.addMove(gameX, gameY, -885457239);
      } else {
         if(MoveMode.ROUTED == moveMode) {
            PlayerEntity curPlayer = this;
            MoveMode debugMoveMode = MoveMode.ROUTED;
            int startX = curPlayer.pathX[0];
            int startY = curPlayer.pathY[0];
            int size = curPlayer.tileSize * 807998031;
            CollisionMap map = scene.collisionMaps[-634207825 * scene.plane];
            // Routing runs only when both the start tile and the target lie at least size tiles
            // inside every edge of the plane's collision map. For example, with size 1 and width
            // 104, x must be between 1 and 102.
            if(startX >= size && startX < map.getWidth((byte)-21) - size && startY >= size && startY < CollisionMap.getHeight(map, (byte)97) - size && gameX >= size && gameX < map.getWidth((byte)-101) - size && gameY >= size && gameY < CollisionMap.getHeight(map, (byte)116) - size) {
               int steps = MapRaycaster.findPath(client.pathfinder, startX, startY, size, StringHash.createTarget(gameX, gameY, -1947435046), map, true, client.pathBufferX, client.pathBufferY, 375642067);
               if(steps >= 1) {
                  // Every returned point except the last is queued as a ROUTED step; the target
                  // itself is then queued after this block, so the final path point is not added
                  // here.
                  for(int i = 0; i < steps - 1; ++i) {
                     curPlayer.addMoveTo(client.pathBufferX[i], client.pathBufferY[i], debugMoveMode, (short)29126);
                  }
               }
            }
         }

         this.addMoveTo(gameX, gameY, moveMode, (short)19242);
      }

   }

   @Override
   public Shape getConvexHull() {
      Model2 model = this.getModel();
      if(model == null) {
         return null;
      } else {
         Scene worldView = this.getWorldView();
         int tileHeight = Perspective.getFootprintTileHeight(ClientHolder.activeClient, this.getLocalLocation(), worldView.plane * -634207825, this.getFootprintSize()) - this.getAnimationHeightOffset();
         return model.computeConvexHull(worldView, this.localX * 222126483, this.localY * 1232115851, this.getCurrentOrientation(), tileHeight);
      }
   }

   @Override
   public int getId() {
      // Returns the plain player index.
      return this.index * -799710965;
   }

   /**
    * Clan lookup guarded by check: any value of 962729293 or above throws as soon as a channel
    * exists, or returns early on a match without storing YES. Callers here pass -1885540367 and
    * 765137636, both below the bound.
    */
   void updateClanStatus2(int check) {
      try {
         for(int i = 0; i < 4; ++i) {
            if(null != client.clanChannels[i]) {
               if(check >= 962729293) {
                  throw new IllegalStateException();
               }

               if(client.clanChannels[i].indexOf(DisplayName.normalize(this.name, -2015099050), (byte)84) != -1) {
                  if(check >= 962729293) {
                     throw new IllegalStateException();
                  }

                  if(i != 2) {
                     if(check >= 962729293) {
                        return;
                     }

                     this.clanStatus = JsonFloats.YES;
                     return;
                  }
               }
            }
         }

         this.clanStatus = JsonFloats.NO;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ao(" + ')');
      }
   }

   /**
    * Forces a fresh friend lookup by name and stores YES or NO directly.
    */
   void refreshFriendStatus() {
      this.friendStatus = MenuRenderer.socialManager.isFriend(this.name, false)?JsonFloats.YES:JsonFloats.NO;
   }

   /**
    * Lazy clan check that fills the cache through updateClanStatus2 on first use and treats only
    * YES as membership.
    */
   boolean isClanChatMember() {
      if(JsonFloats.UNKNOWN == this.clanStatus) {
         this.updateClanStatus2(765137636);
      }

      return JsonFloats.YES == this.clanStatus;
   }

   /**
    * Parses an appearance block in the same field order as readAppearance, without the guard
    * argument and without posting PlayerChanged at the end, so callers must post their own change
    * event if listeners need it.
    */
   final void readPlayerAppearanceAlt(Buffer4 appearance) {
      appearance.pos = 0;
      byte gender = appearance.readByte(-2033343548);
      int reserved = -1;
      this.skullIcon = appearance.readByte(-1391774172) * -1835932992;
      this.prayerIcon = appearance.readByte(-2093641050) * -194926413;
      int transformId = -1;
      this.team = 0;
      int[] equipment = new int[12];

      // Each equipment slot is read as a high byte, followed by a low byte only when the high byte
      // is nonzero, exactly as in readAppearance.
      for(int slot = 0; slot < equipment.length; ++slot) {
         int high = Buffer4.readUnsignedByteStatic(appearance, 1458974663);
         if(0 == high) {
            equipment[slot] = 0;
         } else {
            int item = Buffer4.readUnsignedByteStatic(appearance, 1458974663) + (high << 8);
            if(slot == 0 && item == 166124022) {
               transformId = Buffer4.readShortStatic(appearance, 431102802);
               break;
            }

            equipment[slot] = item;
            if(this.isItemId(equipment[slot], (byte)-18)) {
               int itemTeam = this.getItemDefinition(equipment[slot], 1838291668).flagB * 16125808;
               if(0 != itemTeam) {
                  this.team = itemTeam * 1115969829;
               }
            }
         }
      }

      int[] secondaryIds = new int[12];

      for(int slot = 0; slot < secondaryIds.length; ++slot) {
         int high = Buffer4.readUnsignedByteStatic(appearance, 1458974663);
         if(0 == high) {
            secondaryIds[slot] = 0;
         } else {
            secondaryIds[slot] = Buffer4.readUnsignedByteStatic(appearance, 1458974663) + (high << 8);
         }
      }

      int[] colors = new int[5];

      // Colour indices outside their slot's option table are replaced by 0.
      for(int slot = 0; slot < colors.length; ++slot) {
         int color = Buffer4.readUnsignedByteStatic(appearance, 1458974663);
         if(color < 0 || color >= PlayerComposition.colorOptions[slot].length) {
            color = 0;
         }

         colors[slot] = color;
      }

      this.idleSequence = Buffer4.readShortStatic(appearance, 431102802) * -501134565;
      if(1104680723 * this.idleSequence == -1736531620) {
         this.idleSequence = 501134565;
      }

      this.turnLeftSequence = Buffer4.readShortStatic(appearance, 431102802) * 4227863;
      if(-899226457 * this.turnLeftSequence == 65535) {
         this.turnLeftSequence = -4227863;
      }

      this.turnRightSequence = this.turnLeftSequence * -1490256769;
      this.walkSequence = Buffer4.readShortStatic(appearance, 431102802) * -1942952773;
      if(65535 == 629519385 * this.walkSequence) {
         this.walkSequence = -2102159401;
      }

      this.walkBackSequence = Buffer4.readShortStatic(appearance, 431102802) * 1703988809;
      if(1903122235 == this.walkBackSequence * -1747418119) {
         this.walkBackSequence = -146521217;
      }

      this.walkLeftSequence = Buffer4.readShortStatic(appearance, 431102802) * -319368088;
      if(-2106925872 * this.walkLeftSequence == 1753559280) {
         this.walkLeftSequence = -1528975321;
      }

      this.walkRightSequence = Buffer4.readShortStatic(appearance, 431102802) * 1322914863;
      if(65535 == -919620913 * this.walkRightSequence) {
         this.walkRightSequence = -1322914863;
      }

      this.runSequence = Buffer4.readShortStatic(appearance, 431102802) * 1231222031;
      if(65535 == this.runSequence * 1606781299) {
         this.runSequence = 394869829;
      }

      // The social caches are cleared right after the name changes so stale answers for the
      // previous name are not reused.
      this.name = new DisplayName(appearance.readCString(1303481409), NameFlags.nameFormat);
      this.resetStatus(-1620962511);
      this.resetFriendChatStatus((byte)-7);
      this.resetClanStatus(-2124643351);
      if(95916457 * client.localPlayerIndex == this.index * -799710965) {
         Targeting.localPlayerName = DisplayName.normalize(this.name, -2089246662);
      }

      this.combatLevel = Buffer4.readUnsignedByteStatic(appearance, 1458974663) * 2123091600;
      this.rank = Buffer4.readShortStatic(appearance, 431102802) * -507002406;
      this.hidden = Buffer4.readUnsignedByteStatic(appearance, 1458974663) == 1;
      if(0 == client.worldMode * 510884129 && -1140018054 * client.rights >= 2) {
         this.hidden = false;
      }

      ModelRef[] modelRefs = null;
      int unusedCount = 0;
      int mask = Buffer4.readShortStatic(appearance, 431102802);
      // Bit 15 of the mask becomes the composition's override flag; bits 12 down to 1 select
      // per-slot model refs.
      boolean overrideFlag = (mask >> 15 & 1) == 1;
      if(mask > 0 && mask != 868805014) {
         modelRefs = new ModelRef[12];

         for(int slot = 0; slot < modelRefs.length; ++slot) {
            if((mask >> 12 - slot & 1) == 1) {
               ModelRef[] refs = modelRefs;
               int refSlot = slot;
               int modelItemId = equipment[slot] - -1403743177;
               // As in readAppearance, flag bits 1, 2, 4 and 8 select the recolour, retexture,
               // primary-offset and secondary-offset sections, in that order.
               int flags = Buffer4.readUnsignedByteStatic(appearance, 1458974663);
               int hasRecolors = (flags & 1) != 0?1:0;
               int hasRetextures = (flags & 2) != 0?1:0;
               int hasPrimaryOffsets = (flags & 4) != 0?1:0;
               int hasSecondaryOffsets = (flags & 8) != 0?1:0;
               ModelRef ref = new ModelRef(modelItemId);
               if(hasRecolors != 0) {
                  int packed = Buffer4.readUnsignedByteStatic(appearance, 1458974663);
                  int[] indices = new int[2];
                  indices[0] = packed & 0xf;
                  indices[1] = packed >> 4 & 0xf;
                  // Values are read even when they can't be applied, keeping later fields aligned
                  // in the buffer.
                  int canApply = ref.recolors != null && indices.length == ref.recolors.length?1:0;

                  for(int k = 0; k < 2; ++k) {
                     if(15 != indices[k]) {
                        short value = (short)Buffer4.readShortStatic(appearance, 431102802);
                        if(canApply != 0) {
                           ref.recolors[indices[k]] = value;
                        }
                     }
                  }
               }

               if(hasRetextures != 0) {
                  int packed = Buffer4.readUnsignedByteStatic(appearance, 1458974663);
                  int[] indices = new int[2];
                  indices[0] = packed & 0xf;
                  indices[1] = packed >> 4 & 0xf;
                  int canApply = ref.retextures != null && ref.retextures.length == indices.length?1:0;

                  for(int k = 0; k < 2; ++k) {
                     if(15 != indices[k]) {
                        short value = (short)Buffer4.readShortStatic(appearance, 431102802);
                        if(canApply != 0) {
                           ref.retextures[indices[k]] = value;
                        }
                     }
                  }
               }

               // Offsets are read as shorts up to revision 236, and through readDataType in the
               // current Codec format after that.
               if(ClientSettings.revision * -522197821 <= 236) {
                  if(hasPrimaryOffsets != 0) {
                     ref.primaryOffsetX = Buffer4.readShortStatic(appearance, 431102802) * 1068786599;
                     ref.primaryOffsetY = Buffer4.readShortStatic(appearance, 431102802) * -147131345;
                  }

                  if(hasSecondaryOffsets != 0) {
                     ref.secondaryOffsetX = Buffer4.readShortStatic(appearance, 431102802) * -213032697;
                     ref.secondaryOffsetY = Buffer4.readShortStatic(appearance, 431102802) * 1159391253;
                  }
               } else {
                  if(hasPrimaryOffsets != 0) {
                     ref.primaryOffsetX = appearance.readDataType(Codec.current.format, (byte)86) * -2064929809;
                     ref.primaryOffsetY = appearance.readDataType(Codec.current.format, (byte)86) * -147131345;
                  }

                  if(hasSecondaryOffsets != 0) {
                     ref.secondaryOffsetX = appearance.readDataType(Codec.current.format, (byte)75) * -213032697;
                     ref.secondaryOffsetY = appearance.readDataType(Codec.current.format, (byte)115) * 1522957485;
                  }
               }

               refs[refSlot] = ref;
            }
         }
      }

      for(int i = 0; i < 3; ++i) {
         this.actions[i] = appearance.readCString(712275081);
      }

      byte nameFlag = appearance.readByte(-1884815280);
      // The composition is created on first use and updated in place afterwards.
      if(null == this.composition) {
         this.composition = new PlayerComposition();
      }

      this.composition.setAppearance(secondaryIds, equipment, modelRefs, overrideFlag, colors, gender, transformId, nameFlag, -330107431);
      if(-1 != transformId) {
         this.tileSize = NpcDefinition.load(transformId).size * 849804743;
      } else {
         this.tileSize = 975265785;
      }

      // The footprint is 0.4 × tileSize, truncated before it is stored; it depends on tileSize
      // having been set just above.
      this.footprint = (int)(0.4F * (344532864 * this.tileSize)) * 596678471;
   }

   @Override
   public boolean isClanMember() {
      // Delegates to the static lazy clan check with 60, which satisfies its requirement of a
      // positive check.
      return isClanMemberStatus(this, (byte)60);
   }

   /**
    * Another reader for the same appearance layout. Like readPlayerAppearanceAlt, it resets the
    * social caches and updates the composition but does not post PlayerChanged.
    */
   final void readPlayerAppearance(Buffer4 appearance) {
      appearance.pos = 0;
      byte gender = appearance.readByte(-2010098088);
      int reserved = -1;
      this.skullIcon = appearance.readByte(-2088654007) * 19884395;
      this.prayerIcon = appearance.readByte(-1990075573) * -194926413;
      int transformId = -1;
      this.team = 0;
      int[] equipment = new int[12];

      // Empty equipment slots take one byte; filled slots take two, combined as (high << 8) + low.
      for(int slot = 0; slot < equipment.length; ++slot) {
         int high = Buffer4.readUnsignedByteStatic(appearance, 1458974663);
         if(0 == high) {
            equipment[slot] = 0;
         } else {
            int item = Buffer4.readUnsignedByteStatic(appearance, 1458974663) + (high << 8);
            if(slot == 0 && item == 1176726850) {
               transformId = Buffer4.readShortStatic(appearance, 431102802);
               break;
            }

            equipment[slot] = item;
            if(this.isItemId(equipment[slot], (byte)45)) {
               int itemTeam = this.getItemDefinition(equipment[slot], -1358451663).flagB * 1212350531;
               if(0 != itemTeam) {
                  this.team = itemTeam * 1115969829;
               }
            }
         }
      }

      int[] secondaryIds = new int[12];

      for(int slot = 0; slot < secondaryIds.length; ++slot) {
         int high = Buffer4.readUnsignedByteStatic(appearance, 1458974663);
         if(0 == high) {
            secondaryIds[slot] = 0;
         } else {
            secondaryIds[slot] = Buffer4.readUnsignedByteStatic(appearance, 1458974663) + (high << 8);
         }
      }

      int[] colors = new int[5];

      for(int slot = 0; slot < colors.length; ++slot) {
         int color = Buffer4.readUnsignedByteStatic(appearance, 1458974663);
         // An index beyond the slot's colorOptions table falls back to colour 0 so the composition
         // never indexes outside it.
         if(color < 0 || color >= PlayerComposition.colorOptions[slot].length) {
            color = 0;
         }

         colors[slot] = color;
      }

      this.idleSequence = Buffer4.readShortStatic(appearance, 431102802) * -501134565;
      if(-73905912 * this.idleSequence == 566933384) {
         this.idleSequence = 501134565;
      }

      this.turnLeftSequence = Buffer4.readShortStatic(appearance, 431102802) * 4227863;
      if(-899226457 * this.turnLeftSequence == 65535) {
         this.turnLeftSequence = -4227863;
      }

      this.turnRightSequence = this.turnLeftSequence * 780320621;
      this.walkSequence = Buffer4.readShortStatic(appearance, 431102802) * 2102159401;
      if(65535 == 629519385 * this.walkSequence) {
         this.walkSequence = -2102159401;
      }

      this.walkBackSequence = Buffer4.readShortStatic(appearance, 431102802) * 1703988809;
      if(-1810127186 == this.walkBackSequence * -1747418119) {
         this.walkBackSequence = -1703988809;
      }

      this.walkLeftSequence = Buffer4.readShortStatic(appearance, 431102802) * 1528975321;
      if(-1359871024 * this.walkLeftSequence == 65535) {
         this.walkLeftSequence = -1528975321;
      }

      this.walkRightSequence = Buffer4.readShortStatic(appearance, 431102802) * 1322914863;
      if(65535 == -919620913 * this.walkRightSequence) {
         this.walkRightSequence = -1093812896;
      }

      this.runSequence = Buffer4.readShortStatic(appearance, 431102802) * -394869829;
      if(-895775341 == this.runSequence * -1011190328) {
         this.runSequence = -1477688692;
      }

      // The name is decoded before the caches are reset, so the next social query runs against the
      // new name.
      this.name = new DisplayName(appearance.readCString(1117796084), NameFlags.nameFormat);
      this.resetStatus(1861972489);
      this.resetFriendChatStatus((byte)-83);
      this.resetClanStatus(1689742309);
      if(399312513 * client.localPlayerIndex == this.index * -799710965) {
         Targeting.localPlayerName = DisplayName.normalize(this.name, -419174804);
      }

      this.combatLevel = Buffer4.readUnsignedByteStatic(appearance, 1458974663) * 1422782199;
      this.rank = Buffer4.readShortStatic(appearance, 431102802) * -1394557671;
      this.hidden = Buffer4.readUnsignedByteStatic(appearance, 1458974663) == 1;
      if(0 == client.worldMode * 1227830631 && -1901417513 * client.rights >= 2) {
         this.hidden = false;
      }

      ModelRef[] modelRefs = null;
      int unusedCount = 0;
      int mask = Buffer4.readShortStatic(appearance, 431102802);
      boolean overrideFlag = (mask >> 15 & 1) == 1;
      // Per-slot overrides follow only when the mask is positive and is more than the lone
      // override bit 32768.
      if(mask > 0 && mask != 32768) {
         modelRefs = new ModelRef[12];

         for(int slot = 0; slot < modelRefs.length; ++slot) {
            if((mask >> 12 - slot & 1) == 1) {
               ModelRef[] refs = modelRefs;
               int refSlot = slot;
               int modelItemId = equipment[slot] - -834023254;
               int flags = Buffer4.readUnsignedByteStatic(appearance, 1458974663);
               int hasRecolors = (flags & 1) != 0?1:0;
               int hasRetextures = (flags & 2) != 0?1:0;
               int hasPrimaryOffsets = (flags & 4) != 0?1:0;
               int hasSecondaryOffsets = (flags & 8) != 0?1:0;
               ModelRef ref = new ModelRef(modelItemId);
               if(hasRecolors != 0) {
                  int packed = Buffer4.readUnsignedByteStatic(appearance, 1458974663);
                  int[] indices = new int[2];
                  indices[0] = packed & 0xf;
                  indices[1] = packed >> 4 & 0xf;
                  // Recolour values are always consumed, and stored only when the ref has a
                  // two-entry recolour array.
                  int canApply = ref.recolors != null && indices.length == ref.recolors.length?1:0;

                  for(int k = 0; k < 2; ++k) {
                     if(15 != indices[k]) {
                        short value = (short)Buffer4.readShortStatic(appearance, 431102802);
                        if(canApply != 0) {
                           ref.recolors[indices[k]] = value;
                        }
                     }
                  }
               }

               if(hasRetextures != 0) {
                  int packed = Buffer4.readUnsignedByteStatic(appearance, 1458974663);
                  int[] indices = new int[2];
                  indices[0] = packed & 0xf;
                  indices[1] = packed >> 4 & 0xf;
                  int canApply = ref.retextures != null && ref.retextures.length == indices.length?1:0;

                  for(int k = 0; k < 2; ++k) {
                     if(15 != indices[k]) {
                        short value = (short)Buffer4.readShortStatic(appearance, 431102802);
                        if(canApply != 0) {
                           ref.retextures[indices[k]] = value;
                        }
                     }
                  }
               }

               if(ClientSettings.revision * -522197821 <= 236) {
                  if(hasPrimaryOffsets != 0) {
                     ref.primaryOffsetX = Buffer4.readShortStatic(appearance, 431102802) * -1401758587;
                     ref.primaryOffsetY = Buffer4.readShortStatic(appearance, 431102802) * 107574215;
                  }

                  if(hasSecondaryOffsets != 0) {
                     ref.secondaryOffsetX = Buffer4.readShortStatic(appearance, 431102802) * -189888610;
                     ref.secondaryOffsetY = Buffer4.readShortStatic(appearance, 431102802) * -1803341680;
                  }
               } else {
                  if(hasPrimaryOffsets != 0) {
                     ref.primaryOffsetX = appearance.readDataType(Codec.current.format, (byte)20) * 1068786599;
                     ref.primaryOffsetY = appearance.readDataType(Codec.current.format, (byte)120) * -147131345;
                  }

                  if(hasSecondaryOffsets != 0) {
                     ref.secondaryOffsetX = appearance.readDataType(Codec.current.format, (byte)127) * -213032697;
                     ref.secondaryOffsetY = appearance.readDataType(Codec.current.format, (byte)22) * 1522957485;
                  }
               }

               refs[refSlot] = ref;
            }
         }
      }

      for(int i = 0; i < 3; ++i) {
         this.actions[i] = appearance.readCString(1093717135);
      }

      byte nameFlag = appearance.readByte(-2095732376);
      // The composition is created once and reused by later reads.
      if(null == this.composition) {
         this.composition = new PlayerComposition();
      }

      this.composition.setAppearance(secondaryIds, equipment, modelRefs, overrideFlag, colors, gender, transformId, nameFlag, -330107431);
      if(-1 != transformId) {
         this.tileSize = NpcDefinition.load(transformId).size * 849804743;
      } else {
         this.tileSize = 404330126;
      }

      this.footprint = (int)(0.4F * (344532864 * this.tileSize)) * 2017716001;
   }

   /**
    * Move-click variant with a guard: when check equals 1529646663, it throws or returns early on
    * most paths. It tests defaultPose's restartMode instead of cycleC and always clears a path
    * step. Routed steps are queued as DIRECT, and the target is then queued with the caller's
    * mode.
    */
   final void processMenuClickInternalAlt(Scene scene, int gameX, int gameY, MoveMode moveMode, int check) {
      try {
         if(this.animation.isRunning(67640307)) {
            if(check == 1529646663) {
               throw new IllegalStateException();
            }

            if(Location3.getDefinition(this.defaultPose, (byte)-109).restartMode * 12535225 == 1) {
               if(check == 1529646663) {
                  throw new IllegalStateException();
               }

               this.clearPathStep(-651608236);
            }
         }

         this.clearPathStep(-462910013);
         if(!Scene.isInBounds(scene, gameX, gameY, 485411846)) {
            if(check == 1529646663) {
               return;
            }

            this.addMove(gameX, gameY, -2106848139);
         } else if(!Scene.isInBounds(scene, this.pathX[0], this.queuedPathX[0], -502461218)) {
            if(check == 1529646663) {
               return;
            }

            this.addMove(gameX, gameY, 883987351);
         } else {
            if(MoveMode.ROUTED == moveMode) {
               if(check == 1529646663) {
                  return;
               }

               PlayerEntity curPlayer = this;
               MoveMode debugMoveMode = MoveMode.DIRECT;
               int startX = curPlayer.queuedPathX[0];
               int startY = curPlayer.pathY[0];
               int size = curPlayer.boundSize * 807998031;
               CollisionMap map = scene.collisionMaps[-634207825 * scene.level];
               // The routed search runs only when the start and target are at least size tiles
               // inside the map on every side.
               if(startX >= size && startX < map.getWidth((byte)-76) - size) {
                  if(check == 1529646663) {
                     throw new IllegalStateException();
                  }

                  if(startY >= size) {
                     if(check == 1529646663) {
                        throw new IllegalStateException();
                     }

                     if(startY >= CollisionMap.getHeight(map, (byte)105) - size) {
                        if(check == 1529646663) {
                           throw new IllegalStateException();
                        }
                     } else if(gameX >= size) {
                        if(check == 1529646663) {
                           return;
                        }

                        if(gameX < map.getWidth((byte)-32) - size && gameY >= size) {
                           if(check == 1529646663) {
                              throw new IllegalStateException();
                           }

                           if(gameY >= CollisionMap.getHeight(map, (byte)125) - size) {
                              if(check == 1529646663) {
                                 throw new IllegalStateException();
                              }
                           } else {
                              int steps = MapRaycaster.findPath(client.pathfinder, startX, startY, size, StringHash.createTarget(gameX, gameY, -1141999545), map, true, client.routeBufferX, client.routeBufferY, 375642067);
                              if(steps < 1) {
                                 if(check == 1529646663) {
                                    throw new IllegalStateException();
                                 }
                              } else {
                                 for(int i = 0; i < steps - 1; ++i) {
                                    if(check == 1529646663) {
                                       return;
                                    }

                                    curPlayer.addMoveTo(client.pathBufferX[i], client.pathBufferY[i], debugMoveMode, (short)15684);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }

            this.addMoveTo(gameX, gameY, moveMode, (short)1950);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.an(" + ')');
      }
   }

   /**
    * Builds the render model by the same steps as getAnimatedModel: choose the animation and pose,
    * animate the composition, apply effects, merge any live overlay, then tint or clear the tint.
    */
   @Override
   protected final Model2 getAnimatedModelAlt() {
      if(this.composition == null) {
         return null;
      }

      Location3 currentAnimation = this.getCurrentAnimation(-885122371);
      Location3 pose = this.skipPrefetch?null:Clock.getPoseAnimation(this, currentAnimation, (byte)60);
      if(null == currentAnimation && null == pose) {
         pose = this.defaultPose;
         if(Location3.isIdleState(this.defaultPose, 30, 1395945296)) {
            return null;
         }
      }

      RunLayout animationDef = null == currentAnimation?null:Location3.getDefinition(currentAnimation, (byte)-96);
      RunLayout poseDef = null == pose?null:Location3.getDefinition(pose, (byte)-40);
      int animationId = currentAnimation == null?-1:currentAnimation.getSequenceId(-753938152);
      int poseId = pose == null?-1:pose.getSequenceId(-753938152);
      Model2 model = this.composition.buildAnimatedModel(animationDef, animationId, poseDef, poseId, -573159459);
      if(null == model) {
         return null;
      }

      DistanceComparator.prepare(model);
      this.lastDelay = model.height * 1907074445;
      int bottomY = model.bottomY;
      if(!this.skipPrefetch) {
         model = Clock.applyEffects(this, model, -2123650933);
      }

      if(!this.skipPrefetch && this.overlayModel != null) {
         if(-41736171 * client.cycle >= this.fadeEnd * -865678425) {
            this.overlayModel = null;
         }

         if(-41736171 * client.cycle >= 1664409323 * this.fadeStart && -41736171 * client.cycle < -865678425 * this.fadeEnd) {
            Model2 overlay = this.overlayModel;
            overlay.offsetBy(this.offsetX * 1691902777 - 222126483 * this.localX, 1090235367 * this.offsetY - 1913634165 * this.offsetZ, 631732245 * this.offsetW - this.localY * 1232115851);
            // The quarter turns before and after the merge add up to four for each dirFlags value
            // (3+1, 2+2, 1+3), returning the overlay to its original orientation.
            if(512 == -698829199 * this.dirFlags) {
               overlay.rotateQuarter();
               overlay.rotateQuarter();
               overlay.rotateQuarter();
            } else if(this.dirFlags * -698829199 == 1024) {
               overlay.rotateQuarter();
               overlay.rotateQuarter();
            } else if(-698829199 * this.dirFlags == 1536) {
               overlay.rotateQuarter();
            }

            Model2[] models = new Model2[]{model, overlay};
            model = new Model2(models, 2);
            if(-698829199 * this.dirFlags == 512) {
               overlay.rotateQuarter();
            } else if(1024 == -698829199 * this.dirFlags) {
               overlay.rotateQuarter();
               overlay.rotateQuarter();
            } else if(-698829199 * this.dirFlags == 1536) {
               overlay.rotateQuarter();
               overlay.rotateQuarter();
               overlay.rotateQuarter();
            }

            overlay.offsetBy(222126483 * this.localX - 1691902777 * this.offsetX, this.offsetZ * 1913634165 - 1090235367 * this.offsetY, 1232115851 * this.localY - 631732245 * this.offsetW);
         }
      }

      model.isActorModel = true;
      if(this.renderSeq.isSet() && client.cycle * -41736171 >= 2044918427 * this.tintStart && -41736171 * client.cycle < 1454457759 * this.tintEnd) {
         Model2.applyTint(model, this.renderSeq, (short)bottomY);
      } else {
         model.clearTint();
      }

      return model;
   }

   @Override
   public int getRenderPriority() {
      // Returns the plain value of cycle, through the same factor as getCycle and getCycleOffset.
      return -994512471 * this.cycle;
   }

   @Override
   protected FontStyle getTitleStyle() {
      return FontStyle.PLAIN;
   }

   @Override
   protected FontStyle getOverheadStyle() {
      return FontStyle.PLAIN;
   }

   @Override
   protected FontStyle getLabelStyle() {
      return FontStyle.PLAIN;
   }

   @Override
   protected FontStyle getNameStyle(int check) {
      try {
         return FontStyle.PLAIN;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.bp(" + ')');
      }
   }

   @Override
   int getFootprintAlt() {
      // Reports 0 when the hidden flag check says so, otherwise the scaled footprint.
      return this.isHiddenFlag(1323269305)?0:776347267 * this.footprint;
   }

   @Override
   public boolean isFriend() {
      // Passes -1383726980, below isFriendStatus's -1147577223 bound, so the lookup returns true
      // or false without throwing.
      return this.isFriendStatus(-1383726980);
   }

   public int getPrayerIcon() {
      // Plain prayer icon value. getOverheadIcon maps 0 to 14 onto HeadIcon constants and anything
      // else, including the initial -1, to null.
      return this.prayerIcon * -2034153861;
   }

   @Override
   public boolean isFriendsChatMember() {
      // Passes -1990037669, below isFriendChatStatus's -1699182749 bound, so a YES result returns
      // true without throwing.
      return this.isFriendChatStatus(-1990037669);
   }

   public static boolean isValidPlayer(PlayerEntity entity, int check) {
      if(entity == null) {
         entity.clearClanStatus();
      }

      // The result depends only on check: true for 972010343 and above.
      return check >= 972010343;
   }

   @Override
   public int getCycleOffset(byte check) {
      try {
         // Returns the same plain cycle value as getCycle.
         return -994512471 * this.cycle;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.aq(" + ')');
      }
   }

   /**
    * Reports whether the player has anything textured to draw. That holds when the overlay has
    * face textures, a graphic or effect is active, or the unanimated composition model has face
    * textures. Without a composition it is always false. Its sibling variants perform the same
    * checks in the same order.
    */
   @Override
   protected boolean hasModelOrEffect4() {
      if(this.composition == null) {
         return false;
      } else if(this.overlayModel != null && this.overlayModel.faceTextures != null) {
         return true;
      } else if(this.hasActiveGraphic(1734543555)) {
         return true;
      } else if(this.hasActiveEffect((byte)-117)) {
         return true;
      } else {
         // The fallback builds the composition model with no animation or pose (ids -1) purely to
         // inspect its face textures.
         Model2 model = this.composition.buildAnimatedModel(null, -1, null, -1, -1358412576);
         return model != null && model.faceTextures != null;
      }
   }

   @Override
   protected boolean hasModelOrEffect() {
      if(this.composition == null) {
         return false;
      } else if(this.overlayModel != null && this.overlayModel.faceTextures != null) {
         return true;
      } else if(this.hasActiveGraphic(84540446)) {
         return true;
      } else if(this.hasActiveEffect((byte)-93)) {
         return true;
      } else {
         Model2 model = this.composition.buildAnimatedModel(null, -1, null, -1, -979691258);
         return model != null && model.faceTextures != null;
      }
   }

   @Override
   protected boolean hasModelOrEffect2() {
      if(this.composition == null) {
         return false;
      } else if(this.overlayModel != null && this.overlayModel.faceTextures != null) {
         return true;
      } else if(this.hasActiveGraphic(-878235560)) {
         return true;
      } else if(this.hasActiveEffect((byte)-96)) {
         return true;
      } else {
         Model2 model = this.composition.buildAnimatedModel(null, -1, null, -1, -1582085399);
         return model != null && model.faceTextures != null;
      }
   }

   @Override
   public PlayerComposition getPlayerComposition() {
      return this.composition;
   }

   /**
    * Rebuilds the player marker list when PlayerMarkers.instance exists. check must be exactly 1,
    * or the method throws before clearing anything.
    */
   static void updateAllPlayers(byte check) {
      try {
         if(null != PlayerMarkers.instance) {
            if(check != 1) {
               throw new IllegalStateException();
            }

            // The refresh cycle is recorded before the list is cleared and refilled, so readers
            // can compare it with client.cycle.
            client.lastPlayerRefreshCycle = 1485995941 * client.cycle;
            PlayerMarkers.instance.clear(-2102351365);
            Iterator iterator = client.worldViews.getCurrentWorldView().players.iterator();

            while(iterator.hasNext()) {
               if(check != 1) {
                  throw new IllegalStateException();
               }

               PlayerEntity player = (PlayerEntity)iterator.next();
               // Each player's local coordinates are shifted right by 7 (128 local units per tile)
               // and added to the world view's base. For example, localX 6464 gives tile 50 +
               // baseX.
               PlayerMarkers.instance.add((222126483 * player.localX >> 7) + 1129685275 * client.worldViews.getCurrentWorldView().baseX, -1011578259 * client.worldViews.getCurrentWorldView().baseY + (player.localY * 1232115851 >> 7), 1067489989);
            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.hr(" + ')');
      }
   }

   @Override
   int getFootprintAlt3() {
      return this.isHiddenFlag(-966271018)?0:1434044423 * this.footprint;
   }

   @Override
   protected boolean hasModelOrEffect3() {
      if(this.composition == null) {
         return false;
      } else if(this.overlayModel != null && this.overlayModel.faceTextures != null) {
         return true;
      } else if(this.hasActiveGraphic(1786837964)) {
         return true;
      } else if(this.hasActiveEffect((byte)-93)) {
         return true;
      } else {
         Model2 model = this.composition.buildAnimatedModel(null, -1, null, -1, -1035257066);
         return model != null && model.faceTextures != null;
      }
   }

   @Override
   public HeadIcon getOverheadIcon() {
      switch(this.getPrayerIcon()) {
      case 0:
         return HeadIcon.MELEE;
      case 1:
         return HeadIcon.RANGED;
      case 2:
         return HeadIcon.MAGIC;
      case 3:
         return HeadIcon.RETRIBUTION;
      case 4:
         return HeadIcon.SMITE;
      case 5:
         return HeadIcon.REDEMPTION;
      case 6:
         return HeadIcon.RANGE_MAGE;
      case 7:
         return HeadIcon.RANGE_MELEE;
      case 8:
         return HeadIcon.MAGE_MELEE;
      case 9:
         return HeadIcon.RANGE_MAGE_MELEE;
      case 10:
         return HeadIcon.WRATH;
      case 11:
         return HeadIcon.SOUL_SPLIT;
      case 12:
         return HeadIcon.DEFLECT_MELEE;
      case 13:
         return HeadIcon.DEFLECT_RANGE;
      case 14:
         return HeadIcon.DEFLECT_MAGE;
      default:
         return null;
      }
   }

   @Override
   public String getName() {
      if(this.name == null) {
         return null;
      } else {
         String text = this.name.getText();
         return text == null?null:text.replace('\u00a0', ' ');
      }
   }

   /**
    * Eagerly recomputes friends-chat membership, giving NO when there is no chat list.
    */
   void refreshFriendChat() {
      this.friendChatStatus = NameFlags.friendsChat != null && NameFlags.friendsChat.contains(this.name, (short)-20651)?JsonFloats.YES:JsonFloats.NO;
   }

   @Override
   int getFootprintAlt6() {
      return this.isHiddenFlag(1431073638)?0:922901729 * this.footprint;
   }

   @Override
   int getFootprintAlt5() {
      return this.isHiddenFlag(-1697183349)?0:922901729 * this.footprint;
   }

   public int getRank() {
      // Returns the plain rank decoded from the appearance short.
      return this.rank * -524333271;
   }

   @Override
   int getFootprintAlt4() {
      return this.isHiddenFlag(-1392935542)?0:922901729 * this.footprint;
   }

   /**
    * Static lazy clan check. check must be positive, or the method throws on an UNKNOWN or YES
    * status. The lookup itself passes -1885540367, below updateClanStatus2's bound.
    */
   public static boolean isClanMemberStatus(PlayerEntity player, byte check) {
      if(player == null) {
         player.isFriendReadyStatus(check);
      }

      try {
         if(JsonFloats.UNKNOWN == player.clanStatus) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            player.updateClanStatus2(-1885540367);
         }

         boolean member;
         if(JsonFloats.YES == player.clanStatus) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            member = true;
         } else {
            member = false;
         }

         return member;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ag(" + ')');
      }
   }

   @Override
   public int getTeam() {
      // Returns the plain team number taken from the last worn item with a nonzero flagB.
      return this.team * 1255807661;
   }

   /**
    * Runs one string-related script opcode against the shared ScriptRuntime stacks: objectStack
    * indexed by stringPointer, intStack indexed by GeOffer.lastUpdate, and longStack by
    * LongStackIndex.pointer. Each handled opcode pops its operands, pushes one result and returns
    * 1. Any opcode outside 4100 to 4126 returns 2 without touching the stacks. A check of 86 makes
    * most handlers throw.
    */
   static int executeScriptOp(int dummy, IntStack stack, boolean flag, byte check) {
      try {
         // 4100 pops a string and an int and pushes the string with the decimal int appended.
         if(4100 == dummy) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= -972663295) * -958551551];
            int value = ScriptRuntime.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845];
            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = new StringBuilder().append(text).append(value).toString();
            return 1;
         }

         // 4101 pops two strings and pushes them joined in stack order.
         if(4101 == dummy) {
            ScriptRuntime.stringPointer -= -1945326590;
            String first = (String)ScriptRuntime.objectStack[-958551551 * ScriptRuntime.stringPointer];
            String second = (String)ScriptRuntime.objectStack[-958551551 * ScriptRuntime.stringPointer + 1];
            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = new StringBuilder().append(first).append(second).toString();
            return 1;
         }

         if(dummy == 4102) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= -972663295) * -958551551];
            int value = ScriptRuntime.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845];
            // 4102 is like 4100 but formats the int through MiscUtil.formatInt with its flag set.
            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = new StringBuilder().append(text).append(MiscUtil.formatInt(value, true, (short)18551)).toString();
            return 1;
         }

         if(4103 == dummy) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= -972663295) * -958551551];
            // 4103 pushes the popped string in lower case, using the default locale of
            // String.toLowerCase.
            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = text.toLowerCase();
            return 1;
         }

         if(4104 == dummy) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            int days = ScriptRuntime.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845];
            // 4104 treats the popped int as a day count offset by 11745 days from the Java epoch,
            // multiplies by 86400000 ms per day, and pushes day-MonthName-year. Calendar fields 5,
            // 2 and 1 are day of month, 0-based month and year, so month indexes monthNames
            // directly.
            ScriptRuntime.calendar.setTime(new Date((11745L + days) * 86400000L));
            int day = ScriptRuntime.calendar.get(5);
            int month = ScriptRuntime.calendar.get(2);
            int year = ScriptRuntime.calendar.get(1);
            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = new StringBuilder().append(day).append("-").append(ScriptRuntime.monthNames[month]).append("-").append(year).toString();
            return 1;
         }

         if(dummy == 4105) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            ScriptRuntime.stringPointer -= -1945326590;
            String first = (String)ScriptRuntime.objectStack[-958551551 * ScriptRuntime.stringPointer];
            String second = (String)ScriptRuntime.objectStack[ScriptRuntime.stringPointer * -958551551 + 1];
            // 4105 pops two strings and pushes the second when the local player's composition has
            // a nonzero bodyType; otherwise, including when there is no local player or
            // composition, it pushes the first.
            PlayerEntity localPlayer = SolveTask.loadCacheEntry(965047592);
            if(localPlayer != null && localPlayer.composition != null) {
               if(check == 86) {
                  throw new IllegalStateException();
               }

               if(0 != localPlayer.composition.bodyType * 205813425) {
                  ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = second;
                  return 1;
               }

               if(check == 86) {
                  throw new IllegalStateException();
               }
            }

            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = first;
            return 1;
         }

         if(4106 == dummy) {
            int value = ScriptRuntime.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845];
            // 4106 pushes the popped int as a decimal string.
            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = Integer.toString(value);
            return 1;
         }

         if(dummy == 4107) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            ScriptRuntime.stringPointer -= -1945326590;
            // 4107 pops two strings, compares them under SortOrder.current and pushes the
            // normalized comparison result as an int.
            ScriptRuntime.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = ByteHolderAlt.normalizeResult(StringHash.compare((String)ScriptRuntime.objectStack[ScriptRuntime.stringPointer * -958551551], (String)ScriptRuntime.objectStack[ScriptRuntime.stringPointer * -958551551 + 1], SortOrder.current, -2070215029), (byte)109);
            return 1;
         }

         if(dummy == 4108) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= -972663295) * -958551551];
            GeOffer.lastUpdate -= 2134979978;
            int width = ScriptRuntime.intStack[GeOffer.lastUpdate * 1086968845];
            int fontId = ScriptRuntime.intStack[GeOffer.lastUpdate * 1086968845 + 1];
            // 4108 pops a string, a width and a font id, loads that font file and pushes the line
            // count needed to fit the text within the width. 4109 below pushes the measured width
            // the same way.
            byte[] fontData = UpdateTypeFive.fonts.getFile(fontId, 0, 409847397);
            ArchiveData font = new ArchiveData(fontData);
            ScriptRuntime.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = font.measureLines(text, width);
            return 1;
         }

         if(4109 == dummy) {
            String text = (String)ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= -972663295) * -958551551];
            GeOffer.lastUpdate -= 2134979978;
            int width = ScriptRuntime.intStack[GeOffer.lastUpdate * 1086968845];
            int fontId = ScriptRuntime.intStack[1 + 1086968845 * GeOffer.lastUpdate];
            byte[] fontData = UpdateTypeFive.fonts.getFile(fontId, 0, 409847397);
            ArchiveData font = new ArchiveData(fontData);
            ScriptRuntime.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = font.measureWidth(text, width);
            return 1;
         }

         if(4110 == dummy) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            ScriptRuntime.stringPointer -= -1945326590;
            String first = (String)ScriptRuntime.objectStack[ScriptRuntime.stringPointer * -958551551];
            String second = (String)ScriptRuntime.objectStack[ScriptRuntime.stringPointer * -958551551 + 1];
            // 4110 pops two strings and an int and pushes the first string if the int is 1,
            // otherwise the second.
            if(ScriptRuntime.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845] == 1) {
               if(check == 86) {
                  throw new IllegalStateException();
               }

               ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = first;
            } else {
               ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = second;
            }

            return 1;
         }

         if(dummy == 4111) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= -972663295) * -958551551];
            // 4111 pushes the popped string after TextEscaper.escape.
            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = TextEscaper.escape(text);
            return 1;
         }

         if(4112 == dummy) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= -972663295) * -958551551];
            int value = ScriptRuntime.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845];
            // 4112 appends the popped int, cast to a char, to the popped string.
            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = new StringBuilder().append(text).append((char)value).toString();
            return 1;
         }

         if(dummy == 4113) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            int value = ScriptRuntime.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845];
            // 4113 to 4116 pop an int, treat it as a char, and push 1 or 0 for valid-char,
            // alphabetic, digit and alphanumeric tests respectively.
            ScriptRuntime.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = EntityRenderer.isValidChar((char)value, -1598718678)?1:0;
            return 1;
         }

         if(4114 == dummy) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            int value = ScriptRuntime.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845];
            int[] intStack = ScriptRuntime.intStack;
            int slot = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
            int result;
            if(ArchiveIndex.isAlpha((char)value, (byte)126)) {
               if(check == 86) {
                  throw new IllegalStateException();
               }

               result = 1;
            } else {
               result = 0;
            }

            intStack[slot] = result;
            return 1;
         }

         if(dummy == 4115) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            int value = ScriptRuntime.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845];
            int[] intStack = ScriptRuntime.intStack;
            int slot = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
            int result;
            if(Handler.isDigit((char)value, 22166173)) {
               if(check == 86) {
                  throw new IllegalStateException();
               }

               result = 1;
            } else {
               result = 0;
            }

            intStack[slot] = result;
            return 1;
         }

         if(4116 == dummy) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            int value = ScriptRuntime.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845];
            int[] intStack = ScriptRuntime.intStack;
            int slot = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
            int result;
            if(CharPredicates.isAlphaNumeric((char)value, -1332153632)) {
               if(check == 86) {
                  throw new IllegalStateException();
               }

               result = 1;
            } else {
               result = 0;
            }

            intStack[slot] = result;
            return 1;
         }

         if(4117 == dummy) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= -972663295) * -958551551];
            // 4117 pushes the string length, or 0 when the popped string is null.
            if(null != text) {
               if(check == 86) {
                  throw new IllegalStateException();
               }

               ScriptRuntime.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = text.length();
            } else {
               ScriptRuntime.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
            }

            return 1;
         }

         if(dummy == 4118) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= -972663295) * -958551551];
            GeOffer.lastUpdate -= 2134979978;
            int start = ScriptRuntime.intStack[1086968845 * GeOffer.lastUpdate];
            int end = ScriptRuntime.intStack[1 + 1086968845 * GeOffer.lastUpdate];
            // 4118 pops a string, a start and an end and pushes text.substring(start, end).
            // Out-of-range indices throw, and the throw is wrapped by the catch below.
            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = text.substring(start, end);
            return 1;
         }

         // 4119 strips markup: characters from '<' through the next '>' are dropped. For example,
         // "a<col=ff>b</col>" becomes "ab". An unclosed '<' drops the rest of the string.
         if(dummy == 4119) {
            String text = (String)ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= -972663295) * -958551551];
            StringBuilder builder = new StringBuilder(text.length());
            int inTag = 0;

            for(int i = 0; i < text.length(); ++i) {
               if(check == 86) {
                  throw new IllegalStateException();
               }

               char c = text.charAt(i);
               if('<' == c) {
                  inTag = 1;
               } else if('>' == c) {
                  if(check == 86) {
                     throw new IllegalStateException();
                  }

                  inTag = 0;
               } else if(inTag == 0) {
                  builder.append(c);
               }
            }

            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = builder.toString();
            return 1;
         }

         if(4120 == dummy) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= -972663295) * -958551551];
            int value = ScriptRuntime.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845];
            // 4120 pushes the index of the popped char code in the string, or -1 when it is
            // absent.
            ScriptRuntime.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = text.indexOf(value);
            return 1;
         }

         if(4121 == dummy) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            ScriptRuntime.stringPointer -= -1945326590;
            String text = (String)ScriptRuntime.objectStack[ScriptRuntime.stringPointer * -958551551];
            String search = (String)ScriptRuntime.objectStack[1 + ScriptRuntime.stringPointer * -958551551];
            int fromIndex = ScriptRuntime.intStack[(GeOffer.lastUpdate -= 1067489989) * 1086968845];
            // 4121 pops a text, a search string and a start index and pushes text.indexOf(search,
            // fromIndex).
            ScriptRuntime.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = text.indexOf(search, fromIndex);
            return 1;
         }

         if(4122 == dummy) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            String text = (String)ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= -972663295) * -958551551];
            // 4122 pushes the popped string in upper case.
            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = text.toUpperCase();
            return 1;
         }

         if(dummy == 4123) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            ScriptRuntime.stringPointer -= 1376977411;
            String first = (String)ScriptRuntime.objectStack[ScriptRuntime.stringPointer * -958551551];
            String second = (String)ScriptRuntime.objectStack[ScriptRuntime.stringPointer * -958551551 + 1];
            String third = (String)ScriptRuntime.objectStack[2 + -958551551 * ScriptRuntime.stringPointer];
            PlayerEntity localPlayer = SolveTask.loadCacheEntry(-1394304399);
            if(localPlayer != null) {
               if(check == 86) {
                  throw new IllegalStateException();
               }

               if(null != localPlayer.composition) {
                  // 4123 pops three strings and chooses by the local player's pronounType: 0 gives
                  // the first, 1 the second, and any other value the third. With no local player
                  // or composition, the third is pushed.
                  switch(localPlayer.composition.pronounType * -1901613127) {
                  case 0:
                     ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = first;
                     break;
                  case 1:
                     ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = second;
                     break;
                  default:
                     ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = third;
                     break;
                  }

                  return 1;
               }

               if(check == 86) {
                  throw new IllegalStateException();
               }
            }

            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = third;
            return 1;
         }

         if(4124 == dummy) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            PlayerEntity localPlayer = SolveTask.loadCacheEntry(-1375969291);
            if(localPlayer != null) {
               if(check == 86) {
                  throw new IllegalStateException();
               }

               if(null != localPlayer.composition) {
                  if(check == 86) {
                     throw new IllegalStateException();
                  }

                  // 4124 pushes the local player's pronounType, or -1 when there is no local
                  // player or composition.
                  ScriptRuntime.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = -1901613127 * localPlayer.composition.pronounType;
                  return 1;
               }
            }

            ScriptRuntime.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = -1;
            return 1;
         }

         if(dummy == 4125) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            long value = ScriptRuntime.longStack[(LongStackIndex.pointer -= 12751911) * -2019452009];
            // 4125 pops a long and pushes it as a decimal string.
            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = Long.toString(value);
            return 1;
         }

         if(dummy == 4126) {
            if(check == 86) {
               throw new IllegalStateException();
            }

            // 4126 pops a long and a string. Zero always gives "0". An empty string gives plain
            // Long.toString. Any other string inserts commas every three digits, building from the
            // right with a '-' prefix for negatives.
            long value = ScriptRuntime.longStack[(LongStackIndex.pointer -= 12751911) * -2019452009];
            String separatorMode = (String)ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= -972663295) * -958551551];
            String formatted;
            if(value == 0L) {
               if(check == 86) {
                  throw new IllegalStateException();
               }

               formatted = "0";
            } else if(!separatorMode.isEmpty()) {
               if(check == 86) {
                  throw new IllegalStateException();
               }

               int negativeFlag;
               if(value < 0L) {
                  if(check == 86) {
                     throw new IllegalStateException();
                  }

                  negativeFlag = 1;
               } else {
                  negativeFlag = 0;
               }

               long absolute;
               if(negativeFlag != 0) {
                  if(check == 86) {
                     throw new IllegalStateException();
                  }

                  absolute = -value;
               } else {
                  absolute = value;
               }

               long remaining = absolute;
               StringBuilder builder = new StringBuilder();
               int digitCount = 1;

               // Digits are inserted at the front, and a comma goes in whenever more digits remain
               // after a multiple of three. For 1234567 the steps give "567", then ",567", and end
               // at "1,234,567".
               while(remaining > 0L) {
                  if(check == 86) {
                     throw new IllegalStateException();
                  }

                  builder.insert(0, remaining % 10L);
                  remaining /= 10L;
                  if(remaining > 0L) {
                     if(check == 86) {
                        throw new IllegalStateException();
                     }

                     if(0 == digitCount % 3) {
                        if(check == 86) {
                           throw new IllegalStateException();
                        }

                        builder.insert(0, ",");
                     }
                  }

                  ++digitCount;
               }

               if(negativeFlag != 0) {
                  if(check == 86) {
                     throw new IllegalStateException();
                  }

                  builder.insert(0, '-');
               }

               formatted = builder.toString();
            } else {
               formatted = Long.toString(value);
            }

            ScriptRuntime.objectStack[(ScriptRuntime.stringPointer -= 972663295) * -958551551 - 1] = formatted;
            return 1;
         }

         return 2;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.bx(" + ')');
      }
   }

   @Override
   int getBoundingType(int check) {
      try {
         int size;
         // A hidden-flagged player reports size 0, but only when check exceeds 2102501947;
         // otherwise that branch throws. Visible players report the plain footprint.
         if(this.isHiddenFlag(-1409585886)) {
            if(check <= 2102501947) {
               throw new IllegalStateException();
            }

            size = 0;
         } else {
            size = 922901729 * this.footprint;
         }

         return size;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.bh(" + ')');
      }
   }

   @Override
   public int getCombatLevel() {
      // Returns the plain combat level from the appearance byte.
      return this.combatLevel * -1141296441;
   }

   /**
    * Lazy friends-chat check. On a YES status, check must be below -1699182749 or the method
    * throws; isFriendsChatMember passes -1990037669.
    */
   boolean isFriendChatStatus(int check) {
      try {
         if(this.friendChatStatus == JsonFloats.UNKNOWN) {
            this.updateFriendChat(1467391787);
         }

         boolean member;
         if(JsonFloats.YES == this.friendChatStatus) {
            if(check >= -1699182749) {
               throw new IllegalStateException();
            }

            member = true;
         } else {
            member = false;
         }

         return member;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ad(" + ')');
      }
   }

   @Override
   public int getCycle() {
      // Returns the plain cycle value shared with getRenderPriority and getCycleOffset.
      return -994512471 * this.cycle;
   }

   /**
    * Builds the render model by the same steps as getAnimatedModel, with a fixed internal check
    * value that keeps every guard branch inactive. getRenderModel calls it, with or without the
    * temporary frame packing.
    */
   public Model2 buildModel() {
      PlayerEntity player = this;
      int check = -1098105585;

      try {
         Model2 result;
         if(player.composition == null) {
            if(check != -1098105585) {
               throw new IllegalStateException();
            }

            result = null;
         } else {
            Location3 currentAnimation = player.getCurrentAnimation(-1590908564);
            Location3 poseCandidate;
            if(player.skipPrefetch) {
               if(check != -1098105585) {
                  throw new IllegalStateException();
               }

               poseCandidate = null;
            } else {
               poseCandidate = Clock.getPoseAnimation(player, currentAnimation, (byte)14);
            }

            Location3 pose = poseCandidate;
            // The default pose is used only when there is neither an animation nor a pose; if that
            // default reports idle for 30, the result is null.
            if(null == currentAnimation) {
               if(check != -1098105585) {
                  throw new IllegalStateException();
               }

               if(null == pose) {
                  if(check != -1098105585) {
                     throw new IllegalStateException();
                  }

                  pose = player.defaultPose;
                  if(Location3.isIdleState(player.defaultPose, 30, 1395945296)) {
                     if(check != -1098105585) {
                        throw new IllegalStateException();
                     }

                     return null;
                  }
               }
            }

            RunLayout animationDefValue;
            if(null == currentAnimation) {
               if(check != -1098105585) {
                  throw new IllegalStateException();
               }

               animationDefValue = null;
            } else {
               animationDefValue = Location3.getDefinition(currentAnimation, (byte)-4);
            }

            RunLayout poseDefValue;
            if(null == pose) {
               if(check != -1098105585) {
                  throw new IllegalStateException();
               }

               poseDefValue = null;
            } else {
               poseDefValue = Location3.getDefinition(pose, (byte)9);
            }

            int animationIdValue;
            if(currentAnimation == null) {
               if(check != -1098105585) {
                  throw new IllegalStateException();
               }

               animationIdValue = -1;
            } else {
               animationIdValue = currentAnimation.getSequenceId(-753938152);
            }

            int poseIdValue;
            if(pose == null) {
               if(check != -1098105585) {
                  throw new IllegalStateException();
               }

               poseIdValue = -1;
            } else {
               poseIdValue = pose.getSequenceId(-753938152);
            }

            Model2 model = player.composition.buildAnimatedModel(animationDefValue, animationIdValue, poseDefValue, poseIdValue, 77686856);
            if(null == model) {
               if(check != -1098105585) {
                  throw new IllegalStateException();
               }

               result = null;
            } else {
               DistanceComparator.prepare(model);
               player.lastDelay = model.height * 1907074445;
               // bottomY is read before effects and overlay merging, so the tint is applied
               // against the base model's bottom.
               int bottomY = model.bottomY;
               if(!player.skipPrefetch) {
                  if(check != -1098105585) {
                     throw new IllegalStateException();
                  }

                  model = Clock.applyEffects(player, model, -2041475479);
               }

               if(!player.skipPrefetch) {
                  if(check != -1098105585) {
                     throw new IllegalStateException();
                  }

                  if(player.overlayModel != null) {
                     if(check != -1098105585) {
                        throw new IllegalStateException();
                     }

                     // An overlay whose fadeEnd has passed is discarded here and not merged.
                     if(-41736171 * client.cycle >= player.fadeEnd * -865678425) {
                        if(check != -1098105585) {
                           throw new IllegalStateException();
                        }

                        player.overlayModel = null;
                     }

                     if(-41736171 * client.cycle >= 1664409323 * player.fadeStart && -41736171 * client.cycle < -865678425 * player.fadeEnd) {
                        Model2 overlay = player.overlayModel;
                        overlay.offsetBy(player.offsetX * 1691902777 - 222126483 * player.localX, 1090235367 * player.offsetY - 1913634165 * player.offsetZ, 631732245 * player.offsetW - player.localY * 1232115851);
                        // Quarter turns are split between before and after the merge so their
                        // total is always four, leaving the stored overlay unrotated for the next
                        // build.
                        if(512 == -698829199 * player.dirFlags) {
                           if(check != -1098105585) {
                              throw new IllegalStateException();
                           }

                           overlay.rotateQuarter();
                           overlay.rotateQuarter();
                           overlay.rotateQuarter();
                        } else if(player.dirFlags * -698829199 == 1024) {
                           overlay.rotateQuarter();
                           overlay.rotateQuarter();
                        } else if(-698829199 * player.dirFlags == 1536) {
                           overlay.rotateQuarter();
                        }

                        Model2[] models = new Model2[]{model, overlay};
                        model = new Model2(models, 2);
                        if(-698829199 * player.dirFlags == 512) {
                           if(check != -1098105585) {
                              throw new IllegalStateException();
                           }

                           overlay.rotateQuarter();
                        } else if(1024 == -698829199 * player.dirFlags) {
                           if(check != -1098105585) {
                              throw new IllegalStateException();
                           }

                           overlay.rotateQuarter();
                           overlay.rotateQuarter();
                        } else if(-698829199 * player.dirFlags == 1536) {
                           if(check != -1098105585) {
                              throw new IllegalStateException();
                           }

                           overlay.rotateQuarter();
                           overlay.rotateQuarter();
                           overlay.rotateQuarter();
                        }

                        overlay.offsetBy(222126483 * player.localX - 1691902777 * player.offsetX, player.offsetZ * 1913634165 - 1090235367 * player.offsetY, 1232115851 * player.localY - 631732245 * player.offsetW);
                     }
                  }
               }

               model.isActorModel = true;
               // Tinting requires renderSeq to be set and the cycle to lie in [tintStart,
               // tintEnd); each failing test clears the tint instead.
               if(player.renderSeq.isSet()) {
                  if(check != -1098105585) {
                     throw new IllegalStateException();
                  }

                  if(client.cycle * -41736171 >= 2044918427 * player.tintStart) {
                     if(check != -1098105585) {
                        throw new IllegalStateException();
                     }

                     if(-41736171 * client.cycle < 1454457759 * player.tintEnd) {
                        if(check != -1098105585) {
                           throw new IllegalStateException();
                        }

                        Model2.applyTint(model, player.renderSeq, (short)bottomY);
                     } else {
                        model.clearTint();
                     }
                  } else {
                     model.clearTint();
                  }
               } else {
                  model.clearTint();
               }

               result = model;
            }
         }

         return result;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ae(" + ')');
      }
   }

   @Override
   public int getSkullIcon() {
      // Returns the plain skull icon, which is -1 for the initial field value.
      return this.skullIcon * -1038910653;
   }

   @Override
   public void setSkullIcon(int icon) {
      // Stores the icon in scaled form, using the same factor as the initial -1 value and the
      // decoders.
      this.skullIcon = icon * 19884395;
   }

   /**
    * Marks friend status UNKNOWN so the next lazy friend query recomputes it.
    */
   void resetFriendStatus() {
      this.friendStatus = JsonFloats.UNKNOWN;
   }

   /**
    * Marks clan status UNKNOWN so the next clan query rescans the channels.
    */
   void clearClanStatus() {
      this.clanStatus = JsonFloats.UNKNOWN;
   }

   /**
    * Computes friend status for the given player from the social manager. When the name is a
    * friend, check must be below 486257129 or the method throws before storing YES.
    */
   public static void updateFriendStatus(PlayerEntity player, int check) {
      if(player == null) {
         player.computeFriendStatus(check);
         return;
      }

      try {
         JsonFloats status;
         if(MenuRenderer.socialManager.isFriend(player.name, false)) {
            if(check >= 486257129) {
               throw new IllegalStateException();
            }

            status = JsonFloats.YES;
         } else {
            status = JsonFloats.NO;
         }

         player.friendStatus = status;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ai(" + ')');
      }
   }

   /**
    * Instance form of updateFriendStatus with the same 486257129 guard on the friend path.
    */
   void computeFriendStatus(int check) {
      try {
         JsonFloats status;
         if(MenuRenderer.socialManager.isFriend(this.name, false)) {
            if(check >= 486257129) {
               throw new IllegalStateException();
            }

            status = JsonFloats.YES;
         } else {
            status = JsonFloats.NO;
         }

         this.friendStatus = status;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ai(" + ')');
      }
   }

   /**
    * Returns true only when the cached friend status is NO. An UNKNOWN status yields false, so
    * callers can't read false as "is a friend". check must be positive.
    */
   boolean isFriendReadyStatus(byte check) {
      try {
         if(JsonFloats.UNKNOWN == this.clanStatus) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            this.updateFriendChat(-1885540367);
         }

         boolean notFriend;
         if(JsonFloats.NO == this.friendStatus) {
            if(check <= 0) {
               throw new IllegalStateException();
            }

            notFriend = true;
         } else {
            notFriend = false;
         }

         return notFriend;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ag(" + ')');
      }
   }

   void resetFriendChat() {
      // Marks friend status UNKNOWN, forcing a fresh lookup on the next friend query.
      this.friendStatus = JsonFloats.UNKNOWN;
   }

   /**
    * Static form of setDestinationPos: sets the path head to the tile and drops queued history.
    */
   public static void setDestinationStatic(PlayerEntity entity, int gameX, int gameY) {
      entity.pathX[0] = gameX;
      entity.pathY[0] = gameY;
      entity.historyCount = 0;
   }

   /**
    * Identical to setDestinationStatic.
    */
   public static void setDestinationStatic2(PlayerEntity entity, int gameX, int gameY) {
      entity.pathX[0] = gameX;
      entity.pathY[0] = gameY;
      entity.historyCount = 0;
   }

   /**
    * Marks friends-chat membership UNKNOWN so the next query rechecks the chat list.
    */
   void resetFriendChatStatus(byte check) {
      try {
         this.friendChatStatus = JsonFloats.UNKNOWN;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.ak(" + ')');
      }
   }

   /**
    * Marks clan membership UNKNOWN; the appearance readers call it after every name change.
    */
   void resetClanStatus(int check) {
      try {
         this.clanStatus = JsonFloats.UNKNOWN;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.av(" + ')');
      }
   }

   /**
    * Follows the same steps as processMenuClick: an optional path-step clear, then updatePath,
    * then a bounds check that decides between a direct addMove and routed steps followed by the
    * target.
    */
   final void processMenuClickAlt(Scene scene, int gameX, int gameY, MoveMode moveMode) {
      if(this.animation.isActive(67640307) && Location3.getDefinition(this.animation, (byte)-27).cycleC * 12535225 == 1) {
         this.clearPathStep(939631643);
      }

      this.updatePath(-447752763);
      if(!Scene.isInBounds(scene, gameX, gameY, -1422329669)) {
         this.addMove(gameX, gameY, 79256893);
      } else if(!Scene.isInBounds(scene, this.pathX[0], this.pathY[0], -1826282768)) {
         this.addMove(gameX, gameY, -1259948578);
      } else {
         if(MoveMode.ROUTED == moveMode) {
            PlayerEntity curPlayer = this;
            MoveMode debugMoveMode = MoveMode.ROUTED;
            int startX = curPlayer.pathX[0];
            int startY = curPlayer.pathY[0];
            int size = curPlayer.tileSize * 807998031;
            CollisionMap map = scene.collisionMaps[-634207825 * scene.plane];
            // Routing requires both endpoints to be at least size tiles inside every map edge;
            // otherwise only the target is queued.
            if(startX >= size && startX < map.getWidth((byte)-84) - size && startY >= size && startY < CollisionMap.getHeight(map, (byte)103) - size && gameX >= size && gameX < map.getWidth((byte)-74) - size && gameY >= size && gameY < CollisionMap.getHeight(map, (byte)97) - size) {
               int steps = MapRaycaster.findPath(client.pathfinder, startX, startY, size, StringHash.createTarget(gameX, gameY, -1720952336), map, true, client.pathBufferX, client.pathBufferY, 375642067);
               if(steps >= 1) {
                  for(int i = 0; i < steps - 1; ++i) {
                     curPlayer.addMoveTo(client.pathBufferX[i], client.pathBufferY[i], debugMoveMode, (short)4250);
                  }
               }
            }
         }

         this.addMoveTo(gameX, gameY, moveMode, (short)11150);
      }

   }

   /**
    * Static form of the move-click handler with a guard: check equal to 1529646663 throws or
    * returns early on most paths. It otherwise queues routed steps and then the target exactly
    * like processMenuClick.
    */
   public static void processMenuClickStatic(PlayerEntity player, Scene scene, int gameX, int gameY, MoveMode moveMode, int check) {
      if(player == null) {
         player.processMenuClickInternalAlt(scene, gameX, gameX, moveMode, gameX);
      }

      try {
         if(player.animation.isActive(67640307)) {
            if(check == 1529646663) {
               throw new IllegalStateException();
            }

            if(Location3.getDefinition(player.animation, (byte)-109).cycleC * 12535225 == 1) {
               if(check == 1529646663) {
                  throw new IllegalStateException();
               }

               player.clearPathStep(-651608236);
            }
         }

         player.updatePath(-462910013);
         if(!Scene.isInBounds(scene, gameX, gameY, 485411846)) {
            if(check == 1529646663) {
               return;
            }

            player.addMove(gameX, gameY, -2106848139);
         } else if(!Scene.isInBounds(scene, player.pathX[0], player.pathY[0], -502461218)) {
            if(check == 1529646663) {
               return;
            }

            player.addMove(gameX, gameY, 883987351);
         } else {
            if(MoveMode.ROUTED == moveMode) {
               if(check == 1529646663) {
                  return;
               }

               PlayerEntity curPlayer = player;
               MoveMode debugMoveMode = MoveMode.ROUTED;
               int startX = curPlayer.pathX[0];
               int startY = curPlayer.pathY[0];
               int size = curPlayer.tileSize * 807998031;
               CollisionMap map = scene.collisionMaps[-634207825 * scene.plane];
               if(startX >= size && startX < map.getWidth((byte)-76) - size) {
                  if(check == 1529646663) {
                     throw new IllegalStateException();
                  }

                  if(startY >= size) {
                     if(check == 1529646663) {
                        throw new IllegalStateException();
                     }

                     if(startY >= CollisionMap.getHeight(map, (byte)105) - size) {
                        if(check == 1529646663) {
                           throw new IllegalStateException();
                        }
                     } else if(gameX >= size) {
                        if(check == 1529646663) {
                           return;
                        }

                        if(gameX < map.getWidth((byte)-32) - size && gameY >= size) {
                           if(check == 1529646663) {
                              throw new IllegalStateException();
                           }

                           if(gameY >= CollisionMap.getHeight(map, (byte)125) - size) {
                              if(check == 1529646663) {
                                 throw new IllegalStateException();
                              }
                           } else {
                              // Steps come from client.pathBufferX/Y; all but the last returned
                              // point are queued, and the target is added afterwards.
                              int steps = MapRaycaster.findPath(client.pathfinder, startX, startY, size, StringHash.createTarget(gameX, gameY, -1141999545), map, true, client.pathBufferX, client.pathBufferY, 375642067);
                              if(steps < 1) {
                                 if(check == 1529646663) {
                                    throw new IllegalStateException();
                                 }
                              } else {
                                 for(int i = 0; i < steps - 1; ++i) {
                                    if(check == 1529646663) {
                                       return;
                                    }

                                    curPlayer.addMoveTo(client.pathBufferX[i], client.pathBufferY[i], debugMoveMode, (short)15684);
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }

            player.addMoveTo(gameX, gameY, moveMode, (short)1950);
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.an(" + ')');
      }
   }

   @Override
   final boolean hasComposition() {
      return null == this.composition?false:true;
   }

   /**
    * Same readiness test as the hasModelOrEffect variants. check must not be -839238054, or each
    * true path throws instead of returning.
    */
   @Override
   protected boolean isRenderReady(int check) {
      try {
         if(this.composition == null) {
            return false;
         }

         if(this.overlayModel != null) {
            if(check == -839238054) {
               throw new IllegalStateException();
            }

            if(this.overlayModel.faceTextures != null) {
               if(check == -839238054) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         if(this.hasActiveGraphic(859285969)) {
            if(check == -839238054) {
               throw new IllegalStateException();
            }

            return true;
         }

         if(this.hasActiveEffect((byte)-99)) {
            if(check == -839238054) {
               throw new IllegalStateException();
            }

            return true;
         }

         Model2 model = this.composition.buildAnimatedModel(null, -1, null, -1, 116711931);
         if(model != null) {
            if(check == -839238054) {
               throw new IllegalStateException();
            }

            if(model.faceTextures != null) {
               if(check == -839238054) {
                  throw new IllegalStateException();
               }

               return true;
            }
         }

         return false;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.az(" + ')');
      }
   }

   /**
    * Lazy friends-chat check passing 1625425802, which clears updateFriendChat's 1195361791 bound.
    */
   boolean isInFriendsChat() {
      if(this.friendChatStatus == JsonFloats.UNKNOWN) {
         this.updateFriendChat(1625425802);
      }

      return JsonFloats.YES == this.friendChatStatus;
   }

   /**
    * Marks friends-chat membership UNKNOWN without recomputing it.
    */
   void clearFriendChatStatus() {
      this.friendChatStatus = JsonFloats.UNKNOWN;
   }

   /**
    * Eager friend lookup that overwrites the cache regardless of its current state.
    */
   void recheckFriendStatus() {
      this.friendStatus = MenuRenderer.socialManager.isFriend(this.name, false)?JsonFloats.YES:JsonFloats.NO;
   }

   /**
    * Same eager friend lookup as recheckFriendStatus.
    */
   void reloadFriendStatus() {
      this.friendStatus = MenuRenderer.socialManager.isFriend(this.name, false)?JsonFloats.YES:JsonFloats.NO;
   }

   /**
    * Static lazy friends-chat check passing 2103069563, above updateFriendChat's 1195361791 bound.
    */
   public static boolean isFriendChatMemberStatic(PlayerEntity player) {
      if(player.friendChatStatus == JsonFloats.UNKNOWN) {
         player.updateFriendChat(2103069563);
      }

      return JsonFloats.YES == player.friendChatStatus;
   }

   /**
    * Stores the archive, then resolves and stores the file count of its group 16 through
    * Adapter.getFileCount, so the count always comes from the archive just set.
    */
   public static void setArchive(Adapter archive, int check) {
      try {
         ArchiveRefs.archive = archive;
         // The file count is stored in scaled form, like the other numeric fields.
         ArchiveRefs.groupId = Adapter.getFileCount(ArchiveRefs.archive, 16, (byte)71) * 314239779;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "cc.aq(" + ')');
      }
   }

}
