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
   /** The player update: bit passes, then extended blocks (PlayerSync.readPlayerSync). */
   public static final ServerPacket PLAYER_SYNC = new ServerPacket(14, -2);
   /** The NPC update of the local world view (Phase.readSceneUpdates). */
   public static final ServerPacket NPC_SYNC = new ServerPacket(15, -2);
   /** Chat type byte, sender and text C-strings (FriendActions.logMessage); -1: led by a length byte. */
   public static final ServerPacket CHAT_LINE = new ServerPacket(16, -1);
   /** Friend records (FriendList.loadFrom) to the end of the body, loaded into SocialManager. */
   public static final ServerPacket FRIENDS_LIST = new ServerPacket(17, -2);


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
