/*
 * Turns a list of coded points into an envelope that is applied to an output array. Each point's
 * coded offset is resolved against a value interpolated from its neighbours, the points are sorted
 * by position, and straight segments between the drawn points are written through
 * ScaleTable.renderLine. The parallel arrays symbols, weights and marks are shared state: the
 * resolve step rewrites them in place and the sort reorders all three together, so each must hold
 * at least table.entries.length items. applyOrderedScale, scaleOrdered, scaleGuarded,
 * scaleSequential and applyReverseScale run the same steps, and every partition method recurses
 * through the static quickSort.
 */
package unnamed;

public class ScaleSorter {
	static final int MIN_SIZE = 12;
	static final int MAX_DEPTH = 60;
	static int counter;
	static StringDecoder sharedTable;
	static int pendingCount;
	static final int LIMIT = 99;
	/**
	 * Returned unchanged by isReady, wasReady, isPrepared, isAvailable and isReadyAt.
	 */
	boolean ready;
	ScaleTable table;
	/**
	 * Point positions; after sorting they become the segment bounds, in ascending order.
	 */
	int[] symbols;
	/**
	 * Hold the coded offsets on entry and, once resolved, the absolute value of each point.
	 */
	int[] weights;
	/**
	 * Whether each point is drawn; a point with a zero offset is cleared, but it is set again when
	 * a later point uses it as a neighbour.
	 */
	boolean[] marks;

	/**
	 * The caller must pass a count no larger than output.length, and the table multiplier must be
	 * at least 1 so it can index rangeTable.
	 */
	public static void applyOrderedScale(ScaleSorter sorter, float[] output, int count) {
		int length = sorter.table.entries.length;
		int range = ScaleTable.rangeTable[sorter.table.multiplier - 1];
		// Points 0 and 1 are the fixed ends that later points are predicted from, so they are
		// drawn.
		sorter.marks[0] = true;
		sorter.marks[1] = true;

		// turn the coded offsets into absolute values predicted from the neighbours
		for (int idx = 2; idx < length; ++idx) {
			int left = sorter.table.lowNeighbor(sorter.symbols, idx);
			int right = sorter.table.highNeighbor(sorter.symbols, idx);
			int base = ScaleTable.interpolate(sorter.table, sorter.symbols[left], sorter.weights[left],
					sorter.symbols[right], sorter.weights[right], sorter.symbols[idx]);
			int weight = sorter.weights[idx];
			// highRoom and lowRoom are the distances from the prediction up to range and down to
			// 0.
			int highRoom = range - base;
			int lowRoom = base;
			// room is twice the distance to the nearer edge. Offsets below room alternate around
			// base, and larger ones spill toward the far side. Example with range 256 and base
			// 100: highRoom 156, lowRoom 100, room 200; weight 3 gives 98, weight 4 gives 102, and
			// weight 210 gives 100 + 110 = 210.
			int room = (highRoom < lowRoom ? highRoom : lowRoom) << 1;
			if (0 != weight) {
				sorter.marks[left] = sorter.marks[right] = sorter.marks[idx] = true;
				if (weight >= room) {
					if (highRoom > lowRoom) {
						sorter.weights[idx] = base + (weight - lowRoom);
					} else {
						// Near the top edge the spill goes downward: with range 256 and base 200,
						// highRoom is 56 and room is 112, so weight 120 gives 200 - 120 + 56 - 1 =
						// 135.
						sorter.weights[idx] = base - weight + highRoom - 1;
					}
				} else if ((weight & 1) != 0) {
					sorter.weights[idx] = base - ((1 + weight) / 2);
				} else {
					sorter.weights[idx] = base + (weight / 2);
				}
			} else {
				// A zero offset takes the predicted value exactly. Unless a later point uses this
				// one as a neighbour, it is skipped when drawing.
				sorter.marks[idx] = false;
				sorter.weights[idx] = base;
			}
		}

		// The sort carries each weight and mark along with its position, so the drawing loop can
		// walk the points from left to right.
		quickSort(sorter, 0, length - 1, 1373976270);
		int previousBound = 0;
		// Segments start at position 0 with the first point's value times the multiplier; that
		// same scaled value is what later indexes dbTable.
		int previousWeight = sorter.table.multiplier * sorter.weights[0];

		for (int idx = 1; idx < length; ++idx) {
			if (sorter.marks[idx]) {
				int currentBound = sorter.symbols[idx];
				int step = sorter.table.multiplier * sorter.weights[idx];
				// Unmarked points are passed over, so each segment runs straight from the last
				// drawn point to the next one.
				sorter.table.renderLine(previousBound, previousWeight, currentBound, step, output, count);
				// Once a segment reaches count, the output is fully covered and the tail fill
				// below is not needed.
				if (currentBound >= count) {
					return;
				}

				previousBound = currentBound;
				previousWeight = step;
			}
		}

		// Every sample past the last drawn point is scaled by that point's level, so
		// previousWeight must be a valid dbTable index.
		float tail = ScaleTable.dbTable[previousWeight];

		for (int idx = previousBound; idx < count; ++idx) {
			output[idx] *= tail;
		}
	}

	/**
	 * Same steps as applyOrderedScale, run on this instance's own arrays.
	 */
	void scaleOrdered(float[] output, int count) {
		int length = table.entries.length;
		int range = ScaleTable.rangeTable[table.multiplier - 1];
		marks[0] = true;
		marks[1] = true;

		for (int idx = 2; idx < length; ++idx) {
			int left = table.lowNeighbor(symbols, idx);
			int right = table.highNeighbor(symbols, idx);
			int base = ScaleTable.interpolate(table, symbols[left], weights[left], symbols[right], weights[right], symbols[idx]);
			int weight = weights[idx];
			int highRoom = range - base;
			int lowRoom = base;
			int room = (highRoom < lowRoom ? highRoom : lowRoom) << 1;
			if (0 != weight) {
				marks[left] = marks[right] = marks[idx] = true;
				if (weight >= room) {
					if (highRoom > lowRoom) {
						weights[idx] = base + (weight - lowRoom);
					} else {
						weights[idx] = base - weight + highRoom - 1;
					}
				} else if ((weight & 1) != 0) {
					weights[idx] = base - ((1 + weight) / 2);
				} else {
					weights[idx] = base + (weight / 2);
				}
			} else {
				marks[idx] = false;
				weights[idx] = base;
			}
		}

		quickSort(this, 0, length - 1, 216449188);
		int previousBound = 0;
		int previousWeight = table.multiplier * weights[0];

		for (int idx = 1; idx < length; ++idx) {
			if (marks[idx]) {
				int currentBound = symbols[idx];
				int step = table.multiplier * weights[idx];
				table.renderLine(previousBound, previousWeight, currentBound, step, output, count);
				if (currentBound >= count) {
					return;
				}

				previousBound = currentBound;
				previousWeight = step;
			}
		}

		float tail = ScaleTable.dbTable[previousWeight];

		for (int idx = previousBound; idx < count; ++idx) {
			output[idx] *= tail;
		}
	}

	/**
	 * Same steps as scaleOrdered inside one try block, so a runtime failure anywhere, such as an
	 * out-of-range table index, is rethrown wrapped through ExceptionWrapper.
	 */
	void scaleGuarded(float[] output, int count, int guard) {
		try {
			int length = table.entries.length;
			int range = ScaleTable.rangeTable[table.multiplier - 1];
			marks[0] = true;
			marks[1] = true;

			for (int idx = 2; idx < length; ++idx) {
				if (guard <= -300242581) {
					return;
				}

				int left = table.lowNeighbor(symbols, idx);
				int right = table.highNeighbor(symbols, idx);
				int base = ScaleTable.interpolate(table, symbols[left], weights[left], symbols[right], weights[right], symbols[idx]);
				int weight = weights[idx];
				int highRoom = range - base;
				int lowRoom = base;
				int smaller;
				if (highRoom < lowRoom) {
					if (guard <= -300242581) {
						throw new IllegalStateException();
					}
					smaller = highRoom;
				} else {
					smaller = lowRoom;
				}
				int room = smaller << 1;
				if (0 != weight) {
					if (guard <= -300242581) {
						throw new IllegalStateException();
					}
					marks[left] = marks[right] = marks[idx] = true;
					if (weight >= room) {
						if (guard <= -300242581) {
							throw new IllegalStateException();
						}
						if (highRoom > lowRoom) {
							if (guard <= -300242581) {
								throw new IllegalStateException();
							}
							weights[idx] = base + (weight - lowRoom);
						} else {
							weights[idx] = base - weight + highRoom - 1;
						}
					} else if ((weight & 1) != 0) {
						if (guard <= -300242581) {
							throw new IllegalStateException();
						}
						weights[idx] = base - ((1 + weight) / 2);
					} else {
						weights[idx] = base + (weight / 2);
					}
				} else {
					marks[idx] = false;
					weights[idx] = base;
				}
			}

			quickSort(this, 0, length - 1, 1175498305);
			int previousBound = 0;
			int previousWeight = table.multiplier * weights[0];

			for (int idx = 1; idx < length; ++idx) {
				if (guard <= -300242581) {
					throw new IllegalStateException();
				}

				if (marks[idx]) {
					if (guard <= -300242581) {
						return;
					}

					int currentBound = symbols[idx];
					int step = table.multiplier * weights[idx];
					table.renderLine(previousBound, previousWeight, currentBound, step, output, count);
					if (currentBound >= count) {
						if (guard <= -300242581) {
							throw new IllegalStateException();
						}
						return;
					}

					previousBound = currentBound;
					previousWeight = step;
				}
			}

			float tail = ScaleTable.dbTable[previousWeight];

			for (int idx = previousBound; idx < count; ++idx) {
				if (guard <= -300242581) {
					return;
				}

				output[idx] *= tail;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "bs.aq(" + ')');
		}
	}

	boolean isReadyAt(int index) {
		try {
			return ready;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "bs.ah(" + ')');
		}
	}

	/**
	 * Partitions one range around its first symbol, then sorts both sides through quickSort;
	 * sortSegment and quickSortPartition take the same steps.
	 */
	void quickSortRange(int from, int to) {
		if (from < to) {
			int store = from;
			int pivotSymbol = symbols[from];
			int pivotWeight = weights[from];
			boolean pivotMark = marks[from];

			for (int scan = from + 1; scan <= to; ++scan) {
				int value = symbols[scan];
				if (value < pivotSymbol) {
					symbols[store] = value;
					weights[store] = weights[scan];
					marks[store] = marks[scan];
					++store;
					symbols[scan] = symbols[store];
					weights[scan] = weights[store];
					marks[scan] = marks[store];
				}
			}

			symbols[store] = pivotSymbol;
			weights[store] = pivotWeight;
			marks[store] = pivotMark;
			quickSort(this, from, store - 1, 136695711);
			quickSort(this, store + 1, to, 733386245);
		}
	}

	/**
	 * Same steps as scaleOrdered.
	 */
	void scaleSequential(float[] output, int count) {
		int length = table.entries.length;
		int range = ScaleTable.rangeTable[table.multiplier - 1];
		marks[0] = true;
		marks[1] = true;

		for (int idx = 2; idx < length; ++idx) {
			int left = table.lowNeighbor(symbols, idx);
			int right = table.highNeighbor(symbols, idx);
			int base = ScaleTable.interpolate(table, symbols[left], weights[left], symbols[right], weights[right], symbols[idx]);
			int weight = weights[idx];
			int highRoom = range - base;
			int lowRoom = base;
			int room = (highRoom < lowRoom ? highRoom : lowRoom) << 1;
			if (0 != weight) {
				marks[left] = marks[right] = marks[idx] = true;
				if (weight >= room) {
					if (highRoom > lowRoom) {
						weights[idx] = base + (weight - lowRoom);
					} else {
						weights[idx] = base - weight + highRoom - 1;
					}
				} else if ((weight & 1) != 0) {
					weights[idx] = base - ((1 + weight) / 2);
				} else {
					weights[idx] = base + (weight / 2);
				}
			} else {
				marks[idx] = false;
				weights[idx] = base;
			}
		}

		quickSort(this, 0, length - 1, -1176912188);
		int previousBound = 0;
		int previousWeight = table.multiplier * weights[0];

		for (int idx = 1; idx < length; ++idx) {
			if (marks[idx]) {
				int currentBound = symbols[idx];
				int step = table.multiplier * weights[idx];
				table.renderLine(previousBound, previousWeight, currentBound, step, output, count);
				if (currentBound >= count) {
					return;
				}

				previousBound = currentBound;
				previousWeight = step;
			}
		}

		float tail = ScaleTable.dbTable[previousWeight];

		for (int idx = previousBound; idx < count; ++idx) {
			output[idx] *= tail;
		}
	}

	public static void resetState(short value) {
		try {
			ExceptionWrapper.monitor.reset();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "bs.ae(" + ')');
		}
	}

	boolean isReady() {
		return ready;
	}

	boolean wasReady() {
		return ready;
	}

	boolean isPrepared() {
		return ready;
	}

	/**
	 * Resolves, sorts and draws the points in ascending position, the same steps as
	 * applyOrderedScale.
	 */
	public static void applyReverseScale(ScaleSorter sorter, float[] output, int count) {
		int length = sorter.table.entries.length;
		int range = ScaleTable.rangeTable[sorter.table.multiplier - 1];
		sorter.marks[0] = true;
		sorter.marks[1] = true;

		for (int idx = 2; idx < length; ++idx) {
			int left = sorter.table.lowNeighbor(sorter.symbols, idx);
			int right = sorter.table.highNeighbor(sorter.symbols, idx);
			int base = ScaleTable.interpolate(sorter.table, sorter.symbols[left], sorter.weights[left],
					sorter.symbols[right], sorter.weights[right], sorter.symbols[idx]);
			int weight = sorter.weights[idx];
			int highRoom = range - base;
			int lowRoom = base;
			int room = (highRoom < lowRoom ? highRoom : lowRoom) << 1;
			if (0 != weight) {
				sorter.marks[left] = sorter.marks[right] = sorter.marks[idx] = true;
				if (weight >= room) {
					if (highRoom > lowRoom) {
						sorter.weights[idx] = base + (weight - lowRoom);
					} else {
						sorter.weights[idx] = base - weight + highRoom - 1;
					}
				} else if ((weight & 1) != 0) {
					sorter.weights[idx] = base - ((1 + weight) / 2);
				} else {
					sorter.weights[idx] = base + (weight / 2);
				}
			} else {
				sorter.marks[idx] = false;
				sorter.weights[idx] = base;
			}
		}

		quickSort(sorter, 0, length - 1, -106744223);
		int previousBound = 0;
		int previousWeight = sorter.table.multiplier * sorter.weights[0];

		for (int idx = 1; idx < length; ++idx) {
			if (sorter.marks[idx]) {
				int currentBound = sorter.symbols[idx];
				int step = sorter.table.multiplier * sorter.weights[idx];
				sorter.table.renderLine(previousBound, previousWeight, currentBound, step, output, count);
				if (currentBound >= count) {
					return;
				}

				previousBound = currentBound;
				previousWeight = step;
			}
		}

		float tail = ScaleTable.dbTable[previousWeight];

		for (int idx = previousBound; idx < count; ++idx) {
			output[idx] *= tail;
		}
	}

	boolean isAvailable() {
		return ready;
	}

	void sortSegment(int from, int to) {
		if (from < to) {
			int store = from;
			int pivotSymbol = symbols[from];
			int pivotWeight = weights[from];
			boolean pivotMark = marks[from];

			for (int scan = from + 1; scan <= to; ++scan) {
				int value = symbols[scan];
				if (value < pivotSymbol) {
					symbols[store] = value;
					weights[store] = weights[scan];
					marks[store] = marks[scan];
					++store;
					symbols[scan] = symbols[store];
					weights[scan] = weights[store];
					marks[scan] = marks[store];
				}
			}

			symbols[store] = pivotSymbol;
			weights[store] = pivotWeight;
			marks[store] = pivotMark;
			quickSort(this, from, store - 1, -1157569031);
			quickSort(this, store + 1, to, -1235466671);
		}
	}

	static void setClientFlag(boolean flag, byte mode) {
		try {
			client.optionFlag = flag;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "bs.fw(" + ')');
		}
	}

	/**
	 * Sorts points low through high inclusive by symbol, using the first element as the pivot.
	 * Equal symbols end up to the right of the pivot. Input that is already sorted recurses once
	 * per element, so the recursion depth grows with the length.
	 */
	public static void quickSort(ScaleSorter sorter, int low, int high, int guard) {
		if (sorter == null) {
			sorter.quickSortPartition(low, low, low);
		}

		try {
			if (low >= high) {
				if (guard <= -1355639314) {
					throw new IllegalStateException();
				}
				return;
			}

			int store = low;
			int pivotSymbol = sorter.symbols[store];
			int pivotWeight = sorter.weights[store];
			boolean pivotMark = sorter.marks[store];

			// for-loop swaps around the list based on whether the cell
			// at the current part of the loop is less than or greater
			// than the cell at the start
			for (int scan = low + 1; scan <= high; scan++) {
				if (guard <= -1355639314) {
					throw new IllegalStateException();
				}

				int value = sorter.symbols[scan];
				if (value < pivotSymbol) {
					if (guard <= -1355639314) {
						throw new IllegalStateException();
					}

					sorter.symbols[store] = value;
					sorter.weights[store] = sorter.weights[scan];
					sorter.marks[store] = sorter.marks[scan];
					// The pivot's slot works as a moving hole: a smaller symbol drops into it, and
					// the element just after it moves out to the scanned slot. Example: symbols
					// 5,3,8,1 become 3,3,8,1, then 3,1,8,8, and the pivot fills slot 2 to give
					// 3,1,5,8.
					++store;
					sorter.symbols[scan] = sorter.symbols[store];
					sorter.weights[scan] = sorter.weights[store];
					sorter.marks[scan] = sorter.marks[store];
				}
			}

			// once at the end, puts back in the values stored in the
			// cells at the start, putting the split in in the right place
			sorter.symbols[store] = pivotSymbol;
			sorter.weights[store] = pivotWeight;
			sorter.marks[store] = pivotMark;
			quickSort(sorter, low, store - 1, -974894053);
			quickSort(sorter, store + 1, high, -884862621);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "bs.ae(" + ')');
		}
	}

	static void flushPending(byte mode) {
		try {
			int index = client.menuState.menuCount * -1121321945 - 1;
			if (index != -1) {
				if (mode >= 0) {
					throw new IllegalStateException();
				}

				Scheduler.run(index, 929789646);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "bs.fu(" + ')');
		}
	}

	/**
	 * Keeps the caller's arrays by reference, so resolving and sorting rewrite them in place and
	 * the caller sees the result.
	 */
	ScaleSorter(ScaleTable table, boolean ready, int[] symbols, int[] weights, boolean[] marks) {
		this.table = table;
		this.ready = ready;
		this.symbols = symbols;
		this.weights = weights;
		this.marks = marks;
	}

	/**
	 * Instance form of quickSort with the same checks; the recursion continues through the static
	 * method.
	 */
	void quickSortPartition(int low, int high, int guard) {
		try {
			if (low >= high) {
				if (guard <= -1355639314) {
					throw new IllegalStateException();
				}
				return;
			}

			int store = low;
			int pivotSymbol = symbols[store];
			int pivotWeight = weights[store];
			boolean pivotMark = marks[store];

			for (int scan = low + 1; scan <= high; ++scan) {
				if (guard <= -1355639314) {
					throw new IllegalStateException();
				}

				int value = symbols[scan];
				if (value < pivotSymbol) {
					if (guard <= -1355639314) {
						throw new IllegalStateException();
					}

					symbols[store] = value;
					weights[store] = weights[scan];
					marks[store] = marks[scan];
					++store;
					symbols[scan] = symbols[store];
					weights[scan] = weights[store];
					marks[scan] = marks[store];
				}
			}

			symbols[store] = pivotSymbol;
			weights[store] = pivotWeight;
			marks[store] = pivotMark;
			quickSort(this, low, store - 1, -974894053);
			quickSort(this, store + 1, high, -884862621);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "bs.ae(" + ')');
		}
	}

	/**
	 * Shows the three lines in the login screen's message box.
	 */
	static void setLoginResponse(String first, String second, String third, int guard) {
		Config.loginStateA = first;
		Config.loginStateB = second;
		Config.loginStateC = third;
	}

	/** A cache flushed with the others (TileItemImpl.clearCaches). */
	static final LruCache cache = new LruCache(64);

	/**
	 * Empties the shared 64-entry cache.
	 */
	static void clearCache(short guard) {
		cache.clear();
	}
}
