/*
 * Keeps the client's friend list and ignore list, runs the checks for add and remove requests, and
 * sends the matching packets to the server. Add requests check the name in a fixed order: valid
 * key, list capacity, the local player's own name, an existing entry on this list, then an entry
 * on the other list. Only when all of these pass is a packet built, with a key length byte
 * followed by a C-string name, and handed to Network.sendPacket on client.connection. The encoded
 * status field is set by the loading and loading-finished setters and read by isLoaded. The clear
 * methods set it back to zero. The file also holds a few unrelated static helpers: a script-stack
 * push, a text step layout and a world-id getter.
 */
package unnamed;

import net.runelite.api.Friend;
import net.runelite.api.Ignore;
import net.runelite.api.events.RemovedFriend;

public class SocialManager {
   /**
    * Category handed to every DisplayName built here and to both list constructors, so names and
    * lists share one context.
    */
   final Category host;
   static final int STATUS_LOADING = 1;
   static final int STATUS_LOADED = 2;
   /**
    * Ignore entries, capped at 100 by the ignore capacity checks unless the decoded login state is
    * 1.
    */
   public final EntryCache ignoreList;
   /**
    * Friend entries, capped at 200 by the friend capacity checks unless the decoded login state is
    * 1; its list also holds the WorldLogin notices that the expiry loops walk.
    */
   public final FriendList friendList;
   public static final int SOCIAL_ID = 72;
   // Stored encoded; multiplying by -657371671 gives the plain status.
   int status = 0;
   static int counter = 0;
   static final int STATUS_NONE = 0;

   /**
    * Sends a FRIEND_NAME_NUMBER packet: a length byte, the name as a C-string, then the value as
    * one byte.
    */
   static final void sendFriendNameNumber(String name, int value) {
      Packet packet = PacketBuilder.createPacket(PacketType.FRIEND_NAME_NUMBER, client.connection.host, (byte)74);
      // The length byte here is measureKey plus one, while the add and remove packets write
      // measureKey unchanged.
      packet.buffer.writeByte(StringUtil.measureKey(name, 1275769841) + 1, -471716802);
      PacketBuffer2.writeCString(packet.buffer, name, -294301883);
      packet.buffer.writeByte(value, -203018422);
      Network.sendPacket(client.connection, packet, (byte)-60);
   }

   /**
    * True for the local player's own name, or for a name the friend list holds under the given
    * strict flag; a null name gives false.
    */
   final boolean isFriendOrSelf(DisplayName name, boolean strict) {
      if(null == name) {
         return false;
      } else if(name.equals(WorldPosition.activeClient.getLocalName(-1475551860)) ^ true) {
         return !this.friendList.containsFriend(name, strict, 1125344612)?false:true;
      } else {
         return true;
      }
   }

   /**
    * Stores the encoded value that beginLoading and startLoading also store.
    */
   final void markLoading(int guard) {
      try {
         this.status = 1545099865;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.aa(" + ')');
      }
   }

   /**
    * Static form of the add-friend request; the order of its checks matches requestAddFriend and
    * addFriendByName.
    */
   public static void addFriend(SocialManager manager, String username) {
      if(manager == null) {
         manager.isIgnoreListAtLimit();
      }

      if(username == null) {
         return;
      }

      // Wraps the raw string with the manager's Category so lookups and comparisons go through
      // DisplayName.
      DisplayName name = new DisplayName(username, manager.host);
      // A name without its key byte is dropped silently, with no message and no packet.
      if(!name.hasKeyByte((byte) 21)) {
         return;
      }

      // A full list shows no message here; RequestHeaders.flushState is the only visible response.
      if(manager.isFriendListFull(260299097)) {
         RequestHeaders.flushState(-409492857);
         return;
      }

      DisplayName localName = WorldPosition.activeClient.getLocalName(-1475551860);
      if(null != localName && localName.equals(name)) {
         BitBuffer.showSelfError(1265178086);
         return;
      }

      // Passing guard 8 is what lets checkFriendOrSelf return normally instead of throwing.
      if(manager.checkFriendOrSelf(name, false, (byte)8)) {
         StateManager.showMessage(username + ArrayMath.alreadyFriendSuffix, 1707774054);
         return;
      }

      // A name already on the ignore list is refused, and Camera.notifyFriend reports it instead
      // of a packet being sent.
      if(checkIgnored(manager, name, 100639268)) {
         Camera.notifyFriend(username, (byte)104);
         return;
      }

      // The packet is built only after every check has passed, so a refused add never reaches the
      // server.
      Packet packet = PacketBuilder.createPacket(PacketType.ADD_FRIEND, client.connection.host, (byte)-71);
      packet.buffer.writeByte(StringUtil.measureKey(username, 1275769841), -1820023706);
      PacketBuffer2.writeCString(packet.buffer, username, 1509637571);
      Network.sendPacket(client.connection, packet, (byte)3);
   }

   /**
    * Fills the friend list from a server buffer of the given size, stores the encoded loaded
    * status, then redraws all widgets so the UI shows the new list.
    */
   final void loadFriends(PacketBuffer2 buffer, int size, byte guard) {
      try {
         this.friendList.loadFrom(buffer, size, 1694022814);
         // Set after loadFrom returns, so if loadFrom throws, the status is left unchanged.
         this.status = -1204767566;
         GameStateUtil.refreshAllWidgets(-1415556670);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.ai(" + ')');
      }
   }

   /**
    * Expires friend login and logout notices older than five seconds and logs a chat line for each
    * one; guard values at or below -1973554883 throw when a login notice is expired.
    */
   final void processFriendLogins(int guard) {
      try {
         WorldLogin login = (WorldLogin)LinkedIterator.first(this.friendList.list);

         while(null != login) {
            // Decoded timestamp in seconds against the clock in seconds minus 5: with Clock.now at
            // 1,000,000 ms the cutoff is 995, so a stamp of 990 expires and one of 996 stays.
            if(-1663134589 * login.timestamp < Clock.now((short)-4886) / 1000L - 5L) {
               // A positive world means the friend logged in; world 0 means logged out; a negative
               // world logs nothing but is still disposed.
               if(login.world > 0) {
                  if(guard <= -1973554883) {
                     throw new IllegalStateException();
                  }

                  FriendActions.logMessage(5, "", login.player + ArrayMath.friendLoggedInSuffix, 208188978);
               }

               if(0 == login.world) {
                  FriendActions.logMessage(5, "", login.player + ArrayMath.friendLoggedOutSuffix, -1058097744);
               }

               // Disposed only after its message is written, so each expired notice is reported
               // once.
               login.dispose();
            }

            login = (WorldLogin)LinkedIterator.next(this.friendList.list);
         }

      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.ad(" + ')');
      }
   }

   /**
    * Friend capacity test shared by several methods: full when KeyedNodeTable.isFullIn says so, or
    * when the size is at least 200 and the decoded login state is not 1. For example, size 200
    * with login state 1 gives false, and with state 2 gives true.
    */
   final boolean isFriendListAtLimit() {
      return !KeyedNodeTable.isFullIn(this.friendList, (short)-5459) && (this.friendList.size(-2123182732) < 200 || 1 == -162349947 * client.loginState)?false:true;
   }

   /**
    * Same result as isFriendOrSelf when guard is 8. Any other guard throws IllegalStateException
    * on each branch except a non-self name that is not a friend.
    */
   final boolean checkFriendOrSelf(DisplayName name, boolean strict, byte guard) {
      try {
         if(null == name) {
            if(guard == 8) {
               return false;
            }

            throw new IllegalStateException();
         } else if(name.equals(WorldPosition.activeClient.getLocalName(-1475551860)) ^ true) {
            if(this.friendList.containsFriend(name, strict, 560007167)) {
               if(guard == 8) {
                  return true;
               }

               throw new IllegalStateException();
            }

            return false;
         } else {
            if(guard == 8) {
               return true;
            }

            throw new IllegalStateException();
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.ab(" + ')');
      }
   }

   /**
    * Instance form of the add-friend request. Guard values at or below -1096497758 change some
    * exits: they throw, or for the self name they return without a message.
    */
   final void requestAddFriend(String username, int guard) {
      try {
         if(username == null) {
            if(guard <= -1096497758) {
               throw new IllegalStateException();
            }

            return;
         } else {
            DisplayName name = new DisplayName(username, this.host);
            if(!name.hasKeyByte((byte) -15)) {
               return;
            } else {
               // The capacity check runs before the self check, so a full list reports fullness
               // even for the player's own name.
               if(this.isFriendListFull(-2088349733)) {
                  if(guard <= -1096497758) {
                     throw new IllegalStateException();
                  }

                  RequestHeaders.flushState(1602279157);
               } else {
                  DisplayName localName = WorldPosition.activeClient.getLocalName(-1475551860);
                  if(null != localName && localName.equals(name)) {
                     if(guard <= -1096497758) {
                        return;
                     }

                     BitBuffer.showSelfError(1265178086);
                     return;
                  }

                  if(this.checkFriendOrSelf(name, false, (byte)8)) {
                     if(guard <= -1096497758) {
                        throw new IllegalStateException();
                     }

                     StateManager.showMessage(username + ArrayMath.alreadyFriendSuffix, -1950160398);
                     return;
                  }

                  if(checkIgnored(this, name, 508279508)) {
                     if(guard <= -1096497758) {
                        throw new IllegalStateException();
                     }

                     Camera.notifyFriend(username, (byte)41);
                     return;
                  }

                  Packet packet = PacketBuilder.createPacket(PacketType.ADD_FRIEND, client.connection.host, (byte)-48);
                  packet.buffer.writeByte(StringUtil.measureKey(username, 1275769841), -206692286);
                  PacketBuffer2.writeCString(packet.buffer, username, 412002196);
                  Network.sendPacket(client.connection, packet, (byte)-103);
               }

            }
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.as(" + ')');
      }
   }

   /**
    * Static copy of the 200-entry friend capacity test, applied to the given manager.
    */
   public static boolean hasFullFriendList(SocialManager manager) {
      return !KeyedNodeTable.isFullIn(manager.friendList, (short) 6301) && (manager.friendList.size(-612845627) < 200 || 1 == -162349947 * client.loginState)?false:true;
   }

   /**
    * Same five-second expiry walk as processFriendLogins, without a guard.
    */
   final void expireFriendLogins() {
      WorldLogin login = (WorldLogin)LinkedIterator.first(this.friendList.list);

      while(null != login) {
         if(-1663134589 * login.timestamp < Clock.now((short)-31704) / 1000L - 5L) {
            if(login.world > 0) {
               FriendActions.logMessage(5, "", login.player + ArrayMath.friendLoggedInSuffix, 1241281231);
            }

            if(0 == login.world) {
               FriendActions.logMessage(5, "", login.player + ArrayMath.friendLoggedOutSuffix, -1757454589);
            }

            login.dispose();
         }

         login = (WorldLogin)LinkedIterator.next(this.friendList.list);
      }

   }

   /**
    * Another copy of the friend capacity test; it returns the same result as checkFriendListFull.
    */
   final boolean friendListAtCapacity() {
      return !KeyedNodeTable.isFullIn(this.friendList, (short)19562) && (this.friendList.size(567609001) < 200 || 1 == -162349947 * client.loginState)?false:true;
   }

   /**
    * Removes a friend locally, clears the friend cache and tells the server, but only if the list
    * actually held the name. The widget refresh runs for any valid name.
    */
   final void requestRemoveFriend(String username, int guard) {
      // The RemovedFriend event is posted before the null check and before the list removal, so
      // subscribers hear of it even when nothing is removed.
      removeFriendEvent(username);

      try {
         if(username == null) {
            if(guard >= 268435456) {
               throw new IllegalStateException();
            }

            return;
         }

         DisplayName name = new DisplayName(username, this.host);
         if(!name.hasKeyByte((byte) -114)) {
            return;
         }

         // The guard check sits inside this branch, so guard values of 268435456 and above throw
         // only when a removal really happened.
         if(this.friendList.removeByKey(name, (byte)58)) {
            if(guard >= 268435456) {
               throw new IllegalStateException();
            }

            // Cache flushed before the packet goes out, so local lookups stop matching the removed
            // name straight away.
            client.friendCache.flushCache(1812822114);
            Packet packet = PacketBuilder.createPacket(PacketType.REMOVE_FRIEND, client.connection.host, (byte)64);
            packet.buffer.writeByte(StringUtil.measureKey(username, 1275769841), -29336797);
            PacketBuffer2.writeCString(packet.buffer, username, -707011056);
            Network.sendPacket(client.connection, packet, (byte)-122);
         }

         // Runs whether or not a matching entry existed, so the widgets redraw even when the
         // remove did nothing.
         GameStateUtil.refreshAllWidgets(-1415556670);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.al(" + ')');
      }
   }

   /**
    * Same encoded store as markLoading, without the exception wrapper.
    */
   final void beginLoading() {
      this.status = 1545099865;
   }

   /**
    * Looks up the entry by name and reports its online flag; a missing entry gives false, and
    * guard values of 1508868244 or more throw.
    */
   final boolean isFriendOnline(DisplayName name, int guard) {
      try {
         FriendNode entry = (FriendNode)this.friendList.getEntry(name, -190483989);
         if(entry!=null != true) {
            return false;
         } else if(guard >= 1508868244) {
            throw new IllegalStateException();
         } else {
            return !entry.isOnline(1588678736)?false:true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.at(" + ')');
      }
   }

   /**
    * Static form of the friend removal: same steps as removeFriendByName, without posting a
    * RemovedFriend event.
    */
   public static void removeFriend(SocialManager manager, String username) {
      if(manager == null) {
         manager.checkFriendListFull();
      }

      if(username == null) {
         return;
      }

      DisplayName name = new DisplayName(username, manager.host);
      if(!name.hasKeyByte((byte) -86)) {
         return;
      }

      // The cache flush and the packet are tied to a successful local removal, so the server never
      // hears about names the client did not hold.
      if(manager.friendList.removeByKey(name, (byte)45)) {
         client.friendCache.flushCache(472568094);
         Packet packet = PacketBuilder.createPacket(PacketType.REMOVE_FRIEND, client.connection.host, (byte)-25);
         packet.buffer.writeByte(StringUtil.measureKey(username, 1275769841), -311005259);
         PacketBuffer2.writeCString(packet.buffer, username, 527404623);
         Network.sendPacket(client.connection, packet, (byte)-72);
      }

      GameStateUtil.refreshAllWidgets(-1415556670);
   }

   static final void logNotice(String message) {
      FriendActions.logMessage(30, "", message, 399824352);
   }

   /**
    * Instance shortcut to checkIgnored, with a guard that takes the normal return path.
    */
   public boolean isIgnored(DisplayName name) {
      return checkIgnored(this, name, 1995549870);
   }

   static final void showStatusNotice() {
      StateManager.showMessage(ArrayMath.statusNotice, 1340675562);
   }

   /**
    * The friend capacity test again, with the 200-entry limit and the login-state exemption.
    */
   final boolean checkFriendListFull() {
      return !KeyedNodeTable.isFullIn(this.friendList, (short)-20710) && (this.friendList.size(-1015760463) < 200 || 1 == -162349947 * client.loginState)?false:true;
   }

   static final void showNameNotice(String username) {
      StateManager.showMessage(ArrayMath.namePrefix + username + ArrayMath.nameSuffix, -171367728);
   }

   /**
    * Static add-ignore request. Checks run in order: valid name, ignore capacity, own name,
    * already ignored, already a friend. Only then is ADD_IGNORE_NAME sent. Guard 0 throws at each
    * refusal, and also whenever a local name exists.
    */
   public static void addIgnore(SocialManager manager, String username, byte guard) {
      if(manager == null) {
         manager.requestAddIgnore(username, guard);
      }

      try {
         if(username == null) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            return;
         }

         DisplayName name = new DisplayName(username, manager.host);
         if(!name.hasKeyByte((byte) 16)) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            return;
         }

         // Uses the 100-entry ignore limit; a full list gets a message rather than a silent
         // return.
         if(isIgnoreListFull(manager, -1311254595)) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            StateManager.showMessage(ArrayMath.ignoreListFullMessage, -80088922);
            return;
         }

         // With no local name, the self check is skipped and the request goes on.
         DisplayName localName = WorldPosition.activeClient.getLocalName(-1475551860);
         if(null != localName) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            if(localName.equals(name)) {
               if(guard == 0) {
                  throw new IllegalStateException();
               }

               StateManager.showMessage(ArrayMath.cannotIgnoreSelfMessage, -1860421895);
               return;
            }
         }

         // The ignore-list duplicate check comes before the friend check, so a name on both lists
         // reports as already ignored.
         if(checkIgnored(manager, name, -1008014382)) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            StateManager.showMessage(username + ArrayMath.alreadyIgnoredSuffix, 1810458936);
            return;
         }

         // A current friend cannot be ignored; the message wraps the name in a prefix and a
         // suffix.
         if(manager.checkFriendOrSelf(name, false, (byte)8)) {
            StateManager.showMessage(ArrayMath.friendIgnorePrefix + username + ArrayMath.friendIgnoreSuffix, -120593126);
            return;
         }

         // Same layout as the friend packets: a length byte from measureKey, then the name as a
         // C-string.
         Packet packet = PacketBuilder.createPacket(PacketType.ADD_IGNORE_NAME, client.connection.host, (byte)62);
         packet.buffer.writeByte(StringUtil.measureKey(username, 1275769841), -1389264562);
         PacketBuffer2.writeCString(packet.buffer, username, -1437595629);
         Network.sendPacket(client.connection, packet, (byte)-90);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.aw(" + ')');
      }
   }

   static final void displayNameNotice(String username) {
      StateManager.showMessage(ArrayMath.namePrefix + username + ArrayMath.nameSuffix, -1092932743);
   }

   static final void showInfoNotice() {
      StateManager.showMessage(ArrayMath.infoNotice, -1403343054);
   }

   static final void displayInfoNotice() {
      StateManager.showMessage(ArrayMath.infoNotice, 1660429957);
   }

   /**
    * Same FRIEND_NAME_NUMBER packet as sendFriendNameNumber; only the opaque builder and send
    * arguments differ.
    */
   static final void postFriendNameNumber(String name, int value) {
      Packet packet = PacketBuilder.createPacket(PacketType.FRIEND_NAME_NUMBER, client.connection.host, (byte)48);
      packet.buffer.writeByte(StringUtil.measureKey(name, 1275769841) + 1, -1197424955);
      PacketBuffer2.writeCString(packet.buffer, name, 1455876740);
      packet.buffer.writeByte(value, -2052283550);
      Network.sendPacket(client.connection, packet, (byte)-53);
   }

   /**
    * Ignore capacity test: full when KeyedNodeTable.isFullIn says so, or when at least 100 entries
    * are held and the decoded login state is not 1.
    */
   final boolean isIgnoreListAtLimit() {
      return !KeyedNodeTable.isFullIn(this.ignoreList, (short)6297) && (this.ignoreList.size(1477022696) < 100 || client.loginState * -162349947 == 1)?false:true;
   }

   /**
    * A third copy of the FRIEND_NAME_NUMBER sender with the same byte layout.
    */
   static final void queueFriendNameNumber(String name, int value) {
      Packet packet = PacketBuilder.createPacket(PacketType.FRIEND_NAME_NUMBER, client.connection.host, (byte)-10);
      packet.buffer.writeByte(StringUtil.measureKey(name, 1275769841) + 1, -1868855477);
      PacketBuffer2.writeCString(packet.buffer, name, -1918356083);
      packet.buffer.writeByte(value, -231066850);
      Network.sendPacket(client.connection, packet, (byte)-15);
   }

   /**
    * Decodes the status with the multiplier and compares it with the loaded constant 2. After any
    * clear method it is false, since zero times the multiplier is zero.
    */
   boolean isLoaded() {
      return this.status * -657371671 == 2;
   }

   final void startLoading() {
      this.status = 1545099865;
   }

   /**
    * Same decode as isLoaded; when loaded, guard values at or below 1010671614 throw instead of
    * returning true.
    */
   boolean isLoadedChecked(int guard) {
      try {
         boolean loaded;
         if(this.status * -657371671 == 2) {
            if(guard <= 1010671614) {
               throw new IllegalStateException();
            }

            loaded = true;
         } else {
            loaded = false;
         }

         return loaded;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.ap(" + ')');
      }
   }

   /**
    * Same steps as loadFriends: load from the buffer, store the encoded status, refresh the
    * widgets.
    */
   final void loadFriendData(PacketBuffer2 buffer, int size) {
      this.friendList.loadFrom(buffer, size, 1556994574);
      this.status = -1204767566;
      GameStateUtil.refreshAllWidgets(-1415556670);
   }

   /**
    * Duplicate of loadFriendData; the order load, then status, then refresh is the same.
    */
   final void loadFriendList(PacketBuffer2 buffer, int size) {
      this.friendList.loadFrom(buffer, size, 1794819280);
      this.status = -1204767566;
      GameStateUtil.refreshAllWidgets(-1415556670);
   }

   /**
    * Third copy of the five-second friend notice expiry.
    */
   final void flushFriendLogins() {
      WorldLogin login = (WorldLogin)LinkedIterator.first(this.friendList.list);

      while(null != login) {
         if(-1663134589 * login.timestamp < Clock.now((short)-6038) / 1000L - 5L) {
            if(login.world > 0) {
               FriendActions.logMessage(5, "", login.player + ArrayMath.friendLoggedInSuffix, -44326060);
            }

            if(0 == login.world) {
               FriendActions.logMessage(5, "", login.player + ArrayMath.friendLoggedOutSuffix, 1286007289);
            }

            login.dispose();
         }

         login = (WorldLogin)LinkedIterator.next(this.friendList.list);
      }

   }

   /**
    * Friend removal without the event post; the widget refresh still runs for any valid name.
    */
   final void removeFriendByName(String username) {
      if(username == null) {
         return;
      }

      DisplayName name = new DisplayName(username, this.host);
      if(!name.hasKeyByte((byte) 65)) {
         return;
      }

      if(this.friendList.removeByKey(name, (byte)121)) {
         client.friendCache.flushCache(-156119632);
         Packet packet = PacketBuilder.createPacket(PacketType.REMOVE_FRIEND, client.connection.host, (byte)-55);
         packet.buffer.writeByte(StringUtil.measureKey(username, 1275769841), -1052179643);
         PacketBuffer2.writeCString(packet.buffer, username, -432984257);
         Network.sendPacket(client.connection, packet, (byte)-91);
      }

      GameStateUtil.refreshAllWidgets(-1415556670);
   }

   /**
    * Sets the status back to zero and empties both lists; a later load has to set the status again
    * before isLoaded can be true.
    */
   final void clearAll() {
      this.status = 0;
      this.friendList.clear(2065694259);
      this.ignoreList.reset(1194250644);
   }

   final void resetAll() {
      this.status = 0;
      this.friendList.clear(1113029615);
      this.ignoreList.reset(649092303);
   }

   /**
    * Friend capacity test written as branches. It returns true at once when the table is full,
    * false under 200 entries, and otherwise true unless the decoded login state is 1. Guard values
    * of 2144353592 or more throw on the not-full path.
    */
   final boolean isFriendListFull(int guard) {
      try {
         if(!KeyedNodeTable.isFullIn(this.friendList, (short)22700)) {
            if(guard >= 2144353592) {
               throw new IllegalStateException();
            } else if(this.friendList.size(1495205975) >= 200) {
               if(guard >= 2144353592) {
                  throw new IllegalStateException();
               } else {
                  // This is the login-state exemption: at 200 or more entries, a decoded state of
                  // 1 still allows adding.
                  return 1 != -162349947 * client.loginState;
               }
            } else {
               return false;
            }
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.ax(" + ')');
      }
   }

   /**
    * Add-friend request without a guard. A full list and the own name end in the else branches
    * instead of early returns.
    */
   final void addFriendByName(String username) {
      if(username == null) {
         return;
      }

      DisplayName name = new DisplayName(username, this.host);
      if(!name.hasKeyByte((byte) -44)) {
         return;
      }

      if(this.isFriendListFull(1766589703)) {
         RequestHeaders.flushState(1886031896);
      } else {
         DisplayName localName = WorldPosition.activeClient.getLocalName(-1475551860);
         if(null != localName && localName.equals(name)) {
            BitBuffer.showSelfError(1265178086);
         } else {
            if(this.checkFriendOrSelf(name, false, (byte)8)) {
               StateManager.showMessage(username + ArrayMath.alreadyFriendSuffix, 1953116049);
               return;
            }

            if(checkIgnored(this, name, -435693158)) {
               Camera.notifyFriend(username, (byte)86);
               return;
            }

            Packet packet = PacketBuilder.createPacket(PacketType.ADD_FRIEND, client.connection.host, (byte)-51);
            packet.buffer.writeByte(StringUtil.measureKey(username, 1275769841), -156968932);
            PacketBuffer2.writeCString(packet.buffer, username, 397170312);
            Network.sendPacket(client.connection, packet, (byte)-71);
         }

      }
   }

   /**
    * Null-safe ignore lookup: null gives false, otherwise ignoreList.containsIgnore decides.
    */
   final boolean isIgnoredName(DisplayName name) {
      return null == name?false:!this.ignoreList.containsIgnore(name, (short)-9797)?false:true;
   }

   final boolean containsIgnored(DisplayName name) {
      return null == name?false:!this.ignoreList.containsIgnore(name, (short)-957)?false:true;
   }

   /**
    * Same logic as isFriendOrSelf: the own name counts as a friend before the list is consulted.
    */
   final boolean isFriendSelfCheck(DisplayName name, boolean strict) {
      if(null == name) {
         return false;
      } else if(name.equals(WorldPosition.activeClient.getLocalName(-1475551860)) ^ true) {
         return !this.friendList.containsFriend(name, strict, 1434731230)?false:true;
      } else {
         return true;
      }
   }

   /**
    * Returns the given object's originY, decoded with its multiplier.
    */
   public static int getWorldId(Positioned positioned) {
      if(positioned==null) {
         positioned.getOriginY();
      }

      return positioned.originY * 920758671;
   }

   /**
    * Same reset as clearAll inside the exception wrapper; the status is set to zero before the
    * lists are emptied.
    */
   final void clearLists(int guard) {
      try {
         this.status = 0;
         this.friendList.clear(1880811801);
         this.ignoreList.reset(2000210642);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.af(" + ')');
      }
   }

   /**
    * Add-ignore request without a guard. It refuses when the list is full, for the own name, for
    * an existing ignore or for a friend, each with its own message.
    */
   final void addIgnoreByName(String username) {
      if(username == null) {
         return;
      }

      DisplayName name = new DisplayName(username, this.host);
      if(!name.hasKeyByte((byte) -15)) {
         return;
      }

      if(isIgnoreListFull(this, -446185883)) {
         StateManager.showMessage(ArrayMath.ignoreListFullMessage, 1128521927);
      } else {
         DisplayName localName = WorldPosition.activeClient.getLocalName(-1475551860);
         if(null != localName && localName.equals(name)) {
            StateManager.showMessage(ArrayMath.cannotIgnoreSelfMessage, 1709032435);
         } else {
            if(checkIgnored(this, name, -358804959)) {
               StateManager.showMessage(username + ArrayMath.alreadyIgnoredSuffix, -890086388);
               return;
            }

            if(this.checkFriendOrSelf(name, false, (byte)8)) {
               StateManager.showMessage(ArrayMath.friendIgnorePrefix + username + ArrayMath.friendIgnoreSuffix, -1278424631);
               return;
            }

            Packet packet = PacketBuilder.createPacket(PacketType.ADD_IGNORE_NAME, client.connection.host, (byte)-46);
            packet.buffer.writeByte(StringUtil.measureKey(username, 1275769841), -436937876);
            PacketBuffer2.writeCString(packet.buffer, username, -326153167);
            Network.sendPacket(client.connection, packet, (byte)-57);
         }

      }
   }

   /**
    * The 100-entry ignore capacity test once more.
    */
   final boolean ignoreListAtCapacity() {
      return !KeyedNodeTable.isFullIn(this.ignoreList, (short)-23741) && (this.ignoreList.size(1329163694) < 100 || client.loginState * -162349947 == 1)?false:true;
   }

   /**
    * Posts a RemovedFriend event carrying the Ignore entry found by name; nothing is posted when
    * no entry matches.
    */
   public void removeIgnoreEvent(String username, boolean notifyServer) {
      Ignore ignore = (Ignore)getIgnores().findByName(username);
      if(ignore != null) {
         WorldPosition.activeClient.getCallbacks().post(new RemovedFriend(ignore));
      }

   }

   /**
    * Posts a RemovedFriend event for the named Friend through the client callbacks, if the friend
    * list holds that name.
    */
   public void removeFriendEvent(String username) {
      Friend friend = (Friend)getFriends().findByName(username);
      if(friend != null) {
         WorldPosition.activeClient.getCallbacks().post(new RemovedFriend(friend));
      }

   }

   /**
    * Another copy of the 200-entry friend capacity test.
    */
   final boolean friendListLimitReached() {
      return !KeyedNodeTable.isFullIn(this.friendList, (short)-13018) && (this.friendList.size(-1720561653) < 200 || 1 == -162349947 * client.loginState)?false:true;
   }

   /**
    * Static ignore removal. It posts the event first, removes the name locally, clears the friend
    * cache, and sends REMOVE_IGNORE only when notifyServer is set.
    */
   public static void removeIgnore(SocialManager manager, String username, boolean notifyServer, int guard) {
      if(manager == null) {
         manager.requestRemoveIgnore(username, notifyServer, guard);
         return;
      }

      // The event is posted before validation, so it fires even when the name is then rejected.
      manager.removeIgnoreEvent(username, notifyServer);

      try {
         if(null == username) {
            return;
         }

         DisplayName name = new DisplayName(username, manager.host);
         if(!name.hasKeyByte((byte) -14)) {
            return;
         }

         // Cache flush and optional packet happen only when the ignore list really held the name.
         if(manager.ignoreList.removeByKey(name, (byte)121)) {
            client.friendCache.flushCache(-2042582183);
            if(notifyServer) {
               // Any guard other than -163646564 returns here, which skips both the packet and the
               // flushNetwork call below.
               if(guard != -163646564) {
                  return;
               }

               Packet packet = PacketBuilder.createPacket(PacketType.REMOVE_IGNORE, client.connection.host, (byte)4);
               packet.buffer.writeByte(StringUtil.measureKey(username, 1275769841), -2004330865);
               PacketBuffer2.writeCString(packet.buffer, username, -186933738);
               Network.sendPacket(client.connection, packet, (byte)-66);
            }
         }

         // Reached on every path that gets past name validation, except the early guard return
         // above.
         Network.flushNetwork((byte)0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.ay(" + ')');
      }
   }

   static final void printNameNotice(String username) {
      StateManager.showMessage(ArrayMath.namePrefix + username + ArrayMath.nameSuffix, 864327591);
   }

   /**
    * Friend removal without the event post; the same steps as removeFriendByName.
    */
   final void deleteFriend(String username) {
      if(username == null) {
         return;
      }

      DisplayName name = new DisplayName(username, this.host);
      if(!name.hasKeyByte((byte) 59)) {
         return;
      }

      if(this.friendList.removeByKey(name, (byte)84)) {
         client.friendCache.flushCache(-1013060166);
         Packet packet = PacketBuilder.createPacket(PacketType.REMOVE_FRIEND, client.connection.host, (byte)0);
         packet.buffer.writeByte(StringUtil.measureKey(username, 1275769841), -669369729);
         PacketBuffer2.writeCString(packet.buffer, username, 1020181512);
         Network.sendPacket(client.connection, packet, (byte)-91);
      }

      GameStateUtil.refreshAllWidgets(-1415556670);
   }

   /**
    * Static ignore capacity test in branch form. A full table gives true, under 100 entries gives
    * false, and otherwise the login-state rule decides. Guard values of 1732584193 or more throw
    * on that last path.
    */
   public static boolean isIgnoreListFull(SocialManager manager, int guard) {
      if(manager == null) {
         manager.ignoreListFull(guard);
      }

      try {
         if(KeyedNodeTable.isFullIn(manager.ignoreList, (short)3727)) {
            return true;
         } else if(manager.ignoreList.size(981563981) < 100) {
            return false;
         } else if(guard >= 1732584193) {
            throw new IllegalStateException();
         } else {
            // At 100 or more ignores, only a decoded login state of 1 lets another name be added.
            return client.loginState * -162349947 != 1;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.au(" + ')');
      }
   }

   /**
    * Both lists share the manager's Category. The status starts at zero, so isLoaded stays false
    * until a load stores the loaded value.
    */
   SocialManager(Category host) {
      this.host = host;
      this.friendList = new FriendList(host);
      this.ignoreList = new EntryCache(host);
   }

   /**
    * Public friend check; it passes guard 8 so checkFriendOrSelf never throws here.
    */
   public boolean isFriend(DisplayName name, boolean strict) {
      return checkFriendOrSelf(name, strict, (byte)8);
   }

   /**
    * Pushes a value onto one of three script stacks chosen by the decoded kind. A null kind
    * returns quietly when notCalled is -1612804245 and throws otherwise.
    */
   static void pushValueOfType2(ArrayKind baseType, Object value, int notCalled) {
      try {
         if(null == baseType) {
            if(notCalled == -1612804245) {
               return;
            }

            throw new IllegalStateException("pushValueOfType() failure - null baseVarType");
         }

         // Kind 0 goes to the long stack, 1 to the object stack and 2 to the int stack; any other
         // kind throws.
         switch(baseType.kind * -470758583) {
         case 0:
            // The stack counter is adjusted by its encoded step and decoded in the same
            // expression; the value goes at the decoded count minus one.
            ScriptStacks.longStack[(ScaleSorter.pendingCount += 12751911) * -2019452009 - 1] = ((Long)value).longValue();
            break;
         case 1:
            ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = value;
            break;
         case 2:
            ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = ((Integer)value).intValue();
            break;
         default:
            // Raised for kinds outside 0 to 2; the caller's value is not stored anywhere.
            throw new IllegalStateException("pushValueOfType() failure - unsupported type");
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.cr(" + ')');
      }
   }

   /**
    * Exposes the live friend list object itself, not a copy made here.
    */
   public FriendList getFriends() {
      return this.friendList;
   }

   // Returned flags: 4 once any step was taken, 1 when a row wrapped, 2 when the layout ran out.
   static int layoutText(Location3 location, int steps, RunListener listener, int guard) {
      try {
         // Bit flags built up over the loop and returned to the caller.
         int position = 0;
         // The layout gives the row width (decoded frameStep), the per-row limit and the row count
         // (decoded blendA).
         RunLayout layout = Location3.getLayout(location, (byte)-18);
         // With a positive width, the steps are reduced to the range 1..width: with width 10 and
         // 25 steps, (24/10)*10 = 20 is taken off, leaving 5. Here and throughout, guard values at
         // or below 90997017 throw.
         if(1177223175 * layout.frameStep > 0) {
            if(guard <= 90997017) {
               throw new IllegalStateException();
            }
            if(steps > 0) {
               if(guard <= 90997017) {
                  throw new IllegalStateException();
               }
               // Taking off whole rows keeps the final column the same while skipping the full
               // passes.
               steps -= 1177223175 * layout.frameStep * ((steps - 1) / (1177223175 * layout.frameStep));
            }
         }

         int baseX = location.getBaseX(-753938152);
         int baseY = location.getBaseY((byte)-74);

         // Each step moves one column right and sets flag 4.
         while(steps > 0) {
            if(guard <= 90997017) {
               throw new IllegalStateException();
            }
            --steps;
            ++baseX;
            position |= 4;
            // Once flag 2 is set, no more step callbacks are made.
            if((position & 2) == 0) {
               if(guard <= 90997017) {
                  throw new IllegalStateException();
               }
               if(listener != null) {
                  if(guard <= 90997017) {
                     throw new IllegalStateException();
                  }
                  listener.onStep(layout, baseX, (short) 31245);
               }
            }

            // The limit is read again on each step, so the layout's current value is always used.
            int limitPerRow = layout.getLimit(1428936629);
            // Passing the limit wraps to the next row: it sets flag 1 and moves the column back by
            // one row width.
            if(baseX >= limitPerRow) {
               if(guard <= 90997017) {
                  throw new IllegalStateException();
               }
               ++baseY;
               position |= 1;
               // For example, with width 10 and limit 10, column 10 wraps back to 0 on the next
               // row.
               baseX -= 1177223175 * layout.frameStep;
               // Reaching the decoded row count sets flag 2.
               if(baseY >= 1600628491 * layout.blendA) {
                  if(guard <= 90997017) {
                     throw new IllegalStateException();
                  }
                  position |= 2;
               }

               // After the wrap, a column that is negative or still at the limit is forced to 0
               // and flag 2 is set.
               if(baseX >= 0) {
                  if(guard <= 90997017) {
                     throw new IllegalStateException();
                  }

                  if(baseX >= limitPerRow) {
                     position |= 2;
                     baseX = 0;
                  }
               } else {
                  position |= 2;
                  baseX = 0;
               }

               // After a wrap that did not exhaust the layout, the listener also sees the new
               // column.
               if((position & 2) == 0) {
                  if(guard <= 90997017) {
                     throw new IllegalStateException();
                  }
                  if(null != listener) {
                     listener.onStep(layout, baseX, (short) 6602);
                  }
               }
            }
         }

         // The final position is written back even when flag 2 stopped the callbacks.
         location.setPosition(baseX, baseY, (byte)-43);
         return position;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.ae(" + ')');
      }
   }

   /**
    * Null-safe ignore check on the given manager. guard 1799837526 throws on the null-name and
    * found paths; any other guard returns normally.
    */
   public static boolean checkIgnored(SocialManager manager, DisplayName name, int guard) {
      if(manager == null) {
         return manager.isIgnoredChecked(name, guard);
      } else {
         try {
            if(name == null) {
               if(guard == 1799837526) {
                  throw new IllegalStateException();
               } else {
                  return false;
               }
            } else if(manager.ignoreList.containsIgnore(name, (short) -11255)) {
               if(guard == 1799837526) {
                  throw new IllegalStateException();
               } else {
                  return true;
               }
            } else {
               return false;
            }
         } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "bn.am(" + ')');
         }
      }
   }

   /**
    * Variant of the static removeIgnore. On success it calls clearCache instead of flushCache,
    * sends REMOVE_IGNORE_ALT, and finishes with flushNetworkAlt. The guard rule is the same: only
    * -163646564 lets the packet and the flush run.
    */
   public final void requestRemoveIgnore(String username, boolean notifyServer, int guard) {
      this.removeIgnoreEvent(username, notifyServer);

      try {
         if(null == username) {
            return;
         }

         DisplayName name = new DisplayName(username, this.host);
         if(!name.hasKeyByte((byte) -14)) {
            return;
         }

         if(this.ignoreList.removeByKey(name, (byte)121)) {
            // Cleared only after a successful local removal, the same as the flush in the static
            // form.
            client.friendCache.clearCache(-2042582183);
            if(notifyServer) {
               if(guard != -163646564) {
                  return;
               }

               Packet packet = PacketBuilder.createPacket(PacketType.REMOVE_IGNORE_ALT, client.connection.host, (byte)4);
               packet.buffer.writeByte(StringUtil.measureKey(username, 1275769841), -2004330865);
               PacketBuffer2.writeCString(packet.buffer, username, -186933738);
               Network.sendPacket(client.connection, packet, (byte)-66);
            }
         }

         // Skipped when the guard check above returns early.
         Network.flushNetworkAlt((byte)0);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.ay(" + ')');
      }
   }

   /**
    * Exposes the live ignore list object itself.
    */
   public EntryCache getIgnores() {
      return this.ignoreList;
   }

   /**
    * Instance form of isIgnoreListFull, with the same 100-entry and login-state rule and the same
    * guard threshold.
    */
   final boolean ignoreListFull(int guard) {
      try {
         if(!KeyedNodeTable.isFullIn(this.ignoreList, (short)3727)) {
            if(this.ignoreList.size(981563981) >= 100) {
               if(guard >= 1732584193) {
                  throw new IllegalStateException();
               } else {
                  return client.loginState * -162349947 != 1;
               }
            } else {
               return false;
            }
         } else {
            return true;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.au(" + ')');
      }
   }

   /**
    * Alternate add-ignore request, in the same order as addIgnore. It differs in its message
    * strings, its self comparison, its packet type and its length field.
    */
   final void requestAddIgnore(String username, byte guard) {
      try {
         if(username == null) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            return;
         }

         DisplayName name = new DisplayName(username, this.host);
         if(!name.hasKeyByte((byte) 16)) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            return;
         }

         if(isIgnoreListFull(this, -1311254595)) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            StateManager.showMessage(ArrayMath.ignoreListFullMessageAlt, -80088922);
            return;
         }

         DisplayName localName = WorldPosition.activeClient.getLocalName(-1475551860);
         if(null != localName) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            // Compares with keyEqualsAlt rather than equals, so the self test can match names
            // differently from addIgnore.
            if(localName.keyEqualsAlt(name)) {
               if(guard == 0) {
                  throw new IllegalStateException();
               }

               StateManager.showMessage(ArrayMath.cannotIgnoreSelfMessageAlt, -1860421895);
               return;
            }
         }

         if(checkIgnored(this, name, -1008014382)) {
            if(guard == 0) {
               throw new IllegalStateException();
            }

            StateManager.showMessage(username + ArrayMath.alreadyIgnoredSuffixAlt, 1810458936);
            return;
         }

         if(this.checkFriendOrSelf(name, false, (byte)8)) {
            StateManager.showMessage(ArrayMath.friendIgnorePrefixAlt + username + ArrayMath.friendIgnoreSuffixAlt, -120593126);
            return;
         }

         Packet packet = PacketBuilder.createPacket(PacketType.ADD_IGNORE_ALT, client.connection.host, (byte)62);
         // Writes the measured key length with writeIntLE rather than as a single byte, so this
         // packet's layout differs from ADD_IGNORE_NAME.
         packet.buffer.writeIntLE(StringUtil.measureKey(username, 1275769841), -1389264562);
         PacketBuffer2.writeCString(packet.buffer, username, -1437595629);
         Network.sendPacket(client.connection, packet, (byte)-90);
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.aw(" + ')');
      }
   }

   /**
    * Instance form of checkIgnored: null gives false, guard 1799837526 throws on the null and
    * found paths, and otherwise containsIgnore decides.
    */
   final boolean isIgnoredChecked(DisplayName name, int guard) {
      try {
         if(name == null) {
            if(guard == 1799837526) {
               throw new IllegalStateException();
            } else {
               return false;
            }
         } else if(this.ignoreList.containsIgnore(name, (short) -11255)) {
            if(guard == 1799837526) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            return false;
         }
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrap(e, "bn.am(" + ')');
      }
   }

   /**
    * Whether the name is on the manager's ignore list; a null name never is.
    */
   public static boolean isIgnored(SocialManager manager, DisplayName name, int guard) {
      // Forwards the guard unchanged, so guard 1799837526 makes checkIgnored throw instead of
      // returning.
      return checkIgnored(manager, name, guard);
   }
}
