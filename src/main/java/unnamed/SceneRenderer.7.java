package unnamed;

public class SceneRenderer
{
	final ClientContext world;
	final InputHandler input;
	final Buffer2 cursor = new Buffer2();
	final PacketListener eventDispatcher;

	/**
	 * Walks elements[parentLevel..parentId] inclusive and handles only those whose ownerId equals
	 * minHeight and whose ownerChildIndex equals maxHeight. Each child's clip rect is its own box
	 * intersected with the clip rect passed in. Clip rects are half-open: min edges inclusive, max
	 * edges exclusive. If parentId < parentLevel, nothing runs.
	 */
	void renderChildren(Widget[] elements, int parentLevel, int parentId, int minHeight, int maxHeight, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, UiController controller, int tick, EventQueue commands)
	{
		// Read once so every child sees the same value. Later checks query isCaptured again.
		boolean mouseOverProcessed = input.isCaptured(-367016645);
		KeyboardState keyInput = world.getKeyboard(-1912945963);
		for (int i = parentLevel; i <= parentId; i++)
		{
			Widget element = elements[i];
			// Scripted elements pass unless hidden. Unscripted ones pass if their type is nonzero,
			// the hover state contains them, or they are not hidden.
			if (element != null && -308871311 * element.ownerId == minHeight && maxHeight == 1946674331 * element.ownerChildIndex && UiController.isVisible(controller, element, (byte) 29) && (element.scripted ? !controller.isHidden(element, 1914260157) : element.type * 2140737509 != 0 || (UiController.getHoverState(controller, (byte) 10).contains(element, 589992979) || !controller.isHidden(element, 1187234693))))
			{
				if (11 == element.type * 2140737509)
				{
					if (element.updateState(controller, world.getResources(145485885), 348910486))
					{
						if (element.hasChanged(-490859933))
						{
							// Children are rebound only when the update succeeds and reports a
							// change.
							NodeBinder.bindChildren(element.children, element, true, controller, commands, (byte) -104);
							ComponentLookup.find(element.getSource((byte) 1), 633638447).update(3, element.getSource((byte) 1).getId(671933689), (byte) 19);
						}
						if (element.onUpdateScript != null)
							commands.add(EventBuilder.build(CollisionMap2.create(element, -71467894).setScript(element.onUpdateScript, 134218240), 1253081344), -2140350781);
					}
				}
				else if (2140737509 * element.type == 12)
					element.refresh(controller, 601835133);
				int elemX = offsetX + element.x * -631802605;
				int elemY = offsetY + element.y * -2090935453;
				int clipMaxX;
				int clipMinX;
				int clipMaxY;
				int clipMinY;
				if (element.type * 2140737509 == 9)
				{
					// Size may be negative here, so order the corners first
					int x1 = elemX;
					int y1 = elemY;
					int x2 = elemX + element.width * 1338785445;
					int y2 = elemY + element.height * 431093449;
					if (x2 < x1)
					{
						int t = x1;
						x1 = x2;
						x2 = t;
					}
					if (y2 < y1)
					{
						int t = y1;
						y1 = y2;
						y2 = t;
					}
					// Makes the far corner inclusive under the half-open clip rule. Example: x 10,
					// width -4 gives 6..10, which becomes max 11.
					x2++;
					y2++;
					clipMinX = x1 > clipLeft ? x1 : clipLeft;
					clipMinY = y1 > clipTop ? y1 : clipTop;
					clipMaxX = x2 < clipRight ? x2 : clipRight;
					clipMaxY = y2 < clipBottom ? y2 : clipBottom;
				}
				else
				{
					// Example: element at 10 with width 20 inside a parent clip of 0..25 gives
					// clipMinX 10 and clipMaxX 25.
					int x2 = 1338785445 * element.width + elemX;
					int y2 = element.height * 431093449 + elemY;
					clipMinX = elemX > clipLeft ? elemX : clipLeft;
					clipMinY = elemY > clipTop ? elemY : clipTop;
					clipMaxX = x2 < clipRight ? x2 : clipRight;
					clipMaxY = y2 < clipBottom ? y2 : clipBottom;
				}
				controller.getDragHandler((byte) 73).beginWidget(element, elemX, elemY, -800544740);
				// Mode 0 covers every element. Mode 2 matches the upper 16 bits of the id against
				// the target, and mode 3 matches the whole id. Any other mode leaves the element
				// out of scope.
				boolean hotkeyScope = false;
				if (element.hotkeysEnabled)
				{
					switch (controller.hotkeyMode * -1145142733)
					{
					case 0:
						hotkeyScope = true;
						break;
					case 2:
						if (-1433340435 * element.id >>> 16 == controller.hotkeyTarget * -1645636297)
							hotkeyScope = true;
						break;
					case 3:
						if (element.id * -1433340435 == -1645636297 * controller.hotkeyTarget)
							hotkeyScope = true;
						break;
					}
				}
				// A scripted element with an empty clip rect (min >= max) is skipped unless it is
				// in hotkey scope. Unscripted elements always continue.
				if (hotkeyScope || !element.scripted || clipMinX < clipMaxX && clipMinY < clipMaxY)
				{
					if (element.scripted)
					{
						if (element.continueOnClick)
						{
							// Uses the current cursor position, not the click position.
							if (cursor.getX(-1953666828) >= clipMinX && cursor.getY((byte) -50) >= clipMinY && cursor.getX(-1969149023) < clipMaxX && cursor.getY((byte) -59) < clipMaxY)
							{
								EventQueue.markContinue(commands, 1728913009);
								controller.getDragHandler((byte) 52).reset(1824306553);
								if (!mouseOverProcessed)
									eventDispatcher.sendContinue(-495088807);
							}
						}
						else if (element.cancelOnClick && cursor.getX(-2016805389) >= clipMinX && cursor.getY((byte) -45) >= clipMinY && cursor.getX(-2021878179) < clipMaxX && cursor.getY((byte) 19) < clipMaxY)
							commands.markCancel(-1540884923);
					}
					// The click position is used when a button was clicked this frame; otherwise
					// the current cursor position is used. inView tests whichever point was
					// chosen.
					int mouseX = cursor.getX(-1928984806);
					int mouseY = cursor.getY((byte) -37);
					if (0 != cursor.getClickButton(-1424947605))
					{
						mouseX = Buffer2.getClickX(cursor, 1488500649);
						mouseY = cursor.getClickY((byte) 1);
					}
					boolean inView = mouseX >= clipMinX && mouseY >= clipMinY && mouseX < clipMaxX && mouseY < clipMaxY;
					// Content types 1337 and 1338 take these branches only. They never reach
					// hotkeys, listeners, hover or the child recursion further down.
					if (10498641 * element.contentType == 1337)
					{
						if (!input.isLocked(234532547) && !mouseOverProcessed && inView)
							eventDispatcher.openMenuAt(mouseX, mouseY, clipMinX, clipMinY, 56188083);
					}
					else if (element.contentType * 10498641 == 1338)
						JsonSource.renderCustom(element, elemX, elemY, (byte) 0);
					else
					{
						// Gets the hover update every frame, even when inView is false.
						if (element.contentType * 10498641 == 1400)
							world.getMapView(308975415).updateHover(mouseX, mouseY, inView, elemX, elemY, element.width * 1338785445, 431093449 * element.height, -2026445149);
						if (!mouseOverProcessed && inView)
							if (10498641 * element.contentType == 1400)
								MenuNode.handleMouse(world.getMapView(277567248), elemX, elemY, element.width * 1338785445, 431093449 * element.height, mouseX, mouseY, (byte) 94);
							else
								eventDispatcher.sendHover(element, -2109717734);
						if (hotkeyScope)
							for (int k = 0; k < element.hotkeyCodes.length; k++)
							{
								boolean pressed = false;
								boolean matches = false;
								if (!pressed && null != element.hotkeyCodes[k])
									for (int l = 0; l < element.hotkeyCodes[k].length; l++)
									{
										boolean capsAsShift = false;
										// A held key counts only once hotkeyNextTimes exists, that
										// is, after some slot has fired. Before that, only a fresh
										// key event triggers a slot.
										if (element.hotkeyNextTimes != null)
											capsAsShift = keyInput.isKeyDown(element.hotkeyCodes[k][l], -2123816514);
										if (world.getKeyEvents(-906882055).contains(element.hotkeyCodes[k][l], -184496831) || capsAsShift)
										{
											pressed = true;
											// The check is strictly greater, so a slot may fire
											// again on exactly its stored tick. Breaking leaves
											// matches false for this slot.
											if (element.hotkeyNextTimes != null && element.hotkeyNextTimes[k] > tick)
												break;
											byte flags = element.hotkeyModifiers[k][l];
											// Flag 8 needs keys 86, 82 and 81 all up; flags 2, 1 and 4 need key 86, 82 and 81 down
											if (flags == 0 || (0 == (flags & 8) || !keyInput.isKeyDown(86, -2123816514) && !keyInput.isKeyDown(82, -2123816514) && !keyInput.isKeyDown(81, -2123816514)) && (0 == (flags & 2) || keyInput.isKeyDown(86, -2123816514)) && ((flags & 1) == 0 || keyInput.isKeyDown(82, -2123816514)) && (0 == (flags & 4) || keyInput.isKeyDown(81, -2123816514)))
											{
												matches = true;
												break;
											}
										}
									}
								if (matches)
								{
									// Slots 0 to 9 send actions 1 to 10, and slot 10 sends a
									// target action. Higher slots only update timing.
									if (k < 10)
										eventDispatcher.sendAction(1 + k, element.id * -1433340435, element.childIndex * 1717905675, element.itemId * 1760477243, "", 2094931889);
									else if (10 == k)
									{
										eventDispatcher.clearTarget(-1325570017);
										String text = controller.getTargetVerb(element, (byte) -59);
										if (null == text)
											text = ArrayMath.defaultText;
										String label = element.targetName + BoundingBox.colorTag(16777215, 31046968);
										int flags = controller.getFlags(element, -697661690);
										eventDispatcher.sendTargetAction(-1433340435 * element.id, element.childIndex * 1717905675, BitBuffer.getTargetMask(flags, 1705421899), element.itemId * 1760477243, text, label, 1086968845);
									}
									// Every slot k that fires needs a hotkeyDelays entry. A zero
									// delay stores Integer.MAX_VALUE, so a held key fires once
									// until released. With a nonzero delay, the first fire waits
									// the initial delay plus the delay, and later fires wait only
									// the delay. Example: initial 20, delay 5, tick 100 gives next
									// 125; firing again at 125 gives 130.
									int delayValue = element.hotkeyDelays[k];
									if (element.hotkeyNextTimes == null)
										element.hotkeyNextTimes = new int[element.hotkeyCodes.length];
									if (element.hotkeyInitialDelays == null)
										element.hotkeyInitialDelays = new int[element.hotkeyCodes.length];
									if (0 != delayValue)
									{
										if (element.hotkeyNextTimes[k] == 0)
											element.hotkeyNextTimes[k] = element.hotkeyInitialDelays[k] + delayValue + tick;
										else
											element.hotkeyNextTimes[k] = tick + delayValue;
									}
									else
										element.hotkeyNextTimes[k] = 2147483647;
								}
								// When none of a slot's keys are seen, its timer is reset to 0.
								// The next press then fires at once and uses the initial delay
								// again.
								if (!pressed && null != element.hotkeyNextTimes)
									element.hotkeyNextTimes[k] = 0;
							}
						if (element.scripted)
						{
							// True when the current cursor position lies in the clip rect,
							// regardless of buttons.
							boolean leftDown = cursor.getX(-2073037224) >= clipMinX && cursor.getY((byte) -18) >= clipMinY && cursor.getX(-2128449478) < clipMaxX && cursor.getY((byte) -2) < clipMaxY;
							// Button 1, or button 4 when the alt button is not reserved, counts.
							// Held buttons are tested here; this frame's click is tested on the
							// next line.
							boolean mouseDownAt = (cursor.getHeldButton(-1268471312) == 1 || !input.isAltButtonReserved(-933604273) && cursor.getHeldButton(748056578) == 4) && leftDown;
							boolean rightDownAt = (cursor.getClickButton(-1424947605) == 1 || !input.isAltButtonReserved(-620046171) && cursor.getClickButton(-1424947605) == 4) && (Buffer2.getClickX(cursor, 1349356627) >= clipMinX && cursor.getClickY((byte) 1) >= clipMinY && Buffer2.getClickX(cursor, -1061718937) < clipMaxX && cursor.getClickY((byte) 1) < clipMaxY);
							// handleClick receives coordinates relative to the element's origin.
							if (rightDownAt && !input.isCaptured(-1942202490) && controller.handleClick(element, Buffer2.getClickX(cursor, -38712788) - elemX, cursor.getClickY((byte) 1) - elemY, (byte) -3))
								eventDispatcher.sendClick(-1012441421);
							if (Widget.hasClickListener(element, -1539733580))
							{
								if (rightDownAt)
									commands.addClick(new ClickEvent(0, -1818046081 * Mouse.lastX - elemX, 357784577 * Mouse.lastY - elemY, element), 274549579);
								if (mouseDownAt)
									commands.addClick(new ClickEvent(1, Mouse.lastX * -1818046081 - elemX, Mouse.lastY * 357784577 - elemY, element), 274549579);
							}
							if (1400 == 10498641 * element.contentType)
								world.getMapView(1726163183).updateClicks(mouseX, mouseY, leftDown & mouseDownAt, leftDown & rightDownAt, -1494015202);
							if (controller.isDragging(1689217103) && (controller.getDragWidget(630098801) != element && leftDown) && WidgetFlags.isDragTarget(controller.getFlags(element, -531414431), -1900217548))
								controller.getDragHandler((byte) 66).setDropTarget(element, -643699012);
							controller.getDragHandler((byte) 73).endWidget(element, elemX, elemY, 42806759);
							if (element.hasListeners)
							{
								if (leftDown && 0 != cursor.getScroll(815393963) && null != element.onScrollScript)
									commands.add(EventBuilder.build(CollisionMap2.create(element, -803728566).setMouseEvent(true, 1533608623).setScript(element.onScrollScript, 134218240).setOffsetY(cursor.getScroll(815393963), -668521148), 2052642251), 728746655);
								// While dragging or while input is captured, all three flags are
								// cleared. A held click or hovered element therefore gets its
								// release or leave event below, and press, hold, drag, enter and
								// over events do not fire.
								if (controller.isDragging(1409381869) || input.isCaptured(-1465666628))
								{
									rightDownAt = false;
									mouseDownAt = false;
									leftDown = false;
								}
								// clickHeld persists across frames, so press fires once per
								// transition. Hold can fire on the same frame.
								if (!element.clickHeld && rightDownAt)
								{
									element.clickHeld = true;
									if (element.onPressScript != null)
										commands.add(EventBuilder.build(CollisionMap2.create(element, 370506496).setMouseEvent(true, 1533608623).setScript(element.onPressScript, 134218240).setOffsetX(Mouse.pressX * -1927899105 - elemX, 1545969947).setOffsetY(Mouse.pressY * 1299232211 - elemY, -668521148), -588388930), -335070489);
								}
								if (element.clickHeld && (mouseDownAt && null != element.onHoldScript))
									commands.add(EventBuilder.build(CollisionMap2.create(element, 449225941).setMouseEvent(true, 1533608623).setScript(element.onHoldScript, 134218240).setOffsetX(-1818046081 * Mouse.lastX - elemX, 1285026930).setOffsetY(Mouse.lastY * 357784577 - elemY, -668521148), 702371248), -2009968555);
								if (element.clickHeld && !mouseDownAt)
								{
									element.clickHeld = false;
									if (null != element.onReleaseScript)
										EventQueue.addRelease(commands, EventBuilder.build(CollisionMap2.create(element, 2067452434).setMouseEvent(true, 1533608623).setScript(element.onReleaseScript, 134218240).setOffsetX(-1818046081 * Mouse.lastX - elemX, -358593843).setOffsetY(Mouse.lastY * 357784577 - elemY, -668521148), 2696480), -2098459691);
								}
								if (mouseDownAt && element.onDragScript != null)
									commands.add(EventBuilder.build(CollisionMap2.create(element, 440368748).setMouseEvent(true, 1533608623).setScript(element.onDragScript, 134218240).setOffsetX(-1818046081 * Mouse.lastX - elemX, 1189189077).setOffsetY(Mouse.lastY * 357784577 - elemY, -668521148), 403674085), -963582689);
								// mouseInside is set before the over check, so over also fires on
								// the frame of entry.
								if (!element.mouseInside && leftDown)
								{
									element.mouseInside = true;
									if (null != element.onMouseEnterScript)
										commands.add(EventBuilder.build(CollisionMap2.create(element, 1861100310).setMouseEvent(true, 1533608623).setScript(element.onMouseEnterScript, 134218240).setOffsetX(-1818046081 * Mouse.lastX - elemX, -1450745231).setOffsetY(357784577 * Mouse.lastY - elemY, -668521148), 2138759356), 224936276);
								}
								if (element.mouseInside && leftDown && element.onMouseOverScript != null)
									commands.add(EventBuilder.build(CollisionMap2.create(element, -1449119538).setMouseEvent(true, 1533608623).setScript(element.onMouseOverScript, 134218240).setOffsetX(-1818046081 * Mouse.lastX - elemX, 648751039).setOffsetY(357784577 * Mouse.lastY - elemY, -668521148), 1071950078), 446713110);
								if (element.mouseInside && !leftDown)
								{
									element.mouseInside = false;
									if (element.onMouseLeaveScript != null)
										EventQueue.addRelease(commands, EventBuilder.build(CollisionMap2.create(element, -227206143).setMouseEvent(true, 1533608623).setScript(element.onMouseLeaveScript, 134218240).setOffsetX(-1818046081 * Mouse.lastX - elemX, -739784667).setOffsetY(357784577 * Mouse.lastY - elemY, -668521148), 564105632), -2098459691);
								}
								if (null != element.onTimerScript)
									commands.addTimer(EventBuilder.build(CollisionMap2.create(element, -1326015719).setScript(element.onTimerScript, 134218240), 914648283), 1825083398);
								ChangeTracker tracker = world.getChangeTracker((byte) 0);
								// Counts only grow. If at most 32 entries are new and a trigger
								// list exists, only the new entries are scanned, and at most one
								// event is queued on the first match. Otherwise the script is
								// queued without checking. Example: last 10 and count 50 gives 40
								// new, which is over 32, so it always fires.
								if (element.onVarChangeScript != null && tracker.getVarCount(-44971910) > 877469773 * element.lastVarCount)
								{
									if (element.varTriggers != null && tracker.getVarCount(110894281) - 877469773 * element.lastVarCount <= 32)
									{
									    inner:
											for (int k = 877469773 * element.lastVarCount; k < tracker.getVarCount(1275872350); k++)
											{
												int rowValue = tracker.getVarAt(k, -1184587186);
												for (int l = 0; l < element.varTriggers.length; l++)
													if (element.varTriggers[l] == rowValue)
													{
														commands.add(EventBuilder.build(CollisionMap2.create(element, -1917236188).setScript(element.onVarChangeScript, 134218240), -485476832), 1520928853);
														break inner;
													}
											}
									}
									else
										commands.add(EventBuilder.build(CollisionMap2.create(element, 580224049).setScript(element.onVarChangeScript, 134218240), 902995695), -305963318);
									// Advanced whether or not a trigger matched, so entries
									// already scanned never fire later.
									element.lastVarCount = tracker.getVarCount(1072802000) * 402856069;
								}
								// Same rule as var changes: at most 32 new entries are scanned,
								// otherwise it fires unconditionally.
								if (element.onStatChangeScript != null && tracker.getStatCount(-18280786) > 1595640403 * element.lastStatCount)
								{
									if (null != element.statTriggers && tracker.getStatCount(2071647342) - 1595640403 * element.lastStatCount <= 32)
									{
										outer:
										for (int k = 1595640403 * element.lastStatCount; k < tracker.getStatCount(633558779); k++)
										{
											int statId = tracker.getStatAt(k, 1365695063);
											for (int index = 0; index < element.statTriggers.length; index++)
												if (element.statTriggers[index] == statId)
												{
													commands.add(EventBuilder.build(CollisionMap2.create(element, -1734170424).setScript(element.onStatChangeScript, 134218240), 291350737), 993995536);
													break outer;
												}
										}
									}
									else
										commands.add(EventBuilder.build(CollisionMap2.create(element, -2101197241).setScript(element.onStatChangeScript, 134218240), 1349999125), 538168207);
									element.lastStatCount = tracker.getStatCount(243826172) * -1457174053;
								}
								// Same rule as var and stat changes.
								if (element.onValueChangeScript != null && tracker.getValueCount((byte) 56) > 1108152477 * element.lastValueCount)
								{
									if (null != element.valueTriggers && tracker.getValueCount((byte) 12) - 1108152477 * element.lastValueCount <= 32)
									{
										outer:
										for (int k = element.lastValueCount * 1108152477; k < tracker.getValueCount((byte) 64); k++)
										{
											int valueId = tracker.getValueAt(k, 1937061262);
											for (int index = 0; index < element.valueTriggers.length; index++)
												if (element.valueTriggers[index] == valueId)
												{
													commands.add(EventBuilder.build(CollisionMap2.create(element, 573974324).setScript(element.onValueChangeScript, 134218240), -340750315), 1330406904);
													break outer;
												}
										}
									}
									else
										commands.add(EventBuilder.build(CollisionMap2.create(element, 293422827).setScript(element.onValueChangeScript, 134218240), 1152686789), 1657168233);
									element.lastValueCount = tracker.getValueCount((byte) 83) * -1539181131;
								}
								if (tracker.getChatUpdateCount(-552305386) > element.lastEventCount * -949678743 && element.onChatUpdateScript != null)
									commands.add(EventBuilder.build(CollisionMap2.create(element, -1924278106).setScript(element.onChatUpdateScript, 134218240), 1657379443), 850463591);
								if (tracker.getFriendsUpdateCount(919109735) > -949678743 * element.lastEventCount && null != element.onFriendsUpdateScript)
									commands.add(EventBuilder.build(CollisionMap2.create(element, 173797181).setScript(element.onFriendsUpdateScript, 134218240), 1235150918), 1532571917);
								if (ChangeTracker.getClanUpdateCount(tracker, -1108703351) > element.lastEventCount * -949678743 && null != element.onClanUpdateScript)
									commands.add(EventBuilder.build(CollisionMap2.create(element, 366517422).setScript(element.onClanUpdateScript, 134218240), 1813654540), -1175947986);
								if (tracker.getIgnoreUpdateCount(-1541707523) > -949678743 * element.lastEventCount && element.onIgnoreUpdateScript != null)
									commands.add(EventBuilder.build(CollisionMap2.create(element, 1341403052).setScript(element.onIgnoreUpdateScript, 134218240), 401182977), -1575857303);
								if (ChangeTracker.getStockUpdateCount(tracker, (short) 1610) > element.lastEventCount * -949678743 && null != element.onStockUpdateScript)
									commands.add(EventBuilder.build(CollisionMap2.create(element, 245538996).setScript(element.onStockUpdateScript, 134218240), -701953519), 1237278533);
								if (tracker.getMiscUpdateCount((byte) 19) > -949678743 * element.lastEventCount && null != element.onMiscUpdateScript)
									commands.add(EventBuilder.build(CollisionMap2.create(element, 537426064).setScript(element.onMiscUpdateScript, 134218240), -166271946), -984868840);
								if (ChangeTracker.getTradeUpdateCount(tracker, (byte) -90) > element.lastEventCount * -949678743 && null != element.onTradeUpdateScript)
									commands.add(EventBuilder.build(CollisionMap2.create(element, 1708558773).setScript(element.onTradeUpdateScript, 134218240), 641147636), -490411927);
								if (tracker.getStatusUpdateCount((byte) 125) > element.lastEventCount * -949678743 && element.onStatusUpdateScript != null)
									commands.add(EventBuilder.build(CollisionMap2.create(element, -564761973).setScript(element.onStatusUpdateScript, 134218240), 1965636987), 975929309);
								// The single lastEventCount is refreshed every frame, whether or
								// not any update script exists. All eight update checks above must
								// run before this line, or their changes are lost.
								element.lastEventCount = tracker.getEventCount((byte) 23) * -148090151;
								if (element.onKeyTypedScript != null)
								{
									// One key-typed event is queued for each queued key pair, in
									// order.
									IntPairList pairs = world.getKeyEvents(-1281883332);
									for (int index = 0; index < pairs.size((byte) 8); index++)
										commands.add(EventBuilder.build(CollisionMap2.create(element, 2113903568).setScript(element.onKeyTypedScript, 134218240).setKeyCode(IntPairList.getKey(pairs, index, (byte) -37), -346101454).setKeyChar(pairs.getValue(index, -62333546), 1845388790), 166697633), 1671175133);
								}
								if (element.onKeyPressScript != null)
								{
									int keys[] = keyInput.getPressedKeys(-1916052560);
									for (int v = 0; v < keys.length; v++)
										commands.add(EventBuilder.build(CollisionMap2.create(element, 2136214311).setScript(element.onKeyPressScript, 134218240).setKeyCode(keys[v], -346101454), 1281475866), -1994473459);
								}
								if (element.onKeyReleaseScript != null)
								{
									int keys[] = keyInput.getReleasedKeys((byte) 47);
									for (int v = 0; v < keys.length; v++)
										commands.add(EventBuilder.build(CollisionMap2.create(element, 589000458).setScript(element.onKeyReleaseScript, 134218240).setKeyCode(keys[v], -346101454), -629900149), 1222382776);
								}
							}
						}
						// Unscripted elements are skipped entirely while dragging or captured. The
						// continue also skips their child recursion below.
						if (!element.scripted)
						{
							if (controller.isDragging(1631977026) || input.isCaptured(319279209))
								continue;
							else if ((840404875 * element.hoverRedirectIndex >= 0 || element.hoverEffect * -1945324783 != 0) && (cursor.getX(-2026118676) >= clipMinX && cursor.getY((byte) 48) >= clipMinY && cursor.getX(-1972125357) < clipMaxX && cursor.getY((byte) 6) < clipMaxY))
							{
								// The redirect index must be valid in this same elements array.
								if (element.hoverRedirectIndex * 840404875 >= 0)
									UiController.getHoverState(controller, (byte) 10).setHoverTarget(elements[element.hoverRedirectIndex * 840404875], (byte) -31);
								else
									UiController.getHoverState(controller, (byte) 10).setHoverTarget(element, (byte) -48);
							}
							if (element.type * 2140737509 == 8 && cursor.getX(-2068487262) >= clipMinX && cursor.getY((byte) 41) >= clipMinY && cursor.getX(-2031379280) < clipMaxX && cursor.getY((byte) -92) < clipMaxY)
								UiController.getHoverState(controller, (byte) 10).setTooltipTarget(element, 1515983616);
							// The scrollbar is only handled when content is taller than the box.
							// It sits at the element's right edge.
							if (-1129925911 * element.scrollHeight > element.height * 431093449)
								updateScrollbarDrag(this, element, elemX + 1338785445 * element.width, elemY, element.height * 431093449, -1129925911 * element.scrollHeight, cursor.getX(-1869218496), cursor.getY((byte) -76), controller, (byte) -116);
						}
						if (2140737509 * element.type == 0)
						{
							// Child offsets subtract the scroll. Example: elemY 100 with scrollY
							// 30 places children from 70.
							drawEntities(elements, element.firstChildIndex * 2019186309, element.lastChildIndex * 37671519, element.id * -1433340435, 1717905675 * element.childIndex, clipMinX, clipMinY, clipMaxX, clipMaxY, elemX - 71427587 * element.scrollX, elemY - element.scrollY * -757074413, controller, tick, commands, (byte) 1);
							// Attached children are matched with owner child index -1.
							if (element.children != null)
								drawEntities(element.children, 0, element.children.length - 1, -1433340435 * element.id, -1, clipMinX, clipMinY, clipMaxX, clipMaxY, elemX - 71427587 * element.scrollX, elemY - -757074413 * element.scrollY, controller, tick, commands, (byte) 1);
							// Only elements with childIndex -1 look up an open entry by their id.
							if (1717905675 * element.childIndex == -1)
							{
								WidgetEntry entry = (WidgetEntry) controller.openInterfaces.get(-1433340435 * element.id);
								if (entry != null)
								{
									// Mode 0 entries mark continue when the last mouse position
									// falls inside the clip rect and input is not captured.
									if (0 == 1698172959 * entry.mode && (-1818046081 * Mouse.lastX >= clipMinX && 357784577 * Mouse.lastY >= clipMinY && Mouse.lastX * -1818046081 < clipMaxX && Mouse.lastY * 357784577 < clipMaxY) && !input.isCaptured(644021402))
									{
										EventQueue.markContinue(commands, 1690154973);
										controller.getDragHandler((byte) 13).reset(1824306553);
										if (!mouseOverProcessed)
											eventDispatcher.sendContinue(-871688479);
									}
									drawWidgetRange(entry.interfaceId * 1446542667, clipMinX, clipMinY, clipMaxX, clipMaxY, elemX, elemY, controller, tick, commands, 1725897183);
								}
							}
						}
					}
				}
			}
		}
	}

}
