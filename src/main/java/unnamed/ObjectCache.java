/*
 * Caches values under long keys within a weight budget. hashTable finds nodes by key, queue orders
 * them for eviction and aging, and remaining tracks the unspent part of capacity. A put drops the
 * key's old entry, charges the new weight and evicts from queue.last() until the budget is
 * non-negative, notifying listener. A hit is re-appended to the queue, and a soft node is turned
 * back into an ObjectValue. The expire methods age strong nodes and demote them to SoftCacheNode;
 * soft nodes whose value is gone are dropped and their weight refunded.
 */
package unnamed;

public class ObjectCache {

	int capacity;
	/**
	 * Falls by the size on each put, rises by a node's size when that node is released, and is
	 * reset to capacity by the clear methods.
	 */
	int remaining;
	EvictionListener listener;
	NodeHashTable hashTable;
	NodeChain queue = new NodeChain();

	public static void putStatic(ObjectCache cache, Object value,
			long key) {
		if(cache == null) {
			cache.putSimple(value, key);
		}
		cache.putWeighted(value, key, 1);
	}

	/**
	 * putStatic under the name ArchiveCache calls: stores value under key with weight 1.
	 */
	public static void putCached(ObjectCache cache, Object value, long key) {
		cache.putWeighted(value, key, 1);
	}

	public void put(Object value, long key) {
		this.putWeighted(value, key, 1);
	}

	public static void releaseNodeStatic(ObjectCache cache, CacheNode node) {
		if(cache == null) {
			cache.unlinkNode(node);
		}

		if(node != null) {
			node.removeSelf();
			node.unlinkFromList();
			cache.remaining += node.size;
		}
	}

	public void clear() {
		NodeChainUtil.clear(this.queue);
		this.hashTable.clear();
		this.remaining = this.capacity;
	}

	public Object get(long key) {
		CacheNode node = (CacheNode) this.hashTable.findNode(key);
		if(node == null) {
			return null;
		} else {
			Object value = node.getValue();
			// A node whose value has been cleared counts as a miss: it is unlinked from the table
			// and the queue, and its weight is returned to the budget.
			if(value == null) {
				node.removeSelf();
				node.unlinkFromList();
				this.remaining += node.size;
				return null;
			} else {
				if(node.isSoft()) {
					// A soft hit is replaced by a new ObjectValue with the same size and hash, and
					// the soft node is then unlinked.
					CacheNode copy = new ObjectValue(value, node.size);
					NodeHashTable.insertStatic2(this.hashTable, copy, node.hash);
					Player2.append(this.queue, copy);
					copy.key = 0L;
					node.removeSelf();
					node.unlinkFromList();
				} else {
					Player2.append(this.queue, node);
					// key doubles as the idle counter that the expire methods increment; a hit
					// resets it to 0.
					node.key = 0L;
				}

				return value;
			}
		}
	}

	public static Object getStatic(ObjectCache cache, long key) {
		if(cache == null) {
			return cache.lookup(key);
		}
		CacheNode node = (CacheNode) cache.hashTable.findNode(key);
		if(node == null) {
			return null;
		} else {
			Object value = node.getValue();
			if(value == null) {
				node.removeSelf();
				node.unlinkFromList();
				cache.remaining += node.size;
				return null;
			} else {
				if(node.isSoft()) {
					CacheNode copy = new ObjectValue(value, node.size);
					NodeHashTable.insertStatic2(cache.hashTable, copy, node.hash);
					Player2.append(cache.queue, copy);
					copy.key = 0L;
					node.removeSelf();
					node.unlinkFromList();
				} else {
					Player2.append(cache.queue, node);
					node.key = 0L;
				}

				return value;
			}
		}
	}

	public static Object getCached(ObjectCache cache, long key) {
		return getStatic(cache, key);
	}

	public static float blendCoords(Mat4 mat, float x, float y, float z) {
		if(mat == null) {
			mat.transformYD(x, x, x);
		}

		// Returns m0*x + m4*y + m8*z + m12, e.g. m0=2, m4=m8=0, m12=5 maps x=3 to 11.
		return mat.m0 * x + mat.m4 * y + mat.m8 * z + mat.m12;
	}

	public void putWithSize(Object value, long key, int size) {
		// A weight above capacity can never fit, so it is refused before the cache changes.
		if(size > this.capacity) {
			throw new IllegalStateException();
		} else {
			// Removing the old entry first refunds its weight, so replacing a key does not charge
			// it twice.
			this.removeKey(key);

			this.remaining -= size;
			// Eviction runs until the new weight fits: with capacity 10, remaining 2 and size 5,
			// remaining drops to -3, and nodes are taken from queue.last() until their sizes sum
			// to at least 3. An empty queue here throws.
			while(this.remaining < 0) {
				CacheNode evicted = (CacheNode) this.queue.last();
				if(evicted == null) {
					throw new RuntimeException("");
				}

				if(!evicted.isSoft()) {}

				this.releaseNode(evicted);
				// The listener receives the value after the node is released; a soft node whose
				// referent was cleared passes null.
				if(this.listener != null) {
					this.listener.onEvict(evicted.getValue());
				}
			}

			CacheNode added = new ObjectValue(value, size);
			NodeHashTable.insertStatic2(this.hashTable, added, key);
			Player2.append(this.queue, added);
			added.key = 0L;
		}
	}

	public void putWeighted(Object value, long key, int size) {
		if(size > this.capacity) {
			throw new IllegalStateException();
		} else {
			this.removeKey(key);

			this.remaining -= size;
			while(this.remaining < 0) {
				CacheNode evicted = (CacheNode) this.queue.last();
				if(evicted == null) {
					throw new RuntimeException("");
				}

				if(!evicted.isSoft()) {}

				this.releaseNode(evicted);
				if(this.listener != null) {
					this.listener.onEvict(evicted.getValue());
				}
			}

			CacheNode added = new ObjectValue(value, size);
			NodeHashTable.insertStatic2(this.hashTable, added, key);
			Player2.append(this.queue, added);
			added.key = 0L;
		}
	}

	public ObjectCache(int maxSize, int maxCount) {
		this.capacity = maxSize;
		this.remaining = maxSize;

		int buckets;
		// buckets doubles from 1 while twice its value stays below maxSize and it is still below
		// maxCount: maxSize 100 with maxCount 100 gives 64, and maxSize 100 with maxCount 10 gives
		// 16.
		for(buckets = 1; buckets + buckets < maxSize && buckets < maxCount; buckets += buckets) {}

		this.hashTable = new NodeHashTable(buckets);
	}

	public void expireEntries(int expiryTicks) {
		CacheNode node = (CacheNode) this.queue.first();

		while(node != null) {
			if(node.isSoft()) {
				if(node.getValue() == null) {
					node.removeSelf();
					node.unlinkFromList();
					this.remaining += node.size;
				}
			} else {
				// Each call adds one idle tick to every strong node. Once the count exceeds
				// expiryTicks, the node is swapped in place for a SoftCacheNode with the same
				// value, size and hash, so with expiryTicks 2 an untouched entry is demoted on the
				// third call.
				++node.key;
				if(node.key > (long) expiryTicks) {
					// Demote a long-unused entry to a softly referenced one
					SoftCacheNode softNode = new SoftCacheNode(node.getValue(), node.size);
					NodeHashTable.insertStatic2(this.hashTable, softNode, node.hash);
					NodeChain.insertBefore(softNode, node);
					node.removeSelf();
					node.unlinkFromList();
				}
			}

			// The next node comes from NodeChain.next on the queue rather than from the current
			// node, which may already be unlinked.
			node = (CacheNode) NodeChain.next(this.queue);
		}
	}

	void removeNode(long key) {
		CacheNode node = (CacheNode) this.hashTable.findNode(key);
		this.releaseNode(node);
	}

	void removeKey(long key) {
		CacheNode node = (CacheNode) this.hashTable.findNode(key);
		this.releaseNode(node);
	}

	void unlinkNode(CacheNode node) {
		if(node != null) {
			node.removeSelf();
			node.unlinkFromList();
			this.remaining += node.size;
		}
	}

	public ObjectCache(int size) {
		this(size, size);
	}

	public void putNoSize(Object value, long key) {
		this.putWeighted(value, key, 1);
	}

	public void resetCache() {
		NodeChainUtil.clear(this.queue);
		this.hashTable.clear();
		this.remaining = this.capacity;
	}

	public void expireOld(int expiryTicks) {
		CacheNode node = (CacheNode) this.queue.first();

		while(node != null) {
			if(node.isSoft()) {
				if(node.getValue() == null) {
					node.removeSelf();
					node.unlinkFromList();
					this.remaining += node.size;
				}
			} else {
				++node.key;
				if(node.key > (long) expiryTicks) {
					SoftCacheNode softNode = new SoftCacheNode(node.getValue(), node.size);
					NodeHashTable.insertStatic2(this.hashTable, softNode, node.hash);
					NodeChain.insertBefore(softNode, node);
					node.removeSelf();
					node.unlinkFromList();
				}
			}

			node = (CacheNode) NodeChain.next(this.queue);
		}
	}

	public void clearCache() {
		NodeChainUtil.clear(this.queue);
		this.hashTable.clear();
		this.remaining = this.capacity;
	}

	public void expireStale(int maxAge) {
		CacheNode node = (CacheNode) this.queue.first();

		while(node != null) {
			if(node.isSoft()) {
				if(node.getValue() == null) {
					node.removeSelf();
					node.unlinkFromList();
					this.remaining += node.size;
				}
			} else {
				++node.key;
				if(node.key > (long) maxAge) {
					SoftCacheNode softNode = new SoftCacheNode(node.getValue(), node.size);
					NodeHashTable.insertStatic2(this.hashTable, softNode, node.hash);
					NodeChain.insertBefore(softNode, node);
					node.removeSelf();
					node.unlinkFromList();
				}
			}

			node = (CacheNode) NodeChain.next(this.queue);
		}
	}

	void removeNodeAlt(long key) {
		CacheNode node = (CacheNode) this.hashTable.findNode(key);
		this.releaseNode(node);
	}

	public void putDefault(Object value, long key) {
		this.putWeighted(value, key, 1);
	}

	void releaseNode(CacheNode node) {
		// Null is ignored, so removing an absent key changes nothing; otherwise the node leaves
		// both table and queue and its size is refunded.
		if(node != null) {
			node.removeSelf();
			node.unlinkFromList();
			this.remaining += node.size;
		}
	}

	/**
	 * Adds value under key with the given weight; the same rules as putWithSize.
	 */
	public void store(Object value, long key, int size) {
		this.putWithSize(value, key, size);
	}

	public void putSimple(Object value, long key) {
		this.putWeighted(value, key, 1);
	}

	public Object lookup(long key) {
		// Same miss, promotion and reset steps as get, but through hashTable.get, unlink and
		// isSoftNode.
		CacheNode node = (CacheNode) this.hashTable.get(key);
		if(node == null) {
			return null;
		} else {
			Object value = node.getValue();
			if(value == null) {
				node.unlink();
				node.unlinkFromList();
				this.remaining += node.size;
				return null;
			} else {
				if(node.isSoftNode()) {
					CacheNode copy = new ObjectValue(value, node.size);
					NodeHashTable.insertStatic2(this.hashTable, copy, node.hash);
					Player2.append(this.queue, copy);
					copy.key = 0L;
					node.unlink();
					node.unlinkFromList();
				} else {
					Player2.append(this.queue, node);
					node.key = 0L;
				}

				return value;
			}
		}
	}
}
