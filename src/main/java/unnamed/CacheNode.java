package unnamed;

public class CacheNode {

   public static final int FLAG_READ = 1;
   public static final int FLAG_WRITE = 2;

   public volatile int state = 0;
   public int index;
   /**
    * Volatile, so writes become visible to other threads without a lock.
    */
   public volatile Object value;
   CacheNode next;
   int tag;
   Object key;

   /**
    * True only when both username and password are non-null and non-blank after trimming.
    */
   public static boolean hasCredentials(client instance) {
      if(instance == null) {
         instance.ensureSession();
      }

      return null != Config2.username && !Config2.username.trim().isEmpty() && null != CollisionMap.password && !CollisionMap.password.trim().isEmpty();
   }

   CacheNode() {
   }
}
