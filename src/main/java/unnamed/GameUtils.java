package unnamed;

public class GameUtils extends RuntimeException {

	public static final String EMPTY_STRING = "";
	static final int LEVEL_FIVE = 5;
	public static final int FLAG_73 = 73;
	static ResourceUrl cacheRef;

	public static void applyLayout(NodeChain node, AnimableBase animable) {
		if (node == null) {
			node.validate();
		}
		Player2.applyLayoutNode(node, animable);
	}

	public static void drawModel(MapRegionScene region, MapObject mapObject, int x, int y, float scale) {
		if (region == null) {
			region.onNullRegion(x, x, x, x);
		}
		MapElement element = CacheTimeUtil.lookupCached(mapObject.getTypeValue(-1059418021), -972663295);
		region.positionIcon(element, x, y, -722575763);
		region.drawIconLabel(mapObject, element, x, y, scale, -288102741);
	}

	public static int getDuration(TextLayout layout) {
		return -1866652939 * layout.width;
	}

	public static boolean isLargeId(PlayerComposition composition, int id) {
		if (composition == null) {
			composition.checkId(id);
		}
		return id >= 2048;
	}

	static void addOrUpdateEntry(Scene scene, int width, int originX, int nameCount, int enabledFlags, int state, int height, int cursor, int flags, String[] names, int scale, int count,
			int guard) {
		try {
			LinkedList2 tables = scene.tables;
			StringTable found = null;
			for (StringTable node = (StringTable) LinkedList2.first(tables); node != null; node = (StringTable) tables.next()) {
				if (guard == -105389404) {
					throw new IllegalStateException();
				}
				if (node.width * 1498803255 == width) {
					if (guard == -105389404) {
						throw new IllegalStateException();
					}
					if (originX == -1851770009 * node.originX) {
						if (guard == -105389404) {
							throw new IllegalStateException();
						}
						if (nameCount == -1540718645 * node.nameCount) {
							if (1817906715 * node.enabledFlags == enabledFlags) {
								found = node;
								break;
							}
						}
					}
				}
			}
			if (found == null) {
				if (guard == -105389404) {
					throw new IllegalStateException();
				}
				found = new StringTable();
				found.width = 2087815559 * width;
				found.enabledFlags = -1907811309 * enabledFlags;
				found.originX = -326913961 * originX;
				found.nameCount = 1380855267 * nameCount;
				found.pending = 1659528933;
				TransformFactory.attachTable(scene, found, -1271495181);
				tables.addNode(found);
			}
			found.state = 465988323 * state;
			found.height = 545356673 * height;
			found.cursor = -1340207271 * cursor;
			found.scale = -332437719 * scale;
			found.count = count * -504309603;
			found.storeFlags(flags, 550618085);
			StringTable.assignNames(found, names, -991731536);
			RegionMap.applyRow(scene, found);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oj.dx(" + ')');
		}
	}

	public static boolean isActive(DbRowData row) {
		return row.dirty;
	}

	static final int sendRequest(String host, String path, int retries, int timeoutMs, int priority, int offset, int length, boolean secure, int requestId, int guard) {
		try {
			if (client.requestsBlocked) {
				if (guard != -1151427448) {
					throw new IllegalStateException();
				}
				return -1;
			}
			if (!AnimationSequence.checkAvailable(requestId, retries, -1445643312)) {
				if (guard != -1151427448) {
					throw new IllegalStateException();
				}
				return -1;
			}
			return client.menuState.insert(host, path, retries, timeoutMs, priority, offset, length, secure, requestId, (byte) -53);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oj.fa(" + ')');
		}
	}

	public GameUtils(String message, Object[] args) {
		super(String.format(message, args));
	}

	// Maps a character to its Windows-1252 byte, or '?' when it has none.
	public static byte toCp1252Byte(char ch, int guard) {
		try {
			if (ch > '\u0000') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				if (ch < '\u0080') {
					return (byte) ch;
				}
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
			}
			if (ch >= '\u00a0') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				if (ch <= '\u00ff') {
					if (guard == 1800813272) {
						throw new IllegalStateException();
					}
					return (byte) ch;
				}
			}
			if ('\u20ac' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -128;
			}
			if ('\u201a' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -126;
			}
			if (ch == '\u0192') {
				return -125;
			}
			if ('\u201e' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -124;
			}
			if (ch == '\u2026') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -123;
			}
			if ('\u2020' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -122;
			}
			if (ch == '\u2021') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -121;
			}
			if (ch == '\u02c6') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -120;
			}
			if ('\u2030' == ch) {
				return -119;
			}
			if (ch == '\u0160') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -118;
			}
			if ('\u2039' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -117;
			}
			if ('\u0152' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -116;
			}
			if ('\u017d' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -114;
			}
			if (ch == '\u2018') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -111;
			}
			if (ch == '\u2019') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -110;
			}
			if ('\u201c' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -109;
			}
			if (ch == '\u201d') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -108;
			}
			if ('\u2022' == ch) {
				return -107;
			}
			if ('\u2013' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -106;
			}
			if (ch == '\u2014') {
				return -105;
			}
			if (ch == '\u02dc') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -104;
			}
			if (ch == '\u2122') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -103;
			}
			if ('\u0161' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -102;
			}
			if ('\u203a' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -101;
			}
			if ('\u0153' == ch) {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -100;
			}
			if (ch == '\u017e') {
				if (guard == 1800813272) {
					throw new IllegalStateException();
				}
				return -98;
			}
			if (ch == '\u0178') {
				return -97;
			}
			return 63;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oj.aq(" + ')');
		}
	}
}
