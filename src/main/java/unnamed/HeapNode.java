package unnamed;

/**
 * Slot of ObjectList's binary heap: the queued value and the heap index it sits at, kept up to date
 * as the heap sifts so that remove by value finds its slot without a scan.
 */
public class HeapNode {

   Object value;

   /** Stored encoded: read as index * 659277347, written as i * 1503009163. */
   int index;

   HeapNode(Object value, int index) {
      this.value = value;
      this.index = index * 1503009163;
   }
}
