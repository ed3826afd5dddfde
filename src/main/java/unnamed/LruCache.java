package unnamed;

/**
 * ObjectCache that counts every entry as one, so it holds at most its capacity of entries and a
 * put on a full cache evicts the least recently used one.
 */
public class LruCache extends ObjectCache {

   public LruCache(int capacity) {
      super(capacity);
   }

   public Object peek(long key) {
      return this.get(key);
   }

   public Object find(long key) {
      return this.get(key);
   }

   public void insert(Object value, long key) {
      this.put(value, key);
   }

   /**
    * Drops every entry.
    */
   public void refresh() {
      this.clear();
   }
}
