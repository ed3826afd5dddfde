/*
 * Describes a half-open run [start, end) of laid-out characters in a StringUtil2 and answers
 * questions about it: its length, its text, bounds-checked character lookup, and the point just
 * past its last character. Characters are fetched one at a time through TextLayout.charAt.
 * Positions and widths come from each TextChar's x and y and from source.font.advances. The
 * source's line-spacing mode, read through getLineSpacing or from the scaled lineSpacing field,
 * decides which characters count as special, and that changes how the last character's width is
 * measured. Many methods are variants of the same few computations.
 */
package unnamed;

public class TextRange {
	int start = 0;
	int end = 0;
	StringUtil2 source;
	
	TextRange(StringUtil2 source, int start, int end) {
		this.source = source;
		// indices are stored multiplied by a constant and read back with its inverse
		this.start = 1683032919 * start;
		this.end = -738275381 * end;
	}

	/**
	 * For a non-empty range, guard must be -1173138189 or the first loop pass throws; an empty
	 * range returns "" before the guard is checked.
	 */
	public String toText(int guard) {
		try {
			if(this.isEmptyChecked(2136201794)) {
				return "";
			} else {
				StringBuilder builder = new StringBuilder(this.length(-239101472));

				// Copies each character from start up to but not including end; for example, start
				// 3 and end 7 yield the four characters at source indexes 3..6.
				for(int i = start * -194441113; i < 647192035 * end; ++i) {
					if(guard != -1173138189) {
						throw new IllegalStateException();
					}

					builder.append(TextLayout.charAt(source, i, -1200681579).character);
				}

				return builder.toString();
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "zx.aq(" + ')');
		}
	}

	/**
	 * Mode 2 answers true for any index, and mode 1 answers true unless autoLayout is on and index
	 * is the range's last index; any other mode answers false. Example: range [3,7) in mode 1 with
	 * autoLayout gives false for 6 and true for 5. Guard -288606606 throws whenever the mode is
	 * not 2.
	 */
	boolean isLastSegment(int index, int guard) {
		try {
			if(source.getLineSpacing(-1441787568) != 2) {
				if(guard == -288606606) {
					throw new IllegalStateException();
				}

				if(this.source.getLineSpacing(-1441787568) == 1) {
					if(guard == -288606606) {
						throw new IllegalStateException();
					}

					if(!this.source.autoLayout) {
						return true;
					}

					if(guard == -288606606) {
						throw new IllegalStateException();
					}

					if(index != 647192035 * end - 1) {
						if(guard == -288606606) {
							throw new IllegalStateException();
						}

						return true;
					}
				}

				return false;
			} else {
				return true;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "zx.ah(" + ')');
		}
	}

	/**
	 * The index is relative to start, and a negative or too-large index yields null. A guard at or
	 * above 530384074 throws for any non-negative index.
	 */
	public TextChar charAtOffset(int index, int guard) {
		try {
			if(index >= 0) {
				if(guard >= 530384074) {
					throw new IllegalStateException();
				}

				if(index < this.length(2089145339)) {
					return TextLayout.charAt(this.source, start * -194441113 + index, -1200681579);
				}

				if(guard >= 530384074) {
					throw new IllegalStateException();
				}
			}

			return null;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "zx.ai(" + ')');
		}
	}

	public boolean isEmptyChecked(int guard) {
		try {
			boolean empty;
			// Throws when the range is empty and guard is at most 1348158738; every caller in this
			// class passes a larger value.
			if(start * -194441113 == 647192035 * end) {
				if(guard <= 1348158738) {
					throw new IllegalStateException();
				}

				empty = true;
			} else {
				empty = false;
			}

			return empty;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "zx.ae(" + ')');
		}
	}

	public static boolean isAtBoundary(TextRange range, TextChar ch) {
		if(range == null) {
			return range.isLineEnd(ch);
		} else if(2 == 1543725167 * range.source.lineSpacing) {
			return true;
		} else if(0 == range.source.lineSpacing * 1543725167) {
			return false;
		} else if(range.source.lastCharAt(-1656041914) != ch) {
			return true;
		} else {
			return false;
		}
	}

	public int length(int dummy) {
		try {
			// Works on the unscaled bounds, so [3,7) has length 4 and an empty range has length 0.
			return 647192035 * end - -194441113 * start;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "zx.az(" + ')');
		}
	}

	public TextChar charAtIndex(int index) {
		if(index >= 0 && index < this.length(1984523484)) {
			return TextLayout.charAt(this.source, start * -194441113 + index, -1200681579);
		} else {
			return null;
		}
	}

	/**
	 * Same rule as isLastSegment, without guard checks.
	 */
	boolean hasMore(int index) {
		return this.source.getLineSpacing(-1441787568) == 2?true:(this.source.getLineSpacing(-1441787568) == 1 && (!this.source.autoLayout || index != 647192035 * end - 1));
	}

	public boolean isEmpty() {
		return start * -194441113 == 647192035 * end;
	}

	public boolean isEmptyRange() {
		return start * -194441113 == 647192035 * end;
	}

	public boolean isBlank() {
		return start * -194441113 == 647192035 * end;
	}

	boolean isSpecialChar(TextChar ch, int guard) {
		try {
			// Mode 2 marks every character special and mode 0 marks none. Any other mode marks
			// every character special except the object returned by source.lastCharAt, compared by
			// reference. Guard 218004692 throws where true would be returned.
			if(2 == 1543725167 * this.source.lineSpacing) {
				if(guard == 218004692) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else if(0 == this.source.lineSpacing * 1543725167) {
				return false;
			} else if(this.source.lastCharAt(-1656041914) != ch) {
				if(guard == 218004692) {
					throw new IllegalStateException();
				} else {
					return true;
				}
			} else {
				return false;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "zx.aj(" + ')');
		}
	}

	public int size() {
		return 647192035 * end - -194441113 * start;
	}

	/**
	 * An empty range sits at (0, 0), and only guard -1936738502 is accepted in that case.
	 * Otherwise x is the last character's x plus its measured width and y is its y, giving the
	 * point right after the range.
	 */
	public ObjectPair positionAt(int guard) {
		try {
			if(this.isEmptyChecked(1447630405)) {
				if(guard != -1936738502) {
					throw new IllegalStateException();
				} else {
					return new ObjectPair(0, 0);
				}
			} else {
				TextChar last = TextLayout.charAt(source, end * 647192035 - 1, -1200681579);
				// Passes 356384269 because charWidth throws on any other guard in its special and
				// zero-width branches.
				return new ObjectPair(-394478839 * last.x + this.charWidth(356384269), -1272144511 * last.y);
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "zx.aa(" + ')');
		}
	}

	public TextChar charAtPos(int index) {
		if(index >= 0 && index < this.length(902883822)) {
			return TextLayout.charAt(this.source, start * -194441113 + index, -1200681579);
		} else {
			return null;
		}
	}
	int widthOfLast() {
		if(this.isEmptyChecked(1672785453)) {
			return 0;
		} else {
			TextChar last = TextLayout.charAt(source, end * 647192035 - 1, -1200681579);
			if(last.character == '\n') {
				return 0;
			} else if(this.isSpecialChar(last, 1304274734)) {
				return source.font.advances[42];
			} else {
				int width = source.font.advances[last.character];
				return 0 == width?(last.character == '\t'?source.font.advances[32] * 3:source.font.advances[32]):width;
			}
		}
	}

	/**
	 * Computes the same end-of-range point as endPosition and positionAt, measured from the last
	 * character.
	 */
	public ObjectPair startPosition() {
		if(this.isEmptyChecked(1680934430)) {
			return new ObjectPair(0, 0);
		} else {
			TextChar last = TextLayout.charAt(source, 647192035 * end - 1, -1200681579);
			return new ObjectPair(-394478839 * last.x + this.charWidth(356384269), -1272144511 * last.y);
		}
	}

	/**
	 * Measures the last character: 0 for a newline, the advance at index 42 ('*') when it is
	 * special, and otherwise its own advance. A zero advance falls back to the space advance at
	 * index 32, tripled for a tab. Example: a tab with no advance, where space is 4, gives 12.
	 */
	int charWidth(int guard) {
		try {
			if(this.isEmptyChecked(2024235509)) {
				return 0;
			} else {
				TextChar last = TextLayout.charAt(source, end * 647192035 - 1, -1200681579);
				if(last.character == '\n') {
					return 0;
				} else if(this.isSpecialChar(last, 745878348)) {
					if(guard != 356384269) {
						throw new IllegalStateException();
					} else {
						return source.font.advances[42];
					}
				} else {
					int width = source.font.advances[last.character];
					if(0 == width) {
						if(guard != 356384269) {
							throw new IllegalStateException();
						}

						return last.character == '\t'?source.font.advances[32] * 3:source.font.advances[32];
					}

					return width;
				}
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrap(ex, "zx.ap(" + ')');
		}
	}

	boolean isBreak(TextChar ch) {
		if(2 == 1543725167 * this.source.lineSpacing) {
			return true;
		} else if(0 == this.source.lineSpacing * 606469669) {
			return false;
		} else if(this.source.lastCharAt(-1656041914) != ch) {
			return true;
		} else {
			return false;
		}
	}

	
	boolean isHyphen(TextChar ch) {
		if(2 == 1543725167 * this.source.lineSpacing) {
			return true;
		} else if(0 == this.source.lineSpacing * 1543725167) {
			return false;
		} else if(this.source.lastCharAt(-1656041914) != ch) {
			return true;
		} else {
			return false;
		}
	}

	boolean isSpace(TextChar ch) {
		if(2 == 1543725167 * this.source.lineSpacing) {
			return true;
		} else if(0 == this.source.lineSpacing * 1730557776) {
			return false;
		} else if(this.source.lastCharAt(-1656041914) != ch) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * Measures the last character exactly as charWidth does, but without guard checks.
	 */
	int widthOfFirst() {
		if(this.isEmptyChecked(1654298594)) {
			return 0;
		} else {
			TextChar last = TextLayout.charAt(source, end * 647192035 - 1, -1200681579);
			if(last.character == '\n') {
				return 0;
			} else if(this.isSpecialChar(last, -2070192879)) {
				return source.font.advances[42];
			} else {
				int width = source.font.advances[last.character];
				return 0 == width?(last.character == '\t'?source.font.advances[32] * 3:source.font.advances[32]):width;
			}
		}
	}

	int lastCharWidth() {
		if(this.isEmptyChecked(1610032116)) {
			return 0;
		} else {
			TextChar last = TextLayout.charAt(source, end * 647192035 - 1, -1200681579);
			if(last.character == '\n') {
				return 0;
			} else if(this.isSpecialChar(last, 2081633825)) {
				return source.font.advances[42];
			} else {
				int width = source.font.advances[last.character];
				return 0 == width?(last.character == '\t'?source.font.advances[32] * 3:source.font.advances[32]):width;
			}
		}
	}

	public TextChar charAtLocal(int index) {
		if(index >= 0 && index < this.length(1186905732)) {
			return TextLayout.charAt(this.source, start * -194441113 + index, -1200681579);
		} else {
			return null;
		}
	}

	public ObjectPair endPosition() {
		if(this.isEmptyChecked(1508201666)) {
			return new ObjectPair(0, 0);
		} else {
			TextChar last = TextLayout.charAt(source, 647192035 * end - 1, -1200681579);
			return new ObjectPair(-394478839 * last.x + this.charWidth(356384269), -1272144511 * last.y);
		}
	}

	public String getText() {
		if(this.isEmptyChecked(1638865582)) {
			return "";
		} else {
			StringBuilder builder = new StringBuilder(this.length(1497122225));

			for(int i = start * -194441113; i < 647192035 * end; ++i) {
				builder.append(TextLayout.charAt(source, i, -1200681579).character);
			}

			return builder.toString();
		}
	}

	public String getSubstring() {
		if(this.isEmptyChecked(2028333395)) {
			return "";
		} else {
			StringBuilder builder = new StringBuilder(this.length(774752600));

			for(int i = start * -194441113; i < 647192035 * end; ++i) {
				builder.append(TextLayout.charAt(source, i, -1200681579).character);
			}

			return builder.toString();
		}
	}

	
	public boolean isZeroLength() {
		return start * -194441113 == 647192035 * end;
	}

	public TextChar charAtUnchecked(int index) {
		if(index >= 0 && index < this.length(-14917991)) {
			return TextLayout.charAt(this.source, start * -194441113 + index, -1200681579);
		} else {
			return null;
		}
	}

	boolean isLineEnd(TextChar ch) {
		if(2 == 1543725167 * source.lineSpacing) {
			return true;
		} else if(0 == source.lineSpacing * 1543725167) {
			return false;
		} else if(source.lastCharAt(-1656041914) != ch) {
			return true;
		} else {
			return false;
		}
	}
	
	static final int DEFAULT_INDENT = 18;



	/**
	 * Ignores guard and delegates.
	 */
	public boolean isEmpty(int guard) {
		return isEmpty();
	}

	public String getText(int guard) {
		return getText();
	}
}
