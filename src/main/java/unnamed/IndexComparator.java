/*
 * Orders ChatPlayerEntry values by rank, ascending or descending depending on the constructor
 * flag, and hands equal ranks to the inherited compareChecked. compare and the boxed variants cast
 * their arguments and delegate to compareIndexed; the static variants run the same rank test with
 * an explicit comparator. The class also holds unrelated static helpers: a radix-parse check, a
 * level computation, a viewport setter that writes bounds into static fields of other classes, a
 * lookup in a cache keyed by packed coordinates, and a code test. Many methods take a trailing int
 * or byte that only selects a throw path.
 */
package unnamed;

public class IndexComparator extends ChatComparator {

	static final int UNUSED_252 = 252;
	static final int FLAG_ENABLED = 1;
	public static final String EMPTY_TEXT = "";
	final boolean ascending;
	public static final int MAX_RETRIES = 10;

	public IndexComparator(boolean ascending) {
		this.ascending = ascending;
	}
	
	/**
	 * b must be 0; when ranks differ and b is non-zero, this throws instead of comparing.
	 */
	int compareIndexed(ChatPlayerEntry left, ChatPlayerEntry right, byte b) {
		try {
			if (left.rank * 1585161325 != 1585161325 * right.rank) {
				if (b != 0) {
					throw new IllegalStateException();
				} else {
					return ascending ? (b != 0 ? (left.rank * 1585161325 - right.rank * 1585161325) : left.rank * 1585161325 - right.rank * 1585161325) : right.rank * 1585161325 - left.rank * 1585161325;
				}
			} else {
				return this.compareChecked(left, right, 1588800245);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "eu.aq(" + ')');
		}
	}

	@Override
	public int compare(Object o, Object o1) {
		try {
			return this.compareIndexed((ChatPlayerEntry)o, (ChatPlayerEntry)o1, (byte)0);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "eu.compare(" + ')');
		}
	}
	
	/**
	 * Returns whether the whole sequence is an integer in the given radix (2 to 36) that fits in a
	 * long. A leading '-' is allowed, and a leading '+' only when allowLeadingPlus is set. Letters
	 * of either case count as digits 10 and up, and any digit at or above the radix fails. An
	 * empty sequence, or a lone sign, returns false because no digit sets parsable.
	 */
	static boolean isParsableRadix(CharSequence seq, int radix, boolean allowLeadingPlus, int magic) {
		try {
			if (radix < 2) {
				throw new IllegalArgumentException("Invalid radix:" + radix);
			} else if (magic == -664124751) {
				throw new IllegalStateException();
			} else if (radix > 36) {
				if (magic == -664124751) {
					throw new IllegalStateException();
				} else {
					throw new IllegalArgumentException("Invalid radix:" + radix);
				}
			} else {
				boolean parsable = false;
				boolean negative = false;
				long result = 0L;
				int length = seq.length();

				for (int i = 0; i < length; ++i) {
					if (magic == -664124751) {
						throw new IllegalStateException();
					}

					int c = seq.charAt(i);
					if (0 == i) {
						if (c == '-') {
							if (magic == -664124751) {
								throw new IllegalStateException();
							}

							negative = true;
							continue;
						}

						if ('+' == c && magic == -664124751) {
							throw new IllegalStateException();
						}

						if (allowLeadingPlus && '+' == c) {
							continue;
						}
					}

					if (c >= '0' && c <= '9') {
						c = c - 48;
					} else if (c >= 'A' && c <= 'Z') {
						if (magic == -664124751) {
							throw new IllegalStateException();
						}

						c = c - 55;
					} else if (c < 'a') {
						return false;
					} else {
						if (magic == -664124751) {
							throw new IllegalStateException();
						}

						if (c > 'z') {
							return false;
						}

						if (magic == -664124751) {
							throw new IllegalStateException();
						}

						c = c - 87;
					}

					if (c >= radix) {
						return false;
					}

					// Negative numbers are built up with negated digits, so the most negative long
					// still fits. For "-7f" in radix 16 the steps give -7, then -7*16-15 = -127.
					if (negative) {
						c = -c;
					}

					long resultMulRadix = radix * result;
					long nextResult = resultMulRadix + (long)c;
					// If multiplying and adding wrapped past the long range, dividing back by the
					// radix no longer gives the previous result, and the check fails.
					if (result != nextResult / (long)radix) {
						if (magic == -664124751) {
							throw new IllegalStateException();
						}

						return false;
					}

					result = nextResult;
					parsable = true;
				}

				return parsable;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "eu.az(" + ')');
		}
	}

	public static int compareIndexedWith(IndexComparator indexComparator, ChatPlayerEntry left, ChatPlayerEntry right) {
		if (indexComparator == null) {
			indexComparator.compareDefault(left, left);
		}

		if (left.rank * 1585161325 != 1585161325 * right.rank) {
			return indexComparator.ascending ? left.rank * 1585161325 - right.rank * 1585161325 : right.rank * 1585161325 - left.rank * 1585161325;
		} else {
			return indexComparator.compareChecked(left, right, 1588800245);
		}
	}

	public static OptionList getSection(ModelLoader2 rawModel) {
		return rawModel.sections;
	}

	public int compareBoxed(Object o, Object o1) {
		return this.compareIndexed((ChatPlayerEntry)o, (ChatPlayerEntry)o1, (byte)0);
	}

	public static int compareIndexedStatic(IndexComparator indexComparator, ChatPlayerEntry left, ChatPlayerEntry right) {
		if (indexComparator == null) {
			indexComparator.compareDefault(left, left);
		}

		if (left.rank * 1585161325 != 1585161325 * right.rank) {
			return indexComparator.ascending ? left.rank * 1585161325 - right.rank * 1585161325 : right.rank * 1585161325 - left.rank * 1585161325;
		} else {
			return indexComparator.compareChecked(left, right, 1588800245);
		}
	}

	int compareDefault(ChatPlayerEntry left, ChatPlayerEntry right) {
		if (left.rank * 1585161325 != 1585161325 * right.rank) {
			return ascending ? left.rank * 1585161325 - right.rank * 1585161325 : right.rank * 1585161325 - left.rank * 1585161325;
		} else {
			return this.compareChecked(left, right, 1588800245);
		}
	}

	public int compareBoxedSecond(Object o, Object o1) {
		return this.compareIndexed((ChatPlayerEntry)o, (ChatPlayerEntry)o1, (byte)0);
	}

	public int compareBoxedThird(Object o, Object o1) {
		return this.compareIndexed((ChatPlayerEntry)o, (ChatPlayerEntry)o1, (byte)0);
	}

	public static int compareScaled(IndexComparator indexComparator, ChatPlayerEntry left, ChatPlayerEntry right) {
		if (indexComparator == null) {
			indexComparator.compareDefault(left, left);
		}

		if (left.rank * 1585161325 != 1585161325 * right.rank) {
			return indexComparator.ascending ? left.rank * 1585161325 - right.rank * 1585161325 : right.rank * 1585161325 - left.rank * 1585161325;
		} else {
			return indexComparator.compareChecked(left, right, 1588800245);
		}
	}

	/**
	 * Computes nine levels, each taken from the two tables at index 128+i*32+15 (143 up to 399).
	 * volume-334 is clamped to 0..100 and picks a point between levelRangeMin and levelRangeMax,
	 * so volume 384 gives the midpoint. A volume of 0 makes the final division throw an
	 * ArithmeticException, which is wrapped.
	 */
	static void applyVolumeLevels(int bias, int volume, int magic) {
		try {
			int[] levels = new int[9];
			
			for (int i = 0; i < levels.length; i++) {		
				if (magic <= -466996142) {
					throw new IllegalStateException();
				}
				
				int ctlIndex = 128 + i * 32 + 15;
				int ctlValue = ColorUtil.sinTable[ctlIndex];
				int ctlTable = ColorUtil.table[ctlIndex];
				int adjusted = volume - 334;
				if (adjusted < 0) {
					if (magic <= -466996142) {
						return;
					}
					
					adjusted = 0;
				} else if (adjusted > 100) {
					if (magic <= -466996142) {
						throw new IllegalStateException();
					}

					adjusted = 100;
				}

				int ctlRange = (adjusted * (client.levelRangeMax - client.levelRangeMin) / 100) + client.levelRangeMin;
				levels[i] = ((ctlRange * ctlValue) / 256) * ctlTable >> 16;
			}

			ColorUtil.setZoomLevels(levels, 500, 800, bias * 334 / volume, 334);		
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "eu.as(" + ')');
		}
	}

	/**
	 * Stores the box's minimum corner, its centre and half-size per axis ((max+min)/2 and
	 * (max-min)/2, so 0..10 gives 5 and 5), and the absolute half-sizes. It then sets the camera
	 * position to the box's size vector, normalises it and marks the camera dirty.
	 */
	static void setViewport(int minX, int minY, int minZ, int maxX, int maxY, int maxZ, int magic) {
		try {
			SocialManager.counter = minX * 1817079591;
			ViewState.originY = minY * 597866957;
			Phase.instanceCount = minZ * 304638533;
			ScaleSorter.counter = maxX * 43020331;
			SceneObject.extentY = maxY * 2051663707;
			ClipState.extentZ = maxZ * 1738930357;
			ChannelCodec.hashSeed = -933034203 * ((maxX + minX) / 2);
			Bounds.centerY = 1886379267 * ((maxY + minY) / 2);
			client.centerZ = -1484022911 * ((maxZ + minZ) / 2);
			PendingTaskRunner.taskCounter = 702880991 * ((maxX - minX) / 2);
			Extent.halfY = 1272716139 * ((maxY - minY) / 2);
			TextTable.pendingCount = -919858553 * ((maxZ - minZ) / 2);
			
			Scale.magnitudeX = -1885780893 * Math.abs(-150102241 * PendingTaskRunner.taskCounter);
			UiElement.counter = -431167985 * Math.abs(Extent.halfY * -1235338941);
			ViewExtent.magnitudeZ = -630719239 * Math.abs(-292023497 * TextTable.pendingCount);
			Camera2.position.setXyz(maxX - minX, maxY - minY, maxZ - minZ, (byte) -49);
			Vec3.normalizeStatic(Camera2.position, 1970066479);
			Camera2.dirty = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "eu.af(" + ')');
		}
	}

	static Context2 lookupEntry(int centerX, int centerY, int level, int nonce) {
		try {
			// Packs level, x and y into one key, so level 1, x 2 and y 3 give 66051. x and y must
			// fit in 8 bits, or keys overlap.
			int key = level << 16 | centerX << 8 | centerY;
			return (Context2)ObjectCache.getCached(MapRegionScene.cache, key);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "eu.aq(" + ')');
		}
	}

	/**
	 * Returns true only for code 18; when code is 18 and magic differs from the expected value, it
	 * throws instead.
	 */
	public static boolean isCode18(int code, int magic) {
		try {
			boolean isCode18 = false;
			if (code == 18) {
				if (magic != -1937048304) {
					throw new IllegalStateException();
				}

				isCode18 = true;

			}
			return isCode18;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "eu.ah(" + ')');
		}
	}
}
