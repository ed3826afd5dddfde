package unnamed;

/**
 * Type 1 of the clan-channel update records (see UpdateBlock): a member joins the channel. The
 * record holds the member as the channel's own member list holds one: an optional display name
 * (a zero byte for none), the rank byte and the unsigned-short world.
 * <p>
 * The class also holds the slot of the item selected for a use-on menu option (tickCount), which
 * the menu action packets send.
 */
public class UpdateTypeOne extends Clamp {

   /** The selected item's slot; stored encoded: reads multiply by -1762975523, writes by 863811445. */
   static int tickCount;

   final UpdateBlock owner;
   String displayName;
   byte rank;
   int world;

   UpdateTypeOne(UpdateBlock owner) {
      this.owner = owner;
   }

   @Override
   void readSlotFull(PacketBuffer2 buffer, int guard) {
      this.displayName = buffer.readNullableCString(guard);
      this.rank = buffer.readByte(guard);
      this.world = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
   }

   @Override
   void removeFromChannel(ClanChannel2 channel, int guard) {
      ClanChannelMemberImpl member = new ClanChannelMemberImpl();
      if (this.displayName != null) {
         member.nameSource = new DisplayName(this.displayName);
      }
      member.rankIndex = this.rank;
      member.worldId = this.world * -1581772209;
      channel.addMember(member, guard);
   }
}
