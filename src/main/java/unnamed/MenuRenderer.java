package unnamed;

/**
 * Holder of the client's social manager (friends and ignore lists).
 */
public class MenuRenderer {
   static SocialManager socialManager;
}
