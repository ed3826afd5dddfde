/*
 * A chained hash table of LinkedNode2 entries with one circular list per bucket. Each list is
 * headed by a sentinel that links to itself when empty. A key's bucket is the key masked with
 * capacity minus one, and each node keeps the full key in hash so lookups compare exactly. Lookups
 * move cursor, while the walk over all entries keeps bucketIndex and iterationCursor, so a lookup
 * leaves a walk in progress undisturbed. Many methods are aliases for one lookup, one insert or
 * one walk step.
 */
package unnamed;

import java.util.Iterator;

import net.runelite.api.HashTable;

public final class NodeHashTable3 implements HashTable {

	/**
	 * Every bucket is reachable only when this is a power of two. With 8 the mask is 7, and keys 3
	 * and 11 share bucket 3. With 6 the mask is 5, which reaches only buckets 0, 1, 4 and 5. With
	 * 0, any lookup indexes an empty array and throws.
	 */
	int capacity;

	/**
	 * Set by each lookup to the node after the match, or to null on a miss.
	 */
	LinkedNode2 cursor;

	// Position of the walk over all buckets used by the iteration methods
	LinkedNode2 iterationCursor;

	LinkedNode2[] buckets;

	public NodeHashTable3(int capacity) {
		this.capacity = capacity;
		this.buckets = new LinkedNode2[capacity];

		for(int index = 0; index < capacity; ++index) {
			// Sentinels give empty and filled buckets the same shape, so linking and unlinking
			// need no null checks.
			LinkedNode2 sentinel = this.buckets[index] = new LinkedNode2();
			sentinel.next = sentinel;
			sentinel.prev = sentinel;
		}

	}

	/**
	 * One past the bucket the walk is in; 0 means the walk has not started.
	 */
	int bucketIndex = 0;

	/**
	 * When a key was added more than once, the node added first is found, because nodes are
	 * appended at the bucket's tail.
	 */
	public LinkedNode2 getEntry(long key) {
		LinkedNode2 sentinel = this.buckets[(int)((long)(this.capacity - 1) & key)];
		for(this.cursor = sentinel.next; this.cursor != sentinel; this.cursor = this.cursor.next) {
			if (this.cursor.hash == key) {
				LinkedNode2 found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}

		this.cursor = null;
		return null;
	}

	public void putNode(LinkedNode2 node, long key) {
		this.appendNode(node, key);
	}

	public LinkedNode2 firstEntry() {
		this.bucketIndex = 0;
		return this.nextEntry();
	}

	/**
	 * Continues in the current bucket until iterationCursor comes back to that bucket's sentinel,
	 * then moves to the next non-empty bucket, and returns null after the last. Since the cursor
	 * already points past the returned node, the caller may unlink that node before asking for the
	 * next one.
	 */
	public LinkedNode2 nextEntry() {
		if (this.bucketIndex > 0 && this.iterationCursor != this.buckets[this.bucketIndex - 1]) {
			LinkedNode2 current = this.iterationCursor;
			this.iterationCursor = current.next;
			return current;
		} else {
			while(this.bucketIndex < this.capacity) {
				// bucketIndex is bumped before the test, so bucketIndex - 1 names the bucket just
				// taken.
				LinkedNode2 first = this.buckets[this.bucketIndex++].next;
				if (first != this.buckets[this.bucketIndex - 1]) {
					this.iterationCursor = first.next;
					return first;
				}
				this.iterationCursor = this.buckets[this.bucketIndex - 1];
			}

			return null;
		}
	}

	/**
	 * advanceEntry and advanceNode repeat nextEntry's steps and share its walk state.
	 */
	public LinkedNode2 advanceEntry() {
		if (this.bucketIndex > 0 && this.iterationCursor != this.buckets[this.bucketIndex - 1]) {
			LinkedNode2 current = this.iterationCursor;
			this.iterationCursor = current.next;
			return current;
		} else {
			while(this.bucketIndex < this.capacity) {
				LinkedNode2 first = this.buckets[this.bucketIndex++].next;
				if (first != this.buckets[this.bucketIndex - 1]) {
					this.iterationCursor = first.next;
					return first;
				}
				this.iterationCursor = this.buckets[this.bucketIndex - 1];
			}

			return null;
		}
	}

	/**
	 * Unlinks the node first if it is in any list, so a node sits in one bucket at a time and
	 * adding it again moves it. It is linked before the sentinel, at the bucket's tail, and hash
	 * is set to the full key.
	 */
	public void appendNode(LinkedNode2 node, long key) {
		if (node.prev != null) {
			node.removeSelf();
		}

		LinkedNode2 sentinel = this.buckets[(int)((long)(this.capacity - 1) & key)];
		node.prev = sentinel.prev;
		node.next = sentinel;
		node.prev.next = node;
		node.next.prev = node;
		node.hash = key;
	}

	@Override
	public LinkedNode2 get(long key) {
		return this.getEntry(key);
	}

	public LinkedNode2 rewindIteration() {
		this.bucketIndex = 0;
		return this.nextEntry();
	}

	public LinkedNode2 searchNode(long key) {
		LinkedNode2 sentinel = this.buckets[(int)((long)(this.capacity - 1) & key)];

		for(this.cursor = sentinel.next; this.cursor != sentinel; this.cursor = this.cursor.next) {
			if (this.cursor.hash == key) {
				LinkedNode2 found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}

		this.cursor = null;
		return null;
	}

	public LinkedNode2 probeNode(long key) {
		LinkedNode2 sentinel = this.buckets[(int)((long)(this.capacity - 1) & key)];
		for(this.cursor = sentinel.next; this.cursor != sentinel; this.cursor = this.cursor.next) {
			if (this.cursor.hash == key) {
				LinkedNode2 found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}

		this.cursor = null;
		return null;
	}

	public LinkedNode2 findNode(long key) {
		LinkedNode2 sentinel = this.buckets[(int)((long)(this.capacity - 1) & key)];
		for(this.cursor = sentinel.next; this.cursor != sentinel; this.cursor = this.cursor.next) {
			if (this.cursor.hash == key) {
				LinkedNode2 found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}

		this.cursor = null;
		return null;
	}

	public LinkedNode2 lookupNode(long key) {
		LinkedNode2 sentinel = this.buckets[(int)((long)(this.capacity - 1) & key)];
		for(this.cursor = sentinel.next; this.cursor != sentinel; this.cursor = this.cursor.next) {
			if (this.cursor.hash == key) {
				LinkedNode2 found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}

		this.cursor = null;
		return null;
	}

	/**
	 * Visits every bucket, so the cost grows with capacity plus the number of entries.
	 */
	public static int countNodes(NodeHashTable3 table) {
		if(table == null) {
			return table.countLinked();
		} else {
			int count = 0;

			for(int index = 0; index < table.capacity; ++index) {
				LinkedNode2 sentinel = table.buckets[index];

				for(LinkedNode2 node = sentinel.next; node != sentinel; node = node.next) {
					++count;
				}
			}

			return count;
		}
	}

	public static int count(NodeHashTable3 table) {
		return countNodes(table);
	}

	public static int countAll(NodeHashTable3 table) {
		if(table == null) {
			table.advanceNode();
		}

		int count = 0;
		for (int index = 0; index < table.capacity; ++index) {
			LinkedNode2 sentinel = table.buckets[index]; // Get the current bucket
			for (LinkedNode2 node = sentinel.next; node != sentinel; node = node.next) {
				++count; // Count the nodes in that bucket
			}
		}

		return count;
	}

	public LinkedNode2 advanceNode() {
		if (this.bucketIndex > 0 && this.iterationCursor != this.buckets[this.bucketIndex - 1]) {
			LinkedNode2 current = this.iterationCursor;
			this.iterationCursor = current.next;
			return current;
		} else {
			while(this.bucketIndex < this.capacity) {
				LinkedNode2 first = this.buckets[this.bucketIndex++].next;
				if (first != this.buckets[this.bucketIndex - 1]) {
					this.iterationCursor = first.next;
					return first;
				}
				this.iterationCursor = this.buckets[this.bucketIndex - 1];
			}

			return null;
		}
	}

	/**
	 * Counts only buckets below bucketIndex, which are those the walk has entered, including the
	 * current one. It gives 0 before any walk and the full count after a finished one.
	 */
	public int countLinked() {
		int count = 0;
		for (int index = 0; index < this.bucketIndex; ++index) {
			LinkedNode2 sentinel = this.buckets[index];
			for (LinkedNode2 node = sentinel.next; node != sentinel; node = node.next) {
				++count;
			}
		}
		return count;
	}

	public LinkedNode2 findEntry(long key) {
		LinkedNode2 sentinel = this.buckets[(int)((long)(this.capacity - 1) & key)];

		for(this.cursor = sentinel.next; this.cursor != sentinel; this.cursor = this.cursor.next) {
			if (this.cursor.hash == key) {
				LinkedNode2 found = this.cursor;
				this.cursor = this.cursor.next;
				return found;
			}
		}

		this.cursor = null;
		return null;
	}

	/**
	 * Same unlink-then-append steps as appendNode.
	 */
	public void insertNode(LinkedNode2 node, long key) {
		if (node.prev != null) {
			node.removeSelf();
		}

		LinkedNode2 sentinel = this.buckets[(int)((long)(this.capacity - 1) & key)];
		node.prev = sentinel.prev;
		node.next = sentinel;
		node.prev.next = node;
		node.next.prev = node;
		node.hash = key;
	}

	/*
	 * The names the callers give the same operations: lookups by key, adding under a key, and the
	 * walk over all entries.
	 */
	public LinkedNode2 lookup(long key) {
		return this.getEntry(key);
	}

	public LinkedNode2 search(long key) {
		return this.getEntry(key);
	}

	public LinkedNode2 getAlt(long key) {
		return this.getEntry(key);
	}

	public void put(LinkedNode2 node, long key) {
		this.appendNode(node, key);
	}

	public void insert(LinkedNode2 node, long key) {
		this.appendNode(node, key);
	}

	public LinkedNode2 first() {
		return this.firstEntry();
	}

	/**
	 * Restarts the walk from bucket 0 and returns its first entry.
	 */
	public LinkedNode2 current() {
		return this.firstEntry();
	}

	public LinkedNode2 next() {
		return this.nextEntry();
	}

	/**
	 * A method that shares the field's name; it advances the walk as nextEntry does.
	 */
	public LinkedNode2 bucketIndex() {
		return this.nextEntry();
	}

	/**
	 * Unlinks and returns the entry in the lowest non-empty bucket, or null when the table is
	 * empty; calling it until null empties the table.
	 */
	public LinkedNode2 pollFirst() {
		for (int index = 0; index < this.capacity; ++index) {
			LinkedNode2 sentinel = this.buckets[index];
			LinkedNode2 node = sentinel.next;
			if (node != sentinel) {
				node.unlink();
				return node;
			}
		}

		return null;
	}

	public LinkedNode2 removeFirst() {
		return this.pollFirst();
	}

	public LinkedNode2 removeNext() {
		return this.pollFirst();
	}

	@Override
	public Iterator iterator() {
		return new NodeIterator(this);
	}
}
