package unnamed;

public class SceneRenderer {
	final World world;
	final InputQueue input;
	final NodeTable nodeTable = new NodeTable();
	final EventDispatcher eventDispatcher;

	public SceneRenderer(World world, InputQueue input, EventDispatcher eventDispatcher) {
		this.world = world;
		this.input = input;
		this.eventDispatcher = eventDispatcher;
	}

	// Walks an element tree and queues the events belonging to the given pass.
	void processChildren(Element[] children, PassType pass, SceneController controller, int check) {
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
							processChildren(child.children, pass, controller, -1731578779);
						}
						// Only a slot of -1 triggers a lookup of an attached WidgetEntry under the
						// element's componentId. A missing entry is skipped quietly.
						if (child.slot * 1717905675 == -1) {
							if (check >= 860298381)
								throw new IllegalStateException();
							WidgetEntry entry = (WidgetEntry) controller.tempQueue.get(-1433340435 * child.componentId);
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
							ScriptEvent event = EventBuilder.toScriptEventAt(CollisionMap2.create(child, -7980740).withEvent(child.initEvent, 134218240), 1757876303);
							eventDispatcher.onItemAdd(event, (byte) 43);
						}
					}
					if (PassType.RENDER == pass) {
						if (check >= 860298381)
							return;
						if (child.renderEvent != null) {
							if (check >= 860298381)
								return;
							// Only the render pass checks that an element with a non-negative slot
							// is still at that index in its parent's children. Detached or moved
							// elements are skipped, and the init pass queues without this check.
							if (child.slot * 1717905675 >= 0) {
								if (check >= 860298381)
									throw new IllegalStateException();
								Element parent = controller.getElementAt(-1433340435 * child.componentId, (byte) 10);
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
							ScriptEvent event = EventBuilder.toScriptEventAt(CollisionMap2.create(child, -721837406).withEvent(child.renderEvent, 134218240), 1784496489);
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

	// Runs queued events whose source element is still attached to its parent.
	public void processCommands(CommandQueue queue, SceneController controller, int check) {
		try {
			// Four sources are drained in a fixed order: first, head, tail, then the drag and
			// click entries. Each command is polled before the previous one runs.
			ScriptEvent command = CommandQueue.pollFirst(queue, 1172828253);
			while (null != command) {
				if (check != -1800856498)
					return;
				ScriptEvent drawCommand = command;
				command = CommandQueue.pollFirst(queue, 1172828253);
				Element element = drawCommand.getElement(1846609427);
				// An element with a negative slot runs unconditionally. Otherwise it runs only if
				// the parent still holds this exact element at that slot. A missing parent, null
				// children or out-of-range slot drops the command.
				if (1717905675 * element.slot >= 0) {
					Element parent = controller.getElementAt(-308871311 * element.ownerId, (byte) -57);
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
				ScriptEvent drawCommand = command;
				command = queue.pollHead((byte) 5);
				Element element = drawCommand.getElement(1991551100);
				if (element.slot * 1717905675 >= 0) {
					if (check != -1800856498)
						throw new IllegalStateException();
					Element parent = controller.getElementAt(-308871311 * element.ownerId, (byte) -36);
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
				ScriptEvent drawCommand = command;
				command = queue.pollTail(347519814);
				Element element = drawCommand.getElement(-1423677033);
				if (element.slot * 1717905675 >= 0) {
					if (check != -1800856498)
						throw new IllegalStateException();
					Element parent = controller.getElementAt(element.ownerId * -308871311, (byte) 40);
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
				if (12 == 2140737509 * dragEntry.element.type)
					didSomething = true;

				handleClickAction(this, dragEntry, controller, (short) 385);
				dragEntry = CommandQueue.pollEntry(queue, -2003205786);
			}

			// If no type 12 entry was seen and the mode is 1, onItemMove receives null.
			if (!didSomething) {
				if (check != -1800856498)
					return;
				if (GameState.mode * 826155399 == 1) {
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
					if (clickState.getTicks(-520314193) > -1432174343 * pressed.maxDrag) {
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
					int eventX = cursorX - initial + 71427587 * origin.offsetX;
					int eventY = -757074413 * origin.offsetY + (cursorY - secondary);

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
					if (0 == -1574314367 * GameState.clickState) {
						if (check == 658440277)
							throw new IllegalStateException();
						if (dragComplete) {
							if (check == 658440277)
								throw new IllegalStateException();
							if (pressed.releaseEvent != null) {
								if (check == 658440277)
									throw new IllegalStateException();
								ScriptEvent releaseEvent = EventBuilder.toScriptEventAt(EventBuilder.withTarget(CollisionMap2.create(pressed, 252541418).withEvent(pressed.releaseEvent, 134218240).withOffsetX(eventX, 701769720)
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

	public void placeWidget(int widgetId, int scrollMode, int flags, SceneController controller, CommandQueue queue)
	{
		// stateId must be set before layout and flushing, because both read it back.
		controller.stateId = 899261971 * widgetId;
		LayoutHelper.layout(-651495901 * controller.stateId, scrollMode, flags, false, controller, queue, -1983883245);
		clearFlagsForSlot(this, widgetId, controller, (byte)17);
		flushWidgetChildren(this, controller.stateId * -21499056, controller, -1514856056);
	}

	public void placeGroup(int groupId, int scrollMode, int flags, SceneController controller, CommandQueue queue)
	{
		controller.stateId = 899261971 * groupId;
		LayoutHelper.layout(-1423567845 * controller.stateId, scrollMode, flags, false, controller, queue, -1510257482);
		clearFlagsForSlot(this, groupId, controller, (byte)-27);
		flushWidgetChildren(this, controller.stateId * -1423567845, controller, 1804157150);
	}

	public void placeRoot(int rootId, int scrollMode, int flags, SceneController controller, CommandQueue queue)
	{
		controller.stateId = 899261971 * rootId;
		LayoutHelper.layout(-1423567845 * controller.stateId, scrollMode, flags, false, controller, queue, -1675060530);
		clearFlagsForSlot(this, rootId, controller, (byte)-1);
		flushWidgetChildren(this, controller.stateId * -1423567845, controller, -1228457229);
	}

	public WidgetEntry createItem(int id, int widgetId, int modal, SceneController controller, CommandQueue queue)
	{
		WidgetEntry entry = new WidgetEntry();
		entry.id = -201706162 * widgetId;
		entry.modalMode = -422417983 * modal;
		// The entry is stored under id before binding, so processChildren can find it through an
		// element's componentId.
		controller.tempQueue.put(entry, id);
		clearFlagsForSlot(this, widgetId, controller, (byte)53);
		Element itemData = controller.getElementAt(id, (byte)48);
		controller.clearCurrent(-298764086);
		// The upper 16 bits of id pick the entries group. For example, 327683 >> 16 = 5 selects
		// entries[5].
		NodeBinder.bind(controller.entries[id >> 16], itemData, false, controller, queue, (byte)-102);
		flushWidgetChildren(this, widgetId, controller, -581064633);
		// A render pass follows, so render events for the newly bound widget are queued right
		// away.
		dispatchEvent(PassType.RENDER, controller, -856542161);
		return entry;
	}

	public WidgetEntry createEntry(int id, int widgetId, int modal, SceneController controller, CommandQueue queue)
	{
		WidgetEntry entry = new WidgetEntry();
		entry.id = -621075357 * widgetId;
		entry.modalMode = -386700321 * modal;
		controller.tempQueue.put(entry, id);
		clearFlagsForSlot(this, widgetId, controller, (byte)0);
		Element itemData = controller.getElementAt(id, (byte)-72);
		controller.clearCurrent(-180561753);
		NodeBinder.bind(controller.entries[id >> 16], itemData, false, controller, queue, (byte)-59);
		flushWidgetChildren(this, widgetId, controller, 12779128);
		dispatchEvent(PassType.RENDER, controller, -856542161);
		return entry;
	}

	public static void clearStats(SceneRenderer controller, int widgetId, SceneController renderer) {
		if (controller == null) {
			controller.postWidgetLoaded(widgetId, renderer);
			return;
		}

		// An unknown widget group is left untouched.
		if (!renderer.hasWidget(widgetId, (byte) -32))
			return;

		Element[] children = renderer.entries[widgetId];
		for (int i = 0; i < children.length; i++) {
			Element child = children[i];
			if (null == child)
				continue;

			// Only the per-element counters are reset. Null slots in the group are skipped.
			child.pendingCount = 0;
			child.pendingSum = 0;
		}
	}

	public static void dispatchInputEvent(SceneRenderer controller, EventEntry entry, SceneController renderer) {
		if (controller == null) {
			controller.layoutScrollable(renderer);
			return;
		}

		// A null entry or entry element is ignored. A slotted element must still sit at its slot
		// in its parent, or nothing happens.
		if (null != entry && null != entry.element) {
			if (entry.element.slot * 1717905675 >= 0) {
				Element parent = renderer.getElementAt(-308871311 * entry.element.ownerId, (byte) -18);
				if (parent == null || null == parent.children)
					return;

				if (0 == parent.children.length)
					return;

				if (1717905675 * entry.element.slot >= parent.children.length)
					return;

				if (parent.children[1717905675 * entry.element.slot] != entry.element)
					return;
			}

			// A type 11 element with kind 0 reacts only if the point hits it. This is tested as a
			// zero-size area at the entry's x and y. A type 11 element with any other kind does
			// nothing.
			if (entry.element.type * 2140737509 == 11 && -436988543 * entry.kind == 0) {
				if (entry.element.hitTest(entry.x * 950725945, -106395147 * entry.y, 0, 0, (short) -19778))
					controller.eventDispatcher.onItemChange(entry.element, (short) -25791);
			} else if (12 == entry.element.type * 2140737509) {
				DbRowData textData = entry.element.getTextData(-1810405547);
				// A type 12 element needs valid text data. Kinds other than 0 and 1 are ignored.
				if (textData == null || !DbRowData.isValid(textData, 919600367))
					return;

				switch (-436988543 * entry.kind) {
					case 0:
						controller.eventDispatcher.onItemMove(entry.element, -384826918);
						DbRowData.updateSelection(textData, entry.x * 950725945, -106395147 * entry.y, controller.world.getLayer(-2056409396).getAt(82, -2123816514), controller.world.getLayer(-1872744167).getAt(81, -2123816514), -1738213900);
						break;
					case 1:
						textData.paintCaret(entry.x * 950725945, -106395147 * entry.y, -2101321464);
				}
			}
		}
	}
}
