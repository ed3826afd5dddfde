package unnamed;

/**
 * What the world state (WorldState) keeps of one player: the player's option type (OptionTypes)
 * and status.
 */
public class PlayerRecord {

   /** Id of the player's option type. */
   int typeId;

   PlayerStatus status = PlayerStatus.NONE;

   public PlayerStatus getStatus(byte guard) {
      return this.status;
   }
}
