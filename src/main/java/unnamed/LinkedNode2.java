/*
 * Node of the sentinel-based doubly linked lists of LinkedList2, linked through prev and next. A
 * null prev marks a node in no list, and every unlink variant checks it before touching
 * neighbours. removeSelf, which LinkedList2 uses, first runs the removal hook (empty here; a
 * subclass may override it), then unlinks.
 */
package unnamed;

import net.runelite.api.Node;

public class LinkedNode2 implements Node {

	public LinkedNode2 next;
	public long hash;
	public LinkedNode2 prev;

	public void removeFromList() {
		this.removeSelf();
	}

	public void unlink() {
		// Clearing both links afterwards makes isLinked report false and makes a second call do
		// nothing.
		if(this.prev != null) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}
	}

	public void detach() {
		if(this.prev != null) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}
	}

	/**
	 * Same unlink as unlink().
	 */
	public void unlinkFrom() {
		this.unlink();
	}

	public void removeFromChain() {
		if(this.prev != null) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}
	}

	/**
	 * notifyRemoved runs even when the node is not linked, so the hook fires on every call.
	 */
	public void removeSelf() {
		this.notifyRemoved();
		if(this.prev != null) {
			this.prev.next = this.next;
			this.next.prev = this.prev;
			this.next = null;
			this.prev = null;
		}
	}

	public void notifyRemoved() {
		this.onRemovedHook();
	}

	public void onRemovedHook() {
	}

	public boolean hasNext() {
		return this.next != null;
	}

	@Override
	public LinkedNode2 getNext() {
		return this.next;
	}

	public boolean hasPrev() {
		return this.prev != null;
	}

	public boolean isLinked() {
		return this.prev != null;
	}

	@Override
	public LinkedNode2 getPrevious() {
		return this.prev;
	}

	@Override
	public long getHash() {
		return this.hash;
	}
}
