/*
 * Abstract node of a filter chain, linked through next2, whose subclasses supply the block
 * operations. The processing entry points check the volatile ready flag: when it is set they pass
 * the buffer, offset and count to fillBlock, otherwise only the count goes to fillOne. Most other
 * methods are alternate names that forward to one abstract operation, so a subclass that overrides
 * only the abstract ones changes all of them.
 */
package unnamed;

public abstract class SampleFilter extends Node2 {
	int position;
	BaseHandle owner;
	SampleFilter next2;
	/**
	 * Read on each processing call and volatile, so a change made by another thread is seen by the
	 * next call; it starts true, so a new filter takes the block path.
	 */
	volatile boolean ready = true;

	int defaultMask() {
		return 255;
	}

	protected void fillSingle(int count) {
		this.fillOne(count);
	}

	/**
	 * Goes through cloneFilterChain, so a subclass overriding that method also changes what
	 * copyFilter returns.
	 */
	protected SampleFilter copyFilter() {
		return this.cloneFilterChain();
	}

	protected SampleFilter() {
	}

	protected int readLevel() {
		return this.peekLevel();
	}

	protected abstract void writeLevel(int level);

	int defaultMaskAlt() {
		return 255;
	}

	protected abstract SampleFilter cloneFilter();

	protected abstract void fillOne(int count);

	protected SampleFilter invertFilter() {
		return this.reverseFilter();
	}

	protected abstract SampleFilter reverseFilter();

	public static void processBlock(SampleFilter filter, int[] buffer, int offset, int count) {
		if (filter == null) {
			filter.processSilent(buffer, offset, offset);
		}
		if (filter.ready) {
			filter.fillBlock(buffer, offset, count);
		} else {
			filter.fillOne(count);
		}
	}

	protected abstract int peekLevel();

	protected abstract int countOutput();

	protected abstract int countInput();

	protected abstract void fillBlock(int[] buffer, int offset, int count);

	protected void fillBlockSilent(int[] buffer, int offset, int count) {
		this.fillBlock(buffer, offset, count);
	}

	protected abstract void mixBlock(int[] buffer, int offset, int count);

	protected void mixBlockAlt(int[] buffer, int offset, int count) {
		this.fillBlock(buffer, offset, count);
	}

	protected abstract SampleFilter cloneChain();

	int defaultMaskBi() {
		return 255;
	}

	protected void writeBlock(int[] buffer, int offset, int count) {
		this.fillBlock(buffer, offset, count);
	}

	/**
	 * processA and processB are identical and final, so a subclass can change the operations
	 * behind each path but not which path is taken.
	 */
	final void processA(int[] buffer, int offset, int count) {
		if (ready) {
			fillBlock(buffer, offset, count);
		} else {
			fillOne(count);
		}

	}

	final void processB(int[] buffer, int offset, int count) {
		if (ready) {
			fillBlock(buffer, offset, count);
		} else {
			fillOne(count);
		}

	}

	/**
	 * Unlike processA, calls the overridable fillBlockSilent and fillSingle hooks, which by
	 * default forward to fillBlock and fillOne.
	 */
	final void processSilent(int[] buffer, int offset, int count) {
		if (ready) {
			fillBlockSilent(buffer, offset, count);
		} else {
			fillSingle(count);
		}

	}

	/**
	 * Further names of the block operations, under which the subclasses override them.
	 */
	protected void renderBlock(int[] buffer, int offset, int count) {
		this.fillBlock(buffer, offset, count);
	}

	protected void fillSamples(int[] buffer, int offset, int count) {
		this.fillBlock(buffer, offset, count);
	}

	protected void mixSamples(int[] buffer, int offset, int count) {
		this.fillBlock(buffer, offset, count);
	}

	protected void fillBlockAlt(int[] buffer, int offset, int count) {
		this.fillBlock(buffer, offset, count);
	}

	protected void fillBlockB(int[] buffer, int offset, int count) {
		this.fillBlock(buffer, offset, count);
	}

	protected void fillOneAlt(int count) {
		this.fillOne(count);
	}

	protected int peekLevelAlt() {
		return this.peekLevel();
	}

	protected SampleFilter cloneFilterChain() {
		return this.cloneChain();
	}

	protected SampleFilter cloneFilterChainAlt() {
		return this.cloneChain();
	}
}
