package unnamed;

import net.runelite.api.events.WidgetClosed;
import net.runelite.api.events.WidgetDrag;

public class SceneRenderer {
	final ClientContext world;
	final InputHandler input;
	final Buffer2 cursor = new Buffer2();
	final PacketListener eventDispatcher;

	public static WidgetEntry openWidget(SceneRenderer renderer, int slot, int id, int modalMode, SceneController controller, CommandQueue queue) {
		if (renderer == null) {
			renderer.buildOption(slot, slot, slot, controller, queue);
		}

		WidgetEntry entry = new WidgetEntry();
		entry.id = id * -621075357;
		entry.modalMode = modalMode * -386700321;

		// The entry is keyed by slot before binding, so lookups during the bind already find it.
		controller.tempQueue.appendNode(entry, slot);
		clearFlagsForSlot(renderer, id, controller, (byte) -17);

		Element root = controller.getWidget(slot, (byte) 55);
		controller.clearCurrent(-1366028963);

		// The high 16 bits of slot pick the group, e.g. slot 0x00A30005 gives group 0xA3.
		NodeBinder.bind(controller.widgets[slot >> 16], root, false, controller, queue, (byte) -81);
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

	public void hideWidgetNow(WidgetEntry entry, boolean disable, SceneController controller) {
		int id = entry.id * 1446542667;
		entry.removeSelf();
		if (disable) {
			controller.unloadGroup(id, -1361756);
		}

		SceneController.removeMatching(controller, id, -902631393);
		this.dispatchEvent(PassType.DEFAULT, controller, -856542161);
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
			renderer.handleAction(entry, controller);
		}

		if (null == entry || entry.target == null) {
			return;
		}

		// A non-negative child index marks a dynamic child. The click is dropped unless the parent
		// still holds this same object at that index.
		if (entry.target.childIndex * 1717905675 >= 0) {
			Element master = controller.getWidget(entry.target.parentId * -308871311, (byte) 15);
			if (master == null || null == master.children || 0 == master.children.length || 1717905675 * entry.target.childIndex >= master.children.length || master.children[1717905675 * entry.target.childIndex] != entry.target) {
				return;
			}
		}

		// Type 11 reacts only to action 0; type 12 needs active row data.
		if (entry.target.type * 2140737509 == 11 && -436988543 * entry.action == 0) {
			if (entry.target.processClick(950725945 * entry.x, -106395147 * entry.y, 0, 0, (short) 1285)) {
				renderer.eventDispatcher.onItemChange(entry.target, (short) -31878);
			}
		} else if (12 == entry.target.type * 2140737509) {
			DbRowData data = entry.target.getData(1148105499);
			if (data != null && DbRowData.isActive(data, 2139671710)) {
				switch(entry.action * -436988543) {
					case 0:
						renderer.eventDispatcher.onItemMove(entry.target, -1779152933);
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
			closeInterface(id, client.scriptQueues.primary);
			closeInterface(id, client.scriptQueues.secondary);
			closeInterface(id, client.scriptQueues.tertiary);
		}

	}

	public void beginDrag(SceneController controller, int mx, int my, int mouseX, int mouseY, CommandQueue queue) {
		// Link queue and slots are reset before the state check, so they are cleared even when no
		// root is set.
		SceneController.getLinkQueueOf(controller, (byte) 10).reset(-568574944);
		ActionState.resetAll(controller.getSlots((byte) 110), (byte) 0);
		if (controller.stateId * -1423567845 == -1) {
			return;
		}

		Buffer2.capture(this.cursor, GameState.currentButton * -1574314367, -1818046081 * GameState.mouseX, 357784577 * GameState.mouseY, GameState.pressedButton * 826155399, -1927899105 * GameState.pressedX, GameState.pressedY * 1299232211, mouseY, -1255897456);
		this.drawWidgetRange(-1423567845 * controller.stateId, 0, 0, mx, my, 0, 0, controller, mouseX, queue, 1725897183);
	}

	public void beginDragAlt(SceneController controller, int mx, int my, int mouseX, int mouseY, CommandQueue queue) {
		SceneController.getLinkQueueOf(controller, (byte) 10).reset(-1157053430);
		ActionState.resetAll(controller.getSlots((byte) 77), (byte) 0);
		if (controller.stateId * -1423567845 == -1) {
			return;
		}

		Buffer2.capture(this.cursor, GameState.currentButton * 220454584, 2001638440 * GameState.mouseX, 357784577 * GameState.mouseY, GameState.pressedButton * 826155399, -1927899105 * GameState.pressedX, GameState.pressedY * 1299232211, mouseY, -1255897456);
		this.drawWidgetRange(-1423567845 * controller.stateId, 0, 0, mx, my, 0, 0, controller, mouseX, queue, 1725897183);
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

						for (Element component : Runtime.interfaces.widgets[editId]) {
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

			int did = x - state.startTick * -922315239;
			int dy = y - state.cooldown * 1987724801;
			int threshold = state.current.dragThreshold * 457557431;
			// Both the tick count and the threshold are strict. With threshold 5, a move of 5 does
			// not fire but 6 does, on either axis.
			if (state.ticks * 2071559853 + 1 > state.current.dragDelay * -1432174343 && (did > threshold || did < -threshold || dy > threshold || dy < -threshold)) {
				WidgetDrag dragEvent = new WidgetDrag();
				WorldPosition.activeClient.getCallbacks().post(dragEvent);
				state.done = true;
			}
		}
	}

	void renderWidgetGroup(int slot, int mx, int my, int mouseX, int mouseY, int mouseMasked, int mouseMasked2, SceneController controller, int mouseLT1, CommandQueue queue) {
		if (!controller.loadGroup(slot, (byte) -110)) {
			return;
		}
		// The range covers every widget in the group and is skipped when the group fails to load.
		this.drawEntities(controller.widgets[slot], 0, controller.widgets[slot].length - 1, -1, -1, mx, my, mouseX, mouseY, mouseMasked, mouseMasked2, controller, mouseLT1, queue, (byte) 1);
	}

	public void closeWidgetInstant(WidgetEntry entry, boolean disable, SceneController controller) {
		int id = entry.id * -833770369;
		entry.removeSelf();
		if (disable) {
			controller.unloadGroup(id, 1860433556);
		}

		SceneController.removeMatching(controller, id, -192306190);
		this.dispatchEvent(PassType.DEFAULT, controller, -856542161);
	}
}
