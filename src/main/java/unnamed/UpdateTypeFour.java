package unnamed;

/**
 * Type 4 of the clan-channel update records (see UpdateBlock): the channel's own settings change.
 * The record holds them as the channel's full record (ClanChannel2.readChannelData) does: the
 * name, then minRank and rankLevel bytes.
 * <p>
 * The class also holds a static helper of the region rebuild and a definition cache that is
 * emptied with the others (TileItemImpl.clearCaches).
 */
public class UpdateTypeFour extends Clamp {

   static final LruCache cache = new LruCache(64);

   final UpdateBlock owner;
   String name;
   byte minRank;
   byte rankLevel;

   UpdateTypeFour(UpdateBlock owner) {
      this.owner = owner;
   }

   @Override
   void readSlotFull(PacketBuffer2 buffer, int guard) {
      this.name = buffer.readCString(guard);
      this.minRank = buffer.readByte(guard);
      this.rankLevel = buffer.readByte(guard);
   }

   @Override
   void removeFromChannel(ClanChannel2 channel, int guard) {
      channel.name = this.name;
      channel.minRank = this.minRank;
      channel.rankLevel = this.rankLevel;
   }

   static void clearCache(byte guard) {
      cache.clear();
   }

   /**
    * The zone x of a template-chunk entry of the region rebuild: a 26-bit value holding plane (bits
    * 24-25), zone x (bits 14-23), zone y (bits 3-13, see Opcode.extractBits) and rotation (bits 1-2).
    */
   public static int unpackX(int packed, int guard) {
      return packed >> 14 & 1023;
   }
}
