/*
 * Iterates over an ObjectList by reading the value of each heap slot its cursor selects while the
 * cursor stays below the list's size. It throws ConcurrentModificationException as soon as the
 * list's modCount no longer matches the count the constructor recorded. The iterator is read-only:
 * remove and the add/set helpers always throw UnsupportedOperationException. next, nextValue and
 * previousValue run the same check-then-read steps, and hasNext, hasMoreValues and hasRemaining
 * share one bounds test. Static helpers close a DataStream found by key and test whether a
 * four-cornered shape overlaps a rectangle.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator {
	public static final int BLOCK_SIZE = 6;
	int cursor = 0;
	ObjectList list;
	public static final int BUFFER_SIZE = 20;
	/**
	 * Set once in the constructor from the list's modCount. Every read multiplies it and the
	 * list's current modCount by fixed constants and compares the products, and reads throw once
	 * the two stop matching.
	 */
	int expectedModCount;

	/**
	 * Runs the same steps as next, without the exception wrapping: the modCount check, then the
	 * bounds check against the list size, then reading the slot.
	 */
	public Object nextValue() {
		if (expectedModCount * -384902863 != 1274380933 * this.list.modCount) {
			throw new ConcurrentModificationException();
		} else if (cursor * -677407545 < this.list.size * -1545699787) {
			Object value = this.list.heap[-677407545 * cursor].value;
			cursor -= 920589065;
			return value;
		} else {
			throw new NoSuchElementException();
		}
	}

	/**
	 * A non-null argument always ends in UnsupportedOperationException.
	 */
	public static void requireIterator(ArrayIterator iterator) {
		if (iterator == null) {
			iterator.rejectAdd();
		} else {
			throw new UnsupportedOperationException();
		}
	}

	public static int slotCount(EntryList entryList) {
		return entryList.entries.length;
	}

	@Override
	public boolean hasNext() {
		try {
			// Compares cursor and list size through the same multipliers next uses, so true here
			// means next will pass its bounds check unless its modCount check fails first.
			return -677407545 * cursor < -1545699787 * list.size;
		} catch (RuntimeException e) {
			// Runtime exceptions are rethrown wrapped, with a tag naming this method.
			throw ExceptionWrapper.wrap(e, "ob.hasNext(" + ')');
		}
	}

	ArrayIterator(ObjectList list) {
		this.list = list;
		this.expectedModCount = 872180117 * this.list.modCount;
	}

	public boolean hasMoreValues() {
		return -677407545 * cursor < -1545699787 * list.size;
	}

	public void rejectSet() {
		throw new UnsupportedOperationException();
	}

	@Override
	public Object next() {
		try {
			// The modCount check comes before the bounds check, so a changed list reports
			// ConcurrentModificationException even when the cursor is already past the end.
			if (expectedModCount * -384902863 != 1274380933 * this.list.modCount) {
				throw new ConcurrentModificationException();
			} else if (cursor * -677407545 < this.list.size * -1545699787) {
				// Reads the value field of the heap slot the cursor selects, then stores the
				// updated cursor before returning.
				Object value = this.list.heap[-677407545 * cursor].value;
				cursor -= 920589065;
				return value;
			} else {
				throw new NoSuchElementException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ob.next(" + ')');
		}
	}

	public boolean hasPreviousValues() {
		return -1617167777 * cursor < -1545699787 * list.size;
	}

	public static int sizeOf(DbRowData rowData) {
		return -1731471375 * rowData.anchorPos;
	}

	public Object previousValue() {
		if (expectedModCount * -384902863 != 1274380933 * this.list.modCount) {
			throw new ConcurrentModificationException();
		} else if (cursor * -677407545 < this.list.size * -1545699787) {
			Object value = this.list.heap[-677407545 * cursor].value;
			cursor -= 920589065;
			return value;
		} else {
			throw new NoSuchElementException();
		}
	}

	@Override
	public void remove() {
		try {
			// Removal is never supported, and the exception passes through the same wrapper as the
			// other methods.
			throw new UnsupportedOperationException();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ob.remove(" + ')');
		}
	}

	public static boolean hasRemaining(ArrayIterator iterator) {
		return -677407545 * iterator.cursor < -1545699787 * iterator.list.size;
	}

	/**
	 * Closes the DataStream registered under key if one exists. If none exists, a status of 3 or
	 * less throws IllegalStateException, and any higher status does nothing.
	 */
	static void releaseItem(int key, byte status) {
		try {
			DataStream stream = DataStream.table.get(key);
			if (null == stream) {
				if (status <= 3) {
					throw new IllegalStateException();
				}
			} else {
				stream.close();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ob.ap(" + ')');
		}
	}

	/**
	 * Reports whether the four corners of point overlap the rectangle (ax1, ay1)-(ax2, ay2) after
	 * that rectangle is shrunk by one on each side.
	 */
	public static boolean overlapsQuad(Positioned point, int ax1, int ay1, int ax2, int ay2, int item
	) {
		try {
			// When checkBounds reports false, the answer is false without reading any corner.
			if (!LayoutUtil.checkBounds(point, ax1, ay1, ax2, ay2, 1989393901)) {
				// An item at or below -1732842305 throws IllegalStateException at this and at each
				// later checkpoint it reaches, instead of returning.
				if (item <= -1732842305) {
					throw new IllegalStateException();
				} else {
					return false;
				}
			} else {
				// Corner i is read as (getXOffset(i), getYOffsetChecked(i)) for i from 0 to 3.
				int bx1 = point.getXOffset(0, -1137803358);
				int by1 = point.getYOffsetChecked(0, -244685373);
				int bx2 = point.getXOffset(1, 255669637);
				int by2 = point.getYOffsetChecked(1, 355377144);
				int bx3 = point.getXOffset(2, -1553136708);
				int by3 = point.getYOffsetChecked(2, -1775393831);
				int bx4 = point.getXOffset(3, 1499648155);
				int by4 = point.getYOffsetChecked(3, 864953316);

				// shrink the rectangle by one on each side
				++ax1;
				++ay1;
				--ax2;
				--ay2;
				// First test: any corner inside the shrunk rectangle, bounds inclusive. For
				// example, (0,0)-(10,10) becomes (1,1)-(9,9), so a corner at (9,5) counts and one
				// at (10,5) does not.
				if (bx1 >= ax1) {
					if (item <= -1732842305) {
						throw new IllegalStateException();
					}

					if (bx1 <= ax2) {
						if (item <= -1732842305) {
							throw new IllegalStateException();
						}

						if (by1 >= ay1 && by1 <= ay2) {
							if (item <= -1732842305) {
								throw new IllegalStateException();
							}

							return true;
						}
					}
				}

				if (bx2 >= ax1) {
					if (item <= -1732842305) {
						throw new IllegalStateException();
					}

					if (bx2 <= ax2 && by2 >= ay1) {
						if (item <= -1732842305) {
							throw new IllegalStateException();
						}

						if (by2 <= ay2) {
							return true;
						}
					}
				}

				if (bx3 >= ax1) {
					if (item <= -1732842305) {
						throw new IllegalStateException();
					}

					if (bx3 <= ax2) {
						if (item <= -1732842305) {
							throw new IllegalStateException();
						}

						if (by3 >= ay1) {
							if (item <= -1732842305) {
								throw new IllegalStateException();
							}

							if (by3 <= ay2) {
								if (item <= -1732842305) {
									throw new IllegalStateException();
								}

								return true;
							}
						}
					}
				}

				if (bx4 >= ax1) {
					if (item <= -1732842305) {
						throw new IllegalStateException();
					}

					if (bx4 <= ax2) {
						if (item <= -1732842305) {
							throw new IllegalStateException();
						}

						if (by4 >= ay1 && by4 <= ay2) {
							if (item <= -1732842305) {
								throw new IllegalStateException();
							}

							return true;
						}
					}
				}

				// Next, each rectangle corner is tested with edgeCrosses against the first three
				// corners only, and any true result returns true.
				if (!Config.edgeCrosses(ax1, ay1, bx1, by1, bx2, by2, bx3, by3, 2133299097)) {
					if (item <= -1732842305) {
						throw new IllegalStateException();
					}

					if (!Config.edgeCrosses(ax1, ay2, bx1, by1, bx2, by2, bx3, by3, 2146010431)) {
						if (item <= -1732842305) {
							throw new IllegalStateException();
						}

						if (!Config.edgeCrosses(ax2, ay1, bx1, by1, bx2, by2, bx3, by3, 2137898195)) {
							if (!Config.edgeCrosses(ax2, ay2, bx1, by1, bx2, by2, bx3, by3, 2144174680)) {
								// Last, each rectangle side is tested with checkBlockHit against
								// all four corners, in the order top, right, bottom, left. The
								// result is false only when all four sides miss.
								if (!Helpers.checkBlockHit(bx1, by1, bx2, by2, bx3, by3, bx4, by4, ax1, ay1, ax2, ay1, -1105625134)) {
									if (item <= -1732842305) {
										throw new IllegalStateException();
									}

									if (!Helpers.checkBlockHit(bx1, by1, bx2, by2, bx3, by3, bx4, by4, ax2, ay1, ax2, ay2, -1847286316)) {
										if (item <= -1732842305) {
											throw new IllegalStateException();
										}

										if (!Helpers.checkBlockHit(bx1, by1, bx2, by2, bx3, by3, bx4, by4, ax2, ay2, ax1, ay2, -1034555677)) {
											if (!Helpers.checkBlockHit(bx1, by1, bx2, by2, bx3, by3, bx4, by4, ax1, ay2, ax1, ay1, -1809205744)) {
												return false;
											}

											if (item <= -1732842305) {
												throw new IllegalStateException();
											}
										}
									}
								}

								return true;
							}

							if (item <= -1732842305) {
								throw new IllegalStateException();
							}
						}
					}
				}

				return true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "ob.aj(" + ')');
		}
	}

	public void rejectAdd() {
		throw new UnsupportedOperationException();
	}
}
