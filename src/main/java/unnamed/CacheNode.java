package unnamed;

public class CacheNode extends LinkedNode {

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
   /**
    * Weight that an ObjectCache charges for this node.
    */
   int size;

   /**
    * True only when both username and password are non-null and non-blank after trimming.
    */
   public static boolean hasCredentials(client instance) {
      if(instance == null) {
         instance.ensureSession();
      }

      return null != Config2.loginUsername && !Config2.loginUsername.trim().isEmpty() && null != Config.loginPassword && !Config.loginPassword.trim().isEmpty();
   }

   CacheNode() {
   }

   CacheNode(int size) {
      this.size = size;
   }

   /**
    * The held value, or null once a softly held one was collected.
    */
   Object getValue() {
      return this.getValue2();
   }

   Object peek() {
      return this.getValue2();
   }

   Object getValue2() {
      return this.value;
   }

   /**
    * True when the value is held softly.
    */
   boolean isSoft() {
      return this.isPrimitive();
   }

   boolean isSoftNode() {
      return this.isPrimitive();
   }

   boolean isPrimitive() {
      return false;
   }

   /** The same test as isSoft: true when the value is held softly and may be gone. */
   boolean isNullable() {
      return this.isPrimitive();
   }
}
