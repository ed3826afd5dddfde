package unnamed;

/**
 * Holds the tick counter that FriendsChatMemberImpl tests (stored encoded: read as ticks *
 * -522197821).
 */
public class Timer {

   static int ticks;
}
