package unnamed;
import net.runelite.api.events.WidgetLoaded;

public class SceneRenderer {

	final ClientContext world;
	final InputHandler input;
	final Buffer2 cursor = new Buffer2();
	final PacketListener eventDispatcher;

	/**
	 * Makes the given group the root, lays it out and refreshes its children.
	 */
	public void setWidgetPosition(int groupId, int width, int height, SceneController controller, CommandQueue queue, byte guard) {
		try {
			// The root id is stored before layout, because the later steps read it back from
			// controller.stateId.
			controller.stateId = groupId * 899261971;
			LayoutHelper.applyLayout(-1423567845 * controller.stateId, width, height, false, controller, queue, -1575575121);
			clearFlagsForSlot(this, groupId, controller, (byte) 83);
			flushWidgetChildren(this, controller.stateId * -1423567845, controller, 43011526);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.aq(" + ')');
		}
	}

	/**
	 * Opens a sub-group inside the given parent element.
	 */
	public static WidgetEntry createItem(SceneRenderer renderer, int parentId, int id, int type, SceneController controller, CommandQueue queue) {
		if (renderer == null) {
			renderer.buildItem(parentId, parentId, parentId, controller, queue, parentId);
		}

		WidgetEntry loc = new WidgetEntry();
		loc.id = -1515515727 * id;
		loc.modalMode = 1592062885 * type;
		// The entry is registered under the parent before binding, so the bind below already sees
		// the opened sub-group.
		controller.tempQueue.put(loc, parentId);
		clearFlagsForSlot(renderer, id, controller, (byte) 40);
		Element widget = controller.getElement(parentId, (byte) -41);
		controller.clearCurrent(-1854193195);
		// The upper 16 bits of parentId pick the group array that holds the parent element.
		NodeBinder.bind(controller.elementGroups[parentId >> 16], widget, false, controller, queue, (byte) -76);
		flushWidgetChildren(renderer, id, controller, 776252297);
		// The event goes out last, after the tree has been rebound and flushed.
		renderer.dispatchEvent(PassType.DEFAULT, controller, -856542161);
		return loc;
	}

	/**
	 * Resets the cursor bounds and draws the root group again.
	 */
	public void refreshViewport(SceneController controller, int x, int y, int width, int height, CommandQueue queue) {
		// The queue and slot resets run even when no root is set, so stale state is cleared either
		// way.
		SceneController.getLinkQueueOf(controller, (byte) 10).clear(-1854523685);
		ActionState.resetAll(controller.getSlots((byte) 83), (byte) 0);
		// A stateId of -1 means there is no root group, so there is nothing to draw.
		if(-1423567845 * controller.stateId == -1) {
			return;
		} else {
			Buffer2.setBounds(this.cursor, ViewportBounds.x * -1574314367, -1818046081 * ViewportBounds.y, 357784577 * ViewportBounds.width, ViewportBounds.height * 826155399, -1927899105 * ViewportBounds.originX, ViewportBounds.originY * 1299232211, height, -1255897456);
			this.drawWidgetRange(-1423567845 * controller.stateId, 0, 0, x, y, 0, 0, controller, width, queue, 1725897183);
		}
	}

	public static void redrawWidget(SceneRenderer renderer, int groupId, int left, int top, int right, int bottom, int offsetX, int offsetY, SceneController controller, int extent, CommandQueue queue) {
		if (renderer == null) {
			renderer.beginDrag(controller, groupId, groupId, groupId, groupId, queue);
			return;
		}

		if(!controller.loadGroup(groupId, (byte) 4)) {
			return;
		} else {
			// The range 0 to length - 1 covers the whole loaded group.
			renderer.drawEntities(controller.elementGroups[groupId], 0, controller.elementGroups[groupId].length - 1, -1, -1, left, top, right, bottom, offsetX, offsetY, controller, extent, queue, (byte) 1);
		}
	}

	void processWidgetEvents(int groupId, PassType type, SceneController controller) {
		if (!controller.loadGroup(groupId, (byte) -22)) {
			return;
		}
		renderChildren(controller.elementGroups[groupId], type, controller, 476931634);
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

			Element element = controller.getElement(toId, (byte) 6);
			if(null != element) {
				// Rebinding uses the group taken from the upper 16 bits of the target's id.
				NodeBinder.bind(controller.elementGroups[-1433340435 * element.id >>> 16], element, true, controller, queue, (byte) -16);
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
		CommandQueue queueCopy = queue;
		int widthCopy = width;
		int heightCopy = height;
		int xCopy = x;
		int yCopy = y;
		SceneController controllerCopy = controller;
		SceneRenderer renderer = this;
		int guardValue = 279654595;
		try {
			SceneController.getLinkQueueOf(controllerCopy, (byte) 10).clear(-524166840);
			ActionState.resetAll(controllerCopy.getSlots((byte) 94), (byte) 0);
			if(-1423567845 * controllerCopy.stateId == -1) {
				if (guardValue <= -1251844773) {
					throw new IllegalStateException();
				}
				return;
			} else {
				Buffer2.setBounds(renderer.cursor, ViewportBounds.x * -1574314367, -1818046081 * ViewportBounds.y, 357784577 * ViewportBounds.width, ViewportBounds.height * 826155399, -1927899105 * ViewportBounds.originX, ViewportBounds.originY * 1299232211, heightCopy, -1255897456);
				renderer.drawWidgetRange(-1423567845 * controllerCopy.stateId, 0, 0, xCopy, yCopy, 0, 0, controllerCopy, widthCopy, queueCopy, 1725897183);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.aj(" + ')');
		}
	}

	void drawWidgetRange(int groupId, int left, int top, int right, int bottom, int offsetX, int offsetY, SceneController controller, int extent, CommandQueue queue, int guard) {
		try {
			if(!controller.loadGroup(groupId, (byte) 53)) {
				if(guard != 1725897183) {
					throw new IllegalStateException();
				} else {
					return;
				}
			} else {
				drawEntities(controller.elementGroups[groupId], 0, controller.elementGroups[groupId].length - 1, -1, -1, left, top, right, bottom, offsetX, offsetY, controller, extent, queue, (byte) 1);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.ap(" + ')');
		}
	}

	public void removeComponent(WidgetEntry entry, boolean clearMarks, SceneController controller) {
		// The id is read before unlink, because it is still needed for clearing and removal
		// afterwards.
		int id = entry.id * 1446542667;
		entry.unlink();
		if(clearMarks) {
			controller.clearGroup(id, 1012252828);
		}

		SceneController.removeMatching(controller, id, 1539952035);
		dispatchEvent(PassType.DEFAULT, controller, -856542161);
	}

	/**
	 * Opens a sub-group inside the given target element.
	 */
	public WidgetEntry insertComponent(int target, int id, int type, SceneController controller, CommandQueue queue) {
		WidgetEntry loc = new WidgetEntry();
		loc.id = -621075357 * id;
		loc.modalMode = -386700321 * type;
		controller.tempQueue.put(loc, target);
		clearFlagsForSlot(this, id, controller, (byte) 26);
		Element widget = controller.getElement(target, (byte) -45);
		controller.clearCurrent(626524938);
		NodeBinder.bind(controller.elementGroups[target >> 16], widget, false, controller, queue, (byte) -122);
		flushWidgetChildren(this, id, controller, -1777138640);
		dispatchEvent(PassType.DEFAULT, controller, -856542161);
		return loc;
	}

	public static void handleWidgetClick2(SceneRenderer renderer, EventEntry event, SceneController controller) {
		if (renderer == null) {
			renderer.handleAction(event, controller);
		}

		int actionType;
		if(null != event && null != event.target) {
			// A child element only counts while it is still in its parent's child list
			if (event.target.childIndex * 1717905675 >= 0) {
				Element parent = controller.getElement(-308871311 * event.target.parentId, (byte) -14);
				if (parent == null || (null == parent.children
					|| 0 == parent.children.length
					|| 1717905675 * event.target.childIndex >= parent.children.length)
					|| parent.children[1717905675 * event.target.childIndex] != event.target) {
					return;
				}
			}

			// Type 11 reacts only to action 0, and only when the point passes the hit test.
			if(event.target.type * 2140737509 == 11 && -436988543 * event.action == 0) {
				if(event.target.hitTest(event.x * 950725945, -106395147 * event.y, 0, 0, (short) -24532)) {
					renderer.eventDispatcher.activate(event.target, (short) -25199);
				}
			} else if(12 == event.target.type * 2140737509) {
				DbRowData dbRow = event.target.getDbRowData(-227696752);
				if(null != dbRow && DbRowData.isActive(dbRow, 1319061800)) {
					actionType = -436988543 * event.action;
					// For type 12, action 0 focuses the element and starts a selection using two
					// key states, and action 1 extends the selection.
					switch(actionType) {
						case 0:
							renderer.eventDispatcher.focus(event.target, 2006808424);
							DbRowData.updateSelection(dbRow, event.x * 950725945, -106395147 * event.y, renderer.world.getKeyboard(-2110580338)
								.isKeyDown(82, -2123816514), renderer.world.getKeyboard(-1837767427).isKeyDown(81, -2123816514), -1768774736);
							break;
						case 1:
							dbRow.extendSelection(event.x * 950725945, -106395147 * event.y, -2131914181);
					}
				}
			}

		}
	}

	/**
	 * Scrolls the element by its arrows, by dragging its thumb or by the mouse wheel.
	 */
	public static void updateScrollbarDrag(SceneRenderer renderer, Element element, int x, int y, int height, int scrollHeight, int mouseX, int mouseY, SceneController controller, byte guard) {
		if (renderer == null) {
			renderer.handleScrollDrag(element, x, x, x, x, x, x, controller, guard);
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
			if(!controller.loadGroup(groupId, (byte) 36)) {
				return;
			} else {
				renderChildren(controller.elementGroups[groupId], type, controller, -1331696158);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrap(e, "oq.af(" + ')');
		}
	}

	public void postWidgetLoaded(int id, SceneController controller) {
		// The event is posted only for a group that is actually loaded.
		boolean present = controller.elementGroups != null && controller.elementGroups[id] != null;
		if (present) {
			WidgetLoaded event = new WidgetLoaded();
			event.setGroupId(id);
			ClientHolder.activeClient.getCallbacks().post(event);
		}
	}
}
