/*
 * A CacheNode whose value sits behind a SoftReference, so the garbage collector may clear it;
 * every accessor then returns null, which ObjectCache treats as a miss.
 */
package unnamed;

import java.lang.ref.SoftReference;

public class SoftCacheNode extends CacheNode {

	SoftReference reference;

	SoftCacheNode(Object value, int size) {
		super(size);
		this.reference = new SoftReference(value);
	}

	@Override
	Object peek() {
		return this.reference.get();
	}

	@Override
	Object getValue() {
		return this.reference.get();
	}

	@Override
	boolean isSoft() {
		return true;
	}

	@Override
	boolean isSoftNode() {
		return true;
	}

	@Override
	Object getValue2() {
		return this.reference.get();
	}

	@Override
	boolean isPrimitive() {
		return true;
	}
}
