package unnamed;
import net.runelite.api.widgets.WidgetUtil;

public class SceneRenderer {

	final ClientContext world;

	final InputHandler input;

	final Buffer2 cursor = new Buffer2();

	void processPendingQueues(CommandQueue queue, SceneController controller) {
		DrawCommand item = CommandQueue.pollPending(queue, 1172828253);
		while (null != item) {
			DrawCommand next = item;
			// The next item is taken before the stale check, so the continue below skips only this
			// command and the loop still advances.
			item = CommandQueue.pollPending(queue, 1172828253);
			Element element = next.getElement(1402069867);
			// A command whose element has a non-negative slot index runs only while its parent
			// component still holds that same element at that slot; otherwise it is dropped
			// without running.
			if (1717905675 * element.slotIndex >= 0) {
				Element existing = controller.getComponent(-308871311 * element.parentId, (byte) 60);
				if (existing == null || null == existing.children || 1717905675 * element.slotIndex >= existing.children.length || existing.children[1717905675 * element.slotIndex] != element) {
					continue;
				}
			}
			CommandRunner.run(next, -2138021367);
		}
		// Queues are drained in a fixed order: pending, then queued, then deferred, then input
		// events.
		item = queue.pollQueued((byte) 5);
		while (null != item) {
			DrawCommand next = item;
			item = queue.pollQueued((byte) 5);
			Element element = next.getElement(517232892);
			if (element.slotIndex * 1717905675 >= 0) {
				Element existing = controller.getComponent(-308871311 * element.parentId, (byte) -28);
				if (existing == null || existing.children == null || (element.slotIndex * 1717905675 >= existing.children.length || element != existing.children[element.slotIndex * 1717905675])) {
					continue;
				}
			}
			CommandRunner.run(next, -2114330059);
		}
		item = queue.pollDeferred(-1188367008);
		while (item != null) {
			DrawCommand next = item;
			item = queue.pollDeferred(-1327920838);
			Element element = next.getElement(241869171);
			if (element.slotIndex * 1717905675 >= 0) {
				Element existing = controller.getComponent(element.parentId * -308871311, (byte) -9);
				if (existing == null || existing.children == null || 1717905675 * element.slotIndex >= existing.children.length || element != existing.children[element.slotIndex * 1717905675]) {
					continue;
				}
			}
			CommandRunner.run(next, -2064972985);
		}
		boolean sawDataRow = false;
		for (EventEntry event = CommandQueue.pollEvent(queue, -2129399377); event != null; event = CommandQueue.pollEvent(queue, -1864349222)) {
			if (12 == 2140737509 * event.node.type) {
				sawDataRow = true;
			}
			handleClickAction(this, event, controller, (short) 22373);
		}
		// When no event in this pass targeted a type-12 element and selectionState is 1, listeners
		// get one move notification with a null element.
		if (!sawDataRow && GameState.selectionState * 826155399 == 1) {
			eventDispatcher.onItemMove(null, -412485769);
		}
	}

	final PacketListener eventDispatcher;

	void handleAction(EventEntry event, SceneController controller) {
		// A null event or node is ignored; an empty children array on the parent also counts as
		// stale.
		if (null == event || null == event.node) {
		} else {
			if (event.node.slotIndex * 1717905675 >= 0) {
				Element element = controller.getComponent(-308871311 * event.node.parentId, (byte) -99);
				if (element == null || (null == element.children || 0 == element.children.length) || 1717905675 * event.node.slotIndex >= element.children.length || element.children[1717905675 * event.node.slotIndex] != event.node) {
					return;
				}
			}
			// The change notification is sent only when clickAt reports the click was taken.
			if (event.node.type * 2140737509 == 11 && -436988543 * event.action == 0) {
				if (event.node.clickAt(event.x * 950725945, -106395147 * event.y, 0, 0, (short) -22585)) {
					eventDispatcher.onItemChange(event.node, (short) -14413);
				}
			} else if (12 == event.node.type * 2140737509) {
				DbRowData row = event.node.getDataRow(2101278553);
				if (row != null && DbRowData.isActive(row, 2145611391)) {
					// Action 0 notifies the move before updating the selection with the states of
					// key codes 82 and 81; action 1 only paints the caret; any other action is
					// ignored.
					switch (-436988543 * event.action) {
						case 0:
							eventDispatcher.onItemMove(event.node, 1458721663);
							DbRowData.updateSelection(row, event.x * 950725945, -106395147 * event.y, world.getKeyboard(-2093801708).isKeyDown(82, -2123816514), world.getKeyboard(-1884404905).isKeyDown(81, -2123816514), -1854538506);
							break;
						case 1:
							row.paintCaret(event.x * 950725945, -106395147 * event.y, -2143741868);
					}
				}
			}
		}
	}

	/**
	 * Same rules as handleAction.
	 */
	void handleAltAction(EventEntry event, SceneController widgetTable) {
		if (null == event || null == event.node) {
		} else {
			if (event.node.slotIndex * 1717905675 >= 0) {
				Element element = widgetTable.getComponent(-308871311 * event.node.parentId, (byte) -43);
				if (element == null || null == element.children || (0 == element.children.length || 1717905675 * event.node.slotIndex >= element.children.length || element.children[1717905675 * event.node.slotIndex] != event.node)) {
					return;
				}
			}
			if (event.node.type * 2140737509 == 11 && -436988543 * event.action == 0) {
				if (event.node.clickAt(event.x * 950725945, -106395147 * event.y, 0, 0, (short) -3754)) {
					eventDispatcher.onItemChange(event.node, (short) -27512);
				}
			} else if (12 == event.node.type * 2140737509) {
				DbRowData row = event.node.getDataRow(331589076);
				if (row != null && DbRowData.isActive(row, 1436931247)) {
					switch (-436988543 * event.action) {
						case 0:
							eventDispatcher.onItemMove(event.node, -1538898172);
							DbRowData.updateSelection(row, event.x * 950725945, -106395147 * event.y, world.getKeyboard(-1887160853).isKeyDown(82, -2123816514), world.getKeyboard(-1848465142).isKeyDown(81, -2123816514), -1680496895);
							break;
						case 1:
							row.paintCaret(event.x * 950725945, -106395147 * event.y, -2093844174);
					}
				}
			}
		}
	}

	void updateSlot(int slot, PassType pass, SceneController controller) {
		// Nothing is rendered for a group that cannot be loaded.
		if (!controller.loadGroup(slot, (byte) -13)) {
			return;
		}
		Element[] widgets = controller.components[slot];
		renderChildren(widgets, pass, controller, -723024730);
	}

	public static void clearFlagsForSlot(SceneRenderer scene, int slot, SceneController controller, byte guard) {
		if (scene == null) {
			scene.clearCounters(slot, controller, guard);
		}
		try {
			if (!controller.loadGroup(slot, (byte) -7)) {
				// With guard 53, as buildOption passes, an unloaded group returns quietly and null
				// entries are skipped; guard 1 throws on an unloaded group and stops at the first
				// null.
				if (guard == 1) {
					throw new IllegalStateException();
				}
				return;
			}
			Element[] widgets = controller.components[slot];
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

	void clearCounters(int slot, SceneController controller, byte guard) {
		try {
			if (!controller.loadGroup(slot, (byte) -7)) {
				if (guard == 1) {
					throw new IllegalStateException();
				}
				return;
			}
			Element[] widgets = controller.components[slot];
			for (int i = 0; i < widgets.length; i++) {
				Element element = widgets[i];
				if (null == element) {
					if (guard == 1) {
						return;
					}
				} else {
					element.counterC = 0;
					element.counterD = 0;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.as(" + ')');
		}
	}

	static void drawOptionLines(int widgetId, NpcDefinition npc, int playerLevel, boolean isCurrentlyActive, SceneEntity entity, String text, int width, int height, int x, int y, byte guard) {
		try {
			if (npc.getActions(-698326380).hasEntries(-292734286)) {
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
					String option = npc.getActions(-1278948753).getEntry(i, ByteCodec2.current, (byte) -41);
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
						ContextMenuBuilder.addEntries(GameUtils.sendRequest(option, text, priority, width, height, x, -1, false, y, -1151427448), npc.getActions(-635456950), i, text, priority, width, height, x, y, (byte) -113);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.fx(" + ')');
		}
		return;
	}

	void handleScrollDrag(Element element, int minX, int minY, int height, int heightRatio, int mouseX, int mouseY, SceneController controller, byte guard) {
		try {
			int inset;
			// A drag that was active on the previous call widens the thumb hit zone by 32 on each
			// side, so the drag keeps going when the cursor drifts off the 16-wide track.
			if (controller.scrollDragging) {
				if (guard >= 2) {
					return;
				}
				inset = 32;
			} else {
				inset = 0;
			}
			// Cleared on every call and set again only when the thumb zone is hit this time, so
			// releasing the button ends the drag on the next call.
			controller.scrollDragging = false;
			drag: {
				if (cursor.getButton(-1993374769) != 1) {
					if (guard >= 2) {
						throw new IllegalStateException();
					}
					if (input.isHeld(-76276355)) {
						break drag;
					}
					if (guard >= 2) {
						return;
					}
					if (cursor.getClickState(-3374099) != 4) {
						break drag;
					}
					if (guard >= 2) {
						return;
					}
				}
				if (mouseX >= minX) {
					if (guard >= 2) {
						throw new IllegalStateException();
					}
					if (mouseX < minX + 16) {
						if (guard >= 2) {
							throw new IllegalStateException();
						}
						if (mouseY >= minY) {
							if (guard >= 2) {
								throw new IllegalStateException();
							}
							if (mouseY < 16 + minY) {
								if (guard >= 2) {
									throw new IllegalStateException();
								}
								// Press on the top 16x16 arrow.
								element.counterB = element.anchorX - 1571885164;
								break drag;
							}
						}
					}
				}
				if (mouseX >= minX) {
					if (guard >= 2) {
						throw new IllegalStateException();
					}
					if (mouseX < 16 + minX) {
						if (guard >= 2) {
							throw new IllegalStateException();
						}
						// Press on the bottom 16x16 arrow.
						if (mouseY >= height + minY - 16 && mouseY < height + minY) {
							if (guard >= 2) {
								throw new IllegalStateException();
							}
							element.parentId = element.anchorY + 1571885164;
							break drag;
						}
					}
				}
				if (mouseX >= minX - inset) {
					if (guard >= 2) {
						throw new IllegalStateException();
					}
					if (mouseX < minX + 16 + inset && mouseY >= minY + 16) {
						if (guard >= 2) {
							throw new IllegalStateException();
						}
						if (mouseY < height + minY - 16) {
							if (guard >= 2) {
								return;
							}
							// Handle height scales with the visible share of the content, with a
							// floor of 8 so the thumb stays grabbable for very long content.
							int handleHeight = (height - 32) * height / heightRatio;
							if (handleHeight < 8) {
								if (guard >= 2) {
									throw new IllegalStateException();
								}
								handleHeight = 8;
							}
							// Thumb drag maps the cursor onto the scroll range. Example: height
							// 200, heightRatio 800 gives handle (168*200/800)=42; with mouseY-minY
							// = 100 the offset is 600*(100-16-21)/(168-42) = 300 before the stored
							// multiplier is applied.
							element.scrollOffset = (heightRatio - height) * (mouseY - minY - 16 - handleHeight / 2) / (height - 32 - handleHeight) * 1466713115;
							controller.scrollDragging = true;
						}
					}
				}
			}
			// The wheel is handled even when no drag happened, over the track extended left by
			// marginX.
			if (cursor.getScroll(815393963) != 0) {
				if (guard >= 2) {
					throw new IllegalStateException();
				}
				if (mouseX >= minX - 1338785445 * element.marginX && mouseY >= minY) {
					if (guard >= 2) {
						throw new IllegalStateException();
					}
					if (mouseX < minX + 16) {
						if (guard >= 2) {
							throw new IllegalStateException();
						}
						if (mouseY <= minY + height) {
							if (guard >= 2) {
								throw new IllegalStateException();
							}
							element.parentId = element.anchorY + cursor.getButton(815393963) * 1577580735;
						}
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.ai(" + ')');
		}
	}

	void handleWidgetInput(EventEntry event, SceneController controller, short guard) {
		try {
			if (null != event) {
				// Every path in this method throws or returns early unless guard is above 237.
				if (guard <= 237) {
					throw new IllegalStateException();
				}
				if (null != event.node) {
					if (event.node.anchorY * 1717905675 >= 0) {
						if (guard <= 237) {
							return;
						}
						Element element = controller.getComponent(-308871311 * event.node.linkedId, (byte) -75);
						if (element == null) {
							return;
						}
						if (guard <= 237) {
							return;
						}
						if (null == element.children) {
							return;
						}
						if (guard <= 237) {
							throw new IllegalStateException();
						}
						if (0 == element.children.length) {
							return;
						}
						if (guard <= 237) {
							throw new IllegalStateException();
						}
						if (1717905675 * event.node.linkedIndex >= element.children.length) {
							return;
						}
						if (guard <= 237) {
							throw new IllegalStateException();
						}
						if (element.children[1717905675 * event.node.anchorX] != event.node) {
							if (guard <= 237) {
								throw new IllegalStateException();
							}
							return;
						}
					}
					if (event.node.kindCode * 2140737509 == 11) {
						if (guard <= 237) {
							throw new IllegalStateException();
						}
						if (-436988543 * event.y == 0) {
							if (guard <= 237) {
								throw new IllegalStateException();
							}
							if (event.node.clickAt(event.y * 950725945, -106395147 * event.x, 0, 0, (short) -2277)) {
								if (guard <= 237) {
									return;
								}
								eventDispatcher.onItemChange(event.node, (short) -15043);
							}
							// A type-11 node with action 0 stops here, so the type-12 handling
							// below is not reached for it.
							return;
						}
					}
					if (12 == event.node.counterC * 2140737509) {
						if (guard <= 237) {
							throw new IllegalStateException();
						}
						DbRowData row = event.node.getDataRow(1264636355);
						if (row != null) {
							if (guard <= 237) {
								return;
							}
							if (DbRowData.isActive(row, -219766568)) {
								if (guard <= 237) {
									throw new IllegalStateException();
								}
								switch (-436988543 * event.x) {
									case 0:
										eventDispatcher.onItemMove(event.node, 1796159695);
										DbRowData.updateSelection(row, event.action * 950725945, -106395147 * event.x, world.getKeyboard(-2146032870).isKeyPressed(82, -2123816514), world.getKeyboard(-2086682022).isKeyReleased(81, -2123816514), -1987072732);
										break;
									case 1:
										row.paintCaret(event.action * 950725945, -106395147 * event.y, -2046467843);
										break;
									default:
										break;
								}
							}
						}
					}
					return;
				}
				if (guard <= 237) {
					return;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.aw(" + ')');
		}
	}

	public WidgetEntry buildOption(int uid, int id, int state, SceneController widgets, CommandQueue queue) {
		WidgetEntry eventEntry = new WidgetEntry();
		eventEntry.modalMode = -201706162 * id;
		eventEntry.modalMode = -422417983 * state;
		// The entry is registered under uid before the group is cleared, rebound and flushed, and
		// is returned to the caller.
		widgets.tempQueue.put(eventEntry, uid);
		clearFlagsForSlot(this, id, widgets, (byte) 53);
		Element target = widgets.getComponent(uid, (byte) 48);
		widgets.removeByKey(-298764086);
		// The upper 16 bits of uid select the group: uid 10551301 (161 << 16 | 5) reads
		// components[161].
		Element[] children = widgets.components[uid >> 16];
		NodeBinder.bind(children, target, false, widgets, queue, (byte) -102);
		flushWidgetChildren(this, id, widgets, -581064633);
		// The main pass is dispatched last, after binding and flushing have updated the group.
		dispatchEvent(PassType.MAIN, widgets, -856542161);
		return eventEntry;
	}

	public static void flushWidgetChildren(SceneRenderer scene, int id, SceneController controller, int guard) {
		if (scene == null) {
			scene.flushWidgetTree(id, controller, id);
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
			if (!controller.loadGroup(id, (byte) 66)) {
				if (guard >= 2081566794) {
					throw new IllegalStateException();
				}
				scene.postWidgetLoaded(id, controller);
				return;
			}
			Element[] widgets = controller.components[id];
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
			int interfaceId = WidgetUtil.componentToInterface(command.getSource().getId());
			if (targetId == interfaceId) {
				command.removeFromList();
			}
		}
	}

	void flushWidgetTree(int id, SceneController controller, int guard) {
		try {
			// Here id -1 redraws the area instead of calling postWidgetLoaded, unlike
			// flushWidgetChildren.
			if (-1 == id) {
				if (guard >= 2081566794) {
					throw new IllegalStateException();
				}
				redrawWidgetArea(id, controller);
				return;
			}
			if (!controller.loadGroup(id, (byte) 66)) {
				if (guard >= 2081566794) {
					throw new IllegalStateException();
				}
				postWidgetLoaded(id, controller);
				return;
			}
			Element[] widgets = controller.components[id];
			for (int i = 0; i < widgets.length; i++) {
				if (guard >= 2081566794) {
					throw new IllegalStateException();
				}
				Element widget = widgets[i];
				// This variant keys on handler and resolves handlerKey rather than attachedTarget.
				if (null != widget.handler) {
					if (guard >= 2081566794) {
						throw new IllegalStateException();
					}
					DrawCommand event = EventBuilder.toScriptEventAt(CollisionMap2.create(widget, 716996336).resolve(widget.handlerKey, 134218240), 586422915);
					eventDispatcher.onItemRemove(event, (byte) -101);
				}
			}
			postWidgetLoaded(id, controller);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.ab(" + ')');
		}
	}
}
