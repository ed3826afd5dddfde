/*
 * Hash table of intrusive doubly linked nodes keyed by long. Each bucket has a sentinel head whose
 * circular list links the nodes stored there. A key picks its bucket by masking with bucketCount -
 * 1, so every bucket is reachable only when the size is a power of two. find records its match in
 * currentNode. unlink and the removeKey family return the match without unlinking it and leave
 * currentNode on its successor. Walks share bucketIndex and iterNode, so a table holds one walk at
 * a time, and firstNode restarts it.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.IndexedObjectSet;
import net.runelite.api.IterableHashTable;
import net.runelite.api.Node;

public final class NodeHashTable implements Iterable, IterableHashTable, IndexedObjectSet {

	/**
	 * The mask key & (bucketCount - 1) picks a bucket, e.g. with 16 buckets key 37 lands in bucket
	 * 5.
	 */
	int bucketCount;

	/**
	 * Every element is a sentinel head set by the constructor; an empty bucket's head points to
	 * itself both ways.
	 */
	LinkedNode2[] buckets;

	/**
	 * Holds the last match from find, or the node after the match for unlink and the removeKey
	 * family; null after a miss.
	 */
	LinkedNode2 currentNode;

	/**
	 * Next node the walk will return; once it equals the head of bucket bucketIndex - 1, that
	 * bucket is exhausted.
	 */
	LinkedNode2 iterNode;

	/**
	 * One past the bucket the walk is in; zero means the next step starts at bucket 0.
	 */
	int bucketIndex = 0;

	/** The node with this key, or null (find under the name the menu actions use). */
	public LinkedNode2 getNode(long key) {
		return this.find(key);
	}

	public LinkedNode2 find(long key) {
		LinkedNode2 head = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		// The scan stops on coming back to the sentinel, so a miss costs one bucket only; with
		// duplicate keys the node inserted earliest is found first, since inserts go at the tail.
		for (LinkedNode2 node = head.next; head != node; node = node.next) {
			if (node.hash == key) {
				this.currentNode = node;
				return node;
			}
		}
		this.currentNode = null;
		return null;
	}

	public static LinkedNode2 unlink(NodeHashTable table, long key) {
		LinkedNode2 head = table.buckets[(int) (key & (long) (table.bucketCount - 1))];
		// Same scan as find, but currentNode itself is the loop cursor; on a match it ends on the
		// next node, which may be the sentinel.
		for (table.currentNode = head.next; table.currentNode != head; table.currentNode = table.currentNode.next) {
			if (table.currentNode.hash == key) {
				LinkedNode2 found = table.currentNode;

				table.currentNode = table.currentNode.next;

				return found;
			}
		}
		table.currentNode = null;
		return null;
	}

	public LinkedNode2 findNode(long key) {
		return this.find(key);
	}

	public LinkedNode2 lookup(long key) {
		return this.find(key);
	}

	public void insert(LinkedNode2 node, long key) {
		insertStatic2(this, node, key);
	}

	/*
	 * Key lookups under the names their callers use.
	 */
	public LinkedNode2 lookupNode(long key) {
		return this.find(key);
	}

	public LinkedNode2 getAt(long key) {
		return this.find(key);
	}

	public LinkedNode2 getFromList(long key) {
		return this.find(key);
	}

	public LinkedNode2 getById(long key) {
		return this.find(key);
	}

	public static void put(NodeHashTable table, LinkedNode2 node, long key) {
		insertStatic2(table, node, key);
	}

	public static String describe(WorldMapArea area) {
		return area == null ? area.getLabelValue() : area.name;
	}

	@Override
	public LinkedNode2 get(long key) {
		return this.find(key);
	}

	@Override
	public LinkedNode2 byIndex(int index) {
		// The int is widened to a long key, so this is a key lookup, not a position in the table.
		return this.get(index);
	}

	public void clear() {
		LinkedNode2 head;

		for (int i = 0; i < this.bucketCount; ++i) {
			// The loop has no body: the update step calls removeSelf on the first node each time,
			// and the loop ends when head.next is the head itself.
			for (head = this.buckets[i]; head.next != head; head.next.removeSelf()) {
			}
		}

		// Both cursors are cleared so that no lookup or walk keeps a node that has left the table.
		this.currentNode = null;
		this.iterNode = null;
	}

	/** Takes the node under key out of the table, when there is one. */
	public void clearSlot(long key, int guard) {
		LinkedNode2 node = this.find(key);
		if (node != null) {
			node.removeSelf();
		}
	}

	public void putReplacing(LinkedNode2 node, long key) {
		// Any node already under the key is taken out first, so after the call the key maps to at
		// most one node; plain insert would keep both.
		LinkedNode2 existing = get(key);
		if (null != existing) {
			existing.removeFromList();
		}
		insert(node, key);
	}

	public NodeHashTable(int size) {
		this.bucketCount = size;
		this.buckets = new LinkedNode2[this.bucketCount];

		for (int i = 0; i < this.bucketCount; ++i) {
			// Each bucket gets its own sentinel linked to itself, the empty state that every scan
			// and walk tests for.
			LinkedNode2 head = this.buckets[i] = new LinkedNode2();
			head.next = head;
			head.prev = head;
		}
	}

	public void clearAll() {
		LinkedNode2 head;

		for (int i = 0; i < this.bucketCount; ++i) {
			for (head = this.buckets[i]; head.next != head; head.next.removeSelf()) {
			}
		}

		this.currentNode = null;
		this.iterNode = null;
	}

	@Override
	public Iterator iterator() {
		return new HashIterator(this);
	}

	public LinkedNode2 removeKey(long key) {
		LinkedNode2 head = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		for (this.currentNode = head.next; this.currentNode != head; this.currentNode = this.currentNode.next) {
			if (this.currentNode.hash == key) {
				LinkedNode2 found = this.currentNode;

				this.currentNode = this.currentNode.next;

				return found;
			}
		}
		this.currentNode = null;
		return null;
	}

	public LinkedNode2 detachKey(long key) {
		LinkedNode2 head = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		for (this.currentNode = head.next; this.currentNode != head; this.currentNode = this.currentNode.next) {
			if (this.currentNode.hash == key) {
				LinkedNode2 found = this.currentNode;

				this.currentNode = this.currentNode.next;

				return found;
			}
		}
		this.currentNode = null;
		return null;
	}

	public LinkedNode2 extractKey(long key) {
		LinkedNode2 head = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		for (this.currentNode = head.next; this.currentNode != head; this.currentNode = this.currentNode.next) {
			if (this.currentNode.hash == key) {
				LinkedNode2 found = this.currentNode;

				this.currentNode = this.currentNode.next;

				return found;
			}
		}
		this.currentNode = null;
		return null;
	}

	public void insertNode(LinkedNode2 node, long key) {
		// A node that is already linked (prev is non-null) is detached first, so it never sits in
		// two lists at once.
		if (node.prev != null) {
			node.removeSelf();
		}
		LinkedNode2 head = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		// Splices the node in just before the sentinel, making it the bucket's last node, then
		// sets hash so find can match it.
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
		node.hash = key;
	}

	@Override
	public void put(Node node, long key) {
		// Calls through the API replace any node with the same key, unlike insert.
		this.putReplacing((LinkedNode2) node, key);
	}

	public void insertNodeCopy(LinkedNode2 node, long key) {
		if (node.prev != null) {
			node.removeSelf();
		}
		LinkedNode2 head = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
		node.hash = key;
	}

	public static void clearStatic(NodeHashTable table) {
		LinkedNode2 head;

		if (null == table) {
			table.clearAll();
		}
		for (int i = 0; i < table.bucketCount; ++i) {
			for (head = table.buckets[i]; head.next != head; head.next.removeSelf()) {
			}
		}
		table.currentNode = null;
		table.iterNode = null;
	}

	public static void insertStatic(NodeHashTable table, LinkedNode2 node, long key) {
		if (table == null) {
			table.nextNode();
		}
		if (node.prev != null) {
			node.removeSelf();
		}
		LinkedNode2 head = table.buckets[(int) (key & (long) (table.bucketCount - 1))];
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
		node.hash = key;
	}

	public LinkedNode2 nextNode() {
		LinkedNode2 node;
		// While iterNode has not wrapped back to the current bucket's head, the walk keeps
		// returning nodes from that bucket.
		if (this.bucketIndex > 0 && this.iterNode != this.buckets[this.bucketIndex - 1]) {
			node = this.iterNode;
			this.iterNode = node.next;
			return node;
		}
		// Otherwise it moves on bucket by bucket; an empty bucket leaves iterNode on its head.
		// Example: bucket 0 empty, bucket 1 holding A then B: calls return A, then B, then move
		// past bucket 1. When every bucket is passed it returns null, and stays there until
		// bucketIndex is reset.
		while (this.bucketIndex < this.bucketCount) {
			node = this.buckets[this.bucketIndex++].next;
			if (node != this.buckets[this.bucketIndex - 1]) {
				this.iterNode = node.next;
				return node;
			}
			this.iterNode = this.buckets[this.bucketIndex - 1];
		}
		return null;
	}

	public LinkedNode2 firstNode() {
		// Resetting bucketIndex makes the next step start from bucket 0, whatever iterNode holds.
		this.bucketIndex = 0;
		return NodeHashTable.nextNodeStatic(this);
	}

	public LinkedNode2 firstNodeAlt() {
		this.bucketIndex = 0;
		return NodeHashTable.nextNodeStatic(this);
	}

	public void reset() {
		this.clear();
	}

	public LinkedNode2 firstNodeOther() {
		this.bucketIndex = 0;
		return NodeHashTable.nextNodeStatic(this);
	}

	public Iterator iteratorCopy() {
		return new HashIterator(this);
	}

	public static LinkedNode2 nextNodeStatic(NodeHashTable table) {
		LinkedNode2 node;
		if (table == null) {
			table.nextNodeAlt();
		}
		if (table.bucketIndex > 0 && table.iterNode != table.buckets[table.bucketIndex - 1]) {
			node = table.iterNode;
			table.iterNode = node.next;
			return node;
		}
		while (table.bucketIndex < table.bucketCount) {
			node = table.buckets[table.bucketIndex++].next;
			if (node != table.buckets[table.bucketIndex - 1]) {
				table.iterNode = node.next;
				return node;
			}
			table.iterNode = table.buckets[table.bucketIndex - 1];
		}
		return null;
	}

	public static void insertStatic2(NodeHashTable table, LinkedNode2 node, long key) {
		if (table == null) {
			table.insertNodeLinked(node, key);
			return;
		}
		if (node.prev != null) {
			node.removeSelf();
		}
		LinkedNode2 head = table.buckets[(int) (key & (long) (table.bucketCount - 1))];
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
		node.hash = key;
	}

	public void insertNodeLinked(LinkedNode2 node, long key) {
		if (node.prev != null) {
			node.removeSelf();
		}
		LinkedNode2 head = this.buckets[(int) (key & (long) (this.bucketCount - 1))];
		node.prev = head.prev;
		node.next = head;
		node.prev.next = node;
		node.next.prev = node;
		node.hash = key;
	}

	public LinkedNode2 nextNodeAlt() {
		LinkedNode2 node;
		if (this.bucketIndex > 0 && this.iterNode != this.buckets[this.bucketIndex - 1]) {
			node = this.iterNode;
			this.iterNode = node.next;
			return node;
		}
		while (this.bucketIndex < this.bucketCount) {
			node = this.buckets[this.bucketIndex++].next;
			if (node != this.buckets[this.bucketIndex - 1]) {
				this.iterNode = node.next;
				return node;
			}
			this.iterNode = this.buckets[this.bucketIndex - 1];
		}
		return null;
	}

	public LinkedNode2 firstNodeLast() {
		this.bucketIndex = 0;
		return NodeHashTable.nextNodeStatic(this);
	}
}
