/*
 * Holds a table of EntryNode records, capped at 400 entries, and fills it by decoding a run of
 * records from a PacketBuffer2. Each record starts with an unsigned type byte. Type 4 carries one
 * name, which is passed to SocialManager.removeIgnore. Any other type carries a name, an alternate
 * name and a third string that is skipped; the record then updates the node stored under either
 * key or creates a new one. The factory overrides make the inherited KeyedNodeTable build
 * EntryNode objects, which the decode casts depend on. The class also holds unrelated static
 * helpers: a scaled, clipped pixel copy, a VarCache write and a minimum search over a ValueArray.
 */
package unnamed;

public class EntryCache extends KeyedNodeTable {

	/**
	 * Passed to every NameKey the decoders build, so all keys in this table share it.
	 */
	final Category loader;

	/**
	 * Serves both as the table capacity given to the superclass and as the hard cap on entries
	 * that decoding may create; once the count reaches it, records for unknown names are dropped
	 * without error.
	 */
	static final int initialCapacity = 400;

	public EntryCache(Category loader) {
		super(EntryCache.initialCapacity);
		this.loader = loader;
	}

	public void decodeEntries(PacketBuffer2 buf, int remaining) {
		// The current position, as computed here, is compared with remaining, so remaining is an
		// end offset rather than a count of bytes left. Every pass reads at least the type byte,
		// which moves the position forward and lets the loop end.
		while (buf.pos * -288102741 < remaining) {
			int type = PacketBuffer2.readUnsignedByteStatic(buf, 1458974663);
			if (4 == type) {
				NameKey nameKey = new NameKey(buf.readCString(1329806021), loader);
				// A key that fails this check aborts the whole decode, but records applied before
				// it stay in the table.
				if (!nameKey.hasKeyByte((byte) 18))
					throw new IllegalStateException();
				SocialManager.removeIgnore(MenuRenderer.socialManager, NameKey.nameOf(nameKey, 75579854), false, -163646564);
			} else {
				// Bit 0 of the type selects whether the alternate key is used to find an existing
				// node: types 1, 3 and 5 use it, while 0 and 2 do not.
				boolean hasAlt = (type & 1) != 0;
				NameKey nameKey = new NameKey(buf.readCString(1350502933), loader);
				NameKey altKey = new NameKey(buf.readCString(624640429), loader);
				// The third string is read only to move past it, so that the next record starts at
				// the right position.
				buf.readCString(642814265);
				if (!nameKey.hasKeyByte((byte) 49))
					throw new IllegalStateException();
				// Merge rule: if the name and the alternate key find different nodes, the node
				// under the alternate key is removed. If only the alternate key finds a node, that
				// node is reused. For example, with an entry under "A", a record with name "B",
				// alternate "A" and bit 0 set updates that entry to keys B and A instead of adding
				// a second one.
				EntryNode node = (EntryNode) getByKey(nameKey, (byte) -110);
				if (hasAlt) {
					EntryNode altNode = (EntryNode) getByKey(altKey, (byte) -29);
					if (null != altNode && altNode != node) {
						if (null != node) {
							removeNode(altNode, -2056816299);
						} else {
							node = altNode;
						}
					}
				}
				// An existing node gets both keys rewritten; otherwise a new node is added only
				// while the table is below capacity.
				if (node != null)
					updateNode(node, nameKey, altKey, 581464824);
				else if (getCountRaw(-446106920) < EntryCache.initialCapacity) {
					// The count is taken before insertion, so the first node created gets 0 and
					// each later node is based on its creation order; the product is stored as is.
					int count = getCountRaw(150570815);
					EntryNode newNode = (EntryNode) KeyedNodeTable.createEntry(this, nameKey, altKey, (byte) -105);
					newNode.value = count * -1757993823;
				}
			}
		}
	}

	// A mode at or below -1699847581 makes decoding stop early or fail
	public void decodeEntriesChecked(PacketBuffer2 buf, int remaining, int mode) {
		// Uses the same record layout and merge rule as decodeEntries. Any RuntimeException raised
		// inside, including the IllegalStateException throws, leaves through ExceptionWrapper.wrap
		// with a fixed tag.
		try {
			while (buf.pos * -288102741 < remaining) {
				int type = PacketBuffer2.readUnsignedByteStatic(buf, 1458974663);
				if (4 == type) {
					if (mode > -1699847581) {
						NameKey nameKey = new NameKey(buf.readCString(1217026406), loader);
						if (!nameKey.hasKeyByte((byte) 39))
							if (mode > -1699847581) {
								throw new IllegalStateException();
							} else {
								throw new IllegalStateException();
							}
						SocialManager.removeIgnore(MenuRenderer.socialManager, NameKey.nameOf(nameKey, -1049966941), false, -163646564);
					} else {
						// This early return happens after the type byte is read but before its
						// name, so the buffer is left in the middle of a record.
						return;
					}
				} else {
					boolean hasAlt = (type & 1) != 0;
					NameKey nameKey = new NameKey(buf.readCString(-133810651), loader);
					NameKey altKey = new NameKey(buf.readCString(1015600183), loader);
					buf.readCString(1745757743);
					if (nameKey.hasKeyByte((byte) -34)) {
						EntryNode node = (EntryNode) this.getByKey(nameKey, (byte) -64);
						if (hasAlt) {
							if (mode > -1699847581) {
								EntryNode altNode = (EntryNode) this.getByKey(altKey, (byte) -45);
								if (null != altNode) {
									if (mode > -1699847581) {
										if (altNode != node) {
											if (mode > -1699847581) {
												if (null != node) {
													if (mode > -1699847581) {
														this.removeNode(altNode, -998458280);
													} else {
														return;
													}
												} else {
													node = altNode;
												}
											} else {
												throw new IllegalStateException();
											}
										}
									} else {
										throw new IllegalStateException();
									}
								}
							} else {
								throw new IllegalStateException();
							}
						}
						if (node != null) {
							if (mode > -1699847581) {
								this.updateNode(node, nameKey, altKey, 1408726044);
							} else {
								throw new IllegalStateException();
							}
						} else if (this.getCountRaw(-1730686738) < 400) {
							if (mode > -1699847581) {
								int count = this.getCountRaw(725490504);
								EntryNode newNode = (EntryNode) KeyedNodeTable.createEntry(this, nameKey, altKey, (byte) -30);
								newNode.value = count * -1757993823;
							} else {
								throw new IllegalStateException();
							}
						}
					} else {
						throw new IllegalStateException();
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qt.ae(" + ')');
		}
	}

	/**
	 * Same record layout and merge rules as decodeEntries.
	 */
	public void decodeEntriesLimited(PacketBuffer2 buf, int remaining) {
		while (buf.pos * -288102741 < remaining) {
			int type = PacketBuffer2.readUnsignedByteStatic(buf, 1458974663);
			if (4 == type) {
				NameKey nameKey = new NameKey(buf.readCString(-62568395), loader);
				if (!nameKey.hasKeyByte((byte) -94))
					throw new IllegalStateException();
				SocialManager.removeIgnore(MenuRenderer.socialManager, NameKey.nameOf(nameKey, -1449998547), false, -163646564);
			} else {
				boolean hasAlt = (type & 1) != 0;
				NameKey nameKey = new NameKey(buf.readCString(1817605583), loader);
				NameKey altKey = new NameKey(buf.readCString(1130007765), loader);
				buf.readCString(481374175);
				if (!nameKey.hasKeyByte((byte) 26))
					throw new IllegalStateException();
				EntryNode node = (EntryNode) getByKey(nameKey, (byte) -17);
				if (hasAlt) {
					EntryNode altNode = (EntryNode) getByKey(altKey, (byte) -37);
					if (null != altNode && altNode != node) {
						if (null != node) {
							removeNode(altNode, -328262520);
						} else {
							node = altNode;
						}
					}
				}
				if (node != null)
					updateNode(node, nameKey, altKey, 1196512513);
				else if (getCountRaw(1838903337) < EntryCache.initialCapacity) {
					int count = getCountRaw(560814237);
					EntryNode newNode = (EntryNode) KeyedNodeTable.createEntry(this, nameKey, altKey, (byte) 75);
					newNode.value = count * -1757993823;
				}
			}
		}
	}

	public void decodeEntriesDs(PacketBuffer2 buf, int remaining) {
		while (buf.pos * -288102741 < remaining) {
			int type = PacketBuffer2.readUnsignedByteStatic(buf, 1458974663);
			if (4 == type) {
				// Differs from decodeEntries only in reading each string with readNullableCString;
				// the type byte, merge rule and capacity cap are the same.
				NameKey nameKey = new NameKey(buf.readNullableCString(1449087703), loader);
				if (!nameKey.hasKeyByte((byte) -52))
					throw new IllegalStateException();
				SocialManager.removeIgnore(MenuRenderer.socialManager, NameKey.nameOf(nameKey, -1419265805), false, -163646564);
			} else {
				boolean hasAlt = (type & 1) != 0;
				NameKey nameKey = new NameKey(buf.readNullableCString(-87775578), loader);
				NameKey altKey = new NameKey(buf.readNullableCString(514416157), loader);
				buf.readNullableCString(1576527489);
				if (!nameKey.hasKeyByte((byte) 66))
					throw new IllegalStateException();
				EntryNode node = (EntryNode) getByKey(nameKey, (byte) -126);
				if (hasAlt) {
					EntryNode altNode = (EntryNode) getByKey(altKey, (byte) -94);
					if (null != altNode && altNode != node) {
						if (null != node) {
							removeNode(altNode, -1977896106);
						} else {
							node = altNode;
						}
					}
				}
				if (node != null)
					updateNode(node, nameKey, altKey, -369036912);
				else if (getCountRaw(-143856881) < EntryCache.initialCapacity) {
					int count = getCountRaw(253222373);
					EntryNode newNode = (EntryNode) KeyedNodeTable.createEntry(this, nameKey, altKey, (byte) -84);
					newNode.value = count * -1757993823;
				}
			}
		}
	}

	// Scales the source to w by h and clips it against the draw bounds
	public static void drawScaledClipped(Context2 overlay, int x, int y, int w, int h, int alpha) {
		if (overlay == null)
			overlay.fillRect(x, x, x, x, x);
		// Returning here also keeps the later divisions by w and h from dividing by zero.
		if (w <= 0 || h <= 0)
			return;
		int dstWidth = overlay.dstWidth;
		int dstHeight = overlay.dstHeight;
		int fracX = 0;
		int fracY = 0;
		int srcWidth = overlay.srcWidth;
		int srcHeight = overlay.srcHeight;
		// The steps are 16.16 fixed-point source distances per destination pixel. For example,
		// with srcWidth 100 and w 50, stepX is 131072, which is two source pixels per destination
		// pixel.
		int stepX = (srcWidth << 16) / w;
		int stepY = (srcHeight << 16) / h;
		if (overlay.padX > 0) {
			// Leading padding is converted into whole destination pixels, rounding up, and the
			// part that overshoots goes into fracX. With padX 3 and stepX 131072, pad is 2 and
			// fracX becomes 65536, which is one source pixel.
			int pad = ((overlay.padX << 16) + stepX - 1) / stepX;
			x += pad;
			fracX += pad * stepX - (overlay.padX << 16);
		}
		if (overlay.padY > 0) {
			int pad = ((overlay.padY << 16) + stepY - 1) / stepY;
			y += pad;
			fracY += pad * stepY - (overlay.padY << 16);
		}
		// When dstWidth is below srcWidth, w shrinks to the destination pixels needed to cover
		// dstWidth source units starting at fracX, rounding up; height is handled the same way
		// below.
		if (dstWidth < srcWidth)
			w = ((dstWidth << 16) - fracX + stepX - 1) / stepX;
		if (dstHeight < srcHeight)
			h = ((dstHeight << 16) - fracY + stepY - 1) / stepY;
		// The index of the first destination pixel is computed before clipping, and the top and
		// left clips below move it forward.
		int dst = x + y * overlay.stride;
		// rowSkip is based on the unclipped w; each clip that narrows w adds the same amount back,
		// so that w plus rowSkip still equals stride.
		int rowSkip = overlay.stride - w;
		if (y + h > overlay.maxY) {
			h -= y + h - overlay.maxY;
		}
		if (y < overlay.minY) {
			int excess = overlay.minY - y;
			h -= excess;
			dst += excess * overlay.stride;
			// Skipped rows also move the source row forward, so the visible part keeps its place
			// in the image.
			fracY += stepY * excess;
		}
		if (x + w > overlay.maxX) {
			int excess = x + w - overlay.maxX;
			w -= excess;
			rowSkip += excess;
		}
		if (x < overlay.minX) {
			int excess = overlay.minX - x;
			w -= excess;
			dst += excess;
			// Clipping on the left moves fracX forward by the skipped columns for the same reason.
			fracX += stepX * excess;
			rowSkip += excess;
		}
		// An alpha of exactly 256 takes the plain copy path; any other value goes to the blending
		// call with the same arguments plus alpha.
		if (alpha == 256) {
			overlay.drawPixels(0, 0, 0, fracX, overlay.srcPixels, overlay.pixels, 0, 0, -h, fracY, dst, rowSkip, w, stepX, stepY, dstWidth);
		} else {
			overlay.drawPixelsAlpha(0, 0, 0, fracX, overlay.srcPixels, overlay.pixels, 0, 0, -h, fracY, dst, rowSkip, w, stepX, stepY, dstWidth, alpha);
		}
	}

	public static void decodeEntriesStaticAlt(EntryCache cache, PacketBuffer2 buf, int remaining) {
		if (cache == null)
			cache.decodeEntriesDs(buf, remaining);
		// Runs the same record loop as decodeEntries on the cache that is passed in, reading with
		// readCString.
		while (buf.pos * -288102741 < remaining) {
			int type = PacketBuffer2.readUnsignedByteStatic(buf, 1458974663);
			if (4 == type) {
				NameKey nameKey = new NameKey(buf.readCString(257637952), cache.loader);
				if (!nameKey.hasKeyByte((byte) 2))
					throw new IllegalStateException();
				SocialManager.removeIgnore(MenuRenderer.socialManager, NameKey.nameOf(nameKey, 498659604), false, -163646564);
			} else {
				boolean hasAlt = (type & 1) != 0;
				NameKey nameKey = new NameKey(buf.readCString(318532296), cache.loader);
				NameKey altKey = new NameKey(buf.readCString(1635816227), cache.loader);
				buf.readCString(1842715410);
				if (!nameKey.hasKeyByte((byte) -54))
					throw new IllegalStateException();
				EntryNode node = (EntryNode) cache.getByKey(nameKey, (byte) -63);
				if (hasAlt) {
					EntryNode altNode = (EntryNode) cache.getByKey(altKey, (byte) -83);
					if (null != altNode && altNode != node) {
						if (null != node) {
							cache.removeNode(altNode, -2093447464);
						} else {
							node = altNode;
						}
					}
				}
				if (node != null)
					cache.updateNode(node, nameKey, altKey, -1094801413);
				else if (cache.getCountRaw(584083456) < EntryCache.initialCapacity) {
					int count = cache.getCountRaw(1011122673);
					EntryNode newNode = (EntryNode) KeyedNodeTable.createEntry(cache, nameKey, altKey, (byte) -20);
					newNode.value = count * -1757993823;
				}
			}
		}
	}

	/**
	 * Same steps as decodeEntriesDs, but on the given cache and reading with readCString.
	 */
	public static void decodeEntriesStatic(EntryCache cache, PacketBuffer2 buf, int remaining) {
		if (cache == null) {
			cache.decodeEntriesChecked(buf, remaining, remaining);
			return;
		}
		while (buf.pos * -288102741 < remaining) {
			int type = PacketBuffer2.readUnsignedByteStatic(buf, 1458974663);
			if (4 == type) {
				NameKey nameKey = new NameKey(buf.readCString(1449087703), cache.loader);
				if (!nameKey.hasKeyByte((byte) -52))
					throw new IllegalStateException();
				SocialManager.removeIgnore(MenuRenderer.socialManager, NameKey.nameOf(nameKey, -1419265805), false, -163646564);
			} else {
				boolean hasAlt = (type & 1) != 0;
				NameKey nameKey = new NameKey(buf.readCString(-87775578), cache.loader);
				NameKey altKey = new NameKey(buf.readCString(514416157), cache.loader);
				buf.readCString(1576527489);
				if (!nameKey.hasKeyByte((byte) 66))
					throw new IllegalStateException();
				EntryNode node = (EntryNode) cache.getByKey(nameKey, (byte) -126);
				if (hasAlt) {
					EntryNode altNode = (EntryNode) cache.getByKey(altKey, (byte) -94);
					if (null != altNode && altNode != node) {
						if (null != node) {
							cache.removeNode(altNode, -1977896106);
						} else {
							node = altNode;
						}
					}
				}
				if (node != null)
					cache.updateNode(node, nameKey, altKey, -369036912);
				else if (cache.getCountRaw(-143856881) < EntryCache.initialCapacity) {
					int count = cache.getCountRaw(253222373);
					EntryNode newNode = (EntryNode) KeyedNodeTable.createEntry(cache, nameKey, altKey, (byte) -84);
					newNode.value = count * -1757993823;
				}
			}
		}
	}

	public static void putLong(VarCache store, int i, long v) {
		// Any index is written, but only slots flagged persistent set dirty; i must also lie
		// within the persistent array.
		store.values.put(i, v);
		if (store.persistent[i])
			store.dirty = true;
	}

	public static int indexOfMin(ValueArray arr, int limit) {
		try {
			MapRegion.validateState(arr, null, false, -1113369271);
			int start = 0;
			int len = arr.getSize(-2098609899);
			// Stays -1 when the array is empty or its kind is not INT, LONG or OBJECT, so callers
			// get -1 for those cases.
			int index = -1;

			if (arr.type == ArrayKind.INT) {
				if (limit >= 1067489989)
					throw new IllegalStateException();
				int[] vals = arr.getInts((byte) 6);

				for (int i = start; i < len; i++) {
					if (limit >= 1067489989)
						throw new IllegalStateException();
					// The strict less-than keeps the first of equal values: for {5, 2, 2} the
					// result is 1.
					if ((-1 == index) || (vals[i] < vals[index])) {
						if (limit >= 1067489989)
							throw new IllegalStateException();
						index = i;
					}
				}
			} else if (arr.type == ArrayKind.LONG) {
				long[] vals = arr.getLongs(-1609711434);

				for (int i = start; i < len; i++) {
					if (limit >= 1067489989)
						throw new IllegalStateException();
					if (-1 == index || vals[i] < vals[index]) {
						if (limit >= 1067489989)
							throw new IllegalStateException();
						index = i;
					}
				}
			} else if (arr.type == ArrayKind.OBJECT) {
				String cmp = null;
				Object[] objs = arr.getObjects(572078351);

				for (int i = start; i < len; i++) {
					if (limit >= 1067489989)
						throw new IllegalStateException();
					String val = (String) objs[i];
					// Element 0 is always taken first, even if null; after that, nulls are skipped
					// and a non-null string replaces a null cmp. For {"b", null, "a"} the result
					// is 2, and for {null, "c"} it is 1.
					if ((-1 == index) || (val != null) && (cmp == null || val.compareTo(cmp) < 0)) {
						if (limit >= 1067489989)
							throw new IllegalStateException();
						index = i;
						cmp = val;
					}
				}
			}

			return index;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qt.aj(" + ')');
		}
	}

	@Override
	NamedEntry createNode() {
		// These overrides all return EntryNode objects or arrays, which the casts in the decode
		// methods rely on.
		return new EntryNode();
	}

	@Override
	NamedEntry createNodeAlt() {
		return new EntryNode();
	}

	@Override
	NamedEntry newNodeAt(int i) {
		try {
			return new EntryNode();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qt.aq(" + ')');
		}
	}

	@Override
	NamedEntry[] createNodeArray(int length) {
		return new EntryNode[length];
	}

	@Override
	NamedEntry[] newNodeArray(int length, byte check) {
		try {
			return new EntryNode[length];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "qt.ah(" + ')');
		}
	}

	@Override
	NamedEntry createEmptyNode() {
		return new EntryNode();
	}

	/**
	 * Number of names on the ignore list.
	 */
	public int size(int guard) {
		return this.getCountRaw(guard);
	}

	/**
	 * Whether the name is ignored, under its current or a previous name.
	 */
	public boolean containsIgnore(NameKey name, short guard) {
		return this.hasKeyOrName(name, guard);
	}

	public boolean removeByKey(NameKey name, byte guard) {
		// The guard byte is ignored; removal goes straight to removeByKeyInst.
		return this.removeByKeyInst(name);
	}
}
