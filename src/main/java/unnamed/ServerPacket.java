package unnamed;

/**
 * Kinds of server-to-client zone update packets that {@link PacketHandler#dispatchPacket} decodes:
 * the opcode and the size of the body that the decoder reads (-2 means the body is led by a
 * length short). The client-to-server side is {@link PacketType}.
 */
public class ServerPacket {

   /** The kinds by opcode, as the client's packet read looks them up; each kind enters itself. */
   public static final ServerPacket[] BY_ID = new ServerPacket[256];

   /** Packed tile, int, unsigned short. */
   public static final ServerPacket OBJ_SPAWN = new ServerPacket(0, 7);
   /** Offset byte, two shorts, packed tile, three shorts, four bytes. */
   public static final ServerPacket PLAYER_UPDATE = new ServerPacket(1, 14);
   /** Short, negated byte, packed tile. */
   public static final ServerPacket OBJ_REMOVE = new ServerPacket(2, 4);
   /** Short, packed tile, two shorts, int, three shorts. */
   public static final ServerPacket OBJ_ANIM = new ServerPacket(3, 17);
   /** Packed tile, byte, type and rotation, short, label count and up to five labels. */
   public static final ServerPacket MAP_LABEL = new ServerPacket(4, -2);
   /** Short, type and rotation, packed tile. */
   public static final ServerPacket OBJ_CHANGE = new ServerPacket(5, 4);
   /** Packed tile, type and rotation. */
   public static final ServerPacket OBJ_SHOW = new ServerPacket(6, 2);
   /** Int, short, packed tile. */
   public static final ServerPacket OBJ_ANIMATE = new ServerPacket(7, 7);
   /** Int, packed tile, int, short. */
   public static final ServerPacket OBJ_SOUND = new ServerPacket(8, 11);
   /** Medium, byte, packed tile, packed target int, four shorts, medium, two shorts. */
   public static final ServerPacket OBJ_FLAG = new ServerPacket(9, 24);
   /** Short, negated byte, packed tile, four bytes. */
   public static final ServerPacket OBJ_SPAWN_TYPED = new ServerPacket(10, 7);
   /** Short, packed tile, short, height byte. */
   public static final ServerPacket OBJ_MODEL = new ServerPacket(11, 6);
   /** Byte, short, flag byte, short, byte, packed tile, int, short. */
   public static final ServerPacket OBJ_EFFECT = new ServerPacket(12, 14);

   /**
    * The local player's start (the bit section that PlayerSync.readLocalPlayers reads), then the
    * base tile, region count and region grid (RandomSeedLoader.loadPlayerState).
    */
   public static final ServerPacket REGION_REBUILD = new ServerPacket(13, -2);
   /**
    * The base tile (scene x, scene y bytes) of the zone that the zone updates after it add their
    * tile offsets to (SceneBaseX, SceneBaseY, as PacketHandler.dispatchPacket reads them).
    */
   public static final ServerPacket ZONE_BASE = new ServerPacket(21, 2);
   /** The player update: bit passes, then extended blocks (PlayerSync.readPlayerSync). */
   public static final ServerPacket PLAYER_SYNC = new ServerPacket(14, -2);
   /** The NPC update of the local world view (Phase.readSceneUpdates). */
   public static final ServerPacket NPC_SYNC = new ServerPacket(15, -2);
   /** Chat type byte, sender and text C-strings (FriendActions.logMessage); -1: led by a length byte. */
   public static final ServerPacket CHAT_LINE = new ServerPacket(16, -1);
   /** Friend records (FriendList.loadFrom) to the end of the body, loaded into SocialManager. */
   public static final ServerPacket FRIENDS_LIST = new ServerPacket(17, -2);

   /**
    * The friends chat the local player is in (FriendsChatImpl.readMembers): owner C-string, the
    * chat's name as a base-37 long, kick rank byte, member count as a smart minus one (-1 keeps
    * the members), then per member its name C-string, world short, rank byte and a C-string
    * that is skipped. An empty body: the player is in no friends chat.
    */
   public static final ServerPacket FRIENDS_CHAT = new ServerPacket(40, -2);
   /**
    * One friends chat member joins, changes or leaves (FriendsChatImpl.updateMember): name
    * C-string, world short, rank byte (-128 leaves, on a world match), then for any other rank
    * a C-string that is skipped. Led by a length byte.
    */
   public static final ServerPacket FRIENDS_CHAT_MEMBER = new ServerPacket(41, -1);
   /**
    * A clan channel: the slot byte (client.clanChannels), then the channel (ClanChannel2): flags
    * byte (1 a long before each member, 2 display names, 4 a version byte follows), channel id
    * long, key long, name C-string, a boolean byte, two rank bytes, member count short, per member
    * the flag 1 long, its name C-string, rank byte, world short and from version 3 a boolean
    * byte. The slot byte alone: the slot is left.
    */
   public static final ServerPacket CLAN_CHANNEL = new ServerPacket(42, -2);
   /**
    * Member changes of a clan channel: the slot byte, then the update block (UpdateBlock): the
    * channel id and key longs, then typed records (1 joins, 2 to 5 the other changes, each its
    * own fields) up to a 0 type byte.
    */
   public static final ServerPacket CLAN_CHANNEL_DELTA = new ServerPacket(43, -2);
   /**
    * Ignore list records to the end of the body (EntryCache.decodeEntries): a type byte; type 4
    * removes the name C-string that follows, any other type adds or renames with name, previous
    * name and a skipped C-string (bit 0: the previous name may be listed).
    */
   public static final ServerPacket IGNORE_LIST = new ServerPacket(44, -2);
   /**
    * One Grand Exchange offer slot (client.offers): slot byte, then the offer (GeOffer): state
    * and sell flags byte, item short, price, total, sold and spent ints.
    */
   public static final ServerPacket GE_OFFER = new ServerPacket(45, 20);
   /**
    * The Grand Exchange trade history (SortableEntryList into ExchangeHistory.history): version
    * short, sort flag byte, count short, per trade its world short, time long and an offer as
    * GE_OFFER writes it after the slot.
    */
   public static final ServerPacket GE_HISTORY = new ServerPacket(46, -2);
   /**
    * The world entities of the local view (FriendsChatMemberImpl.readFriendsChat): a byte, how many
    * of the entities the view lists are kept; for each kept one a code byte (0 removes it; 1 keeps
    * its tile; 2 and above are followed by a tile update, PacketWriter.readTile: a flags byte, then
    * x and z unsigned shorts (bit 1), height short (bit 2), orientation unsigned short (bit 4)),
    * then an update mask byte and its blocks (ActorSync.applyUpdate: bit 2 a byte stored 128 -
    * value, bit 1 the sequence id as a little-endian unsigned short, 65535 none, and its delay as a
    * byte stored negated). Then, to the end of the body, new entities: the id as an unsigned
    * short (at revision 237 and later; below, one less than the id), the definition id short, the
    * move type, the view size (high and low nibble, 8 tiles a unit) and the update mask as negated
    * bytes, the tile update, the mask's blocks.
    */
   public static final ServerPacket WORLD_ENTITY_SYNC = new ServerPacket(18, -2);
   /**
    * A region grid around a chunk (ClanMember.processPacket): a force byte (1 forces), the chunk x
    * as an unsigned short, the chunk y as a short, then the grid that MapRegion.readRegionData
    * reads: the region count (unsigned short) and 4 x 13 x 13 bits (1, then a 26-bit zone, for a
    * filled one; 0 for an empty one) to the byte's end.
    */
   public static final ServerPacket REGION_GRID = new ServerPacket(19, -2);
   /**
    * A region grid with its keys (TileLocation.readPlayerInfo): the chunk y as a little-endian
    * short, the chunk x as an int, a force byte (1 forces), then the grid that MapRegion.readFull
    * reads: the region count, the 4 x 13 x 13 bits as in REGION_GRID, then four key ints a region.
    */
   public static final ServerPacket REGION_GRID_KEYS = new ServerPacket(20, -2);


   /**
    * Play a song: the song's group in the music archive, unsigned short (65535: none), opened at
    * the music volume of the preferences (SortableEntryList.queueOpenEvent).
    */
   public static final ServerPacket PLAY_SONG = new ServerPacket(50, 2);
   /**
    * Play a sound effect: sound id unsigned short, loops byte, delay unsigned short, queued with
    * no position (SoundQueue.tryQueueSound, which posts SoundEffectPlayed).
    */
   public static final ServerPacket SOUND_EFFECT = new ServerPacket(51, 5);
   /**
    * Play an area sound in the current world view: sound id unsigned short, scene tile x and y
    * bytes, range byte (tiles), loops byte, delay unsigned short (SoundQueue.playSound, which posts
    * AreaSoundEffectPlayed).
    */
   public static final ServerPacket AREA_SOUND = new ServerPacket(52, 8);
   /**
    * Stop the music: delay ticks unsigned short, fade-out ticks unsigned short; both 0 stop it at
    * once (EffectsController.reset: the playlist's delay, fade-out and stop tasks).
    */
   public static final ServerPacket STOP_SONG = new ServerPacket(53, 4);
   /** The root interface: group id (short) (SceneRenderer.setWidgetPosition). */
   public static final ServerPacket IF_OPEN_TOP = new ServerPacket(30, 2);
   /** A sub-interface opened in a component: component id (int), group id (short), modal mode (byte) (SceneRenderer.openWidget). */
   public static final ServerPacket IF_OPEN_SUB = new ServerPacket(31, 7);
   /** The sub-interface open in a component closed: component id (int) (SceneRenderer.closeWidget). */
   public static final ServerPacket IF_CLOSE_SUB = new ServerPacket(32, 4);
   /** The sub-interface open in one component moved to another: from and to component ids (ints) (SceneRenderer.swapComponents). */
   public static final ServerPacket IF_MOVE_SUB = new ServerPacket(33, 8);
   /** A component's text: component id (int), then the text C-string (IndexedEntry.readElementField); -1: led by a length byte. */
   public static final ServerPacket IF_SET_TEXT = new ServerPacket(34, -1);


   /** Opcode, received masked with the connection's cipher. */
   public final int id;
   /** Body length in bytes, or -2 for a body led by a length short. */
   public final int size;

   ServerPacket(int id, int size) {
      this.id = id;
      this.size = size;
      BY_ID[id] = this;
   }

   /**
    * The dynamic loc table of the scene on the given level and tile with the given rotation
    * entry, or null; the same match as {@link GameUtils#addOrUpdateEntry} makes before it adds one.
    */
   static StringTable findTable(Scene scene, int level, int x, int y, int rotationEntry, int guard) {
      LinkedList2 tables = scene.tables;
      for (StringTable node = (StringTable) LinkedList2.first(tables); node != null; node = (StringTable) tables.next()) {
         if (node.width * 1498803255 == level && node.originX * -1851770009 == x && node.nameCount * -1540718645 == y
               && node.enabledFlags * 1817906715 == rotationEntry) {
            return node;
         }
      }
      return null;
   }
}
