package unnamed;

/**
 * Type 2 of the clan-channel update records (see UpdateBlock): one member takes a new display
 * name. The record names the member by index (unsigned short) and holds the name as the member
 * records do (a zero byte for none).
 * <p>
 * The class also holds the handler of the typed location spawns of the zone packets (instance) and
 * the refresh of a ground-item tile.
 */
public class Landscape extends Clamp {

   /** Applies the typed location spawns (PacketHandler, OBJ_SPAWN_TYPED). */
   static final Landscape instance = new Landscape(null);

   final UpdateBlock owner;
   /** The member's index in the channel's member list. */
   int memberIndex;
   String displayName;

   Landscape(UpdateBlock owner) {
      this.owner = owner;
   }

   @Override
   void readSlotFull(PacketBuffer2 buffer, int guard) {
      this.memberIndex = PacketBuffer2.readUnsignedShortStatic(buffer, 431102802);
      this.displayName = buffer.readNullableCString(guard);
   }

   @Override
   void removeFromChannel(ClanChannel2 channel, int guard) {
      ClanChannelMemberImpl member = (ClanChannelMemberImpl) channel.members.get(this.memberIndex);
      member.nameSource = this.displayName == null ? null : new DisplayName(this.displayName);
      channel.sortedIndices = null;
   }

   /**
    * Adds a location of the given shape (0..22; its scene layer from client.rotationTable) and
    * rotation at a tile of the current area, as OBJ_CHANGE does. The world view must be the current
    * one; the last two packet values are not needed for the placement.
    */
   void apply(int worldId, int id, int x, int y, int shape, int rotation, int extra, int extra2, int guard) {
      Scene scene = GameContext.current;
      if (scene == null || scene.worldId * -982008075 != worldId || shape >= client.rotationTable.length) {
         return;
      }
      int level = client.plane * -1209592671 == -1 ? scene.level * -634207825 : client.plane * -1209592671;
      LazyValue.addLocation(level, x, y, shape, rotation & 3, client.rotationTable[shape], id, -1761423722);
   }

   /** Redraws the ground-item pile of a tile of the current area after its list changed. */
   static void clearTile(int plane, int x, int y, int guard) {
      Renderer.refreshTile((PathInfo) GameContext.current, plane, x, y, 1808967519);
   }
}
