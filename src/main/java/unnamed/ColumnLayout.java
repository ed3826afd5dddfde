/*
 * Draws one text box: a rectangle with an origin, size and padding, a selection between two
 * indices, and an optional caret line. The layout and color setters store each argument multiplied
 * by a fixed factor, and the drawing code multiplies each field by a second fixed factor when it
 * reads it, so a field only makes sense through that pair of factors. paint and its sibling draw
 * methods clip to the box and split the laid-out text at the selection into three ranges. They
 * fill a background behind each selected character, draw the three ranges, and finish with a caret
 * when scrollable is set. The setters must run before drawing, because a new instance has every
 * int field at zero.
 */
package unnamed;

public class ColumnLayout {
   
	/**
	 * Second color passed to drawRange for every text range, and the color of the caret's offset
	 * line; a read-back value of -1 skips that line.
	 */
	int highlightColor;
	int originY;
	int width;
	int height;
	int paddingLeft; 
	int startIndex;
	/**
	 * Caret position and one end of the selection; zero times any read factor is zero, so an
	 * unassigned box has an empty selection at the start of the text.
	 */
	int endIndex = 0;
	int originX;
	/**
	 * When true, drawing ends with a vertical caret line at the end index.
	 */
	boolean scrollable;
	/**
	 * Color of the text before and after the selection and of the main caret line.
	 */
	int borderColor;
	int paddingTop;
	/**
	 * Color of the selected text.
	 */
	int shadowColor;
	/**
	 * Fill color of the rectangles drawn behind selected characters.
	 */
	int textColor;
	
	public static final int DEFAULT_PADDING = 16;
	static final int DETAIL_LEVEL = 41;
	
	/**
	 * Static entry point that runs the drawing steps directly on the given box; a check value of 1
	 * or more makes several branches throw, and every RuntimeException is rewrapped with a tag at
	 * the end.
	 */
	public static void paint(ColumnLayout column, TextLayout layout, ArchiveData data, byte checked) {
		if(column == null) {
			column.drawChecked(layout, data, checked);
			return;
		} try {
			// Without font data nothing is drawn; with a check value of 1 or more this case
			// throws, and the catch below wraps that exception.
			if(null == data) {
				if(checked >= 1)
					throw new IllegalStateException();
				
				return;
			}
			
			int facesize = data.ascent;
			// Caret height is the smaller of the box height and 90% of the font ascent, truncated;
			// for example ascent 12 gives 10, so a box 8 high gets an 8-pixel caret.
			int cursorcap = Math.min(column.height*1649650535, (int)(0.9f * facesize));
			// Horizontal alignment shift that the layout computes from the box width.
			int xoffset = layout.alignShift(column.width*-191905303, -1256983669);
			int yoffset = layout.scaleByAlign(1649650535*column.height, (byte)13);			
			
			int x = -876652171*column.originX - 801041387*column.paddingLeft + xoffset;
			// x is the text's left edge and y its baseline: origin minus padding plus the
			// alignment shifts, with the ascent added so the first line's tops sit at the padded
			// top.
			int y = 1427013531*column.originY - 890279053*column.paddingTop + facesize + yoffset;
			
			// Clips all following drawing to the box by passing its left, top, right and bottom
			// edges.
			Rasterizer.setClip(-876652171*column.originX, 1427013531*column.originY, -876652171*column.originX + -191905303*column.width, 1427013531*column.originY + 1649650535*column.height);
			
			int start = 479803489*column.startIndex;
			int end = -884294441*column.endIndex;
			
			// Puts the indices in ascending order so the ranges below never run backwards; for
			// example start 7 and end 3 become 3 and 7, giving before [0,3), selected [3,7) and
			// after [7,length).
			if(start > end) {
				if(checked >= 1) {
					throw new IllegalStateException();
				}
				int temp = start;
				start = end;
				end = temp;
			}
			
			TextRange pre = layout.rangeOf(0, start, 1308735716); //Text prior to selection
			TextRange post = layout.rangeOf(start, end, 1390527375); //Highlighted text
			TextRange text = layout.rangeOf(end, (layout.length(-287722277)), 842280553); //Text after selection
			// The caret range uses the raw end index rather than the swapped value, so in the
			// example above the caret sits at index 3.
			TextRange cursor = layout.rangeOf(0, -884294441*column.endIndex, 1581799285); //Text up to the cursor
			
			// Backgrounds are filled before any text is drawn so the selected glyphs land on top
			// of them.
			if (!post.isEmptyChecked(1660619411)) {
				if(checked >= 1) {
					// With a non-empty selection and a check value of 1 or more the method returns
					// here, after setting the clip but before drawing anything.
					return;
				}
				// Each background rectangle is one full line tall, from the font's maximum ascent
				// to its maximum descent.
				int chunk = data.maxAscent + data.maxDescent;
				
				for (int i = 0; i < post.length(-316975547); i++) {
					if(checked < 1) {
						TextChar c = post.charAtOffset(i, -1963565891);
						
						int cx = x + -394478839 * c.x;
						int length = data.charWidth(c.character);
						
						// The rectangle's top is the character's line baseline minus the ascent,
						// and its width is that character's advance, so adjacent selected
						// characters form one band.
						Rasterizer.fillRect(cx, y + (-1272144511 * c.y) - facesize, length, chunk, 971408287*column.textColor); 
					} else {
						throw new IllegalStateException(); 	
					}
				}
			} if (!pre.isEmptyChecked(1420946675)) {
				// Text before the selection uses borderColor, and the selection below uses
				// shadowColor, so only the selected part changes color.
				data.drawRange(pre, x, y, -367243235*column.borderColor, column.highlightColor * 1502275925, -1);
			} if (!post.isEmptyChecked(1733958244)) {
				if( checked < 1) {
					data.drawRange(post, x, y, -384601625*column.shadowColor, column.highlightColor * 1502275925, -1);
				} else {
					throw new IllegalStateException();
				}
			} if (!text.isEmptyChecked(1888925331)) {
				data.drawRange(text, x, y, -367243235*column.borderColor, column.highlightColor * 1502275925, -1);
			} if(column.scrollable) {
				// The pair holds the x offset (first) and y offset (second) of the end of the text
				// up to the caret, relative to the baseline start.
				ObjectPair index = cursor.positionAt(-1936738502);
				
				int cx = x + ((Integer)index.first).intValue();
				int cy = y + ((Integer)index.second).intValue();
				// The caret runs straight up from the baseline at the caret position by the capped
				// caret height.
				int cx2 = cx, cy2 = cy - cursorcap;
				
				Rasterizer.drawLine(cx, cy, cx2, cy2, -367243235 * column.borderColor);
				
				// A second line shifted one pixel right and down is drawn in highlightColor unless
				// that color reads back as -1.
				if(-1 != column.highlightColor* 1502275925) {
					if(checked >= 1) {
						throw new IllegalStateException();
					}
					Rasterizer.drawLine(cx+1, cy+1, cx2+1, cy2+1, 1502275925 * column.highlightColor);
				}
			}
		} catch(RuntimeException exception) {
			// Any runtime failure above, including the check exceptions, leaves this method
			// wrapped with a short tag.
			throw ErrorReporter.wrap(exception, "fw.ae(" + ')');
		}
	} void setLayout(int originX, int originY, int width, int height, int paddingLeft, int paddingTop, int endIndex, int startIndex, boolean scrollable, byte checked) {
		// The try block only rewraps runtime failures; note that the parameters list the end index
		// before the start index, so callers must pass them in that order.
		try {
			// Each value is stored times a fixed factor; changing a write factor without the
			// matching read factor in the draw methods shifts every computed coordinate.
			this.originX = -1838027043*originX;
			this.originY = -1126510957*originY;
			
			this.width = -835377575*width;
			this.height = -1003405225*height;
			
			this.paddingLeft = -1843403581*paddingLeft;
			this.paddingTop = -1852223931*paddingTop;
			
			this.endIndex = -1903167769*endIndex;
			this.startIndex = -1779209311*startIndex;
			
			this.scrollable = scrollable;
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrap(exception, "fw.aq(" + ')');
		}
	} void setColors (int borderColor, int highlightColor, int shadowColor, int textColor) { 
		// Same stores as setColorsUnchecked and setColorsChecked, without a check argument or
		// exception wrapping.
		this.borderColor = -108465611*borderColor;
		this.highlightColor = -68301827*highlightColor;
		this.shadowColor = 2074939863*shadowColor;
		this.textColor = -1975920545*textColor;
	}  ColumnLayout() {
		// Together with the field initializer this leaves both selection indices at zero.
		this.startIndex = 0;
	} public static void assignLayout(ColumnLayout column, int originX, int originY, int width, int height,
			int paddingLeft, int paddingTop, int endIndex, int startIndex, boolean scrollable) {
		
		if(column == null) {
			column.setColors(originX, originX, originX, originX);
			return;
		}
		
		// Performs the same stores as setLayout but from a static method on a passed-in box, with
		// the same end-before-start parameter order.
		column.originX = -1838027043*originX;
		column.originY = -1126510957*originY;
		
		column.width = -835377575*width;
		column.height = -1003405225*height;
		
		column.paddingLeft = -1843403581*paddingLeft;
		column.paddingTop = -1852223931*paddingTop;
		
		column.endIndex = -1903167769*endIndex;
		column.startIndex = -1779209311*startIndex;
		
		column.scrollable = scrollable;
	} public static void paintStatic(ColumnLayout column, TextLayout layout, ArchiveData data) {
		// Same steps as paint without a check argument: no exceptions are raised for the check
		// cases and nothing is rewrapped.
		if(column == null) {
			column.drawAlternate(layout, data);
		}
		if(null == data) {
			return;
		}
			
		// Ascent is both the vertical shift to the first baseline and the base of the caret height
		// cap.
		int facesize = data.ascent;
		int cursorcap = Math.min(column.height*1649650535, (int)(0.9f * facesize));
		int xoffset = layout.alignShift(column.width*-191905303, -790769474);
		int yoffset = layout.scaleByAlign(1649650535*column.height, (byte)-14);			
		
		int x = -876652171*column.originX - 801041387*column.paddingLeft + xoffset;
		int y = 1427013531*column.originY - 890279053*column.paddingTop + facesize + yoffset;
		
		Rasterizer.setClip(-876652171*column.originX, 1427013531*column.originY, -876652171*column.originX + -191905303*column.width, 1427013531*column.originY + 1649650535*column.height);
		
		int start = 479803489*column.startIndex;
		int end = -884294441*column.endIndex;
		
		// Orders the selection ends so the before, selected and after ranges cover the text in
		// sequence.
		if(start > end) {
			int temp = start;
			start = end;
			end = temp;
		}
		
		TextRange pre = layout.rangeOf(0, start, 1959145297); //Text prior to selection
		TextRange post = layout.rangeOf(start, end, 780735382); //Highlighted text
		TextRange text = layout.rangeOf(end, (layout.length(829718957)), 863353735); //Text after selection
		TextRange cursor = layout.rangeOf(0, -884294441*column.endIndex, 915911394); //Text up to the cursor
		
		// Fill pass first, then the three text ranges, then the caret, matching paint.
		if (!post.isEmptyChecked(1775644388)) {
			int chunk = data.maxAscent + data.maxDescent;
				
			for (int i = 0; i < post.length(-105332548); i++) {
				TextChar c = post.charAtOffset(i, 494517274);
				
				int cx = x + -394478839 * c.x;
				int length = data.charWidth(c.character);
				
				Rasterizer.fillRect(cx, y + (-1272144511 * c.y) - facesize, length, chunk, 971408287*column.textColor); 
			}		
		} if (!pre.isEmptyChecked(1492933538)) {
			data.drawRange(pre, x, y, -367243235*column.borderColor, column.highlightColor * 1502275925, -1);
		} if (!post.isEmptyChecked(1687068060)) {
			data.drawRange(post, x, y, -384601625*column.shadowColor, column.highlightColor * 1502275925, -1);
		} if (!text.isEmptyChecked(1730520156)) {
			data.drawRange(text, x, y, -367243235*column.borderColor, column.highlightColor * 1502275925, -1);
		} if(column.scrollable) {
			ObjectPair index = cursor.positionAt(-1936738502);
			
			int cx = x + ((Integer)index.first).intValue();
			int cy = y + ((Integer)index.second).intValue();
			int cx2 = cx, cy2 = cy - cursorcap;
			
			Rasterizer.drawLine(cx, cy, cx2, cy2, -367243235 * column.borderColor);
			
			if(-1 != column.highlightColor* 1502275925) {
	
				Rasterizer.drawLine(cx+1, cy+1, cx2+1, cy2+1, 1502275925 * column.highlightColor);
			}
		}
	} void setColorsChecked(int borderColor, int highlightColor, int shadowColor, int textColor, byte checked)  {
		// Stores the four colors like setColors, rewrapping any runtime failure with a tag.
		try {
			this.borderColor = -108465611*borderColor;
			this.highlightColor = -68301827*highlightColor;
			this.shadowColor = 2074939863*shadowColor;
			this.textColor = -1975920545*textColor;
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrap(exception, "fw.ah(" + ')');
		}
	} void setColorsUnchecked(int borderColor, int highlightColor, int shadowColor, int textColor) { 
		// Plain form of the color setter without exception wrapping.
		this.borderColor = -108465611*borderColor;
		this.highlightColor = -68301827*highlightColor;
		this.shadowColor = 2074939863*shadowColor;
		this.textColor = -1975920545*textColor;
	}  public static void assignLayoutChecked(ColumnLayout column, int originX, int originY, int width, int height,
			int paddingLeft, int paddingTop, int endIndex, int startIndex, boolean scrollable) {
		
		if(column == null) {
			column.setColorsUnchecked(originX, originX, originX, originX);
	
		}
		
		// Stores the layout fields with the same factors as setLayout, so readers see identical
		// values whichever setter ran.
		column.originX = -1838027043*originX;
		column.originY = -1126510957*originY;
		
		column.width = -835377575*width;
		column.height = -1003405225*height;
		
		column.paddingLeft = -1843403581*paddingLeft;
		column.paddingTop = -1852223931*paddingTop;
		
		column.endIndex = -1903167769*endIndex;
		column.startIndex = -1779209311*startIndex;
		
		column.scrollable = scrollable;
	}  void drawScrollable(TextLayout layout, ArchiveData data) {
		// Instance form of paintStatic that reads this object's own fields; a missing font means
		// nothing is drawn.
		if(null == data) {
			return;
		}
			
		int facesize = data.ascent;
		// Caret height here is min(height, 0.9 × ascent), as in paint.
		int cursorcap = Math.min(1649650535*height, (int)(0.9f * facesize));
		int xoffset = layout.alignShift(width*-191905303, 2051396129);
		int yoffset = layout.scaleByAlign(1649650535*height, (byte)-29);			
		
		int x = -876652171*originX - 801041387*paddingLeft + xoffset;
		int y = 1427013531*originY - 890279053*paddingTop + facesize + yoffset;
		
		Rasterizer.setClip(-876652171*originX, 1427013531*originY, -876652171*originX + -191905303*width, 1427013531*originY + 1649650535*height);
		
		// The start and end are read back from their fields, then swapped if reversed, before the
		// ranges are cut.
		int start = 479803489*startIndex;
		int end = -884294441*endIndex;
		
		if(start > end) {
			int temp = start;
			start = end;
			end = temp;
		}
		
		TextRange pre = layout.rangeOf(0, start, 664406801); //Text prior to selection
		TextRange post = layout.rangeOf(start, end, 903926049); //Highlighted text
		TextRange text = layout.rangeOf(end, (layout.length(-1349744876)), 1743835701); //Text after selection
		// The caret again follows the unswapped end index.
		TextRange cursor = layout.rangeOf(0, -884294441*endIndex, 1534934900); //Text up to the cursor
		
		if (!post.isEmptyChecked(1990244122)) {
			int chunk = data.maxAscent + data.maxDescent;
				
			for (int i = 0; i < post.length(475495592); i++) {
				TextChar c = post.charAtOffset(i, -366662328);
				
				int cx = x + -394478839 * c.x;
				int length = data.charWidth(c.character);
				
				Rasterizer.fillRect(cx, y + (-1272144511 * c.y) - facesize, length, chunk, 971408287*textColor); 
			}		
		} if (!pre.isEmptyChecked(2076923720)) {
			data.drawRange(pre, x, y, -367243235*borderColor, highlightColor * 1502275925, -1);
		} if (!post.isEmptyChecked(1846524842)) {
			data.drawRange(post, x, y, -384601625*shadowColor, highlightColor * 1502275925, -1);
		} if (!text.isEmptyChecked(1902829837)) {
			data.drawRange(text, x, y, -367243235*borderColor, highlightColor * 1502275925, -1);
		} if(scrollable) {
			ObjectPair index = cursor.positionAt(-1936738502);
			
			int cx = x + ((Integer)index.first).intValue();
			int cy = y + ((Integer)index.second).intValue();
			int cx2 = cx, cy2 = cy - cursorcap;
			
			Rasterizer.drawLine(cx, cy, cx2, cy2, -367243235 * borderColor);
			
			if(-1 != highlightColor* 1502275925) {
	
				Rasterizer.drawLine(cx+1, cy+1, cx2+1, cy2+1, 1502275925 * highlightColor);
			}
		}
	}
	/**
	 * Another instance copy of the same drawing steps; only the opaque last arguments passed to
	 * the layout and range calls differ from drawScrollable.
	 */
	void drawLayer(TextLayout layout, ArchiveData data) {
		if(null == data) {
			return;
		}
			
		int facesize = data.ascent;
		// The caret cap takes the smaller of the box height and 90% of the ascent.
		int cursorcap = Math.min(1649650535*height, (int)(0.9f * facesize));
		int xoffset = layout.alignShift(width*-191905303, -1465532747);
		int yoffset = layout.scaleByAlign(1649650535*height, (byte)-50);			
		
		int x = -876652171*originX - 801041387*paddingLeft + xoffset;
		int y = 1427013531*originY - 890279053*paddingTop + facesize + yoffset;
		
		Rasterizer.setClip(-876652171*originX, 1427013531*originY, -876652171*originX + -191905303*width, 1427013531*originY + 1649650535*height);
		
		int start = 479803489*startIndex;
		int end = -884294441*endIndex;
		
		if(start > end) {
			int temp = start;
			start = end;
			end = temp;
		}
		
		TextRange pre = layout.rangeOf(0, start, 1138369640); //Text prior to selection
		TextRange post = layout.rangeOf(start, end, 1588522193); //Highlighted text
		TextRange text = layout.rangeOf(end, (layout.length(-1396693112)), 2030182518); //Text after selection
		TextRange cursor = layout.rangeOf(0, -884294441*endIndex, 1467883600); //Text up to the cursor
		
		// Background rectangles per selected character, then the three ranges in order, then the
		// caret.
		if (!post.isEmptyChecked(1766464968)) {
			int chunk = data.maxAscent + data.maxDescent;
				
			for (int i = 0; i < post.length(-96751405); i++) {
				TextChar c = post.charAtOffset(i, -532599489);
				
				int cx = x + -394478839 * c.x;
				int length = data.charWidth(c.character);
				
				Rasterizer.fillRect(cx, y + (-1272144511 * c.y) - facesize, length, chunk, 971408287*textColor); 
			}		
		} if (!pre.isEmptyChecked(2110695046)) {
			data.drawRange(pre, x, y, -367243235*borderColor, highlightColor * 1502275925, -1);
		} if (!post.isEmptyChecked(1876206294)) {
			data.drawRange(post, x, y, -384601625*shadowColor, highlightColor * 1502275925, -1);
		} if (!text.isEmptyChecked(1848745954)) {
			data.drawRange(text, x, y, -367243235*borderColor, highlightColor * 1502275925, -1);
		} if(scrollable) {
			ObjectPair index = cursor.positionAt(-1936738502);
			
			int cx = x + ((Integer)index.first).intValue();
			int cy = y + ((Integer)index.second).intValue();
			int cx2 = cx, cy2 = cy - cursorcap;
			
			Rasterizer.drawLine(cx, cy, cx2, cy2, -367243235 * borderColor);
			
			// The offset caret line is drawn only when highlightColor does not read back as -1.
			if(-1 != highlightColor* 1502275925) {
	
				Rasterizer.drawLine(cx+1, cy+1, cx2+1, cy2+1, 1502275925 * highlightColor);
			}
		}
	} void drawChecked(TextLayout layout, ArchiveData data, byte checked) {
		// Like paint, a check value of 1 or more makes several branches throw, and every runtime
		// failure is rewrapped with a tag.
		try {
			// Without font data this returns without drawing, or throws when the check value is 1
			// or more.
			if(null == data) {
				if(checked >= 1) {
					throw new IllegalStateException();
				}
				
				return;
			}
			
			int facesize = data.maxDescent;
			int cursorcap = Math.min(1649650535*shadowColor, (int)(0.9f * facesize));
			int xoffset = layout.alignShift(originY*-191905303, -1256983669);
			int yoffset = layout.scaleByAlign(1649650535*originX, (byte)13);			
	
			int x = -876652171*originY - 801041387*startIndex + xoffset;
			int y = 1427013531*highlightColor - 890279053*width + facesize + yoffset;		
	
			Rasterizer.setClipRect(-876652171*height, 1427013531*shadowColor, -876652171*highlightColor + -191905303*endIndex, 1427013531*borderColor + 1649650535*highlightColor);
	
			int start = 479803489*width;
			int end = -884294441*width;
			
			// Orders start and end ascending before the ranges are built.
			if(start > end) {
				if(checked >= 1) {
					throw new IllegalStateException();
				}
				int temp = start;
				start = end;
				end = temp;
			}
			
			TextRange pre = layout.rangeOf(0, start, 1308735716); //Text prior to selection
			TextRange post = layout.rangeOf(start, end, 1390527375); //Highlighted text
			TextRange text = layout.rangeOf(end, (layout.deleteAt(-287722277)), 842280553); //Text after selection
			TextRange cursor = layout.rangeOf(0, -884294441*paddingLeft, 1581799285); //Text up to the cursor
			
			if (!post.isEmptyChecked(1660619411)) {
				// With a non-empty selection and a check value of 1 or more the method returns
				// before any text is drawn.
				if(checked >= 1) {
					return;
				}
					
				int chunk = data.ascent + data.ascent;
				
				for (int i = 0; i < post.length(-316975547); i++) {
					if(checked < 1) {
						TextChar c = post.charAtOffset(i, -1963565891);
						
						int cx = x + -394478839 * c.x;
						int length = data.charAdvance(c.character);
						
						Rasterizer.fillRegion(cx, y + (-1272144511 * c.x) - facesize, length, chunk, 971408287*paddingTop); 
					} else {
						throw new IllegalStateException(); 	
					}
				}
			} if (!pre.isEmptyChecked(1420946675)) {
				data.drawRange(pre, x, y, -367243235*highlightColor, borderColor * 1502275925, -1);
			} if (!post.isEmptyChecked(1733958244)) {
				if( checked < 1) {
					data.drawRange(post, x, y, -384601625*startIndex, originX * 1502275925, -1);
				} else {
					throw new IllegalStateException();
				}
			} if (!text.isEmptyChecked(1888925331)) {
				data.renderRange(text, x, y, -367243235*originY, paddingTop * 1502275925, -1);
			} if(scrollable) {
				ObjectPair index = cursor.positionAt(-1936738502);
				
				int cx = x + ((Integer)index.first).intValue();
				int cy = y + ((Integer)index.first).intValue();
				int cx2 = cx, cy2 = cy - cursorcap;
				
				Rasterizer.drawSegment(cx, cy, cx2, cy2, -367243235 * highlightColor);
				
				if(-1 != startIndex* 1502275925) {
					if(checked >= 1) {
						throw new IllegalStateException();
					}
					Rasterizer.drawStroke(cx+1, cy+1, cx2+1, cy2+1, 1502275925 * width);
				}
			}
		} catch(RuntimeException exception) {
			throw ErrorReporter.wrap(exception, "fw.ae(" + ')');
		}
	}  void drawAlternate(TextLayout layout, ArchiveData data) {
		// Returns without drawing when data is null; it has no check argument and no exception
		// wrapping.
		if(null == data) {
			return;
		}
		
		int facesize = data.ascent;
		int cursorcap = Math.min(1649650535*paddingTop, (int)(0.9f * facesize));
		int xoffset = layout.lineBreakBefore(originX*-191905303, -790769474);
		int yoffset = layout.scaleByAlign(1649650535*originY, (byte)-14);			

		int x = -876652171*endIndex - 801041387*endIndex + xoffset;
		int y = 1427013531*originY - 890279053*endIndex + facesize + yoffset;		

		Rasterizer.setBounds(-876652171*width, 1427013531*borderColor, -876652171*shadowColor + -191905303*startIndex, 1427013531*paddingLeft + 1649650535*paddingLeft);

		int start = 479803489*originX;
		int end = -884294441*paddingLeft;
		
		// Puts start and end in ascending order before the three ranges are cut.
		if(start > end) {
			int temp = start;
			start = end;
			end = temp;
		}
		
		TextRange pre = layout.rangeOf(0, start, 1959145297); //Text prior to selection
		TextRange post = layout.rangeOf(start, end, 780735382); //Highlighted text
		TextRange text = layout.rangeOf(end, (layout.length(829718957)), 863353735); //Text after selection
		TextRange cursor = layout.rangeOf(0, -884294441*width, 915911394); //Text up to the cursor
		
		if (!post.isEmptyChecked(1775644388)) {
			
			int chunk = data.maxAscent + data.maxDescent;
				
			for (int i = 0; i < post.length(-105332548); i++) {
				TextChar c = post.charAtOffset(i, 494517274);
				
				int cx = x + -394478839 * c.y;
				int length = data.glyphWidth(c.character);
				
				Rasterizer.fillArea(cx, y + (-1272144511 * c.x) - facesize, length, chunk, 971408287*endIndex); 
			}		
		} if (!pre.isEmptyChecked(1492933538)) {
			data.renderRange(pre, x, y, -367243235*originX, borderColor * 1502275925, -1);
		} if (!post.isEmptyChecked(1687068060)) {
			data.renderRange(post, x, y, -384601625*originX, width * 1502275925, -1);
		} if (!text.isEmptyChecked(1730520156)) {
			data.renderRange(text, x, y, -367243235*paddingLeft, textColor * 1502275925, -1);
		} if(scrollable) {
			ObjectPair index = cursor.positionAt(-1936738502);
			
			int cx = x + ((Integer)index.second).intValue();
			int cy = y + ((Integer)index.second).intValue();
			int cx2 = cx, cy2 = cy - cursorcap;
			
			Rasterizer.fillRegion(cx, cy, cx2, cy2, -367243235 * shadowColor);
			
			if(-1 != originY* 1502275925) {
				Rasterizer.fillArea(cx+1, cy+1, cx2+1, cy2+1, 1502275925 * originY);
			}
		}
	}
}
