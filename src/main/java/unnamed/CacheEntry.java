package unnamed;

/**
 * An item container: the item ids and their quantities, kept by container id.
 */
public class CacheEntry extends LinkedNode2 {
   /** Containers by id. */
   static NodeHashTable table = new NodeHashTable(32);
   /** Item ids, -1 for an empty slot. */
   int[] primary = new int[]{-1};
   /** Quantities, parallel to primary. */
   int[] secondary = new int[]{0};
}
