package unnamed;

/**
 * Movement type of a world entity, chosen by id from its sync record (FIRST, SECOND, THIRD; the
 * world-entity sync of FriendsChatMemberImpl names them MOVE_A, MOVE_B, MOVE_C). NPC_TYPE marks
 * entities that move like NPCs.
 */
public class MoveType2 implements Indexed {

   public static final MoveType2 FIRST = new MoveType2(0);
   public static final MoveType2 SECOND = new MoveType2(1);
   public static final MoveType2 THIRD = new MoveType2(2);
   public static final MoveType2 MOVE_A = FIRST;
   public static final MoveType2 MOVE_B = SECOND;
   public static final MoveType2 MOVE_C = THIRD;
   public static final MoveType2 NPC_TYPE = THIRD;

   final int id;

   MoveType2(int id) {
      this.id = id;
   }

   @Override
   public int getId(int guard) {
      return this.id;
   }
}
