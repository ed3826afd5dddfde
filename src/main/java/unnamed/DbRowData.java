/*
 * Holds the editing state of one text field over a TextLayout (a selection kept as anchorPos and
 * caretPos, scroll offsets, a blink phase and a multi-click window) and turns keys, pointer
 * presses and clipboard transfers into edits. Most edits follow one path: deleteSelectionIfAny
 * removes any selection, the layout changes at the caret, setCaretRange stores and reveals the new
 * selection, commitEdit cuts the text back to its limits, and fireChanged tells secondaryListener;
 * selection changes go to listener instead. setCaretRange and setScroll clamp only after an
 * attachFont method has set focused; before that they store values as given.
 */
package unnamed;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

public class DbRowData {

	static final int STATE_IDLE = 0;
	static final int STATE_ACTIVE = 2;
	static final int STATE_LOCKED = 4;

	static final int DIR_NONE = 0;
	static final int DIR_FORWARD = 1;
	static final int WRAP_LIMIT = 30;
	static final int WRAP_WIDTH = 30;
	public static final int MODE_NONE = 0;

	/**
	 * Ticks left in the multi-click window. A press using neither word nor extend re-arms it and
	 * tick counts it down; while it is above zero, a press on the same position as lastCaret
	 * selects a word, or a line if something is already selected.
	 */
	int pendingSteps;
	/**
	 * Written by setLeftMargin and read back by getIndent; no editing or layout step in this class
	 * reads it.
	 */
	int indent;
	/**
	 * The edited text. Every caret and anchor position is an index into it, from 0 up to its
	 * length.
	 */
	TextLayout textModel;
	/**
	 * Second layout that receives the same font and width as textModel, but its text only through
	 * setMirrorText.
	 */
	TextLayout mirrorModel;
	/**
	 * Handed to insertChar and insertText with every insertion, so typed and pasted text is laid
	 * out with the same tab setting.
	 */
	int tabWidth;
	/**
	 * Reported by isEditable. setDirty can turn dirty on only while this is true, and clearing it
	 * through setReadOnly clears dirty as well.
	 */
	boolean readOnly;
	/**
	 * Blink phase: tick steps it through 0 to 59 and the caret shows for the first 30 values.
	 * setCaretRange resets it to 0 whenever the caret moves, so a moved caret is drawn at once.
	 */
	int tickCounter;
	/**
	 * Height of the view, as setViewSize stores it; setScroll, ensureCaretVisible and
	 * getColumnWidth all read it.
	 */
	int viewX;
	/**
	 * Selection unit of the current pointer gesture. mouseDown sets it in its word and line
	 * branches, and the switch in dragTo and paintCaret reads it back, with cases 0, 1 and 2
	 * extending by character, word and line.
	 */
	int mode;
	static final int FLAG_ONE = 1;
	/**
	 * Character filter mode that isAllowedChar switches on; setLastKey stores it and re-filters
	 * the text already present.
	 */
	int lastKey;
	/**
	 * Moving end of the selection; equal to anchorPos when nothing is selected.
	 */
	int caretPos;
	/**
	 * Fixed end of the selection; extendSelection keeps it when select is true and moves it along
	 * with the caret otherwise.
	 */
	int anchorPos;
	/**
	 * Base position of the last pointer gesture (the plain-click point or the start of a clicked
	 * word). Shift-clicks and word or line drags span from it, and repeat presses must land on it
	 * to count as multi-clicks.
	 */
	int lastCaret;
	/**
	 * Set only by the attachFont methods and cleared by setClean and clearFocus. Until it is set,
	 * setCaretRange and setScroll store values without clamping and pointer presses map to
	 * position 0.
	 */
	boolean focused;
	/**
	 * Reported by isFocused and isDirty. It makes the caret blink through isBlinkVisible and
	 * enables dragTo; setDirty keeps it false while readOnly is false.
	 */
	boolean dirty;
	/**
	 * Length cap that commitEdit enforces by cutting the text; getMaxWidth returns it.
	 */
	int maxWidth;
	/**
	 * Width of the view, as setViewSize stores it; setScroll and ensureCaretVisible subtract it
	 * from content widths.
	 */
	int scrollX;
	/**
	 * Horizontal scroll offset; pointer handlers add it to x to reach content coordinates.
	 */
	int viewLeft;
	/**
	 * Vertical scroll offset; pointer handlers add it to y, and moveToTop and moveToBottom use it
	 * as the top edge of the view.
	 */
	int scrollY;
	/**
	 * Notified by setCaretRange only when the anchor or caret really changes.
	 */
	ClickListener listener;
	/**
	 * Notified by fireChanged after each change to the text.
	 */
	ClickListener secondaryListener;
	static byte[][] charTable;

	/**
	 * Both layouts start empty and get FLAG_ONE. focused and dirty start false while readOnly
	 * starts true, so dirty can be switched on at once but clamping waits until a font is
	 * attached.
	 */
	DbRowData() {
		textModel = new TextLayout();
		mirrorModel = new TextLayout();
		dirty = false;
		readOnly = true;
		tickCounter = 0;
		focused = false;
		indent = 0;
		mode = 0;
		lastKey = 0;
		caretPos = 0;
		anchorPos = 0;
		lastCaret = 0;
		pendingSteps = 0;
		tabWidth = 296455957;
		maxWidth = -1003335073;
		scrollX = 0;
		viewX = 0;
		viewLeft = 0;
		scrollY = 0;
		// Only these two calls touch mirrorModel's flags; setFlags later changes textModel alone.
		textModel.setFlags(FLAG_ONE, (byte) -42);
		mirrorModel.setFlags(FLAG_ONE, (byte) 44);
	}

	/**
	 * Same layout setting as getLineCount, which commitEdit enforces as the most lines kept.
	 */
	public int getLineCount2() {
		return textModel.getLineCount((byte) 47);
	}

	/**
	 * Static form of deleteWordLeft: with no selection, deletes from the start of the word before
	 * the caret up to the caret.
	 */
	public static void deleteWordLeftStatic(DbRowData db) {
		if (db == null) {
			db.isFocusedNow();
		}
		// deleteSelectionIfAny runs first and short-circuits the rest, so an existing selection is
		// deleted instead of a word; with the caret at 0 nothing happens.
		if (!db.deleteSelectionIfAny(900252708) && -865702983 * db.caretPos > 0) {
			// Looks up the word holding the character just before the caret. Example: in "ab cd"
			// with caret 5, index 4 gives bounds (3, 5) and "cd" is removed.
			ObjectPair bounds = db.findWordBounds(db.caretPos * -865702983 - 1, 1651346068);
			int cp = db.textModel.deleteRangeTrimmed((Integer) bounds.first, db.caretPos * -865702983, -475059768);
			db.fireChanged(-285950918);
			db.setCaretRange(cp, cp, -152231911);
		}
	}

	// Advances the caret blink counter and counts down the multi-click window.
	void tick(byte unused) {
		try {
			// Keeps the phase within 0 to 59, so isBlinkVisible can split it into 30 visible and
			// 30 hidden ticks.
			tickCounter = (tickCounter * 1452837945 + 1) % 60 * -115367415;
			// Counts the multi-click window down only while it is positive, so it comes to rest at
			// zero.
			if (pendingSteps * -1533737313 > 0) {
				if (unused == 1) {
					throw new IllegalStateException();
				}
				pendingSteps -= 2032702815;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.aq(").append(')').toString());
		}
	}

	/**
	 * Orders a selection between two spans: if the caret span starts before the anchor span, the
	 * selection runs from the anchor span's end back to the caret span's start, otherwise from the
	 * anchor span's start to the caret span's end. Example: anchor span (4, 8) and caret span (0,
	 * 3) give anchor 8 and caret 0, so the whole of both words is covered.
	 */
	void sortRange2(ObjectPair anchor, ObjectPair caret) {
		if (((Integer) caret.first).intValue() < ((Integer) anchor.first).intValue()) {
			setCaretRange((Integer) anchor.second, (Integer) caret.first, 1357636697);
		}
		else {
			setCaretRange((Integer) anchor.first, (Integer) caret.second, -61386003);
		}
	}

	/**
	 * Enforces the limits after an edit: cuts the text to the maxWidth length, then to the line
	 * limit from getLineCount, and pulls caret and anchor back inside what remains. Returns true
	 * only when something was cut, and its callers then fire a change. Without focused it does
	 * nothing and returns false.
	 */
	boolean commitEdit(int version) {
		try {
			if (!isFocusedState(-390213496)) {
				return false;
			}
			boolean changed = false;
			// Text longer than the cap loses everything from index maxWidth on. Example: a cap of
			// 5 turns "abcdefg" into "abcde".
			if (textModel.length(1934746702) > maxWidth * -1838582175) {
				if (version != -199956733) {
					throw new IllegalStateException();
				}
				textModel.deleteRangeTrimmed(-1838582175 * maxWidth, textModel.length(1116821706), -676629303);
				changed = true;
			}
			// getLineCount's value acts here as the most lines kept; the length cut above runs
			// first, so both limits hold afterwards.
			int maxLines = getLineCount(-1125647825);
			if (textModel.cursorLineIndex(-1953541217) > maxLines) {
				if (version != -199956733) {
					throw new IllegalStateException();
				}
				// moveIndexVertically from index 0 by maxLines lines, minus one, is where the cut
				// starts; everything from there to the end is dropped.
				int cutPos = textModel.moveIndexVertically(0, maxLines, (byte) 22) - 1;
				textModel.deleteRangeTrimmed(cutPos, textModel.length(2091717844), 1871669111);
				changed = true;
			}
			// After a cut the stored ends may lie past the new end; each is moved to the length
			// and the pair is stored again through setCaretRange, which also tells listener.
			if (changed) {
				if (version != -199956733) {
					throw new IllegalStateException();
				}
				int newCaret = caretPos * -865702983;
				int newAnchor = -1731471375 * anchorPos;
				int totalLen = textModel.length(2115830105);
				if (-865702983 * caretPos > totalLen) {
					newCaret = totalLen;
				}
				if (anchorPos * -1731471375 > totalLen) {
					newAnchor = totalLen;
				}
				setCaretRange(newAnchor, newCaret, -1397354667);
			}
			return changed;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cg(").append(')').toString());
		}
	}

	/**
	 * Copies the selection, then deletes it. With no selection neither step runs, so the clipboard
	 * keeps what it had.
	 */
	public void cut(Clipboard clipboard, byte unused) {
		try {
			if (hasSelection(this, -1924940837)) {
				if (unused == 32) {
					throw new IllegalStateException();
				}
				copySelection(clipboard, 1085416209);
				deleteSelectionIfAny(900252708);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bi(").append(')').toString());
		}
	}

	/**
	 * Returns the span (start, end) of the run of non-separator characters around position,
	 * separators being space, newline and tab per isSeparator. With no separator on a side the
	 * span reaches 0 or the length. Example: in "ab cd", position 4 gives (3, 5) and position 2,
	 * on the space, gives (0, 2).
	 */
	ObjectPair findWordBounds(int position, int flags) {
		try {
			int len = textModel.length(1590258772);
			int start = 0;
			int end = len;
			// Tests the character before i, so a position right after a separator starts the word
			// there.
			for (int i = position; i > 0; i--) {
				if (isSeparator(TextLayout.charAt(textModel, i - 1, -1200681579).character, -1011644550)) {
					if (flags != 1651346068) {
						throw new IllegalStateException();
					}
					start = i;
					break;
				}
			}
			// Tests the character at i, so end is exclusive and never includes the separator.
			for (int i = position; i < len; i++) {
				if (isSeparator(TextLayout.charAt(textModel, i, -1200681579).character, -1892981996)) {
					if (flags != 1651346068) {
						throw new IllegalStateException();
					}
					end = i;
					break;
				}
			}
			return new ObjectPair(start, end);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cq(").append(')').toString());
		}
	}

	/**
	 * Anchor 0 and caret at the end, so the caret lands after the text and the view scrolls there.
	 */
	public void selectAll(int unused) {
		try {
			int len = textModel.length(1278378183);
			setCaretRange(0, len, 30098852);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ao(").append(')').toString());
		}
	}

	/**
	 * Backspace: deletes the selection if any, otherwise the character before the caret; at
	 * position 0 nothing happens.
	 */
	public void deleteBefore(byte unused) {
		try {
			if (!deleteSelectionIfAny(900252708)) {
				if (unused == 1) {
					throw new IllegalStateException();
				}
				if (-865702983 * caretPos > 0) {
					if (unused == 1) {
						throw new IllegalStateException();
					}
					// The position deleteCharAt returns becomes both ends, so the selection
					// collapses where the character was.
					int cp = TextLayout.deleteCharAt(textModel, caretPos * -865702983 - 1, -545187147);
					fireChanged(-1139618728);
					setCaretRange(cp, cp, 560068354);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.al(").append(')').toString());
		}
	}

	/**
	 * Passes start and end on to textModel.setCursorPos only when both lie in 0 to 2; any other
	 * value returns false without calling it. Example: (1, 3) returns false.
	 */
	public boolean isValidRange(int start, int end, int unused) {
		try {
			int valid = 1;
			if (start >= 0) {
				if (start > 2) {
					if (unused <= -1839308578) {
						throw new IllegalStateException();
					}
					valid = 0;
				}
			}
			else {
				valid = 0;
			}
			if (end >= 0) {
				if (unused <= -1839308578) {
					throw new IllegalStateException();
				}
				if (end > 2) {
					if (unused <= -1839308578) {
						throw new IllegalStateException();
					}
					valid = 0;
				}
			}
			else {
				valid = 0;
			}
			if (valid != 0) {
				if (unused <= -1839308578) {
					throw new IllegalStateException();
				}
				return textModel.setCursorPos(start, end, 968923766);
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.am(").append(')').toString());
		}
	}

	/**
	 * Forwards value to TextLayout.setLeftMarginStatic for textModel only; mirrorModel is not
	 * changed.
	 */
	public void setTabStop(int value, int unused) {
		try {
			TextLayout.setLeftMarginStatic(textModel, value, (byte) -128);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.as(").append(')').toString());
		}
	}

	/**
	 * Clears focused, so later setCaretRange and setScroll calls store values unclamped and
	 * presses map to position 0 until a font is attached again.
	 */
	public void setClean(int unused) {
		try {
			focused = false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.aw(").append(')').toString());
		}
	}

	/**
	 * Static read of textModel's width setting, the value selectAllOfLength and setCaretFromInt
	 * change.
	 */
	public static int getLengthStatic(DbRowData db, int unused) {
		if (db == null) {
			db.getLength(unused);
		}
		try {
			return TextLayout.widthOf(db.textModel, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ct(").append(')').toString());
		}
	}

	/**
	 * Stores the flag; dirty survives only while the new value is true, so clearing readOnly also
	 * turns dirty off.
	 */
	public void setReadOnly(boolean value, int unused) {
		try {
			this.readOnly = value;
			boolean nowDirty;
			if (value) {
				if (unused >= 1817906715) {
					return;
				}
				if (dirty) {
					if (unused >= 1817906715) {
						throw new IllegalStateException();
					}
					nowDirty = true;
				}
				else {
					nowDirty = false;
				}
			}
			else {
				nowDirty = false;
			}
			dirty = nowDirty;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ae(").append(')').toString());
		}
	}

	/**
	 * Stores value in indent for getIndent; no layout call is made.
	 */
	public void setLeftMargin(int value, int unused) {
		try {
			indent = 1167950111 * value;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cd(").append(')').toString());
		}
	}

	/**
	 * Deletes the selection, or else back to the start of the word before the caret. Example: in
	 * "ab " with caret 3, index 2 gives bounds (0, 2), so "ab " is removed and the caret goes to
	 * 0.
	 */
	public void deleteWordLeft(byte unused) {
		try {
			if (!deleteSelectionIfAny(900252708)) {
				if (unused >= 4) {
					throw new IllegalStateException();
				}
				if (-865702983 * caretPos > 0) {
					ObjectPair bounds = findWordBounds(caretPos * -865702983 - 1, 1651346068);
					// deleteRangeTrimmed returns the position the caret takes after the deletion.
					int cp = textModel.deleteRangeTrimmed((Integer) bounds.first, caretPos * -865702983, -972296424);
					fireChanged(-113235019);
					setCaretRange(cp, cp, 277170970);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.at(").append(')').toString());
		}
	}

	/**
	 * Deletes the selection, or else from the caret to the end of the word at the caret. Example:
	 * in "ab cd", caret 3 gives span (3, 5) and "cd" goes; with caret 2, before the space, the end
	 * is 2 and the range is empty.
	 */
	public void deleteWordRight(int unused) {
		try {
			if (!deleteSelectionIfAny(900252708)) {
				if (unused != -271250241) {
					throw new IllegalStateException();
				}
				if (-865702983 * caretPos < textModel.length(-1251963890)) {
					if (unused != -271250241) {
						throw new IllegalStateException();
					}
					ObjectPair bounds = findWordBounds(-865702983 * caretPos, 1651346068);
					int cp = textModel.deleteRangeTrimmed(caretPos * -865702983, (Integer) bounds.second, -14692881);
					fireChanged(-557205068);
					setCaretRange(cp, cp, 1768636430);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ak(").append(')').toString());
		}
	}

	/**
	 * First step of every edit: deletes the span between anchor and caret, collapses both where
	 * deleteRangeTrimmed says and returns true. With no selection it returns false and changes
	 * nothing. The anchor may lie after the caret; both are passed in stored order.
	 */
	boolean deleteSelectionIfAny(int unused) {
		try {
			if (!hasSelection(this, -1631506506)) {
				if (unused != 900252708) {
					throw new IllegalStateException();
				}
				return false;
			}
			int cp = textModel.deleteRangeTrimmed(anchorPos * -1731471375, -865702983 * caretPos, -717713564);
			// fireChanged runs before setCaretRange, so secondaryListener sees the new text while
			// the old selection is still stored.
			fireChanged(1772246505);
			setCaretRange(cp, cp, 2146932575);
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ar(").append(')').toString());
		}
	}

	/**
	 * The cap commitEdit applies to the text length.
	 */
	public int getMaxWidth() {
		return -1838582175 * maxWidth;
	}

	/**
	 * Central setter for the selection. Without focused it stores both values as given and returns
	 * false. Otherwise it lowers each end to the text length if it is beyond it, reports whether
	 * either end changed, and only when the caret itself moved restarts the blink and scrolls it
	 * into view. listener hears only real changes.
	 */
	public boolean setCaretRange(int anchor, int caret, int unused) {
		try {
			if (!isFocusedState(-1943529270)) {
				if (unused == -180004823) {
					throw new IllegalStateException();
				}
				anchorPos = anchor * -1081984751;
				caretPos = caret * -1247532407;
				return false;
			}
			// Only the upper bound is clamped; negative values pass through. Example: with length
			// 5, setCaretRange(9, 2) stores anchor 5 and caret 2.
			if (anchor > textModel.length(1105393137)) {
				if (unused == -180004823) {
					throw new IllegalStateException();
				}
				anchor = textModel.length(170074158);
			}
			if (caret > textModel.length(-1206016232)) {
				caret = textModel.length(-1268710031);
			}
			// changed compares against the stored pair, so it has to be worked out before the
			// fields are overwritten below.
			boolean changed;
			if (anchor == anchorPos * -1731471375) {
				if (unused == -180004823) {
					throw new IllegalStateException();
				}
				if (caret == -865702983 * caretPos) {
					changed = false;
				}
				else {
					if (unused == -180004823) {
						throw new IllegalStateException();
					}
					changed = true;
				}
			}
			else {
				changed = true;
			}
			anchorPos = anchor * -1081984751;
			// Moving just the anchor neither resets the blink nor scrolls; a moved caret does
			// both, so the caret is visible at once and inside the view.
			if (-865702983 * caretPos != caret) {
				caretPos = -1247532407 * caret;
				tickCounter = 0;
				ensureCaretVisible((byte) 95);
			}
			if (changed) {
				if (unused == -180004823) {
					throw new IllegalStateException();
				}
				// listener may be null; then the change shows only in the return value.
				if (null != listener) {
					listener.onChanged(1109047679);
				}
			}
			return changed;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.av(").append(')').toString());
		}
	}

	/**
	 * Static form of setReadOnly2: stores the flag and keeps dirty only when value is true.
	 */
	public static void setReadOnlyStatic(DbRowData db, boolean value) {
		if (db == null) {
			db.moveWordLeft(value);
			return;
		}
		db.readOnly = value;
		db.dirty = value && db.dirty;
	}

	/**
	 * Moves the caret to the start of its line, just after the previous newline or at 0, keeping
	 * the anchor when select is set.
	 */
	public void moveBy2(boolean select, int unused) {
		try {
			extendSelection(this, ((Integer) findLineBounds(caretPos * -865702983, -427692679).first).intValue(), select, -292075224);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ag(").append(')').toString());
		}
	}

	/**
	 * Moves the caret to the end of its line, on the next newline or at the text end, keeping the
	 * anchor when select is set.
	 */
	public void moveBy(boolean select, byte unused) {
		try {
			extendSelection(this, ((Integer) findLineBounds(-865702983 * caretPos, 90799928).second).intValue(), select, 1379156895);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.an(").append(')').toString());
		}
	}

	/**
	 * Moves the caret to position 0, extending the selection when select is set.
	 */
	public void moveToStart(boolean select, int unused) {
		try {
			extendSelection(this, 0, select, -1902447819);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ac(").append(')').toString());
		}
	}

	/**
	 * Moves the caret to the end of the text, extending the selection when select is set.
	 */
	public void moveBy5(boolean select, int unused) {
		try {
			extendSelection(this, textModel.length(380827359), select, 944869104);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bl(").append(')').toString());
		}
	}

	/**
	 * Deletes the selection, or else from the caret to the end of its word, with the same steps as
	 * deleteWordRight; at the text end nothing happens.
	 */
	public void moveToEnd() {
		if (!deleteSelectionIfAny(900252708) && -865702983 * caretPos < textModel.length(-143815883)) {
			ObjectPair bounds = findWordBounds(-865702983 * caretPos, 1651346068);
			int cp = textModel.deleteRangeTrimmed(caretPos * -865702983, (Integer) bounds.second, 1119833367);
			fireChanged(-737011015);
			setCaretRange(cp, cp, 1658387475);
		}
	}

	public void moveToLineEnd(boolean select) {
		extendSelection(this, ((Integer) findLineBounds(512345390 * caretPos, -1104405592).second).intValue(), select, -1342605297);
	}

	/**
	 * Same steps as deleteSelectionIfAny: deletes a non-empty selection, fires a change and
	 * collapses the caret, returning whether anything was deleted.
	 */
	boolean deleteSelectionAlt() {
		if (!hasSelection(this, -2076552396)) {
			return false;
		}
		int cp = textModel.deleteRangeTrimmed(anchorPos * -1731471375, -865702983 * caretPos, -481023932);
		fireChanged(-516433348);
		setCaretRange(cp, cp, -1205514996);
		return true;
	}

	/**
	 * Hands value to textModel.setLimit and runs commitEdit at once, so text beyond the new limits
	 * is cut now rather than at the next edit; returns true, after fireChanged, only if something
	 * was cut.
	 */
	public boolean setLimit(int value, short unused) {
		try {
			textModel.setLimit(value, 867136771);
			if (commitEdit(-199956733)) {
				if (unused <= 3136) {
					throw new IllegalStateException();
				}
				fireChanged(-653509978);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ad(").append(')').toString());
		}
	}

	/**
	 * Moves the caret one line down through moveIndexVertically; at the text end nothing moves.
	 */
	public void moveRightBy(boolean select, byte unused) {
		try {
			if (caretPos * -865702983 < textModel.length(-1468752619)) {
				int nextPos = textModel.moveIndexVertically(caretPos * -865702983, 1, (byte) 119);
				extendSelection(this, nextPos, select, -1093726668);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bf(").append(')').toString());
		}
	}

	/**
	 * Static form of fireChanged: tells secondaryListener, when set, that the text changed.
	 */
	public static void fireChangedStatic(DbRowData db) {
		if (null != db.secondaryListener) {
			db.secondaryListener.onChanged(1371045392);
		}
	}

	public TextLayout getMirrorModel() {
		return mirrorModel;
	}

	/**
	 * Moves to the position under the caret's x at the top edge of the view: positionAt on the
	 * range from 0 to the caret gives the caret's pixel position, and lineAtPoint maps (x,
	 * scrollY) back to an index.
	 */
	public void moveToCaretLine(boolean select, int unused) {
		try {
			ObjectPair vpos = textModel.rangeOf(0, -865702983 * caretPos, 1709698998).positionAt(-1936738502);
			int newPos = TextLayout.lineAtPoint(textModel, ((Integer) vpos.first).intValue(), scrollY * 1458974663, 169514271);
			extendSelection(this, newPos, select, -1316143330);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bo(").append(')').toString());
		}
	}

	/**
	 * Same as moveToCaretLine but at the bottom edge of the view, y being scrollY plus the view
	 * height in viewX.
	 */
	public void moveToCaretLine2(boolean select, int unused) {
		try {
			ObjectPair vpos = textModel.rangeOf(0, caretPos * -865702983, 1810001538).positionAt(-1936738502);
			int newPos = TextLayout.lineAtPoint(textModel, ((Integer) vpos.first).intValue(),
					scrollY * 1458974663 + viewX * 1096214605, -1118700641);
			extendSelection(this, newPos, select, -2039099837);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bp(").append(')').toString());
		}
	}

	/**
	 * Scrolls one line height down, no further than cursorY minus the view height, and never below
	 * 0. Example: cursorY 100, height 80, offset 15 and line height 12 give min(20, 27) = 20.
	 */
	public void scrollDown(int unused) {
		try {
			scrollY = Math.min(Math.max(0, textModel.cursorY((byte) 0) - viewX * 1096214605),
				(scrollY * 1458974663) + textModel.getLineHeight(-1115329265)) * 934732279;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bv(").append(')').toString());
		}
	}

	/**
	 * Puts the selected text on clipboard as a StringSelection with no owner; an empty selection
	 * or empty text leaves the clipboard as it was.
	 */
	public void copySelection(Clipboard clipboard, int value) {
		try {
			TextRange selection = textModel.rangeOf(anchorPos * -1731471375, -865702983 * caretPos, 1735989304);
			if (!selection.isEmpty(1963248536)) {
				String text = selection.getText(-1173138189);
				if (!text.isEmpty()) {
					if (value != 1085416209) {
						throw new IllegalStateException();
					}
					clipboard.setContents(new StringSelection(text), null);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bn(").append(')').toString());
		}
	}

	public void moveToCaretLine6(boolean select) {
		ObjectPair vpos = textModel.rangeOf(0, caretPos * 833509289, 2117519133).positionAt(-1936738502);
		int newPos = TextLayout.lineAtPoint(textModel, ((Integer) vpos.first).intValue(),
				scrollY * 1351531815 + viewX * -1738554976, -1523824368);
		extendSelection(this, newPos, select, -1382323036);
	}

	/**
	 * Sets the filter mode and re-filters the text already present. Only when characters were
	 * dropped does it store the filtered text, re-clamp the scroll, enforce the limits and fire a
	 * change, returning true. Example: under a digits-only mode "a1b2" becomes "12".
	 */
	public boolean setLastKey(int value) {
		lastKey = -1342893577 * value;
		String original = TextLayout.textOf(textModel, -1359267176);
		int originalLen = original.length();
		String filtered = filterText(this, original, (byte) 1);
		// Filtering only removes characters, so a changed length is enough to tell that the text
		// changed.
		if (filtered.length() != originalLen) {
			textModel.setText(filtered, 1465749878);
			setScroll(1043330481 * viewLeft, 1458974663 * scrollY, -1654101788);
			commitEdit(-199956733);
			fireChanged(-414115239);
			return true;
		}
		return false;
	}

	/**
	 * Static move to the start of the word before the caret, as moveUp2 does; nothing moves at
	 * position 0.
	 */
	public static void moveWordLeftStatic(DbRowData db, boolean select) {
		if (db == null) {
			db.moveLineEndAlt(select);
			return;
		}
		if (db.caretPos * -865702983 > 0) {
			ObjectPair range = db.findWordBounds(db.caretPos * -865702983 - 1, 1651346068);
			extendSelection(db, ((Integer) range.first).intValue(), select, -1263052419);
		}
	}

	void placeCaret(int position, boolean select) {
		if (select) {
			setCaretRange(anchorPos * 1410640200, position, -1012385169);
		}
		else {
			setCaretRange(position, position, 18148076);
		}
	}

	/**
	 * Moves one line up through moveIndexVertically with -1. The guard tests position 0, not the
	 * first line, so a caret later on the first line still calls the layout.
	 */
	public void moveLeftOneChar(boolean select) {
		if (caretPos * -865702983 > 0) {
			int newPos = textModel.moveIndexVertically(caretPos * -865702983, -1, (byte) 96);
			extendSelection(this, newPos, select, -1389955401);
		}
	}

	/**
	 * Static copy of findWordBounds for an explicit instance: span of non-separator characters
	 * around position.
	 */
	public static ObjectPair findWordSpan(DbRowData db, int position) {
		int len = db.textModel.length(10391851);
		int start = 0;
		int end = len;
		for (int i = position; i > 0; i--) {
			if (db.isSeparator(TextLayout.charAt(db.textModel, i - 1, -1200681579).character, -795097195)) {
				start = i;
				break;
			}
		}
		for (int i = position; i < len; i++) {
			if (db.isSeparator(TextLayout.charAt(db.textModel, i, -1200681579).character, -1306682287)) {
				end = i;
				break;
			}
		}
		return new ObjectPair(start, end);
	}

	public void moveToCaretLine7(boolean select) {
		ObjectPair vpos = textModel.rangeOf(0, caretPos * -1709072883, 2064448355).positionAt(-1936738502);
		int newPos = TextLayout.lineAtPoint(textModel, ((Integer) vpos.first).intValue(),
				scrollY * 56049274 + viewX * 1708430232, -539688366);
		extendSelection(this, newPos, select, 1647551332);
	}

	public TextLayout getMirrorModel2(int unused) {
		try {
			return mirrorModel;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bt(").append(')').toString());
		}
	}

	/**
	 * Range built from anchor and caret in stored order, so it may run backwards when the caret is
	 * before the anchor.
	 */
	public TextRange getSelection(byte unused) {
		try {
			return textModel.rangeOf(-1731471375 * anchorPos, -865702983 * caretPos, 1610713687);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.by(").append(')').toString());
		}
	}

	public boolean isDirtyState(int unused) {
		try {
			return dirty;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bw(").append(')').toString());
		}
	}

	/**
	 * True while dirty and in the first half of the blink cycle: phases 0 to 29 show the caret and
	 * 30 to 59 hide it.
	 */
	public boolean isBlinkVisible(int unused) {
		try {
			if (isDirtyState(2029997874)) {
				if (unused == -1455505917) {
					throw new IllegalStateException();
				}
				if (1452837945 * tickCounter % 60 < 30) {
					if (unused == -1455505917) {
						throw new IllegalStateException();
					}
					return true;
				}
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.br(").append(')').toString());
		}
	}

	public int getCaretPosChecked(int unused) {
		try {
			return -865702983 * caretPos;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ck(").append(')').toString());
		}
	}

	public int getAnchorPosChecked(byte unused) {
		try {
			return -1731471375 * anchorPos;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cc(").append(')').toString());
		}
	}

	/**
	 * Inserts one character when the filter allows it: the selection is removed, insertChar places
	 * the character at the caret, the two returned values become anchor and caret, and the limits
	 * are enforced. Returns true even when the character was rejected.
	 */
	public boolean typeCharChecked(int value, byte unused) {
		try {
			if (isAllowedChar(this, value, 1521029052)) {
				if (unused <= 6) {
					throw new IllegalStateException();
				}
				deleteSelectionIfAny(900252708);
				// The cast to char keeps only the low 16 bits of value.
				InsertResult inserted = TextLayout.insertChar(textModel, (char) value, -865702983 * caretPos, 1566750659 * tabWidth, 367561902);
				setCaretRange(inserted.value((short) -3814), inserted.value((short) -9482), -2003987671);
				commitEdit(-199956733);
				fireChanged(536995650);
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.au(").append(')').toString());
		}
	}

	public int getViewLeft2(int unused) {
		try {
			return 1043330481 * viewLeft;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cv(").append(')').toString());
		}
	}

	/**
	 * Layout setting that commitEdit enforces as the most lines kept and hasMultipleLines tests
	 * against 1.
	 */
	public int getLineCount(int unused) {
		try {
			return textModel.getLineCount((byte) 41);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cn(").append(')').toString());
		}
	}

	/**
	 * Static form of setLastKey: stores the filter mode and re-filters the text, returning true
	 * only when characters were removed.
	 */
	public static boolean setLastKeyStatic(DbRowData db, int value, int unused) {
		if (db == null) {
			db.setLastKeyAlt(value, value);
		}
		try {
			db.lastKey = -1342893577 * value;
			String original = TextLayout.textOf(db.textModel, -919351243);
			int originalLen = original.length();
			String filtered = filterText(db, original, (byte) 98);
			if (filtered.length() != originalLen) {
				db.textModel.setText(filtered, 472383772);
				db.setScroll(1043330481 * db.viewLeft, 1458974663 * db.scrollY, -1762722057);
				db.commitEdit(-199956733);
				db.fireChanged(1084823373);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ax(").append(')').toString());
		}
	}

	/**
	 * Stores the view width in scrollX and height in viewX, then re-clamps the scroll offsets to
	 * the new size; returns true if the size or an offset changed.
	 */
	public boolean setViewSize(int width, int height, int unused) {
		try {
			boolean changed;
			if (width == scrollX * -1629050399) {
				if (height == viewX * 1096214605) {
					changed = false;
				}
				else {
					if (unused <= 1685197947) {
						throw new IllegalStateException();
					}
					changed = true;
				}
			}
			else {
				changed = true;
			}
			scrollX = width * -605332959;
			viewX = height * 1323733125;
			// The non-short-circuit | makes setScroll run even when the size already changed, so
			// the offsets are re-clamped every time.
			return changed | setScroll(1043330481 * viewLeft, scrollY * 1458974663, -1647686577);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.aa(").append(')').toString());
		}
	}

	public int getIndent(byte unused) {
		try {
			return indent * -1467696417;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cm(").append(')').toString());
		}
	}

	/**
	 * Moves to the position under the caret's x at the bottom edge of the view, like
	 * moveToCaretLine2.
	 */
	public void moveToCaretLine3(boolean select) {
		ObjectPair vpos = textModel.rangeOf(0, caretPos * -865702983, 1591267746).positionAt(-1936738502);
		int newPos = TextLayout.lineAtPoint(textModel, ((Integer) vpos.first).intValue(),
				scrollY * 1458974663 + viewX * 1096214605, 1445147076);
		extendSelection(this, newPos, select, 1477043685);
	}

	public int getVersion(int unused) {
		try {
			return textModel.getLineSpacingCount(1438042585);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cp(").append(')').toString());
		}
	}

	/**
	 * Moves the caret to the end of the text, extending the selection when select is set.
	 */
	public void moveBy4(boolean select) {
		extendSelection(this, textModel.length(1210508093), select, -485218631);
	}

	/**
	 * Sets the width of both layouts, a negative width standing for Integer.MAX_VALUE, and
	 * enforces the limits again. Returns true if the width differs from textModel's old setting or
	 * text was cut.
	 */
	public static boolean setCaretFromInt(DbRowData db, int width, int unused) {
		if (db == null) {
			return db.setCaretAndScroll(width, width);
		}
		try {
			if (width < 0) {
				if (unused <= 32768) {
					throw new IllegalStateException();
				}
				width = Integer.MAX_VALUE;
			}
			boolean changed = width != TextLayout.widthOf(db.textModel, (byte) 1);
			db.textModel.setWidth(width, (short) 17638);
			db.mirrorModel.setWidth(width, (short) 27794);
			if (db.commitEdit(-199956733)) {
				db.fireChanged(-2078120245);
				changed = true;
			}
			return changed;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ai(").append(')').toString());
		}
	}

	/**
	 * Returns the filter mode, the same value getLastKey reports.
	 */
	public int getMode(int unused) {
		try {
			return -625541177 * lastKey;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cw(").append(')').toString());
		}
	}

	/**
	 * Replaces mirrorModel's text only; textModel, the selection and both listeners are left
	 * alone.
	 */
	boolean setMirrorText(String text, byte unused) {
		try {
			mirrorModel.setText(text, 670307402);
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.aj(").append(')').toString());
		}
	}

	/**
	 * Moves to the start of the word before the caret. Example: in "ab cd", caret 5 moves to 3 and
	 * caret 3, right after the space, moves to 0.
	 */
	public void moveUp2(boolean select, byte unused) {
		try {
			if (caretPos * -865702983 > 0) {
				if (unused >= 32) {
					return;
				}
				ObjectPair bounds = findWordBounds(caretPos * -865702983 - 1, 1651346068);
				extendSelection(this, ((Integer) bounds.first).intValue(), select, -554420245);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bh(").append(')').toString());
		}
	}

	/**
	 * True when the line setting from getLineCount is above 1.
	 */
	public boolean hasMultipleLines(int unused) {
		try {
			boolean multiple;
			if (getLineCount(-1790389160) > 1) {
				if (unused != 1067489989) {
					throw new IllegalStateException();
				}
				multiple = true;
			}
			else {
				multiple = false;
			}
			return multiple;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cz(").append(')').toString());
		}
	}

	/**
	 * Used by word and line gestures to span from the base span to the span under the pointer,
	 * ordered as in sortRange2.
	 */
	void setSelectionRange(ObjectPair anchor, ObjectPair caret, int unused) {
		try {
			if (((Integer) caret.first).intValue() < ((Integer) anchor.first).intValue()) {
				if (unused != -852161878) {
					return;
				}
				setCaretRange((Integer) anchor.second, (Integer) caret.first, -21626063);
			}
			else {
				setCaretRange((Integer) anchor.first, (Integer) caret.second, 529993440);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cy(").append(')').toString());
		}
	}

	/**
	 * Forward delete: the selection if any, otherwise the character at the caret; at the text end
	 * nothing happens.
	 */
	public static void deleteSelectionOrCharStatic(DbRowData db, byte unused) {
		if (db == null) {
			db.deleteSelectionOrChar(unused);
			return;
		}
		try {
			if (!db.deleteSelectionIfAny(900252708)) {
				if (unused == -1) {
					throw new IllegalStateException();
				}
				if (-865702983 * db.caretPos < db.textModel.length(442728142)) {
					if (unused == -1) {
						throw new IllegalStateException();
					}
					int cp = TextLayout.deleteCharAt(db.textModel, db.caretPos * -865702983, 1541793853);
					db.fireChanged(-1372137994);
					db.setCaretRange(cp, cp, 1555375863);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ay(").append(')').toString());
		}
	}

	/**
	 * Forward delete of one character, with the same steps as deleteSelectionOrCharStatic.
	 */
	public void deleteWordBefore() {
		if (!deleteSelectionIfAny(900252708) && -865702983 * caretPos < textModel.length(-1881882935)) {
			int cp = TextLayout.deleteCharAt(textModel, caretPos * -865702983, -1800131114);
			fireChanged(2010305960);
			setCaretRange(cp, cp, -413818302);
		}
	}

	/**
	 * Returns (start, end) of the line around position: start is just after the previous newline
	 * or 0, end is the next newline at or after position or the length. Example: in "ab\ncd",
	 * position 4 gives (3, 5) and position 2, on the newline, gives (0, 2).
	 */
	ObjectPair findLineBounds(int position, int flags) {
		try {
			int len = textModel.length(-1628095412);
			int start = 0;
			int end = len;
			for (int i = position; i > 0; i--) {
				if (TextLayout.charAt(textModel, i - 1, -1200681579).character == '\n') {
					if (flags == 58825726) {
						throw new IllegalStateException();
					}
					start = i;
					break;
				}
			}
			for (int i = position; i < len; i++) {
				if (flags == 58825726) {
					throw new IllegalStateException();
				}
				if (TextLayout.charAt(textModel, i, -1200681579).character == '\n') {
					if (flags == 58825726) {
						throw new IllegalStateException();
					}
					end = i;
					break;
				}
			}
			return new ObjectPair(start, end);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ca(").append(')').toString());
		}
	}

	/**
	 * Space, newline and tab: the same set isSeparator accepts.
	 */
	boolean isWhitespace(int c) {
		return c == 0x20 || c == 0x0A || c == 0x09;
	}

	/**
	 * Moves to the end of a word, searching from one past the caret, so a caret just before a
	 * space jumps over it. Example: in "ab cd", caret 2 goes to 5 and caret 0 goes to 2.
	 */
	public void moveUp(boolean select, byte unused) {
		try {
			if (caretPos * -865702983 < textModel.length(1216507082)) {
				if (unused >= 0) {
					return;
				}
				ObjectPair bounds = findWordBounds(1 + caretPos * -865702983, 1651346068);
				extendSelection(this, ((Integer) bounds.second).intValue(), select, -681825925);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bg(").append(')').toString());
		}
	}

	// Scrolls so that the caret plus a small margin is inside the view.
	void ensureCaretVisible(byte unused) {
		try {
			ObjectPair vpos = textModel.rangeOf(0, caretPos * -865702983, 2043267230).positionAt(-1936738502);
			int lineH = textModel.getLineHeight(-943227175);
			// The box reaches 10 pixels either side of the caret's x and from 3 above to 3 below
			// its line, so the caret is not left hard against an edge.
			int left = ((Integer) vpos.first).intValue() - 10;
			int right = left + 20;
			int top = ((Integer) vpos.second).intValue() - 3;
			int bottom = 6 + top + lineH;
			int viewLeftPx = 1043330481 * viewLeft;
			int viewRight = scrollX * -1629050399 + viewLeftPx;
			int viewTop = scrollY * 1458974663;
			int viewBottom = viewTop + 1096214605 * viewX;
			int newLeft = 1043330481 * viewLeft;
			int newTop = scrollY * 1458974663;
			// The left edge is checked before the right, so a box wider than the view aligns its
			// left side. Example: caret x 250, view left 0, width 200: right 260 exceeds 200, so
			// the new left is 60.
			if (left < viewLeftPx) {
				if (unused == 0) {
					throw new IllegalStateException();
				}
				newLeft = left;
			}
			else if (right > viewRight) {
				if (unused == 0) {
					throw new IllegalStateException();
				}
				newLeft = right - scrollX * -1629050399;
			}
			// Same rule vertically: scroll up to top, or down just far enough that bottom meets
			// the view's lower edge.
			if (top < viewTop) {
				if (unused == 0) {
					throw new IllegalStateException();
				}
				newTop = top;
			}
			else if (bottom > viewBottom) {
				if (unused == 0) {
					throw new IllegalStateException();
				}
				newTop = bottom - 1096214605 * viewX;
			}
			// setScroll clamps the result to the content, so near the ends of the text the margin
			// can be cut short.
			setScroll(newLeft, newTop, -1983157628);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cb(").append(')').toString());
		}
	}

	/**
	 * Clears focused, with the same effect as setClean.
	 */
	public void clearFocus() {
		focused = false;
	}

	/**
	 * Extends the selection while the pointer is dragged, only when both focused and dirty are
	 * set. The pointer becomes content coordinates by adding the scroll offsets and subtracting
	 * the text offset from caretRange, lineAtPoint turns that into an index, and the unit chosen
	 * at the press decides how the selection follows it.
	 */
	public void dragTo(int x, int y) {
		if (focused && isDirtyState(1969340015)) {
			int px = x + 1043330481 * viewLeft;
			int py = y + 1458974663 * scrollY;
			ObjectPair offset = caretRange((byte) -79);
			int target = TextLayout.lineAtPoint(textModel, px - ((Integer) offset.first).intValue(), py - ((Integer) offset.second).intValue(), 879950146);
			// Character mode moves only the caret; word and line modes span from the word or line
			// at lastCaret to the one under the pointer, so the base unit stays selected whichever
			// way the drag goes.
			switch (1875335989 * mode) {
				case 0:
					setCaretRange(anchorPos * -1731471375, target, -1459781688);
					break;
				case 1:
					setSelectionRange(findWordBounds(-1077639707 * lastCaret, 1651346068), findWordBounds(target, 1651346068), -852161878);
					break;
				case 2:
					setSelectionRange(findLineBounds(lastCaret * -1077639707, 69766219), findLineBounds(target, 1187140880), -852161878);
					break;
				default:
					break;
			}
		}
	}

	void tick2() {
		tickCounter = (tickCounter * 1452837945 + 1) % 60 * 1596186051;
		if (pendingSteps * -1428645161 > 0) {
			pendingSteps -= 2032702815;
		}
	}

	/**
	 * dirty can turn on only while readOnly is true. Turning it off collapses the selection onto
	 * the caret, so a field that loses it keeps no highlighted range. Returns whether the flag
	 * changed.
	 */
	public boolean setDirty(boolean enabled) {
		boolean nowDirty = enabled && readOnly;
		boolean changed = dirty != nowDirty;
		dirty = nowDirty;
		if (!dirty) {
			setCaretRange(-865702983 * caretPos, caretPos * -865702983, -1034934206);
		}
		return changed;
	}

	public static ObjectPair caretRangeStatic(DbRowData db) {
		int start = db.textModel.offsetX(-236831294 * db.scrollX, 820708570);
		int end = db.textModel.offsetY(1096214605 * db.viewX, (byte) -78);
		return new ObjectPair(start, end);
	}

	/**
	 * Stores the flag and keeps dirty only if value is true.
	 */
	public void setReadOnly2(boolean value) {
		this.readOnly = value;
		dirty = value && dirty;
	}

	/**
	 * Same steps as replaceText.
	 */
	public boolean replaceText2(String text) {
		if (!TextLayout.textOf(textModel, 601727563).equals(text)) {
			String filtered = filterText(this, text, (byte) -8);
			textModel.setText(filtered, 1458468924);
			setCaretRange(-1731471375 * anchorPos, caretPos * -865702983, -111792266);
			setScroll(1043330481 * viewLeft, scrollY * 1458974663, -1926766611);
			commitEdit(-199956733);
			fireChanged(-1584468390);
			return true;
		}
		return false;
	}

	/**
	 * Replaces the whole text with the filtered form of text when text differs from the current
	 * content, keeps caret and anchor where they were (clamped to the new length), re-clamps the
	 * scroll, enforces the limits and fires a change. The comparison uses the unfiltered input, so
	 * input that filters down to the current content still returns true.
	 */
	public boolean replaceText(String text) {
		if (!TextLayout.textOf(textModel, -1275072975).equals(text)) {
			String filtered = filterText(this, text, (byte) -81);
			textModel.setText(filtered, 1527022577);
			setCaretRange(-1731471375 * anchorPos, caretPos * -865702983, -2043146687);
			setScroll(1043330481 * viewLeft, scrollY * 1458974663, -1605489349);
			commitEdit(-199956733);
			fireChanged(1583734318);
			return true;
		}
		return false;
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * Same steps as attachFont.
	 */
	boolean attachFont2(TextFont font) {
		boolean changed = !focused;
		TextLayout.setFont(textModel, font, -790784605);
		TextLayout.setFont(mirrorModel, font, -790784605);
		focused = true;
		boolean result = changed | setScroll(viewLeft * 1043330481, scrollY * 1458974663, -1891422596)
				| setCaretRange(-1731471375 * anchorPos, caretPos * -865702983, -1567855879);
		if (commitEdit(-199956733)) {
			fireChanged(-752679817);
			result = true;
		}
		return result;
	}

	/**
	 * Same as setViewSize: stores width and height and re-clamps the scroll, returning whether
	 * anything changed.
	 */
	public boolean setViewSize2(int width, int height) {
		boolean changed = width != scrollX * -1629050399 || height != viewX * 1096214605;
		scrollX = width * -605332959;
		viewX = height * 1323733125;
		return changed | setScroll(1043330481 * viewLeft, scrollY * 1458974663, -1855784581);
	}

	public boolean setViewSize3(int width, int height) {
		boolean changed = width != scrollX * -1689610661 || height != viewX * -1128614123;
		scrollX = width * 261272629;
		viewX = height * 303807924;
		return changed | setScroll(1043330481 * viewLeft, scrollY * 1458974663, -1589688665);
	}

	/**
	 * Same as selectAllOfLength: sets the width of both layouts, negative meaning
	 * Integer.MAX_VALUE, and re-applies the limits.
	 */
	public boolean selectAllOfLength2(int length) {
		if (length < 0) {
			length = Integer.MAX_VALUE;
		}
		boolean changed = length != TextLayout.widthOf(textModel, (byte) 1);
		textModel.setWidth(length, (short) 31581);
		mirrorModel.setWidth(length, (short) 10645);
		if (commitEdit(-199956733)) {
			fireChanged(-1935228174);
			changed = true;
		}
		return changed;
	}

	public boolean isDirty2() {
		return dirty;
	}

	public TextLayout getTextModel2(int unused) {
		try {
			return textModel;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bj(").append(')').toString());
		}
	}

	/**
	 * Right arrow: with a selection and no select flag, collapses to the selection's right end
	 * without moving further; otherwise moves one character right, stopping at the text end.
	 */
	public void moveLeftOne(boolean select, byte unused) {
		try {
			if (hasSelection(this, -1495501372)) {
				if (unused != 0) {
					throw new IllegalStateException();
				}
				if (!select) {
					if (unused != 0) {
						throw new IllegalStateException();
					}
					// The larger of the two ends is the right end whichever way the selection was
					// made.
					int newPos = Math.max(anchorPos * -1731471375, -865702983 * caretPos);
					extendSelection(this, newPos, select, -772483026);
					return;
				}
			}
			if (-865702983 * caretPos < textModel.length(914462910)) {
				if (unused != 0) {
					throw new IllegalStateException();
				}
				extendSelection(this, 1 + -865702983 * caretPos, select, -1786290340);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ba(").append(')').toString());
		}
	}

	/**
	 * Sets the length cap and applies it at once through commitEdit; returns true and fires a
	 * change only if text was cut.
	 */
	public boolean setMaxWidth(int value) {
		maxWidth = -1144148575 * value;
		if (commitEdit(-199956733)) {
			fireChanged(-7053949);
			return true;
		}
		return false;
	}

	/**
	 * Same as setMaxWidth.
	 */
	public boolean setMaxWidth2(int value) {
		maxWidth = -1144148575 * value;
		if (commitEdit(-199956733)) {
			fireChanged(-382842514);
			return true;
		}
		return false;
	}

	/**
	 * Same as setMaxWidth.
	 */
	public boolean setMaxWidth3(int value) {
		maxWidth = -1144148575 * value;
		if (commitEdit(-199956733)) {
			fireChanged(-1639401097);
			return true;
		}
		return false;
	}

	public int getIndent2() {
		return indent * -1467696417;
	}

	/**
	 * Same range check as isValidRange: both values must lie in 0 to 2 before setCursorPos is
	 * called.
	 */
	public boolean isCaretInRange3(int min, int max) {
		int valid = 1;
		if (min < 0 || min > 2) {
			valid = 0;
		}
		if (max < 0 || max > 2) {
			valid = 0;
		}
		if (valid != 0) {
			return textModel.setCursorPos(min, max, -2042030258);
		}
		return false;
	}

	/**
	 * Static form of sortRange2 for an explicit instance.
	 */
	public static void setSelectionRangeStatic(DbRowData db, ObjectPair anchor, ObjectPair caret) {
		if (db == null) {
			db.sortRange3(anchor, anchor);
		}
		if (((Integer) caret.first).intValue() < ((Integer) anchor.first).intValue()) {
			db.setCaretRange((Integer) anchor.second, (Integer) caret.first, 1575217297);
		}
		else {
			db.setCaretRange((Integer) anchor.first, (Integer) caret.second, 1679793089);
		}
	}

	/**
	 * Selects all text: anchor 0 and caret at the end.
	 */
	public void selectAll2() {
		setCaretRange(0, textModel.length(164497011), -896041933);
	}

	/**
	 * Same range check as isValidRange.
	 */
	public boolean isCaretInRange(int min, int max) {
		int valid = 1;
		if (min < 0 || min > 2) {
			valid = 0;
		}
		if (max < 0 || max > 2) {
			valid = 0;
		}
		if (valid != 0) {
			return textModel.setCursorPos(min, max, 1999830163);
		}
		return false;
	}

	/**
	 * Forwards value to TextLayout.setLeftMarginStatic for textModel, like setTabStop.
	 */
	public void setTabStop2(int value) {
		TextLayout.setLeftMarginStatic(textModel, value, (byte) -128);
	}

	/**
	 * Same as setTabStop2.
	 */
	public void setTabStop3(int value) {
		TextLayout.setLeftMarginStatic(textModel, value, (byte) -128);
	}

	/**
	 * Moves the caret to position, keeping the anchor when select is set and collapsing otherwise,
	 * as extendSelection does.
	 */
	void placeCaret2(int position, boolean select) {
		if (select) {
			setCaretRange(anchorPos * -1731471375, position, -159341069);
		}
		else {
			setCaretRange(position, position, 1959011796);
		}
	}

	public TextLayout getTextModel() {
		return textModel;
	}

	public void clearFocus2() {
		focused = false;
	}

	/**
	 * Same steps as typeCharChecked; insertChar delegates here, and true is returned whether or
	 * not the character was accepted.
	 */
	public boolean typeChar(int value) {
		if (isAllowedChar(this, value, -1372377043)) {
			deleteSelectionIfAny(900252708);
			InsertResult inserted = TextLayout.insertChar(textModel, (char) value, -865702983 * caretPos, 1566750659 * tabWidth, -401793592);
			setCaretRange(inserted.value((short) 8631), inserted.value((short) -1728), -808375695);
			commitEdit(-199956733);
			fireChanged(900291254);
		}
		return true;
	}

	/**
	 * Same steps as typeChar.
	 */
	public boolean typeChar4(int value) {
		if (isAllowedChar(this, value, 1713763042)) {
			deleteSelectionIfAny(900252708);
			InsertResult inserted = TextLayout.insertChar(textModel, (char) value, -865702983 * caretPos, 1566750659 * tabWidth, 188726649);
			setCaretRange(inserted.value((short) 11628), inserted.value((short) -11070), 742593474);
			commitEdit(-199956733);
			fireChanged(-2137492109);
		}
		return true;
	}

	public boolean typeChar2(int value) {
		if (isAllowedChar(this, value, 579774713)) {
			deleteSelectionIfAny(900252708);
			InsertResult inserted = TextLayout.insertChar(textModel, (char) value, 450374184 * caretPos, 1566750659 * tabWidth, -1313361580);
			setCaretRange(inserted.value((short) -1478), inserted.value((short) -16754), 1022231737);
			commitEdit(-199956733);
			fireChanged(-1406148037);
		}
		return true;
	}

	/**
	 * Same steps as typeChar.
	 */
	public boolean typeChar3(int value) {
		if (isAllowedChar(this, value, 211129267)) {
			deleteSelectionIfAny(900252708);
			InsertResult inserted = TextLayout.insertChar(textModel, (char) value, -865702983 * caretPos, 1566750659 * tabWidth, -2064764161);
			setCaretRange(inserted.value((short) 10767), inserted.value((short) 5897), 208511333);
			commitEdit(-199956733);
			fireChanged(1717249429);
		}
		return true;
	}

	/**
	 * Backspace, with the same steps as deleteBefore.
	 */
	public void deleteLine() {
		if (!deleteSelectionIfAny(900252708) && -865702983 * caretPos > 0) {
			int cp = TextLayout.deleteCharAt(textModel, caretPos * -865702983 - 1, 1474223758);
			fireChanged(284282512);
			setCaretRange(cp, cp, -1377266133);
		}
	}

	/**
	 * Moves to the position under the caret's x at the bottom edge of the view.
	 */
	public void moveDown(boolean select) {
		ObjectPair vpos = textModel.rangeOf(0, caretPos * -865702983, 2129996813).positionAt(-1936738502);
		int newPos = TextLayout.lineAtPoint(textModel, ((Integer) vpos.first).intValue(),
				scrollY * 1458974663 + viewX * 1096214605, -1722573636);
		extendSelection(this, newPos, select, 1583560424);
	}

	/**
	 * Same test as isBlinkVisible.
	 */
	public boolean isCaretOnTick2() {
		return isDirtyState(2143397594) && 1452837945 * tickCounter % 60 < 30;
	}

	public static int caretPosOf(DbRowData db) {
		return -865702983 * db.caretPos;
	}

	/**
	 * Moves the caret one line down, stopping at the text end.
	 */
	public void moveRight(boolean select) {
		if (caretPos * -865702983 < textModel.length(1277972250)) {
			int nextPos = textModel.moveIndexVertically(caretPos * -865702983, 1, (byte) 20);
			extendSelection(this, nextPos, select, -399423369);
		}
	}

	/**
	 * Static form of scrollDown: one line height down, bounded by cursorY minus the view height.
	 */
	public static void clampScrollX(DbRowData db) {
		int maxY = Math.max(0, db.textModel.cursorY((byte) 0) - db.viewX * 1096214605);
		db.scrollY = Math.min(maxY, db.scrollY * 1458974663 + db.textModel.getLineHeight(-803204366)) * 934732279;
	}

	/**
	 * Keeps the characters isAllowedChar accepts, in order; an empty input gives an empty string.
	 * Example: under the digits-and-suffix mode "1,5k" becomes "15k".
	 */
	public static String filterText(DbRowData db, String input, byte unused) {
		if (db == null) {
			return db.filterTextAlt(input, unused);
		}
		try {
			StringBuilder result = new StringBuilder(input.length());
			for (int i = 0; i < input.length(); i++) {
				char ch = input.charAt(i);
				if (isAllowedChar(db, ch, -294874974)) {
					if (unused == 2) {
						throw new IllegalStateException();
					}
					result.append(ch);
				}
			}
			return result.toString();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cu(").append(')').toString());
		}
	}

	public void deleteWordAfter() {
		if (!deleteSelectionIfAny(900252708) && 769284743 * caretPos < textModel.length(-1443417670)) {
			int cp = TextLayout.deleteCharAt(textModel, caretPos * -865702983, 1596134321);
			fireChanged(937955156);
			setCaretRange(cp, cp, -1840809679);
		}
	}

	/**
	 * Forward delete of the selection or the character at the caret.
	 */
	public void deleteAfter() {
		if (!deleteSelectionIfAny(900252708) && -865702983 * caretPos < textModel.length(594129970)) {
			int cp = TextLayout.deleteCharAt(textModel, caretPos * -865702983, -663278021);
			fireChanged(-1677574408);
			setCaretRange(cp, cp, 1361872);
		}
	}

	/**
	 * Static form of setMaxWidth: sets the cap and fires a change only if commitEdit cut text.
	 */
	public static boolean setMaxWidthChecked(DbRowData db, int value, byte unused) {
		if (db == null) {
			db.setMaxWidthAlt(value, unused);
		}
		try {
			db.maxWidth = -1144148575 * value;
			if (db.commitEdit(-199956733)) {
				if (unused <= 3) {
					throw new IllegalStateException();
				}
				db.fireChanged(-333610055);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.af(").append(')').toString());
		}
	}

	/**
	 * Static read of textModel's line spacing.
	 */
	public static int getLineSpacingStatic(DbRowData db, int unused) {
		if (db == null) {
			return db.getColumnWidth2(unused);
		}
		try {
			return db.textModel.getLineSpacing(-1441787568);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cf(").append(')').toString());
		}
	}

	/**
	 * Deletes the selection, or else from the caret to the end of its word.
	 */
	public void deleteCharBefore2() {
		if (!deleteSelectionIfAny(900252708) && -865702983 * caretPos < textModel.length(1393571384)) {
			ObjectPair bounds = findWordBounds(-865702983 * caretPos, 1651346068);
			int cp = textModel.deleteRangeTrimmed(caretPos * -865702983, (Integer) bounds.second, 851041652);
			fireChanged(-1794264983);
			setCaretRange(cp, cp, 1435562921);
		}
	}

	/**
	 * Returns the textModel of the row data at index 0 of editor, or null when there is none
	 * there.
	 */
	public static TextLayout getEditorTextModel(Element editor) {
		if (editor == null) {
			editor.getId();
		}
		return editor.getRowData(0) != null ? editor.getRowData(0).textModel : null;
	}

	public void deleteCharAfter() {
		if (!deleteSelectionIfAny(900252708) && -401093461 * caretPos < textModel.length(1915496771)) {
			ObjectPair bounds = findWordBounds(1374207209 * caretPos, 1651346068);
			int cp = textModel.deleteRangeTrimmed(caretPos * -1070983332, (Integer) bounds.second, 98118329);
			fireChanged(-1840649520);
			setCaretRange(cp, cp, 2019472023);
		}
	}

	/**
	 * Same filter as filterText, for this instance.
	 */
	String stripControlChars(String input) {
		StringBuilder result = new StringBuilder(input.length());
		for (int i = 0; i < input.length(); i++) {
			char ch = input.charAt(i);
			if (isAllowedChar(this, ch, -1822320288)) {
				result.append(ch);
			}
		}
		return result.toString();
	}

	/**
	 * Same steps as deleteSelectionIfAny.
	 */
	boolean deleteSelectionCaret() {
		if (!hasSelection(this, -1503134379)) {
			return false;
		}
		int cp = textModel.deleteRangeTrimmed(anchorPos * -1731471375, -865702983 * caretPos, -1772524759);
		fireChanged(-1077163962);
		setCaretRange(cp, cp, -1291403158);
		return true;
	}

	/**
	 * Forwards value to TextLayout.setPaddingStatic for textModel only.
	 */
	public void setTabStopByte(int value, byte unused) {
		try {
			TextLayout.setPaddingStatic(textModel, value, 1852874532);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cr(").append(')').toString());
		}
	}

	/**
	 * Backspace, with the same steps as deleteBefore.
	 */
	public void deleteCharBefore() {
		if (!deleteSelectionIfAny(900252708) && -865702983 * caretPos > 0) {
			int cp = TextLayout.deleteCharAt(textModel, caretPos * -865702983 - 1, -150320785);
			fireChanged(639136061);
			setCaretRange(cp, cp, 2145178864);
		}
	}

	/**
	 * Page down: moves by as many lines as fit in the view (getColumnWidth), only while the caret
	 * is before the text end.
	 */
	public static void moveByCellWidth(DbRowData db, boolean extend, int unused) {
		if (db == null) {
			db.moveByCellWidthAlt(extend, unused);
			return;
		}
		try {
			if (-865702983 * db.caretPos < db.textModel.length(-211355113)) {
				if (unused != 49178) {
					throw new IllegalStateException();
				}
				int colWidth = db.getColumnWidth(1986735247);
				int target = db.textModel.moveIndexVertically(-865702983 * db.caretPos, colWidth, (byte) 54);
				extendSelection(db, target, extend, 1956169944);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bu(").append(')').toString());
		}
	}

	/**
	 * Selects all text: anchor 0 and caret at the end, as selectAll does.
	 */
	public void moveToLineStart() {
		int len = textModel.length(-677239360);
		setCaretRange(0, len, 1993140952);
	}

	/**
	 * Same as moveToLineStart.
	 */
	public void moveToLineStart2() {
		int len = textModel.length(-568439928);
		setCaretRange(0, len, 161638528);
	}

	/**
	 * Same as moveToLineStart.
	 */
	public void moveToLineStart3() {
		int len = textModel.length(-344410851);
		setCaretRange(0, len, -650244712);
	}

	/**
	 * Same rules as setCaretRange: unclamped store without focused, otherwise clamp, reveal a
	 * moved caret and notify listener on change.
	 */
	public boolean setSelection2(int anchor, int caret) {
		if (!isFocusedState(56667098)) {
			anchorPos = anchor * -1081984751;
			caretPos = caret * -1247532407;
			return false;
		}
		if (anchor > textModel.length(-2074710692)) {
			anchor = textModel.length(-419640716);
		}
		if (caret > textModel.length(2142628578)) {
			caret = textModel.length(1313350142);
		}
		boolean changed = anchor != anchorPos * -1731471375 || caret != -865702983 * caretPos;
		anchorPos = anchor * -1081984751;
		if (-865702983 * caretPos != caret) {
			caretPos = -1247532407 * caret;
			tickCounter = 0;
			ensureCaretVisible((byte) -113);
		}
		if (changed && null != listener) {
			listener.onChanged(1140750259);
		}
		return changed;
	}

	public void setIndent(int value) {
		indent = -1316870178 * value;
	}

	/**
	 * Moves to the start of the caret's line.
	 */
	public void moveBy9(boolean select) {
		ObjectPair lineBounds = findLineBounds(caretPos * -865702983, -1186215536);
		int newPos = (Integer) lineBounds.first;
		extendSelection(this, newPos, select, 1320374998);
	}

	/**
	 * Moves to position 0.
	 */
	public void moveToStart2(boolean select) {
		extendSelection(this, 0, select, -1346354275);
	}

	/**
	 * Inserts the clipboard's text at the caret, replacing any selection. Nothing happens when the
	 * clipboard is empty or holds no string flavour.
	 */
	public void paste(Clipboard clipboard, byte unused) {
		try {
			Transferable contents = clipboard.getContents(null);
			if (null != contents) {
				if (unused <= 1) {
					throw new IllegalStateException();
				}
				if (contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
					if (unused <= 1) {
						throw new IllegalStateException();
					}
					try {
						// The text is read and filtered before the selection is deleted, so a
						// failing read leaves the field untouched.
						String text = filterText(this, (String) contents.getTransferData(DataFlavor.stringFlavor), (byte) -8);
						// Deleting the selection first moves the caret to its start, so the pasted
						// text goes where the selection was.
						deleteSelectionIfAny(900252708);
						InsertResult inserted = textModel.insertText(text, caretPos * -865702983, 1566750659 * tabWidth, (byte) -98);
						// The two values from InsertResult become anchor and caret, in that order.
						setCaretRange(inserted.value((short) 26412), inserted.value((short) 1817), -878257805);
						// Pasted text can pass the length or line limit, so commitEdit cuts it
						// back before the change is reported.
						commitEdit(-199956733);
						fireChanged(702810490);
					}
					catch (Exception ex) {
						// unreadable clipboard contents are ignored
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bx(").append(')').toString());
		}
	}

	/**
	 * Moves to the end of the caret's line.
	 */
	public void moveBy7(boolean select) {
		ObjectPair lineBounds = findLineBounds(-865702983 * caretPos, -1972826688);
		int newPos = (Integer) lineBounds.second;
		extendSelection(this, newPos, select, -646696225);
	}

	/**
	 * Width setting of textModel.
	 */
	public int getLength2() {
		return TextLayout.widthOf(textModel, (byte) 1);
	}

	/**
	 * Moves to the end of the text.
	 */
	public void moveBy8(boolean select) {
		extendSelection(this, textModel.length(-668664613), select, -1470784220);
	}

	/**
	 * Moves to the end of the text.
	 */
	public void moveBy6(boolean select) {
		extendSelection(this, textModel.length(-939328731), select, -1357371964);
	}

	/**
	 * Left arrow: with a selection and no select flag, collapses to the left end; otherwise moves
	 * one character left, stopping at 0.
	 */
	public void extendSelectionLeft(boolean select) {
		if (hasSelection(this, -1898072517) && !select) {
			int newPos = Math.min(-1731471375 * anchorPos, -865702983 * caretPos);
			extendSelection(this, newPos, select, -899521034);
		}
		else if (caretPos * -865702983 > 0) {
			int newPos = caretPos * -865702983 - 1;
			extendSelection(this, newPos, select, 1390523543);
		}
	}

	/**
	 * Static read of readOnly.
	 */
	public static boolean isReadOnlyStatic(DbRowData db, int unused) {
		if (db == null) {
			return db.setCaretByDelta(unused);
		}
		try {
			return db.readOnly;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bm(").append(')').toString());
		}
	}

	public void extendSelectionRight(boolean select) {
		if (hasSelection(this, -1367500399) && !select) {
			int newPos = Math.max(anchorPos * -1731471375, -865702983 * caretPos);
			extendSelection(this, newPos, select, 1789206469);
		}
		else if (942890178 * caretPos < textModel.length(-1326386765)) {
			int newPos = 1 + -865702983 * caretPos;
			extendSelection(this, newPos, select, 1387155427);
		}
	}

	/**
	 * Static setter for secondaryListener, the listener fireChanged calls.
	 */
	public static void setListenerStatic(DbRowData db, ClickListener secondary, int unused) {
		if (db == null) {
			db.setListener(secondary, unused);
			return;
		}
		try {
			db.secondaryListener = secondary;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bz(").append(')').toString());
		}
	}

	public void extendSelectionRight3(boolean select) {
		if (hasSelection(this, -982903871) && !select) {
			int newPos = Math.max(anchorPos * -78390961, -865702983 * caretPos);
			extendSelection(this, newPos, select, -1305669647);
		}
		else if (-865702983 * caretPos < textModel.length(1696415031)) {
			int newPos = 1 + -865702983 * caretPos;
			extendSelection(this, newPos, select, 1890404022);
		}
	}

	/**
	 * Offset of the text inside the view, from textModel.offsetX for the view width and offsetY
	 * for the view height. Pointer handlers subtract it before asking lineAtPoint for an index.
	 */
	ObjectPair caretRange(byte unused) {
		try {
			int start = textModel.offsetX(-1629050399 * scrollX, -725806916);
			int end = textModel.offsetY(1096214605 * this.viewX, (byte) -49);
			return new ObjectPair(start, end);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.db(").append(')').toString());
		}
	}

	/**
	 * True only for space (32), newline (10) and tab (9); findWordBounds uses it to split words.
	 */
	boolean isSeparator(int ch, int unused) {
		try {
			if (ch != 32) {
				if (unused >= -751438322) {
					throw new IllegalStateException();
				}
				if (ch != 10) {
					if (unused >= -751438322) {
						throw new IllegalStateException();
					}
					if (ch != 9) {
						return false;
					}
					if (unused >= -751438322) {
						throw new IllegalStateException();
					}
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ci(").append(')').toString());
		}
	}

	/**
	 * Static backspace: the selection, or else the character before the caret.
	 */
	public static void deleteWordBeforeStatic3(DbRowData db) {
		if (db == null) {
			db.getIndent2();
		}
		if (!db.deleteSelectionIfAny(900252708) && -865702983 * db.caretPos > 0) {
			int cp = TextLayout.deleteCharAt(db.textModel, db.caretPos * -865702983 - 1, -1131249740);
			db.fireChanged(317952000);
			db.setCaretRange(cp, cp, 1936017636);
		}
	}

	/**
	 * A selection exists exactly when anchor and caret differ, in either direction.
	 */
	public static boolean hasSelection(DbRowData db, int unused) {
		if (db == null) {
			db.isWhitespace5(unused);
		}
		try {
			boolean selected;
			if (db.anchorPos * -1731471375 != db.caretPos * -865702983) {
				if (unused >= -659655114) {
					throw new IllegalStateException();
				}
				selected = true;
			}
			else {
				selected = false;
			}
			return selected;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cs(").append(')').toString());
		}
	}

	public void moveLeftBy(boolean select) {
		if (caretPos * -158317309 > 0) {
			ObjectPair bounds = findWordBounds(caretPos * 3170866 - 1, 1651346068);
			int newPos = (Integer) bounds.first;
			extendSelection(this, newPos, select, -1227585314);
		}
	}

	/**
	 * Moves to the end of the word found from one past the caret, like moveUp(boolean, byte).
	 */
	public void moveRightOne(boolean select) {
		if (caretPos * -865702983 < textModel.length(-109837727)) {
			ObjectPair bounds = findWordBounds(1 + caretPos * -865702983, 1651346068);
			int newPos = (Integer) bounds.second;
			extendSelection(this, newPos, select, 646085761);
		}
	}

	public void moveLeftBy2(boolean select) {
		if (caretPos * -865702983 > 0) {
			int newPos = textModel.moveIndexVertically(caretPos * -905630977, -1, (byte) 127);
			extendSelection(this, newPos, select, 202004161);
		}
	}

	/**
	 * Moves one line up, as moveLeftOneChar does.
	 */
	public void moveLeftBy3(boolean select) {
		if (caretPos * -865702983 > 0) {
			int newPos = textModel.moveIndexVertically(caretPos * -865702983, -1, (byte) 123);
			extendSelection(this, newPos, select, -774633744);
		}
	}

	/**
	 * Moves one line up, as moveLeftOneChar does.
	 */
	public void moveLeftBy4(boolean select) {
		if (caretPos * -865702983 > 0) {
			int newPos = textModel.moveIndexVertically(caretPos * -865702983, -1, (byte) 45);
			extendSelection(this, newPos, select, -1210865625);
		}
	}

	/**
	 * Shared caret mover for key commands: with select the anchor stays and only the caret moves,
	 * otherwise both go to position. Bounds are left to setCaretRange, which lowers values past
	 * the end.
	 */
	public static void extendSelection(DbRowData db, int position, boolean select, int unused) {
		if (db == null) {
			db.moveCaret(position, select, position);
			return;
		}
		try {
			if (select) {
				db.setCaretRange(db.anchorPos * -1731471375, position, -603274749);
			}
			else {
				db.setCaretRange(position, position, -601478384);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ce(").append(')').toString());
		}
	}

	/**
	 * Same range check as isValidRange.
	 */
	public boolean isCaretInRange2(int min, int max) {
		int valid = 1;
		if (min < 0 || min > 2) {
			valid = 0;
		}
		if (max < 0 || max > 2) {
			valid = 0;
		}
		if (valid != 0) {
			return textModel.setCursorPos(min, max, -1473463414);
		}
		return false;
	}

	ObjectPair caretRange2() {
		int start = textModel.offsetX(295309905 * scrollX, 2087823126);
		int end = textModel.offsetY(1096214605 * this.viewX, (byte) -74);
		return new ObjectPair(start, end);
	}

	/**
	 * Moves up by as many lines as fit in the view, like pageUp, from any position after 0.
	 */
	public void moveWordLeft(boolean select) {
		if (-865702983 * caretPos > 0) {
			int colWidth = getColumnWidth(1611805037);
			int newPos = textModel.moveIndexVertically(caretPos * -865702983, -colWidth, (byte) 112);
			extendSelection(this, newPos, select, 1798754135);
		}
	}

	/**
	 * Same as moveWordLeft.
	 */
	public void moveWordLeft2(boolean select) {
		if (-865702983 * caretPos > 0) {
			int colWidth = getColumnWidth(1480065673);
			int newPos = textModel.moveIndexVertically(caretPos * -865702983, -colWidth, (byte) 37);
			extendSelection(this, newPos, select, -1214953710);
		}
	}

	public void moveWordRight(boolean select) {
		if (76067028 * caretPos < textModel.length(-1752661483)) {
			int colWidth = getColumnWidth(2098362070);
			int newPos = textModel.moveIndexVertically(-865702983 * caretPos, colWidth, (byte) 81);
			extendSelection(this, newPos, select, -1220825227);
		}
	}

	/**
	 * Moves down by as many lines as fit in the view, like pageDown, while the caret is before the
	 * end.
	 */
	public void moveWordRight2(boolean select) {
		if (-865702983 * caretPos < textModel.length(-61977235)) {
			int colWidth = getColumnWidth(2081011408);
			int newPos = textModel.moveIndexVertically(-865702983 * caretPos, colWidth, (byte) 105);
			extendSelection(this, newPos, select, 1778163174);
		}
	}

	/**
	 * Moves one line up, stopping at position 0.
	 */
	public void moveLeftOneChar2(boolean select, int unused) {
		try {
			if (caretPos * -865702983 > 0) {
				if (unused == 829208422) {
					throw new IllegalStateException();
				}
				int newPos = textModel.moveIndexVertically(caretPos * -865702983, -1, (byte) 45);
				extendSelection(this, newPos, select, -1171460267);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bs(").append(')').toString());
		}
	}

	/**
	 * Moves to the position under the caret's x at the top edge of the view.
	 */
	public void moveToCaretLine4(boolean select) {
		ObjectPair vpos = textModel.rangeOf(0, -865702983 * caretPos, 1533509090).positionAt(-1936738502);
		int newPos = TextLayout.lineAtPoint(textModel, ((Integer) vpos.first).intValue(), scrollY * 1458974663, -1133648689);
		extendSelection(this, newPos, select, -146690116);
	}

	/**
	 * Static form of filterText without the error wrapping.
	 */
	public static String stripControlCharsStatic(DbRowData db, String input) {
		if (db == null) {
			return db.stripControlChars(input);
		}
		StringBuilder result = new StringBuilder(input.length());
		for (int i = 0; i < input.length(); i++) {
			char ch = input.charAt(i);
			if (isAllowedChar(db, ch, -1755233355)) {
				result.append(ch);
			}
		}
		return result.toString();
	}

	/**
	 * Same rule as setDirty: dirty turns on only while readOnly is true, and turning it off
	 * collapses the selection onto the caret. setFocused calls this.
	 */
	public boolean setDirtyChecked(boolean enabled, int unused) {
		try {
			boolean nowDirty;
			if (enabled) {
				if (unused == 391220879) {
					throw new IllegalStateException();
				}
				if (readOnly) {
					if (unused == 391220879) {
						throw new IllegalStateException();
					}
					nowDirty = true;
				}
				else {
					nowDirty = false;
				}
			}
			else {
				nowDirty = false;
			}
			boolean changed;
			if (dirty != nowDirty) {
				if (unused == 391220879) {
					throw new IllegalStateException();
				}
				changed = true;
			}
			else {
				changed = false;
			}
			dirty = nowDirty;
			if (!dirty) {
				if (unused == 391220879) {
					throw new IllegalStateException();
				}
				setCaretRange(-865702983 * caretPos, caretPos * -865702983, 1265338528);
			}
			return changed;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ah(").append(')').toString());
		}
	}

	/**
	 * Stores a fixed status value in holder.
	 */
	public static void resetState(SocialManager holder) {
		if (holder == null) {
			holder.beginLoading();
		}
		holder.status = 1545099865;
	}

	/**
	 * Sets both scroll offsets. Without focused it stores them as given and returns false.
	 * Otherwise it clamps each to the content and returns true only if either stored offset
	 * changed.
	 */
	public boolean setScroll(int x, int y, int unused) {
		try {
			if (!isFocusedState(622773824)) {
				if (unused >= -1588112218) {
					throw new IllegalStateException();
				}
				viewLeft = x * 506540881;
				scrollY = 934732279 * y;
				return false;
			}
			int prevLeft = viewLeft * 1043330481;
			int prevTop = scrollY * 1458974663;
			// Horizontal limit: content line width minus view width plus 2, never below 0.
			// Example: line width 500 and view width 200 give 302, so x 400 becomes 302 and x -5
			// becomes 0.
			int maxLeft = Math.max(0, TextLayout.lineWidthOf(textModel, -1904233535) - scrollX * -1629050399 + 2);
			// Vertical limit: cursorY minus view height plus 1, never below 0, so text shorter
			// than the view cannot scroll down.
			int maxTop = Math.max(0, textModel.cursorY((byte) 0) - 1096214605 * viewX + 1);
			viewLeft = Math.max(0, Math.min(maxLeft, x)) * 506540881;
			scrollY = Math.max(0, Math.min(maxTop, y)) * 934732279;
			// Asking for the offsets already stored, or for values that clamp to them, returns
			// false.
			if (1043330481 * viewLeft == prevLeft) {
				if (unused >= -1588112218) {
					throw new IllegalStateException();
				}
				if (prevTop == scrollY * 1458974663) {
					return false;
				}
				if (unused >= -1588112218) {
					throw new IllegalStateException();
				}
			}
			return true;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ab(").append(')').toString());
		}
	}

	/**
	 * Moves to the position under the caret's x at the bottom edge of the view.
	 */
	public void moveToCaretLine5(boolean select) {
		ObjectPair vpos = textModel.rangeOf(0, caretPos * -865702983, 1207182567).positionAt(-1936738502);
		int newPos = TextLayout.lineAtPoint(textModel, ((Integer) vpos.first).intValue(),
				scrollY * 1458974663 + viewX * 1096214605, -275672360);
		extendSelection(this, newPos, select, 450370217);
	}

	/**
	 * Moves to the end of the text.
	 */
	public void moveBy3Alt(boolean select) {
		extendSelection(this, textModel.length(653888918), select, 48182286);
	}

	/**
	 * Same as cut: copy then delete, and nothing at all without a selection.
	 */
	public void cut2(Clipboard clipboard) {
		if (hasSelection(this, -1100619686)) {
			copySelection(clipboard, 1085416209);
			deleteSelectionIfAny(900252708);
		}
	}

	/**
	 * Handles a pointer press at view coordinates (x, y). word and extend choose word selection,
	 * extension from lastCaret, or both; a plain press places the caret or, repeated at the same
	 * spot within the multi-click window, selects a word and then a line.
	 */
	public void mouseDown(int x, int y, boolean word, boolean extend) {
		int target;
		// Without focused the press cannot be hit-tested, so it maps to position 0.
		if (!focused) {
			target = 0;
		}
		else {
			int px = x + 1043330481 * viewLeft;
			int py = y + 1458974663 * scrollY;
			ObjectPair offset = caretRange((byte) 9);
			target = TextLayout.lineAtPoint(textModel, px - ((Integer) offset.first).intValue(), py - ((Integer) offset.second).intValue(), 309935750);
		}
		// word with extend spans from the word at lastCaret to the word under the pointer.
		if (word && extend) {
			mode = -1920311523;
			ObjectPair bounds = findWordBounds(target, 1651346068);
			setSelectionRange(findWordBounds(-1077639707 * lastCaret, 1651346068), bounds, -852161878);
		}
		else if (word) {
			mode = -1920311523;
			ObjectPair bounds = findWordBounds(target, 1651346068);
			setCaretRange((Integer) bounds.first, (Integer) bounds.second, 687531478);
			lastCaret = ((Integer) bounds.first).intValue() * -1059115027;
		}
		else if (extend) {
			setCaretRange(lastCaret * -1077639707, target, -94580215);
		}
		else {
			// A repeat press on the base within the window: with nothing selected it selects the
			// word, and with the word already selected it selects the line. lastCaret stays as the
			// base.
			if (pendingSteps * -1533737313 > 0 && target == lastCaret * -1077639707) {
				if (-865702983 * caretPos == anchorPos * -1731471375) {
					mode = -1920311523;
					ObjectPair bounds = findWordBounds(target, 1651346068);
					setCaretRange((Integer) bounds.first, (Integer) bounds.second, -1709958639);
				}
				else {
					mode = 454344250;
					ObjectPair bounds = findLineBounds(target, 414013146);
					setCaretRange((Integer) bounds.first, (Integer) bounds.second, -1409751125);
				}
			}
			else {
				// A plain press collapses the caret at the target and makes it the new base.
				mode = 0;
				setCaretRange(target, target, -677147307);
				lastCaret = target * -1059115027;
			}
			// Every press without word or extend re-arms the window, so a third press soon after
			// the second can reach the line case.
			pendingSteps = 1743264108;
		}
	}

	public boolean isFocusedState(int unused) {
		try {
			return focused;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cj(").append(')').toString());
		}
	}

	/**
	 * Same steps as replaceText.
	 */
	public boolean replaceTextChecked(String text, byte unused) {
		try {
			if (!TextLayout.textOf(textModel, -1410618998).equals(text)) {
				if (unused != 1) {
					throw new IllegalStateException();
				}
				String filtered = filterText(this, text, (byte) -17);
				textModel.setText(filtered, 1878402259);
				setCaretRange(-1731471375 * anchorPos, caretPos * -865702983, -243799908);
				setScroll(1043330481 * viewLeft, scrollY * 1458974663, -1641937010);
				commitEdit(-199956733);
				fireChanged(1404921442);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.az(").append(')').toString());
		}
	}

	/**
	 * Filter for typing, pasting and setLastKey, chosen by the mode held in lastKey: 1 uses
	 * ArchiveIndex.isAlpha, 2 CharPredicates.isAlphaNumeric, 3 CharFilter.isDigit, 4 digits plus
	 * the letters k, m and b in either case. Any other mode, 0 included, accepts every character.
	 */
	public static boolean isAllowedChar(DbRowData db, int value, int unused) {
		if (db == null) {
			return db.isAllowed(value, value);
		}
		try {
			switch (db.lastKey * -625541177) {
				case 1:
					return ArchiveIndex.isAlpha((char) value, (byte) 62);
				case 2:
					return CharPredicates.isAlphaNumeric((char) value, -643816266);
				case 3:
					return CharFilter.isDigit((char) value, 470224422);
				case 4: {
					// digits plus k/m/b magnitude suffixes
					char ch = (char) value;
					if (CharFilter.isDigit(ch, 11289999)) {
						if (unused == -4282453) {
							throw new IllegalStateException();
						}
						return true;
					}
					// Example for mode 4: '7', 'k' and 'B' pass, while 'x' and '.' are rejected.
					if (ch != 'k') {
						if (unused == -4282453) {
							throw new IllegalStateException();
						}
						if ('K' != ch && ch != 'm') {
							if (unused == -4282453) {
								throw new IllegalStateException();
							}
							if ('M' != ch) {
								if (unused == -4282453) {
									throw new IllegalStateException();
								}
								if (ch != 'b' && 'B' != ch) {
									return false;
								}
							}
						}
					}
					return true;
				}
				default:
					return true;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ds(").append(')').toString());
		}
	}

	/**
	 * Same as copySelection: an empty selection leaves the clipboard alone.
	 */
	public void copyTo(Clipboard clipboard) {
		TextRange selection = textModel.rangeOf(anchorPos * -1731471375, -865702983 * caretPos, 1433777306);
		if (!selection.isEmpty(2060089603)) {
			String text = selection.getText(-1173138189);
			if (!text.isEmpty()) {
				clipboard.setContents(new StringSelection(text), null);
			}
		}
	}

	/**
	 * Same as copySelection.
	 */
	public void copyTo2(Clipboard clipboard) {
		TextRange selection = textModel.rangeOf(anchorPos * -1731471375, -865702983 * caretPos, 1913930851);
		if (!selection.isEmpty(1825002357)) {
			String text = selection.getText(-1173138189);
			if (!text.isEmpty()) {
				clipboard.setContents(new StringSelection(text), null);
			}
		}
	}

	/**
	 * Same as copySelection.
	 */
	public void copyTo3(Clipboard clipboard) {
		TextRange selection = textModel.rangeOf(anchorPos * -1731471375, -865702983 * caretPos, 1783901362);
		if (!selection.isEmpty(2077896412)) {
			String text = selection.getText(-1173138189);
			if (!text.isEmpty()) {
				clipboard.setContents(new StringSelection(text), null);
			}
		}
	}

	/**
	 * Same rules as setCaretRange.
	 */
	public boolean setSelection(int anchor, int caret) {
		if (!isFocusedState(-1449261663)) {
			anchorPos = anchor * -1081984751;
			caretPos = caret * -1247532407;
			return false;
		}
		if (anchor > textModel.length(1216528131)) {
			anchor = textModel.length(-2028905996);
		}
		if (caret > textModel.length(1521029)) {
			caret = textModel.length(-349345886);
		}
		boolean changed = anchor != anchorPos * -1731471375 || caret != -865702983 * caretPos;
		anchorPos = anchor * -1081984751;
		if (-865702983 * caretPos != caret) {
			caretPos = -1247532407 * caret;
			tickCounter = 0;
			ensureCaretVisible((byte) 45);
		}
		if (changed && null != listener) {
			listener.onChanged(1546046725);
		}
		return changed;
	}

	/**
	 * Moves to the position under the caret's x at the top edge of the view.
	 */
	public void moveToCaretLine5Alt(boolean select) {
		ObjectPair vpos = textModel.rangeOf(0, -865702983 * caretPos, 1948395254).positionAt(-1936738502);
		int newPos = TextLayout.lineAtPoint(textModel, ((Integer) vpos.first).intValue(), scrollY * 1458974663, -1457444975);
		extendSelection(this, newPos, select, -84852252);
	}

	/**
	 * Same steps as paste: filter, replace the selection, insert at the caret, enforce limits and
	 * fire a change.
	 */
	public void paste2(Clipboard clipboard) {
		Transferable contents = clipboard.getContents(null);
		if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
				String text = filterText(this, (String) contents.getTransferData(DataFlavor.stringFlavor), (byte) -69);
				deleteSelectionIfAny(900252708);
				InsertResult inserted = textModel.insertText(text, caretPos * -865702983, 1566750659 * tabWidth, (byte) -14);
				setCaretRange(inserted.value((short) 22082), inserted.value((short) -16775), 765620043);
				commitEdit(-199956733);
				fireChanged(-906904789);
			}
			catch (Exception ex) {
				// unreadable clipboard contents are ignored
			}
		}
	}

	/**
	 * Same steps as paste.
	 */
	public void pasteFrom(Clipboard clipboard) {
		Transferable contents = clipboard.getContents(null);
		if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
				String text = filterText(this, (String) contents.getTransferData(DataFlavor.stringFlavor), (byte) -11);
				deleteSelectionIfAny(900252708);
				InsertResult inserted = textModel.insertText(text, caretPos * -865702983, 1566750659 * tabWidth, (byte) -28);
				setCaretRange(inserted.value((short) 20452), inserted.value((short) 22334), 708498659);
				commitEdit(-199956733);
				fireChanged(-977738771);
			}
			catch (Exception ex) {
				// unreadable clipboard contents are ignored
			}
		}
	}

	/**
	 * Same as scrollDown.
	 */
	public void scrollDown2() {
		scrollY = Math.min(Math.max(0, textModel.cursorY((byte) 0) - viewX * 1096214605),
			(scrollY * 1458974663) + textModel.getLineHeight(89702866)) * 934732279;
	}

	public void scrollDown3() {
		scrollY = Math.min(Math.max(0, textModel.cursorY((byte) 0) - viewX * -1595778532),
			(scrollY * 1458974663) + textModel.getLineHeight(1579751830)) * 934732279;
	}

	public int getIndent3() {
		return indent * -1467696417;
	}

	/**
	 * Tells secondaryListener, when set, that the text changed. Edits call it every time; limit
	 * setters call it only when commitEdit cut something.
	 */
	void fireChanged(int unused) {
		try {
			if (null != secondaryListener) {
				if (unused == -1998011421) {
					throw new IllegalStateException();
				}
				secondaryListener.onChanged(1260141342);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.dc(").append(')').toString());
		}
	}

	/**
	 * Same drag mapping as dragTo, run only when focused and dirty are both set.
	 */
	public void paintCaret(int x, int y, int unused) {
		try {
			if (focused) {
				if (unused >= -2043617614) {
					throw new IllegalStateException();
				}
				if (isDirtyState(2111703868)) {
					if (unused >= -2043617614) {
						return;
					}
					int px = x + 1043330481 * viewLeft;
					int py = y + 1458974663 * scrollY;
					ObjectPair offset = caretRange((byte) -59);
					int target = TextLayout.lineAtPoint(textModel, px - ((Integer) offset.first).intValue(), py - ((Integer) offset.second).intValue(), 812742184);
					switch (1875335989 * mode) {
						case 0:
							setCaretRange(anchorPos * -1731471375, target, -1148532566);
							break;
						case 1:
							setSelectionRange(findWordBounds(-1077639707 * lastCaret, 1651346068), findWordBounds(target, 1651346068), -852161878);
							break;
						case 2:
							setSelectionRange(findLineBounds(lastCaret * -1077639707, -8120063), findLineBounds(target, -1503845327), -852161878);
							break;
						default:
							break;
					}
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bc(").append(')').toString());
		}
	}

	/**
	 * Static copy of findLineBounds for an explicit instance.
	 */
	public static ObjectPair findLineBoundsStatic(DbRowData db, int position) {
		int len = db.textModel.length(-1893643416);
		int start = 0;
		int end = len;
		for (int i = position; i > 0; i--) {
			if (TextLayout.charAt(db.textModel, i - 1, -1200681579).character == '\n') {
				start = i;
				break;
			}
		}
		for (int i = position; i < len; i++) {
			if (TextLayout.charAt(db.textModel, i, -1200681579).character == '\n') {
				end = i;
				break;
			}
		}
		return new ObjectPair(start, end);
	}

	/**
	 * Selected range in stored order, like getSelection.
	 */
	public TextRange getSelectionRange2() {
		return textModel.rangeOf(-1731471375 * anchorPos, -865702983 * caretPos, 1799661987);
	}

	/**
	 * Same as getSelectionRange2.
	 */
	public TextRange getSelectionRange3() {
		return textModel.rangeOf(-1731471375 * anchorPos, -865702983 * caretPos, 1870551734);
	}

	/**
	 * Same as getSelectionRange2.
	 */
	public TextRange getSelectionRange() {
		return textModel.rangeOf(-1731471375 * anchorPos, -865702983 * caretPos, 862773219);
	}

	// Quicksort on keys, moving values along; ties alternate sides by index parity.
	public static void quickSort(long[] keys, Object[] values, int low, int high, int unused) {
		try {
			// A range of zero or one element ends the recursion.
			if (low < high) {
				int mid = (low + high) / 2;
				int store = low;
				// The middle element is the pivot and is swapped to high, so the partition loop
				// can run from low to high - 1; values move with their keys at every swap.
				long pivot = keys[mid];
				keys[mid] = keys[high];
				keys[high] = pivot;
				Object pivotValue = values[mid];
				values[mid] = values[high];
				values[high] = pivotValue;
				int tieBreak;
				// With tieBreak 1, a key equal to the pivot goes left at odd indices, since key <
				// pivot + 1. For pivot Long.MAX_VALUE, adding 1 would overflow to Long.MIN_VALUE,
				// so the tie rule is turned off.
				if (Long.MAX_VALUE == pivot) {
					if (unused != 578448249) {
						throw new IllegalStateException();
					}
					tieBreak = 0;
				}
				else {
					tieBreak = 1;
				}
				// Example: keys {3, 1, 2} over 0 to 2. Pivot 1 moves to the end, giving {3, 2, 1};
				// neither 3 nor 2 is below 1 + (i & 1), so store stays 0 and the pivot lands at 0,
				// giving {1, 2, 3}.
				for (int i = low; i < high; i++) {
					if (unused != 578448249) {
						throw new IllegalStateException();
					}
					if (keys[i] < (i & tieBreak) + pivot) {
						if (unused != 578448249) {
							throw new IllegalStateException();
						}
						long key = keys[i];
						keys[i] = keys[store];
						keys[store] = key;
						Object value = values[i];
						values[i] = values[store];
						values[store++] = value;
					}
				}
				// Puts the pivot at store, between the smaller keys and the rest, then sorts each
				// side without it.
				keys[high] = keys[store];
				keys[store] = pivot;
				values[high] = values[store];
				values[store] = pivotValue;
				quickSort(keys, values, low, store - 1, 578448249);
				quickSort(keys, values, 1 + store, high, 578448249);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.as(").append(')').toString());
		}
	}

	public boolean isDirty3() {
		return dirty;
	}

	/**
	 * Same steps as attachFont.
	 */
	boolean attachFont3(TextFont font) {
		boolean changed = !focused;
		TextLayout.setFont(textModel, font, -790784605);
		TextLayout.setFont(mirrorModel, font, -790784605);
		focused = true;
		boolean result = changed | setScroll(viewLeft * 1043330481, scrollY * 1458974663, -2085626780)
				| setCaretRange(-1731471375 * anchorPos, caretPos * -865702983, 1852737861);
		if (commitEdit(-199956733)) {
			fireChanged(1165444264);
			result = true;
		}
		return result;
	}

	/**
	 * Same as cut.
	 */
	public void cut3(Clipboard clipboard) {
		if (hasSelection(this, -1523132863)) {
			copySelection(clipboard, 1085416209);
			deleteSelectionIfAny(900252708);
		}
	}

	/**
	 * Same test as isBlinkVisible.
	 */
	public boolean isCaretOnTick() {
		return isDirtyState(1790388284) && 1452837945 * tickCounter % 60 < 30;
	}

	public void moveBy10(boolean select) {
		if (caretPos * -611386807 > 0) {
			ObjectPair wordBounds = findWordBounds(caretPos * 1972013021 - 1, 1651346068);
			int newPos = (Integer) wordBounds.first;
			extendSelection(this, newPos, select, -540905740);
		}
	}

	public static boolean isReadOnly2(DbRowData db) {
		return db.readOnly;
	}

	public int getCaretPos() {
		return -865702983 * caretPos;
	}

	public int getCaretPos3() {
		return -865702983 * caretPos;
	}

	/**
	 * Sets the width of both layouts, a negative length standing for Integer.MAX_VALUE, and
	 * enforces the limits again. Returns true if the width differs from textModel's old setting or
	 * text was cut.
	 */
	public boolean selectAllOfLength(int length) {
		if (length < 0) {
			length = Integer.MAX_VALUE;
		}
		boolean changed = length != TextLayout.widthOf(textModel, (byte) 1);
		textModel.setWidth(length, (short) 7710);
		mirrorModel.setWidth(length, (short) 22503);
		if (commitEdit(-199956733)) {
			fireChanged(357391241);
			changed = true;
		}
		return changed;
	}

	public static void setCaretSelectionStatic(DbRowData db, int position, boolean select) {
		if (db == null) {
			db.deleteWordBefore();
			return;
		}
		if (select) {
			db.setCaretRange(db.anchorPos * 1655412507, position, -1061371689);
		}
		else {
			db.setCaretRange(position, position, -1124505852);
		}
	}

	public int getAnchorPos() {
		return -1731471375 * anchorPos;
	}

	public int getAnchorPos2() {
		return -1731471375 * anchorPos;
	}

	/**
	 * Reports focused, the flag the attachFont methods set; isFocused reports dirty instead.
	 */
	public boolean isFocusedNow() {
		return focused;
	}

	public int getLength3() {
		return TextLayout.widthOf(textModel, (byte) 1);
	}

	public int getViewLeft() {
		return 1043330481 * viewLeft;
	}

	public int getViewY() {
		return scrollY * 1458974663;
	}

	public int getViewY2() {
		return scrollY * 1458974663;
	}

	public int getLength6() {
		return TextLayout.widthOf(textModel, (byte) 1);
	}

	/**
	 * Same gesture rules as mouseDown.
	 */
	public void mouseDown2(int x, int y, boolean word, boolean extend) {
		int target;
		if (!focused) {
			target = 0;
		}
		else {
			int px = x + 1043330481 * viewLeft;
			int py = y + 1458974663 * scrollY;
			ObjectPair offset = caretRange((byte) -24);
			target = TextLayout.lineAtPoint(textModel, px - ((Integer) offset.first).intValue(), py - ((Integer) offset.second).intValue(), 1569258798);
		}
		if (word && extend) {
			mode = -1920311523;
			ObjectPair bounds = findWordBounds(target, 1651346068);
			setSelectionRange(findWordBounds(-1077639707 * lastCaret, 1651346068), bounds, -852161878);
		}
		else if (word) {
			mode = -1920311523;
			ObjectPair bounds = findWordBounds(target, 1651346068);
			setCaretRange((Integer) bounds.first, (Integer) bounds.second, -919957568);
			lastCaret = ((Integer) bounds.first).intValue() * -1059115027;
		}
		else if (extend) {
			setCaretRange(lastCaret * -1077639707, target, -127729978);
		}
		else {
			if (pendingSteps * -1533737313 > 0 && target == lastCaret * -1077639707) {
				if (-865702983 * caretPos == anchorPos * -1731471375) {
					mode = -1920311523;
					ObjectPair bounds = findWordBounds(target, 1651346068);
					setCaretRange((Integer) bounds.first, (Integer) bounds.second, -1808886911);
				}
				else {
					mode = 454344250;
					ObjectPair bounds = findLineBounds(target, 1920367977);
					setCaretRange((Integer) bounds.first, (Integer) bounds.second, -22867409);
				}
			}
			else {
				mode = 0;
				setCaretRange(target, target, 1752440691);
				lastCaret = target * -1059115027;
			}
			pendingSteps = -722037177;
		}
	}

	/**
	 * Same as setLimit.
	 */
	public boolean setLimit2(int value) {
		textModel.setLimit(value, 887046628);
		if (commitEdit(-199956733)) {
			fireChanged(-1063784142);
			return true;
		}
		return false;
	}

	public int getLength7() {
		return TextLayout.widthOf(textModel, (byte) 1);
	}

	public void moveBy2Alt(boolean select) {
		extendSelection(this, 0, select, -288447356);
	}

	/**
	 * Static form of pasteFrom for an explicit instance.
	 */
	public static void pasteFromStatic(DbRowData db, Clipboard clipboard) {
		if (db == null) {
			db.getIndent2();
		}
		Transferable contents = clipboard.getContents(null);
		if (null != contents && contents.isDataFlavorSupported(DataFlavor.stringFlavor)) {
			try {
				String text = filterText(db, (String) contents.getTransferData(DataFlavor.stringFlavor), (byte) -50);
				db.deleteSelectionIfAny(900252708);
				InsertResult result = db.textModel.insertText(text, db.caretPos * -865702983, 1566750659 * db.tabWidth, (byte) -88);
				db.setCaretRange(result.value((short) 5947), result.value((short) 2127), -191588827);
				db.commitEdit(-199956733);
				db.fireChanged(388068327);
			}
			catch (Exception ignored) {
				// unreadable clipboard contents are ignored
			}
		}
	}

	/**
	 * Same layout setting as getLineCount.
	 */
	public int getLineCountValue() {
		return textModel.getLineCount((byte) 104);
	}

	/**
	 * Forwards value to textModel's flags; mirrorModel keeps the flags the constructor gave it.
	 */
	public void setFlags(int value, byte unused) {
		try {
			textModel.setFlags(value, (byte) 49);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.co(").append(')').toString());
		}
	}

	public int getCaretPos2() {
		return indent * -1467696417;
	}

	public int getIndent4() {
		return indent * -155724361;
	}

	/**
	 * Gives both layouts the font and sets focused, then re-stores the scroll offsets and
	 * selection so they are clamped to the text as now measured, and enforces the limits. Returns
	 * true on the first attach or if any of those steps changed something.
	 */
	boolean attachFont(TextFont font, byte unused) {
		try {
			boolean changed;
			if (!focused) {
				if (unused <= 13) {
					throw new IllegalStateException();
				}
				changed = true;
			}
			else {
				changed = false;
			}
			// Both layouts get the font, so textModel and mirrorModel measure text alike.
			TextLayout.setFont(textModel, font, -790784605);
			TextLayout.setFont(mirrorModel, font, -790784605);
			// focused must be set before setScroll and setCaretRange run, because only then do
			// they clamp to the text rather than just store values.
			focused = true;
			// The | operator runs setScroll and setCaretRange whatever changed already holds.
			boolean result = changed | setScroll(viewLeft * 1043330481, scrollY * 1458974663, -1919821733)
					| setCaretRange(-1731471375 * anchorPos, caretPos * -865702983, 147007160);
			// A new font can change line breaks, so the line limit is checked again.
			if (commitEdit(-199956733)) {
				if (unused <= 13) {
					throw new IllegalStateException();
				}
				fireChanged(91038650);
				result = true;
			}
			return result;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ap(").append(')').toString());
		}
	}

	/**
	 * Line spacing of textModel.
	 */
	public int getLength4() {
		return textModel.getLineSpacing(-1441787568);
	}

	public void setIndent2(int value) {
		indent = -1173784665 * value;
	}

	/**
	 * Static form of mouseDown: same hit test and gesture rules, with the repeat-press test split
	 * into nested checks.
	 */
	public static void updateSelection(DbRowData db, int x, int y, boolean word, boolean extend, int unused) {
		if (db == null) {
			db.updateSelectionAlt(x, x, word, word, x);
			return;
		}
		try {
			int target;
			if (!db.focused) {
				if (unused >= -1348326374) {
					return;
				}
				target = 0;
			}
			else {
				int px = x + 1043330481 * db.viewLeft;
				int py = y + 1458974663 * db.scrollY;
				ObjectPair offset = db.caretRange((byte) 114);
				target = TextLayout.lineAtPoint(db.textModel, px - ((Integer) offset.first).intValue(), py - ((Integer) offset.second).intValue(), -431855603);
			}
			if (word) {
				if (unused >= -1348326374) {
					throw new IllegalStateException();
				}
				if (extend) {
					if (unused >= -1348326374) {
						throw new IllegalStateException();
					}
					db.mode = -1920311523;
					ObjectPair range = db.findWordBounds(target, 1651346068);
					db.setSelectionRange(db.findWordBounds(-1077639707 * db.lastCaret, 1651346068), range, -852161878);
					return;
				}
			}
			if (word) {
				if (unused >= -1348326374) {
					throw new IllegalStateException();
				}
				db.mode = -1920311523;
				ObjectPair range = db.findWordBounds(target, 1651346068);
				db.setCaretRange((Integer) range.first, (Integer) range.second, 1089748481);
				db.lastCaret = ((Integer) range.first).intValue() * -1059115027;
			}
			else if (extend) {
				if (unused >= -1348326374) {
					throw new IllegalStateException();
				}
				db.setCaretRange(db.lastCaret * -1077639707, target, 837571497);
			}
			else {
				// Within the window, a press away from the base still falls through to a plain
				// caret placement below.
				if (db.pendingSteps * -1533737313 > 0) {
					if (unused >= -1348326374) {
						return;
					}
					if (target == db.lastCaret * -1077639707) {
						if (unused >= -1348326374) {
							throw new IllegalStateException();
						}
						if (-865702983 * db.caretPos == db.anchorPos * -1731471375) {
							if (unused >= -1348326374) {
								throw new IllegalStateException();
							}
							db.mode = -1920311523;
							ObjectPair range = db.findWordBounds(target, 1651346068);
							db.setCaretRange((Integer) range.first, (Integer) range.second, -1302136049);
						}
						else {
							db.mode = 454344250;
							ObjectPair range = db.findLineBounds(target, -1659233142);
							db.setCaretRange((Integer) range.first, (Integer) range.second, -981914287);
						}
					}
					else {
						db.mode = 0;
						db.setCaretRange(target, target, -1700527735);
						db.lastCaret = target * -1059115027;
					}
				}
				else {
					db.mode = 0;
					db.setCaretRange(target, target, -1700527735);
					db.lastCaret = target * -1059115027;
				}
				db.pendingSteps = -722037177;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bq(").append(')').toString());
		}
	}

	/**
	 * Filter mode that isAllowedChar switches on.
	 */
	public int getLastKey() {
		return -625541177 * lastKey;
	}

	/**
	 * Sets listener, the one setCaretRange notifies about selection changes.
	 */
	public void setPrimaryListener(ClickListener primary, int unused) {
		try {
			this.listener = primary;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bb(").append(')').toString());
		}
	}

	/**
	 * Line spacing of textModel.
	 */
	public int getLength5() {
		return textModel.getLineSpacing(-1441787568);
	}

	/**
	 * Forwards value to TextLayout.setPaddingStatic for textModel, like setTabStopByte.
	 */
	public void setTabStop4(int value) {
		TextLayout.setPaddingStatic(textModel, value, 1563266309);
	}

	boolean hasSelectionChangeB() {
		return anchorPos * -1731471375 != caretPos * -1389005780;
	}

	/**
	 * Static form of mouseDown with the same gesture rules.
	 */
	public static void updateSelection2(DbRowData db, int x, int y, boolean word, boolean extend) {
		if (db == null) {
			db.typeChar4(x);
		}
		int target;
		if (!db.focused) {
			target = 0;
		}
		else {
			int px = x + 1043330481 * db.viewLeft;
			int py = y + 1458974663 * db.scrollY;
			ObjectPair offset = db.caretRange((byte) 50);
			target = TextLayout.lineAtPoint(db.textModel, px - ((Integer) offset.first).intValue(), py - ((Integer) offset.second).intValue(), -116601923);
		}
		if (word && extend) {
			db.mode = -1920311523;
			ObjectPair range = db.findWordBounds(target, 1651346068);
			db.setSelectionRange(db.findWordBounds(-1077639707 * db.lastCaret, 1651346068), range, -852161878);
		}
		else if (word) {
			db.mode = -1920311523;
			ObjectPair range = db.findWordBounds(target, 1651346068);
			db.setCaretRange((Integer) range.first, (Integer) range.second, 1822445975);
			db.lastCaret = ((Integer) range.first).intValue() * -1059115027;
		}
		else if (extend) {
			db.setCaretRange(db.lastCaret * -1077639707, target, -1182136450);
		}
		else {
			if (db.pendingSteps * -1533737313 > 0 && target == db.lastCaret * -1077639707) {
				if (-865702983 * db.caretPos == db.anchorPos * -1731471375) {
					db.mode = -1920311523;
					ObjectPair range = db.findWordBounds(target, 1651346068);
					db.setCaretRange((Integer) range.first, (Integer) range.second, -562251828);
				}
				else {
					db.mode = 454344250;
					ObjectPair range = db.findLineBounds(target, -807738612);
					db.setCaretRange((Integer) range.first, (Integer) range.second, 803355645);
				}
			}
			else {
				db.mode = 0;
				db.setCaretRange(target, target, -1627565066);
				db.lastCaret = target * -1059115027;
			}
			db.pendingSteps = -722037177;
		}
	}

	/**
	 * Same clamping as setScroll, returning whether either offset changed.
	 */
	public boolean setSelectionBounds(int x, int y) {
		if (!isFocusedState(-1903882984)) {
			viewLeft = x * 506540881;
			scrollY = 934732279 * y;
			return false;
		}
		int prevLeft = viewLeft * 1043330481;
		int prevTop = scrollY * 1458974663;
		int maxLeft = Math.max(0, TextLayout.lineWidthOf(textModel, 480088066) - scrollX * -1629050399 + 2);
		int maxTop = Math.max(0, textModel.cursorY((byte) 0) - 1096214605 * viewX + 1);
		viewLeft = Math.max(0, Math.min(maxLeft, x)) * 506540881;
		scrollY = Math.max(0, Math.min(maxTop, y)) * 934732279;
		return 1043330481 * viewLeft != prevLeft || prevTop != scrollY * 1458974663;
	}

	/**
	 * Same as setLimit.
	 */
	public boolean setLimit3(int value) {
		textModel.setLimit(value, 242492692);
		if (commitEdit(-199956733)) {
			fireChanged(-227258127);
			return true;
		}
		return false;
	}

	/**
	 * Same ordering as sortRange2.
	 */
	void setSelectionRange2(ObjectPair anchor, ObjectPair caret) {
		if (((Integer) caret.first).intValue() < ((Integer) anchor.first).intValue()) {
			setCaretRange((Integer) anchor.second, (Integer) caret.first, 1992347680);
		}
		else {
			setCaretRange((Integer) anchor.first, (Integer) caret.second, -665727046);
		}
	}

	/**
	 * Same steps as commitEdit: cut to the length cap and line limit, then clamp the selection.
	 */
	boolean hasSelectionChange2() {
		if (!isFocusedState(-1234733202)) {
			return false;
		}
		boolean changed = false;
		if (textModel.length(-1503891597) > maxWidth * -1838582175) {
			textModel.deleteRangeTrimmed(-1838582175 * maxWidth, textModel.length(1747559839), -778334343);
			changed = true;
		}
		int maxLines = getLineCount(1139298620);
		if (textModel.cursorLineIndex(-2142892622) > maxLines) {
			int cutPos = textModel.moveIndexVertically(0, maxLines, (byte) 2) - 1;
			textModel.deleteRangeTrimmed(cutPos, textModel.length(1483726411), -1947168613);
			changed = true;
		}
		if (changed) {
			int newCaret = caretPos * -865702983;
			int newAnchor = -1731471375 * anchorPos;
			int totalLen = textModel.length(-1368443945);
			if (-865702983 * caretPos > totalLen) {
				newCaret = totalLen;
			}
			if (anchorPos * -1731471375 > totalLen) {
				newAnchor = totalLen;
			}
			setCaretRange(newAnchor, newCaret, -1114867404);
		}
		return changed;
	}

	/**
	 * Same as placeCaret2.
	 */
	void placeCaret3(int position, boolean select) {
		if (select) {
			setCaretRange(anchorPos * -1731471375, position, -568369610);
		}
		else {
			setCaretRange(position, position, 860657863);
		}
	}

	/**
	 * Right arrow, with the same rules as moveLeftOne.
	 */
	public void extendSelectionRight2(boolean select) {
		if (hasSelection(this, -1863369235) && !select) {
			int newPos = Math.max(anchorPos * -1731471375, -865702983 * caretPos);
			extendSelection(this, newPos, select, -207739528);
		}
		else if (-865702983 * caretPos < textModel.length(2099416573)) {
			int newPos = 1 + -865702983 * caretPos;
			extendSelection(this, newPos, select, 2030531035);
		}
	}

	/**
	 * Left arrow: collapse to the left end of a selection when not selecting, otherwise one
	 * character left, stopping at 0.
	 */
	public void extendSelectionLeft2(boolean select, byte unused) {
		try {
			if (hasSelection(this, -2145195016) && !select) {
				if (unused >= 0) {
					throw new IllegalStateException();
				}
				extendSelection(this, Math.min(-1731471375 * anchorPos, -865702983 * caretPos), select, 579239997);
			}
			else if (caretPos * -865702983 > 0) {
				if (unused >= 0) {
					throw new IllegalStateException();
				}
				extendSelection(this, caretPos * -865702983 - 1, select, 1227036541);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.be(").append(')').toString());
		}
	}

	/**
	 * Same as placeCaret2.
	 */
	void placeCaret4(int position, boolean select) {
		if (select) {
			setCaretRange(anchorPos * -1731471375, position, 1367909172);
		}
		else {
			setCaretRange(position, position, -1561224447);
		}
	}

	/**
	 * Scrolls up by one line height, not past 0. Example: line height 12 and offset 5 give 0.
	 */
	public void scrollUp(int unused) {
		try {
			scrollY = Math.max(0, scrollY * 1458974663 - textModel.getLineHeight(-516673095)) * 934732279;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bd(").append(')').toString());
		}
	}

	void ensureCaretVisible2() {
		ObjectPair vpos = textModel.rangeOf(0, caretPos * -865702983, 1918922521).positionAt(-1936738502);
		int lineH = textModel.getLineHeight(-820665595);
		int left = ((Integer) vpos.first).intValue() - 10;
		int right = left + 20;
		int top = ((Integer) vpos.second).intValue() - 3;
		int bottom = 6 + top + lineH;
		int viewLeftPx = 1043330481 * viewLeft;
		int viewRight = scrollX * -1629050399 + viewLeftPx;
		int viewTop = scrollY * -1411559736;
		int viewBottom = viewTop + 1096214605 * viewX;
		int newLeft = 43366726 * viewLeft;
		int newTop = scrollY * 1458974663;
		if (left < viewLeftPx) {
			newLeft = left;
		}
		else if (right > viewRight) {
			newLeft = right - scrollX * -1629050399;
		}
		if (top < viewTop) {
			newTop = top;
		}
		else if (bottom > viewBottom) {
			newTop = bottom - 1096214605 * viewX;
		}
		setScroll(newLeft, newTop, -1753237110);
	}

	/**
	 * Lines that fit in the view: view height divided by line height, rounded down. Example: 125
	 * and 12 give 10. A line height of 0 makes the division throw ArithmeticException, which is
	 * wrapped.
	 */
	int getColumnWidth(int unused) {
		try {
			return viewX * 1096214605 / textModel.getLineHeight(986009347);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cl(").append(')').toString());
		}
	}

	/**
	 * Page up: moves up by as many lines as fit in the view, from any position after 0.
	 */
	public static void moveCellStatic(DbRowData db, boolean select, byte unused) {
		if (db == null) {
			db.moveCellAlt(select, unused);
		}
		try {
			if (-865702983 * db.caretPos > 0) {
				if (unused != 0) {
					throw new IllegalStateException();
				}
				int width = db.getColumnWidth(1167226724);
				int target = db.textModel.moveIndexVertically(db.caretPos * -865702983, -width, (byte) 9);
				extendSelection(db, target, select, -725880737);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bk(").append(')').toString());
		}
	}

	public static ObjectPair caretRangeFor(DbRowData db) {
		if (db == null) {
			return db.caretRangeDefault();
		}
		int start = db.textModel.offsetX(889234022 * db.scrollX, 1122225255);
		int end = db.textModel.offsetY(1096214605 * db.viewX, (byte) -8);
		return new ObjectPair(start, end);
	}

	/**
	 * Same set as isWhitespace.
	 */
	boolean isWhitespace2(int c) {
		return c == ' ' || c == '\n' || c == '\t';
	}

	/**
	 * Same set as isWhitespace.
	 */
	boolean isWhitespace3(int c) {
		return c == 32 || c == 10 || c == 9;
	}

	/**
	 * Same set as isWhitespace.
	 */
	boolean isWhitespace4(int c) {
		return c == 32 || c == 10 || c == 9;
	}

	public static boolean replaceFilteredText(DbRowData db, int value) {
		if (db == null) {
			db.setViewSize2(value, value);
		}
		db.lastKey = -1342893577 * value;
		String original = TextLayout.textOf(db.textModel, -2116990713);
		int originalLen = original.length();
		String filtered = filterText(db, original, (byte) 29);
		if (filtered.length() != originalLen) {
			db.textModel.setText(filtered, 1721288912);
			db.setScroll(1963515249 * db.viewLeft, 982360932 * db.scrollY, -1613129474);
			db.commitEdit(-199956733);
			db.fireChanged(905823929);
			return true;
		}
		return false;
	}

	/**
	 * Same as fireChanged, without the error wrapping.
	 */
	void fireChanged2() {
		if (null != secondaryListener) {
			secondaryListener.onChanged(1766352422);
		}
	}

	/**
	 * Same as fireChanged.
	 */
	void fireChanged3() {
		if (null != secondaryListener) {
			secondaryListener.onChanged(1682166584);
		}
	}

	/**
	 * Same filter as isAllowedChar, for this instance.
	 */
	boolean isStyleChar(int cp) {
		switch (lastKey * -625541177) {
			case 1:
				return ArchiveIndex.isAlpha((char) cp, (byte) 92);
			case 2:
				return CharPredicates.isAlphaNumeric((char) cp, -1993486399);
			case 3:
				return CharFilter.isDigit((char) cp, 1777720861);
			case 4: {
				char ch = (char) cp;
				if (CharFilter.isDigit(ch, 1823979625)) {
					return true;
				}
				if (ch != 'k' && 'K' != ch && (ch != 'm' && 'M' != ch) && (ch != 'b' && 'B' != ch)) {
					return false;
				}
				return true;
			}
			default:
				return true;
		}
	}

	/**
	 * Same as placeCaret2.
	 */
	void placeCaret5(int position, boolean select) {
		if (select) {
			setCaretRange(anchorPos * -1731471375, position, -246230088);
		}
		else {
			setCaretRange(position, position, -918155014);
		}
	}

	/**
	 * Static form of scrollUp: one line height up, not past 0.
	 */
	public static void clampScrollY(DbRowData db) {
		if (db == null) {
			db.getViewY2();
		}
		int maxY = Math.max(0, db.scrollY * 1458974663 - db.textModel.getLineHeight(-428601811));
		db.scrollY = maxY * 934732279;
	}

	/**
	 * Same value as getMaxWidth.
	 */
	public int getMaxLen(int unused) {
		try {
			return -1838582175 * maxWidth;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cx(").append(')').toString());
		}
	}

	public boolean setCaretAndScroll(int width, int unused) {
		try {
			if (width < 0) {
				if (unused <= 32768) {
					throw new IllegalStateException();
				}
				width = Integer.MAX_VALUE;
			}
			boolean changed = width != TextLayout.widthOf(mirrorModel, (byte) 1);
			textModel.setWidth(width, (short) 17638);
			textModel.setWidth(width, (short) 27794);
			if (deleteSelectionIfAny(-199956733)) {
				fireChanged(-2078120245);
				changed = true;
			}
			return changed;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ai(").append(')').toString());
		}
	}

	public boolean setLastKeyAlt(int value, int unused) {
		try {
			scrollY = -1342893577 * value;
			String original = TextLayout.textOf(mirrorModel, -919351243);
			int originalLen = original.length();
			String filtered = filterText(this, original, (byte) 98);
			if (filtered.length() != originalLen) {
				textModel.setText(filtered, 472383772);
				setViewSize(1043330481 * lastCaret, 1458974663 * mode, -1762722057);
				isStyleChar(-199956733);
				fireChanged(1084823373);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ax(").append(')').toString());
		}
	}

	/**
	 * Moves to the start of the caret's line, extending the selection when select is set.
	 */
	public static void setCaretRangeStatic(DbRowData db, boolean select) {
		ObjectPair range = db.findLineBounds(db.caretPos * -865702983, 774738870);
		extendSelection(db, ((Integer) range.first).intValue(), select, 734510182);
	}

	public void moveLineEndAlt(boolean select) {
		if (anchorPos * -865702983 > 0) {
			ObjectPair range = findLineBounds(lastKey * -865702983 - 1, 1651346068);
			extendSelection(this, ((Integer) range.second).intValue(), select, -1263052419);
		}
	}

	public void moveCellAlt(boolean select, byte unused) {
		try {
			if (-865702983 * indent > 0) {
				if (unused != 0) {
					throw new IllegalStateException();
				}
				int width = getColumnWidth(1167226724);
				extendSelection(this, mirrorModel.moveIndexVertically(lastCaret * -865702983, -width, (byte) 9), select, -725880737);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bk(").append(')').toString());
		}
	}

	public void updateSelectionAlt(int x, int y, boolean word, boolean extend, int unused) {
		try {
			int target;
			if (!dirty) {
				if (unused >= -1348326374) {
					return;
				}
				target = 0;
			}
			else {
				int px = x + 1043330481 * mode;
				int py = y + 1458974663 * maxWidth;
				ObjectPair offset = caretRange((byte) 114);
				target = TextLayout.lineAtPoint(textModel, px - ((Integer) offset.first).intValue(), py - ((Integer) offset.first).intValue(), -431855603);
			}
			if (word) {
				if (unused >= -1348326374) {
					throw new IllegalStateException();
				}
				if (extend) {
					if (unused >= -1348326374) {
						throw new IllegalStateException();
					}
					scrollX = -1920311523;
					ObjectPair range = findLineBounds(target, 1651346068);
					setSelectionRange(findWordBounds(-1077639707 * viewLeft, 1651346068), range, -852161878);
					return;
				}
			}
			if (word) {
				if (unused >= -1348326374) {
					throw new IllegalStateException();
				}
				tickCounter = -1920311523;
				ObjectPair range = findLineBounds(target, 1651346068);
				setViewSize((Integer) range.first, (Integer) range.second, 1089748481);
				viewX = ((Integer) range.first).intValue() * -1059115027;
			}
			else if (extend) {
				if (unused >= -1348326374) {
					throw new IllegalStateException();
				}
				setViewSize(tabWidth * -1077639707, target, 837571497);
			}
			else {
				if (anchorPos * -1533737313 > 0) {
					if (unused >= -1348326374) {
						return;
					}
					if (target == viewLeft * -1077639707) {
						if (unused >= -1348326374) {
							throw new IllegalStateException();
						}
						if (-865702983 * scrollY == tickCounter * -1731471375) {
							if (unused >= -1348326374) {
								throw new IllegalStateException();
							}
							tabWidth = -1920311523;
							ObjectPair range = findLineBounds(target, 1651346068);
							setScroll((Integer) range.first, (Integer) range.second, -1302136049);
						}
						else {
							anchorPos = 454344250;
							ObjectPair range = findWordBounds(target, -1659233142);
							isValidRange((Integer) range.second, (Integer) range.first, -981914287);
						}
					}
					else {
						pendingSteps = 0;
						setViewSize(target, target, -1700527735);
						scrollX = target * -1059115027;
					}
				}
				else {
					pendingSteps = 0;
					setViewSize(target, target, -1700527735);
					scrollX = target * -1059115027;
				}
				pendingSteps = -722037177;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bq(").append(')').toString());
		}
	}

	/**
	 * Sets secondaryListener, the listener fireChanged calls.
	 */
	public void setListener(ClickListener secondary, int unused) {
		try {
			this.secondaryListener = secondary;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bz(").append(')').toString());
		}
	}

	public boolean setCaretByDelta(int value) {
		viewX = -1144148575 * value;
		if (isWhitespace2(-199956733)) {
			fireChanged(-7053949);
			return true;
		}
		return false;
	}

	public int getModeAlt(int unused) {
		try {
			return -625541177 * mode;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cw(").append(')').toString());
		}
	}

	/**
	 * Width setting of mirrorModel, which the width setters keep equal to textModel's.
	 */
	public int getLength(int unused) {
		try {
			return TextLayout.widthOf(mirrorModel, (byte) 1);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ct(").append(')').toString());
		}
	}

	/**
	 * Same set as isWhitespace.
	 */
	boolean isWhitespace5(int c) {
		return c == 32 || c == 10 || c == 9;
	}

	String filterTextAlt(String input, byte unused) {
		try {
			StringBuilder result = new StringBuilder(input.length());
			for (int i = 0; i < input.length(); i++) {
				char ch = input.charAt(i);
				if (isAllowedChar(this, ch, -294874974)) {
					if (unused == 2) {
						throw new IllegalStateException();
					}
					result.append(ch);
				}
			}
			return result.toString();
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cu(").append(')').toString());
		}
	}

	void moveCaret(int position, boolean select, int unused) {
		try {
			if (select) {
				isValidRange(pendingSteps * -1731471375, position, -603274749);
			}
			else {
				setViewSize(position, position, -601478384);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ce(").append(')').toString());
		}
	}

	void sortRange3(ObjectPair anchor, ObjectPair caret) {
		if (((Integer) caret.first).intValue() < ((Integer) anchor.first).intValue()) {
			setScroll((Integer) anchor.first, (Integer) caret.second, 1357636697);
		}
		else {
			isValidRange((Integer) anchor.second, (Integer) caret.second, -61386003);
		}
	}

	boolean isAllowed(int value, int unused) {
		try {
			switch (pendingSteps * -625541177) {
				case 1:
					return ArchiveIndex.isAlpha((char) value, (byte) 62);
				case 2:
					return CharPredicates.isAlphaNumeric((char) value, -643816266);
				case 3:
					return CharFilter.isDigit((char) value, 470224422);
				case 4: {
					char ch = (char) value;
					if (CharFilter.isDigit(ch, 11289999)) {
						if (unused == -4282453) {
							throw new IllegalStateException();
						}
						return true;
					}
					if (ch != 'k') {
						if (unused == -4282453) {
							throw new IllegalStateException();
						}
						if ('K' != ch && ch != 'm') {
							if (unused == -4282453) {
								throw new IllegalStateException();
							}
							if ('M' != ch) {
								if (unused == -4282453) {
									throw new IllegalStateException();
								}
								if (ch != 'b' && 'B' != ch) {
									return false;
								}
							}
						}
					}
					return true;
				}
				default:
					return true;
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ds(").append(')').toString());
		}
	}

	void clampScroll() {
		tickCounter = Math.min(Math.max(0, mirrorModel.getLineCount((byte) 0) - pendingSteps * -1595778532),
			indent * 1458974663 + mirrorModel.getLineHeight(1579751830)) * 934732279;
	}

	public void deleteSelectionOrChar(byte unused) {
		try {
			if (!commitEdit(900252708)) {
				if (unused == -1) {
					throw new IllegalStateException();
				}
				if (-865702983 * anchorPos < mirrorModel.extent(442728142)) {
					if (unused == -1) {
						throw new IllegalStateException();
					}
					int cp = TextLayout.deleteCharAt(textModel, caretPos * -865702983, 1541793853);
					fireChanged(-1372137994);
					setScroll(cp, cp, 1555375863);
				}
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ay(").append(')').toString());
		}
	}

	public int getColumnWidth2(int unused) {
		try {
			return tickCounter * 1096214605 / textModel.getLineHeight(986009347);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.cl(").append(')').toString());
		}
	}

	public int getViewY3() {
		return lastCaret * 1458974663;
	}

	public boolean setMaxWidthAlt(int value, byte unused) {
		try {
			scrollX = -1144148575 * value;
			if (isWhitespace4(-199956733)) {
				if (unused <= 3) {
					throw new IllegalStateException();
				}
				fireChanged(-333610055);
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.af(").append(')').toString());
		}
	}

	public static int getViewYStatic(DbRowData db, int unused) {
		if (db == null) {
			db.getModeAlt(unused);
		}
		try {
			return db.scrollY * 1458974663;
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.ch(").append(')').toString());
		}
	}

	public void moveByCellWidthAlt(boolean select, int unused) {
		try {
			if (-865702983 * mode < mirrorModel.cursorLineIndex(-211355113)) {
				if (unused != 49178) {
					throw new IllegalStateException();
				}
				int cellWidth = getColumnWidth(1986735247);
				int newPos = mirrorModel.moveIndexVertically(-865702983 * maxWidth, cellWidth, (byte) 54);
				extendSelection(this, newPos, select, 1956169944);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, new StringBuilder().append("jp.bu(").append(')').toString());
		}
	}

	ObjectPair caretRangeDefault() {
		int start = textModel.offsetXAlt(889234022 * tabWidth, 1122225255);
		int end = textModel.offsetY(1096214605 * viewLeft, (byte) -8);
		return new ObjectPair(start, end);
	}

	// The names the key handler (KeyHandler), the component ops (Struct) and the interface pass
	// (SceneRenderer) use for the editing operations above.

	/** Whether the field takes edits (the flag kept in readOnly). */
	public boolean isEditable(int unused) {
		return readOnly;
	}

	/**
	 * Static form of isEditable: returns readOnly.
	 */
	public static boolean isActive(DbRowData db, int unused) {
		return db.readOnly;
	}

	/** Whether the field has the keyboard focus (the caret is shown while it has). */
	public boolean isFocused(int unused) {
		// isDirtyState returns dirty, so focus here means the dirty flag, not focused.
		return isDirtyState(unused);
	}

	/**
	 * Goes through setDirtyChecked, so focus is refused while readOnly is false and losing it
	 * collapses the selection.
	 */
	public void setFocused(boolean focused, int unused) {
		setDirtyChecked(focused, unused);
	}

	/**
	 * Returns true whether or not the filter accepted the character.
	 */
	public boolean insertChar(int value, byte unused) {
		return typeChar(value);
	}

	/**
	 * Puts the selected text on the clipboard, leaving it alone when nothing is selected.
	 */
	public void copy(Clipboard clipboard, byte unused) {
		copySelection(clipboard, 1085416209);
	}

	public void cut(Clipboard clipboard, int unused) {
		// Copies and deletes the selection, leaving the clipboard alone when nothing is selected.
		cut(clipboard, (byte) 0);
	}

	public void deleteBackward(byte unused) {
		// Backspace: the selection, or else the character before the caret.
		deleteBefore(unused);
	}

	public void deleteWordBackward(byte unused) {
		// Deletes back to the start of the word before the caret.
		deleteWordLeft(unused);
	}

	public void deleteWordForward(int unused) {
		// Deletes from the caret to the end of its word.
		deleteWordRight(unused);
	}

	public static void deleteForward(DbRowData db, byte unused) {
		// Forward delete of the selection or the character at the caret.
		deleteSelectionOrCharStatic(db, unused);
	}

	public void moveLeft(boolean select, byte unused) {
		// Left arrow: collapse a selection to its left end or move one character left.
		extendSelectionLeft2(select, unused);
	}

	public void moveRight(boolean select, byte unused) {
		// Right arrow: collapse a selection to its right end or move one character right.
		moveLeftOne(select, unused);
	}

	public void moveWordLeft(boolean select, byte unused) {
		// Moves to the start of the word before the caret.
		moveUp2(select, unused);
	}

	public void moveWordRight(boolean select, byte unused) {
		// Moves to the end of the word found from one past the caret.
		moveUp(select, unused);
	}

	/** One line up, keeping the caret's x. */
	public void moveUp(boolean select, int unused) {
		// Nothing moves at position 0.
		moveLeftOneChar(select);
	}

	/** One line down, keeping the caret's x. */
	public void moveDown(boolean select, byte unused) {
		// Nothing moves at the text end.
		moveRightBy(select, unused);
	}

	public void moveToLineStart(boolean select, int unused) {
		// Moves to just after the previous newline, or to 0.
		moveBy2(select, unused);
	}

	public void moveToLineEnd(boolean select, byte unused) {
		// Moves to the next newline, or to the text end.
		moveBy(select, unused);
	}

	public void moveToEnd(boolean select, int unused) {
		// Moves to the end of the text.
		moveBy5(select, unused);
	}

	public void moveToTop(boolean select, int unused) {
		// Moves to the position under the caret's x at the top edge of the view.
		moveToCaretLine(select, unused);
	}

	public void moveToBottom(boolean select, int unused) {
		// Moves to the position under the caret's x at the bottom edge of the view.
		moveToCaretLine2(select, unused);
	}

	public static void pageUp(DbRowData db, boolean select, byte unused) {
		// Moves up by as many lines as fit in the view.
		moveCellStatic(db, select, unused);
	}

	public static void pageDown(DbRowData db, boolean select, int unused) {
		// Moves down by as many lines as fit in the view.
		moveByCellWidth(db, select, unused);
	}

	/** The most lines the field takes (0 for a single line). */
	public int getLineLimit(byte unused) {
		// Reads the same setting commitEdit enforces.
		return getLineCount(0);
	}

	public boolean canAddLine(int unused) {
		// True when the line setting is above 1.
		return hasMultipleLines(unused);
	}
}
