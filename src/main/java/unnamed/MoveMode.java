package unnamed;

/**
 * Movement speed of an actor's queued steps. FIRST to FOURTH are the per-player default modes by
 * ordinal (player sync); ROUTED and DIRECT say whether a click is routed around obstacles; the NPC
 * step types of NPC sync are ae, az and ah.
 */
public class MoveMode {

   public static final MoveMode FIRST = new MoveMode(0);
   public static final MoveMode SECOND = new MoveMode(1);
   public static final MoveMode THIRD = new MoveMode(2);
   public static final MoveMode FOURTH = new MoveMode(3);
   public static final MoveMode ROUTED = new MoveMode(4);
   public static final MoveMode DIRECT = new MoveMode(5);
   public static final MoveMode ae = FIRST;
   public static final MoveMode az = SECOND;
   public static final MoveMode ah = THIRD;

   /** The radio-button sprite of the title screen (a stray holder placed here). */
   static MapIcon radioSprite;

   final int ordinal;

   MoveMode(int ordinal) {
      this.ordinal = ordinal;
   }

   public int ordinal() {
      return this.ordinal;
   }
}
