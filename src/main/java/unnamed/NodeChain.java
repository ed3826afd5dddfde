package unnamed;

/**
 * Queue of LinkedNodes joined through their next3/prev2 links around a sentinel. The node after
 * the sentinel is the first, the node before it the last; an empty chain's sentinel points to
 * itself both ways. A node sits in one chain at a time: linking unlinks it first.
 */
public class NodeChain {

   public LinkedNode sentinel = new LinkedNode();

   /**
    * Node that next() returns; set by first().
    */
   LinkedNode cursor;

   public NodeChain() {
      this.sentinel.next3 = this.sentinel;
      this.sentinel.prev2 = this.sentinel;
   }

   /**
    * Links node in front of ref, taking it out of any chain it was in.
    */
   public static void insertBefore(LinkedNode node, LinkedNode ref) {
      if (node.prev2 != null) {
         node.unlinkFromList();
      }

      node.prev2 = ref.prev2;
      node.next3 = ref;
      node.prev2.next3 = node;
      node.next3.prev2 = node;
   }

   public void addFirst(LinkedNode node) {
      if (node.prev2 != null) {
         node.unlinkFromList();
      }

      insertBefore(node, this.sentinel.next3);
   }

   public void addLast(LinkedNode node) {
      insertBefore(node, this.sentinel);
   }

   /**
    * Starts a walk: returns the first node, or null on an empty chain.
    */
   public LinkedNode first() {
      LinkedNode node = this.sentinel.next3;
      if (node == this.sentinel) {
         this.cursor = null;
         return null;
      }
      this.cursor = node.next3;
      return node;
   }

   /**
    * Returns the node after the last one handed out by first() or next(), or null at the end.
    */
   public static LinkedNode next(NodeChain chain) {
      LinkedNode node = chain.cursor;
      if (node == chain.sentinel) {
         chain.cursor = null;
         return null;
      }
      chain.cursor = node.next3;
      return node;
   }

   public LinkedNode last() {
      LinkedNode node = this.sentinel.prev2;
      return node == this.sentinel ? null : node;
   }

   /**
    * Unlinks and returns the first node, or null on an empty chain.
    */
   public LinkedNode popFirst() {
      LinkedNode node = this.sentinel.next3;
      if (node == this.sentinel) {
         return null;
      }
      node.unlinkFromList();
      return node;
   }

   /**
    * Unlinks node from the chain.
    */
   public void remove(LinkedNode node) {
      node.unlinkFromList();
   }

   /**
    * Checks the sentinel ring: throws IllegalStateException if a link does not point back.
    */
   public void validate() {
      for (LinkedNode node = this.sentinel.next3; node != this.sentinel; node = node.next3) {
         if (node.next3.prev2 != node) {
            throw new IllegalStateException();
         }
      }
   }
}
