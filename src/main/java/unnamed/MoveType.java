package unnamed;

/**
 * Movement type of queued moves and of an actor's move history.
 */
public class MoveType {

   public static final MoveType DEFAULT = new MoveType(-1);
   public static final MoveType WALK = new MoveType(1);
   public static final MoveType RUN = new MoveType(2);

   final int speed;

   MoveType(int speed) {
      this.speed = speed;
   }
}
