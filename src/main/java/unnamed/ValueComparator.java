/*
 * Orders two ValueArray keys. The same reference compares equal, and a null key sorts before a
 * non-null one. Otherwise elements are compared over the shorter length, and the shorter array
 * comes first when that prefix matches. Both arrays must be of the same kind, INT, LONG or OBJECT
 * (compared as Strings), and any other pairing throws. The class cannot be instantiated and holds
 * a shared LruCache of size 64.
 */
package unnamed;

public class ValueComparator extends LinkedNode {
	public static LruCache cache = new LruCache(64);
	public static final int TYPE_STRING = 4;

	/**
	 * Always throws, so the class is used only through its static members.
	 */
	ValueComparator() throws Throwable {
		throw new Error();
	}

	public static void warmUp(Archive2 archive) {
	}

	public static void releaseResources(Archive2 archive) {
	}

	public static int compareKeys(ValueArray k0, ValueArray k1, int z) {
		try {
			int len;
			// Reference equality is checked first, so two nulls compare as 0 instead of reaching
			// the null branches.
			if (k1 == k0) {
				// A z at or below -2063116470 throws IllegalStateException at this and at each
				// later checkpoint reached.
				if (z <= -2063116470) {
					throw new IllegalStateException();
				}

				len = 0;
			} else if (k0 == null) {
				if (z <= -2063116470) {
					throw new IllegalStateException();
				}

				len = -1;
			} else if (k1 == null) {
				if (z <= -2063116470) {
					throw new IllegalStateException();
				}

				len = 1;
			} else {
				int len0 = k0.getSize(-875951767);
				int len1 = k1.getSize(-1650925563);
				// delta is the common length, so neither array is indexed past its own size, and
				// only the first differing element within it decides the result.
				int delta = Math.min(len0, len1);
				label172:
				{
					int i;
					if (ArrayKind.INT == k0.type) {
						if (z <= -2063116470) {
							throw new IllegalStateException();
						}

						if (ArrayKind.INT == k1.type) {
							if (z <= -2063116470) {
								throw new IllegalStateException();
							}

							int[] ints0 = k0.getInts((byte) 6);
							int[] ints1 = k1.getInts((byte) 6);

							for (i = 0; i < delta; ++i) {
								if (z <= -2063116470) {
									throw new IllegalStateException();
								}

								if (ints0[i] < ints1[i]) {
									if (z <= -2063116470) {
										throw new IllegalStateException();
									}

									return -1;
								}

								if (ints0[i] > ints1[i]) {
									return 1;
								}
							}
							break label172;
						}
					}

					if (ArrayKind.LONG == k0.type) {
						if (z <= -2063116470) {
							throw new IllegalStateException();
						}

						if (ArrayKind.LONG == k1.type) {
							long[] longs0 = k0.getLongs(-1122256865);
							long[] longs1 = k1.getLongs(-433148898);

							for (i = 0; i < delta; ++i) {
								if (z <= -2063116470) {
									throw new IllegalStateException();
								}

								if (longs0[i] < longs1[i]) {
									if (z <= -2063116470) {
										throw new IllegalStateException();
									}

									return -1;
								}

								if (longs0[i] > longs1[i]) {
									return 1;
								}
							}
							break label172;
						}
					}

					if (ArrayKind.OBJECT == k0.type) {
						if (z <= -2063116470) {
							throw new IllegalStateException();
						}

						if (ArrayKind.OBJECT == k1.type) {
							if (z <= -2063116470) {
								throw new IllegalStateException();
							}

							int i1;
							Object[] objects0;
							Object[] objects1;
							for (objects0 = k0.getObjects(-1314091186),
									 objects1 = k1.getObjects(768424812),
									 i1 = 0; i1 < delta; ++i1) {
								if (z <= -2063116470) {
									throw new IllegalStateException();
								}

								// OBJECT elements are cast to String and ordered by
								// String.compareTo. A non-String element raises ClassCastException
								// and a null element raises NullPointerException, and both are
								// wrapped below.
								i = ((String) objects0[i1]).compareTo((String) objects1[i1]);
								if (i < 0) {
									return -1;
								}

								if (i > 0) {
									return 1;
								}
							}
							break label172;
						}
					}

					// Reached when the kinds differ or are none of the three handled ones; the
					// exception is wrapped like the others.
					throw new RuntimeException();
				}

				// common prefix is equal, so the shorter array sorts first
				if (len0 < len1) {
					if (z <= -2063116470) {
						throw new IllegalStateException();
					}

					len = -1;
				} else if (len0 == len1) {
					len = 0;
				} else {
					len = 1;
				}
			}

			// len holds the result: -1, 0 or 1. For example, [1, 2] against [1, 2, 3] matches over
			// delta 2, then len0 2 < len1 3 gives -1; [1, 5] against [1, 3, 9] already returns 1
			// at index 1.
			return len;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oh.aq(" + ')');
		}
	}
}
