package unnamed;

/**
 * Per-pass walk of the element tree: clipping, pointer and key input, and queueing of element
 * events. The cursor buffer is created with the renderer and lives as long as it.
 */
public class SceneRenderer {

	final ClientContext world;
	final InputHandler input;
	final Buffer2 cursor = new Buffer2();
	final PacketListener eventDispatcher;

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
				} else if(scriptId == -308871311 * element.layer) {
					if(guard != 1) {
						throw new IllegalStateException();
					}

					if(element.slot * 1946674331 != slotId) {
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
							if(sceneController.isFlaggedAt(element, 1774712996)) {
								continue;
							}
						} else if(element.type * 2140737509 == 0) {
							if(guard != 1) {
								return;
							}

							// A container not in the link queue is skipped when flagged.
							if(!SceneController.getLinkQueueOf(sceneController, (byte) 10).containsElement(element, 1607857514)) {
								if(guard != 1) {
									throw new IllegalStateException();
								}

								if(sceneController.isFlaggedAt(element, -2067649282)) {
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

									NodeBinder.bind(element.children, element, true, sceneController, commandQueue, (byte) -114);
									ResourceConfig.lookup(element.getConfig((byte) 1), 1050158364).setValue(3, element.getConfig((byte) 1).getIndex(671933689), (byte) 19);
								}

								if(element.clickEvent != null) {
									if(guard != 1) {
										throw new IllegalStateException();
									}

									commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 35411605).withSource(element.clickEvent, 134218240), 1560856346), 451504306);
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
									if(-1433340435 * element.scriptId >>> 16 == sceneController.tickCounter * -1645636297) {
										scriptMatch = true;
									}
									break;
								case 3:
									if(element.scriptId * -1433340435 == -1645636297 * sceneController.tickCounter) {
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
									Flagged2.renderFlagged(this.world.getRenderer(1984276593), x, y, element.width * 1338785445, 431093449 * element.height, mouseX, mouseY, (byte) 73);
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

											this.eventDispatcher.onWidgetLoad(1 + optionIndex, element.scriptId * -1433340435, element.itemIndex * 1717905675, 1760477243 * element.itemCount, "", 1038637861);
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
											this.eventDispatcher.onChatMessage(-1433340435 * element.scriptId, element.itemIndex * 1717905675, ErrorNotifier.formatCode(clickCode, 1239338360), element.itemCount * 1760477243, targetName, label, 1086968845);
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
										commandQueue.enqueueMouseEvent(new EventEntry(0, -1818046081 * Constants.mouseX - x, Constants.mouseY * 357784577 - y, element), 274549579);
									}

									if(mouseHeld) {
										if(guard != 1) {
											return;
										}

										commandQueue.enqueueMouseEvent(new EventEntry(1, Constants.mouseX * -1818046081 - x, Constants.mouseY * 357784577 - y, element), 274549579);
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

											if(VisibilityCheck.isVisible(sceneController.computeFlags(element, -974004072), -1834944641)) {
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

											commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 1607638948).withFlag(true, 1533608623).withSource(element.dragEvent, 134218240).withOffsetY(this.cursor.getCount(815393963), -668521148), 1123949298), -1042797569);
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
												commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, -1814228648).withFlag(true, 1533608623).withSource(element.hoverEvent, 134218240).withOffsetX(Constants.dragX * -1927899105 - x, 988277858).withOffsetY(Constants.dragY * 1299232211 - y, -668521148), 1971858737), 1744672238);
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
												commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, -2068526122).withFlag(true, 1533608623).withSource(element.hoverEndEvent, 134218240).withOffsetX(-1818046081 * Constants.mouseX - x, 171601273).withOffsetY(Constants.mouseY * 357784577 - y, -668521148), 568239742), -1442046752);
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

												CommandQueue.dispatchAction(commandQueue, PacketFactory.toScriptEventAt(CollisionMap2.create(element, -1008710231).withFlag(true, 1533608623).withSource(element.dropEvent, 134218240).withOffsetX(-1818046081 * Constants.mouseX - x, -2072803311).withOffsetY(Constants.mouseY * 357784577 - y, -668521148), 408795358), -2098459691);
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
											commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 1640994916).withFlag(true, 1533608623).withSource(element.releaseEvent, 134218240).withOffsetX(-1818046081 * Constants.mouseX - x, 86520143).withOffsetY(Constants.mouseY * 357784577 - y, -668521148), 1704646954), -2129205834);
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

												commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, -1513763136).withFlag(true, 1533608623).withSource(element.pressEvent, 134218240).withOffsetX(-1818046081 * Constants.mouseX - x, -804638327).withOffsetY(357784577 * Constants.mouseY - y, -668521148), -277025763), 712481653);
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

												commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, -242734260).withFlag(true, 1533608623).withSource(element.pressEndEvent, 134218240).withOffsetX(-1818046081 * Constants.mouseX - x, -2001477618).withOffsetY(357784577 * Constants.mouseY - y, -668521148), 252812414), -953135425);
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

											CommandQueue.dispatchAction(commandQueue, PacketFactory.toScriptEventAt(CollisionMap2.create(element, -1779166251).withFlag(true, 1533608623).withSource(element.pressOutEvent, 134218240).withOffsetX(-1818046081 * Constants.mouseX - x, 1971175138).withOffsetY(357784577 * Constants.mouseY - y, -668521148), -605685883), -2098459691);
										}
									}

									if(null != element.lateEvent) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										commandQueue.enqueueLate(PacketFactory.toScriptEventAt(CollisionMap2.create(element, -788596070).withSource(element.lateEvent, 134218240), -531596447), 1962661654);
									}

									CursorTracker tracker = this.world.getTracker((byte) 0);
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

														int changed = tracker.lastIndex(row, -271791595);

														for (int flagIndex = 0; flagIndex < element.flagIds.length; ++flagIndex) {
															if(guard != 1) {
																throw new IllegalStateException();
															}

															if(element.flagIds[flagIndex] == changed) {
																if(guard != 1) {
																	throw new IllegalStateException();
																}

																commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, -1145724875).withSource(element.changeEvent, 134218240), 620138156), 1106005527);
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

													commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 698741626).withSource(element.changeEvent, 134218240), 1967645522), 351982394);
												}
											} else {
												// No watched ids, so any advance fires the event.
												// The stored cursor is then moved to the current row
												// so each change is reported once.
												commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 698741626).withSource(element.changeEvent, 134218240), 1967645522), 351982394);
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

														int changed = tracker.hiddenMarker(stat, -54252829);

														for (int flagIndex = 0; flagIndex < element.flagIdsB.length; ++flagIndex) {
															if(element.flagIdsB[flagIndex] == changed) {
																if(guard != 1) {
																	throw new IllegalStateException();
																}

																commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 1659640498).withSource(element.changeEventB, 134218240), -455611736), -2014982149);
																break scanStats;
															}
														}

														++stat;
													}
												} else {
													if(guard != 1) {
														throw new IllegalStateException();
													}

													commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 238328802).withSource(element.changeEventB, 134218240), 817753351), -397693498);
												}
											} else {
												commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 238328802).withSource(element.changeEventB, 134218240), 817753351), -397693498);
											}

											element.shiftB = tracker.readStat(226161125) * -1457174053;
										}
									}

									if(element.eventC != null && tracker.getValueCursor((byte) 58) > 1108152477 * element.shiftC) {
										if(guard != 1) {
											return;
										}

										if(null != element.flagIdsC) {
											if(guard != 1) {
												return;
											}

											// Same 32-entry limit for the value log.
											if(tracker.getValueCursor((byte) -4) - 1108152477 * element.shiftC <= 32) {
												int valueIndex = element.shiftC * 1108152477;

												scanValues:
												while (valueIndex < tracker.getValueCursor((byte) -37)) {
													int changed = tracker.readValue(valueIndex, 1937061262);

													for (int flagIndex = 0; flagIndex < element.flagIdsC.length; ++flagIndex) {
														if(guard != 1) {
															return;
														}

														if(element.flagIdsC[flagIndex] == changed) {
															if(guard != 1) {
																throw new IllegalStateException();
															}

															commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 698305315).withSource(element.eventC, 134218240), 1804972427), -432745050);
															break scanValues;
														}
													}

													++valueIndex;
												}
											} else {
												commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, -1864415178).withSource(element.eventC, 134218240), 674236465), -801279954);
											}
										} else {
											commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, -1864415178).withSource(element.eventC, 134218240), 674236465), -801279954);
										}

										element.shiftC = tracker.getValueCursor((byte) -89) * -1539181131;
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

											commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 420936419).withSource(element.eventD, 134218240), -338073432), 2007162182);
										}
									}

									if(tracker.getRowMarkerAlt(919109735) > -949678743 * element.shiftD) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(null != element.eventE) {
											commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 1625260006).withSource(element.eventE, 134218240), 241013279), 1770367006);
										}
									}

									if(CursorTracker.getFlagCursorAlt(tracker, -1108703351) > element.shiftD * -949678743) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(null != element.eventF) {
											if(guard != 1) {
												return;
											}

											commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, -1754690321).withSource(element.eventF, 134218240), 628131954), -120705797);
										}
									}

									if(tracker.getAnchorValue(-1541707523) > -949678743 * element.shiftD) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(element.eventG != null) {
											commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, -221062024).withSource(element.eventG, 134218240), 1387168564), -2143393785);
										}
									}

									if(CursorTracker.getModalOf(tracker, (short) 1610) > element.shiftD * -949678743) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(null != element.eventH) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, -276012479).withSource(element.eventH, 134218240), 860990003), 77015197);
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

											commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 707030592).withSource(element.eventI, 134218240), 121302084), 387697265);
										}
									}

									if(CursorTracker.getHiddenMarkerOf(tracker, (byte) -128) > element.shiftD * -949678743 && null != element.eventJ) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 700191479).withSource(element.eventJ, 134218240), 406665163), -872104912);
									}

									if(tracker.getStatMarker((byte) 115) > element.shiftD * -949678743) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(element.eventK != null) {
											if(guard != 1) {
												throw new IllegalStateException();
											}

											commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 1826471526).withSource(element.eventK, 134218240), -527306151), -848637269);
										}
									}

									element.shiftD = tracker.containerCursor((byte) 114) * -148090151;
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

											commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, -2085922382).withSource(element.listEvent, 134218240).withValue(PairList.getKeyStatic(pairs, pairIndex, (byte) -6), -346101454).withRepeat(pairs.getValueChecked(pairIndex, -1762696404), 1845388790), 1976748020), -1690547008);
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

											commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 565555356).withSource(element.keyEventA, 134218240).withValue(keys[keyIndex], -346101454), 1515854551), 2022856975);
										}
									}

									if(element.keyEventB != null) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										int[] keys = keyInput.copyReleasedSnapshot((byte) 34);

										for (int keyIndex = 0; keyIndex < keys.length; ++keyIndex) {
											commandQueue.enqueue(PacketFactory.toScriptEventAt(CollisionMap2.create(element, 1620088554).withSource(element.keyEventB, 134218240).withValue(keys[keyIndex], -346101454), 199854101), -97639508);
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
														SceneController.getLinkQueueOf(sceneController, (byte) 10).enqueue(elements[element.targetIndex * 840404875], (byte) -70);
													} else {
														SceneController.getLinkQueueOf(sceneController, (byte) 10).enqueue(element, (byte) -98);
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

												SceneController.getLinkQueueOf(sceneController, (byte) 10).scheduleElement(element, 1541466234);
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
								this.drawEntities(elements, element.innerX * 2019186309, element.innerY * 37671519, element.scriptId * -1433340435, 1717905675 * element.itemIndex, left, top, right, bottom, x - 71427587 * element.padX, y - element.padY * -757074413, sceneController, tick, commandQueue, (byte) 1);
								if(element.children != null) {
									if(guard != 1) {
										return;
									}

									this.drawEntities(element.children, 0, element.children.length - 1, -1433340435 * element.scriptId, -1, left, top, right, bottom, x - 71427587 * element.padX, y - -757074413 * element.padY, sceneController, tick, commandQueue, (byte) 1);
								}

								// An item index of -1 makes the container host the widget stored
								// under its script id. renderFlaggedWidget runs whenever that
								// widget exists; the click-through reset needs modal mode 0, the
								// global mouse inside, and unblocked input.
								if(1717905675 * element.itemIndex == -1) {
									if(guard != 1) {
										return;
									}

									WidgetEntry widget = (WidgetEntry) sceneController.tempQueue.get(-1433340435 * element.scriptId);
									if(widget != null) {
										if(guard != 1) {
											throw new IllegalStateException();
										}

										if(0 == 1698172959 * widget.modalMode) {
											if(guard != 1) {
												return;
											}

											if(-1818046081 * Constants.mouseX >= left) {
												if(guard != 1) {
													throw new IllegalStateException();
												}

												if(357784577 * Constants.mouseY >= top && (Constants.mouseX * -1818046081 < right && Constants.mouseY * 357784577 < bottom)) {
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

										this.renderFlaggedWidget(1446542667 * widget.id, left, top, right, bottom, x, y, sceneController, tick, commandQueue, 1725897183);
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
}
