/*
 * Holds a keyed parameter table for one record and answers int, long and string lookups from it
 * with caller-supplied defaults. load reads a record's bytes from the config archive, runs the
 * opcode loop and keeps the result in a 64-entry cache keyed by id; the loop reads unsigned-byte
 * opcodes until 0, and only opcode 249 fills the table. The class also carries script helpers:
 * setActiveScript stores the current or cached element and pushes 1 or 0, and execute writes
 * fields of the chosen element onto the shared int and object stacks. applyBrightness sends a new
 * brightness to rendering and clears sprite caches.
 */
package unnamed;

import net.runelite.api.IterableHashTable;
import net.runelite.api.StructComposition;

public class Struct extends LinkedNode implements StructComposition, StructExtras {
	static final int recordVersion = 70;

	/**
	 * Shared by load and both clear methods and sized 64; it also keeps empty structs for keys
	 * with no data, so a missing key is read from the archive once until it is cleared or evicted.
	 */
	static LruCache cache = new LruCache(64);

	/**
	 * Null until opcode 249 is decoded or setParams is called; every getter treats a null table
	 * the same as a missing key and returns the default.
	 */
	NodeHashTable params;

	public int structId = -1;

	Struct() {
	}

	/**
	 * Stores the new brightness in the render settings and texture loader first, then empties both
	 * sprite caches so later lookups miss rather than return entries built before the change, and
	 * tells the display last. The active cache is reset only when one exists, so a null
	 * activeCache is skipped instead of throwing. Any RuntimeException is rethrown through
	 * ExceptionWrapper.wrap with a tag naming the method.
	 */
	static final void applyBrightness(final double brightness) {
		try {
			RenderSettings.setBrightness(brightness);
			((TextureLoader) RenderSettings.textures.loader).setBrightness(brightness);
			if (SpriteCache.activeCache != null) {
				SpriteCache.activeCache.reset(-406734013);
			}
			ModelLoader2.spriteCache.clear();
			ClientDisplay.instance.setBrightness(brightness);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "on.gc(" + ')');
		}
	}

	@Override
	public int getId() {
		return structId;
	}

	void onStart() {
	}

	void onEnd() {
	}

	/**
	 * Stores the element that execute reads and reports on the int stack whether one was given.
	 * With a non-null element, 1 is pushed and current picks StringHash.currentElement over
	 * ElementHolder.cachedElement; with null, 0 is pushed, flag is not checked and both references
	 * keep their old values.
	 */
	static void setActiveScript(final Element element, final boolean current, final byte flag) {
		try {
			if (null != element) {
				// For a byte this allows only -127 or -128, and the check runs before the push, so
				// a rejected call leaves the stack and both element references untouched.
				if (flag >= -126) throw new IllegalStateException();
				// The push slot comes from the shared counter in GeOffer.lastUpdate, so every
				// push must use this same expression.
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = 1;
				if (current) {
					if (flag >= -126) throw new IllegalStateException();
					StringHash.currentElement = element;
				} else {
					ElementHolder.cachedElement = element;
				}
			} else {
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = 0;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "on.ab(" + ')');
		}
	}

	/**
	 * Hands both arrays to MiscUtil.sortParallel over the inclusive range 0 to keys.length - 1;
	 * the range comes from keys alone, so the length of values is not checked here.
	 */
	public static void sortKeys(final String[] keys, final int[] values, final byte flag) {
		try {
			MiscUtil.sortParallel(keys, values, 0, keys.length - 1, (byte) -17);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "on.ah(" + ')');
		}
	}

	/**
	 * Returns the long stored under key, or defaultValue when the table is null or has no node for
	 * key; e.g. with no table, getLongParam(7, 5L) returns 5. A node of another type under key
	 * fails the cast, and that exception is rewrapped like any other runtime error.
	 */
	public long getLongParam(final int key, final long defaultValue) {
		try {
			final NodeHashTable table = this.params;
			final long value;
			if (null == table) {
				value = defaultValue;
			} else {
				final LongValueNode node = (LongValueNode) table.find(key);
				if (null == node) {
					value = defaultValue;
				} else {
					value = node.value;
				}
			}

			return value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "on.aa(" + ')');
		}
	}

	/**
	 * Delegates both the null-table case and the missing-key case to
	 * ComponentHolder.getValueOrDefault, passing this struct's table, which may be null; failures
	 * are rewrapped.
	 */
	public int getIntParam(final int key, final int defaultValue, final byte flag) {
		try {
			return ComponentHolder.getValueOrDefault(this.params, key, defaultValue, -1249490672);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "on.ap(" + ')');
		}
	}

	/**
	 * String counterpart of getIntParam: ClanSettings.getStringValue gets the table, key and
	 * default, and failures are rewrapped.
	 */
	public String getStringParam(final int key, final String defaultValue, final int salt) {
		try {
			return ClanSettings.getStringValue(this.params, key, defaultValue, -221525450);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "on.ai(" + ')');
		}
	}

	/**
	 * Empties the shared struct cache, so the next load of any key reads and decodes the archive
	 * again.
	 */
	public static void clearCache() {
		cache.clear();
	}

	void finish(final byte flag) {
		try {
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "on.ae(" + ')');
		}
	}

	/**
	 * Same lookup as getLongParam but without the wrapper, so a failed cast surfaces as a plain
	 * ClassCastException.
	 */
	public long getLongOrDefault(final int key, final long defaultValue) {
		final NodeHashTable table = this.params;
		final long value;
		if (null == table) {
			value = defaultValue;
		} else {
			final LongValueNode node = (LongValueNode) table.find(key);
			if (null == node) {
				value = defaultValue;
			} else {
				value = node.value;
			}
		}

		return value;
	}

	/**
	 * Identical in effect to clearCache.
	 */
	public static void clearCacheAll() {
		cache.clear();
	}

	/**
	 * Only opcode 249 is acted on: the current table goes in with the buffer, and whatever
	 * Decoder.decodeTable returns replaces it. Any other opcode changes neither params nor the
	 * buffer position.
	 */
	void decodeParam(final PacketBuffer2 buffer, final int opcode) {
		if (opcode == 249) {
			this.params = Decoder.decodeTable(buffer, this.params, 1654103837);
		}
	}

	/**
	 * Unwrapped form of getIntParam over the same table and default.
	 */
	public int getIntParamOr(final int key, final int defaultValue) {
		return ComponentHolder.getValueOrDefault(this.params, key, defaultValue, 1811179249);
	}

	/**
	 * Same 249-only rule as decodeParam, with runtime errors rewrapped.
	 */
	void decodeField(final PacketBuffer2 buffer, final int opcode, final int extra) {
		try {
			if (opcode == 249) {
				this.params = Decoder.decodeTable(buffer, this.params, -2105146708);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "on.aj(" + ')');
		}
	}

	/**
	 * Same rules as getLongOrDefault: defaultValue comes back for a null table or a missing key.
	 */
	public long getLongOr(final int key, final long defaultValue) {
		final NodeHashTable table = this.params;
		final long value;
		if (null == table) {
			value = defaultValue;
		} else {
			final LongValueNode node = (LongValueNode) table.find(key);
			if (null == node) {
				value = defaultValue;
			} else {
				value = node.value;
			}
		}

		return value;
	}

	/**
	 * Despite the name, a null table or missing key returns defaultValue, not zero; the rules are
	 * the same as getLongOrDefault.
	 */
	public long getLongOrZero(final int key, final long defaultValue) {
		final NodeHashTable table = this.params;
		final long value;
		if (null == table) {
			value = defaultValue;
		} else {
			final LongValueNode node = (LongValueNode) table.find(key);
			if (null == node) {
				value = defaultValue;
			} else {
				value = node.value;
			}
		}

		return value;
	}

	/**
	 * Returns a primitive long, so the result is never null; a null table or missing key returns
	 * defaultValue as in getLongOrDefault.
	 */
	public long getLongOrNull(final int key, final long defaultValue) {
		final NodeHashTable table = this.params;
		final long value;
		if (null == table) {
			value = defaultValue;
		} else {
			final LongValueNode node = (LongValueNode) table.find(key);
			if (null == node) {
				value = defaultValue;
			} else {
				value = node.value;
			}
		}

		return value;
	}

	/**
	 * Unwrapped string lookup through ClanSettings.getStringValue on this struct's table.
	 */
	public String getStringOr(final int key, final String defaultValue) {
		return ClanSettings.getStringValue(this.params, key, defaultValue, -219828914);
	}

	/**
	 * Same lookup and arguments as getStringOr.
	 */
	public String getStringOrDefault(final int key, final String defaultValue) {
		return ClanSettings.getStringValue(this.params, key, defaultValue, -685611904);
	}

	public static int getCount(final Descriptor descriptor) {
		if (descriptor == null) {
			descriptor.reset();
		}

		// Returns the count field times a fixed int multiplier; the product wraps in 32-bit
		// arithmetic.
		return descriptor.count * -2043357471;
	}

	/**
	 * Same lookup as getStringOr; whether null comes back depends on defaultValue and
	 * getStringValue, not on this name.
	 */
	public String getStringOrNull(final int key, final String defaultValue) {
		return ClanSettings.getStringValue(this.params, key, defaultValue, -2077666166);
	}

	@Override
	public void setParams(final NodeHashTable table) {
		this.params = table;
	}

	/**
	 * Reads unsigned-byte opcodes until it meets a 0, which is consumed, and hands every other
	 * opcode to decodeOpcode.
	 */
	void decodeBody(final PacketBuffer2 buffer) {
		while (true) {
			final int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(this, buffer, opcode, 1971605715);
		}
	}

	@Override
	public IterableHashTable getParams() {
		return this.params;
	}

	/**
	 * A cache hit returns the shared instance, so a change made through setParams is seen by every
	 * later load of that key. On a miss the bytes are read from the config archive; null data
	 * still yields a struct with a null table, which is finished and cached like any other, so its
	 * getters return their defaults.
	 */
	public static Struct load(final int key) {
		final Struct cached = (Struct) cache.get(key);
		if (cached != null) {
			return cached;
		}

		final byte[] data = Config.configArchive.readBytes(34, key, 409847397);

		final Struct struct = new Struct();
		if (data != null) {
			decodeAll(struct, new PacketBuffer2(data), (byte) 1);
		}

		struct.finish((byte) 1);
		cache.put(struct, key);
		return struct;
	}

	/**
	 * Same terminator loop as decodeBody.
	 */
	void decodeTail(final PacketBuffer2 buffer) {
		while (true) {
			final int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(this, buffer, opcode, 2105167577);
		}
	}

	/**
	 * Same loop, but meeting the 0 terminator with a flag other than 1 throws after all earlier
	 * opcodes have been applied, so callers pass 1.
	 */
	void decodeLoop(final PacketBuffer2 buffer, final byte flag) {
		try {
			while (true) {
				final int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				if (opcode == 0) {
					if (flag != 1) throw new IllegalStateException();
					return;
				}

				decodeOpcode(this, buffer, opcode, 1885426618);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "on.az(" + ')');
		}
	}

	// Runs component opcodes 1600-1634 against the current or cached element; returns 2 when the opcode is not handled here.
	static int execute(final int opcode, ScriptDefinition script, boolean fromCurrent, int guard) {
		// Reads from whichever element setActiveScript last stored in the chosen slot. A null
		// element makes the field-reading opcodes throw NullPointerException, which is rewrapped
		// at the end. Each handled opcode writes its result and returns 1, and on most paths guard
		// must equal -1539850435 or IllegalStateException is thrown.
		try {
			Element target;
			if (fromCurrent) {
				if (guard != -1539850435) throw new IllegalStateException();
				target = StringHash.currentElement;
			} else {
				target = ElementHolder.cachedElement;
			}

			// Opcodes 1600 to 1614, except 1602, which writes a string, each push one int field of
			// the target; 1614 turns hidden into 1 or 0.
			if (opcode == 1600) {
				if (guard != -1539850435) throw new IllegalStateException();
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = 71427587 * target.scrollX;
				return 1;
			} else if (1601 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = target.scrollY * -757074413;
				return 1;
			} else if (1602 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				// The row text is used only when the type test against 12 passes and getRow
				// returns a row; otherwise the element's label is written.
				if (12 == 2140737509 * target.type) {
					if (guard != -1539850435) throw new IllegalStateException();
					final DbRowData row = target.getRow(-409451645);
					if (row != null) {
						if (guard != -1539850435) throw new IllegalStateException();
						// Object-stack slots come from updating stringPointer, so every string
						// result has to use this same expression to keep that pointer in step.
						ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = TextLayout.textOf(row.getTextModel2(-1460095615), 85944512);
						return 1;
					}
				}

				ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = target.label;
				return 1;
			} else if (opcode == 1603) {
				if (guard != -1539850435) throw new IllegalStateException();
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = 465677771 * target.scrollWidth;
				return 1;
			} else if (1604 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = target.cwOffset * -1129925911;
				return 1;
			} else if (1605 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = target.flags * 1931382607;
				return 1;
			} else if (1606 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = 1971673099 * target.scale;
				return 1;
			} else if (1607 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = 1978639215 * target.auxX;
				return 1;
			} else if (1608 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = target.auxY * -493200099;
				return 1;
			} else if (1609 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = target.auxWidth * 326823567;
				return 1;
			} else if (opcode == 1610) {
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = target.auxHeight * 1898610679;
				return 1;
			} else if (1611 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = target.parent * -1086541767;
				return 1;
			} else if (opcode == 1612) {
				if (guard != -1539850435) throw new IllegalStateException();
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = target.state * 1155309105;
				return 1;
			} else if (opcode == 1613) {
				if (guard != -1539850435) throw new IllegalStateException();
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = target.tag.getId(-2146389472);
				return 1;
			} else if (opcode == 1614) {
				if (guard != -1539850435) throw new IllegalStateException();
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = target.hidden ? 1 : 0;
				return 1;
			} else if (opcode == 1617) {
				if (guard != -1539850435) throw new IllegalStateException();
				// 1617, 1618 and 1620 read plane, regionX and regionY from the element's
				// FriendActions and push 0 when there is none.
				FriendActions friend = Element.getFriendActions(target, (byte) -7);
				int[] stack = ScriptStacks.intStack;
				// The slot is claimed before the value is known, so the counter advances even when
				// 0 is written.
				int index = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
				int value;
				if (null != friend) {
					if (guard != -1539850435) throw new IllegalStateException();
					value = -233284321 * friend.plane;
				} else {
					value = 0;
				}
				stack[index] = value;
				return 1;
			} else if (opcode == 1618) {
				if (guard != -1539850435) throw new IllegalStateException();
				FriendActions friend = Element.getFriendActions(target, (byte) -128);
				int[] stack = ScriptStacks.intStack;
				int index = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
				int value;
				if (null != friend) {
					if (guard != -1539850435) throw new IllegalStateException();
					value = friend.regionX * 291892603;
				} else {
					value = 0;
				}
				stack[index] = value;
				return 1;
			} else if (1619 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				DbRowData row = target.getRow(881284182);
				// 1619 and 1626 write an empty string instead of failing when the element has no
				// row.
				ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = row != null ? TextLayout.textOf(row.getMirrorModel2(864443272), -2095059438) : "";
				return 1;
			} else if (opcode == 1620) {
				FriendActions friend = Element.getFriendActions(target, (byte) -128);
				int[] stack = ScriptStacks.intStack;
				int index = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
				int value;
				if (friend != null) {
					if (guard != -1539850435) throw new IllegalStateException();
					value = 87265835 * friend.regionY;
				} else {
					value = 0;
				}
				stack[index] = value;
				return 1;
			} else if (1621 == opcode) {
				// Opcodes 1621 to 1632 read from the element's DbRowData and push 0 when getRow
				// returns null; 1624 and 1625 turn their boolean tests into 1 or 0.
				DbRowData row = target.getRow(1608894510);
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = null != row ? DbRowData.getLengthStatic(row, -120337967) : 0;
				return 1;
			} else if (1622 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				DbRowData row = target.getRow(-2011266854);
				int[] stack = ScriptStacks.intStack;
				int index = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
				int lineCount;
				if (row != null) {
					if (guard != -1539850435) throw new IllegalStateException();
					lineCount = row.getLineCount(-782938997);
				} else {
					lineCount = 0;
				}
				stack[index] = lineCount;
				return 1;
			} else if (opcode == 1623) {
				if (guard != -1539850435) throw new IllegalStateException();
				DbRowData row = target.getRow(1201334917);
				int[] stack = ScriptStacks.intStack;
				int index = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
				int maxLen;
				if (null != row) {
					if (guard != -1539850435) throw new IllegalStateException();
					maxLen = row.getMaxLen(-1026879817);
				} else {
					maxLen = 0;
				}
				stack[index] = maxLen;
				return 1;
			} else if (1624 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				DbRowData row = target.getRow(-1822366112);
				int[] stack = ScriptStacks.intStack;
				int index = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
				int value;
				if (null != row) {
					if (guard != -1539850435) throw new IllegalStateException();
					if (row.isFocused(1931919105)) {
						if (guard != -1539850435) throw new IllegalStateException();
						value = 1;
					} else {
						value = 0;
					}
				} else {
					value = 0;
				}
				stack[index] = value;
				return 1;
			} else if (1625 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				DbRowData row = target.getRow(-592284391);
				int[] stack = ScriptStacks.intStack;
				int index = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
				int value;
				if (row != null) {
					if (guard != -1539850435) throw new IllegalStateException();
					if (DbRowData.isReadOnlyStatic(row, 2103096742)) {
						if (guard != -1539850435) throw new IllegalStateException();
						value = 1;
					} else {
						value = 0;
					}
				} else {
					value = 0;
				}
				stack[index] = value;
				return 1;
			} else if (1626 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				DbRowData row = target.getRow(-1084008637);
				ScriptStacks.objectStack[(ScriptStacks.stringPointer -= 972663295) * -958551551 - 1] = row != null ? row.getSelection((byte) 27).getText(-1173138189) : "";
				return 1;
			} else if (opcode == 1627) {
				if (guard != -1539850435) throw new IllegalStateException();
				DbRowData row = target.getRow(1307317979);
				int first = row != null ? row.getAnchorPosChecked((byte) -13) : 0;
				int secondRaw;
				if (null != row) {
					if (guard != -1539850435) throw new IllegalStateException();
					secondRaw = row.getCaretPosChecked(-1336312297);
				} else {
					secondRaw = 0;
				}
				// Pushes two ints, the smaller of the anchor and caret positions first, so anchor
				// 8 with caret 3 still yields 3 then 8; a null row pushes 0 and 0.
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = Math.min(first, secondRaw);
				ScriptStacks.intStack[(GeOffer.lastUpdate += 1067489989) * 1086968845 - 1] = Math.max(first, secondRaw);
				return 1;
			} else if (1628 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				DbRowData row = target.getRow(-305663492);
				int[] stack = ScriptStacks.intStack;
				int index = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
				int caretPos;
				if (row != null) {
					if (guard != -1539850435) throw new IllegalStateException();
					caretPos = row.getCaretPosChecked(-42872252);
				} else {
					caretPos = 0;
				}
				stack[index] = caretPos;
				return 1;
			} else if (1629 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				DbRowData row = target.getRow(1389702119);
				int[] stack = ScriptStacks.intStack;
				int index = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
				int version;
				if (null != row) {
					if (guard != -1539850435) throw new IllegalStateException();
					version = row.getVersion(894786991);
				} else {
					version = 0;
				}
				stack[index] = version;
				return 1;
			} else if (opcode == 1630) {
				if (guard != -1539850435) throw new IllegalStateException();
				DbRowData row = target.getRow(-1171218817);
				int[] stack = ScriptStacks.intStack;
				int index = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
				int indent;
				if (null != row) {
					if (guard != -1539850435) throw new IllegalStateException();
					indent = row.getIndent((byte) -127);
				} else {
					indent = 0;
				}
				stack[index] = indent;
				return 1;
			} else if (1631 == opcode) {
				DbRowData row = target.getRow(-1163705511);
				int[] stack = ScriptStacks.intStack;
				int index = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
				int lastKey;
				if (null != row) {
					if (guard != -1539850435) throw new IllegalStateException();
					lastKey = row.getLastKey();
				} else {
					lastKey = 0;
				}
				stack[index] = lastKey;
				return 1;
			} else if (opcode == 1632) {
				if (guard != -1539850435) throw new IllegalStateException();
				DbRowData row = target.getRow(152703105);
				int[] stack = ScriptStacks.intStack;
				int index = (GeOffer.lastUpdate += 1067489989) * 1086968845 - 1;
				int tickState;
				if (null != row) {
					if (guard != -1539850435) throw new IllegalStateException();
					tickState = DbRowData.getLineSpacingStatic(row, 2144955525);
				} else {
					tickState = 0;
				}
				stack[index] = tickState;
				return 1;
			} else if (1633 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				IntArrayHolder array = target.getArray(-904084654);
				int[] stack = ScriptStacks.intStack;
				// 1633 and 1634 do not move the counter: they read their argument from the top of
				// the int stack and overwrite that same slot with the result, so the depth is
				// unchanged. With a null array the argument is replaced by 0.
				int index = 1086968845 * GeOffer.lastUpdate - 1;
				int result;
				if (null != array) {
					if (guard != -1539850435) throw new IllegalStateException();
					result = array.get(ScriptStacks.intStack[GeOffer.lastUpdate * 1086968845 - 1], 1899957711);
				} else {
					result = 0;
				}
				stack[index] = result;
				return 1;
			} else if (1634 == opcode) {
				if (guard != -1539850435) throw new IllegalStateException();
				IntArrayHolder array = target.getArray(-904084654);
				int[] stack = ScriptStacks.intStack;
				int index = GeOffer.lastUpdate * 1086968845 - 1;
				int result;
				if (array != null) {
					if (guard != -1539850435) throw new IllegalStateException();
					// The argument is narrowed to char before the search, so only its low 16 bits
					// count; e.g. 65601 searches for 65.
					result = array.indexOf((char) ScriptStacks.intStack[GeOffer.lastUpdate * 1086968845 - 1], (byte) 2);
				} else {
					result = 0;
				}
				stack[index] = result;
				return 1;
			} else {
				return 2;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "on.ar(" + ')');
		}
	}

	public static void decodeStatic(final Struct struct, final PacketBuffer2 buffer) {
		if (struct == null) {
			struct.decodeBody(buffer);
		}

		// Same terminator loop as decodeBody, run on the given struct.
		while (true) {
			final int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
			if (opcode == 0) {
				return;
			}

			decodeOpcode(struct, buffer, opcode, 2001716070);
		}
	}

	public static void decodeAll(final Struct struct, final PacketBuffer2 buffer, final byte flag) {
		if (struct == null) {
			struct.decodeLoop(buffer, flag);
		}

		// load calls this with flag 1; any other flag throws only when the 0 terminator is
		// reached, after every earlier opcode has changed the struct.
		try {
			while (true) {
				final int opcode = PacketBuffer2.readUnsignedByteStatic(buffer, 1458974663);
				if (opcode == 0) {
					if (flag != 1) throw new IllegalStateException();
					return;
				}

				decodeOpcode(struct, buffer, opcode, 1885426618);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "on.az(" + ')');
		}
	}

	public static void decodeOpcode(final Struct struct, final PacketBuffer2 buffer, final int opcode, final int extra) {
		if (struct == null) {
			struct.decodeField(buffer, opcode, opcode);
		} else {
			// Every decode loop calls this: only opcode 249 replaces struct.params, and other
			// opcodes are ignored without reading the buffer.
			try {
				if (opcode == 249) {
					struct.params = Decoder.decodeTable(buffer, struct.params, -2105146708);
				}
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrap(e, "on.aj(" + ')');
			}
		}
	}

	void onReset() {
	}
}
