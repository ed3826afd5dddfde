package unnamed;

/**
 * Base of the definitions kept in the LRU caches: a node with both link pairs of LinkedNode.
 */
public class AnimableBase extends LinkedNode {
}
