package unnamed;

/**
 * Holds the Y of the eye origin of the last mouse pick ray.
 */
public class FriendNotifier {
   /** Stored encoded: reads multiply by -1382904119, writes by -1821840519. */
   static int originY;
}
