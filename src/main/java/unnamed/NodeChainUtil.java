package unnamed;

public class NodeChainUtil {

   /**
    * Unlinks every node of the chain, leaving only its sentinel.
    */
   public static void clear(NodeChain chain) {
      while (chain.sentinel.next3 != chain.sentinel) {
         chain.sentinel.next3.unlinkFromList();
      }
      chain.cursor = null;
   }
}
