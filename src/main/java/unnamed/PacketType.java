/*
 * Keeps one shared instance per outgoing packet kind as a static constant, each pairing the opcode
 * with the body size. Senders pass a constant to PacketBuilder.create, which builds the packet
 * from it. A separate static helper packs script resource keys from an id and a key value.
 */
package unnamed;

/**
 * Kinds of client-to-server packets: the opcode that goes out masked by the cipher, and the size
 * of the body after it. A size of -1 means the body starts with a length byte, -2 with a length
 * short; the senders write that length themselves.
 */
public class PacketType {

   /**
    * Fixed-size kinds carry exactly size bytes after the opcode; a walk packet, for example, has
    * 3.
    */
   public static final PacketType WALK_TO = new PacketType(0, 3);
   public static final PacketType WALK_TO_OP = new PacketType(1, 3);
   public static final PacketType ITEM_USE = new PacketType(2, 3);
   public static final PacketType ITEM_DROP = new PacketType(3, 3);
   public static final PacketType ITEM_CLICK = new PacketType(4, 3);
   /**
    * TYPE_PRIMARY and TYPE_SECONDARY differ only in their ids and body sizes, 9 and 10 bytes.
    */
   public static final PacketType TYPE_PRIMARY = new PacketType(5, 9);
   public static final PacketType TYPE_SECONDARY = new PacketType(6, 10);
   /**
    * Variable kinds such as chat carry -1, so the sender writes one length byte before the body.
    */
   public static final PacketType CHAT = new PacketType(7, -1);
   public static final PacketType TEXT_MESSAGE = new PacketType(8, -1);
   public static final PacketType chat = new PacketType(9, -1);
   public static final PacketType command = new PacketType(10, -1);
   public static final PacketType SETTINGS = new PacketType(11, -1);
   public static final PacketType SET_WINDOW_MODE = new PacketType(12, 5);
   /**
    * Size 0: the packet is the opcode alone, with no body.
    */
   public static final PacketType IDLE = new PacketType(13, 0);
   /** The idle packet under the name FriendsChatMemberImpl.handleIdleTimeout sends it by. */
   public static final PacketType idleTimeout = IDLE;
   /**
    * Ids run one after another from 0, except that no constant here takes 14; idleTimeout only
    * aliases 13.
    */
   public static final PacketType friendChatSend = new PacketType(15, 9);
   public static final PacketType SYNC = new PacketType(16, 4);
   public static final PacketType SET_SKYBOX_COLOR = new PacketType(17, 4);
   public static final PacketType PLAYER_OPTION_1 = new PacketType(18, 3);
   public static final PacketType PLAYER_OPTION_4 = new PacketType(19, 3);
   public static final PacketType PLAYER_OPTION_6 = new PacketType(20, 3);
   public static final PacketType PLAYER_OPTION_7 = new PacketType(21, 3);
   /**
    * Clan packets, like the friend and ignore list ones below, have variable bodies.
    */
   public static final PacketType CLAN_UPDATE = new PacketType(22, -1);
   public static final PacketType CLEAR_ENTITIES = new PacketType(23, 0);
   public static final PacketType CLAN_MEMBER_ACTION = new PacketType(24, -1);
   public static final PacketType GROUND_ITEM_OPTION_1 = new PacketType(25, 8);
   public static final PacketType GROUND_ITEM_OPTION_2 = new PacketType(26, 8);
   public static final PacketType GROUND_ITEM_OPTION_3 = new PacketType(27, 8);
   public static final PacketType GROUND_ITEM_OPTION_4 = new PacketType(28, 8);
   public static final PacketType GROUND_ITEM_OPTION_5 = new PacketType(29, 8);
   public static final PacketType MENU_ACTION_A = new PacketType(30, 7);
   public static final PacketType MENU_ACTION_B = new PacketType(31, 7);
   public static final PacketType MENU_ACTION_C = new PacketType(32, 7);
   public static final PacketType MENU_ACTION_D = new PacketType(33, 7);
   public static final PacketType MENU_ACTION_E = new PacketType(34, 7);
   public static final PacketType ADD_FRIEND = new PacketType(35, -1);
   public static final PacketType REMOVE_FRIEND = new PacketType(36, -1);
   public static final PacketType FRIEND_NAME_NUMBER = new PacketType(37, -1);
   public static final PacketType ADD_IGNORE_NAME = new PacketType(38, -1);
   public static final PacketType ADD_IGNORE_ALT = new PacketType(39, -1);
   public static final PacketType REMOVE_IGNORE = new PacketType(40, -1);
   public static final PacketType REMOVE_IGNORE_ALT = new PacketType(41, -1);
   public static final PacketType CHAT_MODES = new PacketType(42, 3);
   public static final PacketType REPORT_ABUSE = new PacketType(43, -1);
   public static final PacketType PRIVATE_MESSAGE = new PacketType(44, -1);
   public static final PacketType SCENE_UPDATE = new PacketType(45, -1);
   /**
    * The numbers in the OP_ names are not the opcodes: OP_01 goes out as 46. The names skip
    * numbers such as 17 and 21 while the ids stay consecutive.
    */
   public static final PacketType OP_01 = new PacketType(46, 11);
   public static final PacketType OP_02 = new PacketType(47, 3);
   public static final PacketType OP_03 = new PacketType(48, 3);
   public static final PacketType OP_04 = new PacketType(49, 11);
   public static final PacketType OP_05 = new PacketType(50, 9);
   public static final PacketType OP_06 = new PacketType(51, 3);
   public static final PacketType OP_07 = new PacketType(52, 11);
   public static final PacketType OP_08 = new PacketType(53, 3);
   public static final PacketType OP_09 = new PacketType(54, 1);
   public static final PacketType OP_10 = new PacketType(55, 3);
   public static final PacketType OP_11 = new PacketType(56, 4);
   public static final PacketType OP_12 = new PacketType(57, 16);
   public static final PacketType OP_13 = new PacketType(58, 9);
   public static final PacketType OP_14 = new PacketType(59, 3);
   public static final PacketType OP_15 = new PacketType(60, 3);
   public static final PacketType OP_16 = new PacketType(61, 3);
   public static final PacketType OP_18 = new PacketType(62, 3);
   public static final PacketType OP_19 = new PacketType(63, 15);
   public static final PacketType OP_20 = new PacketType(64, 3);
   public static final PacketType OP_22 = new PacketType(65, 11);
   public static final PacketType OP_23 = new PacketType(66, 15);
   public static final PacketType OP_24 = new PacketType(67, 2);
   public static final PacketType OP_25 = new PacketType(68, 13);
   public static final PacketType OP_26 = new PacketType(69, 6);
   public static final PacketType OP_27 = new PacketType(70, 3);
   public static final PacketType OP_28 = new PacketType(71, 3);
   public static final PacketType OP_30 = new PacketType(72, 3);
   public static final PacketType OP_ACTION_2 = new PacketType(73, 15);
   /**
    * Names ending in an action number still take the next consecutive id, here 74, with a two-byte
    * body.
    */
   public static final PacketType OP_ACTION_1002 = new PacketType(74, 2);
   public static final PacketType OP_ACTION_1013 = new PacketType(75, 2);
   /**
    * This is the one kind here with size -2, so its sender writes a two-byte length ahead of the
    * body.
    */
   public static final PacketType COMPONENT_ARGS = new PacketType(76, -2);

   /** Opcode, sent masked with the connection's cipher. */
   public final int id;
   /** Body length in bytes, or -1 / -2 for a body led by a length byte / short. */
   public final int size;

   /**
    * The constructor is package-private, so only code in this package can make new kinds; id and
    * size are final and never change after construction.
    */
   PacketType(int id, int size) {
      this.id = id;
      this.size = size;
   }

   /**
    * The resource key of a script kept for one key value: the id plus the key value shifted by 8,
    * the same packing as the script loader's fallback keys (id + (-2 << 8) and so on).
    */
   static int lookupKey(int key, int id, int guard) {
      // The id fills the low 8 bits and the key the bits above, with no masking: key -2 and id 5
      // give 5 + (-512) = -507. Keys stay distinct only while id is below 256, and guard is not
      // read.
      return id + (key << 8);
   }
}
