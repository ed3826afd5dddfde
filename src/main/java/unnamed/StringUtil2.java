/*
 * Keeps an editable text as an ArrayList of TextGlyph objects, each holding one character and the
 * x and y that layout gives it, and lays those glyphs out into lines with a TextFont's width table
 * and height. Edits such as insertText and the delete methods change the list and then call
 * relayout on the touched index range. Setters compare the new value, store it and call invalidate
 * for a full relayout. The query methods read back the stored positions to map a point to an
 * index, move an index up or down by lines, measure width and height and rebuild the string. Many
 * members appear in several near-identical forms, some static taking the instance, and most
 * guarded forms throw IllegalStateException for one particular flag value or range.
 */
package unnamed;

import java.util.ArrayList;

public class StringUtil2 {
	/**
	 * Glyphs in text order, so list index i is character i and also the caret position before it.
	 * Layout writes x and y into these same objects, and every query reads them back, so the
	 * positions are only current after a relayout.
	 */
	ArrayList chars;
	/**
	 * Source of the per-character widths table and the height. charWidthOf, cursorY and
	 * cursorLineIndex use it with no null check, so a font must be set before text is measured or
	 * inserted with a line limit.
	 */
	TextFont font;
	/**
	 * Wrap width: a line breaks when its running width plus the next glyph would exceed it, and
	 * only while isWrapEnabled holds. The width setters replace any value below twice the font
	 * height with Integer.MAX_VALUE.
	 */
	int width;
	/**
	 * Line limit read by isWrapEnabled (more than 1 turns wrapping on) and by insertText (non-zero
	 * caps the line count after an insert).
	 */
	int maxLines;
	/**
	 * Non-zero makes charWidthOf measure every glyph with the width of character 42; each change
	 * goes through invalidate because every stored x depends on it.
	 */
	int lineSpacing;
	/**
	 * Wrap style: value 1 makes an overflowing line break back at the last space, and makes the
	 * delete methods restart layout from the previous space or tab.
	 */
	int wrapMode;
	/**
	 * Read by getLineHeight as the distance between line tops during layout and hit testing;
	 * setFont fills it from the font height while it is still zero.
	 */
	int indent;
	boolean autoLayout;
	/**
	 * Read by alignShift and rangeOfLines as the horizontal alignment: 0 start, 1 centre, 2 end.
	 */
	int selectionStart;
	/**
	 * Read by verticalOffset and rangeOfLines as the vertical alignment: 0 keeps line tops where
	 * layout puts them, 1 and 2 shift every glyph up after a whole-text layout.
	 */
	int selectionEnd;
	static final int DEFAULT_VALUE = 0;
	/**
	 * These three values match the case labels of alignShift and verticalOffset, so they can be
	 * passed to setAlignment.
	 */
	public static final int ALIGN_START = 0;
	public static final int ALIGN_CENTER = 1;
	public static final int ALIGN_END = 2;
	static final int SPACE = 32;
	static final int TAB = 9;
	static final int CENTER_DIVISOR = 2;

	/**
	 * Starts with an empty glyph list and no font, so every layout path does nothing until a font
	 * is set and text is inserted.
	 */
	public StringUtil2() {
		this.width = 1193084579;
		this.maxLines = 896224807;
		this.selectionStart = 0;
		this.selectionEnd = 0;
		this.indent = 0;
		this.autoLayout = true;
		this.chars = new ArrayList<>();
		this.wrapMode = 0;
		this.lineSpacing = 0;
	}

	/**
	 * A font change with any flag other than -790784605 throws. Like setFont, a non-empty text is
	 * laid out again.
	 */
	public void setFontAt(TextFont newFont, int flag) {
		try {
			if (this.font != newFont) {
				if (flag != -790784605) {
					throw new IllegalStateException();
				}
				// The font is stored before the null check, so passing null clears it and leaves
				// the glyph positions from the last layout untouched.
				this.font = newFont;
				if (this.font != null) {
					if (flag != -790784605) {
						return;
					}
					// The indent (the line height) is taken from the font only when it still reads
					// as zero.
					if (((-1495195861 * this.indent) == 0)) {
						this.indent = (1114154883 * this.font.height);
					}
					// Layout needs at least one glyph, so an empty text only records the font and
					// the line height.
					if (!isEmptyText(((byte) -66))) {
						if (flag != -790784605) {
							return;
						}
						invalidate(((byte) 0));
					}
				}
			}
		} catch (RuntimeException exception) {
			// Any runtime failure inside is rethrown through ExceptionWrapper with a fixed tag
			// string; the same wrapping pattern recurs in most guarded methods below.
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.ai(").append(')').toString());
		}
	}

	/**
	 * Unguarded form of setFontAt: passing the current font again does nothing, and a null font is
	 * stored without a relayout.
	 */
	public void setFont(TextFont newFont) {
		if ((this.font != newFont)) {
			this.font = newFont;
			if ((this.font != null)) {
				if (((-1495195861 * this.indent) == 0)) {
					this.indent = (1114154883 * this.font.height);
				}
				if (!isEmptyText(((byte) 10))) {
					invalidate(((byte) 0));
				}
			}
		}
	}

	/**
	 * Empties the glyph list without a relayout; setText and setTextOnly insert straight
	 * afterwards, and that insert performs the layout.
	 */
	void clearList(byte flag) {
		try {
			this.chars.clear();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.au(").append(')').toString());
		}
	}

	public int getSize() {
		return this.chars.size();
	}

	public int getMaxLinesValue() {
		return (1319419497 * this.maxLines);
	}

	// Lays out the glyphs of the lines touched by [from, to], wrapping at the width when enabled.
	void relayout(int from, int to, short flag) {
		// Layout works on whole lines: rangeOfLines widens [from, to] to line boundaries, and the
		// loop rebuilds lines from the first glyph of that range onward, leaving glyphs before it
		// in place.
		try {
			if (!isEmptyText(((byte) -125))) {
				// No call in this class passes 7500, so these guard checks inside the loop never
				// throw or return early for them.
				if (flag == 7500) {
					throw new IllegalStateException();
				}
				if (null != this.font) {
					// Example: with top and start alignment, editing index 7 inside a line that
					// starts at 5 gives a range of 5 to the end of the text, because later lines
					// can move down or up.
					Pair range = rangeOfLines(this, from, to, 423314181);
					boolean wholeText;
					// wholeText holds only for the range 0 to size; it decides whether lines start
					// at y 0 and whether the vertical alignment shift runs at the end.
					if (((Integer) range.first).intValue() == 0) {
						if (flag == 7500) {
							return;
						}
						if (((Integer) range.second).intValue() == this.chars.size()) {
							if (flag == 7500) {
								throw new IllegalStateException();
							}
							wholeText = true;
						} else {
							wholeText = false;
						}
					} else {
						wholeText = false;
					}
					int lineStart = (Integer) range.first;
					int lineWidth = 0;
					int lineY;
					if (wholeText) {
						if (flag == 7500) {
							throw new IllegalStateException();
						}
						lineY = 0;
					} else {
						// A partial layout continues from the y the first glyph of the range
						// already has, so lines above the range keep their positions.
						lineY = ((TextGlyph) this.chars.get((Integer) range.first)).y * -1272144511;
					}
					int lineCount = 0;
					// The bound is inclusive, so the loop runs one step past the last glyph when
					// the range ends at size; that step has pastEnd set and flushes the final
					// line.
					for (int index = (Integer) range.first; index <= ((Integer) range.second).intValue(); index++) {
						boolean pastEnd = index >= this.chars.size();
						int glyphIndex;
						if (!pastEnd) {
							if (flag == 7500) {
								return;
							}
							glyphIndex = index;
						} else {
							// On the extra step the last glyph only fills the variable; its width
							// is forced to 0 and it can be neither a newline nor an overflow.
							glyphIndex = this.chars.size() - 1;
						}
						TextGlyph glyph = (TextGlyph) this.chars.get(glyphIndex);
						int glyphWidth;
						if (!pastEnd) {
							if (flag == 7500) {
								throw new IllegalStateException();
							}
							glyphWidth = charWidthOf(glyph, false, -460980160);
						} else {
							glyphWidth = 0;
						}
						boolean newline;
						if (!pastEnd) {
							if (flag == 7500) {
								throw new IllegalStateException();
							}
							// A newline ends the current line before itself; because lineEnd
							// becomes this index, the '\n' glyph is placed at the start of the
							// next line with width 0.
							if (glyph.character == '\n') {
								if (flag == 7500) {
									throw new IllegalStateException();
								}
								newline = true;
							} else {
								newline = false;
							}
						} else {
							newline = false;
						}
						boolean overflow;
						if (!pastEnd) {
							if (flag == 7500) {
								throw new IllegalStateException();
							}
							if (isWrapEnabled(this, 7588168)) {
								if (flag == 7500) {
									throw new IllegalStateException();
								}
								// Example: width 100, running width 95 and a glyph of width 8
								// gives 103 > 100, so the line is flushed before this glyph.
								if (lineWidth + glyphWidth > -1866652939 * this.width) {
									if (flag == 7500) {
										return;
									}
									overflow = true;
								} else {
									overflow = false;
								}
							} else {
								overflow = false;
							}
						} else {
							overflow = false;
						}
						// Ordinary glyphs leave this block at once; the block body flushes a line
						// on a newline, an overflow or the final extra step.
						lineBreak: {
							if (!newline && !overflow) {
								if (flag == 7500) {
									throw new IllegalStateException();
								}
								if (!pastEnd) {
									break lineBreak;
								}
								if (flag == 7500) {
									throw new IllegalStateException();
								}
							}
							// Glyphs from lineStart up to but not including lineEnd are placed on
							// this line; carried is the width that moves over to the next line.
							int lineEnd = index;
							int carried = 0;
							if (overflow) {
								if (flag == 7500) {
									throw new IllegalStateException();
								}
								int trailing = 0;
								// Word wrap scans back from the overflowing glyph to the nearest
								// space or newline after lineStart, summing the widths of the
								// glyphs it passes, the space included. Example with width 50 and
								// 10-wide glyphs in "ab cde": at 'e' the running width is 50, the
								// scan stops at the space (index 2) with 30, so "ab" stays, the
								// line width drops to 20, and the next line starts at the space
								// with 30 already used.
								if (this.wrapMode * 578075547 == 1) {
									if (flag == 7500) {
										throw new IllegalStateException();
									}
									int back = lineEnd;
									// If no space is found back to lineStart, the loop ends
									// without moving lineEnd, so a word longer than the width is
									// cut at the overflowing glyph.
									while (back > lineStart) {
										if (flag == 7500) {
											throw new IllegalStateException();
										}
										TextGlyph previous = (TextGlyph) this.chars.get(back);
										int previousWidth;
										if (back < lineEnd) {
											if (flag == 7500) {
												throw new IllegalStateException();
											}
											previousWidth = charWidthOf(previous, false, 1773008454);
										} else {
											previousWidth = 0;
										}
										trailing = trailing + previousWidth;
										if (' ' != previous.character) {
											if (flag == 7500) {
												return;
											}
											if ('\n' != previous.character) {
												back--;
												continue;
											}
											if (flag == 7500) {
												throw new IllegalStateException();
											}
										}
										lineEnd = back;
										lineWidth -= trailing;
										carried = trailing;
										break;
									}
								}
							}
							// Each line starts at minus the alignment shift of its own width:
							// start alignment gives 0, centre gives -w/2, end gives -w; e.g. a
							// 40-wide centred line runs from x -20 to 20.
							int x = -alignShift(lineWidth, -71762646);
							for (int position = lineStart; position < lineEnd; position++) {
								if (flag == 7500) {
									throw new IllegalStateException();
								}
								TextGlyph placed = (TextGlyph) this.chars.get(position);
								int placedWidth = charWidthOf(placed, false, 1233447764);
								placed.x = 1137656633 * x;
								placed.y = lineY * 945398401;
								x += placedWidth;
							}
							// The next line begins at the break point with the carried width, and
							// its top is one getLineHeight below, so changing the indent field
							// spaces lines differently.
							lineStart = lineEnd;
							lineWidth = carried;
							lineY += getLineHeight(1958680033);
							lineCount++;
						}
						int addedWidth;
						if (!pastEnd) {
							if (flag == 7500) {
								return;
							}
							addedWidth = glyphWidth;
						} else {
							addedWidth = 0;
						}
						// The current glyph is counted after any flush, so after a break it is the
						// first width on the new line.
						lineWidth = lineWidth + addedWidth;
					}
					// The vertical shift needs the total height, which is only known after laying
					// out everything, so it is applied only for a whole-text layout.
					if (this.selectionEnd * -649836921 != 0) {
						if (flag == 7500) {
							throw new IllegalStateException();
						}
						if (wholeText) {
							if (flag == 7500) {
								throw new IllegalStateException();
							}
							// Example: 3 lines with line height 12 give 36; centre alignment
							// shifts every y up by 18, end alignment by 36.
							int shift = verticalOffset(lineCount * getLineHeight(1812191395), (byte) -54);
							for (int position = 0; position < this.chars.size(); position++) {
								((TextGlyph) this.chars.get(position)).y -= shift * 945398401;
							}
						}
					}
					return;
				}
				if (flag == 7500) {
					throw new IllegalStateException();
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.bo(").append(')').toString());
		}
	}

	/**
	 * Full relayout of all glyphs; every setter that changes a layout input calls it.
	 */
	void invalidate(byte flag) {
		try {
			relayout(0, this.chars.size(), ((short) 5255));
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.bu(").append(')').toString());
		}
	}

	/**
	 * Only a changed value triggers the relayout, so repeated calls with the same spacing cost
	 * nothing.
	 */
	public void setLineSpacing(int spacing) {
		if (((1543725167 * this.lineSpacing) != spacing)) {
			this.lineSpacing = (537001615 * spacing);
			invalidate(((byte) 0));
		}
	}

	/**
	 * Scans forward from index and returns the position just before the first glyph whose stored
	 * value exceeds the value recorded for the current line; with skipFirst one such boundary is
	 * passed over first. An index at or past the end, or no boundary, gives the list size.
	 */
	int lineEndAt(int index, boolean skipFirst, int flag) {
		try {
			if ((index < this.chars.size())) {
				if (flag != -1589165929) {
					throw new IllegalStateException();
				}
				int line = (((TextGlyph) this.chars.get(index)).y * -1272144511);
				for (int position = index; position < (this.chars.size() - 1); position++) {

					if (flag != -1589165929) {
						throw new IllegalStateException();
					}
					if ((((((TextGlyph) this.chars.get((position + 1))).x * -1272144511) > line))) {

						if (flag != -1589165929) {
							throw new IllegalStateException();
						}
						if (!skipFirst) {

							if (flag != -1589165929) {
								throw new IllegalStateException();
							}
							return position;
						}
						skipFirst = false;
						line = (((TextGlyph) this.chars.get((1 + position))).x * -1272144511);
					}
				}
			}
			return this.chars.size();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.bi(").append(')').toString());
		}
	}

	/**
	 * The line step used by layout, hit testing and the vertical shift; it is the indent field,
	 * not the font height.
	 */
	public int getLineHeight(int flag) {
		try {
			return ((-1495195861 * this.indent));
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.av(").append(')').toString());
		}
	}

	/**
	 * Maps the horizontal alignment to a shift of a line width: 0 gives 0, 1 gives half, 2 the
	 * whole value, anything else 0. Integer division truncates, so a 41-wide centred line shifts
	 * by 20.
	 */
	public int alignShift(int value, int flag) {
		try {
			switch ((this.selectionStart * 1259830621)) {
			case 0:
				return (0);
			case 1:
				return (value / 2);
			case 2:
				return (value);
			default:
				return (0);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.bf(").append(')').toString());
		}
	}

	/**
	 * A change relays out everything because crossing the value 1 switches wrapping on or off.
	 */
	public void setMaxLinesValue(int lines) {
		if (((1319419497 * this.maxLines) != lines)) {
			this.maxLines = (1251258841 * lines);
			invalidate(((byte) 0));
		}
	}

	public void setMaxLinesAlt(int lines) {
		if ((this.maxLines * 157884918) != lines) {
			this.maxLines = (1251258841 * lines);
			invalidate(((byte) 0));
		}
	}

	/**
	 * Follows the same steps as relayout, written with conditional expressions and no guard
	 * parameter: widen the range to whole lines, flush on newline, overflow or the extra end step,
	 * then shift vertically for a whole-text layout.
	 */
	void layoutLines(int from, int to) {
		if ((!isEmptyText(((byte) 28)))
				&& (null != this.font)) {
			Pair range = rangeOfLines(this, from, to, 821115552);
			boolean wholeText = ((Integer) range.first).intValue() == 0 && ((Integer) range.second).intValue() == this.chars.size();
			int lineStart = (Integer) range.first;
			int lineWidth = 0;
			int lineY = wholeText ? 0 : ((TextGlyph) this.chars.get(((Integer) range.first).intValue())).y * 963247278;
			int lineCount = 0;
			for (int index = (Integer) range.first; index <= ((Integer) range.second).intValue(); index++) {
				boolean pastEnd = index >= this.chars.size();
				TextGlyph glyph = (TextGlyph) this.chars.get(!pastEnd ? index : this.chars.size() - 1);
				int glyphWidth = !pastEnd ? charWidthOf(glyph, false, -217434433) : 0;
				boolean newline = !pastEnd && glyph.character == '\n';
				boolean overflow = !pastEnd && (isWrapEnabled(this, -278470458) && lineWidth + glyphWidth > -875103173 * this.width);
				if (newline || overflow || pastEnd) {
					int lineEnd = index;
					int carried = 0;
					if (overflow) {
						int trailing = 0;
						if (this.wrapMode * 685476304 == 1) {
							for (int back = lineEnd; back > lineStart; back--) {
								TextGlyph previous = (TextGlyph) this.chars.get(back);
								trailing += back < lineEnd ? charWidthOf(previous, false, 585988848) : 0;
								if (' ' == previous.character || '\n' == previous.character) {
									lineEnd = back;
									lineWidth -= trailing;
									carried = trailing;
									break;
								}
							}
						}
					}
					int x = -alignShift(lineWidth, 896865134);
					for (int position = lineStart; position < lineEnd; position++) {
						TextGlyph placed = (TextGlyph) this.chars.get(position);
						int placedWidth = charWidthOf(placed, false, 825797258);
						placed.x = 1137656633 * x;
						placed.y = lineY * 1732272155;
						x += placedWidth;
					}
					lineStart = lineEnd;
					lineWidth = carried;
					lineY += getLineHeight(-869239677);
					lineCount++;
				}
				lineWidth += !pastEnd ? glyphWidth : 0;
			}
			if (this.selectionEnd * 1861883772 != 0 && wholeText) {
				int shift = verticalOffset(lineCount * getLineHeight(-830147849), (byte) -119);
				for (int position = 0; position < this.chars.size(); position++) {
					((TextGlyph) this.chars.get(position)).y -= shift * 945398401;
				}
			}
		}
	}

	public int getCharWidthAny(byte flag) {
		try {
			return (-1866652939 * this.maxLines);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.ac(").append(')').toString());
		}
	}

	/**
	 * Any flag of 128 or less returns before anything is stored. With a font set, a width below
	 * twice the font height becomes Integer.MAX_VALUE, so overflow can never occur: font height 12
	 * and width 20 (below 24) means no wrapping.
	 */
	public void setWidth(int width, short flag) {
		try {
			if (null != this.font) {
				if (flag <= 128) {
					return;
				}
				if ((width < (this.font.height * 2))) {
					if (flag <= 128) {
						return;
					}
					width = Integer.MAX_VALUE;
				}
			}
			if (((this.width * -1866652939) != width)) {
				if (flag <= 128) {
					return;
				}
				this.width = (954399069 * width);
				invalidate(((byte) 0));
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.bl(").append(')').toString());
		}
	}

	/**
	 * Same width rule as setWidth without the flag: values below twice the font height become
	 * Integer.MAX_VALUE, and only a changed value relays out.
	 */
	public void setWidthClamp(int width) {
		if (null != this.font && width < this.font.height * 2)
			width = Integer.MAX_VALUE;
		if (this.width * -1866652939 != width) {
			this.width = 954399069 * width;
			invalidate(((byte) 0));
		}
	}

	/**
	 * Only a changed mode triggers the full relayout that applies the new break style.
	 */
	public void setWrapMode(int mode) {
		if (578075547 * this.wrapMode != mode) {
			this.wrapMode = 1983656595 * mode;
			invalidate((byte)0);
		}
	}

	// A non-zero lineSpacing measures every glyph as '*'.
	int charWidthOf(TextGlyph glyph, boolean unmasked, int flag) {
		try {
			// A newline adds no width, so it never pushes a line into overflow and never counts
			// toward line widths.
			if ('\n' == glyph.character) {
				return 0;
			}
			// Every call in this class passes false, so the masking rule applies throughout.
			if (!unmasked) {
				if (flag == 1107047716) {
					throw new IllegalStateException();
				}
				if (1543725167 * this.lineSpacing != 0) {
					return this.font.widths[42];
				}
				if (flag == 1107047716) {
					throw new IllegalStateException();
				}
			}
			// The widths table is indexed by the character value, so it must have an entry for
			// every character in the text; a shorter table raises an exception that is rethrown
			// wrapped.
			int glyphWidth = this.font.widths[glyph.character];
			// Characters with no width fall back to the width of character 32: a tab counts as
			// three of them, so with width 4 a tab takes 12, and any other unmeasured character
			// takes 4.
			if (glyphWidth == 0) {
				if ('\t' == glyph.character) {
					if (flag == 1107047716) {
						throw new IllegalStateException();
					}
					return 3 * this.font.widths[32];
				}
				return this.font.widths[32];
			}
			return glyphWidth;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.bq(").append(')').toString());
		}
	}

	public void setWrapValue(int mode) {
		if (((578075547 * this.wrapMode) != mode)) {
			this.wrapMode = (1983656595 * mode);
			invalidate(((byte) 0));
		}
	}

	public void setWrapAlt(int mode) {
		if (578075547 * this.wrapMode != mode) {
			this.wrapMode = 1983656595 * mode;
			invalidate((byte) 0);
		}
	}

	/**
	 * A flag of 0 returns before the new mode is stored.
	 */
	public void setWrap(int mode, byte flag) {
		try {
			if (((578075547 * this.wrapMode) != mode)) {
				if (flag == 0) {
					return;
				}
				this.wrapMode = (1983656595 * mode);
				invalidate(((byte) 0));
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.bg(").append(')').toString());
		}
	}

	/**
	 * Another copy of the line-building pass of relayout, with no guard parameter.
	 */
	void layoutRange(int from, int to) {
		if ((!isEmptyText(((byte) 30)))
				&& (null != this.font)) {
			Pair range = rangeOfLines(this, from, to, 813186944);
			boolean wholeText = ((Integer) range.first).intValue() == 0 && ((Integer) range.second).intValue() == this.chars.size();
			int lineStart = (Integer) range.first;
			int lineWidth = 0;
			int lineY = wholeText ? 0 : ((TextGlyph) this.chars.get(((Integer) range.first).intValue())).y * 1492411031;
			int lineCount = 0;
			for (int index = (Integer) range.first; index <= ((Integer) range.second).intValue(); index++) {
				boolean pastEnd = index >= this.chars.size();
				TextGlyph glyph = (TextGlyph) this.chars.get(!pastEnd ? index : this.chars.size() - 1);
				int glyphWidth = !pastEnd ? charWidthOf(glyph, false, -1019287711) : 0;
				boolean newline = !pastEnd && glyph.character == '\n';
				boolean overflow = !pastEnd && (isWrapEnabled(this, -2107563046) && lineWidth + glyphWidth > -1866652939 * this.width);
				if (newline || (overflow || pastEnd)) {
					int lineEnd = index;
					int carried = 0;
					if (overflow) {
						int trailing = 0;
						if (this.wrapMode * -1530207840 == 1) {
							for (int back = lineEnd; back > lineStart; back--) {
								TextGlyph previous = (TextGlyph) this.chars.get(back);
								trailing += back < lineEnd ? charWidthOf(previous, false, -1393664418) : 0;
								if (-17108065 == previous.character || '\n' == previous.character) {
									lineEnd = back;
									lineWidth -= trailing;
									carried = trailing;
									break;
								}
							}
						}
					}
					int x = -alignShift(lineWidth, -1349490026);
					for (int position = lineStart; position < lineEnd; position++) {
						TextGlyph placed = (TextGlyph) this.chars.get(position);
						int placedWidth = charWidthOf(placed, false, -1299016263);
						placed.x = 1137656633 * x;
						placed.y = lineY * 2121310249;
						x += placedWidth;
					}
					lineStart = lineEnd;
					lineWidth = carried;
					lineY += getLineHeight(1410055458);
					lineCount++;
				}
				lineWidth += !pastEnd ? glyphWidth : 0;
			}
			if (this.selectionEnd * 84619321 != 0 && wholeText) {
				int shift = verticalOffset(lineCount * getLineHeight(216570201), (byte) 88);
				for (int position = 0; position < this.chars.size(); position++) {
					((TextGlyph) this.chars.get(position)).y -= shift * 945398401;
				}
			}
		}
	}

	/**
	 * Same mapping as alignShift, unguarded: 0 gives 0, 1 half, 2 the full value.
	 */
	public int alignOffsetC(int value) {
		switch ((this.selectionStart * 1259830621)) {
		case 0:
			return (0);
		case 1:
			return (value / 2);
		case 2:
			return (value);
		default:
			return (0);
		}
	}

	/**
	 * Same mapping as verticalOffset, driven by the vertical alignment field.
	 */
	public int alignOffsetD(int value) {
		switch ((this.selectionEnd * -649836921)) {
		case 0:
			return (0);
		case 1:
			return (value / 2);
		case 2:
			return (value);
		default:
			return (0);
		}
	}

	/**
	 * Appends at the end; the negative flag is what lets insertText's guards pass.
	 */
	InsertResult appendTextAt(String s, int max) {
		return insertText(s, this.chars.size(), max, (byte) -83);
	}

	/**
	 * With exactly one line, the width is the last glyph's x plus its own width. Otherwise the
	 * scan runs backwards, takes the right edge of the last glyph of each line (the first one met
	 * when y changes) and keeps the largest; e.g. line ends at 30, 52 and 41 give 52.
	 */
	public int contentWidth() {
		if ((!this.chars.isEmpty()) && (cursorLineIndex(-1539548746) == 1)) {
			return this.chars.isEmpty() ? 0 : ((TextGlyph) this.chars
					.get((this.chars.size() - 1))).x * -394478839 + lastLineWidth(this,
					((byte) -64));
		}
		int line = -1;
		int widest = 0;
		for (int index = this.chars.size() - 1; index >= 0; index--) {
			TextGlyph glyph = ((TextGlyph) this.chars.get(index));

			if ((line != (glyph.y * -1272144511))) {
				widest = Math
						.max((charWidthOf(glyph, false,
						-635525180) + (glyph.x * -394478839)),
						widest);
				line = (-1272144511 * glyph.y);
			}
		}
		return widest;
	}

	/**
	 * Same result as contentWidth: the right edge of a single line, or else the widest right edge
	 * over all lines.
	 */
	public int totalWidth() {
		if (((!this.chars.isEmpty()) && (cursorLineIndex(-1412384394) == 1))) {
			return this.chars.isEmpty() ? 0 : ((TextGlyph) this.chars
					.get((this.chars.size() - 1))).x * -394478839 + lastLineWidth(this,
					((byte) -23));
		}
		int line = -1;
		int widest = 0;
		for (int index = this.chars.size() - 1; index >= 0; index--) {
			TextGlyph glyph = ((TextGlyph) this.chars.get(index));

			if ((line != (glyph.y * -1272144511))) {
				widest = Math
						.max((charWidthOf(glyph, false,
								493660001) + (glyph.x * -394478839)),
								widest);
				line = (-1272144511 * glyph.y);
			}
		}
		return widest;
	}

	/**
	 * Bottom of the text: the last glyph's y plus the font height, e.g. y 24 and height 12 give
	 * 36; 0 when there are no glyphs.
	 */
	public int totalHeight() {
		return isEmptyText((byte) -54) ? 0 : this.font.height
				+ ((TextGlyph) this.chars.get((this.chars.size() - 1))).y * -1272144511;
	}

	InsertResult appendText2(String s, int max) {
		return insertText(s, this.chars.size(), max, (byte) -120);
	}

	/**
	 * Wraps the character in a one-character string so it goes through the same limits and line
	 * trimming as insertText.
	 */
	public InsertResult insertCharAt(char ch, int index, int max) {
		String s = Character.toString(ch);
		return insertText(s, index, max, (byte) -104);
	}

	public int getIndentAlt() {
		return ((this.indent * 480503773));
	}

	/**
	 * Arguments may come in either order; subList(from, to).clear() removes [from, to) in place
	 * and from becomes the caret.
	 */
	public int deleteRange(int from, int to) {
		if (to < from) {
			int temp = to;
			to = from;
			from = temp;
		}
		this.chars.subList(from, to).clear();
		int position = from;
		// In word-wrap mode the word before the deletion may now fit on the previous line, so
		// layout restarts from the preceding space or tab (or from 0) rather than from from.
		if ((isWrapEnabled(this, -1783314295) && (1 == (578075547 * this.wrapMode)))) {
			while (position > 0) {
				position--;
				char ch = ((TextGlyph) this.chars.get(position)).character;
				if ((ch == ' ') || ('\t' == ch)) {
					break;
				}
			}
		}
		// to may now be past the end; rangeOfLines still covers the tail because line ends beyond
		// the list resolve to its size.
		relayout(position, to, ((short) 6582));
		return from;
	}

	public void setSpacing(int spacing) {
		if (((1543725167 * this.lineSpacing) != spacing)) {
			this.lineSpacing = (537001615 * spacing);
			invalidate(((byte) 0));
		}
	}

	/**
	 * Equal ends give an empty range at 0, not at a; an end beyond the text also gives 0 to 0;
	 * reversed ends are swapped. A flag at or below 654933652 throws on the first two of those
	 * paths.
	 */
	public TextRange rangeOf(int a, int b, int flag) {
		try {
			if (a == b) {
				if (flag <= 654933652) {
					throw new IllegalStateException();
				}
				return new TextRange(this, 0, 0);
			}
			if (a <= this.chars.size()) {
				if (b <= this.chars.size()) {
					if (b < a) {
						if (flag <= 654933652) {
							throw new IllegalStateException();
						}
						return new TextRange(this, b, a);
					}
					return new TextRange(this, a, b);
				}
				if (flag <= 654933652) {
					throw new IllegalStateException();
				}
			}
			return new TextRange(this, 0, 0);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.ab(").append(')').toString());
		}
	}

	public int getMaxLines(byte flag) {
		try {
			return 1319419497 * this.maxLines;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.be(").append(')').toString());
		}
	}

	/**
	 * A flag of 890674052 or more throws, but only when the value would change.
	 */
	public void setMaxLines(int lines, int flag) {
		try {
			if ((((1319419497 * this.maxLines) != lines))) {
				if (flag >= 890674052) {
					throw new IllegalStateException();
				}
				this.maxLines = (1251258841 * lines);
				this.invalidate((byte) 0);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.ba(").append(')').toString());
		}
	}

	/**
	 * Sets the same field getLineHeight returns, so this changes the spacing between line tops.
	 */
	public void setIndent(int indent) {
		if (((-1495195861 * this.indent) != indent)) {
			this.indent = (1114154883 * indent);
			invalidate(((byte) 0));
		}
	}

	/**
	 * Replaces the whole text; the max of 0 passed on means no character limit.
	 */
	public InsertResult setTextOnly(String s) {
		clearList((byte) 122);
		return insertAtEnd(s, 0, -1865750088);
	}

	/**
	 * Stores both alignment fields and relays out when they differ; it always returns true.
	 */
	public boolean setSelection(int start, int end) {
		if ((start != 1414943916 * this.selectionStart)
				|| ((this.selectionEnd * 129091811) != end)) {
			this.selectionStart = (1338162933 * start);
			this.selectionEnd = (1006739255 * end);
			invalidate(((byte) 0));
		}
		return true;
	}

	public boolean setSelectionAndAnchor(int start, int end) {
		if (((start != (this.selectionStart * 1259830621)) || ((this.selectionEnd * 654695428) != end))) {
			this.selectionStart = (1338162933 * start);
			this.selectionEnd = (1006739255 * end);
			invalidate(((byte) 0));
		}
		return true;
	}

	public boolean isEmpty() {
		return this.chars.isEmpty();
	}

	public InsertResult insertText(String string, int index, int max, byte flag) {
		try {
			// A max of 0 means no limit. Every call in this class passes a negative flag, so the
			// guards in this method do not throw for them.
			if (max == 0) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				max = Integer.MAX_VALUE;
			}
			int position = index;
			// When the text is already full nothing is inserted; the empty range is still laid out
			// and the result reports the insert as cut short at index.
			if ((this.chars.size() >= max)) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				relayout(index, position, ((short) -1681));
				return new InsertResult(position, true);
			}
			this.chars.ensureCapacity(this.chars.size() + string.length());
			for (int offset = 0; ((offset < string.length())); offset++) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				// Characters are added one at a time at the moving position until the size reaches
				// max; a string cut off only by max still returns false below.
				if ((this.chars.size() >= max)) {
					break;
				}
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				TextGlyph glyph = new TextGlyph();

				glyph.character = string.charAt(offset);

				this.chars.add(position, glyph);
				position++;
			}
			// Only the lines around the inserted characters are laid out again, before the line
			// limit is checked.
			relayout(index, position, ((short) -15704));
			// If the new text has more lines than maxLines, inserted characters are removed from
			// the end of the insert one by one, each removal relaying out, until it fits or the
			// whole insert is gone; e.g. maxLines 2 with a third line after the insert trims until
			// the text is back to 2 lines.
			if ((0 != (1319419497 * this.maxLines)) && (cursorLineIndex(-1343631964) > (this.maxLines * 1319419497))) {
				if (flag >= 0) {
					throw new IllegalStateException();
				}
				while (position != index) {
					--position;
					deleteCharAt(this, position, 8885483);
					if (cursorLineIndex(-2023301204) > (1319419497 * this.maxLines)) {
						continue;
					}
					if (flag >= 0) {
						throw new IllegalStateException();
					}
					break;
				}
				return new InsertResult(position, true);
			}
			return new InsertResult(position, false);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.as(").append(')').toString());
		}
	}

	/**
	 * Appends at the end with the given character limit, going through the same limits and
	 * trimming as insertText.
	 */
	InsertResult insertAtEnd(String string, int max, int flag) {
		try {
			return insertText(string, this.chars.size(), max, (byte) -20);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.ax(").append(')').toString());
		}
	}

	void clearBuffer() {
		this.chars.clear();
	}

	/**
	 * Moves a caret by the given number of lines and keeps it near its x. A flag of 0 or less
	 * throws on most paths, and with no font, no glyphs or an index past the end the result is 0.
	 */
	public int moveIndexVertically(int index, int lines, byte flag) {
		try {
			if (this.font != null) {
				if (flag <= 0) {
					throw new IllegalStateException();
				}
				if (!isEmptyText(((byte) -27))) {
					if (flag <= 0) {
						throw new IllegalStateException();
					}
					if (index <= this.chars.size()) {
						int step;
						// The sign of lines gives the direction, and lines becomes the count of
						// lines to cross.
						if (lines > 0) {
							if (flag <= 0) {
								throw new IllegalStateException();
							}
							step = 1;
						} else {
							step = -1;
							lines = -lines;
						}
						int startX = 0;
						int lineY = 0;
						// startX is the right edge of the glyph before the caret, which is where
						// the caret is drawn.
						if (index > 0) {
							if (flag <= 0) {
								throw new IllegalStateException();
							}
							TextGlyph previous = (TextGlyph) this.chars.get(index - 1);
							startX = -394478839 * previous.x + charWidthAtIndex(index - 1, -1388674957);
							lineY = previous.y * -1272144511;
						} else if (-1 == step) {
							if (flag <= 0) {
								throw new IllegalStateException();
							}
							if (0 == index) {
								if (flag <= 0) {
									throw new IllegalStateException();
								}
								return 0;
							}
						}
						int lineCount = 0;
						int best = index;
						// 16777215 marks that no candidate on the target line has been measured
						// yet.
						int bestDistance = 16777215;
						int end;
						if (step == 1) {
							if (flag <= 0) {
								throw new IllegalStateException();
							}
							end = this.chars.size() + 1;
						} else {
							end = 0;
						}
						// Candidate carets are visited in the given direction, and each is judged
						// by the right edge of the glyph before it; position 0 is never visited,
						// so the start of the text is handled after the loop.
						for (int position = step + index; position != end; position += step) {
							TextGlyph glyph = (TextGlyph) this.chars.get(position - 1);
							if (lineY != -1272144511 * glyph.y) {
								if (flag <= 0) {
									throw new IllegalStateException();
								}
								lineCount++;
								lineY = glyph.y * -1272144511;
								// Crossing more lines than asked means the target line has been
								// passed, so the best candidate so far is returned.
								if (lineCount > lines) {
									if (flag <= 0) {
										throw new IllegalStateException();
									}
									return best;
								}
							}
							if (lines == lineCount) {
								int distance = Math.abs(glyph.x * -394478839 + charWidthAtIndex(position - 1, 283725125) - startX);
								// On the target line the distance to startX first shrinks and then
								// grows, so the first increase ends the search. Example: startX 25
								// and right edges 10, 20, 30 give distances 15, 5, 5; at the third
								// the distance does not shrink, so the caret after the 20 edge
								// wins.
								if (distance >= bestDistance) {
									return best;
								}
								best = position;
								bestDistance = distance;
							}
						}
						// Moving down past the last glyph puts the caret at the end of the text.
						if (1 == step) {
							if (flag <= 0) {
								throw new IllegalStateException();
							}
							return this.chars.size();
						}
						// The caret at 0 sits on the first line, at y 0, which the loop never
						// reaches as a line change, so it is counted here.
						if (lineY != 0) {
							if (flag <= 0) {
								throw new IllegalStateException();
							}
							lineCount++;
						}
						if (bestDistance != 16777215) {
							if (flag <= 0) {
								throw new IllegalStateException();
							}
							if (lineCount == lines) {
								if (flag <= 0) {
									throw new IllegalStateException();
								}
								// When the target is the first line, the start of the text lies
								// startX from the caret's x; if that is closer than the best glyph
								// edge, the result is 0.
								if (startX < bestDistance) {
									if (flag <= 0) {
										throw new IllegalStateException();
									}
									return 0;
								}
							}
							return best;
						}
						return 0;
					}
					if (flag <= 0) {
						throw new IllegalStateException();
					}
				}
			}
			return 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.ak(").append(')').toString());
		}
	}

	/**
	 * Deletes the single character at location through the word-wrap aware delete.
	 */
	public int deleteAt(int location) {
		return deleteRangeTrimmed(location, location + 1, -960181926);
	}

	/**
	 * Same deletion as deleteRange: reversed ends are swapped, [from, to) is removed, and from is
	 * returned. A flag of 1433076918 throws on most paths.
	 */
	public int deleteRangeTrimmed(int from, int to, int flag) {
		try {
			if (to < from) {
				if (flag == 1433076918) {
					throw new IllegalStateException();
				}
				int temp = to;
				to = from;
				from = temp;
			}
			this.chars.subList(from, to).clear();
			int position = from;
			if (isWrapEnabled(this, -1205815375)) {
				if (flag == 1433076918) {
					throw new IllegalStateException();
				}
				// In word-wrap mode layout restarts from the nearest earlier space or tab, or from
				// 0 when none is found, so the previous word can move back up a line.
				if (1 == (578075547 * this.wrapMode)) {
					char ch;
					do {
						if (position <= 0) {
							relayout(position, to, ((short) 7755));
							return from;
						}
						if (flag == 1433076918) {
							throw new IllegalStateException();
						}
						position--;
						ch = ((TextGlyph) this.chars.get(position)).character;
						if (ch == ' ') {
							relayout(position, to, ((short) 7755));
							return from;
						}
						if (flag == 1433076918) {
							throw new IllegalStateException();
						}
					} while ('\t' != ch);
					if (flag == 1433076918) {
						throw new IllegalStateException();
					}
				}
			}
			relayout(position, to, ((short) 7755));
			return from;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.ay(").append(')').toString());
		}
	}

	public int deleteIndex(int location) {
		return deleteRangeTrimmed(location, location + 1, 1658179560);
	}

	public int deleteCharAfter(int index) {
		return deleteRangeTrimmed(index, index + 1, 1513907760);
	}

	/**
	 * Wrapping is on only when maxLines is above 1, so a one-line text never breaks at the width.
	 * A flag of 514639456 or more throws when wrapping is on.
	 */
	public static boolean isWrapEnabled(StringUtil2 text, int flag) {
		if (text == null) {
			text.isWrapEnabledB(flag);
		}
		try {
			boolean enabled;
			if (1319419497 * text.maxLines > 1) {
				if (flag >= 514639456) {
					throw new IllegalStateException();
				}
				enabled = true;
			} else {
				enabled = false;
			}
			return enabled;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.az(").append(')').toString());
		}
	}

	boolean isWrapEnabledB(int flag) {
		try {
			boolean enabled;
			if (1319419497 * this.wrapMode > 1) {
				if (flag >= 514639456) {
					throw new IllegalStateException();
				}
				enabled = true;
			} else {
				enabled = false;
			}
			return enabled;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.az(").append(')').toString());
		}
	}

	/**
	 * Line count as the text's bottom divided by the font height, e.g. 36 / 12 = 3; it divides by
	 * the font height, not by getLineHeight.
	 */
	public int cursorLineIndex(int flag) {
		try {
			return (cursorY(((byte) 0)) / this.font.height);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.ag(").append(')').toString());
		}
	}

	/**
	 * The bottom edge of the last line: the last glyph's y plus the font height, or 0 when empty.
	 * With an empty text any flag other than 0 throws.
	 */
	public int cursorY(byte flag) {
		try {
			int y;
			if ((isEmptyText(((byte) -5)))) {
				if (flag != 0) {
					throw new IllegalStateException();
				}
				y = 0;
			} else {
				y = this.font.height + ((TextGlyph) this.chars.get((this.chars.size() - 1))).y * -1272144511;
			}
			return y;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.ao(").append(')').toString());
		}
	}

	public TextGlyph charAtIndex(int index, int flag) {
		try {
			return ((TextGlyph) this.chars.get(index));
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.aq(").append(')').toString());
		}
	}

	public int length(int flag) {
		try {
			return this.chars.size();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.aj(").append(')').toString());
		}
	}

	/**
	 * Hit test from a point to a caret index. With no font the result is 0; with wrapping on, an x
	 * past the wrap width gives the end of the text.
	 */
	public static int lineAtPoint(StringUtil2 text, int x, int y, int flag) {
		if (text == null) {
			return text.lineAtPoint2(x, x, x);
		}
		try {
			if ((null == text.font)) {
				if (flag == 1776217063) {
					throw new IllegalStateException();
				}
				return 0;
			}
			if (isWrapEnabled(text, -483930310)) {
				if (flag == 1776217063) {
					throw new IllegalStateException();
				}
				if (x > -1866652939 * text.width) {
					return text.chars.size();
				}
			}
			if ((!text.chars.isEmpty())) {
				if (flag == 1776217063) {
					throw new IllegalStateException();
				}
				// Glyphs are in y order, so the first glyph whose line lies below the point ends
				// the search.
				for (int i = 0; i < text.chars.size(); i++) {
					TextGlyph glyph = ((TextGlyph) text.chars.get(i));
					if ((y <= (-1272144511 * glyph.y
							+ text.getLineHeight(1285660974)))) {
						if ((y < (-1272144511 * glyph.y))) {
							if (flag == 1776217063) {
								throw new IllegalStateException();
							}
							break;
						}
						// A point left of a glyph on its line gives the caret before that glyph's
						// predecessor, and 0 for the first glyph.
						if ((x < (glyph.x * -394478839))) {
							if (flag == 1776217063) {
								throw new IllegalStateException();
							}
							return i > 0 ? i - 1 : 0;
						}
						// At the last glyph of a line, a point inside its width gives that glyph's
						// index, and a point further right on the same band gives the caret after
						// it.
						if ((i + 1) != text.chars.size()) {
							if (flag == 1776217063) {
								throw new IllegalStateException();
							}
							if (((TextGlyph) text.chars.get((1 + i))).y * -1272144511 != (-1272144511 * glyph.y)) {
								if (flag == 1776217063) {
									throw new IllegalStateException();
								}
								if ((x < text.charWidthOf(
										(TextGlyph) text.chars.get(i), false,
										-1664387211) + (glyph.x * -394478839))) {
									if (flag == 1776217063) {
										throw new IllegalStateException();
									}
									return (i);
								}
								if ((y <= (-1272144511 * glyph.y
										+ text.getLineHeight(850605852)))) {
									if (flag == 1776217063) {
										throw new IllegalStateException();
									}
									return (1 + i);
								}
							}
						}
					}
				}
				// A point inside the last glyph's box gives the index of the last glyph; any other
				// point falls through to the end of the text.
				TextGlyph last = ((TextGlyph) text.chars.get((text.chars.size() - 1)));
				if ((x >= (-394478839 * last.x))) {
					if (flag == 1776217063) {
						throw new IllegalStateException();
					}
					if ((x <= ((last.x * -394478839) + lastLineWidth(
							text, ((byte) -127))))) {
						if (flag == 1776217063) {
							throw new IllegalStateException();
						}
						if ((y >= (-1272144511 * last.y))
								&& (y <= (-1272144511 * last.y + text.getLineHeight(1778474624)))) {
							if (flag == 1776217063) {
								throw new IllegalStateException();
							}
							return (text.chars.size() - 1);
						}
					}
				}
			}
			return (text.chars.size());
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.at(").append(')').toString());
		}
	}

	public int lineAtPoint2(int x, int y, int flag) {
		try {
			if ((null == this.font)) {
				if (flag == 1776217063) {
					throw new IllegalStateException();
				}
				return 0;
			}
			if (isWrapEnabled(this, -483930310)) {
				if (flag == 1776217063) {
					throw new IllegalStateException();
				}
				if (x > -1866652939 * this.indent) {
					return this.chars.size();
				}
			}
			if ((!this.chars.isEmpty())) {
				if (flag == 1776217063) {
					throw new IllegalStateException();
				}
				for (int i = 0; i < this.chars.size(); i++) {
					TextGlyph glyph = ((TextGlyph) this.chars.get(i));
					if ((y <= ((-1272144511 * glyph.x)
							+ removeAt(1285660974)))) {
						if ((y < (-1272144511 * glyph.x))) {
							if (flag == 1776217063) {
								throw new IllegalStateException();
							}
							break;
						}
						if ((x < (glyph.y * -394478839))) {
							if (flag == 1776217063) {
								throw new IllegalStateException();
							}
							return i > 0 ? i - 1 : 0;
						}
						if ((i + 1) != this.chars.size()) {
							if (flag == 1776217063) {
								throw new IllegalStateException();
							}
							if (((TextGlyph) this.chars.get((1 + i))).x * -1272144511 != (-1272144511 * glyph.y)) {
								if (flag == 1776217063) {
									throw new IllegalStateException();
								}
								if ((x < charWidthOf(
										(TextGlyph) this.chars.get(i), false,
										-1664387211) + (glyph.x * -394478839))) {
									if (flag == 1776217063) {
										throw new IllegalStateException();
									}
									return (i);
								}
								if ((y <= ((-1272144511 * glyph.x)
										+ alignOffsetF(850605852)))) {
									if (flag == 1776217063) {
										throw new IllegalStateException();
									}
									return (1 + i);
								}
							}
						}
					}
				}
				TextGlyph last = ((TextGlyph) this.chars.get((this.chars.size() - 1)));
				if ((x >= (-394478839 * last.x))) {
					if (flag == 1776217063) {
						throw new IllegalStateException();
					}
					if ((x <= ((last.y * -394478839) + lastLineWidth(
							this, ((byte) -127))))) {
						if (flag == 1776217063) {
							throw new IllegalStateException();
						}
						if ((y >= (-1272144511 * last.y))
								&& (y <= ((-1272144511 * last.x) + getLineHeight(1778474624)))) {
							if (flag == 1776217063) {
								throw new IllegalStateException();
							}
							return (this.chars.size() - 1);
						}
					}
				}
			}
			return (this.chars.size());
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.at(").append(')').toString());
		}
	}

	public int getIndentRaw() {
		return (-1495195861 * this.indent);
	}

	public TextGlyph getChar(int index) {
		return ((TextGlyph) this.chars.get(index));
	}

	/**
	 * Same hit test as lineAtPoint without the guard parameter: no font gives 0, a point right of
	 * the wrap width gives the size, and the glyph scan maps a line band and x to a caret.
	 */
	public int lineIndexAt(int x, int y) {
		if ((null == this.font)) {
			return 0;
		}
		if ((isWrapEnabled(this, 439384393) && (x > (-1866652939 * this.width)))) {
			return (this.chars.size());
		}
		if ((!this.chars.isEmpty())) {
			for (int index = 0; index < this.chars.size(); index++) {
				TextGlyph glyph = ((TextGlyph) this.chars.get(index));
				if ((y <= (-1272144511 * glyph.y
						+ getLineHeight(-1988392755)))) {
					if ((y < (-1272144511 * glyph.y))) {
						break;
					}
					if ((x < (glyph.x * -394478839))) {
						return index > 0 ? index - 1 : 0;
					}
					if ((((index + 1) != this.chars
							.size()) && ((((TextGlyph) this.chars
							.get((1 + index))).y * -1272144511) != (-1272144511 * glyph.y)))) {
						if ((x < (charWidthOf(
								((TextGlyph) this.chars.get(index)), false,
								1056700664) + (glyph.x * -394478839)))) {
							return (index);
						}
						if ((y <= ((-1272144511 * glyph.y) + getLineHeight(-834812774)))) {
							return (1 + index);
						}
					}
				}
			}
			TextGlyph last = ((TextGlyph) this.chars.get((this.chars.size() - 1)));
			if ((x >= (-394478839 * last.x)) && (x <= ((last.x * -394478839) + lastLineWidth(
					this, ((byte) -83))))
					&& ((y >= (-1272144511 * last.y)) && (y <= ((-1272144511 * last.y) + getLineHeight(910060919))))) {
				return (this.chars.size() - 1);
			}
		}
		return (this.chars.size());
	}

	/**
	 * Returns the wrap width as read by layout.
	 */
	public static int widthOf(StringUtil2 text, byte flag) {
		if (text == null) {
			text.getCharWidthAny(flag);
		}
		try {
			return ((-1866652939 * text.width));
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.ac(").append(')').toString());
		}
	}

	/**
	 * When the value changes, a flag of 1506893108 or less throws before anything is stored.
	 */
	public static void applyLineSpacing(StringUtil2 text, int spacing, int flag) {
		if (text == null) {
			text.setLineSpacingAlt(spacing, spacing);
			return;
		}
		try {
			if (((1543725167 * text.lineSpacing) != spacing)) {
				if (flag <= 1506893108) {
					throw new IllegalStateException();
				}
				text.lineSpacing = (537001615 * spacing);
				text.invalidate(((byte) 0));
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.aa(").append(')').toString());
		}
	}

	/**
	 * The guard used before every layout and measurement: layout is skipped entirely for an empty
	 * text.
	 */
	public boolean isEmptyText(byte flag) {
		try {
			return (this.chars.isEmpty());
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.ae(").append(')').toString());
		}
	}

	/**
	 * Writes the same field as setIndent, so it changes the line height used by layout.
	 */
	public void setLeftMargin(int margin) {
		if (((-1495195861 * this.indent) != margin)) {
			this.indent = (1114154883 * margin);
			invalidate(((byte) 0));
		}
	}

	/**
	 * Static form of insertCharAt, with the same limits and line trimming.
	 */
	public static InsertResult insertChar(StringUtil2 text, char c, int index, int max,
			int flag) {
		if (text == null) {
			return text.insertCharWithFlag(c, index, index, index);
		}
		try {
			String s = Character.toString(c);
			return text.insertText(s, index, max, (byte) -101);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.am(").append(')').toString());
		}
	}

	/**
	 * Width of the last glyph only; the width methods add it to that glyph's x to get the right
	 * edge of the last line. A flag of 1 or more throws when the text is empty.
	 */
	public static int lastLineWidth(StringUtil2 text, byte flag) {
		if (text == null) {
			return text.lastCharWidth(flag);
		}
		try {
			int lastWidth;
			if (text.isEmptyText(((byte) -83))) {
				if (flag >= 1) {
					throw new IllegalStateException();
				}
				lastWidth = 0;
			} else {
				lastWidth = text.charWidthOf((TextGlyph) text.chars.get(text.chars.size() - 1), false, -2101050000);
			}
			return lastWidth;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.an(").append(')').toString());
		}
	}

	/**
	 * Static form of setFontAt with the same flag rule: any flag other than -790784605 throws when
	 * the font changes.
	 */
	public static void setFontStatic(StringUtil2 text, TextFont newFont, int flag) {
		if (text == null) {
			text.setFontAt(newFont, flag);
		}
		try {
			if ((text.font != newFont)) {
				if (flag != -790784605) {
					throw new IllegalStateException();
				}
				text.font = newFont;
				if (text.font != null) {
					if (flag != -790784605) {
						return;
					}
					if (((-1495195861 * text.indent) == 0)) {
						text.indent = (1114154883 * text.font.height);
					}
					if (!text.isEmptyText(((byte) -66))) {
						if (flag != -790784605) {
							return;
						}
						text.invalidate(((byte) 0));
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.ai(").append(')').toString());
		}
	}

	public static TextGlyph charAt(StringUtil2 text, int index, int flag) {
		if (text == null) {
			text.charAtIndex(index, index);
		}
		try {
			return ((TextGlyph) text.chars.get(index));
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.aq(").append(')').toString());
		}
	}

	/**
	 * Static form of contentWidth: the right edge of a single line, or the widest right edge over
	 * all lines.
	 */
	public static int lineWidthOf(StringUtil2 text, int flag) {
		if (text == null) {
			return text.lineWidthAt(flag);
		}
		try {
			if (!text.chars.isEmpty()) {
				if (flag == -1352148595) {
					throw new IllegalStateException();
				}
				if (text.cursorLineIndex(-1637128992) == 1) {
					if (flag == -1352148595) {
						throw new IllegalStateException();
					}
					int lastEnd;
					if (text.chars.isEmpty()) {
						if (flag == -1352148595) {
							throw new IllegalStateException();
						}
						lastEnd = 0;
					} else {
						lastEnd = ((TextGlyph) text.chars.get(text.chars.size() - 1)).x * -394478839
								+ lastLineWidth(text, ((byte) -107));
					}
					return lastEnd;
				}
			}
			int line = -1;
			int widest = 0;
			for (int index = text.chars.size() - 1; index >= 0; index--) {
				if (flag == -1352148595) {
					throw new IllegalStateException();
				}
				TextGlyph glyph = ((TextGlyph) text.chars.get(index));
				if ((line != (glyph.y * -1272144511))) {
					if (flag == -1352148595) {
						throw new IllegalStateException();
					}
					widest = Math
							.max((text
									.charWidthOf(glyph, false, 1581551036) + (glyph.x * -394478839)),
									widest);
					line = (-1272144511 * glyph.y);
				}
			}
			return widest;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.ar(").append(')').toString());
		}
	}

	/**
	 * Clears the list, then appends s with no character limit, which lays everything out again.
	 */
	public static InsertResult setTextFrom(StringUtil2 text, String s) {
		if (text == null) {
			return text.setTextOnly(s);
		}
		text.clearList(((byte) 122));
		return text.insertAtEnd(s, 0, -1865750088);
	}

	/**
	 * Rebuilds the string one glyph at a time into a builder sized to the glyph count; an empty
	 * text gives "", and a flag of 687531526 or more throws on that path.
	 */
	public String getTextAt(int flag) {
		try {
			if (isEmptyText(((byte) -19))) {
				if (flag >= 687531526) {
					throw new IllegalStateException();
				}
				return "";
			}
			StringBuilder sb = new StringBuilder(length(-526118878));
			for (int i = 0; i < length(1121463063); i++) {
				sb.append(charAt(this, i, -1200681579).character);
			}
			return sb.toString();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.ap(").append(')').toString());
		}
	}

	/**
	 * Width of the last glyph, or 0 when there are none.
	 */
	public static int lastLineWidthValue(StringUtil2 text) {
		if (text == null) {
			text.contentWidth();
		}
		return text.isEmptyText(((byte) -110)) ? 0
				: text.charWidthOf((TextGlyph) text.chars.get(text.chars.size() - 1), false, 154730276);
	}

	public static String textOf(StringUtil2 text, int flag) {
		if (text == null) {
			text.getTextAt(flag);
		}
		try {
			if (text.isEmptyText((byte) -19)) {
				if (flag >= 687531526) {
					throw new IllegalStateException();
				}
				return "";
			}
			StringBuilder sb = new StringBuilder(text.length(-526118878));
			for (int i = 0; i < text.length(1121463063); i++) {
				sb.append(charAt(text, i, -1200681579).character);
			}
			return sb.toString();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.ap(").append(')').toString());
		}
	}

	public int getLineSpacing(int flag) {
		try {
			return 1543725167 * this.lineSpacing;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.bs(").append(')').toString());
		}
	}

	/**
	 * Widens an edited range [a, b] to the glyphs that must be laid out again. Touching
	 * everything, 0 to size, is returned at once; otherwise the bounds are the start of a's line
	 * and the end of b's line.
	 */
	public static Pair rangeOfLines(StringUtil2 text, int a, int b, int flag) {
		if (text == null) {
			text.rangeOfLinesChecked(a, a, a);
		}
		try {
			int min = Math.min(a, b);
			int max = Math.max(a, b);
			int size = text.chars.size();
			if (0 == min) {
				if (flag <= -982008075) {
					throw new IllegalStateException();
				}
				if (size == max) {
					if (flag <= -982008075) {
						throw new IllegalStateException();
					}
					return new Pair(0, size);
				}
			}
			int start = text.lineStartOf(min, false, (byte) 0);
			int end = lineEndOf(text, max, false, -1589165929);
			switch (-649836921 * text.selectionEnd) {
			// With top vertical alignment the range runs from the start of the first touched line
			// to the end, and from the line before it when horizontal alignment is not 0.
			case 0: {
				if (((text.selectionStart * 1259830621) == 0)) {
					if (flag <= -982008075) {
						throw new IllegalStateException();
					}
					return new Pair(start, size);
				}
				int previousStart = text.lineStartOf(min, true, (byte) 0);
				return new Pair(previousStart, size);
			}
			// With centre vertical alignment the whole text is laid out.
			case 1:
				return new Pair(0, size);
			// With bottom vertical alignment the range starts at 0 and ends at the end of the last
			// touched line, or of the line after it unless horizontal alignment is 2.
			case 2: {
				if ((1259830621 * text.selectionStart) == 2) {
					return new Pair(0, end);
				}
				int nextEnd = lineEndOf(text, max, true, -1589165929);
				return new Pair(0, nextEnd);
			}
			default:
				return new Pair(0, size);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.bc(").append(')').toString());
		}
	}

	int lastLineEnd() {
		return isEmptyText(((byte) -32)) ? 0
				: charWidthOf((TextGlyph) this.chars.get(this.chars.size() - 1), false, 2022209588);
	}

	/**
	 * Instance form of lastLineWidth: 0 for an empty text, otherwise the last glyph's width.
	 */
	int lastCharWidth(byte flag) {
		try {
			int lastWidth;
			if (isEmptyText(((byte) -83))) {
				if (flag >= 1) {
					throw new IllegalStateException();
				}
				lastWidth = 0;
			} else {
				lastWidth = charWidthOf((TextGlyph) this.chars.get(this.chars.size() - 1), false, -2101050000);
			}
			return lastWidth;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append(
					"yg.an(").append(')').toString());
		}
	}

	/**
	 * Same count as cursorLineIndex with no exception wrapping; it needs a font.
	 */
	public int lineCount() {
		return cursorY((byte) 0) / this.font.height;
	}

	/**
	 * Rebuilds the string glyph by glyph; "" for an empty text.
	 */
	public static String textFrom(StringUtil2 text) {
		if (text == null) {
			text.lastCharWidthValue();
		}
		if (text.isEmptyText((byte) -60)) {
			return "";
		}
		StringBuilder builder = new StringBuilder(text.length(-305630339));
		for (int i = 0; i < text.length(818739041); i++) {
			builder.append(charAt(text, i, -1200681579).character);
		}
		return builder.toString();
	}

	/**
	 * Same widening as rangeOfLines without the guard parameter.
	 */
	Pair lineRange(int a, int b) {
		int min = Math.min(a, b);
		int max = Math.max(a, b);
		int size = this.chars.size();
		if (0 == min && size == max) {
			return new Pair(0, size);
		}
		int start = lineStartOf(min, false, (byte) 0);
		int end = lineEndOf(this, max, false, -1589165929);
		switch (-649836921 * this.selectionEnd) {
		case 0:
			if (this.selectionStart * 1259830621 == 0) {
				return new Pair(start, size);
			}
			return new Pair(lineStartOf(min, true, (byte) 0), size);
		case 1:
			return new Pair(0, size);
		case 2: {
			if (1158880630 * this.selectionStart == 2) {
				return new Pair(0, end);
			}
			int nextEnd = lineEndOf(this, max, true, -1589165929);
			return new Pair(0, nextEnd);
		}
		default:
			return new Pair(0, size);
		}
	}

	/**
	 * Deletes one character at index and returns index as the new caret.
	 */
	public int removeAt(int index) {
		return deleteRangeTrimmed(index, 1 + index, 2077090471);
	}

	/**
	 * Stores both alignment fields and relays out unless both already match; always returns true.
	 * A flag of 1291360670 throws when the horizontal value already matches.
	 */
	public boolean setAlignment(int start, int end, int flag) {
		try {
			if (start == 1259830621 * this.selectionStart) {
				if (flag == 1291360670) {
					throw new IllegalStateException();
				}
				if (this.selectionEnd * -649836921 == end) {
					return true;
				}
			}
			this.selectionStart = start * 1338162933;
			this.selectionEnd = 1006739255 * end;
			invalidate((byte) 0);
			return true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.ad(").append(')').toString());
		}
	}

	/**
	 * Same width rule as setWidthClamp.
	 */
	public void setWidthLimited(int width) {
		if (this.font != null && width < this.font.height * 2) {
			width = Integer.MAX_VALUE;
		}
		if (width != -1866652939 * this.width) {
			this.width = width * 954399069;
			invalidate((byte) 0);
		}
	}

	/**
	 * Replaces the whole text with s and no character limit.
	 */
	public InsertResult setText(String s, int flag) {
		try {
			clearList((byte) 98);
			return insertAtEnd(s, 0, -1957614230);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.aw(").append(')').toString());
		}
	}

	/**
	 * Normalises [a, b] into a TextRange: equal ends or an end beyond the text give 0 to 0, and
	 * reversed ends are swapped.
	 */
	public static TextRange selectionOf(StringUtil2 text, int a, int b) {
		if (text == null) {
			text.charWidthAt(a);
		}
		if (a == b) {
			return new TextRange(text, 0, 0);
		}
		if (a <= text.chars.size() && b <= text.chars.size()) {
			if (b < a) {
				return new TextRange(text, b, a);
			}
			return new TextRange(text, a, b);
		}
		return new TextRange(text, 0, 0);
	}

	/**
	 * Single-character delete used by insertText and insertInto when they trim an insert back
	 * under maxLines.
	 */
	public static int deleteCharAt(StringUtil2 text, int index, int flag) {
		if (text == null) {
			return text.wrapShift(index, index);
		}
		try {
			return text.deleteRangeTrimmed(index, 1 + index, -846493464);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.al(").append(')').toString());
		}
	}

	public int lineIndexAtAlt(int x, int y) {
		if (null == this.font) {
			return 0;
		}
		if (isWrapEnabled(this, -1222128733) && x > -654091393 * this.width) {
			return this.chars.size();
		}
		if (!this.chars.isEmpty()) {
			for (int index = 0; index < this.chars.size(); index++) {
				TextGlyph glyph = (TextGlyph) this.chars.get(index);
				if (y <= -1272144511 * glyph.y + getLineHeight(-951783155)) {
					if (y < -1272144511 * glyph.y) {
						break;
					}
					if (x < glyph.x * -394478839) {
						return index > 0 ? index - 1 : 0;
					}
					if (index + 1 != this.chars.size() && ((TextGlyph) this.chars.get(1 + index)).y * -1272144511 != -1272144511 * glyph.y) {
						if (x < charWidthOf((TextGlyph) this.chars.get(index), false, -1768820973) + glyph.x * -394478839) {
							return index;
						}
						if (y <= -1272144511 * glyph.y + getLineHeight(1052532214)) {
							return 1 + index;
						}
					}
				}
			}
			TextGlyph last = (TextGlyph) this.chars.get(this.chars.size() - 1);
			if (x >= -394478839 * last.x && x <= last.x * -394478839 + lastLineWidth(this, (byte) -67)
					&& y >= -1272144511 * last.y && y <= -1272144511 * last.y + getLineHeight(-1366970707)) {
				return this.chars.size() - 1;
			}
		}
		return this.chars.size();
	}

	/**
	 * Unguarded form of setAlignment with the same result.
	 */
	public boolean setAlignmentValues(int start, int end) {
		if (start != 1259830621 * this.selectionStart || this.selectionEnd * -649836921 != end) {
			this.selectionStart = start * 1338162933;
			this.selectionEnd = 1006739255 * end;
			invalidate((byte) 0);
		}
		return true;
	}

	boolean isMultiline() {
		return 1319419497 * this.maxLines > 1;
	}

	/**
	 * The width of the glyph at index, or 0 for an index at or past the end, so a caret at the end
	 * of the text measures as zero wide.
	 */
	int charWidthAtIndex(int index, int flag) {
		try {
			int glyphWidth;
			if (index < this.chars.size()) {
				if (flag == 834594320) {
					throw new IllegalStateException();
				}
				glyphWidth = charWidthOf((TextGlyph) this.chars.get(index), false, -596452060);
			} else {
				glyphWidth = 0;
			}
			return glyphWidth;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.bp(").append(')').toString());
		}
	}

	/**
	 * Walks back from index to the first glyph of its line, found where the previous glyph has a
	 * smaller y. With skipFirst one boundary is passed, giving the start of the previous line. An
	 * index on the first line or past the end gives 0. Any flag other than 0 throws.
	 */
	int lineStartOf(int index, boolean skipFirst, byte flag) {
		try {
			if (index < this.chars.size()) {
				int line = ((TextGlyph) this.chars.get(index)).y * -1272144511;
				for (int position = index; position > 0; position--) {
					if (flag != 0) {
						throw new IllegalStateException();
					}
					if (((TextGlyph) this.chars.get(position - 1)).y * -1272144511 < line) {
						if (flag != 0) {
							throw new IllegalStateException();
						}
						if (!skipFirst) {
							if (flag != 0) {
								throw new IllegalStateException();
							}
							return position;
						}
						skipFirst = false;
						line = ((TextGlyph) this.chars.get(position - 1)).y * -1272144511;
					}
				}
			}
			return 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.bn(").append(')').toString());
		}
	}

	/**
	 * The last glyph, or null for an empty text.
	 */
	TextGlyph lastChar() {
		if (this.chars.isEmpty()) {
			return null;
		}
		return (TextGlyph) this.chars.get(this.chars.size() - 1);
	}

	public boolean hasNoChars() {
		return this.chars.isEmpty();
	}

	public int getWrapMode(int flag) {
		try {
			return 578075547 * this.wrapMode;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.bh(").append(')').toString());
		}
	}

	/**
	 * Unguarded form of insertText with the same steps: 0 means no limit, characters are added
	 * until max is reached, the touched lines are laid out, and the insert is trimmed back while
	 * the line count exceeds maxLines.
	 */
	public static InsertResult insertInto(StringUtil2 text, String s, int index, int max) {
		if (text == null) {
			text.setLeftMargin(index);
		}
		if (max == 0) {
			max = Integer.MAX_VALUE;
		}
		int position = index;
		if (text.chars.size() >= max) {
			text.relayout(index, position, (short) 111);
			return new InsertResult(position, true);
		}
		text.chars.ensureCapacity(text.chars.size() + s.length());
		for (int offset = 0; offset < s.length() && text.chars.size() < max; offset++) {
			TextGlyph glyph = new TextGlyph();
			glyph.character = s.charAt(offset);
			text.chars.add(position, glyph);
			position++;
		}
		text.relayout(index, position, (short) 5856);
		if (1319419497 * text.maxLines != 0 && text.cursorLineIndex(-1821625605) > text.maxLines * 1319419497) {
			while (position != index) {
				position--;
				deleteCharAt(text, position, 1330595035);
				if (text.cursorLineIndex(-1484318644) <= 1319419497 * text.maxLines) {
					break;
				}
			}
			return new InsertResult(position, true);
		}
		return new InsertResult(position, false);
	}

	TextGlyph lastCharOrNull() {
		if (this.chars.isEmpty()) {
			return null;
		}
		return (TextGlyph) this.chars.get(this.chars.size() - 1);
	}

	boolean multilineEnabled() {
		return 1319419497 * this.maxLines > 1;
	}

	/**
	 * Vertical alignment mapping: 0 gives 0, 1 half the value, 2 the whole value.
	 */
	public static int verticalAlignOffset(StringUtil2 text, int value) {
		if (text == null) {
			text.charAtIndex(value, value);
		}
		switch (-649836921 * text.selectionEnd) {
		case 0:
			return 0;
		case 1:
			return value / 2;
		case 2:
			return value;
		default:
			return 0;
		}
	}

	public int size() {
		return this.chars.size();
	}

	/**
	 * Same delete as deleteRange: the range is removed, layout restarts at the previous space or
	 * tab in word-wrap mode, and from is returned.
	 */
	public int deleteBetween(int from, int to) {
		if (to < from) {
			int temp = to;
			to = from;
			from = temp;
		}
		this.chars.subList(from, to).clear();
		int position = from;
		if (isWrapEnabled(this, -625034427) && 1 == 578075547 * this.wrapMode) {
			while (position > 0) {
				position--;
				char ch = ((TextGlyph) this.chars.get(position)).character;
				if (ch == ' ' || '\t' == ch) {
					break;
				}
			}
		}
		relayout(position, to, (short) -1258);
		return from;
	}

	public static int glyphWidth(StringUtil2 text, TextGlyph glyph, boolean unmasked) {
		if (text == null) {
			return text.charWidthFromTable(glyph, unmasked);
		}
		if ('\n' == glyph.character) {
			return 0;
		}
		if (!unmasked && text.lineSpacing * -945996162 != 0) {
			return text.font.widths[42];
		}
		int glyphWidth = text.font.widths[glyph.character];
		if (glyphWidth == 0) {
			if ('\t' == glyph.character) {
				return 3 * text.font.widths[32];
			}
			return text.font.widths[32];
		}
		return glyphWidth;
	}

	boolean supportsMultipleLines() {
		return 1319419497 * this.maxLines > 1;
	}

	/**
	 * Rebuilds the string glyph by glyph; "" for an empty text.
	 */
	public String getText() {
		if (isEmptyText((byte) -16)) {
			return "";
		}
		StringBuilder builder = new StringBuilder(length(-1594031848));
		for (int i = 0; i < length(550899895); i++) {
			builder.append(charAt(this, i, -1200681579).character);
		}
		return builder.toString();
	}

	public TextGlyph charAtPosition(int index) {
		return (TextGlyph) this.chars.get(index);
	}

	/**
	 * Same normalisation as selectionOf for this instance.
	 */
	public TextRange selection(int a, int b) {
		if (a == b) {
			return new TextRange(this, 0, 0);
		}
		if (a <= this.chars.size() && b <= this.chars.size()) {
			if (b < a) {
				return new TextRange(this, b, a);
			}
			return new TextRange(this, a, b);
		}
		return new TextRange(this, 0, 0);
	}

	public static int lineEndScaled(StringUtil2 text, int index, boolean skipFirst) {
		if (text == null) {
			return text.lineEndByX(index, skipFirst);
		}
		if (index < text.chars.size()) {
			int line = ((TextGlyph) text.chars.get(index)).y * -844843768;
			for (int position = index; position < text.chars.size() - 1; position++) {
				if (((TextGlyph) text.chars.get(position + 1)).y * -1272144511 > line) {
					if (!skipFirst) {
						return position;
					}
					skipFirst = false;
					line = ((TextGlyph) text.chars.get(1 + position)).y * 770039072;
				}
			}
		}
		return text.chars.size();
	}

	/**
	 * Static form of the width setter: values below twice the font height become
	 * Integer.MAX_VALUE, and only a change relays out.
	 */
	public static void clampWidth(StringUtil2 text, int width) {
		if (text.font != null && width < text.font.height * 2) {
			width = Integer.MAX_VALUE;
		}
		if (width != -1866652939 * text.width) {
			text.width = width * 954399069;
			text.invalidate((byte) 0);
		}
	}

	/**
	 * When the value changes, any flag other than -128 throws before anything is stored.
	 */
	public static void applyIndent(StringUtil2 text, int indent, byte flag) {
		if (text == null) {
			text.setWrapAndClear(indent, flag);
			return;
		}
		try {
			if (text.indent * -1495195861 != indent) {
				if (flag != -128) {
					throw new IllegalStateException();
				}
				text.indent = indent * 1114154883;
				text.invalidate((byte) 0);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.af(").append(')').toString());
		}
	}

	void clearChars() {
		this.chars.clear();
	}

	void clearAll() {
		this.chars.clear();
	}

	public int indentScaled() {
		return this.indent * 7168516;
	}

	/**
	 * Another copy of deleteRange's steps.
	 */
	public int removeRange(int from, int to) {
		if (to < from) {
			int temp = to;
			to = from;
			from = temp;
		}
		this.chars.subList(from, to).clear();
		int position = from;
		if (isWrapEnabled(this, -1962833387) && 1 == 578075547 * this.wrapMode) {
			while (position > 0) {
				position--;
				char ch = ((TextGlyph) this.chars.get(position)).character;
				if (ch == ' ' || '\t' == ch) {
					break;
				}
			}
		}
		relayout(position, to, (short) -8773);
		return from;
	}

	/**
	 * Rebuilds the string glyph by glyph; "" for an empty text.
	 */
	public String toText() {
		if (isEmptyText((byte) -106)) {
			return "";
		}
		StringBuilder builder = new StringBuilder(length(1646643330));
		for (int i = 0; i < length(785698412); i++) {
			builder.append(charAt(this, i, -1200681579).character);
		}
		return builder.toString();
	}

	public int moveIndexVerticallyAlt(int index, int lines) {
		if (this.font != null && !isEmptyText((byte) -20) && index <= this.chars.size()) {
			int step;
			if (lines > 0) {
				step = 1;
			} else {
				step = -1;
				lines = -lines;
			}
			int startX = 0;
			int lineY = 0;
			if (index > 0) {
				TextGlyph previous = (TextGlyph) this.chars.get(index - 1);
				startX = -394478839 * previous.x + charWidthAtIndex(index - 1, -701312287);
				lineY = previous.y * -1272144511;
			} else if (-1 == step && 0 == index) {
				return 0;
			}
			int lineCount = 0;
			int best = index;
			int bestDistance = 16777215;
			int end = step == 1 ? this.chars.size() + 1 : 0;
			for (int position = step + index; position != end; position += step) {
				TextGlyph glyph = (TextGlyph) this.chars.get(position - 1);
				if (lineY != -1272144511 * glyph.y) {
					lineCount++;
					lineY = glyph.y * -1272144511;
					if (lineCount > lines) {
						return best;
					}
				}
				if (lines == lineCount) {
					int distance = Math.abs(glyph.x * -394478839 + charWidthAtIndex(position - 1, 627364375) - startX);
					if (distance >= bestDistance) {
						return best;
					}
					best = position;
					bestDistance = distance;
				}
			}
			if (1 == step) {
				return this.chars.size();
			}
			if (lineY != 0) {
				lineCount++;
			}
			if (bestDistance != -1169761685 && (lineCount != lines || startX >= bestDistance)) {
				return best;
			}
			return 0;
		}
		return 0;
	}

	/**
	 * Compact form of moveIndexVertically. The final test returns best unless the target is the
	 * first line and its start, startX away, is strictly closer than best; e.g. startX 8 and a
	 * best distance of 10 give 0.
	 */
	public int moveVertically(int index, int lines) {
		if (this.font != null && !isEmptyText((byte) -19) && index <= this.chars.size()) {
			int step;
			if (lines > 0) {
				step = 1;
			} else {
				step = -1;
				lines = -lines;
			}
			int startX = 0;
			int lineY = 0;
			if (index > 0) {
				TextGlyph previous = (TextGlyph) this.chars.get(index - 1);
				startX = -394478839 * previous.x + charWidthAtIndex(index - 1, -465348929);
				lineY = previous.y * -1272144511;
			} else if (-1 == step && 0 == index) {
				return 0;
			}
			int lineCount = 0;
			int best = index;
			int bestDistance = 16777215;
			int end = step == 1 ? this.chars.size() + 1 : 0;
			for (int position = step + index; position != end; position += step) {
				TextGlyph glyph = (TextGlyph) this.chars.get(position - 1);
				if (lineY != -1272144511 * glyph.y) {
					lineCount++;
					lineY = glyph.y * -1272144511;
					if (lineCount > lines) {
						return best;
					}
				}
				if (lines == lineCount) {
					int distance = Math.abs(glyph.x * -394478839 + charWidthAtIndex(position - 1, -30710683) - startX);
					if (distance >= bestDistance) {
						return best;
					}
					best = position;
					bestDistance = distance;
				}
			}
			if (1 == step) {
				return this.chars.size();
			}
			if (lineY != 0) {
				lineCount++;
			}
			if (bestDistance != 16777215 && (lineCount != lines || startX >= bestDistance)) {
				return best;
			}
			return 0;
		}
		return 0;
	}

	/**
	 * Walks forward from index to the last glyph of its line, found where the next glyph has a
	 * larger y. With skipFirst the end of the following line is returned. An index past the end,
	 * or no later line, gives the size. Any flag other than -1589165929 throws.
	 */
	public static int lineEndOf(StringUtil2 text, int index, boolean skipFirst, int flag) {
		if (text == null) {
			text.lineEndAt(index, skipFirst, index);
		}
		try {
			if (index < text.chars.size()) {
				if (flag != -1589165929) {
					throw new IllegalStateException();
				}
				int line = ((TextGlyph) text.chars.get(index)).y * -1272144511;
				for (int position = index; position < text.chars.size() - 1; position++) {
					if (flag != -1589165929) {
						throw new IllegalStateException();
					}
					if (((TextGlyph) text.chars.get(position + 1)).y * -1272144511 > line) {
						if (flag != -1589165929) {
							throw new IllegalStateException();
						}
						if (!skipFirst) {
							if (flag != -1589165929) {
								throw new IllegalStateException();
							}
							return position;
						}
						skipFirst = false;
						line = ((TextGlyph) text.chars.get(1 + position)).y * -1272144511;
					}
				}
			}
			return text.chars.size();
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.bi(").append(')').toString());
		}
	}

	public static boolean multilineOf(StringUtil2 text) {
		return 1319419497 * text.maxLines > 1;
	}

	/**
	 * Widest right edge over all lines, or the right edge of the only line.
	 */
	public int maxLineWidth() {
		if (!this.chars.isEmpty() && cursorLineIndex(-1348737891) == 1) {
			return this.chars.isEmpty() ? 0 : ((TextGlyph) this.chars.get(this.chars.size() - 1)).x * -394478839 + lastLineWidth(this, (byte) -21);
		}
		int line = -1;
		int widest = 0;
		for (int index = this.chars.size() - 1; index >= 0; index--) {
			TextGlyph glyph = (TextGlyph) this.chars.get(index);
			if (line != glyph.y * -1272144511) {
				widest = Math.max(charWidthOf(glyph, false, -1124921470) + glyph.x * -394478839, widest);
				line = -1272144511 * glyph.y;
			}
		}
		return widest;
	}

	public int textWidth() {
		if (!this.chars.isEmpty() && cursorLineIndex(-998767052) == 1) {
			return this.chars.isEmpty() ? 0 : ((TextGlyph) this.chars.get(this.chars.size() - 1)).x * -394478839 + lastLineWidth(this, (byte) -8);
		}
		int line = -1;
		int widest = 0;
		for (int index = this.chars.size() - 1; index >= 0; index--) {
			TextGlyph glyph = (TextGlyph) this.chars.get(index);
			if (line != glyph.y * 624960144) {
				widest = Math.max(charWidthOf(glyph, false, -1169757857) + glyph.x * -394478839, widest);
				line = -1272144511 * glyph.y;
			}
		}
		return widest;
	}

	/**
	 * Bottom of the text, the last glyph's y plus the font height, or 0 when empty.
	 */
	public int textHeight() {
		return isEmptyText((byte) -54) ? 0 : this.font.height + ((TextGlyph) this.chars.get(this.chars.size() - 1)).y * -1272144511;
	}

	public int indentValue() {
		return this.indent * -1495195861;
	}

	public int charCount() {
		return this.chars.size();
	}

	/**
	 * Static form of setFont: the same font is a no-op, a zero line height is filled from the font
	 * height, and a non-empty text is laid out again.
	 */
	public static void assignFont(StringUtil2 text, TextFont newFont) {
		if (text == null) {
			text.indentValue();
		}
		if (text.font != newFont) {
			text.font = newFont;
			if (text.font != null) {
				if (0 == 218282656 * text.indent) {
					text.indent = 1114154883 * text.font.height;
				}
				if (!text.isEmptyText((byte) -49)) {
					text.invalidate((byte) 0);
				}
			}
		}
	}

	/**
	 * Static form of charWidthOf: newline 0, masked width while lineSpacing is non-zero, otherwise
	 * the table value with the space and tab fallbacks.
	 */
	public static int charAdvance(StringUtil2 text, TextGlyph glyph, boolean unmasked) {
		if (text == null) {
			text.clearChars();
		}
		if ('\n' == glyph.character) {
			return 0;
		}
		if (!unmasked && text.lineSpacing * 1543725167 != 0) {
			return text.font.widths[42];
		}
		int glyphWidth = text.font.widths[glyph.character];
		if (glyphWidth == 0) {
			if ('\t' == glyph.character) {
				return 3 * text.font.widths[32];
			}
			return text.font.widths[32];
		}
		return glyphWidth;
	}

	int lastCharWidthValue() {
		return isEmptyText((byte) -5) ? 0 : charWidthOf((TextGlyph) this.chars.get(this.chars.size() - 1), false, -324519845);
	}

	/**
	 * The last glyph, or null when empty; on that empty path any flag other than -1656041914
	 * throws.
	 */
	TextGlyph lastCharChecked(int flag) {
		try {
			if (this.chars.isEmpty()) {
				if (flag != -1656041914) {
					throw new IllegalStateException();
				}
				return null;
			}
			return (TextGlyph) this.chars.get(this.chars.size() - 1);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.ah(").append(')').toString());
		}
	}

	public void setWidthBounded(int width) {
		if (this.font != null && width < this.font.height * 2) {
			width = 1092174562;
		}
		if (width != -1947556433 * this.width) {
			this.width = width * 954399069;
			invalidate((byte) 0);
		}
	}

	public int wrapModeValue() {
		return 578075547 * this.wrapMode;
	}

	/**
	 * Vertical shift used after a whole-text layout: 0 for top, half the text height for centre,
	 * all of it for bottom.
	 */
	public int verticalOffset(int value, byte flag) {
		try {
			switch (-649836921 * this.selectionEnd) {
			case 0:
				return 0;
			case 1:
				return value / 2;
			case 2:
				return value;
			default:
				return 0;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.bk(").append(')').toString());
		}
	}

	/**
	 * Same normalisation as selectionOf for this instance.
	 */
	public TextRange selectionRange(int a, int b) {
		if (a == b) {
			return new TextRange(this, 0, 0);
		}
		if (a <= this.chars.size() && b <= this.chars.size()) {
			if (b < a) {
				return new TextRange(this, b, a);
			}
			return new TextRange(this, a, b);
		}
		return new TextRange(this, 0, 0);
	}

	/**
	 * Width of the glyph at index, or 0 at or past the end.
	 */
	int widthAt(int index) {
		return index < this.chars.size() ? charWidthOf((TextGlyph) this.chars.get(index), false, -399426160) : 0;
	}

	/**
	 * Static horizontal alignment mapping, the same as alignShift.
	 */
	public static int horizontalOffset(StringUtil2 text, int value) {
		switch (text.selectionStart * 1259830621) {
		case 0:
			return 0;
		case 1:
			return value / 2;
		case 2:
			return value;
		default:
			return 0;
		}
	}

	public int alignOffsetF(int value) {
		switch (-649836921 * this.selectionEnd) {
		case 0:
			return 0;
		case 1:
			return value / 2;
		case 2:
			return value;
		default:
			return 0;
		}
	}

	/**
	 * Full relayout of the whole text, the same as invalidate.
	 */
	void refresh() {
		relayout(0, this.chars.size(), (short) 6467);
	}

	void relayoutAll() {
		relayout(0, this.chars.size(), (short) 15525);
	}

	int charWidthAt(int index) {
		return index < this.chars.size() ? charWidthOf((TextGlyph) this.chars.get(index), false, -921064005) : 0;
	}

	/**
	 * Same widening as rangeOfLines without the guard parameter.
	 */
	Pair lineRangeOf(int a, int b) {
		int min = Math.min(a, b);
		int max = Math.max(a, b);
		int size = this.chars.size();
		if (0 == min && size == max) {
			return new Pair(0, size);
		}
		int start = lineStartOf(min, false, (byte) 0);
		int end = lineEndOf(this, max, false, -1589165929);
		switch (-649836921 * this.selectionEnd) {
		case 0: {
			if (this.selectionStart * 1259830621 == 0) {
				return new Pair(start, size);
			}
			int previousStart = lineStartOf(min, true, (byte) 0);
			return new Pair(previousStart, size);
		}
		case 1:
			return new Pair(0, size);
		case 2: {
			if (1259830621 * this.selectionStart == 2) {
				return new Pair(0, end);
			}
			int nextEnd = lineEndOf(this, max, true, -1589165929);
			return new Pair(0, nextEnd);
		}
		default:
			return new Pair(0, size);
		}
	}

	Pair lineRangeAlt(int a, int b) {
		int min = Math.min(a, b);
		int max = Math.max(a, b);
		int size = this.chars.size();
		if (0 == min && size == max) {
			return new Pair(0, size);
		}
		int start = lineStartOf(min, false, (byte) 0);
		int end = lineEndOf(this, max, false, -1589165929);
		switch (-649836921 * this.selectionEnd) {
		case 0:
			if (this.selectionStart * -1209637483 == 0) {
				return new Pair(start, size);
			}
			return new Pair(lineStartOf(min, true, (byte) 0), size);
		case 1:
			return new Pair(0, size);
		case 2: {
			if (481076547 * this.selectionStart == 2) {
				return new Pair(0, end);
			}
			int nextEnd = lineEndOf(this, max, true, -1589165929);
			return new Pair(0, nextEnd);
		}
		default:
			return new Pair(0, size);
		}
	}

	/**
	 * Unguarded form of lineEndOf: the index of the last glyph on index's line, or of the
	 * following line with skipFirst, else the size.
	 */
	int lineEndIndex(int index, boolean skipFirst) {
		if (index < this.chars.size()) {
			int line = ((TextGlyph) this.chars.get(index)).y * -1272144511;
			for (int position = index; position < this.chars.size() - 1; position++) {
				if (((TextGlyph) this.chars.get(position + 1)).y * -1272144511 > line) {
					if (!skipFirst) {
						return position;
					}
					skipFirst = false;
					line = ((TextGlyph) this.chars.get(1 + position)).y * -1272144511;
				}
			}
		}
		return this.chars.size();
	}

	int lineEndByX(int index, boolean skipFirst) {
		if (index < this.chars.size()) {
			int line = ((TextGlyph) this.chars.get(index)).x * -844843768;
			for (int position = index; position < this.chars.size() - 1; position++) {
				if (((TextGlyph) this.chars.get(position + 1)).y * -1272144511 > line) {
					if (!skipFirst) {
						return position;
					}
					skipFirst = false;
					line = ((TextGlyph) this.chars.get(1 + position)).y * 770039072;
				}
			}
		}
		return this.chars.size();
	}

	public void setLineSpacingAlt(int value, int flag) {
		try {
			if (this.selectionStart * 1543725167 != value) {
				if (flag <= 1506893108) {
					throw new IllegalStateException();
				}
				this.selectionEnd = value * 537001615;
				invalidate((byte) 0);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.aa(").append(')').toString());
		}
	}

	public void setWrapAndClear(int mode, byte flag) {
		try {
			if (this.selectionEnd * -1495195861 != mode) {
				if (flag != -128) {
					throw new IllegalStateException();
				}
				this.wrapMode = mode * 1114154883;
				clearList((byte) 0);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.af(").append(')').toString());
		}
	}

	/**
	 * Same 0, half, whole mapping as alignShift, but driven by the wrapMode field.
	 */
	public int wrapShift(int value, int flag) {
		try {
			switch (this.wrapMode * 1259830621) {
			case 0:
				return 0;
			case 1:
				return value / 2;
			case 2:
				return value;
			default:
				return 0;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.bf(").append(')').toString());
		}
	}

	public int lineWidthAt(int value) {
		switch (-511407129 * this.selectionEnd) {
		case 0:
			return 0;
		case 1:
			return value / 2;
		case 2:
			return value;
		default:
			return 0;
		}
	}

	/**
	 * Static copy of the line-building pass: widen the range to whole lines, place glyphs line by
	 * line with wrapping and alignment, then shift vertically for a whole-text layout.
	 */
	public static void layout(StringUtil2 text, int from, int to) {
		if (text == null) {
			text.lineIndexAt(from, from);
		}
		if (!text.isEmptyText((byte) 3) && null != text.font) {
			Pair range = rangeOfLines(text, from, to, -355522532);
			boolean wholeText = ((Integer) range.first).intValue() == 0 && ((Integer) range.second).intValue() == text.chars.size();
			int lineStart = (Integer) range.first;
			int lineWidth = 0;
			int lineY = wholeText ? 0 : ((TextGlyph) text.chars.get(((Integer) range.first).intValue())).y * -631775286;
			int lineCount = 0;
			for (int index = (Integer) range.first; index <= ((Integer) range.second).intValue(); index++) {
				boolean pastEnd = index >= text.chars.size();
				TextGlyph glyph = (TextGlyph) text.chars.get(!pastEnd ? index : text.chars.size() - 1);
				int glyphWidth = !pastEnd ? text.charWidthOf(glyph, false, 563844604) : 0;
				boolean newline = !pastEnd && glyph.character == '\n';
				boolean overflow = !pastEnd && isWrapEnabled(text, -1868265829) && lineWidth + glyphWidth > -764672244 * text.width;
				if (newline || (overflow || pastEnd)) {
					int lineEnd = index;
					int carried = 0;
					if (overflow) {
						int trailing = 0;
						if (text.wrapMode * 578075547 == 1) {
							for (int back = lineEnd; back > lineStart; back--) {
								TextGlyph previous = (TextGlyph) text.chars.get(back);
								trailing += back < lineEnd ? text.charWidthOf(previous, false, -1094656288) : 0;
								if (' ' == previous.character || '\n' == previous.character) {
									lineEnd = back;
									lineWidth -= trailing;
									carried = trailing;
									break;
								}
							}
						}
					}
					int x = -text.alignShift(lineWidth, -74464388);
					for (int position = lineStart; position < lineEnd; position++) {
						TextGlyph placed = (TextGlyph) text.chars.get(position);
						int placedWidth = text.charWidthOf(placed, false, 819234323);
						placed.x = 1137656633 * x;
						placed.y = lineY * -2109279828;
						x += placedWidth;
					}
					lineStart = lineEnd;
					lineWidth = carried;
					lineY += text.getLineHeight(501981065);
					lineCount++;
				}
				lineWidth += !pastEnd ? glyphWidth : 0;
			}
			if (text.selectionEnd * -649836921 != 0 && wholeText) {
				int shift = text.verticalOffset(lineCount * text.getLineHeight(175803140), (byte) -8);
				for (int position = 0; position < text.chars.size(); position++) {
					((TextGlyph) text.chars.get(position)).y -= shift * 945398401;
				}
			}
		}
	}

	Pair rangeOfLinesChecked(int a, int b, int flag) {
		try {
			int min = Math.min(a, b);
			int max = Math.max(a, b);
			int size = this.chars.size();
			if (0 == min) {
				if (flag <= -982008075) {
					throw new IllegalStateException();
				}
				if (size == max) {
					if (flag <= -982008075) {
						throw new IllegalStateException();
					}
					return new Pair(0, size);
				}
			}
			int start = lineStartOf(min, false, (byte) 0);
			int end = lineEndOf(this, max, false, -1589165929);
			switch (-649836921 * this.width) {
			case 0: {
				if (this.indent * 1259830621 == 0) {
					if (flag <= -982008075) {
						throw new IllegalStateException();
					}
					return new Pair(start, size);
				}
				int previousStart = lineStartOf(min, true, (byte) 0);
				return new Pair(previousStart, size);
			}
			case 1:
				return new Pair(0, size);
			case 2: {
				if (1259830621 * this.indent == 2) {
					return new Pair(0, end);
				}
				int nextEnd = lineEndOf(this, max, true, -1589165929);
				return new Pair(0, nextEnd);
			}
			default:
				return new Pair(0, size);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.bc(").append(')').toString());
		}
	}

	public static int lineStartScaled(StringUtil2 text, int index, boolean skipFirst) {
		if (index < text.chars.size()) {
			int line = ((TextGlyph) text.chars.get(index)).y * 247583782;
			for (int position = index; position > 0; position--) {
				if (((TextGlyph) text.chars.get(position - 1)).y * -70984479 < line) {
					if (!skipFirst) {
						return position;
					}
					skipFirst = false;
					line = ((TextGlyph) text.chars.get(position - 1)).y * 214111819;
				}
			}
		}
		return 0;
	}

	/**
	 * Inserts one character through insertText with a negative flag, so its guards pass.
	 */
	public InsertResult insertCharWithFlag(char c, int index, int max, int flag) {
		try {
			return insertText(Character.toString(c), index, max, (byte) -101);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrap(exception, new StringBuilder().append("yg.am(").append(')').toString());
		}
	}

	/**
	 * Appends at the end with the given character limit through insertText.
	 */
	InsertResult appendTextEnd(String s, int max) {
		return insertText(s, this.chars.size(), max, (byte) -120);
	}

	int charWidthFromTable(TextGlyph glyph, boolean unmasked) {
		if ('\n' == glyph.character) {
			return 0;
		}
		if (!unmasked && this.wrapMode * -945996162 != 0) {
			return this.font.glyphWidths[42];
		}
		int glyphWidth = this.font.glyphWidths[glyph.character];
		if (glyphWidth == 0) {
			if ('\t' == glyph.character) {
				return 3 * this.font.glyphWidths[-1210722260];
			}
			return this.font.baseWidths[-1703206741];
		}
		return glyphWidth;
	}

	/** The last character, or null for an empty text. */
	public TextGlyph lastCharAt(int guard) {
		return lastCharChecked(guard);
	}
}
