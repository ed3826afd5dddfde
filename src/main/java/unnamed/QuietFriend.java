package unnamed;

/**
 * A friends-chat member as the packet buffer's reset helper sees it: a cached filter status that
 * starts as {@link JsonFloats#INSTANCE_ONE} (not yet evaluated) and a rank.
 */
public abstract class QuietFriend {

   /** Cached result of the friends filter; INSTANCE_ONE until evaluated. */
   JsonFloats statusSecondary = JsonFloats.INSTANCE_ONE;

   public abstract Object getRank();
}
