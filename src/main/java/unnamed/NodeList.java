package unnamed;

/**
 * NodeChain under the name its FIFO users give it: head is the chain's sentinel.
 */
public class NodeList extends NodeChain {

   public final LinkedNode head = this.sentinel;
}
