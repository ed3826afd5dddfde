package unnamed;

public class SceneRenderer {
	final ClientContext world;
	final InputState input;
	final CursorState cursor = new CursorState();
	final EventDispatcher eventDispatcher;

	// Walks the given range of entities, clips each one to the parent bounds, handles
	// cursor and key input on it and queues the matching script events.
	public static void processEntities(SceneRenderer renderer, Element[] entities,
										int startIndex, int endIndex, int typeId, int groupKey,
										int clipLeft, int clipTop, int clipRight, int clipBottom,
										int originX, int originY,
										SceneController controller, int tick,
										NodeStore nodes) {
		// Sampled once for the whole pass; later checks call isInputBlocked again and can see a
		// different value.
		boolean inputBlocked = renderer.input.isInputBlocked(253860688);
		KeyInputBuffer keys = renderer.world.getKeyInput(-2027141913);


		// endIndex is inclusive, so a range of one entity has startIndex == endIndex.
		for (int idx = startIndex; idx <= endIndex; ++idx) {
			Element entity = entities[idx];
			if (entity == null) {
				continue;
			}
			// Precedence: the else branch of the ternary is the whole three-way OR. Containers
			// pass only when not suppressed. Non-containers pass when their kind is non-zero, when
			// they are in the hover queue, or when they are not suppressed.
			if (typeId == entity.typeId * -308871311 && entity.groupKey * 1946674331 == groupKey && SceneController.isVisible(controller, entity, (byte) 29) && (entity.isContainer ? !controller.isSuppressed(entity, 1438899445) : 0 != entity.kind * 2140737509 || SceneController.getHoverQueue(controller, (byte) 10).contains(entity, 1481350180) || !controller.isSuppressed(entity, -787758912))) {
				if (11 == entity.kind * 2140737509) {
					if (entity.matchesTarget(controller, renderer.world.getCurrentTarget(145485885), 348910486)) {
						if (entity.isActive(-257467856)) {
							EntityScripts.effectLoops(entity.children, entity, true, controller, nodes, (byte) -42);
							StringUtil5.keyForGridSlot(entity.getModel((byte) 1), -1433259845).setStatus(3, entity.getModel((byte) 1).getFrame(671933689), (byte) 19);
						}

						if (null != entity.clickData) {
							nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, -157883593).withArgs(entity.clickData, 134218240), 909852910), -990105899);
						}
					}
				} else if (entity.kind * 2140737509 == 12) {
					entity.clearState(controller, -827251904);
				}

				int x = originX + -631802605 * entity.offsetX;
				int y = originY + -2090935453 * entity.offsetY;
				int activeLeft;
				int activeTop;
				int activeRight;
				int activeBottom;
				if (entity.kind * 2140737509 == 9) {
					int x0 = x;
					int y0 = y;
					int x1 = x + 1338785445 * entity.width;
					int y1 = y + entity.height * 431093449;
					// Negative width or height is normalised so x0 <= x1 and y0 <= y1 before
					// clipping. For example, x = 10 and width = -4 gives x0 = 6 and x1 = 10.
					if (x1 < x0) {
						int tmp = x0;
						x0 = x1;
						x1 = tmp;
					}

					if (y1 < y0) {
						int tmp = y0;
						y0 = y1;
						y1 = tmp;
					}

					// The far edge becomes exclusive to match the other kinds' bounds, so the
					// example above ends at 11 and the end pixel stays inside.
					++x1;
					++y1;
					activeLeft = x0 > clipLeft ? x0 : clipLeft;
					activeTop = y0 > clipTop ? y0 : clipTop;
					activeRight = x1 < clipRight ? x1 : clipRight;
					activeBottom = y1 < clipBottom ? y1 : clipBottom;
				} else {
					// The clipped rectangle may be empty (left >= right or top >= bottom). Line
					// 100 decides what that means.
					activeRight = 1338785445 * entity.width + x;
					activeBottom = entity.height * 431093449 + y;
					activeLeft = x > clipLeft ? x : clipLeft;
					activeTop = y > clipTop ? y : clipTop;
					activeRight = activeRight < clipRight ? activeRight : clipRight;
					activeBottom = activeBottom < clipBottom ? activeBottom : clipBottom;
				}

				controller.getEntryTracker((byte) 121).setPosition(entity, x, y, 178820917);
				boolean entityActive = false;
				if (entity.hasScript) {
					// Count 0 activates every scripted entity. Count 2 matches only the high 16
					// bits of scriptId, and count 3 matches the full id. Any other count leaves
					// the entity inactive.
					switch (controller.pendingCount * -1145142733) {
						case 0:
							entityActive = true;
							break;
						case 2:
							if (-1433340435 * entity.scriptId >>> 16 == controller.tickCounter * -1645636297) {
								entityActive = true;
							}
							break;
						case 3:
							if (-1433340435 * entity.scriptId == -1645636297 * controller.tickCounter) {
								entityActive = true;
							}
					}
				}

				// Non-containers are always processed, even when clipped away. Containers are
				// skipped only when their clipped area is empty and no script activated them.
				if (entityActive || !entity.isContainer || activeLeft < activeRight && activeTop < activeBottom) {
					if (entity.isContainer) {
						if (entity.hasDragStart) {
							if (renderer.cursor.getX(-2077229103) >= activeLeft && renderer.cursor.getY((byte) -6) >= activeTop && renderer.cursor.getX(-1948300572) < activeRight && renderer.cursor.getY((byte) -57) < activeBottom) {
								NodeStore.releaseNodes(nodes, 1684249449);
								controller.getEntryTracker((byte) 47).clear(1824306553);
								if (!inputBlocked) {
									renderer.eventDispatcher.flushPending(-444064002);
								}
							}
						} else if (entity.hasHoverEnter && renderer.cursor.getX(-2127690547) >= activeLeft && renderer.cursor.getY((byte) -12) >= activeTop && renderer.cursor.getX(-1853138198) < activeRight && renderer.cursor.getY((byte) 47) < activeBottom) {
							nodes.clearNodes(-971458000);
						}
					}

					int mouseAbsX = renderer.cursor.getX(-2135677354);
					int mouseAbsY = renderer.cursor.getY((byte) -64);
					// When a grid marker is set, the grid position replaces the raw cursor for
					// every bounds test below that uses mouseAbsX/mouseAbsY.
					if (renderer.cursor.gridMarker(-1424947605) != 0) {
						mouseAbsX = CursorState.getGridPlaneIndex(renderer.cursor, 822979179);
						mouseAbsY = renderer.cursor.cursorCellY((byte) 1);
					}

					boolean inBounds = mouseAbsX >= activeLeft && mouseAbsY >= activeTop && mouseAbsX < activeRight && mouseAbsY < activeBottom;
					if (10498641 * entity.actionType == 1337) {
						if (!renderer.input.isHoverBlocked(234532547) && !inputBlocked && inBounds) {
							renderer.eventDispatcher.onTileHover(mouseAbsX, mouseAbsY, activeLeft, activeTop, 2025436723);
						}
					} else if (entity.actionType * 10498641 == 1338) {
						PathBuilder2.sendPosition(entity, x, y, (byte) 0);
					} else {
						if (10498641 * entity.actionType == 1400) {
							renderer.world.getMapView(2134165724).updateHover(mouseAbsX, mouseAbsY, inBounds, x, y, entity.width * 1338785445, 431093449 * entity.height, -2026445149);
						}

						if (!inputBlocked && inBounds) {
							if (10498641 * entity.actionType == 1400) {
								Flagged2.emitPacket(renderer.world.getMapView(-149540229), x, y, entity.width * 1338785445, 431093449 * entity.height, mouseAbsX, mouseAbsY, (byte) 95);
							} else {
								renderer.eventDispatcher.onWidgetClick(entity, -2109717734);
							}
						}

						if (entityActive) {
							for (int bindingIndex = 0; bindingIndex < entity.triggerKeys.length; ++bindingIndex) {
								boolean bindingReady = false;
								boolean bindingActive = false;
								if (!bindingReady && null != entity.triggerKeys[bindingIndex]) {
									for (int keyIndex = 0; keyIndex < entity.triggerKeys[bindingIndex].length; ++keyIndex) {
										boolean javaKey = false;
										// The key buffer is only consulted once this entity's
										// cooldown array exists, which is created on its first
										// activation. Before that, only the pair list can match.
										if (null != entity.cooldowns) {
											javaKey = keys.isKeyPressed(entity.triggerKeys[bindingIndex][keyIndex], -2123816514);
										}

										if (renderer.world.getPairs(-1545047710).containsPair(entity.triggerKeys[bindingIndex][keyIndex], -184496831) || javaKey) {
											bindingReady = true;
											// A binding still cooling down stops scanning its
											// keys. bindingReady stays true, so its cooldown is
											// not reset at the bottom of the loop.
											if (null != entity.cooldowns && entity.cooldowns[bindingIndex] > tick) {
												break;
											}

											// flag 8 needs none of keys 86, 82, 81 held; flags 2, 1 and 4 need 86, 82 and 81 held
											byte trigger = entity.triggerFlags[bindingIndex][keyIndex];
											// A zero flag byte accepts the key with no modifier
											// check. Otherwise every set bit must hold at once, so
											// flags 8 and 2 together can never pass.
											if (trigger == 0 || (0 == (trigger & 8) || !keys.isKeyPressed(86, -2123816514) && !keys.isKeyPressed(82, -2123816514) && !keys.isKeyPressed(81, -2123816514)) && (0 == (trigger & 2) || keys.isKeyPressed(86, -2123816514)) && ((trigger & 1) == 0 || keys.isKeyPressed(82, -2123816514)) && (0 == (trigger & 4) || keys.isKeyPressed(81, -2123816514))) {
												bindingActive = true;
												break;
											}
										}
									}
								}

								if (bindingActive) {
									// Bindings 0-9 become menu entries 1-10. Binding 10 closes and
									// re-adds a menu. Higher bindings dispatch nothing but still
									// get a cooldown.
									if (bindingIndex < 10) {
										renderer.eventDispatcher.onMenuEntry(1 + bindingIndex, entity.scriptId * -1433340435, entity.targetIndex * 1717905675, 1760477243 * entity.targetTag, "", 1123378413);
									} else if (10 == bindingIndex) {
										renderer.eventDispatcher.onMenuClose(-1325570017);
										String ownerName = controller.getName(entity, (byte) 109);
										if (null == ownerName) {
											ownerName = MathUtil2.DEFAULT_NAME;
										}

										String label = entity.name + ErrorNotifier.formatCode(16777215, 31046968);
										int flags = controller.computeFlags(entity, -1839718088);
										renderer.eventDispatcher.onMenuAdd(entity.scriptId * -1433340435, entity.targetIndex * 1717905675, FlagFormatter.format(flags, 1979331694), 1760477243 * entity.targetTag, ownerName, label, 1086968845);
									}

									int bindingDelay = entity.triggerDelays[bindingIndex];
									// Both arrays are sized to triggerKeys.length, so they line up
									// with bindingIndex.
									if (entity.cooldowns == null) {
										entity.cooldowns = new int[entity.triggerKeys.length];
									}

									if (entity.baseTicks == null) {
										entity.baseTicks = new int[entity.triggerKeys.length];
									}

									// A non-zero delay sets the next allowed tick. The first
									// firing also adds baseTicks, so tick 100, delay 5 and
									// baseTicks 20 give 125, and a repeat gives 105. A zero delay
									// uses Integer.MAX_VALUE, so the binding fires once until its
									// keys are released.
									if (0 != bindingDelay) {
										if (entity.cooldowns[bindingIndex] == 0) {
											entity.cooldowns[bindingIndex] = entity.baseTicks[bindingIndex] + (bindingDelay + tick);
										} else {
											entity.cooldowns[bindingIndex] = tick + bindingDelay;
										}
									} else {
										entity.cooldowns[bindingIndex] = Integer.MAX_VALUE;
									}
								}

								// When no key of the binding matched this tick, its cooldown is
								// cleared so the next press fires immediately.
								if (!bindingReady && null != entity.cooldowns) {
									entity.cooldowns[bindingIndex] = 0;
								}
							}
						}

						int mouseXAlt;
						int mouseYAlt;
						if (entity.isContainer) {
							boolean insideCursor = renderer.cursor.getX(-2060946413) >= activeLeft && renderer.cursor.getY((byte) -68) >= activeTop && renderer.cursor.getX(-1902812341) < activeRight && renderer.cursor.getY((byte) -22) < activeBottom;
							boolean leftDown = (renderer.cursor.getState(-1973237751) == 1 || !renderer.input.ignoresHeldState(-1524655412) && renderer.cursor.getState(-422555201) == 4) && insideCursor;
							// This press test uses the grid position, while leftDown uses the raw
							// cursor. State 4 counts as down unless held state is ignored.
							boolean rightDown = (renderer.cursor.gridMarker(-1424947605) == 1 || !renderer.input.ignoresHeldState(1136104118) && renderer.cursor.gridMarker(-1424947605) == 4) && CursorState.getGridPlaneIndex(renderer.cursor, 217056792) >= activeLeft && renderer.cursor.cursorCellY((byte) 1) >= activeTop && CursorState.getGridPlaneIndex(renderer.cursor, -944862823) < activeRight && renderer.cursor.cursorCellY((byte) 1) < activeBottom;
							if (rightDown && !renderer.input.isInputBlocked(1552563943)) {
								// Coordinates passed to tryAdd are relative to the entity's
								// origin, not the screen.
								mouseXAlt = CursorState.getGridPlaneIndex(renderer.cursor, 858619376) - x;
								mouseYAlt = renderer.cursor.cursorCellY((byte) 1) - y;
								if (controller.tryAdd(entity, mouseXAlt, mouseYAlt, (byte) 57)) {
									renderer.eventDispatcher.onTileRemove(-1469000049);
								}
							}

							if (Element.isReady(entity, -427263887)) {
								if (rightDown) {
									nodes.addEntry(new EventEntry(0, -1818046081 * waitEventStreamData.eventTimestamp - x, waitEventStreamData.waitEvent * 357784577 - y, entity), 274549579);
								}

								if (leftDown) {
									nodes.addEntry(new EventEntry(1, waitEventStreamData.eventTimestamp * -1818046081 - x, waitEventStreamData.waitEvent * 357784577 - y, entity), 274549579);
								}
							}

							if (1400 == 10498641 * entity.actionType) {
								renderer.world.getMapView(228618813).updateButtons(mouseAbsX, mouseAbsY, insideCursor & leftDown, insideCursor & rightDown, -1456993557);
							}

							if (controller.isBusy(-1380443290) && controller.getActiveEntity(1881730183) != entity && insideCursor && MenuNode.isDragTarget(controller.computeFlags(entity, -1302541654), -1700643839)) {
								controller.getEntryTracker((byte) 55).addEntry(entity, -643699012);
							}

							controller.getEntryTracker((byte) 81).updateEntry(entity, x, y, -2091179149);
							if (entity.hasListeners) {
								if (insideCursor && renderer.cursor.getFlagBits(815393963) != 0 && null != entity.onLoad) {
									nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, 909474511).withFlag(true, 1533608623).withArgs(entity.onLoad, 134218240).withArgY(renderer.cursor.getFlagBits(815393963), -668521148), -488182990), 1973108470);
								}

								// Clearing these while busy or blocked makes the steps below end
								// any active drag and hover and emit their end events, instead of
								// leaving them stuck on.
								if (controller.isBusy(1769537907) || renderer.input.isInputBlocked(-1974904355)) {
									rightDown = false;
									leftDown = false;
									insideCursor = false;
								}

								// dragActive persists across ticks, so the start event fires once
								// per press and the end event fires once on release.
								if (!entity.dragActive && rightDown) {
									entity.dragActive = true;
									if (entity.dragStartPacket != null) {
										nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, 531922849).withFlag(true, 1533608623).withArgs(entity.dragStartPacket, 134218240).withArgX(waitEventStreamData.pressX * -1927899105 - x, 264719774).withArgY(waitEventStreamData.pressY * 1299232211 - y, -668521148), 6765483), 1100656355);
									}
								}

								if (entity.dragActive && leftDown && entity.dragPacket != null) {
									nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, -1372667148).withFlag(true, 1533608623).withArgs(entity.dragPacket, 134218240).withArgX(-1818046081 * waitEventStreamData.eventTimestamp - x, 1755265539).withArgY(waitEventStreamData.waitEvent * 357784577 - y, -668521148), 1221676061), 512087707);
								}

								if (entity.dragActive && !leftDown) {
									entity.dragActive = false;
									if (null != entity.dragEndPacket) {
										// End events go through enqueueEvent rather than add,
										// unlike the start and repeat events.
										NodeStore.enqueueEvent(nodes, ScriptEvent.toScriptEventAt(Packet.create(entity, -1893220793).withFlag(true, 1533608623).withArgs(entity.dragEndPacket, 134218240).withArgX(-1818046081 * waitEventStreamData.eventTimestamp - x, 1712177089).withArgY(waitEventStreamData.waitEvent * 357784577 - y, -668521148), 924259226), -2098459691);
									}
								}

								if (leftDown && entity.holdPacket != null) {
									nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, 1918882924).withFlag(true, 1533608623).withArgs(entity.holdPacket, 134218240).withArgX(-1818046081 * waitEventStreamData.eventTimestamp - x, -885918683).withArgY(waitEventStreamData.waitEvent * 357784577 - y, -668521148), 1724103689), 1212451737);
								}

								if (!entity.hoverActive && insideCursor) {
									entity.hoverActive = true;
									if (null != entity.hoverStartPacket) {
										nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, -73490385).withFlag(true, 1533608623).withArgs(entity.hoverStartPacket, 134218240).withArgX(-1818046081 * waitEventStreamData.eventTimestamp - x, -219389802).withArgY(357784577 * waitEventStreamData.waitEvent - y, -668521148), 1856451593), -605886761);
									}
								}

								if (entity.hoverActive && insideCursor && entity.hoverPacket != null) {
									nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, 1517244291).withFlag(true, 1533608623).withArgs(entity.hoverPacket, 134218240).withArgX(-1818046081 * waitEventStreamData.eventTimestamp - x, 2034572535).withArgY(357784577 * waitEventStreamData.waitEvent - y, -668521148), 1290486021), -1930581594);
								}

								if (entity.hoverActive && !insideCursor) {
									entity.hoverActive = false;
									if (entity.hoverEndPacket != null) {
										NodeStore.enqueueEvent(nodes, ScriptEvent.toScriptEventAt(Packet.create(entity, 773975908).withFlag(true, 1533608623).withArgs(entity.hoverEndPacket, 134218240).withArgX(-1818046081 * waitEventStreamData.eventTimestamp - x, -1413176137).withArgY(357784577 * waitEventStreamData.waitEvent - y, -668521148), 924537578), -2098459691);
									}
								}

								if (null != entity.focusPacket) {
									nodes.addEvent(ScriptEvent.toScriptEventAt(Packet.create(entity, 922384789).withArgs(entity.focusPacket, 134218240), -38669850), 1983667186);
								}

								ChangeTracker tracker = renderer.world.getChangeTracker((byte) 0);
								// More than 32 changes since the marker, or no id filter, fires
								// the handler without scanning. For example, marker 10 and row 50
								// give 40 changes and fire directly. At most one event is queued
								// either way, and the marker always advances to the current row.
								if (null != entity.onVarA && tracker.readRow(635638516) > 877469773 * entity.varMarkerA) {
									if (null != entity.varIdsA && tracker.readRow(1635637816) - 877469773 * entity.varMarkerA <= 32) {
										label547:
										for (int eventStat = 877469773 * entity.varMarkerA; eventStat < tracker.readRow(1340095110); ++eventStat) {
											int changedId = tracker.lastIndex(eventStat, -1319293424);

											for (int idIndex = 0; idIndex < entity.varIdsA.length; ++idIndex) {
												if (entity.varIdsA[idIndex] == changedId) {
													nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, 1367040216).withArgs(entity.onVarA, 134218240), -359352043), 90232791);
													break label547;
												}
											}
										}
									} else {
										nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, -1204377020).withArgs(entity.onVarA, 134218240), 57890342), -1351086211);
									}

									entity.varMarkerA = tracker.readRow(659577906) * 402856069;
								}

								if (null != entity.onVarB && tracker.readStat(-31479026) > 1595640403 * entity.varMarkerB) {
									if (null != entity.varIdsB && tracker.readStat(1426032468) - 1595640403 * entity.varMarkerB <= 32) {
										label526:
										for (int eventStat = 1595640403 * entity.varMarkerB; eventStat < tracker.readStat(289350496); ++eventStat) {
											int changedId = tracker.hiddenMarker(eventStat, 231784522);

											for (int idIndex = 0; idIndex < entity.varIdsB.length; ++idIndex) {
												if (entity.varIdsB[idIndex] == changedId) {
													nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, 698051889).withArgs(entity.onVarB, 134218240), 2122251317), 2139829220);
													break label526;
												}
											}
										}
									} else {
										nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, 346608597).withArgs(entity.onVarB, 134218240), -103651174), 808851527);
									}

									entity.varMarkerB = tracker.readStat(133509228) * -1457174053;
								}

								if (null != entity.onVarC && tracker.getValueCursor((byte) 66) > 1108152477 * entity.varMarkerC) {
									if (null != entity.varIdsC && tracker.getValueCursor((byte) 70) - 1108152477 * entity.varMarkerC <= 32) {
										label505:
										for (int eventStat = entity.varMarkerC * 1108152477; eventStat < tracker.getValueCursor((byte) -25); ++eventStat) {
											int changedId = tracker.readValue(eventStat, 1937061262);

											for (int idIndex = 0; idIndex < entity.varIdsC.length; ++idIndex) {
												if (entity.varIdsC[idIndex] == changedId) {
													nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, 1059859973).withArgs(entity.onVarC, 134218240), 1658148951), -1700328380);
													break label505;
												}
											}
										}
									} else {
										nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, 370211086).withArgs(entity.onVarC, 134218240), 1121748034), 789932577);
									}

									entity.varMarkerC = tracker.getValueCursor((byte) 71) * -1539181131;
								}

								// All these checks compare against the same rowMarker, which is
								// only updated afterwards. Each handler fires at most once per
								// tick.
								if (tracker.getTickMarker(-141897906) > entity.rowMarker * -949678743 && null != entity.onRowChange) {
									nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, -471155921).withArgs(entity.onRowChange, 134218240), 91074971), -2072064641);
								}

								if (tracker.getRowMarkerAlt(919109735) > -949678743 * entity.rowMarker && null != entity.onRowAlt) {
									nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, -540199680).withArgs(entity.onRowAlt, 134218240), -425860755), -1130295561);
								}

								if (ChangeTracker.getFlagCursorAlt(tracker, -1108703351) > entity.rowMarker * -949678743 && null != entity.onHidden) {
									nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, 472362763).withArgs(entity.onHidden, 134218240), 1947323988), 2023734694);
								}

								if (tracker.getAnchorValue(-1541707523) > -949678743 * entity.rowMarker && null != entity.onModal) {
									nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, -1495085587).withArgs(entity.onModal, 134218240), 203452719), -1511025313);
								}

								if (ChangeTracker.getModalOf(tracker, (short) 1610) > entity.rowMarker * -949678743 && null != entity.onStat) {
									nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, 546234714).withArgs(entity.onStat, 134218240), 306781344), 2108596484);
								}

								if (tracker.getRowMarker((byte) 88) > -949678743 * entity.rowMarker && null != entity.onFlag) {
									nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, -756128889).withArgs(entity.onFlag, 134218240), 1863398346), -541008631);
								}

								if (ChangeTracker.getHiddenMarkerOf(tracker, (byte) -58) > entity.rowMarker * -949678743 && null != entity.onLink) {
									nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, -1712435191).withArgs(entity.onLink, 134218240), 1754979905), -1122486663);
								}

								if (tracker.getStatMarker((byte) 109) > entity.rowMarker * -949678743 && entity.onTick != null) {
									nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, -1047109309).withArgs(entity.onTick, 134218240), -519279803), -1478361729);
								}

								// Updated even when no handler was set, so stale changes are never
								// replayed later.
								entity.rowMarker = tracker.containerCursor((byte) 103) * -148090151;
								if (null != entity.pairsSource) {
									IntPairList pairs = renderer.world.getPairs(-1482531333);

									for (int pairIndex = 0; pairIndex < pairs.getSize((byte) 8); ++pairIndex) {
										nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, -1809274741).withArgs(entity.pairsSource, 134218240).withKey(IntPairList.getKeyStatic(pairs, pairIndex, (byte) 91), -346101454).withValue(pairs.getValueChecked(pairIndex, -388179862), 1845388790), 391154449), 1288996781);
									}
								}

								if (entity.keysSource != null) {
									// One event is queued per key in the snapshot. An empty
									// snapshot queues nothing.
									int[] pressed = keys.copyPressedSnapshot(-86584567);

									for (int keyIndex = 0; keyIndex < pressed.length; ++keyIndex) {
										nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, -1732746716).withArgs(entity.keysSource, 134218240).withKey(pressed[keyIndex], -346101454), 1001542425), 1074621205);
									}
								}

								if (entity.keysSourceAlt != null) {
									int[] released = keys.copyReleasedSnapshot((byte) 6);

									for (int keyIndex = 0; keyIndex < released.length; ++keyIndex) {
										nodes.add(ScriptEvent.toScriptEventAt(Packet.create(entity, 1518246696).withArgs(entity.keysSourceAlt, 134218240).withKey(released[keyIndex], -346101454), 452600890), 364294233);
									}
								}
							}
						}

						if (!entity.isContainer) {
							// This continue also skips child processing below for a non-container
							// while busy or blocked.
							if (controller.isBusy(-756636248) || renderer.input.isInputBlocked(583145895)) {
								continue;
							}

							if ((840404875 * entity.dragTarget >= 0 || entity.dragFlag * -1945324783 != 0) && renderer.cursor.getX(-2066221369) >= activeLeft && renderer.cursor.getY((byte) 31) >= activeTop && renderer.cursor.getX(-1960349438) < activeRight && renderer.cursor.getY((byte) -91) < activeBottom) {
								if (entity.dragTarget * 840404875 >= 0) {
									// dragTarget indexes this same entities array, so it must lie
									// within it.
									SceneController.getHoverQueue(controller, (byte) 10).enqueue(entities[entity.dragTarget * 840404875], (byte) -47);
								} else {
									SceneController.getHoverQueue(controller, (byte) 10).enqueue(entity, (byte) -86);
								}
							}

							if (8 == entity.kind * 2140737509 && renderer.cursor.getX(-1862328466) >= activeLeft && renderer.cursor.getY((byte) 50) >= activeTop && renderer.cursor.getX(-2127623770) < activeRight && renderer.cursor.getY((byte) 85) < activeBottom) {
								SceneController.getHoverQueue(controller, (byte) 10).enqueueEntry(entity, 1123338892);
							}

							// The scrollbar sits at the right edge (x + width) and is handled only
							// when the content is taller than the entity.
							if (-1129925911 * entity.scrollLimit > entity.height * 431093449) {
								updateScrollbarDrag(renderer, entity, x + 1338785445 * entity.width, y, entity.height * 431093449, -1129925911 * entity.scrollLimit, renderer.cursor.getX(-1938626316), renderer.cursor.getY((byte) -44), controller, (byte) -6);
							}
						}

						if (2140737509 * entity.kind == 0) {
							// Children are processed with the clip narrowed to this entity's
							// clipped rectangle and the origin shifted back by the scroll offset.
							renderer.drawEntities(entities, entity.childStart * 2019186309, entity.childEnd * 37671519, entity.scriptId * -1433340435, 1717905675 * entity.targetIndex, activeLeft, activeTop, activeRight, activeBottom, x - 71427587 * entity.scrollX, y - entity.scrollY * -757074413, controller, tick, nodes, (byte) 1);
							if (null != entity.children) {
								// Child arrays are processed in full and passed a targetIndex of
								// -1.
								renderer.drawEntities(entity.children, 0, entity.children.length - 1, -1433340435 * entity.scriptId, -1, activeLeft, activeTop, activeRight, activeBottom, x - 71427587 * entity.scrollX, y - -757074413 * entity.scrollY, controller, tick, nodes, (byte) 1);
							}

							// A nested widget layer is only looked up for entities whose
							// targetIndex is -1.
							if (1717905675 * entity.targetIndex == -1) {
								WidgetEntry layer = (WidgetEntry) controller.widgetTable.get(-1433340435 * entity.scriptId);
								if (null != layer) {
									// For layers with modal mode 0, a press inside the clipped
									// area drops queued nodes and tracker entries before the layer
									// is processed.
									if (0 == layer.modalMode * 1698172959 && (-1818046081 * waitEventStreamData.eventTimestamp >= activeLeft && 357784577 * waitEventStreamData.waitEvent >= activeTop) && waitEventStreamData.eventTimestamp * -1818046081 < activeRight && waitEventStreamData.waitEvent * 357784577 < activeBottom && !renderer.input.isInputBlocked(1883076261)) {
										NodeStore.releaseNodes(nodes, 1935599926);
										controller.getEntryTracker((byte) 38).clear(1824306553);
										if (!inputBlocked) {
											renderer.eventDispatcher.flushPending(-1565086335);
										}
									}

									renderer.drawWidgetRange(1446542667 * layer.id, activeLeft, activeTop, activeRight, activeBottom, x, y, controller, tick, nodes, 1725897183);
								}
							}
						}
					}
				}
			}
		}

	}
}
