package unnamed;

/**
 * Hit splat definitions' shared tick count: the idle keep-alive handler advances it once per game
 * tick (FriendsChatMemberImpl.handleIdleTimeout).
 */
public class HitSplatDefinition {

   /** Game ticks counted so far. */
   static int tick;

   /** Advances the tick count by one. */
   static void updateTick(int guard) {
      ++tick;
   }
}
