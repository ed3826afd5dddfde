/*
 * Keeps a binary min-heap of distinct values in an array of HeapNode slots, with a hash map from
 * each value to its node so membership tests and removal by value need no scan. Inserts append at
 * the first free slot and sift the node up; removals move the last node into the emptied slot and
 * sift it down, then up if it did not move. Ordering comes from the supplied Comparator or, when
 * that is null, from the values' own compareTo. The file also holds a static menu-click dispatcher
 * that turns a chosen menu entry into client state changes and outgoing packets, and a quicksort
 * that reorders two int arrays together.
 */
package unnamed;

import java.util.AbstractQueue;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.runelite.api.events.MenuOptionClicked;

/**
 * Priority queue whose root is the smallest value under the comparator, or under natural order
 * when the comparator is null. Each value may appear at most once, because equality is decided by
 * keyMap's equals/hashCode, and every mutation keeps each node's stored index in step with its
 * slot in heap.
 */
public class ObjectList extends AbstractQueue {

	/**
	 * Returns the root value without removing it, or null when the count check reads zero.
	 */
	public Object rootValue() {
		if(1916026428 * size == 0) {
			return null;
		} else {
			return heap[0].value;
		}
	}

	/**
	 * capacity is only the starting array length, and inserts grow the array as needed. A capacity
	 * of 0 works, because the first insert grows the array to 2*0+1 = 1 slot.
	 */
	public ObjectList(int capacity, Comparator comparator) {
		heap = new HeapNode[capacity];
		keyMap = new HashMap();
		this.comparator = comparator;
	}

	@Override
	public boolean offer(Object value) {
		try {
			// A value already in keyMap is rejected with IllegalArgumentException instead of being
			// stored twice, so duplicates never enter the heap.
			if(keyMap.containsKey(value)) {
				throw new IllegalArgumentException("");
			} else {
				modCount += 1562912333;
				// i is the current element count read through the stored factor. It is also the
				// slot the new node takes, since slots 0..count-1 are filled.
				int i = size * -1545699787;
				// Growing must happen before the write below, or heap[i] would be out of bounds
				// when the array is full.
				if(i >= heap.length) {
					growStatic(this, (short) 30912);
				}

				size -= 664574947;
				// A lone element is already a valid heap, so slot 0 needs no sifting.
				if(i == 0) {
					heap[0] = new HeapNode(value, 0);
					keyMap.put(value, heap[0]);
				} else {
					heap[i] = new HeapNode(value, i);
					keyMap.put(value, heap[i]);
					// The guard value passed here lies below siftUp's threshold, so the sift runs
					// instead of throwing.
					siftUp(i, -1521087705);
				}

				return true;
			}
		} catch (RuntimeException runtimeexception) {
			// Any runtime failure, such as a ClassCastException from a non-Comparable value when
			// no comparator is set, is rethrown through ExceptionWrapper.wrap tagged with this
			// method's label.
			throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("ox.offer(").append(')').toString());
		}
	}

	@Override
	public Object peek() {
		try {
			// Returns the root (the smallest value) without removing it, or null when empty.
			return -1545699787 * size == 0 ? null : heap[0].value;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("ox.peek(").append(')').toString());
		}
	}

	/**
	 * Moves the node at index up toward the root while it is smaller than its parent. It shifts
	 * each larger parent down one level and writes the node once, into the final hole, instead of
	 * swapping at each step.
	 */
	public static void siftUpStatic(ObjectList list, int index) {
		if (list == null) {
			list.siftUpFinal(index);
			return;
		}

		HeapNode node = list.heap[index];

		while (index > 0) {
			// The parent of slot n is (n-1)/2. For example, slots 5 and 6 both have parent 2, and
			// slot 1 has parent 0.
			int parentIndex = index - 1 >>> 1;
			HeapNode parent = list.heap[parentIndex];
			boolean placed;
			if (list.comparator != null) {
				// The loop stops on >= 0, so a node equal to its parent stays below it. Equal
				// values are not reordered on insert.
				placed = list.comparator.compare(node.value, parent.value) >= 0;
			} else {
				placed = ((Comparable<Object>) node.value).compareTo(parent.value) >= 0;
			}

			if (placed) {
				break;
			}

			// The parent drops into the hole and its stored index is rewritten, so keyMap lookups
			// still find its slot.
			list.heap[index] = parent;
			list.heap[index].index = index * 1503009163;
			index = parentIndex;
		}

		// The node lands in the last hole left by the loop, which is its original slot if no
		// parent was larger.
		list.heap[index] = node;
		list.heap[index].index = index * 1503009163;
	}

	/**
	 * Returns every element in ascending order, as a fresh array. The heap itself is left
	 * untouched.
	 */
	public static Object[] sortedArray(ObjectList list) {
		if(list == null) {
			list.currentSize();
		}

		// superToArray copies the elements in iterator order, not sorted order, which is why the
		// explicit sort follows.
		Object[] objects = list.superToArray();

		if(list.comparator != null) {
			Arrays.sort(objects, list.comparator);
		} else {
			Arrays.sort(objects);
		}

		return objects;
	}

	/**
	 * Removes and returns the root, or null when empty, on the given list. The logic matches poll.
	 */
	public static Object pollRoot(ObjectList jitter) {
		if(jitter.size * -1545699787 == 0) {
			return null;
		} else {
			jitter.modCount += 1562912333;
			// Removal order matters. The root value is read and dropped from keyMap first, then
			// the count is lowered, so the count afterwards is the index of the last filled slot.
			Object obj = jitter.heap[0].value;
			jitter.keyMap.remove(obj);
			jitter.size -= -664574947;
			// When the root was the only element, clearing slot 0 is enough and nothing needs
			// sifting.
			if(0 == -1545699787 * jitter.size) {
				jitter.heap[-1545699787 * jitter.size] = null;
			} else {
				// The last node fills the root and its old slot is cleared, then sifting it down
				// restores the order. For example, [2,4,3,9] becomes [9,4,3], and the sift then
				// gives [3,4,9].
				jitter.heap[0] = jitter.heap[jitter.size * -1545699787];
				jitter.heap[0].index = 0;
				jitter.heap[-1545699787 * jitter.size] = null;
				siftDownStatic(jitter, 0, 1486313889);
			}

			return obj;
		}
	}

	@Override
	public Object poll() {
		try {
			if(-1545699787 * size == 0) {
				return null;
			} else {
				modCount += 1562912333;
				Object obj = heap[0].value;
				keyMap.remove(obj);
				size -= -664574947;
				if(0 == -1545699787 * size) {
					heap[-1545699787 * size] = null;
				} else {
					heap[0] = heap[size * -1545699787];
					heap[0].index = 0;
					heap[-1545699787 * size] = null;
					siftDownStatic(this, 0, 1486313889);
				}

				return obj;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("ox.poll(").append(')').toString());
		}
	}

	/**
	 * Instance sift-up used by the insert and remove paths. check is a guard: every caller in this
	 * class passes a value below -791985070, and any value at or above it throws
	 * IllegalStateException inside the loop.
	 */
	void siftUp(int i, int check) {
		try {
			HeapNode node = heap[i];

			while(i > 0) {
				if(check >= -791985070) {
					throw new IllegalStateException();
				}

				// Parent slot of i, as in siftUpStatic. For example, i = 4 gives j = 1.
				int j = i - 1 >>> 1;
				HeapNode parent = heap[j];
				boolean flag;
				if(comparator != null) {
					if(check < -791985070) {
						flag = comparator.compare(node.value, parent.value) >= 0;
					} else {
						return;
					}
				} else {
					flag = ((Comparable) node.value).compareTo(parent.value) >= 0;
				}

				// Stopping on equality keeps the node below an equal parent, so the sift ends as
				// soon as the heap order holds.
				if(flag) {
					if(check >= -791985070) {
						throw new IllegalStateException();
					}
					break;
				}

				// The parent shifts down into the hole with its index updated, and the hole moves
				// up to j.
				heap[i] = parent;
				heap[i].index = i * 1503009163;
				i = j;
			}

			heap[i] = node;
			heap[i].index = i * 1503009163;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("ox.ah(").append(')').toString());
		}
	}

	@Override
	public Iterator iterator() {
		try {
			// Iteration goes through ArrayIterator over this list. Its order is whatever
			// ArrayIterator yields, so it should not be taken as sorted.
			return new ArrayIterator(this);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("ox.iterator(").append(')').toString());
		}
	}

	/**
	 * Static form of offer on the given list. It rejects duplicates, grows when full, appends at
	 * the count slot and sifts up.
	 */
	public static boolean addStatic(ObjectList jitter, Object key) {
		if (jitter.keyMap.containsKey(key)) {
			throw new IllegalArgumentException("");
		} else {
			jitter.modCount += 1562912333;
			int size = jitter.size * -1545699787;
			if (size >= jitter.heap.length) {
				growStatic(jitter, (short)25457);
			}

			jitter.size -= 664574947;
			if (size == 0) {
				jitter.heap[0] = new HeapNode(key, 0);
				jitter.keyMap.put(key, jitter.heap[0]);
			} else {
				jitter.heap[size] = new HeapNode(key, size);
				jitter.keyMap.put(key, jitter.heap[size]);
				jitter.siftUp(size, -979239769);
			}

			return true;
		}
	}

	public ObjectList(int capacity) {
		this(capacity, null);
	}

	/**
	 * Enlarges the list's array to twice its length plus one, keeping existing slots. For example,
	 * 4 slots become 9 and 0 slots become 1.
	 */
	public static void growStatic(ObjectList list, short argument) {
		if(list == null) {
			list.grow(argument);
		} else {
			try {
				// The +1 keeps growth positive even from an empty array, where doubling alone
				// would stay at 0.
				int growth = 1 + (list.heap.length << 1);
				list.heap = Arrays.copyOf(list.heap, growth);
			} catch (RuntimeException runtimeexception) {
				throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("ox.aq(").append(')').toString());
			}
		}
	}

	/**
	 * Logical element count, read through the same factor as size().
	 */
	public int currentSize() {
		return -1545699787 * size;
	}

	/**
	 * Returns a new ArrayIterator over this list, the same as iterator().
	 */
	public Iterator iterate() {
		return new ArrayIterator(this);
	}

	/**
	 * A hash lookup in keyMap, so the answer follows the values' equals/hashCode rather than
	 * comparator equality.
	 */
	public boolean containsElement(Object key) {
		return keyMap.containsKey(key);
	}

	@Override
	public int size() {
		try {
			// The stored field is never used raw. Most count reads multiply it by this same
			// factor, so new code should read the count through size() or currentSize().
			return -1545699787 * size;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("ox.size(").append(')').toString());
		}
	}

	/**
	 * first and second are cast to SortableEntry, so other types throw ClassCastException.
	 */
	public static int compareElements(SortableEntry entry, Object first, Object second) {
		if (entry == null)
			return entry.compareKeys(first);
		else
			return ((SortableEntry) first).compareEntries((SortableEntry) second, -2111944941);
	}

	@Override
	public boolean contains(Object obj) {
		try {
			// Membership is a keyMap lookup, which is constant-time on average, instead of the
			// linear scan AbstractCollection would do.
			return keyMap.containsKey(obj);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("ox.contains(").append(')').toString());
		}
	}

	/**
	 * Same keyMap membership test as contains.
	 */
	public boolean hasElement(Object key) {
		return keyMap.containsKey(key);
	}

	/**
	 * Removes key wherever it sits in the heap and returns whether it was present. The map entry
	 * gives the slot directly, so no scan is needed.
	 */
	public boolean removeValue(Object key) {
		HeapNode node = (HeapNode) keyMap.remove(key);
		if (node == null) {
			return false;
		} else {
			// The count drops first, so the count read after this line is the index of the last
			// filled slot.
			modCount += 1562912333;
			size -= -664574947;
			// If the removed node was in the last slot, clearing that slot leaves a valid heap.
			if (node.index * 659277347 == -1545699787 * size) {
				heap[-1545699787 * size] = null;
			} else {
				// The last node fills the removed slot and its old slot is cleared. It may need to
				// move either way, because it came from a different branch of the tree.
				HeapNode last = heap[size * -1545699787];
				heap[-1545699787 * size] = null;
				heap[node.index * 659277347] = last;
				heap[node.index * 659277347].index = node.index * 1;
				// Sifting down is tried first. If the node did not move, it may be smaller than
				// its new parent. For example, removing 6 from [1,5,2,6,7,3] puts 3 at slot 3, and
				// the sift-up then swaps it with 5, giving [1,3,2,5,7].
				siftDownStatic(this, node.index * 659277347, 1486313889);
				// The node is still at the slot only when sift-down left it there. Only then can
				// sift-up be needed; otherwise it has already moved down and is larger than its
				// new parent.
				if (heap[node.index * 659277347] == last) {
					siftUp(node.index * 659277347, -2106488518);
				}
			}

			return true;
		}
	}

	/**
	 * Unguarded sift-up with the same parent rule and tie behaviour as siftUp.
	 */
	void siftUpNode(int i) {
		HeapNode node = heap[i];

		while(i > 0) {
			int j = i - 1 >>> 1;
			HeapNode parent = heap[j];
			boolean flag;
			if(comparator != null) {
				flag = comparator.compare(node.value, parent.value) >= 0;
			} else {
				flag = ((Comparable) node.value).compareTo(parent.value) >= 0;
			}

			if(flag) {
				break;
			}

			heap[i] = parent;
			heap[i].index = i * 1503009163;
			i = j;
		}

		heap[i] = node;
		heap[i].index = i * 1503009163;
	}

	/**
	 * Insert with the same rules as offer: duplicates throw, the array grows when full, and the
	 * return value is always true.
	 */
	public boolean addElement(Object key) {
		if(keyMap.containsKey(key)) {
			throw new IllegalArgumentException("");
		} else {
			modCount += 1562912333;
			int i = size * -1545699787;
			if(i >= heap.length) {
				growStatic(this, (short) 21004);
			}

			size -= 664574947;
			if(i == 0) {
				heap[0] = new HeapNode(key, 0);
				keyMap.put(key, heap[0]);
			} else {
				heap[i] = new HeapNode(key, i);
				keyMap.put(key, heap[i]);
				siftUp(i, -946690622);
			}

			return true;
		}
	}

	/**
	 * Element count read through the shared factor.
	 */
	public int count() {
		return -1545699787 * size;
	}

	/**
	 * Returns the root without removing it, or null when the count check reads zero.
	 */
	public Object peekFirst() {
		if (-536275313 * size == 0) {
			return null;
		} else {
			return heap[0].value;
		}
	}

	public Object peekFirst2() {
		if (1774861240 * size == 0) {
			return null;
		} else {
			return heap[0].value;
		}
	}

	/**
	 * Removes and returns the root, following the same steps as poll.
	 */
	public Object pollFirst() {
		if (-1545699787 * size == 0) {
			return null;
		} else {
			modCount += 1562912333;
			Object obj = heap[0].value;
			keyMap.remove(obj);
			size -= -664574947;
			if (0 == -1545699787 * size) {
				heap[-1545699787 * size] = null;
			} else {
				heap[0] = heap[size * -1545699787];
				heap[0].index = 0;
				heap[-1545699787 * size] = null;
				siftDownStatic(this, 0, 1486313889);
			}

			return obj;
		}
	}

	/**
	 * Removes and returns the root, following the same steps as poll.
	 */
	public Object pollFirst2() {
		if (-1545699787 * size == 0) {
			return null;
		} else {
			modCount += 1562912333;
			Object obj = heap[0].value;
			keyMap.remove(obj);
			size -= -664574947;
			if (0 == -1545699787 * size) {
				heap[-1545699787 * size] = null;
			} else {
				heap[0] = heap[size * -1545699787];
				heap[0].index = 0;
				heap[-1545699787 * size] = null;
				siftDownStatic(this, 0, 1486313889);
			}

			return obj;
		}
	}

	/**
	 * Static insert on the given list, with the same duplicate check, growth and sift-up as
	 * addValue.
	 */
	public static boolean insertStatic(ObjectList jitter, Object key) {
		if (jitter == null)
			jitter.addValue(key);
		if (jitter.keyMap.containsKey(key)) {
			throw new IllegalArgumentException("");
		} else {
			jitter.modCount += 1562912333;
			int size = -1545699787 * jitter.size;
			if (size >= jitter.heap.length) {
				growStatic(jitter, (short)10849);
			}

			jitter.size -= 664574947;
			if (size == 0) {
				jitter.heap[0] = new HeapNode(key, 0);
				jitter.keyMap.put(key, jitter.heap[0]);
			} else {
				jitter.heap[size] = new HeapNode(key, size);
				jitter.keyMap.put(key, jitter.heap[size]);
				jitter.siftUp(size, -933358893);
			}

			return true;
		}
	}

	@Override
	public Object[] toArray() {
		try {
			Object[] array = super.toArray();
			if (comparator != null) {
				Arrays.sort(array, comparator);
			} else {
				Arrays.sort(array);
			}
			return array;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("ox.toArray(").append(')').toString());
		}
	}

	@Override
	public boolean remove(Object key) {
		try {
			HeapNode node = (HeapNode) keyMap.remove(key);
			if (node == null) {
				return false;
			} else {
				modCount += 1562912333;
				size -= -664574947;
				// The removed node's own index still names the emptied slot, because only the
				// moved node's index is rewritten below.
				if (node.index * 659277347 == -1545699787 * size) {
					heap[-1545699787 * size] = null;
				} else {
					HeapNode last = heap[size * -1545699787];
					heap[-1545699787 * size] = null;
					heap[node.index * 659277347] = last;
					heap[node.index * 659277347].index = node.index * 1;
					siftDownStatic(this, node.index * 659277347, 1486313889);
					if (heap[node.index * 659277347] == last) {
						siftUp(node.index * 659277347, -1424143300);
					}
				}
				return true;
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("ox.remove(").append(')').toString());
		}
	}

	/**
	 * Handles a clicked menu entry. It first locates or rebuilds the entry, then posts
	 * MenuOptionClicked and runs the entry's callback. Unless consumed, it maps the action code to
	 * client state changes and outgoing packets. Some actions use param0/param1 as coordinates,
	 * which are offset by the world view's base for packets.
	 */
	public static final void handleMenuClick(int param0, int param1, int action, int identifier, int opFlags, int worldId, String option, String target, int mouseX, int mouseY, int extra) {
		// Looks up the matching entry in the current menu state. The null check below shows it can
		// come back empty when no entry matches.
		MenuEntryProxy entry = client.createMenuEntry(client.menuState, param0, param1, action, identifier, opFlags, worldId, option, target);

		boolean logCachedEntry = false;
		if (MenuCache.cachedEntry != null) {
			// The flag is true only when a cached entry exists and matches all eight fields of
			// this click.
			logCachedEntry = MenuCache.cachedEntry.getAction() == action && MenuCache.cachedEntry.getId() == identifier && MenuCache.cachedEntry.getOption() == option && MenuCache.cachedEntry.getTarget() == target && MenuCache.cachedEntry.getParam0() == param0 && MenuCache.cachedEntry.getParam1() == param1 && MenuCache.cachedEntry.getFlag() == opFlags && MenuCache.cachedEntry.getWorld() == worldId;
		}

		// the menu no longer holds the clicked entry, so it is rebuilt from the cached one
		if (entry == null && logCachedEntry) {
			// A new slot is appended at the current count while fewer than 500 entries exist. At
			// the cap, slot 0 is overwritten instead of growing past the arrays.
			int targetIndex;
			if (client.menuState.menuCount * -1121321945 < 500) {
				MenuData menuState = client.menuState;
				int count = menuState.menuCount * -1121321945;
				menuState.menuCount = (count + 1) * -1295273065;
				targetIndex = count;
			} else {
				targetIndex = 0;
			}

			// Each field is written into its parallel array at the same slot, so every array
			// describes the same entry. opFlags goes into itemIds.
			client.menuState.types[targetIndex] = action;
			client.menuState.identifiers[targetIndex] = identifier;
			client.menuState.options[targetIndex] = option;
			client.menuState.targets[targetIndex] = target;
			client.menuState.param0s[targetIndex] = param0;
			client.menuState.param1s[targetIndex] = param1;
			client.menuState.itemIds[targetIndex] = opFlags;
			client.menuState.worldViewIds[targetIndex] = worldId;
			client.menuState.forceLeftClicks[targetIndex] = false;
			client.menuState.subMenus[targetIndex] = null;
			// The existing proxy object at that slot is reused when present; otherwise one is
			// created and stored back.
			entry = client.menuState.entries[targetIndex];
			if (entry == null) {
				entry = client.menuState.entries[targetIndex] = new MenuEntryProxy(client.menuState, targetIndex);
			}

			// Copying the cached callback makes the rebuilt entry run the same handler as the one
			// the menu lost.
			entry.clickHandler = MenuCache.cachedEntry.callback;
		}

		if (entry == null) {
			// A failed lookup is logged only when the click carries a mouse position. A click with
			// both coordinates at -1 fails silently.
			if (mouseX != -1 || mouseY != -1) {
				client.logger.warn("Unable to find clicked menu op {} targ {} action {} id {} p0 {} p1 {} world {}", option, target, action, identifier, param0, param1, worldId);
			}
		} else {
			client.logger.trace("Menu click op {} targ {} action {} id {} p0 {} p1 {} world {}", option, target, action, identifier, param0, param1, worldId);

			// Subscribers get the event before the entry's callback runs. The callback runs even
			// if a subscriber consumed the event, because consumption is checked after it.
			MenuOptionClicked optionClicked = new MenuOptionClicked(entry);
			WorldPosition.activeClient.getCallbacks().post(optionClicked);

			if (entry.clickHandler != null) {
				try {
					entry.clickHandler.accept(entry);
				} catch (Exception ex) {
					// A failing callback is logged and swallowed, so the event's consumed state
					// still decides what happens next.
					client.logger.warn("exception in menu callback", ex);
				}
			}

			// A consumed click stops here, before any world-view lookup, state change or packet.
			if (optionClicked.isConsumed()) {
				return;
			}

			// The parameters are re-read from the entry, so values changed on it by subscribers or
			// the callback are what the handlers below use. action and option are not re-read.
			param0 = entry.getParam0();
			param1 = entry.getParam1();
			identifier = entry.getIdentifier();
		}

		int actionCopy = action;

		try {
			// A click for a world view that cannot be found does nothing further.
			Scene scene = WorldViewManager.lookupWorldView(client.worldViews, worldId, 2056121272);
			if (scene == null) {
				return;
			}

			// These base offsets are added to param0/param1 by the actions that send absolute
			// coordinates, such as 1, 2, 16, 17 and 1004.
			int sceneSizeX = scene.baseX * 1129685275;
			int sceneSizeY = scene.baseY * -1011578259;
			NodeHashTable npcNodes = scene.npcNodes;
			NodeHashTable playerNodes = scene.playerNodes;

			// Codes of 2000 and above are folded down once. For example, 2044 is handled as 44 and
			// 3044 as 1044.
			if (actionCopy >= 2000) {
				actionCopy -= 2000;
			}

			// Action 25 is handled on its own. All other codes fall into the branch below, where
			// independent if blocks each test the code, so only the block for that value does its
			// specific work.
			if (25 == actionCopy) {
				// The widget is looked up by param1 and param0. If it is missing, nothing is
				// selected and the state is not reset.
				Element targetWidget = ScriptContext.current.findWidget(param1, param0, -33616363);
				if (null != targetWidget) {
					BufferUtil.flush(1389720952);

					String displayName = ScriptContext.current.getDisplayName(targetWidget, (byte) -72);
					if (displayName == null) {
						displayName = ArrayMath.DEFAULT_TEXT;
					}

					String text;
					if (targetWidget.isPrefixed) {
						text = targetWidget.prefixText + BoundingBox.colorTag(16777215, 31046968);
					} else {
						text = BoundingBox.colorTag(65280, 31046968) + targetWidget.name + BoundingBox.colorTag(16777215, 31046968);
					}

					RunLayout.selectTarget(param1, param0, ScriptContext.current.computeFlags(targetWidget, -1887138225), opFlags, displayName, text, (byte) 61);
					// Clearing the action state after selecting the target leaves no pending menu
					// action behind.
					client.menuActionState = 0;
				}
			} else {
				if (actionCopy == 8) {
					// Entity actions send only when the identifier still resolves to a live node.
					// A stale identifier sends nothing and leaves the click marker untouched.
					SceneEntity npc = (SceneEntity) npcNodes.getNode(identifier);
					if (npc != null) {
						// This click-marker block repeats in most packet actions. It stores the
						// mouse position, a marker type, a zeroed frame and the two params before
						// the packet is built.
						client.clickMarkerX = mouseX * -1455505917;
						client.clickMarkerY = mouseY * 215935915;
						client.clickMarkerType = 53463218;
						client.clickMarkerFrame = 0;
						client.lastClickParam0 = param0 * 535929121;
						client.lastClickParam1 = param1 * -1588445337;

						Packet packet = PacketBuilder.create(PacketType.OP_01, client.connection.connectionId, (byte) 23);
						packet.buffer.writeShortAdd(identifier, 1545108320);
						packet.buffer.writeShortAdd(1290431095 * client.selectedSlot, 1885256214);
						packet.buffer.writeIntPair(-1389002627 * LazyValue.counter, -432689375);
						packet.buffer.writeShortLE(-1574701121 * client.selectedComponent, -385482611);
						PacketBuffer2.writeByteAdd(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, (byte) -17);
						Network.sendPacket(client.connection, packet, (byte) -120);
					}
				}

				if (actionCopy == 63) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = param0 * 535929121;
					client.lastClickParam1 = param1 * -1588445337;

					Packet packet = PacketBuilder.create(PacketType.OP_02, client.connection.connectionId, (byte) -69);
					PacketBuffer2.writeByteSub(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, 1597168987);
					packet.buffer.writeShortLE(identifier, (byte) -62);
					Network.sendPacket(client.connection, packet, (byte) -128);
				}

				// This helper is called for every code except 25 and receives the action, so it
				// can act on the codes it covers. The two branches differ only in the final
				// argument.
				if (ClientSettings.revision * -522197821 >= 237) {
					AmbientSound.handleMenuOp(npcNodes, param0, param1, actionCopy, identifier, mouseX, mouseY, (byte) 1);
				} else {
					AmbientSound.handleMenuOp(npcNodes, param0, param1, actionCopy, identifier, mouseX, mouseY, (byte) 1);
				}

				// Like the call above, this runs for every code except 25, and it also gets the
				// world view's base offsets.
				if (ClientSettings.revision * -522197821 >= 237) {
					UpdateBlock.sendCommand(param0, param1, actionCopy, identifier, mouseX, mouseY, sceneSizeX, sceneSizeY, (byte) 26);
				} else {
					UpdateBlock.sendCommand(param0, param1, actionCopy, identifier, mouseX, mouseY, sceneSizeX, sceneSizeY, (byte) 68);
				}

				if (actionCopy == 51) {
					PlayerEntity player = (PlayerEntity) playerNodes.getNode(identifier);
					if (player != null) {
						client.clickMarkerX = mouseX * -1455505917;
						client.clickMarkerY = mouseY * 215935915;
						client.clickMarkerType = 53463218;
						client.clickMarkerFrame = 0;
						client.lastClickParam0 = param0 * 535929121;
						client.lastClickParam1 = param1 * -1588445337;

						Packet packet = PacketBuilder.create(PacketType.OP_03, client.connection.connectionId, (byte) 25);
						PacketBuffer2.writeByteAdd(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, (byte) -117);
						packet.buffer.writeShortLE(identifier, -558442223);
						Network.sendPacket(client.connection, packet, (byte) -128);
					}
				}

				if (7 == actionCopy) {
					if (null != (SceneEntity) npcNodes.getNode(identifier)) {
						client.clickMarkerX = mouseX * -1455505917;
						client.clickMarkerY = mouseY * 215935915;
						client.clickMarkerType = 53463218;
						client.clickMarkerFrame = 0;
						client.lastClickParam0 = param0 * 535929121;
						client.lastClickParam1 = param1 * -1588445337;

						Packet packet = PacketBuilder.create(PacketType.OP_04, client.connection.connectionId, (byte) -116);
						PacketBuffer2.writeShort(packet.buffer, Location.locationCode * -1900653235, (byte) -71);
						packet.buffer.writeShortLE(UpdateTypeOne.tickCount * -1762975523, (byte) 1);
						packet.buffer.writeShortLE(identifier, -1886699916);
						packet.buffer.writeIntLE(CacheManager.counter * -535499359, 693412128);
						PacketBuffer2.writeByteSub(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, 1702460599);
						Network.sendPacket(client.connection, packet, (byte) -52);
					}
				}

				if (14 == actionCopy) {
					PlayerEntity other = (PlayerEntity) playerNodes.getNode(identifier);
					if (null != other) {
						client.clickMarkerX = mouseX * -1455505917;
						client.clickMarkerY = mouseY * 215935915;
						client.clickMarkerType = 53463218;
						client.clickMarkerFrame = 0;
						client.lastClickParam0 = param0 * 535929121;
						client.lastClickParam1 = param1 * -1588445337;

						Packet packet = PacketBuilder.create(PacketType.OP_05, client.connection.connectionId, (byte) -20);
						PacketBuffer2.writeShort(packet.buffer, Location.locationCode * -1900653235, (byte) -60);
						PacketBuffer2.writeByteSub(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, 1369035031);
						packet.buffer.writeShortLE(UpdateTypeOne.tickCount * -1762975523, -1930935198);
						packet.buffer.writeShortLEAdd(CacheManager.counter * -535499359, 904424981);
						packet.buffer.writeShortLE(identifier, -239512008);
						Network.sendPacket(client.connection, packet, (byte) -71);
					}
				}

				if (47 == actionCopy) {
					if ((PlayerEntity) playerNodes.getNode(identifier) != null) {
						client.clickMarkerX = mouseX * -1455505917;
						client.clickMarkerY = mouseY * 215935915;
						client.clickMarkerType = 53463218;
						client.clickMarkerFrame = 0;
						client.lastClickParam0 = param0 * 535929121;
						client.lastClickParam1 = param1 * -1588445337;

						Packet packet = PacketBuilder.create(PacketType.OP_06, client.connection.connectionId, (byte) -12);
						packet.buffer.writeShortLE(identifier, (byte) -16);
						packet.buffer.writeByte(client.modifiers.isSet(82, -2123816514) ? 1 : 0, -1524396282);
						Network.sendPacket(client.connection, packet, (byte) -46);
					}
				}

				if (61 == actionCopy) {
					// Actions 61 and 62 resolve the identifier through the world view's actor
					// table, unlike the player and NPC tables used elsewhere.
					if (null != (Actor2) scene.actorNodes.getNode(identifier)) {
						client.clickMarkerX = mouseX * -1455505917;
						client.clickMarkerY = mouseY * 215935915;
						client.clickMarkerType = 53463218;
						client.clickMarkerFrame = 0;
						client.lastClickParam0 = param0 * 535929121;
						client.lastClickParam1 = param1 * -1588445337;

						Packet packet = PacketBuilder.create(PacketType.OP_07, client.connection.connectionId, (byte) 105);
						PacketBuffer2.writeByteAdd(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, (byte) -30);
						packet.buffer.writeShortAdd(-1762975523 * UpdateTypeOne.tickCount, 1475873951);
						packet.buffer.writeShortLE(-1900653235 * Location.locationCode, -1037632808);
						packet.buffer.writeShortLE(identifier, 522390450);
						packet.buffer.writeIntPair(-535499359 * CacheManager.counter, 925489552);
						Network.sendPacket(client.connection, packet, (byte) -43);
					}
				}

				if (actionCopy == 67) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = param0 * 535929121;
					client.lastClickParam1 = param1 * -1588445337;

					Packet packet = PacketBuilder.create(PacketType.OP_08, client.connection.connectionId, (byte) -58);
					PacketBuffer2.writeByteAdd(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, (byte) -35);
					packet.buffer.writeShortLE(identifier, -1132340553);
					Network.sendPacket(client.connection, packet, (byte) -87);
				}

				if (actionCopy == 60) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					// Action 60 uses a different marker type from the others. It records the
					// target identifier and its state instead of the click params.
					client.clickMarkerType = -2120752039;
					client.clickMarkerFrame = 0;
					client.selectedTargetId = identifier * 661165111;
					client.selectedTargetState = 753936714;

					Packet packet = PacketBuilder.create(PacketType.OP_09, client.connection.connectionId, (byte) -11);
					PacketBuffer2.writeByteSub(packet.buffer, identifier, 1872839917);
					Network.sendPacket(client.connection, packet, (byte) -56);
				}

				if (actionCopy == 48) {
					if (null != (PlayerEntity) playerNodes.getNode(identifier)) {
						client.clickMarkerX = mouseX * -1455505917;
						client.clickMarkerY = mouseY * 215935915;
						client.clickMarkerType = 53463218;
						client.clickMarkerFrame = 0;
						client.lastClickParam0 = param0 * 535929121;
						client.lastClickParam1 = param1 * -1588445337;

						Packet packet = PacketBuilder.create(PacketType.OP_10, client.connection.connectionId, (byte) 66);
						packet.buffer.writeShortLE(identifier, (byte) -78);
						PacketBuffer2.writeNegByteStatic(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, -532156156);
						Network.sendPacket(client.connection, packet, (byte) -11);
					}
				}

				if (actionCopy == 24) {
					Element element = ScriptContext.current.getElement(param1, (byte) 22);
					if (null != element) {
						boolean allowClick = true;

						// An element with a positive kind first goes through
						// CacheResource.handleMessage, and the packet is sent only if that returns
						// true.
						if (10498641 * element.kind > 0) {
							allowClick = CacheResource.handleMessage(element, -69428754);
						}

						if (allowClick) {
							Packet packet = PacketBuilder.create(PacketType.OP_11, client.connection.connectionId, (byte) 3);
							packet.buffer.writeInt(param1, 369176363);
							Network.sendPacket(client.connection, packet, (byte) -39);
						}
					}
				}

				if (actionCopy == 58) {
					Element component = ScriptContext.current.findWidget(param1, param0, -1941465741);
					if (component != null) {
						// When the widget has a linked id, a script event carrying the identifier
						// and target text is run before the packet is sent.
						if (null != component.linkedId) {
							CommandRunner.run(EventBuilder.toScriptEventAt(CollisionMap2.create(component, 463046288).withFilter(component.linkedId, 134218240).withIndex(identifier, (byte) -1).withText(target, 2080965705), 1307370522), -2081880663);
						}

						Packet packet = PacketBuilder.create(PacketType.OP_12, client.connection.connectionId, (byte) -15);
						PacketBuffer2.writeShort(packet.buffer, -1574701121 * client.selectedComponent, (byte) -54);
						PacketBuffer2.writeShort(packet.buffer, opFlags, (byte) 3);
						packet.buffer.writeInt(param1, 369176363);
						PacketBuffer2.writeShort(packet.buffer, param0, (byte) 11);
						PacketBuffer2.writeShort(packet.buffer, client.selectedSlot * 1290431095, (byte) 24);
						packet.buffer.writeIntLE(-1389002627 * LazyValue.counter, -4387282);
						Network.sendPacket(client.connection, packet, (byte) -5);
					}
				}

				if (15 == actionCopy) {
					if ((PlayerEntity) playerNodes.getNode(identifier) != null) {
						client.clickMarkerX = mouseX * -1455505917;
						client.clickMarkerY = mouseY * 215935915;
						client.clickMarkerType = 53463218;
						client.clickMarkerFrame = 0;
						client.lastClickParam0 = 535929121 * param0;
						client.lastClickParam1 = param1 * -1588445337;

						Packet packet = PacketBuilder.create(PacketType.OP_13, client.connection.connectionId, (byte) 8);
						packet.buffer.writeShortLE(client.selectedSlot * 1290431095, (byte) -67);
						packet.buffer.writeShortLE(client.selectedComponent * -1574701121, 162937811);
						PacketBuffer2.writeNegByteStatic(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, 1004442966);
						packet.buffer.writeShortLEAdd(LazyValue.counter * -1389002627, 91635554);
						PacketBuffer2.writeShort(packet.buffer, identifier, (byte) -54);
						Network.sendPacket(client.connection, packet, (byte) -100);
					}
				}

				if (29 == actionCopy) {
					// The packet is sent before the local update, and whether or not the element
					// is found.
					Packet packet = PacketBuilder.create(PacketType.OP_11, client.connection.connectionId, (byte) -5);
					packet.buffer.writeInt(param1, 369176363);
					Network.sendPacket(client.connection, packet, (byte) -26);

					Element window = ScriptContext.current.getElement(param1, (byte) -50);
					if (null != window) {
						// A local variable is updated only when the element's first script starts
						// with opcode 5. Entry [0][1] of that script is the variable index, and
						// scriptArgs[0] is the value to set.
						if (window.scripts != null && 5 == window.scripts[0][0]) {
							int varpIndex = window.scripts[0][1];
							// Equal values skip the write and both change notifications, so
							// listeners fire only on a real change.
							if (ByteCodec2.varps[varpIndex] != window.scriptArgs[0]) {
								ByteCodec2.varps[varpIndex] = window.scriptArgs[0];
								client.onVarpChanged(varpIndex);
								VarpNotifier.notifyChanged(varpIndex, (byte) 86);
							}
						}
					}
				}

				if (30 == actionCopy) {
					// Nothing happens unless the script context reports ready. Then the sync
					// packet is sent and the widget becomes the selected one.
					if (ScriptContext.current.isReady((byte) -7)) {
						ActorSync.sendSyncPacket(param1, param0, (byte) 85);
						ScriptContext.current.setSelected(ScriptContext.current.findWidget(param1, param0, 1754956787), 1500915934);
					}
				}

				if (actionCopy == 26) {
					PathGrid.clearAllEntities((byte) 0);
				}

				if (actionCopy == 23) {
					// The fullscreen setting picks between resetting the camera and locking it.
					if (client.fullscreen) {
						scene.camera.resetCamera();
					} else {
						scene.camera.lockCamera(true);
					}
				}

				if (actionCopy == 44) {
					if ((PlayerEntity) playerNodes.getNode(identifier) != null) {
						client.clickMarkerX = mouseX * -1455505917;
						client.clickMarkerY = mouseY * 215935915;
						client.clickMarkerType = 53463218;
						client.clickMarkerFrame = 0;
						client.lastClickParam0 = param0 * 535929121;
						client.lastClickParam1 = param1 * -1588445337;

						Packet packet = PacketBuilder.create(PacketType.OP_14, client.connection.connectionId, (byte) 89);
						PacketBuffer2.writeByteAdd(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, (byte) -16);
						packet.buffer.writeShortLE(identifier, 499124101);
						Network.sendPacket(client.connection, packet, (byte) -62);
					}
				}

				if (actionCopy == 64) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = param0 * 535929121;
					client.lastClickParam1 = param1 * -1588445337;

					Packet packet = PacketBuilder.create(PacketType.OP_15, client.connection.connectionId, (byte) -28);
					PacketBuffer2.writeNegByteStatic(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, 245383235);
					PacketBuffer2.writeShort(packet.buffer, identifier, (byte) -62);
					Network.sendPacket(client.connection, packet, (byte) -87);
				}

				if (ClientSettings.revision * -522197821 >= 237) {
					StatLevels.sendMenuAction(param0, param1, actionCopy, identifier, mouseX, mouseY, sceneSizeX, sceneSizeY, -227520079);
				} else {
					StatLevels.sendMenuAction(param0, param1, actionCopy, identifier, mouseX, mouseY, sceneSizeX, sceneSizeY, -1431463661);
				}

				if (66 == actionCopy) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = 535929121 * param0;
					client.lastClickParam1 = param1 * -1588445337;

					Packet packet = PacketBuilder.create(PacketType.OP_30, client.connection.connectionId, (byte) 53);
					packet.buffer.writeShortLE(identifier, 1762243900);
					packet.buffer.writeByte(client.modifiers.isSet(82, -2123816514) ? 1 : 0, -2113149622);
					Network.sendPacket(client.connection, packet, (byte) -102);
				}

				if (actionCopy == 49) {
					if ((PlayerEntity) playerNodes.getNode(identifier) != null) {
						client.clickMarkerX = mouseX * -1455505917;
						client.clickMarkerY = mouseY * 215935915;
						client.clickMarkerType = 53463218;
						client.clickMarkerFrame = 0;
						client.lastClickParam0 = 535929121 * param0;
						client.lastClickParam1 = param1 * -1588445337;

						Packet packet = PacketBuilder.create(PacketType.OP_18, client.connection.connectionId, (byte) -6);
						packet.buffer.writeShortLE(identifier, -1497080549);
						PacketBuffer2.writeByteAdd(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, (byte) -41);
						Network.sendPacket(client.connection, packet, (byte) -113);
					}
				}

				if (actionCopy == 46) {
					if ((PlayerEntity) playerNodes.getNode(identifier) != null) {
						client.clickMarkerX = mouseX * -1455505917;
						client.clickMarkerY = mouseY * 215935915;
						client.clickMarkerType = 53463218;
						client.clickMarkerFrame = 0;
						client.lastClickParam0 = 535929121 * param0;
						client.lastClickParam1 = param1 * -1588445337;

						Packet packet = PacketBuilder.create(PacketType.OP_16, client.connection.connectionId, (byte) -46);
						PacketBuffer2.writeByteSub(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, 1802110980);
						packet.buffer.writeShortLE(identifier, -559543872);
						Network.sendPacket(client.connection, packet, (byte) -10);
					}
				}

				// Codes 57 and 1007 share one handler, which is called only when the widget
				// exists.
				if (actionCopy == 57 || actionCopy == 1007) {
					if (null != ScriptContext.current.findWidget(param1, param0, 1187924287)) {
						ContentType.sendInterfaceAction(identifier, param1, param0, opFlags, target, 1476703188);
					}
				}

				if (actionCopy == 17) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = 535929121 * param0;
					client.lastClickParam1 = param1 * -1588445337;

					Packet packet = PacketBuilder.create(PacketType.OP_25, client.connection.connectionId, (byte) -62);
					packet.buffer.writeShortAdd(client.selectedComponent * -1574701121, 928859642);
					packet.buffer.writeShortAdd(identifier, 957587475);
					packet.buffer.writeShortAdd(sceneSizeY + param1, 1106217644);
					packet.buffer.writeShortLEAdd(LazyValue.counter * -1389002627, -177420414);
					PacketBuffer2.writeShort(packet.buffer, sceneSizeX + param0, (byte) -7);
					packet.buffer.writeShortAdd(client.selectedSlot * 1290431095, 1895110033);
					PacketBuffer2.writeByteAdd(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, (byte) -72);
					Network.sendPacket(client.connection, packet, (byte) -23);
				}

				if (actionCopy == 1004) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;

					Packet packet = PacketBuilder.create(PacketType.OP_26, client.connection.connectionId, (byte) 25);
					PacketBuffer2.writeShort(packet.buffer, sceneSizeY + param1, (byte) -88);
					PacketBuffer2.writeShort(packet.buffer, identifier, (byte) 51);
					packet.buffer.writeShortLE(sceneSizeX + param0, -946142289);
					Network.sendPacket(client.connection, packet, (byte) -83);
				}

				if (actionCopy == 45 && null != (PlayerEntity) playerNodes.getNode(identifier)) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = param0 * 535929121;
					client.lastClickParam1 = param1 * -1588445337;

					Packet packet = PacketBuilder.create(PacketType.OP_27, client.connection.connectionId, (byte) 26);
					PacketBuffer2.writeByteSub(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, 1418197581);
					packet.buffer.writeShortAdd(identifier, 1366257141);
					Network.sendPacket(client.connection, packet, (byte) -88);
				}

				if (65 == actionCopy) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = param0 * 535929121;
					client.lastClickParam1 = param1 * -1588445337;

					Packet packet = PacketBuilder.create(PacketType.OP_20, client.connection.connectionId, (byte) 40);
					packet.buffer.writeShortLE(identifier, (byte) 79);
					packet.buffer.writeByte(client.modifiers.isSet(82, -2123816514) ? 1 : 0, -388730867);
					Network.sendPacket(client.connection, packet, (byte) -80);
				}

				if (62 == actionCopy && null != (Actor2) scene.actorNodes.getNode(identifier)) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = param0 * 535929121;
					client.lastClickParam1 = param1 * -1588445337;

					Packet packet = PacketBuilder.create(PacketType.OP_22, client.connection.connectionId, (byte) -74);
					packet.buffer.writeShortLE(identifier, 1499457790);
					packet.buffer.writeShortAdd(client.selectedSlot * 1290431095, 794547958);
					packet.buffer.writeShortLE(client.selectedComponent * -1574701121, 487732459);
					PacketBuffer2.writeNegByteStatic(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, -458576018);
					packet.buffer.writeIntPair(LazyValue.counter * -1389002627, 94377474);
					Network.sendPacket(client.connection, packet, (byte) -64);
				}

				if (actionCopy == 2) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = 535929121 * param0;
					client.lastClickParam1 = param1 * -1588445337;

					Packet packet = PacketBuilder.create(PacketType.OP_ACTION_2, client.connection.connectionId, (byte) 29);
					packet.buffer.writeShortLE(identifier, (byte) -37);
					PacketBuffer2.writeByteSub(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, 1709184651);
					packet.buffer.writeShortAdd(sceneSizeY + param1, 1189862409);
					packet.buffer.writeShortAdd(-1574701121 * client.selectedComponent, 1541486367);
					packet.buffer.writeShortAdd(client.selectedSlot * 1290431095, 751866267);
					packet.buffer.writeIntLE(-1389002627 * LazyValue.counter, 151251079);
					PacketBuffer2.writeShort(packet.buffer, sceneSizeX + param0, (byte) -19);
					Network.sendPacket(client.connection, packet, (byte) -124);
				}

				if (actionCopy == 28) {
					Packet packet = PacketBuilder.create(PacketType.OP_11, client.connection.connectionId, (byte) 106);
					packet.buffer.writeInt(param1, 369176363);
					Network.sendPacket(client.connection, packet, (byte) -14);

					Element element = ScriptContext.current.getElement(param1, (byte) 10);
					if (null != element) {
						if (element.scripts != null && 5 == element.scripts[0][0]) {
							int varpIndex = element.scripts[0][1];
							// The value is toggled as 1 minus its current value, so 0 becomes 1
							// and 1 becomes 0, while any other value v becomes 1-v. The listeners
							// fire on every toggle.
							ByteCodec2.varps[varpIndex] = 1 - ByteCodec2.varps[varpIndex];
							client.onVarpChanged(varpIndex);
							VarpNotifier.notifyChanged(varpIndex, (byte) 121);
						}
					}
				}

				if (1013 == actionCopy) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;

					Packet packet = PacketBuilder.create(PacketType.OP_ACTION_1013, client.connection.connectionId, (byte) -71);
					PacketBuffer2.writeShort(packet.buffer, identifier, (byte) 6);
					Network.sendPacket(client.connection, packet, (byte) -17);
				}

				if (actionCopy == 50) {
					if ((PlayerEntity) playerNodes.getNode(identifier) != null) {
						client.clickMarkerX = mouseX * -1455505917;
						client.clickMarkerY = mouseY * 215935915;
						client.clickMarkerType = 53463218;
						client.clickMarkerFrame = 0;
						client.lastClickParam0 = 535929121 * param0;
						client.lastClickParam1 = param1 * -1588445337;

						Packet packet = PacketBuilder.create(PacketType.OP_28, client.connection.connectionId, (byte) 11);
						packet.buffer.writeByte(client.modifiers.isSet(82, -2123816514) ? 1 : 0, -115447087);
						packet.buffer.writeShortLE(identifier, (byte) -9);
						Network.sendPacket(client.connection, packet, (byte) -62);
					}
				}

				if (actionCopy == 1003) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;

					// When the NPC's definition has configs, the transformed definition is used
					// instead. If that comes back null, no packet is sent, though the click marker
					// is already set.
					SceneEntity npc = (SceneEntity) npcNodes.getNode(identifier);
					if (null != npc) {
						NpcDefinition definition = npc.npcDef;

						if (null != definition.configs) {
							definition = definition.getTransformedNpc(1798571806);
						}

						if (definition != null) {
							Packet packet = PacketBuilder.create(PacketType.OP_24, client.connection.connectionId, (byte) -25);
							packet.buffer.writeShortLE(definition.id * -1855788329, -1229745170);
							Network.sendPacket(client.connection, packet, (byte) -38);
						}
					}
				}

				if (1002 == actionCopy) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;

					Packet packet = PacketBuilder.create(PacketType.OP_ACTION_1002, client.connection.connectionId, (byte) 39);
					PacketBuffer2.writeShort(packet.buffer, identifier, (byte) 48);
					Network.sendPacket(client.connection, packet, (byte) -61);
				}

				if (actionCopy == 1) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = 535929121 * param0;
					client.lastClickParam1 = param1 * -1588445337;

					Packet packet = PacketBuilder.create(PacketType.OP_23, client.connection.connectionId, (byte) -34);
					packet.buffer.writeShortAdd(identifier, 818545813);
					PacketBuffer2.writeShort(packet.buffer, Location.locationCode * -1900653235, (byte) -21);
					packet.buffer.writeShortLE(sceneSizeY + param1, (byte) 43);
					packet.buffer.writeShortLE(param0 + sceneSizeX, -943701512);
					PacketBuffer2.writeByteSub(packet.buffer, client.modifiers.isSet(82, -2123816514) ? 1 : 0, 1192600886);
					packet.buffer.writeShortAdd(UpdateTypeOne.tickCount * -1762975523, 1280665346);
					packet.buffer.writeIntLE(-535499359 * CacheManager.counter, 2118704457);
					Network.sendPacket(client.connection, packet, (byte) -72);
				}

				// Codes 1008 through 1012 are forwarded with the action and identifier, with
				// param0 and param1 each wrapped in a Coordinate.
				if (actionCopy == 1008 || actionCopy == 1009 || actionCopy == 1010 || actionCopy == 1011 || actionCopy == 1012) {
					PendingMessage.sender.send(actionCopy, identifier, new Coordinate(param0), new Coordinate(param1), (byte) -5);
				}

				if (16 == actionCopy) {
					client.clickMarkerX = mouseX * -1455505917;
					client.clickMarkerY = mouseY * 215935915;
					client.clickMarkerType = 53463218;
					client.clickMarkerFrame = 0;
					client.lastClickParam0 = param0 * 535929121;
					client.lastClickParam1 = param1 * -1588445337;

					Packet packet = PacketBuilder.create(PacketType.OP_19, client.connection.connectionId, (byte) -64);
					packet.buffer.writeByte(client.modifiers.isSet(82, -2123816514) ? 1 : 0, -1464378617);
					packet.buffer.writeShortAdd(-1762975523 * UpdateTypeOne.tickCount, 336185315);
					packet.buffer.writeShortAdd(identifier, 776513592);
					packet.buffer.writeShortLE(param1 + sceneSizeY, 913963375);
					packet.buffer.writeShortAdd(sceneSizeX + param0, 1766743423);
					packet.buffer.writeInt(-535499359 * CacheManager.counter, 369176363);
					packet.buffer.writeShortAdd(-1900653235 * Location.locationCode, 1612457451);
					Network.sendPacket(client.connection, packet, (byte) -50);
				}

				// The menu action state is cleared after dispatch, for every code that reaches
				// this point.
				if (client.menuActionState * 43335567 != 0) {
					client.menuActionState = 0;
				}

				if (client.noFlag) {
					BufferUtil.flush(-449778005);
				}
			}
		} catch (RuntimeException runtimeexception) {
			// Runtime failures in dispatch are rethrown through ExceptionWrapper.wrap with this
			// method's label. Exceptions thrown by the entry callback were already caught above.
			throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("ox.ek(").append(')').toString());
		}
	}

	/**
	 * Sorts keys[lo..hi] ascending in place and applies the same moves to values, so each value
	 * stays paired with its key. check must be above 16002471. Otherwise the loop returns early,
	 * after the pivot was already moved to hi.
	 */
	public static void quickSortPairs(int[] keys, int[] values, int lo, int hi, int check) {
		try {
			if(lo < hi) {
				// The middle element is the pivot, and it is parked at hi while the range is
				// partitioned.
				int mid = (hi + lo) / 2;
				int left = lo;
				int pivot = keys[mid];
				keys[mid] = keys[hi];
				keys[hi] = pivot;
				int pivotValue = values[mid];
				values[mid] = values[hi];
				values[hi] = pivotValue;
				// bias lets keys equal to the pivot go left only on odd positions, which splits
				// runs of duplicates between both sides. It is 0 when the pivot is
				// Integer.MAX_VALUE, because pivot+1 would overflow.
				int bias = pivot == Integer.MAX_VALUE ? 0 : 1;

				for(int j = lo; j < hi; ++j) {
					if(check > 16002471) {
						// Compares against pivot+(j&bias). For example, with pivot 5 and bias 1, a
						// key 5 at j = 3 passes (5 < 6) and moves left, while the same key at j =
						// 4 (5 < 5) stays right.
						if(keys[j] < (j & bias) + pivot) {
							if(check <= 16002471) {
								throw new IllegalStateException();
							}

							int swapKey = keys[j];
							keys[j] = keys[left];
							keys[left] = swapKey;
							int swapValue = values[j];
							values[j] = values[left];
							// left counts the keys moved so far, and it ends as the pivot's final
							// slot.
							values[left++] = swapValue;
						}

						continue;
					}

					return;
				}

				// The pivot swaps from hi into slot left, so everything before it belongs on its
				// left side.
				keys[hi] = keys[left];
				keys[left] = pivot;
				values[hi] = values[left];
				values[left] = pivotValue;
				// Both recursive calls pass guard values above 16002471, so the partition
				// continues at every level. Ranges with lo >= hi end the recursion.
				quickSortPairs(keys, values, lo, left - 1, 682848253);
				quickSortPairs(keys, values, 1 + left, hi, 136462174);
			}
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("ox.ap(").append(')').toString());
		}
	}

	/**
	 * Instance form of growStatic: the new length is twice the old plus one, and existing slots
	 * are kept.
	 */
	void grow(short argument) {
		try {
			int growth = 1 + (heap.length << 1);
			heap = Arrays.copyOf(heap, growth);
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("ox.aq(").append(')').toString());
		}
	}

	/**
	 * Moves the node at i down, swapping with its smaller child, until neither child is smaller.
	 * Callers pass check = 1486313889, and any other value throws or returns early.
	 */
	void siftDown(int i, int check) {
		try {
			HeapNode node = heap[i];

			// Only slots below count/2 have a child. For example, with 7 elements slots 0 to 2 do,
			// and slots 3 to 6 are leaves.
			for(int j = -1545699787 * size >>> 1; i < j; ) {
				if (check != 1486313889) {
					throw new IllegalStateException();
				}

				// The children of i are 2i+1 and 2i+2. For example, slot 1 has children 3 and 4.
				int k = (i << 1) + 1;
				HeapNode left = heap[k];
				int l = i + 1 << 1;
				HeapNode right = heap[l];
				if(null != comparator) {
					if (check != 1486313889) {
						throw new IllegalStateException();
					}

					// The right child is considered only if it lies inside the count. Then the
					// smaller of the two children becomes k.
					if(l < -1545699787 * size) {
						if (check != 1486313889) {
							throw new IllegalStateException();
						}

						if(comparator.compare(left.value, right.value) > 0) {
							if(check != 1486313889) {
								throw new IllegalStateException();
							}

							k = l;
						}
					}
				} else if(l < -1545699787 * size) {
					if(((Comparable) left.value).compareTo(right.value) > 0) {
						if(check != 1486313889) {
							throw new IllegalStateException();
						}

						k = l;
					}
				}

				boolean flag;
				if(comparator != null) {
					// The node stops once it is no larger than its smaller child. A tie also stops
					// it, so equal values do not move down.
					flag = comparator.compare(node.value, heap[k].value) <= 0;
				} else {
					flag = ((Comparable) node.value).compareTo(heap[k].value) <= 0;
				}

				if(flag) {
					if(check != 1486313889) {
						return;
					}
					break;
				}

				// The smaller child rises into the hole with its index rewritten, and the hole
				// moves down to k.
				heap[i] = heap[k];
				heap[i].index = 1503009163 * i;
				i = k;
			}

			heap[i] = node;
			heap[i].index = i * 1503009163;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, (new StringBuilder()).append("ox.ae(").append(')').toString());
		}
	}

	/**
	 * Insert with the same rules as offer: duplicates throw IllegalArgumentException, the array
	 * grows when full, and the node is sifted up from the count slot.
	 */
	public boolean addValue(Object key) {
		if (keyMap.containsKey(key)) {
			throw new IllegalArgumentException("");
		} else {
			modCount += 1562912333;
			int size = -1545699787 * this.size;
			if (size >= heap.length) {
				growStatic(this, (short)10849);
			}

			this.size -= 664574947;
			if (size == 0) {
				heap[0] = new HeapNode(key, 0);
				keyMap.put(key, heap[0]);
			} else {
				heap[size] = new HeapNode(key, size);
				keyMap.put(key, heap[size]);
				siftUp(size, -933358893);
			}

			return true;
		}
	}

	/**
	 * Static sift-down on the given list, used by all removal paths here. They all pass
	 * 1486313889, which keeps the guard checks from throwing or returning early.
	 */
	public static void siftDownStatic(ObjectList list, int index, int check) {
		if (list == null) {
			list.siftDown(index, index);
		}

		try {
			HeapNode node = list.heap[index];

			// half is count/2, so the loop visits only slots that have at least a left child.
			for (int half = list.size * -1545699787 >>> 1; index < half; ) {
				if (check != 1486313889) {
					throw new IllegalStateException();
				}

				int child = (index << 1) + 1;
				HeapNode left = list.heap[child];
				int rightIndex = 2 + (index << 1);
				HeapNode right = list.heap[rightIndex];
				boolean rightSmaller;
				if (null != list.comparator) {
					if (check != 1486313889) {
						throw new IllegalStateException();
					}

					if (rightIndex < -1545699787 * list.size) {
						if (check != 1486313889) {
							throw new IllegalStateException();
						}

						// The right child is chosen only when it exists and the left child
						// compares greater. On a tie, the left child is kept.
						rightSmaller = list.comparator.compare(left.value, right.value) > 0;
						if (rightSmaller) {
							if (check != 1486313889) {
								throw new IllegalStateException();
							}

							child = rightIndex;
						}
					}
				} else if (rightIndex < -1545699787 * list.size) {
					rightSmaller = ((Comparable<Object>) left.value).compareTo(right.value) > 0;
					if (rightSmaller) {
						if (check != 1486313889) {
							throw new IllegalStateException();
						}

						child = rightIndex;
					}
				}

				boolean placed;
				if (list.comparator != null) {
					placed = list.comparator.compare(node.value, list.heap[child].value) <= 0;
				} else {
					placed = ((Comparable<Object>) node.value).compareTo(list.heap[child].value) <= 0;
				}

				if (placed) {
					if (check != 1486313889) {
						return;
					}
					break;
				}

				// The chosen child moves up into the hole and its index is rewritten, and the sift
				// continues from the child's slot.
				list.heap[index] = list.heap[child];
				list.heap[index].index = 1503009163 * index;
				index = child;
			}

			list.heap[index] = node;
			list.heap[index].index = index * 1503009163;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrap(runtimeexception, "ox.ae(" + ')');
		}
	}

	/**
	 * Unguarded sift-down with the same child choice and stop rule as siftDownStatic.
	 */
	public static void siftDownFrom(ObjectList list, int index) {
		HeapNode node = list.heap[index];

		for (int half = list.size * -1545699787 >>> 1; index < half; ) {
			int child = (index << 1) + 1;
			HeapNode left = list.heap[child];
			int rightIndex = 2 + (index << 1);
			HeapNode right = list.heap[rightIndex];
			boolean rightSmaller;
			if (null != list.comparator) {
				if (rightIndex < -1545699787 * list.size) {
					rightSmaller = list.comparator.compare(left.value, right.value) > 0;
					if (rightSmaller) {
						child = rightIndex;
					}
				}
			} else if (rightIndex < -1545699787 * list.size) {
				rightSmaller = ((Comparable<Object>) left.value).compareTo(right.value) > 0;
				if (rightSmaller) {
					child = rightIndex;
				}
			}

			boolean placed;
			if (list.comparator != null) {
				placed = list.comparator.compare(node.value, list.heap[child].value) <= 0;
			} else {
				placed = ((Comparable<Object>) node.value).compareTo(list.heap[child].value) <= 0;
			}

			if (placed) {
				break;
			}

			list.heap[index] = list.heap[child];
			list.heap[index].index = 1503009163 * index;
			index = child;
		}

		list.heap[index] = node;
		list.heap[index].index = index * 1503009163;
	}

	/**
	 * Unguarded sift-up with the same parent rule, tie behaviour and index bookkeeping as siftUp.
	 */
	void siftUpFinal(int index) {
		HeapNode node = heap[index];

		// move the node up the heap until its parent is not greater
		while (index > 0) {
			// get parent node index
			// we essentially divide by two here
			int parentIndex = (index - 1) >>> 1;

			// get parent node
			HeapNode parentNode = heap[parentIndex];

			boolean placementFinished;
			if (comparator != null) {
				placementFinished = comparator.compare(node.value, parentNode.value) >= 0;
			} else {
				placementFinished = ((Comparable) node.value).compareTo(parentNode.value) >= 0;
			}
			// if placement has been finished, break
			if (placementFinished) {
				break;
			}


			// move the parent node to where we originally where
			heap[index] = parentNode;
			heap[index].index = index * 1503009163;

			// continue up the heap
			index = parentIndex;
		}

		// move node to it's placement
		heap[index] = node;
		heap[index].index = index * 1503009163;
	}

	/**
	 * Gives the static sortedArray a heap-order copy through AbstractCollection.toArray, bypassing
	 * this class's sorting toArray override.
	 */
	private Object[] superToArray() {
		return super.toArray();
	}

	/**
	 * Slots 0 to count-1 hold the nodes in heap order, with the smallest at slot 0. Slots freed by
	 * removal are set to null, and each node's index field is written scaled to match its slot.
	 */
	HeapNode[] heap;

	public static final int INITIAL_MARKER = 52;

	public static final int INITIAL_MARKER_B = 71;

	public static final int ADD_MARKER = 74;

	/**
	 * A null comparator means ordering by the values' own compareTo, so values must then be
	 * Comparable with each other.
	 */
	final Comparator comparator;

	/**
	 * Maps each stored value to its HeapNode. It is what rejects duplicates and what lets removal
	 * by value find the slot without a scan.
	 */
	Map keyMap;

	/**
	 * The element count, kept in a scaled form. Most reads multiply it by -1545699787, and each
	 * insert or remove adjusts it before the heap is rearranged.
	 */
	int size;
	/**
	 * Changed on every insert and removal.
	 */
	int modCount;
}
