package unnamed;

/**
 * A friends-chat member as the packet buffer's reset helper sees it: a cached filter status that
 * starts as {@link JsonFloats#UNKNOWN} (not yet evaluated) and a rank.
 */
public abstract class QuietFriend {

   /** Cached result of the friends filter; UNKNOWN until evaluated. */
   JsonFloats statusSecondary = JsonFloats.UNKNOWN;

   public abstract Object getRank();
}
