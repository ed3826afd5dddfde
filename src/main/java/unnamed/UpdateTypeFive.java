package unnamed;

/**
 * Type 5 of the clan-channel update records (see UpdateBlock): one member's details change. The
 * record names the member by index (unsigned short) and holds the rank byte and the
 * unsigned-short world, as a member record of the channel does.
 * <p>
 * The class also holds two archives: the fonts archive the text-measuring script ops read, and
 * an archive whose cache is flushed with the others.
 */
public class UpdateTypeFive extends Clamp {

   static Adapter fonts;
   static Adapter archive;

   final UpdateBlock owner;
   /** The member's index in the channel's member list. */
   int memberIndex;
   byte rank;
   int world;

   UpdateTypeFive(UpdateBlock owner) {
      this.owner = owner;
   }

   @Override
   void readSlotFull(PacketBuffer2 buffer, int guard) {
      this.memberIndex = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.rank = buffer.readByte(guard);
      this.world = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
   }

   @Override
   void removeFromChannel(ClanChannel2 channel, int guard) {
      ClanChannelMemberImpl member = (ClanChannelMemberImpl) channel.members.get(this.memberIndex);
      member.rankIndex = this.rank;
      member.worldId = this.world * -1581772209;
      channel.sortedIndices = null;
   }
}
