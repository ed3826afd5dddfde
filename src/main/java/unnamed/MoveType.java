package unnamed;

/**
 * Movement speed of an actor's steps. The constants are MoveMode instances (MoveMode is the name
 * player sync and the NPC sync use for the same value): FIRST to THIRD are the speeds with ids 0
 * to 2 (crawl, walk, run) and FOURTH the teleport (id 127 in the update block). A player record
 * names the walk its DEFAULT, and WALK is the constant its movement compares with to place a
 * player at once (the teleport). ROUTED and DIRECT say whether a click is routed around
 * obstacles. NPC sync steps with SECOND, THIRD and FIRST (walk, run, crawl).
 */
public class MoveType implements Indexed {

   public static final MoveMode FIRST = new MoveMode(0);
   public static final MoveMode SECOND = new MoveMode(1);
   public static final MoveMode THIRD = new MoveMode(2);
   public static final MoveMode FOURTH = new MoveMode(127);
   public static final MoveMode ROUTED = new MoveMode(4);
   public static final MoveMode DIRECT = new MoveMode(5);
   public static final MoveMode DEFAULT = SECOND;
   public static final MoveMode WALK = FOURTH;
   public static final MoveMode RUN = THIRD;

   final int speed;

   MoveType(int speed) {
      this.speed = speed;
   }

   @Override
   public int getId(int guard) {
      return this.speed;
   }
}
