package unnamed;

import java.util.Iterator;

/**
 * Walks every node of a NodeHashTable3 bucket by bucket, like HashIterator does for NodeHashTable.
 * bucketIndex stays one past the bucket being walked; the successor is saved before a node is
 * handed out, so remove() does not lose the place.
 */
public class NodeIterator implements Iterator {

   NodeHashTable3 table;
   LinkedNode2 nextNode;
   LinkedNode2 lastReturned;
   int bucketIndex;

   public NodeIterator(NodeHashTable3 table) {
      this.table = table;
      this.nextNode = table.buckets[0].next;
      this.bucketIndex = 1;
      this.lastReturned = null;
   }

   @Override
   public boolean hasNext() {
      if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
         return true;
      }
      while (this.bucketIndex < this.table.capacity) {
         if (this.table.buckets[this.bucketIndex].next != this.table.buckets[this.bucketIndex++]) {
            this.nextNode = this.table.buckets[this.bucketIndex - 1].next;
            return true;
         }
         this.nextNode = this.table.buckets[this.bucketIndex - 1];
      }
      return false;
   }

   @Override
   public Object next() {
      if (this.nextNode != this.table.buckets[this.bucketIndex - 1]) {
         LinkedNode2 result = this.nextNode;
         this.nextNode = result.next;
         this.lastReturned = result;
         return result;
      }
      while (this.bucketIndex < this.table.capacity) {
         LinkedNode2 result = this.table.buckets[this.bucketIndex++].next;
         if (result != this.table.buckets[this.bucketIndex - 1]) {
            this.nextNode = result.next;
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
      this.lastReturned.removeSelf();
      this.lastReturned = null;
   }
}
