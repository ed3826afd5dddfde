/*
 * Doubly linked node whose three unlink methods each join the previous and next4 neighbours and
 * clear both links, doing nothing when previous is null.
 */
package unnamed;

public class LinkNode extends LinkedNode {

    public long keyHash;
    public LinkNode next4;
    public LinkNode previous;

    public void unlink3() {
        if (previous == null) {
            return;
        }
        // A non-null previous is taken to mean next4 is also set.
        previous.next4 = next4;
        next4.previous = previous;
        next4 = null;
        previous = null;
    }

    public static void unlinkNode(LinkNode node) {
        if (node.previous == null) {
            return;
        }
        node.previous.next4 = node.next4;
        node.next4.previous = node.previous;
        node.next4 = null;
        node.previous = null;
    }

    public void remove() {
        if (previous == null) {
            return;
        }
        previous.next4 = next4;
        next4.previous = previous;
        next4 = null;
        previous = null;
    }
}
