package unnamed;

/**
 * LinkedList2 under the name its sound users give it.
 */
public class NodeDeque extends LinkedList2 {
}
