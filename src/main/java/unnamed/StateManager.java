package unnamed;

/**
 * Shows the friend and ignore list notices as game messages in the chat box.
 */
public class StateManager {

   /** Chat message type of these notices: a plain game message. */
   static final int GAME_MESSAGE = 0;

   public static void showMessage(String text, int guard) {
      FriendActions.logMessage(GAME_MESSAGE, "", text, guard);
   }

   /**
    * Shows the notice that RequestHeaders.flushState posts when a list is full.
    */
   public static void update(String text, int guard) {
      showMessage(text, guard);
   }
}
