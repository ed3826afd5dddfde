package unnamed;

/**
 * Queue of ListNodes around a sentinel, walked with first(list) and next(list). The node after
 * the one handed out is saved before it is returned, so the caller may unlink that node (as the
 * friend-login notices do once shown) and the walk goes on.
 */
public class LinkedIterator {

   final ListNode sentinel = new ListNode();

   /** Node that next(list) hands out; null when no walk is under way. */
   ListNode cursor;

   public LinkedIterator() {
      this.sentinel.next = this.sentinel;
      this.sentinel.previous = this.sentinel;
   }

   /**
    * Links node at the end, taking it out of any queue it was in.
    */
   public void addLast(ListNode node) {
      if (node.previous != null) {
         node.unlink();
      }

      node.previous = this.sentinel.previous;
      node.next = this.sentinel;
      node.previous.next = node;
      this.sentinel.previous = node;
   }

   /**
    * Unlinks every node.
    */
   public void clear() {
      while (this.sentinel.next != this.sentinel) {
         this.sentinel.next.unlink();
      }

      this.cursor = null;
   }

   /**
    * Starts a walk: the first node, or null on an empty queue.
    */
   public static ListNode first(LinkedIterator list) {
      ListNode node = list.sentinel.next;
      if (node == list.sentinel) {
         list.cursor = null;
         return null;
      }

      list.cursor = node.next;
      return node;
   }

   /**
    * The node after the one last handed out by first or next, or null at the end.
    */
   public static ListNode next(LinkedIterator list) {
      ListNode node = list.cursor;
      if (node == null || node == list.sentinel) {
         list.cursor = null;
         return null;
      }

      list.cursor = node.next;
      return node;
   }
}
