package unnamed;

/**
 * Deque of LinkedNode2s around a sentinel: the node after the sentinel is the first, the node
 * before it the last. A walk starts with first(list) or last(list) and goes on with next() or
 * previous(); the cursor is saved before a node is handed out, so the caller may unlink it.
 */
public class LinkedList2 {

   public LinkedNode2 sentinel = new LinkedNode2();

   LinkedNode2 cursor;

   public LinkedList2() {
      this.sentinel.next = this.sentinel;
      this.sentinel.prev = this.sentinel;
   }

   /**
    * Links node in front of ref, taking it out of any list it was in.
    */
   public static void insertBefore(LinkedNode2 node, LinkedNode2 ref) {
      if (node.prev != null) {
         node.removeSelf();
      }

      node.prev = ref.prev;
      node.next = ref;
      node.prev.next = node;
      node.next.prev = node;
   }

   /**
    * Adds node at the end.
    */
   public void add(LinkedNode2 node) {
      insertBefore(node, this.sentinel);
   }

   public void addLast(LinkedNode2 node) {
      insertBefore(node, this.sentinel);
   }

   public void addLastAlt(LinkedNode2 node) {
      insertBefore(node, this.sentinel);
   }

   public void addNode(LinkedNode2 node) {
      insertBefore(node, this.sentinel);
   }

   public void addFirst(LinkedNode2 node) {
      if (node.prev != null) {
         node.removeSelf();
      }

      insertBefore(node, this.sentinel.next);
   }

   /**
    * Unlinks node from this list.
    */
   public void remove(LinkedNode2 node) {
      node.removeSelf();
   }

   public void clear() {
      while (this.sentinel.next != this.sentinel) {
         this.sentinel.next.removeSelf();
      }
      this.cursor = null;
   }

   /**
    * Starts a walk from the front: returns the first node, or null on an empty list.
    */
   public static LinkedNode2 first(LinkedList2 list) {
      LinkedNode2 node = list.sentinel.next;
      if (node == list.sentinel) {
         list.cursor = null;
         return null;
      }
      list.cursor = node.next;
      return node;
   }

   public static LinkedNode2 getFirst(LinkedList2 list) {
      return first(list);
   }

   public static LinkedNode2 firstNode(LinkedList2 list) {
      return first(list);
   }

   public static LinkedNode2 firstOf(LinkedList2 list) {
      return first(list);
   }

   public static LinkedNode2 pollFirst(LinkedList2 list) {
      return first(list);
   }

   /**
    * Next node of a walk started by first(list), or null at the end.
    */
   public LinkedNode2 next() {
      LinkedNode2 node = this.cursor;
      if (node == null || node == this.sentinel) {
         this.cursor = null;
         return null;
      }
      this.cursor = node.next;
      return node;
   }

   public LinkedNode2 nextNode() {
      return this.next();
   }

   public LinkedNode2 nextEntry() {
      return this.next();
   }

   public LinkedNode2 nextItem() {
      return this.next();
   }

   /**
    * Starts a walk from the back: returns the last node, or null on an empty list.
    */
   public static LinkedNode2 last(LinkedList2 list) {
      LinkedNode2 node = list.sentinel.prev;
      if (node == list.sentinel) {
         list.cursor = null;
         return null;
      }
      list.cursor = node.prev;
      return node;
   }

   /**
    * Previous node of a walk started by last(list), or null at the front.
    */
   public LinkedNode2 previous() {
      LinkedNode2 node = this.cursor;
      if (node == null || node == this.sentinel) {
         this.cursor = null;
         return null;
      }
      this.cursor = node.prev;
      return node;
   }

   public LinkedNode2 previousAlt() {
      return this.previous();
   }
}
