/*
 * Walks a NodeChain's circular list by next3 links, starting at the node after the sentinel and
 * stopping when it returns to the sentinel. The last returned node is kept so that remove can
 * unlink it once. A second remove without a next in between throws IllegalStateException. The
 * static variants repeat the instance logic on an explicit iterator.
 */
package unnamed;

import java.util.Iterator;

public class ChainIterator implements Iterator {
	LinkedNode cursor;
	LinkedNode last = null;
	NodeChain owner;

	public static boolean hasNextStatic(ChainIterator iterator) {
		return iterator.cursor != iterator.owner.sentinel;
	}

	public boolean hasNext() {
		return this.cursor != this.owner.sentinel;
	}

	public void remove() {
		if (this.last == null) {
			throw new IllegalStateException();
		} else {
			this.last.unlinkFromList();
			this.last = null;
		}
	}

	public boolean hasNextCheck() {
		return this.cursor != this.owner.sentinel;
	}

	/**
	 * next, nextStatic and this method share the same step: past the sentinel they return null,
	 * null the cursor and store null in last, so a remove straight afterwards throws.
	 */
	public Object nextNode() {
		LinkedNode node = this.cursor;
		if (node == this.owner.sentinel) {
			node = null;
			this.cursor = null;
		} else {
			// The cursor advances before the caller gets the node, so unlinking the returned node
			// later leaves the walk intact.
			this.cursor = node.next3;
		}

		this.last = node;
		return node;
	}

	public static Object nextStatic(ChainIterator iterator) {
		LinkedNode node = iterator.cursor;
		if (node == iterator.owner.sentinel) {
			node = null;
			iterator.cursor = null;
		} else {
			iterator.cursor = node.next3;
		}

		iterator.last = node;
		return node;
	}

	public Object next() {
		LinkedNode node = this.cursor;
		if (node == this.owner.sentinel) {
			node = null;
			this.cursor = null;
		} else {
			this.cursor = node.next3;
		}

		this.last = node;
		return node;
	}

	public static void putNode(CommandQueue commandQueue, DrawCommand command) {
		if (commandQueue == null) {
			commandQueue.flush();
			return;
		}

		commandQueue.queue.add(command);
	}

	public static void removeStatic(ChainIterator iterator) {
		if (iterator == null) {
			iterator.hasNextCheck();
		}

		if (iterator.last == null) {
			throw new IllegalStateException();
		} else {
			iterator.last.unlinkFromList();
			iterator.last = null;
		}
	}

	/**
	 * Starts on the first real node; for an empty chain that is the sentinel itself, so hasNext is
	 * false at once.
	 */
	ChainIterator(NodeChain chain) {
		this.owner = chain;
		this.cursor = this.owner.sentinel.next3;
		this.last = null;
	}

	public void removeLast() {
		if (this.last == null) {
			throw new IllegalStateException();
		} else {
			this.last.unlinkFromList();
			this.last = null;
		}
	}
}
