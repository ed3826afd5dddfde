package unnamed;

/**
 * A movement speed as player sync, the NPC sync and the click handling name it; the constants
 * (FIRST to FOURTH, ROUTED, DIRECT) are declared in MoveType.
 */
public class MoveMode extends MoveType {

   /** The radio-button sprite of the title screen (a stray holder placed here). */
   static Config3 radioSprite;

   MoveMode(int speed) {
      super(speed);
   }

   public int ordinal() {
      return this.speed == 127 ? 3 : this.speed;
   }
}
