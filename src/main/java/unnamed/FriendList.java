package unnamed;

/**
 * The friends list: FriendNode entries held by name (and by previous name), filled from the
 * server's friend-list packets. A friend who comes onto a world or leaves all worlds while
 * already listed is also queued in list as a WorldLogin, for the logged-in and logged-out notices
 * that SocialManager writes after five seconds.
 */
public class FriendList extends KeyedNodeTable {

   /**
    * The table holds up to this many entries; the 200 cap of SocialManager applies below it.
    */
   static final int CAPACITY = 400;

   /** Name format of the host, used for every name read into the list. */
   final Category format;

   /**
    * Queue of pending WorldLogin notices, oldest first.
    */
   public final LinkedIterator list = new LinkedIterator();

   /** Counts down once per update, so a later update gets a lower team value. */
   int sequence = 0;

   public FriendList(Category format) {
      super(CAPACITY);
      this.format = format;
   }

   /**
    * Number of friends held.
    */
   public int size(int guard) {
      return this.getCount();
   }

   /**
    * The friend held under this name or under it as a previous name, or null.
    */
   public NamedEntry getEntry(NameKey name, int guard) {
      return this.getOrFind(name);
   }

   /**
    * Whether the name is a friend; with online set, only a friend who is on a world counts.
    */
   public boolean containsFriend(NameKey name, boolean online, int guard) {
      FriendNode friend = (FriendNode)this.getOrFind(name);
      return friend != null && (!online || friend.isOnline(1588678736));
   }

   public boolean removeByKey(NameKey name, byte guard) {
      return this.removeByKeyInst(name);
   }

   public void clear(int guard) {
      this.clear();
      this.list.clear();
   }

   /**
    * Reads friend records until the buffer position reaches end. Each record is a type byte (bit 0:
    * the previous name may already be in the list), the name, the previous name, the world as an
    * unsigned short (0 = offline) and the rank byte. Names merge as in the ignore list
    * (EntryCache): a record whose previous name is held under another entry renames that entry, or
    * drops it when the new name is held as well. New names are added while the table has room.
    */
   public void loadFrom(PacketBuffer2 buffer, int end, int guard) {
      while (buffer.pos * -288102741 < end) {
         boolean renamed = (PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663) & 1) != 0;
         DisplayName name = new DisplayName(buffer.readCString(1350502933), this.format);
         DisplayName previous = new DisplayName(buffer.readCString(624640429), this.format);
         int world = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
         byte rank = buffer.readByte(-1742473795);
         if (!name.hasKeyByte((byte)49)) {
            throw new IllegalStateException();
         }

         FriendNode friend = (FriendNode)this.getByKey(name, (byte)-110);
         if (renamed) {
            FriendNode old = (FriendNode)this.getByKey(previous, (byte)-29);
            if (old != null && old != friend) {
               if (friend != null) {
                  this.removeNode(old, -2056816299);
               } else {
                  friend = old;
               }
            }
         }

         if (friend != null) {
            this.updateNode(friend, name, previous, 581464824);
            // A change between no world and a world is a login or a logout.
            if (friend.getWorldIndex(0) > 0 != world > 0) {
               this.list.addLast(new WorldLogin(name, world));
            }
         } else {
            if (this.getCount() >= CAPACITY) {
               continue;
            }

            friend = (FriendNode)KeyedNodeTable.createEntry(this, name, previous, (byte)-105);
         }

         friend.setWorldTeam(world, --this.sequence, (byte)0);
         friend.rank = rank * 902432101;
      }
   }

   @Override
   NamedEntry createNode() {
      return new FriendNode();
   }

   @Override
   NamedEntry createNodeAlt() {
      return new FriendNode();
   }

   @Override
   NamedEntry newNodeAt(int guard) {
      return new FriendNode();
   }

   @Override
   NamedEntry[] createNodeArray(int length) {
      return new FriendNode[length];
   }

   @Override
   NamedEntry[] newNodeArray(int length, byte guard) {
      return new FriendNode[length];
   }

   @Override
   NamedEntry createEmptyNode() {
      return new FriendNode();
   }
}
