package unnamed;

/**
 * The local player's team, as the minimap compares it with the other players' teams.
 */
public class Utils {

   /**
    * The local player's team, or 0 (no team) while there is no local player.
    */
   static int getLocalTeam(byte guard) {
      PlayerEntity local = PlayerList.localPlayer;
      return local == null ? 0 : local.team * 1255807661;
   }
}
