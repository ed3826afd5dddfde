/*
 * Walks a NodeList2 by next links from the head to the sentinel. resetCursor, called through
 * setOwner by the constructor, puts the cursor on the owner's first node and forgets the last
 * node. Each next stores its result in last, so remove can unlink that node once through
 * removeSelf. hasNext also treats a null cursor as exhausted, which is the state next leaves
 * behind after it reaches the sentinel.
 */
package unnamed;

import java.util.Iterator;

public class NodeListIterator implements Iterator {
	NodeList2 owner;
	LinkedNode2 next;
	// Node most recently returned, removable through remove()
	LinkedNode2 last = null;

	/**
	 * At the sentinel this returns null, nulls the cursor so hasNext turns false, and records null
	 * in last, so a following remove throws.
	 */
	public Object next() {
		LinkedNode2 node = this.next;
		if (node == this.owner.sentinel) {
			node = null;
			this.next = null;
		} else {
			this.next = node.next;
		}

		this.last = node;
		return node;
	}

	/**
	 * A null owner leaves the cursor null instead of reading a sentinel.
	 */
	void resetCursor() {
		this.next = this.owner != null ? this.owner.sentinel.next : null;
		this.last = null;
	}

	public static void removeStatic(NodeListIterator iterator) {
		if (iterator == null) {
			iterator.resetCursor();
			return;
		}

		if (iterator.last == null) {
			throw new IllegalStateException();
		} else {
			iterator.last.removeSelf();
			iterator.last = null;
		}
	}

	public static Object nextStatic(NodeListIterator iterator) {
		LinkedNode2 node = iterator.next;
		if (node == iterator.owner.sentinel) {
			node = null;
			iterator.next = null;
		} else {
			iterator.next = node.next;
		}

		iterator.last = node;
		return node;
	}

	void setOwner(NodeList2 list) {
		this.owner = list;
		this.resetCursor();
	}

	public boolean hasNext() {
		return this.next != this.owner.sentinel && this.next != null;
	}

	public static void removeStatic2(NodeListIterator iterator) {
		if (iterator.last == null) {
			throw new IllegalStateException();
		} else {
			iterator.last.removeSelf();
			iterator.last = null;
		}
	}

	public static Object nextStatic2(NodeListIterator iterator) {
		LinkedNode2 node = iterator.next;
		if (node == iterator.owner.sentinel) {
			node = null;
			iterator.next = null;
		} else {
			iterator.next = node.next;
		}

		iterator.last = node;
		return node;
	}

	/**
	 * Unlinks the current head until the sentinel links to itself.
	 */
	public static void clearList(NodeList2 list) {
		if (list == null) {
			list.drainList();
			return;
		}

		while (list.sentinel.next != list.sentinel) {
			list.sentinel.next.removeSelf();
		}

	}

	/**
	 * Removing the last returned node leaves the walk intact, because the cursor already points
	 * past it.
	 */
	public void remove() {
		if (this.last == null) {
			throw new IllegalStateException();
		} else {
			this.last.removeSelf();
			this.last = null;
		}
	}

	void setOwnerAlt(NodeList2 list) {
		this.owner = list;
		this.resetCursor();
	}

	void resetCursor2() {
		this.next = this.owner != null ? this.owner.sentinel.next : null;
		this.last = null;
	}

	public static boolean hasNextStatic(NodeListIterator iterator) {
		return iterator.next != iterator.owner.sentinel && iterator.next != null;
	}

	void resetCursor3() {
		this.next = this.owner != null ? this.owner.sentinel.next : null;
		this.last = null;
	}

	public static boolean hasNextStatic2(NodeListIterator iterator) {
		if (iterator == null) {
			iterator.remove();
		}

		return iterator.next != iterator.owner.sentinel && iterator.next != null;
	}

	void resetCursor4() {
		this.next = this.owner != null ? this.owner.sentinel.next : null;
		this.last = null;
	}

	NodeListIterator(NodeList2 list) {
		this.setOwner(list);
	}
}
