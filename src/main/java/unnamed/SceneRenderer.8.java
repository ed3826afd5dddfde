package unnamed;

public class SceneRenderer {

    final ClientContext world;

    final InputHandler cursor;

    final Buffer2 pointer = new Buffer2();

    final EventDispatcher eventDispatcher;

    public WidgetEntry buildItem(int viewportId, int widgetId, int itemIndex, SceneController controller, CommandQueue deferredEvents, int slot) {
        try {
            WidgetEntry entry = new WidgetEntry();
            entry.id = -621075357 * widgetId;
            entry.modalMode = -386700321 * itemIndex;

            // The entry is stored under viewportId before the container is bound and flushed, so
            // lookups in tempQueue during those steps can find it.
            controller.tempQueue.put(entry, viewportId);
            clearFlagsForSlot(this, widgetId, controller, (byte) 16);

            // look up the interface container bound
            Element component = controller.findElement(viewportId, (byte) 25);
            controller.revalidate(-923621170);
            // The upper 16 bits of viewportId select the container group. Example: 0x00A50003 >>
            // 16 = 0xA5.
            Element[] parent = controller.containers[viewportId >> 16];
            NodeBinder.bind(parent, component, false, controller, deferredEvents, (byte) -14);
            flushWidgetChildren(this, widgetId, controller, 1474893058);

            // An UPDATE pass runs only after the new container is bound and its children are
            // flushed.
            dispatchEvent(PassType.UPDATE, controller, -856542161);

            return entry;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrap(e, "oq.ah(" + ')');
        }
    }

    void updateScrollbar(Element widget, int x, int y, int height, int scrollableHeight, int mouseX, int mouseY, SceneController controller) {
        int padding;
        // The hit area is widened by padding only when the previous call was dragging the thumb,
        // so a drag continues while the pointer drifts sideways off the bar.
        if (controller.active) {
            padding = -877575659;
        } else {
            padding = 0;
        }

        // The flag is cleared on every call and set again only while the thumb is being dragged,
        // so it never outlasts a single call without a drag.
        controller.active = false;
        if (pointer.getButtonState(782280510) == 1 || !cursor.isPressed(-1935075057) && pointer.getButtonState(18473385) == 4) {
            // The top arrow and the bottom arrow are 16 by 16 squares at the two ends of the bar.
            // They are tested before the track, so a press on an arrow never moves the thumb.
            if (mouseX >= x && mouseX < x + 16 && (mouseY >= y && mouseY < 16 + y)) {
                widget.scrollY -= 1571885164;
            } else if (mouseX >= x && mouseX < 16 + x && (mouseY >= height + y - 16 && mouseY < height + y)) {
                widget.scrollY -= 1383191660;
            } else if (mouseX >= x - padding && mouseX < x + 16 + padding && (mouseY >= y + 16 && mouseY < height + y - 16)) {
                // dragging the scrollbar thumb
                int size = (height - 32) * height / scrollableHeight;
                // A tall list can shrink the thumb to 0 (height 40, scrollableHeight 1000 gives 8
                // * 40 / 1000 = 0), so it is held at 8 pixels to stay grabbable.
                if (size < 8) {
                    size = 8;
                }

                // The thumb position maps the track below the top arrow onto the range 0 to
                // scrollableHeight - height, with the pointer held at the thumb centre (size / 2).
                widget.scrollY = (scrollableHeight - height) * (mouseY - y - 16 - size / 2) / (height - -684093309 - size) * 1466713115;

                controller.active = true;
            }
        }

        // The wheel region includes the bottom edge (<= y + height), unlike the button regions,
        // which exclude it.
        if (pointer.getScrollDelta(815393963) != 0 && mouseX >= x - -1883406268 * widget.width && mouseY >= y && mouseX < x + 16 && mouseY <= y + height) {
            widget.scrollY += pointer.getScrollDelta(815393963) * -1390311030;
        }
    }

    public static void handleClickAction(SceneRenderer renderer, EventEntry event, SceneController controller, short padding) {
        if (renderer == null) {
            renderer.handleWidgetInput(event, controller, padding);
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
                    if (event.component.childIndex * 1717905675 >= 0) {
                        if (padding <= 237) {
                            return;
                        }

                        Element dst = controller.findElement(-308871311 * event.component.parentId, (byte) -75);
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

                        if (1717905675 * event.component.childIndex >= dst.children.length) {
                            return;
                        }

                        if (padding <= 237) {
                            throw new IllegalStateException();
                        }

                        if (dst.children[1717905675 * event.component.childIndex] != event.component) {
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
                            if (DbRowData.isEditable(row, -219766568)) {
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

    public void processRootInterface(PassType passType, SceneController controller) {
        // A stateId of -1 means no root interface, so nothing is processed.
        if (-1 != -1423567845 * controller.stateId) {
            processWidgetInput(-1423567845 * controller.stateId, passType, controller, 740521741);
        }
    }

    public void refreshRootInterface(PassType passType, SceneController controller) {
        if (-1 != -1423567845 * controller.stateId) {
            processWidgetInput(-1423567845 * controller.stateId, passType, controller, 740521741);
        }
    }

    void processComponentAt(int componentIndex, PassType passType, SceneController controller) {
        // Groups that are not loaded are skipped before containers is indexed.
        if (!controller.isGroupLoaded(componentIndex, (byte) -59)) {
            return;
        }

        Element[] container = controller.containers[componentIndex];
        renderChildren(container, passType, controller, -1820737314);
    }

    /**
     * Pending tasks are cleared and the slots reset on every call, before the root check, so
     * nothing from an earlier frame survives even when no root interface is open.
     */
    public void layoutAndRender(SceneController controller, int offsetX, int offsetY, int viewW, int viewH, CommandQueue deferredEvents) {
        SceneController.getPendingTasks(controller, (byte) 10).clear(-2123361735);
        Slot.reset(controller.getSlots((byte) 43), (byte) 0);

        if (controller.stateId * -1423567845 == -1) {
            return;
        }

        // The pointer snapshot is taken from MouseInput before drawing, so every widget drawn in
        // this frame sees the same button and position state.
        Buffer2.sync(pointer, MouseInput.pressedButton * -1574314367, -1818046081 * MouseInput.x,
                357784577 * MouseInput.y, MouseInput.clickButton * 826155399, -1927899105 * MouseInput.clickX,
                1299232211 * MouseInput.clickY, viewH, -1255897456);

        drawWidgetRange(
                -1423567845 * controller.stateId, 0, 0, offsetX, offsetY, 0, 0,
                controller, viewW, deferredEvents, 1725897183
        );
    }

    public void layoutScrollable(SceneController controller) {
        Slot slots = controller.getSlots((byte) 11);

        if (!slots.hasTarget(1180915646)) {
            return;
        }

        Slot.tick(slots, 385205191);

        int slotX = Slot.getSlot(slots, (byte) -55);
        int slotY = slots.getFrameChecked((byte) -3);

        if (slots.isActiveNow(664241402) && slots.isReady((byte) 26)) {
            Element target = slots.getTarget(-2037571515);
            Element source2 = Slot.peekNext(slots, 688108411);
            boolean placeUnassigned = slots.isDoneChecked(680683033);
            Element item = slots.getDropTarget((byte) 1);

            int placeX = slots.getBoundsX(-535818599);
            int placeY = slots.getBoundsY((byte) 40);

            int slotOffsetX = slots.getStartTickValue(1174944881);
            int slotOffsetY = slots.getCooldownValue(-772355841);

            int mouseX = -1818046081 * MouseInput.x;
            int mouseY = MouseInput.y * 357784577;

            int finalX = mouseX - slotX;
            int finalY = mouseY - slotY;

            // keep the dragged component inside the bounds of its container
            if (finalX < placeX) {
                finalX = placeX;
            }

            if (finalX + target.width * 1338785445 > placeX + 1338785445 * source2.width) {
                finalX = 1338785445 * source2.width + placeX - target.width * 1338785445;
            }

            if (finalY < placeY) {
                finalY = placeY;
            }

            if (finalY + target.height * 431093449 > 431093449 * source2.height + placeY) {
                finalY = source2.height * 431093449 + placeY - 431093449 * target.height;
            }

            int localDeltaX = finalX - slotOffsetX;
            int localDeltaY = finalY - slotOffsetY;

            int pocketValue = 457557431 * target.dragDeadZone;

            // The drag counts as started only after the dead time has passed and the pointer has
            // moved strictly more than the dead zone on either axis. With a dead zone of 5, an
            // offset of 5 does not count and 6 does.
            if (slots.getTicks(-495899191) > -1432174343 * target.dragDeadTime && (localDeltaX > pocketValue || localDeltaX < -pocketValue || localDeltaY > pocketValue || localDeltaY < -pocketValue)) {
                Slot.markDone(slots, (byte) 109);
            }

            // The drag hooks get positions relative to the container's content, which includes its
            // scroll offset.
            int scrollScaleX = finalX - placeX + 71427587 * source2.scrollX;
            int scrollScaleY = -757074413 * source2.scrollY + (finalY - placeY);

            // The drag hook fires on every tick of a started drag, not only when it ends.
            if (null != target.dragHook && placeUnassigned) {
                DrawCommand command = EventBuilder.build(CollisionMap2.create(target, 214996427).withArgs(target.dragHook, 134218240).withMouseX(scrollScaleX, 938768304).withMouseY(scrollScaleY, -668521148), 969259031);
                CommandRunner.run(command, -2119994666);
            }

            // mouse button released: finish the drag
            if (0 == -1574314367 * MouseInput.pressedButton) {
                if (placeUnassigned) {
                    if (target.dragCompleteHook != null) {
                        DrawCommand dropCommand = EventBuilder.build(EventBuilder.withTarget(CollisionMap2.create(target, 1641765437).withArgs(target.dragCompleteHook, 134218240).withMouseX(scrollScaleX, -8372542).withMouseY(scrollScaleY, -668521148), item, -1834729255), 1162135400);
                        eventDispatcher.onItemAdd(dropCommand, (byte) 27);
                    }

                    eventDispatcher.onTrade(target, item, (short) -8383);
                } else {
                    eventDispatcher.onAnimation(slotX + slotOffsetX, slotY + slotOffsetY, (byte) 32);
                }

                slots.clearTargets(-2083983383);
            }

            return;
        }

        // This path runs once the slots are no longer active and ready. After more than one tick,
        // an unfinished drag with a press recorded is reported at its start position, and the
        // targets are cleared in any case.
        if (slots.getTicks(-305036810) > 1) {
            if (!slots.isDoneChecked(1837739402) && cursor.getPressCount(-358952307) > 0) {
                eventDispatcher.onWidgetShow(slotX + slots.getStartTickValue(1429465909), slotY + slots.getCooldownValue(-1650933017), -418586005);
            }

            slots.clearTargets(-2053381255);
        }
    }

    void processChildAt(int childIndex, PassType passType, SceneController controller) {
        if (!controller.isGroupLoaded(childIndex, (byte) -37)) {
            return;
        }

        Element[] container = controller.containers[childIndex];
        renderChildren(container, passType, controller, 229367581);
    }

    public static void resetComponentCounters(SceneRenderer renderer, int viewportIndex, SceneController controller) {
        if (renderer == null) {
            renderer.layoutScrollable(controller);
        }

        if (!controller.isGroupLoaded(viewportIndex, (byte) 32)) {
            return;
        }

        Element[] container = controller.containers[viewportIndex];
        // Null slots in a container are skipped, and every other element has its animation
        // counters zeroed.
        for (int index = 0; index < container.length; index++) {
            Element el = container[index];
            if (null != el) {
                el.animFrame = 0;
                el.animCycle = 0;
            }
        }
    }

    void processChildren(Element[] container, PassType eventType, SceneController controller) {
        for (int index = 0; index < container.length; index++) {
            Element component = container[index];

            if (null != component) {
                // Type-0 components are containers. Their static children are walked first, and
                // then, for a top-level one (childIndex -1), the interface attached to it in
                // tempQueue by layerId.
                if (302600446 * component.type == 0) {
                    if (null != component.children) {
                        renderChildren(component.children, eventType, controller, -1004289746);
                    }

                    if (component.childIndex * 1717905675 == -1) {
                        WidgetEntry entry = (WidgetEntry) controller.tempQueue.get(-1433340435 * component.layerId);
                        if (null != entry) {
                            processWidgetInput(-1383856647 * entry.id, eventType, controller, 740521741);
                        }
                    }
                }

                // Render hooks run only on RENDER passes, and update hooks only on UPDATE passes.
                if (eventType == PassType.RENDER && null != component.renderHook) {
                    DrawCommand command = EventBuilder.build(CollisionMap2.create(component, -1296506103).withArgs(component.renderHook, 134218240), 345887385);
                    eventDispatcher.onItemAdd(command, (byte) 26);
                }

                if (PassType.UPDATE == eventType && null != component.updateHook) {
                    // An update hook is skipped for a child that is no longer in its parent's
                    // recorded slot, using the same check as the command queues.
                    if (component.childIndex * 1717905675 >= 0) {
                        Element parent = controller.findElement(-555757562 * component.layerId, (byte) 104);
                        if (parent == null || null == parent.children || -409809331 * component.childIndex >= parent.children.length || parent.children[-1267793714 * component.childIndex] != component) {
                            continue;
                        }
                    }

                    DrawCommand command = EventBuilder.build(CollisionMap2.create(component, -929682319).withArgs(component.updateHook, 134218240), -80816767);
                    eventDispatcher.onItemAdd(command, (byte) 100);
                }
            }
        }
    }

    void processChildrenBySlot(Element[] container, PassType eventType, SceneController controller) {
        for (int index = 0; index < container.length; index++) {
            Element component = container[index];

            if (null != component) {
                if (component.type * 2140737509 == 0) {
                    if (null != component.children) {
                        renderChildren(component.children, eventType, controller, -1190338922);
                    }

                    if (component.childIndex * 1717905675 == -1) {
                        WidgetEntry entry = (WidgetEntry) controller.tempQueue.get(-1433340435 * component.layerId);
                        if (null != entry) {
                            processWidgetInput(1446542667 * entry.id, eventType, controller, 740521741);
                        }
                    }
                }

                if (eventType == PassType.RENDER && null != component.renderHook) {
                    DrawCommand command = EventBuilder.build(CollisionMap2.create(component, -667419873).withArgs(component.renderHook, 134218240), 269688122);
                    eventDispatcher.onItemAdd(command, (byte) 16);
                }

                if (PassType.UPDATE == eventType && null != component.updateHook) {
                    if (component.childIndex * 1717905675 >= 0) {
                        Element parent = controller.findElement(-1433340435 * component.layerId, (byte) -49);
                        if (parent == null || null == parent.children || component.childIndex * 1717905675 >= parent.children.length || parent.children[537419534 * component.childIndex] != component) {
                            continue;
                        }
                    }

                    DrawCommand command = EventBuilder.build(CollisionMap2.create(component, -453632854).withArgs(component.updateHook, 134218240), -558253373);
                    eventDispatcher.onItemAdd(command, (byte) 63);
                }
            }
        }
    }

    public static void applyComponentEvent(SceneRenderer renderer, EventEntry event, SceneController controller) {
        if (renderer == null) {
            renderer.handleComponentEvent(event, controller);
            return;
        }

        if (null != event && null != event.component) {
            if (event.component.childIndex * 1717905675 >= 0) {
                Element dst = controller.findElement(-308871311 * event.component.parentId, (byte) -29);
                if (dst == null || (null == dst.children || 0 == dst.children.length || 1717905675 * event.component.childIndex >= dst.children.length)
                        || dst.children[1717905675 * event.component.childIndex] != event.component) {
                    return;
                }
            }

            // For a type-11 component, any action other than 0 falls through and does nothing,
            // because the type-12 branch cannot match.
            if (event.component.type * 2140737509 == 11 && -436988543 * event.action == 0) {
                if (event.component.processInput(event.x * 950725945, -106395147 * event.y, 0, 0, (short) 8586)) {
                    renderer.eventDispatcher.onItemChange(event.component, (short) -18404);
                }
            } else if (12 == event.component.type * 2140737509) {
                DbRowData row = event.component.getRowData(-1435209280);
                if (row != null && DbRowData.isEditable(row, 1754113144)) {
                    switch (-436988543 * event.action) {
                        case 0:
                            renderer.eventDispatcher.onItemMove(event.component, 606571103);
                            DbRowData.updateSelection(row, event.x * 950725945, -106395147 * event.y,
                                    renderer.world.getKeyboard(-2144742580).isKeyDown(82, -2123816514),
                                    renderer.world.getKeyboard(-1806490598).isKeyDown(81, -2123816514), -1764337870);
                            break;
                        case 1:
                            row.paintCaret(event.x * 950725945, -106395147 * event.y, -2060531384);
                            break;
                        default:
                            break;
                    }
                }
            }
            return;
        }
    }

    public void flushPendingEvents(CommandQueue deferredEvents, SceneController controller) {
        DrawCommand command = CommandQueue.pollHigh(deferredEvents, 1172828253);

        // The next command is polled before the current one runs. The queues drain in a fixed
        // order, high then normal then low, followed by click events.
        while (null != command) {
            DrawCommand cmd = command;
            command = CommandQueue.pollHigh(deferredEvents, 1172828253);

            Element component = cmd.getComponent(1634456176);
            // A command whose component has a child index runs only while the component still sits
            // at that index in its parent's children. Commands for a child that was removed or
            // replaced are dropped. A negative index skips this check.
            if (1717905675 * component.childIndex >= 0) {
                Element parent = controller.findElement(-308871311 * component.parentId, (byte) 52);
                if (parent == null || null == parent.children || 1717905675 * component.childIndex >= parent.children.length || parent.children[1717905675 * component.childIndex] != component) {
                    continue;
                }
            }

            CommandRunner.run(cmd, -2105841574);
        }

        command = deferredEvents.pollNormal((byte) 5);

        while (null != command) {
            DrawCommand cmd = command;
            command = deferredEvents.pollNormal((byte) 5);

            Element component = cmd.getComponent(1378833598);
            if (component.childIndex * 1717905675 >= 0) {
                Element parent = controller.findElement(-308871311 * component.parentId, (byte) -112);
                if (parent == null || null == parent.children || component.childIndex * 1717905675 >= parent.children.length || component != parent.children[component.childIndex * 1717905675]) {
                    continue;
                }
            }

            CommandRunner.run(cmd, -2064459560);
        }

        command = deferredEvents.pollLow(255368530);

        while (command != null) {
            DrawCommand cmd = command;
            command = deferredEvents.pollLow(604678652);

            Element component = cmd.getComponent(1614291609);
            if (component.childIndex * 1717905675 >= 0) {
                Element parent = controller.findElement(component.parentId * -308871311, (byte) -57);
                if (parent == null || parent.children == null || 1717905675 * component.childIndex >= parent.children.length || component != parent.children[component.childIndex * 1717905675]) {
                    continue;
                }
            }

            CommandRunner.run(cmd, -2104298089);
        }

        // Set when any polled event targets a type-12 component. The null move at the end is
        // dispatched only when none did and the click button reads 1.
        boolean dst2 = false;

        for (EventEntry event = CommandQueue.pollEvent(deferredEvents, -1996598303); event != null;
             event = CommandQueue.pollEvent(deferredEvents, -1958142801)) {
            // The component of each polled event is read here before handleClickAction's null
            // checks.
            if (12 == 2140737509 * event.component.type) {
                dst2 = true;
            }

            handleClickAction(this, event, controller, (short) 10748);
        }

        if (!dst2 && 1 == MouseInput.clickButton * 826155399) {
            eventDispatcher.onItemMove(null, -2081872970);
        }
    }

    void resetCountersAt(int componentIndex, SceneController controller) {
        if (!controller.isGroupLoaded(componentIndex, (byte) -77)) {
            return;
        }

        Element[] container = controller.containers[componentIndex];
        for (int k = 0; k < container.length; k++) {
            Element component = container[k];
            if (null != component) {
                component.animFrame = 0;
                component.animCycle = 0;
            }
        }
    }

    public void flushPendingEventsAlt(CommandQueue deferredEvents, SceneController controller) {
        DrawCommand command = CommandQueue.pollHigh(deferredEvents, 1172828253);

        while (null != command) {
            DrawCommand cmd = command;
            command = CommandQueue.pollHigh(deferredEvents, 1172828253);

            Element widget = cmd.getComponent(-1510244101);

            if (-639438854 * widget.childIndex >= 0) {
                Element container = controller.findElement(1364909057 * widget.parentId, (byte) -8);
                if (container == null || null == container.children || -1449724482 * widget.childIndex >= container.children.length || container.children[1717905675 * widget.childIndex] != widget) {
                    continue;
                }
            }

            CommandRunner.run(cmd, -2146690700);
        }

        command = deferredEvents.pollNormal((byte) 5);

        while (null != command) {
            DrawCommand cmd = command;
            command = deferredEvents.pollNormal((byte) 5);

            Element widget = cmd.getComponent(108516523);

            if (widget.childIndex * -1843856604 >= 0) {
                Element container = controller.findElement(742322336 * widget.parentId, (byte) -19);
                if (container == null || container.children == null || widget.childIndex * 1324877796 >= container.children.length || widget != container.children[widget.childIndex * -1659178537]) {
                    continue;
                }
            }

            CommandRunner.run(cmd, -2068296266);
        }

        command = deferredEvents.pollLow(-1227144684);

        while (null != command) {
            DrawCommand cmd = command;
            command = deferredEvents.pollLow(1020682610);

            Element widget = cmd.getComponent(401916248);
            if (widget.childIndex * 1717905675 >= 0) {
                Element container = controller.findElement(widget.parentId * -308871311, (byte) 78);
                if (container == null || (container.children == null || widget.childIndex * 1717905675 >= container.children.length || widget != container.children[widget.childIndex * 1444069269])) {
                    continue;
                }
            }

            CommandRunner.run(cmd, -2113834655);
        }

        boolean dst2 = false;

        for (EventEntry event = CommandQueue.pollEvent(deferredEvents, -1978684581); event != null;
             event = CommandQueue.pollEvent(deferredEvents, -2020833921)) {
            if (12 == 2140737509 * event.component.type) {
                dst2 = true;
            }

            handleClickAction(this, event, controller, (short) 18806);
        }

        if (!dst2 && 1 == MouseInput.clickButton * 826155399) {
            eventDispatcher.onItemMove(null, -1784744268);
        }
    }

    public void flushDeferredEvents(CommandQueue deferredEvents, SceneController controller) {
        DrawCommand command;
        DrawCommand source;
        Element slot, widget;
        command = CommandQueue.pollHigh(deferredEvents, 1172828253);
        while (command != null) {
            source = command;
            command = CommandQueue.pollHigh(deferredEvents, 1172828253);

            slot = source.getComponent(-26743694);
            // This is the same membership rule as the earlier loops, written as a positive run
            // condition. A negative child index, or a component still in its parent's slot, runs
            // the command.
            if (-428035776 * slot.childIndex < 0 || (widget = controller.findElement(-996466707 * slot.parentId, (byte) 23)) != null && widget.children != null && 1717905675 * slot.childIndex < widget.children.length && widget.children[1717905675 * slot.childIndex] == slot) {
                CommandRunner.run(source, -2147287911);
            }
        }

        command = deferredEvents.pollNormal((byte) 5);
        while (command != null) {
            source = command;
            command = deferredEvents.pollNormal((byte) 5);

            slot = source.getComponent(681473147);
            if (slot.childIndex * 1717905675 < 0 || (widget = controller.findElement(-308871311 * slot.parentId, (byte) -66)) != null && widget.children != null && slot.childIndex * -642996333 < widget.children.length && slot == widget.children[slot.childIndex * 1717905675]) {
                CommandRunner.run(source, -2143269989);
            }
        }

        command = deferredEvents.pollLow(-1300502504);
        while (command != null) {
            source = command;
            command = deferredEvents.pollLow(380340746);

            slot = source.getComponent(565491297);
            if (slot.childIndex * 1717905675 < 0 || (widget = controller.findElement(slot.parentId * -1625129175, (byte) -77)) != null && widget.children != null && -1170198236 * slot.childIndex < widget.children.length && slot == widget.children[slot.childIndex * 1717905675]) {
                CommandRunner.run(source, -2096935240);
            }
        }
        boolean bl = false;
        EventEntry eventEntry = CommandQueue.pollEvent(deferredEvents, -2007345047);
        while (eventEntry != null) {
            if (12 == 477309091 * eventEntry.component.type) {
                bl = true;
            }
            handleClickAction(this, eventEntry, controller, (short) 14669);
            eventEntry = CommandQueue.pollEvent(deferredEvents, -1998111562);
        }
        if (!bl && 1 == MouseInput.clickButton * 826155399) {
            eventDispatcher.onItemMove(null, 709920967);
        }
    }
}
