/*
 * Circular doubly linked list of LinkedNode2 built around one sentinel node and exposed as a
 * java.util.Collection. Nodes carry their own links, so every insert first detaches a node that is
 * already linked before splicing it in. A separate cursor field supports a manual walk: takeAfter
 * or takeFirstNode seed it, and the take and poll methods advance it, returning null at the
 * sentinel. size and toArray walk the whole list. Bulk collection operations and contains/remove
 * throw RuntimeException, while equals and hashCode are Object identity.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.lang.reflect.Array;

import net.runelite.api.Mesh;

public class NodeList2 implements Iterable, Collection {
	/**
	 * Position of a manual walk: set by takeAfter and advanced by the take/poll methods, and null
	 * once a walk has passed the end.
	 */
	LinkedNode2 cursor;
	// Head of the circular list; an empty list links it to itself
	LinkedNode2 sentinel = new LinkedNode2();

	public boolean addAllNodes(Collection collection) {
		throw new RuntimeException();
	}

	/**
	 * Writes from slot 0 with no length check, so the caller must supply at least size() slots;
	 * slots past the list length keep their old contents.
	 */
	public Object[] fillArray(Object[] array) {
		int index = 0;

		LinkedNode2 node;
		for (node = this.sentinel.next; node != this.sentinel; node = node.next) {
			array[index++] = node;
		}

		return array;
	}

	boolean addNode(LinkedNode2 node) {
		this.appendNode(node);
		return true;
	}

	/**
	 * Tail insertion just before the sentinel; for example, with A,B appending C sets C.prev=B and
	 * C.next=sentinel, then B.next=C and sentinel.prev=C.
	 */
	public void appendNode(LinkedNode2 node) {
		// Detaching first keeps the node's old neighbours from still pointing at it once it is
		// spliced in here.
		if (node.prev != null) {
			node.removeSelf();
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		// The neighbour back-links are written last, because they are reached through the node's
		// own prev and next set just above.
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Head insertion right after the sentinel, mirroring appendNode.
	 */
	public void prependNode(LinkedNode2 node) {
		if (node.prev != null) {
			node.removeSelf();
		}

		node.prev = this.sentinel;
		node.next = this.sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Unlinks and returns the head; on an empty list the sentinel would be next, so null is
	 * returned instead.
	 */
	public LinkedNode2 removeFirstNode() {
		LinkedNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.removeSelf();
			return node;
		}
	}

	/**
	 * Begins a walk without unlinking anything: returns start (the head when start is null) and
	 * parks cursor on the node after it; at the sentinel it returns null and clears cursor.
	 */
	LinkedNode2 takeAfter(LinkedNode2 start) {
		if (start == null) {
			start = this.sentinel.next;
		}

		LinkedNode2 node = start;
		if (start == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	/**
	 * Both objects are cast to Map.Entry, so a non-entry argument throws ClassCastException.
	 */
	public static int compareEntries(QualityComparator comparator, Object first, Object second) {
		if (comparator == null) {
			return comparator.compare(first, first);
		} else {
			return comparator.compareEntries((Map.Entry) first, (Map.Entry) second, (byte) -76);
		}
	}

	int countNodes() {
		int count = 0;

		for (LinkedNode2 node = this.sentinel.next; node != this.sentinel; node = node.next) {
			++count;
		}

		return count;
	}

	/**
	 * Sizes the array with a counting pass, then fills it in head-to-tail order in a second pass,
	 * so the list must not change between the passes.
	 */
	LinkedNode2[] nodesToArray() {
		LinkedNode2[] nodes = new LinkedNode2[this.countNodes()];
		int index = 0;

		LinkedNode2 node;
		for (node = this.sentinel.next; node != this.sentinel; node = node.next) {
			nodes[index++] = node;
		}

		return nodes;
	}

	public boolean isEmptyList() {
		return this.sentinel.next == this.sentinel;
	}

	/**
	 * Links node just after previous (between previous and its old next), the same splice as
	 * linkAfter and the other static link helpers.
	 */
	public static void linkBefore(LinkedNode2 node, LinkedNode2 previous) {
		if (node.prev != null) {
			node.removeSelf();
		}

		node.prev = previous;
		node.next = previous.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Returns the cursor node and steps cursor forward; at the sentinel it returns null and clears
	 * cursor, so cursor must first be seeded by takeAfter or takeFirstNode.
	 */
	public LinkedNode2 takeNextNode() {
		LinkedNode2 node;
		if (this.cursor == this.sentinel) {
			this.cursor = null;
			node = null;
		} else {
			node = this.cursor;
			this.cursor = this.cursor.next;
		}

		return node;
	}

	public static boolean addAllStatic(NodeList2 list, Collection collection) {
		if (list == null) {
			list.clearAll();
		}
		throw new RuntimeException();
	}

	public boolean contains(Object object) {
		throw new RuntimeException();
	}

	boolean insertNode(LinkedNode2 node) {
		this.appendNode(node);
		return true;
	}

	/**
	 * Follows Collection.toArray(T[]): a too-short array is replaced by a new one of the same
	 * component type, and a longer array keeps its extra slots unchanged, with no null marker
	 * after the last node.
	 */
	public Object[] toArray(Object[] array) {
		int size = this.countNodes();
		if (array.length < size) {
			array = (Object[]) Array.newInstance(array.getClass().getComponentType(), size);
		}
		int index = 0;

		LinkedNode2 node;
		for (node = this.sentinel.next; node != this.sentinel; node = node.next) {
			array[index++] = node;
		}

		return array;
	}

	public boolean identityEquals(Object object) {
		return super.equals(object);
	}

	public boolean remove(Object object) {
		throw new RuntimeException();
	}

	public boolean containsAll(Collection collection) {
		throw new RuntimeException();
	}

	public LinkedNode2 getSentinel() {
		return this.sentinel;
	}

	public boolean addAll(Collection collection) {
		throw new RuntimeException();
	}

	public boolean removeAll(Collection collection) {
		throw new RuntimeException();
	}

	public static Iterator iteratorOf(NodeList2 list) {
		if (list == null) {
			list.identityHashAlt();
		}

		return new NodeListIterator(list);
	}

	public boolean retainAll(Collection collection) {
		throw new RuntimeException();
	}

	public boolean retainAllNodes(Collection collection) {
		throw new RuntimeException();
	}

	/**
	 * The cast means adding anything but a LinkedNode2 throws ClassCastException; otherwise the
	 * node is appended and true is returned, even if it was already in this list.
	 */
	public boolean add(Object object) {
		return addNodeTo(this, (LinkedNode2) object);
	}

	/**
	 * Same cursor step as takeNextNode, as a static helper.
	 */
	public static LinkedNode2 pollHead(NodeList2 list) {
		if (list == null) {
			list.pollPrevNode();
		}

		LinkedNode2 node;
		if (list.cursor == list.sentinel) {
			list.cursor = null;
			node = null;
		} else {
			node = list.cursor;
			list.cursor = list.cursor.next;
		}

		return node;
	}

	/**
	 * Identity comparison inherited from Object; a runtime failure is rethrown wrapped with a tag
	 * string.
	 */
	public boolean equals(Object object) {
		try {
			return super.equals(object);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "mo.equals(" + ')');
		}
	}

	public int hashCode() {
		try {
			return super.hashCode();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, "mo.hashCode(" + ')');
		}
	}

	public static boolean addNodeTo(NodeList2 list, LinkedNode2 node) {
		if (list == null) {
			list.prependNodeChecked(node);
		}

		list.appendNode(node);
		return true;
	}

	public boolean identityEqualsAlt(Object object) {
		return super.equals(object);
	}

	/**
	 * The sentinel points to itself both ways here; the empty checks and every walk's stop test
	 * depend on this.
	 */
	public NodeList2() {
		this.sentinel.next = this.sentinel;
		this.sentinel.prev = this.sentinel;
	}

	public int identityHash() {
		return super.hashCode();
	}

	public int identityHashAlt() {
		return super.hashCode();
	}

	public static void linkAfter(LinkedNode2 node, LinkedNode2 previous) {
		if (node.prev != null) {
			node.removeSelf();
		}

		node.prev = previous;
		node.next = previous.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public LinkedNode2 pollNextNode() {
		return pollHead(this);
	}

	/**
	 * Unlinks the current head until the sentinel points back to itself, which depends on
	 * removeSelf relinking the sentinel to the following node.
	 */
	public void clearAll() {
		while (this.sentinel.next != this.sentinel) {
			this.sentinel.next.removeSelf();
		}

	}

	public static void linkBeforeNode(LinkedNode2 node, LinkedNode2 previous) {
		if (node.prev != null) {
			node.removeSelf();
		}

		node.prev = previous;
		node.next = previous.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public static boolean removeAllStatic(NodeList2 list, Collection collection) {
		if (list == null) {
			list.toArray();
		}
		throw new RuntimeException();
	}

	public int size() {
		return this.countNodes();
	}

	public static void linkAfterNode(LinkedNode2 node, LinkedNode2 previous) {
		if (node.prev != null) {
			node.removeSelf();
		}

		node.prev = previous;
		node.next = previous.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public boolean containsStub(Object object) {
		throw new RuntimeException();
	}

	public LinkedNode2 headNode() {
		return MatrixFactory.headOf(this);
	}

	public static void linkAfterSentinel(LinkedNode2 node, LinkedNode2 previous) {
		if (node.prev != null) {
			node.removeSelf();
		}

		node.prev = previous;
		node.next = previous.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public boolean containsStub2(Object object) {
		throw new RuntimeException();
	}

	public void clearAllNodes() {
		while (this.sentinel.next != this.sentinel) {
			this.sentinel.next.removeSelf();
		}

	}

	public static int countNodesOf(NodeList2 list) {
		if (list == null) {
			list.takeFirstNode();
		}

		int count = 0;

		for (LinkedNode2 node = list.sentinel.next; node != list.sentinel; node = node.next) {
			++count;
		}

		return count;
	}

	public void emptyNodes() {
		while (this.sentinel.next != this.sentinel) {
			this.sentinel.next.removeSelf();
		}

	}

	public void insertFirstNode(LinkedNode2 node) {
		if (node.prev != null) {
			node.removeSelf();
		}

		node.prev = this.sentinel;
		node.next = this.sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Negating X and Z for every vertex turns the model 180 degrees about the Y axis; resetBounds
	 * follows because any cached bounds no longer match the moved vertices.
	 */
	public static void negateCoordinates(Model2 model) {
		if (model == null) {
			((Mesh) model).rotateY180Ccw();
		}

		for (int index = 0; index < model.vertexCount; ++index) {
			model.verticesX[index] = -model.verticesX[index];
			model.verticesZ[index] = -model.verticesZ[index];
		}

		model.resetBounds();
	}

	public void insertFirstNodeAlt(LinkedNode2 node) {
		if (node.prev != null) {
			node.removeSelf();
		}

		node.prev = this.sentinel;
		node.next = this.sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public boolean addObject(Object object) {
		return addNodeTo(this, (LinkedNode2) object);
	}

	public LinkedNode2 pollFirstNode() {
		LinkedNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.removeSelf();
			return node;
		}
	}

	public LinkedNode2 pollFirstNodeAlt() {
		LinkedNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.removeSelf();
			return node;
		}
	}

	/**
	 * Stores the opposite of value.
	 */
	public static void setFlagInverted(MenuNode node, boolean value) {
		if (node == null) {
			node.refresh();
		}

		node.flag = !value;
	}

	/**
	 * Seeds cursor with a walk starting at the head.
	 */
	public LinkedNode2 takeFirstNode() {
		return this.takeAfter(null);
	}

	LinkedNode2 takeAfterNode(LinkedNode2 start) {
		if (start == null) {
			start = this.sentinel.next;
		}

		LinkedNode2 node = start;
		if (start == this.sentinel) {
			this.cursor = null;
			return null;
		} else {
			this.cursor = node.next;
			return node;
		}
	}

	public LinkedNode2 takeNextAlt() {
		LinkedNode2 node;
		if (this.cursor == this.sentinel) {
			this.cursor = null;
			node = null;
		} else {
			node = this.cursor;
			this.cursor = this.cursor.next;
		}

		return node;
	}

	int countNodesAlt() {
		int count = 0;

		for (LinkedNode2 node = this.sentinel.next; node != this.sentinel; node = node.next) {
			++count;
		}

		return count;
	}

	int countNodesAlt2() {
		int count = 0;

		for (LinkedNode2 node = this.sentinel.next; node != this.sentinel; node = node.next) {
			++count;
		}

		return count;
	}

	LinkedNode2[] nodesArrayCopy() {
		LinkedNode2[] nodes = new LinkedNode2[this.countNodes()];
		int index = 0;

		LinkedNode2 node;
		for (node = this.sentinel.next; node != this.sentinel; node = node.next) {
			nodes[index++] = node;
		}

		return nodes;
	}

	public boolean isEmptyAlt() {
		return this.sentinel.next == this.sentinel;
	}

	public Iterator iterator() {
		return new NodeListIterator(this);
	}

	public static void clearStatic(NodeList2 list) {
		while (list.sentinel.next != list.sentinel) {
			list.sentinel.next.removeSelf();
		}

	}

	public int nodeCount() {
		return this.countNodes();
	}

	public int countNodesAlt3() {
		return this.countNodes();
	}

	public boolean isEmpty() {
		return this.isEmptyFlag();
	}

	public boolean isEmptyCheck() {
		return this.isEmptyFlag();
	}

	/**
	 * The array returned has runtime type LinkedNode2[], so storing any other kind of object in it
	 * throws ArrayStoreException.
	 */
	public Object[] toArray() {
		return this.nodesToArray();
	}

	public boolean isEmptyCheck2() {
		return this.isEmptyFlag();
	}

	LinkedNode2[] nodesArrayAlt() {
		LinkedNode2[] nodes = new LinkedNode2[this.countNodes()];
		int index = 0;

		LinkedNode2 node;
		for (node = this.sentinel.next; node != this.sentinel; node = node.next) {
			nodes[index++] = node;
		}

		return nodes;
	}

	boolean offerNode(LinkedNode2 node) {
		this.appendNode(node);
		return true;
	}

	public boolean isEmptyFlag() {
		return this.sentinel.next == this.sentinel;
	}

	public static void linkBeforeAlt(LinkedNode2 node, LinkedNode2 previous) {
		if (node.prev != null) {
			node.removeSelf();
		}

		node.prev = previous;
		node.next = previous.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	boolean pushNode(LinkedNode2 node) {
		this.appendNode(node);
		return true;
	}

	/**
	 * Delegates to NodeListIterator.clearList, which unlinks head nodes until the list is empty.
	 */
	public void clear() {
		NodeListIterator.clearList(this);
	}

	/**
	 * Same head splice as insertFirstNode, as a static helper.
	 */
	public static void insertAfterHead(NodeList2 list, LinkedNode2 node) {
		if (list == null) {
			list.insertBeforeSentinel(node);
			return;
		}

		if (node.prev != null) {
			node.removeSelf();
		}

		node.prev = list.sentinel;
		node.next = list.sentinel.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public LinkedNode2 removeHead() {
		LinkedNode2 node = this.sentinel.next;
		if (node == this.sentinel) {
			return null;
		} else {
			node.removeSelf();
			return node;
		}
	}

	public static void linkBeforeAlt2(LinkedNode2 node, LinkedNode2 previous) {
		if (node.prev != null) {
			node.removeSelf();
		}

		node.prev = previous;
		node.next = previous.next;
		node.prev.next = node;
		node.next.prev = node;
	}

	public boolean pruneAll(Collection collection) {
		throw new RuntimeException();
	}

	public static int hashCodeOf(NodeList2 list) {
		if (list == null) {
			list.isEmptyList();
		}

		return list.identityHashAlt();
	}

	public boolean removeAllNodes(Collection collection) {
		throw new RuntimeException();
	}

	public boolean appendAll(Collection collection) {
		throw new RuntimeException();
	}

	public void clearStatic2() {
		NodeListIterator.clearList(this);
	}

	public boolean addObjectAlt(Object object) {
		return addNodeTo(this, (LinkedNode2) object);
	}

	public boolean containsStub3(Object object) {
		throw new RuntimeException();
	}

	public boolean addObjectAlt2(Object object) {
		return addNodeTo(this, (LinkedNode2) object);
	}

	public Object[] nodesToArray2() {
		return this.nodesToArray();
	}

	public LinkedNode2 pollNextNodeAlt() {
		LinkedNode2 node;
		if (this.cursor == this.sentinel) {
			this.cursor = null;
			node = null;
		} else {
			node = this.cursor;
			this.cursor = this.cursor.next;
		}

		return node;
	}

	/**
	 * Walks backwards: returns the cursor node and moves cursor to its prev, returning null and
	 * clearing cursor at the sentinel.
	 */
	public LinkedNode2 pollPrevNode() {
		LinkedNode2 node;
		if (this.cursor == this.sentinel) {
			this.cursor = null;
			node = null;
		} else {
			node = this.cursor;
			this.cursor = this.cursor.prev;
		}

		return node;
	}

	boolean prependNodeChecked(LinkedNode2 node) {
		this.insertFirstNode(node);
		return true;
	}

	/**
	 * Tail insertion like appendNode, but it tests prior linkage by next rather than prev and
	 * detaches with unlinkFrom.
	 */
	public void insertBeforeSentinel(LinkedNode2 node) {
		if (node.next != null) {
			node.unlinkFrom();
		}

		node.prev = this.sentinel.prev;
		node.next = this.sentinel;
		node.prev.next = node;
		node.next.prev = node;
	}

	/**
	 * Stops when the sentinel's prev points back at it, unlinking the current head with unlink on
	 * each pass.
	 */
	public void drainList() {
		while (this.sentinel.prev != this.sentinel) {
			this.sentinel.next.unlink();
		}

	}

	public LinkedNode2 first() {
		return this.headNode();
	}

	public LinkedNode2 pollHeadNode() {
		return pollHead(this);
	}
}
