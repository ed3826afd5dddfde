package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

import net.runelite.api.events.PlayerDespawned;
import net.runelite.api.events.PlayerSpawned;

/**
 * Elements of players are cast to PlayerEntity, or to Clock for the timing and animation calls, so
 * everything added to the list must support both casts.
 */
public class PlayerList implements Tickable {
   /**
    * Group position in world coordinates, shared by every member; spawn and move methods subtract
    * each player's scene base from its x and y to get scene-local positions, and copy its plane
    * onto each player.
    */
   Coordinate location;
   /**
    * Stored scaled: writes use steps * 997235399 and reads use -42596617 * stepCount. A read of -1
    * is the idle state tested by isIdle, hasNoSteps, isStationary, isSettled and isActive. The
    * constructor's raw 0 reads back as 0, so a new list is not idle.
    */
   int stepCount;
   /**
    * In this class it is only ever reset to 0, by init and its duplicate reset methods.
    */
   byte updateFlags;
   static final int CODE = 146;
   /**
    * Copied into moveTypes[0] of each player built by createPlayer, spawnPlayer or buildPlayer;
    * the reset methods restore it to MoveType.DEFAULT.
    */
   MoveMode defaultMode;
   /**
    * The constructor fills it with three empty strings. Players built by the create methods
    * receive this same array reference, while setActions and its variants give the group and each
    * existing player a separate copy.
    */
   String[] actions;
   /**
    * Raw list with initial capacity 1; removal goes through equals, and nothing here prevents the
    * same player being added twice.
    */
   final ArrayList players = new ArrayList(1);
   int groupId;
   int initialDir;
   /**
    * Shared by all lists because it is static: onSpawn sets it when the spawned id equals the
    * local player index, onDespawn clears it only for that same object, and clearLocal or reset
    * clears it unconditionally.
    */
   public static PlayerEntity localPlayer;
   /**
    * Group delay, stored scaled; the delay setters copy it into each player's baseDelay and, for
    * players with no history, into dirFlags as well.
    */
   int baseDelay;
   /**
    * Group speed, stored scaled; copied into each new player and into existing players by setSpeed
    * and its variants.
    */
   int speed;
   static final int MODE = 2;
   /**
    * Last buffer given to setPacket or its variants. createPlayer, spawnPlayer and buildPlayer
    * decode it into each new player when it is non-null, so later spawns match earlier ones; every
    * reset and clear method sets it to null.
    */
   PacketBuffer2 packet;

   /**
    * Only the group's stored plane changes; existing players keep theirs until a movement method
    * copies location.plane onto them.
    */
   void setLevel(int level) {
      this.location.plane = level * 1754311667;
   }

   /**
    * localPlayer is cleared first and outside the try, so it is cleared even if clearing the list
    * fails. Members are dropped without onDespawn, so no PlayerDespawned events are posted for
    * them.
    */
   void reset(int check) {
      this.clearLocal();

      try {
         this.packet = null;
         this.players.clear();
      } catch (RuntimeException ex) {
         // The tag string identifies the failing method; the caller receives whatever
         // ExceptionWrapper.wrap returns for it, not the original RuntimeException.
         throw ExceptionWrapper.wrap(ex, "ce.aq(" + ')');
      }
   }

   /**
    * Resets the group settings that new players inherit: step count from steps, direction 0,
    * default delay and speed, flags 0, DEFAULT move type and no packet. Players already in the
    * list are not touched. resetState, restoreDefaults, resetWithIdAlt and refreshState do the
    * same without the try, and initialize stores a different baseDelay constant.
    */
   void init(int steps, short check) {
      try {
         this.stepCount = steps * 997235399;
         this.initialDir = 0;
         this.baseDelay = 1584568561;
         this.speed = 538011665;
         this.updateFlags = 0;
         this.defaultMode = MoveType.DEFAULT;
         this.packet = null;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ah(" + ')');
      }
   }

   /**
    * onSpawn runs before the add, so spawn listeners and the localPlayer assignment see the player
    * before it is in players. If onSpawn throws, the player is never added.
    */
   void addPlayer(PlayerEntity player, int check) {
      this.onSpawn(player);

      try {
         this.players.add(player);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ae(" + ')');
      }
   }

   /**
    * The despawn event is posted even when the player is not in the list, in which case remove
    * leaves the list unchanged.
    */
   void removePlayer(PlayerEntity player, int check) {
      this.onDespawn(player);

      try {
         this.players.remove(player);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.az(" + ')');
      }
   }

   /**
    * Builds a player for the given index from the group settings. If a packet is stored, check
    * must equal 688195417 or IllegalStateException is thrown (wrapped by the catch). Example: if
    * location.x reads 3200 and scene.baseX reads 3136, the player is placed at local x 64; y is
    * handled the same way.
    */
   PlayerEntity createPlayer(int index, Scene scene, int check) {
      try {
         PlayerEntity player = new PlayerEntity(index);
         if (this.packet != null) {
            // check is only tested when a packet exists, so with no packet any check value
            // succeeds.
            if (check != 688195417) {
               throw new IllegalStateException();
            }

            player.decode(this.packet, 1411721492);
         }

         player.dirFlags = 2082287183 * this.initialDir;
         player.speed = -381381891 * this.speed;
         // Runs after speed is assigned, so it sees the new group speed, and before any position
         // is set.
         player.refreshSpeed(-1);
         player.moveTypes[0] = this.defaultMode;
         player.plane = 1546139203 * this.location.plane;
         // Unlike spawnPlayer and buildPlayer, this variant records the scene id in worldSlot
         // rather than scene.level in sceneType.
         player.worldSlot = scene.id * -1703700167;
         // Shares the group's array object rather than copying it, so a later setActions on the
         // group replaces it on existing players with copies.
         player.actions = this.actions;
         // The scene-local position is computed as group location minus scene base for each axis,
         // using the same reads as getCurrentX and getCurrentY.
         player.setPosition(1850559261 * this.location.x - 1129685275 * scene.baseX, -1595184503 * this.location.y - scene.baseY * -1011578259, 1813235937);
         return player;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ap(" + ')');
      }
   }

   @Override
   public boolean isIdle(byte check) {
      try {
         boolean idle;
         if (-42596617 * this.stepCount == -1) {
            if (check != 4) {
               throw new IllegalStateException();
            }

            idle = true;
         } else {
            idle = false;
         }

         return idle;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.aa(" + ')');
      }
   }

   /**
    * Takes the next step count from the shared location and stores it in the scaled form that
    * isIdle and the other idle tests read back.
    */
   void refreshSteps(byte check) {
      try {
         this.stepCount = this.location.nextStepCount(-1592440775) * 997235399;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ai(" + ')');
      }
   }

   /**
    * setLocation receives the step count still in place before the idle marker replaces it;
    * swapping the two lines would pass -1 instead.
    */
   void sendMove(int x, int y, byte check) {
      try {
         this.location.setLocation(this.stepCount * -42596617, x, y, (byte)50);
         // encoded form of -1
         this.stepCount = -997235399;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ad(" + ')');
      }
   }

   /**
    * Sets the same overhead text on every member: a leading '~' (char 126) is stripped, and chat
    * flag, color and effect are reset while the timer is restarted. An empty text throws
    * StringIndexOutOfBoundsException at charAt(0). If the list is empty, name stays null and
    * nothing is logged. sayText and announceText do the same as instance methods.
    */
   public static void showOverheadText(PlayerList list, String text) {
      // a null list is dereferenced on purpose so that it throws
      if (list == null) {
         list.getCurrentY();
      }

      boolean tilde = text.charAt(0) == 126;
      if (tilde) {
         // Only the first '~' is removed; "~~hi" becomes "~hi", which is still shown with one
         // tilde.
         text = text.substring(1);
      }

      DisplayName name = null;

      for(int i = 0; i < list.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)list.players.get(i);
         player.chatFlag = false;
         player.chatColor = 0;
         player.chatEffect = 0;
         player.chatTimer = 1725169762;
         player.chatText = text;
         // Overwritten each pass, so the name logged below belongs to the last player in the list.
         name = player.name;
      }

      if (name != null) {
         // A message is logged as type 2 when the text began with '~', or when the group id
         // matches the local player index, even without a tilde.
         if (tilde || -145849731 * list.groupId == client.localPlayerIndex * 609536135) {
            FriendActions.logMessage(2, DisplayName.nameOf(name, -1252713654), text, -239458010);
         }

      }
   }

   @Override
   public int getCurrentX(byte check) {
      try {
         return this.location.x * 1850559261;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.af(" + ')');
      }
   }

   @Override
   public int getCurrentY(byte check) {
      try {
         return this.location.y * -1595184503;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ab(" + ')');
      }
   }

   @Override
   public int getFloor(byte check) {
      try {
         return -37165765 * this.location.plane;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.am(" + ')');
      }
   }

   /**
    * A null list throws NullPointerException at the call inside the if. Members are dropped
    * without despawn events, and localPlayer is left as it is.
    */
   public static void clearAll(PlayerList list) {
      if (list == null) {
         list.hasNoSteps();
      }

      list.packet = null;
      list.players.clear();
   }

   /**
    * Moves every member to the group location in its own scene's local coordinates. A player on a
    * scene whose level reads 0, in the local player's group while Clock.clockMode is NORMAL, is
    * forced to WALK when sceneX or baseYAlt reads below 1536 or at least 11776. Example: sceneX
    * reading 1200 forces WALK even when type is RUN.
    */
   void updateMovement(MoveType type) {
      for(int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         Scene scene = player.getScene(-772597079);
         // Each player is offset by its own scene's base, so members on different scenes get
         // different local coordinates for the same group location.
         int x = this.location.x * 1850559261 - scene.baseX * 1129685275;
         int y = this.location.y * -1595184503 - scene.baseY * -1011578259;
         MoveType move = type;
         int min = 1536;
         int max = 11776;
         if (0 == -982008075 * scene.level && (-145849731 * this.groupId == 1474383825 * client.localGroupId && Clock.clockMode == Mode.NORMAL && (222126483 * player.sceneX < 1536 || player.baseYAlt * 1232115851 < 1536 || 222126483 * player.sceneX >= 11776 || player.baseYAlt * 1232115851 >= 11776))) {
            move = MoveType.WALK;
         }

         // The plane is assigned before either positioning call, so both setPosition and queueMove
         // see the group's plane.
         player.plane = this.location.plane * 1546139203;
         // WALK places the player directly with setPosition; every other move type goes through
         // PlayerEntity.queueMove with the scene.
         if (MoveType.WALK == move) {
            player.setPosition(x, y, 549757480);
         } else {
            PlayerEntity.queueMove(player, scene, x, y, move, 611821554);
         }
      }

   }

   /**
    * Gives every member the same tint window and four tint bytes; start and end are stored scaled.
    * applyTint, tintAll and setAnimationState do the same, the last taking its first tint value as
    * an int.
    */
   void setTint(int start, int end, byte first, byte second, byte third, byte fourth) {
      for(int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         player.tintStart = -175154285 * start;
         player.tintEnd = end * 377428063;
         player.tint.set(first, second, third, fourth);
      }

   }

   /**
    * Calls playSequence(x, y) on each member as a Clock. When check is 3 the method returns at the
    * first member, so no player is affected; an empty list never tests check.
    */
   void applyPosition(int x, int y, byte check) {
      try {
         for(int i = 0; i < this.players.size(); ++i) {
            if (check == 3) {
               return;
            }

            ((Clock)this.players.get(i)).playSequence(x, y);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.au(" + ')');
      }
   }

   /**
    * Stores the group speed first, then assigns it to each member and calls refreshSpeed right
    * after each assignment. assignSpeed, updateSpeed and changeSpeed assign speed without the
    * refreshSpeed call.
    */
   void setSpeed(int value, int check) {
      try {
         this.speed = value * -538011665;

         for(int i = 0; i < this.players.size(); ++i) {
            ((Clock)this.players.get(i)).speed = 1139701043 * value;
            ((Clock)this.players.get(i)).refreshSpeed(-1);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.al(" + ')');
      }
   }

   /**
    * Same overhead-text rules as showOverheadText, plus a clearChat call on each player after its
    * text is set. Every path tests check: tilde text at the first test, a non-empty list in the
    * loop, an empty list at the null-name branch. So any value other than 1086968845 ends in a
    * wrapped IllegalStateException, unless an empty text fails first at charAt(0).
    */
   void sendOverhead(String text, int check) {
      try {
         boolean startsWithTilde;
         if (text.charAt(0) == 126) {
            if (check != 1086968845) {
               throw new IllegalStateException();
            }

            startsWithTilde = true;
         } else {
            startsWithTilde = false;
         }

         if (startsWithTilde) {
            if (check != 1086968845) {
               throw new IllegalStateException();
            }

            text = text.substring(1);
         }

         DisplayName name = null;

         for(int i = 0; i < this.players.size(); ++i) {
            if (check != 1086968845) {
               throw new IllegalStateException();
            }

            PlayerEntity player = (PlayerEntity)this.players.get(i);
            player.chatFlag = false;
            player.chatColor = 0;
            player.chatEffect = 0;
            player.chatTimer = 1725169762;
            player.chatText = text;
            // Called after chatText and the chat fields are assigned, so it runs on the new
            // values.
            player.clearChat(-1);
            name = player.name;
         }

         if (name == null) {
            if (check != 1086968845) {
               throw new IllegalStateException();
            }

         } else {
            if (startsWithTilde || -145849731 * this.groupId == client.localPlayerIndex * 609536135) {
               if (check != 1086968845) {
                  throw new IllegalStateException();
               }

               FriendActions.logMessage(2, DisplayName.nameOf(name, 208142564), text, -1868783885);
            }

         }
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ay(" + ')');
      }
   }

   /**
    * Same resets as init without the exception wrapper; players already in the list keep their
    * settings.
    */
   void resetState(int steps) {
      this.stepCount = steps * 997235399;
      this.initialDir = 0;
      this.baseDelay = 1584568561;
      this.speed = 538011665;
      this.updateFlags = 0;
      this.defaultMode = MoveType.DEFAULT;
      this.packet = null;
   }

   /**
    * Each member receives the same five values plus the current client.cycle read, so all members
    * get identical hitsplat timing. stepAll and stepEach do the same without the wrapper.
    */
   void addHitsplats(int kind, int start, int end, int from, int to, short check) {
      try {
         for(int i = 0; i < this.players.size(); ++i) {
            Clock.applyStep((Clock)this.players.get(i), kind, -41736171 * client.cycle, start, end, from, to, -206742127);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ak(" + ')');
      }
   }

   /**
    * Starts with an empty member list, a fresh Coordinate, three empty action strings, direction
    * 0, default delay and speed, and a raw step count of 0, which reads back as 0, so the list is
    * not idle.
    */
   PlayerList(int group) {
      this.stepCount = 0;
      this.location = new Coordinate();
      this.actions = new String[3];
      this.groupId = 1361017131;
      this.initialDir = 0;
      this.baseDelay = 1584568561;
      this.speed = 538011665;
      // Replaces the placeholder stored two lines above, so the group id read back is the
      // constructor's argument.
      this.groupId = group * -1361017131;

      for(int i = 0; i < 3; ++i) {
         this.actions[i] = "";
      }

   }

   /**
    * Applies a public chat message to members that have a name and a composition, are not ignored
    * under filtering, and are not hidden while client.chatMode reads 0. Each shown player gets the
    * trimmed text, color and effect from effects, an optional color palette, the flag and a hidden
    * state. After the loop one message is logged using the last shown sender. A check of 0 returns
    * at the first member, before anything changes or is logged.
    */
   void updateVisible(int effects, ChatSettings settings, boolean flagged, String text, byte[] colors, byte check) {
      try {
         boolean shown = false;
         String senderName = null;

         for(int i = 0; i < this.players.size(); ++i) {
            if (check == 0) {
               return;
            }

            PlayerEntity player = (PlayerEntity)this.players.get(i);
            if (null != player.name) {
               if (check == 0) {
                  throw new IllegalStateException();
               }

               if (null != player.composition) {
                  if (check == 0) {
                     throw new IllegalStateException();
                  }

                  boolean ignored = false;
                  // The ignore list is consulted only when settings.filtered is set; without
                  // filtering, ignored names still receive the text.
                  if (settings.filtered) {
                     if (check == 0) {
                        throw new IllegalStateException();
                     }

                     if (SocialManager.isIgnored(MenuRenderer.socialManager, player.name, 838159272)) {
                        ignored = true;
                     }
                  }

                  if (!ignored) {
                     if (check == 0) {
                        throw new IllegalStateException();
                     }

                     if (0 == client.chatMode * -10675951) {
                        if (check == 0) {
                           throw new IllegalStateException();
                        }

                        if (!player.hidden) {
                           if (check == 0) {
                              throw new IllegalStateException();
                           }

                           shown = true;
                           senderName = DisplayName.nameOf(player.name, -422631850);
                           // The player shows the trimmed text, while the message log below
                           // receives the untrimmed text argument.
                           player.chatText = text.trim();
                           player.clearChat(-1);
                           // The high byte and low byte of effects are split apart. Example:
                           // effects 0x0203 gives color 2 and effect 3 before scaling; bits above
                           // 16 stay in the color part because the shift keeps them.
                           player.chatColor = (effects >> 8) * 2101179253;
                           player.chatEffect = (effects & 255) * -112939905;
                           player.chatTimer = 1725169762;
                           PlayerEntity target = player;
                           // A palette is built only for 1 to 8 entries; a null, empty or longer
                           // colors array leaves chatColors null.
                           if (null != colors) {
                              if (check == 0) {
                                 return;
                              }

                              if (0 != colors.length) {
                                 if (check == 0) {
                                    return;
                                 }

                                 if (colors.length <= 8) {
                                    int[] palette = new int[colors.length];

                                    for(int j = 0; j < colors.length; ++j) {
                                       if (check == 0) {
                                          throw new IllegalStateException();
                                       }

                                       boolean invalid;
                                       // A negative byte, which includes any colors value of 128
                                       // or more as unsigned, marks the entry invalid.
                                       if (colors[j] < 0) {
                                          if (check == 0) {
                                             throw new IllegalStateException();
                                          }

                                          invalid = true;
                                       } else {
                                          checkRange: {
                                             if (check == 0) {
                                                throw new IllegalStateException();
                                             }

                                             // Indices must fall inside ClientUtil.colorPalette;
                                             // for example, with a 10-entry palette the index 10
                                             // is invalid.
                                             if (colors[j] >= ClientUtil.colorPalette.length) {
                                                if (check == 0) {
                                                   throw new IllegalStateException();
                                                }

                                                invalid = true;
                                                break checkRange;
                                             }

                                             invalid = false;
                                          }
                                       }

                                       // One invalid entry discards the whole palette. Example:
                                       // colors {1, 5} gives two palette entries, while {1, -1}
                                       // leaves chatColors null.
                                       if (invalid) {
                                          palette = null;
                                          break;
                                       }

                                       palette[j] = ClientUtil.colorPalette[colors[j]];
                                    }

                                    target.chatColors = palette;
                                 } else {
                                    target.chatColors = null;
                                 }
                              } else {
                                 target.chatColors = null;
                              }
                           } else {
                              target.chatColors = null;
                           }

                           PlayerEntity chatter = player;
                           chatter.chatFlag = flagged;
                           boolean hide;
                           // The local player's text is never hidden by the chat filter.
                           if (609536135 * client.localPlayerIndex != player.id * -799710965) {
                              if (check == 0) {
                                 throw new IllegalStateException();
                              }

                              if (settings.filtered) {
                                 if (check == 0) {
                                    throw new IllegalStateException();
                                 }

                                 if (!client.chatFilter.isEmpty()) {
                                    if (check == 0) {
                                       throw new IllegalStateException();
                                    }

                                    // Hidden means the filter is set and the lowercased text lacks
                                    // it. The filter string is used as stored, so matching depends
                                    // on how it is cased.
                                    if (text.toLowerCase().indexOf(client.chatFilter) == -1) {
                                       if (check == 0) {
                                          throw new IllegalStateException();
                                       }

                                       hide = true;
                                    } else {
                                       hide = false;
                                    }
                                 } else {
                                    hide = false;
                                 }
                              } else {
                                 hide = false;
                              }
                           } else {
                              hide = false;
                           }

                           // Set for every shown player, so a player shown earlier with hidden
                           // text is cleared when a later message passes the filter.
                           player.chatHidden = hide;
                        }
                     }
                  }
               }
            }
         }

         // Logging happens once per call, not once per member, and only when at least one player
         // was shown.
         if (shown) {
            if (check == 0) {
               return;
            }

            if (null != senderName) {
               int chatType;
               // Prefixed chat uses type 91 when flagged and 1 otherwise; unprefixed chat uses 90
               // when flagged and 2 otherwise.
               if (settings.prefixed) {
                  if (check == 0) {
                     throw new IllegalStateException();
                  }

                  int prefixedType;
                  if (flagged) {
                     if (check == 0) {
                        throw new IllegalStateException();
                     }

                     prefixedType = 91;
                  } else {
                     prefixedType = 1;
                  }

                  chatType = prefixedType;
               } else {
                  int plainType;
                  if (flagged) {
                     if (check == 0) {
                        return;
                     }

                     plainType = 90;
                  } else {
                     plainType = 2;
                  }

                  chatType = plainType;
               }

               // An iconIndex reading -1 means no icon; any other value places an image tag before
               // the sender's name in the log entry.
               if (settings.iconIndex * 588144185 != -1) {
                  if (check == 0) {
                     return;
                  }

                  FriendActions.logMessage(chatType, new StringBuilder().append(ImageTag.imageTag(settings.iconIndex * 588144185, -310670972)).append(senderName).toString(), text, -67991176);
               } else {
                  FriendActions.logMessage(chatType, senderName, text, 689912239);
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.av(" + ')');
      }
   }

   /**
    * Forwards the same offset and size to applyOffset on every member as a Clock; offsetEach,
    * shiftAll and moveOffsets do the same without the wrapper.
    */
   void setHealth(int x, int y, int width, int height, int check) {
      try {
         for(int i = 0; i < this.players.size(); ++i) {
            ((Clock)this.players.get(i)).applyOffset(x, y, width, height, (byte)-87);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.bl(" + ')');
      }
   }

   /**
    * Drops the packet and all members without despawn events; removeAllPlayers, dropAllPlayers and
    * emptyPlayers are identical.
    */
   void clearAllPlayers() {
      this.packet = null;
      this.players.clear();
   }

   void removeAllPlayers() {
      this.packet = null;
      this.players.clear();
   }

   void dropAllPlayers() {
      this.packet = null;
      this.players.clear();
   }

   void emptyPlayers() {
      this.packet = null;
      this.players.clear();
   }

   /**
    * Same resets as init, without the wrapper; existing players are unchanged.
    */
   void restoreDefaults(int steps) {
      this.stepCount = steps * 997235399;
      this.initialDir = 0;
      this.baseDelay = 1584568561;
      this.speed = 538011665;
      this.updateFlags = 0;
      this.defaultMode = MoveType.DEFAULT;
      this.packet = null;
   }

   /**
    * Despite the parameter name, id becomes the stored step count, exactly as steps does in init.
    */
   void resetWithIdAlt(int id) {
      this.stepCount = id * 997235399;
      this.initialDir = 0;
      this.baseDelay = 1584568561;
      this.speed = 538011665;
      this.updateFlags = 0;
      this.defaultMode = MoveType.DEFAULT;
      this.packet = null;
   }

   /**
    * Uses the current client.cycle read as the start time for every member's applyStep.
    */
   void stepAll(int kind, int start, int end, int from, int to) {
      for(int i = 0; i < this.players.size(); ++i) {
         Clock.applyStep((Clock)this.players.get(i), kind, -41736171 * client.cycle, start, end, from, to, -1684776278);
      }

   }

   void applyTint(int start, int end, byte first, byte second, byte third, byte fourth) {
      for(int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         player.tintStart = -175154285 * start;
         player.tintEnd = end * 377428063;
         player.tint.set(first, second, third, fourth);
      }

   }

   /**
    * Same as init except for the baseDelay constant stored here, which differs from the one used
    * by the other reset methods.
    */
   void initialize(int steps) {
      this.stepCount = steps * 997235399;
      this.initialDir = 0;
      this.baseDelay = -435988020;
      this.speed = 538011665;
      this.updateFlags = 0;
      this.defaultMode = MoveType.DEFAULT;
      this.packet = null;
   }

   /**
    * A null list throws NullPointerException at the call inside the if. Otherwise each member's
    * applyBounds gets the same box and the current cycle.
    */
   public static void boundAll(PlayerList list, int x, int y, int width, int height) {
      if (list == null) {
         list.launchMoves(x, x, x, x, x, x, x);
      }

      for(int i = 0; i < list.players.size(); ++i) {
         ((Clock)list.players.get(i)).applyBounds(x, y, client.cycle * -41736171, width, height, (byte)38);
      }

   }

   /**
    * The local player is recorded before the event is posted, so listeners that read
    * PlayerList.localPlayer already see it. Spawns use postDeferred, while despawns use post.
    */
   public void onSpawn(PlayerEntity player) {
      if (player.getId() == client.localPlayerIndex * 609536135) {
         PlayerList.localPlayer = player;
      }

      WorldPosition.activeClient.getCallbacks().postDeferred(new PlayerSpawned(player));
   }

   /**
    * Adds to the list without onSpawn, so no event is posted and localPlayer is not updated.
    */
   void add(PlayerEntity player) {
      this.players.add(player);
   }

   /**
    * Removes without onDespawn, so localPlayer may still point at a player no longer in any list.
    */
   void remove(PlayerEntity player) {
      this.players.remove(player);
   }

   void clearList() {
      this.players.clear();
   }

   /**
    * A null list throws NullPointerException at the call inside the if. Each member gets a start
    * and end point relative to the group location in its own scene, plus speed, delay and
    * duration, with progress reset to 0. Example: local origin 64,64, from (1,0) and to (3,2)
    * gives start 65,64 and end 67,66.
    */
   public static void startMovement(PlayerList list, int fromX, int fromY, int toX, int toY, int moveSpeed, int moveDelay, int duration) {
      if (list == null) {
         list.isStationary();
      }

      for(int i = 0; i < list.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)list.players.get(i);
         Scene scene = player.getScene(-229888837);
         int x = 1850559261 * list.location.x - scene.baseX * 1129685275;
         int y = -1595184503 * list.location.y - -1011578259 * scene.baseY;
         player.startX = (fromX + x) * 1074811917;
         player.startY = (fromY + y) * 2046250635;
         player.endX = (toX + x) * 1312735787;
         player.endY = (toY + y) * -1452583809;
         player.moveSpeed = -755388681 * moveSpeed;
         player.moveDelay = moveDelay * 1488070493;
         player.moveDuration = -79769593 * duration;
         player.moveProgress = 0;
         // Reads endX and endY back right after storing them, so the destination equals the end
         // point just computed.
         player.setDestination(103410819 * player.endX, player.endY * 1888512895, -440771491);
         player.plane = list.location.plane * 1546139203;
      }

   }

   void clearEntries() {
      this.players.clear();
   }

   /**
    * Same resets as init; time is stored as the step count.
    */
   void refreshState(int time) {
      this.stepCount = time * 997235399;
      this.initialDir = 0;
      this.baseDelay = 1584568561;
      this.speed = 538011665;
      this.updateFlags = 0;
      this.defaultMode = MoveType.DEFAULT;
      this.packet = null;
   }

   /**
    * A null list throws NullPointerException at the call inside the if. The group delay is stored,
    * then copied to each member; members whose historyCount reads 0 also take it as dirFlags and
    * have resetCycle called.
    */
   public static void setAllDelays(PlayerList list, int delay) {
      if (list == null) {
         list.locate(delay, delay);
      }

      list.baseDelay = delay * -1584568561;

      for(int i = 0; i < list.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)list.players.get(i);
         player.baseDelay = -1050212935 * list.baseDelay;
         if (player.historyCount * 1389085133 == 0) {
            player.dirFlags = 828650591 * list.baseDelay;
            player.resetCycle(663653074);
         }
      }

   }

   /**
    * Same as createPlayer except that it has no check, does not call refreshSpeed, and records
    * scene.level in sceneType instead of the scene id.
    */
   PlayerEntity spawnPlayer(int index, Scene scene) {
      PlayerEntity player = new PlayerEntity(index);
      if (this.packet != null) {
         player.decode(this.packet, 1593465302);
      }

      player.dirFlags = 2082287183 * this.initialDir;
      player.speed = -381381891 * this.speed;
      player.moveTypes[0] = this.defaultMode;
      player.plane = 1546139203 * this.location.plane;
      player.sceneType = scene.level * 1653328089;
      player.actions = this.actions;
      player.setPosition(1850559261 * this.location.x - 1129685275 * scene.baseX, -1595184503 * this.location.y - scene.baseY * -1011578259, -334994592);
      return player;
   }

   /**
    * Identical to spawnPlayer apart from the trailing argument passed to setPosition.
    */
   PlayerEntity buildPlayer(int index, Scene scene) {
      PlayerEntity player = new PlayerEntity(index);
      if (this.packet != null) {
         player.decode(this.packet, 1592641340);
      }

      player.dirFlags = 2082287183 * this.initialDir;
      player.speed = -381381891 * this.speed;
      player.moveTypes[0] = this.defaultMode;
      player.plane = 1546139203 * this.location.plane;
      player.sceneType = scene.level * 1653328089;
      player.actions = this.actions;
      player.setPosition(1850559261 * this.location.x - 1129685275 * scene.baseX, -1595184503 * this.location.y - scene.baseY * -1011578259, 1786839552);
      return player;
   }

   /**
    * A null list throws NullPointerException at the call inside the if. Each member gets
    * applyDelay(count). check must exceed 1849599031 or the first member's pass throws a wrapped
    * IllegalStateException, while an empty list never tests check.
    */
   public static void removeFrom(PlayerList list, int count, int check) {
      if (list == null) {
         list.applyDelays(count, count);
      }

      try {
         for(int i = 0; i < list.players.size(); ++i) {
            if (check <= 1849599031) {
               throw new IllegalStateException();
            }

            ((Clock)list.players.get(i)).applyDelay(count, (byte)75);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ar(" + ')');
      }
   }

   @Override
   public boolean hasNoSteps() {
      return -42596617 * this.stepCount == -1;
   }

   @Override
   public boolean isStationary() {
      return -42596617 * this.stepCount == -1;
   }

   /**
    * A null list reaches assignLevel, which throws NullPointerException outside any wrapper.
    * Otherwise it behaves like setAllDelays.
    */
   public static void updateDelays(PlayerList list, int delay) {
      if (list == null) {
         list.assignLevel(delay);
      } else {
         list.baseDelay = delay * -1584568561;

         for(int i = 0; i < list.players.size(); ++i) {
            PlayerEntity player = (PlayerEntity)list.players.get(i);
            player.baseDelay = -1050212935 * list.baseDelay;
            if (player.historyCount * 1389085133 == 0) {
               player.dirFlags = 828650591 * list.baseDelay;
               player.resetCycle(628789043);
            }
         }
      }

   }

   /**
    * Same movement rules as updateMovement: WALK placement via setPosition, other types via
    * queueMove.
    */
   void refreshMovement(MoveType type) {
      for(int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         Scene scene = player.getScene(-1878543292);
         int x = this.location.x * 1850559261 - scene.baseX * 1129685275;
         int y = this.location.y * -1595184503 - scene.baseY * -1011578259;
         MoveType move = type;
         int min = 1536;
         int max = 11776;
         if (0 == -982008075 * scene.level && (-145849731 * this.groupId == 1474383825 * client.localGroupId && Clock.clockMode == Mode.NORMAL && (222126483 * player.sceneX < 1536 || player.baseYAlt * 1232115851 < 1536 || 222126483 * player.sceneX >= 11776 || player.baseYAlt * 1232115851 >= 11776))) {
            move = MoveType.WALK;
         }

         player.plane = this.location.plane * 1546139203;
         if (MoveType.WALK == move) {
            player.setPosition(x, y, 1051880855);
         } else {
            PlayerEntity.queueMove(player, scene, x, y, move, -533804940);
         }
      }

   }

   @Override
   public boolean isSettled() {
      return -42596617 * this.stepCount == -1;
   }

   /**
    * Same as refreshSteps without the wrapper.
    */
   void updateSteps() {
      this.stepCount = this.location.nextStepCount(-1592440775) * 997235399;
   }

   void assignLevel(int level) {
      // Stores only the group plane; players keep theirs until a movement method copies it.
      this.location.plane = level * 1754311667;
   }

   /**
    * A null list throws NullPointerException at list.players; an empty list does nothing.
    */
   public static void delayEach(PlayerList list, int count) {
      for(int i = 0; i < list.players.size(); ++i) {
         ((Clock)list.players.get(i)).applyDelay(count, (byte)44);
      }

   }

   /**
    * The group delay is stored before the loop, so a check equal to -1818046081 still leaves the
    * group delay changed, throwing at the first member before any player is updated.
    */
   void setPendingSpeed(int delay, int check) {
      try {
         this.baseDelay = delay * -1584568561;

         for(int i = 0; i < this.players.size(); ++i) {
            if (check == -1818046081) {
               throw new IllegalStateException();
            }

            PlayerEntity player = (PlayerEntity)this.players.get(i);
            player.baseDelay = -1050212935 * this.baseDelay;
            if (player.historyCount * 1389085133 == 0) {
               if (check == -1818046081) {
                  throw new IllegalStateException();
               }

               player.dirFlags = 828650591 * this.baseDelay;
               player.resetCycle(-309621419);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ao(" + ')');
      }
   }

   @Override
   public boolean isActive() {
      return -42596617 * this.stepCount == -1;
   }

   /**
    * A null list throws NullPointerException at the call inside the if. Otherwise, as in sendMove,
    * setLocation receives the old step count before the idle marker replaces it.
    */
   public static void relocate(PlayerList list, int x, int y) {
      if (list == null) {
         list.setHitsAlt(x, x);
      }

      list.location.setLocation(list.stepCount * -42596617, x, y, (byte)50);
      list.stepCount = -997235399;
   }

   @Override
   public int getScreenX() {
      return this.location.x * 1850559261;
   }

   @Override
   public int getWorldX() {
      return this.location.x * 1850559261;
   }

   @Override
   public int getBaseX() {
      return this.location.x * 1850559261;
   }

   @Override
   public int getScreenY() {
      return this.location.y * -1595184503;
   }

   @Override
   public int getFloor() {
      return -37165765 * this.location.plane;
   }

   /**
    * check must equal 819160204 once there is a member, or a wrapped IllegalStateException is
    * thrown before any bounds are applied.
    */
   void applyDelta(int x, int y, int width, int height, int check) {
      try {
         for(int i = 0; i < this.players.size(); ++i) {
            if (check != 819160204) {
               throw new IllegalStateException();
            }

            ((Clock)this.players.get(i)).applyBounds(x, y, client.cycle * -41736171, width, height, (byte)64);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.at(" + ')');
      }
   }

   /**
    * No null guard: a null list throws NullPointerException at list.location.
    */
   public static void moveList(PlayerList list, int x, int y) {
      list.location.setLocation(list.stepCount * -42596617, x, y, (byte)50);
      list.stepCount = -997235399;
   }

   /**
    * A null list reaches setActions, which throws NullPointerException. The group and each member
    * get their own array copy, so later changes to values or to one player's array do not reach
    * the others. A null values array fails in Arrays.copyOf and is wrapped.
    */
   public static void setOptions(PlayerList list, String[] values, int check) {
      if (list == null) {
         list.setActions(values, check);
      } else {
         try {
            list.actions = Arrays.copyOf(values, values.length);

            for(int i = 0; i < list.players.size(); ++i) {
               ((PlayerEntity)list.players.get(i)).actions = Arrays.copyOf(values, values.length);
            }

         } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ce.an(" + ')');
         }
      }
   }

   /**
    * Same as setLevel.
    */
   void updateLevel(int level) {
      this.location.plane = level * 1754311667;
   }

   /**
    * A null list reaches recalcMovement and throws NullPointerException. Otherwise it applies the
    * same WALK rules as updateMovement; its grouping of the conditions is only arranged
    * differently.
    */
   public static void moveAllPlayers(PlayerList list, MoveType type) {
      if (list == null) {
         list.recalcMovement(type);
      } else {
         for(int i = 0; i < list.players.size(); ++i) {
            PlayerEntity player = (PlayerEntity)list.players.get(i);
            Scene scene = player.getScene(39857212);
            int x = list.location.x * 1850559261 - scene.baseX * 1129685275;
            int y = list.location.y * -1595184503 - scene.baseY * -1011578259;
            MoveType move = type;
            int min = 1536;
            int max = 11776;
            if (0 == -982008075 * scene.level && (-145849731 * list.groupId == 1474383825 * client.localGroupId && Clock.clockMode == Mode.NORMAL) && (222126483 * player.sceneX < 1536 || player.baseYAlt * 1232115851 < 1536 || 222126483 * player.sceneX >= 11776 || player.baseYAlt * 1232115851 >= 11776)) {
               move = MoveType.WALK;
            }

            player.plane = list.location.plane * 1546139203;
            if (MoveType.WALK == move) {
               player.setPosition(x, y, -4810416);
            } else {
               PlayerEntity.queueMove(player, scene, x, y, move, -902487831);
            }
         }
      }

   }

   /**
    * Same per-player start, end and timing setup as startMovement, without the null check.
    */
   void beginMoves(int fromX, int fromY, int toX, int toY, int moveSpeed, int moveDelay, int duration) {
      for(int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         Scene scene = player.getScene(-1552347458);
         int x = 1850559261 * this.location.x - scene.baseX * 1129685275;
         int y = -1595184503 * this.location.y - -1011578259 * scene.baseY;
         player.startX = (fromX + x) * 1074811917;
         player.startY = (fromY + y) * 2046250635;
         player.endX = (toX + x) * 1312735787;
         player.endY = (toY + y) * -1452583809;
         player.moveSpeed = -755388681 * moveSpeed;
         player.moveDelay = moveDelay * 1488070493;
         player.moveDuration = -79769593 * duration;
         player.moveProgress = 0;
         player.setDestination(103410819 * player.endX, player.endY * 1888512895, -440771491);
         player.plane = this.location.plane * 1546139203;
      }

   }

   void changeLevel(int level) {
      this.location.plane = level * -2054796794;
   }

   /**
    * check must be greater than 4096, or the first member's pass throws a wrapped
    * IllegalStateException before any player is changed.
    */
   void moveTo(int fromX, int fromY, int toX, int toY, int moveSpeed, int moveDelay, int duration, short check) {
      try {
         for(int i = 0; i < this.players.size(); ++i) {
            if (check <= 4096) {
               throw new IllegalStateException();
            }

            PlayerEntity player = (PlayerEntity)this.players.get(i);
            Scene scene = player.getScene(-2110093386);
            int x = 1850559261 * this.location.x - scene.baseX * 1129685275;
            int y = -1595184503 * this.location.y - -1011578259 * scene.baseY;
            player.startX = (fromX + x) * 1074811917;
            player.startY = (fromY + y) * 2046250635;
            player.endX = (toX + x) * 1312735787;
            player.endY = (toY + y) * -1452583809;
            player.moveSpeed = -755388681 * moveSpeed;
            player.moveDelay = moveDelay * 1488070493;
            player.moveDuration = -79769593 * duration;
            player.moveProgress = 0;
            player.setDestination(103410819 * player.endX, player.endY * 1888512895, -440771491);
            player.plane = this.location.plane * 1546139203;
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ag(" + ')');
      }
   }

   /**
    * Stores pixels in MapRegionScene.cache under a key packed as high << 16 | middle << 8 | low.
    * Example: high 1, middle 2, low 3 gives 0x010203, which is 66051. middle or low above 255
    * overlap the next field. The size argument is four times the length of pixels.data.
    */
   static void cacheData(PixelData pixels, int middle, int low, int high, int check) {
      try {
         MapRegionScene.cache.store(pixels, high << 16 | middle << 8 | low, pixels.data.length * 4);
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ah(" + ')');
      }
   }

   /**
    * Same plane store as setLevel, inside the wrapper.
    */
   void setOffset(int level, int check) {
      try {
         this.location.plane = level * 1754311667;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.as(" + ')');
      }
   }

   /**
    * Same movement rules and branches as updateMovement.
    */
   void syncMovement(MoveType type) {
      for(int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         Scene scene = player.getScene(-341587279);
         int x = this.location.x * 1850559261 - scene.baseX * 1129685275;
         int y = this.location.y * -1595184503 - scene.baseY * -1011578259;
         MoveType move = type;
         int min = 1536;
         int max = 11776;
         if (0 == -982008075 * scene.level && -145849731 * this.groupId == 1474383825 * client.localGroupId && (Clock.clockMode == Mode.NORMAL && (222126483 * player.sceneX < 1536 || player.baseYAlt * 1232115851 < 1536 || 222126483 * player.sceneX >= 11776 || player.baseYAlt * 1232115851 >= 11776))) {
            move = MoveType.WALK;
         }

         player.plane = this.location.plane * 1546139203;
         if (MoveType.WALK == move) {
            player.setPosition(x, y, 1433263329);
         } else {
            PlayerEntity.queueMove(player, scene, x, y, move, -809153014);
         }
      }

   }

   /**
    * Same delay propagation as setAllDelays, as an instance method without a null check.
    */
   void updateDelay(int delay) {
      this.baseDelay = delay * -1584568561;

      for(int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         player.baseDelay = -1050212935 * this.baseDelay;
         if (player.historyCount * 1389085133 == 0) {
            player.dirFlags = 828650591 * this.baseDelay;
            player.resetCycle(-823641169);
         }
      }

   }

   /**
    * Stores the buffer, then decodes it into every existing member; players created later by the
    * create methods decode the same stored buffer.
    */
   void setPacket(PacketBuffer2 buffer) {
      this.packet = buffer;

      for(int i = 0; i < this.players.size(); ++i) {
         ((PlayerEntity)this.players.get(i)).decode(this.packet, 2142310223);
      }

   }

   /**
    * Same as sendMove: the old stepCount is used before the idle marker replaces it.
    */
   void placeAt(int x, int y) {
      this.location.setLocation(this.stepCount * -42596617, x, y, (byte)50);
      this.stepCount = -997235399;
   }

   /**
    * A null list throws NullPointerException at the call inside the if. Otherwise it applies the
    * same start, end and timing setup as startMovement.
    */
   public static void startAll(PlayerList list, int fromX, int fromY, int toX, int toY, int moveSpeed, int moveDelay, int duration) {
      if (list == null) {
         list.isActive();
      }

      for(int i = 0; i < list.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)list.players.get(i);
         Scene scene = player.getScene(-881756256);
         int x = 1850559261 * list.location.x - scene.baseX * 1129685275;
         int y = -1595184503 * list.location.y - -1011578259 * scene.baseY;
         player.startX = (fromX + x) * 1074811917;
         player.startY = (fromY + y) * 2046250635;
         player.endX = (toX + x) * 1312735787;
         player.endY = (toY + y) * -1452583809;
         player.moveSpeed = -755388681 * moveSpeed;
         player.moveDelay = moveDelay * 1488070493;
         player.moveDuration = -79769593 * duration;
         player.moveProgress = 0;
         player.setDestination(103410819 * player.endX, player.endY * 1888512895, -440771491);
         player.plane = list.location.plane * 1546139203;
      }

   }

   /**
    * Same as setPacket; usePacket, setOverlayOnce and setPacketFor also store the buffer and
    * decode it into every member.
    */
   void applyPacket(PacketBuffer2 buffer) {
      this.packet = buffer;

      for(int i = 0; i < this.players.size(); ++i) {
         ((PlayerEntity)this.players.get(i)).decode(this.packet, 1430889919);
      }

   }

   /**
    * Same per-member applyOffset forwarding as setHealth.
    */
   void offsetEach(int x, int y, int width, int height) {
      for(int i = 0; i < this.players.size(); ++i) {
         ((Clock)this.players.get(i)).applyOffset(x, y, width, height, (byte)-5);
      }

   }

   /**
    * The event is posted while localPlayer still refers to the leaving player; the match is by
    * identity, not equals.
    */
   public void onDespawn(PlayerEntity player) {
      WorldPosition.activeClient.getCallbacks().post(new PlayerDespawned(player));
      if (localPlayer == player) {
         localPlayer = null;
      }

   }

   /**
    * Unlike setSpeed, members get the new speed without a refreshSpeed call.
    */
   void assignSpeed(int value) {
      this.speed = value * -538011665;

      for(int i = 0; i < this.players.size(); ++i) {
         ((Clock)this.players.get(i)).speed = 1139701043 * value;
      }

   }

   void updateSpeed(int value) {
      this.speed = value * -538011665;

      for(int i = 0; i < this.players.size(); ++i) {
         ((Clock)this.players.get(i)).speed = 1139701043 * value;
      }

   }

   /**
    * Same rules as showOverheadText: '~' is stripped, the same text goes to all members, and the
    * last member's name is logged.
    */
   void sayText(String text) {
      boolean tilde = text.charAt(0) == 126;
      if (tilde) {
         text = text.substring(1);
      }

      DisplayName name = null;

      for(int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         player.chatFlag = false;
         player.chatColor = 0;
         player.chatEffect = 0;
         player.chatTimer = 1725169762;
         player.chatText = text;
         name = player.name;
      }

      if (name != null) {
         if (tilde || -145849731 * this.groupId == client.localPlayerIndex * 609536135) {
            FriendActions.logMessage(2, DisplayName.nameOf(name, -1475432813), text, 955756392);
         }

      }
   }

   /**
    * Same per-member applyBounds forwarding with the current cycle as boundAll.
    */
   void clampAll(int x, int y, int width, int height) {
      for(int i = 0; i < this.players.size(); ++i) {
         ((Clock)this.players.get(i)).applyBounds(x, y, client.cycle * -41736171, width, height, (byte)92);
      }

   }

   void stepEach(int kind, int start, int end, int from, int to) {
      for(int i = 0; i < this.players.size(); ++i) {
         Clock.applyStep((Clock)this.players.get(i), kind, -41736171 * client.cycle, start, end, from, to, 534168400);
      }

   }

   void changeSpeed(int value) {
      this.speed = value * -538011665;

      for(int i = 0; i < this.players.size(); ++i) {
         ((Clock)this.players.get(i)).speed = 1139701043 * value;
      }

   }

   void usePacket(PacketBuffer2 buffer) {
      this.packet = buffer;

      for(int i = 0; i < this.players.size(); ++i) {
         ((PlayerEntity)this.players.get(i)).decode(this.packet, 1976008716);
      }

   }

   /**
    * Same delay propagation as updateDelay.
    */
   void changeDelay(int delay) {
      this.baseDelay = delay * -1584568561;

      for(int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         player.baseDelay = -1050212935 * this.baseDelay;
         if (player.historyCount * 1389085133 == 0) {
            player.dirFlags = 828650591 * this.baseDelay;
            player.resetCycle(1100477039);
         }
      }

   }

   /**
    * Identical to sayText.
    */
   void announceText(String text) {
      boolean tilde = text.charAt(0) == 126;
      if (tilde) {
         text = text.substring(1);
      }

      DisplayName name = null;

      for(int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         player.chatFlag = false;
         player.chatColor = 0;
         player.chatEffect = 0;
         player.chatTimer = 1725169762;
         player.chatText = text;
         name = player.name;
      }

      if (name != null) {
         if (tilde || -145849731 * this.groupId == client.localPlayerIndex * 609536135) {
            FriendActions.logMessage(2, DisplayName.nameOf(name, -73642548), text, -1571744164);
         }

      }
   }

   void setOverlayOnce(PacketBuffer2 buffer, int check) {
      try {
         this.packet = buffer;

         for(int i = 0; i < this.players.size(); ++i) {
            ((PlayerEntity)this.players.get(i)).decode(this.packet, 1442270804);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.aw(" + ')');
      }
   }

   /**
    * Same tint assignment as setTint, except that the first tint value is taken as an int.
    */
   void setAnimationState(int start, int end, int first, byte second, byte third, byte fourth, byte check) {
      try {
         for(int i = 0; i < this.players.size(); ++i) {
            PlayerEntity player = (PlayerEntity)this.players.get(i);
            player.tintStart = -175154285 * start;
            player.tintEnd = end * 377428063;
            player.tint.set(first, second, third, fourth);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ac(" + ')');
      }
   }

   /**
    * Passes x and y to each player unchanged, without the scene-base subtraction used by the move
    * methods.
    */
   void positionAll(int x, int y) {
      for(int i = 0; i < this.players.size(); ++i) {
         PlayerEntity.setDestinationStatic((PlayerEntity)this.players.get(i), x, y);
      }

   }

   /**
    * Same per-player start, end and timing setup as startMovement.
    */
   void launchMoves(int fromX, int fromY, int toX, int toY, int moveSpeed, int moveDelay, int duration) {
      for(int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         Scene scene = player.getScene(-397594824);
         int x = 1850559261 * this.location.x - scene.baseX * 1129685275;
         int y = -1595184503 * this.location.y - -1011578259 * scene.baseY;
         player.startX = (fromX + x) * 1074811917;
         player.startY = (fromY + y) * 2046250635;
         player.endX = (toX + x) * 1312735787;
         player.endY = (toY + y) * -1452583809;
         player.moveSpeed = -755388681 * moveSpeed;
         player.moveDelay = moveDelay * 1488070493;
         player.moveDuration = -79769593 * duration;
         player.moveProgress = 0;
         player.setDestination(103410819 * player.endX, player.endY * 1888512895, -440771491);
         player.plane = this.location.plane * 1546139203;
      }

   }

   /**
    * Clears the static field, so it affects every list, not only this one.
    */
   public void clearLocal() {
      localPlayer = null;
   }

   void tintAll(int start, int end, byte first, byte second, byte third, byte fourth) {
      for(int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         player.tintStart = -175154285 * start;
         player.tintEnd = end * 377428063;
         player.tint.set(first, second, third, fourth);
      }

   }

   @Override
   public int getCurrentY() {
      return this.location.y * -1595184503;
   }

   /**
    * Same per-member applyOffset forwarding as setHealth.
    */
   void shiftAll(int x, int y, int width, int height) {
      for(int i = 0; i < this.players.size(); ++i) {
         ((Clock)this.players.get(i)).applyOffset(x, y, width, height, (byte)-30);
      }

   }

   /**
    * A null list reaches moveAllChecked and throws NullPointerException. check must be below
    * -1483844486, or the first member's pass throws a wrapped IllegalStateException. The nested
    * bounds tests force WALK when sceneX or baseYAlt reads below 1536 or at least 11776, the same
    * rule as updateMovement.
    */
   public static void updateMoves(PlayerList list, MoveType type, int check) {
      if (list == null) {
         list.moveAllChecked(type, check);
      } else {
         try {
            for(int i = 0; i < list.players.size(); ++i) {
               if (check >= -1483844486) {
                  throw new IllegalStateException();
               }

               PlayerEntity player = (PlayerEntity)list.players.get(i);
               Scene scene = player.getScene(-1032621278);
               int x = list.location.x * 1850559261 - scene.baseX * 1129685275;
               int y = list.location.y * -1595184503 - scene.baseY * -1011578259;
               MoveType move = type;
               int min = 1536;
               int max = 11776;
               if (0 == -982008075 * scene.level) {
                  if (check >= -1483844486) {
                     return;
                  }

                  if (-145849731 * list.groupId == 1474383825 * client.localGroupId) {
                     if (check >= -1483844486) {
                        return;
                     }

                     if (Clock.clockMode == Mode.NORMAL) {
                        checkBounds: {
                           if (check >= -1483844486) {
                              throw new IllegalStateException();
                           }

                           if (222126483 * player.sceneX >= 1536) {
                              if (check >= -1483844486) {
                                 throw new IllegalStateException();
                              }

                              if (player.baseYAlt * 1232115851 >= 1536) {
                                 if (check >= -1483844486) {
                                    throw new IllegalStateException();
                                 }

                                 if (222126483 * player.sceneX < 11776) {
                                    if (check >= -1483844486) {
                                       return;
                                    }

                                    if (player.baseYAlt * 1232115851 >= 11776) {
                                       if (check >= -1483844486) {
                                          return;
                                       }

                                       move = MoveType.WALK;
                                       break checkBounds;
                                    }
                                 } else {
                                    move = MoveType.WALK;
                                 }
                              } else {
                                 move = MoveType.WALK;
                              }
                           } else {
                              move = MoveType.WALK;
                           }
                        }
                     }
                  }
               }

               player.plane = list.location.plane * 1546139203;
               if (MoveType.WALK == move) {
                  player.setPosition(x, y, 1558575929);
               } else {
                  PlayerEntity.queueMove(player, scene, x, y, move, 1241418084);
               }
            }

         } catch (RuntimeException ex) {
            throw ExceptionWrapper.wrap(ex, "ce.ax(" + ')');
         }
      }
   }

   void moveOffsets(int x, int y, int width, int height) {
      for(int i = 0; i < this.players.size(); ++i) {
         ((Clock)this.players.get(i)).applyOffset(x, y, width, height, (byte)-34);
      }

   }

   /**
    * As in sendMove, the old step count reaches setLocation before the idle marker is stored.
    */
   void locate(int x, int y) {
      this.location.setLocation(this.stepCount * -42596617, x, y, (byte)50);
      this.stepCount = -997235399;
   }

   /**
    * A null list throws NullPointerException at the call inside the if.
    */
   public static void setPacketFor(PlayerList list, PacketBuffer2 buffer) {
      if (list == null) {
         list.isActive();
      }

      list.packet = buffer;

      for(int i = 0; i < list.players.size(); ++i) {
         ((PlayerEntity)list.players.get(i)).decode(list.packet, 1162015664);
      }

   }

   /**
    * A null list reaches refreshDelay and throws NullPointerException. Unlike the instance clear
    * methods, it leaves the stored packet in place.
    */
   public static void clearAllPlayers(PlayerList list, byte check) {
      if (list == null) {
         list.refreshDelay(check);
      }

      try {
         list.players.clear();
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.aj(" + ')');
      }
   }

   /**
    * Same rules as updateVisible without the check argument, except that each player's chat is
    * not cleared first.
    */
   public static void showChat(PlayerList list, int effects, ChatSettings settings, boolean flagged, String text, byte[] colors) {
      // A null list throws NullPointerException at the call inside the if; all other rules follow
      // the comment above.
      if (list == null) {
         list.isActive();
      }

      boolean shown = false;
      String senderName = null;

      for(int i = 0; i < list.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)list.players.get(i);
         if (null != player.name && null != player.composition) {
            boolean ignored = false;
            if (settings.filtered && SocialManager.isIgnored(MenuRenderer.socialManager, player.name, 1892616201)) {
               ignored = true;
            }

            if (!ignored && 0 == client.chatMode * -10675951 && !player.hidden) {
               shown = true;
               senderName = DisplayName.nameOf(player.name, -353619521);
               player.chatText = text.trim();
               player.chatColor = (effects >> 8) * 2101179253;
               player.chatEffect = (effects & 255) * -112939905;
               player.chatTimer = 1725169762;
               PlayerEntity target = player;
               if (null != colors && 0 != colors.length && colors.length <= 8) {
                  int[] palette = new int[colors.length];

                  for(int j = 0; j < colors.length; ++j) {
                     boolean invalid;
                     if (colors[j] < 0) {
                        invalid = true;
                     } else {
                        checkRange: {
                           if (colors[j] >= ClientUtil.colorPalette.length) {
                              invalid = true;
                              break checkRange;
                           }

                           invalid = false;
                        }
                     }

                     if (invalid) {
                        palette = null;
                        break;
                     }

                     palette[j] = ClientUtil.colorPalette[colors[j]];
                  }

                  target.chatColors = palette;
               } else {
                  target.chatColors = null;
               }

               player.chatFlag = flagged;
               // All four parts must hold for hide: not the local player, filtering on, a
               // non-empty filter, and no match in the lowercased text.
               player.chatHidden = 609536135 * client.localPlayerIndex != player.id * -799710965 && settings.filtered && !client.chatFilter.isEmpty() && text.toLowerCase().indexOf(client.chatFilter) == -1;
            }
         }
      }

      // One log entry per call, using the last shown sender and the same type and icon rules as
      // updateVisible.
      if (shown && null != senderName) {
         int chatType;
         if (settings.prefixed) {
            if (flagged) {
               chatType = 91;
            } else {
               chatType = 1;
            }
         } else {
            if (flagged) {
               chatType = 90;
            } else {
               chatType = 2;
            }
         }

         if (settings.iconIndex * 588144185 != -1) {
            FriendActions.logMessage(chatType, new StringBuilder().append(ImageTag.imageTag(settings.iconIndex * 588144185, -1422939112)).append(senderName).toString(), text, 300511580);
         } else {
            FriendActions.logMessage(chatType, senderName, text, 499207454);
         }
      }

   }

   /**
    * Returns Scheduler.sharedState as it is at the time of the call.
    */
   static SharedState getSharedConfig(byte check) {
      try {
         return Scheduler.sharedState;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ae(" + ')');
      }
   }

   /**
    * Same as refreshSteps.
    */
   void refreshDelay(byte check) {
      try {
         this.stepCount = this.location.nextStepCount(-1592440775) * 997235399;
      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ai(" + ')');
      }
   }

   /**
    * Same per-member applyDelay and check rule as removeFrom, as an instance method.
    */
   void applyDelays(int count, int check) {
      try {
         for(int i = 0; i < this.players.size(); ++i) {
            if (check <= 1849599031) {
               throw new IllegalStateException();
            }

            ((Clock)this.players.get(i)).applyDelay(count, (byte)75);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ar(" + ')');
      }
   }

   /**
    * Same copying as setOptions, without the null check.
    */
   void setActions(String[] values, int check) {
      try {
         this.actions = Arrays.copyOf(values, values.length);

         for(int i = 0; i < this.players.size(); ++i) {
            ((PlayerEntity)this.players.get(i)).actions = Arrays.copyOf(values, values.length);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.an(" + ')');
      }
   }

   /**
    * Per member: the plane-like field heightLevel takes location.y through the plane multiplier;
    * RUN places the player with setPosition, and other types go through queueMove. The override to
    * RUN applies in Mode.ALT and tests sceneType, sceneY, chatEffect and moveSpeed.
    */
   void recalcMovement(MoveType type) {
      for(int i = 0; i < this.players.size(); ++i) {
         PlayerEntity player = (PlayerEntity)this.players.get(i);
         Scene scene = player.getScene(-341587279);
         int x = this.location.x * 1850559261 - scene.baseX * 1129685275;
         int y = this.location.y * -1595184503 - scene.baseY * -1011578259;
         MoveType move = type;
         int min = 1536;
         int max = 11776;
         if (0 == -982008075 * scene.level && -145849731 * this.groupId == 1474383825 * client.localGroupId && (Clock.clockMode == Mode.ALT && (222126483 * player.sceneType < 1536 || player.sceneY * 1232115851 < 1536 || 222126483 * player.chatEffect >= 11776 || player.moveSpeed * 1232115851 >= 11776))) {
            move = MoveType.RUN;
         }

         player.heightLevel = this.location.y * 1546139203;
         if (MoveType.RUN == move) {
            player.setPosition(x, y, 1433263329);
         } else {
            PlayerEntity.queueMove(player, scene, x, y, move, -809153014);
         }
      }

   }

   /**
    * Same per-member applyDelay and check rule as applyDelays.
    */
   void setHitsAlt(int count, int check) {
      try {
         for(int i = 0; i < this.players.size(); ++i) {
            if (check <= 1849599031) {
               throw new IllegalStateException();
            }

            ((Clock)this.players.get(i)).applyDelay(count, (byte)75);
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ar(" + ')');
      }
   }

   /**
    * check must be below -1483844486 or the first member's pass throws a wrapped
    * IllegalStateException. Otherwise the nested tests pick RUN from sceneX, baseYAlt, targetX and
    * targetY reads, store the plane in floorLevel, and send RUN to setPosition and other types to
    * queueMove.
    */
   void moveAllChecked(MoveType type, int check) {
      try {
         for(int i = 0; i < this.players.size(); ++i) {
            if (check >= -1483844486) {
               throw new IllegalStateException();
            }

            PlayerEntity player = (PlayerEntity)this.players.get(i);
            Scene scene = player.getScene(-1032621278);
            int x = this.location.x * 1850559261 - scene.baseX * 1129685275;
            int y = -1595184503 * this.location.y - scene.baseY * -1011578259;
            MoveType move = type;
            int min = 1536;
            int max = 11776;
            if (0 == -982008075 * scene.level) {
               if (check >= -1483844486) {
                  return;
               }

               if (-145849731 * this.groupId == 1474383825 * client.localGroupId) {
                  if (check >= -1483844486) {
                     return;
                  }

                  if (Clock.clockMode == Mode.NORMAL) {
                     checkBounds: {
                        if (check >= -1483844486) {
                           throw new IllegalStateException();
                        }

                        if (222126483 * player.sceneX >= 1536) {
                           if (check >= -1483844486) {
                              throw new IllegalStateException();
                           }

                           if (player.baseYAlt * 1232115851 >= 1536) {
                              if (check >= -1483844486) {
                                 throw new IllegalStateException();
                              }

                              if (222126483 * player.targetX < 11776) {
                                 if (check >= -1483844486) {
                                    return;
                                 }

                                 if (player.targetY * 1232115851 >= 11776) {
                                    if (check >= -1483844486) {
                                       return;
                                    }

                                    move = MoveType.RUN;
                                    break checkBounds;
                                 }
                              } else {
                                 move = MoveType.RUN;
                              }
                           } else {
                              move = MoveType.RUN;
                           }
                        } else {
                           move = MoveType.RUN;
                        }
                     }
                  }
               }
            }

            player.floorLevel = this.location.plane * 1546139203;
            if (MoveType.RUN == move) {
               player.setPosition(x, y, 1558575929);
            } else {
               PlayerEntity.queueMove(player, scene, x, y, move, 1241418084);
            }
         }

      } catch (RuntimeException ex) {
         throw ExceptionWrapper.wrap(ex, "ce.ax(" + ')');
      }
   }

   /**
    * Same copying as setActions, without the wrapper: the group and each member get a separate
    * copy of values.
    */
   void copyActions(String[] values) {
      this.actions = Arrays.copyOf(values, values.length);

      for(int i = 0; i < this.players.size(); ++i) {
         ((PlayerEntity)this.players.get(i)).actions = Arrays.copyOf(values, values.length);
      }

   }
}
