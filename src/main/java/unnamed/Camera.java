package unnamed;

/**
 * Notice shown when a friend cannot be added because the name is on the ignore list.
 */
public class Camera {

   /**
    * The typed name between the name prefix and suffix texts, as SocialManager.showNameNotice.
    */
   static void notifyFriend(String username, byte guard) {
      SocialManager.showNameNotice(username);
   }
}
