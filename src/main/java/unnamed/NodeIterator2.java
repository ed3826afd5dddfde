package unnamed;

import java.util.Iterator;

/**
 * Walks every node of a NodeHashTable2 bucket by bucket, like HashIterator does for NodeHashTable, over LinkNode's next4 links.
 * bucketIndex stays one past the bucket being walked; the successor is saved before a node is
 * handed out, so remove() does not lose the place.
 */
public class NodeIterator2 implements Iterator {

   NodeHashTable2 table;
   LinkNode nextNode;
   LinkNode lastReturned;
   int bucketIndex;

   public NodeIterator2(NodeHashTable2 table) {
      this.table = table;
      this.reset();
   }

   /**
    * Goes back to the first bucket, so the table can hand this iterator out again.
    */
   void reset() {
      this.nextNode = this.table.buckets[0].next4;
      this.bucketIndex = 1;
      this.lastReturned = null;
   }

   @Override
   public boolean hasNext() {
      if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
         return true;
      }
      while (this.bucketIndex < this.table.size) {
         if (this.table.buckets[this.bucketIndex].next4 != this.table.buckets[this.bucketIndex++]) {
            this.nextNode = this.table.buckets[this.bucketIndex - 1].next4;
            return true;
         }
         this.nextNode = this.table.buckets[this.bucketIndex - 1];
      }
      return false;
   }

   @Override
   public Object next() {
      if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
         LinkNode result = this.nextNode;
         this.nextNode = result.next4;
         this.lastReturned = result;
         return result;
      }
      while (this.bucketIndex < this.table.size) {
         LinkNode result = this.table.buckets[this.bucketIndex++].next4;
         if (result != this.table.buckets[this.bucketIndex - 1]) {
            this.nextNode = result.next4;
            this.lastReturned = result;
            return result;
         }
      }
      return null;
   }

   @Override
   public void remove() {
      if (this.lastReturned == null) {
         throw new IllegalStateException();
      }
      this.lastReturned.remove();
      this.lastReturned = null;
   }
}
