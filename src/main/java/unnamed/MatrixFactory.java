package unnamed;

/**
 * Start of a walk over a NodeList2.
 */
public class MatrixFactory {

   /**
    * Returns the first node, or null, and leaves the list's cursor on the next one, so that
    * NodeList2.pollHead goes on from there.
    */
   static LinkedNode2 firstNode(NodeList2 list) {
      return list.takeFirstNode();
   }

   static LinkedNode2 headOf(NodeList2 list) {
      return list.takeFirstNode();
   }
}
