package unnamed;

public class SceneRenderer {
	final ClientContext client;
	final ViewState viewState;
	final MouseInput buffer = new MouseInput();
	final MenuBuilder menu;

	void updateInterface(Element[] widgets, int start, int end, int parentId, int parentChildIndex, int clipLeft, int clipTop, int clipRight,
			int clipBottom, int offsetX, int offsetY, SceneController controller, int cycle, CommandQueue queue) {
		// Read once so every widget in this pass sees the same menu state. Later checks call
		// isMenuOpen again, so they can see a menu opened during the pass, for example by
		// processClick.
		boolean menuOpen = viewState.isMenuOpen(-164702439);
		KeyboardState keyboard = this.client.keyboard(-1840218629);
		for (int index = start; index <= end; index++) {
			Element widget = widgets[index];
			// A widget is handled only if it belongs to this parent and parent slot and is
			// visible. If3 widgets must also not be hidden. Others still pass when hidden if their
			// type is nonzero or they are the hovered widget.
			if (widget != null && parentId == -308871311 * widget.parentId && (widget.parentChildIndex * 1946674331 == parentChildIndex
					&& SceneController.isVisible(controller, widget, (byte) 29)
					&& (widget.isIf3 ? !controller.isHidden(widget, -1120030681)
					: widget.type * 2140737509 != 0
					|| (SceneController.hoverState(controller, (byte) 10).isHovered(widget, 1893367387)
					|| !controller.isHidden(widget, -1117255381))))) {
				if (11 == 2140737509 * widget.type) {
					if (widget.refresh(controller, this.client.resources(145485885), 348910486)) {
						if (widget.hasChanged(-1423298455)) {
							WidgetLayout.revalidateScroll(widget.children, widget, true, controller, queue, (byte) -43);
							ContentRegistry.lookup(widget.getLinkedContent((byte) 1), 509360260)
									.notifyChange(3, widget.getLinkedContent((byte) 1).getId(671933689), (byte) 19);
						}
						if (widget.onUpdateListener != null) {
							queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -880603615)
									.setArgs(widget.onUpdateListener, 134218240), -94806945), 1076682325);
						}
					}
				} else if (2140737509 * widget.type == 12) {
					widget.updateTextInput(controller, 1612285397);
				}
				int x = offsetX + widget.x * -631802605;
				int y = offsetY + widget.y * -2090935453;
				int bottom;
				int right;
				int left;
				int top;
				if (widget.type * 2140737509 == 9) {
					// Lines may have a negative size, so order their end points first
					int x1 = x;
					int y1 = y;
					int x2 = x + widget.width * 1338785445;
					int y2 = y + widget.height * 431093449;
					if (x2 < x1) {
						int swap = x1;
						x1 = x2;
						x2 = swap;
					}
					if (y2 < y1) {
						int swap = y1;
						y1 = y2;
						y2 = swap;
					}
					// Make the line's end point inclusive. A line of width -3 at x=10 gives x1=7
					// and x2=10, which becomes 11, so the region covers pixels 7 to 10.
					x2++;
					y2++;
					left = x1 > clipLeft ? x1 : clipLeft;
					top = y1 > clipTop ? y1 : clipTop;
					right = x2 < clipRight ? x2 : clipRight;
					bottom = y2 < clipBottom ? y2 : clipBottom;
				} else {
					int edgeX = 1338785445 * widget.width + x;
					int edgeY = widget.height * 431093449 + y;
					// Intersect the widget's box with the parent's clip. The result can be empty
					// (left >= right or top >= bottom) when the widget lies wholly outside the
					// clip.
					left = x > clipLeft ? x : clipLeft;
					top = y > clipTop ? y : clipTop;
					right = edgeX < clipRight ? edgeX : clipRight;
					bottom = edgeY < clipBottom ? edgeY : clipBottom;
				}
				// Called before the empty-area check below, so clipped-out widgets are still
				// tracked.
				controller.dragState((byte) 42).trackWidget(widget, x, y, -1115867585);
				int keyFocused = 0;
				if (widget.listensToKeys) {
					// Mode 0 focuses every key-listening widget. Mode 2 matches the high 16 bits
					// of the id (0x00050003 >>> 16 is 5) against the target. Mode 3 needs the
					// whole id to match.
					switch (controller.keyFocusMode * -1145142733) {
						case 0:
							keyFocused = 1;
							break;
						case 2:
							if (-1433340435 * widget.id >>> 16 == controller.keyFocusTarget * -1645636297) {
								keyFocused = 1;
							}
							break;
						case 3:
							if (widget.id * -1433340435 == -1645636297 * controller.keyFocusTarget) {
								keyFocused = 1;
							}
							break;
						default:
							break;
					}
				}
				// Non-if3 widgets are always processed. If3 widgets with an empty clipped area are
				// skipped unless key-focused, so their key bindings still work off-screen.
				if (keyFocused != 0 || !widget.isIf3 || left < right && top < bottom) {
					if (widget.isIf3) {
						if (widget.noClickThrough) {
							if (this.buffer.getX(-2022044002) >= left && this.buffer.getY((byte) -82) >= top
									&& (this.buffer.getX(-2017677365) < right && this.buffer.getY((byte) -48) < bottom)) {
								// Drop mouse events already queued, so widgets handled earlier in
								// this pass no longer get a click that lands on this widget.
								CommandQueue.removeMouseEvents(queue, 2124371302);
								controller.dragState((byte) 54).clearClickedWidget(1824306553);
								if (!menuOpen) {
									menu.resetEntries(-1762742767);
								}
							}
						} else if (widget.noScrollThrough && this.buffer.getX(-1884664369) >= left && this.buffer.getY((byte) 84) >= top
								&& this.buffer.getX(-2102172922) < right && this.buffer.getY((byte) 26) < bottom) {
							queue.removeScrollEvents(-1518018233);
						}
					}
					int mouseX = this.buffer.getX(-1976905505);
					int mouseY = this.buffer.getY((byte) 22);
					// While a click is pending, test against where the click happened rather than
					// where the pointer is now.
					if (this.buffer.getClickButton(-1424947605) != 0) {
						mouseX = MouseInput.getClickX(this.buffer, 1559041855);
						mouseY = this.buffer.getClickY((byte) 1);
					}
					boolean mouseInside = mouseX >= left && mouseY >= top && (mouseX < right && mouseY < bottom);
					if (10498641 * widget.contentType == 1337) {
						if (!viewState.isLoading(234532547) && (!menuOpen && mouseInside)) {
							menu.addSceneOptions(mouseX, mouseY, left, top, 1882963402);
						}
					} else if (widget.contentType * 10498641 == 1338) {
						MinimapInput.handleClick(widget, x, y, (byte) 0);
					} else {
						if (widget.contentType * 10498641 == 1400) {
							this.client.worldMap(294614145)
									.onCycle(mouseX, mouseY, mouseInside, x, y, widget.width * 1338785445, 431093449 * widget.height, -2026445149);
						}
						if (!menuOpen && mouseInside) {
							if (10498641 * widget.contentType == 1400) {
								WorldMapMenu.addOptions(this.client.worldMap(-91943366), x, y, widget.width * 1338785445, 431093449 * widget.height,
										mouseX, mouseY, (byte) 85);
							} else {
								menu.addWidgetOptions(widget, -2109717734);
							}
						}
						if (keyFocused != 0) {
							// Trigger operations bound to keys, honouring modifiers and repeat timing
							for (int op = 0; op < widget.opKeys.length; op++) {
								int keyMatched = 0;
								int triggered = 0;
								if (keyMatched == 0 && null != widget.opKeys[op]) {
									for (int k = 0; k < widget.opKeys[op].length; k++) {
										boolean keyHeld = false;
										// Held keys count only once opKeyCycles exists, which is
										// after some op of this widget has fired. Until then, only
										// fresh key events trigger.
										if (widget.opKeyCycles != null) {
											keyHeld = keyboard.isKeyDown(widget.opKeys[op][k], -2123816514);
										}
										if (this.client.keyEvents(-568085019).contains(widget.opKeys[op][k], -184496831) || keyHeld) {
											keyMatched = 1;
											// The key matched but the op is still cooling down.
											// Stop scanning its keys without triggering;
											// keyMatched stays set, so the cooldown is not reset
											// below.
											if (widget.opKeyCycles != null && widget.opKeyCycles[op] > cycle) {
												break;
											}
											byte modifiers = widget.opKeyModifiers[op][k];
											// Bit 8 requires none of the three modifier keys to be
											// down. Bits 2, 1 and 4 each require one particular
											// key to be down. A value of 0 accepts any modifier
											// state.
											if (modifiers == 0 || (0 == (modifiers & 8) || !keyboard.isKeyDown(86, -2123816514)
													&& !keyboard.isKeyDown(82, -2123816514) && !keyboard.isKeyDown(81, -2123816514)) && ((0
													== (modifiers & 2) || keyboard.isKeyDown(86, -2123816514))
													&& ((modifiers & 1) == 0 || keyboard.isKeyDown(82, -2123816514)))
													&& (0 == (modifiers & 4) || keyboard.isKeyDown(81, -2123816514))) {
												triggered = 1;
												break;
											}
										}
									}
								}
								if (triggered != 0) {
									// Ops 0 to 9 run menu actions 1 to 10. Op 10 selects the
									// widget as a target. Higher ops only update their timing.
									if (op < 10) {
										menu.doAction(1 + op, widget.id * -1433340435, widget.childIndex * 1717905675, 1760477243 * widget.itemId,
												"", 1894938161);
									} else if (10 == op) {
										menu.clearTarget(-1325570017);
										String verb = controller.getTargetVerb(widget, (byte) -78);
										if (null == verb) {
											verb = Text.defaultActionName;
										}
										// The target name is the widget's text followed by a
										// colour tag.
										String targetName = new StringBuilder().append(widget.dataText).append(ColorTags.start(16777215, 31046968))
												.toString();
										int flags = controller.getFlags(widget, -674520287);
										menu.selectTarget(-1433340435 * widget.id, widget.childIndex * 1717905675, TargetFlags.fromFlags(flags, 1474565392),
												widget.itemId * 1760477243, verb, targetName, 1086968845);
									}
									int rate = widget.opKeyRates[op];
									if (widget.opKeyCycles == null) {
										widget.opKeyCycles = new int[widget.opKeys.length];
									}
									if (widget.opKeyDelays == null) {
										widget.opKeyDelays = new int[widget.opKeys.length];
									}
									// The first trigger adds the initial delay, and repeats use
									// the rate alone. At cycle 100 with rate 5 and delay 20, the
									// next firing is at 125; a repeat fired at 100 is next due at
									// 105.
									if (0 != rate) {
										if (widget.opKeyCycles[op] == 0) {
											widget.opKeyCycles[op] = widget.opKeyDelays[op] + (rate + cycle);
										} else {
											widget.opKeyCycles[op] = cycle + rate;
										}
									} else {
										// Rate 0 fires once per press. The op stays blocked until
										// the key is released, which resets its entry to 0 below.
										widget.opKeyCycles[op] = Integer.MAX_VALUE;
									}
								}
								// Releasing every key of the op clears its cooldown, so the next
								// press fires at once and uses the initial delay again.
								if (keyMatched == 0 && widget.opKeyCycles != null) {
									widget.opKeyCycles[op] = 0;
								}
							}
						}
						if (widget.isIf3) {
							boolean mouseOver = this.buffer.getX(-2041398012) >= left && this.buffer.getY((byte) 17) >= top
									&& (this.buffer.getX(-2063637775) < right && this.buffer.getY((byte) 11) < bottom);
							// Button 1 always counts. Button 4 counts only when mouse camera
							// control is off.
							boolean mouseDown = (this.buffer.getButton(-524039685) == 1
									|| !viewState.isMouseCameraEnabled(141886352) && this.buffer.getButton(1437684623) == 4) && mouseOver;
							boolean clicked = (this.buffer.getClickButton(-1424947605) == 1
									|| !viewState.isMouseCameraEnabled(-1472143681) && this.buffer.getClickButton(-1424947605) == 4)
									&& MouseInput.getClickX(this.buffer, -698430613) >= left && this.buffer.getClickY((byte) 1) >= top
									&& MouseInput.getClickX(this.buffer, -281720754) < right && this.buffer.getClickY((byte) 1) < bottom;
							// Checked against the live menu state, and only when the click point
							// passes the widget's own hit test, with coordinates made relative to
							// the widget.
							if (clicked && !viewState.isMenuOpen(-1245168408) && controller.containsPoint(widget, MouseInput.getClickX(this.buffer, 1816471197) - x,
									this.buffer.getClickY((byte) 1) - y, (byte) 47)) {
								menu.processClick(-1061162370);
							}
							if (Element.acceptsMouseEvents(widget, -168452352)) {
								if (clicked) {
									queue.addMouseEvent(new EventEntry(0, -1818046081 * MouseCoords.currentX - x, MouseCoords.currentY * 357784577 - y, widget),
											274549579);
								}
								if (mouseDown) {
									queue.addMouseEvent(new EventEntry(1, MouseCoords.currentX * -1818046081 - x, MouseCoords.currentY * 357784577 - y, widget),
											274549579);
								}
							}
							if (1400 == 10498641 * widget.contentType) {
								this.client.worldMap(1131824518).onMouseInput(mouseX, mouseY, mouseOver & mouseDown, mouseOver & clicked, -1259505339);
							}
							if (controller.isDragging(671145298) && controller.getDraggedWidget(845730968) != widget && mouseOver
									&& DragFlags.isDropTarget(controller.getFlags(widget, -789607992), -1975079507)) {
								controller.dragState((byte) 57).setDragTarget(widget, -643699012);
							}
							controller.dragState((byte) 111).trackDrag(widget, x, y, -1844523251);
							if (widget.hasListeners) {
								if (mouseOver && (this.buffer.getScrollRotation(815393963) != 0 && null != widget.onScrollListener)) {
									queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, 648028461).setMouseInput(true, 1533608623)
											.setArgs(widget.onScrollListener, 134218240)
											.setMouseY(this.buffer.getScrollRotation(815393963), -668521148), 124798089), -640874954);
								}
								// The mouse events, world map input and drop-target check above
								// already used the unsuppressed values. Clearing the flags here
								// means an open menu or drag makes the listeners below see a
								// release and a leave, not a click or hover.
								if (controller.isDragging(-1835585523) || viewState.isMenuOpen(1567400967)) {
									clicked = false;
									mouseDown = false;
									mouseOver = false;
								}
								// isClicked makes the click listener fire once per press. Repeat
								// fires every pass while held, and release fires once, deferred,
								// when the button is no longer down.
								if (!widget.isClicked && clicked) {
									widget.isClicked = true;
									if (widget.onClickListener != null) {
										queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -1980931143).setMouseInput(true, 1533608623)
												.setArgs(widget.onClickListener, 134218240)
												.setMouseX(MouseCoords.pressedX * -1927899105 - x, 2035531249)
												.setMouseY(MouseCoords.pressedY * 1299232211 - y, -668521148), 343644309), 215038357);
									}
								}
								if (widget.isClicked && (mouseDown && widget.onClickRepeatListener != null)) {
									queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, 1210176649).setMouseInput(true, 1533608623)
											.setArgs(widget.onClickRepeatListener, 134218240)
											.setMouseX(-1818046081 * MouseCoords.currentX - x, -1882450352)
											.setMouseY(MouseCoords.currentY * 357784577 - y, -668521148), 935189376), -456427255);
								}
								if (widget.isClicked && !mouseDown) {
									widget.isClicked = false;
									if (null != widget.onReleaseListener) {
										CommandQueue.addDeferred(queue,
												ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, 821713929).setMouseInput(true, 1533608623)
												.setArgs(widget.onReleaseListener, 134218240)
												.setMouseX(-1818046081 * MouseCoords.currentX - x, 1190309403)
												.setMouseY(MouseCoords.currentY * 357784577 - y, -668521148), 164182723), -2098459691);
									}
								}
								if (mouseDown && widget.onHoldListener != null) {
									queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -1910551601).setMouseInput(true, 1533608623)
											.setArgs(widget.onHoldListener, 134218240)
											.setMouseX(-1818046081 * MouseCoords.currentX - x, -1178247887)
											.setMouseY(MouseCoords.currentY * 357784577 - y, -668521148), 635416391), 521457572);
								}
								// containsMouse works the same way for hover: enter fires once,
								// repeat fires while over, and leave fires once, deferred.
								if (!widget.containsMouse && mouseOver) {
									widget.containsMouse = true;
									if (null != widget.onMouseOverListener) {
										queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -26169524).setMouseInput(true, 1533608623)
												.setArgs(widget.onMouseOverListener, 134218240)
												.setMouseX(-1818046081 * MouseCoords.currentX - x, 2059410927)
												.setMouseY(357784577 * MouseCoords.currentY - y, -668521148), 663435767), -815788632);
									}
								}
								if (widget.containsMouse && mouseOver && widget.onMouseRepeatListener != null) {
									queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -1859489061).setMouseInput(true, 1533608623)
											.setArgs(widget.onMouseRepeatListener, 134218240)
											.setMouseX(-1818046081 * MouseCoords.currentX - x, 1398409072)
											.setMouseY(357784577 * MouseCoords.currentY - y, -668521148), -341138563), -823914454);
								}
								if (widget.containsMouse && !mouseOver) {
									widget.containsMouse = false;
									if (widget.onMouseLeaveListener != null) {
										CommandQueue.addDeferred(queue,
												ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -294733003).setMouseInput(true, 1533608623)
												.setArgs(widget.onMouseLeaveListener, 134218240)
												.setMouseX(-1818046081 * MouseCoords.currentX - x, 2038325807)
												.setMouseY(357784577 * MouseCoords.currentY - y, -668521148), 390397252), -2098459691);
									}
								}
								if (null != widget.onTimerListener) {
									queue.addTimer(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -1205951352)
											.setArgs(widget.onTimerListener, 134218240), 1285357776), 1597473807);
								}
								// Fire transmit listeners for state that changed since this widget last looked
								TransmitTracker transmits = this.client.transmits((byte) 0);
								// The listener fires only if changes were logged since this
								// widget's index. With triggers set and at most 32 new changes, it
								// fires only when one of them is a trigger, and at most once. With
								// a larger gap or no triggers, it fires unconditionally: index 10
								// and count 50 is a gap of 40, so it fires without scanning.
								if (widget.onVarTransmitListener != null && transmits.changedVarCount(1191773008) > 877469773 * widget.varTransmitIndex) {
									if (widget.varTransmitTriggers != null && transmits.changedVarCount(1221771566) - 877469773 * widget.varTransmitIndex <= 32) {
										int i = 877469773 * widget.varTransmitIndex;
										varSearch: while (i < transmits.changedVarCount(898444364)) {
											int changedVar = transmits.changedVarAt(i, 748188701);
											int trigger = 0;
											while (true) {
												if (trigger >= widget.varTransmitTriggers.length) {
													i++;
													break;
												}
												if (widget.varTransmitTriggers[trigger] == changedVar) {
													queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, 191069563)
															.setArgs(widget.onVarTransmitListener, 134218240), -288287431), 1539116140);
													break varSearch;
												}
												trigger++;
											}
										}
									} else {
										queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -93895368)
												.setArgs(widget.onVarTransmitListener, 134218240), 1487879621), 246354844);
									}
									// Advance to the current count even when no trigger matched,
									// so the same changes are not scanned again.
									widget.varTransmitIndex = transmits.changedVarCount(578349129) * 402856069;
								}
								if (widget.onInvTransmitListener != null && transmits.changedInvCount(306368680) > 1595640403 * widget.invTransmitIndex) {
									if (null != widget.invTransmitTriggers && transmits.changedInvCount(2081058817) - 1595640403 * widget.invTransmitIndex <= 32) {
										int i = 1595640403 * widget.invTransmitIndex;
										invSearch: while (i < transmits.changedInvCount(269986712)) {
											int changedInv = transmits.changedInvAt(i, 363432549);
											int trigger = 0;
											while (true) {
												if (trigger >= widget.invTransmitTriggers.length) {
													i++;
													break;
												}
												if (widget.invTransmitTriggers[trigger] == changedInv) {
													queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -195556359)
															.setArgs(widget.onInvTransmitListener, 134218240), 360556431), 851366937);
													break invSearch;
												}
												trigger++;
											}
										}
									} else {
										queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -1446637086)
												.setArgs(widget.onInvTransmitListener, 134218240), 313236442), -1043839529);
									}
									widget.invTransmitIndex = transmits.changedInvCount(2099670342) * -1457174053;
								}
								if (widget.onStatTransmitListener != null && transmits.changedStatCount((byte) -48) > 1108152477 * widget.statTransmitIndex) {
									if (null != widget.statTransmitTriggers && transmits.changedStatCount((byte) 68) - 1108152477 * widget.statTransmitIndex <= 32) {
										statSearch: for (int i = widget.statTransmitIndex * 1108152477; i < transmits.changedStatCount((byte) -2); i++) {
											int changedStat = transmits.changedStatAt(i, 1937061262);
											for (int trigger = 0; trigger < widget.statTransmitTriggers.length; trigger++) {
												if (widget.statTransmitTriggers[trigger] == changedStat) {
													queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -1578160973)
															.setArgs(widget.onStatTransmitListener, 134218240), 1740486274), -320876768);
													break statSearch;
												}
											}
										}
									} else {
										queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -221994718)
												.setArgs(widget.onStatTransmitListener, 134218240), 642426161), 362019839);
									}
									widget.statTransmitIndex = transmits.changedStatCount((byte) -33) * -1539181131;
								}
								// These listeners compare a tracker cycle with lastTransmitCycle.
								// They must all run before lastTransmitCycle is advanced below, or
								// later ones would miss the change.
								if (transmits.chatCycle(75101842) > widget.lastTransmitCycle * -949678743 && widget.onChatTransmitListener != null) {
									queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -1473486946)
											.setArgs(widget.onChatTransmitListener, 134218240), 1557136221), -1767890756);
								}
								if (transmits.friendCycle(919109735) > -949678743 * widget.lastTransmitCycle && null != widget.onFriendTransmitListener) {
									queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, 1631773847)
											.setArgs(widget.onFriendTransmitListener, 134218240), 194310942), 2073945210);
								}
								if (TransmitTracker.clanCycle(transmits, -1108703351) > widget.lastTransmitCycle * -949678743 && null != widget.onClanTransmitListener) {
									queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, 2101910784)
											.setArgs(widget.onClanTransmitListener, 134218240), -554585889), 887373071);
								}
								if (transmits.stockCycle(-1541707523) > -949678743 * widget.lastTransmitCycle && widget.onStockTransmitListener != null) {
									queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, 1299285919)
											.setArgs(widget.onStockTransmitListener, 134218240), 1138880231), -623362560);
								}
								if (TransmitTracker.miscCycle(transmits, (short) 1610) > widget.lastTransmitCycle * -949678743 && null != widget.onMiscTransmitListener) {
									queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -1725982904)
											.setArgs(widget.onMiscTransmitListener, 134218240), 1688200515), 1706616987);
								}
								if (transmits.clanSettingsCycle((byte) 18) > -949678743 * widget.lastTransmitCycle && null != widget.onClanSettingsTransmitListener) {
									queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, 1786018979)
											.setArgs(widget.onClanSettingsTransmitListener, 134218240), 937533794), 128940345);
								}
								if (TransmitTracker.clanChannelCycle(transmits, (byte) -5) > widget.lastTransmitCycle * -949678743
										&& null != widget.onClanChannelTransmitListener) {
									queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -1439765734)
											.setArgs(widget.onClanChannelTransmitListener, 134218240), 1196748642), -1246499076);
								}
								if (transmits.tradeCycle((byte) 121) > widget.lastTransmitCycle * -949678743 && widget.onTradeTransmitListener != null) {
									queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, 2009951784)
											.setArgs(widget.onTradeTransmitListener, 134218240), 522155590), -1421470429);
								}
								widget.lastTransmitCycle = transmits.currentCycle((byte) 48) * -148090151;
								if (widget.onKeyListener != null) {
									KeyEventList keyEvents = this.client.keyEvents(-693517931);
									// One event per key event this cycle, in order. An empty list
									// queues nothing.
									for (int i = 0; i < keyEvents.size((byte) 8); i++) {
										queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, -1587758833)
												.setArgs(widget.onKeyListener, 134218240)
												.setKeyCode(KeyEventList.keyCodeAt(keyEvents, i, (byte) -51), -346101454)
												.setKeyChar(keyEvents.charAt(i, -222025400), 1845388790), -480503488), -1008764403);
									}
								}
								if (widget.onKeyPressedListener != null) {
									int[] keys = keyboard.getPressedKeys(-1042774211);
									for (int i = 0; i < keys.length; i++) {
										queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, 1189328943)
												.setArgs(widget.onKeyPressedListener, 134218240)
												.setKeyCode(keys[i], -346101454), 1127522433), 1778904336);
									}
								}
								if (widget.onKeyReleasedListener != null) {
									int[] keys = keyboard.getReleasedKeys((byte) 119);
									for (int i = 0; i < keys.length; i++) {
										queue.add(ScriptEventFactory.create(ScriptEventBuilder.forWidget(widget, 848547846)
												.setArgs(widget.onKeyReleasedListener, 134218240).setKeyCode(keys[i], -346101454),
												-557826954), -556297917);
									}
								}
							}
						}
						if (!widget.isIf3) {
							// Skips not only the hover and scrollbar handling but also the child
							// pass below for this widget.
							if (controller.isDragging(-1165953219) || viewState.isMenuOpen(1088433328)) {
								continue;
							}
							if ((840404875 * widget.mouseOverRedirect >= 0 || widget.mouseOverColor * -1945324783 != 0) && this.buffer.getX(-2020605587) >= left
									&& (this.buffer.getY((byte) 84) >= top && this.buffer.getX(-1922607828) < right)
									&& this.buffer.getY((byte) 74) < bottom) {
								if (widget.mouseOverRedirect * 840404875 >= 0) {
									// mouseOverRedirect is an index into the same widgets array.
									// The hover goes to that widget instead of this one.
									SceneController.hoverState(controller, (byte) 10).setHovered(widgets[widget.mouseOverRedirect * 840404875], (byte) -112);
								} else {
									SceneController.hoverState(controller, (byte) 10).setHovered(widget, (byte) -85);
								}
							}
							if (widget.type * 2140737509 == 8 && this.buffer.getX(-1900126149) >= left && (this.buffer.getY((byte) 57)
									>= top && (this.buffer.getX(-1971137349) < right && this.buffer.getY((byte) -7) < bottom))) {
								SceneController.hoverState(controller, (byte) 10).setTooltip(widget, 1511906466);
							}
							// The scrollbar is placed at the widget's right edge and only appears
							// when the content is taller than the widget.
							if (-1129925911 * widget.scrollHeight > widget.height * 431093449) {
								updateScrollbar(this, widget, x + 1338785445 * widget.width, y, widget.height * 431093449, -1129925911 * widget.scrollHeight,
										this.buffer.getX(-2071199108), this.buffer.getY((byte) 2), controller, (byte) -44);
							}
						}
						if (2140737509 * widget.type == 0) {
							// Children are offset by the scroll position and clipped to this
							// widget's visible area.
							drawEntities(widgets, widget.childrenStart * 2019186309, widget.childrenEnd * 37671519, widget.id * -1433340435,
									1717905675 * widget.childIndex, left, top, right, bottom, x - 71427587 * widget.scrollX,
									y - widget.scrollY * -757074413, controller, cycle, queue, (byte) 1);
							if (widget.children != null) {
								// Dynamic children are indexed from 0, and -1 is passed as their
								// parent slot.
								drawEntities(widget.children, 0, widget.children.length - 1, -1433340435 * widget.id, -1, left, top, right, bottom,
										x - 71427587 * widget.scrollX, y - -757074413 * widget.scrollY, controller, cycle, queue, (byte) 1);
							}
							if (1717905675 * widget.childIndex == -1) {
								// For a widget with childIndex -1, an entry keyed by its id links
								// another interface to draw inside it.
								WidgetEntry entry = (WidgetEntry) controller.tempQueue.get(-1433340435 * widget.id);
								if (entry != null) {
									// An entry of type 0 under the pointer blocks clicks like
									// noClickThrough, unless a menu is open now.
									if (0 == 1698172959 * entry.type && -1818046081 * MouseCoords.currentX >= left
											&& (357784577 * MouseCoords.currentY >= top && MouseCoords.currentX * -1818046081 < right)
											&& (MouseCoords.currentY * 357784577 < bottom && !viewState.isMenuOpen(1457983527))) {
										CommandQueue.removeMouseEvents(queue, 1821561678);
										controller.dragState((byte) 85).clearClickedWidget(1824306553);
										if (!menuOpen) {
											menu.resetEntries(-473443026);
										}
									}
									drawWidgetRange(1446542667 * entry.interfaceId, left, top, right, bottom, x, y, controller, cycle, queue, 1725897183);
								}
							}
						}
					}
				}
			}
		}
	}
}
