package unnamed;

/**
 * LinkedList2 under the name its sound users give it.
 */
public class NodeDeque extends LinkedList2 {

   /**
    * Unlinks every node.
    */
   public void flush(int guard) {
      this.clear();
   }
}
