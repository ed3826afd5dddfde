package unnamed;

/**
 * Takes a Quaternion from Quaternion's pool (reset to the identity), or a new one when the pool is
 * empty.
 */
public class NodeHelper {

   public static Quaternion obtainQuaternion(byte guard) {
      return Quaternion.acquire();
   }
}
