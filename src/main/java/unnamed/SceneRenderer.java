package unnamed;

import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetDrag;
import net.runelite.api.events.WidgetLoaded;

/**
 * Per-pass walk of the element tree: clipping, pointer and key input, and queueing of element
 * events. The cursor buffer is created with the renderer and lives as long as it.
 */
public class SceneRenderer {

	final ClientContext world;
	final InputHandler input;
	final Buffer2 cursor = new Buffer2();
	final PacketListener eventDispatcher;


	public SceneRenderer(ClientContext world, InputHandler input, PacketListener eventDispatcher) {
		this.world = world;
		this.input = input;
		this.eventDispatcher = eventDispatcher;
	}

	public void render(Element[] elements, PassType pass, SceneController sceneController) {
		renderChildren(elements, pass, sceneController, -1331696158);
	}

	// guard is always 1 on real calls; any other value aborts the walk
	void drawEntities(Element[] elements, int start, int end, int scriptId, int slotId, int clipLeft, int clipTop, int clipRight, int clipBottom, int baseX, int baseY, SceneController sceneController, int tick, CommandQueue commandQueue, byte guard) {
		// Walks elements[start..end], both ends inclusive, so end must be a valid index; when
		// start > end nothing is visited. Only elements whose layer matches scriptId and whose
		// slot matches slotId are processed. updateChildWidgets runs before the try block, so
		// exceptions from it are not wrapped below.
		this.updateChildWidgets(elements, start, end, scriptId, slotId, clipLeft, clipTop, clipRight, clipBottom, baseX, baseY, sceneController, tick, commandQueue);

		try {
			// Read once per call; every element in this walk sees the same value.
			boolean hasPendingScript = this.input.isInputBlocked(436859899);
			KeyInputBuffer keyInput = this.world.getKeyInput(-1768398323);

			for (int index = start; index <= end; ++index) {
				Element element = elements[index];
				if(element == null) {
					if(guard != 1) {
						return;
					}
				} else if(scriptId == -308871311 * element.parentId) {
					if(guard != 1) {
						throw new IllegalStateException();
					}

					if(element.childId * 1946674331 != slotId) {
						if(guard != 1) {
							return;
						}
					} else if(!SceneController.canInteract(sceneController, element, (byte) 29)) {
						if(guard != 1) {
							return;
						}
					} else {
						if(element.interactive) {
							if(guard != 1) {
								throw new IllegalStateException();
							}

							// Flagged interactive elements are skipped entirely.
							if(sceneController.isFlaggedChecked(element, 1774712996)) {
								continue;
							}
						} else if(element.type * 2140737509 == 0) {
							if(guard != 1) {
								return;
							}

							// A container not in the link queue is skipped when flagged.
							if(!SceneController.getLinkQueueChecked(sceneController, (byte) 10).containsElement(element, 1607857514)) {
								if(guard != 1) {
									throw new IllegalStateException();
								}

								if(sceneController.isFlaggedChecked(element, -2067649282)) {
									if(guard != 1) {
										throw new IllegalStateException();
									}
									continue;
								}
							}
						}

						if(11 == 2140737509 * element.type) {
							if(guard != 1) {
								throw new IllegalStateException();
							}

							// When access passes, the element's children are bound and clickEvent
							// is queued on every pass, not only once.
							if(element.checkAccess(sceneController, this.world.getAccessMask(145485885), 348910486)) {
								if(guard != 1) {
									return;
								}

								if(element.hasAction(-843371675)) {
									if(guard != 1) {
										throw new IllegalStateException();
									}

									EntityMover.updateLinkedEntity(element.children, element, true, sceneController, commandQueue);
									ResourceConfig.trackerOf(element.getConfig((byte) 1), 1050158364).setValue(3, element.getConfig((byte) 1).getIndex(671933689), (byte) 19);
								}

								if(element.clickEvent != null) {
									if(guard != 1) {
										throw new IllegalStateException();
									}

									commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 35411605).withSource(element.clickEvent, 134218240), 1560856346), 451504306);
								}
							}
						} else if(2140737509 * element.type == 12) {
							if(guard != 1) {
								throw new IllegalStateException();
							}

							element.clearTarget(sceneController, -1095471162);
						}

						int x = baseX + element.offsetX * -631802605;
						int y = baseY + element.offsetY * -2090935453;
						int right;
						int left;
						int top;
						int bottom;
						if(element.type * 2140737509 == 9) {
							if(guard != 1) {
								throw new IllegalStateException();
							}

							// a line may run in any direction, so order its end points first
							int minX = x;
							int minY = y;
							int maxX = x + element.width * 1338785445;
							int maxY = y + element.height * 431093449;
							if(maxX < minX) {
								if(guard != 1) {
									throw new IllegalStateException();
								}

								int swap = minX;
								minX = maxX;
								maxX = swap;
							}

							if(maxY < minY) {
								int swap = minY;
								minY = maxY;
								maxY = swap;
							}

							// Makes the bounds exclusive so a zero-length side still covers one
							// pixel. Example: x = 10, width = -5 gives 5..10 after the swap, then
							// 5..11.
							++maxX;
							++maxY;
							// Clamps the box to the clip rectangle: left and top take the larger
							// value, right and bottom the smaller. The result may be empty.
							if(minX > clipLeft) {
								if(guard != 1) {
									return;
								}

								left = minX;
							} else {
								left = clipLeft;
							}

							if(minY > clipTop) {
								if(guard != 1) {
									throw new IllegalStateException();
								}

								top = minY;
							} else {
								top = clipTop;
							}

							if(maxX < clipRight) {
								if(guard != 1) {
									return;
								}

								right = maxX;
							} else {
								right = clipRight;
							}

							if(maxY < clipBottom) {
								if(guard != 1) {
									throw new IllegalStateException();
								}

								bottom = maxY;
							} else {
								bottom = clipBottom;
							}
						} else {
							// There is no swap or +1 here, so a negative width or height leaves
							// right <= left or bottom <= top, and every hit test below fails.
							int maxX = 1338785445 * element.width + x;
							int maxY = element.height * 431093449 + y;
							left = x > clipLeft?x:clipLeft;
							if(y > clipTop) {
								if(guard != 1) {
									throw new IllegalStateException();
								}

								top = y;
							} else {
								top = clipTop;
							}

							if(maxX < clipRight) {
								if(guard != 1) {
									return;
								}

								right = maxX;
							} else {
								right = clipRight;
							}

							bottom = maxY < clipBottom?maxY:clipBottom;
						}

						// Positions are recorded before any hit test, so clipped-out elements are
						// placed too.
						sceneController.getSlots((byte) 94).placeElement(element, x, y, -977315464);
						boolean scriptMatch = false;
						if(element.hasScript) {
							if(guard != 1) {
								return;
							}

							// Outcome by pendingCount: 0 always matches; 2 compares the top 16
							// bits of the script id (unsigned shift) with tickCounter; 3 compares
							// the whole id; any other count never matches. Example: id 0x00050003
							// under count 2 matches tickCounter 5.
							switch(sceneController.pendingCount * -1145142733) {
								case 0:
									scriptMatch = true;
									break;
								case 2:
									if(-1433340435 * element.id >>> 16 == sceneController.tickCounter * -1645636297) {
										scriptMatch = true;
									}
									break;
								case 3:
									if(element.id * -1433340435 == -1645636297 * sceneController.tickCounter) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										scriptMatch = true;
									}
									break;
								default:
									break;
							}
						}

						if(!scriptMatch) {
							if(guard != 1) {
								return;
							}

							if(element.interactive) {
								// Only when no script matched is an interactive element with an
								// empty clipped area skipped completely. A matched element keeps
								// its key bindings working even when it is off-screen.
								if(left >= right) {
									continue;
								}

								if(guard != 1) {
									throw new IllegalStateException();
								}

								if(top >= bottom) {
									if(guard != 1) {
										throw new IllegalStateException();
									}
									continue;
								}
							}
						}

						if(element.interactive) {
							if(guard != 1) {
								throw new IllegalStateException();
							}

							if(element.hoverA) {
								if(guard != 1) {
									return;
								}

								// Every hit test uses half-open bounds: left and top inclusive,
								// right and bottom exclusive.
								if(this.cursor.getX(-1891634178) >= left && this.cursor.getY((byte) -74) >= top) {
									if(guard != 1) {
										return;
									}

									if(this.cursor.getX(-1940439533) < right) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(this.cursor.getY((byte) -52) < bottom) {
											if(guard != 1) {
												return;
											}

											CommandQueue.flushQueue(commandQueue, 1697167684);
											sceneController.getSlots((byte) 36).resetAll(1824306553);
											if(!hasPendingScript) {
												if(guard != 1) {
													return;
												}

												this.eventDispatcher.onScriptStart(-1434194978);
											}
										}
									}
								}
							} else if(element.hoverB) {
								if(guard != 1) {
									throw new IllegalStateException();
								}

								if(this.cursor.getX(-2045391924) >= left) {
									if(guard != 1) {
										throw new IllegalStateException();
									}

									if(this.cursor.getY((byte) 7) >= top) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(this.cursor.getX(-1872392526) < right) {
											if(guard != 1) {
												return;
											}

											if(this.cursor.getY((byte) -65) < bottom) {
												if(guard != 1) {
													return;
												}

												commandQueue.flush(-1842184875);
											}
										}
									}
								}
							}
						}

						int mouseX = this.cursor.getX(-2071128486);
						int mouseY = this.cursor.getY((byte) 72);
						// Under a non-zero cursor mode, hit tests use the cursor's offset
						// coordinates instead of the current position.
						if(this.cursor.getMode(-1424947605) != 0) {
							if(guard != 1) {
								throw new IllegalStateException();
							}

							mouseX = Buffer2.getOffsetX(this.cursor, -953876399);
							mouseY = this.cursor.getOffsetY((byte) 1);
						}

						boolean inside = false;
						if(mouseX >= left) {
							if(guard != 1) {
								throw new IllegalStateException();
							}

							if(mouseY >= top) {
								if(guard != 1) {
									throw new IllegalStateException();
								}

								if(mouseX < right && mouseY < bottom) {
									if(guard != 1) {
										throw new IllegalStateException();
									}

									inside = true;
								}
							}
						}

						// Kind 1337 forwards the pointer only when input is not guarded, no script
						// is pending and the pointer is inside.
						if(10498641 * element.kind == 1337) {
							if(guard != 1) {
								throw new IllegalStateException();
							}

							if(!this.input.isInputGuarded(234532547)) {
								if(guard != 1) {
									throw new IllegalStateException();
								}

								if(!hasPendingScript) {
									if(guard != 1) {
										throw new IllegalStateException();
									}

									if(inside) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										this.eventDispatcher.dispatchPending(mouseX, mouseY, left, top, 1560842939);
									}
								}
							}
						} else if(element.kind * 10498641 == 1338) {
							if(guard != 1) {
								throw new IllegalStateException();
							}

							JsonSource.applyScript(element, x, y, (byte) 0);
						} else {
							// Kind 1400 updates renderer hover every pass and draws its overlay
							// through renderFlagged instead of onOverlay.
							if(element.kind * 10498641 == 1400) {
								if(guard != 1) {
									return;
								}

								this.world.getRenderer(1861618566).updateHover(mouseX, mouseY, inside, x, y, element.width * 1338785445, 431093449 * element.height, -2026445149);
							}

							if(!hasPendingScript && inside) {
								if(10498641 * element.kind == 1400) {
									MenuNode.renderFlagged(this.world.getRenderer(1984276593), x, y, element.width * 1338785445, 431093449 * element.height, mouseX, mouseY, (byte) 73);
								} else {
									this.eventDispatcher.onOverlay(element, -2109717734);
								}
							}

							if(scriptMatch) {
								if(guard != 1) {
									throw new IllegalStateException();
								}

								for (int optionIndex = 0; optionIndex < element.options.length; ++optionIndex) {
									if(guard != 1) {
										return;
									}

									boolean matched = false;
									boolean triggered = false;
									if(!matched && null != element.options[optionIndex]) {
										// Each option lists key codes. Before optionState exists,
										// a key counts only if it is in the world's pair list;
										// after that, a held key counts as well.
										for (int keyIndex = 0; keyIndex < element.options[optionIndex].length; ++keyIndex) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											boolean keyDown = false;
											if(element.optionState != null) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												keyDown = keyInput.isKeyPressed(element.options[optionIndex][keyIndex], -2123816514);
											}

											if(!this.world.getPairList(-367700315).containsPair(element.options[optionIndex][keyIndex], -184496831)) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												if(!keyDown) {
													continue;
												}
											}

											matched = true;
											if(element.optionState != null) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												// Still within the repeat delay: stop scanning this
												// option. It stays matched, so its timer is not
												// reset below.
												if(element.optionState[optionIndex] > tick) {
													break;
												}

												if(guard != 1) {
													throw new IllegalStateException();
												}
											}

											// modifier key requirements of this binding
											byte flags = element.optionFlags[optionIndex][keyIndex];
											// Modifier rules by bit: 8 rejects the key if any of
											// 86, 82 or 81 is down; 2 requires 86; 1 requires 82;
											// 4 requires 81. A rejected key moves on to the
											// option's next key.
											if(flags != 0) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												if(0 != (flags & 8)) {
													if(guard != 1) {
														throw new IllegalStateException();
													}

													if(keyInput.isKeyPressed(86, -2123816514)) {
														continue;
													}

													if(guard != 1) {
														throw new IllegalStateException();
													}

													if(keyInput.isKeyPressed(82, -2123816514)) {
														continue;
													}

													if(guard != 1) {
														throw new IllegalStateException();
													}

													if(keyInput.isKeyPressed(81, -2123816514)) {
														continue;
													}
												}

												if(0 != (flags & 2)) {
													if(guard != 1) {
														return;
													}

													if(!keyInput.isKeyPressed(86, -2123816514)) {
														if(guard != 1) {
															throw new IllegalStateException();
														}

														continue;
													}
												}

												if((flags & 1) != 0) {
													if(guard != 1) {
														throw new IllegalStateException();
													}

													if(!keyInput.isKeyPressed(82, -2123816514)) {
														if(guard != 1) {
															throw new IllegalStateException();
														}

														continue;
													}
												}

												if(0 != (flags & 4)) {
													if(guard != 1) {
														throw new IllegalStateException();
													}

													if(!keyInput.isKeyPressed(81, -2123816514)) {
														if(guard != 1) {
															throw new IllegalStateException();
														}

														continue;
													}
												}
											}

											triggered = true;
											break;
										}
									}

									if(triggered) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										// Options 0..9 report a 1-based option number; option 10
										// opens the menu and sends a chat line; higher options
										// only update their timers.
										if(optionIndex < 10) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											this.eventDispatcher.onWidgetLoad(1 + optionIndex, element.id * -1433340435, element.slot * 1717905675, 1760477243 * element.itemCount, "", 1038637861);
										} else if(10 == optionIndex) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											this.eventDispatcher.onMenuOpen(-1325570017);
											String targetName = sceneController.getName(element, (byte) -17);
											if(null == targetName) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												targetName = ArrayMath.defaultText;
											}

											String label = element.label + BoundingBox.colorTag(16777215, 31046968);
											int clickCode = sceneController.computeFlags(element, -1196478065);
											this.eventDispatcher.onChatMessage(-1433340435 * element.id, element.slot * 1717905675, ErrorNotifier.formatCode(clickCode, 1239338360), element.itemCount * 1760477243, targetName, label, 1086968845);
										}

										// optionState holds the earliest tick the option may fire
										// again. A zero delay stores Integer.MAX_VALUE, so holding
										// never repeats until release resets it. With a delay, the
										// first trigger also adds optionTimes: tick 100, delay 5,
										// times 20 gives 125; later repeats give 105.
										int delay = element.optionBase[optionIndex];
										if(element.optionState == null) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											// Allocated to options.length; optionBase, optionFlags
											// and optionTimes are indexed the same way.
											element.optionState = new int[element.options.length];
										}

										if(element.optionTimes == null) {
											if(guard != 1) {
												return;
											}

											element.optionTimes = new int[element.options.length];
										}

										if(0 != delay) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											if(element.optionState[optionIndex] == 0) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												element.optionState[optionIndex] = element.optionTimes[optionIndex] + (delay + tick);
											} else {
												element.optionState[optionIndex] = tick + delay;
											}
										} else {
											element.optionState[optionIndex] = Integer.MAX_VALUE;
										}
									}

									// Once no key of this option is active, its timer returns to
									// 0, so the next press counts as a first trigger.
									if(!matched) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(element.optionState != null) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											element.optionState[optionIndex] = 0;
										}
									}
								}
							}

							if(element.interactive) {
								boolean mouseOver = false;
								if(this.cursor.getX(-1980690389) >= left) {
									if(guard != 1) {
										throw new IllegalStateException();
									}

									if(this.cursor.getY((byte) 14) >= top) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(this.cursor.getX(-1907680311) < right) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											if(this.cursor.getY((byte) 29) < bottom) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												mouseOver = true;
											}
										}
									}
								}

								boolean mouseHeld;
								heldCheck: {
									// Held means flag state 1, or state 4 while input is not
									// locked, and the cursor is over the element.
									if(this.cursor.getFlags(-1941562472) != 1) {
										if(this.input.isInputLocked(-1955318464) || this.cursor.getFlags(1201206724) != 4) {
											mouseHeld = false;
											break heldCheck;
										}

										if(guard != 1) {
											throw new IllegalStateException();
										}
									}

									if(mouseOver) {
										mouseHeld = true;
									} else {
										mouseHeld = false;
									}
								}

								boolean mouseClicked;
								clickCheck: {
									// Clicked means mode 1, or mode 4 while input is not locked,
									// with the recorded click position, not the current cursor,
									// inside the box.
									if(this.cursor.getMode(-1424947605) != 1) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(this.input.isInputLocked(-538095736)) {
											mouseClicked = false;
											break clickCheck;
										}

										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(this.cursor.getMode(-1424947605) != 4) {
											mouseClicked = false;
											break clickCheck;
										}

										if(guard != 1) {
											return;
										}
									}

									if(Buffer2.getOffsetX(this.cursor, 155586352) >= left && this.cursor.getOffsetY((byte) 1) >= top) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(Buffer2.getOffsetX(this.cursor, 563751398) < right) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											if(this.cursor.getOffsetY((byte) 1) < bottom) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												mouseClicked = true;
											} else {
												mouseClicked = false;
											}
										} else {
											mouseClicked = false;
										}
									} else {
										mouseClicked = false;
									}
								}

								if(mouseClicked) {
									if(guard != 1) {
										throw new IllegalStateException();
									}

									if(!this.input.isInputBlocked(-193918000)) {
										if(guard != 1) {
											return;
										}

										// The click point is passed relative to the element's
										// origin; onSpeech runs only if tryAdd accepts it.
										if(sceneController.tryAdd(element, Buffer2.getOffsetX(this.cursor, 1505187931) - x, this.cursor.getOffsetY((byte) 1) - y, (byte) 31)) {
											if(guard != 1) {
												return;
											}

											this.eventDispatcher.onSpeech(-1508658075);
										}
									}
								}

								// Root elements also queue raw mouse events in element-relative
								// global coordinates: 0 for a click, 1 for a held button.
								if(Element.isRootOf(element, 1297120077)) {
									if(guard != 1) {
										return;
									}

									if(mouseClicked) {
										commandQueue.enqueueMouseEvent(new EventEntry(0, -1818046081 * GameState.mouseX - x, GameState.mouseY * 357784577 - y, element), 274549579);
									}

									if(mouseHeld) {
										if(guard != 1) {
											return;
										}

										commandQueue.enqueueMouseEvent(new EventEntry(1, GameState.mouseX * -1818046081 - x, GameState.mouseY * 357784577 - y, element), 274549579);
									}
								}

								if(1400 == 10498641 * element.kind) {
									// Non-short-circuit AND: each flag reaches the renderer only
									// when the pointer is also over the element.
									this.world.getRenderer(484887165).updateButtons(mouseX, mouseY, mouseOver & mouseHeld, mouseOver & mouseClicked, -1930187390);
								}

								// While an action is pending, other visible elements under the
								// cursor are collected as candidates; the head element itself is
								// excluded.
								if(sceneController.hasPending(619711060)) {
									if(guard != 1) {
										throw new IllegalStateException();
									}

									if(sceneController.getHead(2069207616) != element) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(mouseOver) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											if(Flags.isVisible(sceneController.computeFlags(element, -974004072))) {
												if(guard != 1) {
													return;
												}

												sceneController.getSlots((byte) 107).addElement(element, -643699012);
											}
										}
									}
								}

								sceneController.getSlots((byte) 96).updatePosition(element, x, y, -1994826386);
								if(element.hasEvents) {
									if(guard != 1) {
										throw new IllegalStateException();
									}

									if(mouseOver && this.cursor.getCount(815393963) != 0) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(null != element.dragEvent) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 1607638948).withFlag(true, 1533608623).withSource(element.dragEvent, 134218240).withOffsetY(this.cursor.getCount(815393963), -668521148), 1123949298), -1042797569);
										}
									}

									// While the controller has a pending action or input is
									// blocked, all three mouse states are forced false. The steps
									// below then see only release transitions: an active hold ends
									// with dropEvent and an active press ends with pressOutEvent.
									if(!sceneController.hasPending(-971166272)) {
										if(guard != 1) {
											return;
										}

										if(this.input.isInputBlocked(858300222)) {
											if(guard != 1) {
												return;
											}

											mouseClicked = false;
											mouseHeld = false;
											mouseOver = false;
										}
									} else {
										mouseClicked = false;
										mouseHeld = false;
										mouseOver = false;
									}

									// A click opens a hold and fires hoverEvent at the drag
									// position. If the button is not held in the same frame, the
									// hold closes again in that frame.
									if(!element.holdActive) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(mouseClicked) {
											if(guard != 1) {
												return;
											}

											element.holdActive = true;
											if(element.hoverEvent != null) {
												commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, -1814228648).withFlag(true, 1533608623).withSource(element.hoverEvent, 134218240).withOffsetX(GameState.pressedX * -1927899105 - x, 988277858).withOffsetY(GameState.pressedY * 1299232211 - y, -668521148), 1971858737), 1744672238);
											}
										}
									}

									// hoverEndEvent fires on every frame the hold is open and the
									// button is held, including the frame the hold starts.
									if(element.holdActive) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(mouseHeld) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											if(element.hoverEndEvent != null) {
												commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, -2068526122).withFlag(true, 1533608623).withSource(element.hoverEndEvent, 134218240).withOffsetX(-1818046081 * GameState.mouseX - x, 171601273).withOffsetY(GameState.mouseY * 357784577 - y, -668521148), 568239742), -1442046752);
											}
										}
									}

									if(element.holdActive) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										// The end of a hold is sent through dispatchAction, not
										// enqueue, as is the pressOut event below.
										if(!mouseHeld) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											element.holdActive = false;
											if(null != element.dropEvent) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												CommandQueue.dispatchAction(commandQueue, EventBuilder.toScriptEventAt(CollisionMap2.create(element, -1008710231).withFlag(true, 1533608623).withSource(element.dropEvent, 134218240).withOffsetX(-1818046081 * GameState.mouseX - x, -2072803311).withOffsetY(GameState.mouseY * 357784577 - y, -668521148), 408795358), -2098459691);
											}
										}
									}

									// releaseEvent fires on every held frame whether or not a hold
									// was opened by a click.
									if(mouseHeld) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(element.releaseEvent != null) {
											commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 1640994916).withFlag(true, 1533608623).withSource(element.releaseEvent, 134218240).withOffsetX(-1818046081 * GameState.mouseX - x, 86520143).withOffsetY(GameState.mouseY * 357784577 - y, -668521148), 1704646954), -2129205834);
										}
									}

									// pressActive tracks hover the same way: pressEvent on entry,
									// pressEndEvent on every frame over the element (the entry
									// frame too), pressOutEvent on leaving.
									if(!element.pressActive) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(mouseOver) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											element.pressActive = true;
											if(null != element.pressEvent) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, -1513763136).withFlag(true, 1533608623).withSource(element.pressEvent, 134218240).withOffsetX(-1818046081 * GameState.mouseX - x, -804638327).withOffsetY(357784577 * GameState.mouseY - y, -668521148), -277025763), 712481653);
											}
										}
									}

									if(element.pressActive) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(mouseOver) {
											if(guard != 1) {
												return;
											}

											if(element.pressEndEvent != null) {
												if(guard != 1) {
													return;
												}

												commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, -242734260).withFlag(true, 1533608623).withSource(element.pressEndEvent, 134218240).withOffsetX(-1818046081 * GameState.mouseX - x, -2001477618).withOffsetY(357784577 * GameState.mouseY - y, -668521148), 252812414), -953135425);
											}
										}
									}

									if(element.pressActive && !mouseOver) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										element.pressActive = false;
										if(element.pressOutEvent != null) {
											if(guard != 1) {
												return;
											}

											CommandQueue.dispatchAction(commandQueue, EventBuilder.toScriptEventAt(CollisionMap2.create(element, -1779166251).withFlag(true, 1533608623).withSource(element.pressOutEvent, 134218240).withOffsetX(-1818046081 * GameState.mouseX - x, 1971175138).withOffsetY(357784577 * GameState.mouseY - y, -668521148), -605685883), -2098459691);
										}
									}

									if(null != element.lateEvent) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										commandQueue.enqueueLate(EventBuilder.toScriptEventAt(CollisionMap2.create(element, -788596070).withSource(element.lateEvent, 134218240), -531596447), 1962661654);
									}

									ChangeTracker tracker = this.world.getTracker((byte) 0);
									if(element.changeEvent != null) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(tracker.readRow(1252082349) > 877469773 * element.shiftA) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											if(element.flagIds != null) {
												if(guard != 1) {
													return;
												}

												// few changes: fire only if one of them is watched
												if(tracker.readRow(402952338) - 877469773 * element.shiftA <= 32) {
													int row = 877469773 * element.shiftA;

													scanRows:
													while (row < tracker.readRow(65234492)) {
														if(guard != 1) {
															return;
														}

														int changed = tracker.readId(row, -271791595);

														for (int flagIndex = 0; flagIndex < element.flagIds.length; ++flagIndex) {
															if(guard != 1) {
																throw new IllegalStateException();
															}

															if(element.flagIds[flagIndex] == changed) {
																if(guard != 1) {
																	throw new IllegalStateException();
																}

																commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, -1145724875).withSource(element.changeEvent, 134218240), 620138156), 1106005527);
																break scanRows;
															}
														}

														++row;
													}
												} else {
													// The gap is over 32 entries, so the event fires
													// without checking which ids changed. Example:
													// stored 10, current 50.
													if(guard != 1) {
														return;
													}

													commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 698741626).withSource(element.changeEvent, 134218240), 1967645522), 351982394);
												}
											} else {
												// No watched ids, so any advance fires the event.
												// The stored cursor is then moved to the current row
												// so each change is reported once.
												commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 698741626).withSource(element.changeEvent, 134218240), 1967645522), 351982394);
											}

											element.shiftA = tracker.readRow(1921285492) * 402856069;
										}
									}

									if(element.changeEventB != null) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(tracker.readStat(877723220) > 1595640403 * element.shiftB) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											if(null != element.flagIdsB) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												// Same rule as the row scan: at most 32 new stats
												// are scanned for a watched id; past that the event
												// fires unconditionally.
												if(tracker.readStat(277957558) - 1595640403 * element.shiftB <= 32) {
													int stat = 1595640403 * element.shiftB;

													scanStats:
													while (stat < tracker.readStat(2134849406)) {
														if(guard != 1) {
															return;
														}

														int changed = tracker.readFlag(stat, -54252829);

														for (int flagIndex = 0; flagIndex < element.flagIdsB.length; ++flagIndex) {
															if(element.flagIdsB[flagIndex] == changed) {
																if(guard != 1) {
																	throw new IllegalStateException();
																}

																commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 1659640498).withSource(element.changeEventB, 134218240), -455611736), -2014982149);
																break scanStats;
															}
														}

														++stat;
													}
												} else {
													if(guard != 1) {
														throw new IllegalStateException();
													}

													commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 238328802).withSource(element.changeEventB, 134218240), 817753351), -397693498);
												}
											} else {
												commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 238328802).withSource(element.changeEventB, 134218240), 817753351), -397693498);
											}

											element.shiftB = tracker.readStat(226161125) * -1457174053;
										}
									}

									if(element.eventC != null && tracker.getStatMul((byte) 58) > 1108152477 * element.shiftC) {
										if(guard != 1) {
											return;
										}

										if(null != element.flagIdsC) {
											if(guard != 1) {
												return;
											}

											// Same 32-entry limit for the value log.
											if(tracker.getStatMul((byte) -4) - 1108152477 * element.shiftC <= 32) {
												int valueIndex = element.shiftC * 1108152477;

												scanValues:
												while (valueIndex < tracker.getStatMul((byte) -37)) {
													int changed = tracker.readValue(valueIndex, 1937061262);

													for (int flagIndex = 0; flagIndex < element.flagIdsC.length; ++flagIndex) {
														if(guard != 1) {
															return;
														}

														if(element.flagIdsC[flagIndex] == changed) {
															if(guard != 1) {
																throw new IllegalStateException();
															}

															commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 698305315).withSource(element.eventC, 134218240), 1804972427), -432745050);
															break scanValues;
														}
													}

													++valueIndex;
												}
											} else {
												commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, -1864415178).withSource(element.eventC, 134218240), 674236465), -801279954);
											}
										} else {
											commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, -1864415178).withSource(element.eventC, 134218240), 674236465), -801279954);
										}

										element.shiftC = tracker.getStatMul((byte) -89) * -1539181131;
									}

									// All of these markers are compared with the single shared
									// cursor shiftD. After the checks it is set from
									// containerCursor, not from any of the markers compared here.
									if(tracker.getTickMarker(830070013) > element.shiftD * -949678743) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(element.eventD != null) {
											if(guard != 1) {
												return;
											}

											commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 420936419).withSource(element.eventD, 134218240), -338073432), 2007162182);
										}
									}

									if(tracker.getRowMarkerAlt(919109735) > -949678743 * element.shiftD) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(null != element.eventE) {
											commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 1625260006).withSource(element.eventE, 134218240), 241013279), 1770367006);
										}
									}

									if(ChangeTracker.getFlagCursorAlt(tracker, -1108703351) > element.shiftD * -949678743) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(null != element.eventF) {
											if(guard != 1) {
												return;
											}

											commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, -1754690321).withSource(element.eventF, 134218240), 628131954), -120705797);
										}
									}

									if(tracker.getAnchorValue(-1541707523) > -949678743 * element.shiftD) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(element.eventG != null) {
											commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, -221062024).withSource(element.eventG, 134218240), 1387168564), -2143393785);
										}
									}

									if(ChangeTracker.getModalOf(tracker, (short) 1610) > element.shiftD * -949678743) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(null != element.eventH) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, -276012479).withSource(element.eventH, 134218240), 860990003), 77015197);
										}
									}

									if(tracker.getRowMarker((byte) 111) > -949678743 * element.shiftD) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(null != element.eventI) {
											if(guard != 1) {
												return;
											}

											commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 707030592).withSource(element.eventI, 134218240), 121302084), 387697265);
										}
									}

									if(ChangeTracker.getHiddenMarkerOf(tracker, (byte) -128) > element.shiftD * -949678743 && null != element.eventJ) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 700191479).withSource(element.eventJ, 134218240), 406665163), -872104912);
									}

									if(tracker.getStatMarker((byte) 115) > element.shiftD * -949678743) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(element.eventK != null) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 1826471526).withSource(element.eventK, 134218240), -527306151), -848637269);
										}
									}

									element.shiftD = tracker.getWriteIndex((byte) 114) * -148090151;
									// One event is queued per pair, carrying the pair's key and
									// value.
									if(element.listEvent != null) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										PairList pairs = this.world.getPairList(-266659360);

										for (int pairIndex = 0; pairIndex < pairs.getSize((byte) 8); ++pairIndex) {
											if(guard != 1) {
												return;
											}

											commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, -2085922382).withSource(element.listEvent, 134218240).withValue(PairList.getKeyStatic(pairs, pairIndex, (byte) -6), -346101454).withRepeat(pairs.getValueChecked(pairIndex, -1762696404), 1845388790), 1976748020), -1690547008);
										}
									}

									if(element.keyEventA != null) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										// One event is queued per key in the pressed snapshot;
										// keyEventB below does the same for released keys.
										int[] keys = keyInput.copyPressedSnapshot(-160450998);

										for (int keyIndex = 0; keyIndex < keys.length; ++keyIndex) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 565555356).withSource(element.keyEventA, 134218240).withValue(keys[keyIndex], -346101454), 1515854551), 2022856975);
										}
									}

									if(element.keyEventB != null) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										int[] keys = keyInput.copyReleasedSnapshot((byte) 34);

										for (int keyIndex = 0; keyIndex < keys.length; ++keyIndex) {
											commandQueue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(element, 1620088554).withSource(element.keyEventB, 134218240).withValue(keys[keyIndex], -346101454), 199854101), -97639508);
										}
									}
								}
							}

							if(!element.interactive) {
								if(guard != 1) {
									throw new IllegalStateException();
								}

								// A pending controller action or blocked input skips the rest of a
								// non-interactive element, including recursion into its children.
								if(sceneController.hasPending(1269916110)) {
									continue;
								}

								if(guard != 1) {
									throw new IllegalStateException();
								}

								if(this.input.isInputBlocked(1292512348)) {
									if(guard != 1) {
										throw new IllegalStateException();
									}
									continue;
								}

								linkCheck: {
									if(840404875 * element.targetIndex < 0) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(element.meta * -1945324783 == 0) {
											break linkCheck;
										}
									}

									if(this.cursor.getX(-1921010543) >= left) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(this.cursor.getY((byte) -11) >= top) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											if(this.cursor.getX(-1959878071) < right) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												if(this.cursor.getY((byte) 10) < bottom) {
													if(element.targetIndex * 840404875 >= 0) {
														// targetIndex indexes the array this call is
														// walking, not children. A negative index with meta
														// 0 disables link queueing.
														SceneController.getLinkQueueChecked(sceneController, (byte) 10).enqueue(elements[element.targetIndex * 840404875], (byte) -70);
													} else {
														SceneController.getLinkQueueChecked(sceneController, (byte) 10).enqueue(element, (byte) -98);
													}
												}
											}
										}
									}
								}

								if(element.type * 2140737509 == 8) {
									if(guard != 1) {
										return;
									}

									if(this.cursor.getX(-2078913325) >= left) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(this.cursor.getY((byte) 20) >= top) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											if(this.cursor.getX(-1961202476) < right && this.cursor.getY((byte) 64) < bottom) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												SceneController.getLinkQueueChecked(sceneController, (byte) 10).scheduleElement(element, 1541466234);
											}
										}
									}
								}

								// A scrollbar is handled only when the content height exceeds the
								// visible height. It is anchored at the element's right edge.
								if(-1129925911 * element.cwOffset > element.height * 431093449) {
									if(guard != 1) {
										throw new IllegalStateException();
									}

									updateScrollbarDrag(this, element, x + 1338785445 * element.width, y, element.height * 431093449, -1129925911 * element.cwOffset, this.cursor.getX(-2036831057), this.cursor.getY((byte) 102), sceneController, (byte) -45);
								}
							}

							if(2140737509 * element.type == 0) {
								if(guard != 1) {
									throw new IllegalStateException();
								}

								// A container recurses twice: first over its inner range of this
								// same array, with its item index as slot, then over its own
								// children with slot -1. Both passes use this element's clipped
								// box as the clip rectangle and an origin shifted back by its
								// padding.
								this.drawEntities(elements, element.innerX * 2019186309, element.innerY * 37671519, element.id * -1433340435, 1717905675 * element.slot, left, top, right, bottom, x - 71427587 * element.scrollX, y - element.scrollY * -757074413, sceneController, tick, commandQueue, (byte) 1);
								if(element.children != null) {
									if(guard != 1) {
										return;
									}

									this.drawEntities(element.children, 0, element.children.length - 1, -1433340435 * element.id, -1, left, top, right, bottom, x - 71427587 * element.scrollX, y - -757074413 * element.scrollY, sceneController, tick, commandQueue, (byte) 1);
								}

								// An item index of -1 makes the container host the widget stored
								// under its script id. renderFlaggedWidget runs whenever that
								// widget exists; the click-through reset needs modal mode 0, the
								// global mouse inside, and unblocked input.
								if(1717905675 * element.slot == -1) {
									if(guard != 1) {
										return;
									}

									WidgetEntry widget = (WidgetEntry) sceneController.tempQueue.get(-1433340435 * element.id);
									if(widget != null) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(0 == 1698172959 * widget.modalMode) {
											if(guard != 1) {
												return;
											}

											if(-1818046081 * GameState.mouseX >= left) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												if(357784577 * GameState.mouseY >= top && (GameState.mouseX * -1818046081 < right && GameState.mouseY * 357784577 < bottom)) {
													if(guard != 1) {
														throw new IllegalStateException();
													}

													if(!this.input.isInputBlocked(-902435612)) {
														if(guard != 1) {
															throw new IllegalStateException();
														}

														CommandQueue.flushQueue(commandQueue, 2022349398);
														sceneController.getSlots((byte) 110).resetAll(1824306553);
														if(!hasPendingScript) {
															if(guard != 1) {
																throw new IllegalStateException();
															}

															this.eventDispatcher.onScriptStart(-1028938725);
														}
													}
												}
											}
										}

										this.drawWidgetRange(1446542667 * widget.id, left, top, right, bottom, x, y, sceneController, tick, commandQueue, 1725897183);
									}
								}
							}
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// Only RuntimeExceptions are wrapped, with a fixed tag; errors propagate unchanged.
			throw ExceptionWrapper.wrap(e, "oq.aa(" + ')');
		}
	}

	/**
	 * Makes the given group the root, lays it out and refreshes its children.
	 */
	public void setWidgetPosition(int groupId, int width, int height, SceneController controller, CommandQueue queue, byte guard) {
		try {
			// The root id is stored before layout, because the later steps read it back from
			// controller.stateId.
			controller.stateId = groupId * 899261971;
			EntityMover.updateSectorEntities(-1423567845 * controller.stateId, width, height, false, controller, queue);
			clearFlagsForSlot(this, groupId, controller, (byte) 83);
			flushWidgetChildren(this, controller.stateId * -1423567845, controller, 43011526);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.aq(" + ')');
		}
	}

	/**
	 * Moves the entry opened at one element over to another element.
	 */
	public void swapComponents(int fromId, int toId, SceneController controller, CommandQueue queue, int guard) {
		try {
			WidgetEntry fromEntry = (WidgetEntry) controller.tempQueue.get(fromId);
			WidgetEntry toEntry = (WidgetEntry) controller.tempQueue.get(toId);
			if(null != toEntry) {
				if (guard >= 975144685) {
					throw new IllegalStateException();
				}
				// The flag is true when nothing was open at fromId, or when a different group was
				// open there; it is false only when the same group moves over.
				boolean changed = fromEntry != null ? 1446542667 * fromEntry.id != 1446542667 * toEntry.id : true;

				closeWidget(toEntry, changed, controller, 2058758530);
			}

			if(null != fromEntry) {
				if (guard >= 975144685) {
					throw new IllegalStateException();
				}
				// The entry is unlinked before being put under toId, so it is never listed under
				// both elements.
				fromEntry.unlink();
				controller.tempQueue.put(fromEntry, toId);
			}

			Element element = controller.getEntry(toId, (byte) 6);
			if(null != element) {
				// Rebinding uses the group taken from the upper 16 bits of the target's id.
				EntityMover.updateLinkedEntity(controller.entries[-1433340435 * element.id >>> 16], element, true, controller, queue);
			}

			dispatchEvent(PassType.DEFAULT, controller, -856542161);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.az(" + ')');
		}
	}

	public void refreshViewportChecked(SceneController controller, int x, int y, int width, int height, CommandQueue queue, int guard) {
		// A collapsed viewport passes height 0 to the cursor bounds, while the draw still uses the
		// given width.
		if (client.isViewportCollapsed()) height = 0;
		SceneRenderer renderer = this;
		int guardValue = 279654595;
		try {
			SceneController.getLinkQueueChecked(controller, (byte) 10).clear(-524166840);
			ActionState.resetAll(controller.getSlots((byte) 94), (byte) 0);
			if(-1423567845 * controller.stateId == -1) {
				if (guardValue <= -1251844773) {
					throw new IllegalStateException();
				}
				return;
			} else {
				Buffer2.setBounds(renderer.cursor, GameState.currentButton * -1574314367, -1818046081 * GameState.mouseX, 357784577 * GameState.mouseY, GameState.pressedButton * 826155399, -1927899105 * GameState.pressedX, GameState.pressedY * 1299232211, height, -1255897456);
				renderer.drawWidgetRange(-1423567845 * controller.stateId, 0, 0, x, y, 0, 0, controller, width, queue, 1725897183);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.aj(" + ')');
		}
	}

	void drawWidgetRange(int groupId, int left, int top, int right, int bottom, int offsetX, int offsetY, SceneController controller, int extent, CommandQueue queue, int guard) {
		try {
			if(!controller.ensureGroupLoaded(groupId, (byte) 53)) {
				if(guard != 1725897183) {
					throw new IllegalStateException();
				} else {
					return;
				}
			} else {
				drawEntities(controller.entries[groupId], 0, controller.entries[groupId].length - 1, -1, -1, left, top, right, bottom, offsetX, offsetY, controller, extent, queue, (byte) 1);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.ap(" + ')');
		}
	}

	/**
	 * Scrolls the element by its arrows, by dragging its thumb or by the mouse wheel.
	 */
	public static void updateScrollbarDrag(SceneRenderer renderer, Element element, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, SceneController controller, byte guard) {
		if (renderer == null) {
			renderer.redrawWidgetArea(x, controller);
		}

		try {
			// While a drag is going on, the thumb area is widened on both sides
			byte dragMargin = 0;
			if(controller.active) {
				if(guard >= 2) {
					return;
				}

				dragMargin = 32;
			}

			// The flag is set again below only while the thumb is being dragged, so a drag ends as
			// soon as the pointer leaves the track.
			controller.active = false;

			drag:
			{
				// The arrow and thumb checks run for button 1, or for button 4 while input is not
				// held.
				if(renderer.cursor.getButton(-1993374769) != 1) {
					if(guard >= 2) {
						throw new IllegalStateException();
					}

					if(renderer.input.isHeld(-76276355)) {
						break drag;
					}

					if(guard >= 2) {
						return;
					}

					if(renderer.cursor.getButton(-3374099) != 4) {
						break drag;
					}

					if(guard >= 2) {
						return;
					}
				}

				// The top 16x16 square is the up arrow.
				if(mouseX >= x) {
					if(guard >= 2) {
						throw new IllegalStateException();
					}

					if(mouseX < x + 16) {
						if(guard >= 2) {
							throw new IllegalStateException();
						}

						if(mouseY >= y) {
							if(guard >= 2) {
								throw new IllegalStateException();
							}

							if(mouseY < y + 16) {
								if(guard >= 2) {
									throw new IllegalStateException();
								}

								element.scrollY -= 1571885164;
								break drag;
							}
						}
					}
				}

				if (mouseX >= x) {
					if (guard >= 2) {
						throw new IllegalStateException();
					}

					if (mouseX < x + 16) {
						if (guard >= 2) {
							throw new IllegalStateException();
						}

						// The bottom 16 px of the bar is the down arrow.
						if (mouseY >= y + height - 16 && mouseY < y + height) {
							if (guard >= 2) {
								throw new IllegalStateException();
							}

							element.scrollY += 1571885164;
							break drag;
						}
					}
				}

				if (mouseX >= x - dragMargin) {
					if (guard >= 2) {
						throw new IllegalStateException();
					}

					if (mouseX < x + 16 + dragMargin && mouseY >= 16 + y) {
						if (guard >= 2) {
							throw new IllegalStateException();
						}

						if (mouseY < y + height - 16) {
							if (guard >= 2) {
								return;
							}

							// The thumb scales with the visible share of the content. For height
							// 100 and scrollHeight 400 it is (100-32)*100/400 = 17, and it is
							// never below 8.
							int thumbHeight = (height - 32) * height / scrollHeight;
							if (thumbHeight < 8) {
								if (guard >= 2) {
									throw new IllegalStateException();
								}

								thumbHeight = 8;
							}

							// The offset centers the thumb on the pointer within the track, which
							// excludes both arrows.
							int thumbOffset = mouseY - y - 16 - thumbHeight / 2;
							int trackSpace = height - 32 - thumbHeight;
							// The thumb's place in the track maps linearly onto the scroll range.
							// With the numbers above, trackSpace is 51 and the range is 300.
							element.scrollY = (scrollHeight - height) * thumbOffset / trackSpace * 1466713115;
							controller.active = true;
						}
					}
				}
			}

			// The wheel is handled after the bar, even when an arrow or drag already changed
			// scrollY in this call.
			if(renderer.cursor.getWheelRotation(815393963) != 0) {
				if(guard >= 2) {
					throw new IllegalStateException();
				}

				// The wheel area reaches left by the element's width, so it covers the content as
				// well as the bar.
				if(mouseX >= x - 1338785445 * element.width && mouseY >= y) {
					if(guard >= 2) {
						throw new IllegalStateException();
					}

					if(mouseX < x + 16) {
						if(guard >= 2) {
							throw new IllegalStateException();
						}

						if(mouseY <= height + y) {
							if(guard >= 2) {
								throw new IllegalStateException();
							}

							element.scrollY += renderer.cursor.getWheelRotation(815393963) * 1577580735;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.ai(" + ')');
		}
	}

	public void redrawWidgetArea(int groupId, SceneController controller) {
		SceneRenderer.flushWidgetChildren(this, groupId, controller, 43011526);
	}

	void processWidgetInput(int groupId, PassType type, SceneController controller, int guard) {
		try {
			if(!controller.ensureGroupLoaded(groupId, (byte) 36)) {
				return;
			} else {
				renderChildren(controller.entries[groupId], type, controller, -1331696158);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.af(" + ')');
		}
	}

	public void postWidgetLoaded(int id, SceneController controller) {
		// The event is posted only for a group that is actually loaded.
		boolean present = controller.entries != null && controller.entries[id] != null;
		if (present) {
			WidgetLoaded event = new WidgetLoaded();
			event.setGroupId(id);
			ClientHolder.activeClient.getCallbacks().post(event);
		}
	}

	// Walks an element tree and queues the events belonging to the given pass.
	void renderChildren(Element[] children, PassType pass, SceneController controller, int check) {
		try {
			for (int i = 0; i < children.length; i++) {
				Element child = children[i];
				if (child == null) {
					if (check >= 860298381)
						throw new IllegalStateException();
				} else {
					if (2140737509 * child.type == 0) {
						if (check >= 860298381)
							throw new IllegalStateException();
						if (child.children != null) {
							if (check >= 860298381)
								throw new IllegalStateException();
							// Descendants are walked before this element's own init or render
							// event is queued, so a container's nested events are queued ahead of
							// its own.
							renderChildren(child.children, pass, controller, -1731578779);
						}
						// Only a slot of -1 triggers a lookup of an attached WidgetEntry under the
						// element's componentId. A missing entry is skipped quietly.
						if (child.slot * 1717905675 == -1) {
							if (check >= 860298381)
								throw new IllegalStateException();
							WidgetEntry entry = (WidgetEntry) controller.tempQueue.get(-1433340435 * child.id);
							if (entry != null) {
								if (check >= 860298381)
									return;
								processWidgetInput(1446542667 * entry.id, pass, controller, 740521741);
							}
						}
					}
					if (pass == PassType.INIT) {
						if (check >= 860298381)
							throw new IllegalStateException();
						if (child.initEvent != null) {
							if (check >= 860298381)
								return;
							DrawCommand event = EventBuilder.toScriptEventAt(CollisionMap2.create(child, -7980740).withEvent(child.initEvent, 134218240), 1757876303);
							eventDispatcher.onItemAdd(event, (byte) 43);
						}
					}
					if (PassType.RENDER == pass) {
						if (check >= 860298381)
							return;
						if (12 == 2140737509 * child.type && !child.isSelfHidden()) {
							paintTextField(child);
						}
						if (child.renderEvent != null) {
							if (check >= 860298381)
								return;
							// Only the render pass checks that an element with a non-negative slot
							// is still at that index in its parent's children. Detached or moved
							// elements are skipped, and the init pass queues without this check.
							if (child.slot * 1717905675 >= 0) {
								if (check >= 860298381)
									throw new IllegalStateException();
								Element parent = controller.getEntry(-1433340435 * child.id, (byte) 10);
								if (parent == null)
									continue;
								if (check >= 860298381)
									throw new IllegalStateException();
								if (parent.children == null || 1717905675 * child.slot >= parent.children.length)
									continue;
								if (check >= 860298381)
									throw new IllegalStateException();
								if (parent.children[1717905675 * child.slot] != child) {
									if (check >= 860298381)
										return;
									continue;
								}
							}
							DrawCommand event = EventBuilder.toScriptEventAt(CollisionMap2.create(child, -721837406).withEvent(child.renderEvent, 134218240), 1784496489);
							eventDispatcher.onItemAdd(event, (byte) 126);
						}
					}
				}
			}
			return;
		} catch (RuntimeException e) {
			// Any RuntimeException is rethrown wrapped, tagged with this method's label.
			throw ErrorHandler.wrap(e, new StringBuilder().append("oq.am(").append(')').toString());
		}
	}

	/**
	 * Paints a text field (type 12) of the draw pass where the input pass last placed it: its text,
	 * selection and blinking caret (ColumnLayout.paint) in its text's font, scrolled by the field's
	 * scroll offsets; the clip is restored after. A field without editing state or whose font has
	 * no glyphs draws nothing. Nothing in the tree sets a field's colours, so they stay 0.
	 */
	static void paintTextField(Element component) {
		DbRowData row = component.getRowData(0);
		if (row != null && row.getTextModel().font instanceof ArchiveData) {
			ColumnLayout column = new ColumnLayout();
			column.setLayout(component.renderX, component.renderY, 1338785445 * component.width, 431093449 * component.height, row.getViewLeft(), row.getViewY(), row.getCaretPos(), row.getAnchorPos(), row.isBlinkVisible(0), (byte) 0);
			int[] clip = new int[4];
			Rasterizer.saveClip(clip);
			ColumnLayout.paint(column, row.getTextModel(), (ArchiveData) row.getTextModel().font, (byte) 0);
			Rasterizer.restoreClip(clip);
		}
	}

	// Runs queued events whose source element is still attached to its parent.
	public void processCommands(CommandQueue queue, SceneController controller, int check) {
		try {
			// Four sources are drained in a fixed order: first, head, tail, then the drag and
			// click entries. Each command is polled before the previous one runs.
			DrawCommand command = CommandQueue.pollFirst(queue, 1172828253);
			while (null != command) {
				if (check != -1800856498)
					return;
				DrawCommand drawCommand = command;
				command = CommandQueue.pollFirst(queue, 1172828253);
				Element element = drawCommand.getElement(1846609427);
				// An element with a negative slot runs unconditionally. Otherwise it runs only if
				// the parent still holds this exact element at that slot. A missing parent, null
				// children or out-of-range slot drops the command.
				if (1717905675 * element.slot >= 0) {
					Element parent = controller.getEntry(-308871311 * element.parentId, (byte) -57);
					if (parent == null)
						continue;
					if (check != -1800856498)
						throw new IllegalStateException();

					if (null == parent.children)
						continue;
					if (check != -1800856498)
						throw new IllegalStateException();

					if (1717905675 * element.slot >= parent.children.length)
						continue;
					if (check != -1800856498)
						return;

					if (parent.children[1717905675 * element.slot] != element) {
						if (check != -1800856498)
							return;
						continue;
					}
				}
				CommandRunner.runCommand(drawCommand, -2090644674);
			}

			command = queue.pollHead((byte) 5);
			while (null != command) {
				if (check != -1800856498)
					return;
				DrawCommand drawCommand = command;
				command = queue.pollHead((byte) 5);
				Element element = drawCommand.getElement(1991551100);
				if (element.slot * 1717905675 >= 0) {
					if (check != -1800856498)
						throw new IllegalStateException();
					Element parent = controller.getEntry(-308871311 * element.parentId, (byte) -36);
					if (parent == null)
						continue;
					if (check != -1800856498)
						throw new IllegalStateException();

					if (parent.children == null)
						continue;
					if (check != -1800856498)
						throw new IllegalStateException();

					if (element.slot * 1717905675 >= parent.children.length)
						continue;

					if (element != parent.children[element.slot * 1717905675]) {
						if (check != -1800856498)
							throw new IllegalStateException();
						continue;
					}
				}
				CommandRunner.runCommand(drawCommand, -2114322320);
			}

			command = queue.pollTail(94385524);
			while (command != null) {
				if (check != -1800856498)
					throw new IllegalStateException();
				DrawCommand drawCommand = command;
				command = queue.pollTail(347519814);
				Element element = drawCommand.getElement(-1423677033);
				if (element.slot * 1717905675 >= 0) {
					if (check != -1800856498)
						throw new IllegalStateException();
					Element parent = controller.getEntry(element.parentId * -308871311, (byte) 40);
					if (parent == null || parent.children == null)
						continue;
					if (check != -1800856498)
						throw new IllegalStateException();

					if (1717905675 * element.slot >= parent.children.length)
						continue;
					if (check != -1800856498)
						throw new IllegalStateException();

					if (element != parent.children[element.slot * 1717905675]) {
						if (check != -1800856498)
							return;
						continue;
					}
				}

				CommandRunner.runCommand(drawCommand, -2104280687);
			}

			boolean didSomething = false;
			EventEntry dragEntry = CommandQueue.pollEntry(queue, -2136850395);
			while (dragEntry != null) {
				if (check != -1800856498)
					throw new IllegalStateException();
				// This is set only if at least one drained entry targets a type 12 element.
				if (12 == 2140737509 * dragEntry.component.type)
					didSomething = true;

				handleClickAction(this, dragEntry, controller, (short) 385);
				dragEntry = CommandQueue.pollEntry(queue, -2003205786);
			}

			// If no type 12 entry was seen and the mode is 1, onItemMove receives null.
			if (!didSomething) {
				if (check != -1800856498)
					return;
				if (GameState.pressedButton * 826155399 == 1) {
					if (check != -1800856498)
						throw new IllegalStateException();
					this.eventDispatcher.onItemMove(null, 696584555);
				}
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("oq.ax(").append(')').toString());
		}
	}

	public void drawWidgetTree(SceneController controller, int check) {
		// This runs outside the try, so its exceptions are not wrapped with this method's tag.
		onWidgetDrag(controller);
		try {
			ActionState clickState = controller.getSlots((byte) 57);
			if (!clickState.hasTarget(1795249980))
				return;

			ActionState.tick(clickState, 385205191);

			int traceKey = ActionState.getSlot(clickState, (byte) -10);
			int maxDrag = clickState.getDelay((byte) -7);

			if (clickState.isActiveNow(-1459900816)) {
				if (check == 658440277)
					throw new IllegalStateException();
				if (clickState.isReady((byte) 43)) {
					Element pressed = clickState.getTarget(-2037571515);
					Element origin = ActionState.peekNext(clickState, 688108411);
					boolean dragComplete = clickState.isDoneChecked(1186408960);
					Element nextWidget = clickState.getPending((byte) 1);

					int initial = clickState.getAreaLeft(-243029521);
					int secondary = clickState.getDuration((byte) 48);
					int guard = clickState.getStartTickValue(1914093104);
					int cooldown = clickState.getCooldownValue(883601789);

					int cursorX = -1818046081 * GameState.mouseX;
					int cursorY = 357784577 * GameState.mouseY;
					// The cursor position is made relative to the stored slot and delay values
					// before clamping.
					cursorX -= traceKey;
					cursorY -= maxDrag;

					// Keep the dragged element inside its origin's bounds.
					if (cursorX < initial)
						cursorX = initial;
					if (cursorX + 1338785445 * pressed.width > initial + 1338785445 * origin.width) {
						if (check == 658440277)
							return;
						cursorX = initial + 1338785445 * origin.width - 1338785445 * pressed.width;
					}

					if (cursorY < secondary) {
						if (check == 658440277)
							return;
						cursorY = secondary;
					}
					if (cursorY + 431093449 * pressed.height > secondary + 431093449 * origin.height) {
						if (check == 658440277)
							throw new IllegalStateException();
						cursorY = secondary + 431093449 * origin.height - 431093449 * pressed.height;
					}

					// These offsets measure movement from the drag's starting point, not from the
					// origin box.
					int offsetX = cursorX - guard;
					int offsetY = cursorY - cooldown;

					int threshold = 457557431 * pressed.dragThreshold;
					// The drag is marked done only after more ticks than pressed.maxDrag, and then
					// only if either offset leaves the square of side 2 × threshold. With
					// threshold 5, an offset of 5 or -5 keeps it pending and 6 marks it done.
					if (clickState.getTicks(-520314193) > -1432174343 * pressed.dragDelay) {
						if (check == 658440277)
							throw new IllegalStateException();
						if (offsetX <= threshold) {
							if (check == 658440277)
								throw new IllegalStateException();
							if (offsetX >= -threshold) {
								if (check == 658440277)
									throw new IllegalStateException();
								if (offsetY <= threshold) {
									if (check == 658440277)
										throw new IllegalStateException();
									if (offsetY < -threshold) {
										if (check == 658440277)
											return;
										ActionState.markDone(clickState, (byte) 82);
									}
								} else {
									ActionState.markDone(clickState, (byte) 82);
								}
							} else {
								ActionState.markDone(clickState, (byte) 82);
							}
						} else {
							ActionState.markDone(clickState, (byte) 82);
						}
					}

					// Event coordinates are relative to the origin's top-left corner, shifted by
					// the origin's scroll offsets.
					int eventX = cursorX - initial + 71427587 * origin.scrollX;
					int eventY = -757074413 * origin.scrollY + (cursorY - secondary);

					// The drag event fires each tick only once the drag is done, never while it is
					// still within the threshold.
					if (null != pressed.dragEvent && dragComplete) {
						if (check == 658440277)
							throw new IllegalStateException();
						CommandRunner.runCommand(EventBuilder.toScriptEventAt(CollisionMap2.create(pressed, 2087148217).withEvent(pressed.dragEvent, 134218240).withOffsetX(eventX, 1033969712).withOffsetY(eventY, -668521148),
								-407678064), -2107228497);
					}

					// A clickState of 0 ends the drag. A completed drag sends a release event
					// aimed at nextWidget plus onTrade. An uncompleted one is reported through
					// onAnimation at the starting coordinates. Targets are cleared either way.
					if (0 == -1574314367 * GameState.currentButton) {
						if (check == 658440277)
							throw new IllegalStateException();
						if (dragComplete) {
							if (check == 658440277)
								throw new IllegalStateException();
							if (pressed.releaseEvent != null) {
								if (check == 658440277)
									throw new IllegalStateException();
								DrawCommand releaseEvent = EventBuilder.toScriptEventAt(EventBuilder.withTarget(CollisionMap2.create(pressed, 252541418).withEvent(pressed.releaseEvent, 134218240).withOffsetX(eventX, 701769720)
										.withOffsetY(eventY, -668521148), nextWidget, -1123757688), 971365040);
								eventDispatcher.onItemAdd(releaseEvent, (byte) 50);
							}

							eventDispatcher.onTrade(pressed, nextWidget, (short) -22231);
						} else {
							eventDispatcher.onAnimation(traceKey + guard, maxDrag + cooldown, (byte) -10);
						}
						clickState.clearTargets(-2083716019);
					}
					return;
				}
				if (check == 658440277)
					throw new IllegalStateException();
			}

			// When not active or not ready, a hold longer than one tick ends here. onWidgetShow
			// fires only for an uncompleted drag while input is pending.
			if (clickState.getTicks(86203386) > 1) {
				if (check == 658440277)
					return;
				if (!clickState.isDoneChecked(1085340913)) {
					if (check == 658440277)
						return;
					if (input.pendingCount(-1243521154) > 0)
						eventDispatcher.onWidgetShow(traceKey + clickState.getStartTickValue(-399146881), maxDrag + clickState.getCooldownValue(-71099277), 965933483);
				}
				clickState.clearTargets(-2104864980);
			}
			return;
		} catch (RuntimeException e) {
			throw ErrorHandler.wrap(e, new StringBuilder().append("oq.au(").append(')').toString());
		}
	}

	public static WidgetEntry openWidget(SceneRenderer renderer, int slot, int id, int modalMode, SceneController controller, CommandQueue queue) {
		if (renderer == null) {
			openWidget(renderer, slot, slot, slot, controller, queue);
		}

		WidgetEntry entry = new WidgetEntry();
		entry.id = id * -621075357;
		entry.modalMode = modalMode * -386700321;

		// The entry is keyed by slot before binding, so lookups during the bind already find it.
		controller.tempQueue.appendNode(entry, slot);
		clearFlagsForSlot(renderer, id, controller, (byte) -17);

		Element root = controller.getEntry(slot, (byte) 55);
		controller.clearCurrent(-1366028963);

		// The high 16 bits of slot pick the group, e.g. slot 0x00A30005 gives group 0xA3.
		EntityMover.updateLinkedEntity(controller.entries[slot >> 16], root, false, controller, queue);
		flushWidgetChildren(renderer, id, controller, 190407372);
		renderer.dispatchEvent(PassType.DEFAULT, controller, -856542161);

		return entry;
	}

	public void hideWidget(WidgetEntry entry, boolean disable, SceneController controller) {
		closeWidget(entry, disable, controller, -1707878000);
	}

	// guard is a fixed check value; any other value is rejected
	public void dispatchEvent(PassType type, SceneController controller, int guard) {
		try {
			// A state id of -1 means no root is set, so nothing is processed and the guard is not
			// checked.
			if (controller.stateId * -1423567845 != -1) {
				int stateId = -1423567845 * controller.stateId;
				if (guard != -856542161) {
					throw new IllegalStateException();
				}

				this.processWidgetInput(stateId, type, controller, 740521741);
			}
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "oq.ad(" + ')');
		}
	}

	public void closeWidget(WidgetEntry entry, boolean disable, SceneController controller, int guard) {
		// The close event is posted before the entry is unlinked and outside the try block, so
		// listeners still see it attached, and their exceptions are not wrapped.
		this.postWidgetClosed(entry, disable, controller);

		try {
			int id = entry.id * 1446542667;
			entry.removeSelf();
			// The group is unloaded only when the caller asks to disable it; otherwise it stays
			// loaded and only the entry is removed.
			if (disable) {
				controller.unloadGroup(id, 1480697595);
			}

			SceneController.removeMatching(controller, id, -1905074590);
			// The pass runs after removal so the closed group is no longer reached from the root.
			this.dispatchEvent(PassType.DEFAULT, controller, -856542161);
		} catch (RuntimeException e) {
			throw ErrorReporter.wrap(e, "oq.ae(" + ')');
		}
	}

	public static void handleWidgetClick(SceneRenderer renderer, EventEntry entry, SceneController controller) {
		if (renderer == null) {
			renderer.dispatchEvent(PassType.DEFAULT, controller, -856542161);
		}

		if (null == entry || entry.component == null) {
			return;
		}

		// A non-negative child index marks a dynamic child. The click is dropped unless the parent
		// still holds this same object at that index.
		if (entry.component.slot * 1717905675 >= 0) {
			Element master = controller.getEntry(entry.component.parentId * -308871311, (byte) 15);
			if (master == null || null == master.children || 0 == master.children.length || 1717905675 * entry.component.slot >= master.children.length || master.children[1717905675 * entry.component.slot] != entry.component) {
				return;
			}
		}

		// Type 11 reacts only to action 0; type 12 needs active row data.
		if (entry.component.type * 2140737509 == 11 && -436988543 * entry.action == 0) {
			if (entry.component.processClick(950725945 * entry.x, -106395147 * entry.y, 0, 0, (short) 1285)) {
				renderer.eventDispatcher.onItemChange(entry.component, (short) -31878);
			}
		} else if (12 == entry.component.type * 2140737509) {
			DbRowData data = entry.component.getData(1148105499);
			if (data != null && DbRowData.isActive(data, 2139671710)) {
				switch(entry.action * -436988543) {
					case 0:
						renderer.eventDispatcher.onItemMove(entry.component, -1779152933);
						DbRowData.updateSelection(data, entry.x * 950725945, -106395147 * entry.y, renderer.world.getKeyboard(-1754319670).isKeyDown(82, -2123816514), renderer.world.getKeyboard(-1958450796).isKeyDown(81, -2123816514), -1559254175);
						break;
					case 1:
						data.paintCaret(entry.x * 950725945, -106395147 * entry.y, -2058351468);
				}
			}
		}
	}

	public void postWidgetClosed(WidgetEntry entry, boolean disable, SceneController controller) {
		WorldPosition.activeClient.getCallbacks().post(new WidgetClosed(entry.getId(), entry.getModalMode(), disable));
		// Queued scripts for the interface are closed only on a full disable.
		if (disable) {
			int id = entry.getId();
			closeInterface(id, client.eventQueue.commands);
			closeInterface(id, client.eventQueue.queue);
			closeInterface(id, client.eventQueue.late);
		}

	}

	public void updateChildWidgets(Element[] children, int start, int end, int parentId, int childId, int clipX1, int clipY1, int clipX2, int clipY2, int baseX, int baseY, SceneController controller, int frame, CommandQueue queue) {
		// The end index is inclusive.
		for (int cnt = start; cnt <= end; ++cnt) {
			Element f = children[cnt];
			if (f != null && f.parentId * -308871311 == parentId && f.childId * 1946674331 == childId && !f.isSelfHidden()) {
				if (parentId != -1) {
					f.assignParent(parentId);
				}

				int x = baseX + f.getRelativeX();
				int y = baseY + f.getRelativeY();
				f.setRenderX(x);
				f.setRenderY(y);
				// For a type-0 element with index -1, the top-level components of the group opened
				// on it are reparented to this element's id.
				if (f.getType() == 0 && f.getIndex() == -1) {
					WidgetEntry edit = (WidgetEntry) controller.tempQueue.get(f.getId());
					if (edit != null) {
						int id = f.getId();
						int editId = edit.getId();

						for (Element component : controller.entries[editId]) {
							if (component.parentId * -308871311 == -1) {
								component.assignParent(id);
							}
						}
					}
				}
			}
		}
	}

	// Posts a WidgetDrag event once the dragged widget passes its drag delay and threshold.
	public void onWidgetDrag(SceneController controller) {
		ActionState state = controller.slotManager;
		if (state.current != null && state.active && state.ready) {
			int mx = GameState.mouseX * -1818046081;
			int my = GameState.mouseY * 357784577;
			int x = mx - state.slot * -484741195;
			int y = my - state.frame * -197577943;
			// x is clamped to [delay, delay + next.width - current.width]. With delay 10 and
			// widths 100 and 30, a raw 90 becomes 80. If current is wider than next, the upper
			// clamp wins and x falls below delay.
			if (x < state.delay * -201962531) {
				x = state.delay * -201962531;
			}

			if (x + 1338785445 * state.current.width > state.delay * -201962531 + 1338785445 * state.next.width) {
				x = state.delay * -201962531 + 1338785445 * state.next.width - 1338785445 * state.current.width;
			}

			if (y < state.duration * -132631583) {
				y = state.duration * -132631583;
			}

			if (y + 431093449 * state.current.height > state.duration * -132631583 + 431093449 * state.next.height) {
				y = state.duration * -132631583 + 431093449 * state.next.height - 431093449 * state.current.height;
			}

			int dx = x - state.startTick * -922315239;
			int dy = y - state.cooldown * 1987724801;
			int threshold = state.current.dragThreshold * 457557431;
			// Both the tick count and the threshold are strict. With threshold 5, a move of 5 does
			// not fire but 6 does, on either axis.
			if (state.ticks * 2071559853 + 1 > state.current.dragDelay * -1432174343 && (dx > threshold || dx < -threshold || dy > threshold || dy < -threshold)) {
				WidgetDrag dragEvent = new WidgetDrag();
				WorldPosition.activeClient.getCallbacks().post(dragEvent);
				state.done = true;
			}
		}
	}

    public static void handleClickAction(SceneRenderer renderer, EventEntry event, SceneController controller, short padding) {
        if (renderer == null) {
            handleWidgetClick(renderer, event, controller);
            return;
        }

        try {
            if (null != event) {
                if (padding <= 237) {
                    throw new IllegalStateException();
                }

                // The same parent-membership rule used for queued commands: an event for a child
                // no longer in its recorded slot is ignored.
                if (null != event.component) {
                    if (event.component.slot * 1717905675 >= 0) {
                        if (padding <= 237) {
                            return;
                        }

                        Element dst = controller.getEntry(-308871311 * event.component.parentId, (byte) -75);
                        if (dst == null) {
                            return;
                        }

                        if (padding <= 237) {
                            return;
                        }

                        if (null == dst.children) {
                            return;
                        }

                        if (padding <= 237) {
                            throw new IllegalStateException();
                        }

                        if (0 == dst.children.length) {
                            return;
                        }

                        if (padding <= 237) {
                            throw new IllegalStateException();
                        }

                        if (1717905675 * event.component.slot >= dst.children.length) {
                            return;
                        }

                        if (padding <= 237) {
                            throw new IllegalStateException();
                        }

                        if (dst.children[1717905675 * event.component.slot] != event.component) {
                            if (padding <= 237) {
                                throw new IllegalStateException();
                            }
                            return;
                        }
                    }

                    if (event.component.type * 2140737509 == 11) {
                        if (padding <= 237) {
                            throw new IllegalStateException();
                        }

                        if (-436988543 * event.action == 0) {
                            if (padding <= 237) {
                                throw new IllegalStateException();
                            }

                            // A type-11 component handles only action 0, and it reports a change
                            // only when processInput returns true.
                            if (event.component.processInput(event.x * 950725945, -106395147 * event.y, 0, 0, (short) -2277)) {
                                if (padding <= 237) {
                                    return;
                                }
                                renderer.eventDispatcher.onItemChange(event.component, (short) -15043);
                            }

                            return;
                        }
                    }

                    if (12 == event.component.type * 2140737509) {
                        if (padding <= 237) {
                            throw new IllegalStateException();
                        }

                        DbRowData row = event.component.getRowData(1264636355);
                        if (row != null) {
                            if (padding <= 237) {
                                return;
                            }

                            // Rows that are not editable take no action at all.
                            if (DbRowData.isActive(row, -219766568)) {
                                if (padding <= 237) {
                                    throw new IllegalStateException();
                                }

                                // Action 0 moves the selection and passes whether keys 82 and 81
                                // are down. Action 1 only repositions the caret. Other actions do
                                // nothing.
                                switch (-436988543 * event.action) {
                                    case 0:
                                        renderer.eventDispatcher.onItemMove(event.component, 1796159695);

                                        DbRowData.updateSelection(
                                                row, event.x * 950725945, -106395147 * event.y,
                                                renderer.world.getKeyboard(-2146032870).isKeyDown(82, -2123816514),
                                                renderer.world.getKeyboard(-2086682022).isKeyDown(81, -2123816514), -1987072732
                                        );

                                        break;

                                    case 1:
                                        row.paintCaret(event.x * 950725945, -106395147 * event.y, -2046467843);

                                        break;

                                    default:
                                        break;
                                }
                            }
                        }
                    }

                    return;
                }

                if (padding <= 237) {
                    return;
                }
            }

            return;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oq.aw(" + ')');
        }
    }

	public static void clearFlagsForSlot(SceneRenderer scene, int slot, SceneController controller, byte guard) {
		if (scene == null) {
			scene.redrawWidgetArea(slot, controller);
		}
		try {
			if (!controller.ensureGroupLoaded(slot, (byte) -7)) {
				// With guard 53, as buildOption passes, an unloaded group returns quietly and null
				// entries are skipped; guard 1 throws on an unloaded group and stops at the first
				// null.
				if (guard == 1) {
					throw new IllegalStateException();
				}
				return;
			}
			Element[] widgets = controller.entries[slot];
			for (int i = 0; i < widgets.length; i++) {
				Element element = widgets[i];
				if (null == element) {
					if (guard == 1) {
						return;
					}
				} else {
					// Resets counterA and counterB on every element of the group; clearCounters
					// resets counterC and counterD instead.
					element.counterA = 0;
					element.counterB = 0;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.as(" + ')');
		}
	}

	static void drawOptionLines(int widgetId, NpcDefinition npc, int playerLevel, boolean isCurrentlyActive, SceneEntity entity, String text, int width, int height, int x, int y, byte guard) {
		try {
			if (npc.getModelDataAt(-698326380).hasAnyStringAt(-292734286)) {
				// Every path in this method throws or returns early unless guard is above 7.
				if (guard <= 7) {
					throw new IllegalStateException();
				}
				// Options are visited from index 4 down to 0, so menu entries are added in reverse
				// index order.
				for (int i = 4; i >= 0; i--) {
					if (guard <= 7) {
						throw new IllegalStateException();
					}
					if (!client.debugMenu) {
						if (guard <= 7) {
							throw new IllegalStateException();
						}
						if (GameFlags.suppressOptions) {
							continue;
						}
						if (guard <= 7) {
							throw new IllegalStateException();
						}
						if (!SceneEntity.isOptionEnabled(entity, i, 1142420831)) {
							if (guard <= 7) {
								throw new IllegalStateException();
							}
							continue;
						}
					}
					String option = npc.getModelDataAt(-1278948753).getText(i, ByteCodec2.current, (byte) -41);
					// When active, only the option matching priorityOption is kept; when not
					// active, that option is the one left out.
					if (isCurrentlyActive) {
						if (null == option) {
							continue;
						}
						if (!option.equalsIgnoreCase(ArrayMath.priorityOption)) {
							if (guard <= 7) {
								throw new IllegalStateException();
							}
							continue;
						}
					}
					if (!isCurrentlyActive) {
						if (guard <= 7) {
							throw new IllegalStateException();
						}
						if (option != null && option.equalsIgnoreCase(ArrayMath.priorityOption)) {
							if (guard <= 7) {
								throw new IllegalStateException();
							}
							continue;
						}
					}
					if (client.debugMenu) {
						if (guard <= 7) {
							throw new IllegalStateException();
						}
						String actionName = option;
						String label;
						if (null == actionName) {
							if (guard <= 7) {
								return;
							}
							// Debug labels are 1-based: index 0 named "Attack" shows as "1:
							// Attack", and an unnamed one as "1: TEST".
							label = (i + 1) + ": TEST";
						} else {
							label = (i + 1) + ": " + actionName;
						}
						option = label;
					}
					if (null != option) {
						if (isCurrentlyActive) {
							if (guard <= 7) {
								throw new IllegalStateException();
							}
							if (TypeFactory.HIDDEN == client.optionPriority) {
								if (guard <= 7) {
									throw new IllegalStateException();
								}
								continue;
							}
						}
						lowered: {
							if (isCurrentlyActive) {
								if (guard <= 7) {
									return;
								}
								if (client.optionPriority == TypeFactory.ALWAYS_LOW) {
									// The base is overwritten in the loop variable itself, so once
									// lowered to 2000 it stays lowered for every later,
									// lower-numbered option of this call.
									widgetId = 2000;
									break lowered;
								}
							}
							if (TypeFactory.LOW_IF_STRONGER == client.optionPriority) {
								if (guard <= 7) {
									throw new IllegalStateException();
								}
								// Lowered only when the NPC's combat level is strictly above
								// playerLevel.
								if (npc.combatLevel * -2010012561 > playerLevel) {
									if (guard <= 7) {
										throw new IllegalStateException();
									}
									widgetId = 2000;
								}
							}
						}
						// Priority is base + 9 + index: option 2 with a lowered base gives 2000 +
						// 11 = 2011.
						int priority = 0;
						if (i == 0) {
							if (guard <= 7) {
								throw new IllegalStateException();
							}
							priority = widgetId + 9;
						}
						if (i == 1) {
							priority = widgetId + 10;
						}
						if (2 == i) {
							priority = widgetId + 11;
						}
						if (3 == i) {
							if (guard <= 7) {
								throw new IllegalStateException();
							}
							priority = widgetId + 12;
						}
						if (4 == i) {
							if (guard <= 7) {
								throw new IllegalStateException();
							}
							priority = widgetId + 13;
						}
						ContextMenuBuilder.addEntries(GameUtils.sendRequest(option, text, priority, width, height, x, -1, false, y, -1151427448), npc.getModelDataAt(-635456950), i, text, priority, width, height, x, y, (byte) -113);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.fx(" + ')');
		}
		return;
	}

	public static void flushWidgetChildren(SceneRenderer scene, int id, SceneController controller, int guard) {
		if (scene == null) {
			scene.processWidgetInput(id, PassType.DEFAULT, controller, id);
			return;
		}
		try {
			// postWidgetLoaded runs on every path, including id -1 and a group that cannot be
			// loaded.
			if (-1 == id) {
				if (guard >= 2081566794) {
					throw new IllegalStateException();
				}
				scene.postWidgetLoaded(id, controller);
				return;
			}
			if (!controller.ensureGroupLoaded(id, (byte) 66)) {
				if (guard >= 2081566794) {
					throw new IllegalStateException();
				}
				scene.postWidgetLoaded(id, controller);
				return;
			}
			// The init pass of the group that opens: each component's init script runs first.
			scene.processWidgetInput(id, PassType.INIT, controller, 0);
			Element[] widgets = controller.entries[id];
			for (int i = 0; i < widgets.length; i++) {
				if (guard >= 2081566794) {
					throw new IllegalStateException();
				}
				Element widget = widgets[i];
				// Each widget with an attachedTarget gets a script event sent to the listeners as
				// a removal.
				if (null != widget.attachedTarget) {
					if (guard >= 2081566794) {
						throw new IllegalStateException();
					}
					DrawCommand event = EventBuilder.toScriptEventAt(CollisionMap2.create(widget, 716996336).resolve(widget.attachedTarget, 134218240), 586422915);
					scene.eventDispatcher.onItemRemove(event, (byte) -101);
				}
			}
			scene.postWidgetLoaded(id, controller);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.ab(" + ')');
		}
	}

	public static void closeInterface(int targetId, NodeList2 list) {
		for (DrawCommand command = (DrawCommand) list.headNode(); command != null; command = (DrawCommand) list.pollHeadNode()) {
			// Commands are matched by interface, the component id's upper half, so every command
			// from any component of targetId is removed.
			int interfaceId = command.getSource().getId() >> 16;
			if (targetId == interfaceId) {
				command.removeFromList();
			}
		}
	}
}
