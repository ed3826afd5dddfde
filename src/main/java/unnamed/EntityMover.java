/*
 * Lays out a tree of elements by resolving each one's size and offset against the size of its
 * container. updateSectorEntities loads a group and passes its array to updateEntitiesInRange. For
 * each element that matches a parent id and slot, updateEntitiesInRange calls advanceEntity for
 * size, then computeDisplacement, which reads the new size. It then clamps scroll and, for type 0,
 * recurses through updateLinkedEntity, which uses that element's scroll size (or its own size) as
 * the new limits. A size change can queue the element's pending event when notify is set.
 */
package unnamed;

public class EntityMover {

	static final int MODE_RUN = 3;
	static final int MODE_IDLE = 0;
	static final int MODE_NONE = 0;
	static final int MODE_WALK = 2;
	static final int MODE_FAST = 3;
	static final int MODE_SLOW = 1;

	static void advanceEntity(Element entity, int limitX, int limitY, boolean notify, SceneController controller, CommandQueue queue) {
		// The old size is saved so that a change can be detected before the event is queued.
		int oldX = entity.width * 1338785445;
		int oldY = 431093449 * entity.height;
		// Mode 0 uses the target as an absolute size.
		if (540514526 * entity.modeX == MODE_NONE) {
			entity.width = entity.targetX * -1023206901;
			
		} else if (MODE_SLOW == entity.modeX * -40974851) {
			// Mode 1 takes the target from the limit, so a limit of 800 and a target of 50 give
			// 750.
			entity.width = -1376159443 * (limitX - -1760398569 * entity.targetX);
			
		} else if (MODE_WALK == entity.modeX * -40974851) {
			// Mode 2 treats the target as a 14-bit fraction of the limit, so 800 * 8192 >> 14
			// gives 400.
			entity.width = (limitX * (-1760398569 * entity.targetX) >> 14) * -1376159443;
		}
		if (MODE_NONE == 1207462279 * entity.modeY) {
			entity.height = entity.targetY * 297904347;
		} else if (entity.modeY * 1207462279 == MODE_SLOW) {
			entity.height = 370017145 * (limitY - entity.targetY * 733677043);
		} else if (MODE_WALK == 1207462279 * entity.modeY) {
			entity.height = (limitY * (entity.targetY * 733677043) >> 14) * 370017145;
		}
		// Mode 4 derives one axis from the other through the speedX:speedY ratio, so 16:9 with a
		// height of 90 gives a width of 160. These checks run after both plain modes so they use
		// fresh values, and a zero divisor throws ArithmeticException.
		if (MODE_FAST + 1 == -40974851 * entity.modeX) {
			entity.width = entity.speedX * 336234139 * (entity.height * 431093449) / (entity.speedY * 1625245989) * -1376159443;
		}
		if (entity.modeY * 1207462279 == MODE_FAST + 1) {
			entity.height = 370017145 * (entity.speedY * 1625245989 * (entity.width * 1338785445) / (336234139 * entity.speedX));
		}
		// An element of kind 1337 is recorded as the controller's pending target.
		if (1337 == 10498641 * entity.kind) {
			controller.pendingTarget = entity;
		}
		if (12 == 2140737509 * entity.type) {
			// Type 12 elements push their new size into their row data.
			entity.getRowData(854871925).setViewSize(1338785445 * entity.width, entity.height * 431093449, 1685914636);
		}
		if (notify && null != entity.pendingEvent) {
			// The event is queued only when notify is set, an event is pending and the width or
			// height actually changed.
			if (oldX != 1338785445 * entity.width || entity.height * 431093449 != oldY) {
				queue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(entity, 500346059).withPayload(entity.pendingEvent, 134218240), 750997015), 789923721);
			}
		}
	}

	// Resolves the aligned offset on each axis: fixed, centred, from the far edge, or proportional (14-bit fraction).
	static void computeDisplacement(Element entity, int limitX, int limitY) {
		if (MODE_NONE == entity.calcModeX * 2094209707) {
			entity.offsetX = entity.calcOffsetX * 1862386339;
		} else if (MODE_SLOW == 2094209707 * entity.calcModeX) {
			// Centred: a limit of 800, a width of 200 and an offset of 10 give 300 + 10 = 310.
			entity.offsetX = 1667144987 * (-25497319 * entity.calcOffsetX + (limitX - 1338785445 * entity.width) / 2);
		} else if (MODE_WALK == entity.calcModeX * 2094209707) {
			entity.offsetX = 1667144987 * (limitX - entity.width * 1338785445 
					- entity.calcOffsetX * -25497319);
		} else if (entity.calcModeX * 2094209707 == MODE_RUN) {
			entity.offsetX = 1667144987 * (limitX * (entity.calcOffsetX * -25497319) >> 14);
		} else if (MODE_FAST + 1 == entity.calcModeX * 2094209707) {
			// Centres the element and then shifts it by a 14-bit fraction of the limit.
			entity.offsetX = ((limitX - 1338785445 * entity.width) / 2 
					+ (entity.calcOffsetX * -25497319 * limitX >> 14)) * 1667144987;
		} else {
			// Any other mode measures the fractional offset back from the far edge.
			entity.offsetX = (limitX - entity.width * 1338785445 
					- (limitX * (entity.calcOffsetX * -25497319) >> 14)) * 1667144987;
		}
		if (MODE_NONE == 1834504437 * entity.calcModeY) {
			entity.offsetY = 1155562403 * entity.calcOffsetY;
		} else if (MODE_SLOW == 1834504437 * entity.calcModeY) {
			entity.offsetY = ((limitY - entity.height * 431093449) / 2 
					+ 2070823177 * entity.calcOffsetY) * -330727861;
		} else if (MODE_WALK == 1834504437 * entity.calcModeY) {
			entity.offsetY = (limitY - 431093449 * entity.height 
					- 2070823177 * entity.calcOffsetY) * -330727861;
		} else if (entity.calcModeY * 1834504437 == MODE_RUN) {
			entity.offsetY = (limitY * (entity.calcOffsetY * 2070823177) >> 14) * -330727861;
		} else if (entity.calcModeY * 1834504437 == MODE_FAST + 1) {
			entity.offsetY = ((limitY * (entity.calcOffsetY * 2070823177) >> 14) 
					+ (limitY - entity.height * 431093449) / 2) * -330727861;
		} else {
			entity.offsetY = (limitY - 431093449 * entity.height - 
					(limitY * (2070823177 * entity.calcOffsetY) >> 14)) * -330727861;
		}
	}

	public static void updateLinkedEntity(Element[] entities, Element entity, boolean notify, SceneController controller, CommandQueue queue) {
		// The inner limits are the scroll width and height when these are nonzero, and otherwise
		// the visible size.
		int anchorX = 0 != entity.scrollWidth * 465677771 ? 465677771 * entity.scrollWidth : 1338785445 * entity.width;
		int anchorY = 0 != -1129925911 * entity.cwOffset ? entity.cwOffset * -1129925911 : 431093449 * entity.height;
		// innerX and innerY form an inclusive index range of siblings, and only those whose parent
		// id and slot match this element are updated.
		updateEntitiesInRange(entities, entity.innerX * 2019186309, 37671519 * entity.innerY, -1433340435 * entity.id, entity.slot * 1717905675, anchorX, anchorY, notify, controller, queue);
		if (null != entity.children) {
			// Elements in the child array are matched with slot -1.
			updateEntitiesInRange(entity.children, 0, entity.children.length - 1, -1433340435 * entity.id, -1, anchorX, anchorY, notify, controller, queue);
		}
		// With slot -1, the element may own a loaded sector found by id in tempQueue, and that
		// sector is laid out inside the same limits.
		if (1717905675 * entity.slot == -1) {
			WidgetEntry widget = (WidgetEntry) controller.tempQueue.lookup(-1433340435 * entity.id);
			if (null != widget) {
				updateSectorEntities(1446542667 * widget.id, anchorX, anchorY, notify, controller, queue);
			}
		}
	}

	/**
	 * An empty range, where from is greater than to, does nothing. An index outside the array
	 * throws.
	 */
	static void updateEntitiesInRange(Element[] entities, int from, int to, int group, int slot, int x, int y, boolean notify, SceneController controller, CommandQueue queue) {
		for (int idx = from; idx <= to; idx++) {
			Element entity = entities[idx];
			if (entity != null && -308871311 * entity.parentId == group && slot == 1946674331 * entity.childId) {
				advanceEntity(entity, x, y, notify, controller, queue);
				// Displacement has to follow sizing because it reads the width and height that
				// were just computed.
				computeDisplacement(entity, x, y);
				// The upper clamp runs first, so when the content is smaller than the view, for
				// example a scroll width of 100 and a width of 150, the maximum is -50 and the
				// lower clamp resets it to 0.
				if (entity.scrollX * 71427587 > 465677771 * entity.scrollWidth - 1338785445 * entity.width) {
					entity.scrollX = (entity.scrollWidth * 465677771 - entity.width * 1338785445) * -2104068949;
				}
				if (71427587 * entity.scrollX < 0) {
					entity.scrollX = 0;
				}
				if (entity.scrollY * -757074413 > -1129925911 * entity.cwOffset - entity.height * 431093449) {
					entity.scrollY = (-1129925911 * entity.cwOffset - 431093449 * entity.height) * 1466713115;
				}
				if (entity.scrollY * -757074413 < 0) {
					entity.scrollY = 0;
				}
				// Type 0 elements are containers, so their own children are laid out next, depth
				// first.
				if (2140737509 * entity.type == 0) {
					updateLinkedEntity(entities, entity, notify, controller, queue);
				}
			}
		}
	}

	public static final void updateSectorEntities(int sector, int x, int y, boolean notify, SceneController controller, CommandQueue queue) {
		// An unloaded group is left unchanged. Parent id -1 and slot -1 select its top-level
		// elements.
		if (!controller.ensureGroupLoaded(sector, (byte) -28)) {
			return;
		}
		updateEntitiesInRange(controller.entries[sector], 0, controller.entries[sector].length - 1, -1, -1, x, y, notify, controller, queue);
	}

	/**
	 * Performs the same steps as updateLinkedEntity.
	 */
	public static void updateLinkedEntityAlt(Element[] entities, Element entity, boolean notify, SceneController controller, CommandQueue queue) {
		int anchorX = 0 != entity.scrollWidth * 465677771 ? 465677771 * entity.scrollWidth : 1338785445 * entity.width;
		int anchorY = 0 != -1129925911 * entity.cwOffset ? entity.cwOffset * -1129925911 : 431093449 * entity.height;
		updateEntitiesInRange(entities, entity.innerX * 2019186309, 37671519 * entity.innerY, -1433340435 * entity.id, entity.slot * 1717905675, anchorX, anchorY, notify, controller, queue);
		if (null != entity.children) {
			updateEntitiesInRange(entity.children, 0, entity.children.length - 1, -1433340435 * entity.id, -1, anchorX, anchorY, notify, controller, queue);
		}
		if (1717905675 * entity.slot == -1) {
			WidgetEntry widget = (WidgetEntry) controller.tempQueue.lookup(-1433340435 * entity.id);
			if (null != widget) {
				updateSectorEntities(1446542667 * widget.id, anchorX, anchorY, notify, controller, queue);
			}		
		}
	}

	/**
	 * Performs the same steps as updateSectorEntities.
	 */
	public static final void updateSectorEntitiesAlt(int sector, int x, int y, boolean notify, SceneController controller, CommandQueue queue) {
		if (!controller.ensureGroupLoaded(sector, (byte) -38)) {
			return;
		}
		updateEntitiesInRange(controller.entries[sector], 0, controller.entries[sector].length - 1, -1, -1, x, y, notify, controller, queue);
	}

	/**
	 * Throws, so the class can't be instantiated and is used only through its static methods.
	 */
	EntityMover() throws Throwable {
		throw new Error();
	}

	/**
	 * The curve's evaluation gives an index into Curve.TABLE, and that entry becomes the curve's
	 * value.
	 */
	public static void applyCurveValue(Curve curve, int position, float t) {
		if (curve == null) {
			curve.reset();
		}
		int index = curve.evaluate(position, t, 127, -1835407785);
		curve.value = Curve.TABLE[index] * 710108323;
	}

	/**
	 * Sizes the element on each axis from its mode and limit, derives any aspect-bound axis, and
	 * queues the pending event when notify is set and the size changed.
	 */
	static void advanceEntityBy(Element entity, int limitX, int limitY, boolean notify, SceneController controller, CommandQueue queue) {
		int oldX = entity.width * 1338785445;
		int oldY = 431093449 * entity.height;
		if (1872041855 * entity.modeX == MODE_NONE) {
			entity.width = entity.targetX * -1023206901;
		} else if (MODE_SLOW == -40974851 * entity.modeX) {
			entity.width = -1376159443 * (limitX - -1760398569 * entity.targetX);
		} else if (MODE_WALK == -40974851 * entity.modeX) {
			entity.width = (limitX * (-1760398569 * entity.targetX) >> 14) * -1376159443;
		}
		if (MODE_NONE == -947663638 * entity.modeY) {
			entity.height = entity.targetY * 297904347;
		} else if (entity.modeY * 1207462279 == MODE_SLOW) {
			entity.height = 370017145 * (limitY - entity.targetY * 733677043);
		} else if (MODE_WALK == 1207462279 * entity.modeY) {
			entity.height = (limitY * (entity.targetY * 733677043) >> 14) * 370017145;
		}
		if (MODE_FAST + 1 == -40974851 * entity.modeX) {
			entity.width = entity.speedX * 336234139 * (entity.height * 431093449) / (entity.speedY * 1625245989) * -1376159443;
		}
		if (entity.modeY * 1207462279 == MODE_FAST + 1) {
			entity.height = 370017145 * (entity.speedY * 1625245989 * (entity.width * 1338785445) / (336234139 * entity.speedX));
		}
		if (1337 == 10498641 * entity.kind) {
			controller.pendingTarget = entity;
		}
		if (12 == 2140737509 * entity.type) {
			entity.getRowData(-684452382).setViewSize(1338785445 * entity.width, entity.height * 431093449, 1808572002);
		}
		if (notify && null != entity.pendingEvent) {
			if (oldX != 1338785445 * entity.width || entity.height * 431093449 != oldY) {
				queue.enqueue(EventBuilder.toScriptEventAt(CollisionMap2.create(entity, 2118019132).withPayload(entity.pendingEvent, 134218240), 655744597), 2008956408);
			}
		}
	}

	/**
	 * Lays out a single element against its parent's size, or against x and y when the parent id
	 * is -1 or no parent is found.
	 */
	public static void syncFollowerEntity(Element entity, int x, int y, SceneController controller, CommandQueue queue) {
		Element leader = -1 == -308871311 * entity.parentId ? null : controller.getChildChecked(-308871311 * entity.parentId, 1946674331 * entity.childId, -537583378);
		int baseY;
		int baseX;
		if (leader == null) {
			baseX = x;
			baseY = y;
		} else {
			baseX = 1338785445 * leader.width;
			baseY = leader.height * 431093449;
		}
		// notify is false, so this resize never queues the pending event.
		advanceEntity(entity, baseX, baseY, false, controller, queue);
		computeDisplacement(entity, baseX, baseY);
	}

	/**
	 * Performs the same steps as syncFollowerEntity.
	 */
	public static void syncFollowerEntityAlt(Element entity, int x, int y, SceneController controller, CommandQueue queue) {
		Element leader = -1 == -308871311 * entity.parentId ? null : controller.getChildChecked(-308871311 * entity.parentId, 1946674331 * entity.childId, -1363615682);
		int baseY;
		int baseX;
		if (leader == null) {
			baseX = x;
			baseY = y;
		} else {
			baseX = 1338785445 * leader.width;
			baseY = leader.height * 431093449;
		}
		advanceEntity(entity, baseX, baseY, false, controller, queue);
		computeDisplacement(entity, baseX, baseY);
	}
}
