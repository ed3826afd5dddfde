package unnamed;

/**
 * Parallel arrays of keys and priorities; a negative key marks an unused entry.
 */
public class PriorityList {

   int[] keys;
   int[] priorities;

   public PriorityList(int size) {
      this.keys = new int[size];
      this.priorities = new int[size];
      java.util.Arrays.fill(this.keys, -1);
   }
}
